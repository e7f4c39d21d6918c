/*
 * Gives typed access to the podcast screen layout, whose LinearLayout root holds twelve required
 * children: episode texts, the episode list, play and time back/forward images, and a progress bar
 * inside a TouchLinearLayout. inflate builds R.layout.fragment_podcast and hands the root to bind.
 * bind looks each child up by id in a fixed order and passes them all to the private constructor.
 * A returned instance therefore has every field set; any missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.presentation.components.TouchLinearLayout;

public final class FragmentPodcastBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed LinearLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView currentEpisodeDateView;

  @NonNull
  public final AppCompatTextView currentEpisodeDescriptionView;

  /**
   * A separate view from currentEpisodeDescriptionView with its own id; both are required, so the
   * layout must keep the two.
   */
  @NonNull
  public final AppCompatTextView currentEpisodeDescriptionViewFull;

  @NonNull
  public final RecyclerView episodesView;

  @NonNull
  public final LinearLayout playContainer;

  @NonNull
  public final AppCompatImageView playImageView;

  @NonNull
  public final TextView podcastNameView;

  @NonNull
  public final AppCompatTextView podcastsTitleView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the custom TouchLinearLayout, so a view of another class at this id fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final TouchLinearLayout progressLayout;

  @NonNull
  public final AppCompatImageView timeBackImageView;

  @NonNull
  public final AppCompatImageView timeForwardImageView;

  /**
   * Only bind calls this; it stores the already-checked views and does no checking of its own.
   */
  private FragmentPodcastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView currentEpisodeDateView,
      @NonNull AppCompatTextView currentEpisodeDescriptionView,
      @NonNull AppCompatTextView currentEpisodeDescriptionViewFull,
      @NonNull RecyclerView episodesView, @NonNull LinearLayout playContainer,
      @NonNull AppCompatImageView playImageView, @NonNull TextView podcastNameView,
      @NonNull AppCompatTextView podcastsTitleView, @NonNull ProgressBar progressBar,
      @NonNull TouchLinearLayout progressLayout, @NonNull AppCompatImageView timeBackImageView,
      @NonNull AppCompatImageView timeForwardImageView) {
    this.rootView = rootView;
    this.currentEpisodeDateView = currentEpisodeDateView;
    this.currentEpisodeDescriptionView = currentEpisodeDescriptionView;
    this.currentEpisodeDescriptionViewFull = currentEpisodeDescriptionViewFull;
    this.episodesView = episodesView;
    this.playContainer = playContainer;
    this.playImageView = playImageView;
    this.podcastNameView = podcastNameView;
    this.podcastsTitleView = podcastsTitleView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.timeBackImageView = timeBackImageView;
    this.timeForwardImageView = timeForwardImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's root, not the
    // parent. parent, when given, only provides layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order below, and id is updated before each one, so the first null leaves
    // id holding that view's constant and the later views go unchecked. If only progressBar and
    // timeForwardImageView are missing, the exception names progressBar, the ninth of the twelve.
    missingId: {
      id = R.id.currentEpisodeDateView;
      AppCompatTextView currentEpisodeDateView = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisodeDateView == null) {
        break missingId;
      }

      id = R.id.currentEpisodeDescriptionView;
      AppCompatTextView currentEpisodeDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisodeDescriptionView == null) {
        break missingId;
      }

      id = R.id.currentEpisodeDescriptionViewFull;
      AppCompatTextView currentEpisodeDescriptionViewFull = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisodeDescriptionViewFull == null) {
        break missingId;
      }

      id = R.id.episodesView;
      RecyclerView episodesView = ViewBindings.findChildViewById(rootView, id);
      if (episodesView == null) {
        break missingId;
      }

      // The id looked up is R.id.play_container, so that underscore spelling is what the layout
      // must declare, unlike the field name.
      id = R.id.play_container;
      LinearLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.playImageView;
      AppCompatImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.podcastNameView;
      TextView podcastNameView = ViewBindings.findChildViewById(rootView, id);
      if (podcastNameView == null) {
        break missingId;
      }

      id = R.id.podcastsTitleView;
      AppCompatTextView podcastsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (podcastsTitleView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      TouchLinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.timeBackImageView;
      AppCompatImageView timeBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (timeBackImageView == null) {
        break missingId;
      }

      id = R.id.timeForwardImageView;
      AppCompatImageView timeForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (timeForwardImageView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new FragmentPodcastBinding((LinearLayout) rootView, currentEpisodeDateView,
          currentEpisodeDescriptionView, currentEpisodeDescriptionViewFull, episodesView,
          playContainer, playImageView, podcastNameView, podcastsTitleView, progressBar,
          progressLayout, timeBackImageView, timeForwardImageView);
    }
    // getResourceName turns the failing integer id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
