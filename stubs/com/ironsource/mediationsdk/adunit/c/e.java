/*
 * Stand-in for part of the ironSource ads SDK, under its shrunk names; not the real SDK. It holds
 * only what the ironSource pieces shipped in src/main need to compile.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.json.JSONObject;

/** An ad unit's manager. */
public abstract class e {

    protected final com.ironsource.mediationsdk.adunit.c.a.e l;
    protected String h;
    protected String f;
    protected String g;

    public e(com.ironsource.mediationsdk.adunit.c.a.e config, com.ironsource.mediationsdk.d.c_2 listener,
             IronSourceSegment segment, boolean shouldSendTokenAfterInit) {
        l = config;
    }

    protected abstract com.ironsource.mediationsdk.adunit.d.a.c_2 a(NetworkSettings providerSettings, BaseAdAdapter adapter,
                                                                      int priority, String instanceId);

    protected abstract JSONObject a(NetworkSettings providerSettings);

    protected abstract com.ironsource.mediationsdk.adunit.c.d.a_2 b();

    protected abstract String e();

    protected abstract String f();

    protected abstract boolean p();
}
