/*
 * Lets the user pick a date, and per fieldMask an hour and minute, on five cascading wheels
 * bounded by a start and end date, then reports the choice to a DialogResultCallback. Call
 * buildDialog first so the wheels exist, then initRange to set the bounds and fill the lists, then
 * setTitleAndTime to set a value and show the dialog. selectedCalendar is the shared state: each
 * wheel change writes one field into it and rebuilds the finer wheels. updateMonths, updateDays
 * and updateHours each hand off to the next step through a 100 ms delayed post.
 */
package app.ui.dialog;

import app.dialog.BaseDialog;
import app.ui.wheel.ArrayWheelAdapter;
import app.ui.wheel.OnWheelChangedListener;
import app.util.FastClickUtil;

import app.listener.DialogResultCallback;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.afui.R;
import cn.melvirio.afui.widget.wheel.WheelView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择对话框
 *
 */
public class DatePickerDialog extends BaseDialog implements OnWheelChangedListener {

	public WheelView yearWheel;
	public WheelView monthWheel;
	public WheelView dayWheel;
	public WheelView hourWheel;
	public WheelView minuteWheel;

	public TextView titleView;
	public TextView cancelView;
	public TextView confirmView;

	/**
	 * Display text for each wheel; a wheel index equals the list index, and onChanged parses the
	 * entry back to an int, so a list and its wheel's adapter must be rebuilt together.
	 */
	public List<String> yearList = new ArrayList<>();
	public List<String> monthList = new ArrayList<>();
	public List<String> dayList = new ArrayList<>();
	public List<String> hourList = new ArrayList<>();
	public List<String> minuteList = new ArrayList<>();

	/**
	 * Bounds set by initRange; selectedCalendar starts at the start bound, is changed in place by
	 * every wheel move, and is handed to the callback on confirm.
	 */
	public Calendar startCalendar;
	public Calendar endCalendar;
	public Calendar selectedCalendar;
	/**
	 * Set at the end of initRange; until it is true, setTitleAndTime only sets the title.
	 */
	public boolean initialized = false;

	/**
	 * Pads to two digits, so 5 becomes "05"; Integer.parseInt accepts the leading zero when the
	 * lists are read back.
	 */
	public DecimalFormat formatter = new DecimalFormat("00");

	/**
	 * Fields of the start and end bounds, with months 1-based (January is 1); because initRange
	 * parses date-only text, the hour and minute values come out as 0.
	 */
	public int minYear, minMonth, minDay, minHour, minMinute;
	public int maxYear, maxMonth, maxDay, maxHour, maxMinute;

	/**
	 * Echoed back as the first argument of onResult so one callback can tell several pickers
	 * apart.
	 */
	public int dialogType;

	// 位掩码：1 可选择小时，2 可选择分钟
	public int fieldMask = 3;

	public DatePickerDialog(Context context, DialogResultCallback presenter, int dialogType) {
		super(context, presenter);
		this.dialogType = dialogType;
	}

