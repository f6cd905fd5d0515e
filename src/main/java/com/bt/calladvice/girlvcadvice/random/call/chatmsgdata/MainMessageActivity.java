package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.ads.common.shared.main.ActionCallback;
import chat.data.ChatSession;
import chat.data.ChatUser;
import chat.data.MessageDbHelper;
import app.resources.dimen.Country;
import app.ui.callbacks.GridCallback;
import app.ui.callbacks.MessageDialog;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.ironsource.mediationsdk.IronSource;

import androidx.appcompat.app.AppCompatActivity;
import support.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;

public class MainMessageActivity extends AppCompatActivity {
    public ListView chatListView;
    public ImageView profileButton;
    public ImageView newChatButton;
    public MessageAdapter adapter;
    public LinearLayout emptyLayout;
    public ImageView startChatButton;
    public ChatRefreshReceiver chatRefreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmsg_activity);

        chatListView = findViewById(R.id.chatListview);
        startChatButton = findViewById(R.id.snc);
        newChatButton = findViewById(R.id.newChat);
        profileButton = findViewById(R.id.profile);
        emptyLayout = findViewById(R.id.linearlayout);

        MainApplication.loadInterstitial(this);

        newChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = AppUtils.getPreference(MainMessageActivity.this, "nm", null);
                String genderStr = AppUtils.getPreference(MainMessageActivity.this, "gndr", null);
                String countryStr = AppUtils.getPreference(MainMessageActivity.this, "ctr", null);
                if(TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(genderStr) || TextUtils.isEmpty(countryStr)) {
                    new MessageDialog(MainMessageActivity.this, 2, "Create Your Profile", "First create your profile", "Ok",
                            null, null, new GridCallback() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(MainMessageActivity.this, ProfileActivity.class));
                        }
                    }, null, null, R.color.colorAccent, -1, null, null, null, null, null).show();
                    return;
                }
                Intent searchAct = new Intent(MainMessageActivity.this, MsgSearchActivity.class);
                startActivity(searchAct);
            }
        });

        startChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        newChatButton.performClick();
                    }
                }, MainMessageActivity.this);
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(MainMessageActivity.this, ProfileActivity.class));
                    }
                }, MainMessageActivity.this);
            }
        });

        chatRefreshReceiver = new ChatRefreshReceiver();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(chatRefreshReceiver, new IntentFilter("CONNECTION_CHAT_REFRESH"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(chatRefreshReceiver, new IntentFilter("CONNECTION_CHAT_REFRESH"));
    }

    @Override
    public void onStart() {
        super.onStart();
        loadChats();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(chatRefreshReceiver);
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if(MainApplication.loadingDialog != null) MainApplication.loadingDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(MainMessageActivity.this);
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if(MainApplication.loadingDialog != null) MainApplication.loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(MainMessageActivity.this);
        if(AppUtils.isOnline(this)) {
            MqttAndroidClient client = ChatService_End.mqttClient;
            if(client == null || !client.isConnected()) {
                try {
                    ChatSession.instance.startChatService(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, MainMessageActivity.this);
    }

    public void loadChats() {
        List<ChatUser> dbRows = new ArrayList<>();
        MessageDbHelper helper = new MessageDbHelper(this);
        SQLiteDatabase readablDb = helper.getWritableDatabase();
        Cursor c ;
        c = readablDb.rawQuery("Select * from users ORDER BY time DESC", new String[0]);
        List<ChatUser> chats = new ArrayList<>();
        if (c.moveToFirst())
        {
            int fuuidIndex = c.getColumnIndex("fuuid");
            int fNameIndex = c.getColumnIndex("fname");
            int fGenderIndex = c.getColumnIndex("fgender");
            int fCountryIndex = c.getColumnIndex("fcountry");
            int timeIndex = c.getColumnIndex("time");
            int messageIndex = c.getColumnIndex("message");
            do
            {
                String fuuid = c.getString(fuuidIndex);
                String fName = c.getString(fNameIndex);
                String fGender = c.getString(fGenderIndex);
                String fCountry = c.getString(fCountryIndex);
                String time = c.getString(timeIndex);
                String message = c.getString(messageIndex);
                ChatUser chatUser = new ChatUser(fuuid, fName,fGender, fCountry, time, message);
                chats.add(chatUser);
            }
            while (c.moveToNext());
        }
        c.close();
        readablDb.close();
        helper.close();

        // Each conversation keeps its messages in its own "user<uuid>" table
        helper = new MessageDbHelper(this);
        readablDb = helper.getWritableDatabase();
        for (ChatUser r: chats) {
            long count;
            try {
                count = DatabaseUtils.queryNumEntries(readablDb, "user" + r.uuid, "isread = ?", new String[] {"0"});
            }catch (Exception e){
                e.printStackTrace();
                count = 0;
            }
            r.unreadCount = (int)count;
        }
        readablDb.close();
        helper.close();

        if(adapter == null)
        {
            adapter = new MessageAdapter(this, chats);
            chatListView.setAdapter(adapter);
        }
        else
        {
            adapter.messages = chats;
            adapter.notifyDataSetChanged();
        }
        try
        {
            if (chats.size() > 0 )
            {
                chatListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            else
            {
                chatListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public class ViewHolder {
        public ImageView avatarView;
        public TextView titleView;
        public TextView descriptionView;
        public TextView timeView;
        public TextView unreadView;
        public ImageView countryFlagView;
    }

    public class MessageAdapter extends BaseAdapter {
        public List<ChatUser> messages = new ArrayList<ChatUser>();
        public Context context;
        // Activity that owns this adapter; its list is reloaded after a chat is deleted
        final MainMessageActivity activity = MainMessageActivity.this;

        public MessageAdapter(Context context, List<ChatUser> messages) {
            this.context = context;
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                vi = LayoutInflater.from(context).inflate(R.layout.chatlist_view, null);
                holder.titleView = vi.findViewById(R.id.title);
                holder.descriptionView = vi.findViewById(R.id.description);
                holder.timeView = vi.findViewById(R.id.time);
                holder.unreadView = vi.findViewById(R.id.unread);
                holder.avatarView = vi.findViewById(R.id.dp);
                holder.countryFlagView = vi.findViewById(R.id.countryIMG);
                vi.setTag(holder);
            }
            else {
                holder = (ViewHolder) vi.getTag();
            }
            final ChatUser chat = messages.get(position);
            holder.titleView.setText(chat.name);
            holder.descriptionView.setText(chat.message);
            String timeText;
            try {
                long diff = System.currentTimeMillis() - Long.parseLong(chat.time);
                if (diff < 0L || diff < 86400000L) {
                    timeText = "Today";
                } else if (diff < 172800000L) {
                    timeText = "Yesterday";
                } else {
                    long days = diff / 86400000L;
                    if (days < 30L) {
                        timeText = days + " days ago";
                    } else if (days < 365L) {
                        timeText = days / 30L == 1L ? days / 30L + " month ago" : days / 30L + " months ago";
                    } else {
                        timeText = days / 365L == 1L ? days / 365L + " year ago" : days / 365L + " years ago";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                timeText = "";
            }
            holder.timeView.setText(timeText);
            int genderImg = R.drawable.opponent_female_layerlist;
            if(!TextUtils.isEmpty(chat.gender)) {
                genderImg = chat.gender.equalsIgnoreCase("1") ? R.drawable.opponent_male_layerlist : R.drawable.opponent_female_layerlist;
            }
            holder.avatarView.setImageResource(genderImg);
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent doMsgChat = new Intent(context, DoMsgActivity.class);
                    doMsgChat.putExtra("uuid", chat.uuid);
                    doMsgChat.putExtra("nm", chat.name);
                    doMsgChat.putExtra("ctr", chat.country);
                    doMsgChat.putExtra("gndr", chat.gender);
                    context.startActivity(doMsgChat);
                }
            });
            vi.setOnLongClickListener(new ChatLongClickListener(MessageAdapter.this, chat));
            try {
                if (chat.unreadCount > 0) {
                    holder.unreadView.setVisibility(View.VISIBLE);
                    holder.unreadView.setText("" + chat.unreadCount);
                } else {
                    holder.unreadView.setVisibility(View.INVISIBLE);
                }
                // A recycled row keeps the last chat's flag unless it is cleared first.
                holder.countryFlagView.setImageDrawable(null);
                if (!TextUtils.isEmpty(chat.country)) {
                    for (Country country : Country.getCountries()) {
                        if (chat.country.equalsIgnoreCase(country.code)) {
                            holder.countryFlagView.setImageResource(country.flagResId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return vi;
        }
    }

    public class ChatRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("CONNECTION_CHAT_REFRESH"))
            {
                loadChats();
            }
        }
    }
}
