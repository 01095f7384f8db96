/*
 * Stages and outcomes of a full-screen ad, from loading to reward.
 */
package com.nortarix.monetization.ads.infrastructure.enums;

public enum EFullAdLifeCycle
{
    LOADED_SUCCESS, LOADED_FAIL, SHOW_SUCCESS, SHOW_FAIL, DISMISSED, CLICKED, IMPRESSION, REWARDED, GENERAL_ERROR
}
