/*
 * Feeds an expandable list of saved tickets: each TicketObject is one group row showing film,
 * time, cinema, seats, price and confirmation id, and each group has a single child that draws
 * that ticket's confirmation id as a 2D code or a barcode. Group clicks do not expand rows
 * directly. Instead they flip the arrow and ask the CommonRefreshInterface to expand or collapse
 * the group. A long click offers to delete the ticket's confirmation id through the
 * DatabaseService singleton and then asks the same interface to refresh. setRefresh must therefore
 * be called before the user taps or deletes a row.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.common.CommonRefreshInterface;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.TicketObject;
import com.quanonix.ticket.persistence.DatabaseService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.BarcodeCreater;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.List;

public class OfflineOrdersAdapter extends BaseExpandableListAdapter {
	
	/** 数据 */
	private List<TicketObject> listTicket = new ArrayList<TicketObject>();
	
	/** 上下文 */
	private Activity activity;
	
	/**
	 * DatabaseService singleton fetched in the constructor; used only to delete a confirmation id
	 * after a confirmed long click.
	 */
	private DatabaseService instance;
	
	/**
	 * Callback for expanding, collapsing and reloading; it stays null until setRefresh is called,
	 * and the group click and delete handlers dereference it.
	 */
	private CommonRefreshInterface refresh;
	
	/**
	 * Holder stored as the group row's tag, so a recycled convertView is rebound without repeating
	 * findViewById.
	 */
	class GroupView {
		TextView filmName;
		TextView film_time;
		TextView cinema;
		TextView seat;
		TextView total_money;
		ImageView arrow;
		TextView confirmId;
	}
	
	/**
	 * Holder for the child row: decode and barcode act as a two-way toggle, and codeImage shows
	 * the generated bitmap.
	 */
	class ChildView {
		ImageView decode;
		ImageView barcode;
		ImageView codeImage;
	}
	
	//构造函数
	public OfflineOrdersAdapter(Activity argactivity,List<TicketObject> arglistTicket) {
		activity = argactivity;
		listTicket = arglistTicket;
		instance = DatabaseService.getInstance(activity);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has one child, so the child object is the group's own ticket and
		// childPosition is not consulted.
		return listTicket != null ? listTicket.get(groupPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,boolean isLastChild, View convertView,ViewGroup parent) {
		ChildView cView = null;
		final ChildView view ;
		if(convertView == null) {
			cView = new ChildView();
			// The child row is fixed at 270dp tall, converted to pixels for the current screen
			// density.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AndroidUtil.dpToPx(270, activity));
			convertView = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.offline_item, null);
			convertView.setLayoutParams(lp);
			cView.decode = (ImageView)convertView.findViewById(R.id.decode);
			cView.barcode = (ImageView)convertView.findViewById(R.id.barcode);
			cView.codeImage = (ImageView)convertView.findViewById(R.id.codeImage);
			convertView.setTag(cView);
		}else {
			cView = (ChildView)convertView.getTag();
		}
		// Every bind resets the toggle to the 2D code, so a recycled row that last showed a
		// barcode returns to the 2D code.
		cView.decode.setSelected(true);
		cView.barcode.setSelected(false);
		initDecode(groupPosition,listTicket.get(groupPosition),cView.codeImage);
		// The listeners need a final reference to the holder; cView is assigned in two branches,
		// so it cannot be captured directly.
		view = cView;
		// Listeners are replaced on every bind, so they use the groupPosition of the current
		// binding rather than the one the recycled view was built for.
		cView.decode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				view.decode.setSelected(true);
				view.barcode.setSelected(false);
				initDecode(groupPosition,listTicket.get(groupPosition),view.codeImage);
			}
		});
		cView.barcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				view.decode.setSelected(false);
				view.barcode.setSelected(true);
				initBarcode(groupPosition,listTicket.get(groupPosition),view.codeImage);
			}
		});
		return convertView;
	}
	
	private void initDecode(int position, TicketObject ticket, ImageView codeImage) {
		// A new bitmap is generated from the confirmation id on each call; nothing caches it.
		Bitmap decodeBitmap = BarcodeCreater.Create2DCode(ticket.getConfirmationId());
		codeImage.setImageBitmap(decodeBitmap);
	}
	
	private void initBarcode(int position, TicketObject ticket, ImageView codeImage) {
		Bitmap barcodeBitmap = BarcodeCreater.creatBarcode(ticket.getConfirmationId());
		codeImage.setImageBitmap(barcodeBitmap);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listTicket != null ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listTicket != null ? listTicket.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return listTicket != null ? listTicket.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,ViewGroup parent) {
		GroupView gView = null;
		final GroupView view ;
		if(convertView == null) {
			gView = new GroupView();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AndroidUtil.dpToPx(120, activity));
			convertView = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.offline_group, null);
			convertView.setLayoutParams(lp);
			gView.filmName = (TextView)convertView.findViewById(R.id.filmName);
			gView.film_time = (TextView)convertView.findViewById(R.id.film_time);
			gView.cinema = (TextView)convertView.findViewById(R.id.cinema);
			gView.seat = (TextView)convertView.findViewById(R.id.seat);
			gView.total_money = (TextView)convertView.findViewById(R.id.total_money);
			gView.arrow = (ImageView)convertView.findViewById(R.id.arrow);
			gView.confirmId = (TextView)convertView.findViewById(R.id.confirmId);
			convertView.setTag(gView);
		}else {
			gView = (GroupView)convertView.getTag();
		}
		gView.filmName.setText(listTicket.get(groupPosition).getFilmName());
		gView.film_time.setText(listTicket.get(groupPosition).getShowTime());
		gView.cinema.setText(listTicket.get(groupPosition).getCinemaName());
		gView.seat.setText(listTicket.get(groupPosition).getBuySeats());
		gView.total_money.setText("￥"+listTicket.get(groupPosition).getTotalMoney());
		gView.confirmId.setText(listTicket.get(groupPosition).getConfirmationId());
		// The arrow mirrors the state the list passes in: down when expanded, right when
		// collapsed.
		if(isExpanded) {
			gView.arrow.setImageResource(R.drawable.icon_turn_down);
		}else {
			gView.arrow.setImageResource(R.drawable.icon_turn_right);
		}
		view = gView;
		// isExpanded is the value captured at bind time; the click flips the arrow at once and
		// asks refresh to apply the opposite state.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isExpanded) {
					view.arrow.setImageResource(R.drawable.icon_turn_right);
					refresh.expand_collect_group(false, groupPosition);
				}else {
					view.arrow.setImageResource(R.drawable.icon_turn_down);
					refresh.expand_collect_group(true, groupPosition);
				}
				
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				AndroidUtil.showNormalDialog(activity,"确定要删除该取票号？","是","否" ,new NormalDialogCallback() {
					
					@Override
					public void Positive() {
						// The ticket is looked up again by groupPosition when the user confirms.
						deleteSingleAction(listTicket.get(groupPosition).getConfirmationId());
					}
					
					@Override
					public void Negative() {
						
					}
				});
				// Returning true consumes the long press, so the row's click listener does not
				// also toggle the group.
				return true;
			}
		});
		return convertView;
	}
	
	private void deleteSingleAction(String confirmationId) {
		// An empty confirmation id is skipped, so nothing is deleted, no toast appears and the
		// list is not refreshed.
		if (!confirmationId.equals("")) {
			instance.deleteConfirmationIdById(confirmationId);
			AndroidUtil.showToast(activity, "删除成功!");
			refresh.refresh();
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids are group positions, which shift when a ticket is deleted and the list reloads, so
		// they are not declared stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}
	
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}
	
	/**
	 * Call this before any group is clicked or deleted, because those handlers call refresh
	 * without a null check.
	 */
	public void setRefresh(CommonRefreshInterface argRefresh) {
		this.refresh = argRefresh;
	}
	
}
