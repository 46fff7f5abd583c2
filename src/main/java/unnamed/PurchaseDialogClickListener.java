/*
 * Handles the two buttons of a locked-content dialog for five kinds of screen. Each constructor
 * only stores the screen and the button index. onClick picks a branch by the screen's runtime
 * type, dismisses that screen's dialog, and for button 1 opens a purchase sheet. The background
 * and pattern screens open the export sheet through ActionHandler with a come_from tag naming the
 * source, while the sticker screens leave it to the page their pager shows.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Buttons of the sticker screens' unlock dialog (StickerMainFragment for images,
 * StickerMainFragment2 for videos; PatternListFragment for highlight patterns): 0 closes the
 * dialog, 1 closes it and opens the purchase sheet of the page on screen.
 */
public final class PurchaseDialogClickListener implements View.OnClickListener {
    /**
     * Held as the common Fragment type; onClick casts anything not matched earlier to
     * StickerMainFragment2, so only the five constructor types are expected here.
     */
    public final Fragment mainFragment;
    public final int button;

    public PurchaseDialogClickListener(StickerMainFragment mainFragment, int button) {
        this.mainFragment = mainFragment;
        this.button = button;
    }

    public PurchaseDialogClickListener(StickerMainFragment2 mainFragment, int button) {
        this.mainFragment = mainFragment;
        this.button = button;
    }

    public PurchaseDialogClickListener(PatternListFragment mainFragment, int button) {
        this.mainFragment = mainFragment;
        this.button = button;
    }

    public PurchaseDialogClickListener(BackgroundCatalogFragment mainFragment, int button) {
        this.mainFragment = mainFragment;
        this.button = button;
    }

    public PurchaseDialogClickListener(BackgroundFragment mainFragment, int button) {
        this.mainFragment = mainFragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog dialog;
        Fragment page;
        if (mainFragment instanceof BackgroundCatalogFragment) {
            // The highlight background screen: the locked page is its current catalog.
            BackgroundCatalogFragment f = (BackgroundCatalogFragment) mainFragment;
            if (f.progressDialog != null) {
                f.progressDialog.dismiss();
            }
            if (button == 1) {
                // The come_from bundle names where the purchase started; the callback passed with
                // it differs per screen.
                ActionHandler.getInstance().showBottomExportSheet(f.getActivity(), RequestQueueHelper.createBundle("come_from", "high_light_bg_pro"), new PremiumCallback(15));
            }
            return;
        }
        if (mainFragment instanceof BackgroundFragment) {
            // The image editor's background screen: the locked page is its current catalog.
            BackgroundFragment f = (BackgroundFragment) mainFragment;
            if (f.progressDialog != null) {
                f.progressDialog.dismiss();
            }
            if (button == 1) {
                ActionHandler.getInstance().showBottomExportSheet(f.getActivity(), RequestQueueHelper.createBundle("come_from", "bg_pro"), new MultiModeCoder(3));
            }
            return;
        }
        if (mainFragment instanceof PatternListFragment) {
            PatternListFragment f = (PatternListFragment) mainFragment;
            if (f.loadingDialog != null) {
                f.loadingDialog.dismiss();
            }
            if (button == 1) {
                ActionHandler.getInstance().showBottomExportSheet(f.getActivity(), RequestQueueHelper.createBundle("come_from", "pattern_pro_card"), new PremiumCallback(8));
            }
            return;
        }
        // Both sticker screens keep their dialog and pager under the same names, so only the cast
        // differs.
        if (mainFragment instanceof StickerMainFragment) {
            StickerMainFragment f = (StickerMainFragment) mainFragment;
            dialog = f.progressDialog;
            // With no adapter yet there is no page, and button 1 then does nothing beyond closing
            // the dialog.
            page = f.pagerAdapter != null ? f.pagerAdapter.currentFragment : null;
        } else {
            StickerMainFragment2 f = (StickerMainFragment2) mainFragment;
            dialog = f.progressDialog;
            page = f.pagerAdapter != null ? f.pagerAdapter.currentFragment : null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any button other than 1, such as 0, only closes the dialog.
        if (button != 1) {
            return;
        }
        // Image pages open the export sheet themselves, video pages open the store screen, and any
        // other page type is ignored.
        if (page instanceof StickerListFragment) {
            ((StickerListFragment) page).showBottomExportSheet();
        } else if (page instanceof StickerListFragment2) {
            ((StickerListFragment2) page).openStoreScreen();
        }
    }
}
