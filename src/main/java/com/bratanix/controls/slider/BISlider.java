/*
 * Swing slider whose constructors run the object, property and listener setup after the JSlider
 * constructor; only the property step does any work, hiding the track, ticks and labels and adding
 * a 3-pixel empty border.
 */
package com.bratanix.controls.slider;

import com.bratanix.uiinterface.BIUIInterface;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

/**
 * The Class BISlider.
 */
public class BISlider extends JSlider implements BIUIInterface {

    /** Serial Version UID */
    private static final long serialVersionUID = 7750798955158345824L;

    public BISlider() {
	super();
	initObjects();
	initProperties();
	initListeners();
    }

    public BISlider(int orientation) {
	super(orientation);
	initObjects();
	initProperties();
	initListeners();
    }

    @Override
    public String getInformation() {
	// Returns null, and setInformation below discards its arguments, so this slider holds no
	// information.
	return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initProperties() {
	setPaintTrack(false);
	setPaintLabels(false);
	setPaintTicks(false);
	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    }

    @Override
    public void setInformation(String title, String content) {

    }

    private void initObjects() {

    }

}
