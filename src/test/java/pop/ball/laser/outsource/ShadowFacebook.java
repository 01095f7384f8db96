/*
 * Replaces Facebook's two login callbacks in tests, so each one records its name in NativeCalls.
 * Tests can then assert which callback fired and in what order.
 */
package pop.ball.laser.outsource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pop.ball.laser.main.NativeCalls;

/** Plays the game's side of Facebook's native callbacks. */
@Implements(Facebook.class)
public class ShadowFacebook {

    @Implementation
    protected static void callBackFBLoginSuccess() {
        NativeCalls.record("callBackFBLoginSuccess");
    }

    @Implementation
    protected static void callBackFBLoginFail() {
        NativeCalls.record("callBackFBLoginFail");
    }
}
