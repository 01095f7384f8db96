/*
 * Holds a one-element list containing the key "asid", built per instance.
 */
package com.ironsource.environment.b;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    final List<String> a;

    public a_2() {
        this.a = CollectionsKt.listOf("asid");
    }
}
