/*
 * Edits one stored alarm: hour and minute from a time picker, a station chosen from a list,
 * weekdays picked in a dialog and an on/off toggle. onCreate loads the alarm model from
 * AlarmDBHelper or makes a new one, and onCreateView binds the views and seeds them from it. Every
 * edit ends in the four-argument onAlarmChanged, which cancels scheduled alarms, copies the
 * current inputs into the shared alarmModel, schedules it again when enabled, writes it to the
 * database and mirrors the state into preferences and the clock icon.
 */
package com.cyrafen.retrofm.fragments.alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.RetroFmApplication;
import com.cyrafen.retrofm.layoutcomponents.TimePickerView;
import com.cyrafen.retrofm.managers.alarm.AlarmDBHelper;
import com.cyrafen.retrofm.managers.alarm.AlarmManagerHelper;
import com.cyrafen.retrofm.managers.alarm.AlarmModel;
import com.cyrafen.retrofm.model.DayBean;
import com.cyrafen.retrofm.model.Station;

import java.util.Calendar;
import java.util.List;

public class AlarmFragment extends Fragment implements AlarmStationsAdapter.OnAlarmChangedListener,
		DaysDialogFragment.OnDaysChangedListener {

	@BindView(R.id.fragment_alarm_is_set_title)
	TextView alarmIsSetTitleView;
	@BindView(R.id.fragment_alarm_is_set)
	ToggleButton alarmIsSetView;
	@BindView(R.id.fragment_alarm_streams)
	ListView listView;
	@BindView(R.id.fragment_alarm_repeat_schedule)
	TextView repeatView;
	@BindView(R.id.fragment_alarm_repeat)
	RelativeLayout repeatContainerView;
	@BindView(R.id.fragment_alarm_icon)
	ImageView alarmIconView;

	private static final String TAG_DIALOG_DAYS = "DaysFragmentTag";

	private List<Station> stations;
	private TimePickerView timePicker;

	private AlarmStationsAdapter adapter;

	/**
	 * Seven entries, index 0 Monday through 6 Sunday; both the repeat label and the repeat days
	 * saved in the model are read from this array.
	 */
	private DayBean[] dayBeans;
	private AlarmModel alarmModel;
	private AlarmDBHelper dbHelper;
	/**
	 * Static, so shared by every instance; setStations raises it while selecting the stored
	 * station so the item-click handler does not save during setup.
	 */
	public static boolean flagNoCreate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_alarm, container, false);
		ButterKnife.bind(this, view);

		setStations();
		initTimePicker(view);

		boolean isAlarmSet = RetroFmApplication.getInstance().getPreferences().isAlarmSet();

		if(isAlarmSet){
			alarmIconView.setImageResource(R.drawable.ic_clock_nav_selected);

		}else {
			alarmIconView.setImageResource(R.drawable.ic_clock_nav);

		}
		// The checked state is set before the change listener is registered, so restoring it does
		// not cancel, reschedule or save the alarm.
		alarmIsSetView.setChecked(isAlarmSet);
		updateStatusAlarmText(isAlarmSet);

		alarmIsSetView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateStatusAlarmText(isChecked);
				alarmModel.isEnabled = isChecked;
				onAlarmChanged();
				RetroFmApplication.getInstance().getPreferences().setIsAlarmSet(isChecked);
				if(isChecked){
					alarmIconView.setImageResource(R.drawable.ic_clock_nav_selected);

				}else {
					alarmIconView.setImageResource(R.drawable.ic_clock_nav);

				}
				getActivity().invalidateOptionsMenu();
			}
		});

		repeatContainerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// rejection of multiple click
				Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_DAYS);
				if (prev != null && prev instanceof DaysDialogFragment) {
					return;
				}

				// The dialog gets the current day array and this fragment as its target, which
				// implements OnDaysChangedListener; the tag is what the duplicate check above
				// looks up.
				DialogFragment fragment = DaysDialogFragment.getInstance(dayBeans);
				fragment.setTargetFragment(AlarmFragment.this, 0);
				fragment.show(getFragmentManager(), TAG_DIALOG_DAYS);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Selecting a row moves the adapter's selection and redraws the list; the alarm is
				// then saved with that station unless setup is in progress.
				adapter.setStationPosition(position);
				((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
				if(flagNoCreate == false) {
					onAlarmChanged();
				}
				//Save data to Preferences and DB
			}
		});
		// Days are built before the view is returned, so dayBeans exists before any handler can
		// reach updateDaysFromLayout.
		initDays();
		updateDaysRepeat();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = AlarmDBHelper.getInstance(getActivity());
		// A missing stored alarm yields a fresh AlarmModel, so alarmModel is non-null for
		// everything that runs after onCreate.
		alarmModel = dbHelper.getAlarm(999L);
		if (alarmModel == null) {
			alarmModel = new AlarmModel();
		}
		setHasOptionsMenu(true);
	}

	private void initDays() {
		dayBeans = new DayBean[7];
		dayBeans[0] = new DayBean(getString(R.string.day1), alarmModel != null && alarmModel.getRepeatingDay(Calendar.MONDAY));
		dayBeans[1] = new DayBean(getString(R.string.day2), alarmModel != null && alarmModel.getRepeatingDay(Calendar.TUESDAY));
		dayBeans[2] = new DayBean(getString(R.string.day3), alarmModel != null && alarmModel.getRepeatingDay(Calendar.WEDNESDAY));
		dayBeans[3] = new DayBean(getString(R.string.day4), alarmModel != null && alarmModel.getRepeatingDay(Calendar.THURSDAY));
		dayBeans[4] = new DayBean(getString(R.string.day5), alarmModel != null && alarmModel.getRepeatingDay(Calendar.FRIDAY));
		dayBeans[5] = new DayBean(getString(R.string.day6), alarmModel != null && alarmModel.getRepeatingDay(Calendar.SATURDAY));
		dayBeans[6] = new DayBean(getString(R.string.day7), alarmModel != null && alarmModel.getRepeatingDay(Calendar.SUNDAY));
	}

	/**
	 * Concatenates the abbreviations of checked days in Monday-to-Sunday order, then swaps whole
	 * known sets for a word: Monday to Friday matches the weekdays literal, Saturday plus Sunday
	 * the weekend one, all seven the every-day one, and none gives the empty case; any other mix,
	 * such as Monday and Wednesday, stays as its abbreviations.
	 */
	private void updateDaysRepeat() {
		String selectedDays = "";
		for (int i = 0; i < dayBeans.length; i++) {
			if (dayBeans[i].checked) {
				selectedDays += getDayString(i);
			}
		}

		if (TextUtils.isEmpty(selectedDays)) {
			selectedDays = "Никогда";
		} else if ("Пн.Вт.Ср.Чт.Пт.".equals(selectedDays)) {
			selectedDays = "Будние дни";
		} else if ("Сб.Вс.".equals(selectedDays)) {
			selectedDays = "Выходные дни";
		} else if ("Пн.Вт.Ср.Чт.Пт.Сб.Вс.".equals(selectedDays)) {
			selectedDays = "Каждый день";
		}

		repeatView.setText(selectedDays);
	}

	/**
	 * Existing alarms are cancelled first so the old schedule is gone before a new one is set, and
	 * the model is updated from the day array and arguments before it is scheduled and written.
	 */
	public void onAlarmChanged(int hours, int min, boolean checked, String stationNumber) {
		AlarmManagerHelper.cancelAlarms(getActivity());
		updateDaysFromLayout(alarmModel, dayBeans);
		alarmModel.isEnabled = checked;
		alarmModel.timeHour = hours;
		alarmModel.timeMinute = min;
		alarmModel.station = stationNumber;

		if (checked) {
			AlarmManagerHelper.setAlarm(alarmModel, getActivity());
		}

		// A write that returns 0 is repeated once with the same model.
		if (dbHelper.putToDataBase(alarmModel) == 0) {
			dbHelper.putToDataBase(alarmModel);
		}

		RetroFmApplication.getInstance().getPreferences().setIsAlarmSet(checked);
		if(checked) {
			alarmIconView.setImageResource(R.drawable.ic_clock_nav_selected);
		}else {
			alarmIconView.setImageResource(R.drawable.ic_clock_nav);
		}
		getActivity().invalidateOptionsMenu();

		// The alarm id is kept in preferences only while the alarm is enabled and removed
		// otherwise; it is read after the database write.
		if(checked){
			RetroFmApplication.getInstance().getPreferences().setAlarmId(alarmModel.id);
		}else {
			RetroFmApplication.getInstance().getPreferences().removeAlarmId();
		}
	}

	/**
	 * Maps array index 0 to 6 onto Calendar.MONDAY to Calendar.SUNDAY and always marks the model
	 * as weekly; the array needs at least seven entries or this throws.
	 */
	public static void updateDaysFromLayout(AlarmModel model, DayBean[] dayBeans) {
		model.repeatWeekly = true;
		model.setRepeatingDay(Calendar.MONDAY, dayBeans[0].checked);
		model.setRepeatingDay(Calendar.TUESDAY, dayBeans[1].checked);
		model.setRepeatingDay(Calendar.WEDNESDAY, dayBeans[2].checked);
		model.setRepeatingDay(Calendar.THURSDAY, dayBeans[3].checked);
		model.setRepeatingDay(Calendar.FRIDAY, dayBeans[4].checked);
		model.setRepeatingDay(Calendar.SATURDAY, dayBeans[5].checked);
		model.setRepeatingDay(Calendar.SUNDAY, dayBeans[6].checked);
	}

	private void initTimePicker(View v) {

		timePicker = v.findViewById(R.id.time_ll);

		// A stored 0:00 counts as unset, so the picker shows the current hour and minute instead;
		// these setters run before any picker listener is attached.
		if (alarmModel.timeHour == 0 && alarmModel.timeMinute == 0) {
			Calendar calendar = Calendar.getInstance();
			timePicker.setHrs(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setMin(calendar.get(Calendar.MINUTE));
		} else {
			timePicker.setHrs(alarmModel.timeHour);
			timePicker.setMin(alarmModel.timeMinute);
		}

		// Picker callbacks pass the new value directly and take the other field from the picker,
		// the enabled state from the toggle and the station from the adapter's selection.
		timePicker.setHrsListener(new TimePickerView.ChangeHrsListener() {
			@Override
			public void onChanged(int hours) {
				alarmModel.timeHour = hours;
				onAlarmChanged(hours, timePicker.getMin(), alarmIsSetView.isChecked(), getStationNumber());


			}
		});

		timePicker.setMinutesListener(new TimePickerView.ChangeMinutesListener() {
			@Override
			public void onChanged(int minutes) {
				alarmModel.timeMinute = minutes;
				onAlarmChanged(timePicker.getHrs(), minutes, alarmIsSetView.isChecked(), getStationNumber());
			}
		});


		// Arrow buttons step the picker by one and then call onAlarmChanged(), which reads hour
		// and minute back from the picker, so what is saved is whatever the picker holds after
		// setHrs or setMin.
		v.findViewById(R.id.fragment_alarm_hours_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int hours = timePicker.getHrs();
				timePicker.setHrs(++hours);
				onAlarmChanged();

			}
		});

		v.findViewById(R.id.fragment_alarm_minutes_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int minutes = timePicker.getMin();
				timePicker.setMin(++minutes);
				onAlarmChanged();
			}
		});

		v.findViewById(R.id.fragment_alarm_hours_down).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int hours = timePicker.getHrs();
				timePicker.setHrs(--hours);
				onAlarmChanged();

			}
		});

		v.findViewById(R.id.fragment_alarm_minutes_down).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int minutes = timePicker.getMin();
				timePicker.setMin(--minutes);
				onAlarmChanged();
			}
		});
	}

	/**
	 * Serves both as the adapter's listener method and as the fragment's own handler; it gathers
	 * the picker's time, the toggle state and the selected station and hands them to the
	 * four-argument overload.
	 */
	@Override
	public void onAlarmChanged() {
		alarmModel.timeHour = timePicker.getHrs();
		alarmModel.timeMinute = timePicker.getMin();
		onAlarmChanged(timePicker.getHrs(), timePicker.getMin(), alarmIsSetView.isChecked(), getStationNumber());

	}

	private String getStationNumber() {
		return String.valueOf(adapter.getSelectedStationNumber());
	}

	private void updateStatusAlarmText(boolean isEnabled) {
		alarmIsSetTitleView.setText(isEnabled ? "Включен" : "Выключен");
	}

	/**
	 * Returns the list index whose station number, as a string, equals the stored one: with stored
	 * "5" and stations numbered 3, 5, 7 it returns 1; an empty or null stored station, or no
	 * match, gives 0, the first row.
	 */
	public int getPositionFromAlarmModel() {
		if (TextUtils.isEmpty(alarmModel.station)) {
			return 0;
		}

		for (int i = 0; i < stations.size(); ++i) {
			Station station = stations.get(i);
			if (alarmModel.station.equals(String.valueOf(station.getNumber()))) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * stations must be assigned before getPositionFromAlarmModel reads it, and the flag brackets
	 * the initial selection so it is not saved back as a change.
	 */
	private void setStations() {
		stations = RetroFmApplication.getInstance().getStations();

		adapter = new AlarmStationsAdapter(RetroFmApplication.getInstance().getStations(), getActivity(), this);
		listView.setAdapter(adapter);
		flagNoCreate = true;
		int position = getPositionFromAlarmModel();
		adapter.setStationPosition(position);
		adapter.notifyDataSetChanged();
		flagNoCreate = false;
	}

	@Override
	public void onDaysChanged(DayBean[] dayBeans) {
		this.dayBeans = dayBeans;
		updateDaysRepeat();
		onAlarmChanged();
	}

	/**
	 * Clears the menu it is handed, dropping items added before it, so no options show while this
	 * fragment contributes to the menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
	}

	// Short day name for positions 0 (Monday) to 6 (Sunday)
	private static String getDayString(int i) {
		switch (i) {
			case 0:
				return "Пн.";
			case 1:
				return "Вт.";
			case 2:
				return "Ср.";
			case 3:
				return "Чт.";
			case 4:
				return "Пт.";
			case 5:
				return "Сб.";
			case 6:
				return "Вс.";
			default:
				return "";
		}
	}
}
