/*
 * Collects unrelated helpers in one class. It provides flow operators built on FlowSource (sharing
 * as state, first-element lookup, distinct filtering, context switching, latest-only collection
 * and failure catching), a cancellable coroutine delay, structural equality on simple and flexible
 * type marks, ASCII-only case helpers, progression and unsigned arithmetic, and Bundle and
 * elevation utilities. The instance methods implement single-method interfaces: typeface lookup,
 * key-pair generator lookup, flag supply, single-byte reading and handle release. Some helpers are
 * layered on each other: collectLatest goes through transformLatest and collectAll, delay through
 * delayOf, progressionLastElement through positiveMod, createNamed and createDefault through
 * createTypeface, and areEqualTypes and areEqualSimpleTypes recurse into each other. There is no
 * instance state, and the companion fields are fixed when the class loads.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewParent

import ads.AllConditions
import ads.Condition
import ads.FeatureFlags
import ads.ListenerWithExecutor
import ads.ReleasableHandle
import ads.SizedPool
import ads.ValueConsumer
import ads.ValueMapper

import android.support.v4.media.c_2

import androidx.activity.m_2
import androidx.emoji2.text.b_2

import buffers.DataBuffer

import channelflows.AbortFlowSignal
import channelflows.ChannelFlowBase
import channelflows.FlowOnOperator
import channelflows.FlowSymbols
import channelflows.FusibleSource
import channelflows.LatestTransformFlow
import channelflows.NoOpCollector

import channels.ChannelSettings
import channels.CornerTreatmentBase
import channels.OverflowStrategy

import crypto.EngineFactory

import flags.FlagRegistry

import flows.CatchingCollector
import flows.DistinctDefaults
import flows.DistinctFlow
import flows.FirstValueCollector
import flows.FlowSink
import flows.FlowSource
import flows.MatchingValueCollector
import flows.MutableStateSource
import flows.MutableStates
import flows.ReadOnlyStateSource
import flows.SharingLaunchBlock
import flows.SharingSetup
import flows.StartPolicy
import flows.StateSource

import fonts.FontStyles
import fonts.FontWeightValue
import fonts.NamedFontFamily
import fonts.PlatformTypefaceFactory

import measurement.FlagSupplier
import measurement.ResourcePackages

import overlay.ElevationOverlay

import reflection.TypeDescriptors

import serial.ByteSource

import shapes.CutCorner
import shapes.ElevatedShapeDrawable
import shapes.RoundedCorner

import tasks.DefaultDelays
import tasks.DelayScheduler
import tasks.SuspendedTask
import tasks.TaskDispatcher
import tasks.TaskJob
import tasks.TaskScope

import types.FlexibleTypeRef
import types.SimpleTypeRef
import types.TypeRef
import types.UnwrappedTypeRef

import typesystem.FlexibleTypeMark
import typesystem.SimpleTypeMark
import typesystem.TypeArgumentMark
import typesystem.TypeMark
import typesystem.TypeSystemOps

import viewcompat.ViewHelpers

import java.io.EOFException
import java.lang.reflect.Method
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class FlowUtils : ValueMapper, PlatformTypefaceFactory, ValueConsumer, FlagSupplier, EngineFactory {

    companion object {
        @JvmField
        val ATTRS_PRIMARY: IntArray = intArrayOf(
            2130968653, 2130968660, 2130968661, 2130968863, 2130968864, 2130968865, 2130968866,
            2130968867, 2130968868, 2130968907, 2130968936, 2130968937, 2130968970, 2130969082, 2130969089, 2130969097,
            2130969098, 2130969102, 2130969122, 2130969145, 2130969270, 2130969393, 2130969454, 2130969472, 2130969473,
            2130969601, 2130969605, 2130969742, 2130969755,
        )

        @JvmField
        val ATTRS_GRAVITY_PARAMS: IntArray = intArrayOf(
            android.R.attr.layout_gravity,
        )

        @JvmField
        val ATTRS_MIN_WIDTH: IntArray = intArrayOf(
            android.R.attr.minWidth,
        )

        @JvmField
        val ATTRS_CHIP: IntArray = intArrayOf(
            2130968653, 2130968660, 2130968800, 2130969082, 2130969605, 2130969755,
        )

        @JvmField
        val ATTRS_LAYOUT: IntArray = intArrayOf(
            android.R.attr.layout, 2130968717, 2130968718, 2130969259, 2130969260, 2130969388,
            2130969541, 2130969555,
        )

        @JvmField
        val ATTRS_IMAGE: IntArray = intArrayOf(
            android.R.attr.src, 2130969575, 2130969740, 2130969741,
        )

        @JvmField
        val ATTRS_THUMB: IntArray = intArrayOf(
            android.R.attr.thumb, 2130969735, 2130969736, 2130969737,
        )

        @JvmField
        val ATTRS_TEXT_DRAWABLES: IntArray = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawableLeft,
            android.R.attr.drawableRight,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd,
        )

        @JvmField
        val ATTRS_TEXT_VIEW: IntArray = intArrayOf(
            android.R.attr.textAppearance, 2130968646, 2130968647, 2130968648, 2130968649,
            2130968650, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957,
            2130968974, 2130969028, 2130969059, 2130969068, 2130969173, 2130969252, 2130969656, 2130969711,
        )

        @JvmField
        val ATTRS_WINDOW: IntArray = intArrayOf(
            android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
            2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968622, 2130968623, 2130968624, 2130968625,
            2130968645, 2130968691, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968720, 2130968721,
            2130968748, 2130968758, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820,
            2130968837, 2130968839, 2130968850, 2130968878, 2130968927, 2130968932, 2130968933, 2130968939, 2130968944,
            2130968961, 2130968962, 2130968966, 2130968967, 2130968969, 2130969097, 2130969116, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969422, 2130969423, 2130969424, 2130969453, 2130969455, 2130969480, 2130969482,
            2130969483, 2130969484, 2130969516, 2130969519, 2130969521, 2130969522, 2130969566, 2130969567, 2130969619,
            2130969679, 2130969681, 2130969682, 2130969683, 2130969685, 2130969686, 2130969687, 2130969688, 2130969699,
            2130969700, 2130969757, 2130969758, 2130969760, 2130969761, 2130969800, 2130969815, 2130969816, 2130969817,
            2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
        )

        @JvmField
        val ATTRS_SINGLE: IntArray = intArrayOf(
            2130968629,
        )

        @JvmField
        val ATTRS_CHECKBOX: IntArray = intArrayOf(
            android.R.attr.checkMark, 2130968745, 2130968746, 2130968747,
        )

        @JvmField
        val ATTRS_COMPOUND_BUTTON: IntArray = intArrayOf(
            android.R.attr.button, 2130968715, 2130968722, 2130968723,
        )

        @JvmField
        val ATTRS_LINEAR_LAYOUT: IntArray = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.orientation,
            android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum,
            2130968937, 2130968942, 2130969342, 2130969536,
        )

        @JvmField
        val ATTRS_DROPDOWN_OFFSET: IntArray = intArrayOf(
            android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset,
        )

        @JvmField
        val ATTRS_MENU_ITEM: IntArray = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior,
        )

        @JvmField
        val ATTRS_MENU: IntArray = intArrayOf(
            android.R.attr.icon,
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.checked,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.title,
            android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut,
            android.R.attr.checkable,
            android.R.attr.onClick,
            2130968592, 2130968612, 2130968614, 2130968631, 2130968862, 2130969109, 2130969110, 2130969402,
            2130969534, 2130969763,
        )

        @JvmField
        val ATTRS_NAV_MENU: IntArray = intArrayOf(
            android.R.attr.windowAnimationStyle,
            android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider,
            android.R.attr.verticalDivider,
            android.R.attr.headerBackground,
            android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha,
            2130969470, 2130969595,
        )

        @JvmField
        val ATTRS_POPUP: IntArray = intArrayOf(
            android.R.attr.popupBackground,
            android.R.attr.popupAnimationStyle,
            2130969412,
        )

        @JvmField
        val ATTRS_POPUP_PAIR: IntArray = intArrayOf(
            2130969414, 2130969420,
        )

        @JvmField
        val ATTRS_AUTOCOMPLETE: IntArray = intArrayOf(
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            2130968793, 2130968853, 2130968918, 2130969076, 2130969111, 2130969176,
            2130969477, 2130969478, 2130969514, 2130969515, 2130969600, 2130969609, 2130969806,
        )

        @JvmField
        val ATTRS_SPINNER: IntArray = intArrayOf(
            android.R.attr.entries,
            android.R.attr.popupBackground,
            android.R.attr.prompt,
            android.R.attr.dropDownWidth,
            2130969454,
        )

        @JvmField
        val ATTRS_SWITCH: IntArray = intArrayOf(
            android.R.attr.textOn,
            android.R.attr.textOff,
            android.R.attr.thumb,
            2130969540, 2130969569, 2130969615, 2130969616, 2130969620, 2130969729, 2130969730, 2130969731,
            2130969769, 2130969776, 2130969777,
        )

        @JvmField
        val ATTRS_TEXT_APPEARANCE: IntArray = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            2130969059, 2130969068, 2130969656, 2130969711,
        )

        @JvmField
        val ATTRS_TOOLBAR: IntArray = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.minHeight,
            2130968716, 2130968801, 2130968802, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
            2130968868, 2130969270, 2130969272, 2130969335, 2130969343, 2130969390, 2130969391, 2130969454,
            2130969601, 2130969603, 2130969604, 2130969742, 2130969746, 2130969747, 2130969748, 2130969749,
            2130969750, 2130969751, 2130969753, 2130969754,
        )

        @JvmField
        val ATTRS_THEME_VIEW: IntArray = intArrayOf(
            android.R.attr.theme,
            android.R.attr.focusable,
            2130969416, 2130969419, 2130969721,
        )

        @JvmField
        val ATTRS_BACKGROUND: IntArray = intArrayOf(
            android.R.attr.background,
            2130968662, 2130968663,
        )

        @JvmField
        val ATTRS_INCLUDE: IntArray = intArrayOf(
            android.R.attr.id,
            android.R.attr.layout,
            android.R.attr.inflatedId,
        )

        /**
         * Default instance.
         */
        @JvmField
        val DEFAULT_INSTANCE: FlowUtils = FlowUtils()

        /**
         * A single pool created once per class load and shared by every user of the companion
         * object.
         */
        @JvmField
        val SHARED_POOL = SizedPool(2)

        /**
         * FlowUtils has no instance fields, so DEFAULT_INSTANCE, SECONDARY_INSTANCE and
         * TERTIARY_INSTANCE behave the same and differ only by identity.
         */
        @JvmField
        val SECONDARY_INSTANCE: FlowUtils = FlowUtils()

        @JvmField
        val TERTIARY_INSTANCE: FlowUtils = FlowUtils()

        /**
         * Unwraps the type first. A flexible type yields its lower bound, and a simple type is its
         * own bound. Any other unwrapped kind throws NoWhenBranchMatchedException instead of
         * returning a guess.
         */
        @JvmStatic
        fun lowerBoundOf(type: TypeRef): SimpleTypeRef {
            return when (val unwrapped: UnwrappedTypeRef = type.unwrap()) {
                is FlexibleTypeRef -> unwrapped.lowerBound
                is SimpleTypeRef -> unwrapped
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Has an effect only when the view's background is an ElevatedShapeDrawable. Any other
         * background, including null, is left untouched.
         */
        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            val background: Drawable? = view.background
            if (background is ElevatedShapeDrawable) {
                val state = background.state
                // Skips refreshZ when the stored elevation already equals the new one, so repeated
                // calls with the same value do no redraw work.
                if (state.elevation != elevation) {
                    state.elevation = elevation
                    background.refreshZ()
                }
            }
        }

        /**
         * Does nothing unless the drawable's state has an enabled elevation overlay. The climb
         * over parents stops at the first parent that is not a View, such as the view hierarchy
         * root, so only View ancestors count toward the sum.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: ElevatedShapeDrawable) {
            val overlay: ElevationOverlay? = drawable.state.elevationOverlay
            if (overlay != null && overlay.enabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // Sums the elevation of every ancestor view.
                while (parent is View) {
                    elevation += ViewHelpers.Api21Impl.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable.state
                // Writes the sum and calls refreshZ only on a change. For example, two ancestors
                // at 2f and 4f give 6f, and a second call with the same ancestors does nothing.
                if (state.parentAbsoluteElevation != elevation) {
                    state.parentAbsoluteElevation = elevation
                    drawable.refreshZ()
                }
            }
        }

        /**
         * Builds a SharingSetup that picks the upstream, buffer capacity, overflow strategy and
         * context. It then creates a mutable state seeded with initialValue and launches the
         * sharing block in the scope. The read-only result keeps both the state and the launched
         * job.
         */
        @JvmStatic
        fun shareAsState(
            upstream: FlowSource<Any?>,
            scope: TaskScope,
            started: StartPolicy,
            initialValue: Any?
        ): StateSource<Any?> {
            val suspendOverflow = OverflowStrategy.SUSPEND
            val defaultCapacity = ChannelSettings.Factory.defaultCapacity
            // Takes the default capacity, raised to at least 1, minus one. For example, a default
            // of 64 gives 63, and a default of 0 or 1 gives 0.
            var capacity = (if (1 >= defaultCapacity) 1 else defaultCapacity) - 1
            var setup: SharingSetup<Any?>? = null
            // Only a channel-backed flow can hand over its own buffer settings. A flow that is not
            // one, or one whose dropChannelOperators returns null, keeps the default capacity with
            // SUSPEND and an empty context.
            if (upstream is ChannelFlowBase<*>) {
                val source = upstream.dropChannelOperators()
                if (source != null) {
                    val bufferCapacity = upstream.capacity
                    // Any explicit capacity other than the special values -3, -2 and 0 replaces
                    // the default.
                    if (bufferCapacity != -3 && bufferCapacity != -2 && bufferCapacity != 0) {
                        capacity = bufferCapacity
                    } else if (upstream.onBufferOverflow != suspendOverflow || bufferCapacity == 0) {
                        capacity = 0
                    }
                    setup = SharingSetup(source, capacity, upstream.onBufferOverflow, upstream.context)
                }
            }
            if (setup == null) {
                setup = SharingSetup(upstream, capacity, suspendOverflow, EmptyCoroutineContext)
            }
            val state: MutableStateSource<Any?> = MutableStates.create(initialValue)
            // The immediate start policy selects launch argument 1, and every other policy selects
            // 4. The returned job is the one stored in the ReadOnlyStateSource below.
            val job = b_2.p(
                scope,
                setup.context,
                if (started != StartPolicy.Defaults.immediate) 4 else 1,
                SharingLaunchBlock(started, setup.upstream, state, initialValue, null)
            )
            return ReadOnlyStateSource(state, job)
        }

        /**
         * Wraps the flow in a LatestTransformFlow with the transform as the receiver-style block.
         * Nothing is collected until the result is collected.
         */
        @JvmStatic
        fun transformLatest(
            flow: FlowSource<Any?>,
            transform: suspend FlowSink<Any?>.(Any?) -> Unit
        ): FlowSource<Any?> {
            return LatestTransformFlow(transform, flow)
        }

        /**
         * Mirrors lowerBoundOf but returns the upper bound for flexible types.
         */
        @JvmStatic
        fun upperBoundOf(type: TypeRef): SimpleTypeRef {
            return when (val unwrapped: UnwrappedTypeRef = type.unwrap()) {
                is FlexibleTypeRef -> unwrapped.upperBound
                is SimpleTypeRef -> unwrapped
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Looks up key in parallel arrays and returns the value at the first index whose key
         * matches. Only the shorter array length is scanned, so unpaired trailing entries are
         * ignored. A null key matches only a null entry. For example, with key "b", keys ["a","b"]
         * and values ["1"], the scan stops after index 0, so the result is null.
         */
        @JvmStatic
        fun valueFor(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            val min = Math.min(keys.size, values.size)
            for (i in 0 until min) {
                val candidate = keys[i]
                if (key == null && candidate == null || key != null && key == candidate) {
                    return values[i]
                }
            }
            return null
        }

        /**
         * Resolves the string resource named by the literal, in the given package or in the
         * context's own package when packageName is null or empty. Returns null when the resource
         * is absent.
         */
        @JvmStatic
        fun googleAppId(context: Context, key: String?, packageName: String?): String? {
            Objects.requireNonNull(context, "null reference")
            val resources = context.resources
            val identifier = resources.getIdentifier(
                "google_app_id", "string",
                if (TextUtils.isEmpty(packageName)) ResourcePackages.packageName(context) else packageName
            )
            var appId: String? = null
            // getIdentifier returns 0 when no such resource exists, so the lookup is skipped. A
            // NotFoundException from getString is also turned into a null result.
            if (identifier != 0) {
                try {
                    appId = resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                }
            }
            return appId
        }

        /**
         * Builds a string of the form name, then the parameter descriptors joined without
         * separators inside parentheses, then the return type's descriptor. Each type is converted
         * through TypeDescriptors.descriptorOf, and a method with no parameters gets an empty
         * "()".
         */
        @JvmStatic
        fun methodDescriptor(method: Method): String {
            val name = method.name
            val parameterTypes = method.parameterTypes
            val parameters = parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") {
                TypeDescriptors.descriptorOf(it)
            }
            val returnType = method.returnType
            return name + parameters + TypeDescriptors.descriptorOf(returnType)
        }

        /**
         * Wraps the mutable state with a null job, so the result exposes reading only and is not
         * tied to any sharing coroutine.
         */
        @JvmStatic
        fun asReadOnly(state: MutableStateSource<Any?>): StateSource<Any?> {
            return ReadOnlyStateSource(state, null)
        }

        /**
         * Collects the flow into the collector and returns the upstream failure, or null when the
         * flow completed normally.
         */
        @JvmStatic
        suspend fun catchInto(flow: FlowSource<Any?>, collector: FlowSink<Any?>): Throwable? {
            // Shared with CatchingCollector. A non-null element afterwards is treated as the
            // failure that arose in the downstream collector rather than in the flow itself.
            val downstreamError = Ref.ObjectRef<Throwable?>()
            try {
                flow.collect(CatchingCollector(collector, downstreamError))
            } catch (e: Throwable) {
                val fromDownstream = downstreamError.element
                // An exception identical in equality to the recorded downstream failure belongs to
                // the caller, so it skips all handling and is rethrown as is.
                if (!(fromDownstream != null && fromDownstream == e)) {
                    val job = coroutineContext[TaskJob.Key]
                    var cancelledBy: CancellationException? = null
                    // True only when the current job exists, is cancelled, has a non-null
                    // cancellation exception, and that exception equals e. In that case e is the
                    // job's own cancellation and is rethrown unchanged.
                    val isCancellationCause = !(job == null || !job.isCancelled ||
                        job.cancellationException().also { cancelledBy = it } == null || cancelledBy != e)
                    if (!isCancellationCause) {
                        // No downstream failure was recorded, so e came from upstream. It is
                        // returned rather than thrown, letting the caller handle it like a caught
                        // error.
                        if (fromDownstream == null) {
                            return e
                        }
                        // When both failures exist and e is only a cancellation, the downstream
                        // failure wins: it is thrown with the cancellation attached as suppressed.
                        if (e is CancellationException) {
                            fromDownstream.addSuppressed(e)
                            throw fromDownstream
                        }
                        // Otherwise e is the primary failure, and the downstream one is kept as
                        // its suppressed exception so neither is lost.
                        e.addSuppressed(fromDownstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        /**
         * Drains the flow for its side effects only. Each value goes to NoOpCollector, and this
         * call suspends until the flow completes or fails.
         */
        @JvmStatic
        suspend fun collectAll(flow: FlowSource<Any?>) {
            flow.collect(NoOpCollector)
        }

        /**
         * Runs action for each value, cancelling a still-running action when a newer value
         * arrives.
         */
        @JvmStatic
        suspend fun collectLatest(flow: FlowSource<Any?>, action: suspend (Any?) -> Unit) {
            val latest = transformLatest(flow) { value -> emit(action(value)) }
            // Fusing with capacity 0 and SUSPEND removes buffering between the latest-transform
            // stage and the draining collector, so values reach the action without a queue.
            collectAll((latest as FusibleSource<Any?>).fuse(capacity = 0, onBufferOverflow = OverflowStrategy.SUSPEND))
        }

        /**
         * Returns the corner treatment for the given family index.
         */
        @JvmStatic
        fun createIndicatorStrategy(family: Int): CornerTreatmentBase {
            // Only family 1 yields CutCorner. Zero and every other value, negatives included,
            // yield RoundedCorner.
            if (family != 0) {
                if (family != 1) {
                    return RoundedCorner()
                }
                return CutCorner()
            }
            return RoundedCorner()
        }

        /**
         * Suspends the caller for the given time on the scheduler found in its context.
         */
        @JvmStatic
        suspend fun delay(timeMillis: Long) {
            // Zero or negative times return at once without suspending or checking for
            // cancellation.
            if (timeMillis <= 0L) {
                return
            }
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val task = SuspendedTask(continuation.intercepted(), 1)
                // Makes the suspended task cancellable, so cancelling the caller's job can end the
                // wait early.
                task.initCancellability()
                // Long.MAX_VALUE is not handed to the scheduler at all. The task stays suspended
                // with no timer, so only a resume from elsewhere, such as cancellation, ends the
                // wait.
                if (timeMillis < Long.MAX_VALUE) {
                    delayOf(task.context).scheduleResume(timeMillis, task)
                }
                // If the task already completed, for example through an immediate resume, its
                // result is returned so the caller does not suspend. Otherwise COROUTINE_SUSPENDED
                // is propagated.
                val result = task.result()
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }

        /**
         * Adds a distinct-until-changed step using the default key selector and equivalence.
         */
        @JvmStatic
        fun distinctUntilChanged(flow: FlowSource<Any?>): FlowSource<Any?> {
            var result = flow
            // A StateSource is returned unchanged, so a state flow is never wrapped in another
            // equality filter.
            if (result !is StateSource<*>) {
                val keySelector = DistinctDefaults.keySelector
                val areEquivalent = DistinctDefaults.areEquivalent
                if (result is DistinctFlow<*>) {
                    // An existing DistinctFlow built from the very same default selector and
                    // comparator, compared by identity, is returned as is, so repeated calls do
                    // not stack wrappers. Custom selectors still get wrapped.
                    if (result.keySelector === keySelector && result.areEquivalent === areEquivalent) {
                        return result
                    }
                }
                result = DistinctFlow(result, keySelector, areEquivalent)
            }
            return result
        }

        /**
         * Returns the first value for which predicate is true, after stopping collection early.
         */
        @JvmStatic
        suspend fun first(flow: FlowSource<Any?>, predicate: suspend (Any?) -> Boolean): Any? {
            val result = Ref.ObjectRef<Any?>()
            // NO_VALUE marks "nothing found", so a matching element that is itself null can still
            // be returned.
            result.element = FlowSymbols.NO_VALUE
            val collector = MatchingValueCollector(predicate, result)
            try {
                flow.collect(collector)
            } catch (e: AbortFlowSignal) {
                // An AbortFlowSignal is swallowed only when it belongs to this collector. A signal
                // from some other collector, for example a nested first call, is passed up to its
                // owner.
                if (e.owner !== collector) {
                    throw e
                }
            }
            val value = result.element
            // The flow completed without a match, including the case of an empty flow, so
            // NoSuchElementException is thrown.
            if (value === FlowSymbols.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return value
        }

        /**
         * Same sentinel and abort handling as the predicate version, but FirstValueCollector
         * accepts the first value of any kind. An empty flow throws NoSuchElementException.
         */
        @JvmStatic
        suspend fun first(flow: FlowSource<Any?>): Any? {
            val result = Ref.ObjectRef<Any?>()
            result.element = FlowSymbols.NO_VALUE
            val collector = FirstValueCollector(result)
            try {
                flow.collect(collector)
            } catch (e: AbortFlowSignal) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            val value = result.element
            if (value === FlowSymbols.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element")
            }
            return value
        }

        /**
         * Moves upstream execution to the given context.
         */
        @JvmStatic
        fun flowOn(flow: FlowSource<Any?>, context: CoroutineContext): FlowSource<Any?> {
            val dispatcher = context
            // Rejects any context that carries a job, since the flow's lifetime must come from its
            // collector. The message includes the offending context.
            if (dispatcher[TaskJob.Key] != null) {
                val message = "Flow context cannot contain job in it. Had $dispatcher"
                throw IllegalArgumentException(message.toString())
            }
            var result = flow
            // An empty context changes nothing, so the flow is returned as given.
            if (context != EmptyCoroutineContext) {
                // A fusible flow absorbs the context into its own settings instead of adding
                // another layer. Other flows get a FlowOnOperator wrapper.
                result = if (result is FusibleSource<*>) {
                    (result as FusibleSource<Any?>).fuse(dispatcher)
                } else {
                    FlowOnOperator(result, dispatcher)
                }
            }
            return result
        }

        /**
         * Uses the context's continuation interceptor when that interceptor also implements
         * DelayScheduler. Otherwise, including when there is no interceptor, it falls back to
         * DefaultDelays.instance.
         */
        @JvmStatic
        fun delayOf(context: CoroutineContext): DelayScheduler {
            val element = context[ContinuationInterceptor]
            val scheduler: DelayScheduler? = if (element is DelayScheduler) element else null
            return scheduler ?: DefaultDelays.instance
        }

        /**
         * Returns the last value actually reached when stepping from start toward end by step.
         * When start is already past end in the stepping direction, end is returned unchanged.
         */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < last) {
                    // For example, start 0, end 10 and step 3 give positiveMod(positiveMod(10,3) -
                    // positiveMod(0,3), 3) = 1, so the last element is 9 (0, 3, 6, 9).
                    last -= positiveMod(positiveMod(last, step) - positiveMod(start, step), step)
                }
            } else {
                // Reaching this check means step is not positive, so only zero fails here.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > last) {
                    val negatedStep = -step
                    // For example, start 10, end 0 and step -3 give positiveMod(1 - 0, 3) = 1, so
                    // the last element is 1 (10, 7, 4, 1).
                    last += positiveMod(positiveMod(start, negatedStep) - positiveMod(last, negatedStep), negatedStep)
                }
            }
            return last
        }

        /**
         * Inspects up to 16 code points of the first 64 bytes for control characters.
         */
        @JvmStatic
        fun isProbablyUtf8(buffer: DataBuffer): Boolean {
            try {
                // Copies at most the first 64 bytes into a fresh buffer, so reading code points
                // leaves the caller's buffer untouched. An empty buffer reads nothing and counts
                // as probable text.
                val prefix = DataBuffer()
                buffer.copyTo(prefix, 0L, buffer.size.coerceAtMost(64L))
                var i = 0
                while (i < 16 && !prefix.exhausted()) {
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tabs, newlines and other whitespace controls are allowed, while any other
                    // ISO control character marks the data as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                    i++
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        /**
         * Gives a remainder in 0 until divisor for a positive divisor. For example, -7 % 3 is -1,
         * which becomes 2. A zero divisor throws ArithmeticException.
         */
        @JvmStatic
        fun positiveMod(value: Int, divisor: Int): Int {
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        /**
         * Compares two simple types structurally through the given ops.
         */
        @JvmStatic
        fun areEqualSimpleTypes(ops: TypeSystemOps, first: SimpleTypeMark, second: SimpleTypeMark): Boolean {
            // Argument count, nullable marking, presence of a definitely-not-null form and
            // constructor must all agree before any argument is examined. Any mismatch gives
            // false.
            if (ops.argumentsCount(first) == ops.argumentsCount(second) &&
                ops.isMarkedNullable(first) == ops.isMarkedNullable(second) &&
                (ops.definitelyNotNull(first) == null) == (ops.definitelyNotNull(second) == null) &&
                ops.sameConstructors(ops.typeConstructor(first), ops.typeConstructor(second))
            ) {
                // A quick path: when ops reports identical argument lists, the per-argument walk
                // is skipped.
                if (ops.identicalArguments(first, second)) {
                    return true
                }
                val count = ops.argumentsCount(first)
                for (index in 0 until count) {
                    val firstArgument: TypeArgumentMark = ops.argumentAt(first, index)
                    val secondArgument: TypeArgumentMark = ops.argumentAt(second, index)
                    // A star projection matches only another star projection. Two stars count as
                    // equal without comparing variance or type.
                    if (ops.isStarProjection(firstArgument) != ops.isStarProjection(secondArgument)) {
                        return false
                    }
                    if (!ops.isStarProjection(firstArgument)) {
                        if (ops.variance(firstArgument) != ops.variance(secondArgument)) {
                            return false
                        }
                        // Non-star arguments need equal variance and recursively equal types, so
                        // nested generics are compared to full depth through areEqualTypes.
                        if (!areEqualTypes(ops, ops.typeOf(firstArgument), ops.typeOf(secondArgument))) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * Treats two types as equal when they are the same object, are both simple and
         * structurally equal, or are both flexible with equal lower and upper bounds.
         */
        @JvmStatic
        fun areEqualTypes(ops: TypeSystemOps, first: TypeMark, second: TypeMark): Boolean {
            if (first === second) {
                return true
            }
            val firstSimple = ops.asSimpleType(first)
            val secondSimple = ops.asSimpleType(second)
            // When both are simple they are compared at once, and the flexible check below is
            // never reached.
            if (firstSimple != null && secondSimple != null) {
                return areEqualSimpleTypes(ops, firstSimple, secondSimple)
            }
            val firstFlexible: FlexibleTypeMark? = ops.asFlexibleType(first)
            val secondFlexible: FlexibleTypeMark? = ops.asFlexibleType(second)
            // Both bounds must match, so flexible types that share only a lower bound are unequal.
            if (firstFlexible != null && secondFlexible != null) {
                return if (!areEqualSimpleTypes(ops, ops.lowerBoundOf(firstFlexible), ops.lowerBoundOf(secondFlexible)) ||
                    !areEqualSimpleTypes(ops, ops.upperBoundOf(firstFlexible), ops.upperBoundOf(secondFlexible))
                ) false else true
            }
            // A simple type compared with a flexible one, or any pair ops cannot classify, is
            // unequal.
            return false
        }

        /**
         * Lowercases only the ASCII letters A to Z and copies every other character as it is. For
         * example, "ÄB" becomes "Äb".
         */
        @JvmStatic
        fun toLowerCaseAsciiOnly(value: String): String {
            val builder = StringBuilder(value.length)
            val length = value.length
            var i = 0
            while (i < length) {
                var ch = value[i]
                i++
                if ('A' <= ch && ch < '[') {
                    // The range test uses '[', the character right after 'Z', so only A to Z reach
                    // this call.
                    ch = Character.toLowerCase(ch)
                }
                builder.append(ch)
            }
            return builder.toString()
        }

        /**
         * Converts the bits of [value], read as an unsigned number, to a double.
         */
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            // Splits the bits so each part converts exactly. The upper 53 bits are shifted down,
            // converted, then scaled back by 2048, and the low 11 bits are added. For example, -1L
            // gives (2^53 - 1) * 2048 + 2047, which is about 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        /**
         * Maps 0, 1 and 2 to 1, 2 and 3; any other value to 0.
         */
        @JvmStatic
        fun mapIndex(index: Int): Int {
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        return 0
                    }
                    return 3
                }
                return 2
            }
            return 1
        }

        /**
         * Reads key from the bundle and checks that the stored value's class fits type.
         */
        @JvmStatic
        fun readBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            // A missing key and a stored null are both answered with defaultValue, without any
            // type check.
            val value = bundle.get(key) ?: return defaultValue
            // A value of an incompatible class throws IllegalStateException naming the key and
            // both class names, rather than returning a value of the wrong type.
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key, type.canonicalName, value.javaClass.canonicalName
                    )
                )
            }
            return value
        }

        /**
         * Combines two conditions into an AllConditions over a two-element list. Either argument
         * being null throws NullPointerException before the list is built.
         */
        @JvmStatic
        fun bothOf(first: Condition?, second: Condition?): Condition {
            Objects.requireNonNull(first)
            Objects.requireNonNull(second)
            val list = Arrays.asList(first, second)
            return AllConditions(list)
        }

        /**
         * Stores value under the key "value" in the bundle.
         */
        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            // Every type other than Double and Long, Int included, is stored as its toString form.
            // For example, 5 becomes "5".
            bundle.putString("value", value.toString())
        }

        /**
         * Removes the matching entries after [end], then every entry in the range from [start]
         * until [end].
         */
        @JvmStatic
        fun removeMatching(list: MutableList<Any?>, condition: Condition, start: Int, end: Int) {
            // Walks down from the last index so removals never shift indices still to be visited.
            // The element at index end itself is neither tested nor removed.
            var index = list.size
            while (--index > end) {
                if (condition.matches(list[index])) {
                    list.removeAt(index)
                }
            }
            // Removes indices end-1 down to start, whether or not they match. For example, start 1
            // and end 3 on [a,b,c,d] leave [a,d]. If start is not below end, nothing is removed.
            var position = end
            while (--position >= start) {
                list.removeAt(position)
            }
        }

        /**
         * Returns one ListenerWithExecutor pairing the listener and executor when the flag reads
         * true, and an empty set otherwise. The flag's value is cast to Boolean, so a non-Boolean
         * value throws ClassCastException.
         */
        @JvmStatic
        fun executorListeners(listener: Any?, executor: Executor): Set<*> {
            if (FeatureFlags.listenerFlag.get() as Boolean) {
                return Collections.singleton(ListenerWithExecutor(listener, executor))
            }
            return Collections.emptySet<Any>()
        }

        /**
         * Casts the unwrapped type, so a simple type throws ClassCastException rather than
         * returning null.
         */
        @JvmStatic
        fun asFlexible(type: TypeRef): FlexibleTypeRef {
            return type.unwrap() as FlexibleTypeRef
        }

        /**
         * Uppercases only a leading ASCII letter a to z, which the range check up to '{' (the
         * character after 'z') enforces. For example, "abc" becomes "Abc", while "éa" and "" are
         * returned unchanged.
         */
        @JvmStatic
        fun capitalizeAsciiOnly(value: String): String {
            val length = value.length
            if (length == 0) {
                return value
            }
            var result = value
            val first = value[0]
            if ('a' <= first && first < '{') {
                val upper = Character.toUpperCase(first)
                val rest = value.substring(1)
                result = upper.toString() + rest
            }
            return result
        }

        /**
         * Checks the unwrapped form, so a wrapper around a flexible type still counts as flexible.
         */
        @JvmStatic
        fun isFlexible(type: TypeRef): Boolean {
            return type.unwrap() is FlexibleTypeRef
        }

        /**
         * With asciiOnly, only A to Z count as uppercase. Otherwise Character.isUpperCase applies,
         * so letters such as 'Ä' also count. An index outside the string throws.
         */
        @JvmStatic
        fun isUpperCaseAt(value: String, index: Int, asciiOnly: Boolean): Boolean {
            val ch = value[index]
            return if (asciiOnly) 'A' <= ch && ch < '[' else Character.isUpperCase(ch)
        }
    }

    /**
     * Returns the value of the flag registry's current entry at the moment of the call.
     */
    override fun supply(): Any? {
        return FlagRegistry.INSTANCE.current().value()
    }

    /**
     * Expects a ByteSource, reads exactly one byte from it and advances it. Any other input type
     * throws ClassCastException.
     */
    override fun transform(value: Any?): Any? {
        return (value as ByteSource).readByte()
    }

    /**
     * Looks for a weight-specific variant of the named family, and falls back to the plain family
     * name when the variant resolves to nothing distinct.
     */
    override fun createNamed(name: NamedFontFamily, fontWeight: FontWeightValue, style: Int): Typeface {
        var familyName = name.name
        // The weight is bucketed by hundreds. For example, 300 gives bucket 3 and the -light
        // suffix, 500 gives -medium, and 900 gives -black. Buckets 4, 6 and 7, negatives, and
        // values above 10 get no suffix.
        val weightBucket = fontWeight.weight / 100
        // Picks the family variant whose suffix matches the weight.
        if (weightBucket >= 0 && weightBucket < 2) {
            familyName = c_2.a(familyName).append("-thin").toString()
        } else if (2 <= weightBucket && weightBucket < 4) {
            familyName = c_2.a(familyName).append("-light").toString()
        } else if (weightBucket != 4) {
            if (weightBucket == 5) {
                familyName = c_2.a(familyName).append("-medium").toString()
            } else if (!(6 <= weightBucket && weightBucket < 8) && (8 <= weightBucket && weightBucket < 11)) {
                familyName = c_2.a(familyName).append("-black").toString()
            }
        }
        var typeface: Typeface? = null
        // The non-empty check runs on the name, which may or may not carry a suffix.
        if (familyName.length != 0) {
            val candidate = createTypeface(familyName, fontWeight, style)
            // A candidate equal to the platform default for this weight and style, or to the
            // family-less typeface from createTypeface, shows that the family was not found. Such
            // a candidate is dropped.
            if (candidate != Typeface.create(Typeface.DEFAULT, m_2.q(fontWeight, style)) &&
                candidate != createTypeface(null, fontWeight, style)
            ) {
                typeface = candidate
            }
        }
        // Used when no distinct variant was found. This asks again for the plain family name with
        // the same weight and style.
        return typeface ?: createTypeface(name.name, fontWeight, style)
    }

    /**
     * Resolves a typeface by family name, weight and style, treating a null family and an empty
     * family alike.
     */
    fun createTypeface(familyName: String?, fontWeight: FontWeightValue, style: Int): Typeface {
        // Only the combination of style matching 0, NORMAL weight and no family name returns the
        // shared Typeface.DEFAULT directly.
        if (FontStyles.matches(style, 0)) {
            if (fontWeight == FontWeightValue.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
        }
        val targetStyle = m_2.q(fontWeight, style)
        // Without a family name, the platform default for the computed style is used. Otherwise
        // the family is created by name with that style.
        return if (familyName == null || familyName.length == 0) {
            Typeface.defaultFromStyle(targetStyle)
        } else {
            Typeface.create(familyName, targetStyle)
        }
    }

    /**
     * Returns a KeyPairGenerator for the algorithm, from the given provider when one is passed and
     * from the installed providers otherwise. An unknown algorithm raises
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
    }

    /**
     * Uses no family name, so the result comes from the platform defaults for the weight and
     * style.
     */
    override fun createDefault(fontWeight: FontWeightValue, style: Int): Typeface {
        return createTypeface(null, fontWeight, style)
    }

    /**
     * Expects a ReleasableHandle and releases it. Any other value throws ClassCastException.
     */
    override fun accept(value: Any?) {
        (value as ReleasableHandle).release()
    }

    fun alwaysThrow() {
        throw NullPointerException()
    }
}
