/*
 * Renders a cinema's special offers as list rows, each with an optional icon-font glyph, optional
 * text and a bottom divider. getView inflates listitem_special_offer into a full-width,
 * wrap-height row and keeps a ButterKnife ViewHolder in its tag. It then sets icon, text and
 * divider from the offer at that position. The count cached when the list is set decides which row
 * drops its divider.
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
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class SpecialOfferAdapter extends BaseAdapter {

	private static final String TAG_PARKING="parking";
	
	private static final String TAG_THREE_D_GLASS="threeDGlass";
	
	private static final String TAG_LOUNGE="lounge";
	
	private static final String TAG_WIFI="wifi";
	
	private LayoutInflater inflater;
	
	private Activity activity;
	
	private List<CinemaSpecialOfferVo> offers;
	
	/**
	 * Size of the offers list when it was last set, used only to find the final row. Passing null
	 * to setOffers leaves the old value in place.
	 */
	private int count;

	public SpecialOfferAdapter(Activity activity,List<CinemaSpecialOfferVo> offers){
		this.inflater=LayoutInflater.from(activity);
		this.activity=activity;
		this.offers=offers;
		if(this.offers!=null){
			count=this.offers.size();
		}
	}
	
	public void setOffers(List<CinemaSpecialOfferVo> offers){
		this.offers=offers;
		if(this.offers!=null){
			count=this.offers.size();
		}
		
	}
	
	@Override
	public int getCount() {
		return this.offers!=null?offers.size():0;
	}

	@Override
	public Object getItem(int position) {
		return this.offers!=null?offers.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView ==null) {
            // Rows are inflated without a parent, so layout params are set here for the list to
            // size them.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView = this.inflater.inflate(R.layout.listitem_special_offer, null);
            holder = new ViewHolder(convertView);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		// Only the parking and 3D glass names map to glyphs. Any other or empty icon name hides
		// the icon with INVISIBLE, which keeps its space so the text lines up with rows that have
		// an icon.
		if(!AppUtil.getInstance().isEmpty2(offers.get(position).getIconName())){
			holder.icSpecial.setVisibility(View.VISIBLE);
			
			if(TAG_PARKING.equals(offers.get(position).getIconName())){
				holder.icSpecial.setText(activity.getString(R.string.iconf_yingyuanxinxitingchechang));
				
			}else if(TAG_THREE_D_GLASS.equals(offers.get(position).getIconName())){
				holder.icSpecial.setText(activity.getString(R.string.iconf_yingyuanxinxi3dyanjing));
				
			}else{
				holder.icSpecial.setVisibility(View.INVISIBLE);
			}
			
			
		}else{
			holder.icSpecial.setVisibility(View.INVISIBLE);
		}
		
		// Empty content removes the text view from layout with GONE; otherwise the text is shown.
		if(!AppUtil.getInstance().isEmpty2(offers.get(position).getContent())){
			holder.tvSpecialContent.setVisibility(View.VISIBLE);
			holder.tvSpecialContent.setText(offers.get(position).getContent());
		}else{
			holder.tvSpecialContent.setVisibility(View.GONE);
		}
		
		// Hides the divider under the last row. With 3 offers, count is 3, so row 2 hides it while
		// rows 0 and 1 show it; recycled views are reset either way.
		if(count>0&&position==count-1){
			holder.lineBottom.setVisibility(View.GONE);
		}else{
			holder.lineBottom.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.ic_special)
		IconfontTextView icSpecial;
		
		@Bind(R.id.tv_special_content)
		TextView tvSpecialContent;
		
		@Bind(R.id.line_bottom)
		View lineBottom;
		
		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}

}
