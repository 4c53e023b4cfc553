/*
 * Static helpers that pull the memo, resultStatus and result fields out of an Alipay SDK reply
 * string and map status codes to display text. Each getter reparses the whole string into the
 * shared static map, so the map reflects only the last call, and clear empties it.
 */
package com.quanonix.ticket.helper.auth;

import android.app.Activity;

import com.quanonix.ticket.util.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AliResultParser extends Activity {
	private static Map<String, String> map;
	private static final Map<String, String> sError = new HashMap<>();
	static {
		sError.put("9000", "操作成功");
		sError.put("4000", "操作未成功");
		sError.put("4001", "数据格式不正确");
		sError.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sError.put("4004", "该用户已解除绑定");
		sError.put("4005", "绑定失败或没有绑定");
		sError.put("4006", "订单支付失败");
		sError.put("4010", "重新绑定账户");
		sError.put("6000", "支付服务正在进行升级操作");
		sError.put("6001", "用户取消操作");
		sError.put("7001", "网页支付失败");
		sError.put("8000", "正在处理中");
		sError.put("6002", "网络连接失败");
	}

	/**
	 * Returns null for codes not in sError, including 6003.
	 */
	public static String getCodeMessaeg(String code) {
		return sError.get(code);
	}

	public static String getMessage(String result) {
		map = AndroidUtil.parser2Map(result, ";", "=\\{");
		
		return  map.containsKey("memo") ? AndroidUtil.removeTag(map.get("memo"), "{", "}") : "";
	}

	public static String getResultStatus(String result) {
		map = AndroidUtil.parser2Map(result, ";", "=\\{");
		// A missing status falls back to 6003, which AuthorizeAbstract treats as ERROR.
		return  map.containsKey("resultStatus") ? AndroidUtil.removeTag(map.get("resultStatus"), "{", "}") : "6003";
	}

	public static JSONObject getResult(String result) {
		map = AndroidUtil.parser2Map(result, ";", "=\\{");
		String src = null;
		if(map.containsKey("result")) {
			src = AndroidUtil.removeTag(map.get("result"), "{", "}");
		}
		// When the reply has no result key, src stays null and is passed to string2JSON as is.
		return  AndroidUtil.string2JSON(src, "&");
	}
	
	public static void clear(){
		if(!AndroidUtil.isEmpty(map)) map.clear();
	}
}
