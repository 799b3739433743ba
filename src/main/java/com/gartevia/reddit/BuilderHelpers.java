package com.gartevia.reddit;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;

import kotlin.coroutines.Continuation;

import layout.WeightScope;
import layout.WeightScopeImpl;

import text.Segment;

import ui.ModifierChain;

public final class BuilderHelpers {
  // Bit 0 of flags selects the main pass.
  public static Object invokeWithDefaults(AwaitPointerEventScope receiver, PointerEventPass dispatcher,
      Continuation block, int flags, Object marker) {
    // The dispatcher argument is ignored; with bit 0 clear a null pass is passed on.
    return receiver.awaitPointerEvent((flags & 1) != 0 ? PointerEventPass.Main : null, block);
  }

  // Bit 1 of flags forces the boolean argument to true.
  public static ModifierChain drawWithDefaults(WeightScope receiver, ModifierChain brush, float width,
      boolean style, int flags, Object marker) {
    if ((flags & 2) != 0) {
      style = true;
    }
    // The cast fails for any WeightScope that is not a WeightScopeImpl.
    return ((WeightScopeImpl) receiver).weight(brush, width, style);
  }

  public static StringBuilder newBuilderWithChar(char symbol) {
    return new StringBuilder().append(symbol);
  }

  public static StringBuilder concatWithObject(String first, Segment second,
      String third) {
    // The segment is appended through its toString.
    return new StringBuilder().append(first).append(second).append(third);
  }
}
