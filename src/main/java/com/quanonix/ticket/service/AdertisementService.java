/*
 * Calls the web service for a list of cinema activities, one activity's detail and the start-up
 * pictures, and turns each XML reply into model objects. The activity list and start-picture
 * replies are built into a DOM tree, with DOCTYPE declarations forbidden where the parser supports
 * that feature, while the detail reply is walked as a stream of pull-parser events. All methods
 * are static and share no state besides the logger. qryStartPic hands parsing to parserQryStartPic
 * and, only when the reply's result attribute is "0", also stores the raw reply text in a cache
 * file in the same format parserQryStartPic reads.
 */
package com.quanonix.ticket.service;

import android.util.Xml;

import com.quanonix.ticket.model.Advertisement;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.CinemaActivity;
import com.quanonix.ticket.model.PictureLink;
import com.quanonix.ticket.util.FileUtil;
import com.quanonix.ticket.webservice.WebService;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 广告、活动的业务类
 */
public class AdertisementService {


    /**
     * Named by a fixed string rather than by the class, so log output and logging configuration
     * match on "AdertisementService".
     */
    private static final Logger LOGGER = LoggerFactory
            .getLogger("AdertisementService");
    /**
     * 获取电影院活动
     *
     * @param searchKey
     * @param searchValue
     * @return
     */
    public static CinemaActivities qryCinemaAtivity(String searchKey, String searchValue) throws ParserConfigurationException, SAXException, IOException, DOMException {
        // The reply is used through toString(), so a null reply ends in a NullPointerException
        // before parsing, and a reply that is not well-formed XML makes builder.parse throw
        // SAXException to the caller.
        Object result = WebService.qryCinemaAtivity(searchKey, searchValue);
        String resultXml = result.toString();
        LOGGER.debug("response from[qryCinemaAtivity]: {}", resultXml);
        
        CinemaActivities cinemaActivities = new CinemaActivities();
        CinemaActivity cinemaActivity;
        List<CinemaActivity> activityList;

        DocumentBuilderFactory factory;
        DocumentBuilder builder;
        Document dom = null;
        Element root;

        activityList = new ArrayList<CinemaActivity>();
        factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 解析器不支持该特性时保持默认设置
        }
        builder = factory.newDocumentBuilder();

        dom = builder.parse(new InputSource(new StringReader(result.toString())));
        root = dom.getDocumentElement();
        // result and message come from attributes of the root element, not from child elements; an
        // absent attribute gives an empty string from getAttribute.
        cinemaActivities.setResult(root.getAttribute("result"));
        cinemaActivities.setMessage(root.getAttribute("message"));

