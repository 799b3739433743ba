/*
 * Reports whether the installed Play Store package has a versionCode of at least 80837300,
 * answering false when no package wrapper is available or when the lookup throws.
 */
package app.measurement;

public final class PlayStoreVersionChecker {
    public final MeasurementCore app;

    public PlayStoreVersionChecker(ServiceCoordinator coordinator) {
        this.app = coordinator.core;
    }

    public final boolean isPlayStoreVersionSupported() {
        try {
            wrappers.PackageWrapper wrapper = wrappers.PackageWrappers.forContext(this.app.context);
            if (wrapper == null) {
                this.app.getLogger().verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // getPackageInfo throws NameNotFoundException when the package is absent, which the
            // catch below turns into false.
            return wrapper.context.getPackageManager().getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            this.app.getLogger().verbose.logValue("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
