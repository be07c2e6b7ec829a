package com.oblatia.yuyan.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.bean.BaseListener;
import com.oblatia.yuyan.config.InitAdConfig;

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
        InitAdConfig.getValue(keyword, new BaseListener() {
            @Override
            public void success(Object url) {
                if (!isDestroyed() && !StringUtils.isEmpty((String) url)) {
                    webView.loadUrl((String) url);
                }
            }

            @Override
            public void error(String message) {
            }
        });
    }
}
