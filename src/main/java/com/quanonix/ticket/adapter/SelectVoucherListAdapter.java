/*
 * Backs an expandable list where each group is one Ticket of a TicketList and each child is one
 * voucher-number string of that ticket, edited in an EditText. Typed text is written straight back
 * into the ticket's voucher list by an EditTextWatcher tied to that child's group and child
 * positions. While the activity reports the camera as on, the child at the highlight position gets
 * a highlight background and no child field can take focus. setLight or setGrouopAndChild sets
 * that position, and tapping a field closes the camera.
 */
package com.quanonix.ticket.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.activity.SelectVoucherActivity;
import com.quanonix.ticket.model.Ticket;
import com.quanonix.ticket.model.TicketList;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 兑换券列表的适配器
 * 
 */
public class SelectVoucherListAdapter extends BaseExpandableListAdapter {

	public final Logger LOGGER = LoggerFactory.getLogger("SelectVoucherListAdapter");
	private SelectVoucherActivity activity;
	// 票的列表
	private TicketList ticketList;
	//高亮的组索引
	private int lightGroupPos=0;
	//高亮的子项索引
	private int lightChildPos=0;
    
    /**
     * 构造方法，初始化，上下文
     * @param contextT 上下文
     * @param l 票的列表
     */
	public SelectVoucherListAdapter(SelectVoucherActivity contextT, TicketList l) {
		this.activity = contextT;
		this.ticketList = l;
	}


	/**
	   * 设置高亮的索引
	   * @param g
	   * @param c
	   */
	  public void setGrouopAndChild( int g, int  c){
	      // Does the same as setLight.
	      lightChildPos=c;
	      lightGroupPos=g;
	  }
	/** parent group */
	private class ParentViewHolder {
		private TextView ticketType;
		private TextView ticketPrice;
		private TextView ticketNum;
		private ImageView icon;
	}

	private class ChildViewHolder {
		private TextView voucherNumberLabel;
		private EditText voucherNumber;
		/**
		 * The watcher attached to voucherNumber, kept so getChildView can detach it when the view
		 * is rebound to another slot.
		 */
		private EditTextWatcher watcher;
	}

