/*
 * Mutable holder describing a task: the application proxy it belongs to, an int task time, and
 * whether and what message to show when it finishes. The four-argument constructor routes through
 * the setters, so overriding them in a subclass affects construction. The no-argument constructor
 * leaves the plugin and message null, the time at 0 and the notifier flag false.
 */
package com.bratanix.desktop.sdk.utils;

import com.bratanix.desktop.sdk.application.IApplicationProxy;

public class BITask {

	private IApplicationProxy plugin;

	private int taskTime;

	private String messageWhenTheTaskIsDone;

	private boolean displayNotifierWhenTheTaskIsDone;

	public BITask() {
	}

	public BITask(IApplicationProxy plugin, int taskTime,
			String messageWhenTheTaskIsDone,
			boolean showNotifierWhenTheTaskIsDone) {
		setPlugin(plugin);
		setTaskTime(taskTime);
		setMessageWhenTheTaskIsDone(messageWhenTheTaskIsDone);
		setDisplayNotifierWhenTheTaskIsDone(showNotifierWhenTheTaskIsDone);
	}

	public IApplicationProxy getPlugin() {
		return plugin;
	}

	public void setPlugin(IApplicationProxy plugin) {
		this.plugin = plugin;
	}

	public int getTaskTime() {
		return taskTime;
	}

	public void setTaskTime(int taskTime) {
		this.taskTime = taskTime;
	}

	public String getMessageWhenTheTaskIsDone() {
		return messageWhenTheTaskIsDone;
	}

	public void setMessageWhenTheTaskIsDone(String messageWhenTheTaskIsDone) {
		this.messageWhenTheTaskIsDone = messageWhenTheTaskIsDone;
	}

	public boolean isDisplayNotifierWhenTheTaskIsDone() {
		return displayNotifierWhenTheTaskIsDone;
	}

	public void setDisplayNotifierWhenTheTaskIsDone(
			boolean showNotifierWhenTheTaskIsDone) {
		this.displayNotifierWhenTheTaskIsDone = showNotifierWhenTheTaskIsDone;
	}

}
