/*
 * Builds JSON chat-message push payloads and checks what ChatParser.parseChatMessageNotif copies
 * into ChatMessageNotifModel, including the nested data object with the lesson id and its token. A
 * full payload must fill every property, while a partial one leaves defaults.
 */
package com.zaltalio.firebase.rtdb.chat.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zaltalio.firebase.rtdb.chat.models.ChatMessageNotifModel;

import org.json.JSONObject;
import org.junit.Test;

/** A chat-message push payload turned into the notification model the app shows. */
public class ChatParserTest {

    @Test
    public void everyFieldLandsInItsOwnProperty() throws Exception {
        // Every top-level key and both nested data keys are set, so each getter below has a value
        // to compare against.
        JSONObject payload = new JSONObject()
                .put("id", "m9").put("title", "New message").put("body", "See the image")
                .put("type", "new_chat_message").put("username", "tutor_ravi").put("user_db_id", 31)
                .put("logo_url", "l.png").put("image_url", "i.png")
                .put("created_at", 1700000000L).put("read_at", 1700000100L)
                .put("data", new JSONObject().put("lesson_id", "77").put("lesson_id_token", "tok77"));

        ChatMessageNotifModel model = ChatParser.parseChatMessageNotif(payload);

        assertEquals("m9", model.getId());
        assertEquals("New message", model.getTitle());
        assertEquals("See the image", model.getBody());
        assertEquals("new_chat_message", model.getType());
        assertEquals("tutor_ravi", model.getUsername());
        // user_db_id comes back as an int, and created_at and read_at as longs.
        assertEquals(31, model.getUser_db_id());
        assertEquals("l.png", model.getLogo_url());
        assertEquals("i.png", model.getImage_url());
        assertEquals(1700000000L, model.getCreated_at());
        assertEquals(1700000100L, model.getRead_at());
        assertEquals("77", model.getData().getLesson_id());
        assertEquals("tok77", model.getData().getLesson_id_token());
    }

    @Test
    public void incompleteDataStopsParsingThere_andDataIsNeverNull() throws Exception {
        // This payload has no id or the other fields before data, and its data holds lesson_id but
        // no lesson_id_token.
        JSONObject payload = new JSONObject()
                .put("title", "Hi").put("read_at", 5L)
                .put("data", new JSONObject().put("lesson_id", "77"));

        ChatMessageNotifModel model = ChatParser.parseChatMessageNotif(payload);

        assertEquals("Hi", model.getTitle());
        // read_at comes after data, so it is not read
        assertEquals(0L, model.getRead_at());
        assertNotNull(model.getData());
        // Although the payload's data carries lesson_id, the model's stays null.
        assertNull(model.getData().getLesson_id());
    }
}