	@Override
	public Dialog buildDialog(Context context) {
		View dialogView = View.inflate(context, R.layout.dialog_date_picker, null);

		titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title); // 对话框标题
		cancelView = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel); // 取消
		confirmView = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm); // 确定
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		yearWheel = (WheelView) dialogView.findViewById(R.id.mWheelView1); // 年
		monthWheel = (WheelView) dialogView.findViewById(R.id.mWheelView2); // 月
		dayWheel = (WheelView) dialogView.findViewById(R.id.mWheelView3); // 日
		hourWheel = (WheelView) dialogView.findViewById(R.id.mWheelView4); // 时
		minuteWheel = (WheelView) dialogView.findViewById(R.id.mWheelView5); // 分

		// Labels follow the device language: a zh locale gets Chinese unit labels, any other
		// language gets English.
		boolean isChinese = Locale.getDefault().getLanguage().startsWith("zh");
		String strYear = isChinese ? "年" : "Year";
		String strMonth = isChinese ? "月" : "Month";
		String strDay = isChinese ? "日" : "Day";
		String strHour = isChinese ? "时" : "Hour";
		String strMinute = isChinese ? "分" : "Minute";

		yearWheel.setLabel(strYear);
		monthWheel.setLabel(strMonth);
		dayWheel.setLabel(strDay);
		hourWheel.setLabel(strHour);
		minuteWheel.setLabel(strMinute);

		// Registers this dialog on all five wheels; onChanged tells them apart by view id.
		yearWheel.changingListeners.add(this);
        monthWheel.changingListeners.add(this);
        dayWheel.changingListeners.add(this);
        hourWheel.changingListeners.add(this);
        minuteWheel.changingListeners.add(this);

		// Shown at the bottom of the screen with the platform input-method animation style.
		return createAnimatedDialog(dialogView, context, Gravity.BOTTOM,
				android.R.style.Animation_InputMethod);
	}

	/**
	 * 初始化年月时间范围
	 */
	public void initRange(String startTime, String endTime) {
		// Both bounds are parsed date-only, so they fall at midnight; text that fails to parse
		// yields 0, the epoch.
		long beginTime = parseTime(startTime, false);
		long stopTime = parseTime(endTime, false);
		startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(beginTime);
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(stopTime);
		selectedCalendar = Calendar.getInstance();
		selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());

		minYear = startCalendar.get(Calendar.YEAR);
		minMonth = startCalendar.get(Calendar.MONTH) + 1;
		minDay = startCalendar.get(Calendar.DAY_OF_MONTH);
		minHour = startCalendar.get(Calendar.HOUR_OF_DAY);
		minMinute = startCalendar.get(Calendar.MINUTE);

		maxYear = endCalendar.get(Calendar.YEAR);
		maxMonth = endCalendar.get(Calendar.MONTH) + 1;
		maxDay = endCalendar.get(Calendar.DAY_OF_MONTH);
		maxHour = endCalendar.get(Calendar.HOUR_OF_DAY);
		maxMinute = endCalendar.get(Calendar.MINUTE);

		// Picks the coarsest field that differs between the bounds. Example: start 2024-05-10 and
		// end 2024-05-20 give dayChanged, so fillLists(5, 20, 23, 59) builds month 05, days 10 to
		// 20 and hours from minHour to 23. If the bounds are equal to the minute, no branch runs
		// and fillLists is not called.
		boolean yearChanged = minYear != maxYear; // 年变了
		boolean monthChanged = !yearChanged && minMonth != maxMonth; // 月变了
		boolean dayChanged = !monthChanged && minDay != maxDay; // 日变了
		boolean hourChanged = !dayChanged && minHour != maxHour; // 时变了
		boolean minuteChanged = !hourChanged && minMinute != maxMinute; // 分变了
		if (yearChanged) {
			// The day count comes from the start month's length, e.g. 29 for February 2024.
			fillLists(12, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59);
		} else if (monthChanged) {
			fillLists(maxMonth, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59);
		} else if (dayChanged) {
			fillLists(maxMonth, maxDay, 23, 59);
		} else if (hourChanged) {
			fillLists(maxMonth, maxDay, maxHour, 59);
		} else if (minuteChanged) {
			fillLists(maxMonth, maxDay, maxHour, maxMinute);
		}
		initialized = true;
	}

	/**
	 * Builds the first wheel contents from the min values up to the given counts, appending to the
	 * lists, then gives every wheel its adapter and moves it to item 0.
	 */
	public final void fillLists(int monthCount, int dayCount, int hourCount, int minuteCount) {
		for (int i = minYear; i <= maxYear; i++) {
			yearList.add(String.valueOf(i));
		}

		for (int i = minMonth; i <= monthCount; i++) {
			monthList.add(formatter.format(i));
		}

		for (int i = minDay; i <= dayCount; i++) {
			dayList.add(formatter.format(i));
		}

		// With the hour bit cleared the hour wheel holds a single entry, minHour; the minute bit
		// works the same way.
		if ((fieldMask & 1) == 1) { // 可选择小时
			for (int i = minHour; i <= hourCount; i++) {
				hourList.add(formatter.format(i));
			}
		} else {
			hourList.add(formatter.format(minHour));
		}

		if ((fieldMask & 2) == 2) { // 可选择分钟
			for (int i = minMinute; i <= minuteCount; i++) {
				minuteList.add(formatter.format(i));
			}
		} else {
			minuteList.add(formatter.format(minMinute));
		}

		yearWheel.setAdapter(new ArrayWheelAdapter<>(context, yearList.toArray(new String[yearList.size()])));
		yearWheel.setCurrentItem(0);
		monthWheel.setAdapter(new ArrayWheelAdapter<>(context, monthList.toArray(new String[monthList.size()])));
		monthWheel.setCurrentItem(0);
		dayWheel.setAdapter(new ArrayWheelAdapter<>(context, dayList.toArray(new String[dayList.size()])));
		dayWheel.setCurrentItem(0);
		hourWheel.setAdapter(new ArrayWheelAdapter<>(context, hourList.toArray(new String[hourList.size()])));
		hourWheel.setCurrentItem(0);
		minuteWheel.setAdapter(new ArrayWheelAdapter<>(context, minuteList.toArray(new String[minuteList.size()])));
		minuteWheel.setCurrentItem(0);
	}

	/**
	 * Clamps the requested time into the range, rebuilds the year wheel, selects the matching year
	 * and starts the month, day, hour, minute cascade, then shows the dialog while the delayed
	 * steps are still pending.
	 */
	public void setTitleAndTime(String title, long date) {
		titleView.setText(title);
		if (initialized) {
			// Example: with a range of 2024-01-01 to 2024-12-31, any time in 2025 is replaced by
			// the end bound.
			if (date < startCalendar.getTimeInMillis()) {
				date = startCalendar.getTimeInMillis();
			} else if (date > endCalendar.getTimeInMillis()) {
				date = endCalendar.getTimeInMillis();
			}
			selectedCalendar.setTimeInMillis(date);
			yearList.clear();
			for (int i = minYear; i <= maxYear; i++) {
				yearList.add(String.valueOf(i));
			}
			yearWheel.setAdapter(new ArrayWheelAdapter<>(context, yearList.toArray(new String[yearList.size()])));
			// The year index is an offset from minYear: 2025 in a range starting in 2023 selects
			// item 2.
			int selected = selectedCalendar.get(Calendar.YEAR) - minYear;
			yearWheel.setCurrentItem(selected);
			updateMonths();
			showDialog();
		}
	}

	@Override
	public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
			return;
		}

		if (v.getId() == R.id.tv_dialog_confirm) { // 确定
			if (presenter != null) {
				// Locale.CHINA fixes ASCII digits whatever the device language; the callback also
				// receives selectedCalendar itself.
				String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(selectedCalendar.getTimeInMillis()));
				presenter.onResult(dialogType, date, selectedCalendar);
			}
		}

		// Cancel, confirm and any other click that passes the fast-click check close the dialog.
		dismissDialog();
	}

	/**
	 * Limits val to the range min to max, used to keep a selected field inside a freshly rebuilt
	 * list.
	 */
	public final int clamp(int val, int min, int max) {
		if (val < min) return min;
		if (val > max) return max;
		return val;
	}

	/**
	 * Rebuilds the day wheel for the month in selectedCalendar, moves the selected day into the
	 * new range, then schedules updateHours.
	 */
	public final void updateDays() {
		int year = selectedCalendar.get(Calendar.YEAR);
		int month = selectedCalendar.get(Calendar.MONTH) + 1;

		int start = 1;
		int end;

		// A single-month range uses minDay to maxDay; the start month begins at minDay; the end
		// month stops at maxDay; other months run from 1 to their real length, e.g. 1 to 30 for
		// April.
		if (minYear == maxYear && minMonth == maxMonth) {
			start = minDay;
			end = maxDay;
		} else if (year == minYear && month == minMonth) {
			start = minDay;
			end = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		} else if (year == maxYear && month == maxMonth) {
			end = maxDay;
		} else {
			end = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		dayList.clear();
		for (int i = start; i <= end; i++) {
			dayList.add(formatter.format(i));
		}
		dayWheel.setAdapter(new ArrayWheelAdapter<>(context, dayList.toArray(new String[dayList.size()])));

		// The day is clamped and written back so selectedCalendar matches the wheel: day 31
		// against a list of 1 to 30 becomes 30, at item 29.
		int currentDay = clamp(selectedCalendar.get(Calendar.DAY_OF_MONTH), start, end);
		selectedCalendar.set(Calendar.DAY_OF_MONTH, currentDay);
		dayWheel.setCurrentItem(currentDay - start);

		// The 100 ms delay runs the hour update as a later message on the view's queue rather than
		// inside this call.
		dayWheel.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateHours();
			}
		}, 100);
	}

	/**
	 * Same scheme as updateDays for hours 0 to 23, bounded by minHour and maxHour on the first and
	 * last day of the range; with the hour bit clear the rebuild is skipped but the minute update
	 * is still posted.
	 */
	public final void updateHours() {
        if ((fieldMask & 1) == 1) {
            int year = selectedCalendar.get(Calendar.YEAR);
            int month = selectedCalendar.get(Calendar.MONTH) + 1;
            int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);

            int start = 0;
            int end = 23;

            if (minYear == maxYear && minMonth == maxMonth && minDay == maxDay) {
                start = minHour;
                end = maxHour;
            } else if (year == minYear && month == minMonth && day == minDay) {
                start = minHour;
            } else if (year == maxYear && month == maxMonth && day == maxDay) {
                end = maxHour;
            }

            hourList.clear();
            for (int i = start; i <= end; i++) {
                hourList.add(formatter.format(i));
            }
            hourWheel.setAdapter(new ArrayWheelAdapter<>(context, hourList.toArray(new String[hourList.size()])));

            int currentHour = clamp(selectedCalendar.get(Calendar.HOUR_OF_DAY), start, end);
            selectedCalendar.set(Calendar.HOUR_OF_DAY, currentHour);
            hourWheel.setCurrentItem(currentHour - start);
        }

		hourWheel.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateMinutes();
			}
		}, 100);
	}

	public final void updateMinutes() {

        if ((fieldMask & 0b10) == 0b10) { // 可选择分钟
            int year = selectedCalendar.get(Calendar.YEAR);
            int month = selectedCalendar.get(Calendar.MONTH) + 1;
            int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);

            int start = 0;
            int end = 59;

            // Minutes are bounded only when the selection sits in the first or last hour of the
            // range; otherwise the list runs from 00 to 59.
            if (minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minHour == maxHour) {
                start = minMinute;
                end = maxMinute;
            } else if (year == minYear && month == minMonth && day == minDay && hour == minHour) {
                start = minMinute;
            } else if (year == maxYear && month == maxMonth && day == maxDay && hour == maxHour) {
                end = maxMinute;
            }

            minuteList.clear();
            for (int i = start; i <= end; i++) {
                minuteList.add(formatter.format(i));
            }
            minuteWheel.setAdapter(new ArrayWheelAdapter<>(context, minuteList.toArray(new String[minuteList.size()])));

            int currentMinute = clamp(selectedCalendar.get(Calendar.MINUTE), start, end);
            selectedCalendar.set(Calendar.MINUTE, currentMinute);
            minuteWheel.setCurrentItem(currentMinute - start);

        }
	}

	/**
	 * Rebuilds the month wheel for the selected year, moves the month into range, then posts
	 * updateDays to continue the cascade.
	 */
	public final void updateMonths() {

		int year = selectedCalendar.get(Calendar.YEAR);

		int start = 1;
		int end = 12;

		// A single-year range uses minMonth to maxMonth; in the first year months start at
		// minMonth, in the last year they end at maxMonth.
		if (minYear == maxYear) {
			start = minMonth;
			end = maxMonth;
		} else if (year == minYear) {
			start = minMonth;
		} else if (year == maxYear) {
			end = maxMonth;
		}

		monthList.clear();
		for (int i = start; i <= end; i++) {
			monthList.add(formatter.format(i));
		}
		monthWheel.setAdapter(new ArrayWheelAdapter<>(context, monthList.toArray(new String[monthList.size()])));

		// Example: range 2023-03-15 to 2025-06-01, year moved to 2025 while on September: the list
		// is 01 to 06, 9 clamps to 6, add(MONTH, -3) moves to June and the wheel shows item 5.
		int currentMonth = clamp(selectedCalendar.get(Calendar.MONTH) + 1, start, end);
		selectedCalendar.add(Calendar.MONTH, currentMonth - 1 - selectedCalendar.get(Calendar.MONTH));
		monthWheel.setCurrentItem(currentMonth - start);

		monthWheel.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateDays();
			}
		}, 100);
	}

	/**
	 * Parses yyyy-MM-dd, or yyyy-MM-dd HH:mm when hasTime is set, in the default time zone; any
	 * failure, null text included, returns 0.
	 */
	public static long parseTime(String str, boolean hasTime) {
		final String pattern = hasTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(str).getTime();
		} catch (Throwable ignore) {
		}
		return 0;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int viewId = wheel.getId();
		if (viewId == R.id.mWheelView1) { // 年
			int year = Integer.parseInt(yearList.get(newValue));
			selectedCalendar.set(Calendar.YEAR, year);
			updateMonths();
		} else if (viewId == R.id.mWheelView2) { // 月
			int month = selectedCalendar.get(Calendar.MONTH) + 1;
			int newMonth = Integer.parseInt(monthList.get(newValue));
			// The month changes via add rather than set so the day is capped at the new month's
			// length: moving from January 31 to February gives February 29 in 2024, not a day in
			// March.
			selectedCalendar.add(Calendar.MONTH, newMonth - month);
			updateDays();
		} else if (viewId == R.id.mWheelView3) { // 日
			int day = Integer.parseInt(dayList.get(newValue));
			selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
			updateHours();
		} else if (viewId == R.id.mWheelView4) { // 时
			int hour = Integer.parseInt(hourList.get(newValue));
			selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
			updateMinutes();
		} else if (viewId == R.id.mWheelView5) { // 分
			int minute = Integer.parseInt(minuteList.get(newValue));
			selectedCalendar.set(Calendar.MINUTE, minute);
		}
	}
}
