/*
 * Gson type adapters for boxed Double and Float. On write, each turns a null into a JSON null and
 * a non-finite value into zero. On read, each turns a JSON null back into null and passes any
 * other token through nextDouble. The holder class only groups the two adapters: it has a private
 * constructor and no state.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Number adapters for saved designs. JSON has no NaN or infinity, so such values are written as 0;
 * null stays null.
 */
public final class GsonAdapters {
    private GsonAdapters() {
    }

    public static class DoubleAdapter extends TypeAdapter<Double> {
        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(Double.isNaN(value) || Double.isInfinite(value) ? 0d : value);
            }
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextDouble();
        }
    }

    public static class FloatAdapter extends TypeAdapter<Float> {
        @Override
        public void write(JsonWriter out, Float value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(Float.isNaN(value) || Float.isInfinite(value) ? 0f : value);
            }
        }

        @Override
        public Float read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // The value is read as a double and then narrowed, so a number beyond float range
            // becomes infinity here. For example, 1e40 reads as Infinity, and write would later
            // save it as 0.
            return (float) in.nextDouble();
        }
    }
}
