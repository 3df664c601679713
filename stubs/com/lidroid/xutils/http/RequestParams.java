/*
 * Stand-in for xUtils' RequestParams (com.lidroid.xutils.http): the text and file body parts of one
 * form request, kept in the order they were added, for the app's own ApiTool2 to send. Adding a part
 * under a name already used replaces that part's value (and keeps its place). Only the members the
 * app calls, plus the two getters ApiTool2 reads.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> textParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        textParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** The text parts, name to value, in the order added (read-only view). */
    public Map<String, String> getTextParams() {
        return Collections.unmodifiableMap(textParams);
    }

    /** The file parts, name to file, in the order added (read-only view). */
    public Map<String, File> getFileParams() {
        return Collections.unmodifiableMap(fileParams);
    }
}
