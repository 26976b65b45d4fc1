/*
 * Declares a nested callback that sets up a Toolbar with a title string.
 */
package com.belmeria.app.fragment;

import android.support.v7.widget.Toolbar;

public interface FragmentInteractions {
    interface ToolbarListener {
        void setupToolbar(Toolbar toolbar, String title);
    }
}
