/*
 * Fills the sliding-menu list with one row per Show: start time, highest section price and hall
 * name. The show passed as selected is matched with Show.equals and gets the pressed background.
 * Rows reuse a ViewHolder kept in the view tag.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.model.Price;
import com.quanonix.ticket.model.Section;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

/**
 * 在抽屉列表显示的视图
 *
 */
public class SlidingMenuShowListAdapter extends BaseAdapter {
	/** 视图布局 */
	private LayoutInflater mInflater;
	/** 抽屉列表显示的数据 */
	private List<Show> listData;
	/** 当前选中场次 */
	private Show currentShow;

	/**
	 * 构造，互参，初始化
	 * @param context 上下文
	 * @param showList 场次列表
	 * @param s 选中场次
	 */
	public SlidingMenuShowListAdapter(Activity context, List<Show> showList, Show s) {
		this.mInflater = LayoutInflater.from(context);
		this.listData = showList;
		this.currentShow = s;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 描画
	 * @param position 行
	 * @param convertView 视图
	 * @param parent 框架视图
	 * @return 返回转换视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// The row is inflated with no parent, so the layout root's own params are not applied;
			// full-width, wrap-height list params are set explicitly instead.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);			//new 抽屉列表布局LAYOUT
			convertView = mInflater.inflate(R.layout.sliding_menu_item, null);			//设置LAYOUT给筛选结果栏的抽屉布局
			convertView.setLayoutParams(lp);
			holder = new ViewHolder();			//绑定WIDGET
			holder.showTime = (TextView) convertView.findViewById(R.id.smShowTime);
			holder.showPrice = (TextView) convertView.findViewById(R.id.smShowPrice);
			holder.showHall = (TextView) convertView.findViewById(R.id.smShowHall);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
       // The selected row is found through Show.equals, not by position.
       if(listData.get(position).equals(currentShow)){
    	   convertView.setBackgroundResource(R.drawable.sliding_item_press);//设置当前选中场次
        }
		//显示时间时分
		holder.showTime.setText( AndroidUtil.getTimeFormate(listData.get(position).getTime()) );
		//获取最高票价
		holder.showPrice.setText(getHighestPrice(listData.get(position).getPrice()));
		//影厅
		holder.showHall.setText(listData.get(position).getHallName());
		return convertView;
	}

	/**
	 * 最高票价
	 * @param price 价格对象
	 * @return 返回文本
	 */
	private String getHighestPrice(Price price) {
		// Keeps the largest standard, starting from 0: sections "40" and "60" give "￥60.0", and no
		// sections give "￥0.0". Float.parseFloat throws on a non-numeric standard.
		float tempPrice = 0;
		List<Section> sections = price.getListSection();
		float value;
		for (Section s : sections) {
			value = Float.parseFloat(s.getStandard());
			//循环更新，找出票价最高
			if (tempPrice < value)
				tempPrice = Float.parseFloat(s.getStandard());
		}
		return "￥" + tempPrice;
	}

	//绑定组件类
	static class ViewHolder {
		//时间
		TextView showTime;
		//票价 
		TextView showPrice;
		//影厅
		TextView showHall;
	}
}
