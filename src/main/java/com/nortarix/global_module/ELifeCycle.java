/*
 * Names the three activity lifecycle stages: resume, pause and destroy.
 */
package com.nortarix.global_module;

public enum ELifeCycle {
    RESUME, PAUSE, DESTROY
}
