/*
 * Reflection helpers that look up classes, fields and methods by name. Each successful lookup is
 * stored in a static concurrent map under an int key built from String hash codes, so a repeated
 * lookup skips reflection. getFieldValue and invokeMethod build on findField and findMethod. A
 * lookup that fails is not cached, so it searches again on every call.
 */
package app.monitor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionUtils {
    public static final ConcurrentHashMap<Integer, Field> fieldCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Integer, Class<?>> classCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Integer, Method> methodCache = new ConcurrentHashMap<>();

    public static Class<?> forName(String name) {
        // The cache key is the class name's hash code alone.
        int hash = name.hashCode();
        Class<?> cls = classCache.get(hash);
        if (cls != null) {
            return cls;
        }
        try {
            cls = Class.forName(name);
            classCache.put(hash, cls);
            return cls;
        } catch (Exception unused) {
            return null;
        }
    }

    public static Object getFieldValue(Object target, String fieldName) {
        try {
            // A null target throws inside the try, so it returns null like every other failure. A
            // field that is missing and a field whose value is null both give null.
            Field field = findField(target.getClass(), fieldName);
            if (null == field) {
                return null;
            }
            field.setAccessible(true);
            Object value = field.get(target);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String methodName, Object... args) {
        // findMethod looks up only methods with no parameters, so a call with arguments fails
        // inside invoke and returns null. This lookup is outside the try, so a null target throws
        // NullPointerException.
        Method method = findMethod(target.getClass(), methodName);
        if (null == method) {
            return null;
        }
        try {
            Object result = method.invoke(target, args);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public static Field findField(Class<?> cls, String fieldName) {
        // The key is the sum of the class name's and the field name's hash codes.
        int ck = cls.getName().hashCode() + fieldName.hashCode();
        Field field = fieldCache.get(ck);
        if (field != null) {
            return field;
        }
        // walks up the hierarchy; the first (most derived) match wins
        for (Class<?> sup = cls; sup != Object.class; sup = sup.getSuperclass()) {
            for (Field declaredField : sup.getDeclaredFields()) {
                if (fieldName.equals(declaredField.getName())) {
                    field = declaredField;
                    ck = cls.getName().hashCode() + fieldName.hashCode();
                    // The field is stored under the class that was asked for, even when it was
                    // declared on a superclass. Object's own fields are never searched, and null
                    // is returned when no class in the chain declares the name.
                    fieldCache.put(ck, declaredField);
                    return field;
                }
            }
        }
        return field;
    }

    public static Method findMethod(Class<?> cls, String methodName) {
        int cacheKey = methodName.hashCode() + cls.getName().hashCode();
        Method method = methodCache.get(cacheKey);
        if (method != null) {
            return method;
        }
        try {
            // getMethod finds public methods, including inherited ones. The fallback below finds
            // non-public methods declared on cls itself, but not inherited ones.
            method = cls.getMethod(methodName);
            methodCache.put(cacheKey, method);
        } catch (Exception e) {
        }
        if (method == null) {
            try {
                method = cls.getDeclaredMethod(methodName);
                methodCache.put(cacheKey, method);
            } catch (Exception e2) {
            }
        }
        if (method != null) {
            try {
                // If setAccessible fails, that is ignored and the method is returned anyway. A
                // cache hit returns the same Method object, which keeps any accessible flag
                // already set.
                method.setAccessible(true);
            } catch (Exception e3) {
            }
        }
        return method;
    }
}
