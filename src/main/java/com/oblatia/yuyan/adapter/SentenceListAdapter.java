/*
 * Shows a list of sentence cards in a RecyclerView, each with a themed background, an inflated
 * text layout, a like count and like, step and share buttons. onBindViewHolder reads the "theme"
 * and "background" strings from SPUtils, and when "random" is 1 it picks a new pair once per
 * calendar day in GMT+08, so every card shares one look. The click handlers are attached once per
 * holder in onCreateViewHolder and look up the current item through getAdapterPosition. They
 * change the shared mList entry, write LoveOrStep rows through searchDao and refresh the whole
 * list. There are two parallel button sets, _s and _n, and each bind shows one set and hides the
 * other, so every handler exists twice.
 */
package com.oblatia.yuyan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.oblatia.yuyan.App;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.db.dao.SearchDao;
import com.oblatia.yuyan.info.LoveOrStep;
import com.oblatia.yuyan.info.SentenceInfo;
import com.oblatia.yuyan.utils.GetImgUtil;
import com.oblatia.yuyan.utils.GetThemeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SentenceListAdapter extends RecyclerView.Adapter<SentenceListAdapter.RecyclerViewHolder> {
    private Activity mActivity;
    private List<SentenceInfo> mList;
    private String TAG = "SentenceListAdapter";
    /**
     * The DAO is fetched when the field is initialised, so App.getInstance() must already have its
     * database available before any adapter is constructed.
     */
    private SearchDao searchDao = App.getInstance().getDatabase().searchDao();
    /**
     * Stays -1 until a step button is clicked; it then holds the position of the stepped item as
     * it was just before that item was removed.
     */
    private int currentPosition = -1;


    public SentenceListAdapter(Activity activity, List<SentenceInfo> mList) {
        // Logs the initial item count; because the list is dereferenced here, a null list throws
        // at construction.
        Log.d(TAG, mList.size() + "");
        this.mActivity = activity;
        // The caller's list is kept by reference, so step clicks, updateData and addData also
        // change the list the caller holds.
        this.mList = mList;
    }

    /**
     * Optional; while it is null, card and share clicks are ignored and step clicks do nothing at
     * all, because the step handling sits inside the null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.item_sentence, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(mView);


        // Listeners are set here once per holder rather than on every bind; they resolve the item
        // at click time through getAdapterPosition, so they follow whatever item the recycled
        // holder currently shows.
        try {
            // Tag 0 tells the listener the card body itself was tapped.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick为我自己定义的回调接口
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 0);


                }
            });

            // love_s and love_n run the same code; only the one visible for the current background
            // can be tapped.
            holder.love_s.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    // Marks the item liked, raises its count by one and stores a type 1 LoveOrStep
                    // row with the new count; for example a count of 520 becomes 521, and 521 is
                    // saved.
                    mList.get(holder.getAdapterPosition()).setLike(true);
                    mList.get(holder.getAdapterPosition()).setLike_count(mList.get(holder.getAdapterPosition()).getLike_count() + 1);
                    LoveOrStep search = new LoveOrStep();
                    search.setSid(mList.get(holder.getAdapterPosition()).getSid());
                    search.setType(1);
                    search.setLike_count(mList.get(holder.getAdapterPosition()).getLike_count());
                    searchDao.insertOneSearch(search);
                    // The full refresh rebinds every row, and onBindViewHolder resets both like
                    // buttons from isLike.
                    notifyDataSetChanged();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // Clears the like, lowers the count by one and deletes the stored rows for
                    // this sid through deleteAllSearchBYSid.
                    mList.get(holder.getAdapterPosition()).setLike(false);
                    mList.get(holder.getAdapterPosition()).setLike_count(mList.get(holder.getAdapterPosition()).getLike_count() - 1);
                    searchDao.deleteAllSearchBYSid(mList.get(holder.getAdapterPosition()).getSid());
                    notifyDataSetChanged();
                }
            });

            // Same like and unlike handling as love_s, for the button set used on lighter
            // backgrounds.
            holder.love_n.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    mList.get(holder.getAdapterPosition()).setLike(true);
                    mList.get(holder.getAdapterPosition()).setLike_count(mList.get(holder.getAdapterPosition()).getLike_count() + 1);
                    LoveOrStep search = new LoveOrStep();
                    search.setSid(mList.get(holder.getAdapterPosition()).getSid());
                    search.setType(1);
                    search.setLike_count(mList.get(holder.getAdapterPosition()).getLike_count());
                    searchDao.insertOneSearch(search);
                    notifyDataSetChanged();

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    mList.get(holder.getAdapterPosition()).setLike(false);
                    mList.get(holder.getAdapterPosition()).setLike_count(mList.get(holder.getAdapterPosition()).getLike_count() - 1);
                    searchDao.deleteAllSearchBYSid(mList.get(holder.getAdapterPosition()).getSid());
                    notifyDataSetChanged();
                }
            });


            // The listener gets tag 2 first, while the position still points at the item. The sid
            // is then read into a type 0 row before the item is removed, because after the removal
            // that position belongs to the next item. As a result, a stepped sentence leaves this
            // list on the refresh whatever its toggled flag says.
            holder.step_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick为我自己定义的回调接口
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 2);
                        if (mList.get(holder.getAdapterPosition()).isStep())
                            mList.get(holder.getAdapterPosition()).setStep(false);
                        else
                            mList.get(holder.getAdapterPosition()).setStep(true);
                        currentPosition = holder.getAdapterPosition();
                        LoveOrStep search = new LoveOrStep();
                        search.setSid(mList.get(holder.getAdapterPosition()).getSid());
                        search.setType(0);
                        mList.remove(holder.getAdapterPosition());
                        searchDao.insertOneSearch(search);
                        notifyDataSetChanged();
                    }
                }

            });

            // Same step handling as step_s, for the other button set.
            holder.step_n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick为我自己定义的回调接口
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 2);
                        if (mList.get(holder.getAdapterPosition()).isStep())
                            mList.get(holder.getAdapterPosition()).setStep(false);
                        else
                            mList.get(holder.getAdapterPosition()).setStep(true);
                        currentPosition = holder.getAdapterPosition();
                        LoveOrStep search = new LoveOrStep();
                        search.setSid(mList.get(holder.getAdapterPosition()).getSid());
                        search.setType(0);
                        mList.remove(holder.getAdapterPosition());
                        searchDao.insertOneSearch(search);
                        notifyDataSetChanged();
                    }
                }

            });

            holder.share_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick为我自己定义的回调接口
                    if (onItemClickListener != null) {
                        // mView is this holder's own inflated row, so this finds the same
                        // sentenceBg as holder.itemView; the card background view is handed over
                        // with tag 3.
                        View childView = mView.findViewById(R.id.sentenceBg);

                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 3, childView);
                    }
                }
            });
            holder.share_n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick为我自己定义的回调接口
                    if (onItemClickListener != null) {
                        // Same as share_s, but it reaches sentenceBg through holder.itemView.
                        View view = holder.itemView.findViewById(R.id.sentenceBg);
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 3, view);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception while wiring listeners is only printed, and the holder is still
            // returned.
            e.printStackTrace();
        }


        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        try {
            // The daily pick runs only when the "random" preference is 1; otherwise the stored
            // theme and background stay as they are.
            if (SPUtils.getInstance().getInt("random") == 1) {
                //定义一个SimpleDateFormat对象。
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                // The date key is formatted in GMT+08, so the daily change happens at midnight of
                // that zone, not the device's own zone.
                sf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                //SimpleDateFormat是使用的setTimeZone()。
                String time = sf.format(new Date(System.currentTimeMillis()));
                // A new pick is made both when no date has been stored yet and when the stored
                // yyyy-MM-dd string differs from today's, so it happens at most once per day.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("themeData"))) {
                    SPUtils.getInstance().put("themeData", time);
                    String pickedBackground = randomImg();
                    // The theme depends on the chosen background: theme_pic2 to theme_pic10 map to
                    // a font layout name, and anything else gives an empty theme.
                    String pickedTheme = randomTheme(pickedBackground);
                    SPUtils.getInstance().put("background", pickedBackground);
                    SPUtils.getInstance().put("theme", pickedTheme);
                } else if (!StringUtils.equals(SPUtils.getInstance().getString("themeData"), time)) {
                    SPUtils.getInstance().put("themeData", time);
                    String pickedBackground = randomImg();
                    String pickedTheme = randomTheme(pickedBackground);
                    SPUtils.getInstance().put("background", pickedBackground);
                    SPUtils.getInstance().put("theme", pickedTheme);
                }
            }

            String theme = SPUtils.getInstance().getString("theme");
            String background = SPUtils.getInstance().getString("background");

            View view;

            // An empty theme means the default text layouts. If the background is empty too, the
            // card falls back to item_theme_back and both values are saved for the next bind.
            if (StringUtils.isEmpty(theme)) {
                if (StringUtils.isEmpty(background)) {
                    holder.sentenceBg.setBackgroundResource(R.drawable.item_theme_back);
                    SPUtils.getInstance().put("background", "item_theme_back");
                    SPUtils.getInstance().put("theme", "");
                } else {
                    holder.sentenceBg.setBackgroundResource(GetImgUtil.getImg(background));
                }

                // The local background string is not updated by the fallback above, so in that
                // case it is still empty and goes to default_item. The four light backgrounds get
                // default_item_back.
                switch (background) {
                    case "item_theme_grey":
                    case "item_theme_frost":
                    case "item_theme_fish_belly":
                    case "item_theme_bluish_white":
                        view = LayoutInflater.from(mActivity).inflate(R.layout.default_item_back, null);
                        break;
                    default:
                        view = LayoutInflater.from(mActivity).inflate(R.layout.default_item, null);
                }

            } else {
                // A non-empty theme picks both the background drawable and the text layout through
                // the util lookups.
                holder.sentenceBg.setBackgroundResource(GetImgUtil.getImg(background));
                view = LayoutInflater.from(mActivity).inflate(GetThemeUtil.getTheme(theme), null);
            }

            // The four light backgrounds and theme_pic2 show the _n buttons with a black count.
            // Every other value, including an empty one, shows the _s buttons with a white count.
            switch (background) {
                case "item_theme_grey":
                case "item_theme_frost":
                case "item_theme_fish_belly":
                case "item_theme_bluish_white":
                case "theme_pic2":
                    holder.love_s.setVisibility(View.GONE);
                    holder.share_s.setVisibility(View.GONE);
                    holder.step_s.setVisibility(View.GONE);
                    holder.love_n.setVisibility(View.VISIBLE);
                    holder.share_n.setVisibility(View.VISIBLE);
                    holder.step_n.setVisibility(View.VISIBLE);
                    holder.loveNum.setTextColor(Color.BLACK);
                    break;
                default:
                    holder.love_s.setVisibility(View.VISIBLE);
                    holder.share_s.setVisibility(View.VISIBLE);
                    holder.step_s.setVisibility(View.VISIBLE);
                    holder.love_n.setVisibility(View.GONE);
                    holder.share_n.setVisibility(View.GONE);
                    holder.step_n.setVisibility(View.GONE);
                    holder.loveNum.setTextColor(Color.WHITE);
                    break;
            }

            // Only the first body entry is shown; an empty body list throws, and the catch below
            // leaves the row partly bound.
            SentenceInfo sentenceInfo = mList.get(position);
            TextView sentenceText = view.findViewById(R.id.sentence);
            CharSequence body = sentenceInfo.getBody().get(0);

            sentenceText.setText(body);
            // Recycled holders still hold the layout inflated on their last bind, so it is removed
            // before the new one is added.
            holder.sentence.removeAllViews();
            holder.sentence.addView(view);

            Integer like_count = sentenceInfo.getLike_count();
            // Counts under 100 are replaced with a random value from 500 to 3499, since
            // nextInt(3000) gives 0 to 2999. The value is written back to the list, so later binds
            // keep it; for example 7 might become 1820, which then shows as 999+.
            if (like_count < 100) {
                Random rand = new Random();
                Integer randomCount = rand.nextInt(3000) + 500;
                mList.get(position).setLike_count(randomCount);
                like_count = randomCount;
            }
            // Only counts strictly above 1000 show 999+; exactly 1000 is displayed as 1000.
            if (like_count > 1000) {
                holder.loveNum.setText("999+");
            } else {
                like_count = mList.get(position).getLike_count();
                holder.loveNum.setText(like_count + "");
            }
            // Both button sets are updated, so the hidden set is already correct if the next bind
            // shows it instead.
            if (sentenceInfo.isLike()) {
                holder.love_s.setLiked(true);
                holder.love_n.setLiked(true);

            } else {
                holder.love_s.setLiked(false);
                holder.love_n.setLiked(false);
            }
            // The step icon shows the filled dislike drawable while the item is marked stepped.
            if (sentenceInfo.isStep()) {
                holder.step_s.setImageResource(R.drawable.dislike_s);
                holder.step_n.setImageResource(R.drawable.dislike_s);

            } else {
                holder.step_s.setImageResource(R.drawable.dislike);
                holder.step_n.setImageResource(R.drawable.dislike);
            }

        } catch (Exception e) {
            // Any failure during binding is printed and the row keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }

    }

    /**
     * nextInt(15) + 1 gives 1 to 15, each with equal chance. A 1 falls to the default theme_pic1,
     * 2 to 10 give theme_pic2 to theme_pic10, and 11 to 15 give the item_theme_ names.
     */
    private String randomImg() {
        Random rand = new Random();
        String str;
        int a = rand.nextInt(15) + 1;
        switch (a) {
            case 2:
                str = "theme_pic2";
                break;
            case 3:
                str = "theme_pic3";
                break;
            case 4:
                str = "theme_pic4";
                break;
            case 5:
                str = "theme_pic5";
                break;
            case 6:
                str = "theme_pic6";
                break;
            case 7:
                str = "theme_pic7";
                break;
            case 8:
                str = "theme_pic8";
                break;
            case 9:
                str = "theme_pic9";
                break;
            case 10:
                str = "theme_pic10";
                break;
            case 11:
                str = "item_theme_back";
                break;
            case 12:
                str = "item_theme_pale";
                break;
            case 13:
                str = "item_theme_grey";
                break;
            case 14:
                str = "item_theme_bluish_white";
                break;
            case 15:
                str = "item_theme_frost";
                break;
            default:
                str = "theme_pic1";
                break;
        }
        return str;
    }

    /**
     * Only theme_pic2 to theme_pic10 have a font layout name; theme_pic1 and every item_theme_
     * background give an empty string, which makes onBindViewHolder use its default text layouts.
     */
    private String randomTheme(String str) {
        String theme;
        switch (str) {
            case "theme_pic2":
                theme = "font_fengkao";
                break;
            case "theme_pic3":
                theme = "font_buneihao";
                break;
            case "theme_pic4":
                theme = "font_ziyou";
                break;
            case "theme_pic5":
                theme = "font_jieaoye";
                break;
            case "theme_pic6":
                theme = "font_taohua";
                break;
            case "theme_pic7":
                theme = "font_dushi";
                break;
            case "theme_pic8":
                theme = "font_chenjin";
                break;
            case "theme_pic9":
                theme = "font_meixue";
                break;
            case "theme_pic10":
                theme = "font_baofu";
                break;
            default:
                theme = "";
                break;
        }
        return theme;
    }


    @Override
    public int getItemCount() {
        // The count follows mList directly, so a removal from the step handlers is reflected on
        // the next layout pass.
        return mList.size();
    }

    /**
     * Clears and refills the same list object rather than replacing it. If data is that same list,
     * clear empties it first, so the adapter ends up empty.
     */
    public void updateData(List<SentenceInfo> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and refreshes every row, not just the added range.
     */
    public void addData(List<SentenceInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }


    //内部类
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //RecyclerView.ViewHolder 的命名一般为 内容的名称+ViewHolder
        private FrameLayout sentence;
        /**
         * The _s and _n views are alternative button sets; onBindViewHolder makes exactly one set
         * visible per bind.
         */
        private LikeButton love_s, love_n;
        private TextView loveNum;
        private ImageView step_s, share_s, step_n, share_n;
        private LinearLayout ll;
        private ConstraintLayout layout;
        private ConstraintLayout sentenceBg;

        /**
         * Each view is looked up once when the holder is created, so binds avoid repeated
         * findViewById calls; an id missing from item_sentence leaves its field null.
         */
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            sentence = itemView.findViewById(R.id.sentence);
            love_s = itemView.findViewById(R.id.love_s);
            love_n = itemView.findViewById(R.id.love_n);
            loveNum = itemView.findViewById(R.id.loveNum);
            step_s = itemView.findViewById(R.id.step_s);
            share_s = itemView.findViewById(R.id.share_s);
            step_n = itemView.findViewById(R.id.step_n);
            share_n = itemView.findViewById(R.id.share_n);
            ll = itemView.findViewById(R.id.ll);
            sentenceBg = itemView.findViewById(R.id.sentenceBg);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Tag 0 comes from a card tap and tag 2 from a step tap, both through the two-argument form.
     * Tag 3 from a share tap comes through the three-argument form with the sentenceBg view. The
     * like buttons call neither method.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int tag);

        void onItemClick(int position, int tag, View view);
    }


}
