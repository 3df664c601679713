package alsavo.com.decoratemaster.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a JSON reply into string maps. Strings come back as they are, numbers and booleans as their
 * literal text ({@code 1} gives "1"), nested objects and arrays as JSON text that these methods
 * read again, and JSON null as null.
 */
public class JSONUtils {

    /**
     * The fields of a JSON object; an empty map for null, "" or anything that is not a JSON
     * object.
     */
    public static Map<String, String> parseKeyAndValueToMap(String json) {
        Map<String, String> map = new HashMap<>();
        JsonElement element = parse(json);
        if (element != null && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), text(entry.getValue()));
            }
        }
        return map;
    }

    /**
     * The objects of a JSON array, each as a map like parseKeyAndValueToMap gives; an empty list
     * for null, "" or anything that is not a JSON array. Elements that are not objects are left
     * out.
     */
    public static ArrayList<Map<String, String>> parseKeyAndValueToMapList(String jsonArray) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        JsonElement element = parse(jsonArray);
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                if (item.isJsonObject()) {
                    list.add(parseKeyAndValueToMap(item.toString()));
                }
            }
        }
        return list;
    }

    private static JsonElement parse(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsJsonPrimitive().getAsString();
        }
        return value.toString();
    }
}
