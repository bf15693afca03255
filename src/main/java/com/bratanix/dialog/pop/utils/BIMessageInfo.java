package com.bratanix.dialog.pop.utils;

import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds the text and level of one message shown to the user. The links vector is optional: the
 * four-argument constructor leaves it null, so readers must check getLinksSet for null.
 */
public class BIMessageInfo {

	/* The title of the message */
	private String title;

	/* The description of the message */
	private String message;

	/* A recommendation for the user to solve the problem */
	private String recommendation;

	/* The level of this message */
	private Level messageLevel;

	/* Collection of links necessary to be display */
	private Vector<String> linksSet;

	/**
	 * Constructor without links
	 * 
	 * @param title
	 * @param message
	 * @param recommendation
	 * @param messageLevel
	 */
	public BIMessageInfo(String title, String message, String recommendation,
			Level messageLevel) {
		// Assigns through the setters, so any rule later added to a setter also applies at
		// construction.
		setTitle(title);
		setMessage(message);
		setRecommendation(recommendation);
		setMessageLevel(messageLevel);
	}

	/**
	 * Constructor with set of links
	 * 
	 * @param title
	 * @param message
	 * @param recommendation
	 * @param messageLevel
	 * @param linksSet
	 */
	public BIMessageInfo(String title, String message, String recommendation,
			Level messageLevel, Vector<String> linksSet) {
		setTitle(title);
		setMessage(message);
		setRecommendation(recommendation);
		setMessageLevel(messageLevel);
		// The vector is stored by reference; later changes by the caller show up in this message.
		setLinksSet(linksSet);
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the recommendation
	 */
	public String getRecommendation() {
		return recommendation;
	}

	/**
	 * @param recommendation
	 *            the recommendation to set
	 */
	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	/**
	 * @return the messageLevel
	 */
	public Level getMessageLevel() {
		return messageLevel;
	}

	/**
	 * @param messageLevel
	 *            the messageLevel to set
	 */
	public void setMessageLevel(Level messageLevel) {
		this.messageLevel = messageLevel;
	}

	/**
	 * @return the linksSet
	 */
	public Vector<String> getLinksSet() {
		return linksSet;
	}

	/**
	 * @param linksSet
	 *            the linksSet to set
	 */
	public void setLinksSet(Vector<String> linksSet) {
		// Stores the given vector as is; null is accepted and is what getLinksSet then returns.
		this.linksSet = linksSet;
	}

}
