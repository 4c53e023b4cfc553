package com.quanonix.ticket.common.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates objects by class name and reaches fields and methods by name.
 */
public class ObjectFactory {
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A new object of the named class through its public no-argument constructor, or null when
     * there is no such class.
     */
    public Object newInstance(String className) {
        return newInstance(className, new Class[0], new Object[0]);
    }

    /**
     * A new object of the named class through the constructor with these parameter types, or
     * null when there is no such class or constructor.
     */
    public Object newInstance(String className, Class[] parameterTypes, Object[] args) {
        try {
            // getConstructor finds only public constructors; a non-public one counts as missing
            // and gives null.
            Constructor<?> constructor = Class.forName(className).getConstructor(parameterTypes);
            return constructor.newInstance(args);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            // Failures inside the constructor, or an abstract class, are thrown instead of
            // returning null.
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    /**
     * The methods of the class (and its superclasses) that carry the annotation, by name.
     */
    public <A extends Annotation> Map<String, A> getAnnotatedMethods(Class<?> clazz, Class<A> annotation) {
        Map<String, A> methods = new HashMap<>();
        // Walks from the subclass up, so an overriding method's annotation wins over its
        // superclass's. The map is keyed by name, so overloads collapse to the first one found.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                A a = method.getAnnotation(annotation);
                if (a != null && !methods.containsKey(method.getName())) {
                    methods.put(method.getName(), a);
                }
            }
        }
        return methods;
    }

    /**
     * The values of the target's fields with these names, in order.
     */
    public Collection<?> getFieldValues(Object target, List<Object> fieldNames) {
        List<Object> values = new ArrayList<>();
        for (Object name : fieldNames) {
            values.add(getFieldValue(target, String.valueOf(name)));
        }
        return values;
    }

    private Object getFieldValue(Object target, String name) {
        // Walks up the class chain, so inherited private fields are found. The nearest declaration
        // hides a field of the same name further up.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // An unknown name throws; nothing is added to the list for it.
        throw new IllegalArgumentException("no field " + name + " in " + target.getClass());
    }

    /**
     * Calls the target's method with this name that takes as many arguments as given.
     */
    public void invokeMethod(Object target, String name, Object[] args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Matches by name and argument count only. With several overloads of that count
                // the first found is called, and argument types that don't fit end in
                // IllegalStateException.
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, args);
                        return;
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot call " + name, e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + " in " + target.getClass());
    }
}
