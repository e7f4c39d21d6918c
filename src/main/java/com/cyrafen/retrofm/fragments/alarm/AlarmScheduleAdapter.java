/*
 * Shows an array of days as a list of checkboxes, one row per DayBean, and reports each check
 * change with its row position to an OnDayClickListener. Rows are inflated from the shared alarm
 * item layout. Binding sets the text and font, installs the listener, then applies the stored
 * checked state, so the listener also redraws the check drawable whenever that state changes the
 * box.
 */
package com.cyrafen.retrofm.fragments.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.RetroFmApplication;
import com.cyrafen.retrofm.model.DayBean;

class AlarmScheduleAdapter extends RecyclerView.Adapter<AlarmScheduleAdapter.Holder> {
    /**
     * Holds the array passed in; the adapter writes nothing to it and only reads each item's name
     * and checked flag.
     */
    private DayBean[] items;
    private OnDayClickListener listener;

    AlarmScheduleAdapter(DayBean[] items, OnDayClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_list, parent, false);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Init data holder
        final DayBean item = items[position];

        // Init view components
        holder.titleView.setText(item.getName());
        holder.titleView.setTypeface(RetroFmApplication.getPlumbMedium());
        holder.titleView.setAllCaps(true);

        // Init listeners
        holder.titleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.background_check_stream, 0);
                } else {
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.background_check_stream_transparent, 0);
                }
                if (listener != null) {
                    // position is the index captured at bind time; the dialog uses it to index the
                    // same array this adapter was built with.
                    listener.onDayClick(position, isChecked);
                }
            }
        });

        // Set states
        holder.titleView.setChecked(item.isChecked());
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    interface OnDayClickListener {
        void onDayClick(int position, boolean isChecked);
    }

    class Holder extends RecyclerView.ViewHolder {
        CheckBox titleView;

        Holder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.item_alarm_list_stream);
        }
    }
}
