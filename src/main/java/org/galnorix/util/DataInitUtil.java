/*
 * Builds the item lists for the height, weight, year, month and day pickers; each item pairs a
 * label, made of the number plus a unit suffix, with the number as its value.
 */
package org.galnorix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.galnorix.widget.PickerView1;

public class DataInitUtil {
	
	/**
	 * 200 items, for 100 to 299.
	 */
	public static List getHeight() {
		List heights = new ArrayList();
		for (int i = 100; i < 300; i++) {
			PickerView1.PickerItem item = new PickerView1.PickerItemImpl(String.valueOf(i) + "CM", i);
			heights.add(item);
		}
		return heights;
	}
	
	/**
	 * 298 items, for 2 to 299.
	 */
	public static List getWeight() {
		List weights = new ArrayList();
		for (int i = 2; i < 300; i++) {
			PickerView1.PickerItem item = new PickerView1.PickerItemImpl(String.valueOf(i) + "kg", i);
			weights.add(item);
		}
		return weights;
	}
	
	/**
	 * 201 items, from 200 years before the current year up to and including it.
	 */
	public static List getYear() {
		List years = new ArrayList();
		Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
		for (int i =year-200; i <= year; i++) {
			PickerView1.PickerItem item = new PickerView1.PickerItemImpl(String.valueOf(i) + "\u5e74", i);
			years.add(item);
		}
		return years;
	}

	public static List getMonth() {
		List months = new ArrayList();
		for (int i = 1; i <= 12; i++) {
			PickerView1.PickerItem item = new PickerView1.PickerItemImpl(String.valueOf(i) + "\u6708", i);
			months.add(item);
		}
		return months;
	}

	/**
	 * The parsed date falls on the first of the month, so getActualMaximum gives that month's
	 * length, leap years included. With adjacent numeric fields the year takes four digits and the
	 * rest is the month, so a one-digit month still parses. A parse failure prints the trace and
	 * returns an empty list.
	 */
	public static List getDay(int year, int month) {
		List days = new ArrayList();
		SimpleDateFormat oSdf = new SimpleDateFormat("yyyyMM");

		Date d;
		try {
			d = oSdf.parse(year + "" + month);

			Calendar cal = Calendar.getInstance();
			cal.setTime(d);

			int daysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int i = 1; i <= daysOfMonth; i++) {
				PickerView1.PickerItem item = new PickerView1.PickerItemImpl(String.valueOf(i) + "\u65e5",
						i);
				days.add(item);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return days;

	}
}
