/*
 * Opens the app's message database and reads one per-user table of chat rows into ChatMessage
 * objects. The constructor opens a writable connection that getMessages reuses, and close must be
 * called last to release it.
 */
package chat.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ChatStore {
    public MessageDbHelper dbHelper;
    public SQLiteDatabase database;
    public String tableName;

    public ChatStore(Context context, String userId) {
        // The table name is built from the id, so id 42 gives user42.
        tableName = "user" + userId;
        dbHelper = new MessageDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }
    public void close() {
        database.close();
        dbHelper.close();
    }

    public List<ChatMessage> getMessages() {
        List<ChatMessage> messages = new ArrayList<>();
        // The table name comes from a user id, so it is quoted as an identifier
        String query = "Select * from \"" + tableName.replace("\"", "\"\"") + "\" ORDER BY " + "id" + " ASC ";
        Cursor cursor = database.rawQuery(query, null);
        int typeColumnIndex = cursor.getColumnIndex("type");
        int messageColumnIndex = cursor.getColumnIndex("message");
        int messageTimeIndex = cursor.getColumnIndex("time");
        int isReadIndex = cursor.getColumnIndex("isread");
        int deliveryIndex = cursor.getColumnIndex("delivery");
        // An empty table skips the loop and returns an empty list; the cursor is closed either
        // way.
        if (cursor.moveToFirst()) {
            do {
                ChatMessage message = new ChatMessage();
                message.type = cursor.getString(typeColumnIndex);
                message.message = cursor.getString(messageColumnIndex);
                message.time = cursor.getString(messageTimeIndex);
                cursor.getInt(deliveryIndex);
                message.isRead = cursor.getInt(isReadIndex);
                messages.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return messages;
    }

}
