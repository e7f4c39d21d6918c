/*
 * Binds the fragment_news layout: a FrameLayout root holding one RecyclerView of news items.
 * inflate loads the layout unattached and hands it to bind. bind finds the list by id and wraps it
 * with the root, or throws naming the missing id.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView newsItemsView;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView newsItemsView) {
    this.rootView = rootView;
    this.newsItemsView = newsItemsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both overloads inflate without attaching. The root is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one required child there is one lookup, so a break can only name newsItemsView.
    missingId: {
      id = R.id.newsItemsView;
      RecyclerView newsItemsView = ViewBindings.findChildViewById(rootView, id);
      if (newsItemsView == null) {
        break missingId;
      }

      return new FragmentNewsBinding((FrameLayout) rootView, newsItemsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
