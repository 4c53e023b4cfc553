/*
 * Builds the goods categories of a GoodsClasses as one collapsible section per category, and fills
 * each section with item rows whose plus and minus buttons set a purchase count. If a category's
 * name is already a key in the supplied map, its goods come from there. Otherwise they are fetched
 * in the background through PosService, and the result is posted to the supplied Handler as a
 * BACK_FOR_GOOD message. Each count change updates the buyListGood list on
 * PosListActivity.activity, which serves as the shared cart. Section views are built once per
 * position and kept, so their loaded rows and open or closed state persist while scrolling.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.activity.PosListActivity;
import com.quanonix.ticket.model.Good;
import com.quanonix.ticket.model.Goods;
import com.quanonix.ticket.model.GoodsClasses;
import com.quanonix.ticket.service.PosService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosListAdapter extends BaseAdapter {

	/**
	 * Section view per position, built once and returned on later getView calls in place of
	 * convertView, so the loaded rows and toggle state are kept.
	 */
	private Map<Integer, View> rowViews = new HashMap<Integer, View>() ;
	/**
	 * Goods already known per category name, supplied by the caller; getView only reads it, and
	 * the adapter never writes to it.
	 */
	private Map<String, List<Good>> goods = new HashMap<String, List<Good>>();
	

	private LayoutInflater mInflater;
	
	private Activity activity; 
	
	/**
	 * Message.what sent when a category's goods have been fetched; arg1 carries the position and
	 * obj carries the Goods.
	 */
	public static final int BACK_FOR_GOOD = 1042;

	private GoodsClasses listGoodsClasses;
	
	private String cinemaId;
	
	private String cinemaLinkId;
	
	/**
	 * Supplied by the caller and used only to post BACK_FOR_GOOD messages.
	 */
	private Handler handler;

    public PosListAdapter(Activity argActivity, GoodsClasses argListGoodsClasses,String arg_cinemaId,String arg_cinemaLinkId, Handler argHandler,Map<String, List<Good>> argGoods) {
    	
        mInflater = LayoutInflater.from(argActivity);
        this.activity = argActivity;
        this.listGoodsClasses = argListGoodsClasses;
        this.cinemaId = arg_cinemaId;
        this.cinemaLinkId = arg_cinemaLinkId;
        this.handler = argHandler;
        this.goods = argGoods;
    }

    @Override
    public int getCount() {
        return listGoodsClasses != null && listGoodsClasses.getGoodsClassList() != null ? listGoodsClasses.getGoodsClassList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listGoodsClasses != null && listGoodsClasses.getGoodsClassList() != null ? listGoodsClasses.getGoodsClassList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	static class ViewHolder{
	    TextView posListName;
	    ImageView posListImage;
	    RelativeLayout posListLay;
	    LinearLayout posListItem_showLay;
	    LinearLayout posList_showLoading;
	    LinearLayout show_refresh;
	}
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	View view;
    	final ViewHolder holder ;
    	// convertView is ignored: a position seen before returns its cached view, and a new
    	// position builds one.
    	if (!rowViews.containsKey(position)) { 	
    		holder = new ViewHolder();
    		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
    		view = mInflater.inflate(R.layout.poslist_item_group, null);
    		view.setLayoutParams(lp);
    		holder.posListName = (TextView)view.findViewById(R.id.posListName);
    		holder.posListImage = (ImageView)view.findViewById(R.id.posListImage);
    		holder.posListLay = (RelativeLayout)view.findViewById(R.id.posListLay);
    		holder.posListItem_showLay = (LinearLayout)view.findViewById(R.id.posListItem_showLay);
    		holder.posList_showLoading = (LinearLayout)view.findViewById(R.id.posList_showLoading);
    		holder.show_refresh = (LinearLayout)view.findViewById(R.id.show_refresh);
    		String goodsClassName = listGoodsClasses.getGoodsClassList().get(position).getGoodsClass();
    		// A fetch starts only when the category name is absent from the map; a known category
    		// is rendered at once from its list.
    		if(!goods.containsKey(goodsClassName)) {
    			getGoodsAction(holder.posList_showLoading,holder.posListItem_showLay,holder.show_refresh,position);
    		}else {
    			initItemView(holder.posList_showLoading,holder.posListItem_showLay,goods.get(goodsClassName));
    		}
    		// The tag records section state: "open" means the item rows are visible and "close"
    		// means they are gone; each section starts open.
    		holder.posListLay.setTag("open");
    		holder.posListName.setText(listGoodsClasses.getGoodsClassList().get(position).getGoodsClass());
    		holder.posListLay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(holder.posListLay.getTag().equals("open")) {
						holder.posListItem_showLay.setVisibility(View.GONE);
						holder.posListLay.setTag("close");
						holder.posListImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_turn_right));
					}else {
						holder.posListItem_showLay.setVisibility(View.VISIBLE);
						holder.posListLay.setTag("open");
						holder.posListImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_turn_down));
					}
				}
			});
    		// The retry area reruns the same fetch for this position, and onPreExecute hides it
    		// again while loading.
    		holder.show_refresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getGoodsAction(holder.posList_showLoading,holder.posListItem_showLay,holder.show_refresh,position);
				}
			});
    		rowViews.put(position, view);
        } else {
        	view = rowViews.get(position);
        }
        return view;
    }

    /**
	* 获取商品信息
	 *  */ 
	private void getGoodsAction(final LinearLayout loadingLay,final LinearLayout showLay, final LinearLayout refresh, final int position) {
			// The category name is resolved before the task starts; doInBackground then queries
			// with the two cinema ids and this name.
			final String goodsClassName = listGoodsClasses.getGoodsClassList().get(position).getGoodsClass();
			AsyncTaskEx<Void, Void, Goods> task = new AsyncTaskEx<Void, Void, Goods>(activity, false)
			{

				@Override
				protected Goods doInBackground(Void... params) throws Exception {
					return PosService.qryPosGoods(cinemaId, cinemaLinkId, null,goodsClassName);
				}
				
				@Override
				protected void onPreExecute() {
					loadingLay.setVisibility(View.VISIBLE);
					refresh.setVisibility(View.GONE);
				}
				
				// When the task ends through onCancelled with an exception, the spinner is hidden
				// and the retry area is shown so the user can try again.
				@Override
				protected void onCancelled(Exception ex) {
					loadingLay.setVisibility(View.GONE);
					refresh.setVisibility(View.VISIBLE);
					super.onCancelled(ex);
				}
				
				@Override
				protected void onPostExecute(Goods goods) {
					// A null Goods or one without a list counts as failure: the retry area and a
					// toast appear, and no message is sent.
					if (null != goods && goods.getListGoods() != null ) {
						refresh.setVisibility(View.GONE);
						initItemView(loadingLay,showLay,goods.getListGoods());
						// Rows are built before the handler is told, so the section already shows
						// the goods when BACK_FOR_GOOD arrives.
						Message msg = new Message(); 
						msg.what = BACK_FOR_GOOD;
						msg.arg1 = position;
						msg.obj = goods;
						handler.sendMessage(msg);
					}else {
						loadingLay.setVisibility(View.GONE);
						refresh.setVisibility(View.VISIBLE);
						AndroidUtil.showToast(activity, "获取相应卖品失败");
					}
				}};
			task.execute();
	}

	/**
	 * Hides the loading area, then appends one row per Good to showLay. Each row starts at count 0
	 * and holds its count only in its own TextView, which every click parses back.
	 */
	private void initItemView(LinearLayout loadingLay,LinearLayout showLay,final List<Good> listgoods) {
		loadingLay.setVisibility(View.GONE);
		for(int i = 0 ; i < listgoods.size() ; i++) {
			final int position = i;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AndroidUtil.dpToPx(90, activity));
			View rowView = mInflater.inflate(R.layout.poslist_item_child, null);
			rowView.setLayoutParams(lp);
			rowView.setOnClickListener(null);
			final TextView posListName = (TextView)rowView.findViewById(R.id.posListName);
			final TextView posMoney = (TextView)rowView.findViewById(R.id.posMoney);
			final ImageView posListPlus = (ImageView)rowView.findViewById(R.id.posListPlus);
			final ImageView posListReduce = (ImageView)rowView.findViewById(R.id.posListReduce);
			final TextView posNumber = (TextView)rowView.findViewById(R.id.posNumber);
			posListName.requestFocus();
			posListName.setText(listgoods.get(position).getName());
			posMoney.setText("￥" + listgoods.get(position).getSellPrice());
			posNumber.setText("0");
			posListPlus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int Number = Integer.parseInt((String) posNumber.getText());
					// The count may rise only while it is below both 20 and the good's stock
					// string parsed as an int. For example, stock "3" allows counts 0 to 3 and
					// stock "50" stops at 20; hitting either limit shows the out-of-stock toast.
					if (Number < 20 && Number < Integer.parseInt(listgoods.get(position).getStock())) {
						Number++;
						posNumber.setText(Number + "");
						listgoods.get(position).setSelectNum(Number);
						actionForSelect(listgoods.get(position));
					} else {
						AndroidUtil.showToast(activity, "该卖品库存不足");
					}
				}
			});
			posListReduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int Number = Integer.parseInt((String) posNumber.getText());
					// The count never drops below zero; a minus click at 0 does nothing and leaves
					// the cart untouched.
					if (Number - 1 >= 0) {
						Number--;
						posNumber.setText(Number + "");
						listgoods.get(position).setSelectNum(Number);
						actionForSelect(listgoods.get(position));
					}
				}
			});
			showLay.addView(rowView);
		}
	}

	/**
	 * Keeps the cart in step with one good, matched by id: a count of 0 removes the entry and any
	 * other count replaces it with argGood. When no entry has that id, both branches append
	 * argGood, so the first pick of a good adds it.
	 */
	private void actionForSelect(Good argGood) {
		List<Good> listGood = PosListActivity.activity.buyListGood;
		if(!listGood.isEmpty() || argGood.getSelectNum() == 0) {
			for(int i = 0 ;i < listGood.size();i++) {
				if(listGood.get(i).getId().equals(argGood.getId())) {
					if(argGood.getSelectNum() == 0) {
						listGood.remove(i);
					}else {
						listGood.set(i, argGood);
					}
					return;
				}
			}
			listGood.add(argGood);
		}else {
			listGood.add(argGood);
		}
		// Assigns back the same list object that was edited in place.
		PosListActivity.activity.buyListGood = listGood;
	}
}
