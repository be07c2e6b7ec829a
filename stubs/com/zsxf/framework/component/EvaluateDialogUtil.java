// Stand-in for the maker's client library (com.zsxf.framework): the ask-for-a-review dialog.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class EvaluateDialogUtil {

    public static void showEvaluateDialog(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("好评")
                .setMessage("喜欢这个应用吗？去应用市场给我们一个好评吧。")
                .setPositiveButton("好的", listener)
                .show();
    }
}
