package com.bt.calladvice.girlvcadvice.random.call.exitsplash;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.bt.calladvice.girlvcadvice.random.call.R;

/**
 * Exit screen that StartActivity opens on back: shows a thank-you note for a moment, then closes
 * the app's task.
 */
public class ThanksActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanks_activity);

        // The no-argument Handler posts to the thread it was made on, here the main thread, so the
        // close runs in 2000 ms (2 s).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishes this screen and every screen below it in the task with the same
                // affinity.
                finishAffinity();
            }
        }, 2000);
    }
}
