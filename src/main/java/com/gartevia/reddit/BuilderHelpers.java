package com.gartevia.reddit;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;

import kotlin.coroutines.Continuation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class BuilderHelpers {
  // Bit 0 of flags selects the main pass.
  public static Object invokeWithDefaults(AwaitPointerEventScope receiver, PointerEventPass dispatcher,
      Continuation block, int flags, Object marker) {
    // With bit 0 clear the dispatcher argument is passed on.
    return receiver.awaitPointerEvent((flags & 1) != 0 ? PointerEventPass.Main : dispatcher, block);
  }

  // Bit 1 of flags forces the boolean argument to true.
  public static Modifier drawWithDefaults(RowScope receiver, Modifier brush, float width,
      boolean style, int flags, Object marker) {
    if ((flags & 2) != 0) {
      style = true;
    }
    // The cast fails for any RowScope that is not a RowScopeInstance.
    return ((RowScopeInstance) receiver).weight(brush, width, style);
  }

  public static StringBuilder newBuilderWithChar(char symbol) {
    return new StringBuilder().append(symbol);
  }

  public static StringBuilder concatWithObject(String first, Object second,
      String third) {
    // The segment is appended through its toString.
    return new StringBuilder().append(first).append(second).append(third);
  }
}
