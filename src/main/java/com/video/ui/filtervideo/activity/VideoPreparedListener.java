/*
 * Sizes the surface view to fit the video container once the player is prepared, then shows the
 * file size, duration and resolution. It stores the video dimensions on the activity. It also
 * registers seek-complete and completion listeners that receive this object so they can reach the
 * activity.
 */
package com.video.ui.filtervideo.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;

import com.onestory.storymaker.R;

import unnamed.ActivityUtils;
import unnamed.FileUtils;
import unnamed.VideoSeekCompleteListener;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final TrimVideoActivity activity;

  public VideoPreparedListener(TrimVideoActivity paramTrimVideoActivity) {
    activity = paramTrimVideoActivity;
  }

  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer) {
    ViewGroup.LayoutParams localLayoutParams = activity.mSurfaceView.getLayoutParams();
    int i = paramMediaPlayer.getVideoWidth();
    int j = paramMediaPlayer.getVideoHeight();
    // Float division, so a reported height of 0 gives Infinity or NaN rather than an exception.
    float f1 = (float) i / j;
    int k = activity.mRlVideo.getWidth();
    int m = activity.mRlVideo.getHeight();
    float f2 = k;
    float f3 = m;
    // Fit the video inside the container while keeping its aspect ratio
    if (f1 > f2 / f3) {
      // Example: a 1920x1080 video (ratio 1.78) in a 1080x1200 container (ratio 0.9) is the wider
      // one, so it gets width 1080 and height 1080 / 1.78, about 607.
      localLayoutParams.width = k;
      localLayoutParams.height = ((int) (f2 / f1));
    } else {
      localLayoutParams.width = ((int) (f1 * f3));
      localLayoutParams.height = m;
    }
    activity.mSurfaceView.setLayoutParams(localLayoutParams);
    // Size is taken in kilobytes; above 1000 KB it is shown in megabytes, so 2048 KB reads as 2.00
    // followed by the megabyte label.
    f1 = FileUtils.toFile(activity.sourceVideoPath).length() / 1024.0F;
    if (f1 > 1000.0F)
      activity.textSize.setText(String.format("%1$.2f %2$s", f1 / 1024.0F, activity.getString(R.string.megabyte)));
    else
      activity.textSize.setText(String.format("%1$.2f %2$s", f1, activity.getString(R.string.kilobyte)));
    long l = FileUtils.getUriDuration(activity, Uri.fromFile(FileUtils.toFile(activity.sourceVideoPath)));
    activity.textTime.setText(ActivityUtils.formatDuration(l));
    activity.videoWidth = i;
    activity.videoHeight = j;
    activity.textTimeSelection.setText(i + " X " + j);
    paramMediaPlayer.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
    paramMediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));
  }
}
