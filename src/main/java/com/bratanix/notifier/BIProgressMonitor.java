package com.bratanix.notifier;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Progress of a long task, advanced from the worker thread: a total, the current step and a
 * status text. Listeners are told of every change; the task is done when current reaches total.
 * BIProgressUtil shows it in a modal dialog.
 */
public class BIProgressMonitor {

	private final int total;
	private final boolean indeterminate;
	private final int milliSecondsToWait;
	/**
	 * Stays at -1 until start, so before then it never equals a non-negative total.
	 */
	private volatile int current = -1;
	private volatile String status;
	/**
	 * Guarded by this monitor's lock.
	 */
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public BIProgressMonitor(int total, boolean indeterminate, int milliSecondsToWait) {
		this.total = total;
		this.indeterminate = indeterminate;
		this.milliSecondsToWait = milliSecondsToWait;
	}

	/**
	 * Starts the task at step 0 with its first status text.
	 */
	public void start(String status) {
		this.status = status;
		// Status and step are set before the event fires, so listeners read the new values.
		this.current = 0;
		fireChangeEvent();
	}

	/**
	 * Moves the task to the given step; a null status keeps the previous text.
	 */
	public void setCurrent(String status, int current) {
		if (status != null) {
			this.status = status;
		}
		// Not checked against total. BIProgressUtil's dialog closes at any value of total or more.
		this.current = current;
		fireChangeEvent();
	}

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public String getStatus() {
		return status;
	}

	public boolean isIndeterminate() {
		return indeterminate;
	}

	public int getMilliSecondsToWait() {
		return milliSecondsToWait;
	}

	public synchronized void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The array is copied under the lock and listeners are called outside it, so a listener can
	 * remove itself during the call, as BIProgressUtil's listeners do. Listeners run on the thread
	 * that changed the monitor.
	 */
	private void fireChangeEvent() {
		ChangeListener[] copy;
		synchronized (this) {
			copy = listeners.toArray(new ChangeListener[listeners.size()]);
		}
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : copy) {
			listener.stateChanged(event);
		}
	}
}
