/*
 * Handles the result of an MQTT connect attempt for ChatService_End. On success it stops the retry
 * alarm, clears the shared attempt counter and subscribes the shared client to the topic named by
 * the device's id. On failure it disconnects. If the device still has a network, it schedules the
 * service to be started again every 35 seconds; with no network it cancels that schedule.
 */
package chat.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.ChatService_End;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ChatReconnectListener implements IMqttActionListener {
    public final ChatService_End service;

    public ChatReconnectListener(ChatService_End service) {
        this.service = service;
    }

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // The steps run in order, so if subscribe throws, the alarm is already cancelled and the
        // counter already reset; the exception is only printed.
        try {
            service.cancelRetryAlarm();
            ChatService_End.connectAttempts = 0;
            new MqttMessage().setQos(1);
            ChatService_End.mqttClient.subscribe(ChatService_End.uniqueId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        throwable.printStackTrace();

        service.disconnect();
        ChatService_End service = this.service;

        try {
            ConnectivityManager cm = (ConnectivityManager)service.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();

            if(isConnected){
                // Retry the connection through the service every 35 seconds
                AlarmManager alarmManager =
                        (AlarmManager)service.getSystemService(Context.ALARM_SERVICE);

                Intent intent =
                        new Intent(service, ChatService_End.class);

                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else    {
                    pendingIntent = PendingIntent.getService(service, 0, intent, 0);
                }

                // The same service intent and request code 0 give a matching PendingIntent, so
                // each failure replaces the earlier alarm rather than adding another. The first
                // start comes 35000 ms from now and then every 35000 ms, waking the device.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        (System.currentTimeMillis() + 35000L),
                        35000L, pendingIntent);
            } else {
                service.cancelRetryAlarm();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
