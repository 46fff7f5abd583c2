/*
 * Caches the views of one app entry row, namely progress indicator, icon, name, description,
 * install button and rating, plus the SectionHolder that created it, so binding code reaches them
 * without new lookups.
 */
package unnamed;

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

    public NewAppViewHolder(SectionHolder outerInstance, final View view) {
        super(view);
        this.owner = outerInstance;
        // View ids come from NewAppIds rather than the app's R class.
        this.progressBar = (ProgressBar) view.findViewById(NewAppIds.imgLoadProgress);
        this.iconView = (ImageView) view.findViewById(NewAppIds.icNewAppItem);
        this.nameText = (TextView) view.findViewById(NewAppIds.txtNewAppName);
        this.descText = (TextView) view.findViewById(NewAppIds.txtNewAppDesc);
        this.installButton = (Button) view.findViewById(NewAppIds.btnInstall);
        this.ratingBar = (RatingBar) view.findViewById(NewAppIds.ratingBar);
    }
}
