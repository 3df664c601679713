// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of the store (a member, an advert, an order...): field name to value. Values are
 * Strings (the app reads numbers as strings: ids "3", codes "1"), or nested Lists / Rows where a
 * reply carries an array or an object. Gson writes a Row as a JSON object.
 */
public class Row extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public Row() {
    }

    public Row(Map<String, ?> fields) {
        super(fields);
    }

    /** Row.of("id", "1", "name", "x"). */
    public static Row of(Object... keysAndValues) {
        Row r = new Row();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            r.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return r;
    }

    /** The field as a String, "" when absent or null. */
    public String str(String key) {
        Object v = get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** The field as an int, def when absent or not a number. */
    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Sets a field and returns this row, for chaining. */
    public Row with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** A new row with only these fields, in this order; an absent field is "". */
    public Row pick(String... keys) {
        Row r = new Row();
        for (String k : keys) {
            Object v = get(k);
            r.put(k, v == null ? "" : v);
        }
        return r;
    }

    /** True when the field's string value equals value. */
    public boolean is(String key, String value) {
        return str(key).equals(value);
    }
}
