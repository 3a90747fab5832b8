package unnamed;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;

/**
 * Helper for Map implementations.
 */
abstract class MapCollections<K, V> {

    MapCollections() {

    }

    /**
     * Return the size of the map.
     */
    protected abstract int colGetSize();

    /**
     * Get key or value at index.
     */
    protected abstract Object colGetEntry(final int index, final int offset);

    /**
     * Return index for key.
     */
    protected abstract int colIndexOfKey(final Object key);

    /**
     * Return index for value.
     */
    protected abstract int colIndexOfValue(final Object value);

    /**
     * Replace value at index.
     */
    protected abstract V colSetValue(final int index, final V value);

    /**
     * Remove entry at index.
     */
    protected abstract void colRemoveAt(final int index);

    /**
     * Add a new entry to the map.
     */
    protected abstract void colPut(final K key, final V value);

    /**
     * Removes all of the elements from the map.
     */
    protected abstract void colClear();

    /**
     * Get accessor for the Map that we are a part of (if any).
     *
     * @return the underlying map, null if there is none.
     */
    protected abstract Map<K, V> getMap();

    public final Object[] toArrayColumn(final int offset) {
        final int count = colGetSize();
        final Object[] array = new Object[count];
        for (int i = 0; i < count; ++i) {
            array[i] = colGetEntry(i, offset);
        }
        return array;
    }

    public final <T> T[] toArray(final T[] array, final int offset) {
        final int count = colGetSize();
        final T[] result;
        // A given array that is too small is replaced by a new one of the same component type
        // sized to the map.
        if (array.length < count) {
            @SuppressWarnings("unchecked") final T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), count);
            result = newArray;
        }
        else {
            result = array;
        }

        for (int i = 0; i < count; ++i) {
            result[i] = (T) (colGetEntry(i, offset));
        }
        // Like Collection.toArray, a null marks the end of the data when the array is larger than
        // the map.
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }

    MapEntrySetView entrySet;
    MapKeySetView keySet;
    MapValuesView values;

    /**
     * Same size plus containsAll means equal; a NullPointerException or ClassCastException from
     * the other set counts as not equal.
     */
    public static boolean equalsSet(final Set<?> set, final Object object) {

        boolean equal = true;
        if (set == object) {
            return true;
        }
        else if (object instanceof Set) {
            final Set<?> otherS = (Set<?>) object;
            try {
                equal = set.size() == otherS.size() &&
                    set.containsAll(otherS);
            }
            catch (final NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        else {
            return false;
        }
        return equal;
    }
}
