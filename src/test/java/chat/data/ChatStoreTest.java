/*
 * Checks ChatStore reading a conversation table from the message database under Robolectric. Each
 * test first creates that table through MessageDbHelper, fills it directly with SQL inserts, and
 * then opens a ChatStore for the same user id.
 */
package chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    /** Makes the conversation table as the chat search screen makes it. */
    private static SQLiteDatabase conversation(String userId) {
        // Opens the same database the store reads, through MessageDbHelper.
        SQLiteDatabase db = new MessageDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The table is named user followed by the id and quoted, so user42 holds user 42's
        // conversation; IF NOT EXISTS lets tests reuse it.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"user" + userId + "\" (id INTEGER PRIMARY KEY,"
                + "type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
        return db;
    }

    private static void insert(SQLiteDatabase db, String userId, int id, int type, String message, int isRead) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", type);
        values.put("message", message);
        // The time text is 1000 followed by the id, so id 1 gives "10001".
        values.put("time", "1000" + id);
        values.put("delivery", 1);
        values.put("isread", isRead);
        db.insert("user" + userId, null, values);
    }

    @Test
    public void returnsTheConversationInIdOrder() {
        SQLiteDatabase db = conversation("42");
        // Rows go in as ids 3, 1, 2, so an ordered result shows the store sorts by id rather than
        // by insertion.
        insert(db, "42", 3, 1, "third", 0);
        insert(db, "42", 1, 0, "first", 1);
        insert(db, "42", 2, 1, "second", 1);

        ChatStore store = new ChatStore(RuntimeEnvironment.getApplication(), "42");
        List<ChatMessage> messages = store.getMessages();
        // Closed before the checks: the returned list must still be usable once the store is
        // closed.
        store.close();

        assertEquals(3, messages.size());
        assertEquals("first", messages.get(0).message);
        // type is stored as an integer but comes back as text, so 0 reads as "0".
        assertEquals("0", messages.get(0).type);
        assertEquals("10001", messages.get(0).time);
        assertEquals(1, messages.get(0).isRead);
        assertEquals("second", messages.get(1).message);
        assertEquals("third", messages.get(2).message);
        // isread comes through as stored: 0 for the third message, 1 for the first.
        assertEquals(0, messages.get(2).isRead);
    }

    @Test
    public void anEmptyConversationGivesAnEmptyList() {
        // Creates the table but adds no rows.
        conversation("7");
        ChatStore store = new ChatStore(RuntimeEnvironment.getApplication(), "7");
        assertTrue(store.getMessages().isEmpty());
        store.close();
    }
}
