package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * "Watch video" of the sticker screens' unlock dialog: mode 5 for StickerMainFragment, 6 for
 * StickerMainFragment2. The dialog's close button is hidden while the rewarded ad is asked for,
 * then the ad is shown; its reward unlocks the chosen sticker.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final int mode;
    public final Fragment mainFragment;
    public final View closeButton;

    public ViewActionListener(int mode, Fragment mainFragment, View closeButton) {
        this.mode = mode;
        this.mainFragment = mainFragment;
        this.closeButton = closeButton;
    }

    @Override
    public final void onClick(View view) {
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
        if (mode == 5) {
            StickerMainFragment f = (StickerMainFragment) mainFragment;
            if (f.progressDialog != null) {
                f.progressDialog.dismiss();
            }
            f.showProgress();
            f.showRewardedAd();
        } else {
            StickerMainFragment2 f = (StickerMainFragment2) mainFragment;
            if (f.progressDialog != null) {
                f.progressDialog.dismiss();
            }
            f.showProgress();
            f.showRewardedAd();
        }
    }
}
