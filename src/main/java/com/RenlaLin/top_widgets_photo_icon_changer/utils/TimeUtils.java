/*
 * Turns Calendar day and month constants into localized resource strings, and picks singular or
 * plural unit labels from a count. It also runs picker dialogs that write a chosen instant into an
 * ItemRemiWidget through setTime. Both picker methods follow one pattern: a DatePickerDialog's
 * listener stores the picked date at 00:00:00, then either opens a follow-up TimePickerDialog or
 * calls the TimePickerResult straight away. The caller's callback is reached only after the
 * widget's time has been updated, so its handler can read the new value from the widget.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class TimeUtils {

    /**
     * Maps a Calendar.DAY_OF_WEEK value to its camel-case short name. Any value outside MONDAY to
     * SATURDAY, including out-of-range ints, falls to the default and yields the Sunday string.
     */
    public static String getCurrentDayWeekCamel(int day, Context context) {
        String result;
        switch (day) {
            case Calendar.MONDAY:
                result = context.getResources().getString(R.string.mon_camel);
                break;
            case Calendar.TUESDAY:
                result = context.getResources().getString(R.string.tue_camel);
                break;
            case Calendar.WEDNESDAY:
                result = context.getResources().getString(R.string.wed_camel);
                break;
            case Calendar.THURSDAY:
                result = context.getResources().getString(R.string.thu_camel);
                break;
            case Calendar.FRIDAY:
                result = context.getResources().getString(R.string.fri_camel);
                break;
            case Calendar.SATURDAY:
                result = context.getResources().getString(R.string.sat_camel);
                break;
            default: //Sunday
                result = context.getResources().getString(R.string.sun_camel);
                break;
        }
        return result;
    }

    /**
     * Full-name counterpart of getCurrentDayWeekCamel, with the same fallback: an unknown value
     * such as 0 or 8 returns the Sunday name.
     */
    public static String dayToString(Context context, int day) {
        String result;
        switch (day) {
            case Calendar.MONDAY:
                result = context.getResources().getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                result = context.getResources().getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                result = context.getResources().getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                result = context.getResources().getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                result = context.getResources().getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                result = context.getResources().getString(R.string.saturday);
                break;
            default: //Sunday
                result = context.getResources().getString(R.string.sunday);
        }
        return result;
    }

    /**
     * Expects a zero-based Calendar.MONTH value, where JANUARY is 0. Anything not matched,
     * including 12 or -1, returns the December name.
     */
    public static String monthToStringFull(Context context, int month) {
        String result;
        switch (month) {
            case Calendar.JANUARY: {
                result = context.getResources().getString(R.string.full_january);
                break;
            }
            case Calendar.FEBRUARY: {
                result = context.getResources().getString(R.string.full_february);
                break;
            }
            case Calendar.MARCH: {
                result = context.getResources().getString(R.string.full_march);
                break;
            }
            case Calendar.APRIL: {
                result = context.getResources().getString(R.string.full_april);
                break;
            }
            case Calendar.MAY: {
                result = context.getResources().getString(R.string.full_may);
                break;
            }
            case Calendar.JUNE: {
                result = context.getResources().getString(R.string.full_june);
                break;
            }
            case Calendar.JULY: {
                result = context.getResources().getString(R.string.full_july);
                break;
            }
            case Calendar.AUGUST: {
                result = context.getResources().getString(R.string.full_august);
                break;
            }
            case Calendar.SEPTEMBER: {
                result = context.getResources().getString(R.string.full_september);
                break;
            }
            case Calendar.OCTOBER: {
                result = context.getResources().getString(R.string.full_october);
                break;
            }
            case Calendar.NOVEMBER: {
                result = context.getResources().getString(R.string.full_november);
                break;
            }
            default: { // December
                result = context.getResources().getString(R.string.full_december);
                break;
            }
        }
        return result;
    }

    /**
     * Short-name variant of monthToStringFull, with the same zero-based input and December
     * fallback.
     */
    public static String monthToString(Context context, int month) {
        String result;
        switch (month) {
            case Calendar.JANUARY: {
                result = context.getResources().getString(R.string.january);
                break;
            }
            case Calendar.FEBRUARY: {
                result = context.getResources().getString(R.string.february);
                break;
            }
            case Calendar.MARCH: {
                result = context.getResources().getString(R.string.march);
                break;
            }
            case Calendar.APRIL: {
                result = context.getResources().getString(R.string.april);
                break;
            }
            case Calendar.MAY: {
                result = context.getResources().getString(R.string.may);
                break;
            }
            case Calendar.JUNE: {
                result = context.getResources().getString(R.string.june);
                break;
            }
            case Calendar.JULY: {
                result = context.getResources().getString(R.string.july);
                break;
            }
            case Calendar.AUGUST: {
                result = context.getResources().getString(R.string.august);
                break;
            }
            case Calendar.SEPTEMBER: {
                result = context.getResources().getString(R.string.september);
                break;
            }
            case Calendar.OCTOBER: {
                result = context.getResources().getString(R.string.october);
                break;
            }
            case Calendar.NOVEMBER: {
                result = context.getResources().getString(R.string.november);
                break;
            }
            default: { // December
                result = context.getResources().getString(R.string.december);
                break;
            }
        }
        return result;
    }


    /**
     * Chooses the singular label for counts below 2 and the plural otherwise. A count of 1, and
     * also 0 or any negative count, gives the singular; 2 and up give the plural. The three
     * methods below apply the same threshold.
     */
    public static String getYear(Context context, int year) {
        String result;
        if (year < 2) {
            result = context.getString(R.string.year);
        } else {
            result = context.getString(R.string.years);
        }
        return result;
    }

    public static String getMonth(Context context, int month) {
        String result;
        if (month < 2) {
            result = context.getString(R.string.month);
        } else {
            result = context.getString(R.string.months);
        }
        return result;
    }

    public static String getDay(Context context, int day) {
        String result;
        if (day < 2) {
            result = context.getString(R.string.day);
        } else {
            result = context.getString(R.string.days);
        }
        return result;
    }

    /**
     * Same below-2 threshold as getDay: for example, 1 selects R.string.day_left and 5 selects
     * R.string.days_left.
     */
    public static String getDayLeft(Context context, int day) {
        String result;
        if (day < 2) {
            result = context.getString(R.string.day_left);
        } else {
            result = context.getString(R.string.days_left);
        }
        return result;
    }

    /**
     * Two-step picker. The date dialog opens on today, its listener stores the date at midnight in
     * the widget, and 200 ms later a 24-hour time dialog opens. The time listener reloads that
     * stored value and replaces only the hour, minute and second, so it depends on onDateSet
     * having run first. The callback fires only after both steps, so cancelling the time dialog
     * leaves the widget holding the date at midnight and fires no callback.
     */
    public static void timePickerCountdown(AppCompatActivity appCompatActivity, ItemRemiWidget itemRemiWidget,
                                           TimePickerResult timePickerResult) {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, 0, 0, 0);
                itemRemiWidget.setTime(calendar.getTimeInMillis());

                // The Handler posts to the calling thread's looper, so the time dialog opens on
                // that thread after a 200 ms gap rather than inside the date callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hour, int minutes, int second) {
                                Calendar calendar = Calendar.getInstance();
                                // Starting from the stored value keeps the picked year, month and
                                // day, and only the clock fields below change. For example, a
                                // stored midnight plus 14:30:00 gives 14:30 on that date.
                                calendar.setTimeInMillis(itemRemiWidget.getTime());
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minutes);
                                calendar.set(Calendar.SECOND, second);
                                itemRemiWidget.setTime(calendar.getTimeInMillis());
                                timePickerResult.onTimeResult();
                            }
                        }, true);
                        // The same three colour setters are repeated on every dialog in this
                        // class, so changing the look means editing each call site.
                        timePickerDialog.setAccentColor("#231C4F");
                        timePickerDialog.setCancelColor("#999999");
                        timePickerDialog.setOkColor("#231C4F");
                        timePickerDialog.show(appCompatActivity.getSupportFragmentManager(), "Timepickerdialog");
                    }
                }, 200);
            }

        }, Calendar.getInstance());
        // The earliest selectable date is the day that falls 19 hours from now. At 06:00 that is
        // 01:00 tomorrow, so today cannot be picked; at 04:00 it is 23:00 today, so today stays
        // selectable.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 19);
        datePickerDialog.setMinDate(calendar);
        datePickerDialog.setAccentColor("#231C4F");
        datePickerDialog.setCancelColor("#999999");
        datePickerDialog.setOkColor("#231C4F");
        datePickerDialog.show(appCompatActivity.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Single-step picker: the chosen date is stored at 00:00:00 and the callback fires
     * immediately, with no time dialog.
     */
    public static void timePickerDayCounter(AppCompatActivity appCompatActivity, ItemRemiWidget itemRemiWidget,
                                            TimePickerResult timePickerResult) {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, 0, 0, 0);
                itemRemiWidget.setTime(calendar.getTimeInMillis());
                timePickerResult.onTimeResult();
            }
        }, Calendar.getInstance());
        // Capping the dialog at the current instant means only today or earlier dates can be
        // chosen.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor("#231C4F");
        datePickerDialog.setCancelColor("#999999");
        datePickerDialog.setOkColor("#231C4F");
        datePickerDialog.show(appCompatActivity.getSupportFragmentManager(), "Datepickerdialog");
    }
}
