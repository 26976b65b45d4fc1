package com.belmeria.app.global;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * The Picasso instance of the binding adapters: loads image URLs over OkHttp, without auth header.
 */
public class PicassoSingleton {

    private static Picasso instance;

    public static synchronized Picasso getSharedInstance(Context context) {
        if (instance == null) {
            instance = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new OkHttp3Downloader(new OkHttpClient()))
                    .build();
        }
        return instance;
    }
}
