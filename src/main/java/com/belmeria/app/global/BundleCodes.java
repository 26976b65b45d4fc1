/*
 * Names the keys of a response Bundle and shows their contents as toasts. showErrorsAndFailures
 * checks ERROR first, then a session-expired FAILURE that also logs out, then any other FAILURE.
 * It returns false only when neither key holds a value.
 */
package com.belmeria.app.global;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.belmeria.app.activity.ActivitySwitcher;

public enum BundleCodes {
    SUCCESS, FAILURE, ERROR;

    public static boolean showErrorsAndFailures(Bundle response) {

        Context context = epicsApplication.getInstance().getApplicationContext();

        // Keys are the enum names, so producers must store values under "ERROR" and "FAILURE".
        if (response.getString(ERROR.name()) != null) {
            Toast.makeText(context, response.getString(ERROR.name()), Toast.LENGTH_LONG).show();
            return true;
        } else if (response.getString(FAILURE.name()) != null && response.getString(FAILURE.name()).equals(ErrorCodes.SESSION_EXPIRED)) {
            Toast.makeText(context, response.getString(FAILURE.name()), Toast.LENGTH_LONG).show();
            ActivitySwitcher.logout(context);
            return true;
        } else if (response.get(FAILURE.name()) != null) {
            if (response.get(FAILURE.name()) instanceof String) {
                Toast.makeText(context, response.getString(FAILURE.name()), Toast.LENGTH_LONG).show();
            }

            if (response.get(FAILURE.name()) instanceof String[]) {
                String[] failureStrings = response.getStringArray(FAILURE.name());
                if (failureStrings != null) {
                    for (String failure : failureStrings) {

                        Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Returns true for any non-null FAILURE value, even one of another type that showed no
            // toast.
            return true;
        } else {
            return false;
        }
    }
}
