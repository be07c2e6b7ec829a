package com.oblatia.yuyan.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * Shows the page whose URL the config service holds under extra "keyword", titled by extra "title".
 * Shares its layout with FrequentlyActivity.
 */
public class CommentActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        loadUrl(getIntent().getStringExtra("keyword"));
    }

    private void loadUrl(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("yuyan");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.1");
            reqConfig.setKeyword(keyword);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (isDestroyed() || !ResponseUtils.isSuccess(result)) {
                        return;
                    }
                    ConfigBean config = new Gson().fromJson(result, ConfigBean.class);
                    if (config.getData() != null && config.getData().size() > 0) {
                        String url = config.getData().get(0).getRemark();
                        if (!StringUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
