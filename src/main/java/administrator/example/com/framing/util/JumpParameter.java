package administrator.example.com.framing.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Values handed to the next screen (or back to the caller). The values are kept in memory as the
 * very objects that were put, so beans and lists arrive unchanged; the Intent carries only the id
 * under which the parameter is kept.
 */
public class JumpParameter {

    private static final Map<String, JumpParameter> KEPT = new HashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final Map<String, Object> values = new HashMap<>();

    public JumpParameter put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * The value as text; null when the key is missing.
     */
    public String getString(String key) {
        Object value = values.get(key);
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    /**
     * The value itself; null when the key is missing.
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Keeps the parameter in memory and returns the id that finds it again.
     */
    public static String keep(JumpParameter parameter) {
        String id = "jp" + NEXT_ID.getAndIncrement();
        synchronized (KEPT) {
            KEPT.put(id, parameter);
        }
        return id;
    }

    /**
     * The parameter kept under the id, or null.
     */
    public static JumpParameter find(String id) {
        if (id == null) {
            return null;
        }
        synchronized (KEPT) {
            return KEPT.get(id);
        }
    }

    /**
     * Forgets the parameter kept under the id.
     */
    public static void release(String id) {
        if (id == null) {
            return;
        }
        synchronized (KEPT) {
            KEPT.remove(id);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
