package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cinema summary; the flag fields are strings holding "0" or "1", not booleans, so compare them as
 * text.
 */
public class CinemaMo implements Serializable {
    /**
     * 影院联系Id
     */
    public String cinemaLinkId;
    /**
     * 影院名称
     */
    public String cinemaName;
    /**
     * 地址
     */
    public String address;

    /**
     * 电话
     */
    public String phone;

    /**
     * 经度
     */
    public String longitude;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 距离
     */
    public String distance;

    /**
     * Kept as a raw string; no values for it are defined in this class.
     */
    public String identifyAuth;

    /**
     * 商品接口 0 关闭 1 开启
     */
    public String goodsFlag;
    /**
     * 会员卡 0 关闭 1 开启
     */
    public String cardFlag;

    /**
     * 取消订单接口 0 关闭 1 开启
     */
    public String refundFlag;
    /**
     * 电影活动 0 没有 1 有  2 公益影片
     */
    public String activityTag;

    /**
     * 影院距离最近的场次
     */
    public List<ScheduleMo> nearestSchedules;
    /**
     * 影院logo
     */
    public String logo;
    /**
     * 影院区
     */
    public String district;

    /**
     * 收藏标识 0-未收藏 1-已收藏 2-已达上限无法收藏
     */
    public String favoriteFlag;

    /**
     * Free-form strings as received; nothing here parses or splits them.
     */
    public String filmVersion;

    public String specialHallTags;

    public String cardRights;

    /**
     * Primitive long, so it reads as 0 when the response leaves it out.
     */
    public long beforeSoldTime;
}
