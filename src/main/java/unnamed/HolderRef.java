/*
 * Binds two kinds of entry, a null entry and Integer colour entries, with different click
 * behaviour. The highlight is worked out from selectedColor each time a row is bound, so a change
 * to the selection shows only after the rows are rebound.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * Blend colours of BackgroundBlendFragment. Entry 0 is null, the "no blend" swatch: tapping it
 * clears the selection and turns blending off through editorListener. A colour swatch goes to
 * ClickListener2 mode 0, which opens the intensity panel for it. selectedColor is the highlighted
 * colour (-1 none).
 */
public final class HolderRef extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds Integer colours or null; the bind step casts every non-null entry to Integer.
     */
    public ArrayList colors;
    public int selectedColor = -1;
    public IndexedCallback clickListener;
    public BackgroundEditorListener editorListener;

    /**
     * Only stores the value; the caller must notify the adapter to redraw the highlight.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    @Override
    public int getItemCount() {
        // A null list shows no swatches.
        return colors == null ? 0 : colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_bg_color_list, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        Object entry = colors.get(position);
        // With selectedColor -1 only the null swatch is highlighted; otherwise a colour swatch is
        // highlighted when its int value equals selectedColor.
        boolean selected = entry == null ? selectedColor == -1 : (Integer) entry == selectedColor;
        holder.colorPickerView.setCardBackgroundColor(entry == null ? Color.TRANSPARENT : (Integer) entry);
        holder.layColor.setBackgroundResource(selected ? R.drawable.select_bkg_pattern_border : R.drawable.select_bkg_pattern_border_white);
        holder.imgSelectRight.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (entry == null) {
            // Besides the selection, this also clears the shared AppLogger colour and blend flag,
            // and reports a transparent colour with the current blend opacity.
            holder.itemView.setOnClickListener(v -> {
                selectedColor = -1;
                AppLogger.selectedColor = "";
                AppLogger.blendEnabled = false;
                if (editorListener != null) {
                    editorListener.onProgressChanged(Color.TRANSPARENT, AppLogger.blendOpacity, false);
                }
                // A full refresh is needed because the old highlight could be on any row.
                notifyDataSetChanged();
            });
        } else {
            // The position is captured at bind time.
            holder.itemView.setOnClickListener(new ClickListener2(this, position, 0));
        }
    }
}
