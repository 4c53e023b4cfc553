/*
 * Binds a list of Ticket types to rows that each show a name, a price, the number selected and
 * minus/plus buttons. The buttons change the selected count on the Ticket object itself, redraw
 * the list through notifyDataSetChanged, and ask the hosting TicketPayMethodActivity's helper to
 * recompute the total money. The plus button also asks that helper how many tickets may be
 * selected at that position. The adapter and whoever passed the list in share one list object.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.activity.TicketPayMethodActivity;
import com.quanonix.ticket.model.Ticket;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

/**
 * 影票类型列表的适配器
 */
public class TicketTypeListAdapter extends BaseAdapter{
	private LayoutInflater _inflater;
	/**
	 * Held by reference and never copied, so refreshData and the click listeners change the
	 * caller's list as well.
	 */
	private List<Ticket> _ticketList;
	/**
	 * Must be a TicketPayMethodActivity, because both click listeners cast it to that type; any
	 * other Activity fails with ClassCastException on the first click.
	 */
	private Activity _context;
	
	public TicketTypeListAdapter(Activity context,List<Ticket> ticketList){
		_context = context;
		_ticketList = ticketList;
		_inflater = LayoutInflater.from(_context); 
	}

	public int getCount() {
		return _ticketList.size();
	}

	public Object getItem(int position) {
		return _ticketList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 更新下单界面上影票类型的数据。根据传进来的数据重新设置
	 * @param ticketList 一个List实例,表示需要更新的影票类型的数据
	 */
	public void refreshData(List<Ticket> ticketList){
		// The argument must be a different object from the held list, since clearing first would
		// otherwise empty both. This method does not call notifyDataSetChanged, so the caller
		// must.
		_ticketList.clear();
		_ticketList.addAll(ticketList);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;		         
		// A null convertView means a new row, so it is inflated and its child views are cached in
		// a ViewHolder tag; a recycled row reuses its tag instead.
		if (convertView == null) { 
            holder=new ViewHolder(); 
            convertView = _inflater.inflate(R.layout.ticket_type_list_item, null); 
            holder.ticketTypeName = (TextView)convertView.findViewById(R.id.ttli_ticket_type_name); 
            holder.price = (TextView)convertView.findViewById(R.id.ttli_ticket_type_price);
            holder.number = (TextView)convertView.findViewById(R.id.ttli_ticket_number);
            holder.reduce = (ImageView)convertView.findViewById(R.id.ttli_reduce_bt);
            holder.plus = (ImageView)convertView.findViewById(R.id.ttli_plus_bt);
            
            convertView.setTag(holder); 
        }else { 
            holder = (ViewHolder)convertView.getTag(); 
        }
		holder.ticketTypeName.setText(_ticketList.get(position).getName());
		Number num = AndroidUtil.stringChangeNum(_ticketList.get(position).getPrice());
		// The fractional part decides the format: "35.5" gives 0.5 > 0 and is shown through
		// formateFloatData, while "35" gives 0 and is shown as the whole number "￥35".
		float ff = num.floatValue() - num.intValue();
		if(ff > 0){
			holder.price.setText("￥" + AndroidUtil.formateFloatData(num.floatValue()));
		}else{
			int ii = num.intValue();
			holder.price.setText("￥" + ii);
		}
		
		holder.number.setText(_ticketList.get(position).getSelectNum().intValue() + "张");
		// New listeners are attached on every bind so that a recycled row acts on its current
		// position, not on the one it was first built for.
		holder.reduce.setOnClickListener(new ReduceOnClickListener(position));
		holder.plus.setOnClickListener(new PlusOnClickListener(position));
		
		return convertView;
	}
	
	class ViewHolder{
		public TextView ticketTypeName;
		public TextView price;
		public TextView number;
		public ImageView reduce;
		public ImageView plus;
	}
	
	class ReduceOnClickListener implements View.OnClickListener{
        //位置索引属性
        private int _pos=0;
        public ReduceOnClickListener(int pos){
            this._pos=pos;
        }
        
        public void onClick(View v) {
            //减少该类型选中的影票数量（不小于0），并更新总金额
        	int num = _ticketList.get(_pos).getSelectNum().intValue();
        	// The count is kept at zero or above, so pressing minus at 0 leaves it at 0.
        	if(num <= 0){
        		num = 0;
        	}else{
        		num --;
        	}
            _ticketList.get(_pos).setSelectNum(num);
            TicketTypeListAdapter.this.notifyDataSetChanged();
            TicketPayMethodActivity activity = (TicketPayMethodActivity)_context;
            activity.getHelper().updateTotalMoney();
        }
    }
	
	class PlusOnClickListener implements View.OnClickListener{
        //位置索引属性
        private int _pos=0;
        public PlusOnClickListener(int pos){
            this._pos=pos;
        }
        
        public void onClick(View v) {
        	TicketPayMethodActivity activity = (TicketPayMethodActivity)_context;
        	
            //增加该类型选中的影票数量（不超过可选数量，-1表示不能再增加），并更新总金额
        	int num = _ticketList.get(_pos).getSelectNum().intValue();
        	// The helper returns -1 to mean no more may be added; maxNum then becomes num, so the
        	// check below keeps num unchanged.
        	int maxNum = activity.getHelper().getSelectableNum(_pos);
        	if((-1) == maxNum){
        		maxNum = num;
        	}
        	// For example, num 2 with maxNum 4 becomes 3, and num 4 stays 4. A num already above
        	// maxNum is lowered to maxNum.
        	if(num >= maxNum){
        		num = maxNum;
        	}else{
        		num ++;
        	}
            _ticketList.get(_pos).setSelectNum(num);
            TicketTypeListAdapter.this.notifyDataSetChanged();
            activity.getHelper().updateTotalMoney();
        }
    }
}
