/*
 * Static helpers for argument and null checks, comparison, policy lookup from session flags,
 * Kotlin function-type descriptors, theme and colour values, a fixed bitrate table and float
 * min/max. Function types are built and read back with one argument layout: an optional receiver
 * first, then the value parameters, then the return type last. createFunctionType writes that
 * layout, and the receiver, parameter and return accessors read it back. A receiver is marked by
 * the extensionFunctionType annotation, and parameter names by parameterName annotations. Apart
 * from the constant fields, no method reads or writes shared state.
 */
package app.types;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import typeext.TypeExtensions;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyAgreement;

import client.Holder;
import client.WebviewEventHandler;

import app.component.BooleanFlag;
import app.component.CollectionErrors;
import app.component.Disposable;
import app.component.EmptyPlatformView;
import app.component.EngineWrapper;
import app.component.ExecutorProvider;
import app.component.ExtractorOutput;
import app.component.Flags;
import app.component.Maps;
import app.component.NativePlatformView;
import app.component.PayloadChecks;
import app.component.PlatformSupport;
import app.component.PlatformView;
import app.component.PlatformViewFlags;
import app.component.Policies;
import app.component.Policy;
import app.component.Releasable;
import app.component.SeekMap;
import app.component.TrackOutput;

import kotlintypes.FlexibleType;
import kotlintypes.KotlinType;
import kotlintypes.KotlinTypeFactory;
import kotlintypes.SimpleType;
import kotlintypes.TypeProjection;
import kotlintypes.UnwrappedType;

import flags.FeatureFlags;

import app.measurement.Reader;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.TypeParameterDescriptor;

import annotations.AnnotationDescriptor;
import annotations.Annotations;
import annotations.AnnotationsImpl;
import annotations.BuiltInAnnotationDescriptor;
import builtins.KotlinBuiltIns;
import builtins.StandardNames;
import channels.Symbol;
import collections.CollectionFunctions;
import collections.EmptyMap;
import constants.StringValue;
import errors.NoWhenBranchMatchedException;
import functions.FunctionClassKind;
import graphics.ColorUtils;
import inlineclasses.InlineClassUtils;
import material.MaterialAttributes;
import names.FqName;
import names.FqNameUnsafe;
import names.Name;
import resolve.DescriptorUtils;
import tuples.Pair;
import utils.CollectionUtils;
import checks.Intrinsics;

public class TypeUtils implements Disposable, EngineWrapper, ExtractorOutput, ExecutorProvider, Reader {
    /**
     * Shared marker symbols, each built once from its label string and exposed as a constant.
     */
    public static final Symbol emptyToken = new Symbol("EMPTY");
    public static final Symbol offerSuccessToken = new Symbol("OFFER_SUCCESS");
    public static final Symbol offerFailedToken = new Symbol("OFFER_FAILED");
    public static final Symbol pollFailedToken = new Symbol("POLL_FAILED");
    public static final Symbol enqueueFailedToken = new Symbol("ENQUEUE_FAILED");
    public static final Symbol onCloseHandlerInvokedToken = new Symbol("ON_CLOSE_HANDLER_INVOKED");

    /**
     * Two separate shared instances, both built with the no-argument constructor.
     */
    public static final TypeUtils instance = new TypeUtils();
    public static final TypeUtils alternateInstance = new TypeUtils();

    public TypeUtils() {}

    /**
     * The label and both floats are accepted but not stored, so this builds the same empty object
     * as the no-argument constructor.
     */
    public TypeUtils(String label, float first, float second) {}

