/*
 * Stand-in for Google Play Core (in-app update and in-app review, under the shrunk names the app
 * calls); not the real library. No store is reached: an update is offered only when the system
 * property "playcore.update.offer" names one ("flexible", "immediate" or "downloaded"); the review
 * request succeeds unless "playcore.review.fail" is "true", and the review flow completes when the
 * stand-in's review screen closes. Each step is written to the Android log.
 */
package s2;

/** AppUpdateInfo */
public class a_2 {

    private final String mOffer;

    a_2(String offer) {
        mOffer = offer;
    }

    /** installStatus: 11 when the update is already downloaded, else 0 (unknown). */
    public int a() {
        return "downloaded".equals(mOffer) ? 11 : 0;
    }

    /** updateAvailability: 2 when the store offers an update, else 1. */
    public int d() {
        return mOffer == null ? 1 : 2;
    }

    /** isUpdateTypeAllowed: type 0 is flexible, 1 is immediate. */
    public boolean b(int type) {
        return (type == 0 && "flexible".equals(mOffer)) || (type == 1 && "immediate".equals(mOffer));
    }
}
