/*
 * Builds, at construction, an ActivityDetailVo for each accepted ActivityDetailMo, together with a
 * matching list of each one's activity tag.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardActivityListDetailVo extends BaseVo<List<ActivityDetailMo>> implements Serializable {

    private List<ActivityDetailVo> activityDetailVoList ;

    private List<String> activityTagList ;

    public CardActivityListDetailVo(List<ActivityDetailMo> moList) {
        super(moList);
        classifyFilm();
    }


    /**
     * Both lists are filled in the same loop, so index i of the tag list belongs to index i of the
     * detail list. Both stay null when isEmpty2 rejects the source list. Calling this again
     * rebuilds both lists from mo.
     */
    public void classifyFilm() {
        if (!AppUtil.getInstance().isEmpty2(mo)) {
            activityDetailVoList = new ArrayList<>();
            activityTagList = new ArrayList<>();

            for (ActivityDetailMo activityDetailMo : mo) {
                if (!AppUtil.getInstance().isEmpty2(activityDetailMo)) {
                    ActivityDetailVo vo = new ActivityDetailVo(activityDetailMo);
                    activityDetailVoList.add(vo);
                    activityTagList.add(vo.getActivityTag());
                }
            }
        }
    }

    public List<ActivityDetailVo> getActivityDetailVoList() {
        return activityDetailVoList;
    }

    public List<String> getActivityTagList() {
        return activityTagList;
    }
}
