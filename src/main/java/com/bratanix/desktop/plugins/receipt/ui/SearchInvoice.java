/*
 * Provides a small panel with a UUID search field and a button that copies a previously issued
 * comprobante into the receipt-editing forms. A click validates the text against the UUID pattern,
 * loads the comprobante through the persistence proxy and, only when its category matches the
 * current ReceiptForm title, writes into the shared ReceiptForm and ReceiptApplicationInit
 * instances. The listener fills, in this order, the client data, the concepts, the amount
 * breakdown with a TOTAL row, the invoice-level taxes, the regimen, the payment form, the payment
 * method, the currency, the exchange rate, the extra fields and the labels. setFormat derives the
 * TOTAL row's decimal pattern from an existing breakdown value.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.DesgloseComprobante;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.utils.BIDecimalFormat;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.searchbutton.SearchButton;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.cfdi.comprobante.CuentaPredial;
import com.elrorex.cfdi.comprobante.InformacionAduanera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.miginfocom.swing.MigLayout;

/**
 * SearchInvoice es un panel en el cual se puede buscar un comprobante previamente facturado, para asi rellenar
 * todos los campos mediante este comprobante facturado.
 */

public class SearchInvoice extends BIWhitePanel{

	/**
	 * Holds the UUID typed by the user; its text is passed unchanged to getByUUID when the button
	 * is clicked.
	 */
	private BITextFieldBackground searchInput;
	private SearchButton searchButton;
	
	/**
	 * Fetched lazily on the first valid search and then reused for every later search, so all
	 * searches write into the same application state.
	 */
	private ReceiptApplicationInit receiptApplicationinit;
	
	/**
	 * The order matters: initUI sizes the components from searchButton's image, and initListeners
	 * attaches to searchButton, so both need the objects that init creates.
	 */
	public SearchInvoice() {
		init();
		initUI();
		initListeners();
	}
	
	private void init(){
		searchButton = new SearchButton();
		searchInput = new BITextFieldBackground();
		searchInput.setFieldDescription(BundleLanguage.getBundleMessage("forma.pago.buscar"));
		// The pattern requires groups of 8, 4, 4, 4 and 12 hex digits in either case, separated by
		// single hyphens, which is 36 characters in total and matches the 36 passed to
		// JTextFieldMaxProp below; with error validation on, isValidateComponent gates the search.
		searchInput.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.uuid"), "[A-Fa-f0-9]{8}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{12}"));
		searchInput.setActivateErrorsValidation(true);
		searchInput.setDocument(new JTextFieldMaxProp(36, true));
	}

	private void initUI(){
		setLayout(new MigLayout("insets 40 25 0 0"));
		// Both components get the button image's height, and the input gets a fixed width of 180;
		// MigLayout reads "a:b:c" as min:pref:max, so equal values keep the sizes from stretching.
		int height = searchButton.getImageHeight();
		int width = searchButton.getImageWidth();
		searchButton.setToolTipText(BundleLanguage.getBundleMessage("forma.pago.buscar"));
		add(searchInput, "height " + height + ":" + height + ":" + height + ", " + "width " + 180 + ":" + 180 + ":" + 180);
		add(searchButton, "height " + height + ":" + height + ":" + height + ", " + "width " + width + ":" + width + ":" + width);
	}
	
