/*
 * Collects the ids of the selected checkboxes in list order and marks the result as saveable once
 * at least one is selected.
 */
package com.bratanix.desktop.plugins.businessmanager.wrapper;

import com.bratanix.controls.checkbox.BICheckBox;

import java.util.ArrayList;
import java.util.List;

public class AllowedAccesWrapper {

	/**
	 * Package-private, and null when the object is built by the no-argument constructor.
	 */
	List<Integer> allowedAccess;
	private boolean isOkToSave;

	public AllowedAccesWrapper() {
	}
  
	public AllowedAccesWrapper(List<BICheckBox> access) {
	  this.setAllowedAccess(new ArrayList<Integer>());
    // A null list leaves an empty id list and isOkToSave false.
    if (access != null) {
      for(int i=0; i<access.size(); i++){
        if(access.get(i).isSelected()){
            this.getAllowedAccess().add(access.get(i).getIdComponent());
            this.setOkToSave(true);
        }
      }
    }
	}
  
	public List<Integer> getAllowedAccess() {
    return allowedAccess;
  }
  
	private void setAllowedAccess(List<Integer> allowedAccess) {
    this.allowedAccess = allowedAccess;
  }

	public boolean isOkToSave() {
	  return isOkToSave;
	}
  
	public void setOkToSave(boolean isOkToSave) {
	  this.isOkToSave = isOkToSave;
	}

}
