package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import chat.data.ChatUser;

import com.bt.calladvice.girlvcadvice.random.call.R;

public class ChatLongClickListener implements View.OnLongClickListener {
    public final MainMessageActivity.MessageAdapter adapter;
    public final ChatUser chat;

    public ChatLongClickListener(MainMessageActivity.MessageAdapter adapter, ChatUser chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.adapter.context, R.style.AlertDialog).setTitle("Delete Chat").setMessage("Do you Want to delete Chat with " + this.chat.name + " ?").setPositiveButton("OK", new DeleteChatConfirmListener(this)).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
        return false;
    }
}
