/*
 * Exposes a SQLite table of ringtones to other components through Android's ContentProvider
 * interface, under one authority with three URI shapes: the whole table, one row by numeric id,
 * and a name-prefix filter. Each query, insert, update and delete first matches the URI to pick a
 * table and where clause. It then runs the statement on the database held by the nested open
 * helper and notifies the content resolver so cursors watching that URI reload. The helper creates
 * the table in "aura.db" and seeds it with a fixed catalogue of 185 rows; any upgrade drops and
 * re-seeds it. onCreate must run before the other methods because it creates mOpenHelper.
 */
package com.privelor.ringtones.aurabusiness.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.privelor.ringtones.aurabusiness.R;
import com.privelor.ringtones.aurabusiness.Ringtone;

import java.util.HashMap;
import java.util.Map;

/**
 * Provider class registered for the authority used in the static matcher setup; every public
 * method fails with IllegalArgumentException for URIs outside the three registered shapes.
 */
public class RingtoneProvider extends ContentProvider {

    /**
     * Presizes soundMap to the size of the seeded catalogue, which runs from id 1 to id 185.
     */
    public static final int INITIAL_CAPACITY = 185;
    /**
     * Static and public, so the same map instance is shared by every piece of code in the process,
     * keyed by an integer.
     */
    public static Map<Integer, Ringtone> soundMap = new HashMap<>(INITIAL_CAPACITY);
    private static final String TAG = "RingtoneProvider";
    /**
     * Match codes returned by sUriMatcher; they must differ from each other and from
     * UriMatcher.NO_MATCH (-1), which the switch statements send to their default branches.
     */
    private static final int RINGTONES = 1;
    private static final int RINGTONE_ID = 2;
    private static final int RINGTONE_FILTER = 3;
    /**
     * Initial values for the flag columns; initTable writes INIT_SAVED and INIT_FAVORITE into
     * every seeded row, while is_new is taken from each Ringtone instead.
     */
    private static final int INIT_NEW = 0;
    private static final int INIT_SAVED = 0;
    private static final int INIT_FAVORITE = 0;

    /**
     * A UriMatcher instance
     */
    private static final UriMatcher sUriMatcher;

    /*
     * Static initiator
     */

