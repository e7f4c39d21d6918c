/*
 * Shows a full-screen, untitled dialog for choosing days, editing a DayBean array carried in its
 * arguments. getInstance stores the array, onCreate reads it back and takes the target fragment as
 * the listener, the AlarmScheduleAdapter writes each checkbox change into that array through
 * onDayClick, and onDismiss hands the edited array to the listener.
 */
package com.cyrafen.retrofm.fragments.alarm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.model.DayBean;

public class DaysDialogFragment extends DialogFragment implements AlarmScheduleAdapter.OnDayClickListener {
    private static final String EXTRA_DAYS = "EXTRA_DAYS";

    @BindView(R.id.dialog_fragment_alarm_schedule_days)
    RecyclerView listView;

    @BindView(R.id.dialog_fragment_alarm_schedule_close)
    ImageView closeView;

    private OnDaysChangedListener listener;
    private DayBean[] dayBeans;

    /**
     * The array travels in the arguments Bundle so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static DialogFragment getInstance(DayBean[] days) {
        DialogFragment dialogFragment = new DaysDialogFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_DAYS, days);
        dialogFragment.setArguments(extras);
        return dialogFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Notify interested components
        if (listener != null) {
            // Runs for the close button and for any other dismissal, so the listener receives the
            // array in its current state however the dialog is closed.
            listener.onDaysChanged(dayBeans);
        }
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create view
        View rootView = inflater.inflate(R.layout.dialog_fragment_alarm_schedule, container, false);
        ButterKnife.bind(this, rootView);

        // Init view components
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(new AlarmScheduleAdapter(dayBeans, this));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set dialog style
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullDialog);

        // Init listener
        if (getTargetFragment() != null) {
            // The cast throws ClassCastException if the target fragment does not implement
            // OnDaysChangedListener; with no target, changes are made but never reported.
            listener = (OnDaysChangedListener) getTargetFragment();
        }

        // Init data holder
        dayBeans = (DayBean[]) getArguments().getSerializable(EXTRA_DAYS);
    }

    @Override
    public void onDayClick(int position, boolean isChecked) {
        // position indexes the same array handed to the adapter, which keeps dayBeans in step with
        // the checkboxes.
        dayBeans[position].setChecked(isChecked);
    }

    interface OnDaysChangedListener {
        void onDaysChanged(DayBean[] dayBeans);
    }
}