    /**
     * Returns null when the TicketList or its inner list is null; otherwise the voucher string at
     * that slot.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<Ticket> tList = null;
        if (ticketList != null) {
            tList = ticketList.getTicketList();
        } else {
            LOGGER.debug("you will see this if the ticketList is null!");
        }
        List<String> vNList = null;
        if (tList != null) {
            vNList = tList.get(groupPosition).getVoucherNumber();
        } else {
            LOGGER.debug("you will see this if the voucher number list is null!");
        }
        return vNList == null ? null : vNList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();

			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.select_voucher_child_item, null);
			holder.voucherNumber = (EditText) convertView.findViewById(R.id.voucherNumber);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		// The watcher from the previous bind is removed before a new one is added, so a recycled
		// EditText only writes text into the group and child slot it is currently bound to.
		if (holder.watcher != null) {
			holder.voucherNumber.removeTextChangedListener(holder.watcher);
		}
		holder.watcher = new EditTextWatcher(groupPosition,childPosition);
		holder.voucherNumber.addTextChangedListener(holder.watcher);
		// A new listener replaces the old one on every bind; it closes the camera only when the
		// activity reports it open.
		holder.voucherNumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LOGGER.debug("onClick voucherNumber!");
				if( activity.getCameraStatus() ){
	            	activity.closeCamera();
	        	}
			}
		});
		
		// With the camera on, fields are not focusable and only the highlighted child gets the
		// highlight colour, all others transparent.
		if (activity.getCameraStatus()) {
			if (groupPosition == lightGroupPos && childPosition == lightChildPos) {
				convertView.setBackgroundColor(activity.getResources().getColor(R.color.select_voucher_item_bg_color));
			} else {
				convertView.setBackgroundColor(activity.getResources().getColor(
						android.R.color.transparent));
			}
			holder.voucherNumber.setFocusable(false);
			LOGGER.debug("the camera status is {}", false);
		} else {
			holder.voucherNumber.setFocusable(true);
			LOGGER.debug("the camera status is {}", true);
		}
		// The new watcher is already attached here, so this setText makes onTextChanged write the
		// same text back into the same slot.
		if (ticketList != null && ticketList.getTicketList() != null && ticketList.getTicketList().get(groupPosition) != null) {
			holder.voucherNumber.setText(ticketList.getTicketList().get(groupPosition).getVoucherNumber().get(childPosition));
		}
		// The first child of the first group requests focus every time it is bound.
		if (groupPosition == 0 && childPosition == 0) {
			holder.voucherNumber.requestFocus();
		}
		return convertView;
	}

	/**
	 * 设置高亮的索引
	 * @param g
	 * @param c
	 */
	public void setLight(int g, int c) {
	    lightChildPos = c;
	    lightGroupPos = g;
	}

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Ticket> tList = null;
        if (ticketList != null) {
            tList = ticketList.getTicketList();
        } else {
            LOGGER.debug("you will see this if the ticketList is null!");
        }
        List<String> vNList = null;
        if (tList != null) {
            vNList = tList.get(groupPosition).getVoucherNumber();
        } else {
            LOGGER.debug("you will see this if the voucher number list is null!");
        }
        // A missing ticket list gives zero children, matching getGroupCount.
        return vNList == null ? 0 : vNList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        List<Ticket> tList = null;
        if (ticketList != null) {
            tList = ticketList.getTicketList();
        } else {
            LOGGER.debug("you will see this if the ticketList is null!");
        }
        return tList == null ? null : tList.get(groupPosition);
    }

    @Override
	public int getGroupCount() {
	    List<Ticket> tList = null;
	    if(ticketList != null) {
	        tList = ticketList.getTicketList();
	    } else {
	        LOGGER.debug("you will see this if the ticketList is null!");
        }
	    // Zero groups when the ticket list is missing, so no group or child views are requested.
	    return tList == null ? 0 : tList.size();
	}

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentViewHolder holder;
		if (convertView == null) {
			holder = new ParentViewHolder();
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.select_voucher_group_item,
					null);

			holder.ticketType = (TextView) convertView.findViewById(R.id.ticketType);
			holder.ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
			convertView.findViewById(R.id.voucherNumber);
			holder.ticketNum = (TextView) convertView.findViewById(R.id.ticketNum);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ParentViewHolder) convertView.getTag();
		}
		// Group views are only asked for positions below getGroupCount, which is 0 unless the
		// ticket list exists.
		holder.ticketType.setText(ticketList.getTicketList().get(groupPosition).getName());
		holder.ticketPrice.setText("￥"+ticketList.getTicketList().get(groupPosition).getPrice());
		// The selected count gets the 张 suffix, e.g. 2 becomes "2张".
		holder.ticketNum.setText(ticketList.getTicketList().get(groupPosition).getSelectNum().toString() + "张");
		// The arrow icon is set on every bind, since a recycled view may come from a group in the
		// other state.
		if (isExpanded) {
			holder.icon.setImageResource(R.drawable.icon_turn_down);
		} else {
			holder.icon.setImageResource(R.drawable.icon_turn_right);
		}
		return convertView;
	}

	/**
	 * Ids are plain positions, so they are not stable when the data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Fixes the group and child position at bind time.
	 */
	private class EditTextWatcher implements TextWatcher {

		private int groupPos;//该EditText所在组的组索引
		private int childPos;//该EditText所在的子项索引
		
		public EditTextWatcher(int group, int child) {
			this.groupPos = group;
			this.childPos = child;
		}
		
		@Override
		public void afterTextChanged(Editable editable) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null) {
				LOGGER.debug("s:{}", s);
				// Replaces the slot with the whole current text on every change; List.set needs an
				// entry to already exist at childPos.
				ticketList.getTicketList().get(groupPos).getVoucherNumber().set(childPos, s.toString());
				LOGGER.debug("you call the onTextChanged and s isn't null!");
			}
		}
		
	};
}