        if (root.hasChildNodes()) {
            // Only the first activities element anywhere below the root is used; when there is
            // none, item(0) gives null and the counts and list stay unset.
            Node activitiesNodeList = root.getElementsByTagName("activities").item(0);
            if (activitiesNodeList != null) {
                if (activitiesNodeList.hasChildNodes()) {
                    // The children of activities are read by position: item(0) holds the total
                    // count, item(1) the current count and item(2) the container of activity
                    // elements, so any extra node before them shifts these positions. Both counts
                    // are kept as the raw text of each child's first node.
                    Node total = activitiesNodeList.getChildNodes().item(0);
                    cinemaActivities.setTotalCount(total.getFirstChild().getNodeValue());

                    Node current = activitiesNodeList.getChildNodes().item(1);
                    cinemaActivities.setCurrentCount(current.getFirstChild().getNodeValue());

                    Node activitiesNode = activitiesNodeList.getChildNodes().item(2);
                    if (activitiesNode != null) {
                        NodeList activityNodeList = activitiesNode.getChildNodes();
                        // Each child of the container becomes one CinemaActivity, added even when
                        // none of its child names match, so a container with three children gives
                        // a list of three entries.
                        for (int i = 0; i < activityNodeList.getLength(); i++) {
                            cinemaActivity = new CinemaActivity();
                            NodeList activityNode = activityNodeList.item(i).getChildNodes();
                            for (int j = 0; j < activityNode.getLength(); j++) {
                                // Every grandchild is cast to Element, and a field is set only
                                // when its element has a first child, so an empty <title/> leaves
                                // title unset rather than empty.
                                Element single = (Element) activityNode.item(j);
                                String nodeName = activityNode.item(j).getNodeName();
                                if (single.getFirstChild() != null) {
                                    if ("index".equals(nodeName)) {
                                        cinemaActivity.setIndex(single.getFirstChild().getNodeValue());
                                    }
                                    if ("title".equals(nodeName)) {
                                        cinemaActivity.setTitle(single.getFirstChild().getNodeValue());
                                    }
                                    if ("createAt".equals(nodeName)) {
                                        cinemaActivity.setCreateAt(single.getFirstChild().getNodeValue());
                                    }
                                    if ("cinemaLinkId".equals(nodeName)) {
                                        cinemaActivity.setCinemaLinkId(single.getFirstChild().getNodeValue());
                                    }
                                    if ("state".equals(nodeName)) {
                                        cinemaActivity.setState(single.getFirstChild().getNodeValue());
                                    }
                                    if ("beginDate".equals(nodeName)) {
                                        cinemaActivity.setBeginDate(single.getFirstChild().getNodeValue());
                                    }
                                    if ("endDate".equals(nodeName)) {
                                        cinemaActivity.setEndDate(single.getFirstChild().getNodeValue());
                                    }
                                    // pictureLinks is the only nested field: each child with
                                    // content becomes a PictureLink whose type is its type
                                    // attribute and whose address is its first child's text. Empty
                                    // children are dropped, so two children of which one is empty
                                    // give a one-element list.
                                    if ("pictureLinks".equals(nodeName)) {
                                        List<PictureLink> pictureLinksList = new ArrayList<PictureLink>();
                                        NodeList pictureLinksNodeList = single.getChildNodes();
                                        for (int k = 0; k < pictureLinksNodeList.getLength(); k++) {
                                            PictureLink pictureLink = new PictureLink();
                                            Element pictureLinkEle = (Element) pictureLinksNodeList.item(k);
                                            Node pictureLinkNode = pictureLinksNodeList.item(k);
                                            if (pictureLinkNode.getFirstChild() != null) {
                                                pictureLink.setType(pictureLinkEle.getAttribute("type"));
                                                pictureLink.setPictureAddress(pictureLinkNode.getFirstChild().getNodeValue());
                                                pictureLinksList.add(pictureLink);
                                            }
                                        }
                                        cinemaActivity.setPictureLinks(pictureLinksList);
                                    }
                                }

                            }
                            activityList.add(cinemaActivity);
                        }
                    }
                    // The list is attached only when activities has children, so an empty
                    // activities element leaves activityList unset on the result.
                    cinemaActivities.setActivityList(activityList);
                }
            }
        }
        return cinemaActivities;

    }

    /**
     * 查询影院活动详情
     *
     * @param activityId
     * @return
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static CinemaActivity qryCinemaActivityDetail(String activityId) throws XmlPullParserException, IOException {
        Object result = WebService.qryCinemaActivityDetail(activityId);
        String resultXml = result.toString();
        LOGGER.debug("response from[qryCinemaAtivity]: {}", resultXml);
        CinemaActivity cinemaActivity = null;

        // 得到XmlPullParser解析器
        XmlPullParser xmlParser = Xml.newPullParser();
        // getEventType reports START_DOCUMENT before the first next(), and that event creates the
        // CinemaActivity, so the object already exists when the first START_TAG reaches the
        // setters.
        StringReader reader = new StringReader(resultXml);
        try {
            // 初始化XmlPullParser解析器
            xmlParser.setInput(reader);
            // 获得事件的类型
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // 创建活动对象
                        cinemaActivity = new CinemaActivity();
                        break;
                    case XmlPullParser.START_TAG:
                        // 获得开始标签元素的名字
                        if ("data".equals(xmlParser.getName())) {
                            // data carries result and message as attributes; the if-chain below is
                            // separate, so data is also tested against it but matches none of its
                            // names.
                            cinemaActivity.setResult(xmlParser.getAttributeValue(null, "result"));
                            cinemaActivity.setMessage(xmlParser.getAttributeValue(null, "message"));
                        }
                        if ("index".equals(xmlParser.getName())) {
                            // nextText returns the element's text and leaves the parser on its
                            // END_TAG, so the next() at the loop end moves past the element. A
                            // name met twice is handled again, the later value replacing the
                            // earlier one.
                            cinemaActivity.setIndex(xmlParser.nextText());
                        } else if ("title".equals(xmlParser.getName())) {
                            cinemaActivity.setTitle(xmlParser.nextText());
                        } else if ("cover".equals(xmlParser.getName())) {
                            cinemaActivity.setCover(xmlParser.nextText());
                        } else if ("createAt".equals(xmlParser.getName())) {
                            cinemaActivity.setCreateAt(xmlParser.nextText());
                        } else if ("cinemaLinkId".equals(xmlParser.getName())) {
                            cinemaActivity.setCinemaLinkId(xmlParser.nextText());
                        } else if ("state".equals(xmlParser.getName())) {
                            cinemaActivity.setState(xmlParser.nextText());
                        } else if ("beginDate".equals(xmlParser.getName())) {
                            cinemaActivity.setBeginDate(xmlParser.nextText());
                        } else if ("endDate".equals(xmlParser.getName())) {
                            cinemaActivity.setEndDate(xmlParser.nextText());
                        } else if ("content".equals(xmlParser.getName())) {
                            cinemaActivity.setContent(xmlParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // 下一个元素并触发相应事件
                eventType = xmlParser.next();
            }
        } finally {
            // Closing in finally runs even when the parser throws XmlPullParserException partway
            // through the reply.
            if (reader != null)
                reader.close();
        }
        // Fields whose elements are absent from the reply stay unset on the returned object.
        return cinemaActivity;
    }
    
    /**
     * 【qryStartPic】 查询启动图片信息
     * 查询成功时将返回结果写入缓存文件
     *
     * @return
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws IOException
     */
    public static Advertisement qryStartPic() throws ParserConfigurationException, SAXException, IOException {
        Object objectResult = WebService.qryStartPic();
        String objectString = objectResult.toString();
        LOGGER.debug("response from [qryStartPic]:{}", objectString);
        
        Advertisement ad = AdertisementService.parserQryStartPic(objectString);
        // Only the exact result string "0" leads to caching; any other result, including an empty
        // one, returns the parsed object without writing a file.
        if(ad!=null &&"0".equals(ad.getResult())){
        	String fileName = "qryStartPic";
    		// The file name is the decimal String.hashCode of "qryStartPic", which the String
    		// contract fixes, so each call uses the same name under the directory
    		// FileUtil.getSavePath gives for "/FINIXX/fileCache".
    		File cacheFile =  new File(FileUtil.getSavePath("/FINIXX/fileCache"),
    				String.valueOf(fileName.hashCode()));
			// The raw reply text is stored rather than the parsed object, so the cached text can
			// be passed straight back to parserQryStartPic.
			FileUtil.writeStringFile(cacheFile, objectString);
        }
        return ad;
    }
    
    /**
     * 解析xml
     * @param objectString
     * @return
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public static Advertisement parserQryStartPic(String objectString) throws ParserConfigurationException, SAXException, IOException{
    	// Always returns a new Advertisement: result and message are always set, while dates and
    	// picture links are set only on success.
    	Advertisement ad = new Advertisement();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 解析器不支持该特性时保持默认设置
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document dom = builder.parse(new InputSource(new StringReader(objectString)));
        Element root = dom.getDocumentElement();
        ad.setResult(root.getAttribute("result"));
        ad.setMessage(root.getAttribute("message"));
        // Picture data is read only when the root has children and the result is "0"; then a pics
        // element must exist, since a missing one makes item(0) null and getAttribute throw
        // NullPointerException.
        if (root.hasChildNodes() && "0".equals(ad.getResult())) {
            Element pics = (Element) root.getElementsByTagName("pics").item(0);
            ad.setBeginDate(pics.getAttribute("beginDate"));
            ad.setEndDate(pics.getAttribute("endDate"));
            List<PictureLink> pictureLinksList = new ArrayList<PictureLink>();
            NodeList pictureLinksNodeList = pics.getChildNodes();
            // Same rule as for activity picture links: each child of pics is cast to Element and
            // becomes a PictureLink only if it has content, keeping document order.
            for (int k = 0; k < pictureLinksNodeList.getLength(); k++) {
                PictureLink pictureLink = new PictureLink();
                Element pictureLinkEle = (Element) pictureLinksNodeList.item(k);
                Node pictureLinkNode = pictureLinksNodeList.item(k);
                if (pictureLinkNode.getFirstChild() != null) {
                    pictureLink.setType(pictureLinkEle.getAttribute("type"));
                    pictureLink.setPictureAddress(pictureLinkNode.getFirstChild().getNodeValue());
                    pictureLinksList.add(pictureLink);
                }

            }
            ad.setPictureLinks(pictureLinksList);
        }
    	return ad;
    }
    
}
