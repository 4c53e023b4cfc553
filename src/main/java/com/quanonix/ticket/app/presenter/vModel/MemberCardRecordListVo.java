/*
 * Maps each card record model to a MemberCardRecordVo, keeping the input order.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardRecordMo;

import java.util.ArrayList;
import java.util.List;

public class MemberCardRecordListVo {
    public List<MemberCardRecordVo> records =  new ArrayList<>();

    public MemberCardRecordListVo(List<MemberCardRecordMo> cardRecordMoList) {
        loadRecords(cardRecordMoList);
    }

    private void loadRecords(List<MemberCardRecordMo> cardRecordMoList) {
        // There is no empty check here: a null list throws NullPointerException, and null elements
        // go to the MemberCardRecordVo constructor as they are.
        for (MemberCardRecordMo cardRecordMo : cardRecordMoList) {
            MemberCardRecordVo recordVo = new MemberCardRecordVo(cardRecordMo);
            records.add(recordVo);
        }
    }

}
