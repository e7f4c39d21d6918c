/*
 * ButterKnife binding for BannerFragment: the constructor looks up the banner image view under the
 * given root and assigns it to the fragment's field, and unbind clears it.
 */
package com.cyrafen.retrofm.activity.banner;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.item_banner_icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerFragment target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
  }
}
