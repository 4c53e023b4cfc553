package com.quanonix.ticket.biz.model;

/**
 * Base of the business models that a request returns as its bizValue.
 */
public class BaseMo {
}
