/*
 * Routes clicks from many list screens through one View.OnClickListener type. Callers pass an
 * owner object, a numeric case and two case-specific objects, and onClick casts them back
 * according to that case before calling the owner's listener. Most branches first check that the
 * row still has an adapter position, then pass the position and row data on. Some branches also
 * update selection state held in the adapter, in view holders or in static fields, and then redraw
 * the list. Others open a stock author's profile page, retry a billing step or toggle a language
 * row.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.BgImage;
import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.core.pojo.LanguageList;
import com.core.pojo.TagList;
import com.onestory.storymaker.R;

// Shared click listener; clickType selects which adapter's handler runs.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick and decides what the other three fields must be cast to; any
     * value that matches no case falls through to the language-row branch.
     */
    public final int clickType;
    /**
     * The object whose state or listener the branch uses: an adapter in most cases, a fragment in
     * case 20 and a purchase sheet in case 22.
     */
    public final Object owner;
    /**
     * Usually the row's view holder, but a FontItem in cases 12 and 13, a StockItem in case 20, a
     * BillingOperation in case 22 and a LanguageList in the default branch.
     */
    public final Object holder;
    /**
     * Row data in most cases, but the row's view holder in cases 12, 13 and the default branch, a
     * dialog array in case 20 and a FlowSource in case 22.
     */
    public final Object item;

    /**
     * Stores the four values as given; no type is checked here, so a mismatched argument shows up
     * only as a ClassCastException when the row is clicked.
     */
    public ClickDispatcher(Object owner, int clickType, Object holder, Object item) {
        this.clickType = clickType;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Cases 4, 5 and 8 run the same code; they and cases 23 and 24 pass the position on
        // without checking it for NO_POSITION.
        switch (clickType) {
            case 0: {
                BgVideoAdapter adapter = (BgVideoAdapter) owner;
                if (adapter.listener != null) {
                    BgVideoViewHolder holder = (BgVideoViewHolder) this.holder;
                    // NO_POSITION means the row was removed or the list is being recalculated, so
                    // the click is dropped instead of indexing images with -1.
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        BgImage img = (BgImage) item;
                        // Only images whose content type equals 2 are passed on, and the null test
                        // comes first so unboxing the Integer cannot throw. The image sent to the
                        // listener is read again from adapter.images at the current position
                        // rather than taken from item.
                        if (img.getContentType() != null && img.getContentType() == 2) {
                            int imgId = ((BgImage) adapter.images.get(holder.getBindingAdapterPosition())).getImgId();
                            Object bgImg = adapter.images.get(holder.getBindingAdapterPosition());
                            adapter.listener.onItemClick(imgId, bgImg);
                        }
                    }
                }
                break;
            }
            case 2: {
                MultiItemAdapter adapter = (MultiItemAdapter) owner;
                // Saved before selectedPosition is overwritten so that the old row can be redrawn
                // without its marker.
                int previousPosition = adapter.selectedPosition;
                CategoryViewHolder holder = (CategoryViewHolder) this.holder;
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    Category category = (Category) this.item;
                    // Clicking the row that is already selected, or a category with no catalog id,
                    // does nothing. For example, if row 3 is selected and row 5 is clicked,
                    // selectedPosition becomes 5, row 3 is rebound and row 5 shows its strip at
                    // once.
                    if (category.getCatalogId() != null && holder.getBindingAdapterPosition() != adapter.selectedPosition) {
                        adapter.selectedPosition = holder.getBindingAdapterPosition();
                        // Skipped on the first selection, when there is no earlier row to redraw.
                        if (previousPosition != RecyclerView.NO_POSITION) {
                            adapter.notifyItemChanged(previousPosition);
                        }
                        category.getName();
                        category.getCatalogId();
                        holder.strip.setVisibility(View.VISIBLE);
                        // The owner stored in the adapter is cast to FooterHolder; when it is
                        // null, the selection still changes on screen but no listener is told.
                        FooterHolder listener = (FooterHolder) adapter.owner;
                        if (listener != null) {
                            listener.onItemClick(holder.getBindingAdapterPosition(),
                                    adapter.items.get(holder.getBindingAdapterPosition()));
                        }
                    }
                }
                break;
            }
            case 4: {
                SampleCardAdapter adapter = (SampleCardAdapter) owner;
                if (adapter.itemClickHandler != null) {
                    adapter.itemClickHandler.onItemClick(((CardViewHolder) holder).getBindingAdapterPosition(),
                            (JsonListObj) item);
                }
                break;
            }
            case 5: {
                SampleCardAdapter adapter = (SampleCardAdapter) owner;
                if (adapter.itemClickHandler != null) {
                    adapter.itemClickHandler.onItemClick(((CardViewHolder) holder).getBindingAdapterPosition(),
                            (JsonListObj) item);
                }
                break;
            }
            case 6: {
                FilterAdapter adapter = (FilterAdapter) owner;
                if (adapter.clickHandler == null) break;
                PatternSelectViewHolder holder = (PatternSelectViewHolder) this.holder;
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) break;
                // Reset previous selection
                PatternSelectViewHolder prevHolder = (PatternSelectViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition);
                // The holder for the previously selected position is null when that row is off
                // screen; its look is then left to the full rebind below.
                if (prevHolder != null) {
                    if (prevHolder.frame != null) {
                        prevHolder.frame.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
                    }
                    if (prevHolder.check != null) {
                        prevHolder.check.setVisibility(View.GONE);
                    }
                }
                // Set new selection
                holder.frame.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder.check.setVisibility(View.VISIBLE);
                // Check if the same value is selected again
                String currentUrl = adapter.selectedFilterName;
                String newUrl = (String) item;
                // Clicking the filter that is already selected only asks selectCallback to refresh
                // its progress UI, while a different filter goes to clickHandler. A null current
                // name always counts as a new choice.
                if (currentUrl != null && currentUrl.equals(newUrl)) {
                    if (adapter.selectCallback != null) {
                        adapter.selectCallback.updateProgressUi();
                    }
                } else {
                    if (adapter.clickHandler != null) {
                        adapter.clickHandler.onItemClick(holder.getBindingAdapterPosition(), newUrl);
                    }
                }
                // The name and position are recorded after the callbacks, so those callbacks still
                // see the previous selection in the adapter.
                adapter.selectedFilterName = newUrl;
                adapter.selectedPosition = holder.getBindingAdapterPosition();
                // Rebinds every row, so rows whose holders could not be reached above also show
                // the new selection.
                adapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                SampleCardAdapter adapter = (SampleCardAdapter) owner;
                if (adapter.itemClickHandler != null) {
                    adapter.itemClickHandler.onItemClick(((CardViewHolder) holder).getBindingAdapterPosition(),
                            (JsonListObj) item);
                }
                break;
            }
            case 9: {
                MyDesignAdapter adapter = (MyDesignAdapter) owner;
                if (adapter.helper != null) {
                    ImageItemViewHolder holder = (ImageItemViewHolder) this.holder;
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapter.helper.onItemClick(holder.getBindingAdapterPosition(), (JsonListObj) item);
                    }
                }
                break;
            }
            case 10: {
                MyDesignAdapter adapter = (MyDesignAdapter) owner;
                if (adapter.helper != null) {
                    PreviewViewHolder holder = (PreviewViewHolder) this.holder;
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapter.helper.onItemClick(holder.getBindingAdapterPosition(), (JsonListObj) item);
                    }
                }
                break;
            }
            case 12: {
                // In this case the constructor's holder argument carries the FontItem and item
                // carries the row's view holder.
                FontItem item = (FontItem) holder;
                AltFontHolder altHolder = (AltFontHolder) this.item;
                try {
                    Typeface typeface = item.getTypeface();
                    FontPickerAdapter adapter = (FontPickerAdapter) owner;
                    // Uses the FontItem's own typeface when it has one; otherwise one is built
                    // from the font URL using the adapter's activity.
                    Typeface fontToSet = typeface != null ? item.getTypeface() :
                            FontPickerAdapter.createTypefaceForFont(adapter.activity, item.getFontUrl());
                    // Nothing is applied when no typeface could be made, the adapter has no host
                    // in extra, or the row has lost its position.
                    if (fontToSet != null && (BackgroundEditorListener) adapter.extra != null &&
                            altHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        item.getFontFile();
                        item.getFontFile();
                        ((BackgroundEditorListener) adapter.extra).applyFont(altHolder.getBindingAdapterPosition(),
                                ((FontItem) adapter.fonts.get(altHolder.getBindingAdapterPosition())).getFontUrl(), fontToSet);
                        // Once the host has applied the font, the row's name turns
                        // accent-coloured, and the chosen category row, font row and font URL are
                        // written to static fields that live outside this adapter.
                        altHolder.fontNameText.setTextColor(ColorCompat.getColor(adapter.activity, R.color.colorAccent));
                        AppLogger.selectedHolderPosition = ((FontCategoryViewHolder) adapter.selectedHolder).getBindingAdapterPosition();
                        AppLogger.selectedFontPosition = altHolder.getBindingAdapterPosition();
                        FontListFragment.selectedFontName = ((FontItem) adapter.fonts.get(altHolder.getBindingAdapterPosition())).getFontUrl();
                        // Skipped when no RecyclerView, or no adapter on it, is stored yet.
                        if (adapter.recyclerView != null && adapter.recyclerView.getAdapter() != null) {
                            adapter.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including a failed cast or a typeface that cannot be created,
                    // is printed, and the click otherwise has no effect.
                    e.printStackTrace();
                }
                break;
            }
            case 13: {
                // Follows the same flow as case 12, but the typeface comes from the path helper,
                // the font goes to a TextFontEditor's sticker, and the selection is stored in
                // ErrorReporter and FontListFragment2.
                FontItem item = (FontItem) holder;
                AltFontHolder fontHolder = (AltFontHolder) this.item;
                try {
                    Typeface typeface = item.getTypeface();
                    FontPickerAdapter adapter = (FontPickerAdapter) owner;
                    Typeface fontToSet = typeface != null ? item.getTypeface() :
                            FontPickerAdapter.createTypefaceForPath(adapter.activity, item.getFontUrl());
                    if (fontToSet != null && (TextFontEditor) adapter.extra != null &&
                            fontHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        item.getFontFile();
                        item.getFontFile();
                        TextFontEditor host = (TextFontEditor) adapter.extra;
                        int position = fontHolder.getBindingAdapterPosition();
                        String fontUrl = ((FontItem) adapter.fonts.get(fontHolder.getBindingAdapterPosition())).getFontUrl();
                        host.setStickerFont(position, fontUrl, fontToSet);
                        fontHolder.fontNameText.setTextColor(ColorCompat.getColor(adapter.activity, R.color.colorAccent));
                        ErrorReporter.selectedHolderPosition = ((FontCategoryViewHolder) adapter.selectedHolder).getBindingAdapterPosition();
                        ErrorReporter.selectedFontPosition = fontHolder.getBindingAdapterPosition();
                        FontListFragment2.currentFontUrl = ((FontItem) adapter.fonts.get(fontHolder.getBindingAdapterPosition())).getFontUrl();
                        if (adapter.recyclerView != null && adapter.recyclerView.getAdapter() != null) {
                            adapter.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case 17: {
                SearchHistoryAdapter adapter = (SearchHistoryAdapter) owner;
                if (adapter.listener != null) {
                    SearchHistoryViewHolder holder = (SearchHistoryViewHolder) this.holder;
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        String tagVal = (String) item;
                        // An empty tag is not passed on.
                        if (!tagVal.isEmpty()) {
                            adapter.listener.onTagItemClick(holder.getBindingAdapterPosition(), tagVal);
                        }
                    }
                }
                break;
            }
            case 25: {
                // Tag row of TagListAdapter: the tag name goes to the adapter's search controller.
                TagListAdapter adapter = (TagListAdapter) owner;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                String tagVal = (String) item;
                // Each condition must hold, so a row without a position or a null or empty tag is
                // dropped.
                if (adapter.searchController != null && position != RecyclerView.NO_POSITION
                        && tagVal != null && !tagVal.isEmpty()) {
                    adapter.searchController.onTagItemClick(position, tagVal);
                }
                break;
            }
            case 20: {
                // The StockItem's user name and user id are joined with a hyphen to form the
                // author's profile address on the stock photo site, which is opened by whatever
                // app handles ACTION_VIEW.
                StockItem user = (StockItem) this.holder;
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://pixabay.com/users/" + user.getUser() + "-" + user.getUserId()));
                ((ContentFragment) owner).startActivity(intent);
                // Only the first slot of the array is read; it may be null, and a dialog that is
                // not showing is left alone.
                android.app.Dialog[] dialogs = (android.app.Dialog[]) item;
                if (dialogs[0] != null && dialogs[0].isShowing()) {
                    dialogs[0].dismiss();
                }
                break;
            }
            case 22: {
                // Becomes true when the billing client is missing or in state 0, or when it is in
                // state 3, in which case a reconnect is started first.
                boolean isServiceDisconnected = false;
                BillingManager manager = BillingManager.getInstance();
                BillingClient client = manager.billingClient;
                if (client == null || client.getConnectionState() == 0) {
                    isServiceDisconnected = true;
                } else {
                    BillingClient client2 = manager.billingClient;
                    int state = client2 != null ? client2.getConnectionState() : -1;
                    if (state == 3) {
                        manager.reconnect();
                        isServiceDisconnected = true;
                    }
                }
                if (isServiceDisconnected) {
                    // Whenever the service was found disconnected, the manager's retry delay is
                    // reset to one second.
                    manager.retryDelayMillis = 1000L;
                }
                // Any snackbar the sheet is showing is dismissed before the retry starts.
                PremiumPurchaseSheet sheet = (PremiumPurchaseSheet) owner;
                if (sheet.snackbar != null) {
                    sheet.snackbar.dismiss();
                }
                // Any other BillingOperation does nothing.
                BillingOperation operation = (BillingOperation) this.holder;
                FlowSource source = (FlowSource) item;
                // The failed operation is retried: the two queries through BillingManager, the two
                // purchase flows through the sheet.
                switch (operation) {
                    case QUERY_INVENTORY:
                        BillingManager.getInstance().startPurchase(true, source);
                        break;
                    case QUERY_PURCHASE:
                        BillingManager.getInstance().startSubscription(true, source);
                        break;
                    case PURCHASE_FLOW_IN_APP:
                        sheet.startInAppPurchase();
                        break;
                    case PURCHASE_FLOW_SUBS:
                        sheet.startSubsPurchase(sheet.getSelectedPlanId());
                        break;
                    default:
                        break;
                }
                break;
            }
            case 23: {
                // The tag's name, not the TagList object, is passed to the listener.
                TagAdapter adapter = (TagAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(((TagViewHolder) holder).getBindingAdapterPosition(),
                            ((TagList) item).getTagName());
                }
                break;
            }
            case 24: {
                StoryAdapter adapter = (StoryAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(((CardViewHolder2) holder).getBindingAdapterPosition(),
                            (JsonListObj) item);
                }
                break;
            }
            default: {
                // Any unmatched clickType lands here: holder carries the LanguageList and item
                // carries the row's LanguageViewHolder.
                LanguageList langItem = (LanguageList) holder;
                // Rows whose code is "en" in any letter case never toggle, while a null code does
                // toggle. For example, "EN" lowercases to "en", so the click is ignored.
                if (langItem.getLanguageCode() == null ||
                        !langItem.getLanguageCode().toLowerCase().equals("en")) {
                    // Toggles the row: the background, check mark and both name colours switch to
                    // the adapter's other style, then the flag flips, so each click reverses the
                    // one before.
                    if (langItem.isSelected()) {
                        LanguageAdapter adapter = (LanguageAdapter) owner;
                        LanguageViewHolder lvh = (LanguageViewHolder) item;
                        lvh.mainLayout.setBackground(adapter.unselectedBackground);
                        lvh.checkImage.setVisibility(View.INVISIBLE);
                        lvh.englishNameText.setTextColor(adapter.unselectedTextColor);
                        lvh.nativeNameText.setTextColor(adapter.unselectedTextColor);
                        langItem.setSelected(false);
                    } else {
                        LanguageAdapter adapter = (LanguageAdapter) owner;
                        LanguageViewHolder lvh = (LanguageViewHolder) item;
                        lvh.mainLayout.setBackground(adapter.selectedBackground);
                        lvh.checkImage.setVisibility(View.VISIBLE);
                        lvh.englishNameText.setTextColor(adapter.selectedTextColor);
                        lvh.nativeNameText.setTextColor(adapter.selectedTextColor);
                        langItem.setSelected(true);
                    }
                }
                break;
            }
        }
    }
}
