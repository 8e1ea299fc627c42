package com.valrevan.ebao.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Date;

/**
 * Not a Fragment itself. It holds the options and shows a SlideDateTimeDialogFragment under a
 * fixed tag.
 */
public class DatePickerFragment {
	public final static int MODE_DATE = 0x01;
	public final static int MODE_TIME = 0x02;

	private int theme;

	private int indicatorColor;

	private boolean isClientSpecified;

	private boolean is24HourTime;

	private DateSelectListener listener;

	private Date initialDate;

	private Date minDate;

	private Date maxDate;


	private FragmentManager fragmentManager;

	public DatePickerFragment(FragmentManager fragmentManager) {
		// Dismiss existing SlideDateTimeDialogFragment.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment prev = fragmentManager
				.findFragmentByTag("tagSlideDateTimeDialogFragment");
		// Any dialog already added under the same tag is removed, so that a second show does not
		// stack another dialog on top of it.
		if (prev != null) {
			ft.remove(prev);
			ft.commit();
		}

		this.fragmentManager = fragmentManager;
	}

	public void setListener(DateSelectListener listener) {
		this.listener = listener;
	}

	public void setInitialDate(Date initialDate) {
		this.initialDate = initialDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	private void setClientSpecified(boolean clientSpecified) {
		this.isClientSpecified = clientSpecified;
	}

	/**
	 * Calling this also marks the 24-hour setting as chosen by the client.
	 */
	public void setIs24HourTime(boolean is24HourTime) {
		setClientSpecified(true);
		this.is24HourTime = is24HourTime;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}


	/**
	 * The listener is required, and a null listener throws. A missing initial date is set to the
	 * current time and kept, so later calls reuse that same date.
	 */
	public void show() {
		if (listener == null)
			throw new NullPointerException(
					"Attempting to bind null listener to SlideDateTimePicker");
		if (initialDate == null) {
			setInitialDate(new Date());
		}

		// The tag must match the one looked up in the constructor, or the old dialog is not
		// removed.
		SlideDateTimeDialogFragment.newInstance(listener, initialDate, minDate,
				maxDate, isClientSpecified, is24HourTime, theme, indicatorColor)
				.show(fragmentManager, "tagSlideDateTimeDialogFragment");
	}

	/**
	 * Builder that constructs a {@link DatePickerFragment} object.
	 */
	public static class Builder {

		/**
		 * <p>
		 * Required. FragmentManager used to show the date picker dialog
		 * </p>
		 */
		private FragmentManager fragmentManager;

		/**
		 * <p>
		 * Required. Listener to callback when date is selected
		 * </p>
		 */
		private DateSelectListener listener;

		/**
		 * <p>
		 * Optional. The date / time that will be shown initially.
		 * Default is the current date and time at the time the picker is shown.
		 * </p>
		 */
		private Date initialDate;

		/**
		 * <p>
		 * Optional. The minimum date / time passed to the dialog
		 * </p>
		 */
		private Date minDate;

		/**
		 * <p>
		 * Optional. The maximum date / time passed to the dialog
		 * </p>
		 */
		private Date maxDate;

		/**
		 * <p>
		 * Internal variable; true if setIs24HourTime was called on the builder
		 * </p>
		 */
		private boolean isClientSpecified;

		/**
		 * <p>
		 * Internal variable; whether 24 hour time was requested
		 * </p>
		 */
		private boolean is24HourTime;

		/**
		 * <p>
		 * Optional. Theme resource id
		 * </p>
		 */
		private int theme;

		/**
		 * <p>
		 * Optional. Indicator color passed to the dialog
		 * </p>
		 */
		private int indicatorColor;

		public Builder(FragmentManager fm) {
			fragmentManager = fm;
		}

		public Builder setListener(DateSelectListener l) {
			listener = l;
			return this;
		}

		public Builder setInitialDate(Date d) {
			initialDate = d;
			return this;
		}

		public Builder setMinDate(Date d) {
			minDate = d;
			return this;
		}

		public Builder setMaxDate(Date d) {
			maxDate = d;
			return this;
		}

		public Builder setIs24HourTime(boolean b) {
			isClientSpecified = true;
			is24HourTime = b;
			return this;
		}

		public Builder setTheme(int t) {
			theme = t;
			return this;
		}

		public Builder setIndicatorColor(int c) {
			indicatorColor = c;
			return this;
		}

		/**
		 * <p>
		 * Build the {@link DatePickerFragment} instance
		 * </p>
		 * 
		 * @return An instance of {@link DatePickerFragment}.
		 */
		public DatePickerFragment build() {
			// Every value is passed through the instance setters, so unset dates stay null and
			// theme and colour stay 0.
			DatePickerFragment re = new DatePickerFragment(fragmentManager);
			re.setListener(listener);
			re.setInitialDate(initialDate);
			re.setMinDate(minDate);
			re.setMaxDate(maxDate);
			re.setClientSpecified(isClientSpecified);
			re.setIs24HourTime(is24HourTime);
			re.setTheme(theme);
			re.setIndicatorColor(indicatorColor);
			return re;
		}

	}
}
