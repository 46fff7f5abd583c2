package com.image.ui.fragment.background.new_ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.onestory.storymaker.R;

import unnamed.BackgroundFragment;

/**
 * The image editor's background screen (landscape designs). Started for request 3112 with the
 * "bundle" extra (orientation, sample_width, sample_height), which becomes BackgroundFragment's
 * arguments. The background pages set this activity's result (img_path, bg_color, bg_gradient,
 * orientation) and finish it; a 3112 result from a nested background screen is handed back the
 * same way. Other results go to BackgroundFragment.
 */
public class BackgroundActivityLandscape extends AppCompatActivity {

    private static final String TAG = BackgroundActivityLandscape.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        if (savedInstanceState == null) {
            BackgroundFragment backgroundFragment = new BackgroundFragment();
            backgroundFragment.setArguments(getIntent().getBundleExtra("bundle"));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layoutFHostFragment, backgroundFragment, BackgroundFragment.class.getName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int reqCode = requestCode & 0xFFFF;
        if (reqCode == 3112) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                Log.e(TAG, "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
            }
            return;
        }
        BackgroundFragment backgroundFragment = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
        if (backgroundFragment != null) {
            backgroundFragment.onActivityResult(reqCode, resultCode, data);
        } else {
            Log.e(TAG, "Background Fragment is null");
        }
    }
}
