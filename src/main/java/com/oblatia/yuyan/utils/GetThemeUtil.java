/*
 * Maps a font theme name to the list-item layout resource that renders it.
 */
package com.oblatia.yuyan.utils;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.yuyan.R;

public class GetThemeUtil {

    /**
     * Empty or unrecognized names get R.layout.default_item rather than 0, so the result is always
     * a usable layout; nine "font_" names have their own layouts.
     */
    public static Integer getTheme(String nameTheme){
        Integer themeRes = R.layout.default_item;
        if (StringUtils.isEmpty(nameTheme)){
            return themeRes;
        }
        switch (nameTheme){
            case "font_baofu":
                themeRes = R.layout.baofu_item;
                break;
            case "font_buneihao":
                themeRes = R.layout.buneihao_item;
                break;
            case "font_chenjin":
                themeRes = R.layout.chenjin_item;
                break;
            case "font_dushi":
                themeRes = R.layout.dushi_item;
                break;
            case "font_fengkao":
                themeRes = R.layout.fengkao_item;
                break;
            case "font_jieaoye":
                themeRes = R.layout.jieaoye_item;
                break;
            case "font_meixue":
                themeRes = R.layout.meixue_item;
                break;
            case "font_taohua":
                themeRes = R.layout.taohua_item;
                break;
            case "font_ziyou":
                themeRes = R.layout.ziyou_item;
                break;
        }
        return themeRes;
    }
}
