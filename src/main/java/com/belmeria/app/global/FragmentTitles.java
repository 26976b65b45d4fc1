/*
 * Maps each screen or dialog to a fragment tag, a toolbar title and a view-model key. Every tag
 * equals its constant's name.
 */
package com.belmeria.app.global;

public enum FragmentTitles {
    LOGIN("LOGIN", "Login", "LOGIN_VIEW_MODEL"),
    REGISTER("REGISTER", "Register", "REGISTER_VIEW_MODEL"),
    HOME("HOME", "", "HOME_VIEW_MODEL"),
    ADD_BUNDLES("ADD_BUNDLES", "Add Bundle", "ADD_BUNDLES_VIEW_MODEL"),
    MY_BUNDLES("MY_BUNDLES", "My Bundles", "MY_BUNDLES_VIEW_MODEL"),
    FRIENDS("FRIENDS", "Friends", "FRIENDS_VIEW_MODEL"),
    USER_ACCOUNT("USER_ACCOUNT", "My account", "USER_ACCOUNT_VIEW_MODEL"),
    NOTIFICATIONS("NOTIFICATIONS", "Notifications", "NOTIFICATIONS_VIEW_MODEL"),
    BUNDLE_DETAILS("BUNDLE_DETAILS", "", "BUNDLE_DETAILS_VIEW_MODEL"),
    STREAM_DETAILS("STREAM_DETAILS", "", "STREAM_DETAILS_VIEW_MODEL"),
    /**
     * One-argument entries get empty strings, not null, for title and viewmodel.
     */
    FORGOT_PASSWORD_DIALOG("FORGOT_PASSWORD_DIALOG"),
    DELETE_PHOTO_DIALOG("DELETE_PHOTO_DIALOG"),
    REPORT_PHOTO_DIALOG("REPORT_PHOTO_DIALOG"),
    ADD_BUNDLES_LATEST("ADD_BUNDLES_LATEST", "", "ADD_BUNDLES_LATEST_VIEW_MODEL"),
    ADD_BUNDLES_POPULAR("ADD_BUNDLES_POPULAR", "", "ADD_BUNDLES_POPULAR_VIEW_MODEL"),
    ADD_BUNDLES_CATEGORIES("ADD_BUNDLES_CATEGORIES", "", "ADD_BUNDLES_CATEGORIES_VIEW_MODEL"),
    SELECTION_BUNDLE("SELECTION_BUNDLE"),
    HEADLESS_LOGIN("HEADLESS_LOGIN"),
    HEADLESS_REGISTER("HEADLESS_REGISTER");

    /**
     * All three fields are final and never null, since every constant passes string literals.
     */
    public final String tag;
    public final String title;
    public final String viewmodel;

    FragmentTitles(String tag) {
        this.tag = tag;
        this.title = "";
        this.viewmodel = "";
    }

    FragmentTitles(String tag, String title) {
        this.tag = tag;
        this.title = "";
        this.viewmodel = "";
    }

    /**
     * Stores all three values as given; HOME and the detail and add-bundle sub-screens pass an
     * empty title.
     */
    FragmentTitles(String tag, String title, String viewModel) {
        this.tag = tag;
        this.title = title;
        this.viewmodel = viewModel;
    }
}
