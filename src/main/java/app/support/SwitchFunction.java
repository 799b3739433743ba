/*
 * Chooses its behaviour by an integer mode fixed at construction. As a store function, mode 0 runs
 * a statement for a single value, and any other mode, including the constants 1, 2 and 3, turns
 * cursor rows into delivery contexts. Its bundle creator rebuilds a score value the same way in
 * every mode.
 */
package app.support;

import a8.BundleStorable;
import a8.ScoreValue;
import ba.Checks;
import f8.InitConstants;
import f8.InitSource;
import m7.StoreEncoding;
import p7.DeliveryContext;
import p7.SimpleDeliveryContext;
import v4.SqlStatement;
import w7.SqlEventStore;
import z7.PriorityCodes;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import java.util.ArrayList;

public final class SwitchFunction implements SqlEventStore.Function, BundleStorable.Creator, InitSource.Listener {
    public static final SwitchFunction FIRST_MODE = new SwitchFunction( 1 );
    public static final SwitchFunction SECOND_MODE = new SwitchFunction( 2 );
    public static final SwitchFunction THIRD_MODE = new SwitchFunction( 3 );

    public final int mode;

    public SwitchFunction( int mode ) {
        this.mode = mode;
    }

    @Override
    public Object apply( final Object obj ) {
        switch( this.mode ) {
            case 0:
                return ( (SqlStatement)obj ).executeForValue();
            default:
                // Each row yields one context from column 1 (backend name), column 2 (priority
                // code) and column 3 (Base64 data decoded with default flags, where null stays
                // null). An empty cursor returns an empty list.
                final Cursor cursor = (Cursor)obj;
                StoreEncoding encoding = SqlEventStore.STORE_ENCODING;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    DeliveryContext.Builder builder = DeliveryContext.builder();
                    builder.setBackendName( cursor.getString( 1 ) );
                    builder.setPriority( PriorityCodes.fromValue( cursor.getInt( 2 ) ) );
                    String encodedData = cursor.getString( 3 );
                    byte[] data = encodedData == null ? null : Base64.decode(encodedData, 0);
                    SimpleDeliveryContext.Builder contextBuilder = (SimpleDeliveryContext.Builder) builder;
                    contextBuilder.data = data;
                    arrayList.add(contextBuilder.build());
                }
                return arrayList;
        }
    }

    @Override
    public BundleStorable fromBundle( Bundle bundle ) {
        // A missing field 0 reads as -1 and fails the check, so only bundles marked 1 pass. A
        // value of -1.0f, which is also the default when the key is absent, gives the no-argument
        // ScoreValue.
        Checks.checkArgument( bundle.getInt( ScoreValue.keyForField( 0 ), -1 ) == 1 );
        float value = bundle.getFloat( ScoreValue.keyForField( 1 ), -1.0f );
        return value == -1.0f ? new ScoreValue() : new ScoreValue( value );
    }

    @Override
    public void onInit() {
        int value = InitConstants.VALUE;
    }
}
