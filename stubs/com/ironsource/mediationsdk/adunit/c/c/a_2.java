/*
 * Stand-in for part of the ironSource ads SDK, under its shrunk names; not the real SDK. It holds
 * only what the ironSource pieces shipped in src/main need to compile.
 */
package com.ironsource.mediationsdk.adunit.c.c;

/** Load configuration: its load mode. */
public class a_2 {

    public enum a_3 {
        MANUAL, AUTOMATIC
    }

    public a_3 a = a_3.AUTOMATIC;
}
