/*
 * Shows font categories as cards, each holding a nested RecyclerView whose FontPickerAdapter lists
 * that category's fonts. The kind field picks both the callback handed to each nested adapter and
 * the static selection store that decides where each nested list scrolls after binding. The caller
 * sets the matching public listener field after construction and before cards are bound. Screen
 * orientation is read once when the adapter is built and decides whether the nested lists run
 * vertically or horizontally.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * Lists font categories. A null entry in items becomes the "get more" card (view type 1). Any
 * other entry is treated as a FontCatalog when bound. Built by FontListFragment (image editor:
 * picks go to selectionListener, selection kept in AppLogger) or by FontListFragment2 (video text
 * editor: picks go to listener, a TextFontEditor, selection kept in ErrorReporter).
 */
public final class FontListAdapter extends RecyclerView.Adapter {
    /**
     * True when the activity's configuration orientation is 1 (portrait), read once in the
     * constructor. A rotation is only seen by a new adapter instance.
     */
    public boolean isPortrait = true;
    public final Activity activity;
    public final ArrayList items;
    public final BaseFragment owner;
    public final RecyclerView recyclerView;
    /**
     * Used only when kind is 0. It is not set by any constructor, so it must be assigned before
     * binding or the nested adapters get null.
     */
    public BackgroundEditorListener selectionListener;
    /**
     * Used only when kind is 1, and likewise assigned by the caller after construction.
     */
    public EditorCallback listener;
    /** 0 for the image editor's FontListFragment, 1 for the video editor's FontListFragment2. */
    public final int kind;

    public FontListAdapter(FontListFragment2 fontListFragment, Activity activity, ArrayList arrayList, RecyclerView recyclerView) {
        this((BaseFragment) fontListFragment, 1, activity, arrayList, recyclerView);
    }

    public FontListAdapter(FontListFragment fontListFragment, Activity activity, ArrayList arrayList, RecyclerView recyclerView) {
        this((BaseFragment) fontListFragment, 0, activity, arrayList, recyclerView);
    }

    private FontListAdapter(BaseFragment fontListFragment, int kind, Activity activity, ArrayList arrayList, RecyclerView recyclerView) {
        this.owner = fontListFragment;
        this.kind = kind;
        this.isPortrait = true;
        this.activity = activity;
        this.items = arrayList;
        this.recyclerView = recyclerView;
        this.isPortrait = activity.getResources().getConfiguration().orientation == 1;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // A null list reports no items, so getItemViewType, which would fail on a null list, is
        // never reached.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // A null entry is shown as the "get more" card
        return this.items.get(i) == null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Type 0 holders are category cards, and all others are the "get more" card.
        boolean isCategory = holder instanceof FontCategoryViewHolder;
        if (isCategory) {
            try {
                FontCategoryViewHolder categoryHolder = (FontCategoryViewHolder) holder;
                FontCatalog fontCatalog = (FontCatalog) this.items.get(i);
                if (this.isPortrait) {
                    // Orientation 1 lays the fonts out vertically and 0 horizontally. The last
                    // argument false keeps the normal, non-reversed order.
                    categoryHolder.fontRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
                } else {
                    categoryHolder.fontRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
                }
                Activity activity = this.activity;
                ArrayList arrayList = fontCatalog.getFontList();
                RecyclerView recyclerView = this.recyclerView;
                // A fresh nested adapter is built on every bind, so a recycled card never keeps
                // the previous category's fonts.
                FontPickerAdapter fontPickerAdapter = new FontPickerAdapter(kind);
                fontPickerAdapter.showMargins = true;
                fontPickerAdapter.activity = activity;
                fontPickerAdapter.fonts = arrayList;
                fontPickerAdapter.recyclerView = recyclerView;
                fontPickerAdapter.selectedHolder = categoryHolder;
                activity.getAssets();
                // The true set a few lines above is overwritten here by the current orientation
                // check.
                fontPickerAdapter.showMargins = activity.getResources().getConfiguration().orientation == 1;
                BackgroundEditorListener backgroundEditorListener = this.selectionListener;
                fontPickerAdapter.extra = kind == 0 ? backgroundEditorListener : this.listener;
                categoryHolder.fontRecyclerView.setAdapter(fontPickerAdapter);
                // The selection lives in static fields, so it survives rebinds. A font position of
                // -1 means nothing is selected and no scroll happens.
                int selectedFont = kind == 0 ? AppLogger.selectedFontPosition : ErrorReporter.selectedFontPosition;
                int selectedGroup = kind == 0 ? AppLogger.selectedHolderPosition : ErrorReporter.selectedHolderPosition;
                if (selectedFont != -1) {
                    // Scroll to the selected font only inside the selected category
                    if (selectedGroup == categoryHolder.getBindingAdapterPosition()) {
                        categoryHolder.fontRecyclerView.smoothScrollToPosition(selectedFont);
                    } else {
                        categoryHolder.fontRecyclerView.smoothScrollToPosition(0);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (holder instanceof GetMoreViewHolder) {
            ((GetMoreViewHolder) holder).btnGetMore.setOnClickListener(new CreateClickListener(this, 12));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates a category card and wires its inner list. Any other type inflates
        // the "get more" card.
        if (i == 0) {
            FontCategoryViewHolder categoryHolder = new FontCategoryViewHolder(RequestQueueHelper.inflate(viewGroup, R.layout.card_font_vertical_font_list, viewGroup, false));
            categoryHolder.fontRecyclerView = (RecyclerView) categoryHolder.itemView.findViewById(R.id.listAllFont);
            return categoryHolder;
        }
        GetMoreViewHolder moreHolder = new GetMoreViewHolder(RequestQueueHelper.inflate(viewGroup, R.layout.card_font_more, viewGroup, false));
        moreHolder.btnGetMore = (TextView) moreHolder.itemView.findViewById(R.id.btnGetMore);
        return moreHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
