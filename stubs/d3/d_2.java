/*
 * Stand-in for Google's consent SDK (User Messaging Platform, under the shrunk names the app
 * imports); not the real SDK. It answers that consent is obtained and ads may be requested, and shows
 * no form. Each call is written to the Android log.
 */
package d3;

/** Consent request parameters. */
public class d_2 {

    final boolean mTagForUnderAgeOfConsent;

    private d_2(a_2 builder) {
        mTagForUnderAgeOfConsent = builder.mTagForUnderAgeOfConsent;
    }

    public static class a_2 {
        private boolean mTagForUnderAgeOfConsent;

        /** setTagForUnderAgeOfConsent */
        public a_2 b(boolean tagForUnderAgeOfConsent) {
            mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
