/*
 * Builds and drives the rating dialog from a RateDialog configuration. showInternalRating inflates
 * the layout, fills its texts, wires the star bar and the three buttons, and shows the dialog. At
 * the same time it asks the Play review manager for review info and passes the outcome to a
 * ReviewCompleteListener. submitRating launches the in-app review only if that info is stored by
 * then, and otherwise opens config.storeUrl. The listener classes reach the views through these
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.onestory.storymaker.R;

/**
 * The rate-us dialog that RateDialog builds. The user picks stars: four closes, five asks the
 * store's in-app review (or opens the store page when no review can be had), fewer switch to a
 * feedback box whose text goes to the builder's ratingListener.
 */
public final class RatingDialog {
    /** Counts the dialogs shown; logged by the listeners. */
    public static int instanceCount;
    public static int initFlag;
    public static int dialogType;
    public static int dialogId;

    public final Activity activity;
    public final Context context;
    public final RateDialog config;
    /**
     * closeDialog and dismissSheet remove any pending dismissRunnable from this handler before
     * closing, so a queued close cannot run after the dialog is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissRunnable;

    public AlertDialog alertDialog;
    public LottieAnimationView animationView;
    public View ratingContainer;
    public ImageView feedbackIcon;
    public TextView ratingTitle;
    public TextView ratingSubtitle;
    public TextView ratingMessage;
    public TextView rateButton;
    public TextView laterButton;
    public TextView submitButton;
    public View feedbackLayout;
    public EditText feedbackEditText;
    public RatingBar starsView;
    public CheckBox checkBox;
    public float totalStars;

    public AnimationType ratingType = AnimationType.LOTTIE;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    /**
     * Set when the in-app review is launched; isRequestingReview goes back to false once the
     * launch task completes.
     */
    public long reviewStartTime;
    public boolean isRequestingReview;

    public RatingDialog(Activity activity, RateDialog config) {
        this.activity = activity;
        this.context = activity;
        this.config = config;
        // The lambda reads alertDialog when it runs, not when it is built, so it closes whichever
        // dialog is current at that moment.
        this.dismissRunnable = () -> closeDialog(alertDialog);
    }

    public void showWithAnimation(AnimationType type) {
        ratingType = type;
        instanceCount++;
        showInternalRating();
    }

    /** Shows the app's own rating dialog and asks the store ahead for an in-app review. */
    public void showInternalRating() {
        // Returns before inflating when DateFormats.isAvailable rejects the activity, which leaves
        // every view field null.
        if (!DateFormats.isAvailable(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null);
        ImageView icon = view.findViewById(R.id.imgRateUsIcon);
        if (config.icon != null) {
            icon.setImageDrawable(config.icon);
        }
        feedbackIcon = view.findViewById(R.id.imgRateUsFeedbackIcon);
        ratingTitle = view.findViewById(R.id.txtRateUsTitle);
        ratingSubtitle = view.findViewById(R.id.txtRateUsSubTitle);
        ratingMessage = view.findViewById(R.id.txtRateUsMessage);
        ratingContainer = view.findViewById(R.id.layRateUsStars);
        starsView = view.findViewById(R.id.ratingBarRateUs);
        feedbackLayout = view.findViewById(R.id.layRateUsFeedback);
        feedbackEditText = view.findViewById(R.id.editRateUsFeedback);
        checkBox = view.findViewById(R.id.chkRateUsNeverAsk);
        laterButton = view.findViewById(R.id.btnRateUsLater);
        rateButton = view.findViewById(R.id.btnRateUsRate);
        submitButton = view.findViewById(R.id.btnRateUsSubmit);

        ratingTitle.setText(config.rateTitle);
        ratingSubtitle.setText(config.isRated ? config.ratePurchaseSubTitle : config.rateSubTitle);
        ratingMessage.setText(config.title);
        rateButton.setText(config.rateButtonText);
        submitButton.setText(config.sendFeedbackText);
        laterButton.setText(R.string.obrateus_dialog_later);
        feedbackEditText.setHint(config.feedbackHint);
        checkBox.setText(R.string.obrateus_dialog_never_ask_again);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        // totalStars is stored on every change. The visibility check keeps the feedback switch
        // from running again once its layout is showing; for example, 2.5 stars qualifies, while 0
        // and 4 do not.
        starsView.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            totalStars = rating;
            // Fewer than four stars ask for feedback, when the builder wants it.
            if (rating > 0 && rating < 4 && config.isFeedbackSent && feedbackLayout.getVisibility() != View.VISIBLE) {
                // Reuses the kind-0 click handler by calling onClick directly, with the bar as the
                // view.
                new RatingClickListener(0, this, bar).onClick(bar);
            }
        });
        rateButton.setOnClickListener(new RatingClickListener(2, this, rateButton));
        submitButton.setOnClickListener(new RatingClickListener(1, this, submitButton));
        // Later takes the same path as four stars: the dialog closes and nothing is saved.
        laterButton.setOnClickListener(v -> closeRating(this, alertDialog));

        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        // Only outside touches are blocked; the back key can still cancel the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // The review info is requested after show, so the dialog appears without waiting. The info
        // must arrive before the user taps Rate for the in-app review to be used.
        reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this, 0));
    }

    /** The "hope" rating sheet, shown again when the store's review did not show. */
    public void showHopeDialog(BottomSheetDialog sheet) {
        // Shows only a sheet that exists, is not already up and whose activity is still usable, so
        // repeated calls do not stack.
        if (sheet != null && !sheet.isShowing() && DateFormats.isAvailable(activity)) {
            sheet.show();
        }
    }

    public void closeDialog(AlertDialog dialog) {
        handler.removeCallbacks(dismissRunnable);
        // A null or already closed dialog is accepted; then only the pending runnable is
        // cancelled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Four stars: the rating is kept, nothing more is asked. */
    public static void closeRating(RatingDialog dialog, AlertDialog alertDialog) {
        Log.i("bT", "closeRating: instance " + instanceCount);
        dialog.closeDialog(alertDialog);
    }

    /**
     * Five stars: the rating is saved as done and the store's in-app review starts; without a
     * review from the store, the store page opens.
     */
    public static void submitRating(RatingDialog dialog, AlertDialog alertDialog) {
        dialog.closeDialog(alertDialog);
        // With skipStatusUpdate the stored status stays unchanged; otherwise status 1 is set and
        // then saved, in that order.
        if (!dialog.config.skipStatusUpdate) {
            ImageLoader.getInstance().setRatingStatus(1);
            ImageLoader.getInstance().saveRatingStatus();
        }
        // Without stored review info, for example when the request from showInternalRating has not
        // succeeded, the store page opens instead.
        if (dialog.reviewManager != null && dialog.reviewInfo != null) {
            dialog.isRequestingReview = true;
            dialog.reviewStartTime = SystemClock.elapsedRealtime();
            dialog.reviewManager.launchReviewFlow(dialog.activity, dialog.reviewInfo)
                    .addOnCompleteListener(task -> dialog.isRequestingReview = false);
        } else if (DateFormats.isAvailable(dialog.activity)) {
            // Opening the store page can fail, for example when no app handles the link; the error
            // is printed and nothing else happens.
            try {
                dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.config.storeUrl)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void dismissSheet(RatingDialog dialog, BottomSheetDialog sheet) {
        // Same steps as closeDialog, but for a bottom sheet.
        dialog.handler.removeCallbacks(dialog.dismissRunnable);
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }
}
