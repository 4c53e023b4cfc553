/*
 * Serializable pair of a privilege tag and its descriptive text.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PrivilegeTagSimpleMo implements Serializable {
    public String tag;
    public String description;

}
