/*
 * Reads the channel name from the application's manifest meta-data.
 */
package com.oblatia.yuyan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UmUtils {

    /**
     * The UMENG_CHANNEL meta-data of the manifest's application, or "" when it is missing.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value may be stored as a number or a string, so toString is used rather than
                // a cast; no meta-data block or no key gives "".
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup also falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
