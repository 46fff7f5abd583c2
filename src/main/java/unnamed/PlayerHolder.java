package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The one video player that the video screens share. A screen sets videoPlayerView (or passes its
 * view to preparePlayer) and plays a file in it; the application pauses it in the background.
 */
public final class PlayerHolder {
    public static PlayerHolder instance;
    public Context context;
    public ExoPlayer player;
    public PlayerView videoPlayerView;
    public Player.Listener listener;

    public static PlayerHolder getInstance() {
        if (instance == null) {
            instance = new PlayerHolder();
        }
        return instance;
    }

    /**
     * Plays path in videoPlayerView; see preparePlayer.
     */
    public void startPlay(String path, Player.Listener listener, int repeatMode, boolean playWhenReady, boolean prepare) {
        preparePlayer(this.videoPlayerView, false, 0, path, listener, repeatMode, playWhenReady, prepare);
    }

    /**
     * Shows the player in view, loads path from startPositionMs with the given repeat mode and
     * listener (replacing the previous one), and prepares it when prepare is set.
     */
    public void preparePlayer(PlayerView view, boolean useController, int startPositionMs, String path, Player.Listener listener,
                              int repeatMode, boolean playWhenReady, boolean prepare) {
        if (this.player == null) {
            this.player = new ExoPlayer.Builder(this.context).build();
        }
        this.videoPlayerView = view;
        if (view != null) {
            view.setUseController(useController);
            view.setPlayer(this.player);
        }
        if (this.listener != null) {
            this.player.removeListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            this.player.addListener(listener);
        }
        this.player.setRepeatMode(repeatMode);
        this.player.setMediaItem(MediaItem.fromUri(Uri.parse(path)), startPositionMs);
        this.player.setPlayWhenReady(playWhenReady);
        if (prepare) {
            this.player.prepare();
        }
    }

    public void seek(long positionMs, boolean playWhenReady) {
        if (this.player != null) {
            this.player.seekTo(positionMs);
            this.player.setPlayWhenReady(playWhenReady);
        }
    }

    public void play() {
        if (this.player != null) {
            this.player.play();
        }
    }

    public void pausePlayer() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    public void setPlayWhen(boolean playWhenReady) {
        if (this.player != null) {
            this.player.setPlayWhenReady(playWhenReady);
        }
    }
}
