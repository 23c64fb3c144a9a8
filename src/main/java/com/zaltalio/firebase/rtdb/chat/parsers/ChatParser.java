/*
 * Builds a ChatMessageNotifModel from a notification JSON object, copying each top-level key only
 * when it is present and turning the nested "data" object into a ChatMessageNotifPayloadModel.
 * Parsing stops at the first JSONException: fields set before it are kept, and the error is
 * printed rather than thrown. The returned model always has a non-null data object.
 */
package com.zaltalio.firebase.rtdb.chat.parsers;

import com.zaltalio.firebase.rtdb.chat.models.ChatMessageNotifModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageNotifPayloadModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatParser {

    /**
     * Parses the payload of a chat message notification
     * @param payload The payload
     * @return The parsed payload (ChatMessageNotifModel)
     */
   public static ChatMessageNotifModel parseChatMessageNotif(JSONObject payload) {
        // The payload must not be null, because a null payload throws NullPointerException at the
        // first has call and that exception is not caught below.
        ChatMessageNotifModel model = new ChatMessageNotifModel();
        try {
            if (payload.has("logo_url")) model.setLogo_url(payload.getString("logo_url"));
            if (payload.has("image_url")) model.setImage_url(payload.getString("image_url"));
            if (payload.has("created_at")) model.setCreated_at(payload.getLong("created_at"));
            if (payload.has("id")) model.setId(payload.getString("id"));
            if (payload.has("title")) model.setTitle(payload.getString("title"));
            if (payload.has("body")) model.setBody(payload.getString("body"));
            if (payload.has("type")) model.setType(payload.getString("type"));
            if (payload.has("username")) model.setUsername(payload.getString("username"));
            if (payload.has("user_db_id")) model.setUser_db_id(payload.getInt("user_db_id"));
            if (payload.has("data")) {
                JSONObject data = payload.getJSONObject("data");
                ChatMessageNotifPayloadModel payloadModel = new ChatMessageNotifPayloadModel();
                // Inside "data", lesson_id and lesson_id_token are read without has checks. If
                // either is missing, getString throws, setData is skipped, and read_at is not
                // parsed.
                payloadModel.setLesson_id(data.getString("lesson_id"));
                payloadModel.setLesson_id_token(data.getString("lesson_id_token"));
                model.setData(payloadModel);
            }
            if (payload.has("read_at")) model.setRead_at(payload.getLong("read_at"));
        }
        catch(JSONException ex) {
            ex.printStackTrace();
        }
        // This gives callers a non-null data object even when "data" was absent or failed to
        // parse.
        if (model.getData() == null) {
            model.setData(new ChatMessageNotifPayloadModel());
        }
        return model;
    }
}
