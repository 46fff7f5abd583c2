package unnamed;

import android.view.View;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.onestory.storymaker.R;

import java.util.List;

// Player listener that updates the fragment's controls once playback is ready
public final class VideoEditorPlayerListener implements Player.Listener {
    /**
     * Held strongly, so the fragment stays reachable for as long as the player keeps this listener
     * registered.
     */
    public final VideoEditorFragment fragment;

    public VideoEditorPlayerListener(VideoEditorFragment videoEditorFragment) {
        this.fragment = videoEditorFragment;
    }




    /**
     * Every callback except onPlaybackStateChanged is passed unchanged to PlayerEventsDispatcher,
     * with this listener as the first argument.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerEventsDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        PlayerEventsDispatcher.onAudioSessionIdChanged(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventsDispatcher.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        PlayerEventsDispatcher.onCues(this, cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerEventsDispatcher.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        PlayerEventsDispatcher.onDeviceVolumeChanged(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventsDispatcher.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerEventsDispatcher.onIsLoadingChanged(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlayerEventsDispatcher.onIsPlayingChanged(this, isPlaying);
    }

    /**
     * Deprecated in ExoPlayer 2 in favour of onIsLoadingChanged. Both are forwarded, so both paths
     * reach the dispatcher.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
        PlayerEventsDispatcher.onLoadingChanged(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        PlayerEventsDispatcher.onMaxSeekToPreviousPositionChanged(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerEventsDispatcher.onMediaItemTransition(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventsDispatcher.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        PlayerEventsDispatcher.onMetadata(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerEventsDispatcher.onPlayWhenReadyChanged(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventsDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    /**
     * Only STATE_READY is acted on; buffering, ended and idle are ignored. READY is reported again
     * after each seek or rebuffer, so this block can run many times per clip.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            final MediaPlayerHolder holder = MediaPlayerHolder.getInstance();
            // Nothing changes while the shared holder has no player.
            if (holder.player != null) {
                final VideoEditorFragment fragment = this.fragment;

                // The loading bar is hidden on every READY, even when playback is not resumed.
                fragment.loadingBar.setVisibility(View.GONE);

                // Playback resumes only when canShare is set and no export is running. The icon
                // switches to pause before resumePlayback is called.
                if (fragment.canShare) {
                    if (!fragment.isExporting) {
                        fragment.infoIcon.setImageResource(R.drawable.obaudiopicker_ic_pause);
                        fragment.resumePlayback();
                    }
                }

            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        PlayerEventsDispatcher.onPlaybackSuppressionReasonChanged(this, reason);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        PlayerEventsDispatcher.onPlayerError(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        PlayerEventsDispatcher.onPlayerErrorChanged(this, playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlayerEventsDispatcher.onPlayerStateChanged(this, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventsDispatcher.onPlaylistMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        PlayerEventsDispatcher.onPositionDiscontinuity(this, reason);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        PlayerEventsDispatcher.onPositionDiscontinuity(this, positionInfo, positionInfo2, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerEventsDispatcher.onRenderedFirstFrame(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
       PlayerEventsDispatcher.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        PlayerEventsDispatcher.onSeekBackIncrementChanged(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
       PlayerEventsDispatcher.onSeekForwardIncrementChanged(this, seekForwardIncrementMs);
    }

    @Override
    public final void onSeekProcessed() {
        PlayerEventsDispatcher.onSeekProcessed(this);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        PlayerEventsDispatcher.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlayerEventsDispatcher.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        PlayerEventsDispatcher.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        PlayerEventsDispatcher.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        PlayerEventsDispatcher.onTrackSelectionParametersChanged(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerEventsDispatcher.onTracksChanged(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventsDispatcher.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        PlayerEventsDispatcher.onVolumeChanged(this, volume);
    }

    /**
     * Deprecated list-based overload, forwarded alongside onCues(CueGroup).
     */
    @Override
    public final void onCues(List list) {
        PlayerEventsDispatcher.onCues(this, list);
    }
}
