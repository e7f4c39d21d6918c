/*
 * Gives typed access to the player screen layout. inflate builds the R.layout.fragment_player
 * tree, and bind finds twelve required children by id beneath its root. The private constructor
 * stores them in final public fields, so callers never repeat the lookups. The frequency block is
 * not held as a raw view but wrapped in its own LayoutFrequencyBinding. The only way to get an
 * instance is bind, which either returns a binding with every field non-null or throws, and the
 * object keeps no state beyond these references.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyrafen.retrofm.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed FrameLayout because bind casts it to that; getRoot returns
   * this same object on every call.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final TextView artistView;

  /**
   * Nested binding rather than a view, so the frequency block's own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutFrequencyBinding frequencyLayout;

  @NonNull
  public final ShapeableImageView openStation;

  @NonNull
  public final AppCompatImageView playImageView;

  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView playlistTv;

  @NonNull
  public final AppCompatImageView songImageView;

  @NonNull
  public final TextView songView;

  @NonNull
  public final TextView stationTitleView;

  @NonNull
  public final RecyclerView stationsView;

  /**
   * Private so that bind is the only entry; it stores what bind has already checked and validates
   * nothing itself.
   */
  private FragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull TextView artistView, @NonNull LayoutFrequencyBinding frequencyLayout,
      @NonNull ShapeableImageView openStation, @NonNull AppCompatImageView playImageView,
      @NonNull ConstraintLayout playLayout, @NonNull PlayerView playerView,
      @NonNull TextView playlistTv, @NonNull AppCompatImageView songImageView,
      @NonNull TextView songView, @NonNull TextView stationTitleView,
      @NonNull RecyclerView stationsView) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.artistView = artistView;
    this.frequencyLayout = frequencyLayout;
    this.openStation = openStation;
    this.playImageView = playImageView;
    this.playLayout = playLayout;
    this.playerView = playerView;
    this.playlistTv = playlistTv;
    this.songImageView = songImageView;
    this.songView = songView;
    this.stationTitleView = stationTitleView;
    this.stationsView = stationsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the tree gets no layout params from a container and is left detached from any
   * hierarchy.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so parent only supplies layout
    // params. Attaching is done by hand below, which keeps bind working on the layout's own root
    // instead of on the parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found
    // and skips every later check. For example, with both artistView and songView absent, the
    // message reports artistView, the second id tried.
    missingId: {
      id = R.id.adsLayout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.artistView;
      TextView artistView = ViewBindings.findChildViewById(rootView, id);
      if (artistView == null) {
        break missingId;
      }

      id = R.id.frequencyLayout;
      // Taken as a plain View since only its presence is tested here; its typed children are
      // resolved by the nested bind call next.
      View frequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }
      LayoutFrequencyBinding binding_frequencyLayout = LayoutFrequencyBinding.bind(frequencyLayout);

      id = R.id.open_station;
      ShapeableImageView openStation = ViewBindings.findChildViewById(rootView, id);
      if (openStation == null) {
        break missingId;
      }

      id = R.id.playImageView;
      AppCompatImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.playLayout;
      ConstraintLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playlistTv;
      TextView playlistTv = ViewBindings.findChildViewById(rootView, id);
      if (playlistTv == null) {
        break missingId;
      }

      id = R.id.songImageView;
      AppCompatImageView songImageView = ViewBindings.findChildViewById(rootView, id);
      if (songImageView == null) {
        break missingId;
      }

      id = R.id.songView;
      TextView songView = ViewBindings.findChildViewById(rootView, id);
      if (songView == null) {
        break missingId;
      }

      id = R.id.stationTitleView;
      TextView stationTitleView = ViewBindings.findChildViewById(rootView, id);
      if (stationTitleView == null) {
        break missingId;
      }

      id = R.id.stationsView;
      RecyclerView stationsView = ViewBindings.findChildViewById(rootView, id);
      if (stationsView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentPlayerBinding((FrameLayout) rootView, adsLayout, artistView,
          binding_frequencyLayout, openStation, playImageView, playLayout, playerView, playlistTv,
          songImageView, songView, stationTitleView, stationsView);
    }
    // id still holds the constant that failed, so the message names it, e.g.
    // "com.cyrafen.retrofm:id/stationsView" when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
