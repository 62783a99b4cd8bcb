// Part of the stand-in for the Firebase Realtime Database (firebase-database, not served): keeps
// written values in the form the in-memory tree holds them (texts, numbers, booleans and maps of
// these) and fills the app's classes from stored maps through their setters, each setter taking the
// key its @PropertyName gives, else the key named like the property. Keys without a setter are
// skipped.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

final class ClassMapper {

    private ClassMapper() {
    }

    /**
     * A written value as the tree keeps it: a map is copied without its null entries; null and an
     * empty map mean no data.
     */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("The stand-in database keeps texts, numbers, booleans and maps, not "
                    + value.getClass().getName());
        }
        Map<String, Object> node = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = toStored(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /**
     * A stored value as the given type; a value that doesn't fit the type throws DatabaseException.
     */
    static Object convert(Object stored, Class<?> type) {
        if (stored == null || type.isInstance(stored)) {
            return stored;
        }
        if (stored instanceof Number) {
            Number number = (Number) stored;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        if (stored instanceof Boolean && type == boolean.class) {
            return stored;
        }
        if (stored instanceof Map) {
            return toBean((Map<?, ?>) stored, type);
        }
        throw new DatabaseException("The stored " + stored + " is no " + type.getName());
    }

    private static Object toBean(Map<?, ?> node, Class<?> type) {
        try {
            Object bean = type.getDeclaredConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String key = keyOf(method);
                if (key != null && node.containsKey(key)) {
                    method.invoke(bean, convert(node.get(key), method.getParameterTypes()[0]));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("The stand-in database could not fill a " + type.getName(), e);
        }
    }

    /**
     * The stored key a setter takes, or null if the method is no setter.
     */
    private static String keyOf(Method method) {
        String name = method.getName();
        if (!name.startsWith("set") || name.length() == 3 || method.getParameterTypes().length != 1) {
            return null;
        }
        PropertyName propertyName = method.getAnnotation(PropertyName.class);
        return propertyName != null ? propertyName.value() : Character.toLowerCase(name.charAt(3)) + name.substring(4);
    }
}
