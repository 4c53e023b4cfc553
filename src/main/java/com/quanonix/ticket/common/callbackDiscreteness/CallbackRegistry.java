/*
 * Maps message what codes to methods of a target object that carry HandlerCallback, and calls
 * those methods by reflection. On construction it scans the target's class once and registers each
 * method under every messageWhat in its requirements. The entry key packs the method name, the
 * appendArgument flag and any needed field names, joined by underscores; the value is the
 * argIndex. Each code's entries are then sorted by EntryComparator. invoke unpacks a key, reads
 * the named fields from the target, optionally appends the message object, and calls the method.
 * The target is held weakly, so dispatch stops once it is collected.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ObjectFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallbackRegistry<T> {

    private WeakReference<T> target;
    /**
     * Keyed by messageWhat as a string. Stays null when the scan finds no annotated methods or the
     * target is already gone.
     */
    private Map<String, LinkedHashMap<String, Integer>> callbackMap;

    public CallbackRegistry(T window) {
        target = new WeakReference<>(window);
        scanAnnotations();
    }

    private void scanAnnotations() {
        T mTarget = target.get();
        if (mTarget != null) {
            Map<String, HandlerCallback> methodMap = ObjectFactory.getInstance().getAnnotatedMethods(mTarget.getClass(), HandlerCallback.class);
            if (!AppUtil.getInstance().isEmpty(methodMap)) {
                callbackMap = new HashMap<>();
                for (Map.Entry<String, HandlerCallback> callback : methodMap.entrySet()) {
                    String methodName = callback.getKey();
                    HandlerCallback callbackAnnotation = callback.getValue();
                    CallbackRequirement[] requirements = callbackAnnotation.requirements();
                    String[] fields = callbackAnnotation.needFields();
                    // Only the exact string "true" turns on appending the message object; any
                    // other value counts as false.
                    boolean needParam = "true".equals(callbackAnnotation.appendArgument());
                    for (CallbackRequirement c : requirements) {
                        //按照一个关键词算
                        register(String.valueOf(c.messageWhat()), methodName, needParam, fields, c.argIndex());
                    }
                }
                sortEntries();
            }
        }
    }

    /**
     * Example: handleResult4 with needParam true and fields {needField} gives the key
     * handleResult4_true_needField.
     */
    private String buildKey(final String function, boolean needParam, String[] fields) {
        String result = function + "_" + needParam;
        if (!AppUtil.getInstance().isEmpty(fields)) {
            for (String s : fields) {
                result += ("_" + s);
            }
        }
        return result;
    }

    private void register(String messageWhat, String function, boolean needParam, String[] fields, int argIndex) {
        LinkedHashMap<String, Integer> entries;
        if (callbackMap.containsKey(messageWhat)) {
            entries = callbackMap.get(messageWhat);
        } else {
            entries = new LinkedHashMap<>();
        }
        // Re-putting an existing key keeps its insertion position but takes the new argIndex.
        entries.put(buildKey(function, needParam, fields), argIndex);
        callbackMap.put(messageWhat, entries);
    }


    // Non-negative indices first in ascending order, negative ones last
    private void sortEntries() {
        EntryComparator comparator = new EntryComparator();
        for (Map.Entry<String, LinkedHashMap<String, Integer>> entry : callbackMap.entrySet()) {
            LinkedHashMap<String, Integer> map = entry.getValue();
            List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
            Collections.sort(entries, comparator);
            // The map is cleared and refilled because a LinkedHashMap iterates in insertion order,
            // so this stores the sorted order.
            map.clear();
            for (Map.Entry<String, Integer> pair : entries) {
                map.put(pair.getKey(), pair.getValue());
            }
            callbackMap.put(entry.getKey(), map);
        }
    }

    private LinkedHashMap<String, Integer> getCallbacks(int what) {
        if (!AppUtil.getInstance().isEmpty(callbackMap)) {
            String key = String.valueOf(what);
            if (callbackMap.containsKey(key)) {
                return callbackMap.get(key);
            }
        }
        return null;
    }

    public void invoke(int what, Object o) {
        T mTarget = target.get();
        if (mTarget != null) {
            LinkedHashMap<String, Integer> entries = getCallbacks(what);
            if (!AppUtil.getInstance().isEmpty(entries)) {
                // Entries run in the sorted argIndex order. For example, argIndex 1 runs before 2,
                // and -1 runs last.
                for (Map.Entry<String, Integer> pair : entries.entrySet()) {
                    //function_什么参数_需要变量
                    List<String> keyMessage = Arrays.asList(pair.getKey().split("_"));
                    List<Object> methodFields = new ArrayList<>();
                    methodFields.addAll(keyMessage);
                    // Index 1 is removed before index 0 so the first removal does not shift the
                    // method name; what remains is the list of field names.
                    String matchAppendVal = (String) methodFields.remove(1);
                    String methodName = (String) methodFields.remove(0);

                    // The call gets the field values followed by the message object. For example,
                    // handleResult4_true_needField becomes handleResult4(value of needField, o).
                    if ("true".equals(matchAppendVal)) {
                        List<Object> args = new ArrayList<>();
                        args.addAll(ObjectFactory.getInstance().getFieldValues(mTarget, methodFields));
                        //在结尾加上要返回的参数
                        args.add(o);
                        Object[] params = args.toArray();
                        ObjectFactory.getInstance().invokeMethod(mTarget, methodName, params);
                    } else if (!AppUtil.getInstance().isEmpty(methodFields)) {
                        // With fields but no appendArgument, only the field values are passed and
                        // o is not used.
                        List<Object> args = new ArrayList<>();
                        args.addAll(ObjectFactory.getInstance().getFieldValues(mTarget, methodFields));
                        Object[] params = args.toArray();
                        ObjectFactory.getInstance().invokeMethod(mTarget, methodName, params);
                    } else {
                        // With no appendArgument and no fields, the method is called with no
                        // arguments.
                        ObjectFactory.getInstance().invokeMethod(mTarget, methodName, new Object[0]);
                    }
                }
            }
        }
    }
}
