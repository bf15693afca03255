package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class NominaForm extends BIWhitePanel {
	
	private static final String CAMPOS_ADICIONALES_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.leyenda");
	private static final String ETIQUTAS_LEYENDA = BundleLanguage.getBundleMessage("etiquetas.leyenda");
	private static final String LEYENDAS_LEYENDA = BundleLanguage.getBundleMessage("leyenda.leyenda");
	private static final String FIRMA_LEYENDA = BundleLanguage.getBundleMessage("firma.leyenda");
	private static final String CATEGORIA_RECIBO_NOMINA = BundleLanguage.getBundleMessage("nomina.recibo.nomina");
	private static final String REGIMEN_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("regimen.fiscal.leyenda");
	
	private BIWhitePanel globalPanel;
	private BIWhitePanel tituloPanel; 
	private JLabel subtituloEmpleado; 
	private JLabel subtituloNomina;  
		
	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo = new ArrayList<CampoAdicionalBean>();
	private List<CampoAdicionalBean> listaCamposAdicionales = new ArrayList<CampoAdicionalBean>();
	private List<EtiquetaBean> listaEtiquetasCatalogo = new ArrayList<EtiquetaBean>();
	private List<EtiquetaBean> listaEtiquetas = new ArrayList<EtiquetaBean>();
	private List<LeyendaBean> listaLeyendasCatalogo = new ArrayList<LeyendaBean>();
	private List<LeyendaBean> listaLeyendas = new ArrayList<LeyendaBean>();
	private List<FirmaBean> listaFirmasCatalogo = new ArrayList<FirmaBean>();
	private List<FirmaBean> listaFirmas = new ArrayList<FirmaBean>();

	private InvoiceInfWrapper getInoviceIfnWrapper(Comprobante comprobante) {
		InvoiceInfWrapper invoiceInfWrapper = new InvoiceInfWrapper();
		
		invoiceInfWrapper.setSubTotal(comprobante.getSubTotal());
		invoiceInfWrapper.setEmail("");
		invoiceInfWrapper.setTipoDeCambio("");
		invoiceInfWrapper.setCategoriaDelComprobante(CATEGORIA_RECIBO_NOMINA.toUpperCase());
		ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		invoiceInfWrapper.setVersionEsquemaSAT("CFDI2011 V3.2");
		invoiceInfWrapper.setParcialidadMetodoDePago("");
		invoiceInfWrapper.setTipoDeComprobante("egreso");
		invoiceInfWrapper.setInformacionAdicional(new InformacionAdicionalInfWrapper());
		
		invoiceInfWrapper.setBranch(ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name());
		invoiceInfWrapper.setCategoriaDelComprobante("nómina");
		invoiceInfWrapper.setDescuento(comprobante.getDescuento());
		invoiceInfWrapper.setFecha(comprobante.getFecha());
		invoiceInfWrapper.setFolio(comprobante.getFolio());
		invoiceInfWrapper.setFormaDePago(comprobante.getFormaDePago());
		invoiceInfWrapper.setMoneda(comprobante.getMoneda());
		invoiceInfWrapper.setMetodoDePago(comprobante.getMetodoDePago());
		
		invoiceInfWrapper.setTipoDeComprobante(comprobante.getTipoDeComprobante());
		invoiceInfWrapper.setVersionEsquemaSAT("3.2");
		invoiceInfWrapper.setTotal(comprobante.getTotal());
		invoiceInfWrapper.setSubTotal(comprobante.getSubTotal());		
		invoiceInfWrapper.setStatus(1);
		invoiceInfWrapper.setSerie(comprobante.getSerie());
		
		List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();
		for (CampoAdicionalBean campoAdicionalBean : this.listaCamposAdicionales) {
			CampoAdicional campo = new CampoAdicional();
			
			campo.setTitulo(campoAdicionalBean.getTituloField().getText().trim());
			campo.setValor(campoAdicionalBean.getValorField().getText().trim());
			campo.setIdCampoAdicional(campoAdicionalBean.getCampoAdicional().getIdCampoAdicional());
			
			listaCampoAdicional.add(campo);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaCamposAdicionales(listaCampoAdicional);
		
		List<Firma> lFirmas = new ArrayList<Firma>();
		for (FirmaBean firmas : this.listaFirmas) {
			Firma firma = new Firma();
			
			firma.setArea(firmas.getAreaFirmaField().getText().trim());
			firma.setIdFirma(firmas.getFirma().getIdFirma());
			firma.setNombre(firmas.getNombreFirmaField().getText());
			firma.setPuesto(firmas.getPuestoFirmaField().getText());
			firma.setTitulo(firmas.getTituloFirmaField().getText());
			
			lFirmas.add(firma);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaFirmas(lFirmas);
		
		List<Etiqueta> lEtiqueta = new ArrayList<Etiqueta>();
		for (EtiquetaBean etiquetas : this.listaEtiquetas) {
			Etiqueta etiqueta = new Etiqueta();
			
			etiqueta.setIdEtiqueta(etiquetas.getEtiqueta().getIdEtiqueta());
			etiqueta.setTextoEtiqueta(etiquetas.getEtiquetaField().getText().trim());
			
			lEtiqueta.add(etiqueta);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaEtiquetas(lEtiqueta);
		
		List<Leyenda> lLeyenda = new ArrayList<Leyenda>();
		for (LeyendaBean leyendas : this.listaLeyendas) {
			Leyenda leyenda = new Leyenda();
			
			leyenda.setIdLeyenda(leyendas.getLeyenda().getIdLeyenda());
			leyenda.setTextoLeyenda(leyendas.getLeyendaField().getText());
			
			lLeyenda.add(leyenda);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaLeyendas(lLeyenda);
		
		return invoiceInfWrapper;
	}
	//Clear Sections Start
	public void clearCamposAdicionales(){
		this.getCamposAdicionalesPanel().removeAll();
		this.getCamposAdicionalesPanel().repaint();
	}
	
	public void clearEtiquetas(){
		this.getEtiquetasPanel().removeAll();
		this.getEtiquetasPanel().repaint();
	}
	
	public void clearLeyendas(){
		this.getLeyendasPanel().removeAll();
		this.getLeyendasPanel().repaint();
	}
	
	public void clearFirmas(){
		this.getFirmasPanel().removeAll();
		this.getFirmasPanel().repaint();
	}
	//Clear Sections End
	
	//Campos Adicionales Start
	public void setCamposAdicionales(List<CampoAdicionalBean> listaCamposAdicionales){
		this.getCamposAdicionalesPanel().removeAll();
		
		if(listaCamposAdicionales.size() > 0){			
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloOrdenCompra = new JLabel(CAMPOS_ADICIONALES_LEYENDA);
			subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");			
			this.getCamposAdicionalesPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaCamposAdicionales.size(); i++){
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getTituloField(), "width 220:220:220, height 20:20:20");
				campoAdicionalPanel.add(new BIWhitePanel(), "width 2:2:2");
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getValorField(), "width 220:220:220, height 20:20:20");
				
				this.getCamposAdicionalesPanel().add(campoAdicionalPanel, "wrap");
			}			
		}
		
		this.getCamposAdicionalesPanel().repaint();
	}
	
	private CampoAdicionalBean getCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){
		for(int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++){
			if(listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim()) || 
					listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())){
				return listaCamposAdicionalesCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){
		for(int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++){
			if(listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim()) || 
					listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//Campos Adicionales End
	
	//Etiquetas Start
	public void setEtiquetas(List<EtiquetaBean> listaEtiquetas){
		this.getEtiquetasPanel().removeAll();
		if(listaEtiquetas.size() > 0){
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloEtiquetas = new JLabel(ETIQUTAS_LEYENDA);
			subtituloEtiquetas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloEtiquetas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloEtiquetas, "width 170:170:170, height 25:25:25");
			
			this.getEtiquetasPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaEtiquetas.size(); i++){
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaEtiquetas.get(i).getEtiquetaField(), "width 450:450:450, height 20:20:20");
				
				this.getEtiquetasPanel().add(campoAdicionalPanel, "wrap");
			}
		}
		
		this.getEtiquetasPanel().repaint();
	}
	
	private EtiquetaBean getEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){
		for(int i = 0; i < listaEtiquetasCatalogo.size(); i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().trim().equals(id.trim())){
				return listaEtiquetasCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){
		for(int i = 0; i < listaEtiquetasCatalogo.size(); i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//Etiquetas End
	
	//Leyendas Start
	public void setLeyendas(List<LeyendaBean> listaLeyendas){
		this.getLeyendasPanel().removeAll();
		
		if(listaLeyendas.size() > 0){
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloLeyendas = new JLabel(LEYENDAS_LEYENDA);
			subtituloLeyendas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloLeyendas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloLeyendas, "width 170:170:170, height 25:25:25");
			
			this.getLeyendasPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaLeyendas.size(); i++){
				BIWhitePanel leyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				leyendaPanel.add(listaLeyendas.get(i).getLeyendaField(), "width 450:450:450, height 65:65:65");
				
				this.getLeyendasPanel().add(leyendaPanel, "wrap");
			}
		}
		
		this.getLeyendasPanel().repaint();
	}
	
	private LeyendaBean getLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){
		for(int i = 0; i < listaLeyendasCatalogo.size(); i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return listaLeyendasCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){
		for(int i = 0; i < listaLeyendasCatalogo.size(); i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//Leyendas End
	
	//FIRMAS Start
	public void setFirmas(List<FirmaBean> listaFirmas){
		this.getFirmasPanel().removeAll();
				
		if(listaFirmas.size() > 0){
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloFirmas = new JLabel(FIRMA_LEYENDA);
			subtituloFirmas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloFirmas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloFirmas, "width 170:170:170, height 25:25:25");
			
			this.getFirmasPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaFirmas.size(); i++){
				BIWhitePanel espacioPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
				BIWhitePanel tituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));				
				tituloPanel.add(new JLabel(listaFirmas.get(i).getFirma().getIdFirma()), "width 170:170:170, height 20:20:20");				
				BIWhitePanel firmaTituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaTituloPanel.add(listaFirmas.get(i).getTituloFirmaField(), "width 170:170:170, height 20:20:20");
				BIWhitePanel firmaEspacioPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaEspacioPanel.add(new BIWhitePanel(), "height 50:50:50");
				BIWhitePanel firmaNombrePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaNombrePanel.add(listaFirmas.get(i).getNombreFirmaField(), "width 170:170:170, height 20:20:20");
				BIWhitePanel firmaPuestoPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaPuestoPanel.add(listaFirmas.get(i).getPuestoFirmaField(), "width 170:170:170, height 20:20:20");
				BIWhitePanel firmaAreaPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaAreaPanel.add(listaFirmas.get(i).getAreaFirmaField(), "width 170:170:170, height 20:20:20");
				
				if(i != 0){
					this.getFirmasPanel().add(espacioPanel, "wrap");
				}
				
				this.getFirmasPanel().add(tituloPanel, "wrap");
				this.getFirmasPanel().add(firmaTituloPanel, "wrap");
				this.getFirmasPanel().add(firmaEspacioPanel, "wrap");
				
				JSeparator separator = new JSeparator(javax.swing.SwingConstants.HORIZONTAL);
				separator.setPreferredSize(new Dimension(190,2));
				
				this.getFirmasPanel().add(separator, "wrap");
				this.getFirmasPanel().add(firmaNombrePanel, "wrap");
				this.getFirmasPanel().add(firmaPuestoPanel, "wrap");
				this.getFirmasPanel().add(firmaAreaPanel, "wrap");
			}
		}
		
		this.getFirmasPanel().repaint();
	}
	
	private FirmaBean getFirma(List<FirmaBean> listaFirmasCatalogo, String id){
		for(int i = 0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return listaFirmasCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexFirma(List<FirmaBean> listaFirmasCatalogo, String id){
		for(int i = 0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//FIRMAS End
	//REGIMEN FISCAL START
	private void initRegimenFiscalEmisor(){
		getRegimenFiscalEmisor().removeAllItems();
		getRegimenFiscalEmisor().addItem(REGIMEN_FISCAL_LEYENDA +" del Emisor");
		
		// A 12-character RFC belongs to a legal entity; otherwise the regimes for individuals are offered
		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc().length()==12) {
			getRegimenFiscalEmisor().addItem("601 General de Ley Personas Morales");
			getRegimenFiscalEmisor().addItem("603 Personas Morales con Fines no Lucrativos");
			getRegimenFiscalEmisor().addItem("609 Consolidación");
			getRegimenFiscalEmisor().addItem("610 Residentes en el Extranjero sin Establecimiento Permanente en México");
			getRegimenFiscalEmisor().addItem("620 Sociedades Cooperativas de Producción que optan por diferir sus ingresos");
			getRegimenFiscalEmisor().addItem("623 Opcional para Grupos de Sociedades");
			getRegimenFiscalEmisor().addItem("624 Coordinados");
			getRegimenFiscalEmisor().addItem("628 Hidrocarburos");
			getRegimenFiscalEmisor().addItem("607 Régimen de Enajenación o Adquisición de Bienes");
		}
		else {
			getRegimenFiscalEmisor().addItem("605 Sueldos y Salarios e Ingresos Asimilados a Salarios");
			getRegimenFiscalEmisor().addItem("606 Arrendamiento");
			getRegimenFiscalEmisor().addItem("608 Demás ingresos");
			getRegimenFiscalEmisor().addItem("611 Ingresos por Dividendos (socios y accionistas)");
			getRegimenFiscalEmisor().addItem("612 Personas Físicas con Actividades Empresariales y Profesionales");
			getRegimenFiscalEmisor().addItem("614 Ingresos por intereses");
			getRegimenFiscalEmisor().addItem("616 Sin obligaciones fiscales");
			getRegimenFiscalEmisor().addItem("621 Incorporación Fiscal");
			getRegimenFiscalEmisor().addItem("622 Actividades Agrícolas, Ganaderas, Silvícolas y Pesqueras");
			getRegimenFiscalEmisor().addItem("629 De los Regímenes Fiscales Preferentes y de las Empresas Multinacionales");
			getRegimenFiscalEmisor().addItem("630 Enajenación de acciones en bolsa de valores");
			getRegimenFiscalEmisor().addItem("615 Régimen de los ingresos por obtención de premios");
		}
	}
	
	public JLabel getSubtituloEmpleado() {
		return subtituloEmpleado;
	}

	public void setSubtituloEmpleado(JLabel subtituloEmpleado) {
		this.subtituloEmpleado = subtituloEmpleado;
	}

	public JLabel getSubtituloNomina() {
		return subtituloNomina;
	}

	public void setSubtituloNomina(JLabel subtituloNomina) {
		this.subtituloNomina = subtituloNomina;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}
	
	
}
