/*
 * Maps a drawable name string to its resource id, giving 0 when the name is empty or unknown.
 */
package com.oblatia.yuyan.utils;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.yuyan.R;

public class GetImgUtil {

    /**
     * The switch compares exact strings, so case or spacing differences fall through to 0; callers
     * must treat 0 as "no image" because 0 is not a valid resource id.
     */
    public static Integer getImg(String itemName){
        Integer imgRes = 0;
        if (StringUtils.isEmpty(itemName)){
            return imgRes;
        }
        // Sixteen names are recognized: theme_pic1 through theme_pic10 and the six item_theme_
        // names, each mapped to the drawable of the same name.
        switch (itemName){
            case "theme_pic1":
                imgRes = R.drawable.theme_pic1;
                break;
            case "theme_pic2":
                imgRes = R.drawable.theme_pic2;
                break;
            case "theme_pic3":
                imgRes = R.drawable.theme_pic3;
                break;
            case "theme_pic4":
                imgRes = R.drawable.theme_pic4;
                break;
            case "theme_pic5":
                imgRes = R.drawable.theme_pic5;
                break;
            case "theme_pic6":
                imgRes = R.drawable.theme_pic6;
                break;
            case "theme_pic7":
                imgRes = R.drawable.theme_pic7;
                break;
            case "theme_pic8":
                imgRes = R.drawable.theme_pic8;
                break;
            case "theme_pic9":
                imgRes = R.drawable.theme_pic9;
                break;
            case "theme_pic10":
                imgRes = R.drawable.theme_pic10;
                break;
            case "item_theme_back":
                imgRes = R.drawable.item_theme_back;
                break;
            case "item_theme_pale":
                imgRes = R.drawable.item_theme_pale;
                break;
            case "item_theme_grey":
                imgRes = R.drawable.item_theme_grey;
                break;
            case "item_theme_bluish_white":
                imgRes = R.drawable.item_theme_bluish_white;
                break;
            case "item_theme_frost":
                imgRes = R.drawable.item_theme_frost;
                break;
            case "item_theme_fish_belly":
                imgRes = R.drawable.item_theme_fish_belly;
                break;
        }
        return imgRes;
    }
}
