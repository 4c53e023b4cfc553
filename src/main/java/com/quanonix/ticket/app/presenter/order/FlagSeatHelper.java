/*
 * Turns a list of chosen seats into display strings and releases chosen seats in a seat map, all
 * through one lazily created shared instance. joinSeatIds builds a pipe-separated id list and
 * joinSeatNames builds a space-separated name list wrapped every three names. Both expand a seat
 * that has a lover seat into two entries. unlockSeats sets seats in status 2, and their lover
 * seats, back to status 1.
 */
package com.quanonix.ticket.app.presenter.order;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * 座位相关操作类
 *
 */
public class FlagSeatHelper {
    /**
     * The holder's static field is initialised only when getInstance first reads it, so the single
     * instance is created lazily on first access.
     */
    private static class InstanceHolder {
        private static FlagSeatHelper instance = new FlagSeatHelper();
    }

    private FlagSeatHelper() {
    }

    /**
     * 单例
     *
     * @return 返回实例
     */
    public static FlagSeatHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取所有选中的座位ID
     *
     * @param flagSeat 所有座位
     * @return string
     */
    public String joinSeatIds(List<FlagSeatMo> flagSeat) {
        // Each seat appends its id and a trailing "|", and a lover pair appends both ids; e.g.
        // seat 11 with lover 12, then seat 20, builds "11|12|20|", trimmed below to "11|12|20".
        String ids = "";
        if (flagSeat != null) {
            for (FlagSeatMo seat : flagSeat) {
                // 检测到有情侣座的话，加上该座位的loverflagseat
                if (seat.getLoverFlagSeatMo() != null) {
                    ids += seat.seatMo.seatId + "|" + seat.getLoverFlagSeatMo().seatMo.seatId + "|";
                } else {
                    ids += seat.seatMo.seatId + "|";
                }
            }
            // Drops the trailing "|"; the isEmpty2 guard keeps an empty result from being trimmed,
            // so a null or empty list returns "".
            if (!AppUtil.getInstance().isEmpty2(ids)) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }
        return ids;
    }

    /**
     * 获取所有选中的座位名
     *
     * @param flagSeat
     * @return
     */
    public String joinSeatNames(List<FlagSeatMo> flagSeat) {
        String names = "";
        if (flagSeat != null) {
            // num counts names on the current line; before a fourth name a newline is written and
            // the count restarts at 1, and a lover pair counts as two names that may straddle the
            // break. E.g. five plain seats A to E give "A B C \nD E".
            int num = 0;
            for (FlagSeatMo seat : flagSeat) {
                if (++num > 3) {
                    names += "\n";
                    num = 1;
                }
                if (seat.getLoverFlagSeatMo() != null) {
                    names += seat.seatMo.name + " ";
                    if (++num > 3) {
                        names += "\n";
                        num = 1;
                    }
                    names += seat.getLoverFlagSeatMo().seatMo.name + " ";
                } else {
                    names += seat.seatMo.name + " ";
                }
            }
            // Removes the last trailing space; the space before each newline stays.
            if (!AppUtil.getInstance().isEmpty2(names)) {
                names = names.substring(0, names.length() - 1);
            }
        }
        return names;
    }

    /**
     * 解锁选中的座位
     *
     * @param flagSeatMap 全部的座位
     */
    public void unlockSeats(FlagSeatMap flagSeatMap) {
        // flagSeatMap and its oneSeats list must be non-null, since both are dereferenced without
        // a check.
        for (int i = 0; i < flagSeatMap.oneSeats.size(); i++) {
            if (2 == (flagSeatMap.oneSeats.get(i).status)) {
                flagSeatMap.oneSeats.get(i).status = 1;
                // The linked lover seat is set to 1 whatever its own status, but only when
                // isLover() holds and the link is present.
                if (flagSeatMap.oneSeats.get(i).isLover()) {
                    if (flagSeatMap.oneSeats.get(i).getLoverFlagSeatMo() != null) {

                        flagSeatMap.oneSeats.get(i).getLoverFlagSeatMo().status = 1;
                    }
                }
            }
        }
    }

}
