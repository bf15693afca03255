/*
 * Collects "otros pagos" payroll entries in a single Swing panel and keeps every added entry in
 * `listaOtrosPagos`. The base fields are a type combo, clave, concepto and importe. Extra fields
 * are enabled only for types 002 (subsidio causado) and 004 (año, saldo a favor, remanente). The
 * constructor builds the widgets, sets up their validation, lays them out and finally attaches the
 * combo listener, which resets the extra fields and then enables those the chosen type needs.
 * Callers run `validaDatos`, then `agregaOtroPago` to append a bean, `getTotalOtrosPagos` to sum
 * the amounts, and `clear` or `clearOtrosPagosForm` to reset. The listener, the validation and the
 * bean building all read the chosen type as the first three characters of the selected combo item.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.pdf.beans.OtroPagoBean;
import com.elrorex.pdf.beans.OtrosPagosBean;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("deprecation")
public class OtrosPagosForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;

	private static final String NOMINA_OTROS_PAGOS = BundleLanguage.getBundleMessage("nomina.otros.pagos");
	private static final String NOMINA_CLAVE = BundleLanguage.getBundleMessage("nomina.clave");
	private static final String NOMINA_CONCEPTO = BundleLanguage.getBundleMessage("nomina.concepto");
	private static final String NOMINA_IMPORTE = BundleLanguage.getBundleMessage("nomina.importe");

	private static final String NOMINA_SUBSIDIOCAUSADO = BundleLanguage.getBundleMessage("nomina.subsidio.causado");
	private static final String NOMINA_SALDOAFAVOR = BundleLanguage.getBundleMessage("nomina.saldo.a.favor");
	private static final String NOMINA_ANIO = BundleLanguage.getBundleMessage("nomina.anio");
	private static final String NOMINA_REMANENTESALDOFAVOR = BundleLanguage.getBundleMessage("nomina.remanente.saldo.favor");

	private static final String NOMINA_SUBSIDIOEMPLEO = BundleLanguage.getBundleMessage("nomina.subsidio.empleo");
	private static final String NOMINA_COMPENSACIONSALDOAFAVOR = BundleLanguage.getBundleMessage("nomina.compensacion.saldo.favor");

	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

	/**
	 * The combo's placeholder item at index 0 carries a trailing newline like the error texts
	 * below; because of it, its first three characters never match a type code.
	 */
	private static final String NOMINA_TIPO_OTRO_PAGO = BundleLanguage.getBundleMessage("nomina.tipo.otro.pago") + "\n";
	/**
	 * Each error text ends in a newline so that `validaDatos` can join several of them into one
	 * multi-line warning dialog.
	 */
	private static final String NOMINA_ERR_TIPO_PAGO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.pago.requerido") + "\n";
	private static final String NOMINA_ERR_CLAVE_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.clave.requerido") + "\n";
	private static final String NOMINA_ERR_CONCEPTO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.concepto.requerido") + "\n";
	private static final String NOMINA_ERR_IMPORTE_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.importe.requerido") + "\n";

	private static final String NOMINA_ERR_SUBSIDIO_CAUSADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.subsiudio.causado.requerido") + "\n";
	private static final String NOMINA_ERR_ANIO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.anio.requerido") + "\n";
	private static final String NOMINA_ERR_SALDO_FAVOR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.saldo.favor.requerido") + "\n";
	private static final String NOMINA_ERR_REMANENTE_SALDO_FAVOR_CAUSADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.remanente.saldo.favor.causado.requerido") + "\n";

	private BIWhitePanel globalPanel;
	private BIWhitePanel otrosPagosPanel;
	private JLabel tituloSubsidio;
	private JLabel tituloCompensacion;

	private BIComboBoxRound tipoOtroPago;
	private BITextFieldBackground clave;
	private BITextFieldBackground concepto;
	private BITextFieldBackground importe;
	private BITextFieldBackground subsidioCausado;
	private BITextFieldBackground saldoAFavor;
	private BITextFieldBackground anio;
	private BITextFieldBackground remanenteSaldoFavo;

	/**
	 * Lazily created shared instance; every caller of `getOtrosPagosForm` gets the same panel, so
	 * its fields and list are shared by all of them.
	 */
	private static OtrosPagosForm otrosPagosForm = null;

	/**
	 * Accumulates one bean per `agregaOtroPago` call and keeps growing until `clearOtrosPagosForm`
	 * empties it; `getTotalOtrosPagos` sums over it.
	 */
	private List<OtrosPagosBean> listaOtrosPagos = new ArrayList<OtrosPagosBean>();

	/**
	 * Builds the panel on the first call and returns that same object on every later call.
	 */
	public static OtrosPagosForm getOtrosPagosForm() {
		if (otrosPagosForm == null) {
			otrosPagosForm = new OtrosPagosForm();
		}
		return otrosPagosForm;
	}

	/**
	 * The order matters: `initObjects` must run first because every later step reads the fields
	 * through getters that are null until then. The listener is attached last, so the index-0
	 * selection made by `clearForm` is not delivered to it.
	 */
	private OtrosPagosForm() {
		this.initObjects();
		this.initProperties();
		this.clearForm();
		this.createGUI();
		this.initListeners();
	}

	private void initObjects() {
		this.setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 10 0 0")));
		this.setOtrosPagosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setTituloSubsidio(new JLabel(NOMINA_SUBSIDIOEMPLEO));
		this.setTituloCompensacion(new JLabel(NOMINA_COMPENSACIONSALDOAFAVOR));

		this.setTipoOtroPago(new BIComboBoxRound());
		this.setClave(new BITextFieldBackground());
		this.setConcepto(new BITextFieldBackground());
		this.setImporte(new BITextFieldBackground());

		this.setSubsidioCausado(new BITextFieldBackground());
		this.setSaldoAFavor(new BITextFieldBackground());
		this.setAnio(new BITextFieldBackground());
		this.setRemanenteSaldoFavo(new BITextFieldBackground());
	}

	private void initProperties() {
		// Number of decimals of the application's decimal format, spliced into the amount regexes
		// below in place of the letter n.
		String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());

		this.getTituloSubsidio().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		this.getTituloSubsidio().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		this.getTituloCompensacion().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		this.getTituloCompensacion().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		// The renderer receives the combo and the "otros pagos" text; the combo is flagged as
		// required like the base text fields.
		this.getTipoOtroPago().setRenderer(new BiComboBoxBackgroundCellRender(this.getTipoOtroPago(), NOMINA_OTROS_PAGOS));
		this.getTipoOtroPago().setRequiredField(true);
		this.getTipoOtroPago().setFont(ReceiptConstants.COMBO_FONT);
		this.getTipoOtroPago().setBackground(ReceiptConstants.GRAY_COLOR);
		this.getTipoOtroPago().setPreferredSize(new Dimension(80, 24));
		// Index 0 is the placeholder that `validaDatos` rejects; each later item is a three-digit
		// code, a space and the description from `TIPO_OTRO_P`, and the code prefix is what
		// `substring(0, 3)` extracts elsewhere.
		this.getTipoOtroPago().addItem(NOMINA_TIPO_OTRO_PAGO);
		this.getTipoOtroPago().addItem("001 " + NominaConstantes.TIPO_OTRO_P.get("001"));
		this.getTipoOtroPago().addItem("002 " + NominaConstantes.TIPO_OTRO_P.get("002"));
		this.getTipoOtroPago().addItem("003 " + NominaConstantes.TIPO_OTRO_P.get("003"));
		this.getTipoOtroPago().addItem("004 " + NominaConstantes.TIPO_OTRO_P.get("004"));
		this.getTipoOtroPago().addItem("999 " + NominaConstantes.TIPO_OTRO_P.get("999"));

		this.getClave().setDocument(new JTextFieldMaxProp(15, false));
		// Clave, concepto and importe are always required; the required flag of the four extra
		// fields is switched on and off per type by `validaDatos` and
		// `inicializaSubsidioCompensacion`.
		this.getClave().setActivateErrorsValidation(true);
		this.getClave().setFieldDescription(NOMINA_CLAVE);
		this.getClave().setRequiredField(true);

		this.getConcepto().setDocument(new JTextFieldMaxProp(15, false));
		this.getConcepto().setActivateErrorsValidation(true);
		this.getConcepto().setFieldDescription(NOMINA_CONCEPTO);
		this.getConcepto().setRequiredField(true);

		this.getImporte().setDocument(new JTextFieldMaxProp(15, false));
		// The decimal count from the application format replaces "n", so with 2 decimals the
		// pattern becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)", accepting "12", "12.5" and "12.50" but
		// not "12.505".
		this.getImporte().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
		this.getImporte().setActivateErrorsValidation(true);
		this.getImporte().setFieldDescription(NOMINA_IMPORTE);
		this.getImporte().setRequiredField(true);

		this.getSubsidioCausado().setDocument(new JTextFieldMaxProp(15, false));
		// Subsidio causado and saldo a favor use the same decimal pattern as importe; año and
		// remanente get no pattern, only the required check that `validaDatos` turns on for type
		// 004.
		this.getSubsidioCausado().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
		this.getSubsidioCausado().setActivateErrorsValidation(true);
		this.getSubsidioCausado().setFieldDescription(NOMINA_SUBSIDIOCAUSADO);

		this.getSaldoAFavor().setDocument(new JTextFieldMaxProp(15, false));
		this.getSaldoAFavor().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
		this.getSaldoAFavor().setActivateErrorsValidation(true);
		this.getSaldoAFavor().setFieldDescription(NOMINA_SALDOAFAVOR);

		this.getAnio().setDocument(new JTextFieldMaxProp(15, false));
		this.getAnio().setActivateErrorsValidation(true);
		this.getAnio().setFieldDescription(NOMINA_ANIO);

		this.getRemanenteSaldoFavo().setDocument(new JTextFieldMaxProp(15, false));
		this.getRemanenteSaldoFavo().setActivateErrorsValidation(true);
		this.getRemanenteSaldoFavo().setFieldDescription(NOMINA_REMANENTESALDOFAVOR);

	}

	/**
	 * Used only during construction; unlike `clear` it leaves the enabled state and required flags
	 * of the extra fields untouched.
	 */
	private void clearForm() {
		this.getTipoOtroPago().setSelectedIndex(0);
		this.getClave().setText("");
		this.getConcepto().setText("");
		this.getImporte().setText("");
		this.getSubsidioCausado().setText("");
		this.getSaldoAFavor().setText("");
		this.getAnio().setText("");
		this.getRemanenteSaldoFavo().setText("");
	}

	private void createGUI() {
		// 0.- contenedores de linea
		BIWhitePanel lineaTipoOtroPago = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// MigLayout min:pref:max sizes are all equal, so each widget keeps a fixed 400x20 or
		// 145x20 box regardless of the window size.
		lineaTipoOtroPago.add(this.getTipoOtroPago(), "width 400:400:400, height 20:20:20");

		BIWhitePanel lineaConcepto = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaConcepto.add(this.getConcepto(), "width 400:400:400, height 20:20:20");

		BIWhitePanel lineaClave = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaClave.add(this.getClave(), "width 145:145:145, height 20:20:20");
		lineaClave.add(this.getImporte(), "width 145:145:145, height 20:20:20");

		// Empty panel whose 10-pixel top inset acts as vertical space between the base block and
		// the subsidio block.
		BIWhitePanel sep1 = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));

		BIWhitePanel lineaSubsidio = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
		lineaSubsidio.add(this.getTituloSubsidio(), "width 145:145:145, height 20:20:20");

		BIWhitePanel lineaSubsidioCausado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// Empty leading panel occupies the first cell so the field after it sits one cell in,
		// below its section title.
		lineaSubsidioCausado.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaSubsidioCausado.add(this.getSubsidioCausado(), "width 145:145:145, height 20:20:20");

		BIWhitePanel sep2 = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));

		BIWhitePanel lineaCompensacion = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
		lineaCompensacion.add(this.getTituloCompensacion(), "width 200:200:200, height 20:20:20");

		BIWhitePanel lineaAnio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaAnio.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaAnio.add(this.getAnio(), "width 145:145:145, height 20:20:20");
		lineaAnio.add(this.getSaldoAFavor(), "width 145:145:145, height 20:20:20");

		BIWhitePanel lineaRemanente = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaRemanente.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaRemanente.add(this.getRemanenteSaldoFavo(), "width 145:145:145, height 20:20:20");

		// 1.-Inserción de contenedores
		this.getOtrosPagosPanel().add(lineaTipoOtroPago, "wrap");
		this.getOtrosPagosPanel().add(lineaConcepto, "wrap");
		this.getOtrosPagosPanel().add(lineaClave, "wrap");

		this.getOtrosPagosPanel().add(sep1, "wrap");

		this.getOtrosPagosPanel().add(lineaSubsidio, "wrap");
		this.getOtrosPagosPanel().add(lineaSubsidioCausado, "wrap");

		this.getOtrosPagosPanel().add(sep2, "wrap");

		this.getOtrosPagosPanel().add(lineaCompensacion, "wrap");
		this.getOtrosPagosPanel().add(lineaAnio, "wrap");
		this.getOtrosPagosPanel().add(lineaRemanente, "wrap");

		// 2.-Empaquetado
		this.getGlobalPanel().add(this.getOtrosPagosPanel());

		// 3.-Añadir el panel general en una posición visible
		this.add(this.getGlobalPanel(), "east");
	}

	private void initListeners() {
		// Habilita los campos adicionales según el tipo de otro pago elegido

		this.getTipoOtroPago().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The first three characters of the selected item are the type code; for the
				// placeholder they are the start of its text, so neither branch below runs.
				String clave = getTipoOtroPago().getSelectedItem().toString().substring(0, 3);

				// 1.- Inicializar
				inicializaSubsidioCompensacion();
				
                // Reset happens before enabling, so a switch from 004 to 002 first empties and
                // disables año, saldo and remanente, then enables only subsidio causado.
                if (clave.equals("002")) {
                  //2.- Habilita campos
                  habilitaSubsidioAlEmpleo();
                }

                if (clave.equals("004")) {
                  //3.- Habilita campos
                  habilitaCompensacion();
                }
			}
		});
	}

	/**
	 * Builds an `OtrosPagosBean` from the current field texts and appends it to `listaOtrosPagos`;
	 * it does no validation itself and does not clear the form afterwards. Clave, concepto and
	 * importe are stored exactly as typed, while the extra fields are trimmed.
	 */
	public void agregaOtroPago() {
		OtrosPagosBean otrosPagosBean = new OtrosPagosBean();
		otrosPagosBean.setTipoOtroPago(getTipoOtroPago().getSelectedItem().toString().substring(0, 3));
		otrosPagosBean.setClave(this.getClave().getText());
		otrosPagosBean.setConcepto(this.getConcepto().getText());
		otrosPagosBean.setImporte(this.getImporte().getText());

		// The code is derived again from the selection to choose which extra data goes into the
		// single `OtroPagoBean`.
		String clave = getTipoOtroPago().getSelectedItem().toString().substring(0, 3);
		OtroPagoBean otroPagoBean = new OtroPagoBean();
		boolean agrega = false;

		// 002 Subsidio al empleo
		if (clave.equals("002")) {
            otroPagoBean.setSubsidioCausado(this.getSubsidioCausado().getText().trim());
            agrega = true;
		}
		
		// 004 Compensación de saldo a favor
		if (clave.equals("004")) { 
            otroPagoBean.setSaldoAFavor(this.getSaldoAFavor().getText().trim());
            otroPagoBean.setAnio(this.getAnio().getText().trim());
            otroPagoBean.setRemanenteSalFav(this.getRemanenteSaldoFavo().getText().trim());
            agrega = true;
		}
		
		// si hay agregados de 002 o 004 -> arma estructura en listaBean
		if (agrega) {
            List<OtroPagoBean> listaOtroPago = new ArrayList<OtroPagoBean>();
            listaOtroPago.add(otroPagoBean);
            otrosPagosBean.setListaOtroPago(listaOtroPago);
		}

		listaOtrosPagos.add(otrosPagosBean);
	}

	/**
	 * Returns the sum of the stored importe texts parsed as float, 0 for an empty list. For
	 * example, entries "100.50" and "20" give 120.5. `Float.parseFloat` throws
	 * `NumberFormatException` for text that is not a number, and amounts are summed in float
	 * precision.
	 */
	public float getTotalOtrosPagos() {
		float totalOtrosPagos = 0;
		for (OtrosPagosBean otros : listaOtrosPagos) {
			totalOtrosPagos = totalOtrosPagos + Float.parseFloat(otros.getImporte());
		}
		return totalOtrosPagos;
	}

	/**
	 * Checks the form for the selected type, shows every failure in one warning dialog and returns
	 * whether all checks passed. It does not read or change `listaOtrosPagos`.
	 */
	public boolean validaDatos() {
		boolean valido = true;
		String errores = "";

		// The four extra fields start as not required on every call, so flags set for an earlier
		// 002 or 004 check do not carry over to another type.
		this.getSubsidioCausado().setRequiredField(false);
		this.getAnio().setRequiredField(false);
		this.getSaldoAFavor().setRequiredField(false);
		this.getRemanenteSaldoFavo().setRequiredField(false);

		// 1.-validación general
		if (this.getTipoOtroPago().getSelectedIndex() == 0) {
			valido = false;
			errores = errores + NOMINA_ERR_TIPO_PAGO_REQUERIDO;
		}

		// 2.- datos requeridos
		valido = valido && this.getClave().isValidateComponent() && this.getConcepto().isValidateComponent() && this.getImporte().isValidateComponent();

		if (!valido) {
			if (!this.getClave().isValidateComponent()) {
				errores = errores + NOMINA_ERR_CLAVE_REQUERIDO;
			}
			if (!this.getConcepto().isValidateComponent()) {
				errores = errores + NOMINA_ERR_CONCEPTO_REQUERIDO;
			}
			if (!this.getImporte().isValidateComponent()) {
				errores = errores + NOMINA_ERR_IMPORTE_REQUERIDO;
			}
		}

		// 3.- valida datos especificos
		String tipo = getTipoOtroPago().getSelectedItem().toString().substring(0, 3);
		
        // Subsidio causado becomes required before it is checked, so an empty field fails even
        // though its decimal pattern alone might not reject it.
        if (tipo.equals("002")) {
          //002 Subsidio al empleo
          this.getSubsidioCausado().setRequiredField(true);
          
          valido = valido 
              && this.getSubsidioCausado().isValidateComponent(); 
          if (!this.getSubsidioCausado().isValidateComponent()) {
              errores = errores + NOMINA_ERR_SUBSIDIO_CAUSADO_REQUERIDO;
          }	  
        }
		
		// For 004 all three compensation fields become required. For example, año empty with the
		// other two filled yields only the año message, and the method returns false.
		if (tipo.equals("004")) {
          //004 Compensación de saldo a favor
          this.getAnio().setRequiredField(true);
          this.getSaldoAFavor().setRequiredField(true);
          this.getRemanenteSaldoFavo().setRequiredField(true);
          
          valido = valido 
              && this.getAnio().isValidateComponent() 
              && this.getSaldoAFavor().isValidateComponent() 
              && this.getRemanenteSaldoFavo().isValidateComponent(); 
          
          if (!this.getAnio().isValidateComponent()) {
              errores = errores + NOMINA_ERR_ANIO_REQUERIDO;
          }
          if (!this.getSaldoAFavor().isValidateComponent()) {
              errores = errores + NOMINA_ERR_SALDO_FAVOR_REQUERIDO;
          }
          if (!this.getRemanenteSaldoFavo().isValidateComponent()) {
              errores = errores + NOMINA_ERR_REMANENTE_SALDO_FAVOR_CAUSADO_REQUERIDO;
          }	  
        }
		
		// A null parent lets `JOptionPane` place the dialog on its default frame; the dialog
		// appears only when at least one check failed.
		if (!valido) {
			JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
		}

		return valido;
	}

	/**
	 * Resets every field and then calls `inicializaSubsidioCompensacion` directly, so the extra
	 * fields end up empty, disabled and not required whether or not the selection change reached
	 * the listener. The stored list is kept.
	 */
	public void clear() {
		this.getTipoOtroPago().setSelectedIndex(0);
		this.getClave().setText("");
		this.getConcepto().setText("");
		this.getImporte().setText("");
		this.getSubsidioCausado().setText("");
		this.getSaldoAFavor().setText("");
		this.getAnio().setText("");
		this.getRemanenteSaldoFavo().setText("");
		
        this.inicializaSubsidioCompensacion();		
	}

    /**
     * Puts the four extra fields back to their idle state: empty, disabled and not required. The
     * listener and the reset methods call it before any type-specific enabling.
     */
    private void inicializaSubsidioCompensacion() {
        this.getSubsidioCausado().setText("");
        this.getSubsidioCausado().setEnabled(false);
        this.getSubsidioCausado().setRequiredField(false);
        // Called with its result ignored, right after the required flag is dropped, so the field
        // is checked again under the relaxed rule.
        this.getSubsidioCausado().isValidateComponent();

        this.getAnio().setText("");
        this.getSaldoAFavor().setText("");
        this.getRemanenteSaldoFavo().setText("");
        
        this.getAnio().setEnabled(false);
        this.getSaldoAFavor().setEnabled(false);
        this.getRemanenteSaldoFavo().setEnabled(false);
        
        this.getAnio().setRequiredField(false);
        this.getAnio().isValidateComponent();
        
        this.getSaldoAFavor().setRequiredField(false);
        this.getSaldoAFavor().isValidateComponent();
        
        this.getRemanenteSaldoFavo().setRequiredField(false);
        this.getRemanenteSaldoFavo().isValidateComponent();
    }
    
    /**
     * Only enables the field; the required flag is set later by `validaDatos` when the type is
     * 002.
     */
    private void habilitaSubsidioAlEmpleo() {
      this.getSubsidioCausado().setEnabled(true);
    }

    /**
     * Enables the three compensation fields for type 004; their required flags are likewise set
     * only inside `validaDatos`.
     */
    private void habilitaCompensacion() {
      this.getAnio().setEnabled(true);
      this.getSaldoAFavor().setEnabled(true);
      this.getRemanenteSaldoFavo().setEnabled(true);
    }
    
	/**
	 * Same reset as `clear` apart from the order of the base fields; added entries in
	 * `listaOtrosPagos` survive it.
	 */
	public void inicializa() {
		this.getTipoOtroPago().setSelectedIndex(0);
		this.getConcepto().setText("");
		this.getClave().setText("");
		this.getImporte().setText("");

		this.inicializaSubsidioCompensacion();
	}

	/**
	 * Full reset: empties the fields and also drops all added entries, so `getTotalOtrosPagos`
	 * returns 0 afterwards.
	 */
	public void clearOtrosPagosForm() {
		this.clear();
		this.listaOtrosPagos.clear();
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BIComboBoxRound getTipoOtroPago() {
		return tipoOtroPago;
	}

	public void setTipoOtroPago(BIComboBoxRound tipoOtroPago) {
		this.tipoOtroPago = tipoOtroPago;
	}

	public BITextFieldBackground getClave() {
		return clave;
	}

	public void setClave(BITextFieldBackground clave) {
		this.clave = clave;
	}

	public BITextFieldBackground getConcepto() {
		return concepto;
	}

	public void setConcepto(BITextFieldBackground concepto) {
		this.concepto = concepto;
	}

	public BITextFieldBackground getImporte() {
		return importe;
	}

	public void setImporte(BITextFieldBackground importe) {
		this.importe = importe;
	}

	public BITextFieldBackground getSubsidioCausado() {
		return subsidioCausado;
	}

	public void setSubsidioCausado(BITextFieldBackground subsidioCausado) {
		this.subsidioCausado = subsidioCausado;
	}

	public BITextFieldBackground getSaldoAFavor() {
		return saldoAFavor;
	}

	public void setSaldoAFavor(BITextFieldBackground saldoAFavor) {
		this.saldoAFavor = saldoAFavor;
	}

	public BITextFieldBackground getAnio() {
		return anio;
	}

	public void setAnio(BITextFieldBackground anio) {
		this.anio = anio;
	}

	public BITextFieldBackground getRemanenteSaldoFavo() {
		return remanenteSaldoFavo;
	}

	public void setRemanenteSaldoFavo(BITextFieldBackground remanenteSaldoFavo) {
		this.remanenteSaldoFavo = remanenteSaldoFavo;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by the caller affect later totals
	 * and additions.
	 */
	public List<OtrosPagosBean> getListaOtrosPagos() {
		return listaOtrosPagos;
	}

	/**
	 * Replaces the list reference; later `agregaOtroPago` calls append to the supplied list and
	 * `clearOtrosPagosForm` empties it.
	 */
	public void setListaOtrosPagos(List<OtrosPagosBean> listaOtrosPagos) {
		this.listaOtrosPagos = listaOtrosPagos;
	}

	public BIWhitePanel getOtrosPagosPanel() {
		return otrosPagosPanel;
	}

	public void setOtrosPagosPanel(BIWhitePanel otrosPagosPanel) {
		this.otrosPagosPanel = otrosPagosPanel;
	}

	public JLabel getTituloSubsidio() {
		return tituloSubsidio;
	}

	public void setTituloSubsidio(JLabel tituloSubsidio) {
		this.tituloSubsidio = tituloSubsidio;
	}

	public JLabel getTituloCompensacion() {
		return tituloCompensacion;
	}

	public void setTituloCompensacion(JLabel tituloCompensacion) {
		this.tituloCompensacion = tituloCompensacion;
	}
}
