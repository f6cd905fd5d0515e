/*
 * Shows the bundled rules.html asset in a WebView, with an action-bar up arrow that closes the
 * screen. TermsWebViewClient keeps every followed link inside the same WebView, and IronSource is
 * told of each pause and resume.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.ironsource.mediationsdk.IronSource;

import androidx.appcompat.app.AppCompatActivity;

public class RulesActivity extends AppCompatActivity {



    public WebView termsWebView;
    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.rules_activity);
        // The support action bar can be absent depending on the theme, so the up arrow and the
        // "Terms" title are set only when it exists.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setTitle("Terms");
        }
        termsWebView=findViewById(R.id.termsweb);
        termsWebView.loadUrl("file:///android_asset/rules.html");
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.getSettings().setSaveFormData(true);
        termsWebView.getSettings().setBuiltInZoomControls(false);
        termsWebView.setWebViewClient(new TermsWebViewClient());

    }

    /**
     * The up arrow reports android.R.id.home; the activity finishes and the item is still passed
     * on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if(item.getItemId()== android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public class TermsWebViewClient extends WebViewClient {
        public TermsWebViewClient() {

        }

        /**
         * Loading the URL into the same view and returning true keeps navigation inside this
         * WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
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
