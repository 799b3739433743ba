/*
 * Tracks one-time initialization of a component tied to a MeasurementCore: construction bumps the
 * core's component count, and a successful initialize call bumps its initialized count and sets
 * the flag. ensureInitialized throws until then, and a repeat after success throws.
 */
package app.measurement;

public abstract class AbstractInitializer extends ServiceDelegate {
    public boolean initialized;

    public AbstractInitializer(MeasurementCore core) {
        super(core);
        ((MeasurementCore) this.delegate).componentCount++;
    }

    public final void ensureInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (isInitialized()) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!shouldSkipInitialize()) {
            ((MeasurementCore) this.delegate).initializedCount.incrementAndGet();
            // Reached only when shouldSkipInitialize returns false; a true result leaves the flag
            // false, so initialize can be attempted again later.
            this.initialized = true;
        }
    }

    public final void initializeWithPreHook() {
        if (isInitialized()) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The hook runs before the counter and flag change, and this path does not consult
        // shouldSkipInitialize.
        onPreInitialize();
        ((MeasurementCore) this.delegate).initializedCount.incrementAndGet();
        this.initialized = true;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public void onPreInitialize() {
    }

    public abstract boolean shouldSkipInitialize();
}
