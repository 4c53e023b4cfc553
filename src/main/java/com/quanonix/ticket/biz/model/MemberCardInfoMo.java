package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * What a member card offers, and the cinemas where it is valid.
 */
public class MemberCardInfoMo extends BaseMo implements Serializable {
    public String instruction;
    public String userAgreements;
    public List<String> rights;
    /**
     * Cinemas where the card can be used.
     */
    public List<CinemaMo> cinemas;
}
