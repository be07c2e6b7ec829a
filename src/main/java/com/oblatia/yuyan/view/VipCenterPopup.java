/*
 * Center dialog built by XPopup from vip_center_popup whose comment and back buttons call the
 * matching OnVipBackListen method when one is set, then dismiss.
 */
package com.oblatia.yuyan.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.oblatia.yuyan.R;

/**
 * Offered when leaving the VIP screen: a favorable comment for a coupon, or leave.
 */
public class VipCenterPopup extends CenterPopupView {

    private OnVipBackListen onVipBackListen;

    public VipCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_comment).setOnClickListener(v -> {
            if (onVipBackListen != null) {
                onVipBackListen.toFavorableComment();
            }
            dismiss();
        });
        findViewById(R.id.tv_back).setOnClickListener(v -> {
            if (onVipBackListen != null) {
                onVipBackListen.toBack();
            }
            // toBack only reports the choice; leaving the screen is up to the listener, and the
            // popup closes either way.
            dismiss();
        });
    }

    /**
     * Read at click time, so it may be set before or after the popup shows.
     */
    public void setOnVipBackListen(OnVipBackListen onVipBackListen) {
        this.onVipBackListen = onVipBackListen;
    }

    public interface OnVipBackListen {
        void toFavorableComment();

        void toBack();
    }
}
