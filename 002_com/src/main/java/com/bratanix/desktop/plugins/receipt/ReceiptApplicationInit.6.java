package com.bratanix.desktop.plugins.receipt;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.domain.RegistroPatronal;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.corteUI.CorteForm;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesCellEditor;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesData;
import com.bratanix.desktop.plugins.receipt.ui.CCPanel;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.GirosForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ColumnasUtil;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.Impuesto;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptDetailsWindow;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.alvetro.desktop.plugins.receipt.leyfiscal.LeyendaFiscalPanel;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.complementos.leyendasfiscales.Leyenda;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.PercepcionesBean;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Wires the receipt screen's sub-forms to the shared invoice state: the concept list, the
 * invoice-level tax maps, the selected catalog entries and the option flags. Each listener reads
 * and writes these fields, so the forms stay in step only through this class.
 */
public class ReceiptApplicationInit {

	private static final String WARNING_IVA_ALTA

	= BundleLanguage.getBundleMessage("joption.msg.warning.iva.alta"); //$NON-NLS-1$

	private static final String WARNING_FACTURACION

	= BundleLanguage.getBundleMessage("joption.msg.warning.facturacion"); //$NON-NLS-1$

	private static final String ERROR_FACTURACION

	= BundleLanguage.getBundleMessage("joption.msg.error"); //$NON-NLS-1$

	private static final String WARNING_ALERTAS

	= BundleLanguage.getBundleMessage("receipt.application.init.warning.alertas");

	private static final String WARNING_INFO_ADUANERA_CUENTA_PREDIAL

	= BundleLanguage.getBundleMessage("receipt.application.init.warning.info.aduanera.cuenta.predial"); //$NON-NLS-1$

	private static final String ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS

	= BundleLanguage.getBundleMessage("joption.msg.impuesto.error.global.con.conceptos"); //$NON-NLS-1$

	private static final String ERROR_REGIMEN_RFC_NO_VALIDO

	= BundleLanguage.getBundleMessage("joption.msg.factura.error.datos.fiscales"); //$NON-NLS-1$

	private static final String ERROR_GENERAL_FACTURA

	= BundleLanguage.getBundleMessage("joption.msg.factura.error.regimen.min"); //$NON-NLS-1$

	private static final String FACTURA_PARTES_VER_ACEPTAR

	= BundleLanguage.getBundleMessage("factura.partes.ver.aceptar"); //$NON-NLS-1$

	private static final String FACTURA_PARTES_VER_CANCELAR

	= BundleLanguage.getBundleMessage("factura.partes.ver.cancelar"); //$NON-NLS-1$

	private static final String LIMPIAR_FACTURA

	= BundleLanguage.getBundleMessage("factura.limpiar.leyenda"); //$NON-NLS-1$

	private static final String ELIMINAR_INFORMACION_FACTURA

	= BundleLanguage.getBundleMessage("joption.msg.factura.eliminar.informacion"); //$NON-NLS-1$

	private static final String FACTURA_ERROR

	= BundleLanguage.getBundleMessage("joption.msg.factura.error"); //$NON-NLS-1$

	private static final String JOPTION_MSG_ERROR

	= BundleLanguage.getBundleMessage("joption.msg.error"); //$NON-NLS-1$

	private static final String NOMINA_ERROR_AGREGAR_PERCEPCIONES

	= BundleLanguage.getBundleMessage("nomina.error.agregar.percepciones");

	private ReceiptForm receiptForm;

	private ConceptoForm conceptos;

	private ImpuestosTrasladadosForm impuestosTrasladadosForm;
	private ImpuestosRetenidosForm impuestosRetenidosForm;

	private ComprobanteForm comprobanteForm;

	private List<Parte> listaPartes;

	private Impuesto impuesto;

	private List<ConceptoBean> listaConceptosCalculos;


	private FacturaCalculos facturaCalculos = null;

	private ClienteService clienteService;
	private UnidadMedidaService unidadService;
	private ConceptoService conceptoService;
	private ComplementoForm complementoForm;
	private RegimenForm regimenForm;

	private ActionListener camposAdicionalesEvent;
	private ActionListener etiquetasEvent;
	private ActionListener leyendasEvent;
	private ActionListener firmasEvent;
	private ActionListener descuentosEvent;

	private ActionListener impuestoTrasladadoEvent;
	private ActionListener impuestoTrasladadoAplicaAEvent;
	private FocusListener impuestoTrasladadoField;

	private FocusListener descuentoFocusEvent;
	private FocusListener descuentoTextoFocusEvent;

	private ActionListener impuestoRetenidoEvent;
	private ActionListener impuestoRetenidoAplicaAEvent;
	private FocusListener impuestoRetenidoField;

	private FocusListener textoPersonalizadoListener;

	private ActionListener ivaRetCheckBox;

	private HashSet<String> listaRegimenes;

	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
	private List<CampoAdicionalBean> listaCamposAdicionales;

	private List<EtiquetaBean> listaEtiquetasCatalogo;
	private List<EtiquetaBean> listaEtiquetas;

	private List<LeyendaBean> listaLeyendasCatalogo;
	private List<LeyendaBean> listaLeyendas;

	private List<FirmaBean> listaFirmasCatalogo;
	private List<FirmaBean> listaFirmas;

	private List<DescuentoBean> listaDescuentosCatalogo;
	private List<DescuentoBean> listaDescuentos;

	private List<PersonalizacionColumna> listaColumnasCatalogo;

	private CamposAdicionalesForm camposAdicionalesForm;
	private EtiquetaForm etiquetaForm;
	private LeyendaForm leyendaForm;
	private FirmaForm firmaForm;
	private GirosForm girosForm;
	private DescuentosForm descuentosForm;
	private PersonalizacionForm personalizacionForm;

	private String branch;
	private int versionEsquemaSAT;

	private ConceptoBean conceptoActual;
	private HashMap<String, ImpuestoBean> trasladosFactura;
	private HashMap<String, ImpuestoBean> retencionesFactura;

	private String titulo;
	private static ReceiptApplicationInit receiptApplicationInit;
	private boolean flagShowCalculoInverso = false;
	private boolean flagShowCuentaPredial = false;

