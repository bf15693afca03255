/*
 * Callbacks that MultiEmailComponentForm invokes after each email field is added or removed.
 */
package com.bratanix.utils.extracomponents;

public interface MultiEmailComponentListener {

	public void respondToAddEmail();
	public void respondToRemoveEmail();

}
