package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for okhttputils' StringCallback, which no reachable registry serves: the callback that
 * every backend request of the app answers through. call is null when the answer did not come
 * from an okhttp call.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
