/*
 * Runs one of several unrelated jobs, picked by the final taskId given at construction, using the
 * three public Object slots input, param and target, whose meaning and type change per job.
 * Tag-search jobs merge a page of fetched tags into a fragment's list and adapter and set up the
 * next page. Asset jobs read a whole text asset and post the decoded string or the exception back
 * to the main looper. Billing jobs walk a list of Purchase objects, hand the first purchased one
 * and a pending one to the activity, sheet or BillingManager, and flag conflicting subscriptions.
 * Each job casts its slots on entry, so a constructor must store values in the slots that job
 * reads.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.Purchase;
import com.core.pojo.TemplateSearchTagBySubCategoryResponse;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.common.util.concurrent.ListenableFuture;
import com.image.ui.activity.NEWBusinessCardMainActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Fixed at construction and never changed, so one instance runs the same job every time run()
     * is called.
     */
    public final int taskId;
    /**
     * The three slots change role with taskId: in the asset jobs input is the asset name and param
     * the Context, in the tag jobs input is the response and param the page number, and target is
     * the receiving object in most jobs.
     */
    public Object input;
    public Object param;
    public Object target;

    @Override
    public final void run() {
        // A taskId without a case does nothing.
        switch (this.taskId) {
            // getClass() on input only forces a NullPointerException when input is null; the work
            // is the static applyRect of the Rect in target onto the View in param.
            case 1:
                ((OverlayPainter) this.input).getClass();
                View view = (View) this.param;
                OverlayPainter.applyRect((Rect) this.target, view);
                break;
            case 2:
                // Handles one page of tag results for SearchFragment: input is the response, param
                // the requested page number and target the fragment.
                SearchFragment imageHomeHolder = (SearchFragment) this.target;
                // The refresh spinner, loading row and error view are cleared before the liveness
                // check, so they are reset even when the response is then dropped.
                imageHomeHolder.stopTagRefreshing();
                imageHomeHolder.removeTagLoadingItem();
                SearchFragment.hideTagErrorView(imageHomeHolder);
                // Nothing is added unless the host activity is alive and the fragment is still
                // attached, so a page arriving after the fragment was removed is dropped.
                if (AppUtils.isContextAlive(imageHomeHolder.activity) && imageHomeHolder.isAdded()) {
                    TemplateSearchTagBySubCategoryResponse templateSearchTagBySubCategoryResponse = (TemplateSearchTagBySubCategoryResponse) this.input;
                    // A null response, data, isNextPage or code drops the page without a callback;
                    // isNextPage must be non-null because it is unboxed as a boolean further down.
                    if (templateSearchTagBySubCategoryResponse != null && templateSearchTagBySubCategoryResponse.getData() != null && ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage() != null && ((TemplateSearchTagBySubCategoryResponse) this.input).getCode() != null) {
                        Integer num = (Integer) this.param;
                        // A missing or empty tag list goes to finishTagLoading with the page
                        // number and isNextPage instead of changing the list.
                        if (((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList() == null || ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList().size() <= 0) {
                            SearchFragment.finishTagLoading(imageHomeHolder, num, ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage());
                        } else {
                            // loading is cleared here only when the response carries tags.
                            imageHomeHolder.tagAdapter.loading = Boolean.FALSE;
                            ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList().size();
                            // The result of filterNewTags is copied into a new list, and only that
                            // list is appended.
                            ArrayList arrayList = new ArrayList(SearchFragment.filterNewTags(imageHomeHolder, ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList()));
                            // On the first page an empty filtered list is treated as no results
                            // and goes to finishTagLoading, while later pages append whatever
                            // remains.
                            if (num.intValue() == 1) {
                                if (arrayList.size() > 0) {
                                    arrayList.size();
                                    imageHomeHolder.tagList.addAll(arrayList);
                                    // The insert start is items.size() minus the count added: if
                                    // the adapter's items hold 20 entries after 5 tags were added,
                                    // rows 15 to 19 are announced.
                                    imageHomeHolder.tagAdapter.notifyItemRangeInserted(imageHomeHolder.tagAdapter.items.size() - arrayList.size(), arrayList.size());
                                } else {
                                    SearchFragment.finishTagLoading(imageHomeHolder, num, ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage());
                                }
                            } else {
                                imageHomeHolder.tagList.addAll(arrayList);
                                imageHomeHolder.tagAdapter.notifyItemRangeInserted(imageHomeHolder.tagAdapter.items.size() - arrayList.size(), arrayList.size());
                            }
                        }
                        // Paging state is updated after every branch above, including the
                        // empty-list one.
                        if (imageHomeHolder.tagAdapter != null) {
                            ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage();
                            imageHomeHolder.tagAdapter.items.size();
                            imageHomeHolder.tagList.size();
                            if (((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage()) {
                                // The next request page is one past the page just handled: after
                                // page 2 with isNextPage true, currentPage becomes 3 and load-more
                                // is on; with isNextPage false load-more is switched off and
                                // currentPage is left as it was.
                                imageHomeHolder.tagAdapter.currentPage = num.intValue() + 1;
                                imageHomeHolder.tagAdapter.loadMoreEnabled = Boolean.TRUE;
                            } else {
                                imageHomeHolder.tagAdapter.loadMoreEnabled = Boolean.FALSE;
                            }
                        }
                    }
                }
                break;
            case 3:
                // Same flow as the previous case, for SearchTagFragment.
                SearchTagFragment py = (SearchTagFragment) this.target;
                py.hideTagLoader();
                py.removeTagLoadingItem();
                SearchTagFragment.hideTagErrorView(py);
                if (AppUtils.isContextAlive(py.activity) && py.isAdded()) {
                    TemplateSearchTagBySubCategoryResponse templateSearchTagBySubCategoryResponse2 = (TemplateSearchTagBySubCategoryResponse) this.input;
                    if (templateSearchTagBySubCategoryResponse2 != null && templateSearchTagBySubCategoryResponse2.getData() != null && ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage() != null && ((TemplateSearchTagBySubCategoryResponse) this.input).getCode() != null) {
                        Integer num2 = (Integer) this.param;
                        if (((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList() == null || ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList().size() <= 0) {
                            // onTagLoadError takes the role finishTagLoading has in the case
                            // above, both for an empty response list and for a first page emptied
                            // by removeDuplicateTags.
                            SearchTagFragment.onTagLoadError(py, num2, ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage());
                        } else {
                            py.tagAdapter.loading = Boolean.FALSE;
                            ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList().size();
                            ArrayList arrayList2 = new ArrayList(SearchTagFragment.removeDuplicateTags(py, ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getTagList()));
                            if (num2.intValue() == 1) {
                                if (arrayList2.size() > 0) {
                                    arrayList2.size();
                                    py.tagList.addAll(arrayList2);
                                    py.tagAdapter.notifyItemRangeInserted(py.tagAdapter.items.size() - arrayList2.size(), arrayList2.size());
                                } else {
                                    SearchTagFragment.onTagLoadError(py, num2, ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage());
                                }
                            } else {
                                py.tagList.addAll(arrayList2);
                                py.tagAdapter.notifyItemRangeInserted(py.tagAdapter.items.size() - arrayList2.size(), arrayList2.size());
                            }
                        }
                        if (py.tagAdapter != null) {
                            ((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage();
                            py.tagAdapter.items.size();
                            py.tagList.size();
                            if (((TemplateSearchTagBySubCategoryResponse) this.input).getData().getIsNextPage()) {
                                py.tagAdapter.currentPage = num2.intValue() + 1;
                                py.tagAdapter.loadMoreEnabled = Boolean.TRUE;
                            } else {
                                py.tagAdapter.loadMoreEnabled = Boolean.FALSE;
                            }
                        }
                    }
                }
                break;
            case 4:
                // Same flow as the two cases before, for SearchTagFragment2; only the
                // empty-list branch is written first.
                SearchTagFragment2 fragment = (SearchTagFragment2) this.target;
                fragment.hideTagLoadingState();
                fragment.removeTagLoadingFooter();
                SearchTagFragment2.hideTagErrorView(fragment);
                if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    TemplateSearchTagBySubCategoryResponse searchResponse = (TemplateSearchTagBySubCategoryResponse) this.input;
                    // These checks read the response through the local searchResponse instead of
                    // re-casting input each time; the conditions match the two cases before.
                    if (searchResponse != null && searchResponse.getData() != null && searchResponse.getData().getIsNextPage() != null && searchResponse.getCode() != null) {
                        Integer pageNumber = (Integer) this.param;
                        if (searchResponse.getData().getTagList() != null && searchResponse.getData().getTagList().size() > 0) {
                            fragment.tagAdapter.loading = Boolean.FALSE;
                            searchResponse.getData().getTagList().size();
                            ArrayList filteredTags = new ArrayList(SearchTagFragment2.filterNewTags(fragment, searchResponse.getData().getTagList()));
                            if (pageNumber.intValue() == 1) {
                                if (filteredTags.size() > 0) {
                                    filteredTags.size();
                                    fragment.tagList.addAll(filteredTags);
                                    fragment.tagAdapter.notifyItemRangeInserted(fragment.tagAdapter.items.size() - filteredTags.size(), filteredTags.size());
                                } else {
                                    SearchTagFragment2.handleTagError(fragment, pageNumber, searchResponse.getData().getIsNextPage());
                                }
                            } else {
                                fragment.tagList.addAll(filteredTags);
                                fragment.tagAdapter.notifyItemRangeInserted(fragment.tagAdapter.items.size() - filteredTags.size(), filteredTags.size());
                            }
                        } else {
                            // Reached for a null or empty tag list; paging is still updated below
                            // from isNextPage.
                            SearchTagFragment2.handleTagError(fragment, pageNumber, searchResponse.getData().getIsNextPage());
                        }
                        if (fragment.tagAdapter != null) {
                            searchResponse.getData().getIsNextPage();
                            fragment.tagAdapter.items.size();
                            fragment.tagList.size();
                            if (searchResponse.getData().getIsNextPage()) {
                                fragment.tagAdapter.currentPage = pageNumber.intValue() + 1;
                                fragment.tagAdapter.loadMoreEnabled = Boolean.TRUE;
                            } else {
                                fragment.tagAdapter.loadMoreEnabled = Boolean.FALSE;
                            }
                        }
                    }
                }
                break;
            case 5:
                // Reads a text asset: input is the asset file name, param the Context and target
                // the StringResultCallback, the slots filled by the Context-first constructor.
                MultiTaskRunnable asyncFileLoader = this;
                StringResultCallback callback = (StringResultCallback) asyncFileLoader.target;
                Context context1 = (Context) asyncFileLoader.param;
                Thread.currentThread().getName();
                try {
                    // If the context is not alive or returns no AssetManager, nothing is posted
                    // and the callback never hears back.
                    if (AppUtils.isContextAlive(context1) && context1.getAssets() != null) {
                        try (InputStream inputStream = context1.getAssets().open((String) asyncFileLoader.input)) {
                        // The buffer is sized from available() and filled by a single read, then
                        // decoded as UTF-8.
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        inputStream.close();
                        String result = new String(buffer, "UTF-8");
                        // With a null callback the asset is still read but no result is posted;
                        // otherwise the text goes to ResultPoster with code 21 on the main looper.
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(new ResultPoster(21, asyncFileLoader, result));
                        }
                        }
                    }
                    // Both paths return instead of breaking out of the switch, which ends run()
                    // the same way.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new ActionTask(asyncFileLoader, e));
                    }
                    return;
                }
            case 6:
                String logTag = NEWBusinessCardMainActivity.TAG;
                // Handles the purchase list given to NEWBusinessCardMainActivity: input is the
                // list, target the activity and param the FlowSource used only for a billing
                // reconnect.
                NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity) this.target;
                List purchases = (List) this.input;
                // A null or empty list clears the stored purchase status; getClass() on the
                // activity only forces a NullPointerException if it is null.
                if (purchases != null) {
                    activity.getClass();
                    if (purchases.size() > 0) {
                        purchases.size();
                        Purchase pendingPurchase = null;
                        boolean hasPending = false;
                        boolean purchased = false;
                        // The walk stops after the first purchase in the PURCHASED state (1);
                        // PENDING purchases (2) seen before it are remembered, the last one
                        // winning. For [pending A, purchased B, pending C], B is handled, A goes
                        // to handlePendingPurchase and C is never read.
                        for (int index = 0; index < purchases.size(); index++) {
                            Purchase purchase1 = (Purchase) purchases.get(index);
                            if (purchase1 != null) {
                                if (purchase1.getPurchaseState() == 1) {
                                    purchase1.getProducts();
                                    if (purchase1.getProducts().size() > 0) {
                                        List products = purchase1.getProducts();
                                        products.toString();
                                        // Every non-empty product id of the purchase is checked,
                                        // so a purchase with several matching ids reaches
                                        // handlePurchase once per match.
                                        for (String productId : (List<String>) products) {
                                            if (productId != null && !productId.isEmpty()) {
                                                if (activity.oneTimeProductId.equals(productId)) {
                                                    NEWBusinessCardMainActivity.handlePurchase(purchase1);
                                                    continue;
                                                }
                                                // Ids that match neither the one-time product nor
                                                // any plan id, by equality or by the isFirstPlanId
                                                // to isFourthPlanId checks, are skipped.
                                                if (!activity.firstPlanId.equals(productId) && !activity.secondPlanId.equals(productId) && !activity.thirdPlanId.equals(productId)
                                                        && !activity.fourthPlanId.equals(productId) && !activity.isFirstPlanId(productId) && !activity.isSecondPlanId(productId) && !activity.isThirdPlanId(productId)
                                                        && !activity.isFourthPlanId(productId)) {
                                                    continue;
                                                }
                                                NEWBusinessCardMainActivity.handlePurchase(purchase1);
                                            }
                                        }
                                    }
                                    // A PURCHASED entry counts even when none of its products
                                    // matched, which still keeps clearPurchaseStatus from running
                                    // and ends the walk.
                                    purchased = true;
                                } else if (purchase1.getPurchaseState() == 2) {
                                    pendingPurchase = purchase1;
                                    hasPending = true;
                                } else {
                                    purchase1.getPurchaseState();
                                }
                            }
                            if (purchased) {
                                break;
                            }
                        }
                        if (hasPending && pendingPurchase != null) {
                            BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                        }
                        // Status is cleared only when no purchase in the walk was in the PURCHASED
                        // state.
                        if (!purchased) {
                            NEWBusinessCardMainActivity.clearPurchaseStatus();
                        }
                    } else {
                        activity.getClass();
                        NEWBusinessCardMainActivity.clearPurchaseStatus();
                    }
                } else {
                    activity.getClass();
                    NEWBusinessCardMainActivity.clearPurchaseStatus();
                }
                // In-app messages are requested at most once per activity instance, guarded by
                // inAppMessagesChecked, whatever the list contained.
                if (!activity.inAppMessagesChecked) {
                    activity.inAppMessagesChecked = true;
                    BillingManager billingManager = BillingManager.getInstance();
                    // The request flag is set before the connection check, so it is also set when
                    // the client is not connected and a reconnect is started instead of showing
                    // messages.
                    billingManager.inAppMessagingRequested = true;
                    if (!billingManager.isConnected()) {
                        RetrySource retrySource = RetrySource.NONE;
                        FlowSource flowSource = (FlowSource) this.param;
                        billingManager.retryConnection(true, retrySource, flowSource,
                                "Flow: callInAppMessagingDialog() \n> Action_Type: " + flowSource + "\n> RetryComeFrom: " + retrySource);
                    } else if (BillingManager.isActivityAlive(billingManager.activity)) {
                        // ask the billing service to show in-app messages of category 2 over the content view
                        // Category 2 is TRANSACTIONAL: Play shows its messages about the user's
                        // subscriptions, such as a declined payment, over the current screen.
                        InAppMessageParams params = InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(2).build();
                        // Messages are shown over the billing manager's own activity, not the one
                        // in target, and only if that activity is alive; CallbackTask with code 7
                        // receives the result.
                        Activity hostActivity = billingManager.activity;
                        CallbackTask listener = new CallbackTask(billingManager, 7);
                        billingManager.billingClient.showInAppMessages(hostActivity, params, listener);
                    }
                }
                break;
            case 7:
                // Reads a text asset with BackgroundTask3 callbacks: param is the Context and
                // input the asset name; target is not read by this job.
                Context ctx = (Context) this.param;
                try {
                    // A context that is not alive ends the job with no callback, while an
                    // exception from the liveness check itself is reported through BackgroundTask3
                    // 6.
                    if (!ActivityUtils.isAlive(ctx)) {
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new BackgroundTask3(6, this, e3));
                    return;
                }
                String assetName = (String) this.input;
                // A null asset name returns without any callback, and an empty name fails the
                // check below and reaches the same return with nothing posted.
                if (assetName == null) {
                    return;
                }
                try {
                    if (!assetName.isEmpty() && ctx.getAssets() != null) {
                        try (InputStream is = ctx.getAssets().open(assetName)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        is.close();
                        String json = new String(buffer, "UTF-8");
                        // BackgroundTask3 5 carries the decoded text and BackgroundTask3 6 the exception,
                        // both on the main thread.
                        new Handler(Looper.getMainLooper()).post(new BackgroundTask3(5, this, json));
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new BackgroundTask3(6, this, e2));
                    return;
                }
            case 9:
                // Purchase query handling for PremiumPurchaseSheet runs in its own method and also
                // ends run().
                onQueryPurchasesResponse();
                return;
            case 10:
                // Runs a Callable on the current thread and hands its result to the Consumer on
                // the Handler's thread: input is the Callable, target the Handler and param the
                // Consumer.
                Callable callable = (Callable) this.input;
                Handler handler = (Handler) this.target;
                androidx.core.util.Consumer consumer = (androidx.core.util.Consumer) this.param;
                Object obj = null;
                try {
                    // An exception from call() is dropped, so the consumer receives null both for
                    // a failed call and for a call that returned null.
                    obj = callable.call();
                } catch (Exception e5) {
                }
                handler.post(new BackgroundTask3(13, obj, consumer));
                return;
        }
    }

    /**
     * Processes a queried purchase list for PremiumPurchaseSheet: target is the sheet, input the
     * list and param the FlowSource passed to every handler. The first PURCHASED entry goes to the
     * sheet, a pending one to BillingManager, and with two or more purchases a counting pass first
     * looks for conflicting plans.
     */
    private final void onQueryPurchasesResponse() {
        PremiumPurchaseSheet premiumPurchaseSheet = (PremiumPurchaseSheet) this.target;
        premiumPurchaseSheet.getClass();
        List list = (List) this.input;
        FlowSource flowSource = (FlowSource) this.param;
        // A null or empty list skips to setPurchaseStateAfterError with false at the end; a
        // non-empty list without a PURCHASED entry passes true instead.
        if (list != null && list.size() > 0) {
            list.size();
            boolean hasMultiple = list.size() > 1;
            boolean hasPending;
            int subscriptionCount;
            int autoRenewingCount;
            int oneTimeCount;
            // The counting pass runs only for lists of two or more; with a single purchase every
            // count stays zero and the conflict check is skipped.
            if (hasMultiple) {
                // first pass: count active one-time and subscription purchases
                hasPending = false;
                subscriptionCount = 0;
                autoRenewingCount = 0;
                oneTimeCount = 0;
                boolean purchased = false;
                for (int i6 = 0; i6 < list.size(); i6++) {
                    Purchase purchase2 = (Purchase) list.get(i6);
                    if (purchase2 != null && purchase2.getPurchaseState() == 1) {
                        purchase2.getProducts();
                        if (purchase2.getProducts().size() > 0) {
                            for (String str : purchase2.getProducts()) {
                                if (str != null && !str.isEmpty()) {
                                    // Each purchase adds to at most one count: the loop breaks
                                    // after the first product id that is the ad-free id or any
                                    // subscription id.
                                    if (premiumPurchaseSheet.adFreeProductId.equals(str)) {
                                        oneTimeCount++;
                                        break;
                                    }
                                    if (premiumPurchaseSheet.weeklyProductId.equals(str) || premiumPurchaseSheet.monthlyProductId.equals(str) || premiumPurchaseSheet.sixMonthProductId.equals(str) || premiumPurchaseSheet.twelveMonthProductId.equals(str) || premiumPurchaseSheet.isInactiveWeekly(str)
                                            || premiumPurchaseSheet.isInactiveMonthly(str) || premiumPurchaseSheet.isInactiveSixMonthly(str) || premiumPurchaseSheet.isInactiveTwelveMonthly(str)) {
                                        subscriptionCount++;
                                        break;
                                    }
                                }
                            }
                        }
                        purchased = true;
                    } else if (purchase2 != null && purchase2.getPurchaseState() == 2) {
                        hasPending = true;
                    } else {
                        purchased = false;
                    }
                    // The purchased flag is set by a PURCHASED entry, cleared by an entry that is
                    // neither PURCHASED nor PENDING, and kept by a PENDING one; isAutoRenewing is
                    // counted only while it is set.
                    if (purchased && purchase2 != null && purchase2.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // Any pending purchase turns off the conflict check at the end.
                if (hasPending) {
                    hasMultiple = false;
                }
            } else {
                hasPending = false;
                subscriptionCount = 0;
                autoRenewingCount = 0;
                oneTimeCount = 0;
            }
            Purchase purchase = null;
            boolean found = false;
            // Same walk as the purchase-list job: it stops at the first PURCHASED entry and keeps
            // the last PENDING one seen before it.
            for (int i7 = 0; i7 < list.size(); i7++) {
                Purchase purchase3 = (Purchase) list.get(i7);
                if (purchase3 != null) {
                    if (purchase3.getPurchaseState() == 1) {
                        purchase3.getProducts();
                        if (purchase3.getProducts().size() > 0) {
                            List products = purchase3.getProducts();
                            products.toString();
                            Iterator it2 = products.iterator();
                            // only the first non-empty product id of the purchase is handled
                            String str2 = null;
                            while (it2.hasNext()) {
                                String next = (String) it2.next();
                                if (next != null && !next.isEmpty()) {
                                    str2 = next;
                                    break;
                                }
                            }
                            if (str2 != null) {
                                // The ad-free id is handled with true; each subscription id, exact
                                // or matched by an isInactive check, is stored in one plan field,
                                // then resetPlanIds gets that field's code and
                                // handlePurchaseResult gets false, e.g. the weekly id sets
                                // oneWeekPlanId and calls resetPlanIds(5).
                                if (premiumPurchaseSheet.adFreeProductId.equals(str2)) {
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, true, flowSource);
                                } else if (premiumPurchaseSheet.weeklyProductId.equals(str2)) {
                                    premiumPurchaseSheet.oneWeekPlanId = premiumPurchaseSheet.weeklyProductId;
                                    premiumPurchaseSheet.resetPlanIds(5);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.monthlyProductId.equals(str2)) {
                                    premiumPurchaseSheet.sixMonthPlanId = premiumPurchaseSheet.monthlyProductId;
                                    premiumPurchaseSheet.resetPlanIds(1);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.sixMonthProductId.equals(str2)) {
                                    premiumPurchaseSheet.twelveMonthPlanId = premiumPurchaseSheet.sixMonthProductId;
                                    premiumPurchaseSheet.resetPlanIds(2);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.twelveMonthProductId.equals(str2)) {
                                    premiumPurchaseSheet.weeklyPlanId = premiumPurchaseSheet.twelveMonthProductId;
                                    premiumPurchaseSheet.resetPlanIds(3);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.isInactiveWeekly(str2)) {
                                    premiumPurchaseSheet.oneWeekPlanId = str2;
                                    premiumPurchaseSheet.resetPlanIds(5);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.isInactiveMonthly(str2)) {
                                    premiumPurchaseSheet.sixMonthPlanId = str2;
                                    premiumPurchaseSheet.resetPlanIds(1);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.isInactiveSixMonthly(str2)) {
                                    premiumPurchaseSheet.twelveMonthPlanId = str2;
                                    premiumPurchaseSheet.resetPlanIds(2);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                } else if (premiumPurchaseSheet.isInactiveTwelveMonthly(str2)) {
                                    premiumPurchaseSheet.weeklyPlanId = str2;
                                    premiumPurchaseSheet.resetPlanIds(3);
                                    premiumPurchaseSheet.handlePurchaseResult(purchase3, false, flowSource);
                                }
                            }
                        }
                        // found is set for a PURCHASED entry even when its id matched nothing,
                        // which skips the error call at the end.
                        found = true;
                    } else if (purchase3.getPurchaseState() == 2) {
                        purchase = purchase3;
                        hasPending = true;
                    } else {
                        purchase3.getPurchaseState();
                    }
                }
                if (found) {
                    break;
                }
            }
            // purchase is set only by this second walk, so for [purchased A, pending B] hasPending
            // is true from the counting pass but purchase stays null, A is handled and
            // handlePendingPurchase is not called.
            if (hasPending && purchase != null) {
                BillingManager.getInstance().handlePendingPurchase(purchase);
            }
            if (hasMultiple) {
                // With subscriptionCount 2 and autoRenewingCount 2 BillingManager is told of
                // multiple subscriptions; one subscription plus one ad-free purchase fires the
                // second branch; subscriptionCount 2, autoRenewingCount 1 and no ad-free purchase
                // does nothing.
                if (subscriptionCount > 1 && autoRenewingCount > 1) {
                    if (premiumPurchaseSheet.isPurchaseSelectable) {
                        // isPurchaseSelectable is cleared before the call, so
                        // onMultipleSubscriptions fires at most once while the flag stays false.
                        premiumPurchaseSheet.isPurchaseSelectable = false;
                        BillingManager.getInstance().onMultipleSubscriptions();
                    }
                } else if (subscriptionCount > 0 && oneTimeCount > 0 && premiumPurchaseSheet.isPurchaseSelectable) {
                    premiumPurchaseSheet.isPurchaseSelectable = false;
                    BillingManager.getInstance().onMultipleSubscriptions();
                }
            }
            if (!found) {
                premiumPurchaseSheet.setPurchaseStateAfterError(true, flowSource, "onQueryPurchasesResponse() > \n> IF 1 > updatePurchaseStatus() \n");
            }
            return;
        }
        premiumPurchaseSheet.setPurchaseStateAfterError(false, flowSource, "onQueryPurchasesResponse() > \n> ELSE 2 updatePurchaseStatus() \n");
    }

    /**
     * Shape for the asset jobs: the Context goes to param, the asset name to input and the
     * callback to target.
     */
    public MultiTaskRunnable(Context context, String str, Object obj, int i) {
        this.taskId = i;
        this.param = context;
        this.input = str;
        this.target = obj;
    }

    /**
     * Stores target, input and param in that argument order; the boolean argument is not used.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i, boolean z) {
        this.taskId = i;
        this.target = obj;
        this.input = obj2;
        this.param = obj3;
    }

    /**
     * Stores input, param and target in that argument order.
     */
    public MultiTaskRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.taskId = i;
        this.input = obj;
        this.param = obj2;
        this.target = obj3;
    }

    /**
     * Leaves input, param and target null; being public, they can be set before run().
     */
    public MultiTaskRunnable(int i) {
        this.taskId = i;
    }
}
