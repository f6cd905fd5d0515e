/*
 * Shows a terms screen with a bundled rules page in a WebView, two agreement checkboxes and a text
 * whose links all open RulesActivity. Submitting with both boxes checked saves an acceptance flag
 * in the app's private preferences, starts StartActivity from SplashActivity.currentActivity and
 * closes this screen. Otherwise a toast asks for both boxes. The IronSource SDK is paused and
 * resumed along with the activity.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.ironsource.mediationsdk.IronSource;

import androidx.appcompat.app.AppCompatActivity;

import net.idik.lib.cipher.so.CipherClient;

public class TermsandCondiActivity extends AppCompatActivity {

    public CheckBox agreeTermsCheckBox;
    public CheckBox agreePrivacyCheckBox;
    public Button submitButton;
    public WebView rulesWebView;
    public TextView linkTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity);


        rulesWebView = findViewById(R.id.webview);
        submitButton = findViewById(R.id.tnc_submit);
        agreeTermsCheckBox = findViewById(R.id.cb1);
        agreePrivacyCheckBox = findViewById(R.id.cb2);
        linkTextView = findViewById(R.id.linktext);

        // Loads the rules from the app's packaged assets rather than the network.
        rulesWebView.loadUrl("file:///android_asset/rules.html");

        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView linkTextView = this.linkTextView;
        // The cast needs the layout's text to carry markup, so that it comes back as styled text
        // with link spans.
        Spanned text = (Spanned) linkTextView.getText();
        VideoCallUserSearchActivity.CallbackLinkSpan.LinkClickListener linkClickListener = new VideoCallUserSearchActivity.CallbackLinkSpan.LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                TermsandCondiActivity.this.startActivity(new Intent(TermsandCondiActivity.this, RulesActivity.class));

            }
        };
        VideoCallUserSearchActivity.CallbackLinkSpan.LinkClickListener listener = linkClickListener;
        // replace the text's URL spans so that link clicks open RulesActivity
        SpannableString spannable = new SpannableString(text);
        Object[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        int spansLength = spans.length;
        for (int i = 0; i < spansLength; i++) {
            Object span = spans[i];
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // Each link keeps its start, end and flags, and only its click handling changes. The
            // listener ignores the URL it is given, so every link opens RulesActivity.
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new VideoCallUserSearchActivity.CallbackLinkSpan(((URLSpan) span).getURL(), listener), start, end, flags);
        }
        linkTextView.setText(spannable);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both boxes must be checked; if either is unchecked, only the toast is shown and
                // nothing is saved.
                if (agreeTermsCheckBox.isChecked() && agreePrivacyCheckBox.isChecked()) {
                    Context applicationContext = TermsandCondiActivity.this.getApplicationContext();
                    // Stores true in preferences named after the package, under the key returned
                    // by CipherClient.tcondpar(). apply writes it in the background.
                    applicationContext.getSharedPreferences(applicationContext.getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.tcondpar(), true).apply();
                    // StartActivity is launched from SplashActivity's static currentActivity,
                    // which must already be set. This screen then finishes, so back does not
                    // return to it.
                    SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, StartActivity.class));
                    finish();
                    return;
                }
                Toast.makeText(TermsandCondiActivity.this, "Select Above Both Options to Continue", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);

    }

}
