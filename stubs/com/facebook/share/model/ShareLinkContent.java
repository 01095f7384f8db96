/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    private final Uri mContentUrl;
    private final String mQuote;

    private ShareLinkContent(Builder builder) {
        mContentUrl = builder.mContentUrl;
        mQuote = builder.mQuote;
    }

    public Uri getContentUrl() {
        return mContentUrl;
    }

    public String getQuote() {
        return mQuote;
    }

    public static final class Builder {
        private Uri mContentUrl;
        private String mQuote;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            mQuote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
