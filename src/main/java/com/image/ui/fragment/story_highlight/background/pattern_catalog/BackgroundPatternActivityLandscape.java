/*
 * Builds the pattern list fragment from the launching intent's "bundle" extra and places it in the
 * shared layout, tagged with its class name. Results flow through onActivityResult: after the base
 * class runs, the code is masked to its low 16 bits and either closes this screen with a result or
 * is handed to the fragment found by that tag. Cancelled or empty results for the selection code
 * are only logged, leaving the list on screen.
 */
package com.image.ui.fragment.story_highlight.background.pattern_catalog;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;
import com.onestory.storymaker.R;

import unnamed.GradientColor;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PatternListFragment;

/**
 * Hosts PatternListFragment in landscape. On an OK result for request 3112 it returns color,
 * gradient and image path, then closes.
 */
public class BackgroundPatternActivityLandscape extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        // After recreation the fragment manager restores the fragment itself, so creating another
        // here would put two lists in the container.
        if (savedInstanceState != null) {
            return;
        }
        PatternListFragment fragmentBackground1 = new PatternListFragment();
        fragmentBackground1.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, fragmentBackground1, fragmentBackground1.getClass().getName());
        fragmentTransaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dropping the upper 16 bits removes the fragment index the support library adds, e.g.
        // 0x00010C28 becomes 3112.
        int reqCode = requestCode & 0xFFFF;
        Log.e("EditorActivity", "onActivityResult : " + reqCode);

        if (reqCode != 3112) {
            PatternListFragment backgroundFragment = (PatternListFragment) getSupportFragmentManager().findFragmentByTag(PatternListFragment.class.getName());
            // Every code other than 3112 is passed on with its masked value, whether or not the
            // fragment started that request.
            if (backgroundFragment != null) {
                backgroundFragment.onActivityResult(reqCode, resultCode, data);
            } else {
                Log.e("EditorActivity", "Background Fragment is null");
            }

        } else {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Missing extras give -1 for the color and null for the gradient and the path.
                int bgColor = data.getIntExtra("bg_color", -1);
                GradientColor backgroundGradient = (GradientColor) data.getSerializableExtra("bg_gradient");
                String bkg_image = data.getStringExtra("img_path");
                // The landscape editor class only fills the intent's component; the extras go back
                // to the caller through setResult and no activity starts here.
                Intent intent = new Intent(BackgroundPatternActivityLandscape.this, HighLightLandScapEditorActivity.class);
                intent.putExtra("img_path", bkg_image);
                intent.putExtra("bg_color", bgColor);
                intent.putExtra("bg_gradient", backgroundGradient);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Log.e("EditorActivity", "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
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
