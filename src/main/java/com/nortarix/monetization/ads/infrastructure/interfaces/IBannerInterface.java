package com.nortarix.monetization.ads.infrastructure.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A banner shown in a popup window over the activity's content view.
 */
public interface IBannerInterface extends IAdInterface
{
    void create();

    void createPopUpWindow();

    int getHeight();

    boolean hasPopUpWindow();

    /**
     * refresh and show take the activity's content view, over which the popup window sits.
     */
    void refresh(ViewGroup activityContentView);

    void remove(Activity activity);

    void show(ViewGroup activityContentView);

    void setShouldShowFromCpp(boolean shouldShowFromCpp);
}
