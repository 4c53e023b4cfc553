/*
 * Converts member card grade models into view objects and a parallel list of their descriptions,
 * where index i in both lists refers to the same grade.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberCardGradeListVo {
    public List<MemberCardGradeVo> cardGrades = new ArrayList<>();
    public ArrayList<String> gradeDescs = new ArrayList<>();

    public MemberCardGradeListVo(List<MemberCardGradeMo> cardGrades) {
        loadGrades(cardGrades);
    }

    private void loadGrades(List<MemberCardGradeMo> cardGradeMos) {
        // On null or empty input both lists are left as they are, which is empty right after
        // construction.
        if(!AppUtil.getInstance().isEmpty2(cardGradeMos)){
            // Both lists are cleared together so they stay aligned by index.
            this.cardGrades.clear();
            gradeDescs.clear();
            for (int i = 0; i < cardGradeMos.size(); i++) {
                MemberCardGradeVo memberCardGradeVo = new MemberCardGradeVo(cardGradeMos.get(i));
                this.cardGrades.add(memberCardGradeVo);
                gradeDescs.add(memberCardGradeVo.getGradeDesc());
            }
        }
    }
}
