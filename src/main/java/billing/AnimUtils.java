/*
 * Gathers unrelated helpers in one class. AnimatedLoop validates its settings, keeps a remembered
 * progress value that an effect receives, and hands the current progress to AnimatedPath.
 * AnimatedPath remembers a scene, a matrix and a state, and either draws the animation sized by
 * the display density or lays out an empty spacer. The other static methods compute a narrow text
 * rectangle, map codec profiles to ints, build AVC and HEVC codec strings, and serialize a list
 * through a Bundle and a Parcel. The instance methods fulfil the implemented interfaces by
 * creating a loader, releasing a Resource and reading an Input.
 */
package billing;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;

import ui.Alignment;
import ui.Modifier;

import lists.ArrayLists;

import effects.EffectsKt;

import com.gartevia.reddit.CacheTierNames;

import textfield.Spacing;

import internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import anim.AnimationData;
import anim.AnimationScene;

import app.component.Disposable;
import services.Formats;
import app.component.Nameable;
import services.Resource;
import services.TypedAction;

import codec.CodecProfile;

import animation.AnimatedLoopEffect;
import animation.AnimatedLoopUpdate;
import animation.AnimatedPathFallback;
import animation.AnimatedPathUpdate;
import animation.DrawContentLambda;
import animation.ImageFilter;
import animation.AnimationParams;
import animation.ProgressValue;
import animation.ProgressValueImpl;
import animation.UpdateMode;

import runtime.Composer;
import runtime.MutableState;
import runtime.ScopeUpdateScope;

import unit.Density;

import inject.Injector;
import inject.Loader;

import content.ContentScale;

import draw.Box;

import app.measurement.Reader;
import scope.Scope;
import scope.Scopes;

import display.DisplayUtils;

import layout.SizeKt;
import layout.SpacerKt;

import transform.Input;
import transform.Transformer;

import geometry.Bounds;
import textlayout.TextLayout;
import select.Selector;
import errors.UnsupportedCodecException;

public final class AnimUtils implements Nameable, Disposable, Transformer, Reader {

    /**
     * AnimUtils holds no instance fields, so this instance behaves the same as FIRST_INSTANCE and
     * SECOND_INSTANCE; they differ only by identity.
     */
    public static final AnimUtils INSTANCE = new AnimUtils();

    public static final byte[] START_CODE = new byte[] { (byte) 0, (byte) 0, (byte) 0, (byte) 1 };

    /**
     * hevcCodecString indexes this array with generalProfileSpace, so only 0 to 3 are valid, and
     * space 0 adds no prefix.
     */
    public static final String[] PROFILE_PREFIXES = new String[] { "", "A", "B", "C" };

    public static final TypedAction POOL = new TypedAction(3);

    public static final AnimUtils FIRST_INSTANCE = new AnimUtils();

    public static final AnimUtils SECOND_INSTANCE = new AnimUtils();

