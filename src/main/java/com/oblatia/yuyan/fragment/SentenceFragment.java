/*
 * Pages vertically through sentences of the category stored under "sentence": it loads that
 * category's JSON asset, shows 20 sampled entries and appends 20 more when the last page is
 * reached. getList fills list and copies the loaded category into "current". onResume compares
 * "current" with "sentence" and, when they differ, reloads and replaces the pages. getRandom20
 * checks each candidate against dao records through getLove, and hashSet keeps picks distinct
 * across batches. Tapping an item captures its view as a bitmap and passes it to the system share
 * sheet.
 */
package com.oblatia.yuyan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.pagerlib.recycler.OnPagerListener;
import com.yc.pagerlib.recycler.PagerLayoutManager;
import com.oblatia.yuyan.App;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.activity.ThemeActivity;
import com.oblatia.yuyan.adapter.SentenceListAdapter;
import com.oblatia.yuyan.config.InitAdConfig;
import com.oblatia.yuyan.currentActivity.VipActivity;
import com.oblatia.yuyan.db.dao.SearchDao;
import com.oblatia.yuyan.info.LoveOrStep;
import com.oblatia.yuyan.info.SentenceInfo;

import gdut.bsx.share2.Share2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class SentenceFragment extends Fragment {

    private static final String TAG = "SentenceFragment";
    private RecyclerView gv_one;
    /**
     * Full parsed category and the pool that getRandom20 draws from. getList replaces it as a
     * whole.
     */
    private List<SentenceInfo> list = new ArrayList<>();
    /**
     * Initial list handed to the adapter; later content arrives through adapter.addData and
     * adapter.updateData.
     */
    private List<SentenceInfo> listTemp = new ArrayList<>();
    /**
     * Set in initRoom and queried by getLove, so initData must call initRoom before its first
     * getRandom20.
     */
    private SearchDao dao;
    private SentenceListAdapter adapter;
    private PagerLayoutManager viewPagerLayoutManager;
    private ArrayList<Fragment> fragments;
    private ImageView toVip_s,toVip_n,toTheme_s,toTheme_n;
    private TextView themeName;
    private int index = 1;


    public SentenceFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sentence, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        gv_one = view.findViewById(R.id.gv_one);
        toVip_s = view.findViewById(R.id.toVip_s);
        themeName = view.findViewById(R.id.ThemeName);
        toTheme_s = view.findViewById(R.id.toTheme_s);
        toVip_n = view.findViewById(R.id.toVip_n);
        toTheme_n = view.findViewById(R.id.toTheme_n);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        //如果改变
        if (!StringUtils.equals(SPUtils.getInstance().getString("current"),
                SPUtils.getInstance().getString("sentence"))) {
            getList();
            adapter.updateData(getRandom20());
            themeName.setText(SPUtils.getInstance().getString("sentence"));
        }

        //判断背景
        switch (SPUtils.getInstance().getString("background")) {
            case "item_theme_grey":
            case "item_theme_frost":
            case "item_theme_fish_belly":
            case "item_theme_bluish_white":
            case "theme_pic2":
                //判断是否开启支付
                if (!InitAdConfig.isOpenPayFlag()){
                    toVip_s.setVisibility(View.GONE);
                    toVip_n.setVisibility(View.GONE);
                }else {
                    toVip_s.setVisibility(View.GONE);
                    toVip_n.setVisibility(View.VISIBLE);
                }
                toVip_s.setVisibility(View.GONE);
                toTheme_s.setVisibility(View.GONE);
                toTheme_n.setVisibility(View.VISIBLE);
                themeName.setTextColor(Color.BLACK);
                break;
            default:
                //判断是否开启支付
                if (!InitAdConfig.isOpenPayFlag()){
                    toVip_s.setVisibility(View.GONE);
                    toVip_n.setVisibility(View.GONE);
                }else {
                    toVip_s.setVisibility(View.VISIBLE);
                    toVip_n.setVisibility(View.GONE);
                }
                toTheme_n.setVisibility(View.GONE);
                toTheme_s.setVisibility(View.VISIBLE);
                themeName.setTextColor(Color.WHITE);
                break;
        }
    }

    private void initData() {
        Log.d("initData","进入initData");
        getList();
        initRoom();
        // The title shows the stored category, or 唯美 when none is stored, which matches getList's
        // fallback file.
        if(!StringUtils.isEmpty(SPUtils.getInstance().getString("sentence"))){
            themeName.setText(SPUtils.getInstance().getString("sentence"));
        }else {
            themeName.setText("唯美");
        }
        // The first batch of 20 seeds the adapter. Later batches arrive through addData when
        // paging hits the bottom, or through updateData after a category change.
        listTemp.addAll(getRandom20());
        viewPagerLayoutManager = new PagerLayoutManager(
                getContext(), RecyclerView.VERTICAL);
        gv_one.setLayoutManager(viewPagerLayoutManager);
        adapter = new SentenceListAdapter(getActivity(), listTemp);
        gv_one.setAdapter(adapter);
        //判断是否开启支付

        if (!InitAdConfig.isOpenPayFlag()){
            toVip_s.setVisibility(View.GONE);
            toVip_n.setVisibility(View.GONE);
            Log.d("initData","没开支付");
        }else {
            toVip_s.setVisibility(View.VISIBLE);
            toVip_n.setVisibility(View.VISIBLE);
            Log.d("initData","开启支付");
        }
    }

    private void initRoom() {
        dao = App.getInstance().getDatabase().searchDao();
    }

    /**
     * Starts from 唯美.json, so a stored category matching no case, for example before any choice
     * was made, loads that file. "随机" maps to 全部.json, and each other label maps to the file of
     * the same name.
     */
    private void getList() {
        String listStr = ResourceUtils.readAssets2String("data/唯美.json", "utf-8");
        switch (SPUtils.getInstance().getString("sentence")) {
            case "随机":
                listStr = ResourceUtils.readAssets2String("data/全部.json", "utf-8");
                break;
            case "唯美":
                listStr = ResourceUtils.readAssets2String("data/唯美.json", "utf-8");
                break;
            case "励志":
                listStr = ResourceUtils.readAssets2String("data/励志.json", "utf-8");
                break;
            case "伤感":
                listStr = ResourceUtils.readAssets2String("data/伤感.json", "utf-8");
                break;
            case "春天":
                listStr = ResourceUtils.readAssets2String("data/春天.json", "utf-8");
                break;
            case "感恩":
                listStr = ResourceUtils.readAssets2String("data/感恩.json", "utf-8");
                break;
            case "表白":
                listStr = ResourceUtils.readAssets2String("data/表白.json", "utf-8");
                break;
            case "爱情":
                listStr = ResourceUtils.readAssets2String("data/爱情.json", "utf-8");
                break;
            case "分手":
                listStr = ResourceUtils.readAssets2String("data/分手.json", "utf-8");
                break;
            case "伤心":
                listStr = ResourceUtils.readAssets2String("data/伤心.json", "utf-8");
                break;
            case "孤独":
                listStr = ResourceUtils.readAssets2String("data/孤独.json", "utf-8");
                break;
            case "奋斗":
                listStr = ResourceUtils.readAssets2String("data/奋斗.json", "utf-8");
                break;
            case "青春":
                listStr = ResourceUtils.readAssets2String("data/青春.json", "utf-8");
                break;
            case "失恋":
                listStr = ResourceUtils.readAssets2String("data/失恋.json", "utf-8");
                break;
            case "幸福":
                listStr = ResourceUtils.readAssets2String("data/幸福.json", "utf-8");
                break;
            case "友谊":
                listStr = ResourceUtils.readAssets2String("data/友谊.json", "utf-8");
                break;
            case "挽回爱情":
                listStr = ResourceUtils.readAssets2String("data/挽回爱情.json", "utf-8");
                break;
            default:
                break;
        }
        // list is replaced only when the asset text is non-empty; otherwise the previous pool
        // stays. hashSet is cleared at the same time because its entries are indices into the old
        // list.
        if (!StringUtils.isEmpty(listStr)) {
            hashSet.clear();
            Gson gson = new Gson();
            list = gson.fromJson(listStr, new TypeToken<List<SentenceInfo>>() {
            }.getType());
        }
        // Written even when parsing was skipped, so onResume treats the category as loaded either
        // way.
        SPUtils.getInstance().put("current", SPUtils.getInstance().getString("sentence"));
    }

    /**
     * Indices into list that have already been handed out. The set is shared across getRandom20
     * calls so that later batches avoid repeating earlier picks.
     */
    private HashSet<Integer> hashSet = new HashSet<>();      //去重

    /**
     * 获取随机的20个数据
     */
    private List<SentenceInfo> getRandom20() {
        Random random = new Random();
        List<SentenceInfo> tempList = new ArrayList<>();
        int index = 0;
        // Each draw takes a random index and accepts it only if it is unused, getLove is below 2
        // and the first body string is shorter than 240 characters. For example, an index whose
        // sid has a type-1 record gets getLove 1, so it is accepted and marked liked.
        while (tempList.size() < 20) {
            int i = random.nextInt(list.size());
            if (!hashSet.contains(i)) {
                if (getLove(list.get(i).getSid()) < 2 && list.get(i).getBody().get(0).length() < 240) {
                    SentenceInfo info = list.get(i);
                    if (getLove(list.get(i).getSid()) == 1) {
                        info.setLike(true);
                    }
                    hashSet.add(i);
                    tempList.add(info);
                }
            }
            index++;
            // index counts draws within this call only. At exactly the 1000th draw the used set is
            // emptied once, which lets earlier picks appear again in this batch and in later ones.
            if (index == 1000) {
                hashSet.clear();
            }
        }
        return tempList;
    }

    /**
     * Returns 0 when no record exists for sid, 2 when its type is 0 and 1 for any other type.
     * getRandom20 drops entries scoring 2 and marks those scoring 1 as liked.
     */
    private int getLove(String sid) {
        LoveOrStep infoLike = dao.queryAllSearchBySid(sid);
        if (infoLike == null) {
            return 0;
        } else {
            if (infoLike.getType() == 0) {
                return 2;
            } else {
                return 1;
            }
        }
    }


    private void initListen() {
        viewPagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reaching the last page appends another 20 random entries.
                if (isBottom) {
                    adapter.addData(getRandom20());
                }
            }
        });
        toVip_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), VipActivity.class));
            }
        });
        toVip_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), VipActivity.class));
            }
        });
        toTheme_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ThemeActivity.class));
            }
        });
        toTheme_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ThemeActivity.class));
            }
        });
        adapter.setOnItemClickListener(new SentenceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int tag) {

            }

            @Override
            public void onItemClick(int position, int tag, View view) {
                saveLayoutImg(view);      //保存内容图片
            }
        });
    }

    /**
     * 保存图片，分享
     */
    public void share(Bitmap bitmap) {
        // insertImage saves the bitmap to the shared image store and returns its URI as text,
        // which is handed to the system share sheet; null means it was not saved, and nothing is shared.
        String saved = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, null, null);
        if (saved == null) {
            return;
        }
        Uri uri = Uri.parse(saved);
        Share2.Builder builder = new Share2.Builder(getActivity());
        builder.setContentType("image/*")
                .setShareFileUri(uri)
                .setTitle("Share");
        Share2 share2 = builder.build();
        share2.shareBySystem();
    }

    /**
     * 保存图片，分享
     */
    private void saveLayoutImg(View v) {
        // Drops any earlier cached bitmap so that the capture reflects this item's current
        // content.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The child with id layout is set GONE only while the bitmap is fetched and is made
        // visible again right after, so the item on screen keeps it.
        v.findViewById(R.id.layout).setVisibility(View.GONE);
        Bitmap bitmapTemp = v.getDrawingCache();
        v.findViewById(R.id.layout).setVisibility(View.VISIBLE);
        share(bitmapTemp);
    }

}
