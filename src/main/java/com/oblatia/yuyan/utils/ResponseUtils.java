/*
 * Keeps the login token, user type and VIP end date in SPUtils and derives login and VIP status
 * from them. isVipUser combines all three, getExpiresDate reformats the end date, and isSuccess is
 * the shared check of backend answers; loginOut clears the three keys but not the data-update
 * flag.
 */
package com.oblatia.yuyan.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The logged-in user's state, kept in SPUtils, and the check of backend answers.
 */
public class ResponseUtils {

    private static final String USER_TOKEN = "user_token";
    private static final String USER_TYPE = "user_type";
    private static final String USER_END_DATE = "user_end_date";
    private static final String USER_DATA_UPDATE = "user_data_update";
    /**
     * Stored end dates are parsed with this pattern; a value in another form makes getExpiresDate
     * return "" and isVipUser false.
     */
    private static final String END_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(USER_TOKEN, token);
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(USER_TOKEN, "");
    }

    public static boolean isLogin() {
        // Logged in means only that a non-empty token is stored; it is not checked with the
        // backend.
        return !StringUtils.isEmpty(getUserToken());
    }

    public static void setUserType(String userType) {
        SPUtils.getInstance().put(USER_TYPE, userType);
    }

    public static String getUserType() {
        return SPUtils.getInstance().getString(USER_TYPE, "");
    }

    public static void setExpiresDate(String endDate) {
        SPUtils.getInstance().put(USER_END_DATE, endDate);
    }

    /**
     * The stored end date in the given pattern, or "" when none is stored or it does not parse.
     */
    public static String getExpiresDate(String pattern) {
        String endDate = SPUtils.getInstance().getString(USER_END_DATE, "");
        if (StringUtils.isEmpty(endDate)) {
            return "";
        }
        try {
            Date date = DateUtils.parseDate(endDate, END_DATE_FORMAT);
            // An invalid pattern throws and also yields ""; with "yyyy-MM-dd" the time part is
            // dropped.
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * isLogin and isVipUser turn false after this; the data-update flag is left to
     * clearUserDataUpdate.
     */
    public static void loginOut() {
        SPUtils.getInstance().remove(USER_TOKEN);
        SPUtils.getInstance().remove(USER_TYPE);
        SPUtils.getInstance().remove(USER_END_DATE);
    }

    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(USER_DATA_UPDATE, flag);
    }

    public static void clearUserDataUpdate() {
        SPUtils.getInstance().remove(USER_DATA_UPDATE);
    }

    public static void updateLogin() {
        setUserDataUpdate("1");
    }

    /**
     * Logged in, user type "1", and no end date stored or the end date not yet past. An end date
     * that does not parse counts as not VIP.
     */
    public static boolean isVipUser() {
        // No token or a type other than "1" gives false at once; type "1" with no end date stored
        // counts as VIP with no limit.
        if (!isLogin() || !"1".equals(getUserType())) {
            return false;
        }
        String endDate = SPUtils.getInstance().getString(USER_END_DATE, "");
        if (StringUtils.isEmpty(endDate)) {
            return true;
        }
        try {
            // An end date equal to now is not before now, so it still counts as VIP.
            return !DateUtils.parseDate(endDate, END_DATE_FORMAT).before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSuccess(String json) {
        try {
            RespCommon bean = new Gson().fromJson(json, RespCommon.class);
            // Only a body with code "0" passes; an empty body, malformed JSON or any other code
            // gives false.
            return bean != null && "0".equals(bean.getCode());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The login request for a finished third-party authorization.
     */
    public static ReqLoginBean getUserInfo(Map<String, String> data, String loginType) {
        ReqLoginBean bean = new ReqLoginBean();
        String openId = data.get("uid");
        // The id comes from "uid", or from "openid" when uid is null or empty; a missing name or
        // iconurl leaves nickname or avatar null.
        if (StringUtils.isEmpty(openId)) {
            openId = data.get("openid");
        }
        bean.setOpenId(openId);
        bean.setNickName(data.get("name"));
        bean.setAvatar(data.get("iconurl"));
        bean.setLoginType(loginType);
        return bean;
    }
}
