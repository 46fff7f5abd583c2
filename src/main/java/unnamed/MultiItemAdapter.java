/*
 * Drives a RecyclerView in one of four modes, and each constructor fixes the mode through
 * adapterType: category tabs with a search tile, two font lists that differ only in the click code
 * they pass on, and a grid of colour swatches. items holds the rows. context and owner hold
 * different objects per mode: the gradient drawables, the Activity used to resolve colours, a
 * NativeTarget, a fragment or the attached RecyclerView. onCreateViewHolder builds the holder type
 * that onBindViewHolder later casts to. Binding marks the row at selectedPosition and hands the
 * adapter and holder to a click listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.Category;
import com.core.pojo.FontObj;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class MultiItemAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    /**
     * Holds the gradient Drawable list in category mode, the Activity in font modes and a
     * NativeTarget in colour mode; onBindViewHolder casts it to match, so its type must follow the
     * mode.
     */
    public Object context;
    /**
     * Holds the fragment in font modes and the RecyclerView in colour mode once it is attached;
     * the category constructors leave it null.
     */
    public Object owner;
    /**
     * The row drawn as selected. The font and colour constructors set -1, meaning none, while the
     * category constructors leave the default 0, so the first tab starts highlighted.
     */
    public int selectedPosition;

    // 0: categories, 1 and 2: fonts, 3: gradient colours
    public final int adapterType;

    /**
     * Category mode with no rows: items stays null, so it must be assigned before the list asks
     * for a count.
     */
    public MultiItemAdapter() {
        this.adapterType = 0;
    }

    // Category mode over the given categories and their gradient drawables.
    public MultiItemAdapter(ArrayList categories, ArrayList drawables) {
        // Goes through the no-argument constructor, which is what fixes adapterType at 0 for this
        // mode.
        this();
        this.items = categories;
        this.context = drawables;
    }

    @Override
    public int getItemViewType(int position) {
        // Only category mode has two view types: a Category whose catalog id is -1 becomes the
        // search tile (1), and every other category becomes a normal tab (0); the other modes use
        // the default type.
        if (adapterType == 0) {
            if (((Category) this.items.get(position)).getCatalogId() == -1) {
                return 1;
            }
        } else {
            return super.getItemViewType(position);
        }

        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Colour mode stores the RecyclerView in owner; the other modes only run the default hook.
        switch (adapterType) {
            case 3:
                this.owner = recyclerView;
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
        }
   }

    @Override
    public final int getItemCount() {
        // All four branches return the same size, so items must be non-null in every mode.
        switch (adapterType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object activity;
        switch (adapterType) {
            case 0:
                if (holder instanceof CategoryViewHolder) {
                    CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                    Category category;
                    try {
                        category = (Category) this.items.get(position);
                        categoryHolder.title.setText(category.getName());
                        category.getName();
                        category.getGradient_id();
                        // The Category's gradient id is an index into the drawable list kept in
                        // context, so an id outside that list throws and lands in the catch.
                        categoryHolder.title.setBackground((Drawable) ((ArrayList) this.context).get(category.getGradient_id()));
                    } catch (Exception e) {
                        // A row that fails here returns before its strip and click listener are
                        // set, so it keeps whatever a recycled holder last had.
                        AppUtils.logException(e);
                        return;
                    }
                    try {
                        // INVISIBLE rather than GONE keeps the strip's space in the layout.
                        if (this.selectedPosition == position) {
                            categoryHolder.strip.setVisibility(View.VISIBLE);
                        } else {
                            categoryHolder.strip.setVisibility(View.INVISIBLE);
                        }
                        // The listener gets the adapter, the holder and the bound Category, with 2
                        // as its action code.
                        categoryHolder.itemView.setOnClickListener(new ClickDispatcher(this, 2, categoryHolder, category));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                } else if (holder instanceof SearchViewHolder) {
                    SearchViewHolder searchHolder;
                    searchHolder = (SearchViewHolder) holder;
                    // The search tile binds no data, only a click listener with action code 6.
                    searchHolder.itemView.setOnClickListener(new ClickListener(6, this, searchHolder));
                }
                break;
            case 1:
                FontViewHolder fontHolder = (FontViewHolder) holder;
                try {
                    FontObj font = (FontObj) this.items.get(position);
                    fontHolder.previewText.setText(font.getFontName());
                    fontHolder.previewText.setTypeface(font.getTypeface());
                    // context must be the Activity here; it resolves the accent colour for the
                    // selected font and the primary text colour for every other row.
                    activity = this.context;
                    if (this.selectedPosition == position) {
                        fontHolder.previewText.setTextColor(ColorCompat.getColor((Context) activity, R.color.colorAccent));
                    } else {
                        fontHolder.previewText.setTextColor(ColorCompat.getColor((Context) activity, R.color.color_app_font_primary));
                    }
                    fontHolder.itemView.setOnClickListener(new CreateClickListener(this, fontHolder, 11));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                FontViewHolder secondFontHolder = (FontViewHolder) holder;
                try {
                    FontObj secondFont = (FontObj) this.items.get(position);
                    secondFontHolder.previewText.setText(secondFont.getFontName());
                    secondFontHolder.previewText.setTypeface(secondFont.getTypeface());
                    activity = this.context;
                    if (this.selectedPosition == position) {
                        secondFontHolder.previewText.setTextColor(ColorCompat.getColor((Context) activity, R.color.colorAccent));
                    } else {
                        secondFontHolder.previewText.setTextColor(ColorCompat.getColor((Context) activity, R.color.color_app_font_primary));
                    }
                    // Same binding as mode 1; the action code 14 instead of 11 is the only
                    // difference.
                    secondFontHolder.itemView.setOnClickListener(new CreateClickListener(this, secondFontHolder, 14));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                ImageViewHolder colorHolder = (ImageViewHolder) holder;
                // Rows are colour strings such as "#FF0000". Color.parseColor throws
                // IllegalArgumentException on one it cannot read, and nothing here catches it.
                int color = Color.parseColor((String) this.items.get(position));
                colorHolder.image.setBackgroundColor(color);
                // The selected swatch gets the selection border and a visible overlay image; every
                // other swatch gets the transparent border and its overlay is removed from layout
                // with GONE.
                if (selectedPosition == position) {
                    colorHolder.card.setBackgroundResource(R.drawable.ob_color_picker_select_border);
                    colorHolder.overlay.setVisibility(View.VISIBLE);
                } else {
                    colorHolder.card.setBackgroundResource(R.drawable.ob_color_picker_selectborder_transperant);
                    colorHolder.overlay.setVisibility(View.GONE);
                }

                // Colour taps go out with action code 20.
                colorHolder.itemView.setOnClickListener(new ClickListener(20, this, colorHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object created;
        View view;
        switch (adapterType) {
            case 0:
                // viewType comes from getItemViewType: 0 builds a tab with its title and strip,
                // and any other value builds the search card.
                if (viewType == 0) {
                    view = RequestQueueHelper.inflateLayout(parent, R.layout.card_home_video_category_list, parent, false);
                    CategoryViewHolder categoryHolder = new CategoryViewHolder(view);
                    categoryHolder.title = (TextView)view.findViewById(R.id.txtCategoryName);
                    categoryHolder.strip = (View)view.findViewById(R.id.imgBottomStrip);
                    created = categoryHolder;
                } else {
                    created = new SearchViewHolder(RequestQueueHelper.inflateLayout(parent, R.layout.card_search, parent, false));
                }

                return (RecyclerView.ViewHolder)created;
            case 1:
                view = RequestQueueHelper.inflateLayout(parent, R.layout.text_card_font, parent, false);
                FontViewHolder fontHolder = new FontViewHolder(view);
                fontHolder.previewText = (TextView)view.findViewById(R.id.previewText);
                return fontHolder;
            case 2:
                view = RequestQueueHelper.inflateLayout(parent, R.layout.text_card_font, parent, false);
                FontViewHolder secondFontHolder = new FontViewHolder(view);
                secondFontHolder.previewText = (TextView)view.findViewById(R.id.previewText);
                return secondFontHolder;
            default:
                // Inflated with a null root, so LayoutInflater ignores the layout_ attributes on
                // the card's root view.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_color_picker_coll_card_gradient, null);
                ImageViewHolder colorHolder = new ImageViewHolder(view);
                colorHolder.image = (ImageView)view.findViewById(R.id.layGradient);
                colorHolder.card = (CardView)view.findViewById(R.id.laySelectGradient);
                colorHolder.overlay = (ImageView)view.findViewById(R.id.imgSelectRight);
                ImageView proLabel = (ImageView)view.findViewById(R.id.proLabel);
                return colorHolder;
        }
    }

    /**
     * Colour mode copies the colours into a fresh list, so later changes to the caller's list do
     * not reach the adapter; null or empty input leaves no rows.
     */
    public MultiItemAdapter(NativeTarget target, ArrayList colors) {
        this.adapterType = 3;
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.context = target;
        if (colors != null && colors.size() > 0) {
            this.items.addAll(colors);
        }

    }

    /**
     * In font mode 1, items ends up as the caller's fonts list itself, replacing the empty list
     * made just before. Later changes to that list show on the next refresh, and fonts must not be
     * null because getItemCount calls size() on it.
     */
    public MultiItemAdapter(androidx.fragment.app.Fragment controller, Activity activity, ArrayList fonts) {
        this.adapterType = 1;
        this.owner = controller;
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.context = activity;
        this.items = fonts;
        if (this.context != null) {
            ((Context)activity).getAssets();
        }

    }

    /**
     * Font mode 2 is built the same way as mode 1 but is owned by a FontListFragment3; the
     * shared-list and non-null rules are the same.
     */
    public MultiItemAdapter(FontListFragment3 fragment, Activity activity, ArrayList fonts) {
        this.adapterType = 2;
        this.owner = fragment;
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.context = activity;
        this.items = fonts;
        if (this.context != null) {
            ((Context)activity).getAssets();
        }

    }
}
