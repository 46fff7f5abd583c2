/*
 * View holder for one pattern item in PatternAdapter. It looks up the item's image, color layout,
 * default border, selection image, progress bar and card once, at construction, so binding code
 * reuses these references instead of searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class PatternViewHolder2 extends androidx.recyclerview.widget.p {
    public final PatternAdapter adapter;
    public final CardView cardMain;
    public final RelativeLayout colorLayout;
    public final RelativeLayout defaultBorderLayout;
    public final ImageView patternImage;
    public final ProgressBar progressBar;
    public final ImageView selectRightImage;

    public PatternViewHolder2(PatternAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null when an id is absent from the inflated item layout, and that
        // field then stays null for the holder's lifetime.
        this.patternImage = (ImageView) view.findViewById(ResourceIds.imgPattern);
        this.colorLayout = (RelativeLayout) view.findViewById(ResourceIds.layColor);
        this.defaultBorderLayout = (RelativeLayout) view.findViewById(ResourceIds.layDefaultBorder);
        this.selectRightImage = (ImageView) view.findViewById(ResourceIds.imgSelectRight);
        this.progressBar = (ProgressBar) view.findViewById(ResourceIds.progressBar);
        this.cardMain = (CardView) view.findViewById(ResourceIds.layCardMain);
    }
}
