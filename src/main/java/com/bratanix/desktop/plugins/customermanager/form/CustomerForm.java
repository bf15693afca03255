/*
 * Swing panel that lists the session business's customers in a fixed-width table and shows, adds
 * or edits one customer in a card-switched area below it. Rows come from the customer service or
 * SearchEngine and pass through mapClientesToMatrix, which fills both the table's string matrix
 * and clientesIndex, the row-to-customer map used by the selection, delete, edit and refresh
 * paths. A settled row selection starts a one-second timer whose task moves to the event thread
 * and loads the detail card, and shouldHearChange mutes that path during programmatic reselection.
 * The form also listens for customer saves so it can rerun the last search and restore the
 * selection.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.search.SearchEngine;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IClienteDatabaseListener;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomerForm extends JPanel implements ListSelectionListener, IClienteDatabaseListener {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * Used as minimum, preferred and maximum in MigLayout width constraints (e.g. "width
	 * 490:490:490"), so the tools bar, separator and every card share the same width.
	 */
	public static final int TABLE_WIDTH = 490;
	/**
	 * Card names: the keys under which init registers each card in switchablePanel's CardLayout
	 * and which changeSwitchablePanelView receives.
	 */
	public static final String INFORMATION = "information";
	public static final String ADDITION = "addition";
	public static final String EDITING = "editing";
	public static final String EMPTY = "empty";
	/**
	 * Shown in the name column when the first name and both surnames are all empty.
	 */
	public static final String CLIENT_WITHOUT_NAME = BundleLanguage.getBundleMessage("customer.table.withoutname");
	private static final Object DELETE_RECORD = BundleLanguage.getBundleMessage("delete.record");
	/**
	 * Maps each row number of the current table model to the Cliente on that row; it is cleared
	 * and refilled on every mapClientesToMatrix call, so it only matches the latest model.
	 */
	private Map<Integer, Cliente> clientesIndex = new HashMap<Integer, Cliente>();
	private JPanel contentPane;
	private TitlePanel titlePanel;
	private TableUtilsPanel tableUtilsPanel;
	private CustomersTable customersTable;
	private JPanel switchablePanel;
	private CustomerDetail customerDetail;
	private EmptyCustomerForm emptyCustomerForm;
	private AddNewCustomerForm addNewCustomerForm;
	private EditCustomerForm editCustomerForm;
	private OptionsPanel optionsPanel;
	/**
	 * While false, valueChanged ignores selection events, so programmatic selections schedule no
	 * delayed detail reload.
	 */
	private boolean shouldHearChange = true;
	/**
	 * Pending detail-reload timer; each settled selection cancels it and creates a new one, so
	 * only the latest selection's reload runs.
	 */
	private Timer timer;
	/**
	 * Text of the last search, replayed by showLastSearch and after database notifications; null
	 * or empty means the full customer list.
	 */
	private String lastSearch = "";
	/**
	 * Id of the customer last selected or shown, -1 until one is; a quiet refresh reselects it.
	 */
	private Long lastClienteId = -1L;
	private boolean firstTimeEntered = true;
	private boolean monitorDatabase = true;
	private static final String[] HEADERS = CustomerManagerConstants.CF_TABLE_HEADERS;
	/**
	 * Still null when init passes it to CustomersTable; each search replaces the table model with
	 * a freshly built matrix.
	 */
	private String[][] data;
	
	public CustomerForm() {
		// Registration happens before init, and notifications arrive through clienteSavedOrUpdated
		// and clienteDeleted.
		CustomerManagerApplication.getStaticApplicationProxy().getDatabaseListenersManager().addClienteDatabaseListener(this);
		init();
	}

	private void init() {
		optionsPanel = new OptionsPanel(this);
		this.setLayout(new MigLayout("fillx, insets 0"));
		this.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		contentPane = new JPanel(new MigLayout("fillx, insets 20 13 0 12"));
		contentPane.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		titlePanel = new TitlePanel();
		contentPane.add(titlePanel, "wrap");
		customersTable = new CustomersTable(HEADERS, data, TABLE_WIDTH);
		// This form is the table's selection listener, so every row change reaches valueChanged.
		customersTable.getTable().getSelectionModel().addListSelectionListener(this);
		customersTable.setCustomerForm(this);
		tableUtilsPanel = new TableUtilsPanel(this);
		contentPane.add(tableUtilsPanel, "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH + ", wrap");
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		contentPane.add(customersTable, "wrap");
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 5:5:5, wrap");
		contentPane.add(BIGUIConstants.createSeparator(CustomerManagerConstants.GRAY_COLOR), "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH);
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		JPanel detailsPanel = new JPanel(new MigLayout("insets 0"));
		detailsPanel.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		customerDetail = new CustomerDetail(TABLE_WIDTH, null);
		customerDetail.createComponent();
		detailsPanel.add(customerDetail, "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH);
		JPanel addCustomerFormPanel = new JPanel(new MigLayout("insets 0"));
		addCustomerFormPanel.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		addNewCustomerForm = new AddNewCustomerForm(this);
		addCustomerFormPanel.add(addNewCustomerForm, "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH);
		JPanel editCustomerFormPanel = new JPanel(new MigLayout("insets 0"));
		editCustomerFormPanel.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		editCustomerForm = new EditCustomerForm(this);
		editCustomerFormPanel.add(editCustomerForm, "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH);
		JPanel emptyCustomerFormPanel = new JPanel(new MigLayout("insets 0"));
		emptyCustomerFormPanel.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		emptyCustomerForm = new EmptyCustomerForm(this);
		emptyCustomerFormPanel.add(emptyCustomerForm, "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH);

		switchablePanel = new JPanel(new CardLayout());
		switchablePanel.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		switchablePanel.add(detailsPanel, INFORMATION);
		switchablePanel.add(addCustomerFormPanel, ADDITION);
		switchablePanel.add(editCustomerFormPanel, EDITING);
		switchablePanel.add(emptyCustomerFormPanel, EMPTY);
		// No row is selected yet, so the form starts on the empty card with the table enabled.
		changeSwitchablePanelView(EMPTY);
		contentPane.add(switchablePanel, "width " + TABLE_WIDTH + ":" + TABLE_WIDTH + ":" + TABLE_WIDTH + ", wrap ");
		this.add(contentPane, "NORTH, center, width 520:520:520");
	}

	/**
	 * Loads every customer of the session's business and replaces the table model; it returns
	 * silently without an application proxy or a business, and it never touches lastSearch.
	 */
	public void searchForInfo() {

		if (CustomerManagerApplication.getStaticApplicationProxy() == null) {
			return;
		}

		Negocio neg = CustomerManagerApplication.getStaticApplicationProxy().getSession().getNegocio();

		if (neg == null) {
			return;
		}

		ClienteService cs = CustomerManagerApplication.getStaticPersistenceProxy().getClienteService();
		List<Cliente> clientes = cs.getAllfromNegocio(neg);
		data = mapClientesToMatrix(clientes);
		customersTable.setModel(new DefaultTableModel(data, HEADERS));
	}

	public void showLastSearch() {
		performSearch(lastSearch);
	}

	/**
	 * Null or empty text lists all customers; otherwise SearchEngine supplies the matches.
	 * lastSearch is stored after either branch, except when the search branch finds no business in
	 * the session.
	 */
	public void performSearch(String search) {

		if (search == null || SAFEUtils.isStringEmpty(search)) {
			searchForInfo();
		} else {

			Negocio neg = CustomerManagerApplication.getStaticApplicationProxy().getSession().getNegocio();

			if (neg == null) {
				return;
			}

			data = mapClientesToMatrix(SearchEngine.performSearch(neg, search));
			customersTable.setModel(new DefaultTableModel(data, HEADERS));
		}
		lastSearch = search;
	}

	/**
	 * Rebuilds the rows and clientesIndex from a list supplied by the caller, but lastSearch is
	 * left as it was, so a later refresh replays the previous search instead of this list.
	 */
	public void changeTableModelFromOutside(List<Cliente> clientes) {
		data = mapClientesToMatrix(clientes);
		customersTable.setModel(new DefaultTableModel(data, HEADERS));
	}

	/**
	 * Builds one row per customer: columns 0 RFC, 1 razon, 2 name, 3 emails, 4 phones, 5 fiscal
	 * address, 6 shipping address. Row i maps to the i-th customer in list order; a three-customer
	 * list gives a 3 by HEADERS.length matrix and index keys 0, 1 and 2.
	 */
	private String[][] mapClientesToMatrix(List<Cliente> clientes) {
		clientesIndex.clear();
		String[][] ret = new String[clientes.size()][HEADERS.length];
		int index = 0;

		for (Cliente cliente : clientes) {
			ret[index][0] = cliente.getDatosFiscales().getRfc();
			ret[index][1] = cliente.getDatosFiscales().getRazon();
			Persona persona = cliente.getPersona();
			// Check the name fields

			String nombre = (persona.getNombre() != null ? persona.getNombre() : "");
			String ap = (persona.getApellidoPaterno() != null ? persona.getApellidoPaterno() : "");
			String am = (persona.getApellidoMaterno() != null ? persona.getApellidoMaterno() : "");

			if (SAFEUtils.isStringEmpty(nombre) && SAFEUtils.isStringEmpty(ap)
					&& SAFEUtils.isStringEmpty(am)) {
				ret[index][2] = CLIENT_WITHOUT_NAME;
			} else {
				// Null parts become "", so a first name of "Ana" with no surnames gives "Ana"
				// followed by two spaces.
				ret[index][2] = nombre + " " + ap + " " + am;
			}

			Contacto contacto = persona.getContacto();

			// With no contacto, both the email and the phone cells are null.
			if (contacto == null) {
				ret[index][3] = null;
				ret[index][4] = null;
			} else {
				// emails

				Set<Email> mails = contacto.getEmails();

				// Each address is followed by a newline, so two addresses give "a@x\nb@y\n"; an
				// empty set leaves the cell null.
				if (mails.size() > 0) {
					StringBuffer mailsString = new StringBuffer();
					for (Email cm : mails) {
						mailsString.append(cm.getEmail() + "\n");
					}
					ret[index][3] = mailsString.toString();
				} else {
					ret[index][3] = null;
				}

				// phones

				Set<Telefono> phones = contacto.getTelefonos();

				if (phones.size() > 0) {
					StringBuffer phonesString = new StringBuffer();
					// A number 5551234 with extension 12 becomes "5551234 ext. 12\n"; a null
					// extension adds only the newline.
					for (Telefono tel : phones) {
						phonesString.append(tel.getNumero());
						if (tel.getExtencion() != null) {
							phonesString.append(" ext. " + tel.getExtencion());
						}
						phonesString.append("\n");
					}
					ret[index][4] = phonesString.toString();
				} else {
					ret[index][4] = null;
				}
			}

			Direccion dir = cliente.getDatosFiscales().getDireccion();

			ret[index][5] = dir.getCalle() + " " + dir.getNoExterior() + " " + dir.getNoInterior() + " " + dir.getColonia() + " " + dir.getCiudad() + " "
					+ dir.getEstado();

			// Only the shipping address substitutes "" for a null city, state or country, and only
			// it adds the country; without a shipping address the cell is null.
			if (cliente.getDireccionEnvio() != null) {
				Direccion dirEnvio = cliente.getDireccionEnvio();
				String ciudad = (dirEnvio.getCiudad() == null ? "" : dirEnvio.getCiudad());
				String estado = (dirEnvio.getEstado() == null ? "" : dirEnvio.getEstado());
				String pais = (dirEnvio.getPais() == null ? "" : dirEnvio.getPais());
				ret[index][6] = dirEnvio.getCalle() + " " + dirEnvio.getNoExterior() + " " + dirEnvio.getNoInterior() + " " + dirEnvio.getColonia() + " "
						+ ciudad + " " + estado + " " + pais;
			} else {
				ret[index][6] = null;
			}

			// remember which cliente sits on this row
			clientesIndex.put(index, cliente);
			index++;
		}

		return ret;
	}

	/**
	 * Looks the id up among the rows currently shown and selects it later on the event thread. If
	 * muteListener is true, the listener is muted around the selection so no detail reload is scheduled.
	 * lastClienteId is updated at once, before the selection actually happens. If the id is not on
	 * screen, nothing changes.
	 */
	public void selectClienteById(long id, boolean muteListener) {
		// Linear scan over the rows on screen; the first row whose id matches is used and the loop
		// stops there.
		for (Integer idkey : clientesIndex.keySet()) {
			Cliente tempCliente = clientesIndex.get(idkey);
			if (tempCliente.getIdCliente().longValue() == id) {
				final Integer pos = idkey;
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						if (muteListener) {
							shouldHearChange = false;
						}
						// Selecting the row fires valueChanged; when muted it is ignored,
						// otherwise it schedules the delayed detail reload like a user click.
						customersTable.getTable().setRowSelectionInterval(pos, pos);
						customersTable.getTable().scrollRectToVisible(
								new Rectangle(customersTable.getTable().getCellRect(pos, 0, true)));
						if (muteListener) {
							shouldHearChange = true;
						}
					}
				});
				lastClienteId = id;
				break;
			}
		}
	}

	/**
	 * Unmuted variant: the selection loads the detail card after the usual one-second delay.
	 */
	public void selectClienteById(long id) {
		selectClienteById(id, false);
	}

	/**
	 * A request for INFORMATION with no selected row falls back to EMPTY. The table stays enabled
	 * only for INFORMATION and EMPTY; ADDITION, EDITING or an unrecognised name, which CardLayout
	 * ignores without changing the card, all disable it.
	 */
	public void changeSwitchablePanelView(String view) {
		if (view == null) {
			return;
		}

		String choose = view;

		if (choose.equals(INFORMATION) && customersTable.getTable().getSelectedRow() < 0) {
			choose = EMPTY;
		}

		CardLayout cl = (CardLayout) switchablePanel.getLayout();
		cl.show(switchablePanel, choose);
		if (choose.equals(INFORMATION) || choose.equals(EMPTY)) {
			customersTable.getTable().setEnabled(true);
		} else {
			customersTable.getTable().setEnabled(false);
		}
	}

	public JPanel getContentPane() {
		if (contentPane == null) {
			this.init();
		}
		return contentPane;
	}

	public JPanel getOptionsPanel() {
		if (optionsPanel == null) {
			this.init();
		}
		return optionsPanel;
	}

	/**
	 * Shows the detail of the selected row, or the empty card and a cleared detail when nothing is
	 * selected. ShowTask hands this call to the event thread.
	 */
	public void changeInfoPanel() {
		if (customerDetail != null) {
			int rowSelected = customersTable.getTable().getSelectedRow();
			if (rowSelected < 0) {
				changeSwitchablePanelView(EMPTY);
				customerDetail.changeDataOfTheComponent(null);
				return;
			}

			// The selected row number is used directly as the clientesIndex key.
			Cliente newCliente = clientesIndex.get(rowSelected);

			changeSwitchablePanelView(INFORMATION);
			customerDetail.changeDataOfTheComponent(newCliente);
			lastClienteId = newCliente.getIdCliente();
		}
	}

	/**
	 * Events that are still adjusting are ignored. Settling on row 2 and then on row 5 within a
	 * second cancels the first timer, so a single ShowTask runs 1000 ms after the last settled
	 * change.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (shouldHearChange) {
			if (e.getSource() == customersTable.getTable().getSelectionModel()
					&& customersTable.getTable().getRowSelectionAllowed()) {
				// Row selection changed; show the detail after a short delay
				if (!e.getValueIsAdjusting()) {
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					timer.schedule(new ShowTask(), 1000);
				}
			}
		}

	}

	/**
	 * Runs on the timer's background thread and forwards the work to the event thread, where Swing
	 * components must be changed.
	 */
	private class ShowTask extends TimerTask {

		@Override
		public void run() {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					changeInfoPanel();
				}
			});
		}
	}

	/**
	 * With no selection the row is -1 and the lookup gives null, so nothing is asked.
	 * showConfirmDialog returns 0 only for Yes; No, Cancel or closing the dialog changes nothing.
	 * After deleting, the selection is cleared and the last search rerun, which rebuilds the table
	 * and the index.
	 */
	public void performDelete() {
		int rowToDelete = customersTable.getTable().getSelectedRow();
		Cliente clienteToDelete = null;

		if ((clienteToDelete = clientesIndex.get(rowToDelete)) == null) {
			return;
		}

		int choose = JOptionPane.showConfirmDialog(this, DELETE_RECORD);

		if (choose == 0) {
			this.log.info("Deleting Cliente: " + clienteToDelete.getIdCliente());
			CustomerManagerApplication.getStaticPersistenceProxy().getClienteService().delete(clienteToDelete);
			customersTable.getTable().clearSelection();
			showLastSearch();
		}
	}

	/**
	 * Loads the selected customer into the edit form, then switches to the EDITING card, which
	 * also disables the table.
	 */
	public void performEdit() {
		int rowToEdit = customersTable.getTable().getSelectedRow();
		Cliente clienteToEdit = null;

		if ((clienteToEdit = clientesIndex.get(rowToEdit)) == null) {
			return;
		}

		this.log.info("Editing Cliente: " + clienteToEdit.getIdCliente());
		editCustomerForm.setInitialData(clienteToEdit);
		changeSwitchablePanelView(CustomerForm.EDITING);
	}

	public CustomersTable getCustomersTable() {
		return customersTable;
	}

	/**
	 * If the changed customer is the selected row, the search is rerun and the row reselected
	 * unmuted, so the detail reloads after the delay. Otherwise, whether the customer is listed or
	 * not, the refresh runs muted and lastClienteId, if set, is reselected muted.
	 */
	public void clienteSavedOrUpdated(Cliente cliente) {

		if (!monitorDatabase) {
			return;
		}

		boolean refreshQuietly = true;

		if (containsCliente(clientesIndex.values(), cliente)) {
			int rowSelected = customersTable.getTable().getSelectedRow();

			// With row 3 holding id 42 selected, a notification for id 42 takes the unmuted path;
			// one for id 7 takes the muted path.
			if (rowSelected >= 0 && clientesIndex.get(rowSelected).getIdCliente().equals(cliente.getIdCliente())) {
				performSearch(lastSearch);
				selectClienteById(cliente.getIdCliente().longValue());
				refreshQuietly = false;
			}
		}

		if (refreshQuietly) {
			// Muting covers any selection events fired while performSearch replaces the table
			// model.
			shouldHearChange = false;
			performSearch(lastSearch);
			if (!lastClienteId.equals(-1L)) {
				selectClienteById(lastClienteId.longValue(), true);
			}
			shouldHearChange = true;
		}
	}

	/**
	 * Matches on equal ids, not object identity; a null cliente or an empty collection gives
	 * false.
	 */
	public boolean containsCliente(Collection<Cliente> clientes, Cliente cliente) {

		for (Cliente currentCliente : clientes) {
			if (cliente != null && currentCliente.getIdCliente().equals(cliente.getIdCliente())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Deletion notifications change nothing here; performDelete refreshes the table itself.
	 */
	public void clienteDeleted(Cliente cliente) {
	}

	public BITextFieldBackground getSearchInput() {
		return tableUtilsPanel.getSearchPanel().getSearchInput();
	}

	/**
	 * Shows a wait cursor around the first full load; the flag is cleared first, so later calls do
	 * nothing.
	 */
	public void doFirstTimeEntered() {
		JPanel panel = CustomerManagerApplication.getStaticApplicationProxy().getMainPanel();
		if (firstTimeEntered) {
			panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			firstTimeEntered = false;
			searchForInfo();
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * When set to false, clienteSavedOrUpdated returns at once and the table is not refreshed on
	 * saves.
	 */
	public void setMonitorDatabase(boolean monitorDatabase) {
		this.monitorDatabase = monitorDatabase;
	}

	public boolean getMonitorDatabase() {
		return monitorDatabase;
	}

	/**
	 * Prints today's date as day/month/year, adding 1 to the month because Calendar months start
	 * at 0, then prints the same fields for the Calendar returned by
	 * DateUtils.substractDate(calendar, 2, 3).
	 */
	public static void main(String[] args) {
		Calendar calendar = Calendar.getInstance();
		System.out.println(calendar.get(Calendar.DATE) + "/"
				+ (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
		System.out.println(calendar.getTime());

		calendar = DateUtils.substractDate(calendar, 2, 3);
		System.out.println(calendar.get(Calendar.DATE) + "/"
				+ (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
		System.out.println(calendar.getTime());
	}

	public EditCustomerForm getEditCustomerForm() {
		return editCustomerForm;
	}

	/**
	 * Replaces only the reference used by performEdit; the EDITING card keeps showing the instance
	 * created in init.
	 */
	public void setEditCustomerForm(EditCustomerForm editCustomerForm) {
		this.editCustomerForm = editCustomerForm;
	}

	public AddNewCustomerForm getAddNewCustomerForm() {
		return addNewCustomerForm;
	}

	/**
	 * Replaces only the stored reference; the ADDITION card keeps the instance created in init.
	 */
	public void setAddNewCustomerForm(AddNewCustomerForm addNewCustomerForm) {
		this.addNewCustomerForm = addNewCustomerForm;
	}
	
}
