/*
 * Draws the cells of a customer table whose values are whole CustomerData objects. Column 0 shows
 * the mail in a fresh label, column 1 the user name in this reused label, and column 2 a panel of
 * access icons. An id set built from the AllowedAccessBean list at construction decides which ids
 * in a customer's comma-separated access field get an icon. addImages then looks up the matching
 * bean to fetch that icon. Selection switches each cell to the selection background and foreground
 * colours.
 */
package com.bratanix.table.utils;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.AllowedAccessBean;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.config.CustomerData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

public class BIIconCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = -2296334845299743687L;
	private List<AllowedAccessBean> allowedAccess;
	/**
	 * Holds the ids of allowedAccess in list order; it is filled only in initProperties, so
	 * replacing the list through setAllowedAccess leaves this set unchanged.
	 */
	private Vector<Integer> keysAccess;

	private final Color RENDER_FOREGROUND = SAFEConstants.RENDER_FOREGROUND;
	private final Color SELECTED_RENDER_FOREGROUND = SAFEConstants.SELECTED_RENDER_FOREGROUND;
	private final Font RENDER_FONT_STYLE = new Font("Tahoma", Font.PLAIN, 11);

	public BIIconCellRenderer(List<AllowedAccessBean> allowedAccess) {
		initProperties(allowedAccess);
	}

	private void initProperties(List<AllowedAccessBean> allowedAccess) {
		setAllowedAccess(allowedAccess);
		setKeysAccess(new Vector<Integer>());
		for (AllowedAccessBean allowed : getAllowedAccess()) {
			getKeysAccess().add(allowed.getIdAccess());
		}
		this.setFont(RENDER_FONT_STYLE);
		this.setForeground(RENDER_FOREGROUND);
		this.setHorizontalAlignment(getText().length() / 2);
		setOpaque(true); // MUST do this for background to show up.
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// The cast holds because the model returns the row's CustomerData for every column.
		CustomerData dataUser = (CustomerData) value;

		if (column == 2) {
			// A new panel is built on every call, so icons never carry over from a previously
			// drawn row.
			BIGenericPanel panel = new BIGenericPanel(new MigLayout("insets 3 20 0 0"));
			panel.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);

			// The allowed-access field is a comma-separated list of integer ids; blank parts are
			// skipped, and any other part that is not an integer once trimmed makes parseInt throw here.
			addImages(dataUser.getAllowedAccess().split(","), panel);

			if (isSelected) {
				panel.setBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
				panel.setForeground(SELECTED_RENDER_FOREGROUND);
			} else {
				panel.setBackground(table.getBackground());
				panel.setForeground(RENDER_FOREGROUND);
			}
			return panel;
		}

		if (column == 1) {
			this.setText(dataUser.getUserName());
			this.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);

			if (isSelected) {
				this.setBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
				this.setForeground(SELECTED_RENDER_FOREGROUND);
			} else {
				this.setBackground(table.getBackground());
				this.setForeground(RENDER_FOREGROUND);
			}
			return this;
		}
		// The mail cell gets a new label on each call, with its own font and with selection
		// colours taken from the button constants.
		if (column == 0) {
			JLabel label = new JLabel(dataUser.getMail());
			label.setOpaque(true);
			label.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
			label.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);

			if (isSelected) {
				label.setBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
				label.setForeground(BIGUIConstants.BUTTON_TOPLINE_COLOR);
			} else {
				label.setBackground(table.getBackground());
				label.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
			}

			return label;
		} else
			return this;

	}

	/**
	 * Example: with beans for ids 3 and 7, the field "3, ,5,7" trims to 3, an empty part, 5 and 7.
	 * The empty part is skipped, 5 is not in keysAccess, and icons for 3 then 7 are added in that
	 * order. Only the first bean with a matching id is used.
	 */
	private void addImages(String[] data, JPanel panel) {
		for (int i = 0; i < data.length; i++) {
			String part = data[i].trim();
			if (part.isEmpty()) {
				continue;
			}
			if (getKeysAccess().contains(Integer.parseInt(part))) {
				for (AllowedAccessBean bean : getAllowedAccess()) {
					if (Integer.parseInt(part) == bean.getIdAccess()) {
						JLabel label = new JLabel(BIGUIConstants.getAllowedAcces(
								bean.getIdAccess()));
						panel.add(label);
						break;
					}
				}
			}
		}
	}

	public List<AllowedAccessBean> getAllowedAccess() {
		return allowedAccess;
	}

	public void setAllowedAccess(List<AllowedAccessBean> allowedAccess) {
		this.allowedAccess = allowedAccess;
	}

	/**
	 * This and the following overrides do nothing, so layout and property-change requests made
	 * while the label is reconfigured for each cell have no effect.
	 */
	@Override
	public void validate() {
	}

	@Override
	public void revalidate() {
	}

	@Override
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
	}

	@Override
	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
	}

	public Vector<Integer> getKeysAccess() {
		return keysAccess;
	}

	public void setKeysAccess(Vector<Integer> keysAccess) {
		this.keysAccess = keysAccess;
	}

}
