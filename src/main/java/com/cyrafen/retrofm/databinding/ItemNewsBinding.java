/*
 * Binds a news row: a LinearLayout root holding an image plus date and title text views, all
 * required. inflate builds R.layout.item_news and gives the root to bind. bind looks the three
 * children up by id in that order and either builds the binding with all fields non-null or throws
 * naming the first id not found.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView newsImageView;

  @NonNull
  public final AppCompatTextView newsItemsDate;

  @NonNull
  public final AppCompatTextView newsItemsTitle;

  private ItemNewsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView newsImageView, @NonNull AppCompatTextView newsItemsDate,
      @NonNull AppCompatTextView newsItemsTitle) {
    this.rootView = rootView;
    this.newsImageView = newsImageView;
    this.newsItemsDate = newsItemsDate;
    this.newsItemsTitle = newsItemsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row's own root; parent only lends
    // layout params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so it names the view whose lookup just failed; with only
    // newsItemsTitle missing, the first two checks pass and the message names newsItemsTitle.
    missingId: {
      id = R.id.newsImageView;
      AppCompatImageView newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.newsItemsDate;
      AppCompatTextView newsItemsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsItemsDate == null) {
        break missingId;
      }

      id = R.id.newsItemsTitle;
      AppCompatTextView newsItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsItemsTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout, else ClassCastException.
      return new ItemNewsBinding((LinearLayout) rootView, newsImageView, newsItemsDate,
          newsItemsTitle);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
