/*
 * Measures one child under constraints that a ContentConstraintsModifier computes, then returns a
 * layout with the child's size; also combines a list hash with a seed and a salt.
 */
package com.gartevia.reddit;

import androidx.fragment.app.MeasureLayouts;

import constraints.ConstraintsMath;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import layout.ContentConstraintsModifier;
import layout.PlaceContent;

import measuring.MeasurableNode;
import measuring.MeasureContext;
import measuring.MeasureOutcome;
import measuring.PlacedNode;

public final class MeasureHelpers {
  public static MeasureOutcome measureAndPlace(ContentConstraintsModifier receiver, MeasureContext measureScope,
      MeasurableNode measurable, long constraints) {
    Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
    Intrinsics.checkNotNullParameter(measurable, "measurable");
    long targetConstraints = receiver.calculateContentConstraints(measureScope, measurable, constraints);
    // When enforceIncoming() is true, the target is clamped into the incoming constraints, so the
    // child is never measured outside what the parent allows.
    if (receiver.enforceIncoming()) {
      targetConstraints = ConstraintsMath.constrain(constraints, targetConstraints);
    }
    PlacedNode placeable = measurable.measure(targetConstraints);
    // The layout takes the measured width and height, and PlaceContent places that same measured
    // child.
    return MeasureLayouts.layoutWithDefaults(measureScope, placeable.width, placeable.height, null,
        new PlaceContent(placeable), 4, null);
  }

  public static int combineHash(List values, int seed, int salt) {
    // Int arithmetic wraps on overflow; an empty list hashes to 1, so seed 2 and salt 31 give (1 +
    // 2) * 31 = 93.
    return ((values.hashCode() + seed) * salt);
  }
}
