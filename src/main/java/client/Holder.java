/*
 * Creates one DataSource, EventSink and SessionStore per instance. INSTANCE is the shared holder,
 * though the public constructor also allows other instances.
 */
package client;

import internal.DataSource;
import internal.EventSink;
import internal.SessionStore;

public final class Holder {

    public static final Holder INSTANCE = new Holder();
    public final DataSource dataSource;
    public final EventSink eventSink;
    public final SessionStore sessionStore;

    public Holder() {
        this.dataSource = new DataSource();
        this.eventSink = new EventSink();
        this.sessionStore = new SessionStore();
    }
}
