package com.belmeria.app;

import com.belmeria.app.model.http.UserRequest;
import com.belmeria.app.model.http.UserRequestSerializer;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The PATCH_USER body: only the fields a settings screen selects go to the server. */
public class SettingsRulesTest {

    private static String body(String[] selection) {
        UserRequest all = new UserRequest("e@x.org", "acc", "Real", "f", "2000-01-01", "QUJD", "newpass1", "oldpass1", 1, true);
        return new GsonBuilder().registerTypeAdapter(UserRequest.class, new UserRequestSerializer(selection)).create().toJson(all);
    }

    @Test
    public void onlySelectedFieldsAreSent() {
        assertEquals("{\"user\":{\"email\":\"e@x.org\",\"real_name\":\"Real\"}}", body(new String[]{"email", "real_name"}));
        assertEquals("{\"user\":{\"current_password\":\"oldpass1\",\"password\":\"newpass1\"}}", body(new String[]{"current_password", "password"}));
        // the privacy screen selects "private" for its is_private value
        assertEquals("{\"user\":{\"private\":true}}", body(new String[]{"private"}));
        assertEquals("{\"user\":{\"remove_image\":1}}", body(new String[]{"remove_image"}));
        assertEquals("{\"user\":{\"image\":{\"data\":\"QUJD\",\"extension\":\"jpg\"}}}", body(new String[]{"image"}));
    }
}
