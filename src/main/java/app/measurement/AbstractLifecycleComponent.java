/*
 * Counts itself on the shared MeasurementCore when constructed and allows one initialization,
 * after which ensureInitialized passes and further initialize calls throw.
 */
package app.measurement;

public abstract class AbstractLifecycleComponent extends DelegateComponent {
    public boolean initialized;

    public AbstractLifecycleComponent(MeasurementCore core) {
        super(core);
        ((MeasurementCore) this.delegate).componentCount++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!canInitialize()) {
            ((MeasurementCore) this.delegate).initializedCount.incrementAndGet();
            // Set only when canInitialize returns false; a true result leaves the component
            // uninitialized and the core's count unchanged.
            this.initialized = true;
        }
    }

    public abstract boolean canInitialize();
}
