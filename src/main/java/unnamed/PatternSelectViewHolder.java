package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

/**
 * One row of the background filter strip (FilterAdapter): the preview image inside a frame that
 * shows the selection border, the check mark of the selected row and the filter name.
 */
public final class PatternSelectViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout frame;
    public final ImageView image;
    public final ImageView check;
    public final TextView nameText;

    public PatternSelectViewHolder(View view) {
        super(view);
        this.frame = (RelativeLayout) view.findViewById(R.id.layFilterFrame);
        this.image = (ImageView) view.findViewById(R.id.imgFilter);
        this.check = (ImageView) view.findViewById(R.id.imgFilterCheck);
        this.nameText = (TextView) view.findViewById(R.id.txtFilterName);
    }
}
