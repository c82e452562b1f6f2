/* Stand-in for the support library (android.support), handing on to the framework. */
package android.support.v4.c;

import android.util.LruCache;

/** Size-bounded cache; b(value) is an entry's size. */
public class g {
    private final LruCache<Object, Object> cache;

    public g(final int maxSize) {
        cache = new LruCache<Object, Object>(maxSize) {
            @Override
            protected int sizeOf(final Object key, final Object value) {
                return b(value);
            }
        };
    }

    public final Object a(final Object key) {
        return cache.get(key);
    }

    public final Object a(final Object key, final Object value) {
        return cache.put(key, value);
    }

    protected int b(final Object value) {
        return 1;
    }
}
