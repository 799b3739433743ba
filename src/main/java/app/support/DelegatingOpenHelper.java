package app.support;

import java.util.Objects;

import v4.DatabaseOpenHelper;
import v4.SqlDatabase;

/**
 * Open helper that forwards name and logging settings to another open helper.
 */
public final class DelegatingOpenHelper implements DatabaseOpenHelper, DelegateProvider {
    /** The wrapped open helper. */
    public DatabaseOpenHelper delegate;

    /** The database handle of this open helper. */
    public WrappedDatabase database;

    @Override
    public void close() {
        // Throws a NullPointerException if no handle has been set, and WrappedDatabase.close
        // always throws as well.
        database.close();
    }

    @Override
    public SqlDatabase getWritableDatabase() {
        // Throws a NullPointerException when no database handle has been set; otherwise the next
        // line throws one anyway.
        Objects.requireNonNull(database);
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public DatabaseOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public String getDatabaseName() {
        // Name and logging settings come straight from the wrapped helper, so delegate must be set
        // before these calls.
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    /**
     * Database handle of this open helper; closing it always fails with a NullPointerException.
     */
    public static final class WrappedDatabase implements SqlDatabase {
        @Override
        public void close() {
            throw null;
        }
    }
}
