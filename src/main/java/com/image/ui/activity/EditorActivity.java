/*
 * Portrait editor host: onCreate attaches a StickerEditorFragment tagged with its class name.
 * onActivityResult and onBackPressed look the fragment up by that tag and forward to it.
 */
package com.image.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.onestory.storymaker.R;

import unnamed.StickerEditorFragment;

/**
 * Hosts the portrait StickerEditorFragment; the "bundle" extra becomes its arguments, and
 * activity results and back presses go to it.
 */
public class EditorActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        StickerEditorFragment editorFragment = new StickerEditorFragment();
        editorFragment.setArguments(getIntent().getBundleExtra("bundle"));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, editorFragment, StickerEditorFragment.class.getName());
        // This runs on every onCreate, recreation included, so a restored fragment is replaced by
        // a fresh one. commitAllowingStateLoss avoids the exception if state was already saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand, to the fragment found under the tag set in onCreate.
        StickerEditorFragment editorFragment = (StickerEditorFragment) getSupportFragmentManager().findFragmentByTag(StickerEditorFragment.class.getName());
        if (editorFragment != null) {
            editorFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back leaves only if the fragment handles it
        // itself; with no fragment found, back does nothing.
        StickerEditorFragment editorFragment = (StickerEditorFragment) getSupportFragmentManager().findFragmentByTag(StickerEditorFragment.class.getName());
        if (editorFragment != null) {
            editorFragment.onBackPressed();
        }
    }
}
