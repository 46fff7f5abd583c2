package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One font of a family's nested list: its name drawn in its own typeface. */
public final class AltFontHolder extends RecyclerView.ViewHolder {
    public TextView fontNameText;

    public AltFontHolder(View view) {
        super(view);
    }
}
