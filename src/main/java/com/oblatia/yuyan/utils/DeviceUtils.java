/*
 * Reports this device to the backend once per call: it collects the manufacturer, a device number
 * and the channel name, stores some of them in preferences, and sends them through RequsetDevice
 * with a callback that ignores the result.
 */
package com.oblatia.yuyan.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.widget.DeviceUuidFactory;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.request.RequsetDevice;

import okhttp3.Call;

public class DeviceUtils {
    private static String TAG = "DeviceUtils";
    public static void addDevice(Context context){
        try{
            ReqAddDevice reqAddDevice= new ReqAddDevice();
            String strManufacturer = Build.MANUFACTURER;
            // The factory UUID is always saved under "UUID", even when a stored "app_aoid"
            // replaces it as the device number sent below.
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            SharedPreferencesUtil.putString(context, "UUID", deviceId);
            String aoid = SPUtils.getInstance().getString("app_aoid", "");
            if (!StringUtils.isEmpty(aoid)) {
                deviceId = aoid;
            }
            String channelCode = UmUtils.getChannelName(context);
            // The channel name is cached under "app_channel_no" before the request is built, so
            // later readers of that key see it even if the request fails.
            SPUtils.getInstance().put("app_channel_no", channelCode);
            reqAddDevice.setChannelId(channelCode);
            reqAddDevice.setDeviceNo(deviceId);
            reqAddDevice.setDeviceName(strManufacturer);
            reqAddDevice.setAppId("yuyan");
            // Both callbacks are empty, so the server's reply and network errors have no effect on
            // the app.
            RequsetDevice.addData(reqAddDevice, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        }catch (Exception e){
            Log.e(TAG, "设备上报异常err ="+e.getMessage());
        }
    }
}
