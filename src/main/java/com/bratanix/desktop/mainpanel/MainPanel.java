package com.bratanix.desktop.mainpanel;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.mainpanel.toppanel.ui.TopPanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.utils.StatusBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Principal panel on the application
 */
@Repository
public class MainPanel extends JPanel {

	private static final long serialVersionUID = 2582244620573730814L;

	/**
	 * Background color for the Panels
	 */
	public static final Color PANELS_BACKGROUND = SAFEConstants.WHITE_COLOR;

	/**
	 * MigLayout insets for the panels.
	 */
	private static final String INSETS_FOR_PANELS = "inset 0";

	/**
	 * init adds topPanel and statusBar, so it must run after Spring has injected these fields.
	 */
	@Autowired
	private TopPanel topPanel;

	/**
	 * ResourceManager para obtener los iconos.
	 */
	@Autowired
	private MainPanelResourceManager mainResourceManager;

	/**
	 * Each content panel sits inside its scroll pane; the add and remove methods work on the inner
	 * panel, not on the pane.
	 */
	private JScrollPane scrollMenuNavPane;
	private JPanel menuNavPanel;

	private JScrollPane scrollWorkingAreaPane;
	private JPanel workingAreaPanel;

	private JScrollPane scrollConfigurationPane;
	private JPanel configurationPanel;

	@Autowired
	private StatusBar statusBar;


	/**
	 * Método que añade a cada uno de los componentes visuales dentro del
	 * panel y les asigna e instanciación por omisio.
	 */
	public void init(){

		// Zero insets so the panels fill the window edge to edge.
		setLayout( new MigLayout( "fill, " + INSETS_FOR_PANELS ) );
		setBackground( PANELS_BACKGROUND );

		// fillx lets the columns stretch across the width only.
		this.menuNavPanel = new JPanel( new MigLayout( "fillx, " + INSETS_FOR_PANELS ) );
		this.menuNavPanel.setBackground( PANELS_BACKGROUND );

		scrollMenuNavPane = new JScrollPane();
		// Each of the three areas gets its own pair of BIScrollBar instances, since one component
		// can have only one parent.
		scrollMenuNavPane.setVerticalScrollBar( new BIScrollBar( BIScrollBar.VERTICAL ) );
		scrollMenuNavPane.setHorizontalScrollBar( new BIScrollBar( BIScrollBar.HORIZONTAL ) );
		// The panel becomes the viewport's view, so it scrolls once it is larger than the visible
		// area.
		scrollMenuNavPane.getViewport().add( this.menuNavPanel );


		this.workingAreaPanel = new JPanel( new MigLayout( "fillx, " + INSETS_FOR_PANELS ) );
		this.workingAreaPanel.setBackground( PANELS_BACKGROUND );

		scrollWorkingAreaPane = new JScrollPane();
		scrollWorkingAreaPane.setVerticalScrollBar( new BIScrollBar( BIScrollBar.VERTICAL ) );
		scrollWorkingAreaPane.setHorizontalScrollBar( new BIScrollBar( BIScrollBar.HORIZONTAL ) );
		scrollWorkingAreaPane.getViewport().add( this.workingAreaPanel );


		this.configurationPanel = new JPanel( new MigLayout( "fillx, " + INSETS_FOR_PANELS ) );
		this.configurationPanel.setBackground( PANELS_BACKGROUND );

		scrollConfigurationPane = new JScrollPane();
		scrollConfigurationPane.setVerticalScrollBar( new BIScrollBar( BIScrollBar.VERTICAL ) );
		scrollConfigurationPane.setHorizontalScrollBar( new BIScrollBar( BIScrollBar.HORIZONTAL ) );
		scrollConfigurationPane.getViewport().add( this.configurationPanel );

		/** añade componentes */
		this.add( this.topPanel, "north, grow, height 42:42:42" );

		this.add( statusBar, "south, span" );

		// Navigation column fixed at 185 wide; the working area takes the remaining space with a
		// 520 minimum, and the configuration column is capped at 255.
		this.add( scrollMenuNavPane, "top, west, width 185:185:185" );
		this.add( scrollWorkingAreaPane, "top, center, width 520::, grow" );
		this.add( scrollConfigurationPane, "top, east, width :255:255" );

	}


