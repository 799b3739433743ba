/*
 * Declares the calls a measurement service answers over Binder: logging events, setting and
 * reading user and conditional user properties, consent, default event parameters, the app
 * instance id, event bytes and data reset. Most calls carry an AppInfo describing the calling app,
 * while the variants taking plain strings in its place identify the app some other way.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void beginSession(AppInfo appInfo);

    List getConditionalUserProperties(String first, String second, AppInfo appInfo);

    List getConditionalUserPropertiesFiltered(String first, String second, String third);

    String getAppInstanceId(AppInfo appInfo);

    byte[] getEventBytes(EventData event, String value);

    List getUserProperties(String first, String second, boolean includeInternal, AppInfo appInfo);

    List getUserPropertiesByOrigin(String first, String second, String third, boolean includeInternal);

    void logEvent(EventData event, AppInfo appInfo);

    /**
     * The timestamp comes first and the three strings follow in the order the transaction reads
     * them.
     */
    void logEventWithTimestamp(long timestamp, String first, String second, String third);

    void resetAnalyticsData(AppInfo appInfo);

    void sendAppBackground(AppInfo appInfo);

    void setConditionalUserProperty(ConditionalProperty property, AppInfo appInfo);

    void setConsentFlags(AppInfo appInfo);

    void setDefaultEventParams(Bundle bundle, AppInfo appInfo);

    void setUserProperty(UserAttribute attribute, AppInfo appInfo);
}
