/*
 * Shows a one-to-one chat with the peer named by the "uuid" extra. The conversation is kept in a
 * per-peer SQLite table opened through MessageDbHelper and shown in a ListView through
 * ChatAdapter. Sending stores the message locally, updates the peer's row in the "users" table,
 * then publishes it through the MQTT client held by ChatService_End. Incoming traffic arrives as a
 * "CONNECTION_CHAT_REFRESH" broadcast, which ChatRefreshReceiver turns into refreshChat plus
 * markMessagesRead for the open peer. Reporting posts a form with Volley, deletes the peer's users
 * row, drops their message table and closes the screen. onCreate must run first, because every
 * table name is derived from the uuid it reads.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.ads.common.shared.main.ActionCallback;
import chat.data.ChatMessage;
import chat.data.ChatStore;
import chat.data.ChatSession;
import chat.data.MessageDbHelper;
import chat.data.ScrollToBottom;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportIssueOneListener;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportIssueThreeListener;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportIssueTwoListener;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportListener;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportUserDialog;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vanniktech.emoji.EmojiPopup;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.ironsource.mediationsdk.IronSource;

import support.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.eclipse.paho.android.service.MqttAndroidClient;

public class DoMsgActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Peer id from the "uuid" extra. It names the peer's message table through userTable, keys the
     * peer's "users" row, filters refresh broadcasts and is the first argument to publishMessage.
     * It stays null when the activity starts without extras.
     */
    public String uuid = null;
    public String name = null;
    /**
     * Country code from the "ctr" extra, matched case-insensitively against Country codes at the
     * end of onCreate to set the flag and country name.
     */
    public String ctr = null;
    /**
     * Gender flag from the "gndr" extra: "1" selects the male avatar, and any other value,
     * including null or empty, selects the female one.
     */
    public String gndr = null;
    public EditText myEditText;
    public ImageView sendtext;
    public ImageView unblock;
    public ImageView del,emojiopen;
    public ImageView report;
    public TextView username;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is live for the whole life of
     * the activity.
     */
    public ChatRefreshReceiver chatRefreshReceiver;
    public ListView chatListview;
    public ScrollView whenchatempty;
    /**
     * Created by the first successful refreshChat; later refreshes swap its list instead of
     * building a new adapter.
     */
    public ChatAdapter adapter;
    public ImageView back;
    public RelativeLayout rootView;
    public TextView tvctr;
    public ImageView prctr;
    @SuppressLint({"WrongViewCast", "ShowToast"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatscreen_activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.uuid = extras.getString("uuid");
            this.name = extras.getString("nm");
            this.ctr = extras.getString("ctr");
            this.gndr = extras.getString("gndr");
        }
        prctr = findViewById(R.id.country);
        tvctr = findViewById(R.id.cname);
        this.myEditText = findViewById(R.id.myEditText);
        this.sendtext = findViewById(R.id.sendtext);
        this.chatListview = findViewById(R.id.chatListview);
        this.whenchatempty = findViewById(R.id.whenchatempty);
        this.username = findViewById(R.id.username);
        this.unblock = findViewById(R.id.profile);
        this.del = findViewById(R.id.delete);
        this.report = findViewById(R.id.report_user);
        this.back = findViewById(R.id.backnav);
        emojiopen = findViewById(R.id.emojiopen);
        rootView=findViewById(R.id.layout_root);
        // The emoji popup is anchored to the root layout and types into myEditText; the emoji
        // button toggles it and the edit field's touch listener closes it.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(myEditText);
        // Loads the interstitial up front so onBackPressed has one ready to show when the user
        // leaves.
        MainApplication.loadInterstitial(this);
        try {
            TextView messagequot = findViewById(R.id.messagequot);
            messagequot.setText("Start chats with user and make friend and your soulmate");
        }catch (Exception e){
            e.printStackTrace();
        }
        emojiopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPopup.toggle();
            }
        });
        myEditText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a press that lands while the emoji popup is open is handled here: the popup
                // closes and the soft keyboard opens instead. Returning true consumes that press
                // so the EditText does not also act on it; every other touch returns false and
                // gets normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (emojiPopup.isShowing()) {
                        emojiPopup.dismiss();
                        myEditText.requestFocus();
                        myEditText.setFocusableInTouchMode(true);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(myEditText, InputMethodManager.SHOW_IMPLICIT);
                        return true;
                    }
                }
                return false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               onBackPressed();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing only empties the peer's message table; the table and the peer's "users"
                // row remain, unlike the report path, which removes both.
                new AlertDialog.Builder(DoMsgActivity.this,R.style.AlertDialog)
                        .setTitle("Delete Your Chat")
                        .setMessage("Do you Want to clear Chat with "+name+ " ?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // continue with delete
                                SQLiteOpenHelper helper = new MessageDbHelper(getApplicationContext());
                                SQLiteDatabase db = helper.getWritableDatabase();
                                // A null where clause deletes every row in the table.
                                db.delete(userTable(uuid), null, null);
                                db.close();
                                helper.close();
                                // Reloading after the delete gives an empty list, so refreshChat
                                // switches to the empty-state view.
                                refreshChat();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .show();

            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The builder is kept in reportDialog so that onDestroy knows a report dialog may
                // be showing and can dismiss the shared static dialog.
                reportDialog = new ReportUserDialog.Builder(DoMsgActivity.this);
                ReportUserDialog.Builder builder = reportDialog;
                builder.cancelable = true;
                builder.listener = new ReportListener() {
                    // i is the report code passed in by the issue-row listeners. getParams maps 4,
                    // 5 and 6 to labels, and any other value falls back to Chat_Inappropriate.
                    public void onReport(int i) {
                        final int reportType = i;
                        try {
                            // The endpoint is built from a value in the app's private preferences,
                            // with the key and default supplied by CipherClient. That value is run
                            // through StringCodec.decode and a CipherClient suffix is appended. If
                            // anything in this try block throws, the local deletion and finish
                            // below are skipped as well.
                            String apiurl = new String(StringCodec.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ru2());
                            // A POST form: Volley sends getParams below only in a POST or PUT
                            // body, and a JSON request would send its JSON body instead.
                            com.android.volley.toolbox.StringRequest postRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, apiurl,
                                    new Response.Listener() {
                                        // Only a successful response shows the toast; the error
                                        // listener below does nothing, so a failed report gives no
                                        // feedback.
                                        public void onResponse(Object response) {
                                            Toast.makeText(MainApplication.appContext, "User Reported & Deleted Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    }, new Response.ErrorListener() {
                                public void onErrorResponse(VolleyError volleyError) {
                                }
                            }) {
                                @Override
                                public Map<String, String> getParams() throws AuthFailureError {
                                    // The form carries two fields: the reported peer's uuid and a
                                    // type label chosen from reportType.
                                    Map<String, String> hashMap = new HashMap();
                                    hashMap.put("uuid", uuid);
                                    switch (reportType) {
                                        case 4:
                                            hashMap.put("type", "Chat_Inappropriate");
                                            break;
                                        case 5:
                                            hashMap.put("type", "Chat_Sexual_Content");
                                            break;
                                        case 6:
                                            hashMap.put("type", "Chat_HarrasNRepulsive");
                                            break;
                                        default:
                                            hashMap.put("type", "Chat_Inappropriate");
                                            break;

                                    }
                                    return hashMap;
                                }
                            };
                            // The request is only queued here. The local deletion and finish below
                            // run at once, without waiting for the server's reply.
                            AppUtils.getRequestQueue(DoMsgActivity.this).add(postRequest);
                            SQLiteOpenHelper helper = new MessageDbHelper(DoMsgActivity.this);
                            SQLiteDatabase db = helper.getWritableDatabase();
                            // Removes the peer from the "users" table, which holds one row per
                            // conversation keyed by fuuid.
                            db.delete("users", "fuuid = ?", new String[]{uuid});
                            db.close();
                            helper.close();
                            String table = userTable(uuid);
                            SQLiteOpenHelper tableHelper = new MessageDbHelper(DoMsgActivity.this);
                            SQLiteDatabase tableDb = tableHelper.getWritableDatabase();
                            // Drops the whole per-peer table rather than emptying it. The name
                            // comes quoted from userTable, so it stays a single identifier
                            // whatever characters the uuid holds.
                            tableDb.execSQL("DROP TABLE IF EXISTS " + table);
                            tableDb.close();
                            tableHelper.close();
                            // The activity closes right after the request is queued. The toast
                            // uses the application context so it can still appear once this
                            // activity is gone.
                            finish();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                ReportUserDialog.Builder shown = reportDialog;
                // The dialog is built here and stored in the static ReportUserDialog.dialog field,
                // which is where onDestroy looks for it.
                ReportUserDialog.dialog = new Dialog(shown.context);
                ReportUserDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ReportUserDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ReportUserDialog.dialog.setCancelable(shown.cancelable);
                ReportUserDialog.dialog.setContentView(R.layout.reportuserformsg);
                RelativeLayout issueOne = ReportUserDialog.dialog.findViewById(R.id.report_issue_0);
                RelativeLayout issueTwo = ReportUserDialog.dialog.findViewById(R.id.report_issue_1);
                RelativeLayout issueThree = ReportUserDialog.dialog.findViewById(R.id.report_issue_2);
                // The listener was assigned just above, so this check always passes here and all
                // three issue rows get their click handlers.
                if (shown.listener != null) {
                    issueOne.setOnClickListener(new ReportIssueOneListener(shown));
                    issueTwo.setOnClickListener(new ReportIssueTwoListener(shown));
                    issueThree.setOnClickListener(new ReportIssueThreeListener(shown));
                }
                ReportUserDialog.dialog.show();
                new ReportUserDialog(shown, null);
            }
        });

        int resource;
        // Only the exact text "1" (in any letter case) picks the male avatar, so a missing gender
        // shows the female one.
        if (!TextUtils.isEmpty(gndr) && gndr.equalsIgnoreCase("1")){
            resource=R.drawable.opponent_male_layerlist;
        }else {
            resource=R.drawable.opponent_female_layerlist;
        }

        unblock.setImageResource(resource);
        username.setText(name);
        sendtext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trimming makes a whitespace-only entry count as empty, and it is the trimmed
                // text that is stored and sent.
                String message = myEditText.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(DoMsgActivity.this, "Please enter message!", Toast.LENGTH_SHORT).show();
                } else if (!MainApplication.isTextAllowed(message)) {
                    Toast.makeText(DoMsgActivity.this, "This Message can't be sent, It Contains invalid text", Toast.LENGTH_SHORT).show();
                    myEditText.setText("");
                }  else if (!AppUtils.isOnline(DoMsgActivity.this)) {
                    return;
                }
                else if (ChatService_End.mqttClient != null && ChatService_End.mqttClient.isConnected()) {
                    String table = userTable(uuid);
                    SQLiteOpenHelper helper = new MessageDbHelper(DoMsgActivity.this);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    // The same millisecond timestamp goes into the message row and the "users"
                    // row, so the conversation preview and the message carry identical times.
                    String time = "" + System.currentTimeMillis();
                    ContentValues values = new ContentValues();
                    // Type "1" marks an outgoing message, which ChatAdapter draws on the sent
                    // side. isread is 1 because the user's own message never counts as unread.
                    values.put("type", "1");
                    values.put("message", message);
                    values.put("time", time);
                    values.put("isread", 1);
                    db.insert(table, null, values);
                    db.close();
                    helper.close();
                    SQLiteOpenHelper usersHelper = new MessageDbHelper(getApplicationContext());
                    SQLiteDatabase usersDb = usersHelper.getWritableDatabase();
                    ContentValues userValues = new ContentValues();
                    userValues.put("message", message);
                    userValues.put("time", time);
                    // Updates the peer's preview row; if no "users" row matches fuuid, nothing
                    // changes there.
                    usersDb.update("users", userValues, "fuuid = ?", new String[]{uuid});
                    usersDb.close();
                    usersHelper.close();
                    myEditText.setText("");
                    // The send happens after the local write, so the message appears locally even
                    // if publishMessage throws; that exception is only logged.
                    sendmessagetoserver(message);
                    refreshChat();
                } else {
                    Toast.makeText(DoMsgActivity.this, "You are not connected to our server. Try again.", Toast.LENGTH_SHORT).show();
                    try {
                        // Asks the chat session to restart its service. The message is not queued
                        // and the field is not cleared, so the user can tap send again once the
                        // connection is back.
                        ChatSession.instance.startChatService(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        chatRefreshReceiver = new ChatRefreshReceiver();
        // From API 33 on, the export flag overload is used; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps away from this receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(chatRefreshReceiver, new IntentFilter("CONNECTION_CHAT_REFRESH"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(chatRefreshReceiver, new IntentFilter("CONNECTION_CHAT_REFRESH"));
        this.refreshChat();

        // Opening the conversation counts as reading it, so every stored message for this peer is
        // marked read.
        markMessagesRead();
        if(!TextUtils.isEmpty(ctr)){
            // The loop does not stop at a match, so if two countries share a code, the last one
            // wins.
            for (app.resources.dimen.Country country : app.resources.dimen.Country.getCountries()) {
                if (ctr.equalsIgnoreCase(country.code)) {
                    prctr.setImageResource(country.flagResId);
                    tvctr.setText(country.name);
                }
            }
        }
    }
    /**
     * Reloads the full message list for uuid through ChatStore. The first call creates and
     * attaches the adapter, and later calls replace its list and notify it. If loading fails, the
     * method returns before the empty-state toggle, so the previous view state stays.
     */
    public void refreshChat() {
        List<ChatMessage> messages;
        try {
            ChatStore chatMessageStore = new ChatStore(this, this.uuid);
            messages = chatMessageStore.getMessages();
            if (this.adapter == null) {
                this.adapter = new ChatAdapter(this, messages);
                this.chatListview.setAdapter(this.adapter);
            } else {
                this.adapter.messages = messages;
                this.adapter.notifyDataSetChanged();
            }
            chatMessageStore.close();
            // Posting queues ScrollToBottom on the list's UI thread to run after the current call
            // returns, so it sees the updated adapter contents.
            this.chatListview.post(new ScrollToBottom(this));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // An empty conversation shows the placeholder scroll view and hides the list; any
            // messages reverse that.
            if (messages.size() == 0) {
                this.whenchatempty.setVisibility(View.VISIBLE);
                this.chatListview.setVisibility(View.GONE);
            } else {
                this.whenchatempty.setVisibility(View.GONE);
                this.chatListview.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Builds a double-quoted SQL identifier: "user" plus the id, with any embedded double quote
     * doubled. For example, id ab"c becomes "userab""c", and a null id becomes "usernull" through
     * string concatenation.
     */
    private static String userTable(String id) {
        return "\"" + ("user" + id).replace("\"", "\"\"") + "\"";
    }
    public void markMessagesRead() { //This method is used to mark messages read.
        // The where clause skips rows already marked "1", so repeat calls change nothing. Rows
        // whose isread is NULL are also untouched, because NULL != '1' is not true in SQL.
        String table = userTable(this.uuid);
        SQLiteOpenHelper helper = new MessageDbHelper(getApplicationContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isread", "1");
        db.update(table, values, "isread != ?", new String[]{"1"});
        db.close();
        helper.close();
    }
    /**
     * Adapter over the current message list. Item ids are just positions, and refreshChat replaces
     * the messages field directly before calling notifyDataSetChanged.
     */
    public class ChatAdapter extends BaseAdapter {
        public Context context;
        public List<ChatMessage> messages = new ArrayList();

        public ChatAdapter(Context context, List<ChatMessage> list) {
            this.context = context;
            this.messages = list;
        }

        public int getCount() {
            return this.messages.size();
        }

        public Object getItem(int i) {
            return this.messages.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("SetTextI18n")
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(this.context).inflate(R.layout.chat_view, null);
                viewHolder.sentLayout = view.findViewById(R.id.sentLayout);
                viewHolder.receivedLayout = view.findViewById(R.id.receivedLayout);
                viewHolder.sentMessage = view.findViewById(R.id.message_body);
                viewHolder.sentTime = view.findViewById(R.id.time1);
                viewHolder.receivedMessage = view.findViewById(R.id.message_their);
                viewHolder.receivedTime = view.findViewById(R.id.time2);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ChatMessage chatMessage = this.messages.get(i);
            // Each row holds both layouts and shows one of them. Type "1" (in any letter case) is
            // drawn as sent, and every other type is drawn as received.
            if (chatMessage.type.equalsIgnoreCase("1")) {
                viewHolder.sentLayout.setVisibility(View.VISIBLE);
                viewHolder.receivedLayout.setVisibility(View.GONE);
                viewHolder.sentMessage.setText(chatMessage.message);
                viewHolder.sentTime.setText(AppUtils.formatChatTime(chatMessage.time));
            } else {
                viewHolder.sentLayout.setVisibility(View.GONE);
                viewHolder.receivedLayout.setVisibility(View.VISIBLE);
                viewHolder.receivedMessage.setText(chatMessage.message);
                viewHolder.receivedTime.setText(AppUtils.formatChatTime(chatMessage.time));
            }
            return view;
        }
    }

    public class ViewHolder {
        public TextView receivedMessage;
        public TextView receivedTime;
        public LinearLayout receivedLayout;
        public TextView sentMessage;
        public TextView sentTime;
        public LinearLayout sentLayout;

        public ViewHolder() {
        }
    }
    /**
     * Listens for the app's chat refresh broadcast while this screen exists and redraws only when
     * the broadcast concerns the open peer.
     */
    public class ChatRefreshReceiver extends BroadcastReceiver {
        public ChatRefreshReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CONNECTION_CHAT_REFRESH")) {
                Bundle extras = intent.getExtras();
                // Broadcasts without a "uuid" extra, or for another peer, are ignored. A matching
                // one reloads the list and marks the new message read at once, since the
                // conversation is open.
                if (extras != null && extras.containsKey("uuid")) {
                    String string = extras.getString("uuid");
                    String string2 = extras.getString("ms");
                    if (string.equalsIgnoreCase(DoMsgActivity.this.uuid)) {
                        DoMsgActivity.this.refreshChat();
                        DoMsgActivity.this.markMessagesRead();
                    }
                }
            }
        }
    }
    /**
     * Builds the payload {"c":"ch","ms":text,"uuid":own id}, with the sender's own id taken from
     * ChatSession.uniqueId. The peer's uuid is passed separately as publishMessage's first
     * argument. Any failure is only logged, since the message is already stored locally.
     */
    private void sendmessagetoserver(String str) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("c", "ch");
            jsonObject.put("ms", str);
            jsonObject.put("uuid", ChatSession.uniqueId);
            ChatService_End.publishMessage(this.uuid, jsonObject.toString(), 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the report button is first tapped; onDestroy reads it to decide whether to
     * dismiss the static report dialog.
     */
    public ReportUserDialog.Builder reportDialog;
    public EmojiPopup emojiPopup;

    @Override
    public void onDestroy() {
        // Dismisses the report dialog, which lives in a static field, so it is not left showing
        // after the activity that owns it has been destroyed.
        if (this.reportDialog != null) {
            Dialog dialog = ReportUserDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
        // Pairs with the registration in onCreate; refresh broadcasts sent after this are not
        // delivered to this activity.
        unregisterReceiver(this.chatRefreshReceiver);
        // Clears the same shared pending callback and loading dialog that onPause clears, in case
        // destruction happens without a pause first.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving goes through the interstitial; the activity finishes only when the callback
        // fires, so finish depends on showInterstitial calling onComplete.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, DoMsgActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the IronSource SDK, as its lifecycle calls require; onPause
        // forwards the matching pause.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // Removes any pending delayed callback and closes the shared loading dialog, so neither
        // acts while this screen is in the background.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }
}
