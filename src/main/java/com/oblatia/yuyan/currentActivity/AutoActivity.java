package com.oblatia.yuyan.currentActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatia.yuyan.R;

/**
 * The built-in auto-renewal agreement, shown when no agreement URL is configured.
 */
public class AutoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
