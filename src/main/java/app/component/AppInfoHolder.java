/*
 * Wraps either an app's install or request details, or a versioned message, behind one set of
 * accessors that switch on the kind field. Accessors other than getVersion and toString cast the
 * payload to InstallInfo when kind is 0 and to RequestInfo for any other kind. They therefore fit
 * info holders only. Message holders, with kind 3, are read only through getVersion and toString.
 */
package app.component;

import android.content.pm.PackageInfo;

import java.util.List;

import app.util2.AdUtils;
import model.AppPayload;

public class AppInfoHolder
{
    // kind 0: payload is an InstallInfo; kind 3: payload is a message string; otherwise a RequestInfo
    public final int kind;
    public int version;
    /**
     * Typed as Object because its class depends on kind, and every accessor casts it on that
     * basis.
     */
    public Object payload;

    public AppInfoHolder(final int version, final String text) {
        this.kind = 3;
        this.version = version;
        this.payload = text;
    }

    /**
     * Both branches return the stored version, so the result is the same for every kind.
     */
    public int getVersion() {
        switch (this.kind) {
            case 0: {
                return this.version;
            }
            default: {
                return this.version;
            }
        }
    }
    
    /**
     * A message holder reaches the default branch, where casting its String payload to RequestInfo
     * throws ClassCastException, so call this only on info holders.
     */
    public PackageInfo getPackageInfo() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).packageInfo;
            }
            default: {
                return ((RequestInfo)this.payload).packageInfo;
            }
        }
    }
    
    public String getLabel() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).label;
            }
            default: {
                return ((RequestInfo)this.payload).label;
            }
        }
    }
    
    /**
     * Install payloads keep the signature as a field, while request payloads carry it in their
     * extras under "ms", passed through AdUtils.nullToEmpty before returning.
     */
    public String getSignature() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).signature;
            }
            default: {
                return AdUtils.nullToEmpty(((RequestInfo)this.payload).extras.getString("ms"));
            }
        }
    }
    
    public String getSource() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).source;
            }
            default: {
                return ((RequestInfo)this.payload).source;
            }
        }
    }
    
    public List getPermissions() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).permissions;
            }
            default: {
                return ((RequestInfo)this.payload).permissions;
            }
        }
    }
    
    public boolean isEnabled() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).enabled;
            }
            default: {
                return ((RequestInfo)this.payload).enabled;
            }
        }
    }

    /**
     * Request payloads take this flag from the "is_gbid" extra rather than from a field.
     */
    public boolean isGbid() {
        switch (this.kind) {
            case 0: {
                return ((InstallInfo)this.payload).gbid;
            }
            default: {
                return ((RequestInfo)this.payload).extras.getBoolean("is_gbid");
            }
        }
    }

    /**
     * Only message holders get a custom form: version 5 with text "done" gives "5: done", and
     * other kinds fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 3: {
                return this.version + ": " + (String)this.payload;
            }
            default: {
                return super.toString();
            }
        }
    }
    
    /**
     * The message is formatted once here, so ("%d items", {2}) stores "2 items", and a pattern
     * that does not match its arguments throws from String.format at construction.
     */
    public AppInfoHolder(final int version, final String format, final Object[] args) {
        this.kind = 3;
        this.payload = String.format(format, args);
        this.version = version;
    }
    
    /**
     * The caller picks kind, and it must agree with the payload's real class because the accessors
     * cast according to it.
     */
    public AppInfoHolder(final AppPayload payload, final int version, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.version = version;
    }
}
