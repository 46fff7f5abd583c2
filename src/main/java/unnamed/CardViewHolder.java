/*
 * Holds one card item's views for a RecyclerView. It looks up the progress bar, front image and
 * pro label from the inflated item view, and keeps a reference to the owning adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.onestory.storymaker.R;

public final class CardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final SampleCardAdapter adapter;
    public final ProgressBar progressBar;
    public final ImageView frontCard;
    public final ImageView proLabel;
    
    /**
     * Each lookup runs once per holder, so binding can reuse the views without searching again. A
     * missing id leaves that field null.
     */
    public CardViewHolder(final SampleCardAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.progressBar = view.findViewById(R.id.progressBar);
        this.frontCard = view.findViewById(R.id.frontCard);
        this.proLabel = view.findViewById(R.id.proLabel);
    }
}
