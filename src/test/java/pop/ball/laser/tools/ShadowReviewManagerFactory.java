package pop.ball.laser.tools;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the Play Store's side of the in-app review: the test answers the request and closes the review. */
@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    /** The app's last review request, for the test to answer. */
    static TaskCompletionSource<ReviewInfo> request;
    /** The review the app opened, for the test to close; null while none is open. */
    static TaskCompletionSource<Void> review;

    @Implementation
    protected static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Every request replaces the source with a new, unanswered one; its task stays
                // pending until the test completes it.
                request = new TaskCompletionSource<>();
                return request.getTask();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // The activity and review info are ignored; the review field is cleared only by
                // the test's @Before, not when the review completes.
                review = new TaskCompletionSource<>();
                return review.getTask();
            }
        };
    }
}
