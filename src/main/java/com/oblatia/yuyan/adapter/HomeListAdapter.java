/*
 * Shows a list of sentence category names, each row with an icon, a lock badge and a check mark on
 * the chosen category. The starting selection is read from the "sentence" value in shared
 * preferences and turned into a row index by getSentenceIndex. Clicking a row always reports its
 * position to the registered listener. The check mark moves only when the user is VIP, the pay
 * flag is off, or the row is position 1, and the same test hides the lock badge while binding.
 * updateData and addData change the backing list and then redraw every row.
 */
package com.oblatia.yuyan.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.config.InitAdConfig;
import com.oblatia.yuyan.utils.ResponseUtils;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.RecyclerViewHolder> {
    private String TAG = "HomeListAdapter";
    private Activity mActivity;
    private List<String> mList;
    private HomeListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Adapter position of the row that shows the check mark. It starts at 1 and the constructor
     * replaces it with the index of the saved category.
     */
    private int currentPosition=1;
    /**
     * Icons are looked up by adapter position, so their order must match both the list and the
     * indices in getSentenceIndex. There are 17 entries, so any row past the 17th has no icon.
     */
    private int[] img = new int[]{ R.drawable.random2, R.drawable.beautiful, R.drawable.self, R.drawable.sentimental,
            R.drawable.spring, R.drawable.gratitude, R.drawable.confession, R.drawable.love, R.drawable.up,
             R.drawable.sad, R.drawable.lonely, R.drawable.struggle,
            R.drawable.youth, R.drawable.lovelorn, R.drawable.happiness, R.drawable.friendship,
            R.drawable.redemption_love};

    public HomeListAdapter(Activity activity, List<String> nameList) {
        currentPosition=getSentenceIndex(SPUtils.getInstance().getString("sentence"));
        Log.d(TAG,""+nameList.size());
        mActivity = activity;
        mList = nameList;
    }

    /**
     * Maps a saved category name to its row index, in the same order as img and the displayed
     * names. Any name not listed falls to index 1, and a null argument makes the String switch
     * throw NullPointerException.
     */
    private int getSentenceIndex(String sentence){
       int selectIndex=14;
        switch (sentence) {
            case "随机": selectIndex = 0;break;
            case "唯美": selectIndex = 1;break;
            case "励志": selectIndex = 2;break;
            case "伤感": selectIndex = 3;break;
            case "春天": selectIndex = 4;break;
            case "感恩": selectIndex = 5;break;
            case "表白": selectIndex = 6;break;
            case "爱情": selectIndex = 7;break;
            case "分手": selectIndex = 8;break;
            case "伤心": selectIndex = 9;break;
            case "孤独": selectIndex = 10;break;
            case "奋斗": selectIndex = 11;break;
            case "青春": selectIndex = 12;break;
            case "失恋": selectIndex = 13;break;
            case "幸福": selectIndex = 14;break;
            case "友谊": selectIndex = 15;break;
            case "挽回爱情": selectIndex = 16;break;
            default: selectIndex = 1;break;
        }
        return selectIndex;
    }

    public void setOnItemClickListener(HomeListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before the first click, because it is called with
                    // no null check here. The surrounding try only guards registering this
                    // handler, not what runs when a row is clicked.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                    // This uses the same rule as the lock badge in onBindViewHolder, so only
                    // unlocked rows can take the check mark. notifyDataSetChanged redraws both the
                    // old and the new selected row.
                    if (ResponseUtils.isVipUser()|| !InitAdConfig.isOpenPayFlag()||holder.getAdapterPosition()==1){
                        currentPosition=holder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            String name = mList.get(position);
            holder.name.setText(name);
            // A position of 17 or more has no entry in img and throws here. The catch then leaves
            // the name text set, but the icon, lock and check mark keep whatever the recycled view
            // last showed.
            Glide.with(mActivity).load(img[position]).into(holder.img);

            if (ResponseUtils.isVipUser()|| !InitAdConfig.isOpenPayFlag()||position==1)
                holder.lock.setVisibility(View.GONE);
            else
                holder.lock.setVisibility(View.VISIBLE);
            if(currentPosition==position) holder.select.setVisibility(View.VISIBLE);
            else holder.select.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This clears and refills the same list object passed to the constructor, so the caller's list
     * changes too, and that list must be mutable.
     */
    public void updateData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<String> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private ImageView img,lock,select;
        private TextView name;

        /**
         * Finds the row's views in item_home by id, and ll is the container that receives clicks.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            img = view.findViewById(R.id.img);
            lock = view.findViewById(R.id.lock);
            select = view.findViewById(R.id.select);
            name = view.findViewById(R.id.name);
        }
    }
}
