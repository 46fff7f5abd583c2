package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

/**
 * One card of BgVideoAdapter (card_background_video): the thumbnail, its loading view and the lock
 * icon. sizeLayout gives the card half the screen width (two cards a row); ratioLayout gives the
 * thumbnail the height that keeps the video's shape at that width.
 */
public final class BgVideoViewHolder extends RecyclerView.ViewHolder {
    public final BgVideoAdapter adapter;
    public final ImageView thumbnailView;
    public final View loadingView;
    public final ImageView lockIcon;
    public final Sizer sizeLayout;
    public final Sizer ratioLayout;

    public BgVideoViewHolder(BgVideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        thumbnailView = view.findViewById(R.id.stickerThumb);
        loadingView = view.findViewById(R.id.progressBar);
        lockIcon = view.findViewById(R.id.proLabel);
        sizeLayout = new Sizer(view);
        ratioLayout = new Sizer(thumbnailView);
        ratioLayout.partner = sizeLayout;
    }

    /** Sets the size of one view from the screen width or from a shape. */
    public static final class Sizer {
        public final View view;
        public int width;
        public Sizer partner;

        public Sizer(View view) {
            this.view = view;
        }

        public void applyWidth(Activity activity, int screenWidth) {
            width = screenWidth / 2;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = width;
            view.setLayoutParams(params);
        }

        /** ratio is width / height; the height follows the width already given (or the partner's). */
        public void setAspectRatio(float ratio, float width, float height) {
            int base = this.width > 0 ? this.width : partner != null ? partner.width : 0;
            if (base <= 0 || ratio <= 0f) {
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(base, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = base;
            params.height = Math.round(base / ratio);
            view.setLayoutParams(params);
        }
    }
}
