package app.support;

import b8.PlaybackEventListener;
import ba.ListenerGroup;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import pe.FetchStatusException;
import zb.AsyncResult;
import zb.ResultContinuation;

import java.util.Date;
import java.util.Objects;

/**
 * Serves two callbacks: it reports an audio codec error to a playback listener, and it stores the
 * status of a finished fetch.
 */
public final class ErrorAndFetchDispatcher implements ListenerGroup.Event, ResultContinuation {
    /**
     * The meaning of both fields depends on the callback used: for invoke they are event info and
     * an Exception, for onFetchComplete they are a ConfigFetchHandler and a Date.
     */
    public final Object handler;
    public final Object fetchDate;

    public ErrorAndFetchDispatcher( Object handler, Object fetchDate ) {
        this.handler = handler;
        this.fetchDate = fetchDate;
    }

    @Override
    public void invoke( Object obj ) {
        ((PlaybackEventListener)obj).onAudioCodecError( (PlaybackEventListener.EventInfo)this.handler, (Exception)this.fetchDate );
    }

    @Override
    public Object onFetchComplete( AsyncResult task ) {
        ConfigFetchHandler firebaseRemoteConfig = (ConfigFetchHandler)this.handler;
        Date       date = (Date)this.fetchDate;
        int[] values = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        Objects.requireNonNull(firebaseRemoteConfig);


        // Success records status -1 together with the fetch time; a failure records only the
        // status and keeps the previous time.
        if ( task.isSuccessful() ) {
            ConfigMetadataClient metadata = firebaseRemoteConfig.metadataClient;
            // Writes to the preferences are made under metadata.lock so a status and its time are
            // never interleaved with another writer.
            synchronized ( metadata.lock ) {
                metadata.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else  {
            final Exception exception = task.getException();
            // A failed task without an exception leaves the stored status unchanged.
            if ( exception != null ) {
                // A FetchStatusException records status 2; any other exception records 1.
                if ( exception instanceof FetchStatusException) {
                    ConfigMetadataClient metadata = firebaseRemoteConfig.metadataClient;
                    synchronized ( metadata.lock ) {
                        metadata.preferences.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadata = firebaseRemoteConfig.metadataClient;
                    synchronized ( metadata.lock ) {
                        metadata.preferences.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }

        // The task is returned as is, so later continuations see the original result or failure.
        return task;
    }

}
