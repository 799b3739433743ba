/*
 * Static helpers for layout, text, focus, coroutine, geometry, URL and matrix work share one class
 * with an instance side that implements the three interfaces. On that side, createPrimitive wraps
 * a cipher key and read returns the shared flag supplier's value. The static initializer builds
 * the shared cache, three instances and six fixed int arrays once, before any member is used. The
 * static methods keep no state between calls and need no call order, though formatLenient writes
 * its converted strings back into the argument array it receives.
 */
package app.util2;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.component.Cache;
import app.component.CipherKey;
import app.component.KeyMessage;
import app.component.KeyPrimitive;
import app.component.PrimitiveFactory;
import app.component.PrimitiveProvider;
import app.measurement.Flag;
import app.measurement.Flags;
import app.measurement.Reader;

import base.Unit;

import builtins.ClassMapping;

import collections.CollectionUtils;

import common.StringSupport;

import config.FlagSupplier;

import continuations.Continuation;

import coroutines.CoroutineSupport;

import descriptors.ClassDescriptor;

import dispatch.DispatchSupport;

import extensions.DescriptorExtensions;

import focus.FocusDirection;
import focus.FocusNode;

import functions.Callback;
import functions.ReceiverBlock;

import geometry.FloatRect;
import geometry.Size;

import insets.ConsumedInsets;
import insets.Insets;

import internal.Intrinsics;

import java.net.URI;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import jobs.CoroutineTask;

import layout.AlignmentLine;
import layout.BeyondBoundsLayout;
import layout.HorizontalAlignmentLine;
import layout.ScaleFactor;

import model.ValuePair;

import names.ClassId;

import node.PlaceableNode;

import resolve.DescriptorChecks;

import text.StringUtils;

import unit.IntOffset;

import viewmodel.CreationExtras;

/**
 * Instances declare no fields, so the three shared instances and any new one behave the same.
 */
public class ViewUtils implements PrimitiveFactory, PrimitiveProvider, Reader
{
    /**
     * Built once in the static initializer, before the instances below, with the argument 5.
     */
    public static final Cache cache;
    /**
     * Stateless, like secondInstance and thirdInstance.
     */
    public static final ViewUtils defaultInstance;
    public static final ViewUtils secondInstance;
    public static final ViewUtils thirdInstance;
    /**
     * In all six arrays the values appear in ascending order; their sizes are 1, 14, 23, 30, 26
     * and 34.
     */
    public static final int[] singleAttrIds;
    public static final int[] smallAttrIds;
    public static final int[] mediumAttrIds;
    public static final int[] largeAttrIds;
    public static final int[] extraLargeAttrIds;
    public static final int[] fullAttrIds;

    static {
        cache = new Cache(5);
        defaultInstance = new ViewUtils();
        secondInstance = new ViewUtils();
        thirdInstance = new ViewUtils();
        singleAttrIds = new int[] { 2130969495 };
        smallAttrIds = new int[] { 2130968619, 2130968620, 2130968671, 2130968672, 2130968709, 2130969443, 2130969444, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969768, 2130969788 };
        mediumAttrIds = new int[] { 2130968619, 2130968620, 2130968671, 2130968672, 2130968709, 2130968879, 2130969443, 2130969444, 2130969494, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969549, 2130969739, 2130969768, 2130969788 };
        largeAttrIds = new int[] { 2130968619, 2130968620, 2130968652, 2130968672, 2130968709, 2130968879, 2130968921, 2130969091, 2130969092, 2130969164, 2130969443, 2130969444, 2130969445, 2130969494, 2130969495, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969542, 2130969547, 2130969549, 2130969552, 2130969613, 2130969739, 2130969768, 2130969788, 2130969795, 2130969796 };
        extraLargeAttrIds = new int[] { 2130968619, 2130968620, 2130968636, 2130968671, 2130968672, 2130968709, 2130968879, 2130969443, 2130969444, 2130969494, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969739, 2130969768, 2130969788 };
        fullAttrIds = new int[] { 2130968619, 2130968620, 2130968636, 2130968652, 2130968671, 2130968672, 2130968709, 2130968879, 2130968921, 2130969091, 2130969092, 2130969164, 2130969443, 2130969444, 2130969445, 2130969494, 2130969495, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969542, 2130969547, 2130969548, 2130969549, 2130969550, 2130969552, 2130969613, 2130969739, 2130969768, 2130969788, 2130969795, 2130969796 };
    }

