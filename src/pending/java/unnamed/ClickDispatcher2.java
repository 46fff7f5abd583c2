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

/**
 * One listener class shared by many screens. target must be the type that kind's case casts to, or
 * onClick throws ClassCastException.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    // selects which target type and action a click is routed to
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 28 reaches default and treats target as a Toolbar.
        switch (this.kind) {
            case 0:
                ShapeListAdapter shapeListAdapter = (ShapeListAdapter) this.target;
                PageAppendListener pageAppendListener = shapeListAdapter.colorCallback;
                // A missing listener is only logged, and the click does nothing.
                if (pageAppendListener == null) {
                    Log.println(Log.INFO, "BO", "obCShapePageAppendListener getting null.");
                    return;
                } else {
                    pageAppendListener.onPageAppend(shapeListAdapter.defaultPosition);
                    return;
                }
            case 1:
                FontListAdapter fontListAdapter = (FontListAdapter) this.target;
                PageAppendListener pageAppendListener2 = fontListAdapter.pageAppendListener;
                if (pageAppendListener2 == null) {
                    Log.println(Log.INFO, "FO", "obCShapePageAppendListener getting null.");
                    return;
                } else {
                    pageAppendListener2.onPageAppend(fontListAdapter.pendingPosition);
                    return;
                }
            case 2:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.target;
                EventDispatcher musicListAdapter = categoryViewHolder.dispatcher;
                if (musicListAdapter != null) {
                    int categoryPosition = categoryViewHolder.position;
                    ConfigReader.log();
                    ((MusicListFragment) musicListAdapter.target).recyclerCategoryView.post(new ItemUpdateTask(categoryPosition, 15, musicListAdapter));
                    return;
                }
                ConfigReader.log();
                return;
            case 3:
                ((ListHolder) this.target).activate();
                return;
            case 4:
                ((ItemHolder) this.target).itemView.performClick();
                return;
            case 5:
                ErrorViewHolder errorViewHolder1 = (ErrorViewHolder) this.target;
                // 0 is View.VISIBLE. The error view is shown before the holder releases its
                // resources.
                errorViewHolder1.errorView.setVisibility(0);
                errorViewHolder1.releaseResources();
                return;
            case 6:
                ObFontHowToUseGboardFragment obFontHowToUseGboardFragment = (ObFontHowToUseGboardFragment) this.target;
                obFontHowToUseGboardFragment.isShowErrorWiew = false;
                // Each help page clears its error flag and shows progress before the page load
                // starts.
                obFontHowToUseGboardFragment.showProgressBarWithoutHide();
                obFontHowToUseGboardFragment.webView.loadUrl("https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                return;
            case 7:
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
            case 9:
                ErrorViewHolder2 errorViewHolder = (ErrorViewHolder2) this.target;
                errorViewHolder.errorView.setVisibility(0);
                errorViewHolder.releaseResources();
                return;
            case 10:
                PositionHolder positionHolder = (PositionHolder) this.target;
                OnPositionSelectedListener onPositionSelectedListener = positionHolder.listener;
                if (onPositionSelectedListener != null) {
                    onPositionSelectedListener.onPositionSelected(positionHolder.position);
                    return;
                } else {
                    // Without a listener, the click is reported and no position is selected.
                    ErrorReporter.report();
                    return;
                }
            case 11:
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
            case 13:
                TabStrip tabStrip = (TabStrip) this.target;
                // If either the listener or the tab list is missing, the click is dropped
                // silently.
                if (tabStrip.listener == null || tabStrip.tabs == null) {
                    return;
                }
                // highlight the clicked tab and hide the indicator of all others
                for (TabItem tabItem : tabStrip.tabs) {
                    // Matched by view id, so each tab's view must carry its TabItem id. Tabs
                    // sharing an id each fire the listener.
                    if (view.getId() == tabItem.id) {
                        tabStrip.selectedTab = tabItem;
                        tabItem.indicator.setVisibility(View.VISIBLE);
                        TabItem chosenTab = tabStrip.selectedTab;
                        tabStrip.listener.onTabChanged(chosenTab.value, false);
                        int tabId = TabStrip.tabId;
                        TabItem selectedTab = tabStrip.selectedTab;
                        int index = selectedTab.index;
                        tabStrip.select(selectedTab.label);
                    } else {
                        tabItem.indicator.setVisibility(View.GONE);
                    }
                }
                return;
            case 14:
                ((SelectionHolder) this.target).activate();
                return;
            case 15:
                ConfigReader.log();
                ((MusicListFragment) this.target).refresh();
                return;
            case 16:
                TextView textView = ((TextHolder) this.target).label;
                if (textView != null) {
                    // Clears the label. A holder without a label ignores the click.
                    textView.setText("");
                    return;
                }
                return;
            case 17:
                int dialogId = RatingDialog.dialogId;
                Log.i("bT", "onClick: imageView ****** ");
                DialogHolder dialogHolder = (DialogHolder) this.target;
                RatingDialog ratingDialog = (RatingDialog) dialogHolder.dialog;
                // Only removes the pending dismiss runnable from the handler; the dialog stays
                // open.
                ratingDialog.handler.removeCallbacks(ratingDialog.dismissRunnable);
                return;
            case 18:
                ((ScheduleHolder) this.target).activate();
                return;
            case 19:
                ImageHolder imageHolder = (ImageHolder) this.target;
                NativeTarget nativeTarget = imageHolder.nativeTarget;
                if (nativeTarget == null) {
                    // Without a native target, the click falls back to the default intent.
                    IntentUtils.openDefault();
                    return;
                }
                int imagePosition = imageHolder.position;
                View targetView = ((TargetHolder) nativeTarget.target).view;
                if (targetView != null) {
                    // Posting defers the work until the target view's queue runs, not inside the
                    // click.
                    targetView.post(new ViewPoster(imagePosition, 0, nativeTarget));
                    return;
                }
                return;
            case 20:
                ((Dialog) this.target).dismiss();
                return;
            case 21:
                PatternListFragment2 patternListFragment2 = (PatternListFragment2) this.target;
                // Progress is shown before the refetch, so the retry is visible while images load.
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
            case 24:
                TagAdapter tagAdapter = (TagAdapter) this.target;
                // Cases 24 to 26 pass the adapter's stored position, which may be null, to the
                // footer. Without a footer, nothing happens.
                Integer tagPosition = tagAdapter.position;
                FooterHolder footerHolder = tagAdapter.footerHolder;
                if (footerHolder != null) {
                    footerHolder.bind(tagPosition);
                    return;
                }
                return;
            case 25:
                StoryAdapter storyAdapter = (StoryAdapter) this.target;
                Integer storyPosition = storyAdapter.position;
                FooterHolder footerHolder2 = storyAdapter.footerHolder;
                if (footerHolder2 != null) {
                    footerHolder2.bind(storyPosition);
                    return;
                }
                return;
            case 26:
                TagViewAdapter tagViewAdapter = (TagViewAdapter) this.target;
                Integer tagViewPosition = tagViewAdapter.position;
                FooterHolder footerHolder3 = tagViewAdapter.footerHolder;
                if (footerHolder3 != null) {
                    footerHolder3.bind(tagViewPosition);
                    return;
                }
                return;
            case 27:
                StickerListFragment2 stickerListFragment2 = (StickerListFragment2) this.target;
                stickerListFragment2.errorProgress.setVisibility(View.VISIBLE);
                stickerListFragment2.fetchBackgroundImages();
                return;
            case 28:
                ViewHolderRef viewHolderRef = (ViewHolderRef) this.target;
                TintHolder holderRef = viewHolderRef.callback;
                holderRef.getClass();
                // holderRef.target must be a TextureFragment.
                TextureFragment textureFragment = (TextureFragment) holderRef.target;
                // 1 is Configuration.ORIENTATION_PORTRAIT. Any other orientation opens the
                // landscape picker.
                if (textureFragment.getResources().getConfiguration().orientation == 1) {
                    Intent intent = new Intent(textureFragment.activity, BackgroundPatternActivityPortrait.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", ApiConstants.portraitOrientation);
                    intent.putExtra("bundle", bundle);
                    // Both pickers use request code 2712, so the result cannot tell them apart by
                    // code.
                    textureFragment.startActivityForResult(intent, 2712);
                    return;
                }
                Intent intent2 = new Intent(textureFragment.activity, BackgroundPatternActivityLandscape.class);
                Bundle bundle2 = new Bundle();
                String landscapeOrientation = ApiConstants.landscapeOrientation;
                // The landscape path always puts 0 as the orientation extra.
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
        // A ViewHolderRef argument of that static type selects this overload, not the Object one,
        // so its kind argument is ignored.
        this.kind = 28;
        this.target = viewHolderRef;
    }
}
