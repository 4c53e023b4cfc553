/*
 * Base class for handlers that each react to one exception type, usually by showing a toast. The
 * handled type is read at construction from the subclass's generic superclass, so every handler
 * must be a subclass with a plain class as its type argument, such as new
 * ExceptionHandler<SocketException>() { ... }. handle checks whether an exception fits that type,
 * casts it and passes it to handleInternal. It returns whether it did so, which lets AsyncTaskEx
 * stop at the first match. Ready-made handlers for socket, timeout, XML parse and general errors
 * are exposed as constants.
 */
package com.quanonix.ticket.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ExceptionHandler<T extends Exception> {

    private final static Logger LOGGER = LoggerFactory.getLogger("ExceptionHandler");

    // ~ ----------------------------------------------------------------------
    // ~ Constants
    // ~ ----------------------------------------------------------------------

    public static final String NET_ERROR_MESSAGE = "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528";

    public static final String TIMEOUT_MESSAGE = "\u8bf7\u6c42\u8d85\u65f6";

    public static final String DATA_ERROR_MESSAGE = "\u6570\u636e\u5f02\u5e38";

    public static final String UNKNOWN_MESSAGE = "\u672a\u77e5\u5f02\u5e38";

    // ~ ----------------------------------------------------------------------
    // ~ Declarations
    // ~ ----------------------------------------------------------------------
    /**
     * 处理器对应异常类型
     */
    private final Class<T> exceptionType = getGenericTypeClassInstance();

    /**
     * 是否处理子类型
     */
    private final boolean handleSubclass;

    // ~ ----------------------------------------------------------------------
    // ~ Constructor Methods
    // ~ ----------------------------------------------------------------------
    /**
     * 
     * 默认构造方法：处理子类型为true
     */
    protected ExceptionHandler() {
        this(true);
    }

    /**
     * 根据是否处理子类型来初始化对像
     * 
     * @param handleSubclass
     *            是否处理子类型
     */
    protected ExceptionHandler(boolean handleSubclass) {
        this.handleSubclass = handleSubclass;
    }

    // ~ ----------------------------------------------------------------------
    // ~ Methods
    // ~ ----------------------------------------------------------------------
    /**
     * 处理异常
     * 
     * @param ctx
     *            当前上下文
     * @param e
     *            异常实例
     * @return 是否处理完毕
     */
    public final boolean handle(Context ctx, Exception e) {
        if (isHandleableTo(e)) {
            // The cast cannot fail, because isHandleableTo has just confirmed that e is an
            // instance of exceptionType.
            this.handleInternal(ctx, exceptionType.cast(e));
            LOGGER.info("Exception is handled, actual type [{}], message [{}]", e.getClass().getName(), e.getMessage());
            return true;
        } else {
            LOGGER.warn("Exception is not handled, reg-type [{}] is not assignable to actual type [{}], or handleSubclass is false", exceptionType.getName(), e.getClass().getName());
            return false;
        }
    }

    /**
     * For an anonymous new ExceptionHandler<SocketTimeoutException>(){}, the generic superclass is
     * ExceptionHandler<SocketTimeoutException>, and its first argument is the class
     * SocketTimeoutException. A subclass whose direct parent carries no type argument sees a plain
     * Class here and is rejected, including a subclass of a non-generic handler subclass.
     */
    private Class<T> getGenericTypeClassInstance() {
        Class<? extends Object> subClass = getClass();
        Type thisClass = subClass.getGenericSuperclass();
        if (thisClass instanceof Class<?>) {
            throw new IllegalArgumentException("Missing type parameter.");
        }

        ParameterizedType thisGenericClass = (ParameterizedType) thisClass;
        Type typeArgument = thisGenericClass.getActualTypeArguments()[0];
        if (typeArgument instanceof Class<?>) {
            Class<?> c = (Class<?>) typeArgument;
            if (c.isArray()) {
                throw new IllegalArgumentException("Type-argument cannot be array-type");
            }
            if (!(Exception.class.isAssignableFrom(c))) {
                throw new IllegalArgumentException("Type-argument can just use the subclass of Exception");
            }
            // The check above guarantees that c is Exception or one of its subclasses, which fits
            // T's bound.
            return (Class<T>) c;
        } else if (typeArgument instanceof ParameterizedType) {
            throw new IllegalArgumentException("Type-argument cannot be ParameterizedType");
        } else if (typeArgument instanceof GenericArrayType) {
            throw new IllegalArgumentException("Type-argument cannot be GenericArrayType");
        } else if (typeArgument instanceof WildcardType) {
            throw new IllegalArgumentException("Type-argument cannot be WildcardType");
        } else {
            // Reached for a type variable, for example in class H<E extends Exception> extends
            // ExceptionHandler<E>.
            throw new IllegalArgumentException("Type-argument cannot determine a known type");
        }
    }

    /**
     * 获取异常处理对应类型
     * 
     * @return 异常处理对应类型
     */
    public final Class<T> getExceptionType() {
        return exceptionType;
    }

    /**
     * 是否同时处理与类型直接相关的异常子类
     * 
     * @return 处理子类型为true，否则为false
     */
    public final boolean isHandleSubclass() {
        return handleSubclass;
    }

    /**
     * 异常处理器是否可以处理目标异常
     * 
     * @param e
     *            待处理异常实例
     * @return 可以处理则返回true，否则返回false
     */
    public final boolean isHandleableTo(Exception e) {
        // && binds tighter than ||, so an exact class match is always accepted and a subclass
        // match only when handleSubclass is true. With the default true, UNKNOWN accepts any
        // exception; with false, a handler for SocketException would skip its subclasses.
        return exceptionType.equals(e.getClass()) || exceptionType.isAssignableFrom(e.getClass()) && handleSubclass;
    }

    /**
     * 处理异常，子类必须实现此方法，以实现具体的异常处理逻辑
     * 
     * @param ctx
     *            当前上下文
     * @param ex
     *            异常实例
     */
    protected abstract void handleInternal(Context ctx, T ex);

    // ~ ----------------------------------------------------------------------
    // ~ Built-in Exception Handlers
    // ~ ----------------------------------------------------------------------
    public static final ExceptionHandler<SocketException> NET_ERROR = new ExceptionHandler<SocketException>() {

        @Override
        protected void handleInternal(Context ctx, SocketException ex) {
            // Uses the ctx passed to handle; AsyncTaskEx passes its own context.
            Toast.makeText(ctx, NET_ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    };

    public static final ExceptionHandler<SocketTimeoutException> TIMEOUT = new ExceptionHandler<SocketTimeoutException>() {

        @Override
        protected void handleInternal(Context ctx, SocketTimeoutException ex) {
            Toast.makeText(ctx, TIMEOUT_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    };

    public static final ExceptionHandler<XmlPullParserException> DATA_ERROR_PULL = new ExceptionHandler<XmlPullParserException>() {

        @Override
        protected void handleInternal(Context ctx, XmlPullParserException ex) {
            Toast.makeText(ctx, DATA_ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    };

    public static final ExceptionHandler<SAXException> DATA_ERROR_SAX = new ExceptionHandler<SAXException>() {

        @Override
        protected void handleInternal(Context ctx, SAXException ex) {
            Toast.makeText(ctx, DATA_ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Matches every exception, because Exception is the root type and subclass handling is on.
     * Placed last in a chain, it acts as the fallback.
     */
    public static final ExceptionHandler<Exception> UNKNOWN = new ExceptionHandler<Exception>() {

        @Override
        protected void handleInternal(Context ctx, Exception ex) {
            Toast.makeText(ctx, UNKNOWN_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Lists the same handlers in the order AsyncTaskEx registers them, with UNKNOWN last. The cast
     * is needed because Java cannot create an array of a parameterised type directly.
     */
    @SuppressWarnings("unchecked")
    public static final ExceptionHandler<? extends Exception>[] DEFAULTS = (ExceptionHandler<? extends Exception>[]) new ExceptionHandler<?>[] { NET_ERROR, TIMEOUT, DATA_ERROR_PULL,
        DATA_ERROR_SAX, UNKNOWN };

}
