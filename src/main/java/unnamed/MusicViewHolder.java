package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of a downloaded-music list: title, duration and album; the adapter fills the views. */
public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView timeText;
    public TextView albumText;

    public MusicViewHolder(View view) {
        super(view);
    }
}
