package com.image.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.core.pojo.JsonListObj;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import com.onestory.storymaker.R;
import com.video.ui.activity.EditActivityVideo;

import unnamed.AppPrefs;
import unnamed.BillingManager;
import unnamed.BottomNavListener;
import unnamed.BusinessCardRepository;
import unnamed.DesignFragment;
import unnamed.HighlightListFragment;
import unnamed.ImageListFragment;
import unnamed.SampleVideoListFragment;
import unnamed.SessionManager;
import unnamed.TaggedWrapper;

/**
 * The main screen: a toolbar and four tabs (images, videos, highlights, my designs) that share one
 * container. A template picked in a tab opens its editor; a saved design being edited again first
 * asks whether to go on with the last edit.
 */
public class NEWBusinessCardMainActivity extends AppCompatActivity {

    public static final String TAG = "NEWBusinessCardMainAct";

    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public ImageListFragment imagesFragment;
    public SampleVideoListFragment videosFragment;
    public HighlightListFragment highlightsFragment;
    public DesignFragment designFragment;
    public TextView toolbarTitle;

    /** Language codes that the search screens last sent with their requests. */
    public String j = "";
    public String languageCodes = "";
    public String languageCode = "";

    public JsonListObj selectedTemplate;
    public Gson gson;
    public AppPrefs provider;
    public BusinessCardRepository repository;
    public boolean isBusy;
    public boolean inAppMessagesChecked;

    public String oneTimeProductId = "";
    public String firstPlanId = "";
    public String secondPlanId = "";
    public String thirdPlanId = "";
    public String fourthPlanId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card_main);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        provider = new AppPrefs(this);
        repository = new BusinessCardRepository(this);
        BillingManager billingManager = BillingManager.getInstance();
        oneTimeProductId = billingManager.adFreePurchaseId;
        firstPlanId = billingManager.weeklyPurchaseId;
        secondPlanId = billingManager.monthlyPurchaseId;
        thirdPlanId = billingManager.sixMonthlyPurchaseId;
        fourthPlanId = billingManager.twelveMonthlyPurchaseId;

        fragmentManager = getSupportFragmentManager();
        imagesFragment = (ImageListFragment) fragmentManager.findFragmentByTag(ImageListFragment.class.getName());
        if (imagesFragment == null) {
            imagesFragment = new ImageListFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.mainFragmentLoad, imagesFragment, ImageListFragment.class.getName())
                    .commitAllowingStateLoss();
        }
        currentFragment = imagesFragment;
        highlightsFragment = (HighlightListFragment) fragmentManager.findFragmentByTag(HighlightListFragment.class.getName());
        designFragment = (DesignFragment) fragmentManager.findFragmentByTag(DesignFragment.class.getName());
        videosFragment = (SampleVideoListFragment) fragmentManager.findFragmentByTag(SampleVideoListFragment.class.getName());
        for (Fragment tab : new Fragment[]{highlightsFragment, designFragment, videosFragment}) {
            if (tab != null && !tab.isHidden()) {
                currentFragment = tab;
            }
        }
        BottomNavigationView bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnItemSelectedListener(new BottomNavListener(this));
        findViewById(R.id.btnSetting).setOnClickListener(v -> startActivity(new Intent(this, BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1)));
    }

    // Public, so the purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title);
    }

    /** Shows the name of the tab a list switched to. */
    public void selectTab(String tabName) {
        setToolbarTitle(tabName);
    }

    /** Opens the language choice screen. */
    public void showLanguageDialog() {
        Intent intent = new Intent(this, BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 18);
        startActivity(intent);
    }

    public void showSelectLanguage() {
        showLanguageDialog();
    }

    public void showLanguageSelection() {
        showLanguageDialog();
    }

    /** The template picked in the images tab. */
    public void openTemplate() {
        selectedTemplate = imagesFragment.catalogResponse;
        openSelectedTemplate();
    }

    /** The template picked in the videos tab. */
    public void handleTemplateSelection() {
        selectedTemplate = videosFragment.selectedJsonListObj;
        openSelectedTemplate();
    }

    /** The template picked in the highlights tab. */
    public void w() {
        selectedTemplate = highlightsFragment.listResponse;
        openSelectedTemplate();
    }

    /** The design picked in the my designs tab. */
    public void refreshBusinessCard() {
        selectedTemplate = designFragment.selectedDesign;
        openSelectedTemplate();
    }

    /**
     * A saved design that still asks about its last edit gets the question first; the answer is
     * handled by TaggedWrapper, which opens the editor or keeps the design for later. Any other
     * template opens its editor at once.
     */
    public void openSelectedTemplate() {
        if (selectedTemplate == null) {
            return;
        }
        TaggedWrapper answer = new TaggedWrapper(this, 0);
        Integer reEditId = selectedTemplate.getReEdit_Id();
        if (reEditId != null && reEditId != -1 && Boolean.TRUE.equals(selectedTemplate.getShowLastEditDialog())) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.last_edit_dialog_msg)
                    .setPositiveButton(R.string.last_edit_dialog_continue, answer::onClick)
                    .setNegativeButton(R.string.last_edit_dialog_later, answer::onClick)
                    .show();
        } else {
            answer.onClick(null, -1);
        }
    }

    /** Opens the video editor. */
    public void openEditor(int isOffline, int jsonId, String json, String sampleImg, float width, float height, int reEditId) {
        startEditor(EditActivityVideo.class, isOffline, jsonId, json, sampleImg, width, height, reEditId);
    }

    /** Opens the editor with a highlight cover. */
    public void openHighlightEditor(int isOffline, int jsonId, String json, String sampleImg, float width, float height, int reEditId) {
        startEditor(HighLightEditActivity.class, isOffline, jsonId, json, sampleImg, width, height, reEditId);
    }

    /** Opens the image editor. */
    public void openMainEditor(int isOffline, int jsonId, String json, String sampleImg, float width, float height, int reEditId) {
        startEditor(EditActivity.class, isOffline, jsonId, json, sampleImg, width, height, reEditId);
    }

    public void startEditor(Class<?> editor, int isOffline, int jsonId, String json, String sampleImg, float width, float height, int reEditId) {
        Intent intent = new Intent(this, editor);
        intent.putExtra("orientation", 0);
        intent.putExtra("json_obj", json);
        intent.putExtra("is_offline", isOffline);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("sample_img", sampleImg);
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        intent.putExtra("re_edit_id", reEditId);
        startActivity(intent);
    }

    public boolean isFirstPlanId(String productId) {
        return BillingManager.getInstance().inactiveWeeklyIds.contains(productId);
    }

    public boolean isSecondPlanId(String productId) {
        return BillingManager.getInstance().inactiveMonthlyIds.contains(productId);
    }

    public boolean isThirdPlanId(String productId) {
        return BillingManager.getInstance().inactiveSixMonthlyIds.contains(productId);
    }

    public boolean isFourthPlanId(String productId) {
        return BillingManager.getInstance().inactiveTwelveMonthlyIds.contains(productId);
    }

    /** Records a completed purchase of one of the app's products. */
    public static void handlePurchase(Purchase purchase) {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.setPremiumUser(true);
        sessionManager.setPurchasedDetail(purchase.getOriginalJson());
    }

    /** No active purchase was found: the app is not premium. */
    public static void clearPurchaseStatus() {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.setPremiumUser(false);
        sessionManager.setPurchasedDetail("");
    }
}
