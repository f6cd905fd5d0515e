package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import chat.data.MessageDbHelper;

public class DeleteChatConfirmListener implements DialogInterface.OnClickListener {

    private final ChatLongClickListener listener;

    public DeleteChatConfirmListener(ChatLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Context context = listener.adapter.context;
        SQLiteOpenHelper messageDbHelper = new MessageDbHelper(context);
        SQLiteDatabase db = messageDbHelper.getWritableDatabase();
        db.delete("users", "fuuid = ?", new String[]{listener.chat.uuid});
        db.close();
        messageDbHelper.close();
        // Drop the conversation's own message table
        String tableName = "user" + listener.chat.uuid;
        SQLiteOpenHelper messageDbHelper1 = new MessageDbHelper(context);
        SQLiteDatabase db1 = messageDbHelper1.getWritableDatabase();
        db1.execSQL("DROP TABLE IF EXISTS \"" + tableName.replace("\"", "\"\"") + "\"");
        db1.close();
        messageDbHelper1.close();
        listener.adapter.activity.loadChats();
    }
}
