package pop.ball.laser.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.play.core.review.ReviewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class NativeRateUsTest {

    @After
    public void reviewAvailable() {
        System.clearProperty(com.google.android.play.core.review.a_2.FAIL_PROPERTY);
        System.clearProperty(com.google.android.play.core.review.a_2.DELAY_PROPERTY);
    }

    @Test
    public void finishesWhenTheReviewScreenCloses() {
        AppHost app = AppHost.start().gameLoaded();

        RateUsController.nativeRateUsInit(false);
        AppHost.idle(0);
        Intent review = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        AppHost.idle(2500);
        assertEquals(List.of(), NativeCalls.calls);

        ActivityController<ReviewActivity> screen = Robolectric.buildActivity(ReviewActivity.class, review).setup();
        ((android.view.ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        screen.pause().stop().destroy();
        AppHost.idle(200);
        assertEquals(List.of("callBackNativeRateUsFinished"), NativeCalls.calls);
    }

    @Test
    public void classicFinishesAlsoWhenTheRequestFails() {
        System.setProperty(com.google.android.play.core.review.a_2.FAIL_PROPERTY, "true");
        AppHost.start().gameLoaded();

        RateUsController.nativeRateUsInit(true);
        AppHost.idle(200);
        assertEquals(List.of("callBackNativeRateUsFinishedFromClassic"), NativeCalls.calls);
    }

    @Test
    public void reviewAnsweredAfterTheTimeoutFinishesOnceWithoutOpening() {
        System.setProperty(com.google.android.play.core.review.a_2.DELAY_PROPERTY, "3000");
        AppHost app = AppHost.start().gameLoaded();

        RateUsController.nativeRateUsInit(false);
        AppHost.idle(4000);
        for (Intent started; (started = shadowOf(app.activity).getNextStartedActivity()) != null; ) {
            assertNotEquals("the game went on without the review", ReviewActivity.class.getName(), started.getComponent().getClassName());
        }
        assertEquals(List.of("callBackNativeRateUsFinished"), NativeCalls.calls);
    }

    @Test
    public void rateUsClickedOpensTheMarketPage() {
        AppHost app = AppHost.start();

        RateUsController.rateUsClicked();
        ShadowActivity.IntentForResult market = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, market.intent.getAction());
        assertEquals("market://details?id=pop.ball.laser", market.intent.getDataString());
        assertEquals(100, market.requestCode);
    }
}
