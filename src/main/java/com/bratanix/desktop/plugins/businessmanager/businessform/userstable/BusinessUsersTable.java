/*
 * Shows the members of a business, other than the logged-in user, in a read-only table with
 * columns for full name, email and permission icons. Below the table sit a user-count status bar
 * and a legend of the non-default permissions, all stacked at one fixed width. The constructor
 * builds the empty layout, and changeTableModel fills or replaces the rows. The custom renderer
 * picks a component for each cell by the type of the value stored in it. A mouse listener selects
 * the row under the pointer before showing a popup menu that the caller supplies, and
 * getSelectedUsuarioNegocio maps that row back to its business user.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform.userstable;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Components to present the users in a business an their permissions about the
 * business
 * 
 */
public class BusinessUsersTable extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final int ROW_HEIGHT = 30;
	/**
	 * Number of rows the scroll pane shows at once: 5 rows at ROW_HEIGHT 30 make a 150-pixel
	 * viewport.
	 */
	private static final int ROWS_TO_SHOW = 5;
	private static final String NAME_STRING = BundleLanguage.getBundleMessage("business.user.table.name");
	private static final String MAIL_STRING = BundleLanguage.getBundleMessage("business.user.table.mail");
	private static final String PERMISSIONS_STRING = BundleLanguage.getBundleMessage("business.user.table.permisos");

	/**
	 * Column order here must match the three cells written per row in changeTableModel.
	 */
	private static final String[] HEADERS = { NAME_STRING, MAIL_STRING, PERMISSIONS_STRING };
	/**
	 * Permission codes that neither the legend nor the per-user icon cells ever show.
	 */
	private List<Integer> defaultPermissions;
	private int widthToUse = 400;
	private Map<Integer, ImageIcon> permissionsIconsMap = new HashMap<Integer, ImageIcon>();
	private Map<Integer, String> pluginsReadableNames = new HashMap<Integer, String>();
	/**
	 * Users currently shown, in row order, so a selected row index can be mapped back to its
	 * entry.
	 */
	private List<UsuarioNegocio> usuariosNegocio = new ArrayList<UsuarioNegocio>();
	private IApplicationComponent appComponent;
	private Usuario usuario;

	private JTable usersTable;
	private JScrollPane scrollPane;
	private JPanel statusPanel;
	private JLabel statusLabel;
	private JPopupMenu popup;
	private JLabel etiqueta;
	private JPanel PanelPermissions;
	private JPanel PanelLeyendas;

	public BusinessUsersTable(IApplicationComponent appComponent, Usuario usuario, int widthToUse) {
		this.appComponent = appComponent;
		// Loaded before initUI because the legend built there filters against this list.
		this.defaultPermissions = appComponent.getApplicationProxy().getDefaultPermissions();
		this.usuario = usuario;
		// The reduced width is the one used by every layout constraint and by the column width
		// calculation, so it must be set before initUI runs.
		this.widthToUse = widthToUse - 4;
		init();
		initUI();
	}

	private void init() {
		setLayout(new MigLayout("insets 0"));
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}

	private void initUI() {
		// Creamos la tabla y aplicamos las modificaciones
		usersTable = new JTable();
		usersTable.setDefaultRenderer(Object.class, new BusinessUserTableCellRenderer());
		// With auto-resize off, the preferred widths set by initialColumnResize and by the
		// renderer are kept, and the scroll pane scrolls sideways when the columns are wider than
		// the view.
		usersTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		usersTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		usersTable.addMouseListener(new PopupListener());
		// The table has no columns yet, so widths take effect only when changeTableModel calls
		// this again after setting a model.
		initialColumnResize();
		usersTable.setRowHeight(ROW_HEIGHT);
		// Creamos el scrollPane y modificamos sus scrolls
		scrollPane = new JScrollPane(usersTable);
		scrollPane.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		scrollPane.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));

		// Creamos el panel de status para el número de usuarios
		statusLabel = new JLabel();
		statusPanel = new JPanel(new MigLayout("insets 1 5 0 0"));
		statusPanel.add(statusLabel, "top");
		statusPanel.setBackground(usersTable.getTableHeader().getBackground());
		// Creamos el panel del listado de permisos
		PanelPermissions = new JPanel(new MigLayout("insets 0 0 0 0"));
		PanelPermissions.add(getPermissionsComponents(), "top");

		// Each block gets the same value for its minimum, preferred and maximum width and height,
		// so the sizes are fixed rather than stretched by the parent.
		add(usersTable.getTableHeader(),
				"NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height "
						+ ROW_HEIGHT + ":" + ROW_HEIGHT + ":" + ROW_HEIGHT);
		int tableHeight = ROW_HEIGHT * ROWS_TO_SHOW;
		add(scrollPane, "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height "
				+ tableHeight + ":" + tableHeight + ":" + tableHeight);
		add(statusPanel,
				"NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height "
						+ ROW_HEIGHT + ":" + ROW_HEIGHT + ":" + ROW_HEIGHT);

		// Agregamos el panel de los permisos y el borde

		add(PanelPermissions,
				"NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height 40:40:40");
		setBorder(BorderFactory.createLineBorder(SAFEConstants.BUTTON_BACKGROUND));
	}

	/**
	 * Change the users data and displayed data
	 * 
	 * @param usuarios
	 *            List of current business users
	 */
	public void changeTableModel(List<UsuarioNegocio> usuarios) {
		List<UsuarioNegocio> filtered = new ArrayList<>();
		for (UsuarioNegocio currentUsuarioNegocio : usuarios) {
			// Drops the logged-in user by comparing email addresses. With three members, one of
			// them the current user, two rows remain.
			if (!currentUsuarioNegocio.getUsuario().getEmail().equals(usuario.getEmail())) {
				filtered.add(currentUsuarioNegocio);
			}
		}
		// Replaced together with the model so that row i of the table and element i of this list
		// stay the same user.
		usuariosNegocio = filtered;

		Object[][] data = new Object[filtered.size()][3];
		int index = 0;
		for (UsuarioNegocio currentusuarioNegocio : filtered) {
			data[index][0] = new CompleteName(currentusuarioNegocio.getUsuario().getPersona());
			data[index][1] = currentusuarioNegocio.getUsuario().getEmail();
			// The post-increment moves to the next row only after the third and last cell is
			// filled.
			data[index++][2] = new UserPermissions(currentusuarioNegocio.obtenerNivelPermisoDividido());
		}

		TableModel myModel = new DefaultTableModel(data, HEADERS) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		usersTable.setModel(myModel);
		// Setting a new model rebuilds the table's columns, so the equal widths must be applied
		// again.
		initialColumnResize();
		statusLabel.setText(String.valueOf(filtered.size()));
		repaint();
	}

	/**
	 * Change the columns width proportional to the panel dimension
	 */
	private void initialColumnResize() {
		// Splits the width evenly after taking one pixel per column. A width of 396 gives (396 -
		// 3) / 3 = 131 pixels each, using integer division.
		int width = (widthToUse - HEADERS.length) / HEADERS.length;
		Enumeration<TableColumn> columns = usersTable.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			columns.nextElement().setPreferredWidth(width);
		}
	}

	/**
	 * Obtiene el componente que contiene los permisos ordenados
	 * 
	 * @return JComponent
	 */
	private JComponent getPermissionsComponents() {
		// Images and names are fetched from the application proxy only while the maps are empty,
		// so later calls reuse the cached maps.
		if (permissionsIconsMap.size() == 0) {
			permissionsIconsMap = appComponent.getApplicationProxy().getPermissionsImages();
		}
		if (pluginsReadableNames.size() == 0) {
			pluginsReadableNames = appComponent.getApplicationProxy().getPluginsReadableNames();
		}

		JPanel lowerLegendRow = new JPanel(new MigLayout("inset 0 0 0 0"));
		JPanel upperLegendRow = new JPanel(new MigLayout("inset 0 0 0 0"));
		PanelLeyendas = new JPanel(new MigLayout("inset 0 0 0 0"));
		int i = 0;
		// Only permissions that are not default are counted. The order follows the map's key
		// iteration.
		for (Integer currentPermission : permissionsIconsMap.keySet()) {
			if (!defaultPermissions.contains(currentPermission)) {

				// The counter is pre-incremented, so the first four permissions (i = 1 to 4) go in
				// the upper row and the fifth and later ones go in the lower row.
				if (++i < 5) {
					etiqueta = new JLabel(permissionsIconsMap.get(currentPermission));
					etiqueta.setText(pluginsReadableNames.get(currentPermission));
					int y = etiqueta.getText().length();
					// Gives 30 pixels for the icon plus 6 per character. A 10-character name gets
					// a width of 90.
					y = y * 6;
					upperLegendRow.add(etiqueta, "top, west, width " + (30 + y) + ":" + (30 + y) + ":" + (30 + y)
							+ ", height 20:20:20");
				}

				if (i >= 5) {
					etiqueta = new JLabel(permissionsIconsMap.get(currentPermission));
					etiqueta.setText(pluginsReadableNames.get(currentPermission));
					int y = etiqueta.getText().length();
					y = y * 6;
					lowerLegendRow.add(etiqueta, "top, west, width " + (30 + y) + ":" + (30 + y) + ":" + (30 + y)
							+ ", height 20:20:20");
				}
			}
		}
		PanelLeyendas.add(upperLegendRow, "NORTH, grow");
		PanelLeyendas.add(lowerLegendRow, "NORTH, grow, wrap ");
		return PanelLeyendas;

	}

	/**
	 * Presents the users permissions using the permission icons
	 * 
	 */
	private class UserPermissions extends JPanel {
		private static final long serialVersionUID = -20857367008174966L;
		/**
		 * Permission codes held by one user. The code 0 makes every non-default permission appear.
		 */
		Set<Integer> permissions;

		UserPermissions(Set<Integer> permissionsSended) {
			permissions = permissionsSended;
			if (permissionsIconsMap.size() == 0)
				permissionsIconsMap = appComponent.getApplicationProxy().getPermissionsImages();
			setLayout(new MigLayout("insets 0"));
			setBackground(usersTable.getBackground());
			for (Integer currentPermission : permissionsIconsMap.keySet()) {
				// An icon appears when the user holds that code, or holds 0, and the code is not a
				// default. For the set {0}, every non-default icon in the map is shown.
				if ((permissions.contains(currentPermission) || permissions.contains(0))
						&& !defaultPermissions.contains(currentPermission)) {

					JLabel tempLabel = new JLabel(permissionsIconsMap.get(currentPermission));

					tempLabel.setToolTipText("Ejemplo");
					add(tempLabel, "top, west, width 30:30:30");
				}
			}
		}
	}

	/**
	 * Presents the users names using the a string of the format <i>Primer nombre
	 * Primer apellido Segundo apellido</i>
	 * 
	 */
	private class CompleteName {
		String completeName;

		CompleteName(Persona persona) {
			completeName = persona.getNombre() + " " + persona.getApellidoPaterno() + " "
					+ persona.getApellidoMaterno();
		}

		String getCompleteName() {
			return completeName;
		}
	}

	/**
	 * Defines the presentation for the components using the customized java
	 * components
	 */
	private class BusinessUserTableCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			JComponent c = null;
			// Empty cells are shown as the text "N/A".
			if (value == null) {
				c = (JComponent) super.getTableCellRendererComponent(table, "N/A", isSelected, hasFocus, row, column);
			} else {
				if (value instanceof CompleteName) {
					CompleteName cn = (CompleteName) value;
					c = (JComponent) super.getTableCellRendererComponent(table, cn.getCompleteName(), isSelected,
							hasFocus, row, column);
					((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
					c.setForeground(Color.BLUE);
				}
				if (value instanceof UserPermissions) {
					// The permissions panel itself is returned as the renderer component. The
					// column is widened to 30 pixels per icon plus 10 whenever it is narrower than
					// the icons. Five icons need 150, so a 131-pixel column is set to 160.
					c = (JComponent) value;
					if (usersTable.getColumnModel().getColumn(column).getPreferredWidth() < c.getComponentCount() * 30)
						usersTable.getColumnModel().getColumn(column).setPreferredWidth(c.getComponentCount() * 30 + 10);
				}
				if (value instanceof String) {
					// Text containing a line break is shown in a wrapping text area instead of the
					// single-line label.
					if (((String) value).contains("\n")) {
						JTextArea textArea = new JTextArea();
						textArea.setLineWrap(true);
						textArea.setText((String) value);
						c = textArea;
						c.setForeground(usersTable.getForeground());
					} else {
						c = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
								column);
						c.setForeground(usersTable.getForeground());
					}
				}
			}
			// Any other value type falls back to an empty label, so a component is still returned.
			if (c == null) {
				c = new JLabel("");
			}
			c.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			if (isSelected) {
				c.setBackground(usersTable.getSelectionBackground());
			} else {
				// Rows not selected are striped: even rows use the form background and odd rows
				// use white.
				if (row % 2 == 0) {
					c.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
				} else {
					c.setBackground(Color.WHITE);
				}
			}
			return c;
		}
	}

	/**
	 * Method to get the selected entry
	 * 
	 * @return the UsuarioNegocio selected, null if no entry are selected
	 */
	public UsuarioNegocio getSelectedUsuarioNegocio() {
		// A view row index can be used directly in the list because the table has no sorter or
		// filter installed.
		int row = usersTable.getSelectedRow();
		if (row < 0)
			return null;

		return usuariosNegocio.get(row);
	}

	/**
	 * Set the popup displayed when the user triggers the popup on the table
	 * 
	 * @param popup
	 *            popup menu to show
	 */
	public void setPopup(JPopupMenu popup) {
		// Stays null until set, and while it is null the listener never shows a menu.
		this.popup = popup;
	}

	/**
	 * menu popup de la tabla
	 */
	public JPopupMenu getPopup() {
		return popup;
	}

	/**
	 * To show the popup when the popup trigger of the mouse is pressed
	 */
	private class PopupListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// Both press and release are checked because which of them is the popup trigger
			// depends on the platform.
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		private void showPopup(MouseEvent e) {
			if (e.isPopupTrigger() && usersTable.isEnabled() && getPopup() != null) {
				int row = usersTable.rowAtPoint(new Point(e.getX(), e.getY()));
				// Selects the row under the pointer first, so the menu's actions act on the row
				// that was right-clicked, via getSelectedUsuarioNegocio.
				usersTable.setRowSelectionInterval(row, row);
				getPopup().show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

}
