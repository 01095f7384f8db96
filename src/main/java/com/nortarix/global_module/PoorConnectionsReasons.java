/*
 * The two kinds of poor connection: repeated disconnections or low speed.
 */
package com.nortarix.global_module;

public enum PoorConnectionsReasons {
    DISCONNECTIONS, LOW_SPEED
}
