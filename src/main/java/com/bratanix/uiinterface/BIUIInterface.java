/*
 * Contract for components that set up listeners and properties and exchange field values as
 * strings.
 */
package com.bratanix.uiinterface;

public interface BIUIInterface {   
    
    public void initListeners();
    public void initProperties();    
    public String getInformation();
    public void setInformation(String field, String value);
}
