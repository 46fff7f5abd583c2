package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a list row. Modes 3 and 4 (media grid) and 5 and 6 (designs grid) report the
 * row to the adapter's listener as checked, which opens its options; other modes leave the press
 * unconsumed.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    public LongClickListener(Object adapter, RecyclerView.ViewHolder holder, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        switch (mode) {
            case 3:
            case 4: {
                AdEventListener listener = ((MediaGridAdapter) adapter).itemListener;
                if (listener != null) {
                    listener.onItemChecked(position, Boolean.TRUE);
                }
                return true;
            }
            case 5:
            case 6: {
                AdEventListener listener = ((MyDesignAdapter) adapter).helper;
                if (listener != null) {
                    listener.onItemChecked(position, Boolean.TRUE);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
