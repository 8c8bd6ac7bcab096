/*
 * Jackson deserializer that turns day/month/year text into a Date. It returns null rather than
 * failing when the text fails the DateInputValidator check or cannot be parsed, and it logs the
 * parse error.
 */
package com.garsavan.db.serialization.jackson;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import validation.DateInputValidator;

public class UTCDateDESddMMyyyy extends JsonDeserializer<Date> {

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        Date date = null;
        try {
            if (DateInputValidator.isValid(jp.getText())) {
                // The shared SimpleDateFormat is not thread-safe, so parsing is locked on it.
                synchronized (sdf) {
                    date = sdf.parse(jp.getText());
                }
            }
        } catch (ParseException e) {
            Log.e("Deserialization", e.getMessage(), e);
        }
        return date;
    }
}
