/*
 * Fills a StationAdapter.Holder's title text view, icon view and black text colour from its row
 * view, and on unbind drops the stored target and the two view references.
 */
package com.cyrafen.retrofm.activity.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

public class StationAdapter$Holder_ViewBinding implements Unbinder {
  private StationAdapter.Holder target;

  /**
   * Each lookup throws if the id is missing or the view has another class, so a row layout lacking
   * either view fails here, when the holder is created.
   */
  public StationAdapter$Holder_ViewBinding(StationAdapter.Holder target, View source) {
    this.target = target;

    target.streamView = Utils.findRequiredViewAsType(source, R.id.item_station_title, "field 'streamView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.item_station_icon, "field 'iconView'", ImageView.class);
    Context context = source.getContext();
    target.blackTextColor = ContextCompat.getColor(context, R.color.blackText);
  }

  @Override
  public void unbind() {
    StationAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streamView = null;
    target.iconView = null;
  }
}
