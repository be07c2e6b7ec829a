/*
 * Shows the sentence categories as a two-column grid and stores the user's choice under the
 * preference key "sentence", which SentenceFragment reads to pick its data file. onCreateView runs
 * initView, initData and initListen in that order, because initListen attaches a listener to the
 * adapter that initData creates. The VIP entry button appears only for non-VIP users while payment
 * is switched on. Under those same conditions, every category except the second one opens the VIP
 * screen instead of being stored.
 */
package com.oblatia.yuyan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.adapter.HomeListAdapter;
import com.oblatia.yuyan.config.InitAdConfig;
import com.oblatia.yuyan.currentActivity.VipActivity;
import com.oblatia.yuyan.utils.ResponseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HomeFragment extends Fragment {

    /**
     * Filled from sentence in initData, so a clicked grid position indexes straight back to a
     * category name.
     */
    private List<String> list = new ArrayList<>();
    private RecyclerView gv_one;
    private TextView toVip;
    private HomeListAdapter adapter;
    /**
     * The 17 category labels in grid order. Index 1 is "唯美", the only category a non-VIP user may
     * pick while payment is on, and also the category SentenceFragment falls back to.
     */
    private String[] sentence={"随机", "唯美","励志","伤感","春天","感恩","表白","爱情","分手","伤心",
            "孤独","奋斗","青春","失恋","幸福","友谊","挽回爱情"};

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every grid cell each time the fragment comes back into view, for example after
        // returning from the VIP screen.
        adapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        toVip = view.findViewById(R.id.toVip);
        gv_one = view.findViewById(R.id.gv_one);
    }

    private void initData() {
        getTime();
        //非VIP用户且开启支付时显示VIP入口
        if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()){
            toVip.setVisibility(View.VISIBLE);
        }else {
            toVip.setVisibility(View.GONE);
        }
        // Clearing first stops a second initData on the same fragment instance, such as a
        // recreated view, from doubling the 17 entries.
        list.clear();
        Collections.addAll(list, sentence);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        gv_one.setLayoutManager(layoutManager);
        adapter = new HomeListAdapter(getActivity(), list);
        gv_one.setAdapter(adapter);
    }

    /**
     * 获取时间
     */
    private void getTime() {
        String timeTemp = SPUtils.getInstance().getString("today","");
        //第一次进入获取时间
        if (timeTemp.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String time = sdf.format(new Date(System.currentTimeMillis()));
            SPUtils.getInstance().put("today", time);
        }
    }


    private void initListen() {
        toVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), VipActivity.class));
            }
        });
        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //非VIP用户且开启支付时，只有第二项可直接选择
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag() && position != 1){
                    startActivity(new Intent(getContext(), VipActivity.class));
                }else {
                    SPUtils.getInstance().put("sentence",list.get(position));
                }
            }
        });
    }

}