	/**
	 * Método para añadir componentes en el Menu Navegación.
	 * @param component
	 */
	public void addToMenuNavPanel( JComponent component ) {
		// Every add and remove method does nothing until init has built the panels.
		if ( null == this.menuNavPanel ) return;

		// Items are 180 wide, leaving room inside the 185 column.
		this.menuNavPanel.add( component, "north, center, width 180:180:180" );
		// validate lays out the new child and repaint draws it; a panel that is already showing
		// does not update its layout on add alone.
		this.menuNavPanel.validate();
		this.menuNavPanel.repaint();
	}

	/**
	 * Método para remover todos los componentes del menu navegación
	 */
	public void removeAllFromMenuNavPanel() {
		if ( null == this.menuNavPanel ) return;

		this.menuNavPanel.removeAll();
		this.menuNavPanel.validate();
		this.menuNavPanel.repaint();
	}

	/**
	 * Metodo para añadir componentes al working area.
	 * @param component
	 */
	public void addToWorkingAreaPanel( JComponent component ) {
		// A null component is ignored here, unlike in the other add methods.
		if ( null == this.workingAreaPanel || component == null ) return;

		// Width 516 minimum fits inside the 520 minimum of the working area column.
		this.workingAreaPanel.add( component, "wrap, center, width 516::" );
		// The panel takes the component's background so empty space matches it;
		// removeAllFromWorkingAreaPanel resets it to the default.
		this.workingAreaPanel.setBackground( component.getBackground() );
		// Scrolls back to the top-left so new content starts in view.
		this.scrollWorkingAreaPane.getViewport().setViewPosition(new Point(0, 0) );
		this.workingAreaPanel.validate();
		this.workingAreaPanel.repaint();
	}



	/**
	 * Método para remover todos los componentes del working area
	 */
	public void removeAllFromWorkingAreaPanel() {
		if ( null == this.workingAreaPanel ) return;

		// The background is reset because addToWorkingAreaPanel last copied a component's color
		// onto the panel.
		this.workingAreaPanel.setBackground( PANELS_BACKGROUND );
		this.workingAreaPanel.removeAll();
		this.workingAreaPanel.validate();
		this.workingAreaPanel.repaint();
	}


	/**
	 * Método para añadir componentes a configuration panel.
	 * @param component
	 */
	public void addToConfigurationPanel( JComponent component ) {
		if ( null == this.configurationPanel ) return;

		// 240 fits inside the 255 configuration column.
		this.configurationPanel.add( component, "wrap, width 240:240:240" );
		this.configurationPanel.validate();
		this.configurationPanel.repaint();
	}


	/**
	 * Método para remover todos los componentes del configuration panel
	 */
	public void removeAllFromConfigurationPanel() {
		if ( null == this.configurationPanel ) return;

		this.configurationPanel.setBackground( PANELS_BACKGROUND );
		this.configurationPanel.removeAll();
		this.configurationPanel.validate();
		this.configurationPanel.repaint();
	}


	/**
	 * Método para obtener el panel de workingArea.
	 */
	public JPanel getWorkingAreaPanel() {
		// Returns null until init has run.
		return workingAreaPanel;
	}


	/**
	 * Método que muestra la pantalla de bienvenida.
	 */
	public void showWelcomeScreen() {

		// Both areas are cleared first so the welcome image is shown alone.
		removeAllFromWorkingAreaPanel();
		removeAllFromConfigurationPanel();

		/** Icono de bienvenida. */
		ImageIcon image = mainResourceManager.getIcon( "welcome.jpg" );

		JPanel panel = new JPanel( new MigLayout( "insets 0" ) );

		// The panel is pinned to the image size so the layout cannot stretch or shrink it; a
		// missing icon would throw here.
		Dimension dim = new Dimension( image.getIconWidth(), image.getIconHeight() );
		panel.setSize( dim );
		panel.setMinimumSize( dim );
		panel.setMaximumSize( dim );
		panel.setPreferredSize( dim );
		// Dark fill for any part of the fixed-size panel that the label does not cover.
		panel.setBackground( new Color( 47, 47, 49 ) );

		JLabel label;

		//Icono de bienvenida.
		label = new JLabel( image );
		panel.add( label, "NORTH" );

		// addToWorkingAreaPanel copies this dark background onto the working area, so the space
		// around the image takes the same color.
		addToWorkingAreaPanel( panel );
	}


}
