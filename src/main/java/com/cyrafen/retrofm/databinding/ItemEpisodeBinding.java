/*
 * Binds an episode row: a LinearLayout root with two required text views for the episode's date
 * and name. inflate builds R.layout.item_episode and passes the root to bind. bind checks the date
 * view first and the name view second, so an exception always names the first of them that is
 * missing.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView episodeDateView;

  @NonNull
  public final AppCompatTextView episodeNameView;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView episodeDateView, @NonNull AppCompatTextView episodeNameView) {
    this.rootView = rootView;
    this.episodeDateView = episodeDateView;
    this.episodeNameView = episodeNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the row itself; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both views are missing, id still holds R.id.episodeDateView when the break happens, and
    // that is the reported name.
    missingId: {
      id = R.id.episodeDateView;
      AppCompatTextView episodeDateView = ViewBindings.findChildViewById(rootView, id);
      if (episodeDateView == null) {
        break missingId;
      }

      id = R.id.episodeNameView;
      AppCompatTextView episodeNameView = ViewBindings.findChildViewById(rootView, id);
      if (episodeNameView == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout, else ClassCastException.
      return new ItemEpisodeBinding((LinearLayout) rootView, episodeDateView, episodeNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
