/*
 * Sets up the picker fragment and routes results between the picker and the screen that opened it.
 * onCreate builds the fragment only on a fresh start. onActivityResult decides which results go to
 * the fragment and which close this screen.
 */
package com.image.ui.fragment.sticker.new_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.image.ui.activity.EditorActivity;
import com.onestory.storymaker.R;

import unnamed.StickerMainFragment;

/**
 * Hosts the portrait sticker picker (StickerMainFragment). A picked image comes back under request
 * 1712 and is handed to the caller as img_path; other results go to the fragment.
 */
public class StickerActivityPortrait extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        // On recreation the fragment manager restores the fragment itself, so adding another would
        // stack a second picker.
        if (savedInstanceState != null) {
            return;
        }
        StickerMainFragment stickerMainFragment = new StickerMainFragment();
        stickerMainFragment.setArguments(getIntent().getBundleExtra("bundle"));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, stickerMainFragment, StickerMainFragment.class.getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Requests started from a fragment carry extra high bits; masking, e.g. 0x10457 to 0x457
        // (1111), restores the plain code.
        int localRequestCode = requestCode & 0xFFFF;
        if (localRequestCode != 1712) {
            // The fragment is found by the class-name tag it was added under; if it is not found,
            // the result is dropped.
            StickerMainFragment stickerMainFragment = (StickerMainFragment) getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
            if (stickerMainFragment != null) {
                stickerMainFragment.onActivityResult(localRequestCode, resultCode, intent);
            }
        } else if (resultCode == RESULT_OK && intent != null) {
            Intent resultIntent = new Intent(this, EditorActivity.class);
            resultIntent.putExtra("img_path", intent.getStringExtra("img_path"));
            // Orientation falls back to 1 when the result carries none.
            resultIntent.putExtra("orientation", intent.getIntExtra("orientation", 1));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
