/* Stand-in, not the Firebase SDK: a document as read from stubs/server by the Firestore stand-in. */
package com.google.firebase.firestore;

import com.google.firebase.StubMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        Object v = data;
        // A dotted path with an empty segment, such as "a..b", gives null here. The SDK throws
        // IllegalArgumentException.
        for (String seg : field.split("\\.")) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(seg) : null;
        }
        return v;
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StubMapper.convert(data, valueType);
    }
}
