package com.prisaro.movie.shawshank.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of a gateway service by the service's class name. The app registers
 * its implementations at start; a registered singleton is made once and shared.
 */
public class ShawshankServiceManager {
    /**
     * All three maps are keyed by the service class name and guarded by the class lock.
     */
    private static final Map<String, String> implementations = new HashMap<>();
    private static final Map<String, Boolean> singletons = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();

    public static synchronized void registerShawshankService(String serviceClassName, String implClassName, boolean singleton) {
        // A new implementation for a service drops its cached singleton. Registering the same
        // implementation again keeps it.
        if (!implClassName.equals(implementations.get(serviceClassName))) {
            instances.remove(serviceClassName);
        }
        implementations.put(serviceClassName, implClassName);
        singletons.put(serviceClassName, singleton);
    }

    /**
     * The registered implementation, or null when the service was not registered.
     */
    public static synchronized Object getShawshankService(String serviceClassName) {
        String impl = implementations.get(serviceClassName);
        if (impl == null) {
            return null;
        }
        // A service not registered as a singleton gets a new instance on every call.
        if (!Boolean.TRUE.equals(singletons.get(serviceClassName))) {
            return create(impl);
        }
        Object service = instances.get(serviceClassName);
        if (service == null) {
            service = create(impl);
            instances.put(serviceClassName, service);
        }
        return service;
    }

    /**
     * The registered implementation; when the service was not registered, registers the given
     * one as a singleton first.
     */
    public static synchronized Object getSafeShawshankService(String serviceClassName, String implClassName) {
        if (!implementations.containsKey(serviceClassName)) {
            // An existing registration wins; implClassName is then ignored.
            registerShawshankService(serviceClassName, implClassName, true);
        }
        return getShawshankService(serviceClassName);
    }

    private static Object create(String implClassName) {
        try {
            // The implementation needs a public no-argument constructor. A failure is thrown,
            // never returned as null.
            return Class.forName(implClassName).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create service " + implClassName, e);
        }
    }
}
