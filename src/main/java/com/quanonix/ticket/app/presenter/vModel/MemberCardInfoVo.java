/*
 * Read-only view of a member card's information; most getters pass model fields through, while the
 * cinema list is wrapped into view objects.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.MemberCardInfoMo;

import java.util.ArrayList;
import java.util.List;

public class MemberCardInfoVo extends BaseVo<MemberCardInfoMo> {

    public MemberCardInfoVo(MemberCardInfoMo mo) {
        super(mo);
    }

    public String getInstruction() {
        return mo.instruction;
    }

    public String userAgreements() {
        return mo.userAgreements;
    }

    /**
     * Returns the model's own list, so changes made by the caller reach the model.
     */
    public List<String> getRights() {
        return mo.rights;
    }

    /**
     * Builds a new list on each call, one CinemaVo per model cinema; a null model list gives an
     * empty list, never null.
     */
    public List<CinemaVo> getCinemas() {
        List<CinemaVo> cinemas = new ArrayList<>();
        if (mo.cinemas != null) {
            for (CinemaMo cinemaMo : mo.cinemas) {
                cinemas.add(new CinemaVo(cinemaMo));
            }
        }
        return cinemas;
    }
}
