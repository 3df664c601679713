package administrator.example.com.framing.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of an HttpRequest call, in the order they were added.
 */
public class Parameter {

    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Adds one field; a null value is sent as an empty string, anything else as its text.
     */
    public Parameter add(String key, Object value) {
        if (key != null) {
            values.put(key, value == null ? "" : String.valueOf(value));
        }
        return this;
    }

    /**
     * The fields as key and text value.
     */
    public Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
