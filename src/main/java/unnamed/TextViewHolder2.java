/*
 * RecyclerView holder with one public text view field, which the constructor leaves unset.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder2(View itemView) {
        super(itemView);
    }
}
