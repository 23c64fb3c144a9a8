/*
 * Tests the NetworkAPIUtils helpers that turn a RequestModel's params and files into parts of an
 * OkHttp request. The cases are the bearer auth header, the query map, a path value, one JSON body
 * and multipart parts. text() reads any RequestBody back by writing it into an okio Buffer and
 * decoding it as UTF-8. Each test builds its own RequestModel, so no state is shared.
 */
package com.zaltalio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltalio.common.models.RequestModel;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;

/** How a RequestModel becomes the header, query, path and body of a REST call. */
public class NetworkAPIUtilsTest {

    private static String text(RequestBody body) throws Exception {
        // Writes the body into memory in full, which is fine for the small bodies these tests
        // build.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void authHeaderCarriesTheUsersToken_andIsLeftToTheInterceptorWithoutOne() {
        RequestModel request = new RequestModel();
        // The bearer token is taken from the "userid" param.
        request.addParam("userid", "eyJ.token");
        assertEquals("Bearer eyJ.token", NetworkAPIUtils.getAuthHeader(request));

        assertNull(NetworkAPIUtils.getAuthHeader(new RequestModel()));
        RequestModel empty = new RequestModel();
        empty.addParam("userid", "");
        // An empty token is treated like an absent one, and both give null.
        assertNull(NetworkAPIUtils.getAuthHeader(empty));
    }

    @Test
    public void queryMapAndPathKeepTheValues_nullValuesAreLeftOut() {
        RequestModel request = new RequestModel();
        request.addParam("course_id", 12);
        request.addParam("include_paid_lectures", true);
        request.addParam("username", null);

        Map<String, Object> query = NetworkAPIUtils.getQueryMap(request);
        // Values keep their types: assertEquals(12, ...) boxes 12 to Integer, so a value stored as
        // Long or "12" would not match.
        assertEquals(12, query.get("course_id"));
        assertEquals(true, query.get("include_paid_lectures"));
        assertFalse(query.containsKey("username"));

        // The path form is the value's text, and a key that was never added gives null.
        assertEquals("12", NetworkAPIUtils.getStringPath(request, "course_id"));
        assertNull(NetworkAPIUtils.getStringPath(request, "lesson_id"));
    }

    @Test
    public void jsonBodyIsOneObjectOfAllParams() throws Exception {
        RequestModel request = new RequestModel();
        request.addParam("userid", "u1");
        request.addParam("page", 2);
        request.addParam("is_queued_lesson", false);

        RequestBody body = NetworkAPIUtils.getJsonRequestBody(request);
        // String.valueOf turns a null content type into "null", so a missing type fails the
        // comparison instead of throwing.
        assertEquals("application/json; charset=utf-8", String.valueOf(body.contentType()));
        JSONObject json = new JSONObject(text(body));
        assertEquals("u1", json.getString("userid"));
        assertEquals(2, json.getInt("page"));
        assertFalse(json.getBoolean("is_queued_lesson"));
        // Exactly three keys, one per param, so nothing extra is added to the body.
        assertEquals(3, json.length());
    }

    @Test
    public void multipartSendsEachParamAsTextAndTheFileUnderItsKey() throws Exception {
        RequestModel request = new RequestModel();
        request.addParam("text", "What is 2+2?");
        request.addParam("is_queued_lesson", true);
        File image = File.createTempFile("doubt", ".png");
        image.deleteOnExit();
        try (FileWriter writer = new FileWriter(image)) {
            // The file holds the text "png", not real image data, and only its name and bytes are
            // checked.
            writer.write("png");
        }
        request.addBody("image", image);

        Map<String, RequestBody> parts = NetworkAPIUtils.getMultiPartRequestMap(request);
        assertEquals("What is 2+2?", text(parts.get("text")));
        // A Boolean param is sent as its text, "true".
        assertEquals("true", text(parts.get("is_queued_lesson")));

        // The one entry in getBody() is the file added under "image".
        MultipartBody.Part filePart = NetworkAPIUtils.getMultiPartBody(request.getBody().get(0));
        String disposition = filePart.headers().get("Content-Disposition");
        assertTrue(disposition, disposition.contains("name=\"image\""));
        assertTrue(disposition, disposition.contains("filename=\"" + image.getName() + "\""));
        assertEquals("image/png", String.valueOf(filePart.body().contentType()));
        assertEquals("png", text(filePart.body()));
    }
}
