package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A map kept in two arrays: the keys' hashes sorted, and keys and values side by side in array, so
 * entry i's key sits at 2i and its value at 2i + 1. size is the number of entries.
 */
public final class ArrayMap<K, V> extends AbstractMap<K, V> {

    int[]    hashes = ArrayUtils.EMPTY_INTS;
    Object[] array  = ArrayUtils.EMPTY_OBJECTS;
    int      size;

    /**
     * Index of the key with this hash, or ~insertionPoint when it is absent.
     */
    int indexOf(final Object key, final int hash) {

        final int index = ArrayUtils.binarySearch(hashes, size, hash);
        if (index < 0) {
            return index;
        }
        // Keys with equal hashes sit next to each other.
        int end = index;
        for (; end < size && hashes[end] == hash; end++) {
            if (ArrayUtils.equal(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (ArrayUtils.equal(key, array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Index of the null key, which is stored under hash 0.
     */
    int indexOfNull() {

        return indexOf(null, 0);
    }

    /**
     * Index of the first entry holding this value, or -1.
     */
    int indexOfValue(final Object value) {

        for (int i = 0; i < size; i++) {
            if (ArrayUtils.equal(value, array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the entry at index and returns its value.
     */
    Object removeAt(final int index) {

        final Object old = array[(index << 1) + 1];
        System.arraycopy(hashes, index + 1, hashes, index, size - index - 1);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    @Override
    public V put(final K key, final V value) {

        final int hash = (key == null) ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            final Object old = array[(index << 1) + 1];
            array[(index << 1) + 1] = value;
            return (V) old;
        }
        index = ~index;
        if (size == hashes.length) {
            final int[] newHashes = new int[Math.max(ArrayUtils.getDefaultCapacity(), size * 2)];
            final Object[] newArray = new Object[newHashes.length << 1];
            System.arraycopy(hashes, 0, newHashes, 0, size);
            System.arraycopy(array, 0, newArray, 0, size << 1);
            hashes = newHashes;
            array = newArray;
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    @Override
    public void clear() {

        hashes = ArrayUtils.EMPTY_INTS;
        array = ArrayUtils.EMPTY_OBJECTS;
        size = 0;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {

        return new AbstractSet<Entry<K, V>>() {

            @Override
            public int size() {

                return size;
            }

            @Override
            public Iterator<Entry<K, V>> iterator() {

                return new Iterator<Entry<K, V>>() {

                    private int index = -1;

                    @Override
                    public boolean hasNext() {

                        return index + 1 < size;
                    }

                    @Override
                    public Entry<K, V> next() {

                        index++;
                        return new SimpleEntry<K, V>((K) array[index << 1], (V) array[(index << 1) + 1]);
                    }

                    @Override
                    public void remove() {

                        removeAt(index--);
                    }
                };
            }
        };
    }
}
