// Part of the stand-in for the Firebase Realtime Database (firebase-database, not served): keeps
// written values in the form the in-memory tree holds them (texts, numbers, booleans and maps of
// these, and lists) and fills the app's classes from stored maps through their setters, each setter
// taking the key its @PropertyName gives, else the key named like the property; a property with no
// setter (a Kotlin val) is set through its field. Other keys are skipped.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, toStored throws on an object of the app's own classes rather than reading it
 * through its getters. convert throws where the library would fill a float from a stored number or
 * an enum from a stored text. A stored key with no matching setter or field is passed over without
 * the warning the library logs.
 */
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
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toStored(item));
            }
            return list.isEmpty() ? null : list;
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
    static Object convert(Object stored, Type generic) {
        Class<?> type = (Class<?>) (generic instanceof ParameterizedType ? ((ParameterizedType) generic).getRawType() : generic);
        if (stored instanceof List && generic instanceof ParameterizedType) {
            Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) stored) {
                list.add(convert(item, element instanceof WildcardType ? ((WildcardType) element).getUpperBounds()[0] : element));
            }
            return list;
        }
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
                    method.invoke(bean, convert(node.get(key), method.getGenericParameterTypes()[0]));
                }
            }
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                        && node.containsKey(field.getName())) {
                    field.setAccessible(true);
                    field.set(bean, convert(node.get(field.getName()), field.getGenericType()));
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
