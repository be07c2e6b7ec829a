/*
 * Binds VIP products from a list it holds by reference: each bind reads itemSelect to draw the
 * selected frame, and a tap only reports the adapter position. Moving the selection means changing
 * itemSelect in that list and notifying the adapter so the frames redraw.
 */
package com.oblatia.yuyan.currentAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.yuyan.R;
import com.oblatia.yuyan.utils.MyUtils;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * The VIP products in a row. The product whose itemSelect is "1" is shown selected (gold frame);
 * a tap only reports the position, the screen moves the selection.
 */
public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * The caller's list itself, not a copy; changes to it show after a notify call.
     */
    private List<RechageBean> mList;
    private OnItemClickListener onItemClickListener;

    public VipProductAdapter(Activity activity, List<RechageBean> list) {
        mActivity = activity;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_product, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per holder, set at creation; the position is read at click time so a
        // recycled holder reports its current item, and NO_POSITION, an item pending removal or
        // layout, is ignored.
        holder.ll.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechageBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.price.setText("¥" + MyUtils.removeZeros(bean.getSalePrice()));
        // Any value but "1", null included, is unselected; selected state and background are both
        // set on every bind because a recycled view keeps the previous item's look.
        boolean selected = "1".equals(bean.getItemSelect());
        holder.ll.setSelected(selected);
        holder.ll.setBackgroundResource(selected ? R.drawable.vip_product_selected : R.drawable.vip_product_normal);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private TextView name, price;

        public ViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_product);
            name = view.findViewById(R.id.tv_name);
            price = view.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
