/*
 * Stand-in for Google Play Core (in-app update and in-app review, under the shrunk names the app
 * calls); not the real library. No store is reached: an update is offered only when the system
 * property "playcore.update.offer" names one ("flexible", "immediate" or "downloaded"); the review
 * request succeeds unless "playcore.review.fail" is "true", and the review flow completes when the
 * stand-in's review screen closes. Each step is written to the Android log.
 */
package w2;

import com.google.android.play.core.install.InstallState;

/** InstallStateUpdatedListener */
public interface a_2 {
    void a(InstallState state);
}
