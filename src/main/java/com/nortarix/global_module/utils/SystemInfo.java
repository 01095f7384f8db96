/*
 * Decides once whether the device counts as low end, by its hardware name or its total RAM, and
 * stores the answer in a static flag. determineDevice must run before isLowDevice reflects the
 * hardware; until then the flag is false. isLowDevice also ORs in MemoryBoss.isLowOnMemory() on
 * each call.
 */
package com.nortarix.global_module.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.MemoryBoss;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SystemInfo {

    /**
     * Build.HARDWARE is uppercased in determineDevice, so it is compared in the same case as these
     * names.
     */
    private static final Set<String> LOW_SYSTEM_ON_CHIP__TYPES = Collections.unmodifiableSet(new HashSet<String>()
    {{
        add("MT6765");
        add("MT6761");
        add("MT6762");
        add("MT6769");
        add("MT6580");
        add("MT6737");
    }});

    private static boolean   sIsLowDevice;

    public static void determineDevice(Context context) {
        Logger.logmsg(Logger.MEMORY_USAGE, "Determine if device is low");

        final String currentDeviceSystemOnChip = Build.HARDWARE.toUpperCase();
        Logger.logmsg(Logger.MEMORY_USAGE, "System on chip is [%s]", currentDeviceSystemOnChip);

        boolean sIsLowSOC = false;

        for (String low : LOW_SYSTEM_ON_CHIP__TYPES) {
            // A substring test, so a hardware name such as MT6765V/WB still matches MT6765.
            if (currentDeviceSystemOnChip.contains(low)) {
                Logger.logmsg(Logger.MEMORY_USAGE, "System on chip is [%s] and considered low", currentDeviceSystemOnChip);
                sIsLowSOC = true;
                break;
            }
        }

        // If the chip already matched, short-circuit evaluation skips the RAM query.
        boolean isLowDevice = (sIsLowSOC || isLowRamDevice(context));

        setLowDevice(isLowDevice);

        Log.i("Gili", " currentDeviceSystemOnChip type is " + currentDeviceSystemOnChip);
    }

    private static boolean isLowRamDevice(Context context)
    {

        boolean res = false;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // totalMem is in bytes; dividing by 1,048,576 gives whole MiB, rounded down.
        long totalMemmory = mi.totalMem / 1048576L;
        long estimateOfOSMemory = 500;
        long approximateDeviceRam = totalMemmory + estimateOfOSMemory; //including estimate
        Logger.logmsg(Logger.MEMORY_USAGE, "Aprox. RAM of device including an estimate of 500mb for os is [%d]", approximateDeviceRam);
        // With 1,610,612,736 bytes the total is 1,536 MiB, plus 500 gives 2,036, which is low; a
        // device reporting 2,800 MiB reaches 3,300 and is not.
        if (approximateDeviceRam <= 2048) { //2GB
            res = true;
            Logger.logmsg(Logger.MEMORY_USAGE, "This ram considered low");
        }

        return res;
    }

    private static void setLowDevice(boolean isLowDevice) {
        sIsLowDevice = isLowDevice;
        Logger.logmsg(Logger.MEMORY_USAGE, "Setting device flag low to [%b]", sIsLowDevice);
    }

    public static boolean isLowDevice() {
        // MemoryBoss.isLowOnMemory() is asked on every call, so this can be true even when the
        // stored flag is false.
        return sIsLowDevice || MemoryBoss.isLowOnMemory();
    }
}
