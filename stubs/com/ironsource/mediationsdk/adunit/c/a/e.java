/*
 * Stand-in for part of the ironSource ads SDK, under its shrunk names; not the real SDK. It holds
 * only what the ironSource pieces shipped in src/main need to compile.
 */
package com.ironsource.mediationsdk.adunit.c.a;

import com.ironsource.mediationsdk.adunit.c.c.a_2;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.q;

import java.util.List;

/** Ad unit configuration. */
public class e {

    private final String mAppKey;
    private final boolean mIsTestSuite;
    private final a_2 mLoadConfig = new a_2();

    public e(String appKey, List<NetworkSettings> providers, q mediationConfig, boolean isTestSuite) {
        mAppKey = appKey;
        mIsTestSuite = isTestSuite;
    }

    /** app key */
    public String b() {
        return mAppKey;
    }

    /** test suite */
    public boolean e() {
        return mIsTestSuite;
    }

    /** load configuration */
    public a_2 h() {
        return mLoadConfig;
    }
}
