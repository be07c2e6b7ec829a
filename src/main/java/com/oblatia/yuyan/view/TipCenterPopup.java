/*
 * Center dialog built by XPopup from tip_center_popup with two buttons, each calling the matching
 * OnTipListen method when one is set and then dismissing.
 */
package com.oblatia.yuyan.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.oblatia.yuyan.R;

/**
 * Offered on a locked choice: open VIP, or unlock with a favorable comment.
 */
public class TipCenterPopup extends CenterPopupView {

    private OnTipListen onTipListen;

    public TipCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tip_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_vip).setOnClickListener(v -> {
            if (onTipListen != null) {
                onTipListen.toVip();
            }
            // Dismissal happens even with no listener, so either button always closes the popup.
            dismiss();
        });
        findViewById(R.id.tv_favorable).setOnClickListener(v -> {
            if (onTipListen != null) {
                onTipListen.toFavorableComment();
            }
            dismiss();
        });
    }

    /**
     * The click handlers read this field when clicked, so it may be set before or after the popup
     * shows.
     */
    public void setOnTipListen(OnTipListen onTipListen) {
        this.onTipListen = onTipListen;
    }

    public interface OnTipListen {
        void toVip();

        void toFavorableComment();
    }
}
