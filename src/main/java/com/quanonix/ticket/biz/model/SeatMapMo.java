package com.quanonix.ticket.biz.model;

import com.prisaro.movie.seat.model.SectionMo;
import java.io.Serializable;
import java.util.List;

/**
 * The seats of a schedule's hall, by section.
 */
public class SeatMapMo extends BaseMo implements Serializable {
    /**
     * SectionMo comes from the seat library package, not from this model package.
     */
    public List<SectionMo> sections;
}
