package app.reflect;

import b.f.c.b.z;

import j.w.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于获取各种名称
 */
public final class ClassNamesKt {

    /** 类的内部缓存 */
    public static final Map<c<?>, String> nameCache = new ConcurrentHashMap<>();

    /**
     * 获取全名
     * 包括包名
     */
    public static final String getFullName(c<?> kClass) {
        // The get-then-put is not atomic, so two threads may both compute the name; both store the
        // same value, so the race is harmless.
        Map<c<?>, String> cache = nameCache;
        String name = cache.get(kClass);
        if (name == null) {
            name = z.Y(kClass).getName();
            cache.put(kClass, name);
        }
        return name;
    }
}
