/*
 * Jackson serializer that always writes a JSON string. UTCDate values become day/month/year text,
 * and any other value becomes its full JSON encoding from a private ObjectMapper, embedded as
 * escaped string text.
 */
package com.garsavan.db.serialization.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.garsavan.db.serialization.UTCDate;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class FilterOrExtraParamSerializer extends JsonSerializer<Object> {

    private final ObjectMapper mapper = new ObjectMapper();

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void serialize(Object object, JsonGenerator jgen, SerializerProvider sp) throws IOException {
        if (object instanceof UTCDate) {
            String formatted;
            // SimpleDateFormat is not thread-safe, and one instance is shared by every call on
            // this serializer, so formatting holds its lock.
            synchronized (sdf) {
                formatted = sdf.format(object);
            }
            jgen.writeString(formatted);
        } else {
            jgen.writeString(mapper.writeValueAsString(object));
        }
    }

}
