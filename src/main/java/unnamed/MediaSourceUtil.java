/*
 * Static helpers for ExoPlayer MediaSource objects. Only prepareMediaSource calls into the source;
 * the other two return fixed values without reading their argument.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract class MediaSourceUtil {

    public static Timeline getTimeline(MediaSource mediaSource) {
        return null;
    }

    public static void prepareMediaSource(MediaSource mediaSource, MediaSource.MediaSourceCaller listener, TransferListener mediaTransferListener) {
        // Prepares without a real player identity by passing PlayerId.UNSET together with the
        // caller and transfer listener.
        mediaSource.prepareSource(listener, mediaTransferListener, PlayerId.UNSET);
    }

    public static boolean isSingleWindow(MediaSource mediaSource) {
        return true;
    }
}
