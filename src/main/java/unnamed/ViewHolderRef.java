package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Texture list of the background editor. items holds texture URLs between a leading null (no
 * texture) and a trailing null (pick a pattern); a tap on a texture goes through ClickListener2,
 * the trailing slot opens the pattern picker.
 */
public class ViewHolderRef extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items = new ArrayList();
    public int selectedIndex = -1;
    public TintHolder callback;
    public int backgroundColor;
    public ImageLoader2 imageLoader;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, parent.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setBackgroundColor(backgroundColor);
        imageView.setSelected(position == selectedIndex);
        String url = (String) items.get(position);
        if (url != null && imageLoader != null) {
            imageLoader.loadImage(imageView, url, null);
        } else {
            imageView.setImageDrawable(null);
        }
        if (url == null && position == items.size() - 1 && position > 0) {
            imageView.setOnClickListener(new ClickDispatcher2(this, 28));
        } else {
            imageView.setOnClickListener(new ClickListener2(this, position, 3));
        }
    }
}
