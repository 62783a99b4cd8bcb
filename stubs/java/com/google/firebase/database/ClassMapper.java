// Part of the stand-in for the Firebase Realtime Database (firebase-database, not served): turns
// written values into the stored tree and stored values back into Java objects. Stored values are
// String, Boolean, Long (whole numbers), Double and TreeMap (children by key); lists are stored as
// children keyed "0", "1", ... Classes are read through their setters and public fields (or the
// field behind a getter) and written through their getters and public fields, by @PropertyName
// where given, skipping @Exclude.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ClassMapper {

    /**
     * Keys that are whole numbers come first, in numeric order, then the others in text order.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long numberA = index(a);
            Long numberB = index(b);
            if (numberA != null && numberB != null) {
                return numberA.compareTo(numberB);
            }
            if (numberA != null || numberB != null) {
                return numberA != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private ClassMapper() {
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    // ------------------------------------------------------------------ writing

    /**
     * The stored form of a written value; null (and an empty map or list) means no value.
     */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (number == Math.floor(number) && Math.abs(number) < 9.0E15) {
                return (long) number;
            }
            return number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<?, ?> map;
        if (value instanceof Map) {
            map = (Map<?, ?>) value;
        } else if (value instanceof Collection) {
            Map<String, Object> indexed = new HashMap<>();
            int i = 0;
            for (Object item : (Collection<?>) value) {
                indexed.put(String.valueOf(i++), item);
            }
            map = indexed;
        } else {
            map = propertiesOf(value);
        }
        TreeMap<String, Object> node = newNode();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object child = toStored(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static Map<String, Object> propertiesOf(Object bean) {
        Map<String, Object> properties = new HashMap<>();
        Class<?> type = bean.getClass();
        try {
            for (Field field : type.getFields()) {
                if (isProperty(field) && !field.isAnnotationPresent(Exclude.class)) {
                    properties.put(nameOf(field, field.getName()), field.get(bean));
                }
            }
            for (Method method : type.getMethods()) {
                String property = getterProperty(method);
                if (property != null) {
                    properties.put(nameOf(method, property), method.invoke(bean));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Could not read the properties of " + type.getName(), e);
        }
        return properties;
    }

    private static String getterProperty(Method method) {
        if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                || method.getDeclaringClass() == Object.class || method.isAnnotationPresent(Exclude.class)) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    // ------------------------------------------------------------------ reading

    /**
     * A stored value as plain Java objects: HashMap for children, ArrayList where the keys are
     * list indexes.
     */
    static Object toPublic(Object stored) {
        if (!(stored instanceof Map)) {
            return stored;
        }
        Map<?, ?> node = (Map<?, ?>) stored;
        if (isList(node)) {
            List<Object> list = new ArrayList<>();
            for (Object item : toList(node)) {
                list.add(toPublic(item));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            map.put((String) entry.getKey(), toPublic(entry.getValue()));
        }
        return map;
    }

    /**
     * A stored value converted to the given type; a mismatch throws DatabaseException.
     */
    static Object convert(Object stored, Type type) {
        if (stored == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(stored, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw) && stored instanceof Map) {
                List<Object> list = new ArrayList<>();
                for (Object item : toList((Map<?, ?>) stored)) {
                    list.add(convert(item, arguments[0]));
                }
                return list;
            }
            if (Map.class.isAssignableFrom(raw) && stored instanceof Map) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) stored).entrySet()) {
                    map.put((String) entry.getKey(), convert(entry.getValue(), arguments[1]));
                }
                return map;
            }
            throw mismatch(stored, raw);
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class) {
            return toPublic(stored);
        }
        if (target == String.class) {
            if (stored instanceof String) {
                return stored;
            }
        } else if (target == Boolean.class || target == boolean.class) {
            if (stored instanceof Boolean) {
                return stored;
            }
        } else if (target == Long.class || target == long.class) {
            if (stored instanceof Long) {
                return stored;
            }
        } else if (target == Integer.class || target == int.class) {
            if (stored instanceof Long) {
                long number = (Long) stored;
                if (number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + number);
                }
                return (int) number;
            }
        } else if (target == Double.class || target == double.class) {
            if (stored instanceof Number) {
                return ((Number) stored).doubleValue();
            }
        } else if (target == Float.class || target == float.class) {
            if (stored instanceof Number) {
                return ((Number) stored).floatValue();
            }
        } else if (target.isEnum()) {
            if (stored instanceof String) {
                return enumValue(target, (String) stored);
            }
        } else if (Collection.class.isAssignableFrom(target) || Map.class.isAssignableFrom(target)) {
            Object value = toPublic(stored);
            if (target.isInstance(value)) {
                return value;
            }
        } else if (stored instanceof Map) {
            return toBean((Map<?, ?>) stored, target);
        }
        throw mismatch(stored, target);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class<? extends Enum>) type, name);
    }

    private static Object toBean(Map<?, ?> node, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create an instance of " + type.getName(), e);
        }
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            String key = (String) entry.getKey();
            try {
                Method setter = setterFor(type, key);
                if (setter != null) {
                    Object value = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, value);
                    }
                    continue;
                }
                Field field = fieldFor(type, key);
                if (field != null) {
                    Object value = convert(entry.getValue(), field.getGenericType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(bean, value);
                    }
                } else if (!type.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w("ClassMapper", "No setter/field for " + key + " found on class " + type.getName());
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new DatabaseException("Could not set " + key + " on " + type.getName(), e);
            }
        }
        return bean;
    }

    private static Method setterFor(Class<?> type, String key) {
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers()) && !method.isAnnotationPresent(Exclude.class)
                    && key.equals(nameOf(method, decapitalize(name.substring(3))))) {
                return method;
            }
        }
        return null;
    }

    private static Field fieldFor(Class<?> type, String key) {
        for (Field field : type.getFields()) {
            if (isProperty(field) && !Modifier.isFinal(field.getModifiers())
                    && !field.isAnnotationPresent(Exclude.class) && key.equals(nameOf(field, field.getName()))) {
                return field;
            }
        }
        // a property with a getter and no setter (a Kotlin val) is set through its own field
        for (Method method : type.getMethods()) {
            String property = getterProperty(method);
            if (property != null && key.equals(nameOf(method, property))) {
                try {
                    Field field = method.getDeclaringClass().getDeclaredField(property);
                    field.setAccessible(true);
                    return isProperty(field) ? field : null;
                } catch (NoSuchFieldException e) {
                    return null;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static String nameOf(Member member, String defaultName) {
        PropertyName propertyName = member instanceof Field
                ? ((Field) member).getAnnotation(PropertyName.class)
                : ((Method) member).getAnnotation(PropertyName.class);
        return propertyName != null ? propertyName.value() : defaultName;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Long index(String key) {
        if (key.isEmpty() || key.length() > 10 || (key.length() > 1 && key.charAt(0) == '0')) {
            return null;
        }
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return null;
            }
        }
        return Long.parseLong(key);
    }

    /**
     * Children read as a list when every key is an index and at least half of the indexes up to
     * the largest one hold a value.
     */
    private static boolean isList(Map<?, ?> node) {
        long max = -1;
        for (Object key : node.keySet()) {
            Long index = index((String) key);
            if (index == null) {
                return false;
            }
            max = Math.max(max, index);
        }
        return max < 2L * node.size();
    }

    /**
     * The children in index order, with null where an index has no value; children whose keys
     * are no indexes follow in key order.
     */
    private static List<Object> toList(Map<?, ?> node) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            Long index = index((String) entry.getKey());
            if (index == null || index > Integer.MAX_VALUE) {
                list.add(entry.getValue());
                continue;
            }
            while (list.size() < index) {
                list.add(null);
            }
            list.add(entry.getValue());
        }
        return list;
    }

    private static DatabaseException mismatch(Object stored, Class<?> target) {
        return new DatabaseException("Failed to convert value of type " + stored.getClass().getName()
                + " to " + target.getName());
    }
}
