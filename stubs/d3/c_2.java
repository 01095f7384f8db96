/*
 * Stand-in for Google's consent SDK (User Messaging Platform, under the shrunk names the app
 * imports); not the real SDK. It answers that consent is obtained and ads may be requested, and shows
 * no form. Each call is written to the Android log.
 */
package d3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Consent information, and the consent and privacy forms. */
public class c_2 {

    private static final String TAG = "UserMessagingPlatform";
    private static c_2 sInstance;
    private boolean mConsentObtained;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    public interface OnConsentFormDismissedListener {
        /** error is null when the form was dismissed without an error. */
        void onConsentFormDismissed(String error);
    }

    public static synchronized c_2 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new c_2();
        }
        return sInstance;
    }

    public void requestConsentInfoUpdate(Activity activity, d_2 parameters, OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        Log.i(TAG, "consent info update, under age of consent " + parameters.mTagForUnderAgeOfConsent);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any update grants consent here, so canRequestAds turns true; the real answer depends
            // on the user's choice.
            mConsentObtained = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return mConsentObtained;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i(TAG, "consent form not required");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i(TAG, "privacy options form requested");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
