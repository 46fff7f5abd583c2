/*
 * Hosts the background catalog fragment and hands the chosen background back to its caller, naming
 * a portrait or landscape editor as the result intent's component. Setup passes the launching
 * intent's "bundle" extra as fragment arguments and tags the fragment with its class name so
 * onActivityResult can look it up later. Request 3112, after masking, carries the selection and
 * closes the screen; other codes go to the fragment unless the base class already delivered them.
 */
package com.image.ui.fragment.story_highlight.background.bkg_catalog;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;
import com.onestory.storymaker.R;

import unnamed.BackgroundCatalogFragment;
import unnamed.GradientColor;
import androidx.fragment.app.FragmentTransaction;

public class HighlightBackgroundActivityPortrait extends AppCompatActivity {

    private static final String TAG = HighlightBackgroundActivityPortrait.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra("bundle");

        setContentView(R.layout.activity_temp);
        // Restored state means the fragment manager has already rebuilt the fragment in the layout
        // set above, so returning here avoids a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        BackgroundCatalogFragment fragmentBackground1 = new BackgroundCatalogFragment();
        fragmentBackground1.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, fragmentBackground1, fragmentBackground1.getClass().getName());
        fragmentTransaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Fragment-started requests carry an index in the upper 16 bits; masking leaves the code
        // as passed to startActivityForResult, e.g. 0x00010C28 becomes 3112.
        int reqCode = requestCode & 0xFFFF;
        Log.e(TAG, "onActivityResult : " + reqCode);
        if (reqCode != 3112) {
            BackgroundCatalogFragment backgroundFragment = (BackgroundCatalogFragment) getSupportFragmentManager().findFragmentByTag(BackgroundCatalogFragment.class.getName());
            // Only codes unchanged by the mask were started by this activity, so only those are
            // forwarded to the fragment here.
            if (requestCode != reqCode) {
                // Requests started by the fragment were already delivered to it by the base class.
            } else if (backgroundFragment != null) {
                backgroundFragment.onActivityResult(reqCode, resultCode, data);
            } else {
                Log.e(TAG, "Background Fragment is null");
            }

        } else {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing orientation counts as 1, so such results take the first branch and
                // name HighLightEditorActivity; any other value, e.g. 2, names
                // HighLightLandScapEditorActivity. Both branches send the same four extras,
                // orientation included.
                int orientation = data.getIntExtra("orientation", 1);
                int bgColor = data.getIntExtra("bg_color", -1);
                GradientColor backgroundGradient = (GradientColor) data.getSerializableExtra("bg_gradient");
                String bkg_image = data.getStringExtra("img_path");
                if (orientation == 1) {
                    Intent intent = new Intent(HighlightBackgroundActivityPortrait.this, HighLightEditorActivity.class);
                    intent.putExtra("img_path", bkg_image);
                    intent.putExtra("bg_color", bgColor);
                    intent.putExtra("bg_gradient", backgroundGradient);
                    intent.putExtra("orientation", orientation);
                    // setResult only hands these extras back; the named editor is not started from
                    // here, and finish closes this screen so the caller receives them.
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    Intent intent = new Intent(HighlightBackgroundActivityPortrait.this, HighLightLandScapEditorActivity.class);
                    intent.putExtra("img_path", bkg_image);
                    intent.putExtra("bg_color", bgColor);
                    intent.putExtra("bg_gradient", backgroundGradient);
                    intent.putExtra("orientation", orientation);
                    setResult(RESULT_OK, intent);
                    finish();

                }

            } else {
                // A cancelled or empty result is only logged, so the catalog stays open for
                // another pick.
                Log.e(TAG, "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
