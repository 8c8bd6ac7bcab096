package app.roomutil;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.os.Build;

import androidx.room.h_2;

import java.util.ArrayList;
import java.util.List;

import y0.b_2;
import y0.e_2;

public class RoomDbUtil {

    public static void dropFtsSyncTriggers(final b_2 db) {
        // All trigger names are read and the cursor is closed before any DROP runs, so
        // sqlite_master is not altered while it is still being read.
        List<String> triggerList = new ArrayList<>();
        Cursor cursor = db.d0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerList.add(cursor.getString(0));
            }
        }
        finally {
            cursor.close();
        }

        for (String triggerName : triggerList) {
            // Only triggers named with the room_fts_content_sync_ prefix are dropped. IF EXISTS
            // keeps a repeated drop from failing.
            if (!triggerName.startsWith("room_fts_content_sync_")) continue;
            db.m("DROP TRIGGER IF EXISTS " + triggerName);
        }
    }

    public static Cursor query(final h_2 db, final e_2 supportQuery, final boolean forceCopyToMemory) {
        final Cursor cursor = db.p(supportQuery);
        if (forceCopyToMemory && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            final int rowsInWindow;
            int totalRows = windowedCursor.getCount();
            if (windowedCursor.hasWindow()) {
                rowsInWindow = windowedCursor.getWindow().getNumRows();
            } else {
                rowsInWindow = totalRows;
            }
            // The cursor is copied through CursorCopier below API 23, or when its window holds
            // fewer rows than the result. For example, 5000 rows with 2000 in the window are
            // copied. Otherwise the original cursor is returned.
            if (Build.VERSION.SDK_INT < 23 || rowsInWindow < totalRows) {
                return CursorCopier.copy(windowedCursor);
            }
        }
        return cursor;
    }

}
