/*
 * Caches the sticker card's thumbnail, progress bar and tag card views, looked up once when the
 * holder is created so binding code can use them directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

public final class StickerViewHolder2 extends RecyclerView.ViewHolder {
    public final CardView tagCard;
    public final ImageView thumbView;
    public final ProgressBar progressBar;

    public StickerViewHolder2(View view) {
        super(view);

        thumbView = (ImageView) view.findViewById(R.id.stickerThumb);
        progressBar = (ProgressBar) this.itemView.findViewById(R.id.progressBar);
        tagCard = (CardView) view.findViewById(R.id.tagItem);
    }
}
