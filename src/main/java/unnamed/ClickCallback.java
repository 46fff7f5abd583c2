package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.onestory.storymaker.R;

/**
 * Image load result of a list row (mode tells the row kind): the row's progress bar
 * (R.id.progressBar) goes away once the image is shown or has failed.
 */
public final class ClickCallback implements RequestListener<Drawable> {
    public final Object holder;
    public final int mode;

    public ClickCallback(Object holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    private void hideProgress() {
        if (holder instanceof RecyclerView.ViewHolder) {
            View progress = ((RecyclerView.ViewHolder) holder).itemView.findViewById(R.id.progressBar);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideProgress();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hideProgress();
        return false;
    }
}
