/*
 * Runs a reusable statement once for each item. A subclass supplies the query and how to bind one
 * item, and each handle method acquires the statement, binds, executes and releases it.
 */
package app.support;

import v4.SqlStatement;

/** Statement that is bound to each item in turn and executed, summing the returned counts. */
public abstract class ParameterizedStatement<T> extends ReusableStatement {
    public ParameterizedStatement(ManagedDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement binder, T obj);

    @Override
    public abstract String createQuery();

    /**
     * Returns the count from a single executeUpdate. Release runs in finally, so the statement is
     * handed back even when bind or execution throws.
     */
    public final int handle( T obj ) {
        SqlStatement acquire = acquire();
        try {
            bind(acquire, obj);
            return acquire.executeUpdate();
        } finally {
            release(acquire);
        }
    }

    /**
     * Rebinds the same acquired statement for each item. An empty iterable returns 0; items that
     * update 2 and 3 rows return 5.
     */
    public final int handleMultiple( Iterable<? extends T> iterable ) {
        SqlStatement acquire = acquire();
        try {
            int count = 0;
            for (T t : iterable) {
                bind(acquire, t);
                count += acquire.executeUpdate();
            }
            return count;
        } finally {
            release(acquire);
        }
    }

    public final int handleMultiple( T[] objArr ) {
        SqlStatement acquire = acquire();
        try {
            int count = 0;
            for (T t : objArr) {
                bind(acquire, t);
                count += acquire.executeUpdate();
            }
            return count;
        } finally {
            release(acquire);
        }
    }
}
