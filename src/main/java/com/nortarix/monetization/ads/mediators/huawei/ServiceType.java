/*
 * Lists two service platforms, Huawei and Google, as alternative values.
 */
package com.nortarix.monetization.ads.mediators.huawei;

public enum ServiceType {
    HUAWEI_SERVICES,
    GOOGLE_SERVICE
}
