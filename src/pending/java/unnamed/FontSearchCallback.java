/*
 * Receives font-list results for a FontListFragment and rebuilds its filteredFonts from allFonts
 * and the current searchQuery, then refreshes the adapter and switches between the list and the
 * empty view. Matching is a case-insensitive substring test; a query with spaces matches any of
 * its words, and fonts containing the whole query are placed first. onDataLoaded handles a single
 * picked font, either applying it directly or going through the host activity's interstitial ad
 * first.
 */
package unnamed;

import android.view.View;

import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.ArrayList;

/**
 * Font list callback: filters loaded fonts by the search query and handles a downloaded font.
 */
public final class FontSearchCallback implements FontLoadCallback {

    public final FontListFragment fragment;

    public FontSearchCallback(final FontListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListLoaded(ArrayList arrayList) {
        // Loaded fonts are appended, so allFonts grows across calls; nothing here clears it.
        if (!arrayList.isEmpty()) {
            this.fragment.allFonts.addAll(arrayList);
        }

        // Without a filtered list there is nothing to rebuild, so new fonts stay only in allFonts
        // and the views are left as they are.
        if (this.fragment.filteredFonts == null) {
            return;
        }
        this.fragment.filteredFonts.clear();
        ArrayList arrayList2 = new ArrayList();
        if (this.fragment.searchQuery == null || this.fragment.searchQuery.equals("")) {
            this.fragment.filteredFonts.addAll(this.fragment.allFonts);
            if (this.fragment.fontAdapter != null) {
                this.fragment.fontAdapter.notifyDataSetChanged();
            }
            return;
        }
        String string = this.fragment.searchQuery.toLowerCase();
        // Splitting happens only when the query contains a space; lowercasing first makes every
        // comparison case-insensitive.
        String[] strArray = this.fragment.searchQuery.contains(" ") ? string.split(" ") : null;
        if (this.fragment.searchQuery.isEmpty()) {
            this.fragment.filteredFonts.addAll(this.fragment.allFonts);
        } else {
            for (FontCatalog font : (ArrayList<FontCatalog>) this.fragment.allFonts) {
                if (font == null) continue;
                if (strArray != null && strArray.length > 0) {
                    for (String string2 : strArray) {
                        // Empty words from repeated spaces are skipped, and a font is added once,
                        // on its first matching word.
                        if (string2.isEmpty() || font.getName() == null || !font.getName().toLowerCase().contains(string2.trim())) continue;
                        arrayList2.add(font);
                        break;
                    }
                    continue;
                }
                if (font.getName() == null || font.getName().isEmpty() || string == null || string.isEmpty() || !font.getName().toLowerCase().contains(string)) continue;
                arrayList2.add(font);
            }
            // Fonts whose name contains the whole query move ahead of those matching only single
            // words; for "open sans", "Open Sans Bold" comes before "Open Serif". The i-- keeps
            // the index on the element that shifted into the removed slot.
            if (strArray != null && arrayList2.size() > 0) {
                for (int i = 0; i < arrayList2.size(); ++i) {
                    if (arrayList2.get(i) == null || !((FontCatalog) arrayList2.get(i)).getName().toLowerCase().contains(string)) continue;
                    this.fragment.filteredFonts.add((FontCatalog) arrayList2.get(i));
                    arrayList2.remove(i--);
                }
            }
            if (arrayList2.size() > 0) {
                this.fragment.filteredFonts.addAll(arrayList2);
            }
        }
        if (this.fragment.fontAdapter != null) {
            this.fragment.fontAdapter.notifyDataSetChanged();
        }
        // An empty result shows the empty view in place of the list and a non-empty one restores
        // the list; both views must exist for either switch.
        if (this.fragment.filteredFonts.isEmpty()) {
            if (this.fragment.emptyView != null && this.fragment.fontListView != null) {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.fontListView.setVisibility(View.GONE);
            }
        } else if (this.fragment.emptyView != null && this.fragment.fontListView != null) {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.fontListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        ErrorReporter.trace();
        if (this.fragment.emptyView != null && this.fragment.fontListView != null) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.fontListView.setVisibility(View.GONE);
        }
    }

    public void onDataLoaded(Object object) {
        FontListFragment.hideLoadingDialog(this.fragment);
        this.fragment.selectedFont = (FontItem) object;
        if (this.fragment.selectedFont != null) {
            // Free users with ads enabled get pendingAction 1 set on the host activity and an
            // interstitial shown through AdManager; purchased users, or a context or fragment that
            // is no longer usable, apply the font directly.
            if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().adsEnabled && ActivityUtils.isContextValid(this.fragment.activity) && this.fragment.isAdded()) {
                ErrorReporter.trace();
                ObFontMainActivity obFontMainActivity = (ObFontMainActivity) this.fragment.activity;
                ErrorReporter.trace();
                obFontMainActivity.pendingAction = 1;
                if (!(AppConfig.getInstance().isPurchased || !AppConfig.getInstance().adsEnabled)) {
                    if (ActivityUtils.isContextValid(obFontMainActivity)) {
                        AdManager.getInstance().showInterstitialAd(obFontMainActivity, obFontMainActivity, AdPlacement.INSIDE_EDITOR, false);
                    }
                } else {
                    obFontMainActivity.proceedWithSelection();
                }
            } else {
                ErrorReporter.trace();
                this.fragment.applySelectedFont(this.fragment.selectedFont);
            }
        } else {
            ErrorReporter.trace();
        }
    }
}
