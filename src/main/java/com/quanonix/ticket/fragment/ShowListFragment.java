/*
 * Lists the shows of one cinema in a side menu. onCreateView reads the Cinema and the current Show
 * from the fragment arguments, and onActivityCreated fills a count label and a
 * SlidingMenuShowListAdapter from the cinema's show list. Picking a row passes that show to the
 * host SelectSeatActivity through switchContent and moves the row highlight.
 */
package com.quanonix.ticket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.activity.SelectSeatActivity;
import com.quanonix.ticket.adapter.SlidingMenuShowListAdapter;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.wanhua.R;

public class ShowListFragment extends Fragment  {
	
	private  View view;
	private ListView lv;
	private TextView tv;
	
	private Cinema cinemaObject;
	private Show currentShow;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must carry both "cinemaObject" and "currentShow"; if there are no
		// arguments, getArguments returns null and this line throws.
		cinemaObject = (Cinema) getArguments().getSerializable("cinemaObject");
		currentShow = (Show) getArguments().getSerializable("currentShow");
		view = inflater.inflate(R.layout.fragment_sliding_menu, null);
		lv = (ListView)view.findViewById(R.id.sliding_menu_lv); 
		tv = (TextView)view.findViewById(R.id.sliding_menu_tv);  
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tv.setText("共"+ cinemaObject.getListShow().size()+"个场次");
		SlidingMenuShowListAdapter adapter=new SlidingMenuShowListAdapter(getActivity(), cinemaObject.getListShow(),currentShow);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Under any other host the click is ignored, so the highlight moves only when a
				// show is actually switched.
				if (getActivity()!=null&&getActivity() instanceof SelectSeatActivity) {
					SelectSeatActivity selectSeatActivity  =  (SelectSeatActivity) getActivity();
					selectSeatActivity.switchContent(cinemaObject.getListShow().get(position));
					// getChildCount counts only the rows currently on screen, so only those rows
					// are reset before the clicked row gets the pressed background.
					for (int i = 0; i < lv.getChildCount(); i++) {
						lv.getChildAt(i).setBackgroundResource(R.drawable.sliding_menu_list_item_selector);
					}
					view.setBackgroundResource(R.drawable.sliding_item_press);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShowListFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowListFragment");
	}
	

}
