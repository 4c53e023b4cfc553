/*
 * Wraps an AccountMo for the presentation layer and exposes its profile fields through getters.
 * The model can be replaced after construction with setAccountMo. Every getter reads mo directly,
 * so callers use checkIsNull to detect a missing account first. getInterest turns the
 * pipe-separated favourite film types into a list.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AccountVo extends BaseVo<AccountMo> implements Serializable{

    public AccountVo(AccountMo mo) {
        super(mo);
    }

    public void setAccountMo(AccountMo mo){
        this.mo = mo ;
    }

    /**
     * True when no model is set, which is the case where every getter below would throw a
     * NullPointerException.
     */
    public boolean checkIsNull(){
        if(mo == null ){
            return true ;
        }else {
            return false ;
        }
    }

    public String getMobile(){
        return mo.mobile;
    }
    public String getAccountId(){
        return mo.accountId;
    }
    public String getNickname(){
        return mo.nickname;
    }

    public String getHeadimgUrl(){
        return mo.headImgUrl ;
    }

    public boolean getMobileBinded(){ return mo.mobileBinded; }

    public String getMobileCountryCode(){ return mo.mobileCountryCode; }

    public long getBirthday(){ return  mo.birthday; }

    public String getGender(){ return  mo.gender; }

    public String getEmail(){ return mo.email; }

    public List<String> getInterest(){
        if(! AppUtil.getInstance().isEmpty2(mo.favoriteFilmTypes)){
            // split takes a regex, so the pipe is escaped; "Action|Drama" yields ["Action",
            // "Drama"]. Arrays.asList returns a fixed-size list backed by the array, so callers
            // cannot add or remove items.
            String[] favoriteFilmTypesStr = mo.favoriteFilmTypes.split("\\|");
            return Arrays.asList(favoriteFilmTypesStr);
        }else{
            // Returns null, not an empty list, when there are no favourite types, so callers must
            // check for it.
            return null ;
        }
    }

}
