package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Last row of the font list: the button that opens the font picker for more fonts. */
public final class GetMoreViewHolder extends RecyclerView.ViewHolder {
    public TextView btnGetMore;

    public GetMoreViewHolder(View view) {
        super(view);
    }
}
