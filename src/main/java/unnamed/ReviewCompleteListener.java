/*
 * Stores the result of a Task on its RatingDialog: the ReviewInfo on success, and null on failure.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final int type;
    public final RatingDialog host;

    public ReviewCompleteListener(RatingDialog ratingDialog, int i) {
        this.type = i;
        this.host = ratingDialog;
    }

    @Override
    public final void onComplete(Task task) {
        // Every type value takes the same path. isSuccessful is checked first because getResult
        // throws on a failed Task.
        switch (this.type) {
            case 0:
                RatingDialog ratingDialog = this.host;
                if (task.isSuccessful()) {
                    ratingDialog.reviewInfo = (ReviewInfo) task.getResult();
                    break;
                } else {
                    ratingDialog.reviewInfo = null;
                    break;
                }
            default:
                RatingDialog ratingDialog2 = this.host;
                if (task.isSuccessful()) {
                    ratingDialog2.reviewInfo = (ReviewInfo) task.getResult();
                    break;
                } else {
                    ratingDialog2.reviewInfo = null;
                    break;
                }
        }
    }
}
