/*
 * Date subtype built from the current time, epoch milliseconds, a Calendar or another Date,
 * keeping only that instant.
 */
package com.garsavan.db.serialization;

import java.util.Calendar;
import java.util.Date;

public class UTCDate extends Date {

    public UTCDate() {
        super();
    }

    public UTCDate(long date) {
        super(date);
    }

    public UTCDate(Calendar calendar) {
        super(calendar.getTime().getTime());
    }

    public UTCDate(Date date) {
        super(date.getTime());
    }

}
