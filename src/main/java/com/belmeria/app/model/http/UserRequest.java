/*
 * Holds every editable user field at once; which of them reach the server is decided only by the
 * field list given to UserRequestSerializer.
 */
package com.belmeria.app.model.http;

/**
 * User fields for a PATCH of the user. UserRequestSerializer writes only the selected ones.
 * image is base64 data or null.
 */
public class UserRequest {
    public final String email;
    public final String account_name;
    public final String real_name;
    public final String gender;
    public final String birth_date;
    /**
     * Wrapped with the extension jpg when serialized.
     */
    public final String image;
    public final String password;
    public final String current_password;
    /**
     * remove_image is an int, written as a JSON number; is_private goes out under the key private.
     */
    public final int remove_image;
    public final boolean is_private;

    public UserRequest(String email, String account_name, String real_name, String gender, String birth_date,
                       String image, String password, String current_password, int remove_image, boolean is_private) {
        this.email = email;
        this.account_name = account_name;
        this.real_name = real_name;
        this.gender = gender;
        this.birth_date = birth_date;
        this.image = image;
        this.password = password;
        this.current_password = current_password;
        this.remove_image = remove_image;
        this.is_private = is_private;
    }
}
