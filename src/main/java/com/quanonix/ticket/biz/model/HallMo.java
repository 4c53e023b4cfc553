/*
 * Serializable holder of a hall's id, name and type string.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A cinema hall.
 */
public class HallMo extends BaseMo implements Serializable {
    public String hallId;
    public String hallName;
    public String type;
}
