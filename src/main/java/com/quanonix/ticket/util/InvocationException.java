package com.quanonix.ticket.util;

/**
 * Wraps the exception that a task's call raised; AsyncTaskEx hands its cause to the handlers again.
 */
public class InvocationException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvocationException(Exception cause) {
        super(cause);
    }

    @Override
    public synchronized Exception getCause() {
        return (Exception) super.getCause();
    }
}
