package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the language list; LanguageAdapter assigns the views after inflating it. */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkImage;
    public RelativeLayout mainLayout;
    public TextView englishNameText;
    public TextView nativeNameText;

    public LanguageViewHolder(View itemView) {
        super(itemView);
    }
}
