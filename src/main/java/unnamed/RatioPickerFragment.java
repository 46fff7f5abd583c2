/*
 * Lets the user pick a canvas size and opens a matching editor: the image editor, the video
 * background screen or the highlight-cover editor. A tap in onClick records the editor kind in the
 * static selectedType, then either opens a size dialog or calls showItemClickAd. showItemClickAd
 * opens the editor at once for ad-free or interstitial-disabled sessions; otherwise it hands
 * control to AdManager, whose callbacks onAdClosed and notLoadedYetGoAhead later call
 * openSelectedCustomEditor. The image and highlight paths build a blank JsonListObj, store it as
 * JSON through the repository to get a re-edit id, and start a portrait or landscape editor chosen
 * by comparing width with height. The repository and Gson fields set in onCreate are nulled by
 * releaseResources, after which the save-and-open paths do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.core.pojo.BackgroundJson;
import com.core.pojo.CustomRatio;
import com.core.pojo.FrameJson;
import com.core.pojo.JsonListObj;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.image.ui.activity.EditorActivity;
import com.image.ui.activity.LandScapEditorActivity;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;
import com.video.ui.background.new_ui.BackgroundActivityPortraitVideo;

import java.util.ArrayList;

/**
 * Acts as the click listener for every size button and as the callback target passed to
 * AdManager.showInterstitialAd, so the end of an ad returns control to this fragment.
 */
