/*
 * Exercises the ringtone content provider the way the app uses it, through the application's
 * ContentResolver under Robolectric. Small helpers build item and filter URIs, read one column
 * into a list of strings, and pack alternating key/value pairs into ContentValues. Most tests
 * depend on the seeded catalogue that assertSeeded checks (185 rows, six of them new), so the ids
 * and counts they expect only hold while that seed data stays the same. Each write is checked by
 * querying the rows back or by counting the observer callbacks.
 */
package com.privelor.ringtones.aurabusiness.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.privelor.ringtones.aurabusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider's jobs, reached as the app reaches them: through a ContentResolver, with the
 * provider created by the host from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneProviderTest {

    private static final Uri RINGTONES = RingtoneProviderMetaData.RingtoneTableMetaData.CONTENT_URI;

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Appends the id as the last path segment, so ringtone(22) gives the single-row form
     * ".../ringtones/22".
     */
    private static Uri ringtone(long id) {
        return ContentUris.withAppendedId(RINGTONES, id);
    }

    /**
     * Builds ".../ringtones/filter/<text>". appendPath encodes the text, so spaces and quotes
     * reach the provider as one path segment.
     */
    private static Uri filter(String text) {
        return RINGTONES.buildUpon().appendPath("filter").appendPath(text).build();
    }

    /**
     * Asks only for the named column and reads it as a string whatever its type, which is why ids
     * come back as "45" rather than 45. Returns an empty list when no row matches, and
     * try-with-resources closes the cursor.
     */
    private List<String> column(Uri uri, String name, String selection, String[] args, String sortOrder) {
        List<String> values = new ArrayList<>();
        try (Cursor c = resolver.query(uri, new String[]{name}, selection, args, sortOrder)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    /**
     * Arguments alternate key then value, and each value is stored through toString, so
     * values("_id", 200) puts "200". An odd count of arguments fails on pairs[i + 1].
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], pairs[i + 1].toString());
        }
        return values;
    }

    /**
     * Checks the row the cursor currently sits on and finds each column by name, so the projection
     * order does not matter. Every seeded row checked here is expected to be neither saved nor a
     * favourite.
     */
    private static void assertRow(Cursor c, int id, int rawId, int imageId, String name, int isNew) {
        assertEquals(id, c.getInt(c.getColumnIndexOrThrow("_id")));
        assertEquals(rawId, c.getInt(c.getColumnIndexOrThrow("raw_id")));
        assertEquals(imageId, c.getInt(c.getColumnIndexOrThrow("image_id")));
        assertEquals(name, c.getString(c.getColumnIndexOrThrow("name")));
        assertEquals(0, c.getInt(c.getColumnIndexOrThrow("is_saved")));
        assertEquals(0, c.getInt(c.getColumnIndexOrThrow("is_favorite")));
        assertEquals(isNew, c.getInt(c.getColumnIndexOrThrow("is_new")));
    }

    /**
     * Because the query is sorted by _id, position 9 holds id 10 and position 179 holds id 180, as
     * these asserts expect.
     */
    private void assertSeeded() {
        try (Cursor c = resolver.query(RINGTONES, null, null, null, "_id")) {
            assertEquals(185, c.getCount());
            c.moveToPosition(9);
            assertRow(c, 10, R.raw.a10, R.drawable.a54, "Guitar Tone", 0);
            c.moveToPosition(179);
            assertRow(c, 180, R.raw.a180, R.drawable.a54, "Tune", 1);
        }
        // Counts the rows flagged new, which should be six.
        assertEquals(6, column(RINGTONES, "_id", "is_new = 1", null, null).size());
    }

    @Test
    public void seedsTheCatalogueOnFirstCall() {
        assertSeeded();
    }

    @Test
    public void remakesAnOlderDatabaseOnFirstUse() {
        // Creates aura.db at version 90 with a two-column table and a stray row before the
        // provider first opens it. The test expects the provider to rebuild the database, so the
        // full seed is present and row 999 is gone.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("aura.db"), null);
        old.execSQL("CREATE TABLE ringtones (_id INTEGER PRIMARY KEY, name TEXT)");
        old.execSQL("INSERT INTO ringtones VALUES (999, 'Left over')");
        old.setVersion(90);
        old.close();

        assertSeeded();
        assertEquals(List.of(), column(ringtone(999), "name", null, null, null));
    }

    @Test
    public void listsWithProjectionSelectionArgumentsAndSortOrder() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor c = resolver.query(RINGTONES, new String[]{"_id", "name"}, "name = ?",
                new String[]{"Cool"}, "_id DESC")) {
            assertEquals(2, c.getColumnCount());
            // The cursor watches the collection URI, so observers of RINGTONES hear about later
            // changes.
            assertEquals(RINGTONES, c.getNotificationUri());
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        // The six "Cool" rows, in descending _id order.
        assertEquals(List.of(181, 163, 156, 152, 127, 89), ids);
    }

    @Test
    public void readsOneById() {
        assertEquals(List.of("Magic Balls Dancing"), column(ringtone(22), "name", null, null, null));
    }

    @Test
    public void filtersByNameStart() {
        assertEquals(List.of("45", "46", "55", "61", "68", "77", "78", "81", "82", "113", "137", "142", "162", "174"),
                column(filter("Business"), "_id", null, null, "_id"));
    }

    @Test
    public void filterTextWithAQuoteIsEscaped() {
        // Inserts a name containing a quote. Filtering on "Don't" must find that row, and text
        // shaped like SQL must match nothing, so the filter text is taken literally.
        resolver.insert(RINGTONES, values("_id", 300, "name", "Don't Stop"));
        assertEquals(List.of("Don't Stop"), column(filter("Don't"), "name", null, null, null));
        assertEquals(List.of(), column(filter("' OR 1=1 --"), "name", null, null, null));
    }

    @Test
    public void insertReturnsTheRowUri() {
        // is_saved is written in the same insert, and the returned URI is the item URI built from
        // the supplied _id.
        Uri added = resolver.insert(RINGTONES, values("_id", 200, "name", "Mine", "is_saved", 1));

        assertEquals(ringtone(200), added);
        assertEquals(List.of("Mine"), column(added, "name", "is_saved = 1", null, null));
    }

    @Test
    public void insertWithoutOrWithATakenIdFails() {
        // An insert with no _id and an insert with the taken id 1 both throw, and row 1 keeps its
        // name.
        assertThrows(SQLException.class, () -> resolver.insert(RINGTONES, values("name", "No id")));
        assertThrows(SQLException.class, () -> resolver.insert(RINGTONES, values("_id", 1, "name", "Taken")));
        assertEquals(List.of("Echo 3D"), column(ringtone(1), "name", null, null, null));
    }

    @Test
    public void updatesByWhereAndById() {
        // update returns the number of rows changed: all six rows named "Cool".
        assertEquals(6, resolver.update(RINGTONES, values("is_favorite", 1), "name = ?", new String[]{"Cool"}));
        assertEquals(1, resolver.update(ringtone(5), values("is_saved", 1, "is_playing", 1), null, null));

        assertEquals(List.of("89", "127", "152", "156", "163", "181"),
                column(RINGTONES, "_id", "is_favorite = 1", null, "_id"));
        assertEquals(List.of("Piano Effect"), column(RINGTONES, "name", "is_saved = 1 AND is_playing = 1", null, null));
    }

    @Test
    public void deletesByWhereAndById() {
        // Removing the six new rows and then row 7 leaves 185 - 6 - 1 = 178 rows.
        assertEquals(6, resolver.delete(RINGTONES, "is_new = ?", new String[]{"1"}));
        assertEquals(1, resolver.delete(ringtone(7), null, null));

        assertEquals(178, column(RINGTONES, "_id", null, null, null).size());
        assertEquals(List.of(), column(ringtone(7), "_id", null, null, null));
    }

    @Test
    public void byIdWithAnExtraWhereTouchesOnlyRowsMatchingBoth() {
        // An item URI with a where clause changes only a row matching both. Row 5 is "Piano
        // Effect", so the count is 0. Row 3 is named "Balls", so the count is 1.
        assertEquals(0, resolver.update(ringtone(5), values("is_saved", 1), "name = ?", new String[]{"Balls"}));
        assertEquals(1, resolver.update(ringtone(3), values("is_saved", 1), "name = ?", new String[]{"Balls"}));
        assertEquals(0, resolver.delete(ringtone(5), "name = ?", new String[]{"Balls"}));
        assertEquals(1, resolver.delete(ringtone(3), "name = ?", new String[]{"Balls"}));

        assertEquals(List.of("Piano Effect"), column(ringtone(5), "name", "is_saved = 0", null, null));
        assertEquals(List.of(), column(ringtone(3), "name", null, null, null));
    }

    @Test
    public void tellsTheTypeOfEachUri() {
        // The collection and filter URIs report the dir type, and an item URI reports the item
        // type.
        assertEquals("vnd.android.cursor.dir/vnd.aura.ringtone", resolver.getType(RINGTONES));
        assertEquals("vnd.android.cursor.item/vnd.aura.ringtone", resolver.getType(ringtone(1)));
        assertEquals("vnd.android.cursor.dir/vnd.aura.ringtone", resolver.getType(filter("Cool")));
    }

    @Test
    public void rejectsAUriTheCallDoesNotTake() {
        // The extra "other" segment fits none of the provider's URI forms.
        Uri unknown = RINGTONES.buildUpon().appendPath("other").build();

        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // Insert only accepts the collection URI, and update does not accept the filter URI.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(ringtone(1), values("_id", 1)));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(filter("Cool"), values("is_saved", 1), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
    }

    @Test
    public void addChangeAndRemoveNotifyTheObservers() {
        List<Uri> changes = new ArrayList<>();
        // Passing true also delivers changes made through item URIs below RINGTONES.
        resolver.registerContentObserver(RINGTONES, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });

        resolver.insert(RINGTONES, values("_id", 200, "name", "Mine"));
        resolver.update(ringtone(200), values("is_saved", 1), null, null);
        resolver.delete(RINGTONES, "_id = ?", new String[]{"200"});

        // Insert and update through an item notify that item's URI, while a delete by where clause
        // notifies the collection URI. The order follows the order of the calls.
        assertEquals(List.of(ringtone(200), ringtone(200), RINGTONES), changes);
    }
}