	/**
	 * Registers every listener. The tax listeners are first kept in fields because they are passed
	 * to the tax forms whenever tax rows are rebuilt, such as on giro, personalization or concept
	 * changes. Those rebuilt rows must report to the same handlers.
	 */
	private void initListeners() {

		ivaRetCheckBox = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();
				ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(evt.getActionCommand());
				String seleccion = (String) impuestoBean.getAplicaACombo().getSelectedItem();

				// The "Aplica a" combo decides the target map: "Cpto" puts the tax on the current
				// concept, and anything else puts it on the invoice. Unchecking removes the sigla
				// from both maps, so it does not matter where it was.
				if (check.isSelected()) {
					if (seleccion.equals("Cpto")) {
						conceptoActual.getRetenciones().put(impuestoBean.getSigla(), impuestoBean);
					} else
						retencionesFactura.put(impuestoBean.getSigla(), impuestoBean);

					impuestosRetenidosForm.getIvaRetComboTasa().setEnabled(true);
					impuestoBean.getAplicaACombo().setEnabled(true);
					// "Ret IVA" takes its rate from its own combo, so the rate combo is enabled
					// for it. Other retentions enable their free-text rate field instead.
					if (impuestoBean.getSigla().equals("Ret IVA"))
						impuestosRetenidosForm.getIvaRetComboAplicaA().setEnabled(true);
					else
						impuestoBean.getTasaFieldImpuesto().setEnabled(true);

				} else {
					conceptoActual.getRetenciones().remove(impuestoBean.getSigla());
					retencionesFactura.remove(impuestoBean.getSigla());
					impuestoBean.getAplicaACombo().setEnabled(false);
					impuestosRetenidosForm.getIvaRetComboTasa().setEnabled(false);
					impuestoBean.getAplicaACombo().setEnabled(false);
				}

				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		impuestoRetenidoField = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				Class<?> c = evt.getSource().getClass();
				// The rate can come from two field classes, told apart by class name. Each branch
				// casts to its own type.
				if (c.getName().contains("BITextFieldBackground")) {
					BITextFieldBackground tasaField = (BITextFieldBackground) evt.getSource();
					ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						// The "%" sign is stripped before parsing. Text that still does not parse
						// becomes a 0 % rate, not an error.
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					// Shows the rate with two decimals in both rate fields. For example, 16
					// becomes "16.00 %" and "abc" becomes "0.00 %".
					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}
				if (c.getName().contains("BITRoundTextField")) {
					BITRoundTextField tasaField = (BITRoundTextField) evt.getSource();
					ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					// In this branch the second rate field may be absent, so it is written only
					// when present.
					if (impuestoBean.getTasaFieldImpuesto() != null)
						impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}

			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		impuestoRetenidoEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();
				String elemento = evt.getActionCommand().trim();
				// "Ret Flete" se busca con la sigla ISF
				if (elemento.equals("Ret Flete")) {
					elemento = "ISF";
				}
				ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(elemento);
				String seleccion = (String) impuestoBean.getAplicaACombo().getSelectedItem();

				if (check.isSelected()) {
					if (seleccion.equals("Cpto"))
						conceptoActual.getRetenciones().put(impuestoBean.getSigla(), impuestoBean);
					else
						retencionesFactura.put(impuestoBean.getSigla(), impuestoBean);

					impuestoBean.getAplicaACombo().setEnabled(true);
					if (impuestoBean.getSigla().equals("Ret IVA"))
						impuestosRetenidosForm.getIvaRetComboAplicaA().setEnabled(true);
					else
						impuestoBean.getTasaFieldImpuesto().setEnabled(true);

				} else {
					conceptoActual.getRetenciones().remove(impuestoBean.getSigla());
					retencionesFactura.remove(impuestoBean.getSigla());
					impuestoBean.getAplicaACombo().setEnabled(false);
					impuestoBean.getTasaFieldImpuesto().setEnabled(false);
				}

				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		impuestoRetenidoAplicaAEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BIComboBoxRect combo = (BIComboBoxRect) evt.getSource();

				String seleccion = (String) combo.getSelectedItem();
				ImpuestoBean impuestoBean = null;
				if (seleccion.equals("Fact")) {
					// An invoice-level ("Fact") tax is allowed only while no concept has been
					// added. Otherwise the combo is forced back to "Cpto" and a warning is shown.
					// This setSelectedItem fires this listener again with "Cpto".
					if (listaConceptosCalculos.size() <= 0) {
						// The combo's name is the tax's sigla. The bean moves between the concept
						// map and the invoice map, so it never sits in both. If it was not in the
						// source map, nothing is moved.
						impuestoBean = conceptoActual.getRetenciones().get(combo.getName());
						conceptoActual.getRetenciones().remove(combo.getName());
						if (impuestoBean != null)
							retencionesFactura.put(impuestoBean.getSigla(), impuestoBean);
					} else {
						combo.setSelectedItem("Cpto");
						JOptionPane.showMessageDialog(null, ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
					}

				} else {
					// Moving back to the concept: takes the bean out of the invoice map, if
					// present, and puts it on the current concept.
					impuestoBean = retencionesFactura.get(combo.getName());
					retencionesFactura.remove(combo.getName());
					if (impuestoBean != null)
						conceptoActual.getRetenciones().put(impuestoBean.getSigla(), impuestoBean);
				}
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		impuestoTrasladadoField = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				Class<?> c = evt.getSource().getClass();
				if (c.getName().contains("BITextFieldBackground")) {
					BITextFieldBackground tasaField = (BITextFieldBackground) evt.getSource();
					ImpuestoBean impuestoBean = impuestosTrasladadosForm.getTraslado(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}
				if (c.getName().contains("BITRoundTextField")) {
					BITRoundTextField tasaField = (BITRoundTextField) evt.getSource();
					ImpuestoBean impuestoBean = impuestosTrasladadosForm.getTraslado(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}

			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		impuestoTrasladadoEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();
				ImpuestoBean impuestoBean = impuestosTrasladadosForm.getTraslado(evt.getActionCommand());
				String seleccion = (String) impuestoBean.getAplicaACombo().getSelectedItem();

				if (check.isSelected()) {
					if (seleccion.equals("Cpto"))
						conceptoActual.getTraslados().put(impuestoBean.getSigla(), impuestoBean);
					else
						trasladosFactura.put(impuestoBean.getSigla(), impuestoBean);

					impuestoBean.getAplicaACombo().setEnabled(true);
					impuestoBean.getTasaFieldImpuesto().setEnabled(true);

				} else {
					conceptoActual.getTraslados().remove(impuestoBean.getSigla());
					trasladosFactura.remove(impuestoBean.getSigla());
					impuestoBean.getAplicaACombo().setEnabled(false);
					impuestoBean.getTasaFieldImpuesto().setEnabled(false);
				}
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		impuestoTrasladadoAplicaAEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BIComboBoxRect combo = (BIComboBoxRect) evt.getSource();

				String seleccion = (String) combo.getSelectedItem();
				ImpuestoBean impuestoBean = null;
				if (seleccion.equals("Fact")) {
					// This is the same rule as for withholdings: a transfer can become
					// invoice-level only while the concept list is empty.
					if (listaConceptosCalculos.size() <= 0) {
						impuestoBean = conceptoActual.getTraslados().get(combo.getName());
						conceptoActual.getTraslados().remove(combo.getName());
						if (impuestoBean != null)
							trasladosFactura.put(impuestoBean.getSigla(), impuestoBean);
					} else {
						combo.setSelectedItem("Cpto");
						JOptionPane.showMessageDialog(null, ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
					}

				} else {
					impuestoBean = trasladosFactura.get(combo.getName());
					trasladosFactura.remove(combo.getName());
					if (impuestoBean != null)
						conceptoActual.getTraslados().put(impuestoBean.getSigla(), impuestoBean);
				}
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		regimenForm.getRegimenCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				RegimenForm.getRegimenFormInstance().getRegimenCombo().setBorder(null);

				// There is only one regime at a time. Each selection clears the set, and a null or
				// empty selection leaves it empty. While the set is null, combo changes are
				// ignored.
				if (listaRegimenes != null) {
					listaRegimenes.clear();
					String elemento = (String) regimenForm.getRegimenCombo().getSelectedItem();

					if (elemento == null)
						listaRegimenes.clear();
					else if (!elemento.isEmpty()) {

						listaRegimenes.add(elemento);
					} else {
						listaRegimenes.clear();
					}

					receiptForm.showRegimenes(listaRegimenes);
				}
			}
		});

		camposAdicionalesEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					CampoAdicionalBean campoAdicional = getCampoAdicional(listaCamposAdicionalesCatalogo,
							evt.getActionCommand());
					listaCamposAdicionales.add(campoAdicional);
				} else
					listaCamposAdicionales.remove(getIndexCampoAdicional(listaCamposAdicionales, evt.getActionCommand()));

				receiptForm.setCamposAdicionales(listaCamposAdicionales);
			}
		};

		etiquetasEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					EtiquetaBean etiquetaBean = getEtiqueta(listaEtiquetasCatalogo, evt.getActionCommand());
					listaEtiquetas.add(etiquetaBean);
				} else
					listaEtiquetas.remove(getIndexEtiqueta(listaEtiquetas, evt.getActionCommand()));

				receiptForm.setEtiquetas(listaEtiquetas);
			}
		};

		leyendasEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					LeyendaBean leyendaBean = getLeyenda(listaLeyendasCatalogo, evt.getActionCommand());
					listaLeyendas.add(leyendaBean);
				} else
					listaLeyendas.remove(getIndexLeyenda(listaLeyendas, evt.getActionCommand()));

				receiptForm.setLeyendas(listaLeyendas);
			}
		};

		firmasEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					FirmaBean firmaBean = getFirma(listaFirmasCatalogo, evt.getActionCommand());
					listaFirmas.add(firmaBean);
				} else
					listaFirmas.remove(getIndexFirma(listaFirmas, evt.getActionCommand()));

				receiptForm.setFirmas(listaFirmas);
			}
		};

		descuentosEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					DescuentoBean descuentoBean = getDescuento(listaDescuentosCatalogo, evt.getActionCommand());
					listaDescuentos.add(descuentoBean);
				} else
					listaDescuentos.remove(getIndexDescuento(listaDescuentos, evt.getActionCommand()));

				receiptForm.setDescuentos(listaDescuentos);
				// Discount changes recalculate totals only once there are concepts to recalculate.
				if (listaConceptosCalculos.size() > 0)
					actualizaCalculos();
			}
		};

		descuentoFocusEvent = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				BITRoundTextField textField = (BITRoundTextField) evt.getSource();
				// An empty discount field is left as is. A number is reformatted with the
				// application's decimal format, totals are refreshed and focus moves to the RFC
				// field. Text that does not parse is left untouched.
				if (!textField.getText().isEmpty()) {
					DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
					try {
						double cant = Double.parseDouble(textField.getText());
						textField.setText(decimalFormat.format(cant));

						if (listaConceptosCalculos.size() > 0)
							actualizaCalculos();
						receiptForm.getRfcField().requestFocus();
					} catch (NumberFormatException e) {
						// Field wasn't a properly formed number
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		descuentoTextoFocusEvent = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				if (listaConceptosCalculos.size() > 0)
					actualizaCalculos();
				receiptForm.getRfcField().requestFocus();
			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		textoPersonalizadoListener = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {

			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		regimenForm.getAgregaRegimenButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				// Adding a regime requires the business RFC. Without one, an error is shown and
				// nothing changes.
				if (negocio.getDatosFiscales().getRfc() == null || negocio.getDatosFiscales().getRfc().isEmpty()) {
					String error = ERROR_REGIMEN_RFC_NO_VALIDO;
					JOptionPane.showMessageDialog(null, ERROR_GENERAL_FACTURA + error, ERROR_FACTURACION,
							JOptionPane.ERROR_MESSAGE);
					return;
				}

				regimenForm.setPersona(negocio.getDatosFiscales().getRfc());

				// The handler returns the set to show. After it is shown, the set and the form are
				// cleared and shown again as empty.
				listaRegimenes = ReceiptActions.handleAgregaRegimenButton(listaRegimenes);
				receiptForm.showRegimenes(listaRegimenes);

				listaRegimenes.clear();
				regimenForm.clear();

				receiptForm.showRegimenes(listaRegimenes);
			}

		});

		impuestosTrasladadosForm.getAgregaImpuestoButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				String textoSigla = impuestosTrasladadosForm.getAliasImpuestoField().getText();
				// The alias is normalised before the check. For example, "i.v.a" and "I V A" both
				// become "IVA". IVA cannot be added as a custom tax and is handled by its own
				// radios and combos.
				textoSigla = textoSigla.replace(".", "");
				textoSigla = textoSigla.replace(" ", "");
				textoSigla = textoSigla.toUpperCase();

				if (!textoSigla.contains("IVA")) {
					if (impuestosTrasladadosForm.getPorcentajeImpuestoField().isValidateComponent()) {

						impuestosTrasladadosForm.saveImpuesto(null, negocio, impuestoTrasladadoEvent,
								impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);

						// After a new transfer tax is saved, the current concept's transfers are
						// emptied and the panel is redrawn from the maps.
						conceptoActual.getTraslados().clear();

						receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
					} else
						JOptionPane.showMessageDialog(null, WARNING_ALERTAS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
				} else
					JOptionPane.showMessageDialog(null, WARNING_IVA_ALTA, WARNING_FACTURACION,
							JOptionPane.WARNING_MESSAGE);
			}
		});

		impuestosRetenidosForm.getAgregaImpuestoButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				// This check reads the alias field of the transferred-tax form.
				String textoSigla = impuestosTrasladadosForm.getAliasImpuestoField().getText();
				textoSigla = textoSigla.replace(".", "");
				textoSigla = textoSigla.replace(" ", "");
				textoSigla = textoSigla.toUpperCase();

				if (!textoSigla.contains("IVA")) {
					if (impuestosRetenidosForm.getPorcentajeImpuestoField().isValidateComponent()) {

						impuestosRetenidosForm.saveImpuesto(null, negocio, impuestoRetenidoEvent,
								impuestoRetenidoAplicaAEvent, impuestoRetenidoField);

						// After a withholding is saved, the current concept's withholdings are
						// emptied.
						conceptoActual.getRetenciones().clear();

						receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
					} else
						JOptionPane.showMessageDialog(null, WARNING_ALERTAS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
				} else
					JOptionPane.showMessageDialog(null, WARNING_IVA_ALTA, WARNING_FACTURACION,
							JOptionPane.WARNING_MESSAGE);
			}
		});

		camposAdicionalesForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				addCampoAdicional();
			}
		});

		etiquetaForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				addEtiqueta();
			}
		});

		leyendaForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				if (!leyendaForm.getLeyendaField().getText().isEmpty()) {
					LeyendaBean leyenda = ReceiptActions.handleAgregaLeyendaButton(leyendasEvent);

					// Adding a legend to the catalog clears the current selection, and the
					// checkboxes are rebuilt from the catalog. The input field is cleared even
					// when it was empty.
					listaLeyendas.clear();
					receiptForm.setLeyendas(listaLeyendas);

					listaLeyendasCatalogo.add(leyenda);
					leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);
				}
				leyendaForm.getLeyendaField().setText("");
			}
		});

		firmaForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				if (!firmaForm.getFirmaField().getText().isEmpty()) {
					FirmaBean firma = ReceiptActions.handleAgregaFirmaButton(firmasEvent);

					// This follows the same pattern for signatures: the selection is reset and the
					// catalog grows by one.
					listaFirmas.clear();
					receiptForm.setFirmas(listaFirmas);

					listaFirmasCatalogo.add(firma);
					firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);
				}
				firmaForm.getFirmaField().setText("");
			}
		});

		descuentosForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				if (!descuentosForm.getDescuentoField().getText().isEmpty()) {
					DescuentoBean descuento = ReceiptActions.handleAgregaDescuentoButton(descuentosEvent,
							descuentoFocusEvent, descuentoTextoFocusEvent);

					// Adding a discount clears the selected discounts without refreshing the
					// receipt form's discounts.
					listaDescuentos.clear();
					listaDescuentosCatalogo.add(descuento);
					descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);
				}
				descuentosForm.getDescuentoField().setText("");
			}
		});

		receiptForm.getLimpiaFacturaButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The options array has two entries: index 0, accept, maps to YES_OPTION. Cancel
				// or closing the dialog leaves the form untouched.
				int sel = JOptionPane.showOptionDialog(null, ELIMINAR_INFORMACION_FACTURA, LIMPIAR_FACTURA,
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						new Object[] { FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR }, "Si");

				if (sel == JOptionPane.YES_OPTION)
					clearReceiptForm();
			}
		});

		receiptForm.getComprobacionButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication
						.getStaticPersistenceProxy().getComprobanteConfirmacion();

				List<ComprobanteConfirmacion> listaComprobanteConfirmacion = comprobanteConfirmacionService
						.getPorConfirmarByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession()
								.getNegocio());

				// Only the first pending record is processed, so the list must have at least one
				// element. A non-empty result string is an error text, and it is shown before the
				// panel is refreshed.
				String confirma = XMLConfirmationProcess.confirmaComprobante(listaComprobanteConfirmacion.get(0),
						ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
								.getRfc());

				if (!confirma.isEmpty()) {
					JOptionPane.showMessageDialog(null, confirma, ERROR_FACTURACION, JOptionPane.ERROR_MESSAGE);
					receiptForm.showConfirmacionComprobante();
				}
			}
		});

		receiptForm.getRecepcionButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication
						.getStaticPersistenceProxy().getComprobanteConfirmacion();

				List<ComprobanteConfirmacion> listaComprobanteRecepcion = comprobanteConfirmacionService
						.getPorRecibirByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession()
								.getNegocio());

				// This follows the same contract for reception: it uses the first pending record,
				// and a non-empty string means failure.
				String recibe = XMLConfirmationProcess.recibeComprobante(listaComprobanteRecepcion.get(0),
						ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
								.getRfc());

				if (!recibe.isEmpty()) {
					JOptionPane.showMessageDialog(null, recibe, ERROR_FACTURACION, JOptionPane.ERROR_MESSAGE);
					receiptForm.showRecepcionComprobante();
					receiptForm.showConfirmacionComprobante();
				}
			}
		});

		receiptForm.getVistaPreviaButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				DesgloseCorteBean desgloseCorteBean = null;

				// A cash-cut breakdown exists only after the licence-calculation flow accepted
				// one. It is reset whenever a concept is added.
				if (corteForm != null)
					desgloseCorteBean = corteForm.getDesgloseCorteBean();

				ReceiptActions.handleVistaPreviaButton(listaConceptosCalculos, facturaCalculos, negocio, branch,
						listaCamposAdicionales, listaEtiquetas, listaLeyendas, listaFirmas, listaRegimenes,
						trasladosFactura, retencionesFactura, titulo, String.valueOf(versionEsquemaSAT),
						girosForm.getGiroSeleccionado().getDescripcion(), desgloseCorteBean);
			}
		});

		receiptForm.getDesglosePersonalizadoButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				DesgloseForm.getDesgloseFormInstance(null).clear();

				Double descuentoGlobal = null;

				// The global discount is parsed as given. An empty field means no global discount,
				// and non-numeric text throws.
				if (!receiptForm.getDescuentoGlobalField().getText().isEmpty())
					descuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());

				FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal,
						trasladosFactura, retencionesFactura, listaDescuentos);

				ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, titulo);

				DesgloseForm desgloseForm = DesgloseForm.getDesgloseFormInstance(facturaCalculos);

				BIDialog peeled = new BIDialog(desgloseForm, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
						true);
				peeled.setSize(605, 400);
				peeled.setBackground(Color.WHITE);
				int resp = peeled.showPopUp();
				// A dialog result of 2 discards the breakdown and 1 applies it. Any other result
				// does neither.
				if (resp == 2)
					desgloseForm.clear();
				if (resp == 1)
					ReceiptFormUtils.getDesglosePersonalizado(facturaCalculos, textoPersonalizadoListener);

			}
		});

		receiptForm.getEmiteFacturaButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				// The click is ignored while the button is disabled, because mouse listeners still
				// fire on disabled components.
				if (receiptForm.getEmiteFacturaButton().isEnabled()) {
					String errores = "";
					// The payroll flow validates first. Any error text is shown and stops
					// emission, because errors must be empty below.
					if (titulo.trim().equals("nomina.recibo.nomina")) {
						errores = ReceiptForm.getReceiptFormInstance().vaildaNomina();
						if (!errores.isEmpty()) {
							JOptionPane.showMessageDialog(null, FACTURA_ERROR + "\n" + errores, JOPTION_MSG_ERROR,
									JOptionPane.ERROR_MESSAGE);
							receiptForm.getAgregarConceptoButton().requestFocus();
						} else {
							// The employer registration is saved, or created, for the current
							// business before emitting. Any failure here is swallowed and emission
							// continues.
							try {
								Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession()
										.getNegocio();
								String registroPatronal = RegistroPatronalForm.getRegistroPatronalFormInstance()
										.getRegistroPatronalField().getText().trim();
								RegistroPatronal regPatronal = ReceiptApplication.getStaticPersistenceProxy()
										.getRegistroPatronalService().getByNegocio(negocio);
								if (regPatronal == null)
									regPatronal = new RegistroPatronal();
								regPatronal.setNegocio(negocio);
								regPatronal.setRegistroPatronal(registroPatronal);
								ReceiptApplication.getStaticPersistenceProxy().getRegistroPatronalService()
										.save(regPatronal);
							} catch (Exception e1) {
							}

							Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

							// Output folders are per business RFC and relative to the working
							// directory. They are created when missing.
							File tempDirXml = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc());
							if (!tempDirXml.exists())
								tempDirXml.mkdirs();

							File tempDirPdf = new File("facturas/pdfexped/" + negocio.getDatosFiscales().getRfc());
							if (!tempDirPdf.exists())
								tempDirPdf.mkdirs();

							// For payroll the whole concept list is replaced by one concept built
							// from the form fields. Each numeric field must parse, or a
							// NumberFormatException ends the click.
							ConceptoBean concepto = new ConceptoBean();
							concepto.setCantidad(Double.parseDouble(
									ReceiptForm.getReceiptFormInstance().getCantidadConcepto().getText().trim()));
							concepto.setDescripcion(
									ReceiptForm.getReceiptFormInstance().getDescripcionConcepto().getText().trim());
							concepto.setImporte(Double.parseDouble(
									ReceiptForm.getReceiptFormInstance().getImporteConcepto().getText().trim()));
							concepto.setUnidad(
									(String) ReceiptForm.getReceiptFormInstance().getUnidadConceptoCombo().getSelectedItem());
							concepto.setValorUnitario(Double.parseDouble(
									ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto().getText().trim()));
							concepto.setRetenciones(new HashMap<>());
							concepto.setTraslados(new HashMap<>());

							listaConceptosCalculos.clear();
							listaConceptosCalculos.add(concepto);
						}

					}
					// For non-payroll receipts errors stays empty, so emission always runs.
					if (errores.isEmpty()) {
						Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
						String per = (String) personalizacionForm.getPersonalizacionCombo().getSelectedItem();

						DesgloseCorteBean desgloseCorteBean = null;

						if (corteForm != null)
							desgloseCorteBean = corteForm.getDesgloseCorteBean();

						ReceiptActions.setTipoCambio(flagShowTipoCambio);

						ReceiptActions.handleEmiteFacturaButton(listaConceptosCalculos, facturaCalculos, negocio,
								branch, listaCamposAdicionales, listaEtiquetas, listaLeyendas, listaFirmas,
								listaRegimenes, trasladosFactura, retencionesFactura,
								String.valueOf(versionEsquemaSAT), girosForm.getGiroSeleccionado().getDescripcion(),
								per, desgloseCorteBean);

						// After emission the concept inputs go back to their per-mode state, which
						// is the same state set when adding a concept.
						if (titulo.trim().equals("nomina.recibo.nomina")) {
							receiptForm.getUnidadConceptoCombo().setEnabled(false);
							receiptForm.getUnidadConceptoCombo().setSelectedItem("Servicio");
							receiptForm.getCantidadConcepto().setEnabled(false);
							receiptForm.getPrecioUnitarioConcepto().setEnabled(false);
							receiptForm.getCantidadConcepto().setText("1");
							impuestosTrasladadosForm.getIvaExentoRadio().setSelected(true);
							receiptForm.getImpuestosGlobalesPanel().removeAll();
						}else {
							receiptForm.getUnidadConceptoCombo().setEnabled(true);
							receiptForm.getCantidadConcepto().setEnabled(true);
							receiptForm.getPrecioUnitarioConcepto().setEnabled(true);
							impuestosTrasladadosForm.getIvaNormalRadio().setSelected(true);
						}
					}
				}
			}
		});

		receiptForm.getAgregarPercepcion().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				PercepcionesForm form = PercepcionesForm.getPercepcionForm();
				BIDialog peeled = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				peeled.setSize(367, 150);
				peeled.setBackground(Color.WHITE);
				int resp = peeled.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaPercepcion();
						// The table is emptied with setRowCount(0) and then rebuilt from the
						// form's full list, so rows never duplicate. Totals are recalculated
						// afterwards.
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getPercepcionesTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (PercepcionesBean percepcion : form.getListaPercepciones()) {
							Object[] nuevo = { percepcion.getTipo(), percepcion.getConcepto() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				// The form is cleared whatever the dialog result, so a cancelled entry is not
				// kept.
				form.clear();
			}
		});

		receiptForm.getAgregarDeduccion().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				DeduccionesForm form = DeduccionesForm.getDeduccionForm();
				BIDialog peeled = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				peeled.setSize(435, 150);
				peeled.setBackground(Color.WHITE);
				int resp = peeled.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaDeduccion();
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getDeduccionesTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (DeduccionesBean deduccion : form.getListaDeducciones()) {
							Object[] nuevo = { deduccion.getTipo(), deduccion.getConcepto() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		receiptForm.getAgregarHorasExtras().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				HorasExtrasForm form = HorasExtrasForm.getHorasExtrasForm();
				BIDialog peeled = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				peeled.setSize(200, 175);
				peeled.setBackground(Color.WHITE);
				int resp = peeled.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaHorasExtras();
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getHorasExtrasTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (HorasExtrasBean horaExtra : form.getListaHorasExtras()) {
							Object[] nuevo = { horaExtra.getTipoHoras(), horaExtra.getImportePagado() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		receiptForm.getAgregarIncapacidades().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				IncapacidadesForm form = IncapacidadesForm.getIncapacidadesForm();
				BIDialog peeled = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				peeled.setSize(200, 175);
				peeled.setBackground(Color.WHITE);
				int resp = peeled.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaIncapacidad();
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getIncapacidadesTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (IncapacidadesBean incapacidad : form.getListaIncapacidades()) {
							Object[] nuevo = { incapacidad.getTipoIncapacidad(), incapacidad.getDescuento() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		receiptForm.getAgregarConceptoButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// A payroll concept needs a unit price, which comes from the perceptions. Without
				// it, only an error is shown.
				if (ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto().getText().isEmpty() && titulo.trim().equals("nomina.recibo.nomina")) {
					JOptionPane.showMessageDialog(null,
							FACTURA_ERROR + "\n" + NOMINA_ERROR_AGREGAR_PERCEPCIONES);
				}
				else {
					// A new concept drops any previous cash-cut breakdown.
					corteForm = null;
					Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

					ReceiptActions.handleAgregarConceptoButton(listaPartes, conceptos, listaConceptosCalculos,
							conceptoActual, trasladosFactura, retencionesFactura, textoPersonalizadoListener,
							receiptForm.getUnidadMedidaSelected(), titulo);

					// Tax panels are reset to an empty giro for the next concept, reusing the same
					// listener objects.
					impuestosRetenidosForm.clearImpuestosConcepto(new Giro(), negocio, impuestoRetenidoAplicaAEvent,
							ivaRetCheckBox, impuestoRetenidoField, impuestoRetenidoEvent);

					impuestosTrasladadosForm.clearImpuestosConcepto(new Giro(), impuestoTrasladadoEvent,
							impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);
					receiptForm.getLineaImpuestosLocales1Panel().removeAll();
					receiptForm.getLineaImpuestosLocales1Panel().repaint();

					receiptForm.getLineaImpuestosFederalesConceptosPanel().removeAll();
					receiptForm.getLineaImpuestosFederalesConceptosPanel().repaint();

					// Once any concept exists, the IVA rate can no longer change.
					if (listaConceptosCalculos.size() > 0) {
						impuestosTrasladadosForm.getTasaIvaCombo().setEnabled(false);
					}
					conceptos.initGui(titulo, personalizacionForm.getPersonalizacionSeleccionada());

					if (flagShowCalculoInverso)
						conceptos.getCalculoInversoCheckBox().setVisible(true);

					// These title values start with a space and must match exactly.
					if (flagShowCuentaPredial
							|| (titulo.equals(" Recibo") || titulo.equals(" Recibo de Donataria")))
						conceptos.getCuentaPredialCheckBox().setVisible(true);

					if (flagShowDetallista)
						ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(true);
					else
						ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(false);

					if(flagShowDeducibleCuentaOrden)
						ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(true);
					else
						ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(false);

					receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());
					ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);

					receiptForm.getPrecioUnitarioConcepto().setEditable(true);

					receiptForm.clearIepsBebidas();
					receiptForm.showIepsBebidasPanel(ImpuestosTrasladadosForm
						.getImpuestosTrasladadosFormInstance().getIepsCheckBox().isSelected());

					// The cuenta predial option starts checked when the form has a default value.
					if (receiptForm.isHasDefaultValue())
						conceptos.getCuentaPredialCheckBox().setSelected(true);
					
					if (titulo.trim().equals("nomina.recibo.nomina")) {
						receiptForm.getUnidadConceptoCombo().setEnabled(false);
						receiptForm.getUnidadConceptoCombo().setSelectedItem("Servicio");
						receiptForm.getCantidadConcepto().setEnabled(false);
						receiptForm.getPrecioUnitarioConcepto().setEnabled(false);
						receiptForm.getCantidadConcepto().setText("1");
						impuestosTrasladadosForm.getIvaExentoRadio().setSelected(true);
						receiptForm.getImpuestosGlobalesPanel().removeAll();
					} else {
						receiptForm.getUnidadConceptoCombo().setEnabled(true);
						receiptForm.getCantidadConcepto().setEnabled(true);
						receiptForm.getPrecioUnitarioConcepto().setEnabled(true);
						if(!impuestosTrasladadosForm.getIvaNormalRadio().isSelected())
							impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					}
				}
			}
		});

		receiptForm.getOrdenDeCompraButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				ReceiptActions.handleAgregarOrdenCompra();
			}
		});

		receiptForm.getVerPartes().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ReceiptFormUtils.verPartes(listaPartes);
			}
		});

		conceptos.getNoIdentificacionCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
			}
		});

		conceptos.getDescuentoCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
			}
		});

		conceptos.getCalculoInversoCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (conceptos.getCalculoInversoCheckBox().isSelected())
					receiptForm.getPrecioUnitarioConcepto().setEditable(false);
				else
					receiptForm.getPrecioUnitarioConcepto().setEditable(true);

				ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
			}
		});

		// listeners cuando calculo inverso esta activado
		receiptForm.getCantidadConcepto().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {

				// Turns an item like "16.0000 %" into "16.0000" so BigDecimal can parse it. A null
				// selection would throw.
				String tasaIva = (String) ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance()
						.getTasaIvaCombo().getSelectedItem();
				tasaIva = tasaIva.replace(" ", "");
				tasaIva = tasaIva.replace("%", "");

				if (conceptos.getCalculoInversoCheckBox().isSelected() && receiptForm.getCantidadConcepto().isValidateComponent()
						&& receiptForm.getCalculoInversoField().isValidateComponent()) {
					Double total = 0d;

					if (!receiptForm.getCalculoInversoField().getText().isEmpty())
						total = Double.valueOf(receiptForm.getCalculoInversoField().getText());

					Double descuento = 0.0;
					if (!receiptForm.getDescuentoConcepto().getText().isEmpty())
						descuento = Double.valueOf(receiptForm.getDescuentoConcepto().getText());

					Double cantidad = 0d;
					if (!receiptForm.getCantidadConcepto().getText().isEmpty())
						cantidad = Double.valueOf(receiptForm.getCantidadConcepto().getText());

					// Nothing is derived unless both the quantity and the total are above zero. An
					// empty field counts as zero.
					if (cantidad > 0 && total > 0) {

						// Starts from the IVA rate selected in the combo, with spaces and "%"
						// removed, then adds the rate of every entry keyed "IVA" in the concept
						// and invoice transfer maps. The sum is still a percentage at this point.
						BigDecimal totTraslados = new BigDecimal(tasaIva);
						BigDecimal totRetenciones = new BigDecimal(0d);
						BigDecimal valorUnitario2 = new BigDecimal(0d);

						Iterator<?> tra = conceptoActual.getTraslados().entrySet().iterator();
						while (tra.hasNext()) {

							Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();

							if (en.getKey().equals("IVA"))
								totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						Iterator<?> ret = conceptoActual.getRetenciones().entrySet().iterator();
						while (ret.hasNext()) {
							Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();
							totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						tra = trasladosFactura.entrySet().iterator();
						while (tra.hasNext()) {
							Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();

							if (en.getKey().equals("IVA"))
								totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						ret = retencionesFactura.entrySet().iterator();
						while (ret.hasNext()) {
							Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();
							totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						// Converts the summed percentages to fractions with 12 decimals,
						// truncating. For example, 16 becomes 0.16 and 10.6667 becomes 0.106667.
						totTraslados = totTraslados.divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);
						totRetenciones = totRetenciones.divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);

						// Derives the unit price from the typed total, the quantity and the
						// transfer fraction. Discount and the last argument are passed as zero.
						// The result is written as the plain BigDecimal string, not with the app's
						// decimal format.
						valorUnitario2 = ReceiptUtils.getCalculoInverso(new BigDecimal(total.doubleValue()), // total
								new BigDecimal(0d),// descuento
								new BigDecimal(cantidad.doubleValue()), // cantidad
								totTraslados, // totTraslados
								new BigDecimal(0d));

						receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(valorUnitario2));

					}
				}
			}
		});

		receiptForm.getCalculoInversoField().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				Double total = 0d;

				String tasaIva = (String) ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance()
						.getTasaIvaCombo().getSelectedItem();
				tasaIva = tasaIva.replace(" ", "");
				tasaIva = tasaIva.replace("%", "");

				ReceiptApplication.getInstance().getDecimalFormat().getDecimals();

				// Runs only in reverse-calculation mode and only when both quantity and total have
				// text.
				if (!receiptForm.getCantidadConcepto().getText().isEmpty()
						&& !receiptForm.getCalculoInversoField().getText().isEmpty()
						&& conceptos.getCalculoInversoCheckBox().isSelected()) {
					Double descuento;
					Double cantidad;

					if (!receiptForm.getCalculoInversoField().getText().isEmpty())
						total = Double.valueOf(receiptForm.getCalculoInversoField().getText());

					descuento = 0d;
					if (!receiptForm.getDescuentoConcepto().getText().isEmpty())
						descuento = Double.valueOf(receiptForm.getDescuentoConcepto().getText());

					cantidad = 0d;
					if (!receiptForm.getCantidadConcepto().getText().isEmpty())
						cantidad = Double.valueOf(receiptForm.getCantidadConcepto().getText());

					// In this focus path every transfer in both maps is added, whatever its key,
					// unlike the quantity-field path, which adds only entries keyed "IVA".
					BigDecimal totTraslados = new BigDecimal(tasaIva);
					BigDecimal totRetenciones = new BigDecimal(0d);
					BigDecimal valorUnitario2 = new BigDecimal(0d);

					Iterator<?> tra = conceptoActual.getTraslados().entrySet().iterator();
					while (tra.hasNext()) {

						Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();

						totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					Iterator<?> ret = conceptoActual.getRetenciones().entrySet().iterator();
					while (ret.hasNext()) {
						Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();
						totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					tra = trasladosFactura.entrySet().iterator();
					while (tra.hasNext()) {
						Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();

						totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					ret = retencionesFactura.entrySet().iterator();
					while (ret.hasNext()) {
						Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();
						totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					totTraslados = totTraslados.divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);
					totRetenciones = totRetenciones.divide(new BigDecimal(100), 12,
							BigDecimal.ROUND_DOWN);

					valorUnitario2 = ReceiptUtils.getCalculoInverso(new BigDecimal(total.doubleValue()), // total
							new BigDecimal(0d),// descuento
							new BigDecimal(cantidad.doubleValue()),// cantidad
							totTraslados, // totTraslados
							new BigDecimal(0d));

					receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(valorUnitario2));

				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}
		});

		conceptos.getParteCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				// Parte, customs information and cuenta predial are mutually exclusive. Selecting
				// one disables the other two.
				if (conceptos.getParteCheckBox().isSelected()) {
					conceptos.getInformacionAduaneraCheckBox().setEnabled(false);
					conceptos.getCuentaPredialCheckBox().setEnabled(false);
				} else {
					conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
					conceptos.getCuentaPredialCheckBox().setEnabled(true);
				}

				listaPartes = ReceiptActions.handleParte(listaPartes, conceptos);
			}

		});

		conceptos.getInformacionAdicionalCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.showInformacionAdicionalPanel(conceptos.getInformacionAdicionalCheckBox().isSelected());
			}

		});

		conceptos.getInformacionAduaneraCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				if (conceptos.getInformacionAduaneraCheckBox().isSelected()) {
					conceptos.getParteCheckBox().setEnabled(false);
					conceptos.getCuentaPredialCheckBox().setEnabled(false);
				} else {
					conceptos.getParteCheckBox().setEnabled(true);
					conceptos.getCuentaPredialCheckBox().setEnabled(true);
				}

				// If cuenta predial is already selected, customs information is refused with a
				// warning and unchecked.
				if (!conceptos.getCuentaPredialCheckBox().isSelected())
					receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());
				else {
					JOptionPane.showMessageDialog(null, WARNING_INFO_ADUANERA_CUENTA_PREDIAL,
							WARNING_FACTURACION, JOptionPane.WARNING_MESSAGE);

					conceptos.getInformacionAduaneraCheckBox().setSelected(false);
				}
			}
		});

		conceptos.getCuentaPredialCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (conceptos.getCuentaPredialCheckBox().isSelected()) {
					conceptos.getParteCheckBox().setEnabled(false);
					conceptos.getInformacionAduaneraCheckBox().setEnabled(false);
				} else {
					conceptos.getParteCheckBox().setEnabled(true);
					conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
					receiptForm.getCuentaPredialField().setText("");
				}

				// This is the reverse case: if customs information is selected, cuenta predial is
				// refused and unchecked. Unchecking cuenta predial also clears its field.
				if (!conceptos.getInformacionAduaneraCheckBox().isSelected())
					receiptForm.showCuentaPredialPanel(conceptos.getCuentaPredialCheckBox().isSelected());
				else {
					JOptionPane.showMessageDialog(null, WARNING_INFO_ADUANERA_CUENTA_PREDIAL,
							WARNING_ALERTAS, JOptionPane.WARNING_MESSAGE);

					conceptos.getCuentaPredialCheckBox().setSelected(false);
				}
			}
		});

		conceptos.getEscuelaCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.showComplementoEscuela(conceptos.getEscuelaCheckBox().isSelected());
			}
		});

		complementoForm.getDonatariaCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.showDonatariaPanel(complementoForm.getDonatariaCheckBox().isSelected());
			}
		});

		impuestosTrasladadosForm.getListaIVACombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				ReceiptActions.handleListaIvaCombo();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

			}
		});

		impuestosTrasladadosForm.getListaIVAExentoCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				ReceiptActions.handleListaIvaTasaCeroCombo();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

			}
		});

		impuestosTrasladadosForm.getListaIVATasaCeroCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				ReceiptActions.handleListaIVATasaCeroCombo();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

			}
		});

		impuestosTrasladadosForm.getIvaNormalRadio().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptActions.handleGetIvaNormalRadio();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

				// The IVA combos are editable only before any concept is added. After that all
				// three stay disabled whatever radio is chosen.
				if (listaConceptosCalculos.size() <= 0) {
					if (impuestosTrasladadosForm.getIvaNormalRadio().isSelected()) {
						impuestosTrasladadosForm.getListaIVACombo().setEnabled(true);
						impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
					}
				} else {
					impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
				}
			}
		});

		impuestosTrasladadosForm.getIvaExentoRadio().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ReceiptActions.handleIvaExentoRadio();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

				if (listaConceptosCalculos.size() <= 0) {
					if (impuestosTrasladadosForm.getIvaExentoRadio().isSelected()) {
						impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(true);
						impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
					}
				} else {
					impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
				}

			}
		});

		impuestosTrasladadosForm.getIvaTasaCeroRadio().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ReceiptActions.handelIvaTasaCeroRadio();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
				if (listaConceptosCalculos.size() <= 0) {
					if (impuestosTrasladadosForm.getIvaTasaCeroRadio().isSelected()) {
						impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(true);
					}
				} else {
					impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
				}

			}
		});

		impuestosTrasladadosForm.getIepsCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ReceiptActions.handleIepsCheckBox(impuesto);
			}
		});

		impuestosTrasladadosForm.getListaIVAIepsCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ReceiptActions.handleListaIVAIepsCombo();
			}
		});

		impuestosTrasladadosForm.getTasaIvaCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

				String tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();

				impuestosRetenidosForm.actualizaRetencion(tasaIva);

				int contConceptos = listaConceptosCalculos.size();

				// The custom breakdown button appears for a 5 % rate with no concepts, or whenever
				// the flag enables it. The item must match "5.0000 %" exactly.
				if (tasaIva.equals("5.0000 %") && contConceptos == 0) {
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
				}else if (flagShowDesglosePersonalizado) {
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
				} else {
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(false);
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(false);
				}

			}
		});

		impuestosRetenidosForm.getIvaRetComboTasa().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion("Ret IVA");

				String seleccion = (String) impuestosRetenidosForm.getIvaRetComboTasa().getSelectedItem();
				Double tasa = Double.parseDouble(seleccion.replace("%", ""));

				DecimalFormat format = new DecimalFormat("########0.0000");

				// tasa cannot be null after parseDouble. A selection without a number throws
				// before this check.
				if (tasa != null && impuestoBean != null) {
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");

					// Derives the ISF rate from the selected withheld-IVA rate as tasa * 3 / 2 /
					// 4. For example, 4 gives 4 * 1.5 = 6, then 6 / 4 = 1.5.
					impuestosRetenidosForm.changeValueISF(Double.valueOf((double) tasa * 3.00 / 2.00) / 4.00);

					receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
				}
			}
		});

		comprobanteForm.getDescuentoGlobalCheck().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptActions.handleDescuento(comprobanteForm.getDescuentoGlobalCheck().isSelected());

				actualizaCalculos();
			}
		});

		comprobanteForm.getOrdenDeCompraCheck().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptActions.handleOrdenDeCompra(comprobanteForm.getOrdenDeCompraCheck().isSelected());
			}

		});

		comprobanteForm.getDeducibleCuentaOrden().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean deducible = comprobanteForm.getDeducibleCuentaOrden().isSelected();
				ReceiptForm.getReceiptFormInstance().setDeducibleCuentaOrden(deducible);
			}
		});

		comprobanteForm.getLeyendaRetencionIva().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				boolean seleccionado = comprobanteForm.getLeyendaRetencionIva().isSelected();

				// Unchecking, or cancelling the dialog, sends an empty legend list, which removes
				// the fiscal legend.
				List<Leyenda> listaLeyendas = new ArrayList<>();

				if (seleccionado) {
					final LeyendaFiscalPanel leyFiscal = new LeyendaFiscalPanel();
					BIDialog peeled = new BIDialog(leyFiscal,

							ReceiptDetailsWindow.FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL,
							BundleLanguage.getBundleMessage("RPCancelTitle"),
							true){
								@Override
								public void aceptarAction(){
									// The dialog closes on accept only after the panel saves
									// successfully.
									boolean isSaved = leyFiscal.save();
									if(isSaved){
										super.aceptarAction();
									}
								}
							};
					peeled.setSize(325, 325);
					peeled.setBackground(Color.WHITE);
					int resp = peeled.showPopUp();
					if (resp == 1) {
						LeyendaFiscal ley = leyFiscal.getLeyenda();
						Leyenda leyendaFiscal = new Leyenda();
						leyendaFiscal.setDisposicionFiscal(ley.getTitulo());
						leyendaFiscal.setNorma(ley.getArticulo());
						leyendaFiscal.setTextoLeyenda(ley.getValorPredeterminado());
						listaLeyendas.add(leyendaFiscal);
					} else
						comprobanteForm.getLeyendaRetencionIva().setSelected(false);

				}
				receiptForm.showLeyendaFiscal(listaLeyendas);
				comprobanteForm.setListaLeyendaFiscal(listaLeyendas);
			}

		});

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpciones()) {
			// In the concept popup menu, key 1 is delete and key 2 opens the details window.
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handleSubMenu(listaConceptosCalculos, facturaCalculos, trasladosFactura,
								retencionesFactura, textoPersonalizadoListener, titulo);
					}
				});
			}
			if (biPopUpOptionsBean.getKey() == 2) {
				BIMenuItem selectedItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				selectedItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {

						// A details window is created only when none exists or the current one is
						// hidden, so at most one visible window is kept.
						if (receiptDetailsWindow == null)
							receiptDetailsWindow = new ReceiptDetailsWindow(listaConceptosCalculos,
									receiptForm.getListaConceptos(), receiptForm.getDesgloseTable().getTable());
						else if (!receiptDetailsWindow.isVisible())
							receiptDetailsWindow = new ReceiptDetailsWindow(listaConceptosCalculos,
									receiptForm.getListaConceptos(), receiptForm.getDesgloseTable().getTable());
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesOrdenCompra()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuOrdenCompra();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesPercepciones()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuPercepciones();
						actualizaCalculos();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesDeducciones()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuDeducciones();
						actualizaCalculos();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesHorasExtras()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuHorasExtra();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesIncapacidades()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuIncapacidades();
					}
				});
			}
		}

		if (receiptForm.getUnidadConceptoCombo().getEditor() instanceof BIComboBoxEditor) {
			receiptForm.getUnidadConceptoCombo().getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

				@Override
				public void keyReleased(KeyEvent e) {
					ReceiptActions.handleFindUnidadButton(e, unidadService);
				}
			});
		}

		receiptForm.getRfcField().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				String rfc = receiptForm.getRfcField().getText();
				String razonSocial = receiptForm.getRazonSocialField().getText().trim();
				// The client lookup runs only for an RFC of 12 or more characters while the
				// business name is still empty, so a chosen client is not overwritten.
				if (rfc.length() >= 12 && razonSocial.isEmpty())
					receiptForm.getCliente();
			}
		});

		receiptForm.getRfcField().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFindRfcClientButton(e, clienteService);
			}
		});

		receiptForm.getRfcField().getFilteredList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFilteredClientListKeyEvent(e, clienteService);
			}
		});

		receiptForm.getRfcField().getFilteredList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				ReceiptActions.handleFilteredClientMouseEvent(e, clienteService, flagShowClientConfig);
			}
		});

		receiptForm.getRazonSocialField().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFindNameClientButton(e, clienteService);
			}
		});

		receiptForm.getRazonSocialField().getFilteredList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFilteredNameClientListKeyEvent(e, clienteService);
			}
		});

		receiptForm.getRazonSocialField().getFilteredList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				ReceiptActions.handleFilteredNameClientMouseEvent(e, clienteService, flagShowClientConfig);
			}
		});

		receiptForm.getDescripcionConcepto().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleDescripcionButton(e, conceptoService);
			}
		});

		receiptForm.getDescripcionConcepto().getFilteredList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				listaPartes = ReceiptActions.handleFilteredDescripcionListKeyEvent(e, conceptoService, conceptos,
						listaPartes);
			}
		});

		receiptForm.getDescripcionConcepto().getFilteredList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				listaPartes = ReceiptActions.handleFilteredDescriptionMouseEvent(e, conceptoService, conceptos,
						listaPartes);
			}
		});

		personalizacionForm.getPersonalizacionCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				String nombrePersonalizacion = (String) personalizacionForm.getPersonalizacionCombo().getSelectedItem();
				if (nombrePersonalizacion != null) {
					// A personalization can be chosen only before concepts exist. Otherwise the
					// combo is reset to index 0 and a message is shown.
					if (listaConceptosCalculos.size() > 0) {
						personalizacionForm.getPersonalizacionCombo().setSelectedIndex(0);
						JOptionPane.showMessageDialog(null,
								"Para seleccionar una personalizacion no debe de haber agregado conceptos.", "",
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						// A named personalization replaces every catalog with its own entries and
						// disables manual adding. The empty entry restores the default entries
						// plus the selected giro's entries and re-enables adding.
						if (!nombrePersonalizacion.isEmpty()) {

							// Columns, extra fields, labels, legends, signatures and discounts
							// follow the same order: clear the form, clear the selection, then
							// reload the catalog and rebuild its checkboxes.
							listaColumnasCatalogo.clear();
							camposAdicionalesForm.getCampoAdicionalField().setEnabled(false);
							camposAdicionalesForm.getAgregarButton().setEnabled(false);
							etiquetaForm.getEtiquetaField().setEnabled(false);
							etiquetaForm.getAgregarButton().setEnabled(false);
							leyendaForm.getLeyendaField().setEnabled(false);
							leyendaForm.getAgregarButton().setEnabled(false);
							firmaForm.getFirmaField().setEnabled(false);
							firmaForm.getAgregarButton().setEnabled(false);
							// Recuperacion de las columnas
							receiptForm.clearColumnas();

							List<PersonalizacionColumna> columnasPersonalizacion = ColumnasUtil
									.getColumnas(personalizacionForm.getPersonalizacionSeleccionada());

							listaColumnasCatalogo.clear();
							listaColumnasCatalogo.addAll(columnasPersonalizacion);
							receiptForm.showColumnas(listaColumnasCatalogo);
							receiptForm.setListaColumnas(ColumnasUtil.inicializaListaColumnas(listaColumnasCatalogo));
							// Mostrar opciones para informacion aduanera
							conceptos.initGui(titulo, personalizacionForm.getPersonalizacionSeleccionada());
							ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);

							receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());
							listaPartes = ReceiptActions.handleParte(listaPartes, conceptos);

							// Campos Adicionales
							receiptForm.clearCamposAdicionales();
							listaCamposAdicionales.clear();

							List<CampoAdicionalBean> camposAdicionalesPersonalizacion = camposAdicionalesForm
									.getCampoAdicionalPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaCamposAdicionalesCatalogo.clear();
							listaCamposAdicionalesCatalogo.addAll(camposAdicionalesPersonalizacion);

							camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent,
									listaCamposAdicionalesCatalogo);

							// Etiquetas
							receiptForm.clearEtiquetas();
							listaEtiquetas.clear();
							List<EtiquetaBean> etiquetasPersonalizacion = etiquetaForm
									.getEtiquetaPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaEtiquetasCatalogo.clear();
							listaEtiquetasCatalogo.addAll(etiquetasPersonalizacion);

							etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

							// Leyendas
							receiptForm.clearLeyendas();
							listaLeyendas.clear();
							List<LeyendaBean> leyendasPersonalizacion = leyendaForm
									.getLeyendaPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaLeyendasCatalogo.clear();
							listaLeyendasCatalogo.addAll(leyendasPersonalizacion);

							leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);

							// Firmas
							receiptForm.clearFirmas();
							listaFirmas.clear();
							List<FirmaBean> firmasPersonalizacion = firmaForm
									.getFirmaPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaFirmasCatalogo.clear();
							listaFirmasCatalogo.addAll(firmasPersonalizacion);

							firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

							receiptForm.clearDescuentos();
							listaDescuentos.clear();
							List<DescuentoBean> descuentosPersonalizacion = descuentosForm
									.getDescuentoPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada(), descuentoFocusEvent,
											descuentoTextoFocusEvent);

							listaDescuentosCatalogo.clear();
							listaDescuentosCatalogo.addAll(descuentosPersonalizacion);

							descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);
							
							impuestosTrasladadosForm.initImpuestosLocalesPersonalizados(girosForm.getGiroSeleccionado(),
									negocio, impuestoTrasladadoEvent, impuestoTrasladadoAplicaAEvent,
									impuestoTrasladadoField,
									personalizacionForm.getPersonalizacionSeleccionada());
							impuestosRetenidosForm.initImpuestosLocalesPersonalizacion(girosForm.getGiroSeleccionado(),
									negocio, impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent,
									personalizacionForm.getPersonalizacionSeleccionada());
						} else {

							receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());

							camposAdicionalesForm.getCampoAdicionalField().setEnabled(true);
							camposAdicionalesForm.getAgregarButton().setEnabled(true);
							etiquetaForm.getEtiquetaField().setEnabled(true);
							etiquetaForm.getAgregarButton().setEnabled(true);
							leyendaForm.getLeyendaField().setEnabled(true);
							leyendaForm.getAgregarButton().setEnabled(true);
							firmaForm.getFirmaField().setEnabled(true);
							firmaForm.getAgregarButton().setEnabled(true);

							receiptForm.clearColumnas();

							List<PersonalizacionColumna> columnasPersonalizacion = ColumnasUtil
									.getColumnas(personalizacionForm.getPersonalizacionSeleccionada());

							listaColumnasCatalogo.clear();
							listaColumnasCatalogo.addAll(columnasPersonalizacion);
							receiptForm.showColumnas(listaColumnasCatalogo);
							receiptForm.getListaColumnas().clear();
							// Mostrar opciones para informacion aduanera

							if (titulo != null) {
								conceptos.initGui(titulo, personalizacionForm.getPersonalizacionSeleccionada());
								ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
							}

							receiptForm.clearCamposAdicionales();
							listaCamposAdicionales.clear();

							List<CampoAdicionalBean> camposAdicionalesDefault = camposAdicionalesForm
									.getCampoAdicionalDefault();

							List<CampoAdicionalBean> camposAdicionalesGiro = camposAdicionalesForm
									.getCampoAdicionalGiro(girosForm.getGiroSeleccionado());

							listaCamposAdicionalesCatalogo.clear();
							listaCamposAdicionalesCatalogo.addAll(camposAdicionalesDefault);
							listaCamposAdicionalesCatalogo.addAll(camposAdicionalesGiro);

							camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent,
									listaCamposAdicionalesCatalogo);

							receiptForm.clearEtiquetas();
							listaEtiquetas.clear();

							List<EtiquetaBean> etiquetasDefault = etiquetaForm.getEtiquetaDefault();

							List<EtiquetaBean> etiquetasGiro = etiquetaForm.getEtiquetaGiro(girosForm
									.getGiroSeleccionado());

							listaEtiquetasCatalogo.clear();
							listaEtiquetasCatalogo.addAll(etiquetasDefault);
							listaEtiquetasCatalogo.addAll(etiquetasGiro);

							etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

							receiptForm.clearLeyendas();
							listaLeyendas.clear();
							List<LeyendaBean> leyendasDefault = leyendaForm.getLeyendaDefault();

							List<LeyendaBean> leyendasGiro = leyendaForm
									.getLeyendaGiro(
									girosForm.getGiroSeleccionado());

							listaLeyendasCatalogo.clear();
							listaLeyendasCatalogo.addAll(leyendasDefault);
							listaLeyendasCatalogo.addAll(leyendasGiro);

							leyendaForm.showLeyendas(leyendasEvent,
									listaLeyendasCatalogo);

							receiptForm.clearFirmas();
							listaFirmas.clear();

							List<FirmaBean> firmasDefault = firmaForm
									.getFirmaDefault();

							List<FirmaBean> firmasGiro = firmaForm
									.getFirmaGiro(
									girosForm.getGiroSeleccionado());

							listaFirmasCatalogo.clear();
							listaFirmasCatalogo.addAll(firmasDefault);
							listaFirmasCatalogo.addAll(firmasGiro);

							firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

							receiptForm.clearDescuentos();
							listaDescuentos.clear();

							List<DescuentoBean> descuentosDefault = descuentosForm
									.getDescuentoDefault(descuentoFocusEvent, descuentoTextoFocusEvent);
							List<DescuentoBean> descuentosGiro = descuentosForm
									.getDescuentoGiro(girosForm
									.getGiroSeleccionado(), descuentoFocusEvent, descuentoTextoFocusEvent);

							listaDescuentosCatalogo.clear();
							listaDescuentosCatalogo.addAll(descuentosDefault);
							listaDescuentosCatalogo.addAll(descuentosGiro);

							descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);
							
							impuestosTrasladadosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
									impuestoTrasladadoEvent, impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);

							impuestosRetenidosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
									impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent);
						}
					}
				}
			}
		});

		girosForm.getGirosCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				// Changing giro always returns to manual mode and rebuilds every catalog as the
				// defaults followed by that giro's entries.
				camposAdicionalesForm.getCampoAdicionalField().setEnabled(true);
				camposAdicionalesForm.getAgregarButton().setEnabled(true);
				etiquetaForm.getEtiquetaField().setEnabled(true);
				etiquetaForm.getAgregarButton().setEnabled(true);
				leyendaForm.getLeyendaField().setEnabled(true);
				leyendaForm.getAgregarButton().setEnabled(true);
				firmaForm.getFirmaField().setEnabled(true);
				firmaForm.getAgregarButton().setEnabled(true);

				// Campos Adicionales
				receiptForm.clearCamposAdicionales();
				listaCamposAdicionales.clear();

				List<CampoAdicionalBean> camposAdicionalesDefault = camposAdicionalesForm.getCampoAdicionalDefault();

				List<CampoAdicionalBean> camposAdicionalesGiro = camposAdicionalesForm
						.getCampoAdicionalGiro(girosForm.getGiroSeleccionado());

				listaCamposAdicionalesCatalogo.clear();
				listaCamposAdicionalesCatalogo.addAll(camposAdicionalesDefault);
				listaCamposAdicionalesCatalogo.addAll(camposAdicionalesGiro);

				camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);

				// Etiquetas
				receiptForm.clearEtiquetas();
				listaEtiquetas.clear();

				List<EtiquetaBean> etiquetasDefault = etiquetaForm.getEtiquetaDefault();

				List<EtiquetaBean> etiquetasGiro = etiquetaForm.getEtiquetaGiro(girosForm.getGiroSeleccionado());

				listaEtiquetasCatalogo.clear();
				listaEtiquetasCatalogo.addAll(etiquetasDefault);
				listaEtiquetasCatalogo.addAll(etiquetasGiro);

				etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

				// Leyendas
				receiptForm.clearLeyendas();
				listaLeyendas.clear();

				List<LeyendaBean> leyendasDefault = leyendaForm.getLeyendaDefault();

				List<LeyendaBean> leyendasGiro = leyendaForm.getLeyendaGiro(girosForm.getGiroSeleccionado());

				listaLeyendasCatalogo.clear();
				listaLeyendasCatalogo.addAll(leyendasDefault);
				listaLeyendasCatalogo.addAll(leyendasGiro);

				leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);

				// Firmas
				receiptForm.clearFirmas();
				listaFirmas.clear();

				List<FirmaBean> firmasDefault = firmaForm.getFirmaDefault();

				List<FirmaBean> firmasGiro = firmaForm.getFirmaGiro(girosForm.getGiroSeleccionado());

				listaFirmasCatalogo.clear();
				listaFirmasCatalogo.addAll(firmasDefault);
				listaFirmasCatalogo.addAll(firmasGiro);

				firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

				// Descuentos
				receiptForm.clearDescuentos();
				listaDescuentos.clear();

				List<DescuentoBean> descuentosDefault = descuentosForm
						.getDescuentoDefault(descuentoFocusEvent, descuentoTextoFocusEvent);
				List<DescuentoBean> descuentosGiro = descuentosForm
						.getDescuentoGiro(girosForm
						.getGiroSeleccionado(), descuentoFocusEvent, descuentoTextoFocusEvent);

				listaDescuentosCatalogo.clear();
				listaDescuentosCatalogo.addAll(descuentosDefault);
				listaDescuentosCatalogo.addAll(descuentosGiro);

				descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);

				girosForm.generarCustomImpuestos();

				// The personalization list depends on the giro, so it is refreshed before the
				// local taxes are rebuilt.
				personalizacionForm.actualizaPersonalizacion(girosForm.getGiroSeleccionado());

				impuestosTrasladadosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
						impuestoTrasladadoEvent, impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);

				impuestosRetenidosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
						impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent);

				// Discounts are cleared on the receipt form once more, after the tax rows are
				// rebuilt.
				receiptForm.clearDescuentos();
			}
		});

		receiptForm.getDescuentoGlobalField().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				if (listaConceptosCalculos.size() > 0) {
					actualizaCalculos();
				}
			}
		});

		// This is a second listener on the same IVA rate combo. Both run on every selection: this
		// one only updates ISF, and the earlier one refreshes the taxes and the custom breakdown
		// button.
		impuestosTrasladadosForm.getTasaIvaCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				String tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();
				// Drops the last character, the percent sign, then trims. For example, "16.0000 %"
				// becomes "16.0000", and the ISF value becomes 16 / 4 = 4.0. A selected item
				// without a trailing character would throw here.
				tasaIva = tasaIva.substring(0, tasaIva.length() - 1).trim();

				impuestosRetenidosForm.changeValueISF(Double.valueOf(tasaIva) / 4.00);

			}
		});

		comprobanteForm.getLicenciaCalculos().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// The cash-cut flow needs at least one concept. Otherwise the check changes
				// nothing.
				if (listaConceptosCalculos.size() > 0) {

					if (comprobanteForm.getLicenciaCalculos().isSelected()) {
						Double descuentoGlobal = null;

						if (!receiptForm.getDescuentoGlobalField().getText().isEmpty())
							descuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());

						FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal,
								trasladosFactura, retencionesFactura, listaDescuentos);

						Double descGlobal = null;

						if (facturaCalculos.getDescuentoPerFactura() != null)
							descGlobal = facturaCalculos.getDescuentoPerFactura().doubleValue();

						DesgloseCorteBean desgloseCorteBean = new DesgloseCorteBean();

						desgloseCorteBean.setImporteTotal(facturaCalculos.getImporteTotal().doubleValue());
						desgloseCorteBean.setDescuentoBean(
								ReceiptFormUtils.getListDescuentoGlobalBean(receiptApplicationInit
								.getListaDescuentos()));

						// A global discount entry is built only when the calculation produced a
						// per-invoice discount.
						if (descGlobal == null)
							desgloseCorteBean.setDescuentoGlobal(null);
						else
							desgloseCorteBean.setDescuentoGlobal(ReceiptFormUtils.getDescuentoGlobalBean(
									facturaCalculos.getDescuentoGlobal(),
									receiptForm.getMotivoDescuentoField().getText()));

						desgloseCorteBean.setSubtotal(facturaCalculos.getSubtotalTotal());
						desgloseCorteBean.setMapaIEPS(ReceiptFormUtils.getImpuestoIeps(
								facturaCalculos.getTraslados()));
						desgloseCorteBean.setSubTotalIEPS(facturaCalculos.getSubtotalIepsTotal());
						desgloseCorteBean.setImpuestosTraslados(ReceiptFormUtils.getTrasladosBean(
								facturaCalculos.getTraslados()));
						desgloseCorteBean.setImpuestosRetenciones(ReceiptFormUtils.getRetencinoesBean(
								facturaCalculos.getRetenciones()));
						desgloseCorteBean.setTotal(facturaCalculos.getGranTotal());

						desgloseCorteBean.setNumberOfDecimalsToUse(ReceiptApplication.getInstance()
								.getDecimalFormat().getDecimals());

						corteForm = new CorteForm(desgloseCorteBean);
						int respuesta = corteForm.getSelectedOption();

						if (respuesta == 1) {
							// A cell still being edited is committed before the table data is
							// read, so the last typed value is included.
							if (((CortesCellEditor) corteForm.getTablaCortes().getDefaultEditor(CortesData.class))
									.isModify())
								corteForm.getTablaCortes().getDefaultEditor(CortesData.class).stopCellEditing();

							List<CortesData> listaDatos = corteForm.getDesgloseTabla();

							corteForm.getDesgloseCorteBean();

							boolean redondea = ((CortesCellEditor) corteForm.getTablaCortes().getDefaultEditor(
									CortesData.class)).isRedondeo();

							// The rounding decimals come from the last row of the cut table, so
							// the list must not be empty.
							ReceiptFormUtils.getDesgloseEspecial(listaDatos, textoPersonalizadoListener, redondea,
									(int) listaDatos.get(listaDatos.size() - 1).getDecimalesRedondear());
						} else {
							// When the cut is declined, totals are recalculated and the option is
							// unchecked again.
							actualizaCalculos();
							comprobanteForm.getLicenciaCalculos().setSelected(false);
						}
					} else {
						actualizaCalculos();
					}
				}
			}
		});

		receiptForm.getDeducibleCuentaOrdenField().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				actualizaCalculos();
			}

			@Override
			public void focusGained(FocusEvent e) {
			}
		});

		receiptForm.getCCButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// The panel is created on first use. Later, its current values are saved first so
				// that cancelling (result 2) can restore them.
				if (receiptForm.getCcPanel() == null) {
					receiptForm.setCcPanel(new CCPanel());
				} else {
					receiptForm.getCcPanel().saveValues();
				}

				BIDialog dialog = new BIDialog(receiptForm.getCcPanel(),

						ReceiptDetailsWindow.FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL, BundleLanguage.getBundleMessage("RPCancelTitle"), true);
				dialog.setSize(305, 270);
				receiptForm.getCcPanel().setDialog(dialog);

				if (dialog.showPopUp() == 2)
					receiptForm.getCcPanel().setOldValues();
			}
		});
	}

}
