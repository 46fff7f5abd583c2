package unnamed;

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

/**
 * Player.Listener bound to one VideoEditorFragment. Every callback except onPlaybackStateChanged
 * is forwarded to PlayerEventsDispatcher, with this listener as the first argument.
 */
public final class ExoPlayerListener implements Player.Listener {
    /**
     * Fragment whose loading bar, icon and playback are updated once the player becomes ready.
     */
    public final VideoEditorFragment owner;

    public ExoPlayerListener(VideoEditorFragment videoEditorFragment) {
        this.owner = videoEditorFragment;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerEventsDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        PlayerEventsDispatcher.onAudioSessionIdChanged(this, i);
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
    public final void onDeviceVolumeChanged(int i, boolean z) {
        PlayerEventsDispatcher.onDeviceVolumeChanged(this, i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventsDispatcher.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        PlayerEventsDispatcher.onIsLoadingChanged(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        PlayerEventsDispatcher.onIsPlayingChanged(this, z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        PlayerEventsDispatcher.onLoadingChanged(this, z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        PlayerEventsDispatcher.onMaxSeekToPreviousPositionChanged(this, j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerEventsDispatcher.onMediaItemTransition(this, mediaItem, i);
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
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerEventsDispatcher.onPlayWhenReadyChanged(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventsDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    /**
     * Acts only on state 3, Player.STATE_READY. Every other state returns at once, so the loading
     * bar is never hidden for idle, buffering or ended.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        VideoEditorFragment videoEditorFragment = this.owner;
        if (i != 3) {
            return;
        }
        // If the shared holder no longer has a player, nothing is changed and the loading bar
        // stays visible.
        if (MediaPlayerHolder.getInstance().player != null) {
            // 8 is View.GONE, so the bar is removed from layout, not just made invisible.
            videoEditorFragment.loadingBar.setVisibility(8);
            // The bar is hidden on every ready event. Auto-play happens only when canShare is true
            // and no export is running.
            if (!videoEditorFragment.canShare || videoEditorFragment.isExporting) {
                return;
            }
            // The icon switches to pause before playback starts, so the button matches the playing
            // state as soon as startPlayback runs.
            videoEditorFragment.infoIcon.setImageResource(R.drawable.obaudiopicker_ic_pause);
            videoEditorFragment.startPlayback();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        PlayerEventsDispatcher.onPlaybackSuppressionReasonChanged(this, i);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        PlayerEventsDispatcher.onPlayerError(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        PlayerEventsDispatcher.onPlayerErrorChanged(this, playbackException);
    }

    /**
     * Legacy combined callback. It only forwards; the ready handling above does not depend on it.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        PlayerEventsDispatcher.onPlayerStateChanged(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventsDispatcher.onPlaylistMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        PlayerEventsDispatcher.onPositionDiscontinuity(this, i);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        PlayerEventsDispatcher.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerEventsDispatcher.onRenderedFirstFrame(this);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        PlayerEventsDispatcher.onRepeatModeChanged(this, i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        PlayerEventsDispatcher.onSeekBackIncrementChanged(this, j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        PlayerEventsDispatcher.onSeekForwardIncrementChanged(this, j);
    }

    @Override
    public final void onSeekProcessed() {
        PlayerEventsDispatcher.onSeekProcessed(this);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        PlayerEventsDispatcher.onShuffleModeEnabledChanged(this, z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        PlayerEventsDispatcher.onSkipSilenceEnabledChanged(this, z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        PlayerEventsDispatcher.onSurfaceSizeChanged(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerEventsDispatcher.onTimelineChanged(this, timeline, i);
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
    public final void onVolumeChanged(float f) {
        PlayerEventsDispatcher.onVolumeChanged(this, f);
    }

    /**
     * Older List-based cue overload, forwarded alongside the CueGroup version.
     */
    @Override
    public final void onCues(List list) {
        PlayerEventsDispatcher.onCues(this, list);
    }
}
