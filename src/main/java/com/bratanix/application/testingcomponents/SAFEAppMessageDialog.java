/*
 * Builds a BIMessageDialog with a null owner, a window title, a short message, a much longer
 * detail text, the WARNING logging level and a Vector of three strings, then makes it visible. The
 * long texts give the dialog multi-line content to lay out. Nothing else runs after the dialog is
 * shown.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.dialog.pop.BIMessageDialog;

import java.util.Vector;
import java.util.logging.Level;

public class SAFEAppMessageDialog {
    public static void main(String[] args) {
        Vector<String> vec = new Vector<String>() ;
        vec.add("yahoo.com.mx") ;
        vec.add("live.de") ;
        vec.add("google.com") ;



        BIMessageDialog msg = new BIMessageDialog(null, "Window Information","I need to put two strings onto " +
                "one line, with the first string " +
                "left-aligned and the second " +
                "right-aligned (repeated for a few lines)" +
                "but I can't find any useful alignment " +
                "methods for the JTextArea","Class. The API shows final variables for RIGHT_ALIGNMENT, etc, and methods" +
                " for setAlignmentY but either I can't use them properly or they're not working. I've imported javax.swing.*" +
                " and java.awt.* - am I missing something? Class. The API shows final variables for RIGHT_ALIGNMENT, etc, and" +
                " methods for setAlignmentY but either I can't use them properly or they're not working. I've imported javax" +
                ".swing.* and java.awt.* - am I missing something?", Level.WARNING, vec) ;
        msg.setVisible(true) ;

    }
}
