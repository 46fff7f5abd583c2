package unnamed;

import android.media.MediaPlayer;

import com.video.ui.filtervideo.activity.VideoPreparedListener;

/** After a seek of the filter screen's player, a playing video restarts the trim animation with it. */
public class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final VideoPreparedListener owner;

    public VideoSeekCompleteListener(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (player.isPlaying()) {
            if (owner.activity.trimAnimator != null && owner.activity.trimAnimator.isRunning()) {
                owner.activity.trimAnimator.cancel();
            }
            owner.activity.startTrimAnimation();
        }
    }
}
