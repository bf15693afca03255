/*
 * Stack subclass whose currentElement returns the bottom, first-pushed element, while lastElement
 * returns the top; both throw on an empty stack.
 */
package com.bratanix.desktop.sdk.taskbar.utils;

import java.util.Stack;

public class BIStack<E> extends Stack<E> {

	private static final long serialVersionUID = 4578333900150504858L;

	@Override
	public synchronized E lastElement() {
		return super.lastElement();
	}	
	
	public synchronized E currentElement() {
		return super.firstElement();
	}	
	
	
}
