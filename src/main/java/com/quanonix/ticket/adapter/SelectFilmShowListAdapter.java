/*
 * Binds a list of Show objects to rows of the show-selection list: start time, optional end time,
 * language, dimension or IMAX label, highest section price and hall name. getView fills a cached
 * ViewHolder per row and pads the show's time string to four digits in place, writing it back into
 * the Show. getTime compares each show's HHmm value with the row above to pick a period label,
 * which picks the morning, noon or night icon and the time-line colour. The start-time colour
 * comes from the shared cinema config when there is one.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.Price;
import com.quanonix.ticket.model.Section;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

/**
 * 选择影片，场次页面：电影放映的时间，影厅等。
 */
public class SelectFilmShowListAdapter extends BaseAdapter {
    /** Activity */
    private Activity _context;
    /** 查询显示时间列表 */
    private List<Show> _listShow;
    /** 视图布局 */
    private LayoutInflater _inflater;

    /**
     * 构造方法，初始化，上下文
     * 
     * @param contextT
     * @param listShowT
     */
    public SelectFilmShowListAdapter(Activity contextT, List<Show> listShowT) {
        _context = contextT;
        // The list is held, not copied, so the time padding in getView changes the caller's Show
        // objects.
        _listShow = listShowT;
        _inflater = LayoutInflater.from(_context);
    }

    @Override
    public int getCount() {
        return _listShow.size();
    }

