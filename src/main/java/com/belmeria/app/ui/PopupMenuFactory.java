package com.belmeria.app.ui;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.belmeria.app.R;

/**
 * Builds the app's popup menus anchored at a view. Callers set the listener and show them.
 */
public class PopupMenuFactory {

    /** Report and share a photo of someone else. */
    public static PopupMenu newPhotoMenu(Context context, View anchor) {
        return create(context, anchor, R.menu.popup_photo);
    }

    /** Share, make public, make private and delete an own photo; callers remove one privacy item. */
    public static PopupMenu newOwnPhotoMenu(Context context, View anchor) {
        return create(context, anchor, R.menu.popup_own_photo);
    }

    /** Report and delete a comment. */
    public static PopupMenu newCommentMenu(Context context, View anchor) {
        return create(context, anchor, R.menu.popup_comment);
    }

    /** Mark a notification read and delete it. */
    public static PopupMenu newNotificationMenu(Context context, View anchor) {
        return create(context, anchor, R.menu.popup_notification);
    }

    /** Pick the user photo from the gallery or remove it. */
    public static PopupMenu newUserPhotoMenu(Context context, View anchor) {
        return create(context, anchor, R.menu.popup_user_photo);
    }

    private static PopupMenu create(Context context, View anchor, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(menuRes);
        return popupMenu;
    }
}
