package com.bratanix.desktop.mainpanel.toppanel.ui;

import com.bratanix.desktop.utils.TimeUtils;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.swing.JLabel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DigitalClock extends Thread {

	@Autowired
	private TimeUtils timeUtils;

	// delay between each clock update
	private static final int CLOCK_DELAY = 1000;

	// label that shows the formatted date and time
	private JLabel digitalClockLabel;

	// defines the way the date, hours, minutes and seconds are displayed
	private DateFormat dateFormat = new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss");

	/**
	 * Creates the clock label.
	 */
	@PostConstruct
	public void init() {
		digitalClockLabel = new JLabel();
	}

	/** Method used to get the current Mexico time and format it. */
	private String getDateTime() {
		// The time comes from TimeUtils' Mexico calendar rather than the default time zone; only
		// its millisecond value is passed on to the formatter.
		Calendar calendar = timeUtils.getCurrentMexicoCalendar();
		Date date = new Date(calendar.getTimeInMillis());
		return dateFormat.format(date);
	}

	/** Method that contains the loop that sets the current time on the label. */
	@Override
	public void run() {
		try {
			// Loops until the thread is interrupted, updating the label about once per CLOCK_DELAY
			// milliseconds; an interrupt ends the clock for good.
			while (true) {
				// setText runs on this worker thread, not the Swing event thread.
				digitalClockLabel.setText(getDateTime());
				Thread.sleep(CLOCK_DELAY);
			}
		} catch (InterruptedException ievt) {
			ievt.printStackTrace();
		}
	}

	/**
	 * The colour setters forward to the label, so init must already have created it.
	 */
	public void setBackground(Color color) {
		this.digitalClockLabel.setBackground(color);
	}

	public void setForeground(Color color) {
		this.digitalClockLabel.setForeground(color);
	}

	public JLabel getClockLabel() {
		return digitalClockLabel;
	}

}
