package unnamed;

import android.view.View;

/**
 * Tap on a gradient tile of the gradient list (MixedItemAdapter mode 1): the gradient becomes the
 * selected one, the list redraws its check marks and the adapter's data listener gets it.
 */
public final class GradientClickListener implements View.OnClickListener {
    public final MixedItemAdapter adapter;
    public final GradientColor gradient;
    public final int position;
    public final GradientViewHolder holder;

    public GradientClickListener(MixedItemAdapter adapter, GradientColor gradient, int position, GradientViewHolder holder) {
        this.adapter = adapter;
        this.gradient = gradient;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.setSelectedGradient(gradient);
        adapter.notifyDataSetChanged();
        AdEventListener listener = (AdEventListener) adapter.data;
        if (listener != null) {
            listener.onItemClick(position, (Object) gradient);
        }
    }
}
