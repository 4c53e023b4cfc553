/*
 * Orders callback entries by argIndex: non-negative values come first in ascending order, and
 * negative values come after them. Example: 2, -1, 0 sorts to 0, 2, -1.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import java.util.Comparator;
import java.util.Map;

public class EntryComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((Map.Entry<String, Integer>) o1, (Map.Entry<String, Integer>) o2);
    }

    public int compareEntries(Map.Entry<String, Integer> e1, Map.Entry<String, Integer> e2) {
        if (e1.getValue() < 0 && e2.getValue() >= 0) {
            return 1;
        }
        if (e1.getValue() >= 0 && e2.getValue() < 0) {
            return -1;
        }
        // Reached only when both values have the same sign, e.g. -3 before -1.
        return e1.getValue().compareTo(e2.getValue());
    }
}
