package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A map kept in two arrays: the keys' hashes sorted, and keys and values side by side in g_2, so
 * entry i's key sits at 2i and its value at 2i + 1. h is the number of entries.
 */
public final class ArrayMap<K, V> extends AbstractMap<K, V> {

    int[]    hashes = ArrayUtils.EMPTY_INTS;
    Object[] g_2    = ArrayUtils.EMPTY_OBJECTS;
    int      h;

    /**
     * Index of the key with this hash, or ~insertionPoint when it is absent.
     */
    int a(final Object key, final int hash) {

        final int index = ArrayUtils.binarySearch(hashes, h, hash);
        if (index < 0) {
            return index;
        }
        // Keys with equal hashes sit next to each other.
        int end = index;
        for (; end < h && hashes[end] == hash; end++) {
            if (ArrayUtils.equal(key, g_2[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (ArrayUtils.equal(key, g_2[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Index of the null key, which is stored under hash 0.
     */
    int a() {

        return a(null, 0);
    }

    /**
     * Index of the first entry holding this value, or -1.
     */
    int a(final Object value) {

        for (int i = 0; i < h; i++) {
            if (ArrayUtils.equal(value, g_2[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the entry at index and returns its value.
     */
    Object c(final int index) {

        final Object old = g_2[(index << 1) + 1];
        System.arraycopy(hashes, index + 1, hashes, index, h - index - 1);
        System.arraycopy(g_2, (index + 1) << 1, g_2, index << 1, (h - index - 1) << 1);
        h--;
        g_2[h << 1] = null;
        g_2[(h << 1) + 1] = null;
        return old;
    }

    @Override
    public V put(final K key, final V value) {

        final int hash = (key == null) ? 0 : key.hashCode();
        int index = a(key, hash);
        if (index >= 0) {
            final Object old = g_2[(index << 1) + 1];
            g_2[(index << 1) + 1] = value;
            return (V) old;
        }
        index = ~index;
        if (h == hashes.length) {
            final int[] newHashes = new int[Math.max(ArrayUtils.getDefaultCapacity(), h * 2)];
            final Object[] newArray = new Object[newHashes.length << 1];
            System.arraycopy(hashes, 0, newHashes, 0, h);
            System.arraycopy(g_2, 0, newArray, 0, h << 1);
            hashes = newHashes;
            g_2 = newArray;
        }
        System.arraycopy(hashes, index, hashes, index + 1, h - index);
        System.arraycopy(g_2, index << 1, g_2, (index + 1) << 1, (h - index) << 1);
        hashes[index] = hash;
        g_2[index << 1] = key;
        g_2[(index << 1) + 1] = value;
        h++;
        return null;
    }

    @Override
    public void clear() {

        hashes = ArrayUtils.EMPTY_INTS;
        g_2 = ArrayUtils.EMPTY_OBJECTS;
        h = 0;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {

        return new AbstractSet<Entry<K, V>>() {

            @Override
            public int size() {

                return h;
            }

            @Override
            public Iterator<Entry<K, V>> iterator() {

                return new Iterator<Entry<K, V>>() {

                    private int index = -1;

                    @Override
                    public boolean hasNext() {

                        return index + 1 < h;
                    }

                    @Override
                    public Entry<K, V> next() {

                        index++;
                        return new SimpleEntry<K, V>((K) g_2[index << 1], (V) g_2[(index << 1) + 1]);
                    }

                    @Override
                    public void remove() {

                        c(index--);
                    }
                };
            }
        };
    }
}
