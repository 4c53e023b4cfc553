package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cinemas of a city in one wrapper object.
 */
public class CinemaListMo extends BaseMo implements Serializable {
    /**
     * The list sits under the key value of the wrapper object.
     */
    public List<CinemaMo> value;
}