    public static void checkNotNull(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /**
     * The key is checked first, so an entry with both parts null reports the null key. The builder
     * capacity is the text length plus the fixed message length. For example, key "a" with a null
     * value gives "null value in entry: a=null".
     */
    public static void checkNotNullEntry(Object k, Object v) {
        if (k == null) {
            String val = String.valueOf(v);
            StringBuilder sb = new StringBuilder(val.length() + 24);
            sb.append("null key in entry: null=").append(val);
            throw new NullPointerException(sb.toString());
        }

        if (v == null) {
            String key = String.valueOf(k);
            StringBuilder sb = new StringBuilder(key.length() + 26);
            sb.append("null value in entry: ").append(key).append("=null");
            throw new NullPointerException(sb.toString());
        }
    }

    /**
     * Zero passes. The value is returned so the check can wrap an argument inline, for example
     * `size = requireNonNegative(n, "size")`.
     */
    public static int requireNonNegative(int value, String name) {
        if (value < 0) {
            StringBuilder sb = new StringBuilder(name.length() + 40);
            sb.append(name).append(" cannot be negative but was: ").append(value);
            throw new IllegalArgumentException(sb.toString());
        }
        return value;
    }

    /**
     * A null sorts before any non-null value. The reference check runs first, so two nulls, or the
     * same object, compare as 0 without calling compareTo.
     */
    public static final int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * PRIMARY_POLICY is checked before SECONDARY_POLICY, so PRIMARY wins when both flags are true.
     * DEFAULT applies only when both are false. Each lookup is unboxed to boolean, so the store
     * must hold a Boolean for both flags.
     */
    public static Policy getPolicy() {
        if ((Boolean) Holder.INSTANCE.sessionStore.get(Flags.PRIMARY_POLICY)) {
            return Policies.PRIMARY;

        } else if ((Boolean) Holder.INSTANCE.sessionStore.get(Flags.SECONDARY_POLICY)) {
            return Policies.SECONDARY;

        } else {
            return Policies.DEFAULT;
        }
    }

    /**
     * Bit mask i selects defaults in place of the passed values. Bit 1 takes the type's own
     * arguments, bit 2 its own annotations, and bit 4 reuses newArguments for a flexible type's
     * upper bound. For example, i = 6 keeps the annotations and applies newArguments to both
     * bounds.
     */
    public static KotlinType replaceArgumentsAndBounds(KotlinType type, List<TypeProjection> newArguments, Annotations newAnnotations, List<TypeProjection> newArgumentsForUpperBound, int i) {
        if ((i & 1) != 0) {
            newArguments = type.getArguments();
        }
        if ((i & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List<TypeProjection> upperArguments;
        if ((i & 4) != 0) {
            upperArguments = newArguments;
        } else {
            upperArguments = newArgumentsForUpperBound;
        }

        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        Intrinsics.checkNotNullParameter(upperArguments, "newArgumentsForUpperBound");

        // The type is rebuilt only when non-empty new arguments differ by reference from the
        // current list, or the annotations object differs. Empty arguments with the same
        // annotations return the input type unchanged.
        if ((!newArguments.isEmpty() && newArguments != type.getArguments()) || newAnnotations != type.getAnnotations()) {
            UnwrappedType unwrapped = type.unwrap();
            // A flexible type's lower and upper bounds are replaced separately, so the upper bound
            // can take its own argument list. Any unwrapped kind other than flexible or simple
            // throws.
            if (unwrapped instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrapped;
                type = KotlinTypeFactory.flexibleType(
                        replaceArguments(flexibleType.lowerBound, newArguments, newAnnotations),
                        replaceArguments(flexibleType.upperBound, upperArguments, newAnnotations));
            } else if (unwrapped instanceof SimpleType) {
                type = replaceArguments((SimpleType) unwrapped, newArguments, newAnnotations);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }

        return type;
    }

    /**
     * Returns true when the classifier is an inline class whose name is not Result. Otherwise it
     * defers to isExtendedSuspendType, which recurses through a type parameter's representative
     * upper bound. The ClassDescriptor cast happens only after the inline-class check succeeds.
     */
    public static final boolean isSuspendLike(KotlinType type) {
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        return !(classifier != null && ((!InlineClassUtils.isInlineClass(classifier) || Intrinsics.areEqual(DescriptorUtils.getFqNameSafe((ClassDescriptor) classifier), StandardNames.RESULT_FQ_NAME)) ? false : true)) ? isExtendedSuspendType(type) : true;
    }

    /**
     * The projection list has one slot per parameter, plus one for the receiver if present, plus
     * one for the return type. The receiver goes first, then the parameters, then the return type.
     * The arity counts the receiver, so a receiver with two parameters selects Function3 with four
     * arguments, or getSuspendFunction(3) when suspendFunction is set.
     */
    public static final SimpleType createFunctionType(KotlinBuiltIns builtIns, Annotations annotations, KotlinType receiverType, List<? extends KotlinType> parameterTypes, List<Name> parameterNames, KotlinType returnType, boolean suspendFunction) {
        Intrinsics.checkNotNullParameter(builtIns, "builtIns");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(parameterTypes, "parameterTypes");
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        ArrayList arrayList = new ArrayList(parameterTypes.size() + (receiverType != null ? 1 : 0) + 1);
        CollectionUtils.addIfNotNull(arrayList, receiverType == null ? null : TypeExtensions.asTypeProjection(receiverType));
        int i = 0;
        for (Object obj : parameterTypes) {
            int i2 = i + 1;
            // The counter is checked before use, so wrapping past Integer.MAX_VALUE throws instead
            // of indexing parameterNames with a negative value.
            if (i < 0) {
                CollectionErrors.throwIndexOverflow();
                throw null;
            }
            KotlinType parameterType = (KotlinType) obj;
            Name parameterName = null;
            // When parameterNames is given, it must have at least as many entries as
            // parameterTypes, because it is read at the same index. Special names are skipped, so
            // those parameters get no name annotation.
            if (parameterNames != null) {
                Name candidate = parameterNames.get(i);
                if (!candidate.special) {
                    parameterName = candidate;
                }
            }
            if (parameterName != null) {
                FqName parameterNameAnnotation = StandardNames.FqNames.parameterName;
                Name nameKey = Name.identifier("name");
                String nameText = parameterName.asString();
                Intrinsics.checkNotNullExpressionValue(nameText, "name.asString()");
                // The name is stored as a parameterName annotation with a single "name" string
                // argument, which is the shape getParameterName reads back.
                BuiltInAnnotationDescriptor nameAnnotation = new BuiltInAnnotationDescriptor(builtIns, parameterNameAnnotation, Maps.mapOf(new Pair(nameKey, new StringValue(nameText))));
                List extendedAnnotations = CollectionFunctions.plus(parameterType.getAnnotations(), nameAnnotation);
                parameterType = TypeExtensions.replaceAnnotations(parameterType, ((ArrayList) extendedAnnotations).isEmpty() ? Annotations.Companion.EMPTY : new AnnotationsImpl(extendedAnnotations));
            }
            arrayList.add(TypeExtensions.asTypeProjection(parameterType));
            i = i2;
        }
        arrayList.add(TypeExtensions.asTypeProjection(returnType));
        int size = (receiverType != null ? 1 : 0) + parameterTypes.size();
        ClassDescriptor functionClass = suspendFunction ? builtIns.getSuspendFunction(size) : builtIns.getBuiltInClassByName(Intrinsics.stringPlus("Function", Integer.valueOf(size)));
        Intrinsics.checkNotNullExpressionValue(functionClass, "if (isSuspendFunction) b…tFunction(parameterCount)");
        // The extension-function annotation is added only when it is absent, so passing
        // annotations that already carry it does not duplicate it.
        if (receiverType != null) {
            FqName extensionAnnotationName = StandardNames.FqNames.extensionFunctionType;
            if (!annotations.hasAnnotation(extensionAnnotationName)) {
                EmptyMap emptyArguments = EmptyMap.INSTANCE;
                List extendedAnnotations = CollectionFunctions.plus(annotations, new BuiltInAnnotationDescriptor(builtIns, extensionAnnotationName, emptyArguments));
                annotations = ((ArrayList) extendedAnnotations).isEmpty() ? Annotations.Companion.EMPTY : new AnnotationsImpl(extendedAnnotations);
            }
        }
        return KotlinTypeFactory.simpleNotNullType(annotations, functionClass, arrayList);
    }

    /**
     * Returns null when the parameterName annotation is missing, when it has zero or several
     * arguments (singleOrNull), when the value is not a StringValue, or when the string is not a
     * valid identifier.
     */
    public static final Name getParameterName(KotlinType type) {
        String str;
        AnnotationDescriptor annotation = type.getAnnotations().findAnnotation(StandardNames.FqNames.parameterName);
        if (annotation == null) {
            return null;
        }
        Object argument = CollectionFunctions.singleOrNull(annotation.getAllValueArguments().values());
        StringValue stringValue = argument instanceof StringValue ? (StringValue) argument : null;
        if (stringValue == null || !Name.isValidIdentifier((String) stringValue.value)) {
            str = null;
        } else {
            str = (String) stringValue.value;
        }
        if (str == null) {
            return null;
        }
        return Name.identifier(str);
    }

    public static int resolveColor(View view, int i) {
        // The attribute is resolved against the view's context, and the view's canonical class
        // name is passed along with it.
        return MaterialAttributes.resolveOrThrow(view.getContext(), i, view.getClass().getCanonicalName());
    }
    /**
     * Returns the resolved attribute's data field, or the fallback i2 when resolution yields null.
     */
    public static int resolveAttrData(Context context, int i, int i2) {
        TypedValue typedValue = MaterialAttributes.resolve(context, i);
        return typedValue != null ? typedValue.data : i2;
    }

    /**
     * Only class descriptors under the kotlin package are considered. Any other descriptor, and a
     * root or unsafe name, returns null. Otherwise the kind comes from matching the short class
     * name's prefix within its parent package. A name with no matching prefix also yields null.
     */
    public static final FunctionClassKind getFunctionClassKind(DeclarationDescriptor descriptor) {
        FunctionClassKind kind;
        if ((descriptor instanceof ClassDescriptor) && KotlinBuiltIns.isUnderKotlinPackage(descriptor)) {
            FqNameUnsafe fqName = DescriptorUtils.getFqNameUnsafe(descriptor);
            if (!fqName.isSafe() || fqName.isRoot()) {
                return null;
            }
            FunctionClassKind.Companion.KindWithArity kindWithArity = FunctionClassKind.Companion.byClassNamePrefix(fqName.shortName().asString(), fqName.toSafe().parent());
            if (kindWithArity == null) {
                kind = null;
            } else {
                kind = kindWithArity.kind;
            }
            return kind;
        }
        return null;
    }

    /**
     * Only a type-parameter classifier can match. Its representative upper bound is then tested
     * with isSuspendLike, so a parameter bounded by a qualifying inline class counts.
     */
    public static final boolean isExtendedSuspendType(KotlinType type) {
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        TypeParameterDescriptor typeParameter = classifier instanceof TypeParameterDescriptor ? (TypeParameterDescriptor) classifier : null;
        if (typeParameter == null) {
            return false;
        }
        return isSuspendLike(TypeExtensions.getRepresentativeUpperBound(typeParameter));
    }

    /**
     * Only the Function and SuspendFunction kinds count. Other function class kinds, and types
     * without a classifier, return false.
     */
    public static final boolean isFunctionType(KotlinType type) {
        boolean z;
        Intrinsics.checkNotNullParameter(type, "<this>");
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier == null) {
            z = false;
        } else {
            FunctionClassKind functionClassKind = getFunctionClassKind(classifier);
            if (functionClassKind == FunctionClassKind.Function || functionClassKind == FunctionClassKind.SuspendFunction) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * Each listed index maps to a fixed value, and indices 6 and 18 share one entry. Indices below
     * 5 or above 20, and 13 and 19, are unlisted and throw IllegalArgumentException.
     */
    public static int getBitrateForIndex(int default_bandwidth) {
        switch (default_bandwidth) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 20:
                return 63750;
            default:
                throw new IllegalArgumentException();
        }
    }
    /**
     * Colour value 0 returns false early. Otherwise each channel is scaled to 0..1 and linearised
     * with the sRGB transfer curve, then combined into XYZ scaled to 100. Only the Y (luminance)
     * component decides the result. For example, white gives linear 1.0 per channel, so Y =
     * (0.2126 + 0.7152 + 0.0722) * 100 = 100, and 1.0 > 0.5 returns true.
     */
    public static boolean isColorLight(int i) {
        if (i == 0) {
            return false;
        }
        // A per-thread scratch array is reused across calls. It is created on first use in each
        // thread, so concurrent calls do not share it.
        ThreadLocal<double[]> threadLocal = ColorUtils.TEMP_ARRAY;
        double[] dArr = threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int i2 = i;
        int red = Color.red(i2);
        int blue = Color.blue(i2);
        int green = Color.green(i2);
        if (!(dArr.length == 3)) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = red / 255.0d;
        double pow = d < 0.04045d ? d / 12.92d : Math.pow((0.055d + d) / 1.055d, 2.4d);
        double d2 = green / 255.0d;
        double pow2 = d2 < 0.04045d ? d2 / 12.92d : Math.pow((0.055d + d2) / 1.055d, 2.4d);
        double d3 = blue / 255.0d;
        double pow3 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        dArr[0] = (0.1805d * pow3 + (0.3576d * pow2 + 0.4124d * pow)) * 100.0d;
        dArr[1] = (0.0722d * pow3 + (0.7152d * pow2 + 0.2126d * pow)) * 100.0d;
        dArr[2] = (pow3 * 0.9505d + (pow2 * 0.1192d + pow * 0.0193d)) * 100.0d;
        return dArr[1] / 100.0d > 0.5d;
    }

    /**
     * The alpha of colour i2 is scaled by f and rounded, then the result is composited over colour
     * i. For example, alpha 200 with f = 0.5 becomes 100 before compositing.
     */
    public static int withAlphaFactor(int i, int i2, float f) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)), i);
    }

