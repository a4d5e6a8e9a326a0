/*
 * One Calendar, starting at the current moment, takes every change: the date picker sets year,
 * month and day and the time picker sets hour and minute, each leaving the other fields alone.
 * After each write the listener, if set, gets this picker and that Calendar.
 */
package com.transsion.widgetslib.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date picker above a time picker; each change is reported with the whole chosen moment.
 */
public class OSDateTimePicker extends LinearLayout {

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(OSDateTimePicker datePicker, Calendar calendar);
    }

    private final Calendar calendar = Calendar.getInstance();
    private OnDateTimeChangedListener listener;

    public OSDateTimePicker(Context context) {
        this(context, null);
    }

    public OSDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        // The date picker starts at the calendar's date; months are zero-based, as Calendar counts
        // them.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    calendar.set(year, month, day);
                    notifyChanged();
                });
        TimePicker timePicker = new TimePicker(context);
        // Only the display is 24-hour; the listener's hour is 0 to 23 in any case, which is why
        // HOUR_OF_DAY is set.
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            notifyChanged();
        });
        addView(datePicker);
        addView(timePicker);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    private void notifyChanged() {
        if (listener != null) {
            // The field itself is passed, not a copy, so a listener that keeps it sees later
            // changes.
            listener.onDateTimeChanged(this, calendar);
        }
    }
}