    /**
     * Returns the position of an alignment line inside this node, or Integer.MIN_VALUE when the
     * line is absent; a node with no child is rejected first.
     */
    public static final int getAlignmentLine(final PlaceableNode node, final AlignmentLine line) {
        final PlaceableNode child = node.getChild();
        if (child == null) {
            throw new IllegalStateException(("Child of " + node + " cannot be null when calculating alignment line").toString());
        }
        Object value;
        // A line already recorded in the measure result wins, and a null entry there reads as the
        // Integer.MIN_VALUE sentinel.
        if (node.getMeasureResult().getAlignmentLines().containsKey(line)) {
            final Integer n = (Integer) node.getMeasureResult().getAlignmentLines().get(line);
            int intValue;
            if (n != null) {
                intValue = n;
            }
            else {
                intValue = Integer.MIN_VALUE;
            }
            return intValue;
        }
        final int linePosition = child.calculateAlignmentLine(line);
        // The child's sentinel passes through without running a placement pass.
        if (linePosition == Integer.MIN_VALUE) {
            value = Integer.MIN_VALUE;
        }
        else {
            // The flags hold only while replace() runs, and the child position is read afterwards
            // so it reflects that fresh placement.
            child.shallowPlacing = true;
            node.placingForAlignment = true;
            node.replace();
            child.shallowPlacing = false;
            node.placingForAlignment = false;
            int n2;
            // A horizontal line lies along the y axis, so the child's y offset is added; for
            // example, a line at 10 in a child placed at y 25 gives 35.
            if (line instanceof HorizontalAlignmentLine) {
                n2 = IntOffset.getY(child.getPosition());
            }
            else {
                n2 = IntOffset.getX(child.getPosition());
            }
            value = linePosition + n2;
        }
        // Unboxes the Integer held in value.
        return (int)value;
    }

