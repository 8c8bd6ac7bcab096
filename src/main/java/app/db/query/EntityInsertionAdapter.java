/*
 * Inserts single entities through one shared statement that subclasses fill in with bind; insert
 * acquires it, binds, executes and releases it.
 */
package app.db.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    // Binds the entity's values to the statement.
    protected abstract void bind(SupportSQLiteStatement statement, T t);

    public final void insert(T t) {
        SupportSQLiteStatement acquire = acquire();
        try {
            bind(acquire, t);
            // Runs the bound statement.
            acquire.executeInsert();
        } finally {
            // In finally, so a throwing bind or insert still returns the statement.
            release(acquire);
        }
    }
}
