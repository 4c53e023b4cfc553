/*
 * Checks seat picking in SeatPresenterImpl on one section with six seats in a row: four plain
 * seats with flag 0, then a lover pair with flags 1 and 2. The test marks seats as picked with
 * status 2, passes them to showSeats, and reads back the presenter's count, the seats' statuses
 * and the joined seat ids.
 */
package com.quanonix.ticket.app.presenter.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMo;
import com.prisaro.movie.seat.model.SectionMo;
import com.quanonix.ticket.app.presenter.order.FlagSeatHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seat picks that a lock is made from: a lover seat goes with its pair, and five is the most. */
@RunWith(RobolectricTestRunner.class)
public class SeatPickTest {

    /**
     * Ids follow column order, so the joined id string at the end can be predicted. Status 1 is
     * the value a refused seat is asserted to return to.
     */
    private static SeatMo seat(int column, int flag) {
        SeatMo seat = new SeatMo();
        seat.seatId = "H01_A_1_" + column;
        seat.row = 1;
        seat.column = column;
        seat.status = 1;
        seat.flag = flag;
        return seat;
    }

    @Test
    public void aLoverSeatTakesItsPairAndPicksPastFiveAreRefused() {
        SectionMo section = new SectionMo();
        section.seats = Arrays.asList(seat(1, 0), seat(2, 0), seat(3, 0), seat(4, 0), seat(5, 1), seat(6, 2));
        SeatPresenterImpl presenter = new SeatPresenterImpl();
        presenter.sections = SeatPresenterImpl.buildSections(Collections.singletonList(section));
        List<FlagSeatMo> seats = presenter.sections.get(0).oneSeats;
        // Index 4 is column 5, the flag-1 seat; its pair is column 6.
        FlagSeatMo lover = seats.get(4);
        assertSame(seats.get(5), lover.getLoverFlagSeatMo());

        for (FlagSeatMo seat : seats.subList(0, 5)) {
            seat.setStatus(2);
        }
        // Columns 1 to 4 plus the lover seat are five picks, but the lover seat brings in column 6
        // as well, which makes six. The pair is refused and only the four plain seats stay.
        presenter.showSeats(seats.subList(0, 5), 40);
        assertEquals("four seats and a pair make six: the pair is refused", 4, presenter.selectedSeatCount());
        assertEquals(1, lover.getStatus());
        assertEquals(1, seats.get(5).getStatus());

        // Freeing column 1 makes room: columns 2 to 4 plus the pair at 5 and 6 make exactly five,
        // so this time they are accepted.
        seats.get(0).setStatus(1);
        lover.setStatus(2);
        presenter.showSeats(Arrays.asList(seats.get(1), seats.get(2), seats.get(3), lover), 40);
        assertEquals(5, presenter.selectedSeatCount());
        // Selected seats are joined with '|' in column order.
        assertEquals("H01_A_1_2|H01_A_1_3|H01_A_1_4|H01_A_1_5|H01_A_1_6",
                FlagSeatHelper.getInstance().joinSeatIds(presenter.selectedSeats));
    }
}
