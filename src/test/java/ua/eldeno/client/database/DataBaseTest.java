/*
 * Runs the local database helper under Robolectric with a plain Application context and checks how
 * messages are ordered, marked read and deleted, and how streets inserted by a raw multi-statement
 * string are found by a fragment of their name.
 */
package ua.eldeno.client.database;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBaseTest {

    @Test
    public void messagesAreStoredNewestFirstMarkedReadAndDeleted() {
        DataBase dataBase = new DataBase(RuntimeEnvironment.getApplication());
        // m1 is inserted first and carries the earlier date, so with newest-first ordering it sits
        // at the end of the cursor and m2 at the start.
        dataBase.addNewMessage("m1", "2", "it's old", "2024-01-01 10:00", 0);
        dataBase.addNewMessage("m2", "1", "new", "2024-02-01 10:00", 0);
        assertTrue(dataBase.checkIfExist("m1"));
        assertFalse(dataBase.checkIfExist("m3"));

        Cursor cursor = dataBase.getAllMessage();
        assertEquals(2, cursor.getCount());
        // The cursor is read here without any move call, so getAllMessage must return it already
        // placed on the first row.
        assertEquals("m2", cursor.getString(cursor.getColumnIndex("id_message")));

        dataBase.isMessageRead("m1");
        cursor = dataBase.getAllMessage();
        // The last row is m1, the older message, which isMessageRead should have flagged with 1.
        cursor.moveToLast();
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("is_read")));

        dataBase.deleteMessage("m2");
        assertFalse(dataBase.checkIfExist("m2"));
        assertEquals(1, dataBase.getAllMessage().getCount());
    }

    @Test
    public void streetsAreStoredAsWrittenAndFoundByPartOfTheName() {
        DataBase dataBase = new DataBase(RuntimeEnvironment.getApplication());
        // Both INSERT statements go in one string joined by a semicolon; the search then has to
        // match only the row whose name contains the fragment.
        dataBase.addAllStreet("INSERT INTO CityObject (name, type) VALUES ('вул. Хрещатик', '1'); "
                + "INSERT INTO CityObject (name, type) VALUES ('просп. Перемоги', '1')");
        Cursor cursor = dataBase.searchStreet("Хрещ");
        assertEquals(1, cursor.getCount());
        assertEquals("вул. Хрещатик", cursor.getString(cursor.getColumnIndex("name")));
    }
}
