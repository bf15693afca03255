package com.bratanix.desktop.utils;

import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.sdk.services.CampoCatalogoService;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.CatalogoNominaService;
import com.bratanix.desktop.sdk.services.CatalogoRetencionesService;
import com.bratanix.desktop.sdk.services.ColumnaService;
import com.bratanix.desktop.sdk.services.DescuentoService;
import com.bratanix.desktop.sdk.services.EstructuraMonedaService;
import com.bratanix.desktop.sdk.services.EtiquetaService;
import com.bratanix.desktop.sdk.services.FirmaService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.GiroCampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.GiroDescuentoService;
import com.bratanix.desktop.sdk.services.GiroEtiquetaService;
import com.bratanix.desktop.sdk.services.GiroFirmaService;
import com.bratanix.desktop.sdk.services.GiroImpuestoService;
import com.bratanix.desktop.sdk.services.GiroLeyendaService;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;
import com.bratanix.desktop.sdk.services.LeyendaService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.ProductoIEPSService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.desktop.sdk.services.UsoDllService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Seeds the database with default tax, catalogue and payment-method
 * records when they are missing.
 */
@Component
public class DefaultDBValues implements IDefaultDBValues {
    @Autowired
    private ProductoIEPSService productoIEPSService;
    @Autowired
    private ImpuestoService impuestoService;
    @Autowired
    private MetodoPagoService metodoPagoService;
    @Autowired
    private FormaPagoService formaPagoService;
    @Autowired
    private RegimenService regimenService;
    @Autowired
    private CampoExtraComprobanteService campoExtraComprobanteService;
    @Autowired
    private LeyendaService leyendaService;
    @Autowired
    private EtiquetaService etiquetaService;
    @Autowired
    private FirmaService firmaService;
    @Autowired
    private GiroService giroService;
    @Autowired
    private DescuentoService descuentoService;
    @Autowired
    private GiroCampoExtraComprobanteService giroCampoExtraComprobanteService;
    @Autowired
    private GiroDescuentoService giroDescuentoService;
    @Autowired
    private GiroFirmaService giroFirmaService;
    @Autowired
    private GiroImpuestoService giroImpuestoService;
    @Autowired
    private GiroEtiquetaService giroEtiquetaService;
    @Autowired
    private GiroLeyendaService giroLeyendaService;
    @Autowired
    private LeyendaFiscalService getLeyendaFiscalService;
    @Autowired
    private EstructuraMonedaService getEstructuraMonedaService;
    @Autowired
    private UnidadMedidaService getUnidadMedidaService;
    @Autowired
    private ColumnaService columnService;
    @Autowired
    private CampoCatalogoService campoCatalogoService;
    @Autowired
    private CatalogoNominaService catalogoNominaService;
    @Autowired
    private UsoDllService usoDllService;
    @Autowired
    private CatalogoRetencionesService catalogoRetencionesService;

    @Override
    public void insertDBDefaultValues() {
        if (usoDllService.getAll().size()<=0) {
            fillUsoDll();
        }
        if (getUnidadMedidaService.getAll().size() <=0) {
            fillUnidadMedida();
        }
        if(columnService.getAll().size()<=0){
            fillColumna();
        }
        if(catalogoNominaService.getAll().size()<=0){
            fillCatalogoNomina();
        }
        CatalogoNomina catalogoNomina =this.catalogoNominaService.getTipoRegimenByClave("5");
        if(catalogoNomina == null){
            this.fillCatalogoNominaUpdate();
        }

        CatalogoNomina catalogoNom = this.catalogoNominaService.getTipoRegimenByClavePercepcion("040");
        if(catalogoNom ==null){
            this.fillUpdateCatalogoNomina();
        }

        if(this.catalogoRetencionesService.getAll().size()<=0){
            this.fillCatalogoRetenciones();
        }

        MetodoPago metodoPago = metodoPagoService.getByDescription("V2");
        if(metodoPago==null){
            createPaymentMethod();
        }

        if (impuestoService.getAll().size() > 0) {
            return;
        }
        createIVAValues();
        createIEPSValues();
        createISRValues();
        createISF();
        createIEPSProducts();
        fillFormaPagoCatalogue();
        fillRegimenEntity();
        fillCampoExtraComprobante();
        fillLeyenda();
        fillEtiqueta();
        fillFirma();
        createGiros();
        createLeyendasFiscales();
        fillMonedas();
        fillCampoCatalogo();
        updateIVA5();
    }

