/*
 * Feeds a RecyclerView with entries from `colors` and tracks which one is selected. A non-null
 * entry becomes view type 0, a swatch showing that color; a null entry becomes view type 1, the
 * static-options row with three cards. `selectedPosition` holds either a list index or one of the
 * sentinels -1 and -2. Binding compares it with each position to draw the highlighted border and
 * check mark. Taps on swatches go to ClickListener with code 3, and taps on the three cards go to
 * BackgroundClickListener with codes 0, 1 and 2, each given this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter
{
    public ArrayList<Integer> colors;
    public BackgroundEditorListener listener;
    /** The video editor's text tools hand their editor here instead of listener. */
    public EditorCallback editorCallback;
    public RecyclerView recyclerView;
    /**
     * Either an index into `colors`, -1, -2, or -1 again when a color was not found.
     */
    public int selectedPosition;
    public View selectedView;

    // -1 and -2 select the static options instead of a color.
    public final void setSelectedIndex(final int n) {
        // The cached selected view is cleared on every call, whichever branch follows.
        this.selectedView = null;
        if (n == -1) {
            this.selectedPosition = -1;
        }
        else if (n == -2) {
            this.selectedPosition = -2;
        }
        else {
            // `n` is boxed, so this searches by color value, not by position. For colors [null,
            // 0xFFFF0000], passing 0xFFFF0000 gives 1, and a missing color gives -1.
            this.selectedPosition = this.colors.indexOf(n);
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final int getItemViewType(final int n) {
        // A null slot in `colors` marks where the static-options row sits.
        if (this.colors.get(n) != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        if (viewHolder instanceof ColorViewHolder) {
            final ColorViewHolder holder = (ColorViewHolder)viewHolder;
            // Unboxing is safe here because only non-null entries get the swatch holder type.
            final int intValue = (int)this.colors.get(n);
            holder.colorPickerView.setCardBackgroundColor(intValue);
            // Only the swatch whose position equals `selectedPosition` gets the pressed border and
            // the visible check mark; every other swatch is reset, since holders are recycled.
            if (this.selectedPosition == n) {
                holder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder.imgSelectRight.setVisibility(View.VISIBLE);
            }
            else {
                holder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                holder.imgSelectRight.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new ClickListener(3, this, holder));
        }
        else {
            final ColorPickerViewHolder holder = (ColorPickerViewHolder)viewHolder;
            // The options row is highlighted only for -1; with -2 no row or swatch matches, so
            // nothing is highlighted.
            if (this.selectedPosition == -1) {
                holder.laySelectTransColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
            }
            else {
                holder.laySelectTransColor.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
            }
            // New listeners are attached on every bind, so each one refers to this adapter as it
            // stands.
            holder.cardCanvasColorPicker.setOnClickListener(new BackgroundClickListener(this, 0));
            holder.cardTrans.setOnClickListener(new BackgroundClickListener(this, 1));
            holder.cardColorPicker.setOnClickListener(new BackgroundClickListener(this, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // View type 0 gets the swatch layout; any other type gets the static-options layout.
        if (n == 0) {
            final ColorViewHolder holder = new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_bg_color_list, null));
            holder.colorPickerView = (CardView)holder.itemView.findViewById(R.id.color_picker_view);
            holder.layColor = (RelativeLayout)holder.itemView.findViewById(R.id.layColor);
            holder.imgSelectRight = (ImageView)holder.itemView.findViewById(R.id.imgSelectRight);
            return holder;
        }
        final ColorPickerViewHolder holder = new ColorPickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_bg_static_options, null));
        holder.cardColorPicker = (CardView)holder.itemView.findViewById(R.id.cardColorPicker);
        holder.cardCanvasColorPicker = (CardView)holder.itemView.findViewById(R.id.cardCanvasColorPicker);
        holder.laySelectTransColor = (RelativeLayout)holder.itemView.findViewById(R.id.laySelectTransColor);
        holder.cardTrans = (CardView)holder.itemView.findViewById(R.id.cardTrans);
        return holder;
    }
}
