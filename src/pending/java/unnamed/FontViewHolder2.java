/*
 * Holds the views of one font-picker list row, looking each up once by its FontPickerIds id, so
 * FontListAdapter can bind rows without repeated findViewById calls. Besides the owning adapter,
 * it caches image, label, progress, shimmer, text, click-area and card views. The branding logo is
 * looked up but not kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.optimumbrew.obfontpicker.ui.view.ObFontMaxHeightLinearLayout;
import com.optimumbrew.obfontpicker.ui.view.ObFontMyCardView;

public final class FontViewHolder2 extends RecyclerView.ViewHolder {
    public final FontListAdapter adapter;
    public final ImageView sampleImage;
    public final RelativeLayout freeLabel;
    public final ProgressBar progressBar;
    public final ShimmerFrameLayout shimmerContainer;
    public final LinearLayout proLabel;
    public final TextView fontNameText;
    public final ObFontMaxHeightLinearLayout clickView;
    public final ObFontMyCardView cardView;

    public FontViewHolder2(FontListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.sampleImage = view.findViewById(FontPickerIds.imgFontSample);
        this.freeLabel = view.findViewById(FontPickerIds.freeLabel);
        // After super(view), itemView and view are the same object, so mixing them finds the same
        // children; findViewById returns null for an id missing from the layout, so any field here
        // may be null.
        this.progressBar = itemView.findViewById(FontPickerIds.progressBar);
        this.shimmerContainer = itemView.findViewById(FontPickerIds.shimmer_view_container);
        ImageView brandingLogo = itemView.findViewById(FontPickerIds.imgBrandingLogo);
        this.proLabel = itemView.findViewById(FontPickerIds.proLabel);
        this.fontNameText = itemView.findViewById(FontPickerIds.txtFontFamilyName);
        this.clickView = itemView.findViewById(FontPickerIds.obfontclickView);
        this.cardView = itemView.findViewById(FontPickerIds.obfontlayoutFHostFront);
        // The logo lookup serves only this null check, and the ContextProvider result is not
        // stored.
        if (brandingLogo != null) ContextProvider.getInstance().getClass();
    }
}
