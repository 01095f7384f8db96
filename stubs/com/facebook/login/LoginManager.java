/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

public class LoginManager {

    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final String TAG = "FacebookSdk";
    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> mCallbacks = new HashMap<>();
    private Collection<String> mAskedPermissions = new ArrayList<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallbacks.put(callbackManager, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        // Publish permissions take the same path as read ones here, with no check of their kind;
        // the real SDK throws FacebookException when a read permission is passed for publishing.
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        Log.i(TAG, "login asks for " + permissions);
        mAskedPermissions = new ArrayList<>(permissions);
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** The login screen answered: OK signs in with the asked permissions. */
    public void onLoginResult(CallbackManager callbackManager, boolean ok) {
        FacebookCallback<LoginResult> callback = mCallbacks.get(callbackManager);
        if (ok) {
            // The token is a random UUID that grants every asked permission, while the real SDK
            // gets its token from Facebook's servers with only the permissions the user granted.
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), new HashSet<>(mAskedPermissions));
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token));
            }
        } else if (callback != null) {
            callback.onCancel();
        }
    }

    public void logOut() {
        Log.i(TAG, "logout");
        AccessToken.setCurrentAccessToken(null);
    }
}
