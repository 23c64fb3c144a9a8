/* Stand-in, not the Firebase SDK: an immutable copy of the data at a location, read from stubs/server. */
package com.google.firebase.database;

import com.google.firebase.StubMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Any key that Long.parseLong accepts counts as a number in compareKeys, such as "5000000000". The
 * SDK treats only keys that parse as 32-bit integers as numbers and sorts the others as strings.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;
    /** Child order chosen by a query; null means key order. */
    private final Collection<String> order;

    DataSnapshot(String key, Object value, Collection<String> order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        try {
            return StubMapper.convert(value, valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        try {
            return StubMapper.convert(value, t.type());
        } catch (RuntimeException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size()
                : value instanceof List ? ((List<?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (!(value instanceof Map || value instanceof List)) {
            return out;
        }
        Map<String, Object> map = StubMapper.convert(value, Map.class);
        List<String> keys = new ArrayList<>(order != null ? order : map.keySet());
        if (order == null) {
            keys.sort(DataSnapshot::compareKeys);
        }
        for (String k : keys) {
            if (map.get(k) != null) {
                out.add(new DataSnapshot(k, map.get(k), null));
            }
        }
        return out;
    }

    /** Value under a slash path inside a plain value, or null. */
    static Object at(Object v, String childPath) {
        for (String seg : childPath.split("/")) {
            if (seg.isEmpty()) {
                continue;
            }
            if (v instanceof Map) {
                v = ((Map<?, ?>) v).get(seg);
            } else {
                return null;
            }
        }
        return v;
    }

    /** Database order: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return 4;
    }

    /** Keys that are whole numbers come first, in numeric order, then the others as text. */
    static int compareKeys(String a, String b) {
        Long la = asLong(a), lb = asLong(b);
        if (la != null && lb != null) {
            return Long.compare(la, lb);
        }
        if (la != null || lb != null) {
            return la != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Long asLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
