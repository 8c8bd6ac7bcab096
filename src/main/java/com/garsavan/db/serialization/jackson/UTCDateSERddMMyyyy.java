/*
 * Jackson serializer that writes a Date as one string, with day and month as two digits and the
 * year as four. Every call uses a single SimpleDateFormat held by the instance.
 */
package com.garsavan.db.serialization.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes a date as dd/MM/yyyy, the form UTCDateDESddMMyyyy reads back.
 */
public class UTCDateSERddMMyyyy extends JsonSerializer<Date> {

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void serialize(Date date, JsonGenerator jgen, SerializerProvider sp) throws IOException {
        String formatted;
        // SimpleDateFormat keeps mutable state, so calls on the shared instance are run one at a
        // time under its lock.
        synchronized (sdf) {
            formatted = sdf.format(date);
        }
        jgen.writeString(formatted);
    }
}
