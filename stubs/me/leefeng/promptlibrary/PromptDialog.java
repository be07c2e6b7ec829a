// Stand-in for the prompt-dialog library: shows an error or success message in one AlertDialog
// made on the activity, reused for every message.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;

public class PromptDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showError(String text) {
        show(text);
    }

    public void showSuccess(String text) {
        show(text);
    }

    private void show(String text) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).setMessage(text).create();
        } else {
            dialog.setMessage(text);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
