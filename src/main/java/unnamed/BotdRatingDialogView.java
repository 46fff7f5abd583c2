package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * The star row of the "hope" rating sheet. reset() clears the stars before the sheet is shown
 * again after the store's review did not show.
 */
public class BotdRatingDialogView extends LinearLayout {
    public final RatingBar ratingBar;

    public BotdRatingDialogView(Context context) {
        this(context, null);
    }

    public BotdRatingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1.0f);
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void reset() {
        ratingBar.setRating(0.0f);
    }
}
