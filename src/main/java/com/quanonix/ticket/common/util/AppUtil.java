/*
 * A singleton collection of Android helpers: click debouncing and a two-press exit, image-crop and
 * camera-permission launchers, toasts, keyboard hiding, and ListView sizing, plus string, number,
 * map and input-format checks. Most methods are independent and keep no state. The shared state is
 * the static lastClickTime read by isRapidClick and the exitAttempts counter advanced by exitApp,
 * whose first press also starts an ExitTipThread holding this instance. Many helpers rely on
 * isEmpty2, so its rules decide their null and empty handling. These rules treat null, "",
 * zero-length object arrays and empty List, Map or Set as empty.
 */
package com.quanonix.ticket.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.AppLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AppUtil {
	
	/**
	 * Private so that the one instance comes only from getInstance.
	 */
	private AppUtil(){
		
	}
	
    public static AppUtil getInstance() {
        return InstanceHolder.instance;
    }
    
    /**
     * The holder class is initialised only on the first getInstance call, so the instance is
     * created lazily and once without explicit locking.
     */
    private static class InstanceHolder {
        private static AppUtil instance = new AppUtil();
    }
	
    private static final String TAG = AppUtil.class.getSimpleName();
	
	/**
	 * Static and shared by every caller; it starts at 0, so the first call sees a huge gap and
	 * counts as a normal click.
	 */
	private static long lastClickTime;  

	/**
	 * Counted up by exitApp, where the value 2 kills the process; the ExitTipThread started by
	 * showExitToast is handed this instance.
	 */
	public int exitAttempts = 0;
	
	/**
	 * 判断在短时间内是否多次快速点击
	 * @return
	 */
	public boolean isRapidClick(){
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
	
		// lastClickTime moves only on accepted clicks, so the gap is measured from the last
		// accepted one: clicks at 1000, 1500 and 1900 ms give false, true (gap 500), false (gap
		// 900). A gap of zero or less counts as not rapid.
		if (0 < timeD && timeD < 800) {
			return true;
		}
		
		lastClickTime = time;
		return false;
	}
	
	/**
	 * 检查是否有camera
	 * @param c
	 * @return
	 */
	public boolean hasCamera(Context c){
		return c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	/**
	 * 编辑图片
	 * @param srcUri
	 * @param requestCode
	 * @param rectCrop 是否要求裁剪的是一个矩形头像，若不是，就是普通的编辑图片，如修改title背景图
	 */
	public static void cropImage(Activity activity, Uri srcUri,
			int requestCode, boolean rectCrop){
		// The result comes back to onActivityResult under requestCode, because
		// startActivityWithTransition below uses startActivityForResult without finishing the
		// caller.
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(srcUri, "image/*");

		intent.putExtra("crop", "true");
		// Square mode asks for a 1:1, 200x200 PNG written to the crop output file, with
		// return-data false so the image arrives through that file rather than in the result
		// intent; the other mode keeps a free aspect and writes to the temp file.
		if (rectCrop) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("scale", true);

			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(FileUtils.getCropOutputFile()));
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.PNG.toString());
			intent.putExtra("noFaceDetection", true);
		} else {
			intent.putExtra("scale", "true");
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(FileUtils.getTempOutputFile()));
		}
		startActivityWithTransition(activity, intent, null, requestCode, false);
	}
	
	public static void startActivityWithTransition(Activity activity,Intent intent,Bundle bundle,int requestCode,boolean finish){
		// Extras are merged into the intent before launch, so a null bundle just sends the intent
		// as it is.
		if(bundle != null)intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
		// finish runs after the launch call so the caller closes only once the new screen has been
		// requested; the push-left animation is then applied to that switch.
		if(finish){
			activity.finish();	
		}
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public boolean requestCameraPermission(Activity activity,int requestCode) {
		boolean pass = false;
		// Below API 23 permissions are granted at install, so true is returned at once. On 23 and
		// above, false means a request was sent, and the caller must wait for the permission
		// result rather than opening the camera now.
		if (Build.VERSION.SDK_INT >= 23) {
			// Marshmallow+
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// 未授予CAMERA权限
				// 权限申请后结果在Activity的onRequestPermissionsResult()方法中判断，然后可以启动相机等
				ActivityCompat.requestPermissions(activity,
						new String[]{
								Manifest.permission.CAMERA
						},
						requestCode);
			} else {
				// 已经拥有CAMERA权限
				pass = true;
			}
		} else {
			pass = true;
		}
		return pass;
	}
	
	private void showExitToast(Context c,String appName){
		// The message is the exit_tip string followed by appName, shown bottom-centre 80 px up.
		Toast toast = Toast.makeText(c, c.getResources().getString(R.string.exit_tip)+ appName, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,80);
		toast.show();
		new ExitTipThread(this).start();
	}
	
	public void exitApp(Context c,String appName){
		if(c == null)return;

		// The first call (count 1) only shows the toast; the second (count 2) ends the process at
		// once instead of finishing activities.
		exitAttempts ++;
		if(exitAttempts < 2){
			showExitToast(c,appName);
		}else{
			// 杀死该应用进程
			android.os.Process.killProcess(android.os.Process.myPid()); 			
		}
	}
	
	public void showToastOrResource(Context c,String info,int toastRId){
		// Falls back to the string resource when info is null or "", as isEmpty2 judges; a blank
		// string of spaces is still shown.
		if(!isEmpty2(info)){
			showToast(c,info);
		}else{
			showToast(c,c.getString(toastRId));
		}
	}

	public void showToast(Context c,String tip){
		Toast.makeText(c, tip, Toast.LENGTH_SHORT).show();
	}
	
	public DisplayMetrics getDisplayMetrics(Activity activity){
		// Returns null for a null activity, so callers must check before reading the metrics.
		if(activity == null)return null;
		DisplayMetrics metrics = new DisplayMetrics();  
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics); 
        return metrics;
	}
	
	public int dpToPx(int dp,Context context){
		// Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 15 dp give
		// 22.5 + 0.5 = 23.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}
	
	public String getVersionCode(Context c){
		PackageManager ins =c.getPackageManager();
		PackageInfo info = null;
		try {
			info = ins.getPackageInfo(c.getPackageName(),0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version code as text, or "" when the package lookup failed.
		return info !=null? info.versionCode+"":"";
	}
	
	public String removeSpecialChars(String zipcode){
		// Each listed symbol is removed wherever it occurs, while letters, digits, spaces and
		// unlisted symbols such as & + = _ stay: "12-34/5" becomes "12345". A null argument
		// throws.
		zipcode = zipcode
				.replace("\\", "")
				.replace("-", "")
				.replace("*", "")
				.replace("/", "")
				.replace(".", "")
				.replace("\"", "")
				.replace("!", "")
				.replace("@", "")
				.replace("#", "")
				.replace("$", "")
				.replace("%", "")
				.replace("^", "")
				.replace("(", "")
				.replace(")", "")
				.replace("|", "")
				.replace(":", "")
				.replace(";", "")
				.replace("'", "")
				.replace(",", "")
				.replace("?", "")
				.replace("`", "")
				.replace("~", "");
		return zipcode;
	}
	
	/**
	 * 替换{str0}占位符
	 * @param result
	 * @param placeHolder
	 * @param strs
	 * @return
	 */
	public String replacePlaceholders(String result,String placeHolder,List<String>strs){
		// Plain text replacement, not a regex, and each placeholder is replaced everywhere it
		// appears: with placeHolder "str" and ["a","b"], "{str0} and {str1}" becomes "a and b". A
		// null or empty result is returned unchanged.
		String regex = "";
		if(result != null && !"".equals(result)){
			if(strs != null && !strs.isEmpty()){
				String str = null;
				for(int i=0;i < strs.size();i++){
					str = strs.get(i);
					regex = "{"+placeHolder+i+"}";
					result = result.replace(regex, str);
				}
			}
		}
		return result;
	}
	
	/**
	 * 控件文字颜色
	 * @param color
	 * @param a
	 * @param tvs
	 */
	public void setTextColorByName(String color,Activity a,List<TextView>tvs){
		if(color != null && !"".equals(color)){
			if(tvs != null && !tvs.isEmpty()){
				// Text from the first underscore on is dropped before the lookup, so "red_dark"
				// looks up the colour resource "red"; an unknown name resolves to id 0 and leaves
				// the views untouched.
				if(color.indexOf("_") != -1){
					color = color.substring(0,color.indexOf("_"));
				}
				int resId = a.getResources().getIdentifier(color, "color", a.getPackageName());
				if(resId != 0){
					TextView tv = null;
					for(int i=0;i<tvs.size();i++){
						tv = tvs.get(i);
						tv.setTextColor(a.getResources().getColor(resId));
					}
				}
			}
		}
	}
	
	public String capitalize(String str){
		// Needs at least one character, since substring(0, 1) throws on "": "abc" becomes "Abc".
		String preStr = str.substring(0, 1);
		String remainStr = str.substring(1);
		return preStr.toUpperCase()+remainStr;
	}
	
	/**
	 * 只有第一次用错误的分割条件split时，split拿到的是一个长度为1的字符串数组，只有第一个元素为原字符串
	 * @param str
	 * @param split
	 * @return 为空时返回null
	 */
	public Set<String> splitToSet(String str,String split){
		// Duplicate pieces collapse in the set; null comes back when split returns null, that is
		// for a null or empty str.
		String[] sArr = split(str, split);
		if(sArr == null || sArr.length == 0){
			return null;
		}else{
			return new HashSet<String>(Arrays.asList(sArr));
		}
	}
	
	/**
	 * 只有第一次用错误的分割条件split时，split拿到的是一个长度为1的字符串数组，只有第一个元素为原字符串
	 * @param str
	 * @param split
	 * @return
	 */
	public String[] split(String str,String split){
		if(str != null && !str.equals("")){
			// split is a regex, so "." or "|" must be escaped, and trailing empty pieces are
			// dropped: "a,b,," with "," gives [a, b].
			return str.split(split);
		}
		return null;
	}
	
	/**
	 * 简易地对中文（大于等于两字节的字符）urlEncode
	 * @param str
	 * @return
	 */
	public String urlEncodeMultiByte(String str){
		if(str == null)return null;
		String encodeStr = "";
		String exp = null;
		try{
			for(int i=0; i<str.length(); i++){
				exp = String.valueOf(str.charAt(i));
				// A character whose default-charset encoding takes two or more bytes (for example
				// a CJK character, three bytes in UTF-8) is percent-encoded; single-byte ASCII,
				// including space and &, is copied unchanged. Any exception is swallowed and the
				// text built so far is returned.
				if(exp.getBytes().length >= 2){
					encodeStr += URLEncoder.encode(exp);			
				}else{
					encodeStr += exp;
				}
			}			
		}catch(Exception e){
			
		}
		return encodeStr;
	}
	
	/**
	 * 解析number，兼容英文的金额格式
	 * @param number
	 * @return
	 */
	public Number parseNumber(String number){
		// US format reads "," as a grouping mark and "." as the decimal point, so "1,234.5" gives
		// 1234.5. parse reads the longest valid leading number, so "12abc" gives 12; null, "" and
		// text that does not start with a number all give -1.
		NumberFormat format = NumberFormat.getInstance(Locale.US);
		if(number == null || number.equals("")){
			return -1;
		}else{
			Number nb = -1;
			try {
				nb = format.parse(number);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return nb;
		}
	}
	
	/**
	 * 将url参数字符串“a=b&c=d” 转为json
	 * @param url
	 * @return
	 */
	public JSONObject parseQueryToJson(String url, String splitStr){
		if(isEmpty2(url))return null;		
		JSONObject obj = new JSONObject();
		try{
			// splitStr is a regex. Each key is the text before the first "=" and the value is
			// everything after it, so "a=b=c" maps a to "b=c". A piece without "=" throws on the
			// substring, which stops the loop and returns the keys added so far.
			String[] kvStrs = url.split(splitStr);
			String[] tmpPairs = null;
			for(int i=0;i<kvStrs.length;i++){
				tmpPairs = kvStrs[i].split("=");
				obj.put(tmpPairs[0], kvStrs[i].substring(tmpPairs[0].length()+1));	
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * 转码
	 * @param str
	 * @param code1
	 * @param code2
	 * @return
	 */
	public String convertCharset(String str, String code1, String code2){
		try{
			// Encodes with code1, then decodes those bytes as code2; a null str or an unsupported
			// charset name gives null.
			byte[] bytes = str.getBytes(code1);
			return new String(bytes, code2);			
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	public double round(double value, int decimal){
		// Scales by 10^decimal, rounds half up and scales back: 1.236 with 2 gives 123.6, then
		// 124, then 1.24. The result is still a binary double, not an exact decimal.
		value = Math.round(value* Math.pow(10, decimal));
		return value/Math.pow(10, decimal);
	}
	
	public boolean isMap(Object obj){
		return Map.class.isInstance(obj);
	} 
	
	public boolean isInteger(Object obj){
		return Integer.class.isInstance(obj);
	}
	
	public boolean isBoolean(Object obj){
		return Boolean.class.isInstance(obj);
	}
	
	public boolean isDouble(Object obj){
		return Double.class.isInstance(obj);
	}

	public boolean isFloat(Object obj){
		return Float.class.isInstance(obj);
	}
	
	public boolean isString(Object obj){
		return String.class.isInstance(obj);
	}
	
	public boolean isFile(Object obj){
		return File.class.isInstance(obj);
	}
	
	/**
	 * Whitespace strings and all types other than String, object arrays, List, Map and Set count
	 * as non-empty.
	 */
	public boolean isEmpty2(Object obj){
		if(obj == null)return true;
		
		if("".equals(obj))return true;
		
		if(obj.getClass().isArray() && ((Object[])obj).length==0)return true;
		
		if(obj instanceof List){
			return ((List) obj).isEmpty();
		}else if(obj instanceof Map){
			return ((Map<?, ?>) obj).isEmpty();
		}else if(obj instanceof Set){
			return ((Set) obj).isEmpty();
		}
		return false;
	}
	
	/**
	 * Alias of isEmpty2, as is isEmptyObject below.
	 */
	public boolean isEmpty(Object obj){
		return isEmpty2(obj);
	}

	public boolean isEmptyObject(Object obj){
		return isEmpty2(obj);
	}

	public void hideSoftInput(Activity activity){
		hideKeyboard(activity);
	}

	/**
	 * 查询数组中第一个为空的元素的下标，没有则返回-1
	 * @param values
	 * @return
	 */
	public int indexOfEmpty(Object[] values){
		// -1 means either that the array itself is null or empty, or that no element is empty;
		// elements are judged by isEmpty2, so an empty nested list counts.
		if(this.isEmpty2(values))return -1;
		int index = -1;
		for(int i=0, length=values.length; i<length; i++){
			if(this.isEmpty2(values[i])){
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 读取流信息
	 * @param in
	 * @return
	 */
	public String readStream(InputStream in, String encoding){
		String text = "";
		if(in != null){
			InputStreamReader isr = null;
			BufferedReader br = null;
			try{
				// A null or empty encoding falls back to the platform default charset.
				if(isEmpty2(encoding)){
					isr = new InputStreamReader(in);
				}else{
					isr = new InputStreamReader(in, encoding);				
				}
				br = new BufferedReader(isr);
				StringBuffer strBuf = new StringBuffer();
				String str = null;
				// readLine strips line endings and lines are joined without separators, so "a\nb"
				// reads as "ab". text is set only after the loop, so any read error leaves "", and
				// the stream is always closed in finally.
				while((str=br.readLine())!= null){
					strBuf.append(str);
				}
				text = strBuf.toString();
			}catch(Exception e){
			
			}finally{
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}			
		}
		return text;
	}
	
	/**
	 * 获取第一个非回环地址的IP
	 * @return
	 */
	public String getLocalIpAddress() {  
        try {  
            // Returns the first non-loopback address in enumeration order, which may be IPv6 or
            // link-local; null when none exists or the lookup throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface  
                    .getNetworkInterfaces(); en.hasMoreElements();) {  
                NetworkInterface intf = en.nextElement();  
                for (Enumeration<InetAddress> enumIpAddr = intf  
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {  
                    InetAddress inetAddress = enumIpAddr.nextElement();  
                    if (!inetAddress.isLoopbackAddress()) {  
                        return inetAddress.getHostAddress();  
                    }  
                }  
            }  
        } catch (Exception ex) {  
            
        }  
        return null;  
    } 
	
	/**
	 *  若numDigits为5，代表生成随机5位数字，返回的是字符串；
	 * @param numDigits
	 * @return
	 */
	public String randomNumeric(int numDigits){
		char[] digitsChar = new char[numDigits];
		for(int i=0; i<digitsChar.length; i++){
			// 48 is the code of '0', so each char is '0' to '9' and leading zeros may occur, as in
			// "04321"; 0 digits gives "".
			int digit = new Random().nextInt(10)+48;
			digitsChar[i] = (char)(digit);
		}
		return String.valueOf(digitsChar);
	}
	
	/**
	 * 
	 * @param map
	 * @return
	 */
	public String mapToString(Map<?,?> map){
		if(!map.isEmpty()){
			StringBuilder sbu = new StringBuilder();
			for(Map.Entry<?, ?> entry : map.entrySet()){
				// Every entry is prefixed with ", " and the first two characters are cut at the
				// end: {a=1, b=2} gives "a=1, b=2", in map iteration order.
				sbu.append(", ");
				sbu.append(entry.getKey()).append("=").append(entry.getValue());
			}
			if(sbu.length() > 0)return sbu.substring(2);
		}
		return "";
	}
	
	/**
	 * activity不为null且没有finishing()，称为alive
	 * @param activity
	 * @return
	 */
	public boolean isActivityAlive(Activity activity){
		if(activity == null){
			return false;
		}

		// Only isFinishing is checked.
		return !activity.isFinishing();
	}
	
	public String formatFloat(float f){
		// At least one integer digit and exactly two decimals, using default-locale symbols and
		// half-even rounding: 3.14159f gives "3.14" and 0.5f gives "0.50".
		DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		return decimalFormat.format(f);
	}
	
	/**
	 * 隐藏软键盘
	 * @param activity
	 */
	public void hideKeyboard(Activity activity){
		if(activity == null)return;

		// Nothing is done when no view has focus or that view has no window token.
		if(activity.getCurrentFocus() == null)return;

		if(activity.getCurrentFocus().getWindowToken() == null)return;

		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 隐藏对话框软键盘
	 * @param activity
	 * @param dialog
	 */
	public void hideKeyboardForDialog(Activity activity, Dialog dialog){
		if(activity == null)return;

		// Focus and token come from the dialog's own window; the activity only supplies the input
		// method service.
		if(dialog.getCurrentFocus() == null)return;

		if(dialog.getCurrentFocus().getWindowToken() == null)return;

		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * null when the package lookup fails.
	 */
	public PackageInfo getPackageInfo(Context context){
        PackageInfo packageInfo = null;
        try{  
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
        }catch (NameNotFoundException e) {  
            e.printStackTrace();  
        }
        return packageInfo;
	}
	
	/**
	 * 判断s中是否包含prefix，s中的小写字母也可匹配prefix中对应的大写字母
	 * @param s
	 * @param prefix
	 * @return true if s contains prefix
	 */
	public boolean isPrefixIgnoreCase(String s,String prefix) {
        // Lower-case letters in s match upper-case letters in prefix, because any s char above 'Z'
        // (code 90) is shifted down by 32 before a second compare; the reverse does not match.
        // prefix must be non-empty.
        if(s == null)return false;

        if(prefix == null)return false;
        
		if(prefix.length() > s.length())return false;

		int indexPrefix = 0;
        int index = 0;
        do{
	        char prefixCh =  prefix.charAt(indexPrefix);
	        char ch = s.charAt(index);
	        if(prefixCh == ch){
	        	index ++;
        		indexPrefix ++;	
	        }else{
	        	if(ch > 90){
	        		// 'Z'之后的字符减32后再比较（小写字母转为大写）
	        		ch -= 32; 
		        	if(ch == prefixCh){
			        	index ++;
		        		indexPrefix ++;		
	        		}else{
	        			// Leading chars of s are skipped until the first prefix char matches,
	        			// after which the rest must follow consecutively: "--abc" with "AB" gives
	        			// true. A mismatch after a partial match ends the scan with false instead
	        			// of restarting.
	        			if(indexPrefix > 0){	//说明prefix遍历中段出现了不匹配情况
	        				break;
	        			}
	        			index++;
	        		}
	        	}else{
	        			if(indexPrefix > 0){	//说明prefix遍历中段出现了不匹配情况
	        				break;
	        			}
	        			index++;
	        	}
	        }
        }while(index < s.length() && indexPrefix < prefix.length());
        if(indexPrefix == prefix.length())return true;

        return false;
    }
	
	/**
	 * 判断字符串是否满足指定的规则
	 * @param regex 规则正则
	 * @param str 要匹配的字符串
	 * @return
	 */
	private boolean matchesRegex(String regex, String str) {
		// Compiled on every call; matches() requires the whole string to fit.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	public boolean isEqual(String pwd, String confirmPwd) {
	    // pwd must be non-null; a null confirmPwd gives false.
	    return pwd.equals(confirmPwd);
	}
	
	/**
	 * 判断是否是按照某个方向递增或递减的数字序列
	 * @param str
	 * @return
	 */
	public boolean isSequentialDigits(String str) {
		// null, "" and one-character input return true without a digit check. Each neighbour must
		// differ by one in a single direction: "1234" and "4321" are true, and "121" is false when
		// the direction flips. 9-to-0 and 0-to-9 steps pass without setting either flag.
		if (str == null) return true;
		Boolean desc = false;
		Boolean asc = false;
		int length = str.length();
		for (int i = 0; i < length - 1; i++) {
			String currentChar = str.substring(i, i + 1);
			String nextChar = str.substring(i + 1, i + 2);
			if (!isAllDigits(currentChar) || !isAllDigits(nextChar)) return false;
			
			int current = Integer.parseInt(currentChar);
			int next = Integer.parseInt(nextChar);
			if (current + 1 == next || current - 1 == next || (current == 9 && next == 0) || (next == 9 && current == 0)) {
				if (current + 1 ==next) {
					asc = true;
					if (desc) {
						return false;
					}
				} else {
					current = current - 1;
					if (current == next) {
						desc = true;
						if (asc) {
							return false;
						}
					}
				}
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断是否全为数字
	 * @param str
	 * @return
	 */
	public Boolean isAllDigits(String str) {
        // Character.isDigit also accepts non-ASCII Unicode digits; "" and null give false.
        if(isEmpty2(str))return false;
        
        for (int i = str.length(); --i >= 0;){
            if (!Character.isDigit(str.charAt(i))) {
                return false;
             }
        }
        return true;
	}
	
	/**
	 * 判断输入电话号码合法性
	 * @param str
	 * @return 合法true,不合法false
	 */
	public boolean isPhoneNumber(String str) {
		if (str == null) return false;
		
		boolean bool = false;
		// Only 11-character input is checked: "1", any digit, then nine more digits.
		switch (str.length()) {	
		case 11:
			if (this.matchesRegex("^(1[0-9])\\d{9}$", str)) {
				bool = true;
			}
			break;
		default:
			break;
		}
		return bool;
	}
	
	public boolean isEmail(String email) {
		// 简单邮箱验证
	    String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
	    Pattern pattern = Pattern.compile(regex);
	    Matcher matcher = pattern.matcher(email); 
	    return matcher.matches();
	}
	
	/**
	 * 将Map类型参数值转为可请求的字符串格式
	 * @param params		Map类型的参数
	 * @return	String类型的参数
	 */
	public String mapToQueryString(Map<String, Object> params) {
		StringBuilder buffer = new StringBuilder();
		// Values are appended with toString and no URL encoding: {a=1, b=x} gives "a=1&b=x" in
		// iteration order, and an empty map gives "".
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			buffer.append(entry.getKey()).append("=").append(entry.getValue());
			buffer.append("&");
		}
		//去除最后一个&号
		int lastAmp = buffer.lastIndexOf("&");
		if (lastAmp >= 0) {
			buffer.deleteCharAt(lastAmp);
		}
		return buffer.toString();
	}
	
	/**
	 * 是否是基本类型
	 * @param type
	 * @return
	 */
	public boolean isBasicType(Object type) {
		// Integer, Float and Double are all Numbers, so the Number test alone covers them; Boolean
		// and Character give false.
		return String.class.isInstance(type) || Integer.class.isInstance(type) ||
			   Float.class.isInstance(type) || Double.class.isInstance(type) ||
			   Number.class.isInstance(type);
	}
	
	/**
	 * 移除所有特定字符
	 * @param str
	 * @param removes
	 * @return
	 */
	public String removeAll(String str, String...removes) {
		// str must be non-null. Each non-null entry is removed literally, not as a regex, in the
		// given order: ("a-b_c", "-", "_") gives "abc".
		String string = new String(str);
		if (!isEmpty2(removes)) {
			for (String element : removes) {
				if (element != null) {
					string = string.replace(element, "");	
				}
			}			
		}
		return string;
	}
	
	public boolean isWifiConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connManager.getActiveNetworkInfo();
		// True only when the active network is Wi-Fi; no active network gives false.
		return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	public NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 判断字符窜是否全为数字
	 * @param str
	 * @return
	 */
	public boolean isDigits(String str){
		// The * lets "" match, so "" gives true here but false from isAllDigits; only ASCII 0-9
		// count.
		return str == null ? false : Pattern.compile("^[0-9]*$").matcher(str).matches();  
	}
	
	/**
	 * 判断字符窜是否都为相同字符
	 * @param str
	 * @return
	 */
	public boolean isAllSameChar(String str) {
		Boolean bool = false;
		if (str != null && str.length() > 0) {
			bool = true;//都相同  
			int length = str.length();
			String currentChar = str.substring(0, 1);
			// Starts at 0, so the first char is compared with itself; "aaa" gives true, while ""
			// and null give false.
			for (int i = 0; i < length; i++) {
				String nextChar = str.substring(i, i + 1);
				if (!currentChar.equals(nextChar)) {
					bool = false;
					break;		
				}
			}			
		}
		return bool;
	}
	
	/**
	 * 判断是否严格的按照递增或递减的数字序列。
	 * 9后接0或0后接9也视为相连。
	 * @param str
	 * @return
	 */
	public boolean isSequentialDigitsStrict(String str){
		// Same stepping rules as isSequentialDigits, but isDigits accepts only ASCII 0-9, so other
		// Unicode digits return false.
		if (str == null) return true;
		Boolean desc = false;
		Boolean asc = false;
		int length = str.length();
		for (int i = 0; i < length - 1; i++) {
			String currentChar = str.substring(i, i + 1);
			String nextChar = str.substring(i + 1, i + 2);
			if (!isDigits(currentChar) || !isDigits(nextChar)){
				return false;
			}
			
			int current = Integer.parseInt(currentChar);
			int next = Integer.parseInt(nextChar);
			if (current + 1 == next || current - 1 == next || 
					(current == 9 && next == 0) || (next == 9 && current == 0)) {
				if (current + 1 ==next) {
					asc = true;
					if (desc) {
						return false;
					}
				} else {
					current = current - 1;
					if (current == next) {
						desc = true;
						if (asc) {
							return false;
						}
					}
				}
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获得电话号码（本机）
	 * @param activity
	 * @return
	 */
	public String getPhoneNumber(Activity activity) {
		TelephonyManager manager = (TelephonyManager)activity.getSystemService(
                Context.TELEPHONY_SERVICE);
		// May be null or empty when the SIM does not store the number.
		return manager.getLine1Number();
	}
	
	/**
	 * 
	 * @param params1
	 * @param params2
	 * @return
	 */
	public Object[] concatArrays(Object[] params1, Object...params2){
		// params1 is copied first and then params2: [1, 2] with 3, 4 gives [1, 2, 3, 4].
		Object[] params = new Object[params1.length + params2.length];
		for(int i=0; i<params1.length; i++){
			params[i] = params1[i];
		}
		
		for(int j=params1.length; j<(params1.length+params2.length); j++){
			params[j] = params2[j-params1.length]; 
		}
		return params;
	}
	
	public Point getScreenSize(Activity activity) {
		Point point = new Point();
		point.set(activity.getResources().getDisplayMetrics().widthPixels, 
				activity.getResources().getDisplayMetrics().heightPixels);
		return point;
	}
	
	@Nullable
	public static DisplayMetrics getAppDisplayMetrics() {
        try {
            // Application resources need no Activity; any exception is logged and null returned,
            // hence @Nullable.
            return TicketBaseApplication.getInstance().getResources().getDisplayMetrics();
        } catch (Exception e) {
            AppLogger.error(TAG, e);
            return null;
        }
	}
	
	public int setListViewHeightByContent(ListView lv) {
		if(lv == null)return -1;
		
		ListAdapter listAdapter = lv.getAdapter();   
        if (listAdapter == null) {
        	return -1;
        }
        
		float totalHeight = 0;   
        for (int i = 0, length = listAdapter.getCount(); i < length; i++) {   
            // Each row is built fresh with no recycled view and measured with no size limit (0
            // means UNSPECIFIED).
            View listItem = listAdapter.getView(i, null, lv);   
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight();   
        }   

        // n rows add n-1 dividers: three 100 px rows and a 2 px divider give 304. With no rows the
        // divider term is -dividerHeight.
        totalHeight = totalHeight + (lv.getDividerHeight() * (listAdapter.getCount() - 1));   
        ViewGroup.LayoutParams params = lv.getLayoutParams();   
        params.height = (int)totalHeight;   
        lv.setLayoutParams(params);     
        return params.height;
	}
	
	public int setListViewHeightByFirstItem(ListView lv){
		if(lv == null)return -1;
		
		ListAdapter listAdapter = lv.getAdapter();   
        if (listAdapter == null) {
        	return -1;
        }
        
        float totalHeight = 0;
        int length = listAdapter.getCount();
        // Rows after the first are assumed to match row two's height: 5 rows of 120, 80, ... with
        // a 1 px divider give 120 + 80*4 + 4 = 444.
        if(length == 1){
        	View listItem = listAdapter.getView(0, null, lv);   
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight();  
        }else if(length > 1){
        	View listItem = listAdapter.getView(0, null, lv);   
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight(); 
            listItem = listAdapter.getView(1, null, lv);   
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight()*(listAdapter.getCount() - 1);   
        }

        totalHeight = totalHeight + (lv.getDividerHeight() * (listAdapter.getCount() - 1));   
        ViewGroup.LayoutParams params = lv.getLayoutParams();   
        params.height = (int)totalHeight;   
        lv.setLayoutParams(params);     
        return params.height;
	}
	
	public int setListViewHeight(ListView lv, int height){
		ViewGroup.LayoutParams params = lv.getLayoutParams();   
        params.height = height;   
        lv.setLayoutParams(params);     
        return params.height;
	}
	
	/**
	 * 字符串转为Map
	 * @param string
	 * @param joinStr1	分号，各项键值对之间的分界符
	 * @param joinStr2	等号，键值对之间的分隔符
	 * @return
	 */
	public Map<String, String> parseToMap(String string, String joinStr1, String joinStr2){
		if(isEmpty2(string))return null;
		// Both separators are regexes. Later duplicate keys overwrite earlier ones.
		String[] ss = string.split(joinStr1);
		if(isEmpty2(ss))return null;
		Map<String, String> map = new HashMap<String, String>();
		for(String s : ss){
			if(isEmpty2(s))continue;
			String[] subS = s.split(joinStr2);
			// A piece with no separator is skipped; extra pieces are re-joined with "=" whatever
			// joinStr2 is, so "k=v=w" maps k to "v=w".
			if(subS.length == 2)map.put(subS[0], subS[1]);
			else if(subS.length > 2){
				String value = "";
				for(int i=1; i<subS.length; i++){
					if(isEmpty2(value)){
						value = subS[i];
					}else{
						value += "=" + subS[i];
					}
				}
				map.put(subS[0], value);
			}
		}
		return map;
	}
	
	/**
	 * 判断字符窜是否都为相同字符
	 * @param str
	 * @return
	 */
	public boolean isSingleCharRepeated(String str) {
		// Same check as isAllSameChar.
		Boolean bool = false;
		if (str != null && str.length() > 0) {
			bool = true;//都相同  
			int length = str.length();
			String currentChar = str.substring(0, 1);
			for (int i = 0; i < length; i++) {
				String nextChar = str.substring(i, i + 1);
				if (!currentChar.equals(nextChar)) {
					bool = false;
					break;		
				}
			}			
		}
		return bool;
	}
	
	/**
	 * 
	 * @param context
	 * @param intent
	 * @return
	 */
	public boolean isIntentAvailable(Context context, Intent intent) {
		if(intent == null)return false;
	
	    final PackageManager pm = context.getPackageManager();
	    List<ResolveInfo> list =
	            pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	    if (list.size() > 0) {
	        return true;
	    }

	    return false;
	}

	public float ratingToStars(float rating) {
		float starts = 0;
		// Maps a 0 to 10 rating to half stars in bands one unit wide around each integer: 7.2
		// gives 3.5 and 9.6 gives 5. Values of 0 or less, above 10, or NaN give 0.
		if (0 < rating && rating < 1.5) {
			starts = 0.5f;
		} else if (1.5 <= rating && rating < 2.5) {
			starts = 1;
		} else if (2.5 <= rating && rating < 3.5) {
			starts = 1.5f;
		} else if (3.5 <= rating && rating < 4.5){
			starts = 2;
		} else if (4.5 <= rating && rating < 5.5){
			starts = 2.5f;
		} else if (5.5 <= rating && rating < 6.5){
			starts = 3;
		} else if (6.5 <= rating && rating < 7.5){
			starts = 3.5f;
		} else if (7.5 <= rating && rating < 8.5){
			starts = 4;
		} else if (8.5 <= rating && rating < 9.5){
			starts = 4.5f;
		} else if (9.5 <= rating && rating <= 10){
			starts = 5;
		}
		
		return starts;
	}
	
	public int starsToIndex(float stars) {
		int index = 0;
		// Half-step values are exact in float, so == is reliable: the index is stars * 2 (2.5
		// gives 5), and any other value gives 0.
		if (stars == 0.0f) {
			return index;
		} else if (stars == 0.5) {
			index = 1;
		} else if (stars == 1.0f) {
			index = 2;
		} else if (stars == 1.5) {
			index = 3;
		} else if (stars == 2.0f) {
			index = 4;
		} else if (stars == 2.5) {
			index = 5;
		} else if (stars == 3.0f) {
			index = 6;
		} else if (stars == 3.5) {
			index = 7;
		} else if (stars == 4.0f) {
			index = 8;
		} else if (stars == 4.5) {
			index = 9;
		} else if (stars == 5.0f) {
			index = 10;
		}
		return index;
	}

	/**
	 * 判断是不是一个合法的手机号码：1开头，第二位为3、4、5、8（或逗号），共11位
	 * @param num
	 * @return
	 */
	public boolean isChinaMobile(String num){
		String regExp = "^[1][3,4,5,8][0-9]{9}$";  
		Pattern p = Pattern.compile(regExp);  
		Matcher m = p.matcher(num);  
		 return m.matches();
	}
	
	/**
	 * 判断是不是只有数字和字母
	 * @param str
	 * @return
	 */
	public boolean isAlphanumeric(String str){
		// + needs at least one char and matches() anchors both ends, so "" is false; ASCII letters
		// and digits only.
		String regExp = "^[0-9a-zA-Z]+";  
		Pattern p = Pattern.compile(regExp);  
		Matcher m = p.matcher(str);  
		 return m.matches();
	}
	
	/**
	 * 判断是不是汉字或字母，不能有数字
	 * @param str
	 * @return
	 */
	public boolean isLetterOrChinese(String str){
		// Accepts ASCII letters and the basic CJK ideograph block; digits, spaces, punctuation and
		// "" are rejected.
		String regExp = "^[a-zA-Z\u4E00-\u9FA5]+$";  
		Pattern p = Pattern.compile(regExp);  
		Matcher m = p.matcher(str);  
		 return m.matches();
	}
	
	public void dismissDialog(Dialog dialog){
		if(dialog != null)dialog.dismiss();
	}
	
	public InputFilter createInputFilter(int max){
		return new LengthLimitFilter(this, max);
	}
	
	/**
	 * 手机号码中将“|”改为换行显示
	 * @param phones
	 */
	public String replacePipeWithNewline(String phones){
		// Every "|" becomes a line break: "a|b" gives "a\nb".
		return phones.replace("|", "\n");
	}
	/**
	 * 获取状态栏高度
	 * @param activity
	 * @return
	 */
	public int getStatusBarHeight(Activity activity){  
	      // The result is the visible frame's top, in window coordinates, minus the content view's
	      // top, so it depends on the window already being laid out.
	      int contentTop = activity.getWindow().findViewById(android.R.id.content).getTop();
	      Rect frame = new Rect();  
	      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
	      return frame.top - contentTop;
	  }  
}
