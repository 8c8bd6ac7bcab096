/*
 * Tests that RoomSQLiteQuery records its bindings and replays them onto any SupportSQLiteProgram.
 * They also check that a released query goes back to a pool: a later acquire asking for no more
 * arguments returns the same instance with the new SQL, and the earlier bindings are not replayed.
 */
package app.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RoomSQLiteQueryTest {

    /** Writes down each binding it is given. */
    private static final class Recorder implements SupportSQLiteProgram {
        /**
         * Each entry is the index and the value, with an L after longs and quotes around strings.
         */
        final List<String> bound = new ArrayList<>();

        public void bindNull(int index) { bound.add(index + "=null"); }
        public void bindLong(int index, long value) { bound.add(index + "=" + value + "L"); }
        public void bindDouble(int index, double value) { bound.add(index + "=" + value); }
        public void bindString(int index, String value) { bound.add(index + "='" + value + "'"); }
        public void bindBlob(int index, byte[] value) { bound.add(index + "=" + Arrays.toString(value)); }
        public void clearBindings() { bound.clear(); }
        public void close() { }
    }

    @Test
    public void passesItsBindingsOnAndIsReusedFromThePoolForAsManyOrFewerArguments() {
        // Asks for room for five arguments even though the SQL has two placeholders. The binds
        // below use all five slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t WHERE a=? AND b=?", 5);
        query.bindNull(1);
        query.bindLong(2, 7);
        query.bindDouble(3, 1.5);
        query.bindString(4, "x");
        query.bindBlob(5, new byte[] {1, 2});
        Recorder recorder = new Recorder();
        query.bindTo(recorder);
        assertEquals(List.of("1=null", "2=7L", "3=1.5", "4='x'", "5=[1, 2]"), recorder.bound);
        query.release();

        RoomSQLiteQuery reused = RoomSQLiteQuery.acquire("SELECT 1 WHERE ?", 1);
        // One argument fits in the released query's five, so the pool hands back the same object.
        assertSame(query, reused);
        assertEquals("SELECT 1 WHERE ?", reused.getSql());
        reused.bindString(1, "y");
        recorder.bound.clear();
        reused.bindTo(recorder);
        // Only the new binding comes through. The five from the first use are gone.
        assertEquals(List.of("1='y'"), recorder.bound);
    }
}
