package com.bratanix.notifier;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.process.progressbar.BIProgressBar;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * Shows a BIProgressMonitor in a modal dialog: the dialog opens only if the task is still running
 * after the monitor's wait time, follows each change, and closes when the task reaches its total
 * or when disposeOnError asks for it.
 */
public final class BIProgressUtil {

	/**
	 * The progress dialog on screen, if any.
	 */
	private static volatile JDialog currentDialog;

	/**
	 * The listener whose wait timer is running, if any. Used on the event thread only.
	 */
	private static MonitorListener pendingListener;

	private BIProgressUtil() {
	}

	/**
	 * Creates a monitor for total steps whose dialog belongs to the window of owner (none for
	 * null).
	 */
	public static BIProgressMonitor createModalProgressMonitor(Component owner, int total, boolean indeterminate,
			int milliSecondsToWait) {
		BIProgressMonitor monitor = new BIProgressMonitor(total, indeterminate, milliSecondsToWait);
		// If owner is not itself a window, its enclosing window is used; a component not in any
		// window gives null.
		Window window = owner == null ? null
				: owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
		monitor.addChangeListener(new MonitorListener(window, monitor));
		return monitor;
	}

	/**
	 * With true, closes the progress dialog on screen, as a task that failed will not reach its
	 * total.
	 */
	public static void disposeOnError(boolean dispose) {
		// false does nothing.
		if (dispose) {
			// Runs on the event thread, because pendingListener and the timers are used only
			// there.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (pendingListener != null) {
						pendingListener.cancel();
					}
					// Read into a local, since dispose clears the field.
					final JDialog dialog = currentDialog;
					if (dialog != null) {
						dialog.dispose();
					}
				}
			});
		}
	}

	/**
	 * Starts the wait timer on the first change and opens the dialog when it runs out before the
	 * task is done.
	 */
	private static class MonitorListener implements ChangeListener, ActionListener {

		private final Window owner;
		private final BIProgressMonitor monitor;
		private Timer timer;
		private boolean cancelled;

		MonitorListener(Window owner, BIProgressMonitor monitor) {
			this.owner = owner;
			this.monitor = monitor;
		}

		/**
		 * Event thread only. Removing the listener stops later changes from starting a timer.
		 */
		private void cancel() {
			cancelled = true;
			if (timer != null) {
				timer.stop();
			}
			monitor.removeChangeListener(this);
			if (pendingListener == this) {
				pendingListener = null;
			}
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			// Changes arrive on the worker thread, so the checks run on the event thread. They
			// read the monitor's values at run time, which may be later than this event.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (cancelled) {
						return;
					}
					if (monitor.getCurrent() != monitor.getTotal()) {
						// Only the first change starts the timer, so the wait counts from that
						// change and later changes do not restart it.
						if (timer == null) {
							timer = new Timer(monitor.getMilliSecondsToWait(), MonitorListener.this);
							timer.setRepeats(false);
							pendingListener = MonitorListener.this;
							timer.start();
						}
					} else {
						if (timer != null) {
							timer.stop();
						}
						if (pendingListener == MonitorListener.this) {
							pendingListener = null;
						}
						monitor.removeChangeListener(MonitorListener.this);
					}
				}
			});
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The timer fires once. The listener always unregisters here, and from this point the
			// dialog tracks the monitor itself.
			monitor.removeChangeListener(this);
			if (pendingListener == this) {
				pendingListener = null;
			}
			if (!cancelled && monitor.getCurrent() != monitor.getTotal()) {
				// An application-modal setVisible(true) blocks until dispose while events keep
				// being dispatched, so refresh and disposeOnError can still close the dialog.
				new ProgressDialog(owner, monitor).setVisible(true);
			}
		}
	}

	/**
	 * Dark modal dialog with the status text over a progress bar.
	 */
	private static class ProgressDialog extends JDialog implements ChangeListener {

		private static final long serialVersionUID = -6402771239316522413L;

		private final BIProgressMonitor monitor;
		private final JLabel statusLabel = new JLabel();
		private final BIProgressBar progressBar = new BIProgressBar();

		ProgressDialog(Window owner, BIProgressMonitor monitor) {
			super(owner, Dialog.ModalityType.APPLICATION_MODAL);
			this.monitor = monitor;
			setUndecorated(true);
			// The user cannot close the dialog. It closes only in refresh or through
			// disposeOnError.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			JPanel content = new JPanel(new MigLayout("insets 12"));
			content.setBackground(SAFEConstants.PROGRESS_DIALOG_BACK_GROUND);
			statusLabel.setForeground(SAFEConstants.WHITE_COLOR);
			statusLabel.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
			progressBar.setIndeterminate(monitor.isIndeterminate());
			// The bar runs from 0 to total. With total 50, step 25 shows half full.
			progressBar.setMaximum(monitor.getTotal());
			progressBar.setPreferredSize(new Dimension(320, 12));
			content.add(statusLabel, "wrap, width 320:320:320");
			content.add(progressBar);
			setContentPane(content);
			statusLabel.setText(monitor.getStatus());
			pack();
			setLocationRelativeTo(owner);
			// Set before the dialog shows, so disposeOnError can reach it. A later dialog replaces
			// the reference.
			currentDialog = this;
			monitor.addChangeListener(this);
			// The first refresh runs once the modal dialog is showing, so a task that ended
			// meanwhile still closes it.
			stateChanged(null);
		}

		private void refresh() {
			statusLabel.setText(monitor.getStatus());
			progressBar.setValue(monitor.getCurrent());
			// Uses >=, so a step past total also closes the dialog.
			if (monitor.getCurrent() >= monitor.getTotal()) {
				dispose();
			}
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}

		@Override
		public void dispose() {
			// dispose can run more than once (in refresh and through disposeOnError). The identity
			// check keeps a newer dialog's reference from being cleared.
			monitor.removeChangeListener(this);
			if (currentDialog == this) {
				currentDialog = null;
			}
			super.dispose();
		}
	}
}
