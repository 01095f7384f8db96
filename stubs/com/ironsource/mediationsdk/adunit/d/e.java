/*
 * Stand-in for part of the ironSource ads SDK, under its shrunk names; not the real SDK. It holds
 * only what the ironSource pieces shipped in src/main need to compile.
 */
package com.ironsource.mediationsdk.adunit.d;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;

/** A rewarded video instance (smash). */
public class e extends com.ironsource.mediationsdk.adunit.d.a.c_2 {

    public e(a_2 logContext, BaseAdAdapter adapter, com.ironsource.mediationsdk.adunit.c.e listener) {
    }
}
