/*
 * Keeps the login form's username and password in observable fields, both starting as empty
 * strings, inside a fragment that survives configuration changes.
 */
package com.belmeria.app.ui.login;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Retained headless fragment holding the login form's values.
 */
public class LoginModel extends Fragment {

    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation.
        setRetainInstance(true);
    }
}
