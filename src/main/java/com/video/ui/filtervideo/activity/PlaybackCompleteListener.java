/*
 * Resets the activity's play/pause button to the play icon and rewinds the player to the start
 * when playback finishes, reaching the activity through the VideoPreparedListener that registered
 * it.
 */
package com.video.ui.filtervideo.activity;

import android.media.MediaPlayer;

import com.onestory.storymaker.R;

public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
  public final VideoPreparedListener owner;

  public PlaybackCompleteListener(VideoPreparedListener paramVideoPreparedListener) {
    owner = paramVideoPreparedListener;
  }

  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer) {
    int i = TrimVideoActivity.trimPaddingPx;
    owner.activity.filterPlayPause.setImageResource(R.drawable.ic_seek_play);
    paramMediaPlayer.seekTo(0);
  }
}