	private void initListeners(){
		
		searchButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// When the text does not pass validation, the click does nothing and no lookup is
				// made.
				if(searchInput.isValidateComponent()) {

					ReceiptForm rform = ReceiptForm.getReceiptFormInstance();

					// The title is trimmed and upper-cased so that it can be compared with the
					// localized submenu labels, which are normalized the same way below.
					String categoriaComprobante = rform.getTitulo().trim().toUpperCase();
					
					if(receiptApplicationinit == null){
						receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
					}
					
					// These maps are keyed by tax sigla and receive only Federal taxes; they are
					// stored on receiptApplicationinit even when the comprobante has no concepts,
					// in which case they stay empty.
					HashMap<String, ImpuestoBean> trasladoMapa = new HashMap<>();
					HashMap<String, ImpuestoBean> retMapa = new HashMap<>();
					
					// A null result, meaning no comprobante for this UUID, leaves every form
					// untouched.
					Comprobante cmp = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService().getByUUID(searchInput.getText());

					if(cmp != null){
						Cliente cl = cmp.getCliente();
						// Each following if maps one localized submenu label to a fixed category
						// name. If no label matches, the value stays empty, and the check below
						// then succeeds only for a comprobante whose stored category is also
						// empty.
						String catComprobante = "";
						if(categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase())){
							catComprobante = "carta porte";
						}
						if(categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").trim().toUpperCase())){
							catComprobante = "factura";
						}
						if(categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())){
							catComprobante = "recibo";
						}
						if(categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").trim().toUpperCase())){
							catComprobante = "recibo donataria";
						}
						if(categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").trim().toUpperCase())){
							catComprobante = "nota de credito";
						}
						// The form is filled only when the loaded comprobante's category equals
						// the form title (case-insensitive); otherwise nothing changes and the
						// search text is kept. The title is first mapped to the stored category
						// name in catComprobante, and that name is compared.
						if(catComprobante.toUpperCase().equals(cmp.getCategoriaComprobante().toUpperCase())){
							// The add-concept button is disabled and the RFC is copied before the
							// client information is applied to the form.
							rform.getAgregarConceptoButton().setEnabled(false);
							rform.getRfcField().setText(cmp.getRfcReceptor());

							ReceiptActions.setClientInformatin(rform, cl, ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
							// Each stored concept becomes a ConceptoBean. The form's concept
							// fields are filled with its values before handleAgregarConceptoButton
							// is called, so after the loop those fields hold the values of the
							// last concept iterated.
							Set<ComprobanteConcepto> compList = cmp.getComprobanteConceptos();
							List<ConceptoBean> calculoConceptos = new ArrayList<>();

							if(compList != null) {
								ComprobanteConceptoService compConcepServ = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConceptoService();
								ConceptoForm conceptos = ConceptoForm.getConceptoFormInstance();

								for (ComprobanteConcepto compConcepto : compList) {	
									ConceptoBean concepto = new ConceptoBean();
									concepto.setCantidad(compConcepto.getCantidad());
									CuentaPredial cp = new CuentaPredial();
									// A null cuenta predial becomes an empty number, and a null
									// discount becomes 0.0, so the setters and the text fields
									// never receive null for these two values.
									String cuentaPred = compConcepto.getCuentaPredial() != null ? compConcepto.getCuentaPredial() : "";
									cp.setNumero(ReceiptFormUtils.getUTF8String(cuentaPred));
									concepto.setCuentaPredial(cp);
									concepto.setDescripcion(ReceiptFormUtils.getUTF8String(compConcepServ.getConcepto(compConcepto)));
									double desc = compConcepto.getDescuento() != null ? compConcepto.getDescuento().doubleValue() : 0.0;
									concepto.setDescuentos(desc);
									concepto.setImporte(compConcepto.getImporte());
									// The per-concept tax maps start empty, and
									// handleAgregarConceptoButton also receives two fresh empty
									// maps, so no concept-level taxes are restored on this path.
									concepto.setRetenciones(new HashMap<>());
									concepto.setTraslados(new HashMap<>());
									concepto.setUnidad(compConcepto.getUnidad().getNombreUnidadMedida());
									concepto.setValorUnitario(compConcepto.getPrecioUnitario());
									
									Set<PedimentoAduanal> pedList = compConcepto.getPedimentoAduanales();
									List<InformacionAduanera> informacionAduanera = new ArrayList<>();

									// Each pedimento becomes one InformacionAduanera, whose date
									// is the toString of the authorization date; only the first
									// entry is shown in the form fields below.
									for (PedimentoAduanal pedimentoAduanal : pedList) {
										InformacionAduanera infAduanera = new InformacionAduanera();
										infAduanera.setAduana(pedimentoAduanal.getNombreAduana());
										infAduanera.setFecha(pedimentoAduanal.getFechaAutorizacionAduana().toString());
										infAduanera.setNumero(pedimentoAduanal.getNumeroPedimento());
										informacionAduanera.add(infAduanera);
									}
									
									concepto.setInformacionAduanera(informacionAduanera);
									
									rform.getCantidadConcepto().setText(concepto.getCantidad()+"");
									rform.getDescripcionConcepto().setText(concepto.getDescripcion());
									rform.getPrecioUnitarioConcepto().setText(concepto.getValorUnitario()+"");
									rform.getNoIdentificacionConcepto().setText(concepto.getNoIdentificacion());
									rform.getDescuentoConcepto().setText(concepto.getDescuentos()+"");
									if(concepto.getInformacionAduanera() != null && concepto.getInformacionAduanera().size() > 0){
										rform.getFechaInformacionAduanera().setText(concepto.getInformacionAduanera().get(0).getFecha());
										rform.getAduanaInformacionAduanera().setText(concepto.getInformacionAduanera().get(0).getAduana());
										rform.getNumeroInformacionAduanera().setText(concepto.getInformacionAduanera().get(0).getNumero());
									}
									if(concepto.getCuentaPredial()!=null)
										rform.getCuentaPredialField().setText(concepto.getCuentaPredial().getNumero());	
									rform.setUnidadMedida(concepto.getUnidad());
									ReceiptActions.handleAgregarConceptoButton(
										null, 
										conceptos, 
										calculoConceptos, 
										concepto, 
										new HashMap<String, ImpuestoBean>(), 
										new HashMap<String, ImpuestoBean>(), 
										null, 
										compConcepto.getUnidad(), 
										"");

									// The same list is stored again after the loop, which also
									// covers a comprobante whose concept set is empty.
									receiptApplicationinit.setConcepto(calculoConceptos);
								}
								receiptApplicationinit.setConcepto(calculoConceptos);
								// The breakdown is rebuilt from scratch: the old rows are cleared,
								// one row is added per stored DesgloseComprobante in list order,
								// then the TOTAL row is added, and the result is painted.
								receiptApplicationinit.getDesglose().clear();
								
								List<DesgloseComprobante> desgList = ReceiptApplication.getStaticPersistenceProxy().getDesgloseComprobanteService().getByComprobante(cmp);
								if(receiptApplicationinit.getDesglose()==null)
									receiptApplicationinit.setDesglose(new ArrayList<>());
								for (int i = 0; i < desgList.size(); i++) {
									receiptApplicationinit.getDesglose()
									.add(ReceiptFormUtils.agregaElementoDesglose(
										desgList.get(i).getNombre(), 
											desgList.get(i).getValor(),
											true,
											null));
								}
								// The TOTAL row takes its decimal count from the first breakdown
								// row, or from the application's decimal format when the
								// comprobante has no breakdown rows. The "$ " prefix is added here
								// on top of whatever the format pattern produces.
								receiptApplicationinit.getDesglose().add(ReceiptFormUtils.agregaElementoDesglose("TOTAL","$ " + (desgList.isEmpty() ? ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(cmp.getTotal()) : setFormat(desgList.get(0).getValor(), cmp.getTotal())) ,true,null));
								ReceiptFormUtils.pintaDesglose(receiptApplicationinit.getDesglose());
								// The search text is cleared only on this path, that is, when the
								// category matched and the concept set was not null.
								searchInput.setText("");
								List<DesgloseImpuesto> desgImp = ReceiptApplication.getStaticPersistenceProxy().getDesgloseImpuestoService().getByComprobante(cmp.getIdComprobante());
								// Federal taxes are marked "Fact" and go into the traslado map
								// when their type is "Traslado" and into the retention map
								// otherwise. Non-federal taxes are marked "Cpto" but are not
								// stored in either map. A repeated sigla replaces the earlier
								// entry.
								for (int i = 0; i < desgImp.size(); i++) {
									DesgloseImpuesto desgl = desgImp.get(i);
									ImpuestoBean impBean = new ImpuestoBean();
									Impuesto imp = desgl.getImpuesto();
									impBean.setNombre(imp.getNombreImpuesto());
									impBean.setSigla(imp.getSiglaImpuesto());
									impBean.setTasa(imp.getTasa());
									if(imp.getCategoriaImpuesto().equals("Federal")){
										impBean.setAplicaA("Fact");
										if(imp.getTipoImpuesto().equals("Traslado")){
											trasladoMapa.put(impBean.getSigla(), impBean);
										}else{
											retMapa.put(impBean.getSigla(), impBean);
										}
									}else{
										impBean.setAplicaA("Cpto");
									}
								}
							}
							receiptApplicationinit.setTrasladosFactura(trasladoMapa);
							receiptApplicationinit.setRetencionesFactura(retMapa);
							
							// The regimen is selected by a case-insensitive comparison of each
							// combo item's toString with the regimen description. Setting i to
							// index ends the loop at the first match, and with no match the
							// current selection stays.
							Regimen reg = ReceiptApplication.getStaticPersistenceProxy().getRegimenComprobanteService().getFirstRegimenComprobante(cmp);
							
							RegimenForm regimenForm = receiptApplicationinit.getReceiptForm();
							int index = regimenForm.getRegimenCombo().getItemCount();
							
							String regStr = reg.getDescripcion().toUpperCase();
							
							for(int i = 0; i < index; i++){
								Object itemObj = regimenForm.getRegimenCombo().getItemAt(i);
								if(itemObj.toString().toUpperCase().equals(regStr)){
									regimenForm.getRegimenCombo().setSelectedIndex(i);
									i = index;
								}
							}
							
							// Check order matters: any description containing "PAGO" selects one
							// single payment first. Otherwise a whole-string match such as
							// "PARCIALIDAD 1 DE 3" selects partial payment, and everything else
							// selects the full-amount option.
							FormaPago fpago = 
							ReceiptApplication.getStaticPersistenceProxy().getComprobanteService().getByFormaPago(cmp);
							if(fpago.getDescripcion().toUpperCase().indexOf("PAGO")>=0){
								receiptApplicationinit.getFormaDePagoForm().getUnaSolaExhibicion().doClick();
							}else if(fpago.getDescripcion().toUpperCase().matches("PARCIALIDAD(.*)DE(.*)")){
								receiptApplicationinit.getFormaDePagoForm().getParcialidad().doClick();
							}else{
								receiptApplicationinit.getFormaDePagoForm().getParcialidadMontoTotal().doClick();
							}
							
							MetodoPago metPago = 
							ReceiptApplication.getStaticPersistenceProxy().getComprobanteService().getMetodoPago(cmp);
							String cuenta = cmp.getNumeroCuentaPagoExtendido();
							// The position in metodoPagoList is used as the combo index, so the
							// list and the combo must hold the same items in the same order. Null
							// entries are skipped, and the loop stops at the first
							// case-insensitive match.
							List<MetodoPago> metodoPagoList = receiptApplicationinit.getMetodoPago().getListMetodoPago();
							int j;
							for(j = 0; j < metodoPagoList. size(); j++){
								if(metodoPagoList.get(j) != null && metodoPagoList.get(j).getDescripcion().toUpperCase().equals(metPago.getDescripcion().toUpperCase())){
									receiptApplicationinit.getMetodoPago().getMetodoPagoCombo().setSelectedIndex(j);
									j = metodoPagoList.size();
								}
							}
							// The account number is written only when the comprobante has one, so
							// an existing value in the field is otherwise kept.
							if(cuenta !=null)
								receiptApplicationinit.getMetodoPago().getNumeroCuentaField().setText(cuenta);	
							
							String moneda = cmp.getMoneda();
							if(moneda !=null){
								// The currency is matched against ClaveInternacional ignoring
								// case, and its list position is used as the combo index under the
								// same ordering assumption as the payment method.
								List<EstructuraMoneda> monedaList = receiptApplicationinit.getComprobanteForm().getEstructuraMonedaList();
								for(j = 0; j < monedaList. size(); j++){
									if(monedaList.get(j) != null && monedaList.get(j).getClaveInternacional().toUpperCase().equals(moneda.toUpperCase())){
										receiptApplicationinit.getComprobanteForm().getMonedaCombo().setSelectedIndex(j);
										j = monedaList.size();
									}
								}
							}
							
							Double tipoCamb = cmp.getTipoDeCambio();
							// The Double is turned into text by string concatenation, so a value
							// of 1.0 shows as "1.0".
							receiptApplicationinit.getComprobanteForm().getTipoDeCambioField().setText(tipoCamb+"");
							
							Set<ValorCampoExtraComprobante> camposExtra = cmp.getComprobanteCamposExtra();
							HashMap<String, BICheckBox> checkBoxMap = receiptApplicationinit.getCamposAdicionalesForm().getBICheckBoxMap();
							// Each stored extra value is re-added through the form, and its
							// checkbox is ticked. setCamposAdicionales runs once, after all of
							// them have been added.
							for(ValorCampoExtraComprobante valorExtra : camposExtra){
								receiptApplicationinit.getCamposAdicionalesForm().getCampoAdicionalField().setText(valorExtra.getCampoExtraComprobante().getNombreCampo());
								// addCampoAdicional reads its name from the field set just above,
								// so that assignment must come first. A null bean is skipped. The
								// checkbox map must hold the campo id in upper case.
								CampoAdicionalBean campoAdicionalBean = receiptApplicationinit.addCampoAdicional(true);
								if(campoAdicionalBean != null) {
									campoAdicionalBean.getTituloField().setText(valorExtra.getTitulo());
									campoAdicionalBean.getValorField().setText(valorExtra.getValor());
									receiptApplicationinit.addCamposAdicionales(campoAdicionalBean);
									BICheckBox checkBox = checkBoxMap.get(campoAdicionalBean.getCampoAdicional().getIdCampoAdicional().toUpperCase());
									checkBox.setSelected(true);
								}
							}
							
							receiptApplicationinit.setCamposAdicionales();	
							
							Set<ComprobanteEtiqueta> etiquetasComprobante = cmp.getComprobanteEtiquetas();
							HashMap<String, BICheckBox> etiqCheckBoxMap = receiptApplicationinit.getEtiquetaForm().getBICheckBoxMap();
							for(ComprobanteEtiqueta compEtiq : etiquetasComprobante){
								// The label's own text is used, or its identificador when that
								// text is empty. As with the extra fields, the field is set before
								// addEtiqueta() is called, and the checkbox is found by the
								// upper-cased label id.
								String texto = !compEtiq.getEtiqueta().getEtiqueta().isEmpty() ? compEtiq.getEtiqueta().getEtiqueta() : compEtiq.getEtiqueta().getIdentificador();
								receiptApplicationinit.getEtiquetaForm().getEtiquetaField().setText(texto);
								EtiquetaBean etiqueta = receiptApplicationinit.addEtiqueta();
								if(etiqueta != null) {
									etiqueta.getEtiquetaField().setText(compEtiq.getValor());
									receiptApplicationinit.addEtiqueta(etiqueta);
									BICheckBox checkBox = etiqCheckBoxMap.get(etiqueta.getEtiqueta().getIdEtiqueta().toUpperCase());
									checkBox.setSelected(true);
								}
							}
							// Runs once, after every label has been added and its checkbox ticked.
							receiptApplicationinit.setEtiquetas();	
						}
					}
				
				}
				
			}
		});
		
	}
	
	/**
	 * Counts the characters after the first '.' in desgloce and builds two patterns with that many
	 * zeros. For example, "1234.56" gives index 4, length 7 and size 2, so the patterns are
	 * "######0.00" and "$ ###,###,##0.00"; total is then formatted through
	 * BIDecimalFormat.getDecimalFormat(). Without a '.', indexOf returns -1 and size becomes the
	 * full length, so "100" gives three zeros. A null desgloce returns an empty string.
	 */
	private String setFormat(String desgloce, Double total){
		if(desgloce != null){
			StringBuilder strb = new StringBuilder();
			int index = desgloce.indexOf(".");
			int size = desgloce.length();
			size = size - index - 1;//Desgloce de Decimales
			strb.append("######0.");
			for(int i = 0; i < size; i++){
				strb.append("0");
			}
			String pattern = strb.toString();
			strb = new StringBuilder();
			strb.append("$ ###,###,##0.");
			for(int i = 0; i < size; i++){
				strb.append("0");
			}
			BIDecimalFormat decimalFormat = new BIDecimalFormat(new DecimalFormat(pattern), new DecimalFormat(strb.toString()), size);
			return decimalFormat.getDecimalFormat().format(total);
		}
		return "";
	}
}
