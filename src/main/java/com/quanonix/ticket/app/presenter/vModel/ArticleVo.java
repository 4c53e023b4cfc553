/*
 * Adapts an ArticleMo for display, reading most fields straight from the model and picking a
 * fallback where two model fields can supply one value. It also maps the textual articleFlag to a
 * localized label and to a mipmap badge. The label is resolved through the application Context, so
 * the application instance must exist when getArtcleFlag runs.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.content.Context;
import android.text.TextUtils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

public class ArticleVo extends BaseVo<ArticleMo> {

    public ArticleVo(ArticleMo mo) {
        super(mo);
    }

    public String getArticleName() {
        return mo.articleName;
    }

    public String getArticleId() { return mo.articleId;}

    public int getArticleType() { return mo.articleType;}

    public String getContent(){
        // Falls back to briefing only when content is null; an empty content string is still
        // returned.
        return (mo.content != null ? mo.content : mo.briefing);
    }

    public String getAuthor(){
        return mo.author;
    }

    public String getTitle(){
        // Falls back to articleName only when title is null, not when it is empty.
        return mo.title != null ? mo.title : mo.articleName;
    }

    public String getImgUrl(){
        String imgUrl = mo.imgUrl;
        // TextUtils.isEmpty treats null and "" alike, so either falls back to articleImg; for
        // example, imgUrl "" with articleImg set returns articleImg.
        return TextUtils.isEmpty(imgUrl) ? mo.articleImg : mo.imgUrl ;
    }

    public String getSlogans(){
        return mo.slogans ;
    }

    public String getBeginTime(){
        return mo.beginTime;
    }

    public String getEndTime(){
        return mo.endTime;
    }

    public String getBriefing(){
        return mo.briefing;
    }

    public String getRule(){
        return mo.rule;
    }

    public String getH5Url(){
        return mo.h5Url;
    }

    public String getArtcleFlag(){
        String flagText = null;
        // resId stays 0 when the flag is empty or matches neither "start" nor "end" in any letter
        // case, and the method then returns null rather than text.
        int resId = 0;
        if(!TextUtils.isEmpty(mo.articleFlag)){
            if("start".equalsIgnoreCase(mo.articleFlag)){
                resId = R.string.act_about_start;
            }else if("end".equalsIgnoreCase(mo.articleFlag)){
                resId = R.string.act_about_finish;
            }

            if(0 != resId){
                Context context = TicketBaseApplication.getInstance();
                flagText = context.getString(resId);
            }
        }

        return flagText;
    }

    public int getArticleFlagBackground(){
        // Zero means no badge. Android never assigns 0 as a resource id, so callers can test for
        // it.
        int resId = 0;
        if(!TextUtils.isEmpty(mo.articleFlag)){
            if("start".equalsIgnoreCase(mo.articleFlag)){
                resId = R.mipmap.starting;
            }else if("end".equalsIgnoreCase(mo.articleFlag)){
                resId = R.mipmap.ending;
            }
        }
        return resId;
    }

    public boolean isUseH5(){
        return mo.useH5;
    }
}
