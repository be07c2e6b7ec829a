/*
 * Drives user login: a third-party auth result or the login screen leads to sendLogin, which posts
 * the credentials, stores the returned token and then calls getUserInfo. getUserInfo reads that
 * token, saves the user type and expiry date, and announces success with a "loginSuccess"
 * MessageEvent on EventBus. The prompt dialog created in the constructor is shared by every
 * callback, which dismisses it or shows a success or error message.
 */
package com.oblatia.yuyan.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.bean.MessageEvent;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {

    /**
     * This listener is created before the constructor runs, but it reads promptDialog only when a
     * callback fires, by which time the constructor has set it.
     */
    UMAuthListener umAuthListener =new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            promptDialog.dismiss();
            // Login type "3" is used only for the "QQ" platform; "WEIXIN" and every other platform
            // send "2".
            String loginType = "2";
            if("QQ".equals(platform.toString())){
                loginType = "3";
            }else if("WEIXIN".equals(platform.toString())){
                loginType = "2";
            }
            ReqLoginBean loginBean = ResponseUtils.getUserInfo(data,loginType);
            sendLogin(loginBean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            promptDialog.dismiss();
        }

    };



    private Activity activity;
    private PromptDialog promptDialog;

    public LoginUtils(Activity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * Opens the shared login screen for app "yuyan"; its result comes back to the caller's
     * activity under request code 1638.
     */
    public void authLogin() {
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "yuyan");
        intent.putExtra("requestCode", 1638);
        intent.putExtra("resultKey", "resultKey");
        activity.startActivityForResult(intent, 1638);
    }

    private void sendLogin(ReqLoginBean reqLoginBean){
        try {
            // The app id is set here, so callers need not fill it in the request bean.
            reqLoginBean.setAppId("yuyan");
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }
                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)){
                        promptDialog.showSuccess("登录成功");
                                // The token must be saved before getUserInfo runs, because that
                                // call reads it back through ResponseUtils.getUserToken.
                                RespLoginBean bean = new Gson().fromJson(realResponse, RespLoginBean.class);
                                ResponseUtils.setUserToken(bean.getData());
                                ResponseUtils.setUserDataUpdate("1");
                                getUserInfo();
                    }else {
                        RespCommon bean = new Gson().fromJson(realResponse, RespCommon.class);
                        // A failure without a server message gets a generic error toast; one with
                        // a message dismisses the prompt and shows it in a confirm dialog whose
                        // buttons do nothing.
                        if(StringUtils.isEmpty(bean.getMsg())){
                            promptDialog.showError("登录失败");
                        }else {
                            promptDialog.dismiss();
                            new XPopup.Builder(activity).asConfirm("提示", bean.getMsg(), ""
                                    , "确定",
                                    () -> {
                                    }, () -> {
                                    }, false)
                                    .show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing unless ResponseUtils reports a logged-in user, so calling it at startup with no
     * token sends no request.
     */
    public static void getUserInfo(){
        try {
            if (ResponseUtils.isLogin()){
                ReqUser user = new ReqUser();
                user.setAppId("yuyan");
                user.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(user, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error logs the user out, so an unreachable server ends the
                        // stored session.
                        ResponseUtils.loginOut();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        // An unsuccessful reply changes nothing and posts no event.
                        if (ResponseUtils.isSuccess(realResponse)){
                            RespUserInfoBean bean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = bean.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            EventBus.getDefault().post(new MessageEvent("loginSuccess", ""));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
