package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * Answer to a request for an SMS code.
 */
public class VerifyCodeMo extends BaseMo implements Serializable {
}
