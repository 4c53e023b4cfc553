/*
 * Shows goods for ordering in an expandable list, grouped by goods class. The groups come from the
 * GoodsClasses given to the constructor. A class's goods are loaded through PosService the first
 * time its group row is bound, stored in LineGood, and the list is then refreshed. Each child
 * row's plus and minus buttons change the count shown in the row, copy it onto the Good, and
 * actionForSelect keeps the shared buyListGood on PosListExActivity.activity in step. That same
 * buy list supplies the counts shown when a row is bound. The adapter also feeds the MoveListView
 * pinned header through getMoveHeaderState and configureMoveHeader.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.activity.PosListExActivity;
import com.quanonix.ticket.model.Good;
import com.quanonix.ticket.model.Goods;
import com.quanonix.ticket.model.GoodsClass;
import com.quanonix.ticket.model.GoodsClasses;
import com.quanonix.ticket.service.PosService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.MoveListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pos点餐列表适配器
 */
public class PosListExAdapter extends BaseExpandableListAdapter implements
		MoveListView.MoveHeaderAdapter {
	private Activity activity;
	private LayoutInflater mInflater;
	/**
	 * Goods per class, keyed by the class name string. getGoodsAction holds a null entry while a
	 * class's query runs, so a group has no children until its query returns.
	 */
	public Map<String, Goods> LineGood = new HashMap<String, Goods>();
	/**
	 * Passed unchanged, together with cinemaLinkId, to PosService.qryPosGoods for every class
	 * query.
	 */
	private String cinemaId;
	private String cinemaLinkId;
	/**
	 * Its list order fixes the group positions, and each entry's class name is the key into
	 * LineGood.
	 */
	private GoodsClasses listGoodsClasses;
	/**
	 * The list this adapter serves; it is used to expand or collapse a group from the row click
	 * and to read expansion state for the header.
	 */
	private MoveListView posList;
	/**
	 * Holds the status per group position from setGroupClickStatus; a position that was never set
	 * reads as 0.
	 */
	private HashMap<Integer, Integer> groupStatusMap = new HashMap<Integer, Integer>();

	public PosListExAdapter(Activity activ, String cinemaId,
			String cinemaLinkId, GoodsClasses listGoodsClasses,
			MoveListView listview) {
		this.activity = activ;
		this.cinemaId = cinemaId;
		this.cinemaLinkId = cinemaLinkId;
		this.listGoodsClasses = listGoodsClasses;
		this.mInflater = LayoutInflater.from(this.activity);
		this.posList = listview;
	}

	/**
	 * Returns null instead of throwing while nothing has loaded or while this group's entry is
	 * still the null placeholder of a running query.
	 */
	public Object getChild(int group, int child) {
		if (!LineGood.isEmpty()
				&& listGoodsClasses.getGoodsClassList() != null) {
			String string = listGoodsClasses.getGoodsClassList().get(group)
					.getGoodsClass();
			if (LineGood.get(string) != null
					&& LineGood.get(string).getListGoods() != null) {
				return LineGood.get(string).getListGoods().get(child);
			}
		}
		return null;
	}

	/**
	 * Ids are just positions, which matches hasStableIds returning false.
	 */
	public long getChildId(int arg0, int arg1) {
		return arg1;
	}

	static class ChildViewHolder {
		TextView posListName;
		TextView posMoney;
		ImageView posListPlus;
		ImageView posListReduce;
		TextView posNumber;
	}

	/**
	 * The list asks only for child positions below getChildrenCount, which stays 0 until the
	 * class's goods are stored, so the map entry is read here without a null check.
	 */
	public View getChildView(int group, int child, boolean arg2,
			View convertView, ViewGroup parent) {

		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			// Row height is fixed at 90dp converted to pixels; inflating with a null parent drops
			// the XML layout params, so they are set here instead.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AndroidUtil.dpToPx(90, activity));
			convertView = mInflater.inflate(R.layout.poslist_item_child, null);
			convertView.setLayoutParams(lp);
			holder.posListName = (TextView) convertView
					.findViewById(R.id.posListName);
			holder.posMoney = (TextView) convertView
					.findViewById(R.id.posMoney);
			holder.posListPlus = (ImageView) convertView
					.findViewById(R.id.posListPlus);
			holder.posListReduce = (ImageView) convertView
					.findViewById(R.id.posListReduce);
			holder.posNumber = (TextView) convertView
					.findViewById(R.id.posNumber);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		String string = listGoodsClasses.getGoodsClassList().get(group)
				.getGoodsClass();
		final Good good = LineGood.get(string).getListGoods().get(child);
		holder.posListName.setText(good.getName());
		holder.posMoney.setText("￥" + good.getSellPrice());
		final ChildViewHolder holderRef = holder;
		Boolean set = false;
		// The count shown comes from the shared buy list matched by id, not from this Good; if the
		// id appears twice the last match wins, and an id that is absent shows 0.
		List<Good> listGood = PosListExActivity.activity.buyListGood;
		for (int i = 0; i < listGood.size(); i++) {
			if (listGood.get(i).getId().equals(good.getId())) {
				holder.posNumber.setText("" + listGood.get(i).getSelectNum());
				set = true;
			}
		}
		if (!set) {
			holder.posNumber.setText("0");
		}
		// Listeners are set again on every bind because a recycled row must act on the Good it now
		// shows; both handlers read the current count back from the TextView.
		holder.posListPlus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				int ii = Integer.parseInt(holderRef.posNumber.getText()
						.toString());
				// Caps the count at 20 and at the stock; for example, with stock "5" and 5 shown,
				// a tap gives the toast instead of 6. The stock string must parse as an int, or
				// parseInt throws.
				if (ii < 20 && ii < Integer.parseInt(good.getStock())) {
					ii++;
					holderRef.posNumber.setText(ii + "");
					good.setSelectNum(ii);
					actionForSelect(good);
				} else {
					AndroidUtil.showToast(activity, "该卖品库存不足");
				}
			}
		});
		holder.posListReduce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				int ii = Integer.parseInt(holderRef.posNumber.getText()
						.toString());
				// The count stops at 0; stepping from 1 to 0 makes actionForSelect remove the good
				// from the buy list.
				if (ii - 1 >= 0) {
					ii--;
					holderRef.posNumber.setText(ii + "");
					good.setSelectNum(ii);
					actionForSelect(good);
				}
			}
		});
		return convertView;
	}

	/**
	 * Keeps at most one buy-list entry per good id: a match is replaced by argGood, or removed
	 * when its count is 0, and a good with no match is appended. Example: [A(2)], then plus on B
	 * gives [A(2), B(1)]; two minus taps on A then remove A.
	 */
	private void actionForSelect(Good argGood) {
		List<Good> listGood = PosListExActivity.activity.buyListGood;
		if (!listGood.isEmpty() || argGood.getSelectNum() == 0) {
			boolean falg = true;
			for (int i = 0; i < listGood.size(); i++) {
				if (listGood.get(i).getId().equals(argGood.getId())) {
					falg = false;
					if (argGood.getSelectNum() == 0) {
						listGood.remove(i);
					} else {
						listGood.set(i, argGood);
					}
					break;
				}
			}
			if (falg)
				listGood.add(argGood);
		} else {
			listGood.add(argGood);
		}
		PosListExActivity.activity.buyListGood = listGood;
	}

	/**
	 * Returns 0 before any class loads and while this class's query runs, so an expanded group
	 * shows no rows until notifyDataSetChanged follows the stored result.
	 */
	public int getChildrenCount(int group) {
		if (!LineGood.isEmpty()
				&& listGoodsClasses.getGoodsClassList() != null) {
			String string = listGoodsClasses.getGoodsClassList().get(group)
					.getGoodsClass();
			if (LineGood.get(string) != null
					&& LineGood.get(string).getListGoods() != null) {
				return LineGood.get(string).getListGoods().size();
			}
		}
		return 0;
	}

	public Object getGroup(int group) {
		if (listGoodsClasses != null
				&& listGoodsClasses.getGoodsClassList() != null) {
			return listGoodsClasses.getGoodsClassList().get(group);
		} else {
			return null;
		}
	}

	/**
	 * With no class list the count is 0, so the list requests no group or child positions.
	 */
	public int getGroupCount() {
		if (listGoodsClasses != null
				&& listGoodsClasses.getGoodsClassList() != null) {
			return listGoodsClasses.getGoodsClassList().size();
		} else {
			return 0;
		}
	}

	public long getGroupId(int arg0) {
		return arg0;
	}

	static class GroupViewHolder {
		TextView posListName;
		ImageView posListImage;
		RelativeLayout posListLay;
		LinearLayout posListItem_showLay;
		LinearLayout posList_showLoading;
	}

	@SuppressWarnings("deprecation")
	public View getGroupView(int group, final boolean isExpanded,
			View convertView, ViewGroup parent) {

		final GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = mInflater
					.inflate(R.layout.poslist_item_group, null);
			holder.posListName = (TextView) convertView
					.findViewById(R.id.posListName);
			holder.posListImage = (ImageView) convertView
					.findViewById(R.id.posListImage);
			holder.posListLay = (RelativeLayout) convertView
					.findViewById(R.id.posListLay);
			holder.posListItem_showLay = (LinearLayout) convertView
					.findViewById(R.id.posListItem_showLay);
			holder.posList_showLoading = (LinearLayout) convertView
					.findViewById(R.id.posList_showLoading);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Each bind of a group queries its class name unless its query runs or its result is stored.
		getGoodsAction(group);
		holder.posListName.setText(listGoodsClasses.getGoodsClassList()
				.get(group).getGoodsClass());
		// Both extra layouts are hidden on every bind, so a recycled row never carries them over.
		holder.posListItem_showLay.setVisibility(View.GONE);
		holder.posList_showLoading.setVisibility(View.GONE);
		if (isExpanded) {
			holder.posListImage.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.icon_turn_down));
		} else {
			holder.posListImage.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.icon_turn_right));
		}
		final int group2 = group;
		final GroupViewHolder holderRef = holder;
		// The click toggles from the isExpanded value captured at bind, and swaps the arrow right
		// away rather than waiting for the next bind.
		holder.posListLay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				if (isExpanded) {
					posList.collapseGroup(group2);
					holderRef.posListImage.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.icon_turn_right));
				} else {
					posList.expandGroup(group2);
					holderRef.posListImage.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.icon_turn_down));
				}
			}
		});
		return convertView;
	}

	private void getGoodsAction(int position) {
		final String goodsClassName = listGoodsClasses.getGoodsClassList()
				.get(position).getGoodsClass();
		// The test is containsKey rather than get, because a running query's entry is null yet
		// must still block a second query.
		if (!LineGood.containsKey(goodsClassName)) {
			// Runs the query off the UI thread. The result is stored only if it has a goods list;
			// otherwise a failure toast is shown. A failed or thrown query drops the running
			// entry, so a later bind tries again.
			LineGood.put(goodsClassName, null);
			new AsyncTaskEx<Void, Void, Goods>(this.activity, false) {
				protected Goods doInBackground(Void... paramAnonymousVarArgs)
						throws Exception {
					return PosService.qryPosGoods(cinemaId, cinemaLinkId, null,
							goodsClassName);
				}

				protected void onPostExecute(Goods goods) {
					if (goods != null && goods.getListGoods() != null) {
						LineGood.put(goodsClassName, goods);
						// Makes getChildrenCount and getChildView see the newly stored list.
						notifyDataSetChanged();
					} else {
						LineGood.remove(goodsClassName);
						AndroidUtil.showToast(activity, "获取相应卖品失败");
					}
				}

				protected void onCancelled(Exception e) {
					LineGood.remove(goodsClassName);
					super.onCancelled(e);
				}
			}.execute(new Void[0]);
		}
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}

	/**
	 * Returns 2 when the child is the group's last child, 0 for a collapsed group's own row, and 1
	 * otherwise. A group with no children yet has childCount - 1 = -1, so its group row (child -1)
	 * gives 2 even when collapsed.
	 */
	public int getMoveHeaderState(int packedPositionGroup,
			int packedPositionChild) {
		int group = packedPositionGroup;
		int childCount = getChildrenCount(group);
		if (packedPositionChild == childCount - 1) {
			return 2;
		} else if (packedPositionChild == -1
				&& !posList.isGroupExpanded(group)) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Fills the pinned header from the given group: its name, an arrow taken from the list's
	 * actual expansion state, and the same hidden layouts as the group rows.
	 */
	@SuppressWarnings("deprecation")
	public void configureMoveHeader(View header, int firstVisibleGroup,
			int state, int alpha) {
		int group = firstVisibleGroup;
		TextView posListName = (TextView) header
				.findViewById(R.id.posListName);
		ImageView posListImage = (ImageView) header
				.findViewById(R.id.posListImage);
		posListName.setText(listGoodsClasses.getGoodsClassList().get(group)
				.getGoodsClass());
		if (posList.isGroupExpanded(group)) {
			posListImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.icon_turn_down));
		} else {
			posListImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.icon_turn_right));
		}

		final LinearLayout posListItem_showLay = (LinearLayout) header
				.findViewById(R.id.posListItem_showLay);
		final LinearLayout posList_showLoading = (LinearLayout) header
				.findViewById(R.id.posList_showLoading);
		posListItem_showLay.setVisibility(View.GONE);
		posList_showLoading.setVisibility(View.GONE);
	}

	public void setGroupClickStatus(int groupPosition, int status) {
		this.groupStatusMap.put(groupPosition, status);
	}

	public int getGroupClickStatus(int groupPosition) {
		if (this.groupStatusMap.containsKey(groupPosition)) {
			return this.groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}
}
