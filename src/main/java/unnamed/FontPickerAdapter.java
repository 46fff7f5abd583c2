/*
 * Binds a list of FontItem entries to font-name cards, draws each name in its own typeface, colors
 * the selected font and can add 20dp margins at the list ends. Besides the selection source, the
 * two kinds differ only in which typeface helper they call and in the code passed to
 * ClickDispatcher, 12 or 13. fonts, activity and selectedHolder must be set before binding,
 * because every bind reads them. A typeface is written back into its FontItem once loaded, so
 * later binds of that item reuse it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * Both kinds inflate the same card. Kind 0 uses AltFontHolder and AppLogger selection state; any
 * other kind uses the same holder and ErrorReporter.
 */
public final class FontPickerAdapter extends RecyclerView.Adapter {

    /**
     * Holds FontItem objects; getItemCount dereferences it, so it must be non-null before the
     * adapter is attached.
     */
    public ArrayList fonts;
    public Activity activity;
    /**
     * The enclosing row's holder; its adapter position is compared with the stored selected group
     * on every bind.
     */
    public RecyclerView.ViewHolder selectedHolder;
    public Object extra;

    /**
     * Fixed at construction: 0 selects the AppLogger path, and any other value selects the
     * ErrorReporter path.
     */
    public final int kind;
    public RecyclerView recyclerView;
    /**
     * When false, margins are left as the layout set them, which on recycled views may be margins
     * from an earlier bind.
     */
    public boolean showMargins;

