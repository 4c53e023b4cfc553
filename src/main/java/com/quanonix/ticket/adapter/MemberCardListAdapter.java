/*
 * Lists member cards as rows showing the card face number, the cinema name and a radio icon.
 * Single-choice selection is kept as a row position in selected, where -1 means none. setOnClick
 * changes the selection and getSelected reads it. Rows reuse a ViewHolder stored in the view's
 * tag.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class MemberCardListAdapter extends BaseAdapter{
	
	private Activity _context; // 上下文
	private List<CardRelation> _cardList; // 会员卡列表
	private LayoutInflater _inflater;
	/**
	 * This is a list position, not a card, so after setDatas it points to whichever card now sits
	 * at that position.
	 */
	private int selected = -1;



	public MemberCardListAdapter(final Activity context, final List<CardRelation> cardList) {
		this._context = context;
		this._cardList = cardList;
		this._inflater = LayoutInflater.from(_context);
	}


	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return _cardList == null ? 0 : _cardList.size();
	}

	@Override
	public Object getItem(final int position) {
		return _cardList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		ViewHolder holder;

		// Both branches bind the same data. Only a fresh row is inflated and gets its holder
		// attached as a tag for later reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			View view = _inflater.inflate(R.layout.buy_method_item_for_mbc, null);
			holder.cardNum = (TextView) view.findViewById(R.id.bmifm_member_card_num);
			holder.cinema = (TextView) view.findViewById(R.id.bmifm_cinema);
			holder.imageview=(ImageView) view.findViewById(R.id.bmifm_imageview);
			view.setTag(holder);
			holder.cardNum.setText(_cardList.get(position).getCardFacadeCd());
			holder.cinema.setText(_cardList.get(position).getCinemaName());
			// Only the row whose position equals selected gets the selected icon; all other rows
			// are reset to unselected, which also clears icons left on recycled views.
			if (selected==position) {
				holder.imageview.setImageResource(R.drawable.selected_radio);
			}else{
				holder.imageview.setImageResource(R.drawable.unselected_radio);
			}
			return view;
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.cardNum.setText(_cardList.get(position).getCardFacadeCd());
			holder.cinema.setText(_cardList.get(position).getCinemaName());
			if (selected==position) {
				holder.imageview.setImageResource(R.drawable.selected_radio);
			}else{
				holder.imageview.setImageResource(R.drawable.unselected_radio);
			}
			return convertView;
		}

		
	}
	
	
	class ViewHolder {
		public TextView cardNum;
		public TextView cinema;
		public ImageView imageview;
	}
	
	public int getSelected(){
		return selected;
	}
	
	
	public void setOnClick(final int selected) {
		// Clearing an already empty selection does nothing. Any other call, including selecting
		// the same row again, stores the value and redraws.
		if (this.selected == -1 && selected == -1) {
			return;
		}else{
			this.selected = selected;
		    this.notifyDataSetChanged();
		}
	}
	/**
	 * The selection is not reset here.
	 */
	public void setDatas(List<CardRelation> datas) {
		this._cardList = datas;
		notifyDataSetChanged();
	}
}
