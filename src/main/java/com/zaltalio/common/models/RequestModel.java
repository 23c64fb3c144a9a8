/*
 * Collects the parameters and files for one outgoing request. addParam puts key-value pairs into
 * an ArrayMap, where a repeated key overwrites the earlier value. addBody wraps each file in its
 * own one-entry map and appends it to a list, so the same name can appear more than once and
 * insertion order is kept.
 */
package com.zaltalio.common.models;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class RequestModel {

    public ArrayList<Map<String, File>> requestBodyFile;
    public Map<String, Object> requestParams;

    public RequestModel() {
        requestParams = new ArrayMap<>();
        requestBodyFile = new ArrayList<>();
    }

    public void addBody(String fileName, File file) {
        Map<String, File> fileParms = new ArrayMap<>();
        fileParms.put(fileName, file);
        requestBodyFile.add(fileParms);
    }

    public void addParam(String key, Object value) {
        requestParams.put(key, value);
    }

    public ArrayList<Map<String, File>> getBody() {
        return requestBodyFile;
    }

    public Map<String, Object> getRequestParams() {
        return requestParams;
    }
}
