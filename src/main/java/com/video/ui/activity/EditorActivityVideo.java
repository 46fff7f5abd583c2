/*
 * Creates a VideoEditorFragment whose arguments are the Bundle under the "bundle" extra. It puts
 * the fragment in the layout's host container, tagged with its class name. It later finds the
 * fragment by that tag to pass it activity results and back presses.
 */
package com.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.onestory.storymaker.R;

import unnamed.VideoEditorFragment;

/**
 * Hosts the portrait VideoEditorFragment; the "bundle" extra becomes its arguments, and activity
 * results and back presses go to it.
 */
public class EditorActivityVideo extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        VideoEditorFragment editorFragment = new VideoEditorFragment();
        editorFragment.setArguments(getIntent().getBundleExtra("bundle"));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so after recreation any fragment the system restored into the
        // container gives way to a fresh one built from the same extra.
        fragmentTransaction.replace(R.id.layoutFHostFragment, editorFragment, VideoEditorFragment.class.getName());
        // Lets the commit go through even when the activity's state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VideoEditorFragment editorFragment = (VideoEditorFragment) getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
        // With no fragment under the tag, the result is dropped.
        if (editorFragment != null) {
            editorFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this activity by itself: the fragment's
        // onBackPressed decides, and with no fragment found the press does nothing.
        VideoEditorFragment editorFragment = (VideoEditorFragment) getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
        if (editorFragment != null) {
            editorFragment.onBackPressed();
        }
    }
}
