package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A grade of member card that a cinema sells.
 */
public class MemberCardGradeMo extends BaseMo implements Serializable {
    /**
     * gradeId identifies the grade; gradeDesc is for display.
     */
    public String gradeId;
    public String gradeDesc;
}
