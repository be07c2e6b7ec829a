/*
 * Builds on FrequentlyActivity's web screen, then fetches the page URL from the config service and
 * loads it once the answer comes.
 */
package com.oblatia.yuyan.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.bean.BaseListener;
import com.oblatia.yuyan.config.InitAdConfig;

/**
 * Shows the page whose URL the config service holds under extra "keyword", titled by extra "title".
 */
public class CommentActivity extends FrequentlyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets the layout and title, which the findViewById below needs.
        super.onCreate(savedInstanceState);
        WebView webView = findViewById(R.id.web_view);
        InitAdConfig.getValue(getIntent().getStringExtra("keyword"), new BaseListener() {
            @Override
            public void success(Object url) {
                // The answer arrives later, so a destroyed activity is skipped; an empty value
                // leaves the page unchanged.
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
