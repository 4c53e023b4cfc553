/*
 * Static helpers shared by the app's screens: toasts and dialogs, date and show-time string
 * conversion, money and discount formatting, parsing of delimited strings into maps or JSON, input
 * checks, view-to-bitmap rendering, and a fitted approximation for distances between coordinates.
 * Most methods are independent and stateless. Two static fields hold shared state: the loading
 * dialog, which the two synchronized loading methods create and dismiss, and the exit counter,
 * which a background thread resets. Several date helpers build on getStringDateToDate,
 * formateStringToDate and getTimeFormate, and the money helpers build on validateNumber,
 * formatMoney and computeDiscountBalance.
 */
package com.quanonix.ticket.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.common.SettingInfo;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.OrderObject;
import com.quanonix.ticket.model.OrderResult;
import com.quanonix.ticket.model.OrderShow;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.TicketObject;
import com.quanonix.ticket.model.complex.AdditionInfo;
import com.quanonix.ticket.model.complex.KeyValueOfstringstring;
import com.quanonix.ticket.persistence.DatabaseService;
import com.quanonix.ticket.wanhua.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.math3.fitting.PolynomialCurveFitter;
import org.apache.commons.math3.fitting.WeightedObservedPoint;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android 公用工具类
 * 
 * 
 */
public class AndroidUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(AndroidUtil.class.getSimpleName());

	/**
	 * The single loading dialog shared by the whole app. ShowLoadingDialog creates it and
	 * cancellLoadingDialog dismisses it, so at most one is on screen at a time.
	 */
	private static Dialog loadDialog = null;

	/**
	 * 弹出toast
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            消息内容
	 */
	public static void showToast(Context context, String msg) {
		// A null context is ignored rather than passed to Toast. The toast sits centred, 80 pixels
		// above the bottom edge.
		if (context != null) {
			Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
			toast.show();
		}
	}

	/**
	 * 获取加载窗状态
	 * 
	 * @return
	 */
	public static Boolean isLoadingDialog() {
		// Reports true only when a loading dialog exists and is currently visible. A dismissed
		// dialog that is still referenced counts as not loading.
		if (loadDialog == null)
			return false;
		else if (!loadDialog.isShowing())
			return false;
		else
			return true;

	}

	/**
	 * 弹出普通对话框
	 * 
	 * @param activity
	 * @param message
	 *            内容
	 * @param positiveButtonText
	 *            确定按钮的文字
	 * @param negativeButtonText
	 *            取消按钮的文字
	 * @param callback
	 *            回调处理
	 */
	public static void showNormalDialog(Activity activity, String message, String positiveButtonText, String negativeButtonText,
			final NormalDialogCallback callback) {
		// Uses the scale animation style and lets the back key close the dialog.
		showNormalDialog(activity, message, positiveButtonText, negativeButtonText, R.style.dialogWindowAnim_scale, true, callback);
	}

	/**
	 * 弹出普通对话框
	 * 
	 * @param activity
	 * @param message
	 *            内容
	 * @param positiveButtonText
	 *            确定按钮的文字
	 * @param negativeButtonText
	 *            取消按钮的文字
	 * @param anim
	 *            自定义动画
	 * @param isback
	 *            是否可以返回
	 * @param callback
	 *            回调处理
	 */
	public static void showNormalDialog(final Activity activity, String message, final String positiveButtonText,
			final String negativeButtonText, int anim, boolean isback, final NormalDialogCallback callback) {

		// Showing a dialog for a null or finishing activity is skipped, so a late callback cannot
		// attach a window to a dead activity.
		if (activity == null || activity.isFinishing())
			return;

		View view = LayoutInflater.from(activity).inflate(R.layout.normal_dialog, null);
		final Dialog normalDialog = createDialog(activity, view, anim, isback);

		TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
		Button dialog_cancel = (Button) view.findViewById(R.id.dialog_cancel);
		Button dialog_ok = (Button) view.findViewById(R.id.dialog_ok);

		dialog_message.setText(message);

		// A null or empty label hides that button, so a caller can get a single-button dialog by
		// passing an empty negative text.
		if (!AndroidUtil.isEmpty(positiveButtonText)) {
			dialog_ok.setText(positiveButtonText);
		} else {
			dialog_ok.setVisibility(View.GONE);
		}

		if (!AndroidUtil.isEmpty(negativeButtonText)) {
			dialog_cancel.setText(negativeButtonText);
		} else {
			dialog_cancel.setVisibility(View.GONE);
		}

		// 确定按钮
		dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs before the dialog is dismissed, so it can still read state
				// from the dialog's views.
				if (callback != null) {
					callback.Positive();
					normalDialog.dismiss();
				} else {
					normalDialog.dismiss();
				}
			}
		});

		// 取消按钮
		dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.Negative();
					normalDialog.dismiss();
				} else {
					normalDialog.dismiss();
				}
			}
		});
		normalDialog.show();
	}

	/**
	 * 创建dialog
	 * 
	 * @param activity
	 * @param layout
	 * @param anim
	 * @return
	 */
	private static Dialog createDialog(Activity activity, View layout, int anim, final boolean isBack) {
		// The content width is five sixths of the screen width in pixels. For example, a
		// 1080-pixel-wide screen gives 1080 * 5 / 6 = 900.
		final Dialog normalDialog = new Dialog(activity, R.style.CustomDialog);

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		normalDialog.setContentView(layout, new LinearLayout.LayoutParams(getScreenSize(activity).x * 5 / 6, LinearLayout.LayoutParams.WRAP_CONTENT));// 宽度为屏幕宽度的5/6

		normalDialog.setCanceledOnTouchOutside(false);
		Window window = normalDialog.getWindow();
		window.setWindowAnimations(anim);

		normalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
				// 阻止返回键 keyCode
				if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
					// When back is disabled, the first back press is consumed and the dialog stays
					// open. The repeat-count check means a held key is handled only once.
					if (!isBack) {
						return true;
					} else {
						normalDialog.dismiss();
					}
				}
				// After dismissing, false is still returned, so the system's default back handling
				// continues.
				return false;
			}
		});
		return normalDialog;
	}

	/**
	 * 弹出加载窗
	 */
	public static synchronized void ShowLoadingDialog(final Activity a, String message, Boolean _isClickableOutside) {

		// A new dialog is built only when none is showing. A second call while one is visible does
		// nothing, and its message is not applied.
		if (loadDialog == null || !loadDialog.isShowing()) {
			View view = LayoutInflater.from(a).inflate(R.layout.loading_view_dialog, null);
			loadDialog = new Dialog(a, R.style.NoTitleDialogAndTransparent);
			loadDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			TextView _tips = (TextView) view.findViewById(R.id.tips);
			if (!AndroidUtil.isEmpty(message)) {
				_tips.setText(message);
				_tips.setVisibility(View.VISIBLE);
			} else {
				_tips.setText("");
				_tips.setVisibility(View.GONE);
			}

			// The argument is a Boolean unboxed here, so a null value throws NullPointerException.
			loadDialog.setCanceledOnTouchOutside(_isClickableOutside);

			if (loadDialog != null) {

				try {
					// Showing is skipped for a finishing activity, and any exception from show()
					// is swallowed, so the call never fails to the caller.
					if (!loadDialog.isShowing() && !a.isFinishing()) {
						loadDialog.show();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 取消加载窗
	 */
	public static synchronized void cancellLoadingDialog() {
		// Safe to call repeatedly. It only dismisses when a dialog is showing, and it keeps the
		// reference, which isLoadingDialog then reports as not loading.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/**
	 * 将String 类型价钱的型转为数字
	 * 
	 * @param argStr
	 * @return
	 */
	public static Number stringChangeNum(String argStr) {
		// Parses with US conventions: a comma is grouping and a point is the decimal separator, so
		// "1,234.5" gives 1234.5. NumberFormat parses only the leading number, so "12abc" gives
		// 12.
		NumberFormat format = NumberFormat.getInstance(Locale.US);
		// -1 is returned for null, empty or unparsable input, and callers see it as a normal
		// number.
		Number number = -1;
		if (argStr == null || argStr.equals("")) {
			return number;
		}
		try {
			number = format.parse(argStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return number;

	}

	/**
	 *
	 * 精确保留小数位数
	 * 
	 * @param d
	 * @param n
	 * @return
	 */
	public static double doubleRound(double d, int n) {

		// Scales, rounds half up and scales back. For example, 3.14159 with n = 2 gives
		// round(314.159) = 314, and 314 / 100 = 3.14.
		return Math.round(d * Math.pow(10, n)) / Math.pow(10, n);

	}

	/**
	 * 双击退出系统
	 * 
	 * @param activity
	 */
	public static int times = 0;

	/**
	 * The static counter times counts presses. The first press shows a toast and starts a reset
	 * timer, and a second press before the reset kills the process outright without finishing
	 * activities.
	 */
	public static void doubleClickExitSystem(Activity activity) {
		if (activity != null) {
			times++;
			if (times < 2) {
				showExitToast(activity);
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	/**
	 * 显示退出时的提示
	 * 
	 * @param activity
	 */
	private static void showExitToast(Activity activity) {

		// The resource name is built at runtime, such as "app_name_" followed by the feature
		// value. If no such string exists, getIdentifier returns 0 and getString throws
		// Resources.NotFoundException.
		String type = AppConfig.AppFeature.toString();

		String name = "app_name_" + type;

		String packname = activity.getPackageName();

		int app_name = activity.getResources().getIdentifier(name, "string", packname);

		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.exit_tip) + activity.getResources().getString(app_name), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
		toast.show();
		// A throwaway thread clears the counter after two seconds, which is the window for the
		// second press. Each first press starts its own thread.
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				times = 0;
			}
		}.start();

	}

	/**
	 * 获取城市名称
	 * 
	 * @param cityName
	 * @return
	 */
	public static String getCityString(String cityName) {
		String result = cityName;
		// Names of three or more characters are cut to their first two, so a three-character name
		// keeps two. Names of one or two characters, and null, pass through unchanged.
		if (result != null && result.length() >= 3) {
			result = result.substring(0, 2);
		}
		return result;
	}

	/**
	 * 将时间转为 10月21日 类型
	 * 
	 * @param date
	 *            2013-10-21
	 * @return
	 */
	public static String FormatDate(String date) {
		String sRet = null;
		if (!isEmpty(date)) {
			// Takes the second and third dash-separated fields as written, so any zero padding is
			// kept. Input with fewer than three fields returns null.
			String[] r = date.split("-");

			if (r.length >= 3) {
				sRet = r[1] + "月" + r[2] + "日";
			}
		}

		return sRet;
	}

	/**
	 * 获取指定日期 格式1：2013-11-16
	 * 
	 * @param days
	 *            后x天 days为0 表示代表当天
	 * @return
	 */
	public static String getDateFormat(int days) {

		String resultDate;
		// Both branches format the local date as yyyy-MM-dd. A negative days value gives a past
		// date, because Calendar.add handles borrowing across months and years.
		if (days == 0) {
			// 代表当前日期
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			resultDate = sDateFormat.format(new Date());

		} else {
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, days);
			date = calendar.getTime();

			resultDate = sDateFormat.format(date);
		}

		return resultDate;

	}

	/**
	 * 获取时间格式化好的数据
	 * 
	 * @param argTime
	 * @return
	 */
	public static String getTimeFormate(String argTime) {
		String resultTime = "";
		if (argTime == null || argTime.equals("")) {
			return resultTime;
		}
		resultTime = argTime;
		// Pads a compact HHmm time to four digits, then inserts a colon after the hour. For
		// example, "930" becomes "0930" and then "09:30", and "5" becomes "0005" and then "00:05".
		if (argTime.length() == 3) {
			resultTime = "0" + argTime;
		} else if (argTime.length() == 2) {
			resultTime = "00" + argTime;
		} else if (argTime.length() == 1) {
			resultTime = "000" + argTime;
		} else if (argTime.length() < 1 || argTime.length() > 4) {
			// 记录警告，方便开发者跟踪
			LOGGER.warn("时间格式有错：{}", argTime);
			// Any input longer than four characters is replaced by "0000", so it is shown as
			// "00:00".
			resultTime = "0000";
		}

		StringBuilder sb = new StringBuilder(resultTime);
		sb.insert(2, ":");

		resultTime = sb.toString();

		return resultTime;
	}

	/**
	 * 获取2013-10-10 14:00格式的时间字符串
	 * 
	 * @param showObject
	 * @return
	 */
	public static String getShowDateTime(Show showObject) {
		// Joins the show's date with the colon-formatted time. A show whose date is null yields a
		// string starting with "null".
		String showTimeStr = null;
		if (showObject != null) {
			String dateStr = showObject.getDate();
			String timeStr = showObject.getTime();

			timeStr = getTimeFormate(timeStr);
			showTimeStr = dateStr + " " + timeStr;
		}
		return showTimeStr;
	}

	/**
	 * 将String类型的时间转化为Date类型的
	 * 
	 * @param showTimeStr
	 * @return
	 */
	public static Date getStringDateToDate(String showTimeStr) {
		Date showDate = null;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Null or empty input returns null instead of throwing. SimpleDateFormat is lenient by
		// default, so out-of-range fields roll over rather than fail.
		if (showTimeStr == null || showTimeStr.equals("")) {
			return showDate;
		}
		try {
			showDate = format.parse(showTimeStr);
		} catch (ParseException e) {
			// 日期转化错误
			e.printStackTrace();
			showDate = null;

		}
		return showDate;

	}

	/**
	 * @param beginTimeStr
	 *            开始时间 例如1720
	 * @param duration
	 *            影片时间 例如 120
	 * @return
	 */
	public static String getShowEndTime(String beginTimeStr, String duration) {
		String endTimeStr = null;
		// The start time goes through stringChangeNum and %04d so that a value such as 930 becomes
		// "0930" before HHmm parsing.
		Number tempTicketPrice = stringChangeNum(beginTimeStr);

		String s = String.format("%04d", tempTicketPrice.intValue()); // 补齐为四位（注意：必须是number）
		System.out.println(s);

		DateFormat format = new SimpleDateFormat("HHmm");
		DateFormat format1 = new SimpleDateFormat("HH:mm");
		try {
			// Parsing only the time puts it on the epoch day, and only hours and minutes are
			// printed. For example, "930" with "120" gives 11:30, and "2330" with "60" wraps to
			// 00:30.
			if (s != null && !s.equals("") && duration != null && !duration.equals("")) {
				format.parse(s);
				// A non-numeric duration throws NumberFormatException, which the ParseException
				// handler does not catch, so it reaches the caller.
				int durationint = Integer.parseInt(duration);

				// create time to come
				Calendar cal = Calendar.getInstance();
				try {
					cal.setTime(format.parse(s));
				} catch (ParseException e) {

					e.printStackTrace();
				}
				cal.add(Calendar.MINUTE, durationint);

				endTimeStr = format1.format(cal.getTime());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return endTimeStr;

	}

	/**
	 * 判断选择的时间与当前时间的大小
	 * 
	 * @param showTimeStr
	 * @return true 放映时间在当前时间之后 false 放映时间在当前时间之前
	 */
	public static boolean checkDateTime(String showTimeStr) {
		// 如果显示的格式不对返回false

		Date showDate = getStringDateToDate(showTimeStr);

		// 获取当前时间
		Date nowDate = new Date();
		// An unparsable or empty time gives null and therefore false. A time equal to now is also
		// false, because after() is strict.
		if (showDate != null && showDate.after(nowDate)) {
			return true;

		} else {
			return false;
		}

	}

	/**
	 * 显示选座提示
	 * 
	 * @param activity
	 */
	public static void showDialogForTips(final Activity activity, String message) {

		// The activity must not be null, because it is dereferenced before any check.
		if (activity.isFinishing()) {
			return;
		}

		View layout = LayoutInflater.from(activity).inflate(R.layout.single_check_box_layout, null);

		TextView tips = (TextView) layout.findViewById(R.id.tips);

		String s = SessionManager.appConfig.getSelectSeatNotice();
		if (!isEmpty(s)) {
			// Server text carries newlines as the two characters backslash and n. They are turned
			// into real line breaks here, and a built-in notice is used when the config has none.
			s = s.replace("\\n", "\n");
		} else {
			s = "1.选择座位不能留有单个空位.\n2.座位图支持双点触控.";
		}

		tips.setText(s);

		CheckBox checkBox = (CheckBox) layout.findViewById(R.id.checkBox);

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The stored flag is the inverse of the box. Ticking "don't show again" saves
				// false for seat tips.
				SettingInfo.getInstance(activity).setSeatTips(isChecked ? false : true);
			}
		});

		// 普通dialog
		AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("温馨提示").setView(layout).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();

		alertDialog.show();

		// The button exists only after show(), so it is looked up after the dialog is displayed.
		final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		final CharSequence positiveButtonRawText = positiveButton.getText();

		int delay = 15;
		positiveButton.setText(MessageFormat.format("{0}({1})", positiveButtonRawText, delay));

		// Counts down 15 seconds in one-second ticks and rewrites the label as "text(seconds)".
		// When the timer ends, it clicks the button, which dismisses the dialog.
		new CountDownTimer((delay) * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long restSecond = millisUntilFinished / 1000;
				positiveButton.setText(MessageFormat.format("{0}({1})", positiveButtonRawText, restSecond));
			}

			@Override
			public void onFinish() {
				positiveButton.performClick();
			}
		}.start();
	}

	/**
	 * 获取屏幕尺寸
	 */
	public static Point getScreenSize(Activity context) {
		Point point = new Point();

		// Reads the size from resource display metrics. It is used by createDialog to size
		// dialogs.
		point.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);

		return point;
	}

	/**
	 * 将dip转化为像素值
	 * 
	 * @param dp
	 * @param context
	 * @return
	 */
	public static int dpToPx(int dp, Context context) {
		// Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
		// 1.5 gives 15.5, which truncates to 15.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * px转dp
	 * 
	 * @param pxValue
	 * @param context
	 * @return
	 * 
	 */
	public static int pxToDp(int pxValue, Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds the same way as dpToPx. For example, 45 px at density 2.0 gives 22.5 + 0.5 = 23.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将dip转化为像素值
	 * 
	 * @param dp
	 * @param context
	 * @return
	 */
	public static float spToPx(int dp, Context context) {
		// Scales by density, not the font scale, and returns the float including the 0.5 offset.
		// For example, 10 at density 2.0 gives 20.5.
		return context.getResources().getDisplayMetrics().density * dp + 0.5f;
	}

	/**
	 * 截取字符串末尾的 last 个字符
	 * 
	 * @param str
	 * @param last
	 * @return
	 */
	public static String stringTruncation(String str, int last) {

		int length = 0;
		if (str != null) {
			length = str.length();
		}

		// A null string stays null, and a string no longer than last comes back whole. For
		// example, "abcdef" with last 3 gives "def".
		if (length > last) {
			str = str.substring(length - last);
		}
		return str;
	}

	/**
	 * 格式化浮点型
	 * 
	 * @param floatValue
	 * @return
	 */
	public static String formateFloatData(float floatValue) {
		// Always prints two decimals and at least one integer digit, using DecimalFormat's default
		// half-even rounding and the default locale's separator. For example, 5f gives "5.00" and
		// 0.125f gives "0.12".
		DecimalFormat fnum = new DecimalFormat("##0.00");
		String result = fnum.format(floatValue);
		return result;
	}

	/**
	 * Introspect the given "bean" and obtain the field descriptors.
	 * 
	 * @param beanType
	 *            the type of the bean.
	 * @return a map of field-names for keys and the field descriptors for
	 *         values.
	 */
	public static Map<String, Field> introspectBean(Class<?> beanType) {

		Map<String, Field> map = new LinkedHashMap<String, Field>();

		// Only fields declared on this class are included, not inherited ones. The map keeps the
		// order returned by getDeclaredFields.
		for (Field field : beanType.getDeclaredFields()) {
			String fieldName = field.getName();
			// The result and message fields are left out of the map and are not made accessible.
			if ("result".equals(fieldName) || "message".equals(fieldName)) {
				continue;
			}
			field.setAccessible(true);
			map.put(fieldName, field);
		}

		return map;
	}

	/**
	 * 将String转为Date类型
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd
	 * @return
	 */
	public static Date formateStringToDate(String dateStr) {
		Date showDate = null;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			// Returns null when parsing fails. A null dateStr is passed straight to parse.
			showDate = format.parse(dateStr);

		} catch (ParseException e) {
			// 日期转化错误
			e.printStackTrace();
		}
		return showDate;
	}

	/**
	 * 将String 转为中文
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd
	 * @return
	 */
	public static String formateDateToString(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		String todayStr = formatter.format(now);

		// 返回明天时间
		Date tomorrow = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(tomorrow);
		calendar.add(Calendar.DATE, 1);
		tomorrow = calendar.getTime();
		String tomorrowStr = formatter.format(tomorrow);

		String s = null;

		// Compares against today's and tomorrow's yyyy-MM-dd strings, so the input must use the
		// same zero padding to be labelled "今天" or "明天".
		if (todayStr.equals(dateStr)) {
			s = "今天";
		} else if (tomorrowStr.equals(dateStr)) {
			s = "明天";
		} else {
			// 将String类型转成 Date
			Calendar c = Calendar.getInstance();
			// Other dates go through Calendar, so padding is dropped. For example, month 03 and
			// day 05 give 3月5日.
			c.setTime(formateStringToDate(dateStr));
			int month = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DAY_OF_MONTH);
			// 将数据转为 月-日 格式

			s = month + "月" + day + "日";
		}
		return s;
	}

	/**
	 * 将String 转为中文
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd
	 * @return
	 */
	public static String formateDateToString1(String dateStr) {
		// 将String类型转成 Date
		Calendar c = Calendar.getInstance();
		// Does the same conversion as the fallback branch of formateDateToString but never returns
		// today or tomorrow labels.
		c.setTime(formateStringToDate(dateStr));
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// 将数据转为 月-日 格式

		return month + "月" + day + "日";
	}

	/**
	 * java string 转 JSONObject
	 * @param src
	 * @param split
	 * @return
	 */
	public static JSONObject string2JSON(String src, String split) {
		if (isEmpty(src)) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			// split treats the separator as a regular expression, so characters such as "|" must
			// be escaped by the caller.
			String[] arr = src.split(split);
			for (int i = 0; i < arr.length; i++) {
				String[] arrKey = arr[i].split("=");
				// The key is the text before the first "=" and the value is everything after it.
				// For example, "a=b=c" gives a:"b=c". A segment with no "=" throws inside the try,
				// so later segments are dropped and a partial object is returned.
				json.put(arrKey[0], arr[i].substring(arrKey[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 获取有效字符串
	 * 
	 * @param src
	 * @param startTag
	 * @param endTag
	 * @return
	 */
	public static String getContent(String src, String startTag, String endTag) {
		String content = src;
		// The end tag is searched from the start of src, not after the start tag. For example,
		// "<a>xy</a>" with "<a>" and "</a>" gives "xy".
		int start = src.indexOf(startTag);
		int length = startTag.length();
		try {
			start = start + length;
			if (endTag != null) {
				int end = src.indexOf(endTag);
				content = src.substring(start, end);
			} else {
				content = src.substring(start);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 去除字符串中的一些字符(支持传递多个参数)
	 * 
	 * @param src
	 *            原始字符串
	 * @param strings
	 *            需要被删除的字符串数组
	 * @return 去除特定字符后的字符串
	 */
	public static String removeTag(String src, String... strings) {
		// src must not be null, because copying it dereferences it. Each non-null tag removes all
		// of its occurrences, in argument order. For example, "a-b_c" with "-" and "_" gives
		// "abc".
		String copyStr = new String(src);
		if (isEmpty(strings)) {
			return copyStr;
		} else {
			for (String tmp : strings) {
				if (tmp != null) {
					copyStr = copyStr.replace(tmp, "");
				}
			}
			return copyStr;
		}
	}

	/**
	 * 将含有nameA=AA&nameB=BB&nameC=CC结构的字符串解析成map形式{"nameA":"AA","nameB":"BB"
	 * ,"nameC":"CC"}
	 * 
	 * @param result
	 * @param outerDelimiter
	 *            分割不同name的分隔符&
	 * @param innerDelimiter
	 *            分割name和属性值的分隔符=
	 * @return
	 */
	public static Map<String, String> parser2Map(String result, String outerDelimiter, String innerDelimiter) {
		Map<String, String> map = null;
		// Null or empty input returns null rather than an empty map.
		if (!isEmpty(result)) {
			String[] outerArray = result.split(outerDelimiter);
			if (!isEmpty(outerArray)) {
				map = new HashMap<String, String>();
				for (String tmp : outerArray) {
					if (!isEmpty(tmp)) {
						String[] innerArray = tmp.split(innerDelimiter);
						// A pair such as "c" with no inner delimiter, or "a=" whose trailing empty
						// part split discards, is skipped. A repeated key keeps its last value.
						if (innerArray.length == 2) {
							map.put(innerArray[0], innerArray[1]);
						} else if (innerArray.length > 2) {
							String value = "";

							// Values that themselves contained the delimiter are re-joined, always
							// with "=". For example, "b=x=y" stores b:"x=y".
							for (int i = 1; i < innerArray.length; i++) {
								if (isEmpty(value)) {
									value = innerArray[i];
								} else {

									value += ("=" + innerArray[i]);
								}
							}
							map.put(innerArray[0], value);
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * 比较各种类型是否为空（List、array、String、Map）
	 * 
	 * @param o
	 *            object of object check
	 * @return true if for empty o
	 */
	public static boolean isEmpty(Object o) {
		boolean b = false;
		// Only the exact empty String counts as empty text. A blank string such as " " is not
		// empty.
		if (o == null || "".equals(o)) {
			b = true;
		} else if (o.getClass().isArray()) {
			Object[] oa = (Object[]) o;
			if (oa.length == 0) {
				b = true;
			}
		} else if (o instanceof List<?>) {
			List<?> list = (List<?>) o;
			if (list.isEmpty()) {
				b = true;
			}
		} else if (o instanceof Map<?, ?>) {
			Map<?, ?> map = (Map<?, ?>) o;
			if (map.isEmpty()) {
				b = true;
			}
		}
		return b;
	}

	/**
	 * 检测数组中是否有为null或空的值
	 * 
	 * @param os
	 * @return 返回第一个为null或length为0的字符串在数组的位置，若是大于等于零的值表示有空值
	 */
	public static int hasEmpty(Object[] os) {
		// Returns -1 when the array is null, empty or has no empty element. Otherwise it returns
		// the index of the first element that isEmpty reports, such as 1 for {"a", "", null}.
		int bRet = -1;

		if (!isEmpty(os)) {
			int length = os.length;

			for (int i = 0; i < length; i++) {
				if (isEmpty(os[i])) {
					bRet = i;
					break;
				}
			}
		}
		return bRet;
	}

	/**
	 * 帮助函数：将传来的字符串依照正则表达式进行检查
	 * 
	 * @param expression
	 *            正则表达式：取"^\d*$"时为判别整数的表达式 为"^[-+]?\d*[.]?\d*$"时为判别数字的表达式
	 */
	private static boolean matchingText(String expression, String text) {
		// matches() requires the whole text to match, so anchors in the expression make no
		// difference.
		Pattern p = Pattern.compile(expression); // 正则表达式
		Matcher m = p.matcher(text); // 操作的字符串
		boolean b = m.matches();
		return b;
	}

	/**
	 * 判断手机号码是否有效
	 * 
	 * @param phone
	 *            手机号码
	 * @return 是True
	 */
	public static boolean validateMoblie(String phone) {
		boolean bRet = false;

		if (phone == null) {
			return bRet;
		} else {
			int l = phone.length();
			// Only 11-character numbers are checked. With the three-character prefix, the
			// 4-to-8-digit tail must then be exactly 8 digits, so "13812345678" passes and
			// "12812345678" fails.
			switch (l) {
			case 11:
				bRet = matchingText("^(13[0-9]|15[0-9]|18[0-9])\\d{4,8}$", phone);
				break;
			default:
				break;
			}
		}

		return bRet;
	}

	/**
	 * 判断Email地址是否有效
	 * 
	 * @param email
	 * @return 是True
	 */
	public static boolean validateEmail(String email) {
		// The whole address must match. There are no length limits, and the domain needs at least
		// one dot.
		Pattern pattern = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * 判断数值是否有效
	 * 
	 * @param str
	 * @return 是True
	 */
	public static boolean validateNumber(String str) {
		boolean bRet = false;
		if (str == null) {
			return bRet;
		} else {
			// The empty string, a lone sign and a lone point do not match.
			Pattern pattern = Pattern.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)"); // 判断数字的正则表达式
			Matcher match = pattern.matcher(str);
			if (match.matches() == false) {
				bRet = false;
			} else {
				bRet = true;
			}
			return bRet;
		}
	}

	/**
	 * 判断非负整数
	 * 
	 * @param str
	 * @return 是True
	 */
	public static boolean validateNumberEx(String str) {
		boolean bRet = false;
		if (str == null) {
			return bRet;
		} else {
			// The star also matches the empty string, so "" is reported as a valid non-negative
			// integer. Null returns false.
			Pattern pattern = Pattern.compile("[0-9]*"); // 判断纯数字的正则表达式
			Matcher match = pattern.matcher(str);
			bRet = match.matches();
			return bRet;
		}
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param context
	 */
	public static void hideSoftInputMethod(Activity context) {
		// Only hides the keyboard when some view has focus and is attached to a window.
		if (context != null && context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 获取PackageInfo对象 用地获取版本号和软件名称
	 * 
	 * @param cxt
	 * @return
	 */
	public static PackageInfo getPackageInfo(Context cxt) {
		PackageInfo packageInfo = null;
		try {
			// Returns null when the package cannot be found. Callers reading the version must
			// handle null.
			packageInfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	public static Object dynamicGetR(Class argClass, String fieldName) {
		Object result = null;
		try {
			// Reads a static field by name. Passing null as the instance works only for static
			// fields. A missing or inaccessible field returns null after printing the trace.
			result = argClass.getDeclaredField(fieldName).get(null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return result;
	}

	/*****
	 * 检测该功能是否包含在列表中
	 * 
	 * @return
	 */
	public static boolean isOpenSms(String func, List<String> list) {

		boolean bRet = false;

		// Returns true if any element equals func. The loop does not stop at the first match.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (func.equals(list.get(i))) {
					bRet = true;
				}
			}
		}

		return bRet;
	}

	/**
	 * 通过折扣换算 balance/discount*100，例如 240/80*100=300
	 * 
	 * @param balance
	 * @param discount
	 * @return
	 */
	public static String computeDiscountBalance(String balance, String discount) {
		// Invalid numbers are returned unchanged. Otherwise the result is (balance / discount) *
		// 100, with four places after the division and two in the result. For example, "100" and
		// "30" give 3.3333 * 100 = "333.33". A zero discount makes BigDecimal.divide throw
		// ArithmeticException.
		if (AndroidUtil.validateNumber(balance) && AndroidUtil.validateNumber(discount)) {

			BigDecimal bb = new BigDecimal(balance);
			BigDecimal bd = new BigDecimal(discount);
			double f1 = bb.divide(bd, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			DecimalFormat fnum = new DecimalFormat("##0.00");
			String result = fnum.format(f1);
			balance = result;

		}
		return balance;
	}

	/**
	 * 选择时间
	 * 
	 * @param date
	 * @param actvity
	 * @param year
	 * @param month
	 * @param day
	 */
	public static void initDatePicker(final EditText date, final Activity actvity, final int year, final int month, final int day) {
		// A tap on an already focused field reaches this listener. The first tap on an unfocused
		// field is handled by the focus listener below instead.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (date.hasFocus()) {
					new DatePickerDialog(actvity, new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// The picker's month is zero-based, so one is added before padding,
							// giving yyyy-MM-dd.
							date.setText(year + "-" + formateDate(monthOfYear + 1) + "-" + formateDate(dayOfMonth));
						}
					}, year, month, day).show();
				}
			}
		});

		date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					new DatePickerDialog(actvity, new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							date.setText(year + "-" + formateDate(monthOfYear + 1) + "-" + formateDate(dayOfMonth));
						}
					}, year, month, day).show();
					// Setting TYPE_NULL stops the soft keyboard from opening on this field.
					date.setInputType(InputType.TYPE_NULL);
				}
			}
		});
		date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				date.setInputType(InputType.TYPE_NULL);
				return false;
			}
		});
	}

	/**
	 * 格式化 时间
	 * 
	 * @param argDate
	 * @return
	 */
	public static String formateDate(int argDate) {
		// 1 to 9 gain a leading zero and 10 to 31 pass as they are. Anything else, including 0 or
		// 32, becomes "01".
		return argDate > 0 && argDate < 10 ? "0" + argDate : argDate >= 10 && argDate < 32 ? "" + argDate : "01";
	}

	/**
	 * 判断字符串中的元素是否都相同
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isAllSame(String str) {
		Boolean bRet = false;

		// Null and empty strings give false. A single character gives true.
		if (str != null && str.length() > 0) {
			int length = str.length();
			String first = str.substring(0, 1);
			bRet = true;
			String tmp = null;
			for (int i = 0; i < length; i++) {
				tmp = str.substring(i, i + 1);
				if (!first.equals(tmp)) {
					bRet = false;
					break;
				}
			}
		}

		return bRet;
	}

	/**
	 * 是否由连续的数字组成
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isSimple(String str) {
		Boolean key = true;
		if (str != null) {
			int length = str.length();
			String tmp1 = null;
			String tmp2 = null;
			Boolean SmallToBig = false; // 标记是否有从小到大
			Boolean BigToSmall = false; // 标记是否有从大到小

			// Each adjacent pair must be digits one apart, and all steps must go the same way. For
			// example, "1234" and "4321" are true, "1232" is false and "1357" is false.
			for (int i = 0; i < length - 1; i++) {
				tmp1 = str.substring(i, i + 1);
				tmp2 = str.substring(i + 1, i + 2);

				if (checkIsNumber(tmp1) && checkIsNumber(tmp2)) {
					int tmpnum1 = Integer.parseInt(tmp1);
					int tmpnum2 = Integer.parseInt(tmp2);

					// The pairs 9-0 and 0-9 are accepted as a wrap but set neither direction flag,
					// so "7890" is true.
					if (tmpnum1 + 1 == tmpnum2 || tmpnum1 - 1 == tmpnum2 || (tmpnum1 == 9 && tmpnum2 == 0) || (tmpnum2 == 9 && tmpnum1 == 0)) {
						if (tmpnum1 + 1 == tmpnum2) {
							SmallToBig = true;
							if (BigToSmall) {
								key = false;
								break;
							}
						} else if (tmpnum1 - 1 == tmpnum2) {
							BigToSmall = true;
							if (SmallToBig) {
								key = false;
								break;
							}
						}
					} else {
						key = false;
						break;
					}

				} else {
					key = false;
					break;
				}
			}

		}
		// A null string, an empty string or a one-character string never enters the loop and
		// yields true.
		return key;
	}

	/**
	 * 保存票消息
	 * 
	 * @param context
	 * @param resultObject
	 * @param orderObject
	 * @param orderShow
	 */
	public static void saveTicket(Activity context, OrderResult resultObject, OrderObject orderObject, OrderShow orderShow) {
		// All three arguments must be non-null. The ticket is built from the order ids, the
		// display fields of the order and the confirmation id of the result, then stored through
		// DatabaseService.
		TicketObject ticketObject = new TicketObject();
		ticketObject.setCinemaId(orderObject.getCinemaId());
		ticketObject.setCinemaLinkid(orderObject.getCinemaLinkId());
		ticketObject.setCinemaName(orderShow.getCinemaName());
		ticketObject.setFilmName(orderShow.getFilmName());
		ticketObject.setConfirmationId(resultObject.getConfirmationId());
		ticketObject.setBuySeats(orderShow.getBuySeats());
		ticketObject.setShowTime(orderShow.getShowTime());
		ticketObject.setTotalMoney(orderShow.getTotalMoney());
		DatabaseService instance = DatabaseService.getInstance(context);
		instance.saveTicket(ticketObject);

	}

	/**
	 * 获取本机号码（*只能获取有卡手机的号码）
	 * 
	 * @param context
	 * @return
	 */
	public static String getNativePhoneNumber(Activity context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The telephony service can return null or an empty string when the SIM does not store the
		// number, and it requires the phone-state permission.
		return tm.getLine1Number();
	}

	public static Bitmap getBitmapFromView(View view) {
		// Destroying the old cache forces a fresh render. The view is measured unconstrained, so
		// it takes its natural size before being laid out at the origin.
		view.destroyDrawingCache();
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);

		// The bitmap belongs to the view's drawing cache rather than being an independent copy.
		Bitmap bitmap = view.getDrawingCache(true);
		return bitmap;
	}

	/**
	 * 获得通知管理器
	 * 
	 * @param context
	 * @return
	 */
	public static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static Notification getNotification(Context context, String contentTitle, String contentText, String tickerText, Intent intent) {
		Notification notification = new Notification(R.drawable.app_icon_generic, tickerText, System.currentTimeMillis());
		// Request code 0 and flags 0 mean an existing matching PendingIntent is reused, and its
		// extras are not replaced.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		return notification;
	}

	/**
	 * 验证时间
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean checkDateValid(String start, String end) {
		boolean bRet = true;
		// Returns true only when both strings are non-empty and parse, and now lies between start
		// and end. A parse failure or an empty argument gives false.
		if (!AndroidUtil.isEmpty(start) && !AndroidUtil.isEmpty(end)) {
			Date startDate = null;
			Date endDate = null;
			Date nowDate = new Date();
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				startDate = format.parse(start);
				endDate = format.parse(end);
			} catch (ParseException e) {
				e.printStackTrace();
				bRet = false;
			}
			if (startDate != null && startDate.after(nowDate)) {
				bRet = false;
			}
			if (endDate != null && nowDate.after(endDate)) {

				bRet = false;
			}
		} else {
			bRet = false;
		}

		return bRet;
	}

	/**
	 * 次卡的数量显示，直接返回 count
	 * 
	 * @param count
	 * @param mci
	 * @return
	 */

	public static String showForCountCard(String count, MemberCardInfo mci, boolean flag) {

		if (flag) {// flag 为真是 确认订单
			if (mci != null && mci.getIsCountPayCard() != null && mci.getIsCountPayCard().equals("Y")) {

			}
		} else {
			if (mci != null && mci.getIsCountPayCard() != null && mci.getIsCountPayCard().equals("Y")) {

			}
		}

		return count;
	}

	/**
	 * 格式化金额
	 * 
	 * @param price
	 * @return
	 */
	public static String formatMoney(String price) {
		// Valid numbers are printed with two decimals, so "12.5" becomes "12.50". Anything else,
		// including null, is returned unchanged.
		if (AndroidUtil.validateNumber(price)) {
			// 格式化为两位小数
			double t = Double.parseDouble(price);
			DecimalFormat fnum = new DecimalFormat("##0.00");
			price = fnum.format(t);
		}

		return price;
	}

	/**
	 * 显示升级卡和团购需要的计算
	 * 
	 * @param mci
	 * @return
	 */
	public static String computeForGrade(String price, MemberCardInfo mci, boolean flag) {
		String s = formatMoney(price);

		if (flag) {// flag 为真是 确认订单
			// Policy code "5" shows the price as points through computeDiscountBalance. For
			// example, price "12" and discount "80" on order confirmation give "￥12.00(15.00 点)",
			// and elsewhere give "15.00 点".
			if (mci != null && mci.getUpgradePolicyCd() != null && mci.getUpgradePolicyCd().equals("5")) {
				return "￥" + s + "(" + AndroidUtil.computeDiscountBalance(s, mci.getGradeDiscount()) + " 点)";
			} else {
				return "￥" + s;
			}
		} else {
			if (mci != null && mci.getUpgradePolicyCd() != null && mci.getUpgradePolicyCd().equals("5")) {
				return AndroidUtil.computeDiscountBalance(s, mci.getGradeDiscount()) + " 点";
			} else {
				return "￥" + s;
			}
		}

	}

	/**
	 * 检测放映时间是否已经过期
	 * 
	 * @param showTimeStr
	 *            2013-10-10 14:00
	 * @param resBeforeShowTime
	 *            提前的时间
	 * @return
	 */
	public static boolean checkShowTime(String showTimeStr, String resBeforeShowTime) {
		if (showTimeStr == null || showTimeStr.equals("")) {
			return false;
		}

		boolean z = false;
		long now = System.currentTimeMillis();
		long checkTime = 0;
		// 首先计算出当前的系统时间，然后通过与影片的开场时间进行计算是否超过 resBeforeShowTime
		try {
			// If parsing fails, checkTime stays 0, so the difference is far negative and the check
			// is false for any non-negative lead time.
			checkTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(showTimeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The lead time is in minutes and must be numeric, or Long.parseLong throws. For example,
		// a show 60 minutes away with "30" gives 3,600,000 ≥ 1,800,000 ms, which is true.
		long resbeforeShowTime = Long.parseLong(resBeforeShowTime) * 60 * 1000;
		// 检测开场时间与当前的时间 是否超过 resBeforeShowTime 分钟
		if (checkTime - now >= resbeforeShowTime) {
			z = true;
		}
		return z;

	}

	/**
	 * 判断wifi是否打开
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Only the active network is checked. Wi-Fi being on but not active returns false.
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	public static AdditionInfo createAdditionInfo(String type, String value) {
		AdditionInfo additionInfo = new AdditionInfo();
		// Wraps one key-value pair in a new AdditionInfo.
		KeyValueOfstringstring keyValue = new KeyValueOfstringstring(type, value);
		additionInfo.add(keyValue);
		return additionInfo;
	}

	/**
	 * 通过view 生成bitmap
	 * 
	 * @param view
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap getBitmapFromView(View view, int width, int height) {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

		view.measure(widthSpec, heightSpec);
		view.layout(0, 0, width, height);
		// RGB_565 has no alpha channel, so transparent parts of the view come out black in the
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 验证是不是纯数字
	 * 
	 * @param s
	 * @return
	 */
	public static Boolean checkIsNumber(String s) {
		if (!AndroidUtil.isEmpty(s)) {
			int i = s.length();
			// Walks from the end, rejecting any non-digit. Character.isDigit also accepts
			// non-ASCII digits. Null and empty strings give false.
			while (--i >= 0) {
				if (!Character.isDigit(s.charAt(i))) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 通过城市的cityName和pinyin对list搜索
	 * 
	 * @param s
	 * @param list
	 * @return
	 */
	public static List<LocationObject> SearchLocationObject(CharSequence s, List<LocationObject> list) {
		List<LocationObject> list2;
		// An empty query returns the same list instance, and a missing or empty list returns a new
		// empty list. Matching on name or pinyin is a case-sensitive substring test.
		if (s == null || "".equals(s)) {
			list2 = list;
			return list2;
		}
		if (list == null || list.isEmpty()) {
			list2 = new ArrayList<LocationObject>();
			return list2;
		}
		list2 = new ArrayList<LocationObject>();
		for (LocationObject location : list) {
			if (!location.getCityName().contains(s) && !location.getCityPinyin().contains(s)) {
				continue;
			}
			list2.add(location);
		}
		return list2;
	}

	/**
	 * 筛选出符合的影院
	 * 
	 * @param s
	 * @param list
	 * @return
	 */
	public static List<Cinema> SearchCinema(CharSequence s, List<Cinema> list) {
		List<Cinema> list2;
		// Unlike SearchLocationObject, an empty or null list is returned as it is, so null can
		// come back.
		if (s == null || "".equals(s))
			return list;

		if (list == null || list.isEmpty())
			return list;

		list2 = new ArrayList<Cinema>();
		for (Cinema cinema : list) {
			if (!cinema.getName().contains(s) && !cinema.getNamepinyin().contains(s)) {
				continue;
			}
			list2.add(cinema);
		}
		return list2;
	}

	/**
	 * 得到指定日期是星期几
	 * 
	 * @param dt
	 * @return 7代表周日，1-周一，6-周六
	 */
	public static String getWeekOfDate(Date dt) {
		String[] weekDays = { "7", "1", "2", "3", "4", "5", "6" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);

		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Sunday maps to index 0 and "7", and
		// Monday maps to index 1 and "1".
		int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}

		return weekDays[index];
	}

	// 1.进行余弦曲线拟合
	public static double[] trainPolyFit() {
		PolynomialCurveFitter polynomialCurveFitter = PolynomialCurveFitter.create(3);
		double minLat = 10.0;
		double maxLat = 60.0;
		// Samples 20 points from 10 to 57.5 degrees in steps of 2.5. The fitted cubic approximates
		// the cosine of a latitude given in degrees.
		double interv = (maxLat - minLat) / 20;
		List<WeightedObservedPoint> weightedObservedPoints = new ArrayList<>();
		for (int i = 0; i < 20; ++i) {
			WeightedObservedPoint weightedObservedPoint = new WeightedObservedPoint(1.0, i * interv + minLat,
					Math.cos(Math.toRadians(i * interv + minLat)));
			weightedObservedPoints.add(weightedObservedPoint);
		}
		// The coefficients come back constant term first, the same order as the array a used in
		// distanceSimplifyMore.
		double result[] = polynomialCurveFitter.fit(weightedObservedPoints);
		return result;
	}

	// 2.简化公式计算两点间距离
	public static double distanceSimplifyMore(double lat1, double lng1, double lat2, double lng2) {
		// 经度差
		double dx = lng1 - lng2;
		// 维度差
		double dy = lat1 - lat2;
		// 平均纬度
		double b = (lat1 + lat2) / 2;
		// 维度差
		double dy1 = Math.toRadians(dy);
		// 以下为拟合后的计算系数
		double[] a = { 0.9975507440309971, 0.0004027865305464403, -0.00017427383950293808, 0.0000004871944606084405 };
		// The cubic in mean latitude (degrees) stands in for its cosine and shrinks the east-west
		// span. The result is a flat-plane distance in metres with a 6,367 km radius.
		double Lx = a[3] * b * b * b + a[2] * b * b + a[1] * b + a[0];
		Lx = Lx * Math.toRadians(dx) * 6367000.0;
		// For example, 0.01 degrees of latitude is 0.000174533 rad, and multiplying by 6,367,000
		// gives about 1111 m.
		double Ly = 6367000.0 * dy1;
		return Math.sqrt(Lx * Lx + Ly * Ly);
	}

	// 格式化距离
	public static String getDistance(double distance) {
		String s;
		// Values are truncated, not rounded. For example, 999.9 gives "999m", 1500 gives "1km",
		// and anything of 1,000 km or more gives "很远".
		if (distance < 1000) {
			int distanceEx = (int) distance;
			String s1 = String.valueOf(distanceEx);
			s = s1 + "m";
		} else if (distance < 1000000) {
			int distanceEx = (int) (distance / 1000);
			String s1 = String.valueOf(distanceEx);
			s = s1 + "km";
		} else {
			s = "很远";
		}
		return s;
	}

}
