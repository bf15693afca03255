package com.bratanix.desktop.plugins.receipt;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.ui.AccionesTitulosForm;
import com.bratanix.desktop.plugins.receipt.ui.AntiguedadCalculadoraForm;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ConfigurationForm;
import com.bratanix.desktop.plugins.receipt.ui.EmisorNominaForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoNominaForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoNominaForm;
import com.bratanix.desktop.plugins.receipt.ui.NominaForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.SubContratacionForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Startup helper for the receipt plugin. It evaluates the plugin licenses into feature flags and
 * user messages, and mounts the nomina forms into the host panels.
 */
public class ReceiptApplicationInit {
    /** Bundle message shown when the demo license is activated */
    private static final String LICENSE_ACTIVATION_MSG = BundleLanguage.getBundleMessage("customizing.licenses.activationmessage");
    /** Bundle message shown when a license has expired */
    private static final String LICENSE_EXPIRATION_MSG = BundleLanguage.getBundleMessage("receipt.customizing.licenses.expirationmessage");
    /** Bundle message appended to the expiration warning */
    private static final String LICENSE_ACTIVATION_WARNING_SOPORTE = BundleLanguage.getBundleMessage("customizing.licenses.warning.soporte");
    
    private ReceiptForm receiptForm;
    private ConfigurationForm configForm;
    private NominaForm nominaForm;
    private CamposAdicionalesForm camposAdicionalesForm;
    private EtiquetaForm etiquetaForm;
    private LeyendaForm leyendaForm;
    private FirmaForm firmaForm;
    private PersonalizacionForm personalizacionForm;
    private EmisorNominaForm emisorNominaForm;
    private AccionesTitulosForm accionesTitulosForm;
    private FormaDePagoNominaForm formaDePagoNominaForm;
    private MetodoDePagoNominaForm metodoDePagoNominaForm;
    private SubContratacionForm subContratacionForm;
    private AntiguedadCalculadoraForm antiguedadCalculadoraForm;
    
    private boolean flagShowPersonalizacion = false;
    private boolean flagShowPersonalizacionCalculo = false;
    private boolean flagShowCalculoInverso = false;
    private boolean flagShowCuentaPredial = false;
    private boolean flagShowConfiguracion = false;
    private boolean flagShowClientConfig = false;
    private boolean flagShowDetallista = false;
    private boolean flagShowDeducibleCuentaOrden = false;
    private boolean flagShowTipoCambio = false;
    private boolean flagShowDesglosePersonalizado = false;
    /**
     * Dias de anticipacion a partir de los cuales se le muestra al usuario el
     * aviso de que la licencia de un plugin esta a punto de vencer
     */
    private int WARNING_EXPIRATION = 5;
    /** Mensajes de licencias que se le muestran al usuario */
    private List<BICategoriesBean> listaMsg;
    
