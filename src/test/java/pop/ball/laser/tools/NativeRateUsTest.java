/*
 * Drives RateUsController's rate-us flow under Robolectric. ShadowReviewManagerFactory lets each
 * test answer the app's review request and close the opened review by hand. ShadowRateUsController
 * records in NativeCalls.calls which finish callback reached the game. The first three tests check
 * that exactly one finish callback follows, whether the review closes, the request fails or the
 * answer comes too late. The last test checks the market page.
 */
package pop.ball.laser.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class NativeRateUsTest {

    @Before
    public void noReviewYet() {
        // The shadow's fields are static, so they are cleared here; otherwise a request left by an
        // earlier test would pass the checks below.
        ShadowReviewManagerFactory.request = null;
        ShadowReviewManagerFactory.review = null;
    }

    /** What the store answers a review request with. */
    private static ReviewInfo reviewInfo() {
        // A FakeReviewManager task is already complete, so getResult gives a ReviewInfo at once,
        // ready to hand to the app's pending request.
        return new FakeReviewManager(RuntimeEnvironment.getApplication()).requestReviewFlow().getResult();
    }

    @Test
    public void finishesWhenTheReviewCloses() {
        AppHost.start().gameLoaded();

        RateUsController.nativeRateUsInit(false);
        // Lets the init work run, which issues the review request that the next step answers.
        AppHost.idle(0);
        ShadowReviewManagerFactory.request.setResult(reviewInfo());
        AppHost.idle(2500);
        assertNotNull("the review opened", ShadowReviewManagerFactory.review);
        // While the review is still open, the game has received no callback yet.
        assertEquals(List.of(), NativeCalls.calls);

        ShadowReviewManagerFactory.review.setResult(null);
        AppHost.idle(200);
        assertEquals(List.of("callBackNativeRateUsFinished"), NativeCalls.calls);
    }

    @Test
    public void classicFinishesAlsoWhenTheRequestFails() {
        AppHost.start().gameLoaded();

        RateUsController.nativeRateUsInit(true);
        AppHost.idle(0);
        // With true, the classic callback is expected even though the store never answered with a
        // review.
        ShadowReviewManagerFactory.request.setException(new IllegalStateException("no Play Store"));
        AppHost.idle(200);
        assertNull(ShadowReviewManagerFactory.review);
        assertEquals(List.of("callBackNativeRateUsFinishedFromClassic"), NativeCalls.calls);
    }

    @Test
    public void reviewAnsweredAfterTheTimeoutFinishesOnceWithoutOpening() {
        AppHost.start().gameLoaded();

        RateUsController.nativeRateUsInit(false);
        // Waiting 3000 ms before answering makes the answer late: the controller has already
        // reported finished, so the late ReviewInfo must neither open a review nor finish a second
        // time.
        AppHost.idle(3000);
        ShadowReviewManagerFactory.request.setResult(reviewInfo());
        AppHost.idle(1000);
        assertNull("the game went on without the review", ShadowReviewManagerFactory.review);
        assertEquals(List.of("callBackNativeRateUsFinished"), NativeCalls.calls);
    }

    @Test
    public void rateUsClickedOpensTheMarketPage() {
        AppHost app = AppHost.start();

        RateUsController.rateUsClicked();
        ShadowActivity.IntentForResult market = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, market.intent.getAction());
        assertEquals("market://details?id=pop.ball.laser", market.intent.getDataString());
        // The market page must be started for a result with request code 100.
        assertEquals(100, market.requestCode);
    }
}
