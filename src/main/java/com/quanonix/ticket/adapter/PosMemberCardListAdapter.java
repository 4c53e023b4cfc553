/*
 * Lists member cards so one can be chosen for payment. Each row shows the card face number and
 * cinema name, and its button is enabled only for the row whose position equals the static
 * PosPayMethodActivity.selectMemberCard. Rows are built once per position and kept in rowviews,
 * not taken from the recycled view. setUserCards swaps the list and bumps refreshType, so cached
 * rows rebind their text the next time getView reaches them.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.activity.PosPayMethodActivity;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.wanhua.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosMemberCardListAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater minInflater;
	private List<CardRelation> cardList;
	// 记录行的view
	private Map<Integer, View> rowviews = new HashMap<Integer, View>();
	// 记录刷新的行
	private Map<Integer, Integer> refreshs = new HashMap<Integer, Integer>();
	// 每次刷新都+1
	private int refreshType = 0;

	public PosMemberCardListAdapter(Activity context, List<CardRelation> list) {
		this.context = context;
		this.cardList = list;
		minInflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return cardList != null ? cardList.size() : 0;
	}

	public Object getItem(int position) {
		return cardList != null ? cardList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final int position = arg0;
		ViewHolderL holder = null;
		// The recycled view passed in is ignored; each position keeps its own view, so a row stays
		// tied to the position it was built for.
		View convertView = rowviews.get(position);
		if (rowviews.get(position) == null) {
			holder = new ViewHolderL();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView = minInflater.inflate(R.layout.pos_method_buy_item,
					null);
			convertView.setLayoutParams(lp);
			holder.cardNum = (TextView) convertView
					.findViewById(R.id.bmifm_member_card_num);
			holder.cinema = (TextView) convertView
					.findViewById(R.id.bmifm_cinema);
			holder.button = (Button) convertView.findViewById(R.id.bmifm_button);
			holder.pos_method_lay = (RelativeLayout) convertView
					.findViewById(R.id.pos_method_lay);
			holder.cardNum.setText(cardList.get(position).getCardFacadeCd());
			holder.cinema.setText(cardList.get(position).getCinemaName());

			convertView.setTag(holder);
			rowviews.put(position, convertView);
			refreshs.put(position, refreshType);
		} else {
			holder = (ViewHolderL) convertView.getTag();
		}
		// A row whose stored value lags refreshType rebinds its text. For example, after one
		// setUserCards call refreshType is 1, so a row cached at 0 rebinds and stores 1.
		if (refreshs.get(position) != refreshType) {
			holder.cardNum.setText(cardList.get(position).getCardFacadeCd());
			holder.cinema.setText(cardList.get(position).getCinemaName());
			refreshs.put(position, refreshType);
		}
		// Checked on every call, so changing the static selection takes effect on the next redraw
		// of each row.
		if (PosPayMethodActivity.selectMemberCard == position) {
			holder.button.setEnabled(true);
		} else {
			holder.button.setEnabled(false);
		}
		return convertView;
	}

	class ViewHolderL {
		public TextView cardNum;
		public TextView cinema;
		public Button button;
		public RelativeLayout pos_method_lay;
	}

	/**
	 * Does not notify the list itself; visible rows change only after the caller triggers a
	 * redraw.
	 */
	public void setUserCards(List<CardRelation> myBemberCards) {
		this.cardList = myBemberCards;
		refreshType++;
	}
}
