/*
 * Stand-in for one Firebase Remote Config value (FirebaseRemoteConfigValue, shrunk names); not the
 * real SDK. A value that does not parse as the asked type throws IllegalArgumentException.
 */
package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.List;

/**
 * Holds one fetched string: the readers trim and parse it, throwing IllegalArgumentException on a
 * mismatch, and equality by that string lets the fetch tell whether activated values changed.
 */
public class e {

    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static final List<String> FALSE_VALUES = Arrays.asList("0", "false", "f", "no", "n", "off", "");

    private final String mValue;

    e(String value) {
        mValue = value;
    }

    /** asString */
    public String a() {
        return mValue;
    }

    /** asLong */
    public long b() {
        try {
            return Long.parseLong(mValue.trim());
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[" + mValue + "] is not a long", ex);
        }
    }

    /** asDouble */
    public double c() {
        try {
            return Double.parseDouble(mValue.trim());
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[" + mValue + "] is not a double", ex);
        }
    }

    /** asBoolean */
    public boolean d() {
        String value = mValue.trim().toLowerCase();
        if (TRUE_VALUES.contains(value)) {
            return true;
        }
        if (FALSE_VALUES.contains(value)) {
            return false;
        }
        throw new IllegalArgumentException("[" + mValue + "] is not a boolean");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e && mValue.equals(((e) other).mValue);
    }

    @Override
    public int hashCode() {
        return mValue.hashCode();
    }
}
