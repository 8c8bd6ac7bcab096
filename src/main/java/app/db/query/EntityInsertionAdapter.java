package app.db.query;

import androidx.room.h_2;

import y0.f_2;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(h_2 roomDatabase) {
        super(roomDatabase);
    }

    // Binds the entity's values to the statement.
    protected abstract void bind(f_2 statement, T t);

    public final void insert(T t) {
        f_2 acquire = acquire();
        // The finally block releases the statement even when binding or running throws, so every
        // acquire is paired with one release.
        try {
            bind(acquire, t);
            // Runs the bound statement.
            acquire.c0();
        } finally {
            release(acquire);
        }
    }
}
