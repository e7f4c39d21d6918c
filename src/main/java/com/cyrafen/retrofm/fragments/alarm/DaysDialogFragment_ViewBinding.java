package com.cyrafen.retrofm.fragments.alarm;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

/**
 * Connects DaysDialogFragment's listView and closeView fields to views found under the given root
 * view, and unbind sets both fields back to null.
 */
public class DaysDialogFragment_ViewBinding implements Unbinder {
  private DaysDialogFragment target;

  public DaysDialogFragment_ViewBinding(DaysDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_alarm_schedule_days, "field 'listView'", RecyclerView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_alarm_schedule_close, "field 'closeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DaysDialogFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeView = null;
  }
}
