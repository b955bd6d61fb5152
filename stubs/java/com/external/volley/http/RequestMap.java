package com.external.volley.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for com.external.volley.http.RequestMap (from an outside library no registry serves): the text
 * fields and the files of one multipart/form-data post made by RequestManager.
 */
public class RequestMap {
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void put(String key, File file) {
        files.put(key, file);
    }
}
