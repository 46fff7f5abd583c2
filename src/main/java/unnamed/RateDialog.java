/*
 * Collects the texts, store link and fixed thresholds for a rating prompt, then build hands this
 * object to a RatingDialog, which can read its public fields. The constructor derives the store
 * link from the package name. It loads the dialog strings from resources only when
 * DateFormats.isAvailable(activity) is true; otherwise they stay null unless a caller assigns
 * them. Any non-final field can be changed before build.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class RateDialog {
    public final Activity activity;
    public String ratingTitle;
    public String ratingSubTitle;
    public String noText;
    public String yesText;
    public String storeUrl;

    public String rateTitle;
    public String feedbackTitle;
    public String rateButtonText;
    public String sendFeedbackText;
    public String rateSubTitle;
    public String ratePurchaseSubTitle;
    public String feedbackSubTitle;
    public String feedbackHint;

    public String title;
    public Drawable icon;
    /**
     * Fixed at 4.0, like minLaunches at 1 and delayMillis at 1000; being final, these three are
     * the same for every instance.
     */
    public final float starThreshold = (float)4.0;
    public final int minLaunches = 1;
    public final long delayMillis = 1000L;
    public ContentListener ratingListener;
    /** Set when the rating status must not be saved (the caller keeps it). */
    public boolean skipStatusUpdate;
    /** A store review that returns sooner than this (ms) did not show. */
    public long minReviewDuration = 1000L;
    /** The star row of the "hope" rating sheet, when that sheet is used. */
    public BotdRatingDialogView ratingView;
    public boolean isRated = false;
    public boolean isFeedbackSent;
    /**
     * Raw list, created empty in the constructor; nothing in this class adds to it.
     */
    public final ArrayList options;

    public RateDialog(final Activity activity) {
        this.isFeedbackSent = false;
        this.options = new ArrayList();
        this.activity = activity;
        this.storeUrl = "market://details?id=".concat(this.activity.getPackageName());
        // When this check fails, every string except storeUrl keeps its default of null.
        if (DateFormats.isAvailable(this.activity)) {
            this.ratingTitle = this.activity.getString(R.string.obrateus_dialog_confirm_rating_title);
            this.ratingSubTitle = this.activity.getString(R.string.obrateus_dialog_full_screen_confirm_sub_title);
            this.noText = this.activity.getString(R.string.obrateus_dialog_confirm_no);
            this.yesText = this.activity.getString(R.string.obrateus_dialog_confirm_yes);
            this.rateTitle = this.activity.getString(R.string.obrateus_dialog_title_rate);
            this.rateSubTitle = this.activity.getString(R.string.obrateus_dialog_sub_title_rate);
            this.rateButtonText = this.activity.getString(R.string.obrateus_dialog_rate);
            this.ratePurchaseSubTitle = this.activity.getString(R.string.obrateus_dialog_sub_title_rate_after_purchase);
            this.feedbackTitle = this.activity.getString(R.string.obrateus_dialog_title_feedback);
            this.feedbackSubTitle = this.activity.getString(R.string.obrateus_dialog_sub_title_feedback);
            this.sendFeedbackText = this.activity.getString(R.string.obrateus_dialog_send_feedback);
            this.feedbackHint = this.activity.getString(R.string.obrateus_dialog_feedback_hint);
        }
    }


    /**
     * Each call makes a new RatingDialog and passes this object itself, not a copy of its fields.
     */
    public final RatingDialog build() {
        return new RatingDialog(this.activity, this);
    }
}
