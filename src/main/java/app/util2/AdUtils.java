/*
 * Gathers unrelated static helpers: text-layout cursor and selection lookups, a least-squares
 * polynomial fit, pointer-event accumulation, a composable layout node emitter, string and span
 * utilities, script dispatch into a web view, bitmap config mapping, one-time keyset setup, a
 * blocking response fetch and lenient message formatting. Most helpers are stateless and
 * independent of each other. The shared state is cachedPrimitive, which initializeTink fills once
 * and checks first on later calls. The class also acts as an ni0 and j0 implementation through a_8
 * and e.
 */
package app.util2;

import a1.i_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.util.Log;

import androidx.compose.ui.platform.l2_2;
import androidx.compose.ui.platform.u0_2;

import b2.z_2;

import f1.x_2;

import h2.o_2;
import h2.w_2;

import hh.q_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.component.ai1;
import app.component.as1;
import app.component.b80;
import app.component.bt1;
import app.component.cj_2;
import app.component.ds1;
import app.component.ei1;
import app.component.fi0;
import app.component.g20;
import app.component.hj1;
import app.component.hj_2;
import app.component.l22;
import app.component.lr;
import app.component.ni0;
import app.component.pa_2;
import app.component.ss1;
import app.component.tl1;
import app.component.uj0;
import app.component.vv1;
import app.component.wb_2;
import app.component.ws1;
import app.component.zv1;

import app.measurement.j0;
import app.measurement.k0;
import app.measurement.l0_2;

import org.json.JSONObject;

import p0.h_2;
import p0.p_2;
import p0.w1_2;

import p2.g_2;
import p2.j_2;

import q1.e_2;

import rb.cc_2;

import t1.r;

import v1.f_2;

import vg.n_2;

import wg.m_2;

import z.l1_2;

public class AdUtils implements ni0, j0 {
    public static final b80 executor = new b80(3);
    /**
     * instance and defaultInstance are two separate objects, so identity comparisons can tell them
     * apart.
     */
    public static final AdUtils instance = new AdUtils();
    public static final AdUtils defaultInstance = new AdUtils();
    /**
     * Stays null until initializeTink obtains a primitive; once set, later initializeTink calls
     * return true at once.
     */
    public static ds1 cachedPrimitive;

