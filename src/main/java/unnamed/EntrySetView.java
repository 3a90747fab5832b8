/*
 * Connects the MapCollections hooks to an ArrayMap whose array keeps each entry as a key followed
 * by its value, so entry i occupies slots 2i and 2i+1. Size, lookup, removal, insertion and
 * clearing go through the map's own methods, while reading an entry and replacing a value work on
 * the array directly.
 */
package unnamed;

import java.util.Map;

final class EntrySetView extends MapCollections {
    final ArrayMap map;

    EntrySetView(final ArrayMap arrayMap) {
        super();
        map = arrayMap;
    }

    @Override
    protected final int colGetSize() {
        return map.size;
    }

    @Override
    protected final int colIndexOfKey(final Object object) {
        int index;
        if (object == null) {
            index = map.indexOfNull();
        } else {
            index = map.indexOf(object, object.hashCode());
        }
        return index;
    }

    @Override
    protected final Object colGetEntry(final int index, final int columnIndex) {
        // A columnIndex of 0 gives the key and 1 the value; entry 3 with column 1 reads slot 7.
        return map.array[(index << 1) + columnIndex];
    }

    // entries are stored as key/value pairs, the value sits right after its key
    @Override
    protected final Object colSetValue(final int index, final Object value) {
        // Entry 2 has its value in slot 5; the previous value there is returned.
        int valueIndex = (index << 1) + 1;
        Object oldValue = map.array[valueIndex];
        map.array[valueIndex] = value;
        return oldValue;
    }

    @Override
    protected final void colRemoveAt(final int index) {
        map.removeAt(index);
    }

    @Override
    protected final void colPut(final Object k, final Object v) {
        map.put(k, v);
    }

    @Override
    protected final int colIndexOfValue(final Object object) {
        return map.indexOfValue(object);
    }

    @Override
    protected final Map getMap() {
        return map;
    }

    @Override
    protected final void colClear() {
        map.clear();
    }
}
