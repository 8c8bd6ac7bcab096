/*
 * Parses a response body, read as a character stream, into the type the reader is bound to.
 */
package app.rest.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader reader;

    JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws JsonParseException, IOException {
        try {
            return reader.readValue(value.charStream());
        } finally {
            // Closing in finally releases the body even when parsing throws.
            value.close();
        }
    }
}
