package pop.ball.laser.outsource.gamecenter;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the Play Store's side of in-app updates: every manager the app creates is this one store. */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    /** Null until a test offers an update or the app asks for a manager. */
    static FakeAppUpdateManager store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        // Created on first use; every later call returns the same fake, so a test's offer() and
        // the app share one store.
        if (store == null) {
            store = new FakeAppUpdateManager(context);
        }
        return store;
    }
}
