/*
 * Rewinds the owning editor's player to the start when it runs, but only if it was built with
 * position 0 and the player is not null.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

public final class SeekToStartRunnable implements Runnable {
   public final VideoEditorFragment owner;
   public final long positionMs;

   public SeekToStartRunnable(VideoEditorFragment owner, long positionMs) {
      this.owner = owner;
      this.positionMs = positionMs;
   }

   @Override
   public final void run() {
      if (this.positionMs == 0L) {
         Player player = this.owner.player;
         if (player != null) {
            player.seekTo(0L);
         }
      }

   }
}
