/*
 * Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings, shrunk names);
 * not the real SDK.
 */
package com.google.firebase.remoteconfig;

public class d_2 {

    final long mMinimumFetchIntervalSeconds;

    private d_2(b_2 builder) {
        mMinimumFetchIntervalSeconds = builder.mMinimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long mMinimumFetchIntervalSeconds = 12 * 60 * 60;

        /** setMinimumFetchIntervalInSeconds */
        public b_2 e(long seconds) {
            mMinimumFetchIntervalSeconds = seconds;
            return this;
        }

        /** build */
        public d_2 c() {
            return new d_2(this);
        }
    }
}
