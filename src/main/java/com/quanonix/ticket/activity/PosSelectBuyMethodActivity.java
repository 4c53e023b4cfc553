/*
 * Shows the goods being bought, lets the user pick a payment method on SelectBuyMethodActivityEx,
 * and runs payment through PosPayManagerHelper. init() reads the goods and cinema from the intent,
 * gives them to the helper and starts it. The helper reports back by posting messages to
 * HelperHandler on the main looper, and the message codes drive the loading dialog, the method
 * label, the total and goods list, the member-card balance check, retry prompts and payment
 * outcomes. An "MBC" payment needs a chosen card relation and goes through an input dialog and the
 * balance check; other types place the order directly. A successful payment opens
 * PosSuccessActivity with the phone number, cinema and payment id, then closes this screen.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.PosSelectBuyMethodAdapter;
import com.quanonix.ticket.helper.pos.PosPayManagerHelper;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Good;
import com.quanonix.ticket.model.Goods;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * 选择购买方式
 * </p>
 */
public class PosSelectBuyMethodActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for the method picker; onActivityResult handles only this code.
	 */
	public static final int SELECT_BUY_METHOD_REQUEST = 2010;

	private LinearLayout Pos_buy_method_layout;
	private PosSelectBuyMethodAdapter adapter;
	private ListView pos_select_method_listView;
	private Cinema cinemaObject;
	private TextView posheaderName, pos_buy_method, posPay_total_money;
	private Button posheaderBack, posPay_ensure_pay;
	private TextView pos_member_method;
	private BigDecimal total;
	private PosPayManagerHelper helper;
	private HelperHandler handler;
	/**
	 * Replaced in init() by the intent extra, and later by the goods from messages 3 and 6.
	 */
	private Goods buyGoods = new Goods();
	private List<Good> goods = null;
	private EditText pos_phone_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pos_select_method);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		buyGoods = (Goods) intent.getSerializableExtra("buyGoods");
		// The goods list from the extra is the adapter's first list, shown until the helper sends
		// updated goods.
		goods = buyGoods.getListGoods();
		cinemaObject = (Cinema) intent.getSerializableExtra("cinemaObject");
		posheaderBack = (Button) findViewById(R.id.headerBack);
		posPay_ensure_pay = (Button) findViewById(R.id.posPay_ensure_pay);
		posheaderName = (TextView) findViewById(R.id.headerName);
		pos_buy_method = (TextView) findViewById(R.id.pos_buy_method);
		pos_member_method = (TextView) findViewById(R.id.pos_member_method);
		Pos_buy_method_layout = (LinearLayout) findViewById(R.id.pos_buy_method_layout);
		pos_select_method_listView = (ListView) findViewById(R.id.pos_select_method_listView);
		pos_phone_number = (EditText) findViewById(R.id.pos_phone_number);
		posPay_total_money = (TextView) findViewById(R.id.posPay_total_money);
		posheaderBack.setOnClickListener(this);
		posPay_ensure_pay.setOnClickListener(this);
		Pos_buy_method_layout.setOnClickListener(this);
		posheaderName.setText(getApplication().getResources().getString(
				R.string.pos_method));
		pos_member_method.setVisibility(View.GONE);
		pos_buy_method.setText("点击选择支付方式");
		initAdapter();
		// The handler is created before the helper because the helper's constructor takes it.
		handler = new HelperHandler(getMainLooper());
		helper = new PosPayManagerHelper(this, handler);
		helper.setDatas(cinemaObject, buyGoods);
		helper.start();
		// Reads the helper's total after start() and converts it to a BigDecimal for the first
		// display value.
		total=new BigDecimal(helper.getTotalDiscount());
	}

	private void initAdapter() {
		adapter = new PosSelectBuyMethodAdapter(goods, this);
		pos_select_method_listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		// onResume runs after onCreate, so on the first resume the helper already exists and only
		// getToken() is called. The else branch rebuilds the helper and handler if they are null.
		refresh();
		super.onResume();
		MobclickAgent
				.onPageStart("com.quanonix.ticket.activity.PosSelectBuyMethodActivity");
		MobclickAgent.onResume(this);
	}

	private void refresh() {
		if (helper != null) {
			helper.getToken();
		} else {
			if (handler == null)
				handler = new HelperHandler(getMainLooper());
			helper = new PosPayManagerHelper(this, handler);
			helper.setDatas(cinemaObject, buyGoods);
			helper.start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == posheaderBack) {
			// While a loading dialog is showing, back only dismisses it; a second press leaves the
			// screen.
			if (AndroidUtil.isLoadingDialog())
				AndroidUtil.cancellLoadingDialog();
			else
				finish();
		} else if (v == Pos_buy_method_layout) {
			Intent intent = new Intent();
			intent.putExtra("from", "Pos");
			intent.putExtra("cinemaObject", cinemaObject);
			// Passes the helper's current cards so the picker can show them.
			intent.putExtra("userCards", helper.getuserCards());
			intent.setClass(PosSelectBuyMethodActivity.this,
					SelectBuyMethodActivityEx.class);
			startActivityForResult(intent, SELECT_BUY_METHOD_REQUEST);
			overridePendingTransition(R.anim.translate_in_from_bottom,
					R.anim.alpha_hide_half_second);
		} else if (v == posPay_ensure_pay) {
			doPay();

		}
		
	}

	@Override
	public void onBackPressed() {
		if (AndroidUtil.isLoadingDialog())
			AndroidUtil.cancellLoadingDialog();
		else
			finish();
	}

	private void doPay() {
		// Copies the phone number into the helper on each tap, so the latest input is used.
		helper.setPhoneNumber(pos_phone_number.getText().toString());
		// For member-card payment a card relation must already be chosen; without one the user is
		// asked to pick a payment method.
		if ("MBC".equals(helper.getPosTypes())) {// 会员卡
			if (helper.getCardRelaltion() != null) {
				helper.popupInputDialog();
			} else {
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "请选择支付方式");
			}
		} else {
			helper.placeOrder();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {

			case SELECT_BUY_METHOD_REQUEST:
				String buyMethod = (String) data
						.getSerializableExtra("selectMethod");
				CardRelation card = (CardRelation) data
						.getSerializableExtra("selectMemberCard");
				UserCards usercards = (UserCards) data
						.getSerializableExtra("usercards");
				Boolean isback = (Boolean) data.getSerializableExtra("isback");
				// The helper's cards are replaced only when the returned result code is "0".
				if (usercards != null && "0".equals(usercards.getResult())) {
					helper.setuserCards(usercards);
				}
				// isback=false means the user confirmed a choice, so the method and card are
				// applied and the label is refreshed. Back or close only brings the cards over.
				if (!isback) {
					helper.setPosTypes(buyMethod);
					helper.setCardRelation(card);
					helper.updateBuyMethod();
				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent
				.onPageEnd("com.quanonix.ticket.activity.PosSelectBuyMethodActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Bound to the main looper, so every case here can update views directly.
	 */
	class HelperHandler extends Handler {
		public HelperHandler(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 显示等待框
				AndroidUtil.ShowLoadingDialog(PosSelectBuyMethodActivity.this,
						"正在加载...", false);
				break;
			case 1:

				AndroidUtil.cancellLoadingDialog();
				break;
			case 2:
				// 更新购买支付方式显示
				pos_buy_method.setText(msg.obj.toString());
				break;
			case 3:
				// 更新Goods 商品列表项
				Goods resultObject = (Goods) msg.obj;
				// Recomputes the total from the helper, shows it with a "￥" prefix, and swaps in
				// the new goods list.
				total=new BigDecimal(helper.getTotalDiscount());
				posPay_total_money.setText("￥"+total.toString());
				buyGoods = resultObject;
				adapter.setListgood(resultObject.getListGoods());
				break;
			case 4:
				// 核对会员卡余额
				final MemberCardInfo info = (MemberCardInfo) msg.obj;
				BigDecimal de=new BigDecimal(info.getBalance());
				// Payment is blocked only when the balance is strictly lower than the total. For
				// example, a balance of 30 against 45 shows "卡余额不足", while 45 against 45 goes on
				// to the confirm dialog.
				if (de.compareTo(new BigDecimal(helper.getTotalDiscount()))<0) {
					AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "卡余额不足");
				}else {
					helper.popupInfoConfirm(PosSelectBuyMethodActivity.this,
							info.getCardFacadeCd(), info.getBalance(),
							helper.getTotalDiscount());
				}
				
				break;
			case 6:
				// 刷新显示列表
				posPay_total_money.setText("￥"+helper.getTotalDiscount());
				buyGoods = helper.getBuyGoods();
				adapter.setListgood(buyGoods.getListGoods());
				break;
			case 7:
				AndroidUtil.cancellLoadingDialog();
				// 读取会员卡失败，询问是否重试。
				AndroidUtil.showNormalDialog(PosSelectBuyMethodActivity.this,
						"读取会员卡失败，是否重试", "是", "否", new NormalDialogCallback() {
							@Override
							public void Positive() {
								helper.loadMemberCardList();
							}

							@Override
							public void Negative() {
								return;
							}
						});
				break;
			case 8:
				AndroidUtil.cancellLoadingDialog();
				// After a failure, "yes" runs placeOrder() again.
				AndroidUtil.showNormalDialog(PosSelectBuyMethodActivity.this,
						"读取失败", "是", "否", new NormalDialogCallback() {
							@Override
							public void Positive() {
								helper.placeOrder();
							}

							@Override
							public void Negative() {
								return;
							}
						});
				break;
			case 9000:
				// 支付成功
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "支付成功");
				Intent intent = new Intent();
				intent.putExtra("phoneNumber", pos_phone_number.getText().toString());
				intent.putExtra("cinemaObject", cinemaObject);
				// The payment id comes from the helper chain that handled this payment.
				intent.putExtra("paymentId", helper.getAliPoshelper().getPayHelper().getPaymentId());
				intent.setClass(PosSelectBuyMethodActivity.this,
						PosSuccessActivity.class);
				startActivity(intent);
				// finish() removes this screen, so back from the success screen does not return to
				// it.
				finish();
				break;

			case 8000:
				// 支付结果待确定
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "正在支付");
				break;
			case 4000:
				// 支付失败
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "支付失败");
				break;
			case 6001:
				// 交易取消
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "交易取消");
				break;
			case 6002:
				// 链接错误
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "链接错误");
				break;
			case 6003:
				// 交易出错
				AndroidUtil.showToast(PosSelectBuyMethodActivity.this, "交易出错");
				break;
			}
			super.handleMessage(msg);
		}
	}
}
