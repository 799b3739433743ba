/*
 * Groups static helpers with separate jobs: snapping a drag offset to an anchor, finding an anchor
 * key by value, drawing a Drawable into a sized Bitmap, sniffing the leading atoms of an input for
 * an accepted brand and fragmentation, building an anchored-drag modifier with mask-selected
 * defaults, and mapping small integer codes. The static methods keep no state between calls.
 * containsSupportedAtoms reads the fixed supportedBrands table. Two instances, instance and
 * alternate, serve the ni0 and wb.j0 contracts through a_8 and e.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.component.lk0;
import app.component.ni0;
import app.component.uj0;

import rb.fa_2;

public final class MediaUtils implements ni0, wb.j0 {
    public static final MediaUtils instance = new MediaUtils();
    public static final lk0 lock = new lk0(2);
    /**
     * Brand codes accepted by containsSupportedAtoms after its two quick rules fail; they are
     * matched by a linear scan, so their order does not matter.
     */
    public static final int[] supportedBrands = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    public static final MediaUtils alternate = new MediaUtils();

    /**
     * Picks the anchor a drag at offset settles on. The 0.001 tolerance puts an anchor lying on
     * offset into both the lower and the upper lists, so it collapses to one candidate. lastValue
     * <= offset counts as a forward drag. A fast enough velocity in the drag direction takes the
     * far candidate; otherwise offset is compared with the cut-off that thresholds returns.
     */
    public static final float resolveAnchorOffset(float offset, float lastValue, Set set, hh.Function2 thresholds, float velocity, float velocityThreshold) {
        List candidates;
        ArrayList lowerAnchors = new ArrayList();
        for (Object anchor : set) {
            Object next = anchor;
            if (((Number) anchor).floatValue() <= offset + 0.001) {
                lowerAnchors.add(next);
            }
        }
        Float lower = wg.v_2.J0(lowerAnchors);
        ArrayList upperAnchors = new ArrayList();
        for (Object anchor : set) {
            Object next = anchor;
            if (((Number) anchor).floatValue() >= offset - 0.001) {
                upperAnchors.add(next);
            }
        }
        Float upper = wg.v_2.K0(upperAnchors);
        // Three cases: there is no lower anchor; there is one distinct anchor, because upper is
        // missing or equals lower; or there is a lower and upper pair in that order.
        if (lower == null) {
            candidates = uj0.N(upper);
        } else if (upper == null || lower.floatValue() == upper.floatValue()) {
            candidates = uj0.L(lower);
        } else {
            candidates = uj0.M(new Float[]{lower, upper});
        }
        int size = candidates.size();
        // An empty candidate list keeps lastValue, and a single candidate is returned as it is.
        if (size != 0) {
            if (size != 1) {
                float first = ((Number) candidates.get(0)).floatValue();
                float second = ((Number) candidates.get(1)).floatValue();
                // Example: anchors 0 and 100 as first and second, offset 30, lastValue 20,
                // threshold 50 and thresholds(0, 100) returning 50. A velocity of 0 compares 30 <
                // 50 and returns 0, while a velocity of 60 returns 100.
                if (lastValue <= offset) {
                    if (velocity >= velocityThreshold) {
                        return second;
                    }
                    return offset < ((Number) thresholds.invoke(Float.valueOf(first), Float.valueOf(second))).floatValue() ? first : second;
                }
                // For a backward drag thresholds gets (second, first), and offset must lie above
                // that cut-off to stay at second.
                if (velocity <= (-velocityThreshold)) {
                    return first;
                }
                if (offset > ((Number) thresholds.invoke(Float.valueOf(second), Float.valueOf(first))).floatValue()) {
                    return second;
                }
                return first;
            }
            return ((Number) candidates.get(0)).floatValue();
        }
        return lastValue;
    }

    /**
     * Walks the entries in the map's own iteration order and returns, cast to Float, the key of
     * the first value that matches under ih.Intrinsics.a. With duplicate values the first one met
     * wins; null means no match or an empty map.
     */
    public static final Float findAnchorKeyByValue(Map map, Object value) {
        Object next;
        Iterator iterator = map.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (ih.Intrinsics.a(((Map.Entry) next).getValue(), value)) {
                break;
            }
        }
        Map.Entry entry = (Map.Entry) next;
        if (entry != null) {
            return (Float) entry.getKey();
        }
        return null;
    }

    /**
     * A BitmapDrawable whose bitmap already has the requested config is returned uncopied when
     * allowInexactSize is set or c2.n_2.v gives exactly 1.0. Otherwise a new bitmap is drawn at
     * the source size times that multiplier.
     */
    public static final Bitmap createBitmapFromDrawable(Drawable drawable, Bitmap.Config config, f6.e_2 size, int scale, boolean allowInexactSize) {
        BitmapDrawable bitmapDrawable;
        Integer bitmapWidth = null;
        int width;
        Integer bitmapHeight = null;
        int height;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable sourceDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = sourceDrawable.getBitmap();
            if (bitmap.getConfig() == k.c_2.O(config) && (allowInexactSize || c2.n_2.v(bitmap.getWidth(), bitmap.getHeight(), c3.a_2.Q(size) ? bitmap.getWidth() : j6.c_2.e(size.a, scale), c3.a_2.Q(size) ? bitmap.getHeight() : j6.c_2.e(size.b, scale), scale) == 1.0d)) {
                return bitmap;
            }
        }
        Drawable mutated = drawable.mutate();
        Bitmap.Config[] configs = j6.c_2.a;
        if (mutated instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) mutated;
        } else {
            bitmapDrawable = null;
        }
        if (bitmapDrawable != null) {
            Bitmap bitmap2 = bitmapDrawable.getBitmap();
            if (bitmap2 != null) {
                bitmapWidth = bitmap2.getWidth();
            }
        }
        // The source size prefers the underlying bitmap's pixels over the intrinsic size, so an
        // intrinsic size of -1 x 200 becomes 512 x 200.
        if (bitmapWidth == null) {
            width = mutated.getIntrinsicWidth();
        } else {
            width = bitmapWidth;
        }
        // a non-positive size falls back to 512
        if (width <= 0) {
            width = 512;
        }
        if (mutated instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) mutated;
        }
        if (bitmapDrawable != null) {
            Bitmap bitmap3 = bitmapDrawable.getBitmap();
            if (bitmap3 != null) {
                bitmapHeight = bitmap3.getHeight();
            }
        }
        if (bitmapHeight == null) {
            height = mutated.getIntrinsicHeight();
        } else {
            height = bitmapHeight;
        }
        if (height <= 0) {
            height = 512;
        }
        // When c3.a_2.Q(size) holds, the source size is the target; otherwise each side of size
        // goes through j6.c_2.e with scale.
        int targetWidth = c3.a_2.Q(size) ? width : j6.c_2.e(size.a, scale);
        int targetHeight = c3.a_2.Q(size) ? height : j6.c_2.e(size.b, scale);
        // Example: a 512 x 200 source with a multiplier of 0.5 gives 256.0 and 100.0, which j2_2.e
        // turns into the pixel sizes.
        double multiplier = c2.n_2.v(width, height, targetWidth, targetHeight, scale);
        int scaledWidth = androidx.compose.ui.platform.j2_2.e(width * multiplier);
        int scaledHeight = androidx.compose.ui.platform.j2_2.e(height * multiplier);
        Bitmap createdBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, k.c_2.O(config));
        // The bounds are saved and restored so that anyone sharing this drawable keeps its old
        // bounds. Drawing with bounds 0,0 to the scaled size fills the whole new bitmap.
        Rect rect = mutated.getBounds();
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        mutated.setBounds(0, 0, scaledWidth, scaledHeight);
        mutated.draw(new Canvas(createdBitmap));
        mutated.setBounds(left, top, right, bottom);
        return createdBitmap;
    }

    /**
     * Returns true only when an accepted brand was read from an ftyp atom and the fragmentation
     * found equals fragmented. Each atom begins with an 8-byte header, size then type. The scan
     * stops at the byte budget, at the end of input, at an atom overrunning the budget, or at a
     * fragment marker.
     */
    public static boolean containsSupportedAtoms(g8.i_2 input, boolean fragmented, boolean acceptHeic) throws IOException {
        boolean isFragmented = false;
        long inputLength = input.a();
        // The budget is 4096 bytes, or the input length when that is known and smaller; -1 counts
        // as unknown.
        int bytesToSearch = (int) ((inputLength != -1 && inputLength <= 4096) ? inputLength : 4096L);
        ba.z_2 buffer = new ba.z_2(64);
        boolean foundGoodFileType = false;
        int bytesSearched = 0;
        while (bytesSearched < bytesToSearch) {
            buffer.B(8);
            if (!input.j(buffer.a, 0, 8, true)) {
                break;
            }
            long atomSize = buffer.v();
            int atomType = buffer.f();
            int headerSize = 16;
            if (atomSize == 1) {
                // a 64-bit size follows the type
                input.u(buffer.a, 8, 8);
                buffer.E(16);
                atomSize = buffer.n();
            } else {
                if (atomSize == 0) {
                    // the atom runs to the end of the input
                    long endPosition = input.a();
                    if (endPosition != -1) {
                        atomSize = (endPosition - input.k()) + 8;
                    }
                }
                headerSize = 8;
            }
            // A size smaller than its own header rejects the input at once. This includes a size
            // of 0 whose end could not be worked out, since it stays 0.
            if (atomSize < headerSize) {
                return false;
            }
            bytesSearched += headerSize;
            if (atomType == 1836019574) {
                // 'moov': its contents are searched too
                bytesToSearch += (int) atomSize;
                // The grown budget is capped at the input length when that length is known.
                if (inputLength != -1 && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
            } else if (atomType != 1836019558 && atomType != 1836475768) {
                // An atom is consumed only if it ends inside the budget. Example: at bytesSearched
                // 8, a 24-byte atom ends at 8 + 24 - 8 = 24, under 4096, so its 16 data bytes are
                // handled.
                if (bytesSearched + atomSize - headerSize < bytesToSearch) {
                    int atomDataSize = (int) (atomSize - headerSize);
                    bytesSearched += atomDataSize;
                    if (atomType == 1718909296) {
                        // 'ftyp': major brand, minor version, then compatible brands
                        if (atomDataSize < 8) {
                            return false;
                        }
                        buffer.B(atomDataSize);
                        input.u(buffer.a, 0, atomDataSize);
                        // Each 4 data bytes make one slot. 16 bytes give 4 slots: the major brand,
                        // the minor version, then two compatible brands.
                        int brandCount = atomDataSize / 4;
                        int brandIndex = 0;
                        while (true) {
                            if (brandIndex >= brandCount) {
                                break;
                            }
                            if (brandIndex == 1) {
                                // skip the minor version
                                buffer.G(4);
                            } else {
                                int brand = buffer.f();
                                // The top 24 bits matching a fixed value accept the brand. One
                                // specific brand is accepted only while acceptHeic is set.
                                boolean isSupported = (brand >>> 8 == 3368816 || (brand == 1751476579 && acceptHeic)) ? true : false;
                                if (isSupported) {
                                    foundGoodFileType = true;
                                    break;
                                }
                                int[] brands = supportedBrands;
                                int length = brands.length;
                                int k = 0;
                                while (true) {
                                    if (k < length) {
                                        if (brands[k] != brand) {
                                            k++;
                                        } else {
                                            isSupported = true;
                                            break;
                                        }
                                    } else {
                                        isSupported = false;
                                        break;
                                    }
                                }
                                if (isSupported) {
                                    foundGoodFileType = true;
                                    break;
                                }
                            }
                            brandIndex++;
                        }
                        // A brand list with no accepted entry rejects the input without reading
                        // later atoms.
                        if (!foundGoodFileType) {
                            return false;
                        }
                    } else if (atomDataSize != 0) {
                        input.m(atomDataSize);
                    }
                } else {
                    break;
                }
            } else {
                // 'moof' or 'mvex' marks a fragmented file
                isFragmented = true;
                break;
            }
        }
        // A fragmented input fails when fragmented is false, and a plain one fails when it is
        // true.
        if (foundGoodFileType && fragmented == isFragmented) {
            return true;
        }
        return false;
    }

    /**
     * Resolves the defaulted arguments from mask. Then it wraps modifier through a1.g_2.a with the
     * k1_2.a_5 inspector and an AnchorModifierFactory that holds map, state, orientation and the
     * resolved values. Only bits 8, 16, 64, 128 and 256 are examined.
     */
    public static a1.i_2 anchoredDraggable(a1.i_2 modifier, AnchoredState state, Map map, x.d0_2 orientation, boolean enabled, boolean reverseDirection, y.l_2 interactionSource, hh.Function2 thresholds, EdgeResistance resistance, float velocityThreshold, int mask) {
        // each set bit of mask selects the default for one argument
        boolean resolvedEnabled = (mask & 8) != 0 ? true : enabled;
        boolean resolvedReverse = (mask & 16) != 0 ? false : reverseDirection;
        hh.Function2 resolvedThresholds = (mask & 64) != 0 ? DefaultThresholds.INSTANCE : thresholds;
        EdgeResistance resolvedResistance = null;
        if ((mask & 128) != 0) {
            AnchorDefaults defaults = AnchorDefaults.INSTANCE;
            Set anchors = map.keySet();
            ih.Intrinsics.f(anchors, "anchors");
            // With bit 128 set, a resistance is built only for two or more anchors, from the
            // difference of the values J0 and K0 pick from the keys, with 10f twice. Fewer anchors
            // leave it null.
            if (anchors.size() > 1) {
                Float max = wg.v_2.J0(anchors);
                ih.Intrinsics.c(max);
                float maxValue = max.floatValue();
                Float min = wg.v_2.K0(anchors);
                ih.Intrinsics.c(min);
                resolvedResistance = new EdgeResistance(maxValue - min.floatValue(), 10.0f, 10.0f);
            }
        }
        if ((mask & 256) != 0) {
            AnchorDefaults defaults = AnchorDefaults.INSTANCE;
            velocityThreshold = AnchorDefaults.defaultVelocityThreshold;
        }
        ih.Intrinsics.f(state, "state");
        ih.Intrinsics.f(resolvedThresholds, "thresholds");
        hh.Function1<androidx.compose.ui.platform.m1_2, vg.Unit> inspectorInfo = androidx.compose.ui.platform.k1_2.a_5;
        return a1.g_2.a(modifier, androidx.compose.ui.platform.k1_2.a_5, new AnchorModifierFactory(map, state, orientation, resolvedEnabled, null, resolvedReverse, resolvedResistance, resolvedThresholds, velocityThreshold));
    }

    @Override
    public Object a_8() {
        wb.k0 current = wb.l0_2.c;
        return fa_2.K.a_8().h();
    }

    /**
     * Maps codes 0 to 5 onto 2 to 7, so 3 becomes 5; every other code becomes 0.
     */
    public static int codeToIndex(int value) {
        switch (value) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Subtracting 2 undoes codeToIndex for 2 to 7, so 5 gives 3. Only 1 is rejected; 0 yields -2.
     */
    public static int enumToOrdinal(int number) {
        if (number == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number - 2;
    }

    @Override
    public void e(Object obj) {
        ((ea.t_2.a_2) obj).c();
    }
}
