/*
 * Holds a SQL string with arguments stored in per-type arrays, and reuses instances through a
 * static pool keyed by capacity. Callers take one from acquire, bind values at indexes 1 to
 * argCount, let bindTo copy them onto a real program, then call release. The pool is shared across
 * threads and guarded by synchronizing on it.
 */
package app.db.query;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Capacity to spare query; putting an equal capacity replaces the earlier entry.
     */
    static final TreeMap<Integer, RoomSQLiteQuery> statementPool = new TreeMap<>();

    int argCount;

    // Kind of value bound at each index: 1 null, 2 long, 3 double, 4 string, 5 blob.
    private final int[] bindingTypes;
    final byte[][] blobArgs;
    final int capacity;
    final double[] doubleArgs;
    final long[] longArgs;
    final String[] stringArgs;

    private volatile String sql;

    private RoomSQLiteQuery(int i) {
        this.capacity = i;
        // One extra slot because binding indexes start at 1; index 0 stays unused.
        int i2 = i + 1;
        this.bindingTypes = new int[i2];
        this.longArgs = new long[i2];
        this.doubleArgs = new double[i2];
        this.stringArgs = new String[i2];
        this.blobArgs = new byte[i2][];
    }

    @Override
    public void bindBlob(int i, byte[] bArr) {
        this.bindingTypes[i] = 5;
        this.blobArgs[i] = bArr;
    }

    @Override
    public void bindDouble(int i, double d) {
        this.bindingTypes[i] = 3;
        this.doubleArgs[i] = d;
    }

    @Override
    public void bindLong(int i, long j) {
        this.bindingTypes[i] = 2;
        this.longArgs[i] = j;
    }

    @Override
    public void bindNull(int i) {
        this.bindingTypes[i] = 1;
    }

    @Override
    public void bindString(int i, String str) {
        this.bindingTypes[i] = 4;
        this.stringArgs[i] = str;
    }

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
        // Only indexes 1 to argCount are copied; a type of 0, left on a fresh instance where
        // nothing was bound, matches no branch.
        for (int i = 1; i <= this.argCount; i++) {
            int i2 = this.bindingTypes[i];
            if (i2 == 1) {
                binder.bindNull(i);
            } else if (i2 == 2) {
                binder.bindLong(i, this.longArgs[i]);
            } else if (i2 == 3) {
                binder.bindDouble(i, this.doubleArgs[i]);
            } else if (i2 == 4) {
                binder.bindString(i, this.stringArgs[i]);
            } else if (i2 == 5) {
                binder.bindBlob(i, this.blobArgs[i]);
            }
        }
    }

    @Override
    public void clearBindings() {
        // Every type becomes null and string and blob references are dropped; stale long and
        // double values remain but are ignored while their type is 1.
        Arrays.fill(this.bindingTypes, 1);
        Arrays.fill(this.stringArgs, null);
        Arrays.fill(this.blobArgs, null);
        this.sql = null;
    }

    @Override
    public void close() {
    }

    @Override
    public int getArgCount() {
        return this.argCount;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    void init(String str, int i) {
        this.sql = str;
        this.argCount = i;
    }

    public static RoomSQLiteQuery acquire(String str, int i) {
        synchronized (statementPool) {
            // Smallest pooled query with capacity at least i: asking for 3 with capacities 2 and 5
            // pooled takes the 5.
            Map.Entry<Integer, RoomSQLiteQuery> ceilingEntry = statementPool.ceilingEntry(Integer.valueOf(i));
            if (ceilingEntry != null) {
                // Removed before reuse so no other caller can acquire the same instance.
                statementPool.remove(ceilingEntry.getKey());
                RoomSQLiteQuery value = ceilingEntry.getValue();
                value.init(str, i);
                return value;
            }
        }
        // No fit: a new query of capacity exactly i is built outside the lock.
        RoomSQLiteQuery roomSQLiteQuery = new RoomSQLiteQuery(i);
        roomSQLiteQuery.init(str, i);
        return roomSQLiteQuery;
    }

    public void release() {
        synchronized (statementPool) {
            statementPool.put(Integer.valueOf(this.capacity), this);
            trimPool();
        }
    }

    // Once the pool holds more than 15 queries, drops the largest ones until 10 are left.
    private static void trimPool() {
        if (statementPool.size() > 15) {
            int size = statementPool.size() - 10;
            Iterator<Integer> it = statementPool.descendingKeySet().iterator();
            while (true) {
                // size counts down the entries still to remove, so 16 pooled gives 6 removals from
                // the largest capacity down.
                int i = size - 1;
                if (size > 0) {
                    it.next();
                    it.remove();
                    size = i;
                } else {
                    return;
                }
            }
        }
    }
}
