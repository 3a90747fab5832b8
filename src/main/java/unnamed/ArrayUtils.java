/*
 * Binary search over the first size entries of an ascending int array, plus shared empty arrays, a
 * fixed default capacity and a null-safe equality test, with no shared state.
 */
package unnamed;

/**
 * Helpers for sorted int arrays and null-safe equality.
 */
final class ArrayUtils {

    /*package*/ static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            }
            else if (midVal > value) {
                hi = mid - 1;
            }
            else {
                return mid;  // value found
            }
        }
        // Encodes the insertion point as a negative value: searching 5 in {1, 3, 7} ends with lo =
        // 2 and returns ~2, which is -3; callers recover the point with ~result.
        return ~lo;  // value not present
    }

    /*package*/ static final int[] EMPTY_INTS = new int[0];
    /*package*/ static final long[] EMPTY_LONGS = new long[0];
    /*package*/ static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int getDefaultCapacity() {
        return 4 * 3 + 1;
    }

    public static boolean equal(final Object a, final Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
