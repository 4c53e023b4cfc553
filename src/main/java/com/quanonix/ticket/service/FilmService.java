/*
 * Turns the film web service's XML replies into Film and FilmConfig objects. Each public query
 * takes the same path: it calls the matching WebService method, logs the raw reply, parses the
 * reply's string form and copies attributes or child-element text into a new model object.
 * qrySearchUniqueFilm reads a DOM and drops films whose id already appears. qryUniqueFilmDetail
 * and qryUniqueFilmConfig read a DOM and also copy the root's result and message attributes. The
 * simple-detail lookup uses a pull parser instead. When its result is "0", it writes the raw reply
 * to a cache file named from the film id.
 */
package com.quanonix.ticket.service;

import android.util.Xml;

import com.quanonix.ticket.model.Dimensional;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.model.FilmConfig;
import com.quanonix.ticket.model.Imax;
import com.quanonix.ticket.model.PictureLink;
import com.quanonix.ticket.model.ShowDate;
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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no state besides the logger, so every method is static and can be called from any thread.
 */
public class FilmService
{
    private static final Logger LOGGER =
        LoggerFactory.getLogger("FilmService");
    /**
     * 查询唯一的电影的信息
     * 
     * @param searchKey KEY1:影片名称
     * @param searchValue 影片名称
     * @return 唯一电影的集合
     * @throws ParserConfigurationException
     * @throws IOException
     * @throws SAXException
     */
    public static List<Film> qrySearchUniqueFilm(String searchKey,
        String searchValue) throws ParserConfigurationException, IOException,
        SAXException
    {
        // Collects the films in document order, keeping the first occurrence of each id.
        List<Film> listFilmU = new ArrayList<Film>();
        // The reply must be non-null, because its toString() text is what gets parsed.
        Object resultObject = WebService.qrySearchUniqueFilm(searchKey,
            searchValue);
        LOGGER.debug("Response from [qrySearchUniqueFilm] : {}", resultObject);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // DocumentBuilderFactory产生DocumentBuilder
        DocumentBuilder builder;
        builder = factory.newDocumentBuilder();

        // DocumentBuilder产生Document
        Document dom = builder.parse(new InputSource(new StringReader(
            resultObject.toString())));

        // 只取root这个element
        NodeList Films = dom.getDocumentElement().getElementsByTagName(
            "filmUs");

        // getElementsByTagName searches all descendants of the root, and item(0) takes the first
        // filmUs element in document order.
        Node filmListNode = Films.item(0);
        // A reply with no filmUs element gives an empty list, not null.
        if (filmListNode != null)
        {
            NodeList filmList = filmListNode.getChildNodes();
            for (int j = 0; j < filmList.getLength(); j++)
            {
                Film filmObject = new Film();
                List<PictureLink> pictureLinks = new ArrayList<PictureLink>();
                // Every child of filmUs must be an element. A text node, such as indentation
                // whitespace between elements, makes this cast throw ClassCastException.
                Element filmNode = (Element)filmList.item(j);
                String filmId = filmNode.getAttribute("id");
                // checkFilmRepeat makes this a dedupe. For example, with children having ids 7, 9,
                // 7, the third child is skipped and two films are returned.
                if (!checkFilmRepeat(listFilmU, filmId))
                {
                    filmObject.setId(filmNode.getAttribute("id"));
                    filmObject.setName(filmNode.getAttribute("name"));
                    filmObject.setType(filmNode.getAttribute("type"));
                    filmObject.setDirector(filmNode.getAttribute("director"));
                    filmObject.setPlayer(filmNode.getAttribute("player"));
                    // Under DOM rules, getAttribute returns an empty string for a missing
                    // attribute, so absent fields become "" rather than null.
                    filmObject.setDateIn(filmNode.getAttribute("dateIn") == null
                        ? ""
                        : filmNode.getAttribute("dateIn"));

                    // The film element's first child is taken as the picture-link container. A
                    // film element with no children makes item(0) null, and the next line then
                    // throws.
                    Node pictureLinksNode = filmNode.getChildNodes().item(0);
                    NodeList linkList = pictureLinksNode.getChildNodes();
                    for (int h = 0; h < linkList.getLength(); h++)
                    {
                        PictureLink link = new PictureLink();
                        Element linkElement = (Element)linkList.item(h);
                        Node linkNode = linkList.item(h);
                        // A link element with no content is skipped, so the list holds only links
                        // that have an address.
                        if (linkNode.getFirstChild() != null)
                        {
                            link.setType(linkElement.getAttribute("type"));
                            link.setPictureAddress(linkNode.getFirstChild()
                                .getNodeValue());
                            pictureLinks.add(link);
                        }
                    }
                    filmObject.setPictureLinks(pictureLinks);
                    listFilmU.add(filmObject);
                }
            }
        }
        return listFilmU;
    }
    
