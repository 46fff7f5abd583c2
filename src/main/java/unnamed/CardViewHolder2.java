/*
 * Holds the child views of one RecyclerView item for StoryAdapter. The constructor looks each view
 * up once by id, so the adapter can bind rows without searching the view tree again. Any id
 * missing from the inflated layout leaves its final field null, because findViewById returns null
 * in that case.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.image.ui.view.MaxHeightLinearLayout;
import com.image.ui.view.MyCardView;
import com.onestory.storymaker.R;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public final StoryAdapter adapter;
    public final ProgressBar progressBar;
    public final ImageView frontCard;
    public final ImageView proLabel;
    public final MaxHeightLinearLayout clickView;
    public final MyCardView hostFrontCard;

    public CardViewHolder2(StoryAdapter storyAdapter, View view) {
        super(view);
        this.adapter = storyAdapter;
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.frontCard = (ImageView) view.findViewById(R.id.frontCard);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        this.clickView = (MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        // hostFrontCard is found through the layoutFHostFront id, not through an id matching the
        // field's name.
        this.hostFrontCard = (MyCardView) view.findViewById(R.id.layoutFHostFront);
    }
}
