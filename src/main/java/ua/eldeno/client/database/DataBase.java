/*
 * Wraps a prepackaged SQLite database holding a table of city objects (streets with a name, type
 * and old name) and a table of messages. Query methods build a select, keep the cursor in a shared
 * field, move it to the first row and return it. Write methods run SQL on a writable handle, close
 * that handle afterwards, and return the cursor field left by the last query, which is null if no
 * query has run yet. The handle, builder and cursor fields are overwritten by each call, so one
 * instance holds only the latest of each.
 */
package ua.eldeno.client.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBase extends SQLiteAssetHelper {

    private SQLiteQueryBuilder sqLiteQueryBuilder;
    private SQLiteDatabase sqLiteDatabase;
    private Cursor cursor;

    private static final String TABLE_NAME_STREET = "CityObject";
    private static final String TABLE_FIELD_ID = "_id";
    private static final String TABLE_STREET_NAME = "name";
    private static final String TABLE_STREET_TYPE = "type";
    private static final String TABLE_STREET_OLD_NAME = "old_name";

    private static final String TABLE_NAME_MESSAGE= "Messages";
    private static final String TABLE_MESSAGE_ID = "id_message";
    private static final String TABLE_MESSAGE_TYPE = "message_type";
    private static final String TABLE_MESSAGE_TEXT = "message_text";
    private static final String TABLE_MESSAGE_DATE = "message_date";
    private static final String TABLE_MESSAGE_IS_READ = "is_read";
    private static final String SELECT_ALL =  "*";
    private static final String DELETE_FROM =  "DELETE FROM";

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "OptimalTaxi.db";


    /**
     * SQLiteAssetHelper copies the packaged OptimalTaxi.db from the app's assets on first open,
     * and version 1 is the schema version it checks against.
     */
    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public Cursor getAllValues() {
        sqLiteDatabase = getReadableDatabase();
        sqLiteQueryBuilder = new SQLiteQueryBuilder();

        String[] sqlSelect = {
                SELECT_ALL
        };

        sqLiteQueryBuilder.setTables(TABLE_NAME_STREET);
        cursor = sqLiteQueryBuilder.query(sqLiteDatabase,
                sqlSelect,
                null,
                null,
                null,
                null,
                null);

        // On an empty table moveToFirst returns false and the cursor stays before the first row,
        // so callers should check getCount before reading columns.
        cursor.moveToFirst();

        return cursor;
    }


    /**
     * Runs a batch of statements joined by exactly "; ", so "A; B" gives two statements while
     * "A;B" stays one. A statement that throws is logged and skipped, and the rest of the batch
     * still runs.
     */
    public Cursor addAllStreet(String SQLQuery) {
        sqLiteDatabase = getWritableDatabase();

        String[] query = SQLQuery.split("; ");

        for(int i = 0; i < query.length; i++) {
            try {
                sqLiteDatabase.execSQL(query[i]);
                Log.d("OptimalTaxi", "query=" + query[i]);
            } catch (RuntimeException runError) {
                Log.d("OptimalTaxi", "query Error=" + runError);
            }
        }

        sqLiteDatabase.close();

        return cursor;
    }

    public Cursor deleteAll() {
        sqLiteDatabase = getWritableDatabase();

        // Empties the whole street table with no WHERE clause.
        String query = DELETE_FROM+" "+TABLE_NAME_STREET;

        sqLiteDatabase.execSQL(query);

        sqLiteDatabase.close();

        return cursor;
    }

    public Cursor searchStreet(String streetName) {
        // Doubles single quotes so a name like O'Hara becomes O''Hara inside the quoted LIKE
        // literal. Percent and underscore in the input still act as wildcards.
        String nameStreet = streetName.replaceAll("'", "''");
        sqLiteDatabase = getReadableDatabase();
        sqLiteQueryBuilder = new SQLiteQueryBuilder();

        String[] sqlSelect = {
                TABLE_STREET_NAME,
                TABLE_FIELD_ID,
                TABLE_STREET_TYPE
        };
        String sqlTables = TABLE_NAME_STREET;

        sqLiteQueryBuilder.setTables(sqlTables);
        cursor = sqLiteQueryBuilder.query(sqLiteDatabase,
                sqlSelect,
                TABLE_STREET_NAME + " LIKE '%"+nameStreet+"%'",
                null,
                null,
                null,
                null);

        cursor.moveToFirst();

        return cursor;
    }



    public Cursor getAllMessage() {
        sqLiteDatabase = getReadableDatabase();
        sqLiteQueryBuilder = new SQLiteQueryBuilder();

        String[] sqlSelect = {
                SELECT_ALL
        };

        sqLiteQueryBuilder.setTables(TABLE_NAME_MESSAGE);
        cursor = sqLiteQueryBuilder.query(sqLiteDatabase,
                sqlSelect,
                null,
                null,
                null,
                null,
                TABLE_MESSAGE_DATE + " DESC");

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor addNewMessage(String idMessage, String messageType, String messageText, String messageDate,
                                int isRead) {
        sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TABLE_MESSAGE_ID, idMessage);
        values.put(TABLE_MESSAGE_TYPE, messageType);
        values.put(TABLE_MESSAGE_TEXT, messageText);
        values.put(TABLE_MESSAGE_DATE, messageDate);
        values.put(TABLE_MESSAGE_IS_READ, isRead);

        sqLiteDatabase.insert(TABLE_NAME_MESSAGE, null, values);
        sqLiteDatabase.close();
        return cursor;
    }

    /**
     * Uses local handle and cursor variables, so the shared cursor field returned by other methods
     * is left untouched. The id is passed as a bound argument, and any matching row makes the
     * result true.
     */
    public boolean checkIfExist(String messageId) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(
                TABLE_NAME_MESSAGE ,
                new String[] { TABLE_MESSAGE_ID }, TABLE_MESSAGE_ID + "=?",
                new String[] { messageId }, null, null, null, null);

        return cursor.getCount() > 0;
    }


    public Cursor deleteMessage(String idMessage) {
        sqLiteDatabase = getWritableDatabase();

        // Binding idMessage as an argument keeps quotes in the id from breaking the statement.
        String query = DELETE_FROM+" "+TABLE_NAME_MESSAGE+" WHERE "+TABLE_MESSAGE_ID+"=?";

        sqLiteDatabase.execSQL(query, new Object[] { idMessage });

        sqLiteDatabase.close();

        return cursor;
    }

    public Cursor isMessageRead(String idMessage) {
        sqLiteDatabase = getReadableDatabase();

        // Marks every message with this id as read by setting is_read to 1; the other columns stay
        // unchanged.
        String query = "UPDATE "+TABLE_NAME_MESSAGE+" SET "+TABLE_MESSAGE_IS_READ+"=1 WHERE "+TABLE_MESSAGE_ID+"=?";

        sqLiteDatabase.execSQL(query, new Object[] { idMessage });

        return cursor;
    }




    public Cursor deleteStreetType(String streetType) {
        sqLiteDatabase = getWritableDatabase();

        // Removes every street row whose type equals the argument exactly, using a bound
        // parameter.
        String query = DELETE_FROM+" "+TABLE_NAME_STREET+" WHERE "+TABLE_STREET_TYPE+"=?";

        sqLiteDatabase.execSQL(query, new Object[] { streetType });

        sqLiteDatabase.close();

        return cursor;
    }
}
