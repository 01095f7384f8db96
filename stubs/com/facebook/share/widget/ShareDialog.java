/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookActivity;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    /** Link content is the only kind this stand-in shares. */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void show(ShareLinkContent content) {
        Log.i("FacebookSdk", "share " + content.getContentUrl());
        Intent intent = new Intent(mActivity, FacebookActivity.class);
        intent.putExtra(FacebookActivity.EXTRA_LINK, String.valueOf(content.getContentUrl()));
        intent.putExtra(FacebookActivity.EXTRA_QUOTE, content.getQuote());
        mActivity.startActivity(intent);
    }
}
