/*
 * Binds the dialog_playlist layout: a LinearLayout root with a close image, an included frequency
 * layout, a next-song label, and two RecyclerViews for the next songs and the playlist. inflate
 * loads the layout detached and calls bind. bind finds each child by id and builds the binding, or
 * throws with the first missing id.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class DialogPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * The included layout is held as its own LayoutFrequencyBinding rather than a plain view, so its
   * children are reached through that nested binding.
   */
  @NonNull
  public final LayoutFrequencyBinding frequencyLayout;

  @NonNull
  public final TextView nextSongLabelView;

  @NonNull
  public final RecyclerView nextSongListView;

  @NonNull
  public final RecyclerView playListView;

  private DialogPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LayoutFrequencyBinding frequencyLayout,
      @NonNull TextView nextSongLabelView, @NonNull RecyclerView nextSongListView,
      @NonNull RecyclerView playListView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.frequencyLayout = frequencyLayout;
    this.nextSongLabelView = nextSongLabelView;
    this.nextSongListView = nextSongListView;
    this.playListView = playListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added to parent only on request,
    // when parent must not be null.
    View root = inflater.inflate(R.layout.dialog_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.frequencyLayout;
      // Found as a plain View, since the include's root is all this method needs before wrapping
      // it.
      View frequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the label and the two lists are
      // looked up.
      LayoutFrequencyBinding binding_frequencyLayout = LayoutFrequencyBinding.bind(frequencyLayout);

      id = R.id.nextSongLabelView;
      TextView nextSongLabelView = ViewBindings.findChildViewById(rootView, id);
      if (nextSongLabelView == null) {
        break missingId;
      }

      id = R.id.nextSongListView;
      RecyclerView nextSongListView = ViewBindings.findChildViewById(rootView, id);
      if (nextSongListView == null) {
        break missingId;
      }

      id = R.id.playListView;
      RecyclerView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      return new DialogPlaylistBinding((LinearLayout) rootView, closeButton,
          binding_frequencyLayout, nextSongLabelView, nextSongListView, playListView);
    }
    // Only a failed lookup in this method reaches here, and id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
