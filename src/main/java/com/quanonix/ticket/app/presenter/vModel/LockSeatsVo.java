/*
 * Holds the result of locking seats: the lock order, the lock expiry, and the chosen seats joined
 * into id and name strings by FlagSeatHelper. The expiry is fixed once in the constructor as an
 * absolute time, and getEndTime turns it back into remaining milliseconds on each call.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.app.presenter.order.FlagSeatHelper;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.common.util.DateUtils;

import java.io.Serializable;
import java.util.List;

public class LockSeatsVo implements Serializable {

    private LockSeatsMo lockSeatsMo;

    public long endTimeStamp;
    public long getEndTime() {
        return DateUtils.getRemainingMillis(endTimeStamp);
    }

    public String selectedSeatIds;

    public String selectedSeatNames;

    private int seatCount = -1;

    public LockSeatsVo(LockSeatsMo lockSeatsMo, List<FlagSeatMo> flagSeats) {
        this.endTimeStamp = -1;
        this.lockSeatsMo = lockSeatsMo;
        // Without a lock result the expiry and seat count stay at -1, but the seat strings are
        // still built from flagSeats.
        if (lockSeatsMo != null) {
            endTimeStamp = DateUtils.getFutureMillis(lockSeatsMo.expireIn);
            seatCount = flagSeats.size();
        }
        selectedSeatIds = FlagSeatHelper.getInstance().joinSeatIds(flagSeats);
        selectedSeatNames = FlagSeatHelper.getInstance().joinSeatNames(flagSeats);
    }

    public String getLockOrderId() {
        return lockSeatsMo.lockOrderId;
    }

    public String getSelectedSeatIds() {
        return selectedSeatIds;
    }

    public int getSeatCount() {
        return seatCount;
    }

}
