/*
 * Stand-in for part of the ironSource ads SDK, under its shrunk names; not the real SDK. It holds
 * only what the ironSource pieces shipped in src/main need to compile.
 */
package com.ironsource.mediationsdk.d;

/** Ad unit listener. */
public interface c_2 {
}