    /**
     * With no extra values, a is returned as given. For example, maxOf(1f, 3f, 2f) folds to 3f.
     * Math.max returns NaN if any value is NaN.
     */
    public static final float maxOf(float a, float... bs) {
        for (float b : bs) {
            a = Math.max(a, b);
        }
        return a;
    }

    /**
     * Mirrors maxOf with Math.min. For example, minOf(1f, 3f, -2f) gives -2f, and no extra values
     * return a.
     */
    public static final float minOf(float a, float... bs) {
        for (float b : bs) {
            a = Math.min(a, b);
        }
        return a;
    }

    /**
     * The receiver is the first type argument, following the layout createFunctionType builds.
     * Types without the extension-function annotation return null.
     */
    public static final KotlinType getExtensionReceiverType(KotlinType type) {
        boolean z;
        // The result is not used; only the annotation decides.
        isFunctionType(type);
        if (type.getAnnotations().findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return CollectionFunctions.first(type.getArguments()).getType();
        }
        return null;
    }

    /**
     * The type must have at least one argument, because the end index is size minus one. For
     * example, a receiver with two parameters has four arguments and gives subList(1, 3), which
     * holds only the two parameter types.
     */
    public static final List getValueParameterTypes(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        isFunctionType(type);
        List<TypeProjection> arguments = type.getArguments();
        // Skips the receiver argument, if present, and the trailing return type.
        return arguments.subList(isFunctionType(type) && type.getAnnotations().findAnnotation(StandardNames.FqNames.extensionFunctionType) != null ? 1 : 0,
                arguments.size() - 1);
    }

    /**
     * In the function-type layout the last argument is the return type, so this reads a function
     * type's return type.
     */
    public static final KotlinType getLastArgumentType(KotlinType type) {
        isFunctionType(type);
        KotlinType lastType = CollectionFunctions.last(type.getArguments()).getType();
        Intrinsics.checkNotNullExpressionValue(lastType, "arguments.last().type");
        return lastType;
    }

    /**
     * Unlike isFunctionType, this matches only the SuspendFunction kind. A type with no classifier
     * gives a null kind and so returns false.
     */
    public static final boolean isSuspendFunctionType(KotlinType type) {
        FunctionClassKind kind;
        Intrinsics.checkNotNullParameter(type, "<this>");
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier == null) {
            kind = null;
        } else {
            kind = getFunctionClassKind(classifier);
        }
        return kind == FunctionClassKind.SuspendFunction;
    }

    /**
     * Returns the given type unchanged.
     */
    public static SimpleType f0Default(SimpleType simpleType) {
        return simpleType;
    }
}
