/*
 * Keeps a set of business-data listeners and, when fireBusinessDataHasChange is called, calls each
 * of them in turn on the caller's thread. Adding, removing and clearing all act on that one shared
 * set.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.sdk.listeners.IBusinessDataListener;
import com.bratanix.desktop.sdk.listeners.IBusinessDataListenerManager;

import java.util.HashSet;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class BusinessDataListenerManager implements IBusinessDataListenerManager {
	
	/**
	 * Being a set, adding a listener that is already present (by equals) does nothing, so it is
	 * still notified once per fire. The order of notification is not defined. The field is public,
	 * so outside code can change it directly.
	 */
	public Set<IBusinessDataListener> listeners = new HashSet<>(0);

	@Override
	public void fireBusinessDataHasChange() {
		for (IBusinessDataListener currentListener: listeners) {
			currentListener.reactToBusinessDataChange();
		}
	}
	
	public void addBusinessDataListener(IBusinessDataListener businessDataListener) {
		this.listeners.add(businessDataListener);
	}
	
	public void removeBusinessDataListener(IBusinessDataListener businessDataListener) {
		this.listeners.remove(businessDataListener);
	}

	@Override
	public void removeAllBusinessDataListeners() {
		// Clears the set for good; listeners must be added again to hear later changes.
		this.listeners.clear();
	}

}
