/*
 * Converts epoch-millisecond timestamps, mostly given as decimal strings, into display strings in
 * many fixed patterns, and computes a few durations and day boundaries from the device clock. Most
 * formatters parse with Long.valueOf, format with a new SimpleDateFormat in the default locale and
 * time zone, and swallow failures, returning null or an empty string. The two relative formatters
 * walk the current Monday-to-Sunday week via alignToMonday, then fall back to the plain formatters
 * for the time of day or the full date.
 */
package com.rallelin.mllmattress.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.rallelin.core.ChatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * 将当前时间转换为秒（时间戳）
	 */
	public static long nowSeconds() {
		// Integer division drops the milliseconds, so a reading ending in 999 ms truncates down to
		// its whole second.
		return (System.currentTimeMillis() / 1000);
	}

	/**
	 * 
	 * @Description: 获取当前时间到七天前的时间
	 */
	public static long secondsSinceSevenDaysAgo() {
		// Returns the gap in whole seconds between now and the same clock time seven days back.
		// That is about 604,800 (7 × 86,400), an hour off across a daylight-saving change. The
		// formatted past date is printed to standard output as a side effect.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss"); // 设置时间格式
		Calendar cal = Calendar.getInstance(); // 获取日历实例
		// A day of month at or below zero is allowed because the default lenient Calendar rolls it
		// back into the previous month; on the 3rd the field becomes -4 and still lands seven days
		// earlier.
		cal.set(Calendar.DAY_OF_MONTH,
				cal.get(Calendar.DAY_OF_MONTH) - 7); // 对日历进行7天前
		Date date = cal.getTime(); // 获取时间
		System.out.println(dateFormat.format(date)); // 打印7天前的时间
		long startMillis = date.getTime();
		return nowSeconds() - (startMillis / 1000L); // 转换为s
	}

	/**
	 * 
	 * @Description: 获取当前时间到几个月前的时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static long secondsSinceMonthsAgo(int months) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss"); // 设置时间格式
		Calendar cal = Calendar.getInstance(); // 获取日历实例
		// A negative month also rolls back across years: months = 3 in February sets the field to
		// -2, which normalizes to the previous November. A day the target month lacks, such as the
		// 31st, spills into the following month.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - months); // 对日历进行months个月前
		Date date = cal.getTime(); // 获取时间
		System.out.println(dateFormat.format(date)); // 打印months个月前的时间
		long startMillis = date.getTime();
		// A negative months argument moves the calendar forward and makes this result negative.
		return nowSeconds() - (startMillis / 1000L);
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampMinute(String timeStamp) {
		// Returns null when timeStamp is null or not a decimal long, because Long.valueOf throws
		// and the empty catch leaves mTime unset. The input "0" gives the epoch instant in the
		// default time zone.
		String mTime = null;
		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale
					.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampMonthDayMinute(String timeStamp) {
		// Same parse and null-on-failure rule as formatTimestampMinute, but with month, day and
		// time and no year.
		String mTime = null;
		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale
					.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampSlashDate(String timeStamp) {
		String mTime = null;
		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampDay(String timeStamp) {
		// Only the zero-padded day of month is kept, so the 5th gives "05".
		String mTime = null;
		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("dd", Locale.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间点隔开
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampDotDate(String timeStamp) {
		String mTime = null;
		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampSlashMinute(Object timeStamp) {
		// A Long is used directly and anything else is cast to String. An Integer or any other
		// type throws ClassCastException, which the empty catch turns into a null result.
		String mTime = null;
		try {
			Date currentTime;
			if (timeStamp instanceof Long) {
				currentTime = new Date(((Long) timeStamp).longValue());
			} else {
				currentTime = new Date(Long.valueOf((String) timeStamp));
			}
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale
					.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {

		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampDashDate(String timeStamp) {
		String mTime = null;
		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampDotDateValue(String timeStamp) {
		// For every input this gives the same result as formatTimestampDotDate: same pattern, same
		// locale, null on failure.
		String returnValue = null;
		try {
			Date date = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			returnValue = formatter.format(date);
		} catch (Exception ex) {
		}
		return returnValue;
	}

	/**
	 * 将毫秒时间戳转换为带年月日的时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampChineseMinute(String timeStamp) {
		String returnValue = null;
		try {
			Date date = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale
					.getDefault());
			returnValue = formatter.format(date);
		} catch (Exception ex) {
		}
		return returnValue;
	}

	/**
	 * 将毫秒时间戳转换为带两位年份的年月日时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampShortYearChinese(String timeStamp) {
		// yy keeps only the last two digits of the year; the relative server formatter uses this
		// outside the current week.
		String returnValue = null;
		try {
			Date date = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("yy年MM月dd日 HH:mm", Locale
					.getDefault());
			returnValue = formatter.format(date);
		} catch (Exception ex) {
		}
		return returnValue;
	}

	/**
	 * 将毫秒时间戳转换为时间后 加上 上午或下午
	 * 
	 * @param timeStamp
	 */
	public static String formatTimeWithPeriod(String timeStamp) {
		// Reads the hour back out of the HH:mm text: "09:15" gives 9 and the 上午 prefix, "13:05"
		// gives 13 and 下午, with two spaces before the time. Unlike the null-returning formatters,
		// failure here returns an empty string and prints the stack trace.
		String timeWithPeriod;
		try {
			Date date = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
			timeWithPeriod = formatter.format(date);
			int hour = Integer.valueOf(timeWithPeriod.split(":")[0]);
			if (hour <= 12) {
				timeWithPeriod = "上午  " + timeWithPeriod;
			} else {
				timeWithPeriod = "下午  " + timeWithPeriod;
			}
		} catch (Exception e) {
			timeWithPeriod = "";
			e.printStackTrace();
		}
		return timeWithPeriod;
	}

	/**
	 *  将毫秒时间戳转换为时间后 加上 上午或下午
	 * @param timeStamp
	 * @return timeWithPeriod
	 */
	public static String formatTimeWithPeriodSeconds(String timeStamp) {
		// Same hour split and prefix rule as formatTimeWithPeriod, with seconds kept; element 0 of
		// the split is still the hour.
		String timeWithPeriod;
		try {
			Date date = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
			timeWithPeriod = formatter.format(date);
			int hour = Integer.valueOf(timeWithPeriod.split(":")[0]);
			if (hour <= 12) {
				timeWithPeriod = "上午  " + timeWithPeriod;
			} else {
				timeWithPeriod = "下午  " + timeWithPeriod;
			}
		} catch (Exception e) {
			timeWithPeriod = "";
			e.printStackTrace();
		}
		return timeWithPeriod;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimeOfDay(String timeStamp) {
		// Failure gives an empty string instead of null, so the relative formatters that append
		// this text never receive null from it.
		String mTime;
		try {
			Date date = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
			mTime = formatter.format(date);
		} catch (Exception e) {
			mTime = "";
			e.printStackTrace();
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为相对时间：今天、昨天、本周星期x，其余显示完整日期
	 */
	public static String formatRelativeTimestamp(long time) {
		// Chooses one of four outputs. It gives the full Chinese date and time when the day lies
		// outside the current Monday-to-Sunday week, and HH:mm for today. Yesterday gets 昨天 plus
		// HH:mm, and any other day of this week, later days included, gets the weekday name plus
		// HH:mm.
		Calendar instance = Calendar.getInstance();
		SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// 设置时间为本周第一天
		alignToMonday(instance);
		String targetTime = null;
		int i = 0;
		// 本周
		while (i < 7) {
			// Both strings are eight-digit yyyyMMdd values, so contains matches only the same day.
			// Breaking early leaves i below 7, with targetTime holding the target's day.
			String weekTime = formater.format(instance.getTime());
			targetTime = formater.format(new Date(time));
			if (!weekTime.contains(targetTime)) {
			} else {
				break;
			}
			instance.add(Calendar.DATE, 1);
			i++;
		}
		// i reaches 7 only when none of the seven days from Monday matched.
		if (i == 7) {
			return formatTimestampChineseMinute(time + "");
		}
		// 今天、昨天、本周
		String today;
		today = formater.format(new Date(System.currentTimeMillis()));
		if (targetTime.equals(today)) {
			return formatTimeOfDay(time + "");
		}
		// 昨天
		Calendar yesterdayCalendar = Calendar.getInstance();
		// Yesterday is tested only after the week loop, so on a Monday a timestamp from Sunday has
		// already failed the loop and received the full date.
		yesterdayCalendar.add(Calendar.DATE, -1);
		String yesterday = formater.format(yesterdayCalendar.getTime());
		if (targetTime.equals(yesterday)) { // 昨天
			return "昨天 " + formatTimeOfDay(time + "");
		} else {
			// 本周： 星期x 时间
			return weekdayName(new Date(time)) + " " + formatTimeOfDay(time + "");
		}
	}
	
	/**
	 * 同上，但以服务器时间判断今天，本周以外显示两位年份
	 */
	public static String formatRelativeTimestampServer(long time) {
		// Walks the week the same way as formatRelativeTimestamp and uses the two-digit-year
		// format outside it. The today test uses ChatService's currentTime as epoch millis, while
		// the week and yesterday tests still use the device clock.
		Calendar instance = Calendar.getInstance();
		SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// 设置时间为本周第一天
		alignToMonday(instance);
		String targetTime = null;
		int i = 0;
		// 本周
		while (i < 7) {
			String weekTime = formater.format(instance.getTime());
			targetTime = formater.format(new Date(time));
			if (!weekTime.contains(targetTime)) {
			} else {
				break;
			}
			instance.add(Calendar.DATE, 1);
			i++;
		}
		if (i == 7) {
			return formatTimestampShortYearChinese(time + "");
		}
		// 今天、昨天、本周
		String today;
		today = formater.format(new Date(ChatService.getInstance().currentTime()));
		if (targetTime.equals(today)) {
			return formatTimeOfDay(time + "");
		}
		// 昨天
		Calendar yesterdayCalendar = Calendar.getInstance();
		yesterdayCalendar.add(Calendar.DATE, -1);
		String yesterday = formater.format(yesterdayCalendar.getTime());
		if (targetTime.equals(yesterday)) { // 昨天
			return "昨天 " + formatTimeOfDay(time + "");
		} else {
			// 本周： 星期x 时间
			return weekdayName(new Date(time)) + " " + formatTimeOfDay(time + "");
		}
	}

	/**
	 * 设置时间为本周第一天
	 * 
	 * @param calendar
	 */
	private static void alignToMonday(Calendar calendar) {
		// Steps back one day at a time, at most six steps, keeping the time of day. A Monday is
		// left unchanged, and a Thursday steps back three days.
		while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			calendar.add(Calendar.DATE, -1);
		}
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, onto the table:
	 * Sunday gives index 0 and 周日, Wednesday gives 3 and 周三. A null date uses the current day.
	 */
	public static String weekdayName(Date date) {
		String weekday[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar calendar = Calendar.getInstance();
		int dayIndex = 0;	
		if (date != null) {
			calendar.setTime(date);
		}
		dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;// 这里0是表示周日的，并不是周一
		if (dayIndex < 0) {
			dayIndex = 0;
		}
		return weekday[dayIndex];

	}

	/**
	 * 当天0点时间
	 */
	public static long startOfTodayMillis() {
		// Finds local midnight by formatting today as yyyy-MM-dd and parsing it back with 00:00:00
		// appended, both in the default time zone. If anything throws, millis stays 0 and 0 is
		// returned.
		String returnValue = null;
		long millis = 0;
		try {
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			returnValue = formatter.format(date);
			millis = parseDateTimeMillis(returnValue + " 00:00:00");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return millis;
	}

	/**
	 * 将时间按照固定格式转换成毫秒数
	 * 
	 * @param timeString
	 */
	private static long parseDateTimeMillis(String timeString) {
		// Parses yyyy-MM-dd HH:mm:ss text to epoch milliseconds in the default time zone. Inside
		// this class its caller is startOfTodayMillis.
		Date d = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			d = formatter.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	/**
	 * Current device time in the same yyyy-MM-dd HH:mm:ss pattern that parseDateTimeMillis reads.
	 */
	public static String currentDateTimeString() {
		long millis = System.currentTimeMillis();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
				.getDefault());
		return formatter.format(new Date(millis));
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampWithPattern(String timeStamp, String pattern) {
		// Null or empty input returns an empty string before any parsing. A non-numeric timestamp,
		// or a pattern SimpleDateFormat rejects, is caught and also yields an empty string rather
		// than null.
		String mTime = "";
		if (TextUtils.isEmpty(timeStamp)) {
			return mTime;
		}

		try {
			Date currentTime = new Date(Long.valueOf(timeStamp));
			SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {
		}
		return mTime;
	}

	/**
	 * 将毫秒时间戳转换为时间
	 * 
	 * @param timeStamp
	 */
	public static String formatTimestampShortMinute(Object timeStamp) {
		// Same Long-or-String handling as formatTimestampSlashMinute, giving month/day and time
		// without a year; other argument types yield null.
		String mTime = null;
		try {
			Date currentTime;
			if (timeStamp instanceof Long) {
				currentTime = new Date(((Long) timeStamp).longValue());
			} else {
				currentTime = new Date(Long.valueOf((String) timeStamp));
			}
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
			mTime = formatter.format(currentTime);
		} catch (Exception e) {

		}
		return mTime;
	}

	/**
	 * 格式化当前时间戳
	 * 
	 * @param pattern
	 */
	public static String formatNowWithPattern(String pattern) {
		// An invalid pattern is not caught here, so SimpleDateFormat's IllegalArgumentException
		// reaches the caller.
		long millis = System.currentTimeMillis();
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
		return formatter.format(new Date(millis));
	}
}
