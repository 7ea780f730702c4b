/*
 * Converts between Calendar and dd/MM/yyyy text in the default time zone and locale.
 */
package br.com.ixrenix.framework.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarUtils {

	public static final String DATE_FORMAT = "dd/MM/yyyy";

	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	/** Parses a dd/MM/yyyy date. */
	public static Calendar getCalendar(String date) throws ParseException {
		Calendar result = Calendar.getInstance();
		// A new SimpleDateFormat each call, since instances are not thread-safe; the default
		// lenient parsing rolls out-of-range fields over.
		result.setTime(new SimpleDateFormat(DATE_FORMAT).parse(date));
		return result;
	}

	/** The month is Calendar's, counted from 0. */
	public static Calendar getCalendar(int year, int month, int day) {
		Calendar result = Calendar.getInstance();
		// clear zeroes the time fields, so the result is midnight rather than the current time of
		// day.
		result.clear();
		result.set(year, month, day);
		return result;
	}

	public static String formatDate(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		return new SimpleDateFormat(DATE_FORMAT).format(calendar.getTime());
	}
}
