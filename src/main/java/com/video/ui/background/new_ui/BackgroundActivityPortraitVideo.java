package com.video.ui.background.new_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.onestory.storymaker.R;

import unnamed.BackgroundVideoFragment;
import unnamed.FileUtils;

/**
 * Hosts BackgroundVideoFragment for portrait designs; the "bundle" extra becomes its arguments.
 * The fragment answers this screen's caller with "img_path" and "orientation" (RESULT_OK) or
 * opens the video editor itself. A video chosen on the catalogue preview (request 3112) goes to
 * the fragment the same way; other activity results are passed to the fragment.
 */
public class BackgroundActivityPortraitVideo extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        if (savedInstanceState == null) {
            BackgroundVideoFragment fragment = new BackgroundVideoFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layoutFHostFragment, fragment, BackgroundVideoFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests the fragment started through this activity (the catalogue preview, 3112, and
        // the stock video list) come here.
        BackgroundVideoFragment fragment = (BackgroundVideoFragment) getSupportFragmentManager().findFragmentByTag(BackgroundVideoFragment.class.getName());
        if (fragment == null) {
            return;
        }
        if (requestCode == 3112) {
            // The previewed video becomes the design's background, as a picked one does.
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("img_path") != null) {
                fragment.openEditorWithImage(FileUtils.toFileUriString(data.getStringExtra("img_path")));
            }
            return;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
