/*
 * Wraps one delegate object, either a MeasurementInstance or a NetworkResponseHandler, chosen by
 * the constructor. Network results are forwarded to the handler, and flush and shutdown are
 * forwarded to the instance's executor. Each method casts the delegate, so an object built with
 * the wrong constructor throws ClassCastException when the other kind of method is called.
 */
package app.measurement;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import config.ClientConfig;

import org.checkerframework.dataflow.qual.Pure;

public class ServiceDelegate implements AppComponentContext, NetworkResponseListener {
    public final Object delegate;

    public ServiceDelegate(MeasurementInstance instance) {
        // This constructor rejects null, so flush and shutdown always have an instance to cast.
        Objects.requireNonNull(instance, "null reference");
        this.delegate = instance;
    }

    @Override
    @Pure
    public Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public Logger getLogger() {
        throw null;
    }

    @Override
    @Pure
    public WorkerExecutor getExecutor() {
        throw null;
    }

    @Override
    @Pure
    public ClientConfig getClientConfig() {
        throw null;
    }

    @Override
    @Pure
    public commonutil.Clock getClock() {
        throw null;
    }

    @Override
    public void onNetworkResult(String name, int status, Throwable error, byte[] response,
                                Map headers) {
        ((NetworkResponseHandler) delegate).handleNetworkResponse(name, status, error, response, headers);
    }

    /**
     * Unlike the instance constructor, this one does not check for null.
     */
    public ServiceDelegate(NetworkResponseHandler handler) {
        this.delegate = handler;
    }

    /**
     * Only valid when built from a MeasurementInstance; flush and shutdown both act on that
     * instance's executor.
     */
    public void flush() {
        ((MeasurementInstance) delegate).getExecutor().flush();
    }

    public void shutdown() {
        ((MeasurementInstance) delegate).getExecutor().shutdown();
    }
}
