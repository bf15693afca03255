/*
 * A search button that paints one of two icon images in place of the usual look, chosen from its
 * button model's state, and builds a user information string from title and content pairs.
 */
package com.bratanix.controls.button;

import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class BISearchButton extends JButton implements BIUIInterface {

    private static final long serialVersionUID = -4855544269560148664L;
    private ImageIcon imageToDrawEnable;
    private ImageIcon imageToDrawPressed;
    private ButtonModel buttonModel;
    private String informationForUser = "";
    
    public BISearchButton() {
        initProperties();
        initListeners();
    }

    /**
     * Pressed or armed shows the pressed image, while rollover and plain enabled both show the
     * enabled image, drawn at the top-left corner at its natural size. A disabled button draws
     * nothing, since the UI delegate's painting is never called.
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        // Draw the image for the current button state
        if (buttonModel.isArmed() || buttonModel.isPressed()) {
            // Draw Pressed Image
            g2D.drawImage(imageToDrawPressed.getImage(),
                          0,
                          0,               
                          null);
            validate();
        }
        else if (buttonModel.isRollover()) {
            // Draw Enabled Image
            g2D.drawImage(imageToDrawEnable.getImage(),
                          0,
                          0,               
                          null);
            validate();
        }
        else if (buttonModel.isEnabled()) {
            // Draw Enabled Image
            g2D.drawImage(imageToDrawEnable.getImage(),
                          0,
                          0,               
                          null);
            validate();
        }
        else {
            validate();
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initProperties() {
        imageToDrawEnable =
                new ImageIcon(getClass().getResource("/Icons/lupa-enable.png"));
        imageToDrawPressed =
                new ImageIcon(getClass().getResource("/Icons/lupa-pressed.png"));
        // The model is cached here, so paintComponent reads state from the model present at
        // construction.
        buttonModel = this.getModel();
    }

    @Override
    public String getInformation() {
        return informationForUser;
    }

    @Override
    public void setInformation(String title, String content) {
        // Pairs are appended with no separator between calls: after ("A","b") then ("C","d") the
        // string is "A|bC|d".
        informationForUser = informationForUser + title + "|" + content;
    }
}
