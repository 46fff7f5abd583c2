/*
 * Handles taps on the rating dialog's controls, with the action code fixed at construction
 * choosing the behaviour. Action 0 switches the dialog into feedback mode and starts a
 * RatingDelayTask. Action 1 sends the typed feedback. Any other code reads the star count and then
 * shakes the stars, closes the dialog, submits the rating, or falls back to feedback. It reads and
 * changes the RatingDialog's views and config, and records progress in the rating state of the
 * ImageLoader singleton.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class RatingClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    /**
     * The view used to hide the keyboard; when it is null, the keyboard is left as it is.
     */
    public final View anchorView;
    /**
     * Picks the branch in onClick: 0, 1, or any other value for the star-rating path.
     */
    public final int action;


    public RatingClickListener(int action, RatingDialog dialog, View anchorView) {
        this.action = action;
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The repeat count of 0 makes the feedback animation play once.
                if (dialog.animationView != null) {
                    dialog.animationView.setAnimation("ob_rate_us_feedback_animation.json");
                    dialog.animationView.setRepeatCount(0);
                    dialog.animationView.playAnimation();
                }
                // Each view is null-checked, so a missing view is skipped. The rating controls are
                // hidden, and the feedback icon, input layout and submit button are shown.
                if (dialog.ratingContainer != null) dialog.ratingContainer.setVisibility(View.GONE);
                if (dialog.feedbackIcon != null) dialog.feedbackIcon.setVisibility(View.VISIBLE);
                if (dialog.ratingTitle != null) dialog.ratingTitle.setVisibility(View.GONE);
                if (dialog.ratingSubtitle != null) dialog.ratingSubtitle.setVisibility(View.GONE);
                if (dialog.rateButton != null) dialog.rateButton.setVisibility(View.GONE);
                if (dialog.feedbackLayout != null) dialog.feedbackLayout.setVisibility(View.VISIBLE);
                if (dialog.laterButton != null) dialog.laterButton.setVisibility(View.GONE);
                if (dialog.submitButton != null) dialog.submitButton.setVisibility(View.VISIBLE);
                if (dialog.ratingMessage != null) dialog.ratingMessage.setVisibility(View.GONE);

                // Gets this listener and starts only after all the view changes above are applied.
                new RatingDelayTask(this).start();

                break;
            case 1:
                Log.i("bT", ">>> onClick : totalStars <<< " + dialog.totalStars);

                // If feedbackEditText is null, nothing happens and the dialog stays open.
                if (dialog.feedbackEditText != null) {
                    String enterReasonText = dialog.feedbackEditText.getText().toString().trim();
                    // trim() makes whitespace-only text count as empty, so it shakes the input
                    // instead of submitting. If the text is empty and the context is invalid, the
                    // else branch runs and empty feedback is sent.
                    if (TextUtils.isEmpty(enterReasonText) && DateFormats.isContextValid(dialog.context)) {
                        Animation shake = AnimationUtils.loadAnimation(dialog.context, R.anim.shake);
                        dialog.feedbackEditText.startAnimation(shake);
                    } else {
                        if (DateFormats.isContextValid(dialog.context) && anchorView != null) {
                            DateFormats.hideKeyboard(dialog.context, anchorView);
                        }
                        // Without a ratingListener, the feedback is not sent and rating is not
                        // marked done, but the dialog still closes.
                        if (dialog.config.ratingListener != null) {
                            ImageLoader.getInstance().setRatingDone();
                            dialog.config.ratingListener.sendFeedback(enterReasonText);
                            // When skipStatusUpdate is set, the stored status is left alone.
                            // Otherwise status 2 is set first and then saved, so the saved value
                            // includes it.
                            if (!dialog.config.skipStatusUpdate) {
                                ImageLoader.getInstance().setRatingStatus(2);
                                ImageLoader.getInstance().saveRatingStatus();
                            }
                        }
                        dialog.closeDialog( dialog.alertDialog );
                    }
                }
                break;
            default:


                Log.i("bT", ">>> onClick : totalStars <<< " + dialog.totalStars);
                // Branches on totalStars: 0 or less shakes the stars, exactly 4 closes, 5 or more
                // submits, and 1 to 3 falls to the feedback branch. For example, 3 stars with the
                // text "slow" sends "slow" as feedback.
                if (dialog.totalStars <= 0) {
                    /* simply alert message. */
                    Log.i("bT", ">> user hasn't rate yet << ");
                    if (dialog.starsView != null && DateFormats.isContextValid(dialog.context)) {
                        Animation shake = AnimationUtils.loadAnimation(dialog.context, R.anim.shake);
                        dialog.starsView.startAnimation(shake);
                    }
                } else if (dialog.totalStars == 4) {
                    Log.i("bT", ">> close rating only << ");
                    if (DateFormats.isContextValid(dialog.context) && anchorView != null) {
                        DateFormats.hideKeyboard(dialog.context, anchorView);
                    }
                    ImageLoader.getInstance().setRatingDone();
                    ContentListener observer = dialog.config.ratingListener;
                    RatingDialog.closeRating(dialog, dialog.alertDialog);
                } else if (dialog.totalStars >= 5) {
                    Log.i("bT", ">> valid for rating << ");
                    ContentListener observer = dialog.config.ratingListener;
                    if (DateFormats.isContextValid(dialog.context) && anchorView != null) {
                        DateFormats.hideKeyboard(dialog.context, anchorView);
                    }
                    // Rating is marked done before submitRating runs.
                    ImageLoader.getInstance().setRatingDone();
                    RatingDialog.submitRating(dialog, dialog.alertDialog);
                } else {
                    /* give feedback. */
                    Log.i("bT", ">> user with having trouble.<< ");
                    // Applies the same empty-text check and listener handling as action 1, here
                    // for ratings of 1 to 3 stars.
                    if (dialog.feedbackEditText != null) {
                        String enterReasonText = dialog.feedbackEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(enterReasonText) && DateFormats.isContextValid(dialog.context)) {
                            Animation shake = AnimationUtils.loadAnimation(dialog.context, R.anim.shake);
                            dialog.feedbackEditText.startAnimation(shake);
                        } else {
                            if (DateFormats.isContextValid(dialog.context) && anchorView != null) {
                                DateFormats.hideKeyboard(dialog.context, anchorView);
                            }
                            if (dialog.config.ratingListener != null) {
                                ImageLoader.getInstance().setRatingDone();
                                dialog.config.ratingListener.sendFeedback(enterReasonText);
                                if (!dialog.config.skipStatusUpdate) {
                                    ImageLoader.getInstance().setRatingStatus(2);
                                    ImageLoader.getInstance().saveRatingStatus();
                                }
                            }
                            dialog.closeDialog( dialog.alertDialog );
                        }
                    }
                }
                break;


        }

    }
}
