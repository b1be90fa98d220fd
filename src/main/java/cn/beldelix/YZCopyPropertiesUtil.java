/*
 * Copies instance field values from one object to another by reflection, walking up from the
 * source's class through its superclasses to just below Object; static fields are skipped.
 */
package cn.beldelix;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 复制同类对象的字段值
 */

public class YZCopyPropertiesUtil {

    /**
     * 把 source 的各字段（含父类字段，静态字段除外）复制到 target
     */
    public static void copyProperties(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        for (Class<?> cls = source.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            // Class levels the target doesn't share are skipped; for a Child source and a Parent
            // target only Parent's fields are copied.
            if (!cls.isInstance(target)) {
                continue;
            }
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Copies references, so object-valued fields end up shared between source and
                    // target.
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