public class RatioPickerFragment extends BaseFragment
        implements FooterHolder, View.OnClickListener, CropListener {
    private final String TAG = "CustomRatioFragment";
    /**
     * Orientation last computed by openVideoBackgroundScreen, which is also the only place it is
     * read; it starts as portrait from the constructor.
     */
    int ori_type;
    /**
     * Thirteen size buttons: each is bound in onCreateView and wired to this fragment in
     * onViewCreated.
     */
    private AppCompatImageView btnCustomImageSize, btnCustom_1, btnCustom_2, btnCustom_3, btnCustom_5,
            btnCustom_9, btnCustomSizeVideo, btnCustom_6, btnCustom_7, btnCustom_8, btnCustom_4,
            btnCustom_10, btnCustom_11;
    /**
     * Container for the adaptive banner ad; onResume hides it once the ad-free purchase is
     * detected.
     */
    FrameLayout frameLayout;
    /**
     * Pro label inside the size dialog. It is assigned each time showCustomRatioDialog runs, so it
     * stays null until the dialog has been shown once.
     */
    private TextView txtProLable;
    private ImageView proLabelImage;
    private ImageView proLabelVideo;
    private Gson gson;
    private ImageLoader2 imageLoader;
    /**
     * Two separate repository instances over the same activity. Inserts go through reEditDAO,
     * while databaseUtils is only tested for null as part of the guard before saving.
     */
    private BusinessCardRepository reEditDAO;
    private BusinessCardRepository databaseUtils;
    /**
     * Values stored in selectedType; the switch in openSelectedCustomEditor handles only these
     * three.
     */
    public final static int IMAGE = 1;
    public final static int VIDEO = 2;
    public final static int HIGHLIGHT = 3;
    // Editor to open once the item click ad is done: IMAGE, VIDEO or HIGHLIGHT
    public static int selectedType;

    /**
     * Starts in portrait, the same value openVideoBackgroundScreen picks when the width does not
     * exceed the height.
     */
    public RatioPickerFragment() {
        this.ori_type = ApiConstants.ORIENTATION_PORTRAIT;
    }


    /**
     * Runs before onCreateView, so the repositories, Gson and image loader exist before any button
     * can be tapped. The host must be a BaseFragmentActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((com.image.ui.activity.BaseFragmentActivity) baseActivity).toolbarTitle.setText(R.string.drawer_custom_ratio);
        gson = new Gson();
        databaseUtils = new BusinessCardRepository(baseActivity);
        reEditDAO = new BusinessCardRepository(baseActivity);
        imageLoader = new ImageLoaderImpl(baseActivity);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only binds views here; click listeners and ad loading wait for onViewCreated, when the
        // view hierarchy is complete.
        final View rootView = inflater.inflate(R.layout.fragment_custom_ratio_new_2, container, false);
        btnCustomImageSize = (AppCompatImageView) rootView.findViewById(R.id.btnCustomImageSize);
        btnCustomSizeVideo = (AppCompatImageView) rootView.findViewById(R.id.btnCustomSizeVideo);
        btnCustom_1 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_1);
        btnCustom_2 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_2);
        btnCustom_3 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_3);
        btnCustom_4 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_4);
        btnCustom_5 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_5);
        btnCustom_6 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_6);
        btnCustom_7 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_7);
        btnCustom_8 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_8);
        btnCustom_9 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_9);
        btnCustom_10 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_10);
        btnCustom_11 = (AppCompatImageView) rootView.findViewById(R.id.btnCustom_11);
        proLabelImage = (ImageView) rootView.findViewById(R.id.proLabelImage);
        proLabelVideo = (ImageView) rootView.findViewById(R.id.proLabelVideo);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.bannerAdView);
        return rootView;
    }

    /**
     * Removes this fragment as click listener from the buttons it clears and drops the view
     * references, because the fragment instance can outlive its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (btnCustomImageSize != null) {
            btnCustomImageSize.setOnClickListener(null);
            btnCustomImageSize = null;
        }

        if (btnCustom_1 != null) {
            btnCustom_1.setOnClickListener(null);
            btnCustom_1 = null;
        }

        if (btnCustom_2 != null) {
            btnCustom_2.setOnClickListener(null);
            btnCustom_2 = null;
        }

        if (btnCustom_3 != null) {
            btnCustom_3.setOnClickListener(null);
            btnCustom_3 = null;
        }
        if (btnCustom_4 != null) {
            btnCustom_4.setOnClickListener(null);
            btnCustom_4 = null;
        }
        if (btnCustom_5 != null) {
            btnCustom_5.setOnClickListener(null);
            btnCustom_5 = null;
        }
        if (btnCustom_6 != null) {
            btnCustom_6.setOnClickListener(null);
            btnCustom_6 = null;
        }
        if (btnCustom_7 != null) {
            btnCustom_7.setOnClickListener(null);
            btnCustom_7 = null;
        }
        if (btnCustom_7 != null) {
            btnCustom_7.setOnClickListener(null);
            btnCustom_7 = null;
        }
        if (btnCustom_8 != null) {
            btnCustom_8.setOnClickListener(null);
            btnCustom_8 = null;
        }
        if (btnCustom_9 != null) {
            btnCustom_9.setOnClickListener(null);
            btnCustom_9 = null;
        }
        if (btnCustom_10 != null) {
            btnCustom_10.setOnClickListener(null);
            btnCustom_10 = null;
        }
        if (proLabelImage != null) {
            proLabelImage = null;
        }

        if (proLabelVideo != null) {
            proLabelVideo = null;
        }

        if (frameLayout != null) {
            frameLayout = null;
        }
    }

    /**
     * Saves the layout as JSON to obtain a re-edit id, then starts the portrait or landscape
     * editor. The id, the orientation, the custom-design flag and the object itself are placed in
     * a nested Bundle stored under the extra key "bundle". An id of -1 from insertJson stops here,
     * and no editor opens.
     */
    public final void openEditorWithJson(JsonListObj jsonListObj) {
        if (databaseUtils != null && reEditDAO != null) {
            final Integer id = Integer.valueOf(reEditDAO.insertJson(gson.toJson(jsonListObj)));
            if (id != -1) {
                // Gives 1 when the width does not exceed the height and 0 otherwise. For example,
                // 1080x1920 gives 1080-1920=-840 <= 0, so 1, and 1920x1080 gives 840, so 0.
                int ori = jsonListObj.getWidth() - jsonListObj.getHeight() <= 0 ? 1 : 0;
                // The liveness check comes after the insert, so a saved row can remain even when
                // the activity is gone and nothing opens.
                if (AppUtils.isContextAlive(baseActivity)) {
                    if (ori == ApiConstants.ORIENTATION_PORTRAIT) {
                        final Intent intent = new Intent(baseActivity, EditorActivity.class);
                        final Bundle bundle = new Bundle();
                        bundle.putInt("orientation", ori);
                        bundle.putInt("re_edit_id", id);
                        bundle.putInt("is_custom_design", 1);
                        bundle.putSerializable("json_obj", jsonListObj);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    } else {
                        final Intent intent = new Intent(baseActivity, LandScapEditorActivity.class);
                        final Bundle bundle = new Bundle();
                        bundle.putInt("orientation", ori);
                        bundle.putInt("re_edit_id", id);
                        bundle.putInt("is_custom_design", 1);
                        bundle.putSerializable("json_obj", jsonListObj);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Wires all thirteen buttons, then, for users without the ad-free purchase, preloads the
     * card-click interstitial so that showItemClickAd can show it later, and loads the banner into
     * frameLayout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null && view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(0, this, view));
        }
        btnCustomImageSize.setOnClickListener(this);
        btnCustomSizeVideo.setOnClickListener(this);
        btnCustom_1.setOnClickListener(this);
        btnCustom_2.setOnClickListener(this);
        btnCustom_3.setOnClickListener(this);
        btnCustom_4.setOnClickListener(this);
        btnCustom_5.setOnClickListener(this);
        btnCustom_6.setOnClickListener(this);
        btnCustom_7.setOnClickListener(this);
        btnCustom_8.setOnClickListener(this);
        btnCustom_9.setOnClickListener(this);
        btnCustom_10.setOnClickListener(this);
        btnCustom_11.setOnClickListener(this);

        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
                }
            }
            if (EventDispatcher.getInstance().isBannerAdsEnabled()) {
                // The banner loads only while its container is still bound and the activity is
                // alive.
                if (frameLayout != null && AppUtils.isContextAlive(baseActivity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, baseActivity, AdPosition.TOP);
                }
            }
        }
    }

    /**
     * Called from both onDestroy and onDetach, so it runs twice in a normal teardown; the null
     * checks make the second pass harmless apart from a second cancelTimer call. Once the
     * repository fields are null, openEditorWithJson and the highlight case skip saving and
     * opening.
     */
    public final void releaseResources() {
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (reEditDAO != null) {
            reEditDAO = null;
        }
        if (databaseUtils != null) {
            databaseUtils = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        // Only asks the runtime for a collection; the runtime may ignore the request.
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Does nothing: ratio taps on this screen arrive through the Object-carrying overload.
     */
    @Override
    public void onItemClick(int position, String key) {

    }

    public void onItemClick(int position, Bundle key) {

    }

    /** Ratio taps arrive through onItemClick(int, Object); a bare view tap carries no ratio. */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Builds a blank design from a CustomRatio: its width and height, an offline and free flag,
     * the placeholder background colour, an empty frame and empty text and sticker lists. The
     * design is then opened through openEditorWithJson. A null item does nothing, and an item of
     * another type throws ClassCastException at the cast.
     */
    @Override
    public void onItemClick(int position, Object item) {
        final CustomRatio ratio = (CustomRatio) item;
        if (ratio != null) {
            final JsonListObj jsonListObj = new JsonListObj();
            // intValue drops any fraction, so a width of 1080.7 is stored as 1080.
            jsonListObj.setWidth(ratio.getWidth().intValue());
            jsonListObj.setHeight(ratio.getHeight().intValue());
            jsonListObj.setPreviewOriginall(false);
            jsonListObj.setShowLastEditDialog(true);
            jsonListObj.setIsOffline(1);
            jsonListObj.setIsFree(1);
            BackgroundJson backgroundJson = new BackgroundJson();
            backgroundJson.setBackgroundColor("#afa8b8");
            jsonListObj.setBackgroundJson(backgroundJson);
            jsonListObj.setFrameJson(new FrameJson());
            jsonListObj.setTextJson(new ArrayList<>());
            jsonListObj.setImageStickerJson(new ArrayList<>());
            jsonListObj.setStickerJson(new ArrayList<>());
            openEditorWithJson(jsonListObj);
        }
    }

    /**
     * After the interstitial closes, opens the editor recorded in selectedType by the tap that
     * triggered the ad.
     */
    @Override
    public void onAdClosed() {
        openSelectedCustomEditor();
    }

    /**
     * Builds the same blank design as onItemClick(int, Object), but passes the float sizes
     * straight through without truncating them to int.
     */
    public final void openDefaultSizeEditor(float width, float height) {
        final JsonListObj jsonListObj = new JsonListObj();
        jsonListObj.setPreviewOriginall(false);
        jsonListObj.setWidth(width);
        jsonListObj.setHeight(height);
        jsonListObj.setIsOffline(1);
        jsonListObj.setIsFree(1);
        jsonListObj.setShowLastEditDialog(true);
        BackgroundJson backgroundJson = new BackgroundJson();
        backgroundJson.setBackgroundColor("#afa8b8");
        jsonListObj.setBackgroundJson(backgroundJson);
        jsonListObj.setFrameJson(new FrameJson());
        jsonListObj.setTextJson(new ArrayList<>());
        jsonListObj.setImageStickerJson(new ArrayList<>());
        jsonListObj.setStickerJson(new ArrayList<>());
        openEditorWithJson(jsonListObj);
    }

    /**
     * Unlike the image path, nothing is stored. The size and orientation go in a bundle to the
     * video background activity, which is started for a result with request code 3112 through the
     * host activity, so the result arrives at the activity rather than at this fragment.
     */
    public final void openVideoBackgroundScreen(float width, float height) {
        if (AppUtils.isContextAlive(baseActivity)) {
            // The local variable shadows the field. A width of 1080 and a height of 1920 give -840
            // <= 0, so portrait; a wider size gives 0.
            int ori_type = width - height <= 0 ? ApiConstants.ORIENTATION_PORTRAIT : 0;
            this.ori_type = ori_type;
            Intent intent = new Intent(baseActivity, BackgroundActivityPortraitVideo.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", this.ori_type);
            bundle.putFloat("sample_width", width);
            bundle.putFloat("sample_height", height);
            bundle.putBoolean("selected_create_your_own", true);
            bundle.putBoolean("selected_create_your_own", true);
            bundle.putBoolean("not_show_ads", true);
            bundle.putBoolean("id_video", true);
            intent.putExtra("bundle", bundle);
            baseActivity.startActivityForResult(intent, 3112);
        }
    }

    /**
     * Dispatches on the static selectedType, so the value set by the last tap in any instance is
     * the one used. All three cases read the same width and height string resources through
     * Float.valueOf, which throws NumberFormatException if a resource is not numeric. Any other
     * value, including the initial 0, matches no case and does nothing.
     */
    public final void openSelectedCustomEditor() {
        switch (selectedType) {
            case IMAGE:
                float width = Float.valueOf(getString(R.string.ic_custom_2_width));
                float height = Float.valueOf(getString(R.string.ic_custom_2_height));
                openDefaultSizeEditor(width, height);
                break;
            case VIDEO:
                width = Float.valueOf(getString(R.string.ic_custom_2_width));
                height = Float.valueOf(getString(R.string.ic_custom_2_height));
                openVideoBackgroundScreen(width, height);
                break;
            case HIGHLIGHT:
                width = Float.valueOf(getString(R.string.ic_custom_2_width));
                height = Float.valueOf(getString(R.string.ic_custom_2_height));
                final JsonListObj jsonListObj = new JsonListObj();
                jsonListObj.setPreviewOriginall(false);
                jsonListObj.setWidth(width);
                jsonListObj.setHeight(height);
                jsonListObj.setIsOffline(1);
                jsonListObj.setIsFree(1);
                jsonListObj.setShowLastEditDialog(true);
                BackgroundJson backgroundJson = new BackgroundJson();
                backgroundJson.setBackgroundColor("#afa8b8");
                jsonListObj.setBackgroundJson(backgroundJson);
                jsonListObj.setFrameJson(new FrameJson());
                jsonListObj.setTextJson(new ArrayList<>());
                jsonListObj.setImageStickerJson(new ArrayList<>());
                jsonListObj.setStickerJson(new ArrayList<>());
                // Marks the design as a highlight cover; this is the only field that differs from
                // openDefaultSizeEditor.
                jsonListObj.setIsHighlightCover(1);
                // Same save-then-open sequence as openEditorWithJson, but it starts the highlight
                // editor activities. A -1 id or nulled repositories open nothing.
                if (databaseUtils != null && reEditDAO != null) {
                    final Integer id = Integer.valueOf(reEditDAO.insertJson(gson.toJson(jsonListObj)));
                    if (id != -1) {
                        int ori = jsonListObj.getWidth() - jsonListObj.getHeight() <= 0 ? 1 : 0;
                        if (AppUtils.isContextAlive(baseActivity)) {
                            if (ori == ApiConstants.ORIENTATION_PORTRAIT) {
                                final Intent intent = new Intent(baseActivity, HighLightEditorActivity.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("orientation", ori);
                                bundle.putInt("re_edit_id", id);
                                bundle.putInt("is_custom_design", 1);
                                bundle.putSerializable("json_obj", jsonListObj);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            } else {
                                final Intent intent = new Intent(baseActivity, HighLightLandScapEditorActivity.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("orientation", ori);
                                bundle.putInt("re_edit_id", id);
                                bundle.putInt("is_custom_design", 1);
                                bundle.putSerializable("json_obj", jsonListObj);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Inflates the size dialog, shows its pro label unless the user is ad-free, and wires the
     * close and create buttons. Any Throwable raised while building or showing the dialog is
     * caught and printed rather than propagated.
     */
    public void showCustomRatioDialog() {
        try {
            if (AppUtils.isContextAlive(baseActivity)) {
                LayoutInflater inflater = LayoutInflater.from(baseActivity);
                View dialogView = inflater.inflate(R.layout.custome_ratio_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setView(dialogView);
                ImageView btnCloseDialog = (ImageView) dialogView.findViewById(R.id.btnCloseDialog);
                EditText etWidth = (EditText) dialogView.findViewById(R.id.edit_text_width);
                EditText etHeight = (EditText) dialogView.findViewById(R.id.edit_text_height);
                Button btnCreate = (Button) dialogView.findViewById(R.id.btn_create);
                // Kept in a field so that onResume can hide it after a purchase.
                txtProLable = (TextView) dialogView.findViewById(R.id.proLable);
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    txtProLable.setVisibility(View.VISIBLE);
                } else {
                    txtProLable.setVisibility(View.GONE);
                }

                AlertDialog d = builder.create();
                Window window = d.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Outside touches do not cancel the dialog; only the wired buttons act on it.
                d.setCanceledOnTouchOutside(false);
                btnCloseDialog.setOnClickListener(new CreateClickListener(d, 7));

                // Note the argument order: the height field comes before the width field.
                btnCreate.setOnClickListener(new CustomSizeClickListener(this, etHeight, etWidth, d, 0));

                d.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemChecked(int position, Boolean key) {

    }

    /**
     * Sets selectedType before anything that can finish later. The two custom-size buttons open
     * the size dialog; buttons 1 to 5 choose IMAGE, 6 to 10 choose VIDEO and 11 chooses HIGHLIGHT,
     * and each then goes through showItemClickAd. Because openSelectedCustomEditor reads the same
     * size resources in every case, preset buttons of the same kind open the same size.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCustomImageSize:
                selectedType = IMAGE;
                showCustomRatioDialog();
                break;
            case R.id.btnCustomSizeVideo:
                selectedType = VIDEO;
                showCustomRatioDialog();
                break;
            case R.id.btnCustom_1:
                selectedType = IMAGE;
                showItemClickAd();
                break;
            case R.id.btnCustom_2:
                selectedType = IMAGE;
                showItemClickAd();
                break;
            case R.id.btnCustom_3:
                selectedType = IMAGE;
                showItemClickAd();
                break;
            case R.id.btnCustom_4:
                selectedType = IMAGE;
                showItemClickAd();
                break;
            case R.id.btnCustom_5:
                selectedType = IMAGE;
                showItemClickAd();
                break;
            case R.id.btnCustom_6:
                selectedType = VIDEO;
                showItemClickAd();
                break;
            case R.id.btnCustom_7:
                selectedType = VIDEO;
                showItemClickAd();
                break;
            case R.id.btnCustom_8:
                selectedType = VIDEO;
                showItemClickAd();
                break;
            case R.id.btnCustom_9:
                selectedType = VIDEO;
                showItemClickAd();
                break;
            case R.id.btnCustom_10:
                selectedType = VIDEO;
                showItemClickAd();
                break;
            case R.id.btnCustom_11:
                selectedType = HIGHLIGHT;
                showItemClickAd();
                break;
        }
    }

    /**
     * Opens the editor immediately when the user bought ad-free or interstitials are disabled.
     * Otherwise the editor opens only through a later callback to onAdClosed or
     * notLoadedYetGoAhead. If the activity is gone or the fragment is not added, nothing happens
     * at all.
     */
    public void showItemClickAd() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            openSelectedCustomEditor();
            return;
        }

        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            openSelectedCustomEditor();
            return;
        }

        if (AppUtils.isContextAlive(baseActivity)) {
            if (isAdded()) {
                AdManager.getInstance().showInterstitialAd(baseActivity,
                        RatioPickerFragment.this, AdPlacement.CARD_CLICK, true);
            }
        }
    }

    /**
     * Resumes the ad timer that onPause paused. For ad-free users it hides both pro labels, the
     * dialog label if the dialog has been created, and the banner container, but only while both
     * label views are still bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }

        if (SessionManager.getInstance().isPurchasedAdFree()) {
            if (proLabelImage != null && proLabelVideo != null) {
                proLabelVideo.setVisibility(View.GONE);
                proLabelImage.setVisibility(View.GONE);
                if (txtProLable != null)
                    txtProLable.setVisibility(View.GONE);
                if (frameLayout != null)
                    frameLayout.setVisibility(View.GONE);
                return;
            }
            if (proLabelImage != null && proLabelVideo != null) {
                proLabelVideo.setVisibility(View.VISIBLE);
                proLabelImage.setVisibility(View.VISIBLE);
                if (txtProLable != null)
                    txtProLable.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pairs with resumeTimer in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    /**
     * Shows the loading-ad text and leaves it up until hideProgressDialog removes it.
     */
    @Override
    public void showProgressDialog() {
        showProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar();
    }

    /**
     * Does nothing here; the editor opens only from onAdClosed or notLoadedYetGoAhead.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }

    /**
     * Opens the editor even though no ad was shown, so the tap is not lost.
     */
    @Override
    public void notLoadedYetGoAhead() {
        openSelectedCustomEditor();
    }
}
