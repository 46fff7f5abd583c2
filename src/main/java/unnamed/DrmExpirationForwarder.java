/*
 * Adapts the framework MediaDrm expiration callback to ExoPlayer's listener, passing the session
 * id and expiry time on unchanged but reporting the stored FrameworkMediaDrm wrapper.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmExpirationForwarder implements MediaDrm.OnExpirationUpdateListener {
    public final FrameworkMediaDrm frameworkDrm;
    public final ExoMediaDrm.OnExpirationUpdateListener listener;

    public DrmExpirationForwarder(FrameworkMediaDrm frameworkDrm, ExoMediaDrm.OnExpirationUpdateListener listener) {
        this.frameworkDrm = frameworkDrm;
        this.listener = listener;
    }

    @Override
    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] sessionId, long expiryTimeMs) {
        // The incoming mediaDrm argument is dropped, so listeners only ever see the wrapper.
        this.listener.onExpirationUpdate(this.frameworkDrm, sessionId, expiryTimeMs);
    }
}
