/*
 * Gson adapter that writes a Joda DateTime as its ISO string and reads it back, with Java null and
 * JSON null mapped to each other.
 */
package za.co.melrefen.phone;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

/**
 * Reads and writes Joda DateTimes as ISO-8601 strings, e.g. "2015-07-18T17:05:00+02:00".
 */
public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {

    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        out.value(value == null ? null : value.toString());
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return new DateTime(in.nextString());
    }
}
