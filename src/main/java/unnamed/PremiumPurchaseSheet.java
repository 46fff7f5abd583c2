/*
 * Bottom-sheet purchase screen that offers a one-time ad-free product and up to four subscription
 * plans, fills their prices from the billing layer's product details, and reflects what the stored
 * purchase says the user already owns. onCreate loads product ids, inactive-id arrays, labels and
 * price formats from resources and picks the purchase type. onCreateView binds views, and
 * onViewCreated wires clicks, registers with the BillingManager singleton, draws the selection and
 * then marks the owned plan. Billing results come back through the ContentApi callbacks, which
 * store a purchase through handlePurchaseResult, clear it through setPurchaseStateAfterError, or
 * show a retry or info snackbar. selectedPlanIndex (0 one-time, 1 monthly row, 2 six-month row, 3
 * twelve-month row, 5 weekly row) and currentPurchaseType are the shared selection state that
 * every redraw and click reads, while the purchase JSON kept by SessionManager is parsed again
 * each time it is needed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.core.pojo.purchases.CoreOneTimePurchaseOfferDetails;
import com.core.pojo.purchases.CorePricingPhase;
import com.core.pojo.purchases.CoreProductDetails;
import com.core.pojo.gson.GsonManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.image.ui.activity.BaseFragmentActivity;
import com.image.ui.activity.FullScreenActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.image.ui.activity.ShareImgActivity;
import com.image.ui.eraser.EraserActivity;
import com.image.ui.obgallarylib.activity.PhotoPickerActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity;
import com.optimumbrew.audiopicker.ui.activity.ObBaseAudioActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.video.ui.activity.FullScreenActivityVideo;
import com.video.ui.activity.PreviewActivityVideo;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.eraser.EraserActivityVideo;
import com.video.ui.videcrop.VideoCropActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PremiumPurchaseSheet extends BottomSheetDialogFragment implements View.OnClickListener, ContentApi {
    /**
     * Default selection parsed from DEFAULT_PURCHASE_SELECTION in onCreate. Values 1, 2, 3 and 5
     * pick a subscription row and 4 picks the one-time product. The field is static, so every
     * instance of the sheet shares the last value written.
     */
    public static int defaultPurchaseSelection;


    /**
     * Holds only the indefinite retry snackbar built by showRetrySnackbar. showSnackbar builds its
     * own short snackbar and never stores it, so the dismiss checks in the billing callbacks only
     * ever close the retry one.
     */
    public Snackbar snackbar;
    /**
     * Index of the highlighted plan: 0 for the one-time product, 1 monthly row, 2 six-month row, 3
     * twelve-month row, 5 weekly row. getSelectedPlanId maps it to a product id through getPlanId,
     * and index 4 (the one-time default) maps to an empty id.
     */
    public int selectedPlanIndex = 0;

    /**
     * Created lazily by getGson and set back to null by releaseResources; every caller goes
     * through getGson, so a later call after release builds a new instance instead of failing.
     */
    @Nullable
    public Gson gson;

    /**
     * Built in onCreate with at most two fraction digits and cleared in releaseResources.
     */
    @Nullable
    public DecimalFormat priceFormat;
    /**
     * Product ids read from string resources in onCreate. They stay empty until then, and
     * hideUnavailableOffers hides the row of any subscription whose id is still empty.
     */
    public String adFreeProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String twelveMonthProductId = "";
    /**
     * Retired product ids per period, refilled in onCreate from string arrays with clear() then
     * addAll(). An owned product found in one of these lists is treated like that period's active
     * product when checking expiry and when choosing which row to highlight.
     */
    public final ArrayList inactiveTwelveMonthIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveSixMonthIds = new ArrayList();
    /**
     * Product id shown in each plan slot. getPlanId(5) returns oneWeekPlanId (the weekly id),
     * getPlanId(1) returns sixMonthPlanId (the monthly id), getPlanId(2) returns twelveMonthPlanId
     * (the six-month id) and getPlanId(3) returns weeklyPlanId (the twelve-month id).
     * onViewCreated may swap in a retired id so the owned plan matches its slot, and
     * setPurchaseStateAfterError puts the defaults back.
     */
    public String oneWeekPlanId = "";
    public String sixMonthPlanId = "";
    public String twelveMonthPlanId = "";
    public String weeklyPlanId = "";
    /**
     * Both hold ACTIVE_MONTHLY_PURCHASE_AMOUNT. monthlyPriceAmount is the fallback text and format
     * argument for the weekly row, and onBillingMessage plays the same part for the monthly row.
     */
    public String monthlyPriceAmount = "";
    public String onBillingMessage = "";
    public String sixMonthPriceAmount = "";
    public String twelveMonthPriceAmount = "";
    /**
     * Unit suffixes appended after per-week, per-month and per-six-month figures, plus the
     * resource amounts shown in those places when the store returns no price.
     */
    public String pricePerWeekTag = "";
    public String pricePerMonthTag = "";
    public String pricePerSixMonthTag = "";
    public String perWeekOfMonthTag = "";
    public String perWeekOfSixMonthTag = "";
    public String perWeekOfTwelveMonthTag = "";
    public String perMonthOfTwelveMonthTag = "";
    public String perSixMonthOfTwelveMonthTag = "";
    /**
     * Currency prefix used with the fallback amounts, and handed to getCurrencyPrefix as the
     * default when a live price is shown.
     */
    public String priceCurrency = "";
    public final int premiumCardColumns = 6;
    public final int premiumCardMaxCount = 50;
    /**
     * Replaced by the app_name resource in onCreate and set to null again by releaseResources; it
     * fills the %s in the subscription heading and description.
     */
    public String appNameText = "CardMaker";
    /**
     * Purchase type currently chosen by the user, compared by string equality with inAppTypeValue
     * or subsTypeValue. applicationPurchaseType decides which sections displayPurchaseSelection
     * shows and is compared with all three type values.
     */
    public String currentPurchaseType = "";
    public String applicationPurchaseType = "";
    public String inAppTypeValue = "";
    public String subsTypeValue = "";
    public String bothTypeValue = "";
    /**
     * Format strings for the offer labels, each taking one discount text such as "40%", and the
     * default discount texts used when no live price is available.
     */
    public String lifeTimePriceFormat = "";
    public String oneMonthOfferLabel = "";
    public String sixMonthOfferFormat = "";
    public String twelveMonthOfferFormat = "";
    public String lifeTimeOfferLabel = "";
    public String defaultOneMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String defaultLifeTimeOffer = "";
    public String subsDescription = "";
    public String appNamePro = "";
    public String monthlyPriceFormat = "";
    public String sixMonthPriceFormat = "";
    public String yearlyPriceFormat = "";
    public String weeklyPriceFormat = "";
    public String inAppPriceFormat = "";
    /**
     * Texts for the subscription button: Continue when the selected plan is not owned, Manage when
     * it is owned and auto-renewing, Resubscribe when it is owned but not renewing.
     */
    public String continueText = "";
    public String manageSubsText = "";
    public String resubscribeText = "";
    public String termsOfUseUrl = "";
    public String privacyPolicyUrl = "";
    public String noRestoreMessage = "";
    public String restoredMessage = "";
    public String tryAgainMessage = "";
    /**
     * Price in micros of the baseline plan chosen by findSmallestPlanPrice, used as the base for
     * every discount figure. It stays 0 until a price arrives, and keeps its old value if a later
     * lookup returns nothing.
     */
    public long smallestPlanPriceMicros = 0L;
    /**
     * Despite its name, this holds the baseline plan id set by findSmallestPlanPrice (the first
     * non-empty slot in the order weekly, monthly, six-month, twelve-month), not the user's
     * choice; the user's choice comes from getSelectedPlanId. Price code compares it with
     * getPlanId results to decide which per-unit figures and discounts to show.
     */
    public String selectedPlanId = "";
    /**
     * The sampleView that info snackbars are anchored above.
     */
    public View anchorView;
    public View rootView;
    public TextView temp;
    public LinearLayout subsContainerLayout;
    public LinearLayout twelveMonthLayout;
    public LinearLayout sixMonthLayout;
    public LinearLayout oneMonthLayout;

    public LinearLayout oneWeekLayout;
    public TextView subsDetailsHeading;
    public TextView subsDetailsProcess;
    public LinearLayout oneTimeLayout;
    public TextView sixMonthFullPrice;
    public TextView twelveMonthFullPrice;
    public TextView oneMonthFullPrice;
    public TextView sixMonthPerMonthPrice;
    public TextView twelveMonthPerMonthPrice;
    public TextView oneMonthPerWeekPrice;
    public TextView subsPurchaseButton;
    public TextView inAppPurchaseButton;
    public TextView consumeButton;

    public TextView weeklyPriceDetails;
    public TextView oneWeekFullPrice;
    public TextView sixMonthOffer;
    public TextView oneMonthOfferTextView;
    public TextView premiumTitleTextView;
    public TextView oneTimeOfferTextView;


    public TextView twelveMonthPriceDetails;
    public TextView sixMonthPriceDetails;
    public TextView monthlyPriceDetails;
    public ImageView oneMonthRadio;
    public ImageView oneTimeRadio;
    public ImageView sixMonthRadio;
    public ImageView twelveMonthRadio;
    public ImageView oneWeekRadio;
    public TextView sixMonthOfferLabel;
    public TextView twelveMonthOfferLabel;
    public TextView oneTimeOfferLabel;
    public LinearLayout oneTimeContainerLayout;
    public TextView oneTimeHeader;
    public TextView oneMonthHeader;
    public TextView oneWeekHeader;
    public TextView sixMonthHeader;
    public LinearLayout subsDetailsLayout;
    public LinearLayout successOneTimeLayout;
    public TextView twelveMonthHeader;
    public Activity activity;
    public FragmentActivity hostActivity;

    /**
     * Snapshot of the ad-free flag taken at the end of onCreate. resumeHostActivities only
     * refreshes hosts when the current flag differs from it, then stores the new value.
     */
    public boolean lastPurchasedState = false;

    public RecyclerView premiumList;

    public PremiumCardAdapter premiumCardAdapter;
    public ImageView closeButton;

    /**
     * Posted once, 1000 ms after the view is created, with DelayedRunnable mode 0.
     * releaseResources removes the pending callback and nulls both fields.
     */
    public Handler delayedHandler;


    /**
     * Asset paths of the feature cards, added in onViewCreated. The adapter is given this same
     * list object, so clearing it here also empties the adapter's data.
     */
    public ArrayList premiumCardImages = new ArrayList();

    public ScrollView scrollView;
    public RelativeLayout twelveMonthParentLayout;
    public RelativeLayout oneMonthParentLayout;
    public RelativeLayout sixMonthParentLayout;
    public RelativeLayout oneWeekParentLayout;

    /**
     * Second handler and runnable pair created in onCreateView with DelayedRunnable mode 1;
     * releaseResources only cancels it when both fields are set.
     */
    public DelayedRunnable delayedRunnable;
    public Handler secondHandler;
    public DelayedRunnable secondRunnable;
    /** Pause between two moves of the premium card list, and after the user lets go of it. */
    public long slideDelay = 3000L;
    public ShimmerFrameLayout shimmerContainer;
    public RelativeLayout mainParentLayout;
    public RelativeLayout inAppButtonLayout;
    public RelativeLayout consumeButtonLayout;
    public RelativeLayout onProductDetailsError;
    public RelativeLayout purchaseFlowLayout;
    public RelativeLayout whiteShimmerLayout;
    public TextView termsOfUseLink;
    public TextView privacyPolicyLink;

    public TextView restorePurchaseTextView;
    public TextView restoreSubsButton;
    public TextView noCommitTagLine;

    public boolean isPurchaseSelectable = true;

    /**
     * Text of the indefinite retry snackbar shown when product details or a retried billing call
     * fail.
     */
    public String inventoryFailedMessage = "";


    /**
     * Walks the fragment tree depth first, adding each visible fragment before the visible
     * fragments of its own child manager. A hidden fragment is skipped along with all its
     * children. Example: visible A holding visible A1, then visible B, gives [A, A1, B]. Any error
     * stops the walk, and the list keeps what was gathered so far.
     */
    public static void addVisibleFragments(List list, ArrayList visibleFragments) {
        try {
            if (list != null && !list.isEmpty()) {
                for (int index = 0; index < list.size(); index++) {
                    Fragment fragment = (Fragment) list.get(index);
                    if (fragment != null && fragment.isVisible()) {
                        visibleFragments.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            addVisibleFragments(childFragmentManager.getFragments(), visibleFragments);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Tells a plan-row click whether to go on to handleSubsPurchase. It returns true when nothing
     * is owned, false when the ad-free flag is set but the stored JSON is empty or cannot be
     * parsed, and otherwise true unless the first non-empty product id of the stored purchase
     * equals the selected plan's id. Example: the user owns the monthly id and taps the weekly
     * row, so the ids differ and the result is true.
     */
    public final boolean isSelectedPlanChanged() {
        String currentPlanId = getSelectedPlanId();
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            if (SessionManager.getInstance().getPurchasedDetail() != null && !SessionManager.getInstance().getPurchasedDetail().isEmpty()) {
                Purchase purchase;
                try {
                    purchase = getGson().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    purchase = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                    purchase = null;
                }
                if (purchase != null) {
                    String productId = "";
                    for (String product : purchase.getProducts()) {
                        if (product != null && product.length() > 0) {
                            productId = product;
                            break;
                        }
                    }
                    // An owned purchase with no usable product id also counts as a change, so the
                    // purchase flow still opens.
                    return productId.isEmpty() || !currentPlanId.equals(productId);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Linear search of the retired monthly ids with String.equals, so a null productId never
     * matches. An empty list gives false at once.
     */
    public final boolean isInactiveMonthly(String productId) {
        boolean found = false;
        if (this.inactiveMonthlyIds == null || this.inactiveMonthlyIds.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveMonthlyIds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((String) it.next()).equals(productId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Same search as isInactiveMonthly, over the retired six-month ids.
     */
    public final boolean isInactiveSixMonthly(String productId) {
        boolean found = false;
        if (this.inactiveSixMonthIds == null || this.inactiveSixMonthIds.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveSixMonthIds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((String) it.next()).equals(productId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Billing error callback. errorSource only picks the labels for the Crashlytics log line, and
     * responseCode follows the Play Billing response codes. A restore flow only shows the
     * try-again snackbar and returns before anything is logged. Codes grouped with break fall
     * through to a snackbar of the raw message; 1 (user cancelled) is silent; 3 (billing
     * unavailable) logs and may clear an expired stored subscription; 7 (already owned) records a
     * purchase without details; any other code is logged with no message shown.
     */
    @Override
    public final void downloadFile(int responseCode, String message, int errorSource, FlowSource flowSource) {
        if (flowSource == FlowSource.RESTORE) {
            showSnackbar(this.tryAgainMessage);
            return;
        }
        String method;
        String callback;
        String description;
        switch (errorSource) {
            case 0:
                method = "establishConnection ";
                callback = "onPurchasesUpdated()";
                description = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                method = "queryPurchasesAsync ";
                callback = "onQueryPurchasesResponse()";
                description = "Error occurred while QueryPurchase failed.";
                break;
            default:
                method = "";
                callback = "";
                description = "";
                break;
        }
        // Built before the switch because only the billing-unavailable case and the default case
        // send it to Crashlytics.
        String errorLog = AppUtils.buildErrorLog("InAppBilling", method, callback, description, responseCode, this.appNameText, message);
        switch (responseCode) {
            // These codes are neither logged nor handled further; the break leads to the snackbar
            // after the switch.
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                break;
            case 1:
                return;
            // While billing is unavailable the stored purchase cannot be confirmed, so its expiry
            // is checked locally from the purchase time. Nothing happens when the ad-free flag is
            // not set.
            case 3:
                if (FirebaseCrashlytics.getInstance() != null) {
                    RequestQueueHelper.logError(errorLog, FirebaseCrashlytics.getInstance());
                }
                if (SessionManager.getInstance().isPurchasedAdFree()) {
                    if (SessionManager.getInstance().getPurchasedDetail() != null && !SessionManager.getInstance().getPurchasedDetail().isEmpty()) {
                        Purchase purchase = null;
                        String productId = "";
                        try {
                            purchase = GsonManager.getGsonBuilderInstance().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        if (purchase != null) {
                            for (String product : purchase.getProducts()) {
                                if (product != null && product.length() > 0) {
                                    productId = product;
                                    break;
                                }
                            }
                        }
                        // A missing purchase or a zero purchase time yields 0, which sends the
                        // code to the branch that clears the stored state.
                        long purchaseTime = (purchase == null || purchase.getPurchaseTime() == 0L) ? 0L : purchase.getPurchaseTime();
                        if (!productId.isEmpty() && purchaseTime != 0L) {
                            // Each known or retired subscription id keeps the stored state while
                            // isPurchaseActive says its period has not passed, and clears it
                            // otherwise. Example: a monthly purchase made 40 days ago has passed
                            // its one-month end, so the state is cleared.
                            if (this.weeklyProductId.equals(productId)) {
                                if (!isPurchaseActive(this.weeklyProductId, purchase.getPurchaseTime()).booleanValue()) {
                                    setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                    return;
                                }
                                return;
                            } else if (this.monthlyProductId.equals(productId)) {
                                if (isPurchaseActive(this.monthlyProductId, purchase.getPurchaseTime()).booleanValue()) {
                                    return;
                                }
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            } else if (this.sixMonthProductId.equals(productId)) {
                                if (isPurchaseActive(this.sixMonthProductId, purchase.getPurchaseTime()).booleanValue()) {
                                    return;
                                }
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            } else if (this.twelveMonthProductId.equals(productId)) {
                                if (isPurchaseActive(this.twelveMonthProductId, purchase.getPurchaseTime()).booleanValue()) {
                                    return;
                                }
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            } else if (isInactiveWeekly(productId)) {
                                if (isPurchaseActive(productId, purchase.getPurchaseTime()).booleanValue()) {
                                    return;
                                }
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            } else if (isInactiveMonthly(productId)) {
                                if (isPurchaseActive(productId, purchase.getPurchaseTime()).booleanValue()) {
                                    return;
                                }
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            } else if (isInactiveSixMonthly(productId)) {
                                if (isPurchaseActive(productId, purchase.getPurchaseTime()).booleanValue()) {
                                    return;
                                }
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            } else if (!isInactiveTwelveMonthly(productId) || isPurchaseActive(productId, purchase.getPurchaseTime()).booleanValue()) {
                                return;
                            } else {
                                setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + productId + "\n");
                                return;
                            }
                        }
                        // An empty product id or a zero purchase time clears the state.
                        setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 1 : setPurchaseStateAfterBillingError() \n");
                        return;
                    }
                    // The ad-free flag is set but no purchase JSON is stored, so the state is
                    // cleared.
                    setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 2 : setPurchaseStateAfterBillingError() \n");
                }
                return;
            // The store already owns the item, so the sheet records a purchase with null details;
            // Gson then stores the text "null", and no success sheet is shown because the purchase
            // is null.
            case 7:
                if (isCurrentPurchaseTypeInApp()) {
                    handlePurchaseResult(null, true, flowSource);
                    return;
                } else {
                    handlePurchaseResult(null, false, flowSource);
                    return;
                }
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    RequestQueueHelper.logError(errorLog, FirebaseCrashlytics.getInstance());
                }
                return;
        }
        // Reached only by the codes grouped with break above.
        showSnackbar(message);
    }

    /**
     * Same search as isInactiveMonthly, over the retired twelve-month ids.
     */
    public final boolean isInactiveTwelveMonthly(String productId) {
        boolean found = false;
        if (this.inactiveTwelveMonthIds == null || this.inactiveTwelveMonthIds.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveTwelveMonthIds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((String) it.next()).equals(productId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Shows the message passed in by the billing layer as a short snackbar.
     */
    @Override
    public final void deleteFile(String message) {
        showSnackbar(message);
    }

    /**
     * Same search as isInactiveMonthly, over the retired weekly ids.
     */
    public final boolean isInactiveWeekly(String productId) {
        boolean found = false;
        if (this.inactiveWeeklyIds == null || this.inactiveWeeklyIds.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveWeeklyIds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((String) it.next()).equals(productId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Callback carrying a purchase list. It closes any retry snackbar, then hands the list and
     * flow to a MultiTaskRunnable with mode 9 on the UI thread, skipping that step when the
     * activity is gone.
     */
    @Override
    public final void fetchList(List list, FlowSource flowSource) {
        Snackbar currentSnackbar = this.snackbar;
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            this.snackbar.dismiss();
        }
        if (AppUtils.isContextAlive(this.activity)) {
            this.activity.runOnUiThread(new MultiTaskRunnable(this, list, flowSource, 9, false));
        }
    }

    /**
     * Adds the product's period to the purchase time and treats the purchase as active while that
     * end time is not before now, so an end exactly at now still counts. Weekly ids add one week,
     * monthly one month, six-month six months and twelve-month one year; retired ids use the
     * period of their list. A zero time, an empty or null id, or an unknown id (including the
     * one-time product) gives false. Example: a weekly purchase made 5 days ago ends in 2 days, so
     * the result is true.
     */
    public final Boolean isPurchaseActive(String productId, Long purchaseTime) {
        if (purchaseTime.longValue() == 0L || productId == null || productId.equals("")) {
            return Boolean.FALSE;
        }
        Date date = new Date(purchaseTime.longValue());
        Date now = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        if (productId.equals(this.weeklyProductId)) {
            instance.add(Calendar.WEEK_OF_MONTH, 1);
            return Boolean.valueOf(!instance.getTime().before(now));
        } else if (productId.equals(this.monthlyProductId)) {
            instance.add(Calendar.MONTH, 1);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else if (productId.equals(this.sixMonthProductId)) {
            instance.add(Calendar.MONTH, 6);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else if (productId.equals(this.twelveMonthProductId)) {
            instance.add(Calendar.YEAR, 1);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else if (isInactiveWeekly(productId)) {
            instance.add(Calendar.WEEK_OF_MONTH, 1);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else if (isInactiveMonthly(productId)) {
            instance.add(Calendar.MONTH, 1);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else if (isInactiveSixMonthly(productId)) {
            instance.add(Calendar.MONTH, 6);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else if (isInactiveTwelveMonthly(productId)) {
            instance.add(Calendar.YEAR, 1);
            Date time = instance.getTime();
            dateFormat.format(time);
            return Boolean.valueOf(!time.before(now));
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Starts the one-time purchase, but only while the current type is in-app. When no product
     * details are cached it nudges the billing connection first, then launches with the stored
     * purchase token, or an empty token when nothing is owned.
     */
    public final void startInAppPurchase() {
        if (!isCurrentPurchaseTypeInApp()) {
            return;
        }
        Snackbar currentSnackbar = this.snackbar;
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            this.snackbar.dismiss();
        }
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
            // Reconnect a closed billing client and reset the retry delay
            BillingManager billingManager = BillingManager.getInstance();
            BillingClient billingClient = billingManager.billingClient;
            boolean resetDelay = true;
            // Connection state 0 is disconnected and 3 is closed. A closed client is restarted; a
            // connecting or connected client keeps its retry delay. A missing or disconnected
            // client is not restarted here, but its retry delay still goes back to 1000 ms.
            if (billingClient != null && billingClient.getConnectionState() != 0) {
                BillingClient currentClient = billingManager.billingClient;
                if ((currentClient != null ? currentClient.getConnectionState() : -1) == 3) {
                    billingManager.restartConnection();
                } else {
                    resetDelay = false;
                }
            }
            if (resetDelay) {
                billingManager.retryDelayMillis = 1000L;
            }
        }
        String purchasedToken = getAlreadyPurchasedToken();
        BillingManager.getInstance().launchPurchase(this.activity, "inapp", this.adFreeProductId, "", purchasedToken, FlowSource.PURCHASE_IN_APP, ProductPlanType.ONE_TIME);
    }

    /**
     * Handles the subscription button. When the stored purchase's first product id equals the
     * selected plan, it opens the store's subscription page for that product instead of buying;
     * the auto-renewing and non-renewing branches open the same page. Otherwise, and also when
     * nothing is stored (Gson returns null for a null string), it starts a purchase if the current
     * type is subscription. A dead activity or a detached sheet returns at once.
     */
    public final void handleSubsPurchase() {
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchase != null) {
                String productId = "";
                for (String product : purchase.getProducts()) {
                    if (product != null && product.length() > 0) {
                        productId = product;
                        break;
                    }
                }
                if (!productId.isEmpty() && getSelectedPlanId().equals(productId)) {
                    if (purchase.isAutoRenewing() && AppUtils.isContextAlive(this.activity) && isAdded()) {
                        AppUtils.openUrlInCustomTab(this.activity, "https://play.google.com/store/account/subscriptions?sku=" + getSelectedPlanId() + "&package=" + this.activity.getPackageName());
                        return;
                    } else {
                        AppUtils.openUrlInCustomTab(this.activity, "https://play.google.com/store/account/subscriptions?sku=" + getSelectedPlanId() + "&package=" + this.activity.getPackageName());
                        return;
                    }
                }
            }
        } else {
            return;
        }
        Log.i("PurchaseAppFragmentRedesign", "isCurrentPurchaseTypeSubs: ");
        if (this.currentPurchaseType.equals(this.subsTypeValue)) {
            startSubsPurchase(getSelectedPlanId());
        }
    }

    /**
     * Lets screens under the sheet redraw after the purchase state changes. It does nothing unless
     * the ad-free flag differs from lastPurchasedState, and it stores the new flag first so a
     * second call does nothing. It calls onResume directly on every visible fragment, then on the
     * host once for each listed activity type it is an instance of, so a host matching several
     * types is resumed several times.
     */
    public final void resumeHostActivities() {
        if (!AppUtils.isContextAlive(this.hostActivity) || !isAdded()) {
            return;
        }
        if (lastPurchasedState != SessionManager.getInstance().isPurchasedAdFree()) {
            lastPurchasedState = SessionManager.getInstance().isPurchasedAdFree();
            ArrayList visibleFragments = new ArrayList();
            if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
                FragmentManager supportFragmentManager = this.hostActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    addVisibleFragments(supportFragmentManager.getFragments(), visibleFragments);
                }
            }
            Iterator it = visibleFragments.iterator();
            while (it.hasNext()) {
                Fragment fragment = (Fragment) it.next();
                if (fragment != null) {
                    fragment.getTag();
                    fragment.onResume();
                }
            }
            if (this.hostActivity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof FullScreenActivity) {
                ((FullScreenActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof NEWBusinessCardMainActivity) {
                ((NEWBusinessCardMainActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ShareImgActivity) {
                ((ShareImgActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof EraserActivity) {
                ((EraserActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ResumableHostActivity) {
                ((ResumableHostActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof PhotoPickerActivity) {
                ((PhotoPickerActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof FullScreenActivityVideo) {
                ((FullScreenActivityVideo) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof PreviewActivityVideo) {
                ((PreviewActivityVideo) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ShareImgActivityVideo) {
                ((ShareImgActivityVideo) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof EraserActivityVideo) {
                ((EraserActivityVideo) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof VideoCropActivity) {
                ((VideoCropActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObCShapeMainActivity) {
                ((ObCShapeMainActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObCShapeListActivity) {
                ((ObCShapeListActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObFontMainActivity) {
                ((ObFontMainActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObBaseAudioActivity) {
                ((ObBaseAudioActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObAudioPickerMainActivity) {
                ((ObAudioPickerMainActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObStockVidPreviewLandscapeActivity) {
                ((ObStockVidPreviewLandscapeActivity) this.hostActivity).onResume();
            }
            if (this.hostActivity instanceof ObStockVidPreviewPortraitActivity) {
                ((ObStockVidPreviewPortraitActivity) this.hostActivity).onResume();
            }
        }
    }

    /**
     * Launches the subscription purchase for the given id after the same connection nudge used for
     * the one-time purchase. The stored product id, or an empty string when none, goes in as the
     * fourth argument; since getSelectedPlanId2 already returns empty when nothing is owned, the
     * two calls differ only in that argument.
     */
    public final void startSubsPurchase(String subscriptionId) {
        Snackbar currentSnackbar = this.snackbar;
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            this.snackbar.dismiss();
        }
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
            // Reconnect a closed billing client and reset the retry delay
            BillingManager billingManager = BillingManager.getInstance();
            BillingClient billingClient = billingManager.billingClient;
            boolean resetDelay = true;
            if (billingClient != null && billingClient.getConnectionState() != 0) {
                BillingClient currentClient = billingManager.billingClient;
                if ((currentClient != null ? currentClient.getConnectionState() : -1) == 3) {
                    billingManager.restartConnection();
                } else {
                    resetDelay = false;
                }
            }
            if (resetDelay) {
                billingManager.retryDelayMillis = 1000L;
            }
        }
        String purchasedProductId = getSelectedPlanId2();
        String purchasedToken = getAlreadyPurchasedToken();
        if (!purchasedProductId.isEmpty()) {
            BillingManager.getInstance().launchPurchase(this.activity,
                    "subs", subscriptionId, purchasedProductId,
                    purchasedToken, FlowSource.PURCHASE_SUBS, ProductPlanType.BASE_PLAN
            );
        } else {
            BillingManager.getInstance().launchPurchase(this.activity,
                    "subs", subscriptionId, "",
                    purchasedToken, FlowSource.PURCHASE_SUBS, ProductPlanType.BASE_PLAN
            );
        }
    }

    /**
     * Marks the owned subscription. It hides the one-time section and its buttons, then turns the
     * selected row, its radio and its offer text green while setting the other offer texts to
     * pink. premiumTitleTextView is bound to the twelve-month offer text, so it turns green only
     * for index 3. Indexes 0 and 4 change nothing beyond hiding the one-time parts.
     */
    public final void showSubsPurchaseSuccess() {
        Log.i("PurchaseAppFragmentRedesign", "purchaseSuccessSubsUI: ");
        Log.i("PurchaseAppFragmentRedesign", "purchaseSuccessSubsUI:\t ******** InApp purchase UI hide Reason behind hide INAPP UI is we can not upgrade subscription to InApp purchase.*******");
        disableInApp();
        disableBtnInApp();
        switch (selectedPlanIndex) {
            case 1:
                Log.i("PurchaseAppFragmentRedesign", "purchaseSuccessSubsUI: MONTH");
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    View view = this.sixMonthOffer;
                    if (view != null && this.premiumTitleTextView != null && this.oneMonthRadio != null && this.oneMonthLayout != null) {
                        view.setBackgroundResource(R.drawable.border_rect_pink);
                        this.premiumTitleTextView.setBackgroundResource(R.drawable.border_rect_pink);
                        this.oneMonthOfferTextView.setBackgroundResource(R.drawable.border_rect_green);
                        this.oneMonthRadio.setImageResource(R.drawable.ic_round_fill_green);
                        this.oneMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_selected_green));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Log.i("PurchaseAppFragmentRedesign", "purchaseSuccessSubsUI: SIX_MONTH");
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    View view2 = this.sixMonthOffer;
                    if (view2 != null && this.premiumTitleTextView != null && this.sixMonthOfferLabel != null && this.sixMonthRadio != null && this.sixMonthLayout != null) {
                        view2.setBackgroundResource(R.drawable.border_rect_green);
                        this.premiumTitleTextView.setBackgroundResource(R.drawable.border_rect_pink);
                        this.oneMonthOfferTextView.setBackgroundResource(R.drawable.border_rect_pink);
                        this.sixMonthOfferLabel.setBackgroundResource(R.drawable.bg_offer_lable_green);
                        this.sixMonthRadio.setImageResource(R.drawable.ic_round_fill_green);
                        this.sixMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_selected_green));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Log.i("PurchaseAppFragmentRedesign", "purchaseSuccessSubsUI: TWELVE_MONTH");
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    View view3 = this.sixMonthOffer;
                    if (view3 != null && this.premiumTitleTextView != null && this.twelveMonthOfferLabel != null && this.twelveMonthRadio != null && this.twelveMonthLayout != null) {
                        view3.setBackgroundResource(R.drawable.border_rect_pink);
                        this.premiumTitleTextView.setBackgroundResource(R.drawable.border_rect_green);
                        this.oneMonthOfferTextView.setBackgroundResource(R.drawable.border_rect_pink);
                        this.twelveMonthOfferLabel.setBackgroundResource(R.drawable.bg_offer_lable_green);
                        this.twelveMonthRadio.setImageResource(R.drawable.ic_round_fill_green);
                        this.twelveMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_selected_green));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Log.i("PurchaseAppFragmentRedesign", "purchaseSuccessSubsUI: WEEK");
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    View view4 = this.oneMonthOfferTextView;
                    if (view4 != null && this.sixMonthOffer != null && this.premiumTitleTextView != null && this.oneMonthRadio != null && this.oneMonthLayout != null) {
                        view4.setBackgroundResource(R.drawable.border_rect_pink);
                        this.sixMonthOffer.setBackgroundResource(R.drawable.border_rect_pink);
                        this.premiumTitleTextView.setBackgroundResource(R.drawable.border_rect_pink);
                        this.oneWeekRadio.setImageResource(R.drawable.ic_round_fill_green);
                        this.oneWeekLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_selected_green));
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Puts the default product id back into the three plan slots other than the one for planIndex,
     * leaving that slot as it is. Example: planIndex 2 resets the weekly, monthly and twelve-month
     * slots and keeps whatever id the six-month slot holds.
     */
    public final void resetPlanIds(int planIndex) {
        if (planIndex == 1) {
            this.oneWeekPlanId = this.weeklyProductId;
            this.twelveMonthPlanId = this.sixMonthProductId;
            this.weeklyPlanId = this.twelveMonthProductId;
        } else if (planIndex == 2) {
            this.oneWeekPlanId = this.weeklyProductId;
            this.sixMonthPlanId = this.monthlyProductId;
            this.weeklyPlanId = this.twelveMonthProductId;
        } else if (planIndex == 3) {
            this.oneWeekPlanId = this.weeklyProductId;
            this.sixMonthPlanId = this.monthlyProductId;
            this.twelveMonthPlanId = this.sixMonthProductId;
        } else if (planIndex == 5) {
            this.sixMonthPlanId = this.monthlyProductId;
            this.twelveMonthPlanId = this.sixMonthProductId;
            this.weeklyPlanId = this.twelveMonthProductId;
        }
    }

    /**
     * Shows the in-app button (which also hides the consume button), then highlights the one-time
     * row only when its radio, label, header and layout are all bound.
     */
    public final void selectInAppUI() {
        Log.i("PurchaseAppFragmentRedesign", "selectInAppUI: One time purchase UI updated");
        enableBtnInApp();
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            ImageView imageView = this.oneTimeRadio;
            if (imageView != null && this.oneTimeOfferLabel != null && this.oneTimeHeader != null && this.oneTimeLayout != null) {
                this.oneTimeOfferLabel.setVisibility(View.VISIBLE);
                this.oneTimeOfferLabel.setBackgroundResource(R.drawable.bg_offer_lable);
                imageView.setImageResource(R.drawable.purchase_fill_round);
                this.oneTimeLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_radius_pink));
                this.oneTimeHeader.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Chooses the baseline plan for discounts: the first non-empty slot in the order weekly (5),
     * monthly (1), six-month (2), twelve-month (3). If every slot is empty, selectedPlanId keeps
     * its previous value. Example: an empty weekly id and a set monthly id make the monthly id the
     * baseline, and its price in micros becomes smallestPlanPriceMicros. A null price lookup
     * leaves the old micros in place.
     */
    public final void findSmallestPlanPrice(String message) {
        if (getPlanId(5) != null && !getPlanId(5).isEmpty()) {
            this.selectedPlanId = getPlanId(5);
        } else if (getPlanId(1) != null && !getPlanId(1).isEmpty()) {
            this.selectedPlanId = getPlanId(1);
        } else if (getPlanId(2) != null && !getPlanId(2).isEmpty()) {
            this.selectedPlanId = getPlanId(2);
        } else if (getPlanId(3) != null && !getPlanId(3).isEmpty()) {
            this.selectedPlanId = getPlanId(3);
        }
        String smallestPlanId = this.selectedPlanId;
        // Each step appends its own label to the message, so a later billing error log shows the
        // path that led to it.
        String appendMessage = RequestQueueHelper.appendMessage(message, "> setAvailableSmallestPlanPriceAmountInMicros() \n");
        if (smallestPlanId != null && !smallestPlanId.isEmpty()) {
            String priceMessage = RequestQueueHelper.appendMessage(appendMessage, "> getPriceAmountInMicros() \n");
            CorePricingPhase priceDetails = AnimationBase.getPriceDetails(this.activity, smallestPlanId, priceMessage);
            if (priceDetails != null) {
                this.smallestPlanPriceMicros = priceDetails.getPriceAmountMicros();
            }
        }
    }

    /**
     * With resetSelection false it only logs, keeping the current type and index. With true it
     * resets the index to the default and derives the type: an in-app-only or subscription-only
     * app uses its own type, and an app offering both uses subscription for defaults 1, 2, 3 and 5
     * and in-app for 4. Any other default leaves the type unchanged. Example: both types with
     * default 4 gives in-app and index 4, which matches no plan, so getSelectedPlanId returns an
     * empty id.
     */
    public final void setCurrentPurchaseType(boolean resetSelection) {
        Log.i("PurchaseAppFragmentRedesign", "setCurrentPurchaseType: ");
        if (resetSelection) {
            this.selectedPlanIndex = defaultPurchaseSelection;
            Log.i("PurchaseAppFragmentRedesign", "isApplicationPurchaseTypeInApp: ");
            if (this.applicationPurchaseType.equals(this.inAppTypeValue)) {
                this.currentPurchaseType = this.inAppTypeValue;
            } else {
                Log.i("PurchaseAppFragmentRedesign", "isApplicationPurchaseTypeSubs: ");
                if (this.applicationPurchaseType.equals(this.subsTypeValue)) {
                    this.currentPurchaseType = this.subsTypeValue;
                } else {
                    Log.i("PurchaseAppFragmentRedesign", "isApplicationPurchaseTypeBoth: ");
                    if (this.applicationPurchaseType.equals(this.bothTypeValue)) {
                        int selection = defaultPurchaseSelection;
                        if (selection != 1 && selection != 2 && selection != 3) {
                            if (selection == 4) {
                                this.currentPurchaseType = this.inAppTypeValue;
                            } else if (selection == 5) {
                                this.currentPurchaseType = this.subsTypeValue;
                            }
                        } else {
                            this.currentPurchaseType = this.subsTypeValue;
                        }
                    }
                }
            }
        }
        Log.i("PurchaseAppFragmentRedesign", "setCurrentPurchaseType: Set To CURRANT_PURCHASE_TYPE = " + this.currentPurchaseType);
    }

    /**
     * Fallback for the monthly row when no usable price exists: it shows the resource amount and,
     * only when the baseline is the weekly plan, the resource per-week figure and the default
     * monthly offer. Any exception is printed and ignored.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public final void updateMonthlyPriceDetails() {
        try {
            if (this.oneMonthFullPrice != null && this.monthlyPriceDetails != null && this.oneMonthOfferTextView != null && this.oneMonthPerWeekPrice != null) {
                this.oneMonthFullPrice.setText(this.onBillingMessage);
                this.monthlyPriceDetails.setText(String.format(this.monthlyPriceFormat, this.onBillingMessage));
                if (this.selectedPlanId.equals(getPlanId(5))) {
                    this.oneMonthPerWeekPrice.setVisibility(View.VISIBLE);
                    this.oneMonthOfferTextView.setVisibility(View.VISIBLE);
                    this.oneMonthPerWeekPrice.setText(this.priceCurrency + this.perWeekOfMonthTag + " " + this.pricePerWeekTag);
                    this.oneMonthOfferTextView.setText(String.format(this.oneMonthOfferLabel, this.defaultOneMonthOffer));
                    return;
                }
                this.oneMonthPerWeekPrice.setVisibility(View.GONE);
                this.oneMonthOfferTextView.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows the purchase options area and its white shimmer background.
     */
    public final void showPurchaseFlow() {
        Log.i("PurchaseAppFragmentRedesign", "showPurchaseFlow: ");
        RelativeLayout relativeLayout = this.purchaseFlowLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout2 = this.whiteShimmerLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the full-screen purchase success sheet on the host activity's fragment manager, with
     * an empty purchases list and the class name as tag. It does nothing when the host is gone or
     * this sheet is detached.
     */
    public final void showPurchaseSuccessSheet() {
        if (!AppUtils.isContextAlive(this.hostActivity) || !isAdded()) {
            return;
        }
        FragmentManager supportFragmentManager = this.hostActivity.getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentActivity host = this.hostActivity;
            PurchaseSuccessSheet purchasedSheet = new PurchaseSuccessSheet();
            purchasedSheet.purchases = new ArrayList<>();
            purchasedSheet.hostActivity = host;
            purchasedSheet.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            purchasedSheet.show(supportFragmentManager, PurchaseSuccessSheet.class.getName());
        }
    }

    /**
     * Short snackbar on the root view, anchored above sampleView. An empty or null message, a
     * missing view or a detached sheet makes it a silent no-op, and any exception is printed and
     * ignored.
     */
    public final void showSnackbar(String message) {
        try {
            if (message != null && !message.isEmpty() && this.anchorView != null && this.rootView != null && this.rootView.getRootView() != null && AppUtils.isContextAlive(this.activity) && isAdded()) {
                View root = this.rootView.getRootView();
                Snackbar infoSnackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
                infoSnackbar.setAnchorView(this.anchorView);
                infoSnackbar.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Indefinite snackbar built from the close button's view, with a Retry action that hands the
     * failed operation and flow to a ClickDispatcher with code 22. It is stored in the snackbar
     * field so later billing callbacks can close it.
     */
    public final void showRetrySnackbar(String message, BillingOperation billingOperation, FlowSource flowSource) {
        try {
            if (this.closeButton == null || !AppUtils.isActivityAlive(this.activity) || !isAdded()) {
                return;
            }
            Snackbar snackbarError = Snackbar.make(this.closeButton, message, Snackbar.LENGTH_INDEFINITE);
            this.snackbar = snackbarError;
            if (snackbarError != null) {
                snackbarError.setAction("Retry", new ClickDispatcher(this, 22, billingOperation, flowSource));
                this.snackbar.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Records a completed purchase: it stores the purchase as JSON and sets both the ad-free and
     * premium flags. The success sheet appears at most once per BillingManager.needsSuccessSheet
     * flag, and the flag is cleared even when no sheet is shown (a null purchase, or a
     * subscription that does not auto-renew). A one-time purchase hides every subscription and
     * purchase part and shows the success block; a subscription recomputes the baseline, then
     * redraws prices and the selection.
     */
    public final void handlePurchaseResult(Purchase purchase, boolean isInApp, FlowSource source) {
        SessionManager.getInstance().setPurchasedDetail(getGson().toJson(purchase, Purchase.class));
        SessionManager.getInstance().setPurchasedAdFree(true);
        SessionManager.getInstance().setPremiumUser(true);
        if (AppUtils.isContextAlive(this.activity) && isAdded() && BillingManager.getInstance().needsSuccessSheet) {
            BillingManager.getInstance().needsSuccessSheet = false;
            if (purchase != null && (purchase.isAutoRenewing() || isInApp)) {
                showPurchaseSuccessSheet();
            }
        }
        if (source == FlowSource.RESTORE) {
            showSnackbar(this.restoredMessage);
        }
        // After a one-time purchase there is nothing left to buy, so both buttons, the
        // subscription area and the purchase flow are hidden before the success block is shown.
        if (isInApp) {
            disableBtnInApp();
            disableInApp();
            disableBtnSubs();
            disableSubs();
            Log.i("PurchaseAppFragmentRedesign", "enableSuccessInAppPurchase: ");

            LinearLayout linearLayout = this.subsDetailsLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            Log.i("PurchaseAppFragmentRedesign", "hidePurchaseFlow: ");
            RelativeLayout relativeLayout = this.purchaseFlowLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
            RelativeLayout relativeLayout2 = this.whiteShimmerLayout;
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.GONE);
            }
            enableSuccessInAppPurchase();
            Log.e("PurchaseAppFragmentRedesign", "enableConsumeBtnIfRequired: ");
            String consumePurchaseId = ApiConstants.consumePurchaseId;
            Log.i("PurchaseAppFragmentRedesign", "updateInAppPurchaseButton: laybtnConsume HIDE");
            Log.i("PurchaseAppFragmentRedesign", "disableBtnConsume: ");
            RelativeLayout relativeLayout3 = this.consumeButtonLayout;
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.GONE);
            }
            return;
        }
        // Runs before updateSubsPrices because the per-unit figures and discounts depend on the
        // baseline plan and its micros.
        findSmallestPlanPrice("userHasPurchasedPremiumSubs() \n");
        Log.i("PurchaseAppFragmentRedesign", "enableSubsDetails: ");
        LinearLayout linearLayout2 = this.subsDetailsLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.VISIBLE);
        }
        enableSubs();

        updateSubsPrices("userHasPurchasedPremiumSubs() \n> ");
        updateSubscriptionUI();
    }

    /**
     * Product details failed to load: it logs the message with its callback label appended, then
     * offers a retry of the inventory query.
     */
    @Override
    public final void requestItem(String message, FlowSource flowSource) {
        if (message != null && !message.isEmpty()) {
            AppUtils.logBillingError(this.activity, "PURCHASE_SCREEN_V1", message.concat("> onProductDetailsFailed() \n"));
        }
        if (AppUtils.isContextAlive(this.activity)) {
            showRetrySnackbar(this.inventoryFailedMessage, BillingOperation.QUERY_INVENTORY, flowSource);
        }
    }

    /**
     * Clears every subscription highlight: it hides the subscription button container and both
     * offer labels, then resets the four rows to the plain background, empty radios and black or
     * grey text. The row reset is all or nothing: if any of the listed views is null, no row is
     * touched.
     */
    public final void unSelectSubscriptionUI() {
        Log.i("PurchaseAppFragmentRedesign", "unSelectSubscriptionUI: ");
        disableBtnSubs();
        Log.i("PurchaseAppFragmentRedesign", "disableSubsOfferLabel: ");
        if (this.sixMonthOfferLabel != null && this.twelveMonthOfferLabel != null) {
            this.twelveMonthOfferLabel.setVisibility(View.GONE);
            this.sixMonthOfferLabel.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            LinearLayout linearLayout = this.oneMonthLayout;
            if (linearLayout != null && this.sixMonthLayout != null && this.twelveMonthLayout != null && this.twelveMonthRadio != null && this.sixMonthRadio != null && this.oneMonthRadio != null && this.oneMonthHeader != null && this.oneMonthFullPrice != null && this.sixMonthHeader != null && this.sixMonthPerMonthPrice != null && this.sixMonthFullPrice != null && this.twelveMonthHeader != null && this.twelveMonthPerMonthPrice != null && this.twelveMonthFullPrice != null && this.oneWeekLayout != null && this.oneWeekRadio != null && this.oneWeekHeader != null && this.oneWeekFullPrice != null) {
                linearLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.purchase_bkg));
                this.sixMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.purchase_bkg));
                this.twelveMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.purchase_bkg));
                this.oneWeekLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.purchase_bkg));
                this.twelveMonthRadio.setImageResource(R.drawable.purchase_circle);
                this.sixMonthRadio.setImageResource(R.drawable.purchase_circle);
                this.oneMonthRadio.setImageResource(R.drawable.purchase_circle);
                this.oneWeekRadio.setImageResource(R.drawable.purchase_circle);
                this.oneWeekHeader.setTextColor(Color.BLACK);
                this.oneWeekFullPrice.setTextColor(Color.BLACK);
                this.oneMonthHeader.setTextColor(Color.BLACK);
                this.oneMonthPerWeekPrice.setTextColor(this.getResources().getColor(R.color.grey_500));
                this.oneMonthFullPrice.setTextColor(Color.BLACK);
                this.sixMonthHeader.setTextColor(Color.BLACK);
                this.sixMonthPerMonthPrice.setTextColor(this.getResources().getColor(R.color.grey_500));
                this.sixMonthFullPrice.setTextColor(Color.BLACK);
                this.twelveMonthHeader.setTextColor(Color.BLACK);
                this.twelveMonthPerMonthPrice.setTextColor(this.getResources().getColor(R.color.grey_500));
                this.twelveMonthFullPrice.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Fills the one-time row from the ad-free product's cached one-time offer. A missing offer is
     * logged to the billing error log, but a missing map entry is only logged when billing is
     * connected and the network is up. With an offer, the discount compares its price with the
     * baseline plan price scaled by a factor that depends on which slot is the baseline; without
     * one, the resource price and default discount are shown.
     */
    public final void updateInAppPrice(String message) {
        String productId = this.adFreeProductId;
        String appendMessage = RequestQueueHelper.appendMessage(message, "> updateInAppPriceByCurrency() \n");
        Activity context = this.activity;
        HashMap productDetailsMap = BillingManager.getInstance().productDetailsMap;
        CoreOneTimePurchaseOfferDetails offerDetails = null;
        if (productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty() && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            CoreProductDetails productDetails = null;
            try {
                productDetails = (CoreProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
                if (productDetails != null && productDetails.getCoreOneTimePurchaseOfferDetails() != null) {
                    offerDetails = productDetails.getCoreOneTimePurchaseOfferDetails();
                } else {
                    String errorDetailMessage = appendMessage + "> getOneTimeOfferProductDetails() \n > Product Id:" + productId + "\n > Product Details:" + ((productDetails != null) ? productDetails.toString() : "") + "\n ";
                    AppUtils.logBillingError(context, "PURCHASE_SCREEN_V1", errorDetailMessage);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                String exceptionMessage = appendMessage + "> getOneTimeOfferProductDetails() \n > Product Id:" + productId + "\n > Product Details:" + ((productDetails != null) ? productDetails.toString() : "") + "\n > Exception: " + t.getMessage();
                AppUtils.logBillingError(context, "PURCHASE_SCREEN_V1", exceptionMessage);
            }
        } else if (BillingManager.getInstance().isConnected() && AppUtils.isNetworkConnected(context)) {
            String receivedMessage = appendMessage + " getOneTimeOfferProductDetails()\n Product ID:" + productId + "\n";
            AppUtils.logBillingError(context, "PURCHASE_SCREEN_V1", receivedMessage);
        }
        if (offerDetails != null) {
            long priceMicros = offerDetails.getPriceAmountMicros();
            int discount = 0;
            if (this.selectedPlanId.equals(getPlanId(5))) {
                // The scaled price is cut to a whole number of micros. Example: a monthly baseline
                // of 4,990,000 micros uses the factor 24, giving a base of 119,760,000 micros that
                // computeDiscount weighs against the one-time price.
                long basePrice = (long) (this.smallestPlanPriceMicros * 104.28576000000001);
                discount = AnimationBase.computeDiscount(basePrice, priceMicros);
            } else if (this.selectedPlanId.equals(getPlanId(1))) {
                long basePrice = (long) (this.smallestPlanPriceMicros * 24.0);
                discount = AnimationBase.computeDiscount(basePrice, priceMicros);
            } else if (this.selectedPlanId.equals(getPlanId(2))) {
                long basePrice = (long) (this.smallestPlanPriceMicros * 4.0);
                discount = AnimationBase.computeDiscount(basePrice, priceMicros);
            } else if (this.selectedPlanId.equals(getPlanId(3))) {
                long basePrice = (long) (this.smallestPlanPriceMicros * 2.0);
                discount = AnimationBase.computeDiscount(basePrice, priceMicros);
            }
            if (this.oneTimeHeader != null && this.oneTimeOfferTextView != null) {
                // discount is already an int, so the ceil call returns it unchanged before "%" is
                // appended.
                int offerDiscount = (int) Math.ceil((double) discount);
                this.oneTimeHeader.setText(String.format(this.inAppPriceFormat, AnimationBase.formatPrice(this.lifeTimePriceFormat, offerDetails.getFormattedPrice())));
                this.oneTimeOfferTextView.setText(String.format(this.lifeTimeOfferLabel, offerDiscount + "%"));
                return;
            }
            return;
        }
        Log.i("PurchaseAppFragmentRedesign", "setDefaultInAppPrice: ");
        TextView textView = this.oneTimeHeader;
        if (textView != null) {
            textView.setText(String.format(this.inAppPriceFormat, this.lifeTimePriceFormat));
        }
        TextView textView2 = this.oneTimeOfferTextView;
        if (textView2 != null) {
            textView2.setText(String.format(this.lifeTimeOfferLabel, this.defaultLifeTimeOffer));
        }
    }

    /**
     * Fills the four subscription rows in the order weekly, monthly, six-month, twelve-month,
     * skipping any slot whose id is empty. Each row shows its full price and detail line from the
     * live pricing phase, or from resource amounts when none comes back. A per-unit figure and a
     * discount appear only on rows longer than the baseline plan, expressed in the baseline's
     * unit; otherwise they are hidden. Each section starts its log message again from the original
     * message, so labels do not pile up.
     */
    public final void updateSubsPrices(String message) {
        String appendMessage = RequestQueueHelper.appendMessage(message, "> updateSubsPriceByCurrency() \n");
        if (getPlanId(5) != null && !getPlanId(5).isEmpty()) {
            String priceId = getPlanId(5);
            String appendMessage2 = RequestQueueHelper.appendMessage(appendMessage, " setWeeklyPriceDetails() ");
            CorePricingPhase priceDetails = AnimationBase.getPriceDetails(this.activity, priceId, appendMessage2);
            if (priceDetails != null) {
                TextView textView = this.oneWeekFullPrice;
                if (textView != null && this.weeklyPriceDetails != null) {
                    String formattedPrice = priceDetails.getFormattedPrice();
                    textView.setText(AnimationBase.formatPrice(this.monthlyPriceAmount, formattedPrice));
                    this.weeklyPriceDetails.setText(String.format(this.weeklyPriceFormat, AnimationBase.formatPrice(this.monthlyPriceAmount, formattedPrice)));
                }
            } else {
                try {
                    TextView textView2 = this.oneWeekFullPrice;
                    if (textView2 != null && this.weeklyPriceDetails != null) {
                        textView2.setText(this.monthlyPriceAmount);
                        this.weeklyPriceDetails.setText(String.format(this.weeklyPriceFormat, this.monthlyPriceAmount));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        String appendMessage3 = RequestQueueHelper.appendMessage(message, "> updateSubsPriceByCurrency() \n");
        if (getPlanId(1) != null && !getPlanId(1).isEmpty()) {
            String priceId2 = getPlanId(1);
            String appendMessage4 = RequestQueueHelper.appendMessage(appendMessage3, " setMonthlyPriceDetails()");
            CorePricingPhase priceDetails2 = AnimationBase.getPriceDetails(this.activity, priceId2, appendMessage4);
            if (priceDetails2 == null) {
                updateMonthlyPriceDetails();
            } else {
                long microValue = priceDetails2.getPriceAmountMicros();
                // Micros to currency units: 4,990,000 micros gives 4.99.
                float value = microValue / 1E06F;
                String formattedPrice;
                // A missing view or an empty formatted price falls back to the resource texts
                // instead.
                if (this.oneMonthFullPrice == null || this.monthlyPriceDetails == null || (formattedPrice = priceDetails2.getFormattedPrice()) == null || formattedPrice.isEmpty()) {
                    updateMonthlyPriceDetails();
                } else {
                    String currencySymbol = AnimationBase.getCurrencyPrefix(priceDetails2, this.priceCurrency);
                    this.oneMonthFullPrice.setText(AnimationBase.formatPrice(this.onBillingMessage, formattedPrice));
                    this.monthlyPriceDetails.setText(String.format(this.monthlyPriceFormat, AnimationBase.formatPrice(this.onBillingMessage, formattedPrice)));
                    if (this.oneMonthFullPrice != null && this.oneMonthPerWeekPrice != null && this.oneMonthOfferTextView != null) {
                        if (this.selectedPlanId.equals(getPlanId(5))) {
                            this.oneMonthOfferTextView.setVisibility(View.VISIBLE);
                            this.oneMonthPerWeekPrice.setVisibility(View.VISIBLE);
                            // Divides the monthly amount by 4.34524 and rounds up to a whole
                            // number: 4.99 / 4.34524 is about 1.15, so 2 is shown.
                            int perWeekPrice = (int) Math.ceil((float) (value / 4.34524));
                            this.oneMonthPerWeekPrice.setText(currencySymbol.concat(perWeekPrice + this.pricePerWeekTag));
                            // Discount of the monthly row against the weekly baseline, computed
                            // from both slot indexes and both prices in micros.
                            int discountPercentage = AnimationBase.computePercent(5, 1, this.smallestPlanPriceMicros, microValue);
                            this.oneMonthOfferTextView.setText(String.format(this.oneMonthOfferLabel, ((int) Math.ceil(discountPercentage)) + "%"));
                        } else {
                            this.oneMonthOfferTextView.setVisibility(View.GONE);
                            this.oneMonthPerWeekPrice.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        String appendMessage5 = RequestQueueHelper.appendMessage(message, "> updateSubsPriceByCurrency() \n");
        if (getPlanId(2) != null && !getPlanId(2).isEmpty()) {
            String priceId3 = getPlanId(2);
            String appendMessage6 = RequestQueueHelper.appendMessage(appendMessage5, " setSixMonthPriceByCurrency() ");
            CorePricingPhase priceDetails3 = AnimationBase.getPriceDetails(this.activity, priceId3, appendMessage6);
            if (priceDetails3 != null) {
                long microValue2 = priceDetails3.getPriceAmountMicros();
                float value2 = microValue2 / 1E06F;
                // Per-month figure of the six-month plan: 29.99 / 6 is about 4.998, shown rounded
                // up as 5.
                float perMonthPrice = value2 / 6.0F;
                if (this.sixMonthPerMonthPrice != null && this.sixMonthFullPrice != null && this.sixMonthPriceDetails != null && this.sixMonthOffer != null) {
                    String currencySymbol2 = AnimationBase.getCurrencyPrefix(priceDetails3, this.priceCurrency);
                    this.sixMonthFullPrice.setText(AnimationBase.formatPrice(this.sixMonthPriceAmount, priceDetails3.getFormattedPrice()));
                    this.sixMonthPriceDetails.setText(String.format(this.sixMonthPriceFormat, AnimationBase.formatPrice(this.sixMonthPriceAmount, priceDetails3.getFormattedPrice())));
                    if (this.selectedPlanId.equals(getPlanId(5))) {
                        this.sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        this.sixMonthOffer.setVisibility(View.VISIBLE);
                        // Per-week figure of the six-month plan, the amount divided by 26.0715 and
                        // rounded up: 29.99 gives about 1.15, shown as 2.
                        this.sixMonthPerMonthPrice.setText(currencySymbol2.concat(((int) Math.ceil(value2 / 26.0715F)) + " " + this.pricePerWeekTag));
                        int discount3 = AnimationBase.computePercent(5, 2, this.smallestPlanPriceMicros, microValue2);
                        this.sixMonthOffer.setText(String.format(this.sixMonthOfferFormat, ((int) Math.ceil((double) discount3)) + "%"));
                    } else if (this.selectedPlanId.equals(getPlanId(1))) {
                        this.sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        this.sixMonthOffer.setVisibility(View.VISIBLE);
                        int perProduct = (int) Math.ceil(perMonthPrice);
                        this.sixMonthPerMonthPrice.setText(currencySymbol2.concat(perProduct + " " + this.pricePerMonthTag));
                        int discount = AnimationBase.computePercent(1, 2, this.smallestPlanPriceMicros, microValue2);
                        this.sixMonthOffer.setText(String.format(this.sixMonthOfferFormat, ((int) Math.ceil((double) discount)) + "%"));
                    } else {
                        this.sixMonthPerMonthPrice.setVisibility(View.GONE);
                        this.sixMonthOffer.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    if (this.sixMonthPerMonthPrice != null && this.sixMonthFullPrice != null && this.sixMonthPriceDetails != null && this.sixMonthOffer != null) {
                        // Without a live price the six-month row shows the resource amounts and
                        // default discount, using the same visibility rules as the live case.
                        this.sixMonthFullPrice.setText(this.sixMonthPriceAmount);
                        this.sixMonthPriceDetails.setText(String.format(this.sixMonthPriceFormat, this.sixMonthPriceAmount));
                        this.sixMonthOffer.setText(String.format(this.sixMonthOfferFormat, this.defaultSixMonthOffer));
                        if (this.selectedPlanId.equals(getPlanId(5))) {
                            this.sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            this.sixMonthPerMonthPrice.setText(this.priceCurrency + this.perWeekOfSixMonthTag + " " + this.pricePerWeekTag);
                            this.sixMonthOffer.setVisibility(View.VISIBLE);
                            this.sixMonthOffer.setText(String.format(this.sixMonthOfferFormat, this.defaultSixMonthOffer));
                        } else if (this.selectedPlanId.equals(getPlanId(1))) {
                            this.sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            this.sixMonthPerMonthPrice.setText(this.priceCurrency + this.perWeekOfMonthTag + " " + this.pricePerMonthTag);
                            this.sixMonthOffer.setVisibility(View.VISIBLE);
                            this.sixMonthOffer.setText(String.format(this.sixMonthOfferFormat, this.defaultSixMonthOffer));
                        } else {
                            this.sixMonthPerMonthPrice.setVisibility(View.GONE);
                            this.sixMonthOffer.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        String appendMessage7 = RequestQueueHelper.appendMessage(message, "> updateSubsPriceByCurrency() \n");
        if (getPlanId(3) != null && !getPlanId(3).isEmpty()) {
            String priceId4 = getPlanId(3);
            String appendMessage8 = RequestQueueHelper.appendMessage(appendMessage7, " setTwelveMonthPriceByCurrency() ");
            CorePricingPhase priceDetails4 = AnimationBase.getPriceDetails(this.activity, priceId4, appendMessage8);
            if (priceDetails4 != null) {
                long microValue3 = priceDetails4.getPriceAmountMicros();
                // Example for 49.99: per month 49.99 / 12 is about 4.17, shown as 5; per six
                // months 49.99 / 2 is 24.995, shown as 25; per week 49.99 / 52.1429 is about 0.96,
                // shown as 1.
                float subsPriceValue = microValue3 / 1E06F;
                float perMonthPrice2 = subsPriceValue / 12.0F;
                float perSixMonthPrice = subsPriceValue / 2.0F;
                if (this.twelveMonthPerMonthPrice != null && this.twelveMonthFullPrice != null && this.twelveMonthPriceDetails != null) {
                    String currencySymbol3 = AnimationBase.getCurrencyPrefix(priceDetails4, this.priceCurrency);
                    this.twelveMonthFullPrice.setText(AnimationBase.formatPrice(this.twelveMonthPriceAmount, priceDetails4.getFormattedPrice()));
                    this.twelveMonthPriceDetails.setText(String.format(this.yearlyPriceFormat, AnimationBase.formatPrice(this.twelveMonthPriceAmount, priceDetails4.getFormattedPrice())));
                    if (this.selectedPlanId.equals(getPlanId(5))) {
                        this.twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        // premiumTitleTextView is bound to the twelve-month offer text, so this
                        // shows that row's discount.
                        this.premiumTitleTextView.setVisibility(View.VISIBLE);
                        this.twelveMonthPerMonthPrice.setText(currencySymbol3.concat(((int) Math.ceil(subsPriceValue / 52.1429F)) + " " + this.pricePerWeekTag));
                        int discount4 = AnimationBase.computePercent(5, 3, this.smallestPlanPriceMicros, microValue3);
                        this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, ((int) Math.ceil((double) discount4)) + "%"));
                    } else if (this.selectedPlanId.equals(getPlanId(1))) {
                        this.twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        this.premiumTitleTextView.setVisibility(View.VISIBLE);
                        this.twelveMonthPerMonthPrice.setText(currencySymbol3.concat(((int) Math.ceil(perMonthPrice2)) + " " + this.pricePerMonthTag));
                        int discount5 = AnimationBase.computePercent(1, 3, this.smallestPlanPriceMicros, microValue3);
                        this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, ((int) Math.ceil((double) discount5)) + "%"));
                    } else if (this.selectedPlanId.equals(getPlanId(2))) {
                        this.twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        this.premiumTitleTextView.setVisibility(View.VISIBLE);
                        this.twelveMonthPerMonthPrice.setText(currencySymbol3.concat(((int) Math.ceil(perSixMonthPrice)) + " " + this.pricePerSixMonthTag));
                        int discount6 = AnimationBase.computePercent(2, 3, this.smallestPlanPriceMicros, microValue3);
                        this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, ((int) Math.ceil((double) discount6)) + "%"));
                    } else {
                        this.premiumTitleTextView.setVisibility(View.GONE);
                        this.twelveMonthPerMonthPrice.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    // Without a live price the twelve-month row uses the resource amounts and
                    // default discount under the same baseline rules.
                    if (this.twelveMonthPriceDetails != null && this.twelveMonthFullPrice != null && this.premiumTitleTextView != null) {
                        this.twelveMonthFullPrice.setText(this.twelveMonthPriceAmount);
                        this.twelveMonthPriceDetails.setText(String.format(this.yearlyPriceFormat, this.twelveMonthPriceAmount));
                        this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                        if (this.selectedPlanId.equals(getPlanId(5))) {
                            this.twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            this.twelveMonthPerMonthPrice.setText(this.priceCurrency + this.perWeekOfTwelveMonthTag + " " + this.pricePerWeekTag);
                            this.premiumTitleTextView.setVisibility(View.VISIBLE);
                            this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                        } else if (this.selectedPlanId.equals(getPlanId(1))) {
                            this.twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            this.twelveMonthPerMonthPrice.setText(this.priceCurrency + this.perMonthOfTwelveMonthTag + " " + this.pricePerMonthTag);
                            this.premiumTitleTextView.setVisibility(View.VISIBLE);
                            this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                        } else if (this.selectedPlanId.equals(getPlanId(2))) {
                            this.twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            this.twelveMonthPerMonthPrice.setText(this.priceCurrency + this.perSixMonthOfTwelveMonthTag + " " + this.pricePerSixMonthTag);
                            this.premiumTitleTextView.setVisibility(View.VISIBLE);
                            this.premiumTitleTextView.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                        } else {
                            this.premiumTitleTextView.setVisibility(View.GONE);
                            this.twelveMonthPerMonthPrice.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Heading and description each take the app name as their %s argument.
        TextView textView4 = this.subsDetailsHeading;
        if (textView4 != null) {
            textView4.setText(String.format(this.appNamePro, this.appNameText));
        }
        TextView textView5 = this.subsDetailsProcess;
        if (textView5 != null) {
            textView5.setText(String.format(this.subsDescription, this.appNameText));
        }
    }

    /**
     * Redraws the subscription selection: it clears every row, then highlights the row for
     * selectedPlanIndex and shows the subscription button container; indexes 0 and 4 highlight
     * nothing and leave that container hidden. It then sets the button: Continue when nothing is
     * owned or the owned product differs from the selected plan; Manage for the owned
     * auto-renewing plan; Resubscribe for the owned plan that is not renewing. A flag set with
     * JSON that cannot be parsed leaves the button as it was.
     */
    public final void updateSubscriptionUI() {
        Log.i("PurchaseAppFragmentRedesign", "updateSubscriptionUI: ");
        unSelectSubscriptionUI();
        int planIndex = this.selectedPlanIndex;
        if (planIndex != 1) {
            if (planIndex != 2) {
                if (planIndex != 3) {
                    if (planIndex == 5) {
                        Log.i("PurchaseAppFragmentRedesign", "updateSubscriptionUI: month");
                        enableBtnSubs();
                        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                            ImageView imageView = this.oneWeekRadio;
                            if (imageView != null && this.oneWeekLayout != null && this.oneWeekHeader != null && this.oneWeekFullPrice != null) {
                                imageView.setImageResource(R.drawable.purchase_fill_round);
                                this.oneWeekLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_radius_pink));
                                this.oneWeekHeader.setTextColor(Color.BLACK);
                                this.oneWeekFullPrice.setTextColor(Color.BLACK);
                            }
                        }
                    }
                } else {
                    Log.i("PurchaseAppFragmentRedesign", "updateSubscriptionUI: twelve month");
                    enableBtnSubs();
                    if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                        TextView textView = this.twelveMonthOfferLabel;
                        if (textView != null && this.twelveMonthRadio != null && this.premiumTitleTextView != null && this.twelveMonthLayout != null && this.twelveMonthHeader != null && this.twelveMonthPerMonthPrice != null && this.twelveMonthFullPrice != null) {
                            textView.setVisibility(View.VISIBLE);
                            this.twelveMonthOfferLabel.setBackgroundResource(R.drawable.bg_offer_lable);
                            this.twelveMonthRadio.setImageResource(R.drawable.purchase_fill_round);
                            this.premiumTitleTextView.setBackgroundResource(R.drawable.border_rect_pink);
                            this.twelveMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_radius_pink));
                            this.twelveMonthHeader.setTextColor(Color.BLACK);
                            this.twelveMonthPerMonthPrice.setTextColor(Color.BLACK);
                            this.twelveMonthFullPrice.setTextColor(Color.BLACK);
                        }
                    }
                }
            } else {
                Log.i("PurchaseAppFragmentRedesign", "updateSubscriptionUI: six month");
                enableBtnSubs();
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    TextView textView2 = this.sixMonthOfferLabel;
                    if (textView2 != null && this.sixMonthRadio != null && this.sixMonthLayout != null && this.sixMonthOffer != null && this.sixMonthHeader != null && this.sixMonthFullPrice != null && this.sixMonthPerMonthPrice != null) {
                        textView2.setVisibility(View.VISIBLE);
                        this.sixMonthOfferLabel.setBackgroundResource(R.drawable.bg_offer_lable);
                        this.sixMonthRadio.setImageResource(R.drawable.purchase_fill_round);
                        this.sixMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_radius_pink));
                        this.sixMonthOffer.setBackgroundResource(R.drawable.border_rect_pink);
                        this.sixMonthHeader.setTextColor(Color.BLACK);
                        this.sixMonthFullPrice.setTextColor(Color.BLACK);
                        this.sixMonthPerMonthPrice.setTextColor(Color.BLACK);
                    }
                }
            }
        } else {
            Log.i("PurchaseAppFragmentRedesign", "updateSubscriptionUI: month");
            enableBtnSubs();
            if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                TextView textView3 = this.oneMonthOfferTextView;
                if (textView3 != null && this.oneMonthRadio != null && this.oneMonthLayout != null && this.oneMonthHeader != null && this.oneMonthFullPrice != null) {
                    textView3.setBackgroundResource(R.drawable.bg_offer_lable);
                    this.oneMonthRadio.setImageResource(R.drawable.purchase_fill_round);
                    this.oneMonthLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.border_radius_pink));
                    this.oneMonthHeader.setTextColor(Color.BLACK);
                    this.oneMonthFullPrice.setTextColor(Color.BLACK);
                }
            }
        }
        String currentPlanId = getSelectedPlanId();
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchase != null) {
                String productId = "";
                for (String product : purchase.getProducts()) {
                    if (product != null && product.length() > 0) {
                        productId = product;
                        break;
                    }
                }
                if (productId.isEmpty() || !currentPlanId.equals(productId)) {
                    enablePurchaseBtnSubsContinue();
                } else if (purchase.isAutoRenewing()) {
                    Log.i("PurchaseAppFragmentRedesign", "enablePurchaseBtnManageSubs: ");
                    TextView textView4 = this.subsPurchaseButton;
                    if (textView4 != null) {
                        textView4.setText(this.manageSubsText);
                        this.subsPurchaseButton.setBackgroundResource(R.drawable.bg_rounded_green);
                    }
                    ShimmerFrameLayout shimmerFrameLayout = this.shimmerContainer;
                    if (shimmerFrameLayout != null) {
                        shimmerFrameLayout.hideShimmer();
                    }
                    showSubsPurchaseSuccess();
                } else {
                    Log.i("PurchaseAppFragmentRedesign", "enablePurchaseBtnReSubscribe: ");
                    TextView textView5 = this.subsPurchaseButton;
                    if (textView5 != null) {
                        textView5.setText(this.resubscribeText);
                        this.subsPurchaseButton.setBackgroundResource(R.drawable.bg_rounded_green);
                    }
                    ShimmerFrameLayout shimmerFrameLayout2 = this.shimmerContainer;
                    if (shimmerFrameLayout2 != null) {
                        shimmerFrameLayout2.showShimmer(true);
                    }
                    showSubsPurchaseSuccess();
                }
            }
        } else {
            enablePurchaseBtnSubsContinue();
        }
    }

    /**
     * Clears the stored purchase and both flags, then puts the default ids back in all four slots,
     * undoing any retired id swapped in by onViewCreated. The slots are reset before
     * findSmallestPlanPrice so the baseline is chosen from the active ids. A restore flow also
     * shows the nothing-to-restore snackbar, and the screen is then redrawn for a user who owns
     * nothing.
     */
    public final void setPurchaseStateAfterError(boolean resetSelection, FlowSource flowSource, String message) {
        SessionManager.getInstance().setPurchasedDetail("");
        SessionManager.getInstance().setPurchasedAdFree(false);
        SessionManager.getInstance().setPremiumUser(false);
        setCurrentPurchaseType(resetSelection);
        this.oneWeekPlanId = this.weeklyProductId;
        this.sixMonthPlanId = this.monthlyProductId;
        this.twelveMonthPlanId = this.sixMonthProductId;
        this.weeklyPlanId = this.twelveMonthProductId;
        if (flowSource == FlowSource.RESTORE) {
            showSnackbar(this.noRestoreMessage);
        }
        findSmallestPlanPrice(message + "> userHasNotPurchase() \n");
        hideUnavailableOffers();
        displayPurchaseSelection(message + "> userHasNotPurchase() \n> ");
    }

    /**
     * Called from both onDestroy and onDetach, so it runs twice; every step is guarded, so the
     * second run finds the fields already null and does nothing. It also clears the shared
     * ActionHandler.isBsdShown flag and cancels both posted runnables.
     */
    public final void releaseResources() {
        ActionHandler.isBsdShown = false;
        if (this.gson != null) {
            this.gson = null;
        }
        if (this.priceFormat != null) {
            this.priceFormat = null;
        }
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerContainer;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.onDetachedFromWindow();
            this.shimmerContainer = null;
        }
        if (this.appNameText != null) {
            this.appNameText = null;
        }
        ArrayList images = this.premiumCardImages;
        if (images != null) {
            images.clear();
            this.premiumCardImages = null;
        }
        if (this.delayedHandler != null && this.delayedRunnable != null) {
            this.delayedHandler.removeCallbacks(this.delayedRunnable);
            this.delayedHandler = null;
            this.delayedRunnable = null;
        }
        if (this.secondHandler != null && this.secondRunnable != null) {
            this.secondHandler.removeCallbacks(this.secondRunnable);
            this.secondHandler = null;
            this.secondRunnable = null;
        }
    }

    /**
     * Clears the shared shown flag and refreshes the host screens before closing.
     * dismissAllowingStateLoss lets the close happen even after the state has been saved, and any
     * exception is printed and ignored.
     */
    public final void dismissSheet() {
        try {
            if (isAdded()) {
                ActionHandler.isBsdShown = false;
                resumeHostActivities();
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the in-app purchase button and the consume button together.
     */
    public final void disableBtnInApp() {
        Log.i("PurchaseAppFragmentRedesign", "disableBtnInApp: ");
        RelativeLayout relativeLayout = this.inAppButtonLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout2 = this.consumeButtonLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the subscription purchase button container; the onProductDetailsError field is bound
     * to the laybtnSubsPurchase layout.
     */
    public final void disableBtnSubs() {
        Log.i("PurchaseAppFragmentRedesign", "disableBtnSubs: ");
        RelativeLayout relativeLayout = this.onProductDetailsError;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the one-time success block and the one-time options container.
     */
    public final void disableInApp() {
        Log.i("PurchaseAppFragmentRedesign", "disableInApp: ");
        LinearLayout linearLayout = this.successOneTimeLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        LinearLayout linearLayout2 = this.oneTimeContainerLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the subscription details text and the container holding the plan rows.
     */
    public final void disableSubs() {
        Log.i("PurchaseAppFragmentRedesign", "disableSubs: ");
        LinearLayout linearLayout = this.subsDetailsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        LinearLayout linearLayout2 = this.subsContainerLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * A retried billing call failed: it logs the message, offers a retry of that operation, and
     * for a purchase query during restore also shows the try-again message.
     */
    @Override
    public final void requestWithParams(String message, BillingOperation operation, FlowSource flowSource) {
        if (message != null && !message.isEmpty()) {
            AppUtils.logBillingError(this.activity, "PURCHASE_SCREEN_V1", message.concat("> onBillingClientRetryFailed() \n"));
        }
        if (AppUtils.isContextAlive(this.activity)) {
            showRetrySnackbar(this.inventoryFailedMessage, operation, flowSource);
        }

        switch (operation) {
            case QUERY_PURCHASE:
                if (flowSource == FlowSource.RESTORE) {
                    showSnackbar(this.tryAgainMessage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inverse of enableSuccessInAppPurchase: it hides the success block and shows both restore
     * links and the tagline.
     */
    public final void disableSuccessInAppPurchase() {
        Log.i("PurchaseAppFragmentRedesign", "disableSuccessInAppPurchase: ");
        LinearLayout linearLayout = this.successOneTimeLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        TextView textView = this.restorePurchaseTextView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        TextView textView2 = this.restoreSubsButton;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        TextView textView3 = this.noCommitTagLine;
        if (textView3 != null) {
            textView3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides each subscription row, and its detail line, whose product id is empty. It never shows
     * a row again, so a row hidden here stays hidden for the life of the view.
     */
    public final void hideUnavailableOffers() {
        String weeklyId = this.weeklyProductId;
        if (weeklyId == null || weeklyId.isEmpty()) {
            RelativeLayout relativeLayout = this.oneWeekParentLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
            TextView textView = this.weeklyPriceDetails;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
        String monthlyId = this.monthlyProductId;
        if (monthlyId == null || monthlyId.isEmpty()) {
            RelativeLayout relativeLayout2 = this.oneMonthParentLayout;
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.GONE);
            }
            TextView textView2 = this.monthlyPriceDetails;
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
        }
        String sixMonthId = this.sixMonthProductId;
        if (sixMonthId == null || sixMonthId.isEmpty()) {
            RelativeLayout relativeLayout3 = this.sixMonthParentLayout;
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.GONE);
            }
            TextView textView3 = this.sixMonthPriceDetails;
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            }
        }
        String twelveMonthId = this.twelveMonthProductId;
        if (twelveMonthId == null || twelveMonthId.isEmpty()) {
            RelativeLayout relativeLayout4 = this.twelveMonthParentLayout;
            if (relativeLayout4 != null) {
                relativeLayout4.setVisibility(View.GONE);
            }
            TextView textView4 = this.twelveMonthPriceDetails;
            if (textView4 != null) {
                textView4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the purchase area for the app's purchase type. In-app only shows the one-time
     * section; subscription only shows the plan rows; both shows the two and then keeps only the
     * button matching the current type. Any other type leaves the layout as it is. unSelectInAppUI
     * hides the in-app button, so selectInAppUI has to run after it to show that button again.
     */
    public final void displayPurchaseSelection(String message) {
        Log.i("PurchaseAppFragmentRedesign", "isApplicationPurchaseTypeInApp: ");
        if (this.applicationPurchaseType.equals(this.inAppTypeValue)) {
            String appendMessage = message + "displayPurchaseSelectionUI() \n> ";
            showPurchaseFlow();
            disableSubs();
            disableBtnSubs();
            Log.i("PurchaseAppFragmentRedesign", "enableSuccessInAppPurchase: ");

            LinearLayout linearLayout = this.subsDetailsLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }

            Log.i("PurchaseAppFragmentRedesign", "enableInApp: ");
            LinearLayout linearLayout2 = this.oneTimeContainerLayout;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            // Shown here and hidden again by unSelectInAppUI; the button ends up visible through
            // selectInAppUI.
            enableBtnInApp();
            disableSuccessInAppPurchase();
            updateInAppPrice(appendMessage + "lunchInAppPurchaseUI() \n> ");
            unSelectInAppUI();
            selectInAppUI();
            return;
        }
        Log.i("PurchaseAppFragmentRedesign", "isApplicationPurchaseTypeSubs: ");
        if (this.applicationPurchaseType.equals(this.subsTypeValue)) {
            String appendMessage2 = message + "displayPurchaseSelectionUI() \n> ";
            showPurchaseFlow();
            disableInApp();
            disableBtnInApp();
            disableSuccessInAppPurchase();
            Log.i("PurchaseAppFragmentRedesign", "enableSubsDetails: ");
            LinearLayout linearLayout3 = this.subsDetailsLayout;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(View.VISIBLE);
            }
            enableSubs();
            enableBtnSubs();
            hideUnavailableOffers();
            updateSubsPrices(appendMessage2 + "lunchSubsPurchaseUI() \n> ");
            updateSubscriptionUI();
            return;
        }
        Log.i("PurchaseAppFragmentRedesign", "isApplicationPurchaseTypeBoth: ");
        if (this.applicationPurchaseType.equals(this.bothTypeValue)) {
            String appendMessage3 = message + "displayPurchaseSelectionUI() \n> ";
            showPurchaseFlow();
            Log.i("PurchaseAppFragmentRedesign", "enableInApp: ");

            LinearLayout linearLayout4 = this.oneTimeContainerLayout;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(View.VISIBLE);
            }
            disableSuccessInAppPurchase();
            updateInAppPrice(appendMessage3 + "lunchBothPurchaseUI() \n> ");
            unSelectInAppUI();
            Log.i("PurchaseAppFragmentRedesign", "setDefaultSelectedOneTimePurchase: ");
            // The one-time row starts highlighted when it is the default or when the current type
            // is already in-app.
            if (defaultPurchaseSelection == 4 || isCurrentPurchaseTypeInApp()) {
                selectInAppUI();
            }
            Log.i("PurchaseAppFragmentRedesign", "enableSubsDetails: ");

            LinearLayout linearLayout5 = this.subsDetailsLayout;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(View.VISIBLE);
            }
            enableSubs();
            hideUnavailableOffers();
            updateSubsPrices(appendMessage3 + "lunchBothPurchaseUI() \n> ");
            updateSubscriptionUI();
            Log.i("PurchaseAppFragmentRedesign", "setDefaultSelectedBtnPurchaseUI: ");
            // updateSubscriptionUI may have shown the subscription button, so the button for the
            // current type is settled last. A type matching neither leaves both as they are.
            if (isCurrentPurchaseTypeInApp()) {
                enableBtnInApp();
                disableBtnSubs();
            } else {
                Log.i("PurchaseAppFragmentRedesign", "isCurrentPurchaseTypeSubs: ");
                if (this.currentPurchaseType.equals(this.subsTypeValue)) {
                    enableBtnSubs();
                    disableBtnInApp();
                }
            }
        }
    }

    /**
     * Shows the in-app purchase button and hides the consume button.
     */
    public final void enableBtnInApp() {
        Log.i("PurchaseAppFragmentRedesign", "enableBtnInApp: ");
        RelativeLayout relativeLayout = this.inAppButtonLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout2 = this.consumeButtonLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the host as an Activity; the cast fails for any host context that is not an Activity.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }


    /**
     * Every click first points the BillingManager singleton at this sheet, so results reach these
     * callbacks. The purchase buttons and plan rows act only when billing is ready. Tapping a
     * different plan row selects it and, when it is not the owned plan, starts the purchase at
     * once; tapping the selected row does nothing. The one-time row is ignored while the type is
     * already in-app. Restore syncs purchases without checking readiness.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View view) {
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = this.activity;
            billingManager.contentApi = this;
        }
        switch (view.getId()) {
            case R.id.btnClose:
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    dismissSheet();
                    return;
                }
                return;

            case R.id.btnInAppPurchase:
                if (BillingManager.getInstance().isBillingReady()) {
                    this.currentPurchaseType = this.inAppTypeValue;
                    startInAppPurchase();
                    return;
                }
                return;
            case R.id.btnSubsPurchase:
                if (BillingManager.getInstance().isBillingReady()) {
                    this.currentPurchaseType = this.subsTypeValue;
                    handleSubsPurchase();
                    return;
                }
                return;
            case R.id.btn_restore_subs:
            case R.id.txtViewRestorePurchase:
                Log.i("PurchaseAppFragmentRedesign", "launchBtnRestorePurchaseFlow: ");
                BillingManager.getInstance().syncPurchases(true, FlowSource.RESTORE);
                return;
            case R.id.layOneMonths:
                if (BillingManager.getInstance().isBillingReady()) {
                    this.currentPurchaseType = this.subsTypeValue;
                    // Only a change of row redraws and may launch a purchase; a repeated tap on
                    // the same row is ignored.
                    if (this.selectedPlanIndex != 1) {
                        this.selectedPlanIndex = 1;
                        unSelectInAppUI();
                        updateSubscriptionUI();
                        if (isSelectedPlanChanged()) {
                            handleSubsPurchase();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case R.id.layOneTime:
                if (!BillingManager.getInstance().isBillingReady() || isCurrentPurchaseTypeInApp()) {
                    return;
                }
                this.currentPurchaseType = this.inAppTypeValue;
                // Index 0 marks the one-time product, so getSelectedPlanId returns an empty id
                // while it is chosen.
                this.selectedPlanIndex = 0;
                unSelectSubscriptionUI();
                unSelectInAppUI();
                selectInAppUI();
                startInAppPurchase();
                return;
            case R.id.layOneWeek:
                if (BillingManager.getInstance().isBillingReady()) {
                    this.currentPurchaseType = this.subsTypeValue;
                    if (this.selectedPlanIndex != 5) {
                        this.selectedPlanIndex = 5;
                        unSelectInAppUI();
                        updateSubscriptionUI();
                        if (isSelectedPlanChanged()) {
                            handleSubsPurchase();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case R.id.laySixMonths:
                if (BillingManager.getInstance().isBillingReady()) {
                    this.currentPurchaseType = this.subsTypeValue;
                    if (this.selectedPlanIndex != 2) {
                        this.selectedPlanIndex = 2;
                        unSelectInAppUI();
                        updateSubscriptionUI();
                        if (isSelectedPlanChanged()) {
                            handleSubsPurchase();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case R.id.layTwelveMonths:
                if (BillingManager.getInstance().isBillingReady()) {
                    this.currentPurchaseType = this.subsTypeValue;
                    if (this.selectedPlanIndex != 3) {
                        this.selectedPlanIndex = 3;
                        unSelectInAppUI();
                        updateSubscriptionUI();
                        if (isSelectedPlanChanged()) {
                            handleSubsPurchase();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case R.id.laybtnConsume:
                if (BillingManager.getInstance().isBillingReady()) {
                    String consumePurchaseId = ApiConstants.consumePurchaseId;
                    return;
                }
                return;
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    BillingManager.getInstance().openUri(this.activity, Uri.parse(this.privacyPolicyUrl));
                    return;
                }
                return;
            case R.id.txtViewTermsOfUseLink:
                if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                    BillingManager.getInstance().openUri(this.activity, Uri.parse(this.termsOfUseUrl));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * When recreated from saved state with no cached product details, it queues an inventory query
     * on the BillingManager before super.onCreate, and then closes this sheet when it is attached.
     * The rest loads resources in the needed order: product ids before the plan slots, the default
     * selection before setCurrentPurchaseType, and the slots before findSmallestPlanPrice.
     * lastPurchasedState is captured last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("need_to_call_query_inventory") && (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0)) {
                BillingManager billingManager = BillingManager.getInstance();
                BillingOperation operation = BillingOperation.QUERY_INVENTORY;
                Objects.toString(operation);
                billingManager.pendingOperation = operation;
            }
            savedInstanceState.getBoolean("NEED_TO_CALL_QUERY_INVENTORY");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && AppUtils.isContextAlive(this.activity) && isAdded()) {
            dismissSheet();
        }
        getGson();
        DecimalFormat decimalFormat = new DecimalFormat();
        this.priceFormat = decimalFormat;
        decimalFormat.setMaximumFractionDigits(2);
        this.appNameText = getString(com.karumi.dexter.R.string.app_name);

        this.adFreeProductId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        this.weeklyProductId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        this.monthlyProductId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        this.sixMonthProductId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.twelveMonthProductId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        this.inactiveWeeklyIds.clear();
        try {
            this.inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveMonthlyIds.clear();
        try {
            this.inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveSixMonthIds.clear();
        try {
            this.inactiveSixMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveTwelveMonthIds.clear();
        try {
            this.inactiveTwelveMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.oneWeekPlanId = this.weeklyProductId;
        this.sixMonthPlanId = this.monthlyProductId;
        this.twelveMonthPlanId = this.sixMonthProductId;
        this.weeklyPlanId = this.twelveMonthProductId;

        this.inAppTypeValue = getString(R.string.INAPP);
        this.subsTypeValue = getString(R.string.SUBS);
        this.bothTypeValue = getString(R.string.BOTH);
        this.applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException if the resource is not a whole number.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
        this.selectedPlanIndex = defaultPurchaseSelection;

        this.monthlyPriceAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        this.onBillingMessage = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        this.sixMonthPriceAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        this.twelveMonthPriceAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        this.perMonthOfTwelveMonthTag = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        this.perSixMonthOfTwelveMonthTag = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        this.priceCurrency = getString(R.string.PRICE_CURRENCY);
        this.perWeekOfMonthTag = getString(R.string.ACTIVE_PER_WEEK_OF_MONTH);
        this.perWeekOfSixMonthTag = getString(R.string.ACTIVE_PER_WEEK_OF_SIX_MONTHLY);
        this.perWeekOfTwelveMonthTag = getString(R.string.ACTIVE_PER_WEEK_OF_TWELVE_MONTHLY);

        this.pricePerSixMonthTag = getString(R.string.price_tag_per_six_month);
        this.pricePerMonthTag = getString(R.string.price_tag_per_month);
        this.pricePerWeekTag = getString(R.string.price_tag_per_week);

        this.lifeTimePriceFormat = getString(R.string.ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
        this.oneMonthOfferLabel = getString(R.string.ONE_MONTH_OFFER_LABEL);
        this.sixMonthOfferFormat = getString(R.string.SIX_MONTH_OFFER_LABEL);
        this.twelveMonthOfferFormat = getString(R.string.TWELVE_MONTH_OFFER_LABEL);
        this.lifeTimeOfferLabel = getString(R.string.LIFE_TIME_OFFER_LABEL);
        this.defaultOneMonthOffer = getString(R.string.DEFAULT_ONE_MONTH_OFFER);
        this.defaultSixMonthOffer = getString(R.string.DEFAULT_SIX_MONTH_OFFER);
        this.defaultTwelveMonthOffer = getString(R.string.DEFAULT_TWELVE_MONTH_OFFER);
        this.defaultLifeTimeOffer = getString(R.string.DEFAULT_LIFE_TIME_OFFER);

        this.inventoryFailedMessage = getString(R.string.msg_query_inventory_failed);
        this.inAppPriceFormat = getString(R.string.in_app_price);
        this.subsDescription = getString(R.string.app_subs_description);
        this.appNamePro = getString(R.string.app_name_pro);
        this.monthlyPriceFormat = getString(R.string.app_subs_description_monthly_price);
        this.sixMonthPriceFormat = getString(R.string.app_subs_description_six_monthly_price);
        this.yearlyPriceFormat = getString(R.string.app_subs_description_yearly_price);
        this.weeklyPriceFormat = getString(R.string.app_subs_description_weekly_price);

        this.continueText = getString(R.string.btnContinue);
        this.manageSubsText = getString(R.string.btnManageSubscriptions);
        this.resubscribeText = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);

        this.selectedPlanIndex = defaultPurchaseSelection;
        this.termsOfUseUrl = getString(R.string.terms_of_use_link);
        this.privacyPolicyUrl = getString(R.string.privacy_policy_link);
        this.restoredMessage = getString(R.string.purchase_text_restored_successfully);
        this.noRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);
        this.tryAgainMessage = getString(R.string.purchase_restore_try_again);

        setCurrentPurchaseType(true);
        findSmallestPlanPrice("onCreate() \n");
        lastPurchasedState = SessionManager.getInstance().isPurchasedAdFree();
    }

    /**
     * The sheet cannot be closed by touching outside it or dragging; it opens expanded and resizes
     * for the soft keyboard. The show and key listeners are attached to this sheet, the key
     * listener with code 2.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            if (dialog instanceof BottomSheetDialog) {
                BottomSheetDialog bottomDialog = (BottomSheetDialog) dialog;
                bottomDialog.getBehavior().setDraggable(false);
                bottomDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            dialog.setOnShowListener(new DialogShowListener(PremiumPurchaseSheet.this));
            dialog.setOnKeyListener(new DialogBackKeyListener(PremiumPurchaseSheet.this, 2));
        }
        return dialog;
    }


    /**
     * Inflates the layout and binds every view field. After that it posts DelayedRunnable mode 0
     * to run after 1000 ms, and prepares the second handler with mode 1 without posting it.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_premium_redesign, container, false);

        this.oneMonthLayout = (LinearLayout) this.rootView.findViewById(R.id.layOneMonths);
        this.oneTimeLayout = (LinearLayout) this.rootView.findViewById(R.id.layOneTime);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.parentScrollView);
        this.sixMonthLayout = (LinearLayout) this.rootView.findViewById(R.id.laySixMonths);
        this.sixMonthFullPrice = (TextView) this.rootView.findViewById(R.id.txtSixMonthFullPrice);
        this.twelveMonthFullPrice = (TextView) this.rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        this.oneMonthFullPrice = (TextView) this.rootView.findViewById(R.id.txtOneMonthFullPrice);
        this.sixMonthPerMonthPrice = (TextView) this.rootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        this.twelveMonthPerMonthPrice = (TextView) this.rootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        this.oneMonthPerWeekPrice = (TextView) this.rootView.findViewById(R.id.txtPerWeekPriceForMonth);
        this.twelveMonthParentLayout = (RelativeLayout) this.rootView.findViewById(R.id.layParentTwelveMonths);
        this.oneMonthParentLayout = (RelativeLayout) this.rootView.findViewById(R.id.layParentOneMonth);
        this.sixMonthParentLayout = (RelativeLayout) this.rootView.findViewById(R.id.layParentSixMonths);
        this.oneWeekParentLayout = (RelativeLayout) this.rootView.findViewById(R.id.layParentOneWeek);
        this.oneWeekLayout = (LinearLayout) this.rootView.findViewById(R.id.layOneWeek);
        this.anchorView = this.rootView.findViewById(R.id.sampleView);
        this.mainParentLayout = (RelativeLayout) this.rootView.findViewById(R.id.mainParentLayout);
        this.oneTimeHeader = (TextView) this.rootView.findViewById(R.id.txtOneTimePurchaseHeaderText);
        this.oneMonthHeader = (TextView) this.rootView.findViewById(R.id.txtOneMonthHeader);
        this.sixMonthHeader = (TextView) this.rootView.findViewById(R.id.txtSixMonthHeader);
        this.twelveMonthHeader = (TextView) this.rootView.findViewById(R.id.txtTwelveMonthHeader);
        this.twelveMonthLayout = (LinearLayout) this.rootView.findViewById(R.id.layTwelveMonths);
        this.subsContainerLayout = (LinearLayout) this.rootView.findViewById(R.id.containerSubPurchase);
        this.inAppPurchaseButton = (TextView) this.rootView.findViewById(R.id.btnInAppPurchase);
        this.consumeButton = (TextView) this.rootView.findViewById(R.id.btnConsume);
        this.subsPurchaseButton = (TextView) this.rootView.findViewById(R.id.btnSubsPurchase);
        this.purchaseFlowLayout = (RelativeLayout) this.rootView.findViewById(R.id.viewAllPurchase);
        this.onProductDetailsError = (RelativeLayout) this.rootView.findViewById(R.id.laybtnSubsPurchase);
        this.inAppButtonLayout = (RelativeLayout) this.rootView.findViewById(R.id.laybtnInAppPurchase);
        this.consumeButtonLayout = (RelativeLayout) this.rootView.findViewById(R.id.laybtnConsume);
        this.successOneTimeLayout = (LinearLayout) this.rootView.findViewById(R.id.laySuccessOneTimePurchased);
        this.subsDetailsLayout = (LinearLayout) this.rootView.findViewById(R.id.containerSubsDetails);
        this.oneMonthRadio = (ImageView) this.rootView.findViewById(R.id.rdOneMonth);
        this.oneTimeRadio = (ImageView) this.rootView.findViewById(R.id.rdOneTime);
        this.sixMonthRadio = (ImageView) this.rootView.findViewById(R.id.rdSixMonth);
        this.twelveMonthRadio = (ImageView) this.rootView.findViewById(R.id.rdTwaleMonth);
        this.oneWeekRadio = (ImageView) this.rootView.findViewById(R.id.rdOneWeek);
        this.sixMonthOfferLabel = (TextView) this.rootView.findViewById(R.id.txtSixMonthOfferLable);
        this.oneTimeOfferLabel = (TextView) this.rootView.findViewById(R.id.txtOneTimeOfferLable);
        this.twelveMonthOfferLabel = (TextView) this.rootView.findViewById(R.id.txtTwaleMonthOfferLable);
        this.oneMonthOfferTextView = (TextView) this.rootView.findViewById(R.id.txtOneMonthOffer);
        this.oneWeekHeader = (TextView) this.rootView.findViewById(R.id.txtOneWeekHeader);
        this.oneTimeContainerLayout = (LinearLayout) this.rootView.findViewById(R.id.containerOneTimePurchase);
        this.premiumList = (RecyclerView) this.rootView.findViewById(R.id.listAllPremium);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.btnClose);
        this.temp = (TextView) this.rootView.findViewById(R.id.tempButton);
        this.premiumTitleTextView = (TextView) this.rootView.findViewById(R.id.txtTwelveMonthOffer);
        this.sixMonthOffer = (TextView) this.rootView.findViewById(R.id.txtSixMonthOffer);
        this.oneTimeOfferTextView = (TextView) this.rootView.findViewById(R.id.txtOneTimeOffer);
        this.twelveMonthPriceDetails = (TextView) this.rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        this.sixMonthPriceDetails = (TextView) this.rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        this.monthlyPriceDetails = (TextView) this.rootView.findViewById(R.id.txtMonthlyPriceDetails);
        this.weeklyPriceDetails = (TextView) this.rootView.findViewById(R.id.txtWeeklyPriceDetails);
        this.subsDetailsHeading = (TextView) this.rootView.findViewById(R.id.txtSubsDetailsHeadingPro);
        this.subsDetailsProcess = (TextView) this.rootView.findViewById(R.id.txtSubsDetailsProcess);
        this.oneWeekFullPrice = (TextView) this.rootView.findViewById(R.id.txtOneWeekFullPrice);
        this.shimmerContainer = (ShimmerFrameLayout) this.rootView.findViewById(R.id.shimmer_view_container);
        this.whiteShimmerLayout = (RelativeLayout) this.rootView.findViewById(R.id.relativeWhiteSimmerBg);
        this.termsOfUseLink = (TextView) this.rootView.findViewById(R.id.txtViewTermsOfUseLink);
        this.privacyPolicyLink = (TextView) this.rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        this.restorePurchaseTextView = (TextView) this.rootView.findViewById(R.id.txtViewRestorePurchase);
        this.restoreSubsButton = (TextView) this.rootView.findViewById(R.id.btn_restore_subs);
        this.noCommitTagLine = (TextView) this.rootView.findViewById(R.id.txtViewNoCommitTagLine);
        delayedHandler = new Handler();
        delayedRunnable = new DelayedRunnable(this, 0);
        delayedHandler.postDelayed(delayedRunnable, 1000L);
        secondHandler = new Handler();
        secondRunnable = new DelayedRunnable(this, 1);

        return this.rootView;
    }

    /**
     * Releases the BillingManager connection and resets its callback, initialised flag, retry flag
     * and retry delay. These live on the shared singleton, so another screen using it also sees
     * the reset.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.e("PurchaseAppFragmentRedesign", "Destroying helper.");
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.release();
        billingManager.connectionCallback = null;
        billingManager.isInitialized = false;
        billingManager.isRetrying = false;
        billingManager.retryDelayMillis = 1000L;
        releaseResources();
    }

    /**
     * Detaches the adapter, removes click listeners and nulls the view fields. The many null
     * checks in the UI methods turn later calls into no-ops. The image list is only cleared here;
     * releaseResources later sets it to null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        Log.e("PurchaseAppFragmentRedesign", "onDestroyView: ");

        if (this.premiumList != null) {
            this.premiumList.setAdapter(null);
            this.premiumList = null;
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.premiumCardAdapter != null) {
            this.premiumCardAdapter = null;
        }
        if (this.premiumCardImages != null) {
            this.premiumCardImages.clear();
        }
        if (this.temp != null) {
            this.temp.setOnClickListener(null);
            this.temp = null;
        }
        if (this.twelveMonthLayout != null) {
            this.twelveMonthLayout.setOnClickListener(null);
            this.twelveMonthLayout = null;
        }
        if (this.sixMonthLayout != null) {
            this.sixMonthLayout.setOnClickListener(null);
            this.sixMonthLayout = null;
        }
        if (this.oneMonthLayout != null) {
            this.oneMonthLayout.setOnClickListener(null);
            this.oneMonthLayout = null;
        }
        if (this.oneTimeLayout != null) {
            this.oneTimeLayout.setOnClickListener(null);
            this.oneTimeLayout = null;
        }
        if (this.sixMonthFullPrice != null) {
            this.sixMonthFullPrice = null;
        }
        if (this.twelveMonthFullPrice != null) {
            this.twelveMonthFullPrice = null;
        }
        if (this.subsPurchaseButton != null) {
            this.subsPurchaseButton.setOnClickListener(null);
            this.subsPurchaseButton = null;
        }
        if (this.inAppPurchaseButton != null) {
            this.inAppPurchaseButton.setOnClickListener(null);
            this.inAppPurchaseButton = null;
        }
        if (this.consumeButton != null) {
            this.consumeButton.setOnClickListener(null);
            this.consumeButton = null;
        }
        if (this.sixMonthOffer != null) {
            this.sixMonthOffer = null;
        }
        if (this.premiumTitleTextView != null) {
            this.premiumTitleTextView = null;
        }
        if (this.oneTimeOfferTextView != null) {
            this.oneTimeOfferTextView = null;
        }
        if (this.purchaseFlowLayout != null) {
            this.purchaseFlowLayout.removeAllViews();
            this.purchaseFlowLayout = null;
        }
        if (this.successOneTimeLayout != null) {
            this.successOneTimeLayout.removeAllViews();
            this.successOneTimeLayout = null;
        }
        if (this.subsDetailsLayout != null) {
            this.subsDetailsLayout.removeAllViews();
            this.subsDetailsLayout = null;
        }
        if (this.subsContainerLayout != null) {
            this.subsContainerLayout.removeAllViews();
            this.subsContainerLayout = null;
        }
        if (this.oneTimeContainerLayout != null) {
            this.oneTimeContainerLayout.removeAllViews();
            this.oneTimeContainerLayout = null;
        }
        if (this.oneTimeRadio != null) {
            this.oneTimeRadio = null;
        }
        if (this.oneMonthRadio != null) {
            this.oneMonthRadio = null;
        }
        if (this.sixMonthRadio != null) {
            this.sixMonthRadio = null;
        }
        if (this.twelveMonthRadio != null) {
            this.twelveMonthRadio = null;
        }
        if (this.sixMonthOfferLabel != null) {
            this.sixMonthOfferLabel = null;
        }
        if (this.twelveMonthOfferLabel != null) {
            this.twelveMonthOfferLabel = null;
        }
        if (this.oneTimeOfferLabel != null) {
            this.oneTimeOfferLabel = null;
        }
        if (this.twelveMonthPerMonthPrice != null) {
            this.twelveMonthPerMonthPrice = null;
        }
        if (this.sixMonthPerMonthPrice != null) {
            this.sixMonthPerMonthPrice = null;
        }
        if (this.oneMonthFullPrice != null) {
            this.oneMonthFullPrice = null;
        }
        if (this.monthlyPriceDetails != null) {
            this.monthlyPriceDetails = null;
        }
        if (this.sixMonthPriceDetails != null) {
            this.sixMonthPriceDetails = null;
        }
        if (this.twelveMonthPriceDetails != null) {
            this.twelveMonthPriceDetails = null;
        }
        if (this.oneTimeHeader != null) {
            this.oneTimeHeader = null;
        }
        if (this.oneMonthHeader != null) {
            this.oneMonthHeader = null;
        }
        if (this.sixMonthHeader != null) {
            this.sixMonthHeader = null;
        }
        if (this.twelveMonthHeader != null) {
            this.twelveMonthHeader = null;
        }
        if (this.subsDetailsHeading != null) {
            this.subsDetailsHeading = null;
        }
        if (this.subsDetailsProcess != null) {
            this.subsDetailsProcess = null;
        }
        if (this.onProductDetailsError != null) {
            this.onProductDetailsError.setOnClickListener(null);
            this.onProductDetailsError = null;
        }
        if (this.whiteShimmerLayout != null) {
            this.whiteShimmerLayout.removeAllViews();
            this.whiteShimmerLayout = null;
        }
        if (this.twelveMonthParentLayout != null) {
            this.twelveMonthParentLayout.removeAllViews();
            this.twelveMonthParentLayout = null;
        }
        if (this.oneMonthParentLayout != null) {
            this.oneMonthParentLayout.removeAllViews();
            this.oneMonthParentLayout = null;
        }
        if (this.sixMonthParentLayout != null) {
            this.sixMonthParentLayout.removeAllViews();
            this.sixMonthParentLayout = null;
        }
        if (this.consumeButtonLayout != null) {
            this.consumeButtonLayout.setOnClickListener(null);
            this.consumeButtonLayout = null;
        }
        if (this.inAppButtonLayout != null) {
            this.inAppButtonLayout.setOnClickListener(null);
            this.inAppButtonLayout = null;
        }
        if (this.termsOfUseLink != null) {
            this.termsOfUseLink.setOnClickListener(null);
            this.termsOfUseLink = null;
        }
        if (this.privacyPolicyLink != null) {
            this.privacyPolicyLink.setOnClickListener(null);
            this.privacyPolicyLink = null;
        }
    }

    /**
     * Runs releaseResources again; see its note on running twice.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        Log.e("PurchaseAppFragmentRedesign", "onDetach: ");
        releaseResources();
    }

    /**
     * Rebinds the BillingManager to this sheet, then, while the manager is not initialised, syncs
     * purchases if product details are cached, or otherwise closes the retry snackbar, nudges the
     * connection and forces a purchase query. The nudge resets the retry delay for a missing,
     * disconnected or restarted closed client, and leaves it for a client that is connecting or
     * connected.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = this.activity;
            billingManager.contentApi = this;
        }
        if (!BillingManager.getInstance().isInitialized) {
            HashMap productDetailsMap = BillingManager.getInstance().productDetailsMap;
            if (productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().syncPurchases(false, FlowSource.AUTO_SYNC);
            } else {
                Snackbar currentSnackbar = this.snackbar;
                if (currentSnackbar != null && currentSnackbar.isShown()) {
                    this.snackbar.dismiss();
                }
                // Reconnect a closed billing client and reset the retry delay
                BillingManager billingManager = BillingManager.getInstance();
                BillingClient billingClient = billingManager.billingClient;
                boolean resetDelay = false;
                if (billingClient != null && billingClient.getConnectionState() != 0) {
                    BillingClient currentClient = billingManager.billingClient;
                    if ((currentClient != null ? currentClient.getConnectionState() : -1) == 3) {
                        billingManager.restartConnection();
                        resetDelay = true;
                    }
                } else {
                    resetDelay = true;
                }
                if (resetDelay) {
                    billingManager.retryDelayMillis = 1000L;
                }
                BillingManager.getInstance().queryPurchases(true, FlowSource.AUTO_SYNC);
            }
        }
    }

    /**
     * The flag is read back in onCreate to queue an inventory query after the sheet is recreated.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Wires scrolling, the feature-card list and click listeners, registers with the
     * BillingManager, draws the purchase area and then marks the owned product. The scroll
     * listener uses the view API from level 23 and a tree observer below it. Click listeners are
     * set only when every listed view is bound, with the weekly row handled on its own. Purchases
     * are queried last, forced when no product details are cached.
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils.isContextAlive(this.activity) && isAdded() && this.scrollView != null && this.closeButton != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(PremiumPurchaseSheet.this));
            } else {
                this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(PremiumPurchaseSheet.this));
            }
        }
        ScrollView parentScrollView = this.scrollView;
        if (parentScrollView != null && this.whiteShimmerLayout != null) {
            // Asks the scroll view to bring the shimmer background, and so the purchase area, into
            // view.
            parentScrollView.requestChildFocus(this.whiteShimmerLayout, this.whiteShimmerLayout);
        }
        if (AppUtils.isContextAlive(this.activity) && isAdded() && this.premiumList != null) {
            // Eight card images loaded from assets, shown in a horizontal grid of two rows.
            this.premiumCardImages.add("premium_card/img_remove_ads.png");
            this.premiumCardImages.add("premium_card/img_unlimited_fonts.png");
            this.premiumCardImages.add("premium_card/img_premium_templates.png");
            this.premiumCardImages.add("premium_card/img_shape_crop.png");
            this.premiumCardImages.add("premium_card/img_unlimited_graphics.png");
            this.premiumCardImages.add("premium_card/img_remove_watermark.png");
            this.premiumCardImages.add("premium_card/img_custome_size.png");
            this.premiumCardImages.add("premium_card/img_unlimited_music.png");
            ImageLoaderImpl imageLoader = new ImageLoaderImpl(this.activity.getApplicationContext());
            ArrayList images = this.premiumCardImages;
            PremiumCardAdapter premiumAdapter = new PremiumCardAdapter(0);
            new ArrayList<>();
            premiumAdapter.imageLoader = imageLoader;
            premiumAdapter.imageList = images;
            Log.i("bgImageAdapter", "Premium Card List : " + images.size());
            this.premiumCardAdapter = premiumAdapter;

            GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2, 0, false);
            this.premiumList.setLayoutManager(layoutManager);
            this.premiumList.setAdapter(this.premiumCardAdapter);
            this.premiumList.addOnItemTouchListener(new TouchDispatcher(PremiumPurchaseSheet.this, 1));
            this.premiumList.addOnScrollListener(new PremiumCardScrollListener(PremiumPurchaseSheet.this, 1));
        }
        if (!(this.closeButton == null || this.oneMonthLayout == null || this.sixMonthLayout == null || this.twelveMonthLayout == null || this.oneTimeLayout == null || this.inAppPurchaseButton == null || this.consumeButtonLayout == null || this.subsPurchaseButton == null || this.temp == null || this.termsOfUseLink == null || this.privacyPolicyLink == null || this.restorePurchaseTextView == null || this.restoreSubsButton == null)) {
            this.closeButton.setOnClickListener(this);
            this.oneMonthLayout.setOnClickListener(this);
            this.sixMonthLayout.setOnClickListener(this);
            this.twelveMonthLayout.setOnClickListener(this);
            this.oneTimeLayout.setOnClickListener(this);
            this.inAppPurchaseButton.setOnClickListener(this);
            this.consumeButtonLayout.setOnClickListener(this);
            this.subsPurchaseButton.setOnClickListener(this);
            this.temp.setOnClickListener(this);
            this.termsOfUseLink.setOnClickListener(this);
            this.privacyPolicyLink.setOnClickListener(this);
            this.restorePurchaseTextView.setOnClickListener(this);
            this.restoreSubsButton.setOnClickListener(this);
        }
        if (this.oneWeekLayout != null) {
            this.oneWeekLayout.setOnClickListener(this);
        }

        BillingManager.getInstance().registerListener(this, this.activity);
        // Drawn before the owned-product block below, which then overrides the type, index and
        // slot for the owned product.
        displayPurchaseSelection("onViewCreated() \n> ");
        String purchasedProductId = getSelectedPlanId2();

        if (!purchasedProductId.isEmpty()) {
            // The one-time product hides the purchase flow and subscriptions and shows the success
            // block in place of the options.
            if (this.adFreeProductId.equals(purchasedProductId)) {
                this.currentPurchaseType = this.inAppTypeValue;
                enableSuccessInAppPurchase();
                Log.i("PurchaseAppFragmentRedesign", "hidePurchaseFlow: ");
                if (this.purchaseFlowLayout != null) {
                    this.purchaseFlowLayout.setVisibility(View.GONE);
                }
                if (this.whiteShimmerLayout != null) {
                    this.whiteShimmerLayout.setVisibility(View.GONE);
                }
                disableSubs();
                try {
                    Purchase purchase = GsonManager.getGsonBuilderInstance().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                Log.e("PurchaseAppFragmentRedesign", "enableConsumeBtnIfRequired: ");
                String consumePurchaseId = ApiConstants.consumePurchaseId;
                Log.i("PurchaseAppFragmentRedesign", "updateInAppPurchaseButton: laybtnConsume HIDE");
                Log.i("PurchaseAppFragmentRedesign", "disableBtnConsume: ");
                if (this.consumeButtonLayout != null) {
                    this.consumeButtonLayout.setVisibility(View.GONE);
                }
            } else if (this.weeklyProductId.equals(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.oneWeekPlanId = this.weeklyProductId;
                this.selectedPlanIndex = 5;
                updateSubscriptionUI();
            } else if (this.monthlyProductId.equals(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.sixMonthPlanId = this.monthlyProductId;
                this.selectedPlanIndex = 1;
                updateSubscriptionUI();
            } else if (this.sixMonthProductId.equals(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.twelveMonthPlanId = this.sixMonthProductId;
                this.selectedPlanIndex = 2;
                updateSubscriptionUI();
            } else if (this.twelveMonthProductId.equals(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.weeklyPlanId = this.twelveMonthProductId;
                this.selectedPlanIndex = 3;
                updateSubscriptionUI();
            } else if (isInactiveWeekly(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.oneWeekPlanId = purchasedProductId;
                this.selectedPlanIndex = 5;
                updateSubscriptionUI();
            } else if (isInactiveMonthly(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.sixMonthPlanId = purchasedProductId;
                this.selectedPlanIndex = 1;
                updateSubscriptionUI();
            } else if (isInactiveSixMonthly(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.twelveMonthPlanId = purchasedProductId;
                this.selectedPlanIndex = 2;
                updateSubscriptionUI();
            } else if (isInactiveTwelveMonthly(purchasedProductId)) {
                this.currentPurchaseType = this.subsTypeValue;
                this.weeklyPlanId = purchasedProductId;
                this.selectedPlanIndex = 3;
                updateSubscriptionUI();
            }
        }
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryPurchases(false, FlowSource.AUTO_SYNC);
            } else {
                BillingManager.getInstance().queryPurchases(true, FlowSource.AUTO_SYNC);
            }
        }
    }

    /**
     * Shows the subscription purchase button container.
     */
    public final void enableBtnSubs() {
        Log.i("PurchaseAppFragmentRedesign", "enableBtnSubs: ");
        RelativeLayout relativeLayout = this.onProductDetailsError;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the Continue text, blue background and shimmer, but only when the subscription button
     * is bound.
     */
    public final void enablePurchaseBtnSubsContinue() {
        Log.i("PurchaseAppFragmentRedesign", "enablePurchaseBtnSubsContinue: ");
        TextView textView = this.subsPurchaseButton;
        if (textView != null) {
            textView.setText(this.continueText);
            this.subsPurchaseButton.setBackgroundResource(R.drawable.bg_rounded_blue);
            ShimmerFrameLayout shimmerFrameLayout = this.shimmerContainer;
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.showShimmer(true);
            }
        }
    }

    /**
     * Shows the subscription details text and the plan rows container.
     */
    public final void enableSubs() {
        Log.i("PurchaseAppFragmentRedesign", "enableSubs: ");
        LinearLayout linearLayout = this.subsDetailsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout2 = this.subsContainerLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the one-time success block and hides the restore links and the tagline, since nothing
     * is left to restore.
     */
    public final void enableSuccessInAppPurchase() {
        Log.i("PurchaseAppFragmentRedesign", "enableSuccessInAppPurchase: ");
        LinearLayout linearLayout = this.successOneTimeLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        Log.i("PurchaseAppFragmentRedesign", "hideRestoreContainer: ");

        TextView textView = this.restorePurchaseTextView;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = this.restoreSubsButton;
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }

        TextView textView3 = this.noCommitTagLine;
        if (textView3 != null) {
            textView3.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, returns the first non-empty product id of the stored purchase. It returns
     * an empty string when the ad-free flag is off, the JSON is empty, or parsing fails.
     */
    public final String getSelectedPlanId2() {
        String productId = "";
        if (SessionManager.getInstance().isPurchasedAdFree() && SessionManager.getInstance().getPurchasedDetail() != null && !SessionManager.getInstance().getPurchasedDetail().isEmpty()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchase != null) {
                for (String product : purchase.getProducts()) {
                    if (product != null && product.length() > 0) {
                        productId = product;
                        break;
                    }
                }
            }
        }
        return productId;
    }

    /**
     * Returns the stored purchase token, or an empty string when the flag is off, parsing fails or
     * the token is missing or empty.
     */
    public final String getAlreadyPurchasedToken() {
        Log.i("PurchaseAppFragmentRedesign", "getAlreadyPurchasedToken: ");
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            Log.i("PurchaseAppFragmentRedesign", "getAlreadyPurchasedToken: isPurchasedAdFree= true");
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(SessionManager.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchase != null && purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty()) {
                return purchase.getPurchaseToken();
            }
            Log.i("PurchaseAppFragmentRedesign", "getAlreadyPurchasedToken: purchase=null | getPurchaseToken=null | getPurchaseToken=empty");
            return "";
        }
        Log.i("PurchaseAppFragmentRedesign", "getAlreadyPurchasedToken: isPurchasedAdFree= false");
        return "";
    }

    /**
     * Lazily creates the shared Gson, so callers get an instance even after releaseResources
     * cleared it.
     */
    @NonNull
    public final Gson getGson() {
        if (this.gson == null) {
            this.gson = new Gson();
        }
        return this.gson;
    }

    /**
     * Maps a plan index to the product id in its slot; indexes other than 1, 2, 3 and 5 (such as 0
     * or 4) give an empty string.
     */
    public final String getPlanId(int selectedIndex) {
        switch (selectedIndex) {
            default:
                return "";

            case 5:
                return oneWeekPlanId;
            case 1:
                return sixMonthPlanId;
            case 2:
                return twelveMonthPlanId;
            case 3:
                return weeklyPlanId;
        }
    }

    /**
     * Product id of the highlighted row, or an empty string when the one-time product or index 4
     * is selected.
     */
    public final String getSelectedPlanId() {
        int planIndex = this.selectedPlanIndex;
        if (planIndex == 1) {
            return getPlanId(1);
        } else if (planIndex == 2) {
            return getPlanId(2);
        } else if (planIndex == 3) {
            return getPlanId(3);
        } else if (planIndex != 5) {
            return "";
        } else {
            return getPlanId(5);
        }
    }

    /**
     * Product details have arrived: it closes the retry snackbar, picks the baseline again now
     * that prices exist, syncs purchases, and posts DelayedRunnable mode 2 to the UI thread. The
     * list must not be null, because size() is called on it first.
     */
    @Override
    public final void fetchAll(List list, FlowSource flowSource, boolean forceSync) {
        list.size();
        list.toString();
        if (this.snackbar != null && this.snackbar.isShown()) {
            this.snackbar.dismiss();
        }
        findSmallestPlanPrice(" onProductDetailsResponse() \n");
        BillingManager.getInstance().syncPurchases(forceSync, flowSource);

        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            this.activity.runOnUiThread(new DelayedRunnable(this, 2));
        }

    }

    /**
     * Clears the one-time highlight: it hides the in-app and consume buttons and the offer label,
     * and resets the row's background, radio and header colour.
     */
    public final void unSelectInAppUI() {
        Log.i("PurchaseAppFragmentRedesign", "unSelectInAppUI: ");
        disableBtnInApp();
        if (this.oneTimeOfferLabel != null) {
            this.oneTimeOfferLabel.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(this.activity) && isAdded() && this.oneTimeLayout != null) {
            this.oneTimeLayout.setBackground(ColorCompat.getDrawable(this.activity, R.drawable.purchase_bkg));
        }
        if (this.oneTimeRadio != null) {
            this.oneTimeRadio.setImageResource(R.drawable.purchase_circle);
        }
        if (this.oneTimeHeader != null) {
            this.oneTimeHeader.setTextColor(Color.BLACK);
        }
    }

    /**
     * Plain string comparison. Before onCreate fills inAppTypeValue both fields are empty, so it
     * returns true; if the type was never set from a known value, it returns false once the in-app
     * value is loaded.
     */
    public final boolean isCurrentPurchaseTypeInApp() {
        Log.i("PurchaseAppFragmentRedesign", "isCurrentPurchaseTypeInApp: ");
        return this.currentPurchaseType.equals(this.inAppTypeValue);
    }
}
