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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Player listener for the video editor. Every callback except onPlayerError is passed to
 * PlayerEventsDispatcher together with this listener.
 */
public final class PlayerEventListener implements Player.Listener {
    public final VideoEditorFragment fragment;
    public final String videoPath;

    /**
     * str is the path of the video being played. It is reused both for retries and for the error
     * report.
     */
    public PlayerEventListener(VideoEditorFragment videoEditorFragment, String str) {
        this.fragment = videoEditorFragment;
        this.videoPath = str;
    }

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
     * Player.Listener still declares the older callbacks such as this one. They are forwarded like
     * the rest.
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

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PlayerEventsDispatcher.onPlaybackStateChanged(this, playbackState);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        PlayerEventsDispatcher.onPlaybackSuppressionReasonChanged(this, reason);
    }

    /**
     * Retries playback by preparing the same path again, up to a limit. The counter lives on the
     * fragment, so every listener for that fragment shares it. Retries happen while refreshCount
     * is between 0 and 10. Starting from 0, the first 11 errors retry and leave the count at 11,
     * and the 12th error shows the processing error.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        VideoEditorFragment videoEditorFragment = this.fragment;
        if (videoEditorFragment.refreshCount > 10) {
            VideoEditorFragment.showProcessingError(videoEditorFragment);
            // The exception is reported to Crashlytics with the video path before the counter
            // resets.
            RequestQueueHelper.recordException(AppContextHolder.createException("NEWEditorFragmentVideo", playbackException, this.videoPath), FirebaseCrashlytics.getInstance());
            // Resetting lets a later error start a fresh series of retries.
            videoEditorFragment.refreshCount = 0;
            return;
        }
        // The count rises only after preparePlayer returns, so an exception thrown from it leaves
        // the count unchanged.
        MediaPlayerHolder.getInstance().preparePlayer(videoEditorFragment.playerView, false, 0, this.videoPath, null, 2, true, true);
        videoEditorFragment.refreshCount++;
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
     * List-based overload kept alongside onCues(CueGroup); both are forwarded unchanged.
     */
    @Override
    public final void onCues(List list) {
        PlayerEventsDispatcher.onCues(this, list);
    }

    /**
     * Overload carrying old and new positions; it is forwarded separately from the reason-only
     * overload.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        PlayerEventsDispatcher.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
    }
}
