/*
 * Builds a ToolLogic from a class name through ObjectFactory, with DefaultToolLogic as the default
 * name. It throws IllegalArgumentException on an empty name rather than returning null.
 */
package com.quanonix.ticket.app.presenter.payment.loader;

import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.impl.DefaultToolLogic;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ObjectFactory;

public class ToolLogicLoader {

    public static final String DEFAULT_TOOL_LOGIC_CLASS = DefaultToolLogic.class.getName();

    public static ToolLogic loadToolLogic(String logicClassName) {
        if (AppUtil.getInstance().isEmpty2(logicClassName)) {
            throw new IllegalArgumentException("逻辑类名不能为空！");
        }
        return (ToolLogic) ObjectFactory.getInstance().newInstance(logicClassName);
    }
}