    @Override
    public Object getItem(int position) {
        return _listShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 描画与实现事件的绑定 */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are inflated without a parent and tagged with a ViewHolder, so a recycled
        // convertView skips the findViewById lookups.
        if (null == convertView) {
            convertView = _inflater.inflate(R.layout.select_film_show_item, null);
            holder = new ViewHolder();
            // 时间LINE：显示时间
            holder.showTime = (TextView) convertView.findViewById(R.id.sfsi_show_time);
            holder.endTime = (TextView) convertView.findViewById(R.id.sfsi_end_time);
            // 放映语言
            holder.language = (TextView) convertView.findViewById(R.id.sfsi_film_language);
            // 放映方式，2D, 3D, 4D
            holder.vision = (TextView) convertView.findViewById(R.id.sfsi_film_vision);
            // 场次最高价格
            holder.price = (TextView) convertView.findViewById(R.id.sfsi_film_price);
            // 场次放映厅
            holder.hold = (TextView) convertView.findViewById(R.id.sfsi_show_hold);
            //早，中，晚场图标
            holder.timeIcon = (ImageView) convertView.findViewById(R.id.film_show_time_icon);
            //列表时间线 根据早中晚更改 背景色颜色和高度
            holder.timeLine = (ImageView) convertView.findViewById(R.id.film_show_time_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取时间显示
        show = _listShow.get(position);
        // 绑定时间数据，时间必须 "0000"格式
        holder.showTime.setText(AndroidUtil.getTimeFormate(show.getTime()));
        // The start time was already shown from the raw string; the time is then left-padded with
        // zeros to four characters and stored back, e.g. "930" becomes "0930" and "5" becomes
        // "0005", so getShowEndTime gets HHmm. Other lengths are left unchanged.
        if(show.getTime().length()==3){
			show.setTime("0"+show.getTime());
        }else if(show.getTime().length()==2){
        	show.setTime("00"+show.getTime());
        }else if(show.getTime().length()==1){
        	show.setTime("000"+show.getTime());
        }
        // A null end time from the padded start and the film duration hides that field.
        if( AndroidUtil.getShowEndTime(show.getTime(), show.getFilm().getDuration())!=null){
            holder.endTime.setText(AndroidUtil.getShowEndTime(show.getTime(), show.getFilm().getDuration()));
            holder.endTime.setVisibility(View.VISIBLE);
        }else{
            // The view is recycled, so the branch above sets it back to VISIBLE when a row that
            // once got null is reused.
            holder.endTime.setVisibility(View.GONE);
        }
        // Labels ending in _first show the period icon and the others hide it; morning and noon
        // rows get the yellow line, night rows the blue one.
        if(("morning_first").equals(getTime(position))){//早
        	holder.timeIcon.setBackgroundResource(R.drawable.morning_icon);
            holder.timeIcon.setVisibility(View.VISIBLE);
            holder.timeLine.setBackgroundResource(R.drawable.yellow_time_line);
        }else if(("noon_first").equals(getTime(position))){//中
        	holder.timeIcon.setBackgroundResource(R.drawable.noon_icon);
            holder.timeIcon.setVisibility(View.VISIBLE);
            holder.timeLine.setBackgroundResource(R.drawable.yellow_time_line);
        	
        }else if(("night_first").equals(getTime(position))){//晚
        	holder.timeIcon.setBackgroundResource(R.drawable.night_icon);
            holder.timeIcon.setVisibility(View.VISIBLE);
            holder.timeLine.setBackgroundResource(R.drawable.blue_time_line);
        }else if("morning".equals(getTime(position))||"noon".equals(getTime(position))){//早中连续
            holder.timeIcon.setVisibility(View.GONE);
            holder.timeLine.setBackgroundResource(R.drawable.yellow_time_line);
        }else if("night".equals(getTime(position))){//晚场连续
            holder.timeIcon.setVisibility(View.GONE);
            holder.timeLine.setBackgroundResource(R.drawable.blue_time_line);
        }
        holder.language.setText(show.getFilm().getLanguage());
        // Any value other than "0" counts as IMAX, and the is_imax text is put before the
        // dimension text.
        if ("0".equals(show.getFilm().getImax())) {
            // 非IMAX，直接显示维度，2D, 3D..
            holder.vision.setText(show.getFilm().getDimensional());
        } else {
            if (null != _context && _context.getResources() != null) {
                holder.vision.setText(
                            _context.getResources().getString(R.string.is_imax) + show.getFilm().getDimensional());
            } else {
                holder.vision.setText(
                            _context.getResources().getString(R.string.is_imax) + show.getFilm().getDimensional());
            }
        }

        // 场次最高价格
        holder.price.setText(getHighestPrice(show.getPrice()));
        // 影厅
        holder.hold.setText(show.getHallName());
         String showTime=AndroidUtil.getShowDateTime(show);
        // With a cinema config, the start time is blue when checkShowTime returns true for this
        // show's date-time and the config's limit, and gray otherwise; without a config it is
        // blue. The colour is set on every bind, so a recycled row never keeps an old one.
        if(Global.sharedGlobal(_context).getCinemaConfig()!=null){
            if(AndroidUtil.checkShowTime(showTime,Global.sharedGlobal(_context).getCinemaConfig().getLimitBeforeShowTime())){
                holder.showTime.setTextColor(_context.getResources().getColor(R.color.blue));
            }else{
                holder.showTime.setTextColor(_context.getResources().getColor(R.color.text_color_gray));
            }
        }else{
            holder.showTime.setTextColor(_context.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    /**
     * Holds the show of the row being bound; getView reassigns it for each row and only getView
     * reads it.
     */
    private Show show;

    /**
     * 找出场次各区间的最高票价
     * @param price 价格对象
     * @return 带货币符号的最高票价
     */
    private String getHighestPrice(Price price) {
        // Starts at 0 and keeps the largest parsed standard, so no sections give "￥0.0" and
        // sections "35" and "48.5" give "￥48.5". Float.parseFloat throws NumberFormatException on
        // a non-numeric standard.
        float tempPrice = 0;
        List<Section> sections = price.getListSection();
        float value;
        for (Section s : sections) {
            value = Float.parseFloat(s.getStandard());
            // 循环更新，找出票价最高
            if (tempPrice < value)
                tempPrice = Float.parseFloat(s.getStandard());
        }

        return "￥" + tempPrice;
    }

    /** 设置绑定组件缓存类 */
    static class ViewHolder {
        /** 最左显示的时间 */
        public TextView showTime;
        /** 放映结束时间 */
        public TextView endTime;
        /** 放映语言，语音 */
        public TextView language;
        /** 放映视觉效果 2D 3D 4D,IMAX */
        public TextView vision;
        /** 放映的价格 最高价格 */
        public TextView price;
	    /** 场次放映厅 */
        public TextView hold;
        /**早，中，晚 图标*/
        public ImageView timeIcon;
        /**列表时间线 根据早中晚更改 背景色颜色和高度*/
        public ImageView timeLine;
    }

    /**
     * 根据本场与上一场的放映时间（HHmm）判断所属时段，以及是否为该时段的第一场
     */
    private String getTime(int position){
    	// Times are compared as HHmm integers, so 1300 means 13:00. The result is a *_first label
    	// for the first show of a period, or morning, noon or night for a show in the same period
    	// as the row above.
    	Show show1 = _listShow.get(position);
    	String timerArea="";
    	int hour=0;
    	// Only one to four characters are parsed; other lengths leave hour at 0.
    	if( show1.getTime().length()>0 && show1.getTime().length()<5){
    		hour = Integer.parseInt(show1.getTime()); 
    	}
        // The first row always gets a _first label: 0600 to 1259 is morning, any other time below
        // 1800 is noon, 1800 and later is night.
        if( position==0 ){
        	if(hour<1300 && hour>=600){
        	    timerArea="morning_first";
        	}else if( hour<1800 ){
        	    timerArea="noon_first";
        	}else{
        	    timerArea="night_first";
        	}
        }else{
        	 int hour1 = 0;
             Show show2 = _listShow.get(position-1);
             if( show2.getTime().length()>0 && show2.getTime().length()<5){
             	hour1 = Integer.parseInt(show2.getTime()); 
             }
        	// First match wins. Both before 0600 is night, both before 1300 is morning, and a
        	// previous show before 1300 with this one before 1800 starts noon. Both before 1800 is
        	// noon, a previous show before 1800 with this one at 1800 or later starts night, and
        	// anything else is night. E.g. 1130 then 1400 gives noon_first, and 1400 then 1930
        	// gives night_first.
        	if(hour1<600&&hour<600){//连续   晚-晚
        		timerArea="night";
        	}else if(hour1<1300&&hour<1300){//连续   早-早
        		timerArea="morning";
        	}else if(hour1<1300&&hour<1800){//     中
        		timerArea="noon_first";
        	}else if(hour1<1300&&hour>1800){//     晚
        		timerArea="night_first";
        	}else if(hour1<1800&&hour<1800){//连续 中-中
        		timerArea="noon";
        	}else if(hour1<1800&&hour>=1800){//     晚
        		timerArea="night_first";
        	}else{                               //晚
        		timerArea="night";
        	}
        }
        return timerArea;
    }
}
