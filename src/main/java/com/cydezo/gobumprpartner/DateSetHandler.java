/*
 * Turns a date picked in the dialog into display text and an ISO form, storing them in the
 * opener's shared arrays and on its ServiceStatus owner.
 */
package com.cydezo.gobumprpartner;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cydezo.gobumprpartner.support.AppHelper;

import java.text.ParseException;
import java.util.Date;

class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    final DatePickerOpener opener;
    DateSetHandler(DatePickerOpener opener) {
        this.opener = opener;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months start at zero, so month index 2 is written as 3. Day and month are not
        // zero-padded, which gives text such as 5-3-year.
        opener.dateValue[0] = dayOfMonth + "-" + (month + 1) + "-" + year;
        opener.owner.deliveryDateText.setText(opener.dateValue[0]);
        try {
            Date parsedDate = opener.parseFormat.parse(opener.dateValue[0]);
            opener.isoValue[0] = opener.isoFormat.format(parsedDate);
            opener.owner.deliveryDate = opener.isoValue[0];
            System.out.println(" final deliv" + opener.isoValue[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs even after a ParseException. In that case isoValue[0] and deliveryDate still
        // hold whatever they held before this pick.
        opener.owner.deliveryDateFormatted = AppHelper.convertToIsoDate(opener.isoValue[0]);
        System.out.println(" Deliv Date " + opener.owner.deliveryDateFormatted);
    }
}
