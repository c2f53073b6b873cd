/*
 * Converts between epoch milliseconds, Date objects and formatted date strings, and measures gaps
 * between times. Each call builds its own SimpleDateFormat in the device's default time zone and
 * locale, so no formatter is shared; the one shared state is the static array that the numeric
 * dateDiff reuses. Most parsing helpers print the ParseException and report failure as -1, null or
 * false, while getMonthDiff lets it escape. getTodayTime(String) chains the clock helpers:
 * getTimeFromString splits "HH:mm", and getTime stamps the result onto the current date.
 */
package com.lanbera.neuro.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */

public class DateUtils {

    /**
     * Parses both strings with the given pattern and returns the gap in whole days, hours or
     * minutes for unit d, h or m, with case ignored; any other unit returns 0. Hours and minutes
     * are totals, not remainders: a gap of 90,061,000 ms gives day 1, hour 25, min 1501 and sec 1.
     * If either string fails to parse, every part stays 0 and so does the result.
     */
    public static Long dateDiff(String startTime, String endTime,
                                String format, String unit) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        // 获得两个时间的毫秒时间差异
        try {
            // Division truncates toward zero, so an end before the start yields negative parts
            // rather than an error.
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            day = diff / nd;// 计算差多少天
            hour = diff % nd / nh + day * 24;// 计算差多少小时
            min = diff % nd % nh / nm + day * 24 * 60;// 计算差多少分钟
            sec = diff % nd % nh % nm / ns;// 计算差多少秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Subtracts the whole days back out to print remainders, so the example above prints
        // 1天1小时1分钟1秒.
        System.out.println("时间相差：" + day + "天" + (hour - day * 24) + "小时"
                + (min - day * 24 * 60) + "分钟" + sec + "秒。");
        if ("d".equalsIgnoreCase(unit))
            return day;
        else if ("h".equalsIgnoreCase(unit))
            return hour;
        else if ("m".equalsIgnoreCase(unit))
            return min;
        else
            return 0L;
    }

    /**
     * One buffer shared by every call of dateDiff(long, long). It is allocated on first use and
     * overwritten on each call, so an array a caller kept changes on the next call.
     */
    static long[] date;

    /**
     * Splits endTime minus startTime into [days, hours, minutes, seconds], where each later part
     * is a remainder: 90,061,000 ms gives [1, 1, 1, 1].
     */
    public static long[] dateDiff(long startTime, long endTime) {

        long diff = endTime - startTime;

        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;

        // 计算差多少天
        day = diff / (24 * 60 * 60 * 1000);

        // 计算差多少小时
        hour = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) + day * 24;

