/*
 * Mutable holder pairing an integer access id with a text label. The two-argument constructor
 * fills both through the setters, and the empty one leaves the id at zero and the label null.
 */
package com.bratanix.utils.config;

public class AllowedAccessBean {
    
    private int idAccess;
    private String label;

    public AllowedAccessBean() {
    }

    public AllowedAccessBean(int idAccess, String label) {
        setIdAccess(idAccess);
        setLabel(label);
    }

    public int getIdAccess() {
        return idAccess;
    }

    public void setIdAccess(int idAccess) {
        this.idAccess = idAccess;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    

}