    /**
     * Only receiptForm is released. The other forms keep their references for the next start.
     */
    public void getReceiptShutDown() {
         // CIERRE DEL PLUGIN.
        receiptForm = null;
    }
    /** Revisa las licencias del plugin y habilita las funcionalidades que correspondan */
    public void initLicenses() {
        
        // Licenses come from the host application proxy and are all evaluated on every call.
        Set<ElectricChargeStructure> collectionLicenses=
                ReceiptApplication.getStaticApplicationProxy().getElectricCharges();
        
        // Reference time for the deadline comparisons. It is also reused as the base for the
        // demo's end time.
        Calendar hoy = Calendar.getInstance();
        // Becomes false as soon as any license passes the filter, whether that license is active
        // or expired.
        boolean enableDemo = true;
        /*
         * Inicializando las variables flags  para que se deshabiliten todas sus funcionalidades
         * en caso de que no se encuentre ninguna licencia
         */
        flagShowCalculoInverso = false;
        flagShowCuentaPredial = false;
        flagShowConfiguracion = false;
        flagShowClientConfig = false;
        flagShowPersonalizacion = true;
        flagShowPersonalizacionCalculo = false;
        flagShowDetallista = false;
        flagShowDeducibleCuentaOrden = false;
       
        
        // The message list is created on first use and never cleared here. Messages from repeated
        // calls accumulate.
        if(listaMsg == null){
            listaMsg =  new ArrayList<BICategoriesBean>();
        }
        for(ElectricChargeStructure licensesLoader: collectionLicenses){
            // A license is considered only when its amps equals the plugin's fixed value. For type
            // 1, its volts must also be one of the listed feature codes. Any other type passes
            // with any volts value.
            if(licensesLoader.getAmps() == 1658497360210549823L && //Siempre el uso del plugin (osea el amps) debe ser el mismo 1658497360210549823L
            
                ((licensesLoader.getVolts() == 4) // Si es para la personalizacion de calculos
                || (licensesLoader.getVolts() == 5) // Si es para mostrar el calculo inverso
                || (licensesLoader.getVolts() == 6) // Si es para mostrar el campo de la cuenta predial 
                || (licensesLoader.getVolts() == 7) // Si es para mostrar el menu para configurar la cuenta predial, y mas abajo hay una linea que dice que 7 incluye 6
                || (licensesLoader.getVolts() == 9) // Si es para mostrar el menu de configurar clientes
                || (licensesLoader.getVolts() == 10) // Si es para habilitar la opcion de detallista de cada concepto
                || (licensesLoader.getVolts() == 11) // para habilitar el deducible / cuenta de orden
                || (licensesLoader.getVolts() == 12) // para habilitar el tipo de cambio del concepto
                || (licensesLoader.getVolts() == 14) // para personalizar el desglose
                ||  licensesLoader.getType()!=1)){ // o si la licencia no es de tipo 1
                // A type 1 license carries its own deadline in watts, read as epoch milliseconds.
                // It stays active while today is not after that instant.
                if(licensesLoader.getType()==1){ 
                    enableDemo = false;
                    // The deadline is built from watts so it can be compared with today as a
                    // Calendar.
                    Calendar deadline = Calendar.getInstance();
                    deadline.setTime(new Date(licensesLoader.getWatts()));
                    if (hoy.compareTo(deadline) <= 0) {
                        String msg = "";
                        // Whole days left until the deadline. The warning below fires for any
                        // value from 0 up to WARNING_EXPIRATION, which is 5 days.
                        int daysToLeft = SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()));
                        if(licensesLoader.getVolts() == 4){
                            flagShowPersonalizacionCalculo = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS);
                        }
                        if(licensesLoader.getVolts() == 5){
                            flagShowCalculoInverso = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_INV);
                        }
                        if(licensesLoader.getVolts() == 6 ){
                            flagShowCuentaPredial = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL);
                        }
                        // Volts 7 enables the cuenta predial field as well as its configuration
                        // menu, so it includes what volts 6 grants.
                        if(licensesLoader.getVolts() == 7){
                            flagShowCuentaPredial=true;
                            flagShowConfiguracion =true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 9){
                            flagShowClientConfig = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_CLIENTE_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 10){
                            flagShowDetallista = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DETALLISTA);
                        }
                        if(licensesLoader.getVolts() == 11){
                            flagShowDeducibleCuentaOrden = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DEDUCIBLE_CUENTAORDEN);
                        }
                         if(licensesLoader.getVolts() == 12){
                            flagShowTipoCambio = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_TIPOCAMBIO);
                        }
                         if(licensesLoader.getVolts() == 14){
                            flagShowDesglosePersonalizado = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DESGLOSE);
                        }
                        /** Analisis del periodo de caducidad */ 		
                        if(daysToLeft <= this.WARNING_EXPIRATION){
                            //SE ADVIERTE DE LA PROXIMA EXPIRACION DE LA FUNCIONALIDAD
                            if(daysToLeft==0){
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.day"),
                                        new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg, null, 0L));
                            } else {
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.timeperiod"), new Object[]{msg});
                                // The day count is computed again from the current time rather
                                // than reusing daysToLeft.
                                listaMsg.add(new BICategoriesBean("", msg + " " + SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts())) + " " + LICENSE_ACTIVATION_WARNING_SOPORTE, null, 0L));
                            }
                        }
                    } else {
                        //SE AVISA DEL VENCIMIENTO DE LA DEMO Y DESHABILITA SU FUNCIONALIDAD
                        listaMsg.add(new BICategoriesBean("", LICENSE_EXPIRATION_MSG, null, 0L));
                        // An expired type 1 license switches off every feature, including those
                        // enabled by licenses visited earlier in this loop. The final flags
                        // therefore depend on the order in which the set yields its elements.
                        flagShowPersonalizacion = false;
                        flagShowPersonalizacionCalculo = false;
                        flagShowCalculoInverso = false;
                        flagShowCuentaPredial = false;
                        flagShowConfiguracion = false;
                        flagShowClientConfig = false;
                        flagShowDetallista = false;
                        flagShowDeducibleCuentaOrden = false;
                        flagShowTipoCambio = false;
                        flagShowDesglosePersonalizado = false;
                    }
                }else{//Aqui sigue evaluando si es una licencia para habilitar/deshabilitar alguna funcionalidad
                    // Any matching license that is not type 1 enables its feature only if
                    // findAValidLicense finds a valid license with the same amps in the whole
                    // collection. Its own watts are still used for the expiry warning below.
                    enableDemo = false;
                    boolean aValidLicenseWasFound = this.findAValidLicense(1658497360210549823L, collectionLicenses);

                    if (aValidLicenseWasFound) { // Si la tiene
                        String msg = "";
                        if(licensesLoader.getVolts() == 4){
                            flagShowPersonalizacionCalculo = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS);
                        }
                        if(licensesLoader.getVolts() == 5){
                            flagShowCalculoInverso = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_INV);
                        }
                        if(licensesLoader.getVolts() == 6 ){
                            flagShowCuentaPredial = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL);
                        }
                        if(licensesLoader.getVolts() == 7){
                            flagShowCuentaPredial=true;
                            flagShowConfiguracion =true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 9){
                            flagShowClientConfig = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_CLIENTE_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 10){
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DETALLISTA);
                            flagShowDetallista = true;
                        }
                        if(licensesLoader.getVolts() == 11){
                            flagShowDeducibleCuentaOrden = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DEDUCIBLE_CUENTAORDEN);
                        }
                        if(licensesLoader.getVolts() == 12){
                            flagShowTipoCambio = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_TIPOCAMBIO);
                        }
                        if(licensesLoader.getVolts() == 14){
                            flagShowDesglosePersonalizado = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DESGLOSE);
                        }
                        
                        // In this branch the day count is computed only after a valid license is
                        // confirmed. An invalid one shows the expiration message instead.
                        int daysToLeft = SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()));
                        if (daysToLeft <= this.WARNING_EXPIRATION) {
                            //SE ADVIERTE DE LA PROXIMA EXPIRACION DE LA FUNCIONALIDAD
                            if (daysToLeft == 0) {
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.day"),
                                        new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg, null, 0L));
                            } else {
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.timeperiod"), new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg + " " + SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts())) + " " + LICENSE_ACTIVATION_WARNING_SOPORTE, null, 0L));
                            }
                            
                        }
                    } else {
                        // No valid license was found, so every feature is switched off. This also
                        // undoes flags set by earlier entries of the loop.
                        listaMsg.add(new BICategoriesBean("", LICENSE_EXPIRATION_MSG, null, 0L));
                        flagShowPersonalizacion = false;
                        flagShowPersonalizacionCalculo = false;
                        flagShowCalculoInverso = false;
                        flagShowCuentaPredial = false;
                        flagShowConfiguracion = false;
                        flagShowClientConfig = false;
                        flagShowDetallista = false;
                        flagShowDeducibleCuentaOrden = false;
                        flagShowTipoCambio = false;
                        flagShowDesglosePersonalizado = false;
                    }
                }
            }
        }
        // enableDemo stays true only when no license in the collection passed the filter above,
        // which includes an empty collection. Only then does the demo logic run.
        if(enableDemo){
            
            // The demo is registered once. If the proxy already holds a demo charge for this amps
            // value, all features are switched off instead.
            if(!ReceiptApplication.getStaticApplicationProxy().hasDemoCharge(1658497360210549823L)){
                // hoy is moved 30 days ahead to serve as the demo's end time. A demo registered
                // today ends at this same time 30 days later.
                hoy.add(Calendar.DAY_OF_MONTH, 30);
                ElectricChargeStructure demoLicense =
                                        new ElectricChargeStructure(1658497360210549823L,
                                        new Date().getTime(),
                                        hoy.getTime().getTime(),
                                        1,
                                        new Date().getTime(),
                                        1);

                ReceiptApplication.getStaticApplicationProxy().registerLicence(demoLicense);
                listaMsg.add(new BICategoriesBean("", LICENSE_ACTIVATION_MSG, null, 0L));
                flagShowPersonalizacion = true;
                flagShowPersonalizacionCalculo = true;
                flagShowCalculoInverso = true;
                flagShowCuentaPredial = true;
                flagShowConfiguracion = true;
                flagShowClientConfig = true;
                flagShowDetallista = true;
                flagShowDeducibleCuentaOrden = true;
                flagShowTipoCambio = true;
                flagShowDesglosePersonalizado = true;
            }else{
                flagShowPersonalizacion = false;
                flagShowPersonalizacionCalculo = false;
                flagShowCalculoInverso = false;
                flagShowCuentaPredial = false;
                flagShowConfiguracion = false;
                flagShowClientConfig = false;
                flagShowDetallista = false;
                flagShowDeducibleCuentaOrden = false;
                flagShowTipoCambio = false;
                flagShowDesglosePersonalizado = false;
            }
            // The activation message is added after either branch. After a new demo is registered,
            // the list therefore holds it twice.
            listaMsg.add(new BICategoriesBean("", LICENSE_ACTIVATION_MSG, null, 0L));
        }
    }
    /**metodo para manejar la nomina**/
     public void getReceiptInitNomina() { 
        // Each form is fetched from its own factory only the first time, so repeated calls reuse
        // the same instances.
        if (emisorNominaForm == null) {
            emisorNominaForm = EmisorNominaForm.getEmisorNominaForm();
        }
        if (accionesTitulosForm == null) {
            accionesTitulosForm = AccionesTitulosForm.getAccionesTitulosForm();
        }
        if (formaDePagoNominaForm == null) {
            formaDePagoNominaForm = FormaDePagoNominaForm.getFormaDePagoNominaForm();
        }
        if (metodoDePagoNominaForm == null) {
            metodoDePagoNominaForm = MetodoDePagoNominaForm.getMetodoDePagoNominaForm();
        }
        if (subContratacionForm == null) {
            subContratacionForm = SubContratacionForm.getSubContratacionForm();
        }
        if (antiguedadCalculadoraForm == null) {
            antiguedadCalculadoraForm = AntiguedadCalculadoraForm.getAntiguedadCalculadoraForm();
        }
        //fin nomina
        ReceiptApplication.getStaticApplicationProxy().setApplicationSerialVersion("4658973215987632010");
        // Both panels are emptied before adding, so repeated calls do not stack the same forms
        // twice.
        ReceiptApplication.getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
        
        ReceiptApplication.getStaticApplicationProxy().removeAllFromConfigurationPanel();
        // nominaForm and personalizacionForm are never assigned in this class. They are passed to
        // the panels as they stand.
        ReceiptApplication.getStaticApplicationProxy().addToWorkingAreaPanel(nominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(personalizacionForm);
        // configForm may never have been created, so its personalizacion panel is shown only when
        // it exists.
        if (configForm != null) {
            configForm.getPanelPersonalizacion().setVisible(true);
        }

        // The forms are added to the configuration panel in this sequence.
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(emisorNominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(subContratacionForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(formaDePagoNominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(metodoDePagoNominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(antiguedadCalculadoraForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(camposAdicionalesForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(etiquetaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(leyendaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(firmaForm);
        // The default catalogs must be copied into the nomina instance before the show calls
        // below, because those calls read the catalogs back from it.
        NominaForm.getNominaInstance().setListaCamposAdicionalesCatalogo(camposAdicionalesForm.getCampoAdicionalDefault());
        NominaForm.getNominaInstance().setListaEtiquetasCatalogo(etiquetaForm.getEtiquetaDefault());
        NominaForm.getNominaInstance().setListaLeyendasCatalogo(leyendaForm.getLeyendaDefault());
        NominaForm.getNominaInstance().setListaFirmasCatalogo(firmaForm.getFirmaDefault());
        // Each form is filled from the nomina instance's event and its catalog.
        camposAdicionalesForm.showCamposAdicionales(NominaForm.getNominaInstance().getCamposAdicionalesEvent(), NominaForm.getNominaInstance().getListaCamposAdicionalesCatalogo());
        etiquetaForm.showEtiquetas(NominaForm.getNominaInstance().getEtiquetasEvent(),NominaForm.getNominaInstance().getListaEtiquetasCatalogo());
        leyendaForm.showLeyendas(NominaForm.getNominaInstance().getLeyendasEvent(),NominaForm.getNominaInstance().getListaLeyendasCatalogo());
        firmaForm.showFirmas(NominaForm.getNominaInstance().getFirmasEvent(),NominaForm.getNominaInstance().getListaFirmasCatalogo());
        // The nomina form is cleared last, after the catalogs and forms have been loaded.
        NominaForm.getNominaInstance().clearNominaForm();
     }
}
