/*
 * Stand-in, not the Firebase SDK: maps between JSON from stubs/server, plain values (Map, List,
 * Long, Double, Boolean, String) and the app's model classes, by public fields and
 * getters/setters, honouring @PropertyName and @Exclude. Used by the database and firestore
 * stand-ins.
 */
package com.google.firebase;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubMapper {

    private StubMapper() {
    }

    // ---- JSON <-> plain ----

    public static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                Object v = fromJson(en.getValue());
                if (v != null) {
                    map.put(en.getKey(), v);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException notWhole) {
                return d.doubleValue();
            }
        }
        return p.getAsString();
    }

    public static JsonElement toJson(Object plain) {
        if (plain == null) {
            return JsonNull.INSTANCE;
        }
        if (plain instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> en : ((Map<?, ?>) plain).entrySet()) {
                o.add(String.valueOf(en.getKey()), toJson(en.getValue()));
            }
            return o;
        }
        if (plain instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) plain) {
                a.add(toJson(item));
            }
            return a;
        }
        if (plain instanceof Boolean) {
            return new JsonPrimitive((Boolean) plain);
        }
        if (plain instanceof Number) {
            return new JsonPrimitive((Number) plain);
        }
        return new JsonPrimitive(String.valueOf(plain));
    }

    // ---- objects -> plain ----

    /** Turns any value the app writes (model, map, list, boxed value) into a plain value. */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> en : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(en.getKey()), toPlain(en.getValue()));
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                out.add(toPlain(item));
            }
            return out;
        }
        // Arrays are written here as lists, whereas Firebase's own mapper refuses to serialize
        // arrays and asks for Lists instead.
        if (value.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                out.add(toPlain(Array.get(value, i)));
            }
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> c = value.getClass();
        for (Field f : c.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())
                    && !f.isAnnotationPresent(Exclude.class)) {
                try {
                    out.put(fieldName(f), toPlain(f.get(value)));
                } catch (IllegalAccessException ignored) {
                    // public field: not reached
                }
            }
        }
        for (Method m : c.getMethods()) {
            String name = getterName(m);
            if (name != null && !m.isAnnotationPresent(Exclude.class)) {
                try {
                    out.put(name, toPlain(m.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not read " + c.getName() + "." + m.getName(), e);
                }
            }
        }
        return out;
    }

    // ---- plain -> objects ----

    @SuppressWarnings("unchecked")
    public static <T> T convert(Object plain, Type type) {
        return (T) toType(plain, type);
    }

    private static Object toType(Object v, Type type) {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            if (v == null) {
                return null;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = raw.isInterface() ? new HashMap<>() : newInstance(raw);
                Type valueType = pt.getActualTypeArguments()[1];
                for (Map.Entry<String, Object> en : asMap(v).entrySet()) {
                    out.put(en.getKey(), toType(en.getValue(), valueType));
                }
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Collection<Object> out = raw.isInterface() ? new ArrayList<>() : newInstance(raw);
                Type itemType = pt.getActualTypeArguments()[0];
                for (Object item : asList(v)) {
                    out.add(toType(item, itemType));
                }
                return out;
            }
            return toType(v, raw);
        }
        if (type instanceof GenericArrayType) {
            return toType(v, Object[].class);
        }
        Class<?> c = (Class<?>) type;
        if (v == null) {
            if (c.isPrimitive()) {
                return c == boolean.class ? (Object) false : c == char.class ? (Object) '\0' : toNumber(0L, c);
            }
            return null;
        }
        if (c == Object.class) {
            return v;
        }
        if (c == String.class) {
            return String.valueOf(v);
        }
        if (c == boolean.class || c == Boolean.class) {
            if (v instanceof Boolean) {
                return v;
            }
            throw new RuntimeException("Failed to convert value of type " + v.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (v instanceof Number) {
                return toNumber((Number) v, c);
            }
            throw new RuntimeException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
        }
        if (c.isEnum()) {
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(String.valueOf(v))) {
                    return constant;
                }
            }
            throw new RuntimeException("Could not find enum value of " + c.getName() + " for value " + v);
        }
        // Arrays are filled here from a list or map, whereas Firebase's own mapper refuses to
        // convert to arrays.
        if (c.isArray()) {
            List<Object> list = asList(v);
            Object arr = Array.newInstance(c.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(arr, i, toType(list.get(i), c.getComponentType()));
            }
            return arr;
        }
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> out = c.isInterface() ? new HashMap<>() : newInstance(c);
            out.putAll(asMap(v));
            return out;
        }
        if (Collection.class.isAssignableFrom(c)) {
            Collection<Object> out = c.isInterface() ? new ArrayList<>() : newInstance(c);
            out.addAll(asList(v));
            return out;
        }
        return toBean(asMap(v), c);
    }

    private static Object toNumber(Number n, Class<?> c) {
        if (c == int.class || c == Integer.class) {
            return n.intValue();
        }
        if (c == long.class || c == Long.class) {
            return n.longValue();
        }
        if (c == double.class || c == Double.class) {
            return n.doubleValue();
        }
        if (c == float.class || c == Float.class) {
            return n.floatValue();
        }
        if (c == short.class || c == Short.class) {
            return n.shortValue();
        }
        if (c == byte.class || c == Byte.class) {
            return n.byteValue();
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object v) {
        if (v instanceof Map) {
            return (Map<String, Object>) v;
        }
        if (v instanceof List) {
            Map<String, Object> out = new LinkedHashMap<>();
            List<Object> list = (List<Object>) v;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    out.put(String.valueOf(i), list.get(i));
                }
            }
            return out;
        }
        throw new RuntimeException("Expected a map while deserializing, but got a " + v.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object v) {
        if (v instanceof List) {
            return (List<Object>) v;
        }
        if (v instanceof Map) {
            return new ArrayList<>(((Map<String, Object>) v).values());
        }
        throw new RuntimeException("Expected a list while deserializing, but got a " + v.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<?> c) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return (T) ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
    }

    private static Object toBean(Map<String, Object> data, Class<?> c) {
        Object bean = newInstance(c);
        Map<String, Method> setters = new HashMap<>();
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)) {
                PropertyName pn = m.getAnnotation(PropertyName.class);
                setters.put(pn != null ? pn.value() : decapitalize(m.getName().substring(3)), m);
            }
        }
        Map<String, Field> fields = new HashMap<>();
        for (Field f : c.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && !f.isAnnotationPresent(Exclude.class)) {
                fields.put(fieldName(f), f);
            }
        }
        for (Map.Entry<String, Object> en : data.entrySet()) {
            try {
                Method setter = setters.get(en.getKey());
                if (setter != null) {
                    setter.invoke(bean, toType(en.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                // A key with neither a setter nor a field is dropped silently here, while Firebase
                // logs a warning that no setter or field was found for it.
                Field f = fields.get(en.getKey());
                if (f != null) {
                    f.set(bean, toType(en.getValue(), f.getGenericType()));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set property " + en.getKey() + " of " + c.getName(), e);
            }
        }
        return bean;
    }

    private static String fieldName(Field f) {
        PropertyName pn = f.getAnnotation(PropertyName.class);
        return pn != null ? pn.value() : f.getName();
    }

    private static String getterName(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class) {
            return null;
        }
        String n = m.getName();
        String rest;
        if (n.startsWith("get") && n.length() > 3) {
            rest = n.substring(3);
        } else if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            rest = n.substring(2);
        } else {
            return null;
        }
        PropertyName pn = m.getAnnotation(PropertyName.class);
        return pn != null ? pn.value() : decapitalize(rest);
    }

    /** "FooBar" -> "fooBar", "URL" -> "url", "Connection_id" -> "connection_id". */
    private static String decapitalize(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
