/*
 * Color chooser that lives inside its own modal dialog: the static block sets UIManager defaults
 * for the chooser background, font and swatch sizes when the class loads, before any instance
 * builds its UI. The constructor creates the preview label, then initProperties styles it,
 * installs it as the preview panel and builds the dialog around this chooser, so initObjects must
 * run first. setVisible is sent to that dialog, so showing an instance opens the modal dialog
 * rather than the bare component.
 */
package com.bratanix.dialog.colorchooser;

import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * The Class BIColorChooser.
 */
public class BIColorChooser extends JColorChooser implements BIUIInterface{

    private static final long serialVersionUID = -2681973058765782889L;

    /** The preview label. */
    private JLabel previewLabel;
    
    /** The dialog. */
    private JDialog dialog;
    
    /**
     * UI default initial values
     */
    static {
	//Color chooser
	UIManager.getDefaults().put("ColorChooser.background", ColorUIResource.DARK_GRAY);
	UIManager.getDefaults().put("ColorChooser.font ", new Font("tahoma", Font.BOLD, 10));
	UIManager.getDefaults().put("ColorChooser.swatchesSwatchSize", new Dimension(15,10));
	UIManager.getDefaults().put("ColorChooser.swatchesRecentSwatchSize", new Dimension(8,13));
    }
    
    /**
     * Instantiates a new bI color chooser.
     */
    public BIColorChooser(){
	super();
	initObjects();
	initProperties();
	initListeners();
    }
    
    /**
     * Inits the objects.
     */
    private void initObjects(){
	previewLabel = new JLabel("Aa Bb Cc Dd Ee Ff ", JLabel.CENTER);
    }
    
    @Override
    public String getInformation() {
	return null;
    }

    @Override
    public void initListeners() {
	
    }

    @Override
    public void initProperties() {
	previewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 20));
	previewLabel.setSize(previewLabel.getPreferredSize());
	previewLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 1, 0));
	
	setPreviewPanel(previewLabel);
	dialog = createDialog(null, "", true, this, null, null); 
	dialog.setResizable(false);
    }
    
    
    public void setVisible(boolean aFlag){
	// Because the dialog is modal, setVisible(true) blocks the caller until the user closes the
	// dialog.
	dialog.setVisible(aFlag);
    }

    @Override
    public void setInformation(String title, String content) {
	
    }
}
