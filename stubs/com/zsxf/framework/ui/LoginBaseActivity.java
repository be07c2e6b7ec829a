// Stand-in for the maker's client library (com.zsxf.framework): the sign-in screen; it signs in at once with a new token.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zsxf.framework.Backend;

public class LoginBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(getIntent().getStringExtra("resultKey"), Backend.newToken());
        setResult(RESULT_OK, result);
        finish();
    }
}
