/*
 * Decodes incoming Binder transactions by numeric code into IMeasurementService calls and writes
 * the replies. Each case reads its arguments in the exact order the client wrote them, then either
 * calls the abstract interface method or, for several codes, casts itself to
 * MeasurementServiceImpl, validates inputs on the calling thread and posts a task to the worker.
 * Only code 7 waits for worker output before replying; the others return once work is posted or
 * the method returns. Every handled code writes the no-exception header before any result payload.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import common.MultiTask;

public abstract class MeasurementServiceStub extends base.BinderBase implements IMeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Shared by codes 7, 14 and 15, which set it when the next int in the parcel is nonzero;
        // every other code leaves it false.
        boolean includeInternal = false;
        switch (code) {
            case 1: {
                // Reads must follow the order the caller wrote: event first, then AppInfo.
                EventData event = (EventData) base.ParcelHelper.readParcelable(parcel, EventData.CREATOR);
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                logEvent(event, appInfo);
                // The client reads this header before any result; void calls write nothing after
                // it.
                reply.writeNoException();
                return true;
            }
            case 2: {
                UserAttribute attribute = (UserAttribute) base.ParcelHelper.readParcelable(parcel, UserAttribute.CREATOR);
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                // Casting this to MeasurementServiceImpl means this code throws ClassCastException
                // in any other subclass; codes 4, 5, 6, 7, 13 and 19 rely on the same cast.
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // Validation runs on the Binder thread, so a null attribute throws to the caller
                // here rather than inside the posted task.
                Objects.requireNonNull(attribute, "null reference");
                service.checkAppInfo(appInfo);
                // The task runs later on the worker; the reply below does not wait for it.
                service.runOnWorker(new tasks.IndexedTask(service, attribute, appInfo, 1));
                reply.writeNoException();
                return true;
            }
            case 4: {
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                service.runOnWorker(new jobs.IndexedJob(service, appInfo, 2));
                reply.writeNoException();
                return true;
            }
            case 5: {
                EventData event = (EventData) base.ParcelHelper.readParcelable(parcel, EventData.CREATOR);
                String appId = parcel.readString();
                // The second string is read and dropped so the parcel position stays in step with
                // what the caller wrote.
                parcel.readString();
                base.ParcelHelper.ensureConsumed(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Objects.requireNonNull(event, "null reference");
                // appId arrives as a bare string rather than inside an AppInfo, so it is checked
                // for emptiness and passed to verifyCaller before any work is queued.
                checks.Checks.checkNotEmpty(appId);
                service.verifyCaller(appId, true);
                service.runOnWorker(new EventForAppTask(service, event, appId));
                reply.writeNoException();
                return true;
            }
            case 6: {
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                service.runOnWorker(new MultiTask(service, appInfo, 4, null));
                reply.writeNoException();
                return true;
            }
            case 7: {
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                // Booleans travel as ints here: any nonzero value counts as true.
                if (parcel.readInt() != 0) {
                    includeInternal = true;
                }
                base.ParcelHelper.ensureConsumed(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                String appId = appInfo.appId;
                Objects.requireNonNull(appId, "null reference");
                List<UserAttribute> attributes;
                try {
                    // Unlike the posting codes, this submits the query and blocks the Binder
                    // thread in get() until the worker finishes.
                    List<UserPropertyRecord> records = (List) ((FutureTask) service.delegate.getExecutor().submit(new UserPropertiesQuery(service, appId))).get();
                    attributes = new ArrayList<>(records.size());
                    // Example: with includeInternal false and two records, one of whose names
                    // isInternalName accepts, the reply list holds a single UserAttribute.
                    for (UserPropertyRecord record : records) {
                        // Internal properties are only returned when explicitly requested
                        if (includeInternal || !MeasurementUtils.isInternalName(record.name)) {
                            attributes.add(new UserAttribute(record));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    service.delegate.getLogger().error.logValues("Failed to get user properties. appId", MeasurementLogger.formatId(appInfo.appId), e);
                    // On interruption or task failure the reply still reports no exception, and
                    // writeTypedList sends a null list to the client.
                    attributes = null;
                }
                reply.writeNoException();
                reply.writeTypedList(attributes);
                return true;
            }
            case 9: {
                EventData event = (EventData) base.ParcelHelper.readParcelable(parcel, EventData.CREATOR);
                String value = parcel.readString();
                base.ParcelHelper.ensureConsumed(parcel);
                // The returned bytes, possibly null, are written after the no-exception header.
                byte[] eventBytes = getEventBytes(event, value);
                reply.writeNoException();
                reply.writeByteArray(eventBytes);
                return true;
            }
            case 10: {
                // The long is read before the three strings, matching the parameter order of
                // logEventWithTimestamp.
                long readLong = parcel.readLong();
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                base.ParcelHelper.ensureConsumed(parcel);
                logEventWithTimestamp(readLong, first, second, third);
                reply.writeNoException();
                return true;
            }
            case 11: {
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                String appInstanceId = getAppInstanceId(appInfo);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            }
            case 12: {
                ConditionalProperty property = (ConditionalProperty) base.ParcelHelper.readParcelable(parcel, ConditionalProperty.CREATOR);
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                // Unlike code 13, this variant takes an AppInfo and leaves validation to the
                // implementing method.
                setConditionalUserProperty(property, appInfo);
                reply.writeNoException();
                return true;
            }
            case 13: {
                ConditionalProperty property = (ConditionalProperty) base.ParcelHelper.readParcelable(parcel, ConditionalProperty.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Objects.requireNonNull(property, "null reference");
                // Both the property and its inner property must be non-null and its appId
                // non-empty before verifyCaller runs.
                Objects.requireNonNull(property.property, "null reference");
                checks.Checks.checkNotEmpty(property.appId);
                service.verifyCaller(property.appId, true);
                // A new ConditionalProperty built from the incoming one is handed to the worker
                // instead of the parcel-read object.
                ConditionalProperty copy = new ConditionalProperty(property);
                service.runOnWorker(new updates.PropertyUpdateTask(service, copy));
                reply.writeNoException();
                return true;
            }
            case 14: {
                String first = parcel.readString();
                String second = parcel.readString();
                ClassLoader classLoader = base.ParcelHelper.classLoader;
                // In this code the flag sits between the two strings and the AppInfo; reading it
                // out of order would shift every later field.
                if (parcel.readInt() != 0) {
                    includeInternal = true;
                }
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                List<UserAttribute> userProperties = getUserProperties(first, second, includeInternal, appInfo);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            }
            case 15: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                ClassLoader classLoader2 = base.ParcelHelper.classLoader;
                // No AppInfo in this variant; the third string and the flag go straight to
                // getUserPropertiesByOrigin.
                if (parcel.readInt() != 0) {
                    includeInternal = true;
                }
                base.ParcelHelper.ensureConsumed(parcel);
                List<UserAttribute> userPropertiesByOrigin = getUserPropertiesByOrigin(first, second, third, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesByOrigin);
                return true;
            }
            case 16: {
                String first = parcel.readString();
                String second = parcel.readString();
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                List<ConditionalProperty> conditionalUserProperties = getConditionalUserProperties(first, second, appInfo);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            }
            case 17: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                base.ParcelHelper.ensureConsumed(parcel);
                // Three strings stand in for the AppInfo that code 16 reads.
                List<ConditionalProperty> conditionalUserPropertiesFiltered = getConditionalUserPropertiesFiltered(first, second, third);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesFiltered);
                return true;
            }
            case 18: {
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                setConsentFlags(appInfo);
                reply.writeNoException();
                return true;
            }
            case 19: {
                // The Bundle precedes the AppInfo in the parcel.
                Bundle bundle = (Bundle) base.ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                String appId = appInfo.appId;
                // appId is checked for null only after checkAppInfo has run, and the
                // DefaultParamsTask receives it together with the bundle.
                Objects.requireNonNull(appId, "null reference");
                service.runOnWorker(new DefaultParamsTask(service, appId, bundle));
                reply.writeNoException();
                return true;
            }
            case 20: {
                AppInfo appInfo = (AppInfo) base.ParcelHelper.readParcelable(parcel, AppInfo.CREATOR);
                base.ParcelHelper.ensureConsumed(parcel);
                resetAnalyticsData(appInfo);
                reply.writeNoException();
                return true;
            }
            // Codes not listed, such as 3 and 8, return false without writing anything to reply.
            default:
                return false;
        }
    }
}
