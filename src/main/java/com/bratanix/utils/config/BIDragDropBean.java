package com.bratanix.utils.config;

/**
 * What a drag between two lists did: the list the entry was dragged from, the entry's index there,
 * and the index of the entry it was dropped on in the other list (-1 when none).
 */
public class BIDragDropBean {

	private Object source;
	/**
	 * For both indexes, -1 means unset until the setters run.
	 */
	private int sourceIndex = -1;
	private int targetIndex = -1;

	public BIDragDropBean() {
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public int getSourceIndex() {
		return sourceIndex;
	}

	public void setSourceIndex(int sourceIndex) {
		this.sourceIndex = sourceIndex;
	}

	public int getTargetIndex() {
		return targetIndex;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}
}
