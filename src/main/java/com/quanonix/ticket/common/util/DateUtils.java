/*
 * Static date and time helpers that format, parse and compare epoch-millisecond values and Date
 * objects, mostly against the fixed GMT+8 zone. Most format helpers share FORMAT_CACHE, one
 * SimpleDateFormat per thread whose pattern is replaced on each call, so a formatter returned by
 * getFormat or getDateFormat changes pattern when the same thread calls another helper.
 * Calendar-based helpers set GMT+8 explicitly, while FORMAT_CACHE and the helpers that build their
 * own SimpleDateFormat or GregorianCalendar use the JVM default zone. Relative labels such as
 * today, tomorrow or minutes ago read ServerTime.getCurrentServerTime() in some methods and the
 * local system clock in others. The month and week helpers chain getFirstDayOfMonth,
 * getLastDayOfMonth, addDays and getWeekdayIndex, whose Monday-first 1 to 7 numbering differs from
 * Calendar's Sunday-first DAY_OF_WEEK.
 */
package com.quanonix.ticket.common.util;

import com.prisaro.movie.shawshank.time.ServerTime;
import com.quanonix.ticket.common.log.AppLogger;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    public static final String DAY_PATTERN = "dd";
    public static final String DATE_COMPACT_PATTERN = "yyyyMMdd";
    public static final String DATETIME_COMPACT_PATTERN = "yyyyMMddHHmmss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_COMPACT_PATTERN = "HHmmss";

    public static final String YEAR_MONTH_COMPACT_PATTERN = "yyyyMM";

    public static final String DATE_CHINESE_PATTERN = "yyyy年MM月dd日";

    public static final String DATETIME_SECONDS_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATETIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    public static final String TIME_PATTERN = "HH:mm";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000; isSameDay divides shifted times by it to get a day index.
     */
    public static final long MILLIS_PER_DAY = 86400000L;
    public static final String SHORT_DATETIME_PATTERN = "MM-dd HH:mm";
    public static final String SHORT_DATE_PATTERN = "MM-dd";
    public static final String MONTH_DAY_TIME_PATTERN = "MM-dd HH:mm";
    public static final String FULL_DATETIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * A fixed-offset zone ID with no daylight saving, so the offset is always eight hours.
     */
    public static final String CHINA_TIME_ZONE_ID = "GMT+8";
    public static final int SECONDS_PER_DAY = 60 * 60 * 24;
    public static final long DAY_IN_MILLIS = 86400000L;
    public static final String HTTP_DATE_PATTERN = "EEE, d MMM yyyy HH:mm:ss z";
    public static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATETIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
    public static final String DOTTED_DATE_PATTERN = "yyyy.MM.dd";
    public static final String MONTH_DAY_PATTERN = "MM-dd";
    public static final String HOUR_MINUTE_COMPACT_PATTERN = "HHmm";
    public static final String YEAR_PATTERN = "yyyy";
    public static final String MONTH_PATTERN = "MM";

    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state; it starts with the
     * default locale and zone and no fixed pattern, so each user applies its own pattern before
     * formatting.
     */
    private static ThreadLocal<SimpleDateFormat> FORMAT_CACHE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat();
        }
    };

    /**
     * Per-thread parser fixed to GMT+8 and the yyyy-MM-dd HH:mm:ss pattern; only
     * parseDateInChinaZone reads it and nothing changes its pattern afterwards.
     */
    private static ThreadLocal<SimpleDateFormat> PARSE_CACHE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();

            sdf.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
            sdf.applyPattern(DATETIME_SECONDS_PATTERN);

            return sdf;
        }
    };

    /**
     * Each formatter below applies its pattern to the shared thread formatter right before
     * formatting, so earlier calls on the thread do not affect its result; output is in the JVM
     * default zone, not GMT+8.
     */
    public static String formatChineseDate(Date date) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATE_CHINESE_PATTERN);
        return sdf.format(date);
    }

    public static String formatCompactDateTime(Date date) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATETIME_COMPACT_PATTERN);
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATE_PATTERN);
        return sdf.format(date);
    }

    /**
     * format(Object) accepts the boxed long here and reads it as epoch milliseconds.
     */
    public static String formatDateMillis(long millis) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATE_PATTERN);
        return sdf.format(millis);
    }

    public static String formatCompactDate(Date date) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATE_COMPACT_PATTERN);
        return sdf.format(date);
    }

    public static String formatTime(Date date) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(TIME_PATTERN);
        return sdf.format(date);
    }

    public static String formatTimeMillis(long time) {
        SimpleDateFormat sdf = getFormat(TIME_PATTERN);
        sdf.applyPattern(TIME_PATTERN);
        return sdf.format(time);
    }

    public static String formatDateTimeMinute(long time) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATETIME_MINUTE_PATTERN);
        return sdf.format(time);
    }

    /**
     * 格式化显示时间字符串，传入的字符数可为空，为空则返回空
     */
    public static String formatTimeString(String time) {
        // Null gives an empty string, but an empty or non-numeric string makes Long.parseLong
        // throw NumberFormatException; the number is read as epoch milliseconds and shown as
        // HH:mm.
        if (time == null) return "";
        else return formatTimeMillis(Long.parseLong(time));
    }

    /**
     * 格式化显示成短日期时间字符串(MM-dd HH:mm)
     */
    public static String formatShortDateTime(long time) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(SHORT_DATETIME_PATTERN);
        return sdf.format(time);
    }

    /**
     * 格式化显示成短日期字符串(MM-dd)
     */
    public static String formatShortDate(long time) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(SHORT_DATE_PATTERN);
        return sdf.format(time);
    }

    /**
     * Returns the shared per-thread instance itself: use the result before the next helper call on
     * this thread, which may apply a different pattern to it.
     */
    public static SimpleDateFormat getFormat(String pattern) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(pattern);
        return sdf;
    }

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATE_PATTERN);
        return sdf;
    }

    /**
     * Formatting as yyyyMMdd and parsing back drops the time of day, giving midnight in the
     * formatter's zone. The shared formatter stays non-lenient for every later use on this thread.
     * If parsing ever failed, the input date would be returned unchanged.
     */
    public static Date normalizeDate(Date date) {
        SimpleDateFormat sdf = FORMAT_CACHE.get();
        sdf.applyPattern(DATE_COMPACT_PATTERN);
        sdf.setLenient(false);
        String dateStr = sdf.format(date);
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            // 忽略这错误
        }
        return date;
    }

    /**
     * 获取时间所在月的1号
     */
    public static Date getMonthStart(Date date) {
        // Setting GMT+8 after setTime keeps the same instant but makes the year and month fields
        // read in that zone; set then moves to day 1 at 00:00:00 in GMT+8 of that month.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        cal.set(year, month, 1, 0, 0, 0);
        return cal.getTime();
    }

    /**
     * 判断传入的时间是否是今天
     */
    public static boolean isToday(long time) {
        // Year and day of year are read first for the given time, then for ServerTime's current
        // time on the same GMT+8 calendar; both must match, so the same day number in another year
        // is not today.
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(time);
        startTime.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));

        int startYear = startTime.get(Calendar.YEAR);
        int startDay = startTime.get(Calendar.DAY_OF_YEAR);
        startTime.setTime(new Date(ServerTime.getCurrentServerTime()));
        int currentDay = startTime.get(Calendar.DAY_OF_YEAR);

        return startYear == startTime.get(Calendar.YEAR) && startDay == currentDay;
    }

    /**
     * Adds offSet calendar days to ServerTime's current time in GMT+8 and truncates to midnight
     * with normalizeDate; offSet 2 gives the start of the day after tomorrow, one of the limits
     * formatSmartTime compares against.
     */
    public static Date getDateByOffset(int offSet) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        calendar.setTime(new Date(ServerTime.getCurrentServerTime()));
        calendar.add(Calendar.DAY_OF_MONTH, offSet);
        return normalizeDate(calendar.getTime());
    }

    /**
     * 获取当前时间的小时数(24小时制)
     */
    public static int getCurrentHour() {
        // Reads the local system clock through Calendar.getInstance, not ServerTime, and reports
        // the hour 0 to 23 in GMT+8.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns Calendar's Sunday-first value, 1 for Sunday through 7 for Saturday, unlike
     * getWeekdayIndex.
     */
    public static int getDayOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    // 把传入的秒数转换为日期
    public static Date secondsToDate(long timeSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        // Seconds are widened to milliseconds as a long; the zone set above does not change the
        // resulting instant.
        long timeMillis = timeSeconds * 1000L;
        calendar.setTimeInMillis(timeMillis);
        return calendar.getTime();
    }

    public static String getChineseWeekday(long date) {
        // Maps the Sunday-first 1 to 7 value from getDayOfWeek, so case 1 is Sunday here.
        int temp = getDayOfWeek(date);
        String ctemp = "";
        switch (temp) {
            case 1:
                ctemp = "周日";
                break;
            case 2:
                ctemp = "周一";
                break;
            case 3:
                ctemp = "周二";
                break;
            case 4:
                ctemp = "周三";
                break;
            case 5:
                ctemp = "周四";
                break;
            case 6:
                ctemp = "周五";
                break;
            case 7:
                ctemp = "周六";
                break;
        }
        return ctemp;
    }

    public static String formatTimeRange(long startTime, long endTime) {

        // The end is added only when strictly after the start; an equal or earlier end yields the
        // start alone. When both fall on the same GMT+8 day, only the end's HH:mm follows the
        // dash.
        String formatedStart = formatSmartDateTime(startTime);
        String formatedEnd = "";
        String result = "";

        if (endTime > startTime) {
            if (isSameDay(startTime, endTime)) {
                formatedEnd = getFormat(TIME_PATTERN).format(new Date(
                        endTime));
            } else {
                formatedEnd = formatSmartDateTime(endTime);
            }
            result = formatedStart + " - " + formatedEnd;
        } else {
            result = formatedStart;
        }

        return result;
    }

    public static String formatSmartDateTime(long date) {
        return formatSmartTime(date, true);
    }

    /**
     * @param date      需要格式的毫秒时间
     * @param isShowDay true, 格式中带时分；false, 格式中只有日期
     */
    public static String formatSmartTime(long date, boolean isShowDay) {
        // True keeps hours and minutes in both patterns; false switches to date-only patterns.
        String bigTimeFormat = DATETIME_MINUTE_PATTERN;
        String smartTimeFormat = SHORT_DATETIME_PATTERN;
        if (!isShowDay) {
            bigTimeFormat = DATE_PATTERN;
            smartTimeFormat = SHORT_DATE_PATTERN;
        }
        StringBuilder formatedTime = new StringBuilder();
        Date date1 = new Date(date);

        // Branches test day boundaries in order and each relies on the earlier ones failing:
        // anything before the start of today shows the full pattern with the year. Example: a time
        // 30 hours after the start of today is not today but is below the start of day +2, so it
        // gets the tomorrow prefix.
        if (date < normalizeDate(new Date(ServerTime.getCurrentServerTime())).getTime()) {
            formatedTime.append(getFormat(bigTimeFormat).format(
                    date1));
        } else if (DateUtils.isToday(date)) {
            formatedTime.append("今天 ");
            formatedTime.append(getFormat(smartTimeFormat).format(
                    date1));
        } else if (date < DateUtils.getDateByOffset(2).getTime()) {
            formatedTime.append("明天 ");
            formatedTime.append(getFormat(smartTimeFormat).format(
                    date1));
        } else if (date < DateUtils.getDateByOffset(3).getTime()) {
            formatedTime.append("后天 ");
            formatedTime.append(getFormat(smartTimeFormat).format(
                    date1));
        } else if (date < DateUtils.getDateByOffset(7).getTime()) {
            // Days three to six ahead get the weekday label; from the start of day +7 onward only
            // the short pattern is shown.
            formatedTime.append(DateUtils.getChineseWeekday(date) + " ");
            formatedTime.append(getFormat(smartTimeFormat).format(
                    date1));
        } else {
            formatedTime.append(getFormat(smartTimeFormat).format(
                    date1));
        }

        return formatedTime.toString();
    }

    /**
     * 把传入的系统时间转换为具体距今的时间格式如下：
     * 1分钟以内：刚刚
     * 1小时以内：xx分钟前
     * 半天以内：xx小时前
     * 当年以内：10-20 10:10(月-日 小时：分钟)
     * 当年之外：2008-10-20 10:10
     */
    public static String formatRelativeTime(Date date) {
        //转为秒数
        return formatRelativeTimeMillis(date.getTime() / 1000L);
    }

    /**
     * The argument is epoch seconds, as formatRelativeTime divides by 1000 before calling; it is
     * multiplied back to milliseconds and compared with ServerTime's current time.
     */
    public static String formatRelativeTimeMillis(long timeSeconds) {

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        nowCalendar.setTimeInMillis(ServerTime.getCurrentServerTime());
        long nowTime = nowCalendar.getTimeInMillis();

        //取传入时间的毫秒数
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        timeCalendar.setTimeInMillis(timeSeconds * 1000);
        long timeMillis = timeCalendar.getTimeInMillis();

        //和当前时间做比较的刻度
        long minuteTime = 1000 * 60;  //一分钟的毫秒数
        long hourTime = minuteTime * 60; //一小时的毫秒数
        long dayTime = hourTime * 12;  //半天的毫秒数

        //返回的结果日期格式化
        String resultFormat = "yyyy-MM-dd HH:mm";

        //返回的结果
        String resultTime = "";

        // Differences are cut by integer division: 150,000 ms gives 2分钟前 and 11.9 hours gives
        // 11小时前. A future time has a negative difference and so lands in the first branch.
        if (nowTime - timeMillis < minuteTime) {
            //1分钟以内：刚刚
            resultTime = "刚刚";
        } else if (nowTime - timeMillis < hourTime) {
            //1小时之内：xx分钟前
            resultTime = ((nowTime - timeMillis) / minuteTime) + "分钟前";
        } else if (nowTime - timeMillis < dayTime) {
            //半天以内：xx小时前
            resultTime = ((nowTime - timeMillis) / hourTime) + "小时前";
        } else {
            // The now calendar is reused to read the GMT+8 year of the given time, then reset to
            // now for the current year; only the year chooses between the short and full pattern.
            nowCalendar.setTimeInMillis(timeMillis);
            int timeYear = nowCalendar.get(Calendar.YEAR);
            nowCalendar.setTimeInMillis(nowTime);
            int nowYear = nowCalendar.get(Calendar.YEAR);
            if (nowYear == timeYear) {
                //当年以内：10-20 10:10(月-日 小时：分钟)
                resultFormat = "MM-dd HH:mm";
                // Formats through the shared thread formatter, so the output uses the default zone
                // rather than GMT+8.
                resultTime = getFormat(resultFormat).format(new Date(timeSeconds * 1000));
            } else {
                resultTime = getFormat(resultFormat).format(new Date(timeSeconds * 1000));
            }
        }

        return resultTime;
    }

    /**
     * 判断给定日期是否在今天之后
     */
    public static boolean isAfterToday(Date date) {

        // Null is never after today. Today comes from the local clock in GMT+8; the 1900
        // subtraction hits both years and leaves the comparison unchanged, which goes by year and
        // then day of year, so a later calendar day counts and a later time today does not.
        if (date == null) return false;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));

        int todayYear = calendar.get(Calendar.YEAR) - 1900;
        int todayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(date);
        int dateYear = calendar.get(Calendar.YEAR) - 1900;
        int dateDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        boolean isDateAfterTomorrow = false;

        if (dateYear > todayYear) {
            isDateAfterTomorrow = true;
        } else if (dateYear == todayYear && dateDayOfYear > todayDayOfYear) {
            isDateAfterTomorrow = true;
        } else {
            isDateAfterTomorrow = false;
        }

        return isDateAfterTomorrow;
    }

    /**
     * 把格式化好的时间字符串转换成时间
     */
    public static Date parseDateInChinaZone(String dateStr) throws ParseException {
        // Input must match yyyy-MM-dd HH:mm:ss and is read as GMT+8; a mismatch throws
        // ParseException to the caller.
        return PARSE_CACHE.get().parse(dateStr);
    }

    /**
     * 给定日期是否在指定时间之后
     *
     * @param nsecond 毫秒时间
     * @return boolean    true，在之后;false,不在之后
     */
    public static boolean isAfter(Date date, long nsecond) {
        // Null is never after; otherwise Date.after is strict, so an equal instant gives false.
        boolean isAfter = false;

        if (date == null) {
            isAfter = false;
        } else {
            Date thatTime = new Date(nsecond);
            isAfter = date.after(thatTime);
        }

        return isAfter;
    }

    /**
     * @param date 日期
     * @return String 年 (xxxx)
     */
    public static String getYearString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE_ID));
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) + "";
    }

    /**
     * 判断两个时间是否在同一天
     */

    public static boolean isSameDay(long time1Seconds, long time2Seconds) {

        // The arithmetic treats both values as epoch milliseconds: each is shifted by the GMT+8
        // offset and divided by the day length, and equal quotients mean the same local day.
        // Example: 57,599,999 plus 28,800,000 stays below 86,400,000 (day 0), while 57,600,000
        // plus it reaches day 1.
        long seconds1 = (time1Seconds + TimeZone.getTimeZone(CHINA_TIME_ZONE_ID).getOffset(time1Seconds));
        long seconds2 = (time2Seconds + TimeZone.getTimeZone(CHINA_TIME_ZONE_ID).getOffset(time2Seconds));

        if (seconds1 / MILLIS_PER_DAY
                == seconds2 / MILLIS_PER_DAY) {
            return true;
        }

        return false;
    }

    /**
     * iMonth must be 1 to 12, else a message is printed and -1 returned. The scan walks day
     * offsets to the first Monday, then counts it and each day seven later still inside the month;
     * the inner loop leaves i at or past the last day, ending the outer loop. Example: a 31-day
     * month whose first Monday is offset 2 counts offsets 2, 9, 16, 23 and 30, giving 5.
     */
    private static int countMondaysInMonth(int iYear, int iMonth) throws ParseException {
        int iNum = 0;
        if (iMonth < 13 && iMonth > 0) { //判断输入的月份是否合法
            Date dtLastDay = getLastDayOfMonth(iYear, iMonth);
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
            int iLast = Integer.parseInt(sdfDay.format(dtLastDay)); //取得当月最后一天

            Date dtFirstDay = getFirstDayOfMonth(iYear, iMonth);
            //外循环：循环每一天
            for (int i = 0; i < iLast; i++) {
                int currentD = getWeekdayIndex(addDays(dtFirstDay, i));
                //内循环：判断是否为星期一
                if (currentD == 1) {
                    while (i < iLast) {
                        iNum++;
                        i = i + 7;
                    }
                }
            }
        } else {
            System.out.println("月份不存在！");
            iNum = -1;
        }
        return iNum;
    }

    /**
     * Same scan as countMondaysInMonth, stopping when the count reaches numMonth and returning day
     * i+1 of that month with the current time of day. Returns null for an invalid month or when
     * numMonth is below 1 or above the month's number of Mondays.
     */
    public static Date getNthMonday(int iYear, int iMonth, int numMonth) {
        int iNum = 0;
        if (iMonth < 13 && iMonth > 0) { //判断输入的月份是否合法
            Date dtLastDay = getLastDayOfMonth(iYear, iMonth);
            SimpleDateFormat sdfDay = new SimpleDateFormat(DAY_PATTERN);
            int iLast = Integer.parseInt(sdfDay.format(dtLastDay)); //取得当月最后一天

            Date dtFirstDay = getFirstDayOfMonth(iYear, iMonth);
            //外循环：循环每一天
            for (int i = 0; i < iLast; i++) {
                int currentD = getWeekdayIndex(addDays(dtFirstDay, i));
                //内循环：判断是否为星期一
                if (currentD == 1) {
                    while (i < iLast) {
                        iNum++;
                        if (iNum == numMonth) {
                            Calendar theCa = Calendar.getInstance();
                            theCa.set(Calendar.YEAR, iYear);
                            theCa.set(Calendar.MONTH, iMonth - 1);
                            theCa.set(Calendar.DATE, i + 1);
                            return theCa.getTime();
                        }
                        i = i + 7;
                    }
                }
            }
        } else {
            System.out.println("月份不存在！");
        }
        return null;
    }

    /**
     * 获得该日期的上一个星期一
     */
    public static Date getWeekStart(Date date) {
        // getActualMinimum of DAY_OF_WEEK is 1, so the shift is 1 minus the Sunday-first day
        // number, with Sunday taken as 8, and one day is then added. Tuesday (3) moves -2 to
        // Sunday then +1 to Monday; Sunday moves -7 then +1, to the Monday six days earlier; a
        // Monday maps to itself, with the time of day kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int number = calendar.get(Calendar.DAY_OF_WEEK);// 今天,星期二是3
        Calendar first = (Calendar) calendar.clone();
        first.add(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_WEEK) - (number == Calendar.SUNDAY ? 8 : number));
        return addDays(first.getTime(), 1);
    }

    /**
     * 获得该日期的下一个星期日
     */
    public static Date getWeekEnd(Date date) {
        // getActualMaximum of DAY_OF_WEEK is 7, so the date moves to Saturday of its Sunday-first
        // week and then one day on. Tuesday moves +4 then +1; a Sunday moves +6 then +1, to the
        // Sunday seven days later; the time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int number = calendar.get(Calendar.DAY_OF_WEEK);// 今天,星期二是3
        Calendar last = (Calendar) calendar.clone();
        last.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_WEEK) - number);
        return addDays(last.getTime(), 1);
    }

    //返回iMonth月份的第一天的日期
    public static Date getFirstDayOfMonth(int iYear, int iMonth) {
        // Calendar.getInstance keeps the current time of day and default zone. roll wraps DATE
        // inside the month without carrying into MONTH, so rolling day 1 by -1 lands on the last
        // day, and setting DATE to 1 again returns the first day.
        Calendar theCa = Calendar.getInstance();
        theCa.set(Calendar.YEAR, iYear);
        theCa.set(Calendar.MONTH, iMonth - 1);
        theCa.set(Calendar.DATE, 1);
        theCa.roll(Calendar.DATE, -1);
        theCa.set(Calendar.DATE, 1);
        return theCa.getTime();
    }

    //返回iMonth月份的最后一天的日期
    public static Date getLastDayOfMonth(int iYear, int iMonth) {
        // Rolling day 1 by -1 wraps to the month's last day, such as 29 in a leap-year February,
        // since roll never changes the month.
        Calendar theCa = Calendar.getInstance();
        theCa.set(Calendar.YEAR, iYear);
        theCa.set(Calendar.MONTH, iMonth - 1);
        theCa.set(Calendar.DATE, 1);
        theCa.roll(Calendar.DATE, -1);
        return theCa.getTime();
    }

    /**
     * 取一个日期是星期几
     *
     * @param dt 取的日期
     * @return 星期？(星期一到星期日，使用数字1-7表示)
     */
    public static int getWeekdayIndex(Date dt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        int intWeek = 0;
        // Shifts Calendar's Sunday-first 1 to 7 down by one and moves Sunday from 0 to 7, giving
        // Monday 1 through Sunday 7 in the default zone.
        intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek == 0) {
            intWeek = 7;   //返回的是国际标准的星期？
        }
        return intWeek;
    }

    /**
     * 得到相对日期
     */
    public static Date addDays(Date fromDate, int offset) {
        // Adds calendar days in the default zone, so the wall-clock time is kept even across a
        // daylight-saving change; a negative offset goes back.
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(fromDate);
        gcal.add(Calendar.DATE, offset);
        return gcal.getTime();
    }

    /**
     * 将日期格式化并回来
     *
     * @param dt      要格式的日期
     * @param pattern 日期格式化格式
     */
    public static Date roundTripDate(Date dt, String pattern) {
        // Formatting then parsing with the same pattern keeps only the fields the pattern shows,
        // so yyyy-MM-dd yields local midnight; any parse failure is swallowed and null returned.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String strDate = sdf.format(dt);
        Date result = null;
        try {
            result = sdf.parse(strDate);
        } catch (Exception e) {
        }

        return result;
    }


    public static String formatWithPattern(Date dt, String pattern) {
        // A new formatter per call in the default zone, so nothing here touches the shared thread
        // formatter.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(dt);
    }

    public static String formatTimestamp(Timestamp ts, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(ts);
    }

    private static final String LOG_TAG = DateUtils.class.getSimpleName();

    /**
     * The string is read as epoch milliseconds; a bad number or pattern is logged through
     * AppLogger and gives an empty string instead of an exception.
     */
    public static String formatMillis(String strMics, String pattern) {
        String formated = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            long milli = Long.parseLong(strMics);
            formated = sdf.format(milli);
        } catch (Exception e) {
            AppLogger.error(LOG_TAG, e.toString());
        }

        return formated;
    }

    public static String getDayLabel(String millis) {

        String dayLabel = "";

        try {
            // All three dates are yyyy-MM-dd strings from the local clock and default zone, so
            // they compare as text. An unparsable millis gives an empty selectedDate, which
            // matches neither label and then fails in sdf.parse, so the catch logs it and returns
            // an empty label.
            String selectedDate = DateUtils.formatMillis(millis, DATE_PATTERN);
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
            String currentDate = sdf.format(new Date());

            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, +1);
            String currentDatePlusOne = sdf.format(cal.getTime());


            if (currentDate.equals(selectedDate)) {
                dayLabel = "今天";
            } else if (currentDatePlusOne.equals(selectedDate)) {
                dayLabel = "明天";
            } else {
                Date selectedDateObj = sdf.parse(selectedDate);

                // getWeekdayIndex is Monday-first, so 1 is 周一 and 7 is 周日, unlike
                // getChineseWeekday.
                int dayIndex = DateUtils.getWeekdayIndex(selectedDateObj);

                switch (dayIndex) {
                    case 1:
                        dayLabel = "周一";
                        break;
                    case 2:
                        dayLabel = "周二";
                        break;
                    case 3:
                        dayLabel = "周三";
                        break;
                    case 4:
                        dayLabel = "周四";
                        break;
                    case 5:
                        dayLabel = "周五";
                        break;
                    case 6:
                        dayLabel = "周六";
                        break;
                    case 7:
                        dayLabel = "周日";
                        break;
                }
            }
        } catch (Exception e) {
            AppLogger.error(LOG_TAG, e.toString());
        }

        return dayLabel;
    }

    /**
     * 通过日期字符串取得相对应格式的日期对象，例如dateStr="2009-12-02"
     * pattern="yyyy-MM-dd";
     */
    public static Date parseDate(String dateStr, String pattern) {
        // A ParseException yields null, so callers check for null rather than catching.
        Date date = null;
        DateFormat sdfFormat = new SimpleDateFormat(pattern);

        try {
            date = sdfFormat.parse(dateStr);
        } catch (ParseException e) {
        }

        return date;
    }

    /**
     * 将date对象转为Timestamp对象
     */
    public static Timestamp toTimestamp(Date date) {

        Timestamp rn = null;
        if (date == null) {
            return null;
        } else {

            rn = new Timestamp(date.getTime());
            return rn;
        }
    }

    /**
     * 日期操作中的静态方法。返回当前年（例如： 2009）
     *
     * @return String
     */
    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    /**
     * 日期操作中的静态方法。返回当前月（例如：2010年1-12月）
     *
     * @return String
     */
    public static String getCurrentMonth() {
        // MM pads to two digits, so a single-digit month comes back with a leading zero; dd in
        // getCurrentDay does the same.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date());
    }

    /**
     * 日期操作中的静态方法。返回当前日期（例如：1-31）
     *
     * @return String
     */
    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date());
    }

    public static String formatTimeAgo(long timestamp) {
        String timeAgo = "";
        // Uses the local clock, and each step converts the difference to the next unit before
        // testing it. Example: 90,000,000 ms is 90,000 s, then 1,500 minutes, then 25 hours, which
        // is at least 24, so 25 / 24 gives 1天前. A future timestamp gives a negative difference and
        // the first label.
        long current = Calendar.getInstance().getTimeInMillis();

        long diff = current - timestamp;

        if ((diff / 1000) < 60) {
            timeAgo = "1分钟以内";
        } else {

            diff = diff / 1000; //转为秒

            if ((diff / 60) < 60) {
                timeAgo = (diff / 60) + "分钟前";
            } else {

                diff = diff / 60; //转为分钟

                if ((diff / 60) < 24) {
                    timeAgo = (diff / 60) + "小时前";
                } else {
                    diff = diff / 60; //转为小时
                    timeAgo = diff / 24 + "天前";
                }
            }

        }

        return timeAgo;
    }

    public static long addMillis(long date1, long date2) {
        return date1 + date2;
    }

    public static boolean isExpiringSoon(long expireTime, long timeRange) {
        long currentTime = System.currentTimeMillis();
        // True only while the expiry is still ahead and closer than timeRange; with a 300,000 ms
        // range, an expiry 120,000 ms ahead is true and one already passed is false.
        return ((expireTime - currentTime) < timeRange) && (expireTime > currentTime);
    }

    /**
     * Strict comparison: a time equal to the current millisecond is not past.
     */
    public static boolean isPast(long time) {
        return (System.currentTimeMillis() > time);
    }

    public static long getFutureMillis(long numOfMillis) {
        return new Date().getTime() + numOfMillis;
    }

    public static long getRemainingMillis(long expirationDate) {
        long remaining = 0;
        Date today = new Date();
        // -1 marks no expiry and gives 0; a past expiry gives a negative remainder.
        if (expirationDate != -1) {
            Date expiry = new Date(expirationDate);
            remaining = expiry.getTime() - today.getTime();
        }
        return remaining;
    }

    public static boolean isDifferentDay(long milliSeconds) {
        Date today = new Date();
        Date past = new Date(milliSeconds);

        // The deprecated Date getters read day of month, month and year in the default zone; any
        // mismatch means another calendar day, so the same date in a different year also counts as
        // different.
        if ((today.getDate() != past.getDate()) || (today.getMonth() != past.getMonth()) || (today.getYear() != past.getYear())) {
            return true;
        } else {
            return false;
        }
    }
}
