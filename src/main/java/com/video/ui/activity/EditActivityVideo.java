package com.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.core.pojo.JsonListObj;
import com.image.ui.activity.EditActivity;

import unnamed.ResourceTarget;
import unnamed.SwitchRunnable;

/**
 * The sample screen of a video template: the same loading as EditActivity (offline and re-edited
 * designs from "json_obj", the others by "json_id"), opening the design in the video editors.
 * The edit button (actionView) is enabled again once the design is known.
 */
public class EditActivityVideo extends EditActivity {
    public View actionView;
    public View rootView;
    public boolean resourceReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = findViewById(android.R.id.content);
        actionView = findViewById(com.onestory.storymaker.R.id.btnEdit);
        if (sampleImageUrl != null && !sampleImageUrl.isEmpty()) {
            // Marks the sample as loaded; see ResourceTarget kind 1.
            Glide.with(this).load(sampleImageUrl).into(new ResourceTarget(this, 1));
        }
    }

    public static boolean isReady(EditActivityVideo activity) {
        return activity.responseData != null;
    }

    public static boolean isAwaitingResource(EditActivityVideo activity) {
        return !activity.resourceReady;
    }

    public static void setResourceReady(EditActivityVideo activity, boolean ready) {
        activity.resourceReady = ready;
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        new SwitchRunnable(this, 20).run();
    }

    @Override
    public void openEditor(JsonListObj data) {
        int orientation = data.getWidth() - data.getHeight() <= 0 ? 1 : 0;
        Intent intent = new Intent(this, orientation == 1 ? EditorActivityVideo.class : LandScapEditorActivityVideo.class);
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        args.putInt("re_edit_id", reEditId);
        args.putSerializable("json_obj", data);
        intent.putExtra("bundle", args);
        startActivity(intent);
        finish();
    }
}
