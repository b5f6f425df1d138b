// Stand-in for the AWS SDK's DynamoDBMapper, with the server kept in the process (the store lives in AmazonDynamoDBClient).
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps model objects to items through their annotated getters: the attribute name comes from the
 * annotation, the value is written back with "set" + the getter's name less "get"/"is".
 */
public class DynamoDBMapper {

    /**
     * The client argument is ignored in this stub. Every mapper works on the one static store kept
     * in AmazonDynamoDBClient, whereas the SDK's mapper sends its requests through the client it
     * is given.
     */
    public DynamoDBMapper(AmazonDynamoDBClient client) {
    }

    public <T> T load(Class<T> clazz, Object hashKey, DynamoDBMapperConfig config) {
        return load(clazz, hashKey, null, config);
    }

    /** A new object built from the stored item, or null when there is no item with these keys. */
    public <T> T load(Class<T> clazz, Object hashKey, Object rangeKey, DynamoDBMapperConfig config) {
        // The config argument is never read in this stub. The SDK's mapper applies settings such
        // as consistent reads or a table name override from it.
        Map<String, Object> key = new LinkedHashMap<>();
        key.put(attributeName(keyGetter(clazz, DynamoDBHashKey.class, true)), hashKey);
        Method range = keyGetter(clazz, DynamoDBRangeKey.class, false);
        if (range != null) {
            key.put(attributeName(range), rangeKey);
        }
        Map<String, Object> item = AmazonDynamoDBClient.getItem(tableName(clazz), key);
        return item == null ? null : fromItem(item, clazz);
    }

    public void save(Object object) {
        save(object, null);
    }

    /** UPDATE: writes every modelled attribute; one whose getter returns null is removed from the item. */
    public void save(Object object, DynamoDBMapperConfig config) {
        // The config is ignored here too, so every save acts as the SDK's default UPDATE
        // behaviour, even when the config asks for CLOBBER or another save behaviour.
        AmazonDynamoDBClient.putItem(tableName(object.getClass()), keyOf(object), toItem(object));
    }

    public void delete(Object object) {
        AmazonDynamoDBClient.deleteItem(tableName(object.getClass()), keyOf(object));
    }

    private static String tableName(Class<?> clazz) {
        DynamoDBTable table = clazz.getAnnotation(DynamoDBTable.class);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @DynamoDBTable");
        }
        return table.tableName();
    }

    private static Map<String, Object> keyOf(Object object) {
        Map<String, Object> key = new LinkedHashMap<>();
        Method hash = keyGetter(object.getClass(), DynamoDBHashKey.class, true);
        Object hashValue = invoke(hash, object);
        if (hashValue == null) {
            throw new IllegalArgumentException("null hash key in " + object.getClass().getName());
        }
        key.put(attributeName(hash), hashValue);
        Method range = keyGetter(object.getClass(), DynamoDBRangeKey.class, false);
        if (range != null) {
            Object rangeValue = invoke(range, object);
            if (rangeValue == null) {
                throw new IllegalArgumentException("null range key in " + object.getClass().getName());
            }
            key.put(attributeName(range), rangeValue);
        }
        return key;
    }

    private static Method keyGetter(Class<?> clazz, Class<? extends java.lang.annotation.Annotation> kind, boolean required) {
        for (Method getter : getters(clazz)) {
            if (getter.isAnnotationPresent(kind)) {
                return getter;
            }
        }
        if (required) {
            throw new IllegalArgumentException(clazz.getName() + " has no @" + kind.getSimpleName() + " getter");
        }
        return null;
    }

    /** Public getters (no parameters, named get... or is...) carrying a key or attribute annotation. */
    private static List<Method> getters(Class<?> clazz) {
        List<Method> getters = new ArrayList<>();
        for (Method m : clazz.getMethods()) {
            boolean annotated = m.isAnnotationPresent(DynamoDBHashKey.class)
                    || m.isAnnotationPresent(DynamoDBRangeKey.class)
                    || m.isAnnotationPresent(DynamoDBAttribute.class);
            if (annotated && !m.isBridge() && m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
                    && propertyName(m) != null) {
                getters.add(m);
            }
        }
        return getters;
    }

    private static String propertyName(Method getter) {
        String name = getter.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return name.substring(3);
        }
        if (name.startsWith("is") && name.length() > 2) {
            return name.substring(2);
        }
        return null;
    }

    private static String attributeName(Method getter) {
        String name = "";
        if (getter.isAnnotationPresent(DynamoDBHashKey.class)) {
            name = getter.getAnnotation(DynamoDBHashKey.class).attributeName();
        } else if (getter.isAnnotationPresent(DynamoDBRangeKey.class)) {
            name = getter.getAnnotation(DynamoDBRangeKey.class).attributeName();
        } else if (getter.isAnnotationPresent(DynamoDBAttribute.class)) {
            name = getter.getAnnotation(DynamoDBAttribute.class).attributeName();
        }
        return name.isEmpty() ? propertyName(getter) : name;
    }

    private static Method setter(Class<?> clazz, Method getter) {
        String name = "set" + propertyName(getter);
        Method found = null;
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(name) && !m.isBridge() && m.getParameterTypes().length == 1
                    && (found == null || m.getParameterTypes()[0] == getter.getReturnType())) {
                found = m;
            }
        }
        if (found != null) {
            return found;
        }
        throw new IllegalArgumentException(clazz.getName() + " has no " + name + "(...) for " + getter.getName());
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    // ---- object -> item ----

    /** Attribute name to stored value; null values are kept so that an update removes them. */
    private static Map<String, Object> toItem(Object object) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (Method getter : getters(object.getClass())) {
            item.put(attributeName(getter), toStored(invoke(getter, object)));
        }
        return item;
    }

    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toStored(element));
            }
            return list;
        }
        if (value.getClass().isAnnotationPresent(DynamoDBDocument.class)) {
            Map<String, Object> map = toItem(value);
            map.values().removeIf(v -> v == null);
            return map;
        }
        throw new IllegalArgumentException("cannot store a " + value.getClass().getName());
    }

    // ---- item -> object ----

    private static <T> T fromItem(Map<String, Object> item, Class<T> clazz) {
        T object = newInstance(clazz);
        for (Method getter : getters(clazz)) {
            Object value = item.get(attributeName(getter));
            if (value == null) {
                continue;
            }
            Method setter = setter(clazz, getter);
            invoke(setter, object, fromStored(value, setter.getGenericParameterTypes()[0]));
        }
        return object;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromStored(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null || raw == Object.class) {
            return value;
        }
        if (raw == String.class) {
            return String.valueOf(value);
        }
        if (raw == int.class || raw == Integer.class) {
            return number(value).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return number(value).longValue();
        }
        if (raw.isAssignableFrom(ArrayList.class)) {
            List list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(fromStored(element, typeArgument(type, 0)));
            }
            return list;
        }
        if (raw.isAnnotationPresent(DynamoDBDocument.class)) {
            return fromItem((Map<String, Object>) value, raw);
        }
        // Only String, int, long, lists and @DynamoDBDocument classes load in this stub. A
        // boolean, double or Date property ends in this exception, whereas the SDK's mapper
        // converts such types.
        throw new IllegalArgumentException("cannot load a " + raw.getName());
    }

    private static BigDecimal number(Object value) {
        return value instanceof Number ? new BigDecimal(value.toString()) : new BigDecimal(String.valueOf(value).trim());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }
}
