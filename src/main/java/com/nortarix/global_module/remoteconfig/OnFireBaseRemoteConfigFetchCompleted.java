/*
 * Callback that is told whether a remote config fetch succeeded.
 */
package com.nortarix.global_module.remoteconfig;

public interface OnFireBaseRemoteConfigFetchCompleted {
    void onFetchCompleted(boolean success);
}
