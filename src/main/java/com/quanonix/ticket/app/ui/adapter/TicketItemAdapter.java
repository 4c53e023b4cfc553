/*
 * Lists ticket order lines, each with a privilege tag, a price text multiplied by the ticket count
 * and an optional activity tag. The price string comes from MemberCardRules.buildPayText using the
 * adapter's price mode, suffix and scale. setPriceOptions can change these later without replacing
 * the orders.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class TicketItemAdapter extends BaseAdapter {

	private List<TicketOrderInfoVo> orders;
	
	private LayoutInflater inflater;
	
	private Activity activity;
	
	private String moneyUnit;
	
	private int priceMode;
	
	private String priceSuffix;
	
	private int priceScale;
	
	public TicketItemAdapter(Activity activity,List<TicketOrderInfoVo> orders,int priceMode,String priceSuffix,int priceScale){
		this.orders=orders;
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		moneyUnit=activity.getString(R.string.money);
		this.priceMode=priceMode;
		this.priceSuffix=priceSuffix;
		this.priceScale=priceScale;
	}
	
	/**
	 * Only stores the list; notifyDataSetChanged must follow for the rows to update.
	 */
	public void setOrders(List<TicketOrderInfoVo> orders){
		this.orders=orders;
	}
	
	/**
	 * New options apply only to rows bound afterwards, that is, once the list redraws.
	 */
	public void setPriceOptions(int priceMode,String priceSuffix,int priceScale){
		this.priceMode=priceMode;
		this.priceSuffix=priceSuffix;
		this.priceScale=priceScale;
		
	}
	
	@Override
	public int getCount() {
		return this.orders!=null?orders.size():0;
	}

	@Override
	public Object getItem(int position) {
		return this.orders!=null?orders.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listitem_detail, null);
			// Rows are inflated without a parent, so each row gets full-width, wrap-content params
			// for the list.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new ViewHolder(convertView);
			
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder) convertView.getTag();
		}
		
		holder.ldPrivilegeTag.setText(orders.get(position).getPrivilegeTag());
		String money = MemberCardRules.getInstance().buildPayText(orders.get(position).getTicketPrivilegePrice(), priceMode, priceSuffix, priceScale);
		// A literal x and the ticket count follow the price, so if buildPayText returns 35 and the
		// count is 2, the row reads 35x2.
		holder.ldPriceTv.setText(money+"x"+orders.get(position).getTicketCount());
		
		// The activity tag view is shown only for a non-empty tag and is otherwise GONE, so a
		// recycled row never keeps an earlier order's tag.
		if(!AppUtil.getInstance().isEmpty2(orders.get(position).getActivityTag())){
			holder.ldActivityTag.setVisibility(View.VISIBLE);
			holder.ldActivityTag.setText(orders.get(position).getActivityTag());
		}else{
			holder.ldActivityTag.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.ld_privilege_tag)
		TextView ldPrivilegeTag;
		
		@Bind(R.id.ld_price_tv)
		TextView ldPriceTv;
		
		@Bind(R.id.ld_activity_tag)
		TextView ldActivityTag;
		
		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}

	
	

}
