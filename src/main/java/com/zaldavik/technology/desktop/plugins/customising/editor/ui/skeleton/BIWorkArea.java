package com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * BIWorkArea
 * class that represents the sheet for detailing, here will be all the components on demand to represent a bill.
 * {@link BIWorkArea#BIWorkArea()}
 *
 */
public class BIWorkArea extends JPanel implements BIUIInterface {

	private static final long serialVersionUID = -8641239759506916059L;
	
	// The variable that defines the position of the board
	private int boardPosition = 0;
	
	// Toolbar information that describes the action and the behavior of the workspace
	private ToolbarEditor toolbar;
	
	// The component that controls the information on the board
	private static BIDrawingArea drawingArea;
	
	// Containers of components
	private JPanel toolbarContainer;
	
	private JSeparator toolbarSeparator;
	
	// Flag that marks unsaved changes
	private static boolean changesMade = false;
	
	private int position;
		
	private boolean init;
	
	/**
	 * Creates the visual artifacts of the board
	 */
	public BIWorkArea() {
		this(1);
	}
	
	/**
	 * Stores the position only; nothing is built until initBIWorkArea runs, and isInit reports
	 * false until then.
	 */
	public BIWorkArea(int position) {
		super();
		this.position = position;
		setInit(false);
	}
	
	/**
	 * Order matters: objects must exist before initProperties sizes the separator and before
	 * createGUI adds them.
	 */
	public void initBIWorkArea(){
		// Marked as initialised before building, so isInit is already true even if a later step
		// throws.
		init = true;
		initObjects(position);
		initProperties();
		createGUI();
		initListeners();
	}

	@Override
	public String getInformation() {
		return null;
	}

	@Override
	public void initListeners() {
		
	}
	
	/**
	 * The object that builds and joins the different elements of the user interface
	 */
	private void createGUI(){
		// The "wrap" constraint puts the toolbar on its own row, with the drawing area below it.
		add(toolbarContainer, "wrap");
		add(drawingArea);
	}
	
	/**
	 * Builds, configures and asembles the board components
	 * @param boardPosition The position of the board
	 */
	private void initObjects(int boardPosition){	
		this.boardPosition = boardPosition;
		// Each call replaces the static drawing area returned by getDrawingArea for every caller.
		drawingArea = new BIDrawingArea(boardPosition);
		toolbarContainer = new JPanel(new MigLayout("insets 0 28 0 0"));
		toolbar = new ToolbarEditor(boardPosition);
		toolbarSeparator = new JSeparator(JSeparator.HORIZONTAL);
		
		toolbarContainer.add(toolbar, "wrap");
		toolbarContainer.add(toolbarSeparator);
		
	}
	
	@Override
	public void initProperties() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		// Vertical uses the editor width and the sheet height plus 35; horizontal swaps the editor
		// dimensions and adds 50 to the height.
		setPreferredSize(boardPosition == 1 ? 
				new Dimension((int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getWidth(),
				(int)(BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight() + 35)) : 
				new Dimension((int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getHeight(), 
						(int)BIGUIConstants.EDITOR_VERTICAL_DIMENSION.getWidth() + 50 ));
		toolbarSeparator.setForeground(SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND);
		// A zero height leaves only the line itself; the width follows the sheet's width when
		// vertical and its height otherwise.
		toolbarSeparator.setPreferredSize(boardPosition == 1 ? new Dimension((int)BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth(), 0) : 
			new Dimension((int)BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(), 0));
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
	}

	@Override
	public void setInformation(String title, String content) {
		
	}

	public static BIDrawingArea getDrawingArea() {
		return drawingArea;
	}

	public static boolean isChangesMade() {
		return changesMade;
	}

	public static void setChangesMade(boolean changesMade) {
		BIWorkArea.changesMade = changesMade;
	}

	public ToolbarEditor getToolbar() {
		return toolbar;
	}

	public void setToolbar(ToolbarEditor toolbar) {
		this.toolbar = toolbar;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public boolean isInit() {
		return init;
	}	

}
