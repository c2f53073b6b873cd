/*
 * Builds the date data as a tree of Data, with years holding a leap or common month list and each
 * month holding a shared day list, and hands it with starting positions to the three-wheel dialog.
 * The dialog's result passes through to whichever SelectListener is set when a pick arrives.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker;

import com.lanbera.neuro.widget.recyclerwheelpicker.bean.Data;
import com.lanbera.neuro.widget.recyclerwheelpicker.dialog.WheelPickerDialogFragment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds a year / month / day picker over the years from 1900 to this one. In Chinese the texts
 * carry 年, 月 and 日 and are zero-padded ("2001年", "03月", "09日"); otherwise they read "2001",
 * "Mar" and "9".
 */
public class DateWheelPicker extends WheelPickerDialogFragment.Builder<DateWheelPicker> {

    /**
     * The year wheel's position is the year minus this value.
     */
    private static final int FIRST_YEAR = 1900;

    private SelectListener selectListener;
    /**
     * Defaults to the time the builder was created.
     */
    private long defTimeInMillis = System.currentTimeMillis();

    public static DateWheelPicker instance() {
        return new DateWheelPicker();
    }

    public DateWheelPicker setSelectListener(SelectListener listener) {
        selectListener = listener;
        return this;
    }

    public DateWheelPicker setDefTimeInMillis(long timeInMillis) {
        defTimeInMillis = timeInMillis;
        return this;
    }

    public WheelPickerDialogFragment build() {
        boolean chinese = Locale.getDefault().getLanguage().equals(new Locale("zh").getLanguage());
        int lastYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Data> years = new ArrayList<>();
        // Only two month lists are built, and every year points at one of them, so all leap years
        // share one list and all common years share the other.
        List<Data> monthsOfLeapYear = months(true, chinese);
        List<Data> monthsOfYear = months(false, chinese);
        for (int year = FIRST_YEAR; year <= lastYear; year++) {
            // Gregorian rule: 2000 is leap (divisible by 400), 1900 is not (divisible by 100 but
            // not 400), 2024 is leap.
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            years.add(item(chinese ? year + "年" : String.valueOf(year), leap ? monthsOfLeapYear : monthsOfYear));
        }
        Calendar def = Calendar.getInstance();
        def.setTimeInMillis(defTimeInMillis);
        // Positions are zero-based: 15 March 2001 gives {101, 2, 14}, which selects "2001", then
        // March, then the fifteenth entry "15" of its 31-day list.
        int[] defPositions = {def.get(Calendar.YEAR) - FIRST_YEAR, def.get(Calendar.MONTH), def.get(Calendar.DAY_OF_MONTH) - 1};
        // The resource id is 0 because the data is passed directly and nothing is read.
        return create(years, 0, defPositions, (tag, value) -> {
            // The field is read when the pick arrives, so a listener set after build is still
            // used.
            if (selectListener != null) {
                selectListener.onSelect(tag, value);
            }
        });
    }

    /**
     * The twelve months, each with its days; months of the same length share one day list.
     */
    private static List<Data> months(boolean leapYear, boolean chinese) {
        // Outside Chinese the month names are always the English short names, whatever the device
        // locale.
        String[] names = DateFormatSymbols.getInstance(Locale.ENGLISH).getShortMonths();
        int[] lengths = {31, leapYear ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        List<List<Data>> dayLists = new ArrayList<>();
        // Four day lists of 28 to 31 days are built, and lengths[month] - 28 picks one: April (30)
        // takes index 2, and February in a leap year takes index 1.
        for (int length = 28; length <= 31; length++) {
            List<Data> days = new ArrayList<>();
            for (int day = 1; day <= length; day++) {
                days.add(item(chinese ? String.format(Locale.ROOT, "%02d日", day) : String.valueOf(day), null));
            }
            dayLists.add(days);
        }
        List<Data> months = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            String name = chinese ? String.format(Locale.ROOT, "%02d月", month + 1) : names[month];
            months.add(item(name, dayLists.get(lengths[month] - 28)));
        }
        return months;
    }

    /**
     * Id and shown text are the same string; day items get null items, which leaves the tree's
     * third level without children.
     */
    private static Data item(String text, List<Data> items) {
        Data data = new Data();
        data.id = text;
        data.data = text;
        data.items = items;
        return data;
    }

    public interface SelectListener {
        void onSelect(String tag, String... result);
    }
}
