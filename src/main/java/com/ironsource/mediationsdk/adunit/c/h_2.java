/*
 * Specializes the base ad-unit class e for rewarded video. The constructor builds a configuration
 * object from the provider list, mediation config, app key and test-suite flag. The overridden
 * methods each return a rewarded-video piece: a per-provider instance that wraps the adapter with
 * a REWARDED_VIDEO log factory and this unit, the provider's rewarded video JSON, a new f_2, and
 * the fixed names "OPW_RV" and "RV".
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.q;

import java.util.List;

import org.json.JSONObject;

/**
 * OPW rewarded video adapter unit.
 */
public final class h_2 extends e {

    public h_2(List<NetworkSettings> providerList,
               q mediationConfig,
               String appKey,
               boolean isTestSuite,
               com.ironsource.mediationsdk.d.c_2 listener,
               IronSourceSegment segment,
               boolean shouldSendTokenAfterInit) {
        // Only the configuration object is built here; the listener, segment and token flag go
        // straight to the base constructor.
        super(new com.ironsource.mediationsdk.adunit.c.a.e(appKey, providerList, mediationConfig, isTestSuite),
                listener, segment, shouldSendTokenAfterInit);
    }

    @Override
    protected final com.ironsource.mediationsdk.adunit.d.a.c_2 a(NetworkSettings providerSettings,
                                                                   BaseAdAdapter adapter,
                                                                   int priority,
                                                                   String instanceId) {
        // Priority and instanceId come from the arguments, while the other values are read from
        // this unit's fields at call time.
        com.ironsource.mediationsdk.adunit.d.a_2 logFactory =
                new com.ironsource.mediationsdk.adunit.d.a_2(IronSource.AD_UNIT.REWARDED_VIDEO,
                        l.b(), priority, h, instanceId, f, g,
                        providerSettings, l.e());
        // Passing this unit along ties each created instance back to the unit that made it.
        return new com.ironsource.mediationsdk.adunit.d.e(logFactory, adapter, this);
    }

    @Override
    protected final JSONObject a(NetworkSettings providerSettings) {
        return providerSettings.getRewardedVideoSettings();
    }

    @Override
    protected final com.ironsource.mediationsdk.adunit.c.d.a_2 b() {
        return new com.ironsource.mediationsdk.adunit.c.d.f_2();
    }

    @Override
    protected final String e() {
        return "OPW_RV";
    }

    @Override
    protected final String f() {
        return "RV";
    }

    @Override
    protected final boolean p() {
        // True only when the value read from l.h() equals MANUAL; any other value, null included,
        // gives false.
        return l.h().a == com.ironsource.mediationsdk.adunit.c.c.a_2.a_3.MANUAL;
    }
}
