/*
 * Acts as several callback objects at once, choosing behaviour by an integer kind fixed at
 * construction: it rebuilds values stored in bundles, supplies stream extractors, releases objects
 * and reads JSON entries. Only fromBundle and the extractor methods look at the kind;
 * releaseObject and readJson behave the same for every instance. The five shared constants carry
 * kinds 0, 1, 4, 5 and 6, while the public constructor accepts any int.
 */
package app.support;

import a8.BundleStorable;
import a8.BundleValue;
import ba.ReleaseAction;
import e9.GroupSchedule;
import f8.ReleasableOwner;
import g8.StreamExtractor;
import g8.StreamExtractorFactory;
import l8.FlaggedStreamExtractor;
import q8.BasicStreamExtractor;
import ud.ReportJsonReader;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

// One class serving several callback roles; the kind selects the behaviour where it differs.
public final class BundleKind implements BundleStorable.Creator, ReleaseAction, StreamExtractorFactory, ReportJsonReader.ElementParser {
    public static final BundleKind FIRST_KIND = new BundleKind( 0 );
    public static final BundleKind SECOND_KIND = new BundleKind( 1 );
    public static final BundleKind THIRD_KIND = new BundleKind( 4 );
    public static final BundleKind FOURTH_KIND = new BundleKind( 5 );
    public static final BundleKind FIFTH_KIND = new BundleKind( 6 );

    /**
     * Compared only against case labels; any value without its own case takes the default branch.
     */
    public final int kind;

    public BundleKind( int kind ) {
        this.kind = kind;
    }

    /**
     * Kind 3 gets a flagged extractor built with 0, and every other kind, including all five
     * constants, gets one basic extractor; each call builds a new array.
     */
    public StreamExtractor[] getDefaultExtractors() {
        switch (this.kind) {
            case 3:
                return new StreamExtractor[]{new FlaggedStreamExtractor(0)};
            default:
                return new StreamExtractor[]{new BasicStreamExtractor()};
        }
    }

    @Override
    public BundleStorable fromBundle( Bundle bundle ) {
        switch (this.kind) {
            case 1:
                return new BundleValue( bundle );
            default:
                // The default branch rebuilds a schedule. A missing list at field 1 gives an empty
                // group array; otherwise each element is cast to Bundle and turned into a group by
                // the group creator, keeping list order.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(GroupSchedule.keyForField(1));
                GroupSchedule.Group[] groups;
                if (parcelableArrayList == null) {
                    groups = new GroupSchedule.Group[0];
                } else {
                    groups = new GroupSchedule.Group[parcelableArrayList.size()];
                    for (int index = 0; index < parcelableArrayList.size(); index++) {
                        groups[index] = (GroupSchedule.Group)GroupSchedule.Group.CREATOR.fromBundle((Bundle) parcelableArrayList.get(index));
                    }
                }
                // Absent time keys fall back to 0 and to the given constant, and an absent state
                // reads as 0 under Bundle.getInt. The schedule's first constructor argument is
                // null here.
                long firstTime = bundle.getLong( GroupSchedule.keyForField(2), 0L);
                long secondTime = bundle.getLong( GroupSchedule.keyForField(3), -9223372036854775807L);
                int state = bundle.getInt( GroupSchedule.keyForField(4) );
                return new GroupSchedule(null, groups, firstTime, secondTime, state);
        }
    }

    /**
     * Both branches return getDefaultExtractors(), so the result depends only on the kind and not
     * on uri or map.
     */
    @Override
    public StreamExtractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 3:
                return getDefaultExtractors();
            default:
                return getDefaultExtractors();
        }
    }

    /**
     * Throws ClassCastException if obj is not a ReleasableOwner.Releasable.
     */
    @Override
    public void releaseObject(Object obj) {
        ((ReleasableOwner.Releasable) obj).release();
    }

    @Override
    public Object readJson(JsonReader reader) throws IOException {
        return ReportJsonReader.readEntry( reader );
    }
}
