/*
 * Maps a Kotlin class to its Java binary class name, working it out once through the Java class
 * and keeping it in a shared concurrent map.
 */
package app.reflect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * 用于获取各种名称
 */
public final class ClassNames {

    /** 类的内部缓存 */
    public static final Map<KClass<?>, String> nameCache = new ConcurrentHashMap<>();

    /**
     * 获取全名
     * 包括包名
     */
    public static final String getFullName(KClass<?> kClass) {
        Map<KClass<?>, String> cache = nameCache;
        String name = cache.get(kClass);
        // On a miss the name is computed and stored; two threads racing here store the same
        // string.
        if (name == null) {
            name = JvmClassMappingKt.getJavaClass(kClass).getName();
            cache.put(kClass, name);
        }
        return name;
    }
}
