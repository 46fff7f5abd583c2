/*
 * Click handler for the lock or eye icon of one sticker row in the layer list. Mode 0 flips the
 * sticker's lock flag and any other mode flips its visibility, and each updates the row icon to
 * match. The new flag is copied onto the StickerView entries whose id equals the row item's id, so
 * the canvas follows the list. Nothing happens without an adapter listener, or when the holder has
 * no adapter position (-1).
 */
package unnamed;

import android.view.View;

import com.onestory.storymaker.R;
import com.image.ui.view.sticker.StickerView;

import java.util.List;

public final class StickerToggleListener
  implements View.OnClickListener
{
  public final int mode;
  public final MixedItemAdapter owner;
  public final LayerViewHolder viewHolder;
  public final StickerItem2 sticker;
  
  public StickerToggleListener(MixedItemAdapter owner, LayerViewHolder viewHolder, StickerItem2 sticker, int mode)
  {
    this.mode = mode;
    this.owner = owner;
    this.viewHolder = viewHolder;
    this.sticker = sticker;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (this.mode)
    {
    case 0: 
      {
        MixedItemAdapter owner = this.owner;
        if (owner.listener != null)
        {
          LayerViewHolder viewHolder = this.viewHolder;
          if (viewHolder.getBindingAdapterPosition() != -1)
          {
            // Toggles the flag with XOR and uses the new value to choose the icon.
            boolean locked = this.sticker.isLocked ^= true;
            viewHolder.lockIcon.setImageResource(locked ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
            ImagePickerCallback callback = (ImagePickerCallback) owner.listener;
            viewHolder.getBindingAdapterPosition();
            // Reads the row item again at the current position and copies its flag by id; every
            // matching sticker on the canvas is updated.
            StickerItem2 item = (StickerItem2) ((List) owner.data).get(viewHolder.getBindingAdapterPosition());
            item.toString();
            StickerView stickerView = callback.fragment.stickerView;
            if (stickerView != null)
            {
              for (StickerItem2 other : stickerView.getAllSticker()) {
                if (other.id == item.id) {
                  other.isLocked = item.isLocked;
                }
              }
            }
          }
        }
        return;
      }
    default: 
      {
        MixedItemAdapter owner = this.owner;
        if (owner.listener != null)
        {
          LayerViewHolder viewHolder = this.viewHolder;
          if (viewHolder.getBindingAdapterPosition() != -1)
          {
            boolean visible = this.sticker.isVisible ^= true;
            viewHolder.visibilityIcon.setImageResource(visible ? R.drawable.ic_editor_eye_open : R.drawable.ic_editor_eye_close);
            ImagePickerCallback callback = (ImagePickerCallback) owner.listener;
            viewHolder.getBindingAdapterPosition();
            StickerItem2 item = (StickerItem2) ((List) owner.data).get(viewHolder.getBindingAdapterPosition());
            item.toString();
            VideoEditorFragment fragment = callback.fragment;
            StickerView stickerView = fragment.stickerView;
            if (stickerView != null)
            {
              // Only the first sticker with a matching id is updated and redrawn through
              // setStickerVisibility.
              for (StickerItem2 other : stickerView.getAllSticker()) {
                if (other.id == item.id) {
                  other.isVisible = item.isVisible;
                  fragment.stickerView.setStickerVisibility(other);
                  break;
                }
              }
              // If the toggled sticker is the one being edited, the bottom panel is hidden as
              // well.
              StickerItem2 currentSticker = fragment.currentSticker;
              if (currentSticker != null && currentSticker.id == item.id) {
                fragment.hideBottomPanel();
              }
              return;
            }
          }
        }
        return;
      }
    }
  }
}
