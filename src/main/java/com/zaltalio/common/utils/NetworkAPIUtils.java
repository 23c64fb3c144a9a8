package com.zaltalio.common.utils;

import android.os.Build;

import com.zaltalio.common.models.RequestModel;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Turns a RequestModel into the pieces a Retrofit call takes: the Authorization header, the query
 * map, path values, a JSON body or multipart parts. Parameters whose value is null are left out.
 */
public class NetworkAPIUtils {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * "Bearer " and the request's userid (the stored token). Without one it is null, so Retrofit
     * sends no header of its own and ApiHeaderInterceptor's stored token applies.
     */
    public static String getAuthHeader(RequestModel request) {
        Object token = request.getRequestParams().get("userid");
        if (token == null || String.valueOf(token).isEmpty()) {
            return null;
        }
        return "Bearer " + token;
    }

    public static Map<String, Object> getQueryMap(RequestModel request) {
        Map<String, Object> queryMap = new HashMap<>();
        for (Map.Entry<String, Object> param : request.getRequestParams().entrySet()) {
            if (param.getValue() != null) {
                queryMap.put(param.getKey(), param.getValue());
            }
        }
        return queryMap;
    }

    /**
     * The value of key as text for a path segment; an int id such as course_id gives its digits.
     */
    public static String getStringPath(RequestModel request, String key) {
        Object value = request.getRequestParams().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static RequestBody getJsonRequestBody(RequestModel request) {
        return RequestBody.create(JSON, HLJsonUtils.convertPOJOToJSONString(request.getRequestParams()));
    }

    /**
     * Every parameter as a plain-text form part under its own name.
     */
    public static Map<String, RequestBody> getMultiPartRequestMap(RequestModel request) {
        Map<String, RequestBody> partMap = new HashMap<>();
        for (Map.Entry<String, Object> param : getQueryMap(request).entrySet()) {
            partMap.put(param.getKey(), RequestBody.create(TEXT, String.valueOf(param.getValue())));
        }
        return partMap;
    }

    /**
     * The first file of the map as a form-data part named by its key, e.g. "image", with the
     * file's name and a content type guessed from it.
     */
    public static MultipartBody.Part getMultiPartBody(Map<String, File> fileMap) {
        Map.Entry<String, File> entry = fileMap.entrySet().iterator().next();
        File file = entry.getValue();
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        return MultipartBody.Part.createFormData(entry.getKey(), file.getName(), body);
    }

    /**
     * Adds the device's model and maker, so the server can tell which device a user is on.
     */
    public static RequestModel getDeviceModelAndFamily(RequestModel request) {
        request.addParam("device_model", Build.MODEL);
        request.addParam("device_family", Build.MANUFACTURER);
        return request;
    }
}
