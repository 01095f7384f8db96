/*
 * Stand-in for part of the ironSource ads SDK, under its shrunk names; not the real SDK. It holds
 * only what the ironSource pieces shipped in src/main need to compile.
 */
package com.ironsource.mediationsdk.adunit.d;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.NetworkSettings;

/** An instance's log context. */
public class a_2 {

    public a_2(IronSource.AD_UNIT adUnit, String appKey, int priority, String sessionId, String instanceId,
               String userId, String segment, NetworkSettings providerSettings, boolean isTestSuite) {
    }
}
