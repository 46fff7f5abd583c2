/*
 * Looks up TrimVideoActivity's views by id into its fields and wires the filter and play/pause
 * buttons to BindingClickListener with indices 0 and 1. Any required view that is missing or of
 * the wrong type makes construction throw. unbind reverses all of it: it nulls the fields,
 * detaches both listeners, and lets itself run only once.
 */
package com.video.ui.filtervideo.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marvhong.videoeffect.GlVideoView;
import com.onestory.storymaker.R;

import unnamed.BindingClickListener;

public class TrimVideoActivity_ViewBinding implements Unbinder {
  public TrimVideoActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  public View viewBtnfilter;

  public View viewFilterPlayPause;

  public TrimVideoActivity_ViewBinding(final TrimVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurfaceview, "field 'mSurfaceView'", GlVideoView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mRlVideo'", RelativeLayout.class);
    target.mLlTrimContainer = Utils.findRequiredViewAsType(source, R.id.ll_trim_container, "field 'mLlTrimContainer'", LinearLayout.class);
    target.mHsvEffect = Utils.findRequiredViewAsType(source, R.id.hsv_effect, "field 'mHsvEffect'", HorizontalScrollView.class);
    target. mLlEffectContainer = Utils.findRequiredViewAsType(source, R.id.ll_effect_container, "field 'mLlEffectContainer'", LinearLayout.class);
    // One lookup serves the field and the click wiring; castView checks the type with the id and
    // field name in its error message.
    view = Utils.findRequiredView(source, R.id.btnfilter, "field 'btnfilter' and method 'onClick'");
    target.btnfilter = Utils.castView(view, R.id.btnfilter, "field 'btnfilter'", TextView.class);
    viewBtnfilter = view;
    view.setOnClickListener(new BindingClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.filter_PlayPause, "field 'filterPlayPause' and method 'onClick'");
    target.filterPlayPause = Utils.castView(view, R.id.filter_PlayPause, "field 'filterPlayPause'", ImageView.class);
    viewFilterPlayPause = view;
    view.setOnClickListener(new BindingClickListener(target, 1));
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textTimeSelection = Utils.findRequiredViewAsType(source, R.id.textTimeSelection, "field 'textTimeSelection'", TextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'textSize'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.sbPlayTime = Utils.findRequiredViewAsType(source, R.id.sbPlayTime, "field 'sbPlayTime'", SeekBar.class);
  }

  @Override
  public final void unbind() {
    TrimVideoActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mRlVideo = null;
    target.mLlTrimContainer = null;
    target.mHsvEffect = null;
    target.mLlEffectContainer = null;
    target.btnfilter = null;
    target.filterPlayPause = null;
    target.textTime = null;
    target.textTimeSelection = null;
    target.textSize = null;
    target.tvEndTime = null;
    target.tvTime = null;
    target.sbPlayTime = null;

    // Listeners are detached so the views stop holding the activity through BindingClickListener.
    viewBtnfilter.setOnClickListener(null);
    viewBtnfilter = null;
    viewFilterPlayPause.setOnClickListener(null);
    viewFilterPlayPause = null;
  }
}
