/*
 * Binds a playlist row: a ConstraintLayout root with artist and song text views, a delimiter view
 * and two image views, all five required. inflate builds R.layout.item_playlist and passes the
 * root to bind. bind finds the children by id in a fixed order and hands them to the private
 * constructor. A returned binding therefore has every field set, and a missing child throws
 * instead.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.vkatz.katzext.widgets.ExtendTextView;

import com.cyrafen.retrofm.R;

public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendTextView artistView;

  /**
   * Typed as plain View, so any view class works for this id, while the other fields need their
   * exact declared types.
   */
  @NonNull
  public final View delimiterView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView playImageView;

  @NonNull
  public final ExtendTextView songView;

  private ItemPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendTextView artistView, @NonNull View delimiterView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView playImageView,
      @NonNull ExtendTextView songView) {
    this.rootView = rootView;
    this.artistView = artistView;
    this.delimiterView = delimiterView;
    this.imageView = imageView;
    this.playImageView = playImageView;
    this.songView = songView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the row root itself; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With artistView present but delimiterView and songView missing, the break happens at the
    // second check and the message names delimiterView.
    missingId: {
      id = R.id.artistView;
      ExtendTextView artistView = ViewBindings.findChildViewById(rootView, id);
      if (artistView == null) {
        break missingId;
      }

      id = R.id.delimiterView;
      View delimiterView = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      AppCompatImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.songView;
      ExtendTextView songView = ViewBindings.findChildViewById(rootView, id);
      if (songView == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, else ClassCastException.
      return new ItemPlaylistBinding((ConstraintLayout) rootView, artistView, delimiterView,
          imageView, playImageView, songView);
    }
    // Resolves the integer id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
