/*
 * Lists member cards using one CardFiller, which is set up once with a display mode and an
 * OnShowHideListener callback. For each row, getView inflates listitem_member_card when no view is
 * recycled. It then binds the filler to the view, gives it the position and card, and returns the
 * view that createView produces.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.callback.OnShowHideListener;
import com.quanonix.ticket.app.ui.viewfiller.CardFiller;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class MemberCardAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private List<MemberCardVo> cards;
	
	private boolean selectable=false;

	private boolean scrolling=false;
	
	CardFiller cardFiller = new CardFiller();

	public MemberCardAdapter(Context context,List<MemberCardVo> cards,OnShowHideListener listener,int mode){
		cardFiller.setMode(mode);
		cardFiller.setCallback(listener);
		this.cards=cards;
		this.inflater=LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the list and the filler's mode together. The listener given at construction stays
	 * in place.
	 */
	public void setCards(List<MemberCardVo> cards,int mode){
		this.cards=cards;
		cardFiller.setMode(mode);
	}
	
	public void setSelectable(boolean selectable){
		this.selectable=selectable;
	}

	/**
	 * Set while the list scrolls. The rows are drawn from local resources only, so nothing is held
	 * back meanwhile and getView doesn't read it.
	 */
	public void setScrolling(boolean scrolling){
		this.scrolling=scrolling;
	}

	@Override
	public int getCount() {
		// A list that AppUtil.isEmpty2 judges empty or missing counts as zero rows, and getItem
		// returns null in the same case.
		return !AppUtil.getInstance().isEmpty2(cards)?cards.size():0;
	}

	@Override
	public Object getItem(int position) {
		return !AppUtil.getInstance().isEmpty2(cards)?cards.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listitem_member_card, null);
		}
		
		// The shared filler is rebound for every row, so its view, position and card are all set
		// before createView reads them.
		cardFiller.bindView(convertView);
		cardFiller.setPosition(position);
		cardFiller.setCard(cards.get(position));
		return cardFiller.createView((LayoutInflater) null);
	}

}
