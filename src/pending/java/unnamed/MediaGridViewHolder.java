/*
 * RecyclerView holder whose constructor leaves mediaGrid null for the caller to set.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.ui.widget.MediaGrid;

public final class MediaGridViewHolder extends RecyclerView.ViewHolder {

    public MediaGrid mediaGrid;

    public MediaGridViewHolder(View view) {
        super(view);
    }
}
