package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * An uploaded file; mediaName names it in later requests.
 */
public class UploadMediaMo extends BaseMo implements Serializable {
    /**
     * Only the name comes back; this class holds no URL or size.
     */
    public String mediaName;
}
