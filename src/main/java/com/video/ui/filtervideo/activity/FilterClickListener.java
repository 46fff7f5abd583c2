/*
 * Restyles every tile in the activity's effect container when one filter tile is tapped and
 * applies that tile's filter to the preview surface. Each listener is built with a fixed position,
 * and onClick ignores the view it receives, walking all children by index instead. Child index i
 * is also used to index filterItems and filters, so the container's children and both collections
 * must stay in the same order and be at least as long as the child count.
 */
package com.video.ui.filtervideo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.onestory.storymaker.R;

import unnamed.AppInitializer;
import unnamed.ColorCompat;
import unnamed.FilterItem;
import unnamed.FilterType;
import unnamed.TintHolder;

public final class FilterClickListener implements View.OnClickListener {
  public final TrimVideoActivity activity;
  public final int position;

  public FilterClickListener(TrimVideoActivity paramTrimVideoActivity, int paramInt) {
    activity = paramTrimVideoActivity;
    position = paramInt;
  }

  @Override
  public final void onClick(View paramView) {
    int i = 0;
    while (i < activity.mLlEffectContainer.getChildCount()) {
      // The clicked view argument is overwritten here, so which tile counts as selected depends
      // only on the stored position, not on the view that was actually tapped.
      paramView = activity.mLlEffectContainer.getChildAt(i);
      TextView localTextView = (TextView) paramView.findViewById(R.id.tv);
      RelativeLayout localRelativeLayout = (RelativeLayout) paramView.findViewById(R.id.rel_text);
      RelativeLayout localRelativeLayout2 = (RelativeLayout) paramView.findViewById(R.id.rel_bg);
      LinearLayout localLinearLayout = (LinearLayout) paramView.findViewById(R.id.viewSelected);
      CardView localCardView = (CardView) paramView.findViewById(R.id.card);
      FilterItem filterItem = (FilterItem) activity.filterItems.get(i);
      // Exactly one tile, the one at position, gets the highlighted look; if position is outside
      // the child range, every tile is drawn unselected and no filter is set.
      if (i == position) {
        int j = TrimVideoActivity.trimPaddingPx;
        localLinearLayout.setVisibility(View.VISIBLE);
        localTextView.setTextColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.white));
        localTextView.setBackgroundColor(activity.getResources().getColor(R.color.select_filter));
        localRelativeLayout.setBackgroundColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.select_filter));
        localRelativeLayout2.setBackgroundColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.select_filter));
        localCardView.setCardBackgroundColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.select_filter));
        // The filter at this index is stored in the shared TintHolder default instance; the next
        // line then asks FilterType for a filter and sets it on the surface view.
        TintHolder.getDefault().target = activity.filters[i];
        activity.mSurfaceView.setFilter(FilterType.createSelectedFilter());
      } else {
        int j = TrimVideoActivity.trimPaddingPx;
        // Hiding the marker with GONE rather than INVISIBLE also frees its layout space in
        // unselected tiles.
        localLinearLayout.setVisibility(View.GONE);
        localTextView.setTextColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.black));
        localTextView.setBackgroundColor(activity.getResources().getColor(R.color.card_color));
        localRelativeLayout.setBackgroundColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.card_color));
        localRelativeLayout2.setBackgroundColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.card_color));
        localCardView.setCardBackgroundColor(ColorCompat.getColor(activity.getApplicationContext(), R.color.card_color));
      }
      i += 1;
    }
  }
}
