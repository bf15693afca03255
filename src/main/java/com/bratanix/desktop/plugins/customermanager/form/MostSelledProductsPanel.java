/*
 * Shows a star icon, a subtitle and exactly six numbered rows, each with a concept's description
 * or a placeholder text when there is none. The constructors store the concepts and build the
 * labels, initUI lays out the title and an empty row holder, and changeValue fills that holder.
 * Each call to updateConceptos replaces the stored concepts and rebuilds every row in place.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class MostSelledProductsPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private static final String MOST_SELLED_PRODUCTS_LABEL = 
			BundleLanguage.getBundleMessage("most.selled.products.title");
	private static final String MOST_SELLED_ICON_KEY = 
			BundleLanguage.getBundleMessage("most.selled.products.icon");
	private static final String NO_PRODUCTS = 
			BundleLanguage.getBundleMessage("most.selled.products.noproducts");
	
	/**
	 * Horizontal distance from the panel's left edge to the title text; the icon takes part of it
	 * and a spacer fills the rest.
	 */
	private static int offWidth = 25;
	/**
	 * Rows past the array's length get the placeholder, and concepts beyond the sixth are never
	 * shown.
	 */
	private static final int MAX_NUMBER_OF_PRODUCTS = 6; 
	
	private ImageIcon starIcon = ResourceManager.getIcon(MOST_SELLED_ICON_KEY);
	private JLabel starLabel;
	
	private JLabel titleLabel;
	private JPanel conceptHolder;
	
	private Concepto[] conceptos;
	
	/**
	 * An empty array makes all six rows show the placeholder.
	 */
	public MostSelledProductsPanel() {
		this.init(new Concepto[0]);
	}
	
	public MostSelledProductsPanel(Concepto[] conceptos) {
		this.init(conceptos);
	}
	
	private void init(Concepto[] conceptos) {
		this.conceptos = conceptos;
		// Create components.
		starLabel = new JLabel(starIcon);
		
		titleLabel = new JLabel(MOST_SELLED_PRODUCTS_LABEL);
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);		
		initUI();
	}
	
	private void initUI() {
		// Set panel layout and background.
		this.setLayout(new MigLayout("insets 0"));
		this.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		
		// Create title.
		JPanel titlePanel = new JPanel(new MigLayout("insets 0"));
		titlePanel.setBackground(getBackground());
		titlePanel.add(starLabel, "top, west");
		// Llenar el hueco de acuerdo a la constante de offset por izquierda.
		int emptyWidth = offWidth - starIcon.getIconWidth();
		titlePanel.add(BIGUIConstants.createEmptySpace(this), "top, west, width " + emptyWidth + 
				":" + emptyWidth + ":" + emptyWidth);
		titlePanel.add(titleLabel, "top, west, wrap");
		this.add(titlePanel, "NORTH");
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		// Create the concept holder.
		conceptHolder = new JPanel(new MigLayout("insets 0"));
		conceptHolder.setBackground(getBackground());
		this.add(conceptHolder, "NORTH");
		// Must run after conceptHolder is created, since changeValue adds the rows to it.
		this.changeValue();
	}
	
	private void changeValue() {
		// Clearing first makes each update replace the rows rather than append six more.
		conceptHolder.removeAll();
		for (int i = 0; i < MAX_NUMBER_OF_PRODUCTS; i++) {
			JLabel number = new JLabel(String.valueOf(i + 1) + ".");
			number.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
			
			JLabel description = new JLabel();
			// The bounds and null checks let short or sparse arrays work: with two concepts, rows
			// 1 and 2 show descriptions and rows 3 to 6 show the placeholder.
			if (i < conceptos.length && conceptos[i] != null) {
				description.setText(conceptos[i].getDescripcion());
				description.setForeground(CustomerManagerConstants.BLUE_COLOR);
			} else {
				description.setText(NO_PRODUCTS);
				description.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
			}
			
			JPanel tempPanel = new JPanel(new MigLayout("insets 0"));
			tempPanel.setBackground(getBackground());
			tempPanel.add(number, "top, west");
			tempPanel.add(BIGUIConstants.createEmptySpace(this), "top, west, width 5:5:5");
			tempPanel.add(description, "top, west");
			
			conceptHolder.add(tempPanel, "NORTH");
			conceptHolder.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 5:5:5");
		}
		// The rows may change while the panel is already on screen, so layout and painting are
		// redone here.
		this.validate();
		this.repaint();
	}
	
	/**
	 * Actualiza los conceptos a mostrar en el panel. 
	 * 
	 * @param conceptos el array de conceptos con los conceptos a mostrar.
	 */
	public void updateConceptos(Concepto... conceptos) {
		// The array is stored as passed; calling with no arguments gives an empty array and six
		// placeholder rows.
		this.conceptos = conceptos;
		this.changeValue();
	}
	
	/**
	 * Actualiza los conceptos a mostrar en el panel. 
	 * 
	 * @param conceptos el conjunto de conceptos con los conceptos a mostrar.
	 */
	public void updateConceptos(Set<Concepto> conceptos) {
		// Rows follow the set's iteration order.
		this.updateConceptos(conceptos.toArray(new Concepto[0]));
	}
}
