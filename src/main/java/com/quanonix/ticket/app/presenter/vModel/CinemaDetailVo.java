/*
 * Adapts a CinemaDetailMo for display. The constructor converts the model's specialServices into
 * CinemaSpecialOfferVo items held in the public cinemaSpecialOfferVoList. The other getters read
 * the model directly, turn "Y" flags into booleans and cap the stills list at ten pictures.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.model.CinemaSpecialOfferMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaDetailVo extends BaseVo<CinemaDetailMo> implements Serializable {

    /**
     * Null, not empty, when isEmpty2 rejects the model or its specialServices.
     */
    public List<CinemaSpecialOfferVo> cinemaSpecialOfferVoList ;

    public CinemaDetailVo(CinemaDetailMo cinemaDetailMo) {
        super(cinemaDetailMo);
        classifySpecialOffers();
    }

    /**
     *
     * 优惠信息分类
     */
    private void classifySpecialOffers() {
        if (!AppUtil.getInstance().isEmpty2(mo) &&
                !AppUtil.getInstance().isEmpty2(mo.specialServices)) {
            cinemaSpecialOfferVoList = new ArrayList<CinemaSpecialOfferVo>();

            for(CinemaSpecialOfferMo cinemaSpecialOfferMo: mo.specialServices){
                if (!AppUtil.getInstance().isEmpty2(cinemaSpecialOfferMo)) {
                    CinemaSpecialOfferVo vo = new CinemaSpecialOfferVo(cinemaSpecialOfferMo);
                    cinemaSpecialOfferVoList.add(vo);
                }
            }
        }
    }

    /**
     * Unlike getStills, returns every picture with no limit.
     */
    public List<String> getAllStills(){
        return mo.pics;
    }

    /**
     * Returns at most the first ten pictures. With 14 pictures it returns subList(0, 10), indices
     * 0 through 9, which is a view backed by mo.pics, so later changes to the source show through.
     * When isEmpty2 treats the list as empty, it is returned as is.
     */
    public List<String> getStills(){
        if (AppUtil.getInstance().isEmpty2(mo.pics)) {
            return mo.pics;
        }else{
            if (mo.pics.size() > 10) {
                return mo.pics.subList(0, 10);
            }else {
                return mo.pics;
            }
        }
    }

    public String getCinemaLinkId(){
        return mo.cinemaLinkId;
    }

    public String getCinemaName(){
        return mo.cinemaName;
    }

    public String getLongitude(){
        return mo.longitude;
    }

    public String getLatitude(){
        return mo.latitude;
    }

    public String getAddress(){
        return mo.address;
    }

    public String getDistance(){
        return mo.distance;
    }

    public boolean isRefundable(){
        // Only an exact uppercase "Y" counts, so "y" or a null flag gives false. Calling equals on
        // the literal avoids a NullPointerException when refundFlag is null. isGoodable and
        // isCardable follow the same rule.
        return "Y".equals(mo.refundFlag);
    }

    public boolean isGoodable(){
        return "Y".equals(mo.goodsFlag);
    }


    public boolean isCardable(){
        return "Y".equals(mo.cardFlag);
    }

    public String getHallTypeTags(){
        return mo.specialHallTags;
    }

    public String getActivityTag(){
        return mo.activityTag;
    }

    public String getPhone(){
        return mo.phone;
    }

    public String getLogo(){
        return mo.logo;
    }

    public String getBulletinBoards(){
        return mo.bulletinBoards;
    }

    public String getRefundTicketRule(){
        return mo.refundTicketRule;
    }

    public String getCityCode(){
        return mo.cityCode;
    }

    public String getCityName(){ return mo.cityName;}

}