    public FontPickerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        switch (kind) {
            case 0:
                return this.fonts.size();
            default:
                return this.fonts.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (kind) {
            case 0:
                // Both kinds inflate card_font_item and keep its txtFontName view in the holder.
                View view = RequestQueueHelper.inflate(viewGroup, R.layout.card_font_item, viewGroup, false);
                AltFontHolder altHolder = new AltFontHolder(view);
                altHolder.fontNameText = (TextView) view.findViewById(R.id.txtFontName);
                return altHolder;
            default:
                View view2 = RequestQueueHelper.inflate(viewGroup, R.layout.card_font_item, viewGroup, false);
                AltFontHolder fontHolder = new AltFontHolder(view2);
                fontHolder.fontNameText = (TextView) view2.findViewById(R.id.txtFontName);
                return fontHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (kind) {
            case 0:
                AltFontHolder altHolder = (AltFontHolder) viewHolder;
                ArrayList arrayList2 = this.fonts;
                FontItem mixedFontItem2 = (FontItem) arrayList2.get(i);
                // For kind 0, selectedHolder must be an FontCategoryViewHolder. A row is highlighted
                // only when this group is the selected group and i is the selected font. Every
                // other row gets the normal color reset, because views are recycled.
                int bindingAdapterPosition = ((FontCategoryViewHolder) this.selectedHolder).getBindingAdapterPosition();
                int selectedGroup = AppLogger.selectedHolderPosition;
                Activity activity2 = this.activity;
                // Example: if this list's group sits at position 2,
                // AppLogger.selectedHolderPosition is 2 and selectedFontPosition is 4, only row 4
                // gets editorSelectedFontColor.
                if (bindingAdapterPosition == selectedGroup) {
                    if (AppLogger.selectedFontPosition == i) {
                        altHolder.fontNameText.setTextColor(ColorCompat.getColor(activity2, R.color.editorSelectedFontColor));
                    } else {
                        altHolder.fontNameText.setTextColor(ColorCompat.getColor(activity2, R.color.editorTabTextColor));
                    }
                } else {
                    altHolder.fontNameText.setTextColor(ColorCompat.getColor(activity2, R.color.editorTabTextColor));
                }
                try {
                    // A typeface already on the item is reused. Otherwise one is built from the
                    // font URL and stored on the item, so the next bind skips loading from assets
                    // or file. Any error is printed, and the view keeps whatever typeface it had.
                    if (mixedFontItem2.getTypeface() != null) {
                        altHolder.fontNameText.setTypeface(mixedFontItem2.getTypeface());
                    } else {
                        Typeface typeface = createTypefaceForFont(activity2, mixedFontItem2.getFontUrl());
                        if (typeface != null) {
                            altHolder.fontNameText.setTypeface(typeface);
                            mixedFontItem2.setTypeface(typeface);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                altHolder.fontNameText.setText(mixedFontItem2.getFontName());
                // Margins are only set when showMargins is true.
                if (this.showMargins) {
                    // 20dp converted to pixels and rounded; at density 3.0 this is 60 px.
                    int applyDimension = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, activity2.getResources().getDisplayMetrics()));
                    View view2 = altHolder.fontNameText;
                    // A single-row list gets both margins, the first row gets only a top margin,
                    // and the last row gets only a bottom margin. Other rows, and rows whose text
                    // view is not VISIBLE (0), get zero margins, which also clears margins left on
                    // recycled views.
                    if (i == 0 && i == arrayList2.size() - 1 && view2.getVisibility() == 0) {
                        applyVerticalMargins(altHolder.fontNameText, applyDimension, applyDimension);
                    } else if (i == 0 && view2.getVisibility() == 0) {
                        applyVerticalMargins(altHolder.fontNameText, applyDimension, 0);
                    } else if (i == arrayList2.size() - 1 && view2.getVisibility() == 0) {
                        applyVerticalMargins(altHolder.fontNameText, 0, applyDimension);
                    } else {
                        applyVerticalMargins(altHolder.fontNameText, 0, 0);
                    }
                }
                // The click handler receives code 12, the item and the holder.
                altHolder.itemView.setOnClickListener(new ClickDispatcher(this, 12, mixedFontItem2, altHolder));
                return;
            default:
                AltFontHolder fontHolder = (AltFontHolder) viewHolder;
                ArrayList arrayList3 = this.fonts;
                FontItem mixedFontItem3 = (FontItem) arrayList3.get(i);
                // For other kinds, selectedHolder must be a FontCategoryViewHolder.
                int bindingAdapterPosition2 = ((FontCategoryViewHolder) this.selectedHolder).getBindingAdapterPosition();
                // Same highlight rule as kind 0, but the selection is read from ErrorReporter's
                // static fields.
                int selectedGroup2 = ErrorReporter.selectedHolderPosition;
                Activity activity3 = this.activity;
                if (bindingAdapterPosition2 == selectedGroup2) {
                    if (ErrorReporter.selectedFontPosition == i) {
                        fontHolder.fontNameText.setTextColor(ColorCompat.getColor(activity3, R.color.editorSelectedFontColor));
                    } else {
                        fontHolder.fontNameText.setTextColor(ColorCompat.getColor(activity3, R.color.editorTabTextColor));
                    }
                } else {
                    fontHolder.fontNameText.setTextColor(ColorCompat.getColor(activity3, R.color.editorTabTextColor));
                }
                try {
                    if (mixedFontItem3.getTypeface() != null) {
                        fontHolder.fontNameText.setTypeface(mixedFontItem3.getTypeface());
                    } else {
                        // Same caching as kind 0, through createTypefaceForPath.
                        Typeface typeface2 = createTypefaceForPath(activity3, mixedFontItem3.getFontUrl());
                        if (typeface2 != null) {
                            fontHolder.fontNameText.setTypeface(typeface2);
                            mixedFontItem3.setTypeface(typeface2);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                fontHolder.fontNameText.setText(mixedFontItem3.getFontName());
                if (this.showMargins) {
                    int applyDimension2 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, activity3.getResources().getDisplayMetrics()));
                    View view3 = fontHolder.fontNameText;
                    if (i == 0 && i == arrayList3.size() - 1 && view3.getVisibility() == 0) {
                        applyVerticalMarginsCopy(fontHolder.fontNameText, applyDimension2, applyDimension2);
                    } else if (i == 0 && view3.getVisibility() == 0) {
                        applyVerticalMarginsCopy(fontHolder.fontNameText, applyDimension2, 0);
                    } else if (i == arrayList3.size() - 1 && view3.getVisibility() == 0) {
                        applyVerticalMarginsCopy(fontHolder.fontNameText, 0, applyDimension2);
                    } else {
                        applyVerticalMarginsCopy(fontHolder.fontNameText, 0, 0);
                    }
                }
                // The click handler receives code 13 for this kind.
                fontHolder.itemView.setOnClickListener(new ClickDispatcher(this, 13, mixedFontItem3, fontHolder));
                return;
        }
    }

    public static Typeface createTypefaceForFont(Activity activity, String str) {
        try {
            if (str.startsWith("fonts/")) {
                return Typeface.createFromAsset(activity.getAssets(), str);
            }
            return Typeface.createFromFile(str.replace("file://", ""));
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Behaves the same as createTypefaceForFont and is used by the non-zero kind.
     */
    public static Typeface createTypefaceForPath(Activity activity, String str) {
        try {
            if (str.startsWith("fonts/")) {
                return Typeface.createFromAsset(activity.getAssets(), str);
            }
            return Typeface.createFromFile(str.replace("file://", ""));
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Only views whose layout params support margins are changed. Left and right margins are
     * forced to 0, and requestLayout makes the new values take effect.
     */
    public static void applyVerticalMargins(TextView view, int top, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, top, 0, bottom);
            view.requestLayout();
        }
    }

    /**
     * Same as applyVerticalMargins and used by the non-zero kind.
     */
    public static void applyVerticalMarginsCopy(TextView view, int top, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, top, 0, bottom);
            view.requestLayout();
        }
    }
}
