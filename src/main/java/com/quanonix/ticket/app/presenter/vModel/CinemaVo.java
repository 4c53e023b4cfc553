/*
 * Wraps a CinemaMo, held as mo by BaseVo, for display. Most getters pass its fields straight
 * through, and the flag methods compare string fields against fixed codes. classifyCinemaSchedule
 * turns mo.nearestSchedules into a list of at most five ScheduleVo entries. The caller must set
 * date before calling it, because each entry copies date when it is built; DateCinemasVo follows
 * that order.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CinemaVo extends BaseVo<CinemaMo> implements Serializable {
    public boolean showDistrict = false;
    public String date;//由外部动态赋值

    public CinemaVo(CinemaMo mo) {
        super(mo);
    }

    /**
     * Returns early when mo or nearestSchedules is empty, leaving scheduleVoList as it was (null
     * on a first call). Otherwise it rebuilds the list, skipping empty schedules and giving every
     * entry the current date.
     */
    public void classifyCinemaSchedule() {
        if (AppUtil.getInstance().isEmpty2(mo) || AppUtil.getInstance().isEmpty2(mo.nearestSchedules)) {
            return;
        }
        scheduleVoList = new ArrayList<>();
        boolean isMore = false;
        for (ScheduleMo scheduleMo : mo.nearestSchedules) {
            if (AppUtil.getInstance().isEmpty2(scheduleMo)) {
                continue;
            }
            // The size is checked before adding, so the loop breaks only when a sixth usable
            // schedule exists. With exactly five, isMore stays false and all five are shown. With
            // seven, five are added, the loop breaks on the sixth, and the block below leaves four
            // real entries plus one "more" entry.
            if (scheduleVoList.size() >= 5) {
                isMore = true;
                break;
            }
            ScheduleVo vo = new ScheduleVo(scheduleMo);
            vo.date = date;//每个schedule也有date字段
            vo.setMoreSchedule(false);
            scheduleVoList.add(vo);
        }
        if (isMore) {
            //超过5个时，第5个位置换成一个“更多”项
            scheduleVoList.remove(4);
            // The "more" entry wraps a null model and is told apart from real entries only by
            // setMoreSchedule(true).
            ScheduleVo vo = new ScheduleVo(null);
            vo.date = date;
            vo.setMoreSchedule(true);
            scheduleVoList.add(vo);
        }
    }

    /**
     * Null until classifyCinemaSchedule runs with non-empty data, so getScheduleVoList can return
     * null.
     */
    private List<ScheduleVo> scheduleVoList;

    public List<ScheduleVo> getScheduleVoList() {
        return scheduleVoList;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getName() {
        return mo.cinemaName;
    }

    public String getLongitude() {
        return mo.longitude;
    }

    public String getLatitude() {
        return mo.latitude;
    }

    public String getAddress() {
        return mo.address;
    }

    public String getDistance() {
        return mo.distance;
    }

    public String getDistrict() {
        return mo.district;
    }

    public String getHallTypeTags() {
        return mo.specialHallTags;
    }

    /**
     * Cache for getTypeTagList, filled on the first call that finds a non-empty tag string.
     */
    List<String> tags;

    /**
     * Splits specialHallTags on a literal pipe, which the regex escapes, so "IMAX|4D" gives
     * ["IMAX", "4D"]. Arrays.asList returns a fixed-size list. While the string is empty, tags
     * stays null and every call returns null and retries. Once filled, later changes to
     * specialHallTags are not reflected.
     */
    public List<String> getTypeTagList() {
        if (tags == null) {
            if (!TextUtils.isEmpty(mo.specialHallTags)) {
                tags = Arrays.asList(mo.specialHallTags.split("\\|"));
            }
        }
        return tags;
    }

    public String getPhone() {
        return mo.phone;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public long getBeforeSoldTime() {
        return mo.beforeSoldTime;
    }

    // 判断是否可以绑卡
    public boolean canBindCard() {
        // Checking for emptiness first means contains is called only on a value that isEmpty2 does
        // not reject; the same pattern guards the other cardRights and identifyAuth checks below.
        return !AppUtil.getInstance().isEmpty2(mo.cardRights) && mo.cardRights.contains("bind");
    }

    // 判断是否可以申请卡
    public boolean canApply() {
        return !AppUtil.getInstance().isEmpty2(mo.cardRights) && mo.cardRights.contains("create");
    }

    // 判断是否需要输入手机号
    public boolean needInputMobile() {
        return !AppUtil.getInstance().isEmpty2(mo.identifyAuth) && mo.identifyAuth.contains("mobile");
    }

    // 判断是否需要输入姓名
    public boolean needInputName() {
        return !AppUtil.getInstance().isEmpty2(mo.identifyAuth) && mo.identifyAuth.contains("name");
    }

    // 判断是否需要身份证号
    public boolean needIdCard() {
        return !AppUtil.getInstance().isEmpty2(mo.identifyAuth) && mo.identifyAuth.contains("idCard");
    }


    // 是否支持退款
    public boolean isRefundable() {
        // Putting the constant on the left makes a null refundFlag give false rather than throw;
        // the other "Y" flag checks rely on the same order.
        return "Y".equals(mo.refundFlag);
    }

    // 是否可放商品
    public boolean isGoodable() {
        return "Y".equals(mo.goodsFlag);
    }

    // 是否可充值
    public boolean isCardable() {
        return "Y".equals(mo.cardFlag);
    }

    /*版本算法*/
    public String getVersionTag() {
        return mo.filmVersion;
    }

    /**
     * The version codes are matched exactly and case-sensitively, and they mix cases ("2dimax"
     * against "IMAX3D"), so each must be compared exactly as written.
     */
    public boolean is2D() {
        return "2D".equals(mo.filmVersion);
    }

    public boolean is2Dimax() {
        return "2dimax".equals(mo.filmVersion);
    }

    public boolean is3D() {
        return "3D".equals(mo.filmVersion);
    }

    public boolean is3Dimax() {
        return "IMAX3D".equals(mo.filmVersion);
    }

    public boolean is4D() {
        return "4D".equals(mo.filmVersion);
    }

    public boolean isDubi() {
        return "dubiting".equals(mo.filmVersion);
    }

    public boolean isJiMu() {
        return "JUMU".equals(mo.filmVersion);
    }

    public boolean isFavorite() {
        return "Y".equals(mo.favoriteFlag);
    }
}
