/*
 * Holds a PromptDialog.Builder and a date-time picker for a picker prompt. pickListener stores
 * each calendar the picker reports in selectedCalendar, then calls the onDateTimeSelected hook,
 * which subclasses can override to react.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;

import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

import java.util.Calendar;

public class OSDateTimePickerDialog {

    public PromptDialog.Builder builder;
    public OSDateTimePicker dateTimePicker;
    public Calendar selectedCalendar;
    /**
     * A date pattern kept as a plain string; setFormat replaces it.
     */
    public String format = "yyyy-MM-dd HH:mm";
    public Context context;

    public OSDateTimePickerDialog(Context context) {
        this(context, false);
    }

    public OSDateTimePickerDialog(Context context, boolean autoTint) {
        this.context = context;
        builder = new PromptDialog.Builder(context, autoTint);
    }

    // Hook called after a date and time was picked; does nothing by default.
    public void onDateTimeSelected() {

    }

    public OSDateTimePicker getDateTimePicker() {
        return dateTimePicker;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public OSDateTimePicker.OnDateTimeChangedListener pickListener = new OSDateTimePicker.OnDateTimeChangedListener() {
        @Override
        public void onDateTimeChanged(OSDateTimePicker datePicker, Calendar calendar) {
            // The calendar is stored before the hook runs, so an override of onDateTimeSelected
            // can read selectedCalendar.
            selectedCalendar = calendar;
            onDateTimeSelected();
        }
    };
}
