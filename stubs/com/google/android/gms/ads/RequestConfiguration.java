/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {

    private final List<String> mTestDeviceIds;
    private final int mTagForChildDirectedTreatment;

    private RequestConfiguration(Builder builder) {
        mTestDeviceIds = builder.mTestDeviceIds;
        mTagForChildDirectedTreatment = builder.mTagForChildDirectedTreatment;
    }

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(mTestDeviceIds).setTagForChildDirectedTreatment(mTagForChildDirectedTreatment);
    }

    @Override
    public String toString() {
        return "test devices " + mTestDeviceIds + ", child directed " + mTagForChildDirectedTreatment;
    }

    public static class Builder {
        private List<String> mTestDeviceIds = new ArrayList<>();
        private int mTagForChildDirectedTreatment = -1;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            // A null list throws here; the real builder treats null as an empty list.
            mTestDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            mTagForChildDirectedTreatment = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
