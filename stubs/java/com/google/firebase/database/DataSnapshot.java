// Stand-in for DataSnapshot (firebase-database, not served): the data at one path of the
// in-memory tree, as it was when the snapshot was taken.
package com.google.firebase.database;

import java.util.Map;

/**
 * getValue keeps numbers as written, so an Integer stays an Integer where the library gives a
 * Long.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String segment : FirebaseDatabase.segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new DataSnapshot(node);
    }

    /**
     * String, Boolean, a Number, or a Map of these, as written; null when there is no data.
     */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) ClassMapper.convert(value, valueType);
    }
}
