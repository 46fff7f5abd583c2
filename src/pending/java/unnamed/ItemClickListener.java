/*
 * Click listener that, at click time, passes the item at its stored position in the holder's item
 * list to the holder's click callback, and does nothing when no callback is set.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
   public final SectionHolder holder;
   public final int position;
   public final int variant;

   public ItemClickListener(SectionHolder holder, AdItem item, int position, NewAppViewHolder viewHolder, int variant) {
      this.variant = variant;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      SectionHolder it = this.holder;
      int position = this.position;
      ResultCallback2 onClick = it.clickCallback;
      if (onClick != null) {
         onClick.accept((AdItem) it.mItems.get(position));
      }

   }
}
