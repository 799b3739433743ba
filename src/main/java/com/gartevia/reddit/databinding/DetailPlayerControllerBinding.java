/*
 * Wraps a player controller layout whose root is a ConstraintLayout and exposes its mute button,
 * play and pause buttons, their container, the position and duration texts, and the RedditTimeBar.
 * The inflate methods always inflate without attaching, optionally add the root to the parent, and
 * then go through bind. bind looks up each required child by id in a fixed order and either builds
 * the binding or throws for the first view it cannot find. Because the constructor is private,
 * bind is the only way to create an instance.
 */
package com.gartevia.reddit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartevia.reddit.R;
import com.gartevia.reddit.widget.player.RedditTimeBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Uses plain view binding rather than data binding, so it has no dirty flags or rebind cycle.
 */
public final class DetailPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final FrameLayout exoPlayPauseLayout;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final RedditTimeBar exoProgress;

  /**
   * Called only from bind, after every view has been found.
   */
  private DetailPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMute, @NonNull TextView exoDuration, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull FrameLayout exoPlayPauseLayout,
      @NonNull TextView exoPosition, @NonNull RedditTimeBar exoProgress) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPlayPauseLayout = exoPlayPauseLayout;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater compute the root's layout params from the parent
    // without attaching it; attachment is done separately below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.detail_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DetailPlayerControllerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it still names the failing view after a break out
    // of the labeled block.
    int id;
    // Every lookup that returns null breaks out of this block; only the return statement at its
    // end avoids the exception that follows.
    missingId: {
      // The id is assigned before each lookup. For example, if exo_play is absent, id still equals
      // R.id.exo_play at the break, so the message names exo_play and the lookups after it are
      // skipped.
      id = R.id.btn_mute;
      // findChildViewById is called with the root and an id and null means not found; the cast throws if
      // the view has a different type.
      ImageView btnMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_play_pause_layout;
      FrameLayout exoPlayPauseLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPauseLayout == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      RedditTimeBar exoProgress = (RedditTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DetailPlayerControllerBinding((ConstraintLayout) rootView, btnMute, exoDuration,
          exoPause, exoPlay, exoPlayPauseLayout, exoPosition, exoProgress);
    }
    // Turns the numeric id into its resource name, such as package:id/name, so the failure message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view; a child view of the wrong type
    // fails earlier at its cast instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
