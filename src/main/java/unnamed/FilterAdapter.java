package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * The background filter strip of BackgroundFilterFragment. Entry 0 of filterList is null and
 * stands for "no filter"; every other entry is a FilterItem whose name is matched against
 * selectedFilterName, while the row shows filterDisplayNames of the same index (shifted by the
 * leading null). A tap on a filter row goes through ClickDispatcher case 6 (clickHandler gets the
 * name, a second tap on the selected one asks selectCallback for the intensity control); a tap on
 * the "no filter" row clears the filter through clickHandler.onItemChecked.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition;
    public String selectedFilterName;
    public ArrayList filterList;
    public Context context;
    public ImageLoader2 imageLoader;
    public String[] filterDisplayNames;
    public MultiRoleHandler clickHandler;
    public TaggedCallback selectCallback;
    public RecyclerView recyclerView;

    @Override
    public int getItemCount() {
        return filterList == null ? 0 : filterList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatternSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.editor2_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PatternSelectViewHolder holder = (PatternSelectViewHolder) viewHolder;
        FilterItem item = (FilterItem) filterList.get(position);
        boolean selected;
        if (item == null) {
            holder.image.setImageDrawable(null);
            holder.nameText.setText("");
            selected = selectedFilterName == null || selectedFilterName.isEmpty();
            holder.itemView.setOnClickListener(v -> {
                selectedFilterName = "";
                selectedPosition = holder.getBindingAdapterPosition();
                if (clickHandler != null) {
                    clickHandler.onItemChecked(holder.getBindingAdapterPosition(), Boolean.TRUE);
                }
                notifyDataSetChanged();
            });
        } else {
            if (imageLoader != null) {
                imageLoader.loadImage(holder.image, "android.resource://" + context.getPackageName() + "/" + item.getImgId(), null);
            } else {
                holder.image.setImageResource(item.getImgId());
            }
            int nameIndex = position - 1;
            holder.nameText.setText(filterDisplayNames != null && nameIndex < filterDisplayNames.length ? filterDisplayNames[nameIndex] : item.getFilterName());
            selected = item.getFilterName() != null && item.getFilterName().equals(selectedFilterName);
            holder.itemView.setOnClickListener(new ClickDispatcher(this, 6, holder, item.getFilterName()));
        }
        if (selected) {
            selectedPosition = position;
            holder.frame.setBackgroundResource(R.drawable.select_bkg_pattern_border);
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.frame.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.check.setVisibility(View.GONE);
        }
    }
}
