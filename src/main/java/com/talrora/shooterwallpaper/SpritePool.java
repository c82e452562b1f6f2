/*
 * A bounded, lock-guarded pool of entities: recycle keeps entities until capacity is reached, and
 * obtain hands them back oldest first.
 */
package com.talrora.shooterwallpaper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a_2;

public final class SpritePool {
    private List pool;
    private int capacity;

    public SpritePool(final int capacity) {
        this.pool = Collections.synchronizedList(new LinkedList());
        this.capacity = capacity;
    }

    public final int size() {
        return this.pool.size();
    }

    // Parks the entity off screen for reuse, or disposes of it when the pool is full
    public final void recycle(final a_2 entity) {
        synchronized (this.pool) {
            // The size check and the add share one lock, so the pool stays within capacity.
            if (this.pool.size() < this.capacity) {
                entity.c(-1000.0f, -1000.0f);
                this.pool.add(entity);
            } else {
                entity.s();
                if (!entity.h()) {
                    entity.w();
                }
            }
        }
    }

    public final a_2 obtain() {
        synchronized (this.pool) {
            if (this.pool.size() > 0) {
                return (a_2) this.pool.remove(0);
            }
            // null means the pool is empty and the caller must make a new entity.
            return null;
        }
    }
}