        // 计算差多少分钟
        min = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000) + day * 24 * 60;

        // 计算差多少秒
        sec = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;

        if (date == null) {
            date = new long[4];
        }
        date[0] = day;
        // hour and min were computed as running totals that include the whole days, so the days
        // are taken back out here to leave remainders.
        date[1] = hour - day * 24;
        date[2] = min - day * 24 * 60;
        date[3] = sec;
        return date;
    }

    public static long getTodayTime(int hour, int min) {
        Date date = new Date();
        return getTime(date, hour, min);
    }

    /**
     * Changes the passed Date in place through the deprecated setters, in the default time zone,
     * and returns its new epoch time. Seconds become 0, but milliseconds are left as they were.
     */
    public static long getTime(Date date, int hour, int min) {
        date.setHours(hour);
        date.setMinutes(min);
        date.setSeconds(0);

        return date.getTime();
    }

    /**
     * Turns text such as "08:30" into today's 08:30 in epoch ms, or returns -1 when there is no
     * part after a colon.
     */
    public static long getTodayTime(String strTime) {
        int[] times = getTimeFromString(strTime);
        if (times == null) {
            return -1;
        }
        return getTodayTime(times[0], times[1]);
    }

    /**
     * Gives local midnight of a yyyy-MM-dd day in epoch ms, or -1 when the text does not parse.
     */
    public static long getDateFromString(String dateToParse) {
        Date date = null;
        // 生成一个simpledateformat对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 转换为日期
            date = sdf.parse(dateToParse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            return date.getTime();
        }
        return -1;

    }


    /**
     * Like getDateFromString, but an hour follows the day after a dash, so the result is the start
     * of that hour.
     */
    public static long getDateFromStringLogFile(String dateToParse) {
        Date date = null;
        // 生成一个simpledateformat对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        try {
            // 转换为日期
            date = sdf.parse(dateToParse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            return date.getTime();
        }
        return -1;

    }


    public static long getDateFromString0H(String dateToParse) {
              Date date = null;
                // 生成一个simpledateformat对象
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                try {
                // 转换为日期
                date = sdf.parse(dateToParse);
            } catch (ParseException e) {
              e.printStackTrace();
            }

        if (date != null) {
            return date.getTime();
        }
        return -1;

    }

    /**
     * Formats a duration given in seconds; 0 or less gives "00:00". Under an hour the form is
     * minute'second", so 75 gives 01'15". From one hour up the form is hour'minute"second", so
     * 3725 gives 01'02"05". 100 hours or more give the fixed text 99:59:59.
     */
    public static String getStrFromSec(int second) {
        String retStr = "00:00";
        if (second > 0) {
            int minute = second / 60;
            /* 如果分钟小于60则只显示分钟、秒 */
            if (minute < 60) {
                int sec = second % 60;
                retStr = unitFormat(minute) + "'" + unitFormat(sec) + "\"";
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    retStr = "99:59:59";
                else {
                    minute = minute % 60;
                    /*秒数*/
                    int sec = second - hour * 3600 - minute * 60;
                    retStr = unitFormat(hour) + "'" + unitFormat(minute) + "\"" + unitFormat(sec) + "\"";
                }
            }
        }
        return retStr;
    }

    /**
     * Pads 0 to 9 to two digits; negatives and values of 10 or more are returned unchanged.
     */
    public static String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * True when the date falls on the current calendar day, compared as formatted day strings in
     * the default time zone.
     */
    public static boolean isToday(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dayStr = sdf.format(date).toString();
        String now = sdf.format(new Date()).toString();
        if (dayStr.equals(now))
            return true;
        else
            return false;

    }

    public static boolean isCurHour(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        String dayStr = sdf.format(date).toString();
        String now = sdf.format(new Date()).toString();
        if (dayStr.equals(now))
            return true;
        else
            return false;

    }

    /**
     * Parses time with format, then compares it with now at that pattern's precision, so a pattern
     * of yyyy-MM tests the current month rather than the day. Returns false when parsing fails.
     */
    public static boolean isToday(String time, String format) {
        Date date = null;
        // 生成一个simpledateformat对象
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // 转换为日期
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date == null)
            return false;

        SimpleDateFormat sdf2 = new SimpleDateFormat(format);
        String dayStr = sdf2.format(date).toString();
        String now = sdf2.format(new Date()).toString();
        if (dayStr.equals(now))
            return true;
        else
            return false;
    }

    public static long getDateFromStringChina(String dateToParse) {
        Date date = null;
        // 生成一个simpledateformat对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            // 转换为日期
            date = sdf.parse(dateToParse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            return date.getTime();
        }
        return -1;

    }

    /**
     * Returns null for fewer than two colon parts. A non-numeric part does not fail: values parsed
     * so far are kept and the rest stay 0, so "8:xx" gives [8, 0] and "ab:30" gives [0, 0].
     */
    public static int[] getTimeFromString(String strTime) {
        String[] strs = strTime.split(":");
        if (strs == null || strs.length < 2) {
            return null;
        }

        int hour = 0;
        int min = 0;
        try {
            hour = Integer.parseInt(strs[0]);
            min = Integer.parseInt(strs[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return new int[]{hour, min};
    }

    /**
     * Reads "m:s" as minutes and seconds and returns the total in milliseconds, so "2:30" gives
     * 150000. Null, empty or colon-less text gives -1, and a non-numeric part gives 0.
     */
    public static int getMillSeconds(String strDate) {
        if (TextUtils.isEmpty(strDate)) {
            return -1;
        }

        String[] strs = strDate.split(":");
        if (strs == null || strs.length < 2) {
            return -1;
        }

        int seconds = 0;
        try {
            seconds = (Integer.parseInt(strs[0]) * 60 + Integer.parseInt(strs[1])) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return seconds;
    }

    public static String getCurrentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String getDateStringMyDateFormat(long time, String myDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(myDateFormat);
        return sdf.format(new Date(time));
    }

    public static String getDateStringZH(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(time));
    }


    public static String getCurrentTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        return sdf.format(new Date());
    }

    public static String getDateString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    public static String getDateSString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String getDateString(long time, String myDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(myDateFormat);
        return sdf.format(new Date(time));
    }

    public static String getCurrentDateString_To() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String getCurrentDateString_To2() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * The pattern ends in a space that is not trimmed here, so the result has a trailing space.
     */
    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendar.DATE, -1);

        return new SimpleDateFormat("yyyy-MM-dd ").format(calendar.getTime());
    }

    public static String getYesterdayCN() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendar.DATE, -1);

        return new SimpleDateFormat("MM月dd日").format(calendar.getTime());
    }

    public static String getToday() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM-dd ").format(calendar.getTime()).trim();
    }

    public static String getTodayEn() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("MM/dd/yyyy ").format(calendar.getTime()).trim();
    }

    public static String getMonthAYear() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy年 M月").format(calendar.getTime()).trim();
    }

    public static String getMonthOnly() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("M").format(calendar.getTime()).trim();
    }

    public static String getyyyyMM() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM").format(calendar.getTime()).trim();
    }

    /**
     * Calendar.add carries into the year, so in January this gives December of the previous year.
     */
    public static String getLastyyyyMM() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendar.MONTH, -1);

        return new SimpleDateFormat("yyyy-MM").format(calendar.getTime()).trim();
    }

    public static String getYearOnly() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy").format(calendar.getTime()).trim();
    }

    /**
     * True when both strings parse under yyyy-M to the same first-of-month instant, meaning the
     * same year and month. Parsing stops after the month, so a trailing day such as -17 is
     * ignored. A failed parse gives false.
     */
    public static boolean isSampleMonth(String date1, String date2) {
        // 生成一个simpledateformat对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M");
        Date time1 = null, time2 = null;
        try {
            time1 = sdf.parse(date1);
            time2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if ((time1 == null) || (time2 == null)) {
            return false;
        }

        if (time1.getTime() != time2.getTime()) {
            return false;
        }

        return true;
    }


    public static String getTodayStr() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("MM月dd日 ").format(calendar.getTime()).trim();
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the table from
     * Sunday. Each call also logs the raw value at error level.
     */
    public static String getWeek() {
        String[] mWeekArray = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        Log.e("DateUtils", "DAY_OF_WEEK==" + calendar.get(Calendar.DAY_OF_WEEK));

        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }

        return mWeekArray[index];
    }

    public static int getWeekNumber() {
        Calendar calendar = Calendar.getInstance();

        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }

        return index;
    }


    /**
     * Counts months from the fields of d1 and d2, then adds one when d1's day of month is earlier
     * than d2's. From day 10 of month 3 to day 20 of month 5 gives 2 + 1 = 3; from day 20 to day
     * 10 it stays 2.
     */
    public static long getMonthDiff(String d1, String d2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //定义起始日期

        Date dBegin = sdf.parse(d1);
        Calendar calBegin = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);

        int yearBegin = calBegin.get(Calendar.YEAR);
        int monthBegin = calBegin.get(Calendar.MONTH);
        int dayBegin = calBegin.get(Calendar.DATE);

        //定义结束日期
        Date dEnd = sdf.parse(d2);
        Calendar calEnd = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);

        int yearEnd = calEnd.get(Calendar.YEAR);
        int monthEnd = calEnd.get(Calendar.MONTH);
        int dayEnd = calEnd.get(Calendar.DATE);

        long monthDiff = (yearEnd - yearBegin) * 12 + (monthEnd - monthBegin);
        if (dayBegin < dayEnd) {
            //如果起始日期小于结束日期monthDiff+1
            monthDiff = monthDiff + 1;
        }
        return monthDiff;
    }

    /**
     * 根据输入出生日期，计算当前的年龄
     */
    public static int getAge(long birthday) {
        Date curDate = new Date(System.currentTimeMillis());
        Date birth = new Date(birthday);
        // Subtracts only the year numbers, so the birthday's month and day are not considered.
        return (curDate.getYear() - birth.getYear());
    }


    /**
     * Turns yyyy-MM into the float year.month, so month 3 becomes the year plus .03. Returns -1 on
     * a parse failure.
     */
    public static float getMonthOnly(String date) {
        Date dBegin = null;
        // 生成一个simpledateformat对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            // 转换为日期
            dBegin = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dBegin != null) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM");
            return Float.valueOf(sdf2.format(dBegin.getTime()).trim());
        }
        return -1;

    }

    /**
     * Calendar months are 0-based and lenient day 0 rolls back to the previous month's last day.
     * Passing the 1-based month number therefore gives that month's length: month 2 lands on the
     * last day of February.
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DATE);
    }

    public static long getSecond() {
        return System.currentTimeMillis() / 1000;
    }
}
