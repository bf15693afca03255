/*
 * Builds the editing surface: a drawing board nested inside a ruler board, placed next to a panel
 * that holds a vertical two-thumb slider. The int location picks the layout. A location of 1 gives
 * the upright sheet, and any other value gives a turned sheet whose width and height are swapped.
 * Each constructor runs the same four steps in order: create the components, size them, wire
 * listeners (none here), then assemble them. The board and the slider are kept in static fields.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIDrawingBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIRangeSlider;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIRullerBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.listeners.TargetListener;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

public class BIDrawingArea extends JPanel implements BIUIInterface {

	private static final long serialVersionUID = -8517446562920279653L;
	
	private int location = 1;
	/**
	 * Static, so each new BIDrawingArea replaces the board that code reading BIDrawingArea.board
	 * sees; the same holds for rangeSlider.
	 */
	public static BIDrawingBoard board;
	private JPanel sliderArea;
	public static BIRangeSlider rangeSlider;
	
	private BIRullerBoard rullerBoard;
	
	@SuppressWarnings("unused")
	private TargetListener targetListener;
	
	public BIDrawingArea() {
		initComponents(location);
		initProperties();
		initListeners();
		crateUI();
	}
	
	public BIDrawingArea(int location) {
		super();
		this.location = location;
		initComponents(location);
		initProperties();
		initListeners();
		crateUI();
	}
	
	private void initComponents(int location) {
		board = new BIDrawingBoard(location);
		sliderArea = new JPanel(new MigLayout(location == 1 ? "insets 18 0 0 0" : "insets 17 0 0 0"));
		rangeSlider = new BIRangeSlider(location);
		rullerBoard = new BIRullerBoard(location);
		targetListener = new TargetListener(board);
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
		// The MigLayout must be set before crateUI adds the children, and the constructor's call
		// order ensures this.
		setLayout(new MigLayout());
		computeDimension(location);
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// Properties of the pointer slider
		sliderArea.setPreferredSize(location == 1 ? new Dimension(0, (int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getHeight()) : new Dimension(0, (int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getWidth()));
		rangeSlider.setOrientation(JSlider.VERTICAL);
		rangeSlider.setBorder(BorderFactory.createEmptyBorder(-1, -5, 2, -10));
		rangeSlider.setPreferredSize(new Dimension(5, location == 1 ? (int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getHeight() : (int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getWidth()));
		rangeSlider.setValue(20);
		rangeSlider.setUpperValue(67);
		rangeSlider.setPaintTrack(false);
		sliderArea.add(rangeSlider);
	}

	@Override
	public void setInformation(String title, String content) {
	}
	
	
	/**
	 * For location 1 the panel takes the sheet size with 55 added to its width; otherwise width
	 * and height swap and the 55 goes to the height, so a 600 by 800 sheet gives 655 by 800 or 800
	 * by 655.
	 */
	private void computeDimension(int location){
		// Vertical sheet when location is 1, horizontal otherwise
		this.setPreferredSize(location == 1 ? new Dimension((int) (BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth() + 55), (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()) : new Dimension((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(), (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth() + 55));
	}

	private void crateUI() {
		// The board goes inside the ruler board first; then the ruler board and slider area are
		// added with no wrap constraint, so MigLayout puts them side by side in one row.
		rullerBoard.add(board);
		add(rullerBoard);
		add(sliderArea);
	}

}
