/*
 * Web page screen driven by intent extras: sets the layout, makes back finish, shows the title and
 * loads the URL when given; CommentActivity reuses this setup.
 */
package com.oblatia.yuyan.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.yuyan.R;

/**
 * Shows the web page of extra "url" under the title of extra "title".
 */
public class FrequentlyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // Without a client, links would open outside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank for a subclass to fill.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
