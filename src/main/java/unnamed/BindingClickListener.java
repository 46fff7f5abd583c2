package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.video.ui.filtervideo.activity.TrimVideoActivity;

/** The ButterKnife click binding of the filter screen's two buttons (0 filter, 1 play/pause). */
public final class BindingClickListener extends DebouncingOnClickListener {
    public final TrimVideoActivity target;
    public final int which;

    public BindingClickListener(TrimVideoActivity target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
