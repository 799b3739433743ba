package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import s4.MigrationStep;
import v4.DatabaseOpenHelper;

/**
 * Holds the settings for one database; all fields are fixed when it is built.
 */
public class DatabaseBuilder {
    public final Context context;
    public final String name;
    public final DatabaseOpenHelper.Factory openHelperFactory;
    public final ManagedDatabase.Callback callback;
    public final List<ManagedDatabase.MigrationSource> migrationContainer;
    public final boolean allowMainThreadQueries;
    public final int journalMode;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean multiInstanceEnabled;
    public final boolean requireMigration;
    public final boolean allowDowngrade;
    public final List<Object> typeConverters;
    public final List<MigrationStep> autoMigrations;

    /**
     * Creates the database configuration.
     *
     * @param context              The application context.
     * @param name                 The database name.
     * @param openHelperFactory              The open helper factory to use.
     * @param callback                 The callback for database events.
     * @param migrationContainer                The migration container of this configuration.
     * @param allowMainThreadQueries      `true` if main thread queries are allowed, `false` otherwise.
     * @param journalMode                   The journal mode for this database.
     * @param queryExecutor                The Executor used to execute asynchronous queries.
     * @param transactionExecutor          The Executor used to execute asynchronous transactions.
     * @param multiInstanceInvalidationIntent      The intent to use for multi instance invalidation. A null intent means disabled functionality.
     * @param allowDowngrade `true` if downgrading is allowed, `false` otherwise.
     * @param requireMigration             Whether or not migrations are required.
     * @param migrationsNotRequiredFrom       Not used.
     * @param copyFile               Not used.
     * @param copyFile2          Not used.
     * @param copyFile3          Not used.
     * @param typeConverters       The type converters for use in this database; an empty list is used if null.
     * @param autoMigrations The auto migrations; an empty list is used if null.
     */
    @SuppressLint("LambdaLast")
    public DatabaseBuilder(
            Context context,
            String name,
            DatabaseOpenHelper.Factory openHelperFactory,
            ManagedDatabase.Callback callback,
            List migrationContainer,
            boolean allowMainThreadQueries,
            int journalMode,
            Executor queryExecutor,
            Executor transactionExecutor,
            Intent multiInstanceInvalidationIntent,
            boolean allowDowngrade,
            boolean requireMigration,
            Set migrationsNotRequiredFrom,
            String copyFile,
            File copyFile2,
            Callable copyFile3,
            List typeConverters,
            List autoMigrations) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.callback = callback;
        // Unlike the two lists below, the migration container is stored as given and may be null.
        this.migrationContainer = migrationContainer;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Only the presence of the intent is kept; its contents are dropped.
        this.multiInstanceEnabled = multiInstanceInvalidationIntent != null;
        this.allowDowngrade = allowDowngrade;
        this.requireMigration = requireMigration;
        // Null lists become empty ones, so readers of these two fields never need a null check.
        this.typeConverters = typeConverters == null ? Collections.emptyList() : typeConverters;
        this.autoMigrations = autoMigrations == null ? Collections.emptyList() : autoMigrations;
    }

    /**
     * Returns whether a migration is allowed.
     *
     * @param fromVersion The version from which the migration should start.
     * @param toVersion   The version in which the migration should end.
     * @return `true` if the migration is allowed, `false` otherwise.
     */
    public boolean isMigrationAllowed(int fromVersion, int toVersion) {
        // A downgrade (from greater than to) with requireMigration set is always refused, whatever
        // allowDowngrade says.
        final boolean isMigrationRequired = fromVersion > toVersion && requireMigration;
        if (isMigrationRequired) {
            return false;
        }
        // Otherwise, a migration is allowed if downgrading is allowed.
        return allowDowngrade;
    }
}