    /**
     * Draws the animation at the given progress; when there is no animation or it has a zero value,
     * only an empty spacer is laid out.
     */
    public static final void AnimatedPath(AnimationData animation, float progress, Modifier modifier, boolean mirror, boolean fill, boolean filterOnScale, int repeatCount, boolean repeatMirror, ImageFilter autoPlay, Alignment placeholderColor, ContentScale alignment, boolean contentScale, Composer $composer, int $changed, int filterQuality, int $default) {
        ScopeUpdateScope scopeUpdateScope;
        // Both exits below call endRestartGroup to close the group opened here.
        Composer composer = $composer.startRestartGroup(185150462);
        // Each bit of $default marks an argument the caller left out: 4 modifier, 8 mirror, 0x10
        // fill, 0x20 filterOnScale, 0x40 repeatCount, 0x80 repeatMirror, 0x100 autoPlay, 0x200
        // placeholderColor, 0x400 alignment, 0x800 contentScale. Bits 1 and 2 are never checked,
        // so animation and progress always come from the caller. For example, $default 0x44 gives
        // Modifier.Companion.INSTANCE and repeatCount 1.
        Modifier modifier2 = ($default & 4) != 0 ? Modifier.Companion.INSTANCE : modifier;
        if (($default & 8) != 0) {
            mirror = false;
        }
        if (($default & 0x10) != 0) {
            fill = false;
        }
        if (($default & 0x20) != 0) {
            filterOnScale = false;
        }
        if (($default & 0x40) != 0) {
            repeatCount = 1;
        }
        if (($default & 0x80) != 0) {
            repeatMirror = false;
        }
        ImageFilter filter = ($default & 0x100) != 0 ? null : autoPlay;
        Alignment alignment2;
        int changed;
        if (($default & 0x200) != 0) {
            alignment2 = Alignment.Companion.Center;
            // The mask 0x8fffffff clears bits 28 to 30 only in this local copy. The
            // AnimatedPathUpdate and AnimatedPathFallback objects below still receive the unmasked
            // $changed.
            changed = $changed & 0x8fffffff;
        } else {
            alignment2 = placeholderColor;
            changed = $changed;
        }
        ContentScale scale = ($default & 0x400) != 0 ? ContentScale.Companion.Fit : alignment;
        if (($default & 0x800) != 0) {
            contentScale = true;
        }
        // Each rememberedValue and updateRememberedValue pair creates its object only when
        // Composer.Companion.Empty comes back, which happens on first composition. Afterwards it
        // returns the stored object, so the scene, matrix and state persist across recompositions.
        composer.startReplaceableGroup(-3687241);
        Object rememberedScene = composer.rememberedValue();
        Object empty = Composer.Companion.Empty;
        if (rememberedScene == empty) {
            rememberedScene = new AnimationScene();
            composer.updateRememberedValue(rememberedScene);
        }
        composer.endReplaceableGroup();
        AnimationScene animationScene = (AnimationScene) rememberedScene;
        composer.startReplaceableGroup(-3687241);
        Object rememberedMatrix = composer.rememberedValue();
        if (rememberedMatrix == empty) {
            rememberedMatrix = new Matrix();
            composer.updateRememberedValue(rememberedMatrix);
        }
        composer.endReplaceableGroup();
        Matrix matrix = (Matrix) rememberedMatrix;
        composer.startReplaceableGroup(-3687241);
        Object rememberedState = composer.rememberedValue();
        if (rememberedState == empty) {
            // The value remembered here is read below as the MutableState handed to
            // DrawContentLambda.
            rememberedState = androidx.activity.m_2.B(null, null, 2, null);
            composer.updateRememberedValue(rememberedState);
        }
        composer.endReplaceableGroup();
        MutableState sizeState = (MutableState) rememberedState;
        // Drawing needs a non-null animation whose duration is not exactly 0.0. Otherwise control
        // falls through to the spacer branch.
        if (animation != null && animation.getDuration() != 0.0F) {
            composer.startReplaceableGroup(185151298);
            composer.endReplaceableGroup();
            // The bounds width and height are each divided by this density to get the size passed
            // to SizeKt.size. For example, bounds of 300 by 150 at 2.0 give 150 by 75.
            float pixelDensity = DisplayUtils.density();
            Box.draw(SizeKt.size(modifier2, animation.bounds.width() / pixelDensity, animation.bounds.height() / pixelDensity),
                    new DrawContentLambda(animation, scale, alignment2, matrix, animationScene, filterOnScale, repeatCount, filter, mirror, fill, repeatMirror, contentScale, progress, sizeState), composer, 0);
            scopeUpdateScope = composer.endRestartGroup();
            if (scopeUpdateScope != null) {
                // The scope receives the resolved arguments plus the original $changed and
                // $default, so a re-run of this function starts from the same inputs.
                scopeUpdateScope.updateScope(new AnimatedPathUpdate(animation, progress, modifier2, mirror, fill, filterOnScale, repeatCount, repeatMirror, filter, alignment2, scale, contentScale, $changed, filterQuality, $default));
            }
            return;
        }
        composer.startReplaceableGroup(185151278);
        composer.endReplaceableGroup();
        scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new AnimatedPathFallback(animation, progress, modifier2, mirror, fill, filterOnScale, repeatCount, repeatMirror, filter, alignment2, scale, contentScale, $changed, filterQuality, $default));
        }
        // Spacer receives bits 7 to 9 of changed, shifted down by 6 and masked with 0xe. For
        // example, 0x180 becomes 0x6.
        SpacerKt.Spacer(modifier2, composer, changed >> 6 & 0xe);
    }

    /**
     * Plays the animation, with the speed divided by the system animator duration scale,
     * and draws the current progress through {@link #AnimatedPath}.
     */
    public static final void AnimatedLoop(AnimationData animation, Modifier modifier, boolean isPlaying, boolean restartOnPlay, AnimationParams params, float speed, int iterations, boolean mirror, boolean fill, boolean filterOnScale, int repeatCount, boolean repeatMirror, ImageFilter autoPlay, Alignment placeholderColor, ContentScale alignment, boolean contentScale, Composer $composer, int $changed, int filterQuality, int $default) {
        Composer composer = $composer.startRestartGroup(185153230);
        // $default uses its own bit layout here: 2 modifier, 4 isPlaying, 8 restartOnPlay, 0x10
        // params, 0x20 speed, 0x40 iterations, up to 0x8000 for contentScale. Bit 1 is never
        // checked, so animation is always required. Defaults are playing on, restart on, speed 1.0
        // and one iteration.
        Modifier modifier2 = ($default & 2) != 0 ? Modifier.Companion.INSTANCE : modifier;
        if (($default & 4) != 0) {
            isPlaying = true;
        }
        if (($default & 8) != 0) {
            restartOnPlay = true;
        }
        AnimationParams params2 = ($default & 0x10) != 0 ? null : params;
        if (($default & 0x20) != 0) {
            speed = 1.0F;
        }
        if (($default & 0x40) != 0) {
            iterations = 1;
        }
        if (($default & 0x80) != 0) {
            mirror = false;
        }
        if (($default & 0x100) != 0) {
            fill = false;
        }
        boolean filterOnScale2 = ($default & 0x200) != 0 ? false : filterOnScale;
        int repeatCount2 = ($default & 0x400) != 0 ? 1 : repeatCount;
        boolean repeatMirror2 = ($default & 0x800) != 0 ? false : repeatMirror;
        ImageFilter filter = ($default & 0x1000) != 0 ? null : autoPlay;
        int changed2;
        Alignment alignment2;
        if (($default & 0x2000) != 0) {
            alignment2 = Alignment.Companion.Center;
            // When alignment or scale take their defaults, the matching filterQuality bits (0x1c00
            // and 0xe000) are cleared from changed2. changed2 then supplies the upper flags passed
            // to AnimatedPath.
            changed2 = filterQuality & ~0x1c00;
        } else {
            alignment2 = placeholderColor;
            changed2 = filterQuality;
        }
        ContentScale scale;
        if (($default & 0x4000) != 0) {
            scale = ContentScale.Companion.Fit;
            changed2 &= ~0xe000;
        } else {
            scale = alignment;
        }
        if ((0x8000 & $default) != 0) {
            contentScale = true;
        }
        composer.startReplaceableGroup(-180607952);
        UpdateMode updateMode = UpdateMode.Immediately;
        // These checks run before any progress or playing state is remembered. An iterations value
        // of 0 or less, or a NaN or infinite speed, throws IllegalArgumentException.
        if (iterations <= 0) {
            String message = CacheTierNames.concat("Iterations must be a positive number (", iterations, ").");
            throw new IllegalArgumentException(message.toString());
        }
        if (Float.isInfinite(speed) || Float.isNaN(speed)) {
            String message = "Speed must be a finite number. It is " + speed + ".";
            throw new IllegalArgumentException(message.toString());
        }
        Object rememberedProgress = androidx.appcompat.widget.x_2.d(composer, -610207948, -3687241);
        Object empty = Composer.Companion.Empty;
        if (rememberedProgress == empty) {
            // Created once and kept across recompositions; its value is read below as the progress
            // passed to AnimatedPath.
            rememberedProgress = new ProgressValueImpl();
            composer.updateRememberedValue(rememberedProgress);
        }
        composer.endReplaceableGroup();
        ProgressValue progressValue = (ProgressValue) rememberedProgress;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-3687241);
        Object rememberedPlaying = composer.rememberedValue();
        if (rememberedPlaying == empty) {
            // Seeded only with the isPlaying of the first composition; later isPlaying values
            // reach AnimatedLoopEffect directly through its constructor.
            rememberedPlaying = androidx.activity.m_2.B(isPlaying, null, 2, null);
            composer.updateRememberedValue(rememberedPlaying);
        }
        composer.endReplaceableGroup();
        MutableState playing = (MutableState) rememberedPlaying;
        composer.startReplaceableGroup(-180607146);
        Context context = composer.consume(androidx.compose.ui.platform.a0_2.b_4);
        ThreadLocal<PathMeasure> pathMeasure = DisplayUtils.threadPathMeasure;
        // animator_duration_scale falls back to 1.0 when unset. Speed 1.0 at scale 0.5 becomes
        // 2.0, and at scale 2.0 becomes 0.5.
        float speed2 = speed / Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
        composer.endReplaceableGroup();
        // The key array lists animation, isPlaying, params2, speed2 and iterations. Only the
        // scaled speed appears there, not the raw speed.
        EffectsKt.effect(new Object[] { animation, isPlaying, params2, speed2, iterations }, new AnimatedLoopEffect(isPlaying, restartOnPlay, progressValue, animation, iterations, speed2, params2, updateMode, playing, null), composer, 8);
        composer.endReplaceableGroup();
        float progress = ((Number) progressValue.getValue()).floatValue();
        // These shifts repack this call's change bits into AnimatedPath's layout. The modifier
        // group moves up by 3, later $changed groups move down by 12, and changed2 groups move up
        // by 18 or down by 12. For example, a $changed of 0x10 contributes 0x80 through $changed
        // << 3 & 0x380.
        int changedShifted = $changed >> 12;
        int changed2Shifted = changed2 << 18;
        int changed2High = changed2 >> 12;
        AnimatedPath(animation, progress, modifier2, mirror, fill, filterOnScale2, repeatCount2, repeatMirror2, filter, alignment2, scale, contentScale, composer,
                0x8000008 | $changed << 3 & 0x380 | changedShifted & 0x1c00 | 0xe000 & changedShifted | changedShifted & 0x70000 | 0x380000 & changed2Shifted | 0x1c00000 & changed2Shifted
                | 0x70000000 & changed2Shifted, changed2High & 0x70 | changed2High & 0xe, 0);
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The raw speed is passed rather than speed2, so a re-run divides by the duration
            // scale once, not twice.
            scopeUpdateScope.updateScope(new AnimatedLoopUpdate(animation, modifier2, isPlaying, restartOnPlay, params2, speed, iterations, mirror, fill, filterOnScale2, repeatCount2, repeatMirror2, filter, alignment2, scale, contentScale, $changed, filterQuality, $default));
        }
    }

    /**
     * Returns a rectangle marginSize pixels wide at the left edge of the box chosen by axis from
     * the layout's bounding box at index, or of Bounds.EMPTY when axis is null. With isRtl, x is
     * mirrored against maskScreenWidth. For example, width 1080, left 100 and margin 4 give 976 to
     * 980 in RTL and 100 to 104 otherwise; top and bottom are kept.
     */
    public static final Bounds computeRect(Density density, int index, TextLayout layout, Selector axis, boolean isRtl, int maskScreenWidth) {
        float left2;
        float right2;
        Bounds lhs = axis != null ? axis.select(layout.layoutInput.getBoundingBox(index)) : Bounds.EMPTY;
        int marginSize = density.toPx(Spacing.OFFSET);
        if (isRtl) {
            left2 = (float)maskScreenWidth - lhs.left - (float)marginSize;
            right2 = (float)maskScreenWidth - lhs.left;
        } else {
            left2 = lhs.left;
            right2 = (float)marginSize + lhs.left;
        }
        return new Bounds(left2, lhs.top, right2, lhs.bottom);
    }

    @Override
    public Object createLoader() {
        Scope scope = Scopes.DEFAULT;
        // The result is whatever get() yields on the loader built by the injector's factory, not
        // the loader itself.
        return ((Loader) Injector.INSTANCE.loaderFactory.createLoader()).get();
    }

    /**
     * The mapping goes by ordinal, so reordering the CodecProfile constants changes the result.
     * Ordinals 0, 1 and 2 give 3, 1 and 2; any other ordinal throws UnsupportedCodecException, and
     * a null profile fails checkNotNullParameter first.
     */
    public static final int toCodecType(CodecProfile codecProfile) {
        Intrinsics.checkNotNullParameter(codecProfile, "<this>");
        int ordinal = codecProfile.ordinal();
        return switch (ordinal) {
            case 0 -> 3;
            case 1 -> 1;
            case 2 -> 2;
            default -> throw new UnsupportedCodecException();
        };
    }

    /**
     * Each value is printed as at least two uppercase hex digits, so (100, 0, 40) gives
     * avc1.640028. A value above 255 widens its field.
     */
    public static String avcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    /**
     * generalProfileSpace must be 0 to 3 to index PROFILE_PREFIXES.
     * generalConstraintIndicatorFlags needs at least six entries, since the scan starts at index
     * 5. The pattern writes the tier as H when the flag is set and L otherwise.
     */
    public static String hevcCodecString(int generalProfileSpace, boolean generalTierFlag, int generalProfileIdc, int generalProfileCompatibilityFlags, int[] generalConstraintIndicatorFlags, int generalLevelIdc) {
        StringBuilder stringBuilder = new StringBuilder(Formats.format("hvc1.%s%d.%X.%c%d", PROFILE_PREFIXES[generalProfileSpace], Integer.valueOf(generalProfileIdc),
                Integer.valueOf(generalProfileCompatibilityFlags), Character.valueOf(generalTierFlag ? 'H' : 'L'), Integer.valueOf(generalLevelIdc)));
        // Trailing zero constraint bytes are left out.
        int count;
        int previous;
        // The loop walks back from six until it finds a non-zero flag, so count ends one past it.
        // For example, flags {0xB0, 0, 0, 0, 0, 0} stop with count 1 and append .B0, while all
        // zeros leave count 0 and append nothing.
        for (count = 6; count > 0; count = previous) {
            previous = count - 1;
            if (generalConstraintIndicatorFlags[previous] != 0) {
                break;
            }
        }
        for (int i = 0; i < count; i++) {
            stringBuilder.append(String.format(".%02X", Integer.valueOf(generalConstraintIndicatorFlags[i])));
        }
        return stringBuilder.toString();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void dispose(Object resource) {
        ((Resource)resource).release();
    }

    /**
     * The list is copied into an ArrayList, stored as a parcelable list under the Bundle key "c",
     * and the Bundle is written to a Parcel from Parcel.obtain().
     */
    public byte[] toParcelBytes(List data) {
        ArrayList list = ArrayLists.toArrayList(data);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", list);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        // recycle runs only after marshall has produced the byte array, because the parcel must
        // not be used once recycled.
        parcel.recycle();
        return bytes;
    }

    @Override
    public Object read(Input input) {
        return input.value();
    }
}
