/*
 * Looks up each view of the row once, when the holder is created, so that binding can reuse the
 * references. It also keeps the MyDesignAdapter that created it. An id missing from the inflated
 * layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.image.ui.view.MaxHeightLinearLayout;
import com.image.ui.view.MyCardView;
import com.onestory.storymaker.R;

/**
 * An image design row of the my-designs grid (card_mydesign_img): its preview, the frame that
 * sizes it, the preview-failed badge and placeholder, the pro tag and the menu button.
 */
public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public final MyDesignAdapter adapter;
    public final ImageView image;
    /**
     * Bound to the clickView id despite the field's name.
     */
    public final MaxHeightLinearLayout sizeHelper;
    /**
     * Bound to the layoutFHostFront id.
     */
    public final MyCardView ratioHelper;
    public final RelativeLayout badge;
    public final RelativeLayout placeholder;
    public final CardView mainCardView;
    public final ImageView playIcon;
    public final ProgressBar progressBar;
    public final ImageView errorView;
    public final ImageView proTag;
    public final LinearLayout menuButton;

    public ImageItemViewHolder(MyDesignAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.frontCard);
        this.sizeHelper = view.findViewById(R.id.clickView);
        this.ratioHelper = view.findViewById(R.id.layoutFHostFront);
        // badge is the imgPreviewFailed layout, while errorView below is the ic_preview_failed
        // image; the two are separate views.
        this.badge = view.findViewById(R.id.imgPreviewFailed);
        this.placeholder = view.findViewById(R.id.layPreviewNotGenerate);
        this.mainCardView = view.findViewById(R.id.mainCardView);
        this.playIcon = view.findViewById(R.id.icPlayVideo);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.errorView = view.findViewById(R.id.ic_preview_failed);
        this.proTag = view.findViewById(R.id.proLabel);
        this.menuButton = view.findViewById(R.id.btnMenu);
    }
}