    private void fillUpdateCatalogoNomina(){
        CatalogoNomina catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("040");
        catalogoNomina.setDescripcion("Ingreso pagado por Entidades federativas, municipios, o demarcaciones territoriales del Distrito Federal, organismos autónomos y entidades paraestatales y paramunicipales con ingresos propios.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);

        this.catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("041");
        catalogoNomina.setDescripcion("Ingreso por Entidades federativas, municipios, o demarcaciones territoriales del Distrito Federal, organismos autónomos y entidades paraestatales y paramunicipales con ingresos federales.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);

        this.catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("042");
        catalogoNomina.setDescripcion("Ingreso pagado por Entidades federativas, municipios, o demarcaciones territoriales del Distrito Federal, organismos autónomos y entidades paraestatales y paramunicipales con ingresos propios y federales.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);

        this.catalogoNominaService.save(catalogoNomina);
    }

    private void updateIVA5(){
        Impuesto impuesto = impuestoService.getByTipoSiglasTasa("Traslado", "IVA", 5D);
        if(impuesto==null){
            impuesto = new Impuesto();//IVA
            impuesto.setCategoriaImpuesto("Federal");
            impuesto.setImpuestoPorDefecto(true);
            impuesto.setSiglaImpuesto("IVA");
            impuesto.setNombreImpuesto("Impuesto al valor agregado");
            impuesto.setTasa(new Double("5.0000"));
            impuesto.setTipoImpuesto("Traslado");
            impuesto.setImpuestoPorDefecto(true);
            impuestoService.save(impuesto);
        }
    }
    private void createIVAValues() {
        Impuesto impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setImpuestoPorDefecto(true);
        impuesto.setSiglaImpuesto("IVA");
        impuesto.setNombreImpuesto("Impuesto al valor agregado");
        impuesto.setTasa(16D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setImpuestoPorDefecto(false);
        impuesto.setSiglaImpuesto("IVA");
        impuesto.setNombreImpuesto("Impuesto al valor agregado");
        impuesto.setTasa(11D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IVA");
        impuesto.setNombreImpuesto("Impuesto al valor agregado exento");
        impuesto.setTasa(null);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IVA");
        impuesto.setNombreImpuesto("Impuesto al valor agregado tasa 0");
        impuesto.setTasa(0D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        //Retenciones de Iva
        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("Ret IVA");
        impuesto.setNombreImpuesto("Retención del IVA");
        impuesto.setTasa(10.6666D);
        impuesto.setTipoImpuesto("Retención");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("Ret IVA");
        impuesto.setNombreImpuesto("Retención del IVA");
        impuesto.setTasa(7.3333D);
        impuesto.setTipoImpuesto("Retención");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("Ret IVA");
        impuesto.setNombreImpuesto("Retención del IVA");
        impuesto.setTasa(16D);
        impuesto.setTipoImpuesto("Retención");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("Ret IVA");
        impuesto.setNombreImpuesto("Retención del IVA");
        impuesto.setTasa(11D);
        impuesto.setTipoImpuesto("Retención");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);
    }

    private void createIEPSValues() {
        Impuesto impuesto = new Impuesto();

        //Impuestos IEPS 160
        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        impuesto.setTasa(160D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        //Impuestos IEPS 30
        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        impuesto.setTasa(30D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        impuesto.setTasa(25D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        impuesto.setTasa(10D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        impuesto.setTasa(53D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);
    }
}
