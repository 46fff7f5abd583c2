package unnamed;

import java.util.ArrayList;

/**
 * Background step of FontListFragment, run by BackgroundTask2; kind picks it. Kind 13: loads the
 * typeface of every font in the rebuilt family list (null entries are skipped), so the rows draw
 * in their own font. Kind 14: finds the selected font (FontListFragment.selectedFontName) in the
 * list and records its family and position, which the list then scrolls to and highlights.
 */
public final class FontListJob implements Listener11 {
    public final FontListFragment owner;
    public final int kind;
    public final ArrayList families;

    public FontListJob(FontListFragment owner, int kind, ArrayList families, boolean ignored) {
        this.owner = owner;
        this.kind = kind;
        this.families = families;
    }

    @Override
    public void run() {
        ArrayList list = families != null ? new ArrayList(families) : new ArrayList(owner.fontFamilies);
        if (kind == 13) {
            for (Object entry : list) {
                if (entry == null || ((FontCatalog) entry).getFontList() == null) {
                    continue;
                }
                for (FontItem item : ((FontCatalog) entry).getFontList()) {
                    if (item.getTypeface() == null && item.getFontUrl() != null) {
                        item.setTypeface(owner.loadTypeface(item.getFontUrl()));
                    }
                }
            }
            return;
        }
        String selected = FontListFragment.selectedFontName;
        AppSettings.scrollTarget = -1;
        for (int i = 0; i < list.size(); i++) {
            FontCatalog family = (FontCatalog) list.get(i);
            if (family == null || family.getFontList() == null) {
                continue;
            }
            ArrayList<FontItem> fonts = family.getFontList();
            for (int j = 0; j < fonts.size(); j++) {
                if (selected != null && selected.equals(fonts.get(j).getFontUrl())) {
                    AppSettings.scrollPosition = i;
                    AppSettings.scrollTarget = j;
                    AppLogger.selectedHolderPosition = i;
                    AppLogger.selectedFontPosition = j;
                }
            }
        }
        AppLogger.currentFontName = selected;
    }
}