    /**
     * Scans the list linearly and returns true when any film already has this id. A null list or
     * null id gives false.
     */
    public static boolean checkFilmRepeat(List<Film> listFilm, String filmId)
    {
        if (listFilm != null && filmId != null)
        {
            for (int i = 0; i < listFilm.size(); i++)
            {
                // The films in the list must have non-null ids. Films added by qrySearchUniqueFilm
                // get theirs from getAttribute, which never returns null.
                if (listFilm.get(i).getId().equals(filmId))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查询唯一的电影的详细信息
     * 
     * @param filmUId 唯一电影的Id
     * @return 唯一电影的详细信息
     * @throws ParserConfigurationException
     * @throws IOException
     * @throws SAXException
     */
    public static Film qryUniqueFilmDetail(String filmUId)
        throws ParserConfigurationException, IOException, SAXException
    {
        // A Film is always returned. If the reply has no filmU element, only result and message
        // are filled in.
        Film filmObject = new Film();
        Object resultObject = WebService.qryUniqueFilmDetail(filmUId);
        LOGGER.debug("Response from [qryUniqueFilmDetail] : {}", resultObject);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // DocumentBuilderFactory产生DocumentBuilder
        DocumentBuilder builder;
        builder = factory.newDocumentBuilder();

        // DocumentBuilder产生Document
        Document dom = builder.parse(new InputSource(new StringReader(
            resultObject.toString())));

        // 只取root这个element
        Element root = dom.getDocumentElement();
        // Missing result or message attributes give empty strings. Callers check result for the
        // service's status code.
        filmObject.setResult(root.getAttribute("result"));
        filmObject.setMessage(root.getAttribute("message"));
        NodeList filmInfo = root.getElementsByTagName("filmU");

        // Only the first filmU element anywhere under the root is read.
        Node filmInfoNode = filmInfo.item(0);
        if (filmInfoNode != null)
        {
            NodeList filmInfoList = filmInfoNode.getChildNodes();
            for (int i = 0; i < filmInfoList.getLength(); i++)
            {
                Node filmInfoChildNode = filmInfoList.item(i);
                String nodeName = filmInfoChildNode.getNodeName();
                // A child with no content is skipped entirely. An empty pictureLinks or
                // imaxContained element therefore leaves that list unset on the Film instead of
                // setting an empty list.
                if (filmInfoChildNode.getFirstChild() != null)
                {
                    // The name checks are independent ifs, not else-ifs. If a tag repeats, the
                    // later one overwrites the earlier value. If the first child is an element
                    // rather than text, getNodeValue yields null.
                    if (nodeName.equals("filmUId"))
                    {
                        filmObject.setId(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("filmUName"))
                    {
                        filmObject.setName(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("title"))
                    {
                        filmObject.setTitle(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("type"))
                    {
                        filmObject.setType(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("duration"))
                    {
                        filmObject.setDuration(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("dateIn"))
                    {
                        filmObject.setDateIn(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("dateOut"))
                    {
                        filmObject.setDateOut(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    // The tag name "distribuor" must match the reply exactly. A differently
                    // spelled tag is silently ignored.
                    if (nodeName.equals("distribuor"))
                    {
                        filmObject.setDistribuor(filmInfoChildNode
                            .getFirstChild().getNodeValue());
                    }
                    if (nodeName.equals("director"))
                    {
                        filmObject.setDirector(filmInfoChildNode
                            .getFirstChild().getNodeValue());
                    }
                    if (nodeName.equals("player"))
                    {
                        filmObject.setPlayer(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("language"))
                    {
                        filmObject.setLanguage(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    if (nodeName.equals("introduction"))
                    {
                        filmObject.setIntroduction(filmInfoChildNode
                            .getFirstChild().getNodeValue());
                    }
                    if (nodeName.equals("comment"))
                    {
                        filmObject.setComment(filmInfoChildNode.getFirstChild()
                            .getNodeValue());
                    }
                    // Follows the same rules as the search: the list is replaced rather than
                    // appended to, and links without text are dropped.
                    if (nodeName.equals("pictureLinks"))
                    {
                        List<PictureLink> pictureLinksList = new ArrayList<PictureLink>();
                        NodeList pictureLinksNodeList = filmInfoChildNode
                            .getChildNodes();
                        for (int j = 0; j < pictureLinksNodeList.getLength(); j++)
                        {
                            PictureLink pictureLink = new PictureLink();
                            // Every child of pictureLinks must be an element, or this cast throws.
                            Element pictureLinkEle = (Element)pictureLinksNodeList
                                .item(j);
                            Node pictureLinkNode = pictureLinksNodeList.item(j);
                            if (pictureLinkNode.getFirstChild() != null)
                            {
                                pictureLink.setType(pictureLinkEle
                                    .getAttribute("type"));
                                pictureLink.setPictureAddress(pictureLinkNode
                                    .getFirstChild().getNodeValue());
                                pictureLinksList.add(pictureLink);
                            }
                        }
                        filmObject.setPictureLinks(pictureLinksList);
                    }
                    // Each child's text becomes one Imax name. The imaxContained,
                    // dimensionalContained and showDateContained blocks are built the same way,
                    // and each set call replaces any list set earlier from a duplicate tag.
                    if (nodeName.equals("imaxContained"))
                    {
                        List<Imax> imaxList = new ArrayList<Imax>();
                        NodeList imaxNodeList = filmInfoChildNode
                            .getChildNodes();
                        for (int h = 0; h < imaxNodeList.getLength(); h++)
                        {
                            Imax imax = new Imax();
                            Node imaxNode = imaxNodeList.item(h);
                            if (imaxNode.getFirstChild() != null)
                            {
                                imax.setName(imaxNode.getFirstChild()
                                    .getNodeValue());
                                imaxList.add(imax);
                            }
                        }
                        filmObject.setImaxContained(imaxList);
                    }
                    if (nodeName.equals("dimensionalContained"))
                    {
                        List<Dimensional> dimensionalList = new ArrayList<Dimensional>();
                        NodeList dimensionalNodeList = filmInfoChildNode
                            .getChildNodes();
                        for (int k = 0; k < dimensionalNodeList.getLength(); k++)
                        {
                            Dimensional dimensional = new Dimensional();
                            Node dimensionalNode = dimensionalNodeList.item(k);
                            if (dimensionalNode.getFirstChild() != null)
                            {
                                dimensional.setName(dimensionalNode
                                    .getFirstChild().getNodeValue());
                                dimensionalList.add(dimensional);
                            }
                        }
                        filmObject.setDimensionalContained(dimensionalList);
                    }
                    if (nodeName.equals("showDateContained"))
                    {
                        List<ShowDate> showDateList = new ArrayList<ShowDate>();
                        NodeList showDateNodeList = filmInfoChildNode
                            .getChildNodes();
                        for (int g = 0; g < showDateNodeList.getLength(); g++)
                        {
                            ShowDate showDate = new ShowDate();
                            Node showDateNode = showDateNodeList.item(g);
                            if (showDateNode.getFirstChild() != null)
                            {
                                showDate.setName(showDateNode.getFirstChild()
                                    .getNodeValue());
                                showDateList.add(showDate);
                            }
                        }
                        filmObject.setShowDateContained(showDateList);
                    }
                }
            }
        }
        return filmObject;
    }

    /**
     * 查询唯一的电影的配置信息
     * 
     * @param filmUId 唯一电影的Id
     * @param searchKey 查询标识
     * @return 唯一电影的配置信息
     * @throws ParserConfigurationException
     * @throws IOException
     * @throws SAXException
     */
    public static FilmConfig qryUniqueFilmConfig(String filmUId,
        String searchKey) throws ParserConfigurationException, IOException,
        SAXException
    {
        // Like the detail query, this always returns an object whose result and message come from
        // the root, even when no configs element exists.
        FilmConfig filmConfig = new FilmConfig();
        Object resultObject = WebService.qryUniqueFilmConfig(filmUId,
            searchKey);
        LOGGER.debug("Response from [qryUniqueFilmConfig] : {}", resultObject);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // DocumentBuilderFactory产生DocumentBuilder
        DocumentBuilder builder;
        builder = factory.newDocumentBuilder();

        // DocumentBuilder产生Document
        Document dom = builder.parse(new InputSource(new StringReader(
            resultObject.toString())));

        // 只取root这个element
        Element root = dom.getDocumentElement();
        filmConfig.setResult(root.getAttribute("result"));
        filmConfig.setMessage(root.getAttribute("message"));
        NodeList configs = root.getElementsByTagName("configs");

        // Only the first configs element under the root is read. If it is absent, all three lists
        // stay unset.
        Node configsNode = configs.item(0);
        if (configsNode != null)
        {
            NodeList configList = configsNode.getChildNodes();
            for (int i = 0; i < configList.getLength(); i++)
            {
                Node configNode = configList.item(i);
                // Each child of configs must be an element carrying a type attribute. A missing
                // type reads as "", which matches no branch, so that child is ignored.
                Element configElement = (Element)configList.item(i);
                String nodeType = configElement.getAttribute("type");
                // 组装dimensional
                if (nodeType.equals("dimensional"))
                {
                    // A second config node of the same type replaces the list built from the
                    // first; the two are not merged.
                    List<String> listDimensional = new ArrayList<String>();
                    NodeList dimensionalNodeList = configNode.getChildNodes();
                    for (int h = 0; h < dimensionalNodeList.getLength(); h++)
                    {
                        Node imaxNode = dimensionalNodeList.item(h);
                        if (imaxNode.getFirstChild() != null)
                        {
                            listDimensional.add(imaxNode.getFirstChild()
                                .getNodeValue());
                        }
                    }
                    filmConfig.setListDimensional(listDimensional);
                }
                // 组装imax
                if (nodeType.equals("imax"))
                {
                    List<String> listImax = new ArrayList<String>();
                    NodeList imaxNodeList = configNode.getChildNodes();
                    for (int k = 0; k < imaxNodeList.getLength(); k++)
                    {
                        Node imaxNode = imaxNodeList.item(k);
                        if (imaxNode.getFirstChild() != null)
                        {
                            listImax.add(imaxNode.getFirstChild()
                                .getNodeValue());
                        }
                    }
                    filmConfig.setListImax(listImax);
                }
                // 组装showDate
                if (nodeType.equals("showDate"))
                {
                    // Each child's text becomes one entry, and children with no content are
                    // skipped. This is the same rule as the dimensional and imax lists.
                    List<String> showDateList = new ArrayList<String>();
                    NodeList showDateNodeList = configNode.getChildNodes();
                    for (int g = 0; g < showDateNodeList.getLength(); g++)
                    {
                        Node showDateNode = showDateNodeList.item(g);
                        if (showDateNode.getFirstChild() != null)
                        {
                            showDateList.add(showDateNode.getFirstChild()
                                .getNodeValue());
                        }
                    }
                    filmConfig.setListShowDate(showDateList);
                }
            }
        }
        return filmConfig;
    }

    /**
     * 获取唯一一个影片简单明细，包含影片标题、影片类型、时长、日期、导演，主演、语言，介绍和剧情简介；查询成功时缓存到文件
     * 
     * @param argFilmId 影片Id
     * @return 返回该影片的简单信息
     */
    public static Film qryUniqueFilmSimpleDetail(String argFilmId)
        throws XmlPullParserException, IOException
    {
        // Unlike the other queries, the reply text is parsed with a pull parser. The same string
        // is what gets cached.
        Object resultObject = WebService.qryUniqueFilmSimpleDetail(argFilmId);
        String result = resultObject.toString();
        LOGGER.debug("Reponse from [qryUniqueFilmSimpleDetail] : {}", result);
        Film filmObject = parserUniqueFilmSimpleDetail(result);
        // Only a reply whose data result is "0" is written to disk, so failure replies never
        // overwrite an earlier cached copy.
        if (filmObject != null && "0".equals(filmObject.getResult()))
        {
            String fileName = argFilmId;
            // The file name is the decimal hashCode of the film id. For example, id "abc" hashes
            // to 96354 and is stored as file "96354". Negative hashes give names starting with
            // "-", and two ids with equal hashes share one file.
            File cacheFile = new File(FileUtil.getSavePath("/FINIXX/fileCache"),String.valueOf(fileName.hashCode()));
            FileUtil.writeStringFile(cacheFile,result);
        }
        return filmObject;
    }

    /**
     * 解析影片简单明细
     * 
     * @param result 读取到的文件简单信息
     * @return 返回该影片的简单信息
     */
    public static Film parserUniqueFilmSimpleDetail(String result)
        throws XmlPullParserException, IOException
    {
        // A new Film is always returned, even for a reply that contains none of the expected tags.
        Film filmObject = new Film();
        XmlPullParser parser = Xml.newPullParser();
        StringReader filmInfoRead = null;
        try
        {
            // The reader is kept outside the try block so that the finally block can close it even
            // when parsing throws.
            filmInfoRead = new StringReader(result);
            parser.setInput(filmInfoRead);
            // Walks every parser event until the end of the document, acting only on start tags.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser
                .next())
            {
                switch (type)
                {
                case XmlPullParser.START_TAG:
                    // Tags are matched by local name anywhere in the document. If a name repeats,
                    // the last occurrence wins.
                    if ("data".equals(parser.getName()))
                    {
                        // 查询成功标志为0，失败标识为1
                        filmObject.setResult(parser.getAttributeValue(null,
                            "result"));
                        filmObject.setMessage(parser.getAttributeValue(null,
                            "message"));
                    }
                    // nextText reads the element's text and moves the parser onto its end tag, so
                    // the next call to next() continues after this element. It throws
                    // XmlPullParserException if the element holds nested tags.
                    if ("title".equals(parser.getName()))
                    {
                        // 影片标题
                        filmObject.setTitle(parser.nextText());
                    }
                    if ("type".equals(parser.getName()))
                    {
                        // 影片类型
                        filmObject.setType(parser.nextText());
                    }
                    if ("duration".equals(parser.getName()))
                    {
                        // 时长
                        filmObject.setDuration(parser.nextText());
                    }
                    if ("director".equals(parser.getName()))
                    {
                        // 导演
                        filmObject.setDirector(parser.nextText());
                    }
                    if ("player".equals(parser.getName()))
                    {
                        // 主演
                        filmObject.setPlayer(parser.nextText());
                    }
                    if ("introduction".equals(parser.getName()))
                    {
                        // 介绍
                        filmObject.setIntroduction(parser.nextText());
                    }
                    if ("comment".equals(parser.getName()))
                    {
                        // 剧情简介
                        filmObject.setComment(parser.nextText());
                    }
                    if ("dateIn".equals(parser.getName()))
                    {
                        // 日期
                        filmObject.setDateIn(parser.nextText());
                    }
                    if ("language".equals(parser.getName()))
                    {
                        // 语言
                        filmObject.setLanguage(parser.nextText());
                    }
                    break;

                default:
                    break;
                }
            }
        }
        finally
        {
            // Closing in finally releases the reader whether parsing finishes or throws.
            if (filmInfoRead != null)
            {
                filmInfoRead.close();
            }
        }
        return filmObject;
    }
}
