/*
 * Replaces RateUsController's two finish callbacks so that each one appends its own name to
 * NativeCalls instead of reaching the game; the rate-us tests compare that list against the
 * expected one.
 */
package pop.ball.laser.tools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pop.ball.laser.main.NativeCalls;

/** Plays the game's side of the rate-us native callbacks. */
@Implements(RateUsController.class)
public class ShadowRateUsController {

    @Implementation
    protected static void callBackNativeRateUsFinished() {
        NativeCalls.record("callBackNativeRateUsFinished");
    }

    @Implementation
    protected static void callBackNativeRateUsFinishedFromClassic() {
        NativeCalls.record("callBackNativeRateUsFinishedFromClassic");
    }
}
