/*
 * Base for view objects; it holds the wrapped model in protected mo for subclass getters.
 */
package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;

public class BaseVo<M> implements Serializable {
    protected M mo;
    public BaseVo(M mo){
        this.mo = mo;
    }
}
