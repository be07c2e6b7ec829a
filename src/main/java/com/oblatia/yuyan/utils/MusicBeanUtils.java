/*
 * Reads and writes a few playback settings in the default SPUtils preferences.
 */
package com.oblatia.yuyan.utils;

import com.blankj.utilcode.util.SPUtils;

public class MusicBeanUtils {
    public static boolean getBreathShock(){
        // When the key has never been written, the setting reads as on (true).
        return SPUtils.getInstance().getBoolean("breath_shock", true);
    }
    public static void setBreathShock(boolean  breathShock){
        SPUtils.getInstance().put("breath_shock", breathShock);
    }
    public static void setBgPosition(int position){
        SPUtils.getInstance().put("bg_position", position);
    }

    public static void setPremiumWooden(boolean  premiumWooden){
        SPUtils.getInstance().put("premium_wooden", premiumWooden);
    }

    /**
     * Reads the value stored by setBgPosition under the same "bg_position" key.
     */
    public static int getPosition(){
        return SPUtils.getInstance().getInt("bg_position");
    }
}
