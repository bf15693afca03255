/*
 * Contract letting a component report whether its current state passes validation.
 */
package com.bratanix.uiinterface;

public interface ValidateComponent {        
    public boolean isValidateComponent();
    
}
