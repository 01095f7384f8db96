/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    private final Map<String, Bundle> mNetworkExtras;

    private AdRequest(Builder builder) {
        mNetworkExtras = new HashMap<>(builder.mNetworkExtras);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("AdRequest");
        for (Map.Entry<String, Bundle> extras : mNetworkExtras.entrySet()) {
            text.append(' ').append(extras.getKey()).append('{');
            for (String key : extras.getValue().keySet()) {
                text.append(key).append('=').append(extras.getValue().get(key)).append(';');
            }
            text.append('}');
        }
        return text.toString();
    }

    public static class Builder {
        private final Map<String, Bundle> mNetworkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            mNetworkExtras.put(adapterClass.getSimpleName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
