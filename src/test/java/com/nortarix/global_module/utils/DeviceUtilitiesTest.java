/*
 * Robolectric tests start the app through AppHost and then call the static helpers the game uses,
 * checking what those helpers do to the Android shadows. Each test launches a fresh app first,
 * because AppHost resets the shared static state before every launch. The WebView test makes a
 * reflected call and then reads the popup's static fields. The other tests check asset listing,
 * link opening and notification status, and reshape the reported hardware and memory before asking
 * SystemInfo again.
 */
package com.nortarix.global_module.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.nortarix.global_module.MemoryBoss;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import pop.ball.laser.main.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilitiesTest {

    @Test
    public void supportWebViewOpensTheUrlInAPopup() {
        AppHost app = AppHost.start();
        assertFalse(genericWebView.isWebViewOpen());

        // The game calls this private method through JNI.
        ReflectionHelpers.callStaticMethod(genericWebView.class, "openWebView",
                ReflectionHelpers.ClassParameter.from(String.class, "https://support.example.org/faq"));
        // Idling for zero time runs whatever the call left on the main looper, so the popup is
        // shown and the page loaded before the asserts read them.
        AppHost.idle(0);

        assertEquals("https://support.example.org/faq", shadowOf(genericWebView.myWebView).getLastLoadedUrl());
        assertTrue(genericWebView.myWebViewPopupWindow.isShowing());
        assertTrue(genericWebView.isWebViewOpen());

        // The page asks for a file to upload; the picked file reaches it.
        List<Uri[]> picked = new ArrayList<>();
        // Returning true tells WebView that the client will deliver a result; the callback here
        // only appends each Uri array it is given to picked.
        assertTrue(shadowOf(genericWebView.myWebView).getWebChromeClient().onShowFileChooser(genericWebView.myWebView, picked::add, new PickImage()));
        // The chooser must be launched for a result from the game activity with MyWebViewClient's
        // request code, which lets receiveResult route the answer back to it.
        ShadowActivity.IntentForResult chooser = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(MyWebViewClient.REQUEST_SELECT_FILE, chooser.requestCode);
        // A RESULT_OK intent carrying one data Uri should reach the callback exactly once, as a
        // one-element array.
        shadowOf(app.activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked.png")));
        assertEquals(1, picked.size());
        assertEquals("content://media/picked.png", picked.get(0)[0].toString());
    }

    /** What a page's image input asks of the file chooser. */
    private static class PickImage extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        /**
         * The intent a client may launch asks for any image content.
         */
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    }

    @Test
    public void assetsAndUrlHelpersAnswerTheGame() {
        AppHost app = AppHost.start();

        // Names come back joined into one string, each prefixed by '@' and carrying its folder, in
        // this order.
        assertEquals("@sounds_ogg/laser.ogg@sounds_ogg/pop.ogg", utilities.enumerateFiles("sounds_ogg"));
        // A folder that holds only files yields the empty string, not null.
        assertEquals("files are not folders", "", utilities.enumerateFolders("sounds_ogg"));

        assertTrue(utilities.openURL("https://example.org/news", app.activity));
        Intent view = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
        // With checkActivities on, starting an intent that no activity resolves throws, so openURL
        // must turn that into false.
        shadowOf(app.activity.getApplication()).checkActivities(true);
        assertFalse("no app opens this link", utilities.openURL("https://example.org/help", app.activity));

        assertTrue(utilities.areNotificationsEnabled(app.activity));
        shadowOf((NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(utilities.areNotificationsEnabled(app.activity));
    }

    /**
     * Sets the hardware name and total RAM, then reruns the classification; for example 8192 MB
     * becomes 8192 * 1048576 = 8589934592 bytes of totalMem.
     */
    private static void deviceWith(Context context, String hardware, long totalMegabytes) {
        ShadowBuild.setHardware(hardware);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalMegabytes * 1048576L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        SystemInfo.determineDevice(context);
    }

    @Test
    public void deviceClassFollowsChipRamAndMemoryPressure() {
        AppHost app = AppHost.start();
        // AppHost sets sIsLowDevice to false, yet the app's own start classifies the device as low
        // while no memory figure is reported.
        assertTrue("determined at start, with no RAM reported", SystemInfo.isLowDevice());

        // A "qcom" chip with 8192 MB is not low; an "mt6765" chip or only 1024 MB each make it
        // low.
        deviceWith(app.activity, "qcom", 8192);
        assertFalse(SystemInfo.isLowDevice());
        deviceWith(app.activity, "mt6765", 8192);
        assertTrue(SystemInfo.isLowDevice());
        deviceWith(app.activity, "qcom", 1024);
        assertTrue(SystemInfo.isLowDevice());

        deviceWith(app.activity, "qcom", 8192);
        // Memory pressure alone turns a capable device low, without another determineDevice call.
        MemoryBoss.setIsMemoryLow(true);
        assertTrue(SystemInfo.isLowDevice());
    }

    @Test
    public void remoteSwitchFakesLowMemory() {
        AppHost.start();
        assertFalse(MemoryBoss.isMemoryLow());

        // Relaunching with fake_low_memory set makes MemoryBoss report low memory, even though
        // AppHost cleared the flag just before the launch.
        AppHost.startWithRemoteConfig("{\"fake_low_memory\": true}");
        assertTrue(MemoryBoss.isMemoryLow());
    }
}
