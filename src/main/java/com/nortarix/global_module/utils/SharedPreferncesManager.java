/*
 * Wraps one private SharedPreferences file, named after the package with a .shared_preferences
 * suffix, behind static getters and setters. init must run with a Context first; until then the
 * guarded getters return their default (getString returns null) and the setters do nothing. Most
 * methods hold LOCK while they check and use the shared reference, but containsKey, getAll,
 * getInstance, setBool and the three-argument setInt read it without the lock, and getAll uses it
 * with no initialisation check. Writes go through apply unless a commit flag asks for a
 * synchronous commit.
 */
package com.nortarix.global_module.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public class SharedPreferncesManager
{
    public final static String KEY_GAID = "key_gaid";
    public final static String KEY_CLEARED_NOTIFICATIONS = "key_cn";
    public final static String ISPREMIUM_SP_STRING = "ISPREMIUM_SP_STRING"; //To SEE IF PREMIUM

    //Interstiticial test logic
    public final static String INTERSTITAL_SEQ_TEST = "inter_ts_logic";

    /**
     * Null until init runs and never reset afterwards, so null is the one sign of an uninitialised
     * manager.
     */
    private static SharedPreferences    sSharedPrefs;
    private static final Object LOCK = new Object();

    public static boolean containsKey(String key)
    {
        boolean res = (sSharedPrefs != null);
        // The chain stops at the first false, so contains is never called on a null reference or
        // with an empty or null key.
        res = res && !TextUtils.isEmpty(key);
        res = res && sSharedPrefs.contains(key);
        return res;
    }

    public static Map<String, ?> getAll()
    {
        // Requires init first: with a null reference this throws a NullPointerException.
        return sSharedPrefs.getAll();
    }

    public static Boolean getBool(String key, Boolean defaultValue)
    {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return defaultValue;
            }


            // The Boolean default is unboxed here, so a null default throws once initialised,
            // while before init it comes back as null.
            return sSharedPrefs.getBoolean(key, defaultValue);
        }
    }

    public static float getFloat(String key, float defaultValue)
    {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return defaultValue;
            }

            return sSharedPrefs.getFloat(key, defaultValue);
        }
    }

    public static SharedPreferences getInstance() {
        return sSharedPrefs;
    }

    public static int getInt(String key, int defaultValue) {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return defaultValue;
            }

            return sSharedPrefs.getInt(key, defaultValue);
        }
    }

    public static long getLong(String key, long defaultValue)
    {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return defaultValue;
            }

            return sSharedPrefs.getLong(key, defaultValue);
        }
    }

    private static String getSharedPreferncesFileName(Context applicationContext)
    {
        return applicationContext.getPackageName() + ".shared_preferences";
    }

    public static String getString(String key) {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return null;
            }

            // Null both before init and for a missing key, so callers cannot tell the two apart.
            return sSharedPrefs.getString(key, null);
        }
    }

    public static void init(Context context)
    {
        synchronized (LOCK)
        {
            // Only the first call creates the instance and later contexts are ignored; holding
            // LOCK keeps two racing first calls from both creating it.
            if (sSharedPrefs == null) {
                Log.i("IlyonQaLogs>>>>", "SharedPreferncesManager init done");
                sSharedPrefs = context.getSharedPreferences(getSharedPreferncesFileName(context), Context.MODE_PRIVATE);
            }
        }
    }

    public static boolean isInitialised()
    {
        synchronized (LOCK)
        {
            // The lock is reentrant, so getters that call this while already holding LOCK do not
            // block themselves.
            return null != sSharedPrefs;
        }
    }

    public static void remove(String key)
    {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return;
            }

            final SharedPreferences.Editor editor = sSharedPrefs.edit();
            editor.remove(key);
            // apply updates memory at once and writes to disk in the background.
            editor.apply();
        }
    }

    public static Boolean saveInt(String key, int value, boolean commit) {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return(null);
            }

            // Returns commit's success only when commit is true; the result is null both before
            // init and after an apply, since apply reports nothing.
            if (commit)
            {
                return(sSharedPrefs.edit().putInt(key, value).commit());
            }
            else
            {
                sSharedPrefs.edit().putInt(key, value).apply();
            }

            return(null);
        }
    }

    public static Boolean saveString(String key, String value, boolean commit)
    {
        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return(null);
            }

            if (commit)
            {
                return(sSharedPrefs.edit().putString(key, value).commit());
            }
            else
            {
                sSharedPrefs.edit().putString(key, value).apply();
            }

            return(null);
        }
    }

    public static void setBool(String key, Boolean value)
    {
        if (!TextUtils.isEmpty(key) && (value != null))
        {
            setBool(key,value,false);
        }
    }

    public static void setFloat(String key, float value)
    {



        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return;
            }

            sSharedPrefs.edit().putFloat(key, value).apply();
        }
    }

    public static void setInt(String key, int value, Context ctx) {


        // Can initialise the manager on demand from ctx; with a null ctx and no instance the write
        // is skipped.
        if (sSharedPrefs == null)
        {
            if (ctx == null)
            {
                return;
            }

            init(ctx);
        }

        if (!TextUtils.isEmpty(key) && (sSharedPrefs != null))
        {
            final SharedPreferences.Editor ed = sSharedPrefs.edit();

            if(ed != null)
            {
                ed.putInt(key, value).apply();
            }
        }
    }

    public static void setInt(String key, int value)
    {
        // Passes no context, so this writes only after init has already run.
        setInt(key,value,null);
    }

    public static void setLong(String key, long value) {

        synchronized (LOCK)
        {
            if (!isInitialised())
            {
                return;
            }

            sSharedPrefs.edit().putLong(key, value).apply();
        }
    }

    public static void setString(String key, String value) {

        synchronized (LOCK)
        {
            if (!isInitialised())
            {

                return;
            }

            sSharedPrefs.edit().putString(key, value).apply();
        }
    }

    public static void setBool(String key, Boolean value, boolean commit)
    {
        if (TextUtils.isEmpty(key) || (value == null))
        {
            return;
        }

        // Read once into a local so the null check and the edit use the same reference; the
        // boolean from commit is not returned.
        SharedPreferences prefs = sSharedPrefs;

        if (prefs != null)
        {
            final SharedPreferences.Editor edit = prefs.edit();

            if (edit != null)
            {

                SharedPreferences.Editor finalEdit = edit.putBoolean(key,value);

                if (finalEdit != null)
                {
                    if (commit)
                    {
                        finalEdit.commit();
                    }
                    else
                    {
                        finalEdit.apply();
                    }
                }
            }


        }
    }
}
