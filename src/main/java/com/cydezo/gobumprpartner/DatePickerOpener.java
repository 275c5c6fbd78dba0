/*
 * Opens a date picker on the ServiceStatus screen when its view is clicked. It hands itself to a
 * DateSetHandler, which writes the chosen date back. The one-element arrays act as shared holders,
 * so the handler's writes are seen by anything else holding the same arrays.
 */
package com.cydezo.gobumprpartner;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerOpener implements View.OnClickListener {
    final ServiceStatus owner;
    final String[] dateValue;
    final SimpleDateFormat parseFormat;
    final String[] isoValue;
    final SimpleDateFormat isoFormat;

    DatePickerOpener(ServiceStatus owner, String[] dateValue, SimpleDateFormat parseFormat, String[] isoValue, SimpleDateFormat isoFormat){
        this.owner = owner;
        this.dateValue=dateValue;
        this.parseFormat=parseFormat;
        this.isoValue=isoValue;
        this.isoFormat=isoFormat;
    }

    @Override
    public void onClick(View view) {
        // The dialog always starts at the current date, not at any date picked before.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog dp = new DatePickerDialog(owner, new DateSetHandler(this), year, month, day);
        dp.show();
    }
}
