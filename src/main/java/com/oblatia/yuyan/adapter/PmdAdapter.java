/*
 * Binds a list of strings to rows, writing each item into the tv_pmd text view, so the layout
 * passed to the constructor must contain that id.
 */
package com.oblatia.yuyan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oblatia.yuyan.R;

import java.util.List;

public class PmdAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PmdAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_pmd,s);
    }
}
