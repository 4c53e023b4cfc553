/*
 * Marks a method for CallbackRegistry with its message codes, optional appended message object,
 * and target fields passed first.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HandlerCallback {

    CallbackRequirement[] requirements() default {};

    String appendArgument() default "false";

    String[] needFields() default {};
}
