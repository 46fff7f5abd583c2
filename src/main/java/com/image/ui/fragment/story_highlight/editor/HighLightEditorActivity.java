/*
 * Hosts the highlight editor fragment and lets it handle both activity results and the back
 * button. The fragment takes the launching intent's "bundle" extra as its arguments and is tagged
 * with its class name, the key every lookup here uses.
 */
package com.image.ui.fragment.story_highlight.editor;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.onestory.storymaker.R;

import androidx.fragment.app.FragmentTransaction;
import unnamed.HighLightEditorFragment;

public class HighLightEditorActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");

        setContentView(R.layout.activity_temp);
        // Runs on every create, recreation included; replace swaps any restored editor fragment
        // for a fresh one built from the intent's bundle.
        showEditorFragment(bundle);
    }


    public void showEditorFragment(Bundle bundle) {
        HighLightEditorFragment editorFragment = new HighLightEditorFragment();
        editorFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, editorFragment, editorFragment.getClass().getName());
        // commitAllowingStateLoss lets this public method commit even after state was saved,
        // though such a change is lost if the activity is then destroyed and restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Relaunches with the same intent so the same "bundle" extra rebuilds the editor; finish only
     * takes effect after this method returns.
     */
    public void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HighLightEditorFragment editorFragment = (HighLightEditorFragment) getSupportFragmentManager().findFragmentByTag(HighLightEditorFragment.class.getName());
        if (editorFragment != null) {
            // The unmasked code is passed, so codes from fragment-started requests still include
            // their upper 16 bits.
            editorFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e("HighLightEditorActivity", "editorFragment is null");
        }
    }

    /**
     * super is never called, so back does not close this activity by itself; the fragment decides,
     * and without it back only logs.
     */
    @Override
    public void onBackPressed() {
        Log.e("HighLightEditorActivity", "onBackPressed()");
        HighLightEditorFragment editorFragment = (HighLightEditorFragment) getSupportFragmentManager().findFragmentByTag(HighLightEditorFragment.class.getName());
        if (editorFragment != null) {
            editorFragment.handleBackPressed();
        } else {
            Log.e("HighLightEditorActivity", "editorFragment is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
