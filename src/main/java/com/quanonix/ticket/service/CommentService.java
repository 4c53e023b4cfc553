/*
 * Sends comment and fav requests to the web service and turns each XML reply into a model object.
 * getComment builds a DOM tree, with DOCTYPE declarations forbidden where the parser supports that
 * feature, and collects one CommentContent per comment element. The four other methods walk the
 * reply with a pull parser in one shared pattern: the result object is created on START_DOCUMENT,
 * filled from the data element's result and message attributes and from any value element, and
 * returned once END_DOCUMENT ends the loop. All methods are static and share only the logger.
 */
package com.quanonix.ticket.service;

import android.util.Xml;

import com.quanonix.ticket.model.CommentContent;
import com.quanonix.ticket.model.FavNumber;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.UserFavFlag;
import com.quanonix.ticket.webservice.WebService;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommentService {
	/**
	 * A fixed string rather than the class, so log configuration must match "CommentService".
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger("CommentService");
	
	/**
	 * @Title: getComment 
	 * @Description: 查询留言
	 * @param searchKey 查询条件类型
	 * @param searchValue 查询条件值
	 * @param phoneUserName 用户名 
	 * @return List<CommentContent>    返回类型 
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws SAXException
	 */
	public static List<CommentContent> getComment(String searchKey, String searchValue, String phoneUserName)
			throws ParserConfigurationException, IOException, SAXException {
		List<CommentContent> listCommentContent = new ArrayList<CommentContent>();
		Object result = WebService.getComment(searchKey, searchValue, phoneUserName);
		LOGGER.debug("Response from [getComment] : {}",result );
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE，防止外部实体注入
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时保持默认设置
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		// The reply is parsed through toString(), so a null reply fails here with
		// NullPointerException, and malformed XML throws SAXException to the caller.
		Document dom = builder.parse(new InputSource(new StringReader(result.toString())));
		Element root = dom.getDocumentElement();
        // getElementsByTagName searches all descendants of the root in document order, so comment
        // elements at any depth are collected and the list keeps the reply's order.
        NodeList commentList = root.getElementsByTagName("comment");
        if (commentList != null) {
            for(int i = 0; i < commentList.getLength(); i++){
            	CommentContent commentContentObject = new CommentContent();
            	Element commentContentNode = (Element) commentList.item(i);
            	// Each comment must contain content, createTime, userName and commentId; if one is
            	// missing, item(0) is null and getTextContent throws NullPointerException, ending
            	// the whole call. getTextContent joins all text below the element, so markup
            	// inside content is flattened into one string.
            	commentContentObject.setContent(commentContentNode.getElementsByTagName("content").item(0).getTextContent());
            	commentContentObject.setCreateTime(commentContentNode.getElementsByTagName("createTime").item(0).getTextContent());
            	commentContentObject.setUserName(commentContentNode.getElementsByTagName("userName").item(0).getTextContent());
            	commentContentObject.setCommentId(commentContentNode.getElementsByTagName("commentId").item(0).getTextContent());
            	listCommentContent.add(commentContentObject);
            }
        }
		// An empty list, not null, when the reply holds no comment elements.
		return listCommentContent;
	}
	
	/**
	 * @Title: addComment
	 * @Description: 添加留言
	 * @param searchKey 留言类型
	 * @param searchValue 查询条件值
	 * @param phoneUserName 用户名
	 * @param content 留言内容
	 * @return Message    返回类型 
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public static Message addComment(String searchKey, String searchValue, String phoneUserName, String content)
		throws XmlPullParserException, IOException {
		Object result = WebService.addComment(searchKey, searchValue, phoneUserName, content);
		LOGGER.debug("Response from [addComment] : {}",result );
	
		//得到XmlPullParser解析器
	    XmlPullParser xmlParser = Xml.newPullParser();
	    // Only the data element is looked at; any other elements are walked past, so the returned
	    // Message carries just result and message.
	    StringReader reader = new StringReader(result.toString());
	    Message resultMessage = null;
	    try {
	  	    // 初始化XmlPullParser解析器
	  	    xmlParser.setInput(reader);
	  	    //获得事件的类型
	  	    int eventType = xmlParser.getEventType();
	  	    while(eventType != XmlPullParser.END_DOCUMENT) {
	  		    switch (eventType) {
	  		        case XmlPullParser.START_DOCUMENT:
	  				    //创建结果对象
	  		            resultMessage = new Message();
	  				    break;
	  			    case XmlPullParser.START_TAG:
	  				    // 获得开始标签元素的名字
	  				    if("data".equals(xmlParser.getName())){
	  					    // resultMessage is already set here, because getEventType reports
	  					    // START_DOCUMENT, which creates it, before any tag is seen.
	  					    resultMessage.setResult(xmlParser.getAttributeValue(null, "result"));
	  					    resultMessage.setMessage(xmlParser.getAttributeValue(null, "message"));
	  				    }
	  				    break;
	  			    case XmlPullParser.END_TAG:
	  				    break;
	  		    }
	  		    //下一个元素并触发相应事件
	  		    eventType = xmlParser.next();
	  	    }
	    } finally {
	    	if (reader != null)
	    		reader.close();
	    }	
		return resultMessage;
	}
	
	/**
	 * @Title: addFav
	 * @Description: 设置喜爱（fav）
	 * @param searchKey 查询条件类型
	 * @param searchValue 查询条件值
	 * @param favFlag 喜爱操作
	 * @param phoneUserName 用户名
	 * @return Message 操作结果
	 */
	public static Message addFav(String searchKey, String searchValue, String favFlag, String phoneUserName)
		throws XmlPullParserException, IOException{
		// Parsing is the same as in addComment: favFlag is only sent to the service, and the reply
		// yields just the data element's result and message.
		Object result = WebService.addFav(searchKey, searchValue, favFlag, phoneUserName);
		LOGGER.debug("Response from [addFav] : {}",result );
	
		//得到XmlPullParser解析器
	    XmlPullParser xmlParser = Xml.newPullParser();
	    StringReader reader = new StringReader(result.toString());
	    Message resultMessage = null;
	    try {
	  	    // 初始化XmlPullParser解析器
	  	    xmlParser.setInput(reader);
	  	    //获得事件的类型
	  	    int eventType = xmlParser.getEventType();
	  	    while(eventType != XmlPullParser.END_DOCUMENT) {
	  		    switch (eventType) {
	  		        case XmlPullParser.START_DOCUMENT:
	  				    //创建结果对象
	  		            resultMessage = new Message();
	  				    break;
	  			    case XmlPullParser.START_TAG:
	  				    // 获得开始标签元素的名字
	  				    if("data".equals(xmlParser.getName())){
	  					    resultMessage.setResult(xmlParser.getAttributeValue(null, "result"));
	  					    resultMessage.setMessage(xmlParser.getAttributeValue(null, "message"));
	  				    }
	  				    break;
	  			    case XmlPullParser.END_TAG:
	  				    break;
	  		    }
	  		    //下一个元素并触发相应事件
	  		    eventType = xmlParser.next();
	  	    }
	    } finally {
	    	if (reader != null)
	    		reader.close();
	    }	
		return resultMessage;
	}
	
	/**
	 * @Title: getFav
	 * @Description: 查询用户喜欢数（fav）
	 * @param argKeyType 查询条件类型
	 * @param argKeyValue 查询条件值
	 * @return FavNumber 返回类型 
	 */
	public static FavNumber getFav(String argKeyType, String argKeyValue)
		throws XmlPullParserException, IOException{
		Object result = WebService.getFav(argKeyType, argKeyValue);
		LOGGER.debug("Response from [getFav] : {}",result );

		//得到XmlPullParser解析器
	    XmlPullParser xmlParser = Xml.newPullParser();
	    StringReader reader = new StringReader(result.toString());
	    // Created on START_DOCUMENT like the other results; if the reply has no favNumber element,
	    // the count keeps the value FavNumber starts with.
	    FavNumber resultMessage = null;
	    try {
	  	    // 初始化XmlPullParser解析器
	  	    xmlParser.setInput(reader);
	  	    //获得事件的类型
	  	    int eventType = xmlParser.getEventType();
	  	    while(eventType != XmlPullParser.END_DOCUMENT) {
	  		    switch (eventType) {
	  		        case XmlPullParser.START_DOCUMENT:
	  				    //创建结果对象
	  		            resultMessage = new FavNumber();
	  				    break;
	  			    case XmlPullParser.START_TAG:
	  				    // 获得开始标签元素的名字
	  				    if("data".equals(xmlParser.getName())){
	  					    resultMessage.setResult(xmlParser.getAttributeValue(null, "result"));
	  					    resultMessage.setMessage(xmlParser.getAttributeValue(null, "message"));
	  				    } else if("favNumber".equals(xmlParser.getName())) {
	  				    	// The text must be a plain decimal integer: "12" sets 12, while an
	  				    	// empty element or any other text makes Integer.parseInt throw
	  				    	// NumberFormatException and fails the whole call. The else-if means
	  				    	// data is never also tested as favNumber.
	  				    	resultMessage.setFavNumber(Integer.parseInt(xmlParser.nextText()));
	  				    }
	  				    break;
	  			    case XmlPullParser.END_TAG:
	  				    break;
	  		    }
	  		    //下一个元素并触发相应事件
	  		    eventType = xmlParser.next();
	  	    }
	    } finally {
	    	if (reader != null)
	    		reader.close();
	    }	
		return resultMessage;
	}
	
	/**
	 * @Title: getUserFavFlag
	 * @Description: 查询用户对某对象是否有喜爱（fav）
	 * @param argKeyType 查询条件类型
	 * @param argKeyValue 查询条件值
	 * @param phoneUserName 用户名
	 * @return UserFavFlag 返回类型 
	 */
	public static UserFavFlag getUserFavFlag(String argKeyType, String argKeyValue, String phoneUserName)
		throws XmlPullParserException, IOException{
		Object result = WebService.getUserFavFlag(argKeyType, argKeyValue, phoneUserName);
		LOGGER.debug("Response from [getUserFavFlag] : {}",result );

		//得到XmlPullParser解析器
	    XmlPullParser xmlParser = Xml.newPullParser();
	    StringReader reader = new StringReader(result.toString());
	    // Created on START_DOCUMENT; without a favFlag element the flag keeps the value
	    // UserFavFlag starts with.
	    UserFavFlag resultMessage = null;
	    try {
	  	    // 初始化XmlPullParser解析器
	  	    xmlParser.setInput(reader);
	  	    //获得事件的类型
	  	    int eventType = xmlParser.getEventType();
	  	    while(eventType != XmlPullParser.END_DOCUMENT) {
	  		    switch (eventType) {
	  		        case XmlPullParser.START_DOCUMENT:
	  				    //创建结果对象
	  		            resultMessage = new UserFavFlag();
	  				    break;
	  			    case XmlPullParser.START_TAG:
	  				    // 获得开始标签元素的名字
	  				    if("data".equals(xmlParser.getName())){
	  					    resultMessage.setResult(xmlParser.getAttributeValue(null, "result"));
	  					    resultMessage.setMessage(xmlParser.getAttributeValue(null, "message"));
	  				    } else if("favFlag".equals(xmlParser.getName())) {
	  				    	// Only the exact, case-sensitive text "true" gives true; "TRUE", "
	  				    	// true" or an empty element all give false.
	  				    	resultMessage.setFavFlag(xmlParser.nextText().equals("true") ? true : false);
	  				    }
	  				    break;
	  			    case XmlPullParser.END_TAG:
	  				    break;
	  		    }
	  		    //下一个元素并触发相应事件
	  		    eventType = xmlParser.next();
	  	    }
	    } finally {
	    	// The reader is closed in finally, so it is released whether the loop ends at
	    	// END_DOCUMENT or by an exception.
	    	if (reader != null)
	    		reader.close();
	    }	
		return resultMessage;
	}
}