    // True only when both values are empty, missing or the text "null".
    public static final boolean isBlankOrNull(final ValuePair pair) {
        final String first = (pair == null) ? null : pair.first;
        // A null pair makes both values null, so it counts as blank; ("", "null") also gives true,
        // while ("a", null) gives false.
        if (first == null || first.length() == 0 || StringUtils.stringEquals((pair == null) ? null : pair.first, "null", false)) {
            final String second = (pair == null) ? null : pair.second;
            if (second == null || second.length() == 0 || StringUtils.stringEquals((pair == null) ? null : pair.second, "null", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds away from zero and then negates: 2.3 becomes 3 and returns -3, -2.3 becomes -3 and
     * returns 3, and 0 returns 0.
     */
    public static final int negativeRound(final float n) {
        float ceil;
        if (n >= 0) {
            ceil = (float)Math.ceil(n);
        }
        else {
            ceil = (float)Math.floor(n);
        }
        return (int)ceil * -1;
    }

    /**
     * True only when the descriptor passes DescriptorChecks.isSpecial and its class id's parent is
     * listed in ClassMapping.classIds; a missing class id passes null to that lookup.
     */
    public static final boolean isSpecialClass(final ClassMapping mapping, final ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        if (DescriptorChecks.isSpecial(classDescriptor)) {
            final ClassId classId = DescriptorExtensions.getClassId(classDescriptor);
            return CollectionUtils.contains(ClassMapping.classIds, classId == null ? null : classId.getParentId());
        }
        return false;
    }

    /**
     * A null template becomes the text "null". Each argument is turned into a string and written
     * back into the array, so a caller passing an explicit array sees it changed.
     */
    public static String formatLenient(String s, Object... array) {
        s = String.valueOf(s);
        for (int i = 0; i < array.length; ++i) {
            final Object o = array[i];
            String string;
            if (o == null) {
                string = "null";
            }
            else {
                try {
                    string = o.toString();
                }
                catch (Exception ex) {
                    final String name = o.getClass().getName();
                    final String hexString = Integer.toHexString(System.identityHashCode(o));
                    final StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    final String string2 = sb.toString();
                    final Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    final Level warning = Level.WARNING;
                    final String value = String.valueOf(string2);
                    String string3;
                    if (value.length() != 0) {
                        string3 = "Exception during lenientFormat for ".concat(value);
                    }
                    else {
                        string3 = new String("Exception during lenientFormat for ");
                    }
                    logger.log(warning, string3, ex);
                    final String name2 = ex.getClass().getName();
                    final StringBuilder sb2 = new StringBuilder(name2.length() + 9 + string2.length());
                    sb2.append("<");
                    sb2.append(string2);
                    sb2.append(" threw ");
                    sb2.append(name2);
                    sb2.append(">");
                    string = sb2.toString();
                }
            }
            array[i] = string;
        }
        // The capacity is only a sizing hint of 16 chars per argument plus the template length.
        final StringBuilder sb3 = new StringBuilder(array.length * 16 + s.length());
        int n = 0;
        int n2;
        int j;
        // Each %s is filled in turn, and n moves two chars past it; with "a %s b %s" and one
        // argument 1 the result is "a 1 b %s".
        for (j = 0; j < array.length; ++j, n = n2 + 2) {
            n2 = s.indexOf("%s", n);
            if (n2 == -1) {
                break;
            }
            sb3.append(s, n, n2);
            sb3.append(array[j]);
        }
        sb3.append(s, n, s.length());
        // Arguments without a placeholder are appended in brackets.
        if (j < array.length) {
            sb3.append(" [");
            sb3.append(array[j]);
            for (int k = j + 1; k < array.length; ++k) {
                sb3.append(", ");
                sb3.append(array[k]);
            }
            sb3.append(']');
        }
        return sb3.toString();
    }

    /**
     * Returns null when the focus node has no beyond-bounds layout. Otherwise it maps the focus
     * direction to a layout direction and returns what layout() returns for the block.
     */
    public static final Object findBeyondBoundsLayout(final FocusNode focusNode, final int direction, final Callback block) {
        final BeyondBoundsLayout layout = focusNode.beyondBoundsLayout;
        if (layout == null) {
            return null;
        }
        int n3 = 5;
        // Checked in order: 5, 6, 3 and 4 map to themselves, 1 maps to 2 and 2 maps to 1; any
        // other value throws.
        if (!FocusDirection.matches(direction, 5)) {
            if (FocusDirection.matches(direction, 6)) {
                n3 = 6;
            }
            else if (FocusDirection.matches(direction, 3)) {
                n3 = 3;
            }
            else if (FocusDirection.matches(direction, 4)) {
                n3 = 4;
            }
            else if (FocusDirection.matches(direction, 1)) {
                n3 = 2;
            }
            else {
                if (!FocusDirection.matches(direction, 2)) {
                    throw new IllegalStateException("Unsupported direction for beyond bounds layout".toString());
                }
                n3 = 1;
            }
        }
        return layout.layout(n3, block);
    }

    /**
     * Starts the continuation by resuming its intercepted form with Unit. If that throws,
     * completion gets the failure result and the throwable is rethrown, so completion must be a
     * CoroutineTask or the cast fails first.
     */
    public static final void runSuspendBlock(final Continuation continuation, final Continuation completion) {
        try {
            DispatchSupport.resumeCancellable(CoroutineSupport.intercepted(continuation), Unit.INSTANCE, null);
            return;
        }
        catch (Throwable e) {
            final Object failure = CoroutineSupport.createFailure(e);
            ((CoroutineTask)completion).resumeWith(failure);
            throw e;
        }
    }

    /**
     * Builds a coroutine from block, receiver and completion, intercepts it and resumes it with
     * Unit; a throw is first reported to completion as a failure and then rethrown.
     */
    public static void runSuspendCall(final ReceiverBlock block, Object receiver, final Continuation completion, Callback onCancellation, int flags) {
        try {
            DispatchSupport.resumeCancellable(CoroutineSupport.intercepted(CoroutineSupport.createCoroutine(block, receiver, completion)), Unit.INSTANCE, null);
            return;
        }
        catch (Throwable e) {
            completion.resumeWith(CoroutineSupport.createFailure(e));
            throw e;
        }
    }

    /**
     * The int casts truncate toward zero, so 1.9 becomes 1 and -1.9 becomes -1.
     */
    public static final Rect toRect(final FloatRect rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        return new Rect((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
    }

    /**
     * Returns the value held by whatever the shared FlagSupplier read yields.
     */
    @Override
    public Object read() {
        final Flag flag = Flags.flag;
        return FlagSupplier.INSTANCE.read().getValue();
    }

    // Packs two floats into one long, the first in the high 32 bits.
    public static final long packFloatPair(final float n, final float n2) {
        // The mask stops sign extension of the second float's bits from spilling into the high
        // half; (1f, 2f) packs to 0x3F80000040000000.
        final long packed = (long)Float.floatToIntBits(n) << 32 | ((long)Float.floatToIntBits(n2) & 0xFFFFFFFFL);
        final int stable = ScaleFactor.stable;
        return packed;
    }

    /**
     * Owners that supply default creation extras return those, checked to be non-null; every other
     * owner gets the shared empty extras.
     */
    public static final CreationExtras getCreationExtras(final androidx.lifecycle.j0 owner) {
        CreationExtras extras;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras();
            final String s = "{\n        owner.defaultV\u2026ModelCreationExtras\n    }";
            Intrinsics.checkNotNullExpressionValue(extras, s);
        }
        else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }

    /**
     * Keeps only protocol, "://", authority and a trailing "/", dropping path, query and fragment;
     * a URL with no authority yields the text "null" in its place.
     */
    public static final String getUrlOrigin(final String s) {
        try {
            final URL url = URI.create(s).toURL();
            final String s2 = "create(urlString).toURL()";
            Intrinsics.checkNotNullExpressionValue(url, s2);
            final StringBuilder sb = new StringBuilder();
            sb.append(url.getProtocol());
            sb.append("://");
            sb.append(url.getAuthority());
            sb.append("/");
            return sb.toString();
        }
        catch (Throwable thrown) {
            // Malformed or relative input makes URI.create or toURL throw, and the exception is
            // rethrown unchanged, including the undeclared checked MalformedURLException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null becomes ""; any other string is returned as the same reference.
     */
    public static String nullToEmpty(final String s) {
        final int value = StringSupport.value;
        String s2;
        if (s == null) {
            s2 = "";
        }
        else {
            s2 = s;
        }
        return s2;
    }

    /**
     * The array needs at least 16 slots. It receives the 3x3 matrix values, which are then
     * rewritten as a 4x4 matrix in column-major order with an identity z axis.
     */
    public static final void setFromMatrix(final float[] array, final Matrix matrix) {
        Intrinsics.checkNotNullParameter(array, "$this$setFrom");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        matrix.getValues(array);
        // All nine values are copied to locals first, because the writes below overwrite slots
        // that are still to be read.
        final float n = array[0];
        final float n2 = array[1];
        final float n3 = array[2];
        final float n4 = array[3];
        final float n5 = array[4];
        final float n6 = array[5];
        final float n7 = array[6];
        final float n8 = array[7];
        final float n9 = array[8];
        array[0] = n;
        array[1] = n4;
        array[2] = 0.0f;
        array[3] = n7;
        array[4] = n2;
        array[5] = n5;
        array[6] = 0.0f;
        array[7] = n8;
        array[8] = 0.0f;
        array[9] = 0.0f;
        array[10] = 1.0f;
        array[11] = 0.0f;
        // The matrix's third column (translation and last perspective value) goes into the fourth
        // column, slots 12, 13 and 15.
        array[12] = n3;
        array[13] = n6;
        array[14] = 0.0f;
        array[15] = n9;
    }

    /**
     * Scales each dimension on its own axis; a 100 by 50 size scaled by (2, 0.5) gives 200 by 25,
     * packed into the returned long.
     */
    public static final long scaleOffset(final long size, final long scale) {
        return androidx.compose.ui.platform.v_2.i(Size.getWidth(size) * ScaleFactor.getScaleX(scale), Size.getHeight(size) * ScaleFactor.getScaleY(scale));
    }

    /**
     * Only insets is null-checked; source is passed to ConsumedInsets as given.
     */
    public static final Insets consumeInsets(final Insets source, final Insets insets) {
        Intrinsics.checkNotNullParameter(insets, "insets");
        return new ConsumedInsets(source, insets);
    }

    /**
     * Returns n + 1 for n from 0 to 5, so 3 gives 4; any other n, such as -1 or 6, gives 1.
     */
    public static int fromDirectionIndex(final int n) {
        final int[] array = { 1, 2, 3, 4, 5, 6 };
        for (int i = 0; i < 6; ++i) {
            final int n2 = array[i];
            final int n3 = n2 - 1;
            if (n2 == 0) {
                throw null;
            }
            if (n3 == n) {
                return n2;
            }
        }
        return 1;
    }

    /**
     * Adds element hash codes with null counted as 0 and lets int overflow wrap; the sum does not
     * depend on iteration order, and an empty set gives 0.
     */
    public static int sumHashCodes(final Set set) {
        final Iterator iterator = set.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            int hashCode;
            if (next != null) {
                hashCode = next.hashCode();
            }
            else {
                hashCode = 0;
            }
            n += hashCode;
        }
        return n;
    }

    public ViewUtils() {
    }

    @Override
    public Object createPrimitive(final KeyMessage key) throws GeneralSecurityException {
        return new KeyPrimitive((CipherKey)key);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy the
        // compiler.
        throw (T)thrown;
    }
}
