package unnamed;

import android.widget.SeekBar;

/**
 * Play-time bar of the crop screen (kind 0): a change made by the user seeks the shared player to
 * that second; changes made by the playback itself are ignored.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;

    public SeekBarListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && PlayerHolder.getInstance().player != null) {
            PlayerHolder.getInstance().player.seekTo(progress * 1000L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
