/*
 * Stacks ten detail sub-forms as tabs of a fixed-size JTabbedPane and checks them as a group.
 * hasRequiredValues asks four sub-forms for their required values and turns each failing tab red;
 * hasOpRequired asks two sub-forms about keyed optional values and gives failing tabs the optional
 * colour. cleanRequired clears the four required sub-forms and resets their tabs to BACKGROUND.
 * The int constants are tab positions, so they only stay right while the addTab order in the
 * constructor matches them.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import java.awt.Color;

import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

public class PeticionPagoForm extends BIWhitePanel implements DetallistaInterface {
	private SolicitudIdentificacionForm solicitudIdentificacionForm;
	private IdOrdenForm idOrdenForm;
	private InfAdicionalForm infAdicionalForm;
	private NotaEntregaForm notaEntregaForm;
	private CompradorVendedorEnviarForm compradorVendedorEnviarForm;
	private CreadorFactClienteForm creadorFactClienteForm;
	private DetalleDelEnvioForm detalleDelEnvioForm;
	private MonedaTerminoPagoForm monedaTerminoPagoForm;
	private MontoTotalCargoDescForm montoTotalCargoDescForm;
	private ClienteForm clienteForm;

	private JTabbedPane tabbedPane;

	/**
	 * Positions follow the addTab order below: the creator tab is added fourth and the client tab
	 * fifth, which is why CREATOR is 3 and CLIENTE is 4.
	 */
	private static final int SOLICITUD_ID = 0;
	private static final int TERM_PAGO = 1;
	private static final int COMPRADOR_VENDEDOR = 2;
	private static final int CLIENTE = 4;
	private static final int CREATOR = 3;
	private static final int NOTA_ENTREGA = 5;
	private static final int MONTO_TOTAL = 6;
	private static final int IDORDEN = 7;
	private static final int DETALLE = 8;
	private static final int INFADICIONAL = 9;

	/**
	 * Dark grey used as the tab strip background and as the colour cleanTab restores after a red
	 * mark.
	 */
	public static final Color BACKGROUND = new Color(64, 64, 64);

	public PeticionPagoForm() {

		solicitudIdentificacionForm = new SolicitudIdentificacionForm();
		idOrdenForm = new IdOrdenForm();
		infAdicionalForm = new InfAdicionalForm();
		notaEntregaForm = new NotaEntregaForm();
		compradorVendedorEnviarForm = new CompradorVendedorEnviarForm();
		creadorFactClienteForm = new CreadorFactClienteForm();
		detalleDelEnvioForm = new DetalleDelEnvioForm();
		monedaTerminoPagoForm = new MonedaTerminoPagoForm();
		montoTotalCargoDescForm = new MontoTotalCargoDescForm();
		clienteForm = new ClienteForm();

		tabbedPane = new JTabbedPane();

		// Changing the order of these calls shifts every tab position and breaks the index
		// constants.
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.solIden"),
				solicitudIdentificacionForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.terminoPago"), monedaTerminoPagoForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Recceipt.detallista.comprador"), compradorVendedorEnviarForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.creador"), creadorFactClienteForm);
		// This tab shows the clienteForm field, so getClienteForm() returns the form that is shown.
		tabbedPane.addTab("Cliente", clienteForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.notaentrega"), notaEntregaForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.MontoTotal"), montoTotalCargoDescForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.idorden"), idOrdenForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.detalle"), detalleDelEnvioForm);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.infadicional"), infAdicionalForm);

		tabbedPane.setBackground(BACKGROUND);
		tabbedPane.setForeground(new Color(255, 255, 255));

		setLayout(new MigLayout("insets 0 0 0 0"));
		// Setting min, preferred and max to the same values fixes the tab pane at 670 by 600.
		add(tabbedPane, "width 670:670:670, height 600:600:600");
	}

	public SolicitudIdentificacionForm getSolicitudIdentificacionForm() {
		return solicitudIdentificacionForm;
	}

	public void setSolicitudIdentificacionForm(SolicitudIdentificacionForm solicitudIdentificacionForm) {
		this.solicitudIdentificacionForm = solicitudIdentificacionForm;
	}

	public IdOrdenForm getIdOrdenForm() {
		return idOrdenForm;
	}

	public void setIdOrdenForm(IdOrdenForm idOrdenForm) {
		this.idOrdenForm = idOrdenForm;
	}

	public InfAdicionalForm getInfAdicionalForm() {
		return infAdicionalForm;
	}

	public void setInfAdicionalForm(InfAdicionalForm infAdicionalForm) {
		this.infAdicionalForm = infAdicionalForm;
	}

	public NotaEntregaForm getNotaEntregaForm() {
		return notaEntregaForm;
	}

	public void setNotaEntregaForm(NotaEntregaForm notaEntregaForm) {
		this.notaEntregaForm = notaEntregaForm;
	}

	public CompradorVendedorEnviarForm getCompradorVendedorEnviarForm() {
		return compradorVendedorEnviarForm;
	}

	public void setCompradorVendedorEnviarForm(CompradorVendedorEnviarForm compradorVendedorEnviarForm) {
		this.compradorVendedorEnviarForm = compradorVendedorEnviarForm;
	}

	public CreadorFactClienteForm getCreadorFactClienteForm() {
		return creadorFactClienteForm;
	}

	public void setCreadorFactClienteForm(CreadorFactClienteForm creadorFactClienteForm) {
		this.creadorFactClienteForm = creadorFactClienteForm;
	}

	public DetalleDelEnvioForm getDetalleDelEnvioForm() {
		return detalleDelEnvioForm;
	}

	public void setDetalleDelEnvioForm(DetalleDelEnvioForm detalleDelEnvioForm) {
		this.detalleDelEnvioForm = detalleDelEnvioForm;
	}

	public MonedaTerminoPagoForm getMonedaTerminoPagoForm() {
		return monedaTerminoPagoForm;
	}

	public void setMonedaTerminoPagoForm(MonedaTerminoPagoForm monedaTerminoPagoForm) {
		this.monedaTerminoPagoForm = monedaTerminoPagoForm;
	}

	public MontoTotalCargoDescForm getMontoTotalCargoDescForm() {
		return montoTotalCargoDescForm;
	}

	public void setMontoTotalCargoDescForm(MontoTotalCargoDescForm montoTotalCargoDescForm) {
		this.montoTotalCargoDescForm = montoTotalCargoDescForm;
	}

	public ClienteForm getClienteForm() {
		return clienteForm;
	}

	public void setClienteForm(ClienteForm clienteForm) {
		this.clienteForm = clienteForm;
	}

	@Override
	public boolean hasRequiredValues() {
		// Each check runs before the && so all four sub-forms are asked and every failing tab is
		// coloured, not just the first. The other six tabs are not checked here.
		boolean state = checkrequiredValues(solicitudIdentificacionForm, SOLICITUD_ID);
		state = checkrequiredValues(idOrdenForm, IDORDEN) && state;
		state = checkrequiredValues(infAdicionalForm, INFADICIONAL) && state;
		state = checkrequiredValues(compradorVendedorEnviarForm, COMPRADOR_VENDEDOR) && state;

		return state;
	}

	@Override
	public void cleanRequired() {
		// Only these four tabs are reset; tabs coloured by hasOpRequired keep their optional
		// colour.
		cleanTab(solicitudIdentificacionForm, SOLICITUD_ID);
		cleanTab(idOrdenForm, IDORDEN);
		cleanTab(infAdicionalForm, INFADICIONAL);
		cleanTab(compradorVendedorEnviarForm, COMPRADOR_VENDEDOR);
	}

	/**
	 * A null sub-form counts as a failure but leaves its tab colour unchanged; a passing form also
	 * leaves the colour as it is, so an earlier red stays until cleanTab runs.
	 */
	private boolean checkrequiredValues(DetallistaInterface detallistaForm, int tabIndex) {
		boolean state = false;

		if (detallistaForm != null) {
			state = detallistaForm.hasRequiredValues();
			if (!state) {
				tabbedPane.setBackgroundAt(tabIndex, Color.RED);
			}
		}

		return state;
	}

	/**
	 * Expects a non-null form, as cleanRequired is called without a check.
	 */
	private void cleanTab(DetallistaInterface detallistaForm, int tabIndex) {
		detallistaForm.cleanRequired();
		tabbedPane.setBackgroundAt(tabIndex, BACKGROUND);
	}

	@Override
	public boolean hasOpRequired() {

		// The term tab is asked twice, once per key, and gets the optional colour if either check
		// fails; each call runs before the && so all three checks always run.
		boolean opReq = checkOpValues(monedaTerminoPagoForm, TERM_PAGO, "CURRENCY");

		opReq = checkOpValues(monedaTerminoPagoForm, TERM_PAGO, "PAYMENT") && opReq;

		opReq = checkOpValues(creadorFactClienteForm, CREATOR, "CREATOR") && opReq;

		return opReq;
	}

	/**
	 * Same pattern as checkrequiredValues: a null sub-form gives false without recolouring, and a
	 * pass leaves the colour as it is.
	 */
	private boolean checkOpValues(DetallistaInterface detallistaForm, int tabIndex, String key) {
		boolean opReq;
		if (detallistaForm != null) {
			opReq = detallistaForm.hasOpRequired(key);
			if (!opReq) {
				tabbedPane.setBackgroundAt(tabIndex, DetallistaConstants.OPTIONAL_COLOR);
			}
			return opReq;
		}
		return false;
	}

	@Override
	public boolean hasOpRequired(String keyLabel) {

		return false;
	}
}
