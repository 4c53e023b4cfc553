/*
 * Static helpers that turn a show type string into an array of labels, returning null for blank
 * input and for the plain 2D label. toSingleArray also returns null for 3D and otherwise wraps the
 * whole string. splitShowType moves the dimension marker to the front as its own element.
 */
package com.quanonix.ticket.app.presenter.order;

import com.quanonix.ticket.common.util.StringUtil;

/**
 * ShowType操作类
 */
public class ShowTypeUtils {

    // FIXME 如何处理含"/"
    public static String[] toSingleArray(String showType) {
        // 这里排除下，2D不做处理
        return StringUtil.isBlank(showType)
                || "2D".equalsIgnoreCase(showType.trim())
                || "3D".equalsIgnoreCase(showType.trim()) ? null
                : new String[]{showType};
    }

    /**
     * The greedy first group makes the case-sensitive regex pick the last 2D, 3D or 4D marker. For
     * example, "IMAX 3D" becomes "IMAX3D", then "3D IMAX", then ["3D", "IMAX"]. Text without a
     * marker comes back as one space-free element.
     */
    public static String[] splitShowType(String showType) {
        // 这里排除下，2D不做处理
        return StringUtil.isBlank(showType)

                || "2D".equalsIgnoreCase(showType.trim()) ? null
                : showType.replaceAll(" ", "")
                .replaceAll("(.*)(2D|3D|4D)(.*)", "$2 $1$3")
                .split(" +");
    }

}
