/*
 * Routes a view click to one of several unrelated objects, choosing the object's type and the
 * action by an integer kind fixed at construction. The target is kept as a plain Object and cast
 * inside onClick to whatever type that kind expects, so a mismatched kind and target only fails,
 * with a ClassCastException, when the view is clicked. Some cases pass a page or position on to a
 * listener, some reset a fragment's error state and reload its help page, some retry a fetch, some
 * close a dialog or go back, and one opens the background pattern picker for a result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.image.ui.fragment.PrivacyPolicyFragment;
import com.image.ui.obgallarylib.activity.PhotoPickerActivity;
import com.optimumbrew.obfontpicker.ui.fragment.ObFontHowToUseGboardFragment;
import com.optimumbrew.obfontpicker.ui.fragment.ObFontHowToUseSamsungFragment;
import com.optimumbrew.obfontpicker.ui.fragment.ObFontHowToUseSwiftFragment;
import com.optimumbrew.obfontpicker.ui.fragment.ObFontTutorialVideoFragment;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityLandscape;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityPortrait;

public final class ClickDispatcher2 implements View.OnClickListener {
    // selects which target type and action a click is routed to
    public final int kind;
    /**
     * Untyped reference to the object the click acts on; its runtime type must match the cast in
     * the case chosen by kind.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing checks here that obj fits i, so a wrong pairing surfaces
     * only on the first click.
     */
    public ClickDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Any kind without a case reaches default and treats target as a Toolbar.
        switch (this.kind) {
            case 0:
                // Forwards the adapter's page number to its listener; when no listener is set, the
                // click is logged and otherwise ignored.
                ShapeListAdapter shapeListAdapter = (ShapeListAdapter) this.target;
                PageAppendListener pageAppendListener = shapeListAdapter.refreshListener;
                if (pageAppendListener == null) {
                    Log.println(Log.INFO, "BO", "obCShapePageAppendListener getting null.");
                    return;
                } else {
                    pageAppendListener.onPageAppendClick(shapeListAdapter.pageNumber);
                    return;
                }
            case 6:
                // Clears the error flag and shows the progress bar before loading, so the web view
                // starts in a loading state instead of the error view.
                ObFontHowToUseGboardFragment obFontHowToUseGboardFragment = (ObFontHowToUseGboardFragment) this.target;
                obFontHowToUseGboardFragment.isShowErrorWiew = false;
                obFontHowToUseGboardFragment.showProgressBarWithoutHide();
                obFontHowToUseGboardFragment.webView.loadUrl("https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                return;
            case 7:
                // Same reset-then-load order as case 6, with a different page; cases 8 and 12
                // follow it too.
                ObFontHowToUseSamsungFragment obFontHowToUseSamsungFragment = (ObFontHowToUseSamsungFragment) this.target;
                obFontHowToUseSamsungFragment.isShowErrorWiew = false;
                obFontHowToUseSamsungFragment.showProgressBarWithoutHide();
                obFontHowToUseSamsungFragment.webView.loadUrl("https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
                return;
            case 8:
                ObFontHowToUseSwiftFragment obFontHowToUseSwiftFragment = (ObFontHowToUseSwiftFragment) this.target;
                obFontHowToUseSwiftFragment.isShowErrorWiew = false;
                obFontHowToUseSwiftFragment.showProgressBarWithoutHide();
                obFontHowToUseSwiftFragment.webView.loadUrl("https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-");
                return;
            case 11:
                // When the adapter's listener is null the click is only logged; otherwise the
                // adapter's selected position is passed on.
                TagListAdapter tagListAdapter = (TagListAdapter) this.target;
                OnPositionSelectedListener musicListener = tagListAdapter.filterController;
                if (musicListener == null) {
                    Log.i("OR", "pageAppendListener getting null.");
                    return;
                } else {
                    musicListener.onPositionSelected(tagListAdapter.selectedPosition);
                    return;
                }
            case 12:
                ObFontTutorialVideoFragment obFontTutorialVideoFragment = (ObFontTutorialVideoFragment) this.target;
                obFontTutorialVideoFragment.isShowErrorWiew = false;
                obFontTutorialVideoFragment.showProgressBarWithoutHide();
                obFontTutorialVideoFragment.webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");
                return;
            case 20:
                ((Dialog) this.target).dismiss();
                return;
            case 21:
                // Shows the error progress bar before refetching, so a retry gives visible
                // feedback while the request runs.
                PatternListFragment2 patternListFragment2 = (PatternListFragment2) this.target;
                patternListFragment2.errorProgressBar.setVisibility(View.VISIBLE);
                patternListFragment2.fetchBackgroundImages();
                return;
            case 22:
                ((PhotoPickerActivity) this.target).onBackPressed();
                return;
            case 23:
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) this.target;
                privacyPolicyFragment.isShowErrorWiew = false;
                privacyPolicyFragment.showProgressBarWithoutHide();
                privacyPolicyFragment.webView.loadUrl("https://app-publisher.example/privacy-policy/");
                return;
            case 27:
                // Same retry order as case 21: progress bar first, then the fetch.
                StickerListFragment2 stickerListFragment2 = (StickerListFragment2) this.target;
                stickerListFragment2.errorProgress.setVisibility(View.VISIBLE);
                stickerListFragment2.fetchBackgroundImages();
                return;
            case 28:
                // Reaches the TextureFragment in two hops, from the holder to its callback and
                // then to the callback's target, before picking an activity by screen orientation.
                ViewHolderRef viewHolderRef = (ViewHolderRef) this.target;
                TintHolder holderRef = viewHolderRef.callback;
                // getClass() on the callback throws a NullPointerException when it is missing,
                // before the cast is tried.
                holderRef.getClass();
                TextureFragment textureFragment = (TextureFragment) holderRef.target;
                // 1 is the platform's portrait orientation value; both branches use request code
                // 2712, so the fragment handles either result in one place.
                if (textureFragment.getResources().getConfiguration().orientation == 1) {
                    Intent intent = new Intent(textureFragment.activity, BackgroundPatternActivityPortrait.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", ApiConstants.portraitOrientation);
                    intent.putExtra("bundle", bundle);
                    textureFragment.startActivityForResult(intent, 2712);
                    return;
                }
                // Any orientation other than portrait, including undefined, opens the landscape
                // activity.
                Intent intent2 = new Intent(textureFragment.activity, BackgroundPatternActivityLandscape.class);
                Bundle bundle2 = new Bundle();
                String landscapeOrientation = ApiConstants.landscapeOrientation;
                bundle2.putInt("orientation", 0);
                intent2.putExtra("bundle", bundle2);
                textureFragment.startActivityForResult(intent2, 2712);
                return;
            default:
                ((Toolbar) this.target).collapseActionView();
                return;
        }
    }

    // always routes clicks to the background pattern picker, whatever i is
    public ClickDispatcher2(ViewHolderRef viewHolderRef, int i) {
        // When the argument's static type is ViewHolderRef, Java overload resolution picks this
        // constructor over the Object one.
        this.kind = 28;
        this.target = viewHolderRef;
    }
}
