/*
 * Shows one column of a receipt layout as a row of column icon, column name and delete button. The
 * caller's ActionListener handles deletion, and getType and getKey expose the stored Columna's
 * type and identifier, returning "" when it is null.
 */
package com.bratanix.desktop.plugins.customising.components;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * The wrapped Columna can be replaced through setColumna, but the label keeps the name read at
 * construction.
 */
public class ColumnsComponent extends BIWhitePanel{

	private JLabel textLabel;
	private JButton deleteButton;
	private JLabel iconJl;
	private Columna columna;
	private boolean isRequired;
	
	/**
	 * init must run before initUi, since it creates the labels, the button and the layout that
	 * initUi fills; the listener is attached last to the created button.
	 */
	public ColumnsComponent(ActionListener action, Columna columna, boolean isRequired) {
		this.columna = columna;
		this.isRequired=isRequired;
		init();
		initUi();
		
		deleteButton.addActionListener(action);
	}

	private void initUi() {
		
		ImageIcon icon= ResourceManager.getIcon("col.png");
		iconJl.setIcon(icon);
		// The column name is passed through getUTF8String before display, and columna must be
		// non-null at this point.
		textLabel.setText(CustomisingReceiptConstants.getUTF8String(columna.getColumna()));
		textLabel.setFont(CustomisingReceiptConstants.TEXT_FONT);
		textLabel.setForeground(CustomisingReceiptConstants.BLUE_COLOR_LABEL);
		
		deleteButton.setIcon(ResourceManager.getIcon("delete.png"));
		deleteButton.setToolTipText(BundleLanguage.getBundleMessage("personalizacion.eliminar.columna"));
		deleteButton.setFocusable(false);
		deleteButton.setHorizontalTextPosition(JButton.CENTER);
		deleteButton.setVerticalTextPosition(JButton.CENTER);
		deleteButton.setBackground(SAFEConstants.APP_BACKGROUND);
		
		// Fixed 20, 150 and 16 pixel cells keep icon, name and button aligned across rows.
		add(iconJl, "width 20:20:20,height 20:20:20 ");
		add(textLabel,"width 150:150:150");
		add(deleteButton,"width 16:16:16,height 16:16:16 ");
		
		
	}

	private void init() {
		textLabel= new JLabel();
		iconJl= new JLabel();
		deleteButton= new JButton();
		this.setLayout(new MigLayout("insets 0 0 0 0"));
		
	}

	/**
	 * Returns "" instead of null when no Columna is set, so callers can compare the result
	 * directly.
	 */
	public String getType() {
		if (columna!=null) {
			return columna.getTipo();
		}
		return "";
	}
	public Columna getColumna() {
		return this.columna;
	}
	
	public void setColumna(Columna columna) {
		this.columna=columna;
	}
	
	public String getKey() {
		if (columna!=null) {
			return columna.getIdentificador();
		}
		
		return "";
	}

}
