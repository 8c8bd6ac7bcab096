/*
 * Two static helpers around Room's SQLite access: one drops every trigger whose name starts with
 * room_fts_content_sync_, the other runs a query and, when asked, may swap a windowed cursor for
 * an in-memory copy.
 */
package app.roomutil;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.os.Build;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class RoomDbUtil {

    public static void dropFtsSyncTriggers(final SupportSQLiteDatabase db) {
        // Names are gathered and the cursor closed before any DROP runs, so sqlite_master is not
        // changed while it is still being read.
        List<String> triggerList = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerList.add(cursor.getString(0));
            }
        }
        finally {
            cursor.close();
        }

        for (String triggerName : triggerList) {
            if (!triggerName.startsWith("room_fts_content_sync_")) continue;
            db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
        }
    }

    public static Cursor query(final RoomDatabase db, final SupportSQLiteQuery supportQuery, final boolean forceCopyToMemory) {
        final Cursor cursor = db.query(supportQuery);
        // With forceCopyToMemory false, or a cursor that is not windowed, the cursor from db.query
        // is returned unchanged.
        if (forceCopyToMemory && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            final int rowsInWindow;
            int totalRows = windowedCursor.getCount();
            if (windowedCursor.hasWindow()) {
                rowsInWindow = windowedCursor.getWindow().getNumRows();
            } else {
                // With no window yet, all rows are counted as fitting, so only the API level check
                // can still lead to a copy.
                rowsInWindow = totalRows;
            }
            // The cursor is copied through CursorUtil below API 23, or when its window holds
            // fewer rows than the result. For example, 5000 rows with 2000 in the window are
            // copied. Otherwise the original cursor is returned.
            if (Build.VERSION.SDK_INT < 23 || rowsInWindow < totalRows) {
                return CursorUtil.copyAndClose(windowedCursor);
            }
        }
        return cursor;
    }

}
