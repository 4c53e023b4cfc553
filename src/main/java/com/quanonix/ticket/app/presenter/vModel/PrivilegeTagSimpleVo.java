package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;

import java.io.Serializable;

/**
 * Read-only view of a privilege tag: the short tag and its description.
 */
public class PrivilegeTagSimpleVo extends BaseVo<PrivilegeTagSimpleMo> implements Serializable {

    /**
     * Serializable so the view can travel in an Intent or Bundle. Getters read the wrapped model.
     */
    public PrivilegeTagSimpleVo(PrivilegeTagSimpleMo mo) {
        super(mo);
    }

    public String getTag() {
        return mo.tag;
    }

    public String getDescription() {
        return mo.description;
    }
}
