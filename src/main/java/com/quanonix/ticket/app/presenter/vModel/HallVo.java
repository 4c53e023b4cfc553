/*
 * Exposes a hall model's id, name and type to the view layer by reading the fields of the model
 * passed to BaseVo.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.HallMo;

import java.io.Serializable;

public class HallVo extends BaseVo<HallMo> implements Serializable {

    public HallVo(HallMo mo) {
        super(mo);
    }

    public String getHallId() {
        return mo.hallId;
    }

    public String getHallName() {
        return mo.hallName;
    }

    public String getType() {
        return mo.type;
    }

}
