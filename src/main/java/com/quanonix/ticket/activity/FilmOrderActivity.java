/*
 * Shows one ticket order that arrives in the launching Intent. It copies the order's details into
 * text views and draws its confirmation id into a single shared image view, as either a 2D code or
 * a barcode; two selectable thumbnails toggle between them. onCreate looks up the views, then
 * attaches listeners, then binds data. userFilmOrder is kept so that onClick can regenerate either
 * image, and analytics page tracking is opened in onResume and closed in onPause.
 */
package com.quanonix.ticket.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.model.UserOrder;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.BarcodeCreater;
import com.quanonix.ticket.wanhua.R;

/**
 * 影票订单
 */
public class FilmOrderActivity extends BaseActivity implements View.OnClickListener {
	// 取票码
	private TextView film_order_pass;
	// 影片名字
	private TextView film_name;
	// 放映时间
	private TextView show_datetime;
	// 影院名字
	private TextView cinema_name;
	// 影票张数
	private TextView ticket_type;
	// 总票价
	private TextView ticket_price;
	// 服务费
	private TextView fee;
	// 显示二维码和条形码
	private ImageView filmOrder_codeImage;
	// 二维码
	private ImageView filmOrder_decode;
	// 条形码
	private ImageView filmOrder_barcode;
	/**
	 * Set in initDatas and never null afterwards; onClick reads its confirmation id each time a
	 * thumbnail is tapped.
	 */
	private UserOrder userFilmOrder;
	private Button back;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filmorder);
		// initView must run first, because initListen and initDatas both dereference the view
		// fields it assigns.
		initView();
		initListen();
		initDatas();
	}

	// 获取控件
	private void initView() {
		film_order_pass = (TextView) findViewById(R.id.film_order_pass);
		film_name = (TextView) findViewById(R.id.film_name);
		show_datetime = (TextView) findViewById(R.id.show_datetime);
		cinema_name = (TextView) findViewById(R.id.cinema_name);
		ticket_type = (TextView) findViewById(R.id.ticket_type);
		ticket_price = (TextView) findViewById(R.id.ticket_price);
		fee = (TextView) findViewById(R.id.fee);
		filmOrder_decode = (ImageView) findViewById(R.id.filmOrder_decode);
		filmOrder_barcode = (ImageView) findViewById(R.id.filmOrder_barcode);
		filmOrder_codeImage = (ImageView) findViewById(R.id.filmOrder_codeImage);

		back = (Button) findViewById(R.id.headerBack);
		title = (TextView) findViewById(R.id.headerName);
	}

	// 设置监听
	private void initListen() {
		filmOrder_decode.setOnClickListener(this);
		filmOrder_barcode.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	// 设置数据
	private void initDatas() {
		userFilmOrder = (UserOrder) getIntent().getSerializableExtra("userFilmOrder");
		// A missing extra is replaced by a blank UserOrder, so the getters below and the later
		// code generation have an object to call.
		if (userFilmOrder == null) {
			userFilmOrder = new UserOrder();
		}

		film_order_pass.setText("取票号：" + userFilmOrder.getConfirmationId());
		film_name.setText(userFilmOrder.getFilmName());
		// Date and time are joined by one space, with the time passed through
		// AndroidUtil.getTimeFormate first.
		show_datetime.setText(userFilmOrder.getShowDate() + " " + AndroidUtil.getTimeFormate(userFilmOrder.getShowTime()));
		cinema_name.setText(userFilmOrder.getCinemaName());
		ticket_type.setText(userFilmOrder.getTicketCount() + "张");
		ticket_price.setText("￥" + userFilmOrder.getPriceTotal());
		fee.setText("￥" + userFilmOrder.getFee());

		title.setText("影票订单");

		// The initial state matches a tap on the 2D-code thumbnail: that thumbnail is selected and
		// its image is rendered.
		filmOrder_decode.setSelected(true);
		filmOrder_barcode.setSelected(false);
		initDecode(userFilmOrder.getConfirmationId(), filmOrder_codeImage);
	}

	// 创建二维码
	private void initDecode(String confirmationId, ImageView decode) {
		// A new bitmap is built on every call, including each tap; nothing is cached.
		Bitmap mBitmap = BarcodeCreater.Create2DCode(confirmationId);
		decode.setImageBitmap(mBitmap);
	}

	// 创建条形码
	private void initBarcode(String confirmationId, ImageView barcode) {
		Bitmap mBitmap = BarcodeCreater.creatBarcode(confirmationId);
		barcode.setImageBitmap(mBitmap);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must be the same string passed to onPageEnd in onPause so the two calls
		// pair up.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.FilmOrderActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == filmOrder_decode) {
			filmOrder_decode.setSelected(true);
			filmOrder_barcode.setSelected(false);
			// Both branches draw into filmOrder_codeImage, so a tap replaces the shown image and
			// flips which thumbnail is selected.
			initDecode(userFilmOrder.getConfirmationId(), filmOrder_codeImage);
		} else if (v == filmOrder_barcode) {
			filmOrder_decode.setSelected(false);
			filmOrder_barcode.setSelected(true);
			initBarcode(userFilmOrder.getConfirmationId(), filmOrder_codeImage);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.FilmOrderActivity");
		MobclickAgent.onPause(this);
	}
}
