/*
 * Wraps a map from integer keys to icons that the constructor creates empty. Callers fill and read
 * it through the Hashtable the getter returns, and Hashtable rejects null keys and null values.
 */
package com.bratanix.utils.config;

import java.util.Hashtable;

import javax.swing.ImageIcon;

public class PhoneTypes {
    
    private Hashtable<Integer, ImageIcon> phoneTypes;

    public PhoneTypes() {
       setPhoneTypes(new Hashtable<>());
    }

    public Hashtable<Integer, ImageIcon> getPhoneTypes() {
        return phoneTypes;
    }

    private void setPhoneTypes(Hashtable<Integer, ImageIcon> phoneTypes) {
        this.phoneTypes = phoneTypes;
    }
    
        
    
    
    

}
