package camera;

import java.lang.reflect.Field;

/**
 * Reflection access to an internal flag of the camera stack, when one was found.
 */
public final class CameraReflect {
    /** The object holding the flag, or null when none was found. */
    public static Object target;
    /** The flag's field on target. */
    public static Field flag;

    private CameraReflect() {
    }

    public static void setField(Object target, Field field, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }
}
