/*
 * Handles a tap on one pattern tile in a list. It resets the look of the previously selected tile,
 * stores the tapped item's original image URL and position as the adapter's selection, tells the
 * host activity, logs details of the tap, and then redraws the whole list. The adapter holds the
 * shared selection state, and each listener is bound to one position and its view holder.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

public final class PatternClickListener implements View.OnClickListener {
    public final PatternAdapter adapter;
    public final int position;
    public final PatternViewHolder2 holder;

    public PatternClickListener(PatternAdapter adapter, int position, PatternViewHolder2 holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PatternAdapter adapter = this.adapter;

        // Without a host activity, or when the tapped tile is already selected, the tap is
        // ignored.
        if (adapter.activity == null || adapter.selectedPosition == position) {
            return;
        }

        int mSelectedPosition = adapter.selectedPosition;

        // Resets the previously selected item to its default look.
        if (mSelectedPosition >= 0 && adapter.recyclerView != null) {
            RecyclerView.ViewHolder previousHolder = adapter.recyclerView.findViewHolderForAdapterPosition(mSelectedPosition);
            if (previousHolder instanceof PatternViewHolder2) {
                PatternViewHolder2 patternViewHolder = (PatternViewHolder2) previousHolder;
                patternViewHolder.defaultBorderLayout.setBackgroundResource(DrawableIds.ob_cs_bkg_pattern_border_default);
                patternViewHolder.colorLayout.setBackgroundResource(DrawableIds.ob_cs_select_bkg_pattern_border_white_2_radius);
                patternViewHolder.selectRightImage.setVisibility(View.GONE);
            }
        }

        ArrayList items = adapter.items;
        String original = ((ImageListResponse.ImageItem) items.get(position)).getOriginalImg();
        adapter.selectedPattern = original;
        adapter.selectedPosition = position;

        holder.colorLayout.setBackgroundResource(DrawableIds.ob_cs_select_bkg_pattern_border);
        holder.defaultBorderLayout.setBackgroundResource(DrawableIds.ob_cs_bkg_pattern_border_disselected);

        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView != null) {
            String selectedPattern = adapter.selectedPattern;
            ((ObCShapeMainActivity) adapter.activity).onPatternSelected(recyclerView, position, selectedPattern);
        }

        if (items != null && items.get(position) != null && ((ImageListResponse.ImageItem) items.get(position)).getImgId() != null) {
            String string = "" + ((ImageListResponse.ImageItem) items.get(position)).getImgId();

            String selectedPattern = adapter.selectedPattern;
            // Keeps the text after the last '/', so ".../patterns/p12.png" becomes "p12.png", and
            // a value without a slash is kept whole.
            String replace = selectedPattern.substring(selectedPattern.lastIndexOf('/') + 1);

            AnalyticsLogger messageUtils = ImageCropManager.getInstance().analytics;

            Bundle auth_token = new Bundle();
            if (string != null && !string.isEmpty()) {
                auth_token.putString("id", string);
            }
            if (replace != null && !replace.isEmpty()) {
                auth_token.putString("name", replace);
            }

            // is_pro is always "0", and click_from names this menu.
            auth_token.putString("is_pro", "0");
            auth_token.putString("click_from", "cropshape_menu_background_pattern");

            // The assembled bundle is written to the log at info level.
            Log.i("Ph0", "addAnalyticEventOnShapeCropPatternClick: eventName pattern_click");
            Log.i("Ph0", "addAnalyticEventOnShapeCropPatternClick: " + auth_token.toString());
        }

        // Redraws every row, so any holder not reset above also picks up the new selection when it
        // is rebound.
        adapter.notifyDataSetChanged();
    }
}
