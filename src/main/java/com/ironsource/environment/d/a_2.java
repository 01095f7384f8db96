/*
 * Holds a fixed list of four string keys, built in the constructor and readable within the
 * package.
 */
package com.ironsource.environment.d;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    final List<String> a;

    public a_2() {
        this.a = CollectionsKt.listOf(new String[]{"asid", "lat", "tca", "tcs"});
    }
}
