/*
 * Callbacks that MultiTelephoneComponentForm invokes after each phone entry is added or removed.
 */
package com.bratanix.utils.extracomponents;

public interface MultiTelephoneComponentListener {

	public void respondToAdd();
	public void respondToRemove();

}
