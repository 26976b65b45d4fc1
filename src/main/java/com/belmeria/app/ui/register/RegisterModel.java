/*
 * Keeps what both registration steps type, including the repeated password and the chosen photo's
 * file name, in observable fields starting empty. The fragment is retained across configuration
 * changes, so one instance serves both steps.
 */
package com.belmeria.app.ui.register;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Retained headless fragment holding the values of both registration steps.
 */
public class RegisterModel extends Fragment {

    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> passwordAgain = new ObservableField<>("");
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> photoFilename = new ObservableField<>("");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fields would reset when the activity is recreated between steps.
        setRetainInstance(true);
    }
}
