package com.bratanix.selector.filechooser.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class BIPreviewerPane.
 * 
 */
public class BIPreviewerPane extends JPanel {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 4600367836991823356L;
    
    /** The title. */
    private JLabel title;
    
    /** The title panel. */
    private String titlePanel;
    
    /**
     * Instantiates a new bI previewer pane.
     * 
     * @param textPrev
     *            the text previewer
     */
    public BIPreviewerPane(BITextPreviewer textPrev) {
        // The title must be set before initProperties, because the label copies its text there; a
        // later setTitlePanel call changes only the field.
        this.titlePanel = "Previsualizador de texto";
        initProperties();
        createGUI(textPrev);
    }
    
    /**
     * Creates the gui.
     * 
     * @param textPrev
     *            the text previewer
     */
    private void createGUI(BITextPreviewer textPrev) {
        add(title, BorderLayout.NORTH);
        add(textPrev, BorderLayout.CENTER);
        
    }
    
    /**
     * Inits the properties.
     */
    private void initProperties() {
        // Only the 350-pixel width matters here; a preferred height of 0 leaves the height to the
        // enclosing layout.
        setPreferredSize(new Dimension(350, 0));
        setBorder(BorderFactory.createEtchedBorder());
        // The BorderLayout must be in place before createGUI adds children with NORTH and CENTER
        // constraints.
        setLayout(new BorderLayout());
        title = new JLabel(getTitlePanel(), JLabel.CENTER);
        title.setBorder(BorderFactory.createEtchedBorder());
    }
    
    /**
     * Gets the title panel.
     * 
     * @return the title panel
     */
    private String getTitlePanel() {
        return titlePanel;
    }
    
    /**
     * Sets the title panel.
     * 
     * @param titlePanel
     *            the new title panel
     */
    public void setTitlePanel(String titlePanel) {
        this.titlePanel = titlePanel;
    }
    
}
