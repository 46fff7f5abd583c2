package unnamed;

import com.onestory.storymaker.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for individual new app items
 */
public final class NewAppViewHolder extends RecyclerView.ViewHolder {

    public final ProgressBar progressBar;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView descText;
    public final Button installButton;
    public final RatingBar ratingBar;

    public final SectionHolder owner;

    /**
     * Child views are looked up once here, so binding needs no repeated findViewById. An id
     * missing from the inflated layout leaves its field null. owner is the enclosing section
     * holder.
     */
    public NewAppViewHolder(SectionHolder outerInstance, final View view) {
        super(view);
        this.owner = outerInstance;
        this.progressBar = (ProgressBar) view.findViewById(R.id.imgLoadProgress);
        this.iconView = (ImageView) view.findViewById(R.id.icNewAppItem);
        this.nameText = (TextView) view.findViewById(R.id.txtNewAppName);
        this.descText = (TextView) view.findViewById(R.id.txtNewAppDesc);
        this.installButton = (Button) view.findViewById(R.id.btnInstall);
        this.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
    }
}
