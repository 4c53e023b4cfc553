package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A city; alphabet and firstLetter group it in the city list.
 */
public class CityMo extends BaseMo implements Serializable {
    public String cityCode;
    public String cityName;
    /**
     * Used to group and index cities in the list.
     */
    public String alphabet;
    public String firstLetter;
}
