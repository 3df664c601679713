/*
 * Gives Gson a String adapter that reads JSON null as "" and JSON true or false as text, while
 * writing null back as JSON null.
 */
package alsavo.com.decoratemaster.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Makes Gson read a JSON null in a String field as "" instead of null. The type parameter only names the bean that is being read.
 */
public class NullStringEmptyTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <E> TypeAdapter<E> create(Gson gson, TypeToken<E> type) {
        // Returning null for any other type makes Gson fall through to its other factories, so
        // only String values are affected.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<E>) new StringNullAdapter();
    }

    static class StringNullAdapter extends TypeAdapter<String> {

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed, or the reader stays on it and the next read
                // fails; for example, {"name":null} yields "".
                reader.nextNull();
                return "";
            }
            if (reader.peek() == JsonToken.BOOLEAN) {
                // Turns true into "true", so a boolean sent for a String field does not break
                // parsing.
                return Boolean.toString(reader.nextBoolean());
            }
            // nextString also returns numbers as text, so 12 becomes "12", but it throws on an
            // object or an array.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing keeps null as JSON null, while a field that was read as "" is written back
            // as "".
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
