/*
 * Shows one concession order passed in the intent under "posOrder": its time, cinema, pickup pass,
 * goods list and a status label. The pass is drawn as a scannable image, a 2D code at first and a
 * barcode once the barcode button is tapped. The two buttons' selected states mark which image is
 * showing. The goods list is sized to the total height of its rows, so every row is laid out
 * without the list scrolling.
 */
package com.quanonix.ticket.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.PosOrderAdapter;
import com.quanonix.ticket.model.Goodsholder;
import com.quanonix.ticket.util.BarcodeCreater;
import com.quanonix.ticket.wanhua.R;

/**
 * 卖品订单
 * 
 */
public class PosOrderActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView title; 
	private TextView pos_pay_time; // 交易时间
	private TextView pos_cinema; // 影院
	private TextView pos_state; // 订单状态
	private TextView pos_order_pass;//卖品密码
	private ImageView posOrder_decode; //二维码按钮
	private ImageView posOrder_barcode; //条形码按钮
	private ImageView posOrder_codeImage;//二维码或条形码图片
	
	private Button back;  //返回
	private ListView pos_list; 

	private Goodsholder goodHolder; // 卖品订单
	private PosOrderAdapter adapter;
	/**
	 * Order status codes: N shows as not picked up, Y as picked up and C as refunded. Any other
	 * value leaves the status text as the layout sets it.
	 */
	private static final String CINEMA_GOODS_ORDER_STATUS_NOT_TAKEN = "N";
	private static final String CINEMA_GOODS_ORDER_STATUS_TAKEN = "Y";
	private static final String CINEMA_GOODS_ORDER_STATUS_CANCEL = "C";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_posorder);

		initView();

		initDatas();

	}

	// 初始化控件
	private void initView() {
		
		title = (TextView) findViewById(R.id.headerName);
		pos_pay_time = (TextView) findViewById(R.id.pos_pay_time);
		pos_cinema = (TextView) findViewById(R.id.pos_cinema);
		pos_state = (TextView) findViewById(R.id.pos_state);
		pos_order_pass = (TextView)findViewById(R.id.pos_order_pass);
		
		posOrder_decode = (ImageView)findViewById(R.id.posOrder_decode);
		posOrder_barcode = (ImageView)findViewById(R.id.posOrder_barcode);
		posOrder_codeImage = (ImageView)findViewById(R.id.posOrder_codeImage);
		
		back = (Button) findViewById(R.id.headerBack);
		pos_list = (ListView) findViewById(R.id.pos_list);
		pos_list.setClickable(false);

		back.setOnClickListener(this);
		posOrder_decode.setOnClickListener(this);
		posOrder_barcode.setOnClickListener(this);
		
	}

	// 数据初始化
	private void initDatas() {
		
		// The order extra is required, because every field below is read from it.
		goodHolder = (Goodsholder) getIntent().getSerializableExtra("posOrder");
		
		title.setText("卖品订单");
		pos_pay_time.setText(goodHolder.getDatetime());
		pos_cinema.setText(goodHolder.getCinemaName());
		pos_order_pass.setText("取货号：" + goodHolder.getPass());
		
		adapter = new PosOrderAdapter(goodHolder.getListGood(), this);
		
		pos_list.setAdapter(adapter);
		// Must run after setAdapter, since it measures the rows through the list's adapter.
		setListViewHeight(pos_list);
		
		// The 2D code is the default image, so its button starts selected.
		posOrder_decode.setSelected(true);
		posOrder_barcode.setSelected(false);
		
		initDecode(goodHolder.getPass(), posOrder_codeImage);
		
		if (CINEMA_GOODS_ORDER_STATUS_TAKEN.equals(goodHolder.getStatus())) {
			pos_state.setText("已取");
		} else if (CINEMA_GOODS_ORDER_STATUS_NOT_TAKEN.equals(goodHolder.getStatus())) {
			pos_state.setText("未取");
		} else if (CINEMA_GOODS_ORDER_STATUS_CANCEL.equals(goodHolder.getStatus())) {
			pos_state.setText("已退");
		}
	}

	//设置listviewheight
	private void setListViewHeight(ListView listView) { 
		
        // 获取listview的adapter 
        ListAdapter listAdapter = listView.getAdapter(); 
        
        if (listAdapter == null) { 
            return; 
        } 
        
        int totalHeight = 0; 
        int size = listAdapter.getCount();
        
        // listAdapter.getCount()返回数据项的数目 
        for (int i = 0; i < size; i++) { 
        	
            View listItem = listAdapter.getView(i, null, listView); 
            // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so each row reports
            // its natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
            
        } 

        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        // Adds a divider between each pair of rows plus 10 px. For example, three rows of 100 px
        // with a 2 px divider give 300 + 2 × 2 + 10 = 314. An empty adapter gives 10 minus one
        // divider height.
        params.height = (int) (totalHeight + (listView.getDividerHeight() * (size - 1) + 10)); 

        listView.setLayoutParams(params); 
        
    } 

	@Override
	public void onClick(View v) {
		
		if (back == v) {
			finish();
		} else if(v == posOrder_decode) {
			// 点击二维码
			posOrder_decode.setSelected(true);
			posOrder_barcode.setSelected(false);
			
			// Both encoders take the same pass string and draw into one ImageView, so switching
			// only redraws that image.
			initDecode(goodHolder.getPass(), posOrder_codeImage);
		} else if(v == posOrder_barcode) {
			// 点击条形码
			posOrder_decode.setSelected(false);
			posOrder_barcode.setSelected(true);
			
			initBarcode(goodHolder.getPass(), posOrder_codeImage);
		}
		
	}

	/**
	 * 生成二维码
	 */
	private void initDecode(String confirmationId, ImageView codeImage) {
		Bitmap decodeBitmap = BarcodeCreater.Create2DCode(confirmationId);
		codeImage.setImageBitmap(decodeBitmap);
	}
	
	/**
	 * 生成条形码
	 */
	private void initBarcode(String confirmationId, ImageView codeImage) {
		Bitmap barcodeBitmap = BarcodeCreater.creatBarcode(confirmationId);
		codeImage.setImageBitmap(barcodeBitmap);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.PosOrderActivity");
		MobclickAgent.onResume(this); 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.PosOrderActivity");
		MobclickAgent.onPause(this); 
	}
}
