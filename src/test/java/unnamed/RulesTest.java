/*
 * Checks rules that need no network: accent stripping, UTC to local time shifting, weekday names,
 * the saved places list kept in preferences, weather table lookups, ArrayMap driven through
 * EntrySetView, ObjectDescriber's summary text and LogWriter's line buffering. Each test builds
 * its own objects on the Robolectric application context.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on that need no web answer. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accentRemoverStripsVietnameseMarksAndCase() {
        AccentRemover remover = new AccentRemover();
        assertEquals("ha noi", remover.removeAccents("Hà Nội"));
        // Đ maps to d and the result is lower case.
        assertEquals("da nang", remover.removeAccents("ĐÀ NẴNG"));
        assertEquals("ho chi minh", remover.removeAccents("Hồ Chí Minh"));
        assertEquals("thua thien hue", remover.removeAccents("Thừa Thiên Huế"));
        // Digits and spaces pass through unchanged.
        assertEquals("quang ngai 2", remover.removeAccents("Quảng Ngãi 2"));
    }

    @Test
    public void timeFormatterShiftsUtcToGmtPlus7() {
        assertEquals("13:00", TimeFormatter.convertToLocalTime("06:00:00"));
        // 23:30 plus 7 hours wraps past midnight to 06:30. Text that does not parse gives an empty
        // string.
        assertEquals("06:30", TimeFormatter.convertToLocalTime("23:30:00"));
        assertEquals("", TimeFormatter.convertToLocalTime("not a time"));
        // a week on gives the same day name, the next day another
        assertEquals(TimeFormatter.getShortDayName(0), TimeFormatter.getShortDayName(7));
        assertFalse(TimeFormatter.getShortDayName(0).equals(TimeFormatter.getShortDayName(1)));
    }

    @Test
    public void savedPlacesKeepOrderWithTheCurrentLocationFirst() {
        WeatherDatabase database = new WeatherDatabase(context);
        SavedPlacesStore store = new SavedPlacesStore(context);
        Province hanoi = database.getProvinceById("1");
        Province twelve = database.getProvinceById("12");
        assertEquals("Hà Nội", hanoi.getName());
        store.addPlace(twelve);
        store.addPlace(hanoi);
        store.addPlace(hanoi);
        // key_location holds the ids separated by spaces in insertion order, and adding the same
        // place twice stores it once.
        assertEquals("12 1", PrefsHelper.getString(context, "key_location", ""));
        assertTrue(store.contains(hanoi));
        assertFalse(store.contains(database.getProvinceById("2")));

        // your_location holds JSON with name, lat and lng. resetId gives the new Province id -1,
        // which marks it as the current location.
        PrefsHelper.saveString(context, "your_location", "{\"name\":\"Quận 1 - Hà Nội\",\"lat\":\"21.03\",\"lng\":\"105.85\"}");
        Province current = new Province();
        current.resetId();
        store.addPlace(current);
        ArrayList places = store.getPlaces();
        // The current location comes first even though it was added last, followed by 12, the
        // earliest saved id.
        assertEquals(3, places.size());
        assertEquals("Quận 1 - Hà Nội", ((Province) places.get(0)).getName());
        assertEquals(-1, ((Province) places.get(0)).getId());
        assertEquals(12, ((Province) places.get(1)).getId());

        store.removePlace(current);
        assertFalse(store.contains(current));
        assertEquals(2, store.getPlaces().size());
        // a removed id leaves the ids that contain its digits
        store.addPlace(current);
        store.removePlace(hanoi);
        // Removing 1 from "12 1 -1" leaves "12 -1", so whole ids are matched, not digits inside
        // them.
        assertEquals("12 -1", PrefsHelper.getString(context, "key_location", ""));
        store.addPlace(hanoi);
        // saved places are left out of the add-location list, newest id first
        ArrayList<Province> all = database.getAllProvinces();
        // Of 63 provinces, the two saved ones (1 and 12) are left out, giving 61, sorted with id
        // 63 first.
        assertEquals(61, all.size());
        assertEquals(63, all.get(0).getId());
    }

    @Test
    public void weatherTableDescribesEveryCode() {
        WeatherDatabase database = new WeatherDatabase(context);
        assertTrue(database.getWeatherById(500).toString().contains("wID=500"));
        assertTrue(database.getWeatherById(804).getDescription().length() > 0);
        // A code with no row gives null.
        assertNull(database.getWeatherById(999));
    }

    @Test
    public void arrayMapThroughEntrySetView() {
        ArrayMap<Object, Object> map = new ArrayMap<Object, Object>();
        EntrySetView view = new EntrySetView(map);
        view.colPut("b", 2);
        view.colPut("a", 1);
        view.colPut(null, 0);
        // Putting "a" again replaces its value, so the size stays 3.
        view.colPut("a", 10);
        assertEquals(3, view.colGetSize());
        // Positions follow the sorted key hashes, so the test looks up each index instead of
        // assuming one.
        int a = view.colIndexOfKey("a");
        assertEquals("a", view.colGetEntry(a, 0));
        assertEquals(10, view.colGetEntry(a, 1));
        // The null key is stored under hash 0 and found like any other key.
        assertEquals(0, view.colGetEntry(view.colIndexOfKey(null), 1));
        assertEquals(view.colIndexOfKey("b"), view.colIndexOfValue(2));
        // An absent key gives ~insertionPoint, which is negative.
        assertTrue(view.colIndexOfKey("z") < 0);
        // colSetValue returns the old value and writes into the same map.
        assertEquals(10, view.colSetValue(a, 11));
        assertEquals(11, map.get("a"));

        view.colRemoveAt(view.colIndexOfKey("b"));
        // The order follows the hashes, so the remaining keys are compared as a set.
        assertEquals(new HashSet<Object>(Arrays.asList(null, "a")), new HashSet<Object>(Arrays.asList(view.toArrayColumn(0))));
        // The array has room for three, so the two keys fill the front and slot 2 stays null.
        String[] keys = (String[]) view.toArray(new String[3], 0);
        assertNull(keys[2]);
        assertTrue(MapCollections.equalsSet(map.keySet(), new HashSet<Object>(Arrays.asList("a", null))));
        assertEquals(map, view.getMap());
        view.colClear();
        assertEquals(0, map.size());
    }

    @Test
    public void objectDescriberAndLogWriter() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Null is written as "null". An anonymous object gives its class name, then "{" and its
        // identity hash in hex.
        ObjectDescriber.appendObjectSummary(null, sb);
        sb.append(' ');
        Object anonymous = new Object() { };
        ObjectDescriber.appendObjectSummary(anonymous, sb);
        assertEquals("null RulesTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), sb.toString());

        LogWriter writer = new LogWriter("test");
        // The 17 characters hold one complete line and the start of another. The unfinished
        // "second" stays in the private lineBuffer, read here by reflection, until flush empties
        // it.
        writer.write("first line\nsecond".toCharArray(), 0, 17);
        java.lang.reflect.Field buffer = LogWriter.class.getDeclaredField("lineBuffer");
        buffer.setAccessible(true);
        assertEquals("second", buffer.get(writer).toString());
        writer.flush();
        assertEquals("", buffer.get(writer).toString());
    }
}
