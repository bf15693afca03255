package com.bratanix.desktop.utils;

import com.bratanix.desktop.constants.DesktopConstants;
import com.bratanix.desktop.sdk.utils.BITask;
import com.bratanix.desktop.sdk.utils.StatusBarService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Status bar at the bottom of the main window: a message, a busy sign while a process of unknown
 * length runs, and a progress bar for timed tasks. Plugins reach it as StatusBarService.
 */
@Component
public class StatusBar extends JPanel implements StatusBarService {

	private static final long serialVersionUID = 1L;

	/** Milliseconds a message stays before the bar goes back to its initial message. */
	private static final int MESSAGE_TIME = 5000;

	@Resource(name = "messageSource")
	private MessageSource messageSource;

	private JLabel messageLabel = new JLabel();
	private JXBusyLabel busyLabel = new JXBusyLabel();
	private JProgressBar progressBar = new JProgressBar();
	/**
	 * Created in init and shared by every message, so a new message cancels the pending return of
	 * the previous one.
	 */
	private Timer returnTimer;

	@PostConstruct
	public void init() {
		// MigLayout insets run top, left, bottom, right: 2 px above and below, 5 px at the sides.
		setLayout(new MigLayout("fillx, insets 2 5 2 5"));
		// Both stay hidden until a process of unknown length or a timed task starts.
		busyLabel.setVisible(false);
		progressBar.setVisible(false);
		add(messageLabel, "growx, pushx");
		add(busyLabel);
		// Min, preferred and max are all 150 px, so the bar keeps its width and the message label
		// takes the rest.
		add(progressBar, "width 150:150:150");
		returnTimer = new Timer(MESSAGE_TIME, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				messageLabel.setText(getMessage(DesktopConstants.STATUSBAR_APPLICATION_STARTED));
			}
		});
		// One shot: it fires once, MESSAGE_TIME after the last restart.
		returnTimer.setRepeats(false);
		messageLabel.setText(getMessage(DesktopConstants.STATUSBAR_APPLICATION_STARTED));
	}

	private String getMessage(String key) {
		return messageSource.getMessage(key, null, LocationLanguage.getLocation());
	}

	/**
	 * Shows the message; with returnAfterMessageShow the initial message comes back after a while.
	 */
	@Override
	public void showMessageInStatusBar(final String message, final boolean returnAfterMessageShow) {
		runInEDT(new Runnable() {
			@Override
			public void run() {
				// Stopped first so a return still pending from an earlier message cannot overwrite
				// a message meant to stay.
				returnTimer.stop();
				messageLabel.setText(message);
				if (returnAfterMessageShow) {
					returnTimer.restart();
				}
			}
		});
	}

	@Override
	public void startStatusUndetermined(final String message, final boolean returnAfterMessageShow) {
		runInEDT(new Runnable() {
			@Override
			public void run() {
				busyLabel.setVisible(true);
				busyLabel.setBusy(true);
			}
		});
		// Passes false, so the message stays as long as the busy sign shows.
		showMessageInStatusBar(message, false);
	}

	@Override
	public void stopStatusUndetermined(final String message, final boolean returnAfterMessageShow) {
		runInEDT(new Runnable() {
			@Override
			public void run() {
				busyLabel.setBusy(false);
				busyLabel.setVisible(false);
			}
		});
		showMessageInStatusBar(message, returnAfterMessageShow);
	}

	/**
	 * Shows the task in progress for its task time (in seconds) on the progress bar, then, if the
	 * task asks for it, the message the task gives for its end.
	 */
	@Override
	public void excecuteTask(final BITask task) {
		showMessageInStatusBar(getMessage(DesktopConstants.STATUSBAR_TASK_IN_POGRESS), false);
		runInEDT(new Runnable() {
			@Override
			public void run() {
				progressBar.setMinimum(0);
				// At least 1, so a task time of 0 or less still ends after one tick: 0 gives a
				// maximum of 1, done after about 1 s.
				progressBar.setMaximum(Math.max(task.getTaskTime(), 1));
				progressBar.setValue(0);
				progressBar.setVisible(true);
				// One tick per second: a task time of 30 fills the bar after 30 ticks, about 30 s.
				final Timer taskTimer = new Timer(1000, null);
				taskTimer.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						progressBar.setValue(progressBar.getValue() + 1);
						if (progressBar.getValue() >= progressBar.getMaximum()) {
							taskTimer.stop();
							progressBar.setVisible(false);
							if (task.isDisplayNotifierWhenTheTaskIsDone()) {
								showMessageInStatusBar(task.getMessageWhenTheTaskIsDone(), true);
							} else {
								// Swing timers fire on the event thread, so the label is set
								// directly; returnTimer is not touched here.
								messageLabel.setText(getMessage(DesktopConstants.STATUSBAR_APPLICATION_STARTED));
							}
						}
					}
				});
				taskTimer.start();
			}
		});
	}

	/**
	 * Swing components are touched only on the event thread. Already on it, the work runs at once;
	 * otherwise invokeLater queues it, and queued calls run in call order.
	 */
	private void runInEDT(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}
}
