/*
 * Shows the pattern list fragment, built from the caller's "bundle" extra and tagged with its
 * class name, and returns the picked pattern's image path. onActivityResult lets the base class
 * run first, masks the request code to its low 16 bits, and either finishes with a result for 2712
 * or forwards the code to the fragment looked up by tag. The result intent's component depends on
 * an orientation extra.
 */
package com.image.ui.fragment.story_highlight.background.pattern_catalog;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;
import com.onestory.storymaker.R;

import androidx.fragment.app.FragmentTransaction;
import unnamed.PatternListFragment;

/**
 * Hosts PatternListFragment. Unlike the other catalog hosts, it watches request 2712 and
 * returns only an image path.
 */
public class BackgroundPatternActivityPortrait extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra("bundle");

        setContentView(R.layout.activity_temp);
        // A restored instance already has its fragment back from the fragment manager, so adding
        // one would duplicate it.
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

        // Masking strips the fragment index held in the upper 16 bits, e.g. 0x00010A98 becomes
        // 0x0A98, which is 2712.
        int reqCode = requestCode & 0xFFFF;
        Log.e("EditorActivity", "onActivityResult : " + reqCode);

        if (reqCode != 2712) {
            PatternListFragment backgroundFragment = (PatternListFragment) getSupportFragmentManager().findFragmentByTag(PatternListFragment.class.getName());
            // Any code other than 2712 reaches the fragment with its masked value, whichever side
            // started the request.
            if (backgroundFragment != null) {
                backgroundFragment.onActivityResult(reqCode, resultCode, data);
            } else {
                Log.e("EditorActivity", "Background Fragment is null");
            }

        } else {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.i("EditorActivity", "onActivityResult:REQUEST_FOR_PATTERN ");
                // A missing orientation counts as 1 and names HighLightEditorActivity; any other
                // value names the landscape editor. Orientation is not copied into the result, so
                // the caller only receives img_path.
                int orientation = data.getIntExtra("orientation", 1);
                if (orientation == 1) {
                    Intent intent = new Intent(BackgroundPatternActivityPortrait.this, HighLightEditorActivity.class);
                    intent.putExtra("img_path", data.getStringExtra("img_path"));
                    // setResult returns the extra without starting the named editor; finish then
                    // closes this screen so the caller gets it.
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    Intent intent = new Intent(BackgroundPatternActivityPortrait.this, HighLightLandScapEditorActivity.class);
                    intent.putExtra("img_path", data.getStringExtra("img_path"));
                    setResult(RESULT_OK, intent);
                    finish();
                }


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