    /**
     * Only f1.c_2 wraps a platform bitmap here, and its field b is returned as is; any other x_2
     * implementation throws.
     */
    public static final Bitmap toBitmap(x_2 $this$toAndroidBitmap) {
        if ($this$toAndroidBitmap instanceof f1.c_2) {
            return ((f1.c_2) $this$toAndroidBitmap).b;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
    }

    /**
     * Reads the array as {left, top, right, bottom} and needs at least four elements; for example
     * {0, 0, 10, 4} gives min(10, 4) = 4.
     */
    public static final int minDimension(int[] $this$minDimension) {
        return Math.min(($this$minDimension[2] - $this$minDimension[0]), ($this$minDimension[3] - $this$minDimension[1]));
    }

    public static final float getCursorHorizontalPosition(b2.x_2 textLayoutResult, int offset, boolean preferPrevious, boolean usePrevious) {
        // the direction check looks at the previous character unless exactly one flag is set
        int adjustedOffset = offset;
        // Both flags set or both clear moves the lookup back one character, clamped at 0, so
        // offset 0 stays 0; exactly one flag keeps the offset.
        if (preferPrevious && !usePrevious || !preferPrevious && usePrevious) {
        } else {
            adjustedOffset = Math.max(offset - 1, 0);
        }
        // True when the value a gives at the adjusted offset equals the value o gives at the real
        // offset; the paragraph uses it to pick the cursor edge.
        boolean cursorIsLtr = textLayoutResult.a(adjustedOffset) == textLayoutResult.o(offset);
        b2.f_2 paragraphs = textLayoutResult.b;
        paragraphs.c(offset);
        // An offset equal to the text length lies past the last character, so it takes the uj0.H
        // branch instead of the offset search over the paragraph list.
        int line = offset == paragraphs.a.a.length() ? uj0.H(paragraphs.h) : k.c_2.v(paragraphs.h, offset);
        b2.j_2 paragraphInfo = paragraphs.h.get(line);
        int position = uj0.y(offset, paragraphInfo.b, paragraphInfo.c);
        // Subtracting paragraphInfo.b turns the global offset into one relative to the paragraph's
        // own start.
        return paragraphInfo.a.u(position - paragraphInfo.b, cursorIsLtr);
    }

    /**
     * Packs the horizontal cursor position and the value e gives for the offset's line into one
     * long through k.c_2.g.
     */
    public static final long getCursorOffset(b2.x_2 textLayoutResult, int offset, boolean preferPrevious, boolean usePrevious) {
        int line = textLayoutResult.h(offset);
        return k.c_2.g(
                AdUtils.getCursorHorizontalPosition(textLayoutResult, offset, preferPrevious, usePrevious),
                textLayoutResult.e(line));
    }

    public static final b2.c_2 getSelectedText(w_2 $this$selectedText) {
        // z_2.g and z_2.f of the range b_4 give the start and end used to cut the text.
        return $this$selectedText.a_5.subSequence(z_2.g($this$selectedText.b_4), z_2.f($this$selectedText.b_4));
    }

    public static final b2.c_2 getTextAfter(w_2 $this$textAfterSelection, int maxChars) {
        // The end is clamped to the text length; with selection end 8, maxChars 5 and length 10
        // the result is subSequence(8, 10).
        return $this$textAfterSelection.a_5.subSequence(z_2.f($this$textAfterSelection.b_4), Math.min(z_2.f($this$textAfterSelection.b_4) + maxChars, $this$textAfterSelection.a_5.J.length()));
    }

    public static final b2.c_2 getTextBefore(w_2 $this$textBeforeSelection, int maxChars) {
        // The start is clamped at 0; with selection start 3 and maxChars 5 the result is
        // subSequence(0, 3).
        return $this$textBeforeSelection.a_5.subSequence(Math.max(0, z_2.g($this$textBeforeSelection.b_4) - maxChars), z_2.g($this$textBeforeSelection.b_4));
    }

    // least-squares polynomial fit through an orthonormalised basis; also returns the coefficient of determination
    public static final r1.c_2 polynomialFit(List<Float> $this$polynomialFit, List<Float> y2, int degree) {
        int ordinal = degree;
        // A degree below 1 falls through to the last throw; an empty x list reaches the throw just
        // before it.
        if (ordinal >= 1) {
            if ($this$polynomialFit.size() != y2.size()) {
                throw new IllegalArgumentException("x and y must be the same length");
            }
            if (!$this$polynomialFit.isEmpty()) {
                // n points fix a polynomial of degree at most n - 1, so the working degree is
                // capped; 3 points with degree 5 gives degree2 = 2.
                int degree2 = ordinal >= $this$polynomialFit.size() ? $this$polynomialFit.size() - 1 : ordinal;
                int largerSize = $this$polynomialFit.size();
                // Sized from the requested degree, not the capped one, so degree 5 with 3 points
                // returns 6 coefficients and the last three stay 0.
                List<Float> coeffs = new ArrayList<>(degree + 1);
                for (int filled = 0; filled < degree + 1; filled++) {
                    coeffs.add(Float.valueOf(0.0f));
                }
                // Row j, column i holds x_i to the power j, built by multiplying the row above by
                // x_i.
                r1.a_2 vandermonde = new r1.a_2(degree2 + 1, largerSize);
                int i = 0;
                while (i < largerSize) {
                    vandermonde.g(0, i, 1.0f);
                    for (int j = 1; j < degree2 + 1; j++) {
                        vandermonde.g(j, i, vandermonde.e(j - 1, i) * $this$polynomialFit.get(i).floatValue());
                    }
                    i++;
                }
                r1.a_2 orthonormalBasis = new r1.a_2(degree2 + 1, largerSize);
                r1.a_2 orthonormalized = new r1.a_2(degree2 + 1, degree2 + 1);
                // Gram-Schmidt: each row is copied, its projections onto earlier unit rows are
                // removed, and it is then scaled to unit length. orthonormalized collects the
                // upper-triangular factor, with zeros below the diagonal.
                for (int curr = 0; curr < degree2 + 1; curr++) {
                    for (int i2 = 0; i2 < largerSize; i2++) {
                        orthonormalBasis.g(curr, i2, vandermonde.e(curr, i2));
                    }
                    for (int prev = 0; prev < curr; prev++) {
                        float innerProduct = orthonormalBasis.f(curr).b(orthonormalBasis.f(prev));
                        for (int k = 0; k < largerSize; k++) {
                            orthonormalBasis.g(curr, k, orthonormalBasis.e(curr, k) - (orthonormalBasis.e(prev, k) * innerProduct));
                        }
                    }
                    r1.d_2 currentBasisVector = orthonormalBasis.f(curr);
                    float norm = (float) Math.sqrt(currentBasisVector.b(currentBasisVector));
                    // A near-zero norm means the row depends on earlier ones; x = [1, 1, 1] with
                    // degree 2 leaves the second row at zero after projection and throws.
                    if (norm < 1.0E-6) {
                        throw new IllegalArgumentException("Vectors are linearly dependent or zero so no solution. TODO(jsmith), actually determine what this means");
                    }
                    float norm2 = 1.0f / norm;
                    for (int l = 0; l < largerSize; l++) {
                        orthonormalBasis.g(curr, l, orthonormalBasis.e(curr, l) * norm2);
                    }
                    for (int l2 = 0; l2 < degree2 + 1; l2++) {
                        orthonormalized.g(curr, l2, l2 < curr ? 0.0f : orthonormalBasis.f(curr).b(vandermonde.f(l2)));
                    }
                }
                r1.d_2 yVector = new r1.d_2(largerSize);
                for (int i3 = 0; i3 < largerSize; i3++) {
                    yVector.b[i3] = 1.0f * y2.get(i3).floatValue();
                }
                // Back substitution from the highest coefficient down: each is the basis row's
                // product with y, minus the already solved higher terms times their factor
                // entries, divided by the diagonal entry.
                for (int i4 = degree2; i4 > -1; i4--) {
                    coeffs.set(i4, Float.valueOf(orthonormalBasis.f(i4).b(yVector)));
                    if (i4 + 1 <= degree2) {
                        for (int j2 = degree2; j2 >= i4 + 1; j2--) {
                            coeffs.set(i4, Float.valueOf(coeffs.get(i4).floatValue() - (orthonormalized.e(i4, j2) * coeffs.get(j2).floatValue())));
                        }
                    }
                    coeffs.set(i4, Float.valueOf(coeffs.get(i4).floatValue() / orthonormalized.e(i4, i4)));
                }
                float yAvg = 0.0f;
                for (int i5 = 0; i5 < largerSize; i5++) {
                    yAvg += y2.get(i5).floatValue();
                }
                float yAvg2 = yAvg / largerSize;
                float sst = 0.0f;
                float ssr = 0.0f;
                // n becomes the residual y minus the fitted polynomial at x, with powers of x
                // built up in fact. ssr sums squared residuals and sst sums squared distances from
                // the mean.
                for (int i6 = 0; i6 < largerSize; i6++) {
                    float n = y2.get(i6).floatValue() - coeffs.get(0).floatValue();
                    float fact = 1.0f;
                    for (int p = 1; p < degree2 + 1; p++) {
                        fact *= $this$polynomialFit.get(i6).floatValue();
                        n -= coeffs.get(p).floatValue() * fact;
                    }
                    ssr += (1.0f * n) * n;
                    float t = y2.get(i6).floatValue() - yAvg2;
                    sst += (1.0f * t) * t;
                }
                // Nearly constant y gives sst near zero, where the ratio would blow up, so the fit
                // is reported as perfect.
                if (sst <= 1.0E-6f) {
                    return new r1.c_2(coeffs, 1.0f);
                }
                // Coefficient of determination: 1 - ssr / sst.
                return new r1.c_2(coeffs, 1.0f - (ssr / sst));
            }
            throw new IllegalArgumentException("At least one point must be provided");
        }
        throw new IllegalArgumentException("The degree must be at positive integer");
    }

    public static final i_2 scaleModifier(i_2 $this$scaleModifier, float scale) {
        // A scale of exactly 1 returns the receiver unchanged instead of adding a layer.
        if (scale == 1.0f) {
            return $this$scaleModifier;
        }
        // The same scale goes into both of the first two arguments; the others are fixed.
        return androidx.activity.m_2.x(
                $this$scaleModifier,
                scale,
                scale,
                0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L,
                null,
                false, 0L, 0L, 65532);
    }

    public static final void applyPointerEvent(r1.f_2 $this$applyEvent, q1.r event) {
        long byTimestamps;
        // When c2.n_2.p holds for the event, the running total c restarts from event.c and buffer
        // a is cleared through m_2.J.
        if (c2.n_2.p(event)) {
            $this$applyEvent.c = event.c;
            m_2.J($this$applyEvent.a, null, 0, 0, 6);
        }
        long lastTimeStamp = event.f;
        int startIndex = 0;
        List<e_2> changeList = event.b();
        int changeCount = changeList.size();
        // The historical changes are replayed in order. Each step from the previous value, found
        // through e1.c_2.g, is added into the running total c with e1.c_2.h and recorded against
        // that change's a.
        for (int i = startIndex; i < changeCount; i++) {
            e_2 change = changeList.get(i);
            long byTimestamp = e1.c_2.g(change.b, lastTimeStamp);
            lastTimeStamp = change.b;
            $this$applyEvent.c = e1.c_2.h($this$applyEvent.c, byTimestamp);
            $this$applyEvent.a(change.a, $this$applyEvent.c);
        }
        // A final step runs from the last historical value to the event's own c and is recorded
        // against event.b.
        byTimestamps = e1.c_2.g(event.c, lastTimeStamp);
        $this$applyEvent.c = e1.c_2.h($this$applyEvent.c, byTimestamps);
        $this$applyEvent.a(event.b, $this$applyEvent.c);
    }

    public static final void renderBox(final i_2 modifier, h_2 $composer, final int i) {
        ih.i_2.f(modifier, "modifier");
        // The group keys opened with e here and the closing M and N calls at the end come in a
        // fixed sequence that must stay paired.
        $composer.e(-72882467);
        final q_2 contentLambda = p_2.a_5;
        final l1_2 measurePolicy = l1_2.a_5;
        $composer.e(-1323940314);
        final p2.b_2 density = $composer.L(u0_2.e_4);
        final j_2 layoutDirection = $composer.L(u0_2.k_3);
        final l2_2 viewConfiguration = $composer.L(u0_2.o_3);
        Objects.requireNonNull(f_2.D);
        final hh.a_2<f_2> nodeFactory = (hh.a_2<f_2>) f_2.a_2.b_4;
        final q_2<w1_2<f_2>, h_2, Integer, n_2> materialized = r.b(modifier);
        // Packs flags for the content call; for example i = 0 gives i2 = 6.
        final int i2 = (i << 3 & 0x70 | 0x180) << 9 & 0x1C00 | 6;
        // Emitting a node needs the composer's applier to be p0.d_2; otherwise o_2.M runs and the
        // method throws.
        if (!($composer.x() instanceof p0.d_2)) {
            o_2.M();
            throw null;
        }
        $composer.s();
        // While inserting, the node is created through nodeFactory; otherwise G reuses the
        // existing node.
        if ($composer.m()) {
            $composer.r((hh.a_2<f_2>) nodeFactory);
        }
        else {
            $composer.G();
        }
        $composer.w();
        // Pushes measure policy, density, layout direction and view configuration onto the node
        // through the matching f_2.a_2 setters.
        c6.b_2.K($composer, measurePolicy, f_2.a_2.e_4);
        c6.b_2.K($composer, density, f_2.a_2.d_4);
        c6.b_2.K($composer, layoutDirection, f_2.a_2.f);
        c6.b_2.K($composer, viewConfiguration, f_2.a_2.g);
        $composer.i();
        materialized.invoke(new w1_2<f_2>($composer), $composer, Integer.valueOf(i2 >> 3 & 0x70));
        $composer.e(2058660585);
        $composer.e(1142320198);
        if ((i2 >> 9 & 0xE & 0xB) == 0x2 && $composer.u()) {
            $composer.B();
        }
        $composer.M();
        $composer.M();
        $composer.N();
        $composer.M();
        $composer.M();
    }

    public static boolean isNullOrEmpty(String str) {
        // reading tl1.a makes sure that class is initialised
        int initMarker = tl1.a;
        // Both null and a zero-length string count as empty.
        if (str == null) {
            return true;
        } else {
            return str.length() == 0;
        }
    }

    public static String nullToEmpty(String str) {
        // Reads tl1.a for the same reason as isNullOrEmpty.
        int initMarker = tl1.a;
        return str == null ? "" : str;
    }

    public static void invokeJsFunction(lr adWebView, String function, String arg) {
        // The argument goes in verbatim, so it must already be a valid script expression; ("f",
        // "1") sends "f(1);".
        adWebView.n(function + "(" + arg + ");");
    }

    public static void dispatchAfmaEvent(lr adWebView, String event, JSONObject data) {
        // Falls back to a no-op function when the receiver is not defined on window, so the script
        // does not throw. The message is logged before it is sent.
        StringBuilder message = MiscUtils.concatFive("(window.AFMA_ReceiveMessage || function() {})('", event, "',",
                data.toString(), ");");
        g20.b("Dispatching AFMA event: ".concat(message.toString()));
        adWebView.n(message.toString());
    }

    // null elements are rejected
    public static final StringBuilder appendJoined(StringBuilder $this$appendJoined, Iterable<?> list, String separator) {
        Iterator<?> iterator = list.iterator();
        // An empty iterable appends nothing; the separator goes only between elements, so [a, b,
        // c] with ", " gives "a, b, c".
        if (iterator.hasNext()) {
            Object next = iterator.next();
            Objects.requireNonNull(next);
            // CharSequence elements are appended directly; anything else goes through toString.
            if (!(next instanceof CharSequence)) {
                $this$appendJoined.append(next.toString());
            }
            else {
                $this$appendJoined.append((CharSequence)next);
            }
            while (iterator.hasNext()) {
                $this$appendJoined.append((CharSequence)separator);
                next = iterator.next();
                Objects.requireNonNull(next);
                if (!(next instanceof CharSequence)) {
                    $this$appendJoined.append(next.toString());
                }
                else {
                    $this$appendJoined.append((CharSequence)next);
                }
            }
        }
        return $this$appendJoined;
    }

    @Override
    public Object a_8() {
        // Reads l0_2.c before returning cc_2.K.a_8().b().
        k0 rdvForTesting = l0_2.c;
        return cc_2.K.a_8().b();
    }

    public static void replaceSpan(Spannable spannable, Object span, int start, int end, int flags) {
        // getSpans returns every span of the same class that overlaps the range. Only those with
        // the same start, end and flags are removed, so repeated calls do not stack duplicates
        // while other ranges are kept.
        Object[] existingSpans = spannable.getSpans(start, end, span.getClass());
        int n2 = existingSpans.length;
        for (int i = 0; i < n2; ++i) {
            Object existingSpan = existingSpans[i];
            if (spannable.getSpanStart(existingSpan) == start && spannable.getSpanEnd(existingSpan) == end && spannable.getSpanFlags(existingSpan) == flags) {
                spannable.removeSpan(existingSpan);
            }
        }
        spannable.setSpan(span, start, end, flags);
    }

    public static final long packIntPair(int high, int low) {
        g_2.a_2 companion = g_2.b;
        // Masking low stops sign extension; high = 1, low = -1 gives 0x00000001FFFFFFFF instead of
        // all ones.
        return (long)low & 0xffffffffL | (long)high << 32;
    }

    public static final Bitmap.Config toBitmapConfig(int $this$toBitmapConfig) {
        // Code 0 and any unmatched code map to ARGB_8888. Codes 3 and 4 are honoured only on API
        // 26 and up and otherwise fall back too.
        if (!e4.a_2.c($this$toBitmapConfig, 0)) {
            if (e4.a_2.c($this$toBitmapConfig, 1)) {
                return Bitmap.Config.ALPHA_8;
            }
            if (e4.a_2.c($this$toBitmapConfig, 2)) {
                return Bitmap.Config.RGB_565;
            }
            if (Build.VERSION.SDK_INT >= 26 && e4.a_2.c($this$toBitmapConfig, 3)) {
                return Bitmap.Config.RGBA_F16;
            }
            if (Build.VERSION.SDK_INT >= 26 && e4.a_2.c($this$toBitmapConfig, 4)) {
                return Bitmap.Config.HARDWARE;
            }
        }
        return Bitmap.Config.ARGB_8888;
    }

    // reads the keyset from the flag (or through the loader), registers the catalogues and caches the primitive
    public static boolean initializeTink(wb_2 libLoader) throws IllegalAccessException, InvocationTargetException {
        cj_2 clientPrimitive;
        as1 catalogue;
        String psReq;
        // A primitive cached by an earlier successful call ends the setup at once.
        if (AdUtils.cachedPrimitive != null) {
            return true;
        }
        clientPrimitive = hj_2.z2;
        psReq = (String) la.r.d.c.a(clientPrimitive);
        // An empty flag value counts as unset. The loader's method is then invoked statically, and
        // a missing loader, method or result gives false.
        if (psReq == null || psReq.length() == 0) {
            psReq = null;
            if (libLoader != null) {
                Method method = libLoader.c("L2vZ2OO3rwdvrPw7w8gxoc6uBumpVgtFZaDCD4UMQe7ip3FstmhcWfdbGlrdar2/", "ZBu/zDVJcH0s7e1wI2CAP7CbHihYO+AvFuVQbZgL9s8=");
                if (method != null) {
                    psReq = (String)method.invoke(null);
                }
            }
            if (psReq == null) {
                return false;
            }
        }

        byte[] keysetBytes;
        try {
            // A value pa_2.b cannot decode yields false instead of an exception.
            keysetBytes = pa_2.b(psReq, true);
        }
        catch (IllegalArgumentException illegalArgumentException1) {
            return false;
        }

        try {
            ss1 keysetHandle = ws1.r(keysetBytes);
            List<l22> arList = (List<l22>) vv1.a.B();
            Iterator<l22> iterator = arList.iterator();

            while (iterator.hasNext()) {
                l22 entry = iterator.next();

                // Every config entry needs a type URL, primitive name and catalogue name. A
                // missing one throws GeneralSecurityException, which the outer catch turns into
                // false.
                if (entry.C().isEmpty()) throw new GeneralSecurityException("Missing type_url.");
                if (entry.B().isEmpty()) throw new GeneralSecurityException("Missing primitive_name.");
                if (entry.A().isEmpty()) throw new GeneralSecurityException("Missing catalogue_name.");
                String catalogueName = entry.A();

                // The listed built-in catalogue names are skipped; any other catalogue is looked
                // up and registered with the entry's D value.
                if (!(catalogueName.equals("TinkAead") || catalogueName.equals("TinkMac") || catalogueName.equals("TinkHybridDecrypt") || catalogueName.equals("TinkHybridEncrypt") || catalogueName.equals("TinkPublicKeySign") || catalogueName.equals("TinkPublicKeyVerify") || catalogueName.equals("TinkStreamingAead") || catalogueName.equals("TinkDeterministicAead"))) {
                    catalogue = bt1.a(catalogueName);
                    bt1.k(catalogue.a());
                    bt1.i(catalogue.b(), entry.D());
                }
            }

            bt1.k(zv1.a);

            // Stored before the null check; any GeneralSecurityException leaves the field as it
            // was and returns false. Reflection exceptions from the loader propagate to the
            // caller.
            AdUtils.cachedPrimitive = (ds1) keysetHandle.c(ds1.class);
            if (AdUtils.cachedPrimitive != null) {
                return true;
            }
        }
        catch (GeneralSecurityException generalSecurityException) {
        }
        return false;
    }

    public static hj1 fetchResponse(Context context, int timeoutMs, String token, String tokenSdkVersion, ai1 delegate) {
        ei1 timer = new ei1(context, timeoutMs, token, tokenSdkVersion, delegate);
        hj1 response = null;
        try {
            // Waits on ei1's queue M for at most 50000 ms; timeoutMs is handed to the ei1
            // constructor.
            response = (hj1) timer.M.poll(50000L, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e) {
            // An interrupt is reported with code 2009 and the exception, and code 3004 is reported
            // after the wait in either case.
            timer.c(2009, timer.P, e);
        }
        timer.c(3004, timer.P, null);
        if (response != null) {
            // Sets the shared ai1.e to 3 when the response's L is 7, otherwise to 2.
            ai1.e = response.L == 7 ? 3 : 2;
        }
        // A missing response is replaced by ei1.a() instead of returning null.
        return response == null ? ei1.a() : response;
    }

    public static void logError(String string, Exception e) {
        Log.e("OMIDLIB", string, e);
    }

    // replaces each %s in turn; arguments left over are appended in square brackets
    public static String formatMessage(String template, Object... args) {
        // First pass overwrites the caller's args array in place with string forms. null becomes
        // "null", and a throwing toString becomes "<Class@hexhash threw ExceptionClass>" after a
        // warning is logged.
        int i = 0;
        while (i < args.length) {
            Object object = args[i];
            String string;
            if (object == null) {
                string = "null";
            } else {
                try {
                    string = object.toString();
                } catch (Exception e) {
                    String objectToString = object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    string = androidx.activity.result.d_2.a("<", objectToString, " threw ").append(e.getClass().getName()).append(">")
                            .toString();
                }
            }
            args[i] = string;
            ++i;
        }
        // Capacity guesses 16 characters per argument on top of the template.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;
        int argIndex = 0;
        // Placeholders are filled in order until either the arguments or the %s markers run out;
        // ("a %s b %s", 1) gives "a 1 b %s".
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append((CharSequence)template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + "%s".length();
            argIndex += 1;
        }
        builder.append((CharSequence)template, templateStart, template.length());

        // Leftover arguments are appended as a list, so ("x=%s", 1, 2) gives "x=1 [2]".
        if (argIndex < args.length) {
            builder.append(" [");

            while (true) {
                builder.append(args[argIndex]);
                argIndex += 1;

                if (argIndex >= args.length) break;
                builder.append(", ");
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Casts to fi0 and calls c(); any other type throws ClassCastException.
     */
    @Override
    public void e(Object resource) {
        ((fi0) resource).c();
    }
}
