/*
 * Client-side binder proxy for the measurement service that turns each interface call into a
 * Parcel and sends it under a fixed transaction code. Every method gets a parcel from obtainParcel
 * and writes its arguments in a fixed order that the receiving side must read in the same order.
 * Methods with no result pass the parcel to transact. Methods that return data use
 * transactForReply, read the reply, and recycle it before returning. The transaction codes and the
 * argument order make up the wire contract, so changing either breaks calls to the existing
 * service.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends measurementbase.BinderProxy implements IMeasurementService {

    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface; it must equal the one the service
        // expects, or transactions are rejected.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final String getAppInstanceId(AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        // The reply is read completely before recycle, because once a parcel is recycled it
        // returns to the pool and must not be read again.
        Parcel reply = transactForReply(11, parcel);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void logEvent(EventData eventParcel, AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        // The event comes before the config; the service reads them in this order.
        measurementbase.ParcelHelper.writeParcelable(parcel, eventParcel);
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        // Code 1 carries no reply, so the caller gets no confirmation that the event was stored.
        transact(1, parcel);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalProperty userPropertyParcel,
                                                 AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, userPropertyParcel);
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        // Code 12 takes the property and then the config, the same order as the other setter
        // calls.
        transact(12, parcel);
    }

    @Override
    public final List getConditionalUserProperties(String packageName, String origin, AppInfo baseMeasurementConfig) {
        Parcel parcel1 = obtainParcel();
        // The two strings come before the config parcelable, in this exact order.
        parcel1.writeString(packageName);
        parcel1.writeString(origin);
        measurementbase.ParcelHelper.writeParcelable(parcel1, baseMeasurementConfig);
        Parcel reply = transactForReply(16, parcel1);
        // The reply must hold a typed list of ConditionalProperty; the list is built
        // before recycle because it cannot be read afterwards.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void beginSession(AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        // Codes 6, 4, 20 and 18 each send only the config, so the transaction code alone selects
        // the action on the remote side.
        transact(6, parcel);
    }

    @Override
    public final void setUserProperty(UserAttribute userPropertyParcel,
                                      AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, userPropertyParcel);
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        transact(2, parcel);
    }

    @Override
    public final List getUserProperties(String appInstanceId, String eventName, boolean includeInternal, AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        parcel.writeString(appInstanceId);
        parcel.writeString(eventName);
        ClassLoader classLoader = measurementbase.ParcelHelper.CLASS_LOADER;
        // Parcel has no boolean writer, so the flag is sent as an int, 1 for true and 0 for false.
        parcel.writeInt(includeInternal ? 1 : 0);
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        Parcel reply = transactForReply(14, parcel);
        // The reply is decoded as a typed list of UserAttribute through its CREATOR.
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void sendAppBackground(AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        transact(4, parcel);
    }

    @Override
    public final void setDefaultEventParams(final Bundle bundle, AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        // The bundle goes through the same parcelable helper as the config, and the bundle comes
        // first.
        measurementbase.ParcelHelper.writeParcelable(parcel, bundle);
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        transact(19, parcel);
    }

    @Override
    public final byte[] getEventBytes(EventData eventParcel, String transportName) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, eventParcel);
        parcel.writeString(transportName);
        Parcel reply = transactForReply(9, parcel);
        // createByteArray returns whatever array the service wrote into the reply, which can be
        // null if the service wrote a null array.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void logEventWithTimestamp(long eventTimestamp, String eventOrigin, String eventName, String eventLabel) {
        Parcel parcel = obtainParcel();
        // The timestamp is written as a long ahead of the three strings; the service must read
        // them in the same order.
        parcel.writeLong(eventTimestamp);
        parcel.writeString(eventOrigin);
        parcel.writeString(eventName);
        parcel.writeString(eventLabel);
        transact(10, parcel);
    }

    @Override
    public final void resetAnalyticsData(AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        transact(20, parcel);
    }

    @Override
    public final List getConditionalUserPropertiesFiltered(String packageName, String origin, String propertyName) {
        Parcel parcel1 = obtainParcel();
        parcel1.writeString(null);
        parcel1.writeString(origin);
        parcel1.writeString(propertyName);
        // Code 17 expects a reply holding a typed list of ConditionalProperty, decoded before the
        // parcel is recycled.
        Parcel reply = transactForReply(17, parcel1);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setConsentFlags(AppInfo baseMeasurementConfig) {
        Parcel parcel = obtainParcel();
        measurementbase.ParcelHelper.writeParcelable(parcel, baseMeasurementConfig);
        transact(18, parcel);
    }

    @Override
    public final List getUserPropertiesByOrigin(String packageName, String origin, String propertyName, boolean includeInternal) {
        Parcel parcel = obtainParcel();
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(propertyName);
        ClassLoader classLoader = measurementbase.ParcelHelper.CLASS_LOADER;
        parcel.writeInt(includeInternal ? 1 : 0);
        // Code 15 returns UserAttribute entries, decoded the same way as the reply for code 14.
        Parcel reply = transactForReply(15, parcel);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
