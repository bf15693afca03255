/*
 * Keeps a static registry of detail windows so that the first one still displayable can be reset,
 * barred from showing and disposed before another window appears.
 */
package com.bratanix.container.popup.utils;

import com.bratanix.container.popup.BIDetailsWindow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BIDetailsWindowControl {

    static HashMap<BIDetailsWindow,Boolean> windowControl = new HashMap<>();
    
    static Set<BIDetailsWindow> windows = new HashSet<>();
    
    public static void registerWindow(BIDetailsWindow win) {
        windows.add(win);
    }
    
    /**
     * Stops after the first displayable window it finds, in HashSet order; entries are never
     * removed from the set.
     */
    public static void disposeThePreviousWindow() {
        for (BIDetailsWindow tempWindow : windows) {
            if(tempWindow.isDisplayable()) {
                
                tempWindow.resetPopUpDetailsComponent();
                tempWindow.setAbleToShow(false);
                tempWindow.dispose();
                break;
            }
        }
    }
}
