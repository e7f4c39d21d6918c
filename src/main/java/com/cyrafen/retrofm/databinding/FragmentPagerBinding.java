/*
 * Binds the fragment_pager layout: a FrameLayout root with a ViewPager2 and a splash image.
 * inflate loads the layout detached and calls bind. bind finds the pager and then the image by id,
 * and returns the binding when both exist or throws otherwise.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrafen.retrofm.R;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ViewPager2 from the layout; bind sets no adapter or page on it.
   */
  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final AppCompatImageView splashImageView;

  private FragmentPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 mainPager,
      @NonNull AppCompatImageView splashImageView) {
    this.rootView = rootView;
    this.mainPager = mainPager;
    this.splashImageView = splashImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and the root is added to it afterwards only on
    // request.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // mainPager is looked up before splashImageView, so when both are missing the error names
    // mainPager.
    missingId: {
      id = R.id.mainPager;
      ViewPager2 mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.splashImageView;
      AppCompatImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashImageView == null) {
        break missingId;
      }

      return new FragmentPagerBinding((FrameLayout) rootView, mainPager, splashImageView);
    }
    // Converts the failed id into its resource name, so the message reads as package:id/name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
