package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garsavan.db.dto.DescriptedDTO;

import java.util.Calendar;
import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DayoffCalendarDTO extends DescriptedDTO {

	/**
	 * Unique Serial Version ID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param year
	 *            Specific year.
	 * @return Boxing Day date.
	 */
	private Date getBoxingDay(int year) {
		// Default Init.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, 11);
		calendar.set(Calendar.DAY_OF_MONTH, 25);

		Calendar ret = (Calendar) calendar.clone();
		ret.add(Calendar.DATE, 1);
		// If Christmas is a Friday, the 26th is a Saturday and becomes Monday 28. If Christmas is
		// a Saturday, the 26th becomes Tuesday 28, leaving Monday 27 for the Christmas substitute.
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			ret.add(Calendar.DATE, 2);

		// Return.
		return ret.getTime();
	}
	
	/**
	 * @param year Specific year.
	 * @return Christmas Day Date.
	 */
	private Date getChristmasDay(int year) {
		// Default Init.
		Calendar ret = Calendar.getInstance();
		ret.set(Calendar.YEAR, year);
		ret.set(Calendar.MONTH, 11);
		ret.set(Calendar.DAY_OF_MONTH, 25);

		// A Saturday Christmas moves to Monday 27. A Sunday Christmas moves to Tuesday 27.
		if (ret.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || ret.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			ret.add(Calendar.DATE, 2);

		// Return.
		return ret.getTime();
	}

	/**
	 * @param year Year.
	 * @param offset Day offset from Easter Day.
	 * @return Specific Easter date.
	 */
	public static Date getEasterDate(int year, int offset) {
		// This is the Gregorian Easter computation. For 2018: a=4, b=20, c=18, h=10, l=0, m=0,
		// n=124. That gives month index 124/31-1=3 (April) and day 124%31+1=1, so 1 April 2018.
		int a = year % 19;
		int b = year / 100;
		int c = year % 100;
		int d = b / 4;
		int e = b % 4;
		int f = (b + 8) / 25;
		int g = (b - f + 1) / 3;
		int h = (19 * a + b - d - g + 15) % 30;
		int i = c / 4;
		int k = c % 4;
		int l = (2 * e + 32 + 2 * i - h - k) % 7;
		int m = (a + 11 * h + 22 * l) / 451;
		int n = h + l - 7 * m + 114;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE,  0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		// n/31 is 3 or 4 (March or April). The -1 converts this to Calendar's zero-based month.
		calendar.set(Calendar.DAY_OF_MONTH, n % 31 + 1);
		calendar.set(Calendar.MONTH, n / 31 - 1);
		calendar.set(Calendar.YEAR, year);
		// The offset is in days from Easter Sunday, e.g. -2 or +1.
		calendar.add(Calendar.DATE, offset);
		return calendar.getTime();
	}

	/***
	 * Get First Monday of specific month!
	 * @param year
	 * @param month (1..12)
	 * @return 
	 */
	public static Date getFirstMonday(int year, int month) {
		// Default Init.
		Calendar ret = Calendar.getInstance();

		// Time of day is left at the current time, so results from different calls are not equal
		// Dates.
		ret.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		ret.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
		ret.set(Calendar.MONTH, month - 1);
		ret.set(Calendar.YEAR, year);

		return ret.getTime();
	}
		
	/***
	 * Get Last Monday of specific month!
	 * @param year	Specific year. 
	 * @param month	Specific month. (1..12)
	 * @return
	 */
	public static Date getLastMonday(int year, int month) {
		// One week before the first Monday of the following month.
		Calendar ret = Calendar.getInstance();
		// For month 12 this passes 13. The lenient Calendar rolls that over to January of year+1.
		// Example: the first Monday of June 2018 is the 4th, so the result is 28 May.
		ret.setTime(getFirstMonday(year, month + 1));
		ret.add(Calendar.DATE, -7);
		
		// Return.
		return ret.getTime();
	}	

	/**
	 * @param year Specific year.
	 * @return Newyear Day date.
	 */
	private Date getNewyearDay(int year) {
		// Default Init.
		Calendar ret = Calendar.getInstance();
		ret.set(Calendar.YEAR, year);
		ret.set(Calendar.MONTH, 0);
		ret.set(Calendar.DAY_OF_MONTH, 1);

		// A Saturday moves to Monday 3. The Sunday check then sees Monday and does nothing. A
		// Sunday moves to Monday 2.
		if (ret.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			ret.add(Calendar.DATE, 2);
			
		if (ret.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			ret.add(Calendar.DATE, 1);

		// Return.
		return ret.getTime();
	}
	
	/**
	 * For May 2018 this prints Monday 7 May and Monday 28 May.
	 */
	public static void main(String[] args) {
		System.out.println("First monday: " + DayoffCalendarDTO.getFirstMonday(2018, 5).toString());
		System.out.println("Last monday: " + DayoffCalendarDTO.getLastMonday(2018, 5).toString());		
	}
}
