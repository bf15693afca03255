/*
 * Shows a read-only, scrollable text view of a file's contents. The constructor builds the text
 * area and its scroll pane, then sets them up, so the setup step always finds both objects.
 * configure fills the text area through contentsOfFile and then scrolls back to the top-left
 * corner.
 */
package com.bratanix.selector.filechooser.utils;

import com.bratanix.controls.scrollbar.BIScrollBar;

import java.awt.BorderLayout;
import java.awt.Point;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * The Class BITextPreviewer.
 * 
 */
public class BITextPreviewer extends JComponent {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -6214910626528724825L;
    
    /** The text area. */
    private JTextArea textArea;
    
    /** The scroll pane. */
    private JScrollPane scrollPane;
    
    /**
     * Instantiates a new text previewer.
     */
    public BITextPreviewer() {
        initObjects();
        initProperties();
    }
    
    /**
     * Inits the objects.
     */
    private void initObjects() {
        this.textArea = new JTextArea();
        this.scrollPane = new JScrollPane(textArea);
    }
    
    /**
     * Inits the properties.
     */
    private void initProperties() {
        textArea.setEditable(false);
        scrollPane.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
        scrollPane.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));
        
        setBorder(BorderFactory.createEtchedBorder());
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        
    }
    
    /**
     * Configure.
     * 
     * @param file
     *            the file
     */
    public void configure(File file) {
        // Only a regular file replaces the text; for a directory or a missing path the earlier
        // text stays on screen, but the view is still scrolled back to the top.
        if (file.isFile()) {
            textArea.setText(contentsOfFile(file));
        }
        // Deferred to the event queue so the reset runs after the new text has been laid out; set
        // right away, the view could be moved again by that layout.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JViewport vp = scrollPane.getViewport();
                vp.setViewPosition(new Point(0, 0));
                
            }
        });
    }
    
    /**
     * Contents of file.
     * 
     * @param file
     *            the file
     * @return the string
     */
    public static String contentsOfFile(File file) {
        // A directory gives an empty string. A read failure replaces anything already read with
        // the fixed message.
        String string = new String();
        if (!file.isDirectory()) {
            char[] buff = new char[50000];
            int nch;
            // FileReader decodes with the platform default charset.
            try (InputStreamReader reader = new FileReader(file)) {
                // Reads in chunks of up to 50000 chars until read returns -1; a 120000-char file
                // takes reads of 50000, 50000 and 20000 before the -1.
                while ((nch = reader.read(buff, 0, buff.length)) != -1) {
                    string = string + new String(buff, 0, nch);
                }
            } catch (IOException ex) {
                string = "No se puede generar la vista previa";
            }
        }
        return string;
    }
    
}
