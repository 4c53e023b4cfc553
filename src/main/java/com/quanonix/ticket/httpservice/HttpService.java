/*
 * Sends a map of string parameters as an XML POST body to a path under the verify-service base URL
 * from Configure, and returns the response body as text. executeHttpPostEx builds the URL and
 * calls genericToXml to turn the map into one request element with a child per entry. It then sets
 * headers, including a millisecond Timestamp from getTimeMillis and the configured ApiKey, writes
 * the body and reads the reply. Every failure it catches yields the empty string, so callers
 * cannot tell a failure from an empty reply.
 */
package com.quanonix.ticket.httpservice;

import android.util.Log;

import com.quanonix.ticket.Configure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HttpService {
	// 获取系统时间

	private static String getTimeMillis() {
		// Epoch milliseconds rendered as plain decimal digits, with no padding or formatting, for
		// the Timestamp header.
		Long time = System.currentTimeMillis();
		String timeMillis = time.toString();
		return timeMillis;
	}

	/**
	 * 以xml格式发送http post请求并返回响应数据
	 * 
	 * @param httpurl
	 *            -相对于校验服务地址的路径
	 * @param map
	 *            -参数
	 * @return -响应数据，失败时返回空字符串
	 */
	public static String executeHttpPostEx(String httpurl,
			Map<String, String> map) {
		URL url = null;
		// Plain string concatenation with no separator inserted, so the slash between base and
		// path must come from one of the two strings.
		httpurl = Configure.getVerifyServiceURL() + httpurl;
		try {
			url = new URL(httpurl);
		} catch (MalformedURLException e) {

			// A malformed URL leaves url null, so the else branch below logs it and the method
			// returns an empty string.
			e.printStackTrace();
		}
		if (url != null) {
			try {
				// 获取xml
				byte[] xmlbyte = genericToXml(map).getBytes("UTF-8");

				// The body was encoded to UTF-8 bytes before connecting so that Content-Length
				// counts bytes, not characters; a Chinese character adds three bytes but only one
				// to String.length().
				HttpURLConnection urlConn = (HttpURLConnection) url
						.openConnection();
				// 是否输入参数
				urlConn.setDoOutput(true);
				// Output must be enabled or getOutputStream throws; input is enabled for reading
				// the reply.
				urlConn.setDoInput(true);
				// 设置连接请求方式
				urlConn.setRequestMethod("POST");

				// POST请求不能使用缓存
				urlConn.setUseCaches(false);

				// A connection not made within 2000 ms throws SocketTimeoutException, which the
				// catch block turns into an empty result.
				urlConn.setConnectTimeout(2000);
				urlConn.setRequestProperty("Charset", "UTF-8");
				urlConn.setRequestProperty("Content-Length",
						String.valueOf(xmlbyte.length));
				urlConn.setRequestProperty("Content-Type",
						"text/xml; charset=UTF-8");
				urlConn.setRequestProperty("Timestamp", getTimeMillis());
				urlConn.setRequestProperty("Version", "1.0");
				urlConn.setRequestProperty("ApiKey", Configure.getApiKey());
				// All request properties must be set before connect, because setting them on a
				// connected HttpURLConnection throws IllegalStateException.
				urlConn.connect();
				// Write Content

				urlConn.getOutputStream().write(xmlbyte);
				urlConn.getOutputStream().flush();
				urlConn.getOutputStream().close();
				// Reading the code completes the request; any status but 200, even another 2xx
				// such as 201, returns an empty string.
				if (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "";
				}

				InputStream is = urlConn.getInputStream();

				// The whole body is gathered as bytes before decoding, so a multi-byte character
				// split across two 1024-byte reads still decodes correctly.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte buf[] = new byte[1024];
				int len;
				while ((len = is.read(buf)) != -1) {
					out.write(buf, 0, len);

				}
				
				// Decoded as UTF-8 whatever charset the response declares.
				String resultData = out.toString("UTF-8");			
				out.close();
				urlConn.disconnect();
				// An empty body falls through to the final return and gives the same empty string.
				if (!resultData.equals("")) {
					return resultData;
				}			
				

			} catch (Exception e) {
				// Any exception, from serializing, connecting or reading, is only logged;
				// String.valueOf turns a null message into the text "null".
				Log.e("Exception", String.valueOf(e.getMessage()));
			}			
		} else {
			Log.e("executeHttpPostEx", "Url NULL");
		}
		return "";
	}

	/**
	 * 拼收xml
	 * 
	 * @param keyValue
	 *            -xml的Map
	 * @return -拼收成xml
	 * @throws XmlPullParserException
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws IllegalArgumentException
	 */
	private static String genericToXml(
			Map<String, String> keyValue) throws IllegalArgumentException,
			IllegalStateException, IOException, XmlPullParserException {

		// 初始化
		StringWriter stringWriter = new StringWriter();
		// 判断参数非空
		if (keyValue != null) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlSerializer xmlSerializer = factory.newSerializer();
			xmlSerializer.setOutput(stringWriter);
			// For a map {a=1, b=2} this yields <request><a>1</a><b>2</b></request> with no XML
			// declaration, since startDocument is never called; child order follows the map's
			// iteration order.
			xmlSerializer.startTag("", "request");
			// 遍历参数
			for (Map.Entry<String, String> entry : keyValue.entrySet()) {
				xmlSerializer.startTag(null, entry.getKey());
				xmlSerializer.text(entry.getValue());
				xmlSerializer.endTag(null, entry.getKey());
			}
			xmlSerializer.endTag("", "request");
			// endDocument closes open tags and flushes the serializer, so the StringWriter holds
			// the full text before it is read.
			xmlSerializer.endDocument();
		}
		// Only the request length is written to the error log, never the parameter values.
		Log.e("stttt", "request length: " + stringWriter.toString().length());
		// A null map gives an empty string, which is then posted as an empty body.
		return stringWriter.toString();
	}
}
