/*
 * Builds a 24-hour time picker from two ListViews, one for hours and one for minutes, taken from
 * component_clock and filled by createList. The adapter repeats the labels 00 to count-1, so each
 * list scrolls without end. When a list comes to rest, its scroll listener snaps it to the nearest
 * row and reports the value to the listener given to setHrsListener or setMinutesListener. getHrs
 * and getMin read the row nearest the top. setHrs and setMin jump to a row deep in the list whose
 * position modulo the count equals the wanted value.
 */
package com.cyrafen.retrofm.layoutcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrafen.retrofm.R;

import java.util.Calendar;

public class TimePickerView extends FrameLayout {

    private ChangeHrsListener hrsListener;
    private ChangeMinutesListener minutesListener;
    private ListView hrsList;
    private ListView minList;

    public TimePickerView(Context context) {
        super(context);
        initView(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setHrsListener(ChangeHrsListener l) {
        hrsListener = l;
    }

    public void setMinutesListener(ChangeMinutesListener l) {
        minutesListener = l;
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.component_clock, this, true);

        hrsList = view.findViewById(R.id.fragment_alarm_hours);
        minList = view.findViewById(R.id.fragment_alarm_minutes);

        // The count sets the label range and is also the only thing the scroll callback checks to
        // tell the hours list (24) from the minutes list (60).
        createList(hrsList, 24);
        createList(minList, 60);

        // Starts on the current hour and minute; this runs after createList so both lists already
        // have adapters to select in.
        setHrs(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        setMin(Calendar.getInstance().get(Calendar.MINUTE));
    }

    private void createList(final ListView listView, final int count) {
        listView.setDividerHeight(0);
        listView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                // Integer.MAX_VALUE rows make the wheel seem endless; each row's label comes from
                // its position modulo count.
                return Integer.MAX_VALUE;
            }

            @Override
            public String getItem(int position) {
                // Example with count 24: position 1073741815 gives 1073741815 % 24 = 7, shown as
                // "07".
                return String.format("%02d", position % count);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView supplies one; the root of the
                // time_picker layout must be a TextView for the cast below.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.time_picker, parent, false);
                }

                ((TextView) convertView).setText(getItem(position));
                return convertView;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final AbsListView view, int scrollState) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // A first row whose top is 0 is already aligned, so nothing is scrolled or
                        // reported.
                        if (view.getChildAt(0).getTop() != 0) {
                            int position = view.getFirstVisiblePosition();
                            // Rounds to the nearer row: with rows 100 px tall and a first row top
                            // of -60, 60 > 50 picks the next position; at -40 the first visible
                            // row stays.
                            if (-view.getChildAt(0).getTop() > view.getChildAt(0).getHeight() / 2) {
                                position++;
                            }

                            final int pos = position;
                            // The snap scroll and the listener call are posted, so they run after
                            // this scroll-state callback has returned.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.smoothScrollToPosition(pos);

                                    // The value is read back through getHrs or getMin from the
                                    // rows on screen, not taken from pos.
                                    if(count==24) {
                                        if(hrsListener!=null) hrsListener.onChanged(getHrs());
                                    } else if(count==60) {
                                        if(minutesListener!=null) minutesListener.onChanged(getMin());
                                    }

                                }
                            });
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
        });
    }

    public int getHrs() {
        return getCurrentViewPosition(hrsList)%24;
    }

    public void setHrs(int hrs) {
        // 1073741808 is a multiple of 24 near the middle of the range, so the list can scroll far
        // either way; hrs 7 selects row 1073741815, which getHrs turns back into 7.
        hrsList.setSelection(1073741808+hrs);
    }

    public int getMin() {
        return getCurrentViewPosition(minList)%60;
    }

    public void setMin(int min) {
        // 1073741820 is a multiple of 60, so min 30 selects row 1073741850 and getMin gives 30.
        minList.setSelection(1073741820+min);
    }

    /**
     * Returns the adapter position of the visible child whose top is closest to zero by absolute
     * distance, with ties going to the earlier child; child 0 is read first, so at least one child
     * must be laid out.
     */
    public int getCurrentViewPosition(ListView listView) {
        int closestIndex = 0;
        View closestChild = listView.getChildAt(0);
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (Math.abs(listView.getChildAt(i).getTop()) < Math.abs(closestChild.getTop())) {
                closestChild = listView.getChildAt(i);
                closestIndex = i;
            }
        }

        return listView.getFirstVisiblePosition()+closestIndex;
    }

    public interface ChangeHrsListener {
        void onChanged(int hrs);
    }

    public interface ChangeMinutesListener {
        void onChanged(int minutes);
    }
}
