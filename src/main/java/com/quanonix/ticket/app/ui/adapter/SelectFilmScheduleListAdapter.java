/*
 * Supplies the rows of a film schedule list from ScheduleVo items, showing time, language and
 * version, hall, price, privilege tags and a time-of-day section header. getView reuses a row
 * through the ViewHolder kept in its tag and rewrites most fields on each call, because a recycled
 * row still holds the previous item's state. Showings that DateUtils.isExpiringSoon reports
 * against the fixed currentTime are disabled and greyed out. Taps go through the holder to the
 * OnPageSelectedListener with the row's position. getTotalHeight estimates the list height from
 * the same header logic that getView uses.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.callback.OnPageSelectedListener;
import com.quanonix.ticket.app.ui.widget.TagCloudView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class SelectFilmScheduleListAdapter extends BaseAdapter {

    // 排期时段分类
    static class ScheduleTimeSection {
        /** 是否显示sectionheader */
        boolean showHeader;
        /**
         * String resource of the icon font glyph for the header. Like colorRes and labelRes, it is
         * filled only when showHeader is true and stays 0 otherwise.
         */
        int iconRes;
        int colorRes;
        int labelRes;
    }

    /**
     * Keeps one row's view references so a recycled row skips lookups. Its position is reset on
     * every getView call, so a click reports the row currently displayed, not the row first
     * inflated.
     */
    static class ViewHolder {
        @Bind(R.id.ic_schedule_time)
        IconfontTextView icScheduleTime;
        //layout>>>
        @Bind(R.id.layout_schedule_head)
        LinearLayout layoutScheduleHead;
        @Bind(R.id.tv_schedule_begin_time)
        TextView tvScheduleBeginTime;
        @Bind(R.id.tv_schedule_end_time)
        TextView tvScheduleEndTime;
        @Bind(R.id.tv_schedule_language)
        TextView tvScheduleLanguage;
        @Bind(R.id.tv_schedule_vision)
        TextView tvScheduleVision;
        @Bind(R.id.sfsi_film_language_vision)
        RelativeLayout sfsiFilmLanguageVision;
        @Bind(R.id.tv_schedule_hall_name)
        TextView tvScheduleHallName;
        @Bind(R.id.tv_schedule_price)
        TextView tvSchedulePrice;
        @Bind(R.id.tv_schedule_original_price)
        TextView tvScheduleOriginalPrice;
        @Bind(R.id.tv_schedule_special_tag)
        TextView tvScheduleSpecialTag;
        @Bind(R.id.tcv_privilege_tags)
        TagCloudView tcvPrivilegeTags;
        //<<<

        OnPageSelectedListener clickListener;
        /**
         * Row index written by getView; the click handler passes it to the listener.
         */
        private int position;

        /**
         * Fires for both the buy button and the content container. When a showing is expiring,
         * getView disables both containers, so this handler is not reached for that row.
         */
        @OnClick({R.id.layout_buy_ticket, R.id.layout_schedule_content})
        public void onClickBtnBuyTicket(View view) {
            clickListener.onPageSelected(position);
        }

        /**
         * The listener is stored before binding, and is the one the adapter was built with.
         */
        ViewHolder(View rootView, OnPageSelectedListener clickListener) {
            this.clickListener = clickListener;
            ButterKnife.bind(this, rootView);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        //购票
        @Bind(R.id.layout_buy_ticket)
        LinearLayout layoutBuyTicket;
        @Bind(R.id.layout_ic_schedule)
        LinearLayout layoutIcSchedule;
        @Bind(R.id.tv_buy_ticket)
        TextView tvBuyTicket;
        @Bind(R.id.layout_schedule_content)
        LinearLayout layoutScheduleContent;
        @Bind(R.id.layout_activity_flag)
        LinearLayout layoutActivityFlag;
        @Bind(R.id.tv_schedule_time)
        TextView scheduleTimeLabel;
    }

    private OnPageSelectedListener clickListener;

    private LayoutInflater inflater;
    private Activity activity;

    // 场次列表
    private List<ScheduleVo> scheduleList;

    //提示信息
    private String buyTicketText, movieOverText, stopSellText, moneyText, priceSuffix;

    //当前影院时间
    private long currentTime;

    //价格是span
    private AbsoluteSizeSpan absoluteSizeSpan;

    /**
     * The strings are resolved once here instead of for every row. One AbsoluteSizeSpan of 12dp,
     * converted to pixels, is built here and shared by every row's price text.
     */
    public SelectFilmScheduleListAdapter(Activity activity, List<ScheduleVo> scheduleList, OnPageSelectedListener clickListener, long currentTime) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.scheduleList = scheduleList;
        this.clickListener = clickListener;
        buyTicketText = activity.getResources().getString(R.string.buy_ticket);
        movieOverText = activity.getResources().getString(R.string.movie_over);
        stopSellText = activity.getResources().getString(R.string.stop_sell);
        moneyText = this.activity.getResources().getString(R.string.money);
        priceSuffix = this.activity.getResources().getString(R.string.up);
        // currentTime is set only here and never changes, so isExpiringSoon always compares
        // against this moment.
        this.currentTime = currentTime;

        int pxSize = AppUtil.getInstance().dpToPx(12, activity);
        absoluteSizeSpan = new AbsoluteSizeSpan(pxSize);
    }

    /**
     * Replaces only the reference. The caller must still call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setScheduleList(List<ScheduleVo> scheduleList) {
        this.scheduleList = scheduleList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return scheduleList != null ? scheduleList.size() : 0;
    }

    /**
     * Adds fixed amounts per row: 41 when the row starts a section, plus 94 with privilege tags or
     * 70 without. Example: two morning rows, the first with tags, give 41 + 94 + 70 = 205.
     * scheduleList must be non-null here, and each row's show time is parsed again through
     * getSectionInfo.
     */
    public int getTotalHeight() {
        int totalHeigth = 0;

        for (int i = 0; i < scheduleList.size(); i++) {
            if (getSectionInfo(i).showHeader) {
                totalHeigth += 41;
            }
            ScheduleVo data = scheduleList.get(i);
            if (!AppUtil.getInstance().isEmpty2(data.privilegeTagSimpleVoList)) {
                totalHeigth += 94;
            } else {
                totalHeigth += 70;
            }
        }

        return totalHeigth;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list. An out-of-range index fails as List.get does.
        return scheduleList != null ? scheduleList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // The row is inflated without a parent, so it gets no list layout params of its own. The
        // explicit MATCH_PARENT width and WRAP_CONTENT height below make it fill the list's width.
        if (view == null) {
            AbsListView.LayoutParams itemParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            view = inflater.inflate(R.layout.listitem_film_schedule, null);
            holder = new ViewHolder(view, clickListener);
            view.setLayoutParams(itemParam);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // SET DATA TO VIEW
        holder.setPosition(i);

        ScheduleVo data = scheduleList.get(i);

        // Time text and sell state are set only when the show time passes AppUtil's emptiness
        // check.
        if (!AppUtil.getInstance().isEmpty2(Long.valueOf(data.getShowTime()))) {
            holder.tvScheduleBeginTime.setText(DateUtils.formatTimeMillis(data.getShowTime()));

            // If the showing is too close to currentTime, both clickable containers and the button
            // text are disabled and the text is shown in the unselected grey.
            if (DateUtils.isExpiringSoon(data.getShowTime(), currentTime)) {
                holder.layoutBuyTicket.setEnabled(false);
                holder.layoutScheduleContent.setEnabled(false);
                holder.tvBuyTicket.setEnabled(false);
                holder.tvBuyTicket.setText(stopSellText);
                holder.tvScheduleBeginTime.setTextColor(activity.getResources().getColor(R.color.schedule_unselect));
                holder.tvScheduleEndTime.setTextColor(activity.getResources().getColor(R.color.schedule_unselect));
                holder.tvScheduleLanguage.setTextColor(activity.getResources().getColor(R.color.schedule_unselect));
                holder.tvSchedulePrice.setTextColor(activity.getResources().getColor(R.color.schedule_unselect));
                // The grey tag item layout is chosen here, before setPrivilegeTags is called
                // further down.
                holder.tcvPrivilegeTags.setTagResId(R.layout.item_privilege_tag_gray);
                holder.tvScheduleHallName.setTextColor(activity.getResources().getColor(R.color.schedule_unselect));
                holder.tvScheduleVision.setTextColor(activity.getResources().getColor(R.color.schedule_unselect));
            } else {
                // Every disabled and greyed property is restored here, because a recycled row may
                // come from an expiring showing.
                holder.layoutBuyTicket.setEnabled(true);
                holder.layoutScheduleContent.setEnabled(true);
                holder.tvBuyTicket.setEnabled(true);
                holder.tvBuyTicket.setText(buyTicketText);
                holder.tvScheduleBeginTime.setTextColor(activity.getResources().getColor(R.color.main_text));
                holder.tvScheduleEndTime.setTextColor(activity.getResources().getColor(R.color.schedule_gray));
                holder.tvScheduleLanguage.setTextColor(activity.getResources().getColor(R.color.main_text));
                holder.tvSchedulePrice.setTextColor(activity.getResources().getColor(R.color.price_activity_tag));
                holder.tcvPrivilegeTags.setTagResId(R.layout.item_privilege_tag);
                holder.tvScheduleHallName.setTextColor(activity.getResources().getColor(R.color.schedule_gray));
                holder.tvScheduleVision.setTextColor(activity.getResources().getColor(R.color.main_text));
            }
        } else {
            holder.tvScheduleBeginTime.setVisibility(View.GONE);
            holder.tvScheduleEndTime.setVisibility(View.GONE);
        }
        // The end time is followed by movieOverText.
        if (!AppUtil.getInstance().isEmpty2(Long.valueOf(data.getEndTime())))
            holder.tvScheduleEndTime.setText(DateUtils.formatTimeMillis(data.getEndTime()) + movieOverText);

        // The header is worked out again for each row by comparing its slot with the previous
        // row's slot.
        ScheduleTimeSection timeSection = getSectionInfo(i);
        if (timeSection.showHeader) {
            holder.layoutScheduleHead.setVisibility(View.VISIBLE);
            // Both setText calls take string resource ids: the icon glyph and the label.
            holder.icScheduleTime.setText(timeSection.iconRes);
            holder.scheduleTimeLabel.setText(timeSection.labelRes);
            holder.icScheduleTime.setTextColor(activity.getResources().getColor(timeSection.colorRes));
        } else {
            holder.layoutScheduleHead.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(data.getFilmLang())) {
            holder.tvScheduleLanguage.setVisibility(View.VISIBLE);
            holder.tvScheduleLanguage.setText(data.getFilmLang());
        } else {
            holder.tvScheduleLanguage.setVisibility(View.GONE);
        }

        // The version gets a leading "/" only when a language is shown. Language "EN" with version
        // "3D" reads "EN" then "/3D"; without a language it reads just "3D".
        if (!AppUtil.getInstance().isEmpty2(data.getFilmVersion())) {
            holder.tvScheduleVision.setVisibility(View.VISIBLE);
            if (!AppUtil.getInstance().isEmpty2(data.getFilmLang())) {
                holder.tvScheduleVision.setText("/" + data.getFilmVersion());
            } else {
                holder.tvScheduleVision.setText(data.getFilmVersion());
            }
        } else {
            holder.tvScheduleVision.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(data.privilegeTagSimpleVoList)) {
            holder.layoutActivityFlag.setVisibility(View.VISIBLE);
            holder.tcvPrivilegeTags.setPrivilegeTags(data.privilegeTagSimpleVoList);
        } else {
            holder.layoutActivityFlag.setVisibility(View.GONE);
        }

        //价格处理
        Double standerPrice = PriceFormatter.getInstance().parseDoubleOrNegative(data.getStandardPrice());
        Double displayPrice = PriceFormatter.getInstance().parseDoubleOrNegative(data.getDisplayPrice());
        // The struck-through original price appears only when the standard price is non-empty and
        // the display price is lower. Example: standard 5000 and display 3800 shows it; two equal
        // prices hide it.
        if (!AppUtil.getInstance().isEmpty2(data.getStandardPrice()) && displayPrice < standerPrice) {
            holder.tvScheduleOriginalPrice.setVisibility(View.VISIBLE);
            String filmOriginalPrice = moneyText + PriceFormatter.getInstance().formatFenString(data.getStandardPrice());
            holder.tvScheduleOriginalPrice.setText(filmOriginalPrice);
            holder.tvScheduleOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvScheduleOriginalPrice.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(data.getDisplayPrice())) {
            // Currency text, formatted price and suffix are joined into one string. Only the last
            // character, the span from length - 1 to length, gets the shared 12dp size and a
            // normal style. With a text 5 characters long, that covers index 4.
            String filmPrice = moneyText + PriceFormatter.getInstance().formatFenString(data.getDisplayPrice()) + priceSuffix;
            SpannableString styledText = new SpannableString(filmPrice);
            styledText.setSpan(absoluteSizeSpan, filmPrice.length() - 1, filmPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), filmPrice.length() - 1, filmPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvSchedulePrice.setVisibility(View.VISIBLE);
            holder.tvSchedulePrice.setText(styledText);
        } else {
            // INVISIBLE rather than GONE keeps the price's space, so the rest of the row stays in
            // place. The hall name below does the same.
            holder.tvSchedulePrice.setVisibility(View.INVISIBLE);
        }
        if (!AppUtil.getInstance().isEmpty2(data.getHallName())) {
            holder.tvScheduleHallName.setVisibility(View.VISIBLE);
            holder.tvScheduleHallName.setText(data.getHallName());
        } else {
            holder.tvScheduleHallName.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * 确定排期所属时段
     *
     * @param position
     * @return 0-上午 1-中午 2-晚上 3-次日
     */
    int getTimeSlot(int position) {
        ScheduleVo data = scheduleList.get(position);
        // The show time is formatted as HHmm and read as an integer, so 09:30 becomes 930. The
        // thresholds below compare these numbers: 559 gives 3, 600 gives 0, 1330 gives 1, and 1800
        // gives 2.
        int hhmm = Integer.parseInt(DateUtils.getFormat("HHmm").format(data.getShowTime()));
        if (hhmm < 600) {
            return 3;
        } else if (hhmm < 1200) {
            return 0;
        } else if (hhmm < 1800) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The first row always gets a header. Later rows get one only when their slot differs from the
     * previous row's. For slots [0, 0, 1], rows 0 and 2 show a header. Icon, colour and label are
     * filled only when a header is shown.
     */
    ScheduleTimeSection getSectionInfo(int position) {
        int timeSlot = getTimeSlot(position);

        ScheduleTimeSection result = new ScheduleTimeSection();
        // header判断
        if (position == 0) {
            result.showHeader = true;
        } else {
            int prevTimeSlot = getTimeSlot(position - 1);
            result.showHeader = !(prevTimeSlot == timeSlot);
        }

        if (result.showHeader) {
            switch (timeSlot) {
                case 0:
                    result.iconRes = R.string.iconf_zaoshang;
                    result.colorRes = R.color.section_morning;
                    result.labelRes = R.string.schedule_morning;
                    break;
                case 1:
                    result.iconRes = R.string.iconf_zhongwu;
                    result.colorRes = R.color.section_noon;
                    result.labelRes = R.string.schedule_noon;
                    break;
                case 2:
                    result.iconRes = R.string.iconf_wanshang;
                    result.colorRes = R.color.section_night;
                    result.labelRes = R.string.schedule_night;
                    break;
                case 3:
                    result.iconRes = R.string.iconf_next_day;
                    result.colorRes = R.color.section_next_day;
                    result.labelRes = R.string.schedule_next_day;
                    break;
            }
        }

        return result;
    }
}