    static {
        // NO_MATCH as the root code makes match return -1 for any unregistered URI, so every
        // switch below throws on it.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.privelor.ringtones.aurabusiness.provider.ringtone",
                "ringtones", RINGTONES);
        // "#" accepts only a numeric segment, so ringtones/42 maps to RINGTONE_ID while
        // ringtones/abc matches nothing and is rejected.
        sUriMatcher.addURI("com.privelor.ringtones.aurabusiness.provider.ringtone",
                "ringtones/#", RINGTONE_ID);
        // "*" accepts any text, so ringtones/filter/Cool matches and the filter text "Cool" sits
        // at path segment index 2.
        sUriMatcher.addURI("com.privelor.ringtones.aurabusiness.provider.ringtone",
                "ringtones/filter/*", RINGTONE_FILTER);
    }

    /**
     * The underlying database
     */
    private RingtonesOpenHelper mOpenHelper;

    /**
     * Returns the number of rows SQLite removed. For the table URI with a null where, SQLite
     * deletes every row.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String finalWhere;

        int count;

        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                count = db.delete("ringtones", where, whereArgs);
                break;

            case RINGTONE_ID:
                String ringtoneId = uri.getPathSegments().get(1);

                // The caller's clause is wrapped in parentheses so an OR inside it cannot widen
                // the id restriction: id 7 with "is_saved=1" gives "_id=7 AND (is_saved=1)", and a
                // null or empty where gives just "_id=7". whereArgs pass through unchanged because
                // the id is inlined and any placeholders belong only to the caller's clause.
                finalWhere = "_id=" + ringtoneId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : "");

                count = db.delete("ringtones", finalWhere, whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies observers of the URI the caller used, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /*
      * (non-Javadoc)
      *
      * @see android.content.ContentProvider#getType(android.net.Uri)
      */
    @Override
    public String getType(Uri uri) {
        // Multi-row results (the whole table and the name filter) report the "dir" MIME type; a
        // single id reports "item".
        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                return "vnd.android.cursor.dir/vnd.aura.ringtone";

            case RINGTONE_ID:
                return "vnd.android.cursor.item/vnd.aura.ringtone";
            case RINGTONE_FILTER:
                return "vnd.android.cursor.dir/vnd.aura.ringtone";

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Validate the requested uri
        if (sUriMatcher.match(uri) != RINGTONES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The provider requires callers to supply _id themselves; without it the insert is refused
        // before the database is opened.
        if (!values.containsKey("_id")) {
            throw new SQLException("Failed to insert row because Ringtone ID is needed " + uri);
        } else {
            if (values.getAsInteger("_id") == 1) {
                Log.e("provider", values.toString());
            }
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // SQLiteDatabase.insert returns -1 instead of throwing when the row is refused, for
        // example when a row with the same _id already exists; that case falls through to the
        // exception below.
        long rowId = db.insert("ringtones", "_id", values);
        if (rowId > 0) {
            // The returned URI is built from the metadata CONTENT_URI plus the new row id, not
            // from the incoming uri, and observers of that item URI are the ones notified.
            Uri ringtoneUri = ContentUris.withAppendedId(RingtoneProviderMetaData.RingtoneTableMetaData.CONTENT_URI,
                    rowId);
            getContext().getContentResolver().notifyChange(ringtoneUri, null);
            return ringtoneUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the database. The file is created, seeded or
        // upgraded on the first getReadableDatabase or getWritableDatabase call made by the other
        // methods.
        Log.d(TAG, "Creating SQLite Open Helper.");
        mOpenHelper = new RingtonesOpenHelper(getContext());
        return mOpenHelper != null;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // SQLiteQueryBuilder ANDs any where text appended here with the caller's selection, so the
        // URI restrictions always apply on top of what the caller asks for.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                qb.setTables("ringtones");
                break;

            case RINGTONE_ID:
                qb.setTables("ringtones");
                // ringtones/12 yields "_id=12"; a caller selection such as "is_new=1" is then
                // combined as both conditions together.
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case RINGTONE_FILTER:
                qb.setTables("ringtones");
                // the filter text is quoted and escaped as an SQL string literal
                qb.appendWhere("name like ");
                // The "%" is added before escaping so it ends up inside the quoted literal as a
                // LIKE wildcard. Filter "Cool" becomes name like 'Cool%', matching "Cool", "Cool
                // Tone" and "Cooler", and SQLite LIKE ignores ASCII case by default, so "cool"
                // matches the same rows.
                qb.appendWhereEscapeString(uri.getPathSegments().get(2) + "%");
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // No group-by, having or limit; the sort order and projection come straight from the
        // caller.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
        // An empty result is logged together with the SQL rebuilt from the same arguments, but the
        // empty cursor is still returned rather than null.
        if (c.getCount() == 0) {
            Log.e(TAG,
                    "The query returned no results: "
                            + qb.buildQuery(projection, selection, selectionArgs, null, null, sortOrder, null));
        }
        // Tell the cursor what uri to watch, so it knows when its source data
        // changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        // The cursor is returned open, and the caller owns it and must close it.
        return c;
    }

    /**
     * Mirrors delete: it returns the number of rows changed, and with the table URI and a null
     * where the values are written to every row, for example clearing one flag column across the
     * whole table.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        String finalWhere;

        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                count = db.update("ringtones", values, where, whereArgs);
                break;

            case RINGTONE_ID:
                String ringtoneId = uri.getPathSegments().get(1);

                // Built the same way as in delete, so the id condition cannot be bypassed by an OR
                // in the caller's where.
                finalWhere = "_id=" + ringtoneId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : "");

                count = db.update("ringtones", values, finalWhere,
                        whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Sent for the URI the caller used, so a cursor registered on ringtones/7 is notified by
        // an update through ringtones/7.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Owns the schema and seed data of "aura.db"; SQLiteOpenHelper calls onCreate when the file
     * has no schema yet and onUpgrade when the stored version is lower than DATABASE_VERSION.
     */
    private static class RingtonesOpenHelper extends SQLiteOpenHelper {
        /**
         * Static, so every helper instance shares it and each construction overwrites it with the
         * latest context.
         */
        private static Context context;
        private static final String TAG = "RingtonesOpenHelper";
        /**
         * Raising this number makes the next open run onUpgrade, which drops the table and
         * re-seeds it, resetting every saved and favourite flag.
         */
        private static final int DATABASE_VERSION = 91;
        private static final String DROP_RINGTONES_TABLE = " DROP TABLE IF EXISTS ringtones";
        /**
         * _id is declared both PRIMARY KEY and UNIQUE, so a duplicate id is refused. IF NOT EXISTS
         * lets onCreate run against an existing table without failing, and is_playing is never set
         * during seeding, so seeded rows hold NULL there.
         */
        private static final String RINGTONES_TABLE_CREATE =
                " CREATE TABLE IF NOT EXISTS ringtones (_id INTEGER NOT NULL,raw_id INTEGER,image_id INTEGER,is_saved INTEGER,name TEXT,is_favorite INTEGER,is_playing INTEGER,is_new INTEGER, PRIMARY KEY ( _id ), UNIQUE ( _id ))";

        public RingtonesOpenHelper(Context context) {
            // The null cursor factory selects the default cursor type; the file name and version
            // fix which database file is opened and when it is upgraded.
            super(context, "aura.db", null, DATABASE_VERSION);
            RingtonesOpenHelper.context = context;
        }

        /**
         * Builds the fixed catalogue in memory, then writes it row by row inside one transaction.
         */
        private void initTable(SQLiteDatabase db) {

            // Each entry gives id, audio resource, image resource and title. Titles repeat (ids 8,
            // 17 and 56 are all "Cool Tone"), so name is not a key, and many entries reuse another
            // entry's image, for example id 10 uses a54. The last six entries pass a fifth
            // argument, true, which is read back through isNewId into is_new.
            Ringtone ringtonesTable[] = new Ringtone[]{
                    new Ringtone(1, R.raw.a1, R.drawable.a1, "Echo 3D"),
                    new Ringtone(2, R.raw.a2, R.drawable.a2, "Lovely Tone"),
                    new Ringtone(3, R.raw.a3, R.drawable.a3, "Balls"),
                    new Ringtone(4, R.raw.a4, R.drawable.a4, "Nice Sound"),
                    new Ringtone(5, R.raw.a5, R.drawable.a5, "Piano Effect"),
                    new Ringtone(6, R.raw.a6, R.drawable.a6, "Magic Chimes"),
                    new Ringtone(7, R.raw.a7, R.drawable.a7, "Rhythms"),
                    new Ringtone(8, R.raw.a8, R.drawable.a8, "Cool Tone"),
                    new Ringtone(9, R.raw.a9, R.drawable.a9, "Digi Tone"),
                    new Ringtone(10, R.raw.a10, R.drawable.a54, "Guitar Tone"),
                    new Ringtone(11, R.raw.a11, R.drawable.a11, "Balls Falling"),
                    new Ringtone(12, R.raw.a12, R.drawable.a12, "Echo Effect"),
                    new Ringtone(13, R.raw.a13, R.drawable.a13, "Wind Chimes"),
                    new Ringtone(14, R.raw.a14, R.drawable.a14, "Short and Cool"),
                    new Ringtone(15, R.raw.a15, R.drawable.a15, "Digital Phone"),
                    new Ringtone(16, R.raw.a16, R.drawable.a16, "Lovely"),
                    new Ringtone(17, R.raw.a17, R.drawable.a17, "Cool Tone"),
                    new Ringtone(18, R.raw.a18, R.drawable.a18, "Mix Effects"),
                    new Ringtone(19, R.raw.a19, R.drawable.a19, "Digital Echo Phone"),
                    new Ringtone(20, R.raw.a20, R.drawable.a20, "Short Tone"),
                    new Ringtone(21, R.raw.a21, R.drawable.a21, "Space Tone"),
                    new Ringtone(22, R.raw.a22, R.drawable.a22, "Magic Balls Dancing"),
                    new Ringtone(23, R.raw.a23, R.drawable.a23, "Digi Tone"),
                    new Ringtone(24, R.raw.a24, R.drawable.a24, "Old Phone"),
                    new Ringtone(25, R.raw.a25, R.drawable.a25, "Windy Effect"),
                    new Ringtone(26, R.raw.a26, R.drawable.a26, "Techno"),
                    new Ringtone(27, R.raw.a27, R.drawable.a27, "Cool Short Tone"),
                    new Ringtone(28, R.raw.a28, R.drawable.a28, "Nice"),
                    new Ringtone(29, R.raw.a29, R.drawable.a29, "Digital Spaceship"),
                    new Ringtone(30, R.raw.a30, R.drawable.a30, "House Effect"),
                    new Ringtone(31, R.raw.a31, R.drawable.a31, "Guitar Tone"),
                    new Ringtone(32, R.raw.a32, R.drawable.a32, "Forest"),
                    new Ringtone(33, R.raw.a33, R.drawable.a33, "Balls Echo"),
                    new Ringtone(34, R.raw.a34, R.drawable.a34, "Sounds Echo"),
                    new Ringtone(35, R.raw.a35, R.drawable.a35, "Cool Sound"),
                    new Ringtone(36, R.raw.a36, R.drawable.a36, "Digital Sound"),
                    new Ringtone(37, R.raw.a37, R.drawable.a37, "Office Phone"),
                    new Ringtone(38, R.raw.a38, R.drawable.a38, "Falling Magic Ball"),
                    new Ringtone(39, R.raw.a39, R.drawable.a39, "Coolest"),
                    new Ringtone(40, R.raw.a40, R.drawable.a40, "Balls Digital"),
                    new Ringtone(41, R.raw.a41, R.drawable.a41, "Magical Sound"),
                    new Ringtone(42, R.raw.a42, R.drawable.a42, "Rhythmics"),
                    new Ringtone(43, R.raw.a43, R.drawable.a43, "Short Sound"),
                    new Ringtone(44, R.raw.a44, R.drawable.a44, "Basic Tone"),
                    new Ringtone(45, R.raw.a45, R.drawable.a45, "Business Edition"),
                    new Ringtone(46, R.raw.a46, R.drawable.a46, "Business Phone Echo"),
                    new Ringtone(47, R.raw.a47, R.drawable.a47, "Classic Tone"),
                    new Ringtone(48, R.raw.a48, R.drawable.a48, "Cool SMS"),
                    new Ringtone(49, R.raw.a49, R.drawable.a49, "Digital SMS Tone"),
                    new Ringtone(50, R.raw.a50, R.drawable.a50, "Digital SMS"),
                    new Ringtone(51, R.raw.a51, R.drawable.a51, "Magic Drops"),
                    new Ringtone(52, R.raw.a52, R.drawable.a52, "Office Business"),
                    new Ringtone(53, R.raw.a53, R.drawable.a53, "Regular Office Phone"),
                    new Ringtone(54, R.raw.a54, R.drawable.a54, "Short Message"),
                    new Ringtone(55, R.raw.a55, R.drawable.a55, "Business SMS"),
                    new Ringtone(56, R.raw.a56, R.drawable.a56, "Cool Tone"),
                    new Ringtone(57, R.raw.a57, R.drawable.a57, "Happy Tone"),
                    new Ringtone(58, R.raw.a58, R.drawable.a58, "Soft"),
                    new Ringtone(59, R.raw.a59, R.drawable.a59, "Magic Drops"),
                    new Ringtone(60, R.raw.a60, R.drawable.a60, "Bell"),
                    new Ringtone(61, R.raw.a61, R.drawable.a61, "Business Cool Tone"),
                    new Ringtone(62, R.raw.a62, R.drawable.a62, "Cool Sound"),
                    new Ringtone(63, R.raw.a63, R.drawable.a63, "Digi SMS"),
                    new Ringtone(64, R.raw.a64, R.drawable.a64, "Rhythm Effect"),
                    new Ringtone(65, R.raw.a65, R.drawable.a65, "Short Message"),
                    new Ringtone(66, R.raw.a66, R.drawable.a66, "Smooth SMS"),
                    new Ringtone(67, R.raw.a67, R.drawable.a67, "Soft Tone"),
                    new Ringtone(68, R.raw.a68, R.drawable.a68, "Business Sms"),
                    new Ringtone(69, R.raw.a69, R.drawable.a69, "Cool Business Tone"),
                    new Ringtone(70, R.raw.a70, R.drawable.a70, "Cool Trance"),
                    new Ringtone(71, R.raw.a71, R.drawable.a71, "Echo Sms"),
                    new Ringtone(72, R.raw.a72, R.drawable.a72, "Relaxing Tone"),
                    new Ringtone(73, R.raw.a73, R.drawable.a73, "Short Ring"),
                    new Ringtone(74, R.raw.a74, R.drawable.a74, "Short message"),
                    new Ringtone(75, R.raw.a75, R.drawable.a75, "Sms"),
                    new Ringtone(76, R.raw.a76, R.drawable.a76, "Soft Tone"),
                    new Ringtone(77, R.raw.a77, R.drawable.a77, "Business Digital Classic"),
                    new Ringtone(78, R.raw.a78, R.drawable.a78, "Business Message"),
                    new Ringtone(79, R.raw.a79, R.drawable.a79, "Cool Melody"),
                    new Ringtone(80, R.raw.a80, R.drawable.a80, "Cool Sms Tone"),
                    new Ringtone(81, R.raw.a81, R.drawable.a81, "Business Tone"),
                    new Ringtone(82, R.raw.a82, R.drawable.a82, "Business Zone"),
                    new Ringtone(83, R.raw.a83, R.drawable.a83, "Classy Tone"),
                    new Ringtone(84, R.raw.a84, R.drawable.a84, "Digital Life"),
                    new Ringtone(85, R.raw.a85, R.drawable.a85, "Just Cool"),
                    new Ringtone(86, R.raw.a86, R.drawable.a86, "Magic Tone"),
                    new Ringtone(87, R.raw.a87, R.drawable.a87, "Work Bell"),
                    new Ringtone(88, R.raw.a88, R.drawable.a88, "Work Tone"),
                    new Ringtone(89, R.raw.a89, R.drawable.a41, "Cool"),
                    new Ringtone(90, R.raw.a90, R.drawable.a20, "Exotic"),
                    new Ringtone(91, R.raw.a91, R.drawable.a12, "Fantasy"),
                    new Ringtone(92, R.raw.a92, R.drawable.a57, "Short Call"),
                    new Ringtone(93, R.raw.a93, R.drawable.a27, "Trance"),
                    new Ringtone(94, R.raw.a94, R.drawable.a8, "Piano"),
                    new Ringtone(95, R.raw.a95, R.drawable.a18, "Cool SMS"),
                    new Ringtone(96, R.raw.a96, R.drawable.a51, "Drops"),
                    new Ringtone(97, R.raw.a97, R.drawable.a64, "Lights"),
                    new Ringtone(98, R.raw.a98, R.drawable.a56, "Peace"),
                    new Ringtone(99, R.raw.a99, R.drawable.a29, "Relaxing"),
                    new Ringtone(100, R.raw.a100, R.drawable.a57, "Rhythm"),
                    new Ringtone(101, R.raw.a101, R.drawable.a29, "calm Tune"),
                    new Ringtone(102, R.raw.a102, R.drawable.a21, "Classic Call"),
                    new Ringtone(103, R.raw.a103, R.drawable.a66, "Cool Melody"),
                    new Ringtone(104, R.raw.a104, R.drawable.a16, "Popular Tone"),
                    new Ringtone(105, R.raw.a105, R.drawable.a77, "Steps"),
                    new Ringtone(106, R.raw.a106, R.drawable.a62, "Cheers"),
                    new Ringtone(107, R.raw.a107, R.drawable.a89, "Drops"),
                    new Ringtone(108, R.raw.a108, R.drawable.a90, "Exotic Sms"),
                    new Ringtone(109, R.raw.a109, R.drawable.a91, "Futuristic"),
                    new Ringtone(110, R.raw.a110, R.drawable.a92, "Ring Ring Ring"),
                    new Ringtone(111, R.raw.a111, R.drawable.a93, "Sms Coming"),
                    new Ringtone(112, R.raw.a112, R.drawable.a94, "Modern World"),
                    new Ringtone(113, R.raw.a113, R.drawable.a6, "Business"),
                    new Ringtone(114, R.raw.a114, R.drawable.a55, "Contemporary"),
                    new Ringtone(115, R.raw.a115, R.drawable.a66, "Dreamland"),
                    new Ringtone(116, R.raw.a116, R.drawable.a81, "Excitement"),
                    new Ringtone(117, R.raw.a117, R.drawable.a8, "Light"),
                    new Ringtone(118, R.raw.a118, R.drawable.a43, "Waves"),
                    new Ringtone(119, R.raw.a119, R.drawable.a29, "Soundwave"),
                    new Ringtone(120, R.raw.a120, R.drawable.a68, "Cooler"),
                    new Ringtone(121, R.raw.a121, R.drawable.a66, "Falling"),
                    new Ringtone(122, R.raw.a122, R.drawable.a58, "High End"),
                    new Ringtone(123, R.raw.a123, R.drawable.a9, "Magical"),
                    new Ringtone(124, R.raw.a124, R.drawable.a17, "Simple"),
                    new Ringtone(125, R.raw.a125, R.drawable.a73, "SMS Tone"),
                    new Ringtone(126, R.raw.a126, R.drawable.a126, "Aura"),
                    new Ringtone(127, R.raw.a127, R.drawable.a127, "Cool"),
                    new Ringtone(128, R.raw.a128, R.drawable.a128, "Fantasy"),
                    new Ringtone(129, R.raw.a129, R.drawable.a129, "Freedom"),
                    new Ringtone(130, R.raw.a130, R.drawable.a130, "Lovely"),
                    new Ringtone(131, R.raw.a131, R.drawable.a131, "Power"),
                    new Ringtone(132, R.raw.a132, R.drawable.a132, "Regular"),
                    new Ringtone(133, R.raw.a133, R.drawable.a31, "Excitement"),
                    new Ringtone(134, R.raw.a134, R.drawable.a55, "Soothing"),
                    new Ringtone(135, R.raw.a135, R.drawable.a89, "Zen"),
                    new Ringtone(136, R.raw.a136, R.drawable.a86, "Beyond"),
                    new Ringtone(137, R.raw.a137, R.drawable.a73, "Business"),
                    new Ringtone(138, R.raw.a138, R.drawable.a64, "Fade Out"),
                    new Ringtone(139, R.raw.a139, R.drawable.a29, "Fantasy"),
                    new Ringtone(140, R.raw.a140, R.drawable.a56, "Relaxing"),
                    new Ringtone(141, R.raw.a141, R.drawable.a27, "Drums"),
                    new Ringtone(142, R.raw.a142, R.drawable.a63, "Business Man"),
                    new Ringtone(143, R.raw.a143, R.drawable.a19, "Classic Tone"),
                    new Ringtone(144, R.raw.a144, R.drawable.a23, "Digital"),
                    new Ringtone(145, R.raw.a145, R.drawable.a81, "Short and Neat"),
                    new Ringtone(146, R.raw.a146, R.drawable.a133, "Classic"),
                    new Ringtone(147, R.raw.a147, R.drawable.a134, "Focus"),
                    new Ringtone(148, R.raw.a148, R.drawable.a135, "Free World"),
                    new Ringtone(149, R.raw.a149, R.drawable.a136, "Message Tone"),
                    new Ringtone(150, R.raw.a150, R.drawable.a137, "Mixture"),
                    new Ringtone(151, R.raw.a151, R.drawable.a138, "Sms"),
                    new Ringtone(152, R.raw.a152, R.drawable.a55, "Cool"),
                    new Ringtone(153, R.raw.a153, R.drawable.a43, "Dream"),
                    new Ringtone(154, R.raw.a154, R.drawable.a51, "Fine Tone"),
                    new Ringtone(155, R.raw.a155, R.drawable.a55, "Short Ring"),
                    new Ringtone(156, R.raw.a156, R.drawable.a48, "Cool"),
                    new Ringtone(157, R.raw.a157, R.drawable.a23, "Fresh"),
                    new Ringtone(158, R.raw.a158, R.drawable.a80, "Fun"),
                    new Ringtone(159, R.raw.a159, R.drawable.a11, "Rhythm"),
                    new Ringtone(160, R.raw.a160, R.drawable.a27, "Romance"),
                    new Ringtone(161, R.raw.a161, R.drawable.a57, "Bells"),
                    new Ringtone(162, R.raw.a162, R.drawable.a65, "Business"),
                    new Ringtone(163, R.raw.a163, R.drawable.a80, "Cool"),
                    new Ringtone(164, R.raw.a164, R.drawable.a39, "Cute Tone"),
                    new Ringtone(165, R.raw.a165, R.drawable.a45, "Morning"),
                    new Ringtone(166, R.raw.a166, R.drawable.a2, "Reflect"),
                    new Ringtone(167, R.raw.a167, R.drawable.a54, "Chic"),
                    new Ringtone(168, R.raw.a168, R.drawable.a47, "Digital Bells"),
                    new Ringtone(169, R.raw.a169, R.drawable.a42, "Melody"),
                    new Ringtone(170, R.raw.a170, R.drawable.a50, "Modern"),
                    new Ringtone(171, R.raw.a171, R.drawable.a19, "Short Tone"),
                    new Ringtone(172, R.raw.a172, R.drawable.a33, "Sms"),
                    new Ringtone(173, R.raw.a173, R.drawable.a20, "Notification"),
                    new Ringtone(174, R.raw.a174, R.drawable.a12, "Business Tone"),
                    new Ringtone(175, R.raw.a175, R.drawable.a79, "Drops Sms"),
                    new Ringtone(176, R.raw.a176, R.drawable.a43, "Emails"),
                    new Ringtone(177, R.raw.a177, R.drawable.a22, "Moderno"),
                    new Ringtone(178, R.raw.a178, R.drawable.a79, "Organic"),
                    new Ringtone(179, R.raw.a179, R.drawable.a55, "Rain Drop"),
                    new Ringtone(180, R.raw.a180, R.drawable.a54, "Tune", true),
                    new Ringtone(181, R.raw.a181, R.drawable.a48, "Cool", true),
                    new Ringtone(182, R.raw.a182, R.drawable.a38, "Falling", true),
                    new Ringtone(183, R.raw.a183, R.drawable.a49, "Notification", true),
                    new Ringtone(184, R.raw.a184, R.drawable.a31, "Pinning", true),
                    new Ringtone(185, R.raw.a185, R.drawable.a30, "Siera", true)
            };


            try {
                // One ContentValues is reused for every row; the projection length only sizes its
                // initial storage.
                ContentValues values =
                        new ContentValues(
                                RingtoneProviderMetaData.RingtoneTableMetaData.PROJECTION.length
                        );
                // Wrapping all 185 inserts in one transaction commits them together, which is much
                // faster than one commit per row and keeps the seed all-or-nothing.
                db.beginTransaction();
                for (Ringtone ringtone : ringtonesTable) {
                    // Every column the seed sets is put again on each pass, so a row never
                    // inherits a value from the previous one.
                    values.put("_id", ringtone.getId());
                    values.put("raw_id", ringtone.getRingtoneId());
                    values.put("image_id", ringtone.getImageId());
                    values.put("is_saved", INIT_SAVED);
                    values.put("name", ringtone.getTitle());
                    values.put("is_favorite", INIT_FAVORITE);
                    values.put("is_new", ringtone.isNewId());
                    // insert the ringtone entry
                    db.insert("ringtones", "_id", values);
                    if (ringtone.getId() == 1) {
                        Log.e("1111", ringtone.toString());
                    }
                    // Clears the reused ContentValues so it starts each row empty before the next
                    // entry's values are put.
                    values.clear();
                }
                // Reached only if the loop finishes. If an SQLException escapes earlier,
                // endTransaction rolls back every row inserted so far and the table stays empty.
                db.setTransactionSuccessful();
            } catch(SQLException e) {
                // The failure is logged and swallowed, so onCreate still returns with the table
                // created.
                Log.e(TAG, "Cannot initialize the ringtones table.");
            } finally {
                // Commits when the transaction was marked successful and rolls back otherwise; it
                // must run even after an exception, or the transaction would stay open on this
                // connection.
                db.endTransaction();
            }
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // Logs the exact CREATE statement before running it.
            Log.i(TAG, "Creating new tables: " + RINGTONES_TABLE_CREATE);
            db.execSQL(RINGTONES_TABLE_CREATE);
            // Seeding happens only here, so rows are restored to the catalogue only when the table
            // is built from scratch.
            initTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The warning is accurate: no data is migrated, and every row is replaced by the
            // catalogue.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
                    + ", which will destroy all old data");
            // Dropping before onCreate matters because the create statement uses IF NOT EXISTS.
            // Without the drop the old table and its rows would survive, and the re-seed would be
            // refused by the duplicate ids.
            db.execSQL(DROP_RINGTONES_TABLE);
            // Recreates the table and re-seeds it, so moving from version 90 to 91 leaves 185 rows
            // with is_saved and is_favorite back at 0.
            onCreate(db);
        }
    }
}
