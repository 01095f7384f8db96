/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.login.LoginManager;

final class CallbackManagerImpl implements CallbackManager {

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.LOGIN_REQUEST_CODE) {
            return false;
        }
        Log.i(FacebookSdk.TAG, "login result " + (resultCode == Activity.RESULT_OK ? "OK" : "canceled"));
        LoginManager.getInstance().onLoginResult(this, resultCode == Activity.RESULT_OK);
        return true;
    }
}
