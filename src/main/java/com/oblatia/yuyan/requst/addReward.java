/*
 * Sends a reward request for the logged-in user through RequestReward and reports back through a
 * BaseListener: the unwrapped response string when its code is "0", otherwise the backend's msg or
 * an exception message.
 */
package com.oblatia.yuyan.requst;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.bean.BaseListener;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqReward;
import com.zsxf.framework.request.RequestReward;

import okhttp3.Call;

public class addReward {

    /**
     * Asks the reward service for a reward to the logged-in user. The listener gets the answer on
     * success, else the error message.
     */
    public static void addRewards(String name, int rewardType, int coin, int days, BaseListener listener) {
        try {
            ReqReward reqReward = new ReqReward();
            reqReward.setAppId("yuyan");
            // Logged out, the token is "" and the request is still sent.
            reqReward.setToken(ResponseUtils.getUserToken());
            reqReward.setName(name);
            reqReward.setRewardType(rewardType);
            reqReward.setCoin(coin);
            reqReward.setDays(days);
            RequestReward.addReward(reqReward, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    listener.error(e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        // The listener gets the JSON string, not a parsed bean.
                        listener.success(result);
                    } else {
                        listener.error(getMsg(result));
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or sending reach error before addRewards returns.
            listener.error(e.getMessage());
        }
    }

    /**
     * Pulls msg from a failed answer; "" when the text is empty or does not parse as JSON.
     */
    private static String getMsg(String result) {
        try {
            RespCommon bean = new Gson().fromJson(result, RespCommon.class);
            return bean == null ? "" : bean.getMsg();
        } catch (Exception e) {
            return "";
        }
    }
}
