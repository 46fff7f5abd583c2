/*
 * Construction looks up the required FrameLayout with id fl and then throws NullPointerException,
 * and unbind always throws IllegalStateException.
 */
package com.video.ui.filtervideo.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onestory.storymaker.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    FrameLayout mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFlVideo'", FrameLayout.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
