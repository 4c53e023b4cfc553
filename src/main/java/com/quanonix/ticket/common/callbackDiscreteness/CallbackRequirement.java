/*
 * Runtime-retained message code plus argIndex ordering its callback; default -1 sorts last.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackRequirement {

    int messageWhat() default -1;

    int argIndex() default -1;

}
