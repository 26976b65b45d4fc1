/*
 * Shows a web page in a WebView. An ACTION_VIEW intent with host "showURL" supplies the address in
 * its "url" query parameter. Any other intent supplies it, along with a title, in the "URL" and
 * "TITLE" extras.
 */
package com.belmeria.app.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebViewClient;

import com.belmeria.app.R;
import com.belmeria.app.databinding.ActivityWebViewBinding;

public class WebViewActivity extends AppCompatActivity {

    private String mUrl, mTitle;

    private ActivityWebViewBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        mUrl = getIntent().getStringExtra("URL");
        mTitle = getIntent().getStringExtra("TITLE");

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mBinding.webView.setWebViewClient(new WebViewClient());

        if (getIntent().getAction() != null && getIntent().getAction()
                .equals(Intent.ACTION_VIEW)) {
            Uri data = getIntent().getData();
            // Only the "showURL" host is handled; any other host leaves the WebView empty.
            switch (data.getHost()) {
                case "showURL":
                    String urlString = data.getQueryParameter("url");
                    String scheme = urlString != null ? Uri.parse(urlString).getScheme() : null;
                    if ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) {
                        mBinding.webView.loadUrl(urlString);
                    }
                    break;
            }
        } else {
            // The title is set only in the extras path; deep links keep the default title.
            setTitle(mTitle);
            mBinding.webView.loadUrl(mUrl);
        }
    }
}
