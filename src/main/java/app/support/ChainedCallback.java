/*
 * Pairs two untyped fields whose roles depend on the constructor. Built from a context, it creates
 * providers that wrap a default factory's provider with the application context. Built from a
 * tracker and a callback, it completes the tracker before forwarding each success or failure to
 * the callback. Every method casts the fields, so calling one on an instance built for another
 * role throws ClassCastException or NullPointerException.
 */
package app.support;

import android.content.Context;

import mb.ContextBoundProvider;
import mb.DefaultProviderFactory;
import mb.Provider;
import mb.ProviderFactory;
import mb.RequestTracker;
import mb.ResultCallback;
import mb.ResultPayload;
import mb.ServiceHandle;
import qa.AsyncCallback;

/**
 * Holds two objects; depending on the constructor used it forwards results to another callback
 * or creates providers bound to an application context.
 */
public class ChainedCallback implements AsyncCallback, ResultCallback, ProviderFactory {
    public Object first;
    public Object second;

    public ChainedCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public ChainedCallback() {
    }

    /**
     * Keeps the application context instead of the context passed in.
     */
    public ChainedCallback(Context context) {
        DefaultProviderFactory providerFactory = new DefaultProviderFactory();
        this.second = providerFactory;
        this.first = context.getApplicationContext();
    }

    public ChainedCallback( RequestTracker tracker, ResultCallback callback ) {
        this.second = tracker;
        this.first = callback;
    }

    public ChainedCallback( ServiceHandle serviceHandle ) {
        this.second = serviceHandle;
    }


    @Override
    public Provider createProvider() {
        return new ContextBoundProvider( (Context)this.first, ((DefaultProviderFactory)((ProviderFactory)this.second) ).createProvider() );
    }


    /**
     * The payload cast happens before the tracker completes, so a result of the wrong type throws
     * and the tracker is left incomplete.
     */
    @Override
    public void onSuccess( Object obj ) {
        ResultPayload payload = (ResultPayload)obj;
        RequestTracker.complete( (RequestTracker)this.second );
        ((ResultCallback)this.first).onSuccess( payload );
    }

    @Override
    public void onFailure( Throwable t ) {
        RequestTracker.complete( (RequestTracker)this.second );
        ((ResultCallback)this.first).onFailure( t );
    }
}
