/*
 * Walks up from clazz and stops at the first superclass written with type arguments. If that
 * superclass was given a type variable, as in extends Base<T>, a TypeVariable comes back rather
 * than a Class. A null clazz, or an interface, yields Object.class.
 */
package app.core.helper.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * The first type argument of the nearest generic superclass of clazz (the item type of a list
     * fragment), or Object when no superclass is generic.
     */
    public static Type getGenericType(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
