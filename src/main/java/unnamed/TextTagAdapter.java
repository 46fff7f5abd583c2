/*
 * Shows a list of tag strings in a RecyclerView, one TagViewHolder per string. viewStyle picks the
 * row layout when holders are created and whether the text is underlined when they are bound; each
 * bound row gets a click listener carrying its tag string.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class TextTagAdapter extends RecyclerView.Adapter {

    /** 0 = default layout, 1 = separate layout with underlined text. */
    public final int viewStyle;

    public final ArrayList items;
    public TagSelectListener listener;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder pVar, final int n) {

        if (pVar instanceof TagViewHolder) {
            final TagViewHolder jt = (TagViewHolder) pVar;
            final String str = (String) this.items.get(n);
            if (this.viewStyle == 1) {
                jt.tagText.setText((CharSequence) str);
                // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG; OR-ing it in keeps the view's
                // existing flags.
                jt.tagText.setPaintFlags(jt.tagText.getPaintFlags() | 8);
            } else {
                jt.tagText.setText((CharSequence) str);
            }
            // A fresh listener on every bind ties the click to this position's string, so a
            // recycled row never reports the tag it showed before.
            jt.itemView.setOnClickListener((View.OnClickListener) new ClickListener(26, this, str));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        View view;
        // Any style other than 0 uses the separate layout, while only style 1 adds the underline
        // in onBindViewHolder.
        if (this.viewStyle == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_stock_vid_view_text_tag, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_stock_vid_view_text_tag_saprate, viewGroup, false);
        }
        final TagViewHolder jt = new TagViewHolder(view);
        jt.tagText = (TextView) view.findViewById(R.id.tagTextView);
        return jt;
    }

    public TextTagAdapter(ArrayList al, int style) {
        this.items = al;
        this.viewStyle = style;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
