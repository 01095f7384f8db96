package com.nortarix.global_module.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class utilities {

    /**
     * Open a url from the native (Java) code to the web browser.
     */
    public static boolean openURL(String url, Activity activity)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // False when no app can handle the URL.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            return false;
        }

        return true;
    }



    /**
     * Enumerate all the files in a specific assets directory.
     */
    public static String enumerateFiles(String dir) {
        String res = new String();

        try {
            for (String file : Cocos2dxHelper.getActivity().getAssets().list(dir)) {
                // Every entry has an @ prefix, so an empty directory or an IOException yields an
                // empty string. With an empty dir, names stay relative to the assets root.
                res += "@" + (dir.length() > 0 ? dir + "/" : "") + file;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return res;
    }


    /**
     * Enumerate (recursively) all the non-empty folders in a specific assets directory.
     */
    public static String enumerateFolders(String dir) {
        String string = new String();

        try {
            for (String file : Cocos2dxHelper.getActivity().getAssets().list(dir)) {
                String name = file;

                // With an empty dir, names stay relative to the assets root.
                if (dir.length() > 0)
                    name = dir + "/" + file;

                // Only entries with children count as folders, so empty folders and files are
                // skipped; list is called again on every folder while recursing.
                if (Cocos2dxHelper.getActivity().getAssets().list(name).length > 0) {
                    string += "@" + name;
                    string += enumerateFolders(name);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return string;
    }


    /**
     * Check the status of Notifications for this app in the OS setting, regardless the local settings in the game.
     */
    public static boolean areNotificationsEnabled(Context context)
    {
        // Reflects only the system setting; the game's own notification setting is not consulted.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }
}
