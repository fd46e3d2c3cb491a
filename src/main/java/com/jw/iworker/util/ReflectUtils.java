package com.jw.iworker.util;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers: fields of a class and its parents, generic types, instances and method calls.
 */
public class ReflectUtils {

    /** The field of the class or of one of its parents, made accessible (callers set private fields). */
    public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException {
        Class<?> current = clazz;
        while (current != null) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The type of the field, null when there is none of that name. */
    public static Class getFieldTypeClass(Class<?> clazz, String name) {
        try {
            return getField(clazz, name).getType();
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** The value of the object's field as text, "" when it can't be read. */
    public static String getDeclaredFields(Object object, String name) {
        try {
            Field field = getField(object.getClass(), name);
            field.setAccessible(true);
            Object value = field.get(object);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /** The element type of a List field (List<X> gives X). */
    public static Class getListGenericType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 0 && args[0] instanceof Class) {
                return (Class) args[0];
            }
        }
        return null;
    }

    /** The first type argument of the class's generic parent (Foo extends Bar<X> gives X). */
    public static Class getClassActualType(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType) && clazz.getSuperclass() != null) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 0 && args[0] instanceof Class) {
                return (Class) args[0];
            }
        }
        return null;
    }

    /** A new instance by the no-argument constructor, null when it can't be made. */
    public static Object newInstance(Class<?> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new instance by the constructor taking a Context. */
    public static Object newInstance(Class<?> clazz, Context context) throws NoSuchMethodException {
        Constructor<?> constructor = clazz.getConstructor(Context.class);
        try {
            return constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new instance by the constructor of the given parameter types (which must exist), null when it can't be made. */
    public static Object newInstance(Class<?> clazz, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException {
        Constructor<?> constructor = clazz.getConstructor(parameterTypes);
        try {
            return constructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokePrivateMethod(Object object, String name, Class<?>[] parameterTypes, Object[] args) throws Exception {
        Class<?> current = object.getClass();
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method.invoke(object, args);
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object invokePublicStaticMethod(Class<?> clazz, String name, Class<?>[] parameterTypes, Object[] args) throws Exception {
        Method method = clazz.getMethod(name, parameterTypes);
        return method.invoke(null, args);
    }
}
