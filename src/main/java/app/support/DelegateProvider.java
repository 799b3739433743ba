package app.support;

import v4.DatabaseOpenHelper;

/** Exposes the open helper that this object delegates to. */
public interface DelegateProvider {
    /**
     * Returns the wrapped helper; it may be null if none has been set.
     */
    DatabaseOpenHelper getDelegate();
}
