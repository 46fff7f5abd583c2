package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Click on a part of a list row or dialog; mode picks what it does. 6 is the search entry of a
 * category strip: its owner is told, which opens the search screen. 17 and 18 are the menu buttons
 * of the image and video rows of the designs grid: the row is reported to the adapter's listener
 * as checked, which opens the design's options.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object holder;

    public ClickListener(int mode, Object owner, Object holder) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: {
                // Colour swatch of ColorAdapter: the colour goes where the open panel applies a
                // picked colour (text, background or sticker) and the swatch is marked.
                ColorAdapter adapter = (ColorAdapter) owner;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                if (adapter.listener instanceof StickerEditorFragment && position != RecyclerView.NO_POSITION) {
                    ((StickerEditorFragment) adapter.listener).onCustomColorPicked(0, adapter.colors.get(position));
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                } else if (adapter.editorCallback instanceof VideoEditorFragment && position != RecyclerView.NO_POSITION) {
                    ((VideoEditorFragment) adapter.editorCallback).setTextColor(adapter.colors.get(position));
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 6: {
                MultiItemAdapter adapter = (MultiItemAdapter) owner;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                if (adapter.owner instanceof AdEventListener && position != RecyclerView.NO_POSITION) {
                    ((AdEventListener) adapter.owner).onItemClick(position, "");
                }
                break;
            }
            case 13:
            case 15: {
                // A picture of the my-art grids (image, video): its path goes to the screen, which
                // hands the picture back to the editor.
                MediaGridAdapter adapter = (MediaGridAdapter) owner;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                if (adapter.itemListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.itemListener.onItemClick(position, ((File) adapter.items.get(position)).getAbsolutePath());
                }
                break;
            }
            case 14:
            case 16: {
                // The add tile of the my-art grids: the screen adds pictures to its folder.
                MediaGridAdapter adapter = (MediaGridAdapter) owner;
                if (adapter.itemListener != null) {
                    adapter.itemListener.onItemClick(view, ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition());
                }
                break;
            }
            case 17:
            case 18: {
                MyDesignAdapter adapter = (MyDesignAdapter) owner;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                if (adapter.helper != null && position != RecyclerView.NO_POSITION) {
                    adapter.helper.onItemChecked(position, Boolean.TRUE);
                }
                break;
            }
            case 26: {
                // Tag row of TextTagAdapter: holder carries the row's tag string.
                TextTagAdapter adapter = (TextTagAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.onTagSelected((String) holder);
                }
                break;
            }
            default:
                break;
        }
    }
}
