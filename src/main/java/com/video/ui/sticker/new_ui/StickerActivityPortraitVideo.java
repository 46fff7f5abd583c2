/*
 * Hosts the sticker fragment for the portrait video flow. It adds the fragment once, tagged with
 * its class name, and passes activity results on to it by that tag. A successful result for
 * request code 1712 becomes a result for the caller that carries the image path and orientation,
 * and then the activity finishes.
 */
package com.video.ui.sticker.new_ui;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.onestory.storymaker.R;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.LandScapEditorActivityVideo;

import unnamed.StickerMainFragment2;

public class StickerActivityPortraitVideo extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_temp);
        // A saved bundle means the fragment manager has already restored the fragment, so a second
        // one is not added over it.
        if (bundle != null) {
            return;
        }
        addStickerFragment(getIntent().getBundleExtra("bundle"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    private void addStickerFragment(Bundle bundle) {
        StickerMainFragment2 stickerMainFragment2 = new StickerMainFragment2();
        stickerMainFragment2.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.layoutFHostFragment, stickerMainFragment2, StickerMainFragment2.class.getName());
        // Commits even after state has been saved instead of throwing, so the transaction may be
        // lost if the activity is then recreated.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the lower 16 bits carry the request code (fragment requests set the upper bits)
        int localRequestCode = requestCode & 65535;
        // Any other code is passed on already masked. If no tagged fragment is found, the result
        // is dropped.
        if (localRequestCode != 1712) {
            StickerMainFragment2 stickerMainFragment2 = (StickerMainFragment2) getSupportFragmentManager().findFragmentByTag(StickerMainFragment2.class.getName());
            if (stickerMainFragment2 != null) {
                stickerMainFragment2.onActivityResult(localRequestCode, resultCode, intent);
            }
        } else if (resultCode == -1 && intent != null) {
            // A missing extra defaults to 1 and takes the EditorActivityVideo branch. Any other
            // value, such as 2, falls through to LandScapEditorActivityVideo.
            int orientation = intent.getIntExtra("orientation", 1);
            if (orientation == 1) {
                Intent portraitIntent = new Intent(this, EditorActivityVideo.class);
                portraitIntent.putExtra("img_path", intent.getStringExtra("img_path"));
                portraitIntent.putExtra("orientation", orientation);
                // The intent is only handed back to the caller as data. setResult does not start
                // the named activity.
                setResult(-1, portraitIntent);
                finish();
                // Without this return, the landscape branch below would also run and overwrite the
                // result.
                return;
            }
            Intent landscapeIntent = new Intent(this, LandScapEditorActivityVideo.class);
            landscapeIntent.putExtra("img_path", intent.getStringExtra("img_path"));
            landscapeIntent.putExtra("orientation", orientation);
            setResult(-1, landscapeIntent);
            finish();
        }
    }
}
