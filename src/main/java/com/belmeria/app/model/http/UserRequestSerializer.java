/*
 * Builds the JSON body for a user update from a UserRequest and a list of field names chosen when
 * the serializer is created.
 */
package com.belmeria.app.model.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes {"user": {...}} with only the fields named in the selection. "private" selects
 * is_private; "image" is sent as {"data": ..., "extension": "jpg"}.
 */
public class UserRequestSerializer implements JsonSerializer<UserRequest> {

    private final String[] fields;

    public UserRequestSerializer(String[] fields) {
        this.fields = fields;
    }

    @Override
    public JsonElement serialize(UserRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject user = new JsonObject();
        // Keys appear in the order of the list; names with no matching case are skipped, and a
        // name listed twice just sets its key again.
        for (String field : fields) {
            switch (field) {
                case "email": user.addProperty(field, src.email); break;
                case "account_name": user.addProperty(field, src.account_name); break;
                case "real_name": user.addProperty(field, src.real_name); break;
                case "gender": user.addProperty(field, src.gender); break;
                case "birth_date": user.addProperty(field, src.birth_date); break;
                // The image goes through context, so EpicsImageData is written by Gson's normal
                // rules as a nested object.
                case "image": user.add(field, context.serialize(new EpicsImageData(src.image, "jpg"))); break;
                case "password": user.addProperty(field, src.password); break;
                case "current_password": user.addProperty(field, src.current_password); break;
                case "remove_image": user.addProperty(field, src.remove_image); break;
                case "private": user.addProperty(field, src.is_private); break;
            }
        }
        // Example: fields real_name and private give {"user": {"real_name": ..., "private": true}}
        // when is_private is true.
        JsonObject root = new JsonObject();
        root.add("user", user);
        return root;
    }
}
