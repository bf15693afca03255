/*
 * Seeds reference data through Spring-injected services, driven by the one public method
 * insertDBDefaultValues. Each catalogue sits behind its own guard, either an empty getAll or a
 * null lookup of a marker row, so catalogues already present are left alone. Any saved Impuesto
 * row marks the whole first-install block as done: taxes, IEPS products, payment forms, regimes,
 * comprobante fields, giros with their link rows, fiscal legends, currencies and the field
 * catalogue are written only while that table is empty. Within that block, later methods look up
 * or link to rows that earlier ones saved, so call order matters.
 */
package com.bratanix.desktop.utils;

import com.bratanix.desktop.domain.CampoCatalogo;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.ConexionQuery;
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
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.ProductosIEPS;
import com.bratanix.desktop.domain.Regimen;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.GiroCampoExtraComprobante;
import com.bratanix.desktop.domain.GiroDescuento;
import com.bratanix.desktop.domain.GiroEtiqueta;
import com.bratanix.desktop.domain.GiroFirma;
import com.bratanix.desktop.domain.GiroImpuesto;
import com.bratanix.desktop.domain.GiroLeyenda;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.domain.CatalogoRetenciones;
import com.bratanix.desktop.domain.UsoDll;

/**
 * Seeds the database with default tax, catalogue and payment-method
 * records when they are missing.
 */
@Component
public class DefaultDBValues implements IDefaultDBValues {
    @Autowired
    private ProductoIEPSService productoIEPSService;
    /**
     * impuestoService has two jobs. insertDBDefaultValues reads the size of its getAll result as
     * the marker for the first-install block. createIEPSProducts and updateIVA5 query it by sigla,
     * tipo and tasa to find rows saved earlier in the same run.
     */
    @Autowired
    private ImpuestoService impuestoService;
    /**
     * metodoPagoService is first queried for the description V2, which decides whether
     * createPaymentMethod runs. That method then uses it both to rewrite the rows returned by
     * getMetodosNuevos and to save one new row per entry of MetodoPago.METODO_PAGO.
     */
    @Autowired
    private MetodoPagoService metodoPagoService;
    @Autowired
    private FormaPagoService formaPagoService;
    @Autowired
    private RegimenService regimenService;
    /**
     * campoExtraComprobanteService receives the six generic fields from fillCampoExtraComprobante
     * and, in the same first-install pass, every giro-specific field made in createGiros. After a
     * first install its table therefore holds both sets.
     */
    @Autowired
    private CampoExtraComprobanteService campoExtraComprobanteService;
    @Autowired
    private LeyendaService leyendaService;
    @Autowired
    private EtiquetaService etiquetaService;
    @Autowired
    private FirmaService firmaService;
    /**
     * Giro rows are saved through giroService before any of the link services below receive a row
     * that points at them. As a result, every link row built in this class references a Giro that
     * has already been handed to save.
     */
    @Autowired
    private GiroService giroService;
    @Autowired
    private DescuentoService descuentoService;
    /**
     * The Giro link services each save a join row that pairs one Giro with one catalogue entity:
     * an extra field, discount, signature, tax, label or legend. createGiros is their only user
     * here, and it always passes them entities it has just saved.
     */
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
    /**
     * The three fields whose names start with get are plain injected fields, not accessor methods.
     * createLeyendasFiscales, fillMonedas and fillUnidadMedida call save on them directly, and
     * fillUnidadMedida's guard in insertDBDefaultValues reads getAll from the unit service.
     */
    @Autowired
    private LeyendaFiscalService getLeyendaFiscalService;
    @Autowired
    private EstructuraMonedaService getEstructuraMonedaService;
    @Autowired
    private UnidadMedidaService getUnidadMedidaService;
    /**
     * columnService backs fillColumna. The size of its getAll result alone decides whether the
     * nine default columns are written.
     */
    @Autowired
    private ColumnaService columnService;
    /**
     * campoCatalogoService receives the flattened section and field pairs built in
     * fillCampoCatalogo. No guard of its own protects it, so it is written only as part of the
     * first-install block.
     */
    @Autowired
    private CampoCatalogoService campoCatalogoService;
    /**
     * catalogoNominaService is read three ways in insertDBDefaultValues: an emptiness count, a
     * lookup by clave 5 and a lookup by percepción clave 040. A miss on each check triggers a
     * different batch of rows.
     */
    @Autowired
    private CatalogoNominaService catalogoNominaService;
    @Autowired
    private UsoDllService usoDllService;
    /**
     * catalogoRetencionesService is checked for emptiness both in insertDBDefaultValues and again
     * inside fillCatalogoRetenciones before its several hundred rows are written.
     */
    @Autowired
    private CatalogoRetencionesService catalogoRetencionesService;

    /**
     * Runs the whole seeding pass in a fixed order. The first half holds independent top-ups, each
     * behind its own count or marker lookup, so it can add catalogues that a database seeded
     * without them lacks. The second half is all-or-nothing: if any Impuesto row exists, it only
     * calls updateIVA5 and returns. Otherwise it writes every first-install catalogue and ends
     * with the same updateIVA5 call. A second call writes nothing more, provided the guards'
     * lookups find what the first call saved.
     */
    @Override
    public void insertDBDefaultValues() {
        // size()<=0 holds only for an empty list, since size is never negative. getAll must return
        // a non-null list here because its size is read directly. This check runs first, so the
        // UsoDll row is written even when every other catalogue already exists.
        if (usoDllService.getAll().size()<=0) {
            fillUsoDll();
        }
        // Measure units, columns and the payroll catalogue follow the same empty-table rule, each
        // independently of the others. A database missing only one of them gets only that one
        // filled.
        if (getUnidadMedidaService.getAll().size() <=0) {
            fillUnidadMedida();
        }
        if(columnService.getAll().size()<=0){
            fillColumna();
        }
        // fillCatalogoNomina repeats this emptiness test itself, so calling it on a table that
        // already has rows writes nothing.
        if(catalogoNominaService.getAll().size()<=0){
            fillCatalogoNomina();
        }
        // Placed after the base payroll fill on purpose. On a fresh database the base rows are
        // written first, and then this lookup decides whether the later tipo 1 and tipo 4
        // additions are also needed. A null result for clave 5 is taken to mean that those
        // additions are absent.
        CatalogoNomina catalogoNomina =this.catalogoNominaService.getTipoRegimenByClave("5");
        if(catalogoNomina == null){
            this.fillCatalogoNominaUpdate();
        }

        // A second, separate marker. A null result for percepción clave 040 triggers
        // fillUpdateCatalogoNomina, which adds claves 040 to 042. Because the two markers are
        // checked independently, one batch can be added without the other.
        CatalogoNomina catalogoNom = this.catalogoNominaService.getTipoRegimenByClavePercepcion("040");
        if(catalogoNom ==null){
            this.fillUpdateCatalogoNomina();
        }

        // The withholding catalogue is guarded here and again inside fillCatalogoRetenciones by
        // the same emptiness test, so a table with even one row is never completed.
        if(this.catalogoRetencionesService.getAll().size()<=0){
            this.fillCatalogoRetenciones();
        }

        // Payment methods are keyed on a single description, V2. When no row carries it,
        // createPaymentMethod both rewrites the existing new-style rows and appends the full
        // METODO_PAGO list. Whether a later run skips this step depends on a V2 description being
        // present afterwards.
        MetodoPago metodoPago = metodoPagoService.getByDescription("V2");
        if(metodoPago==null){
            createPaymentMethod();
        }

        // Any Impuesto row at all is taken to mean the first-install block already ran. A database
        // with even one tax but no regimes, giros or currencies will therefore never receive them
        // from this method. updateIVA5 still runs on this path, so databases seeded without the 5
        // percent IVA row gain it here.
        if (impuestoService.getAll().size() > 0) {
            updateIVA5();
            return;
        }
        // First-install order matters wherever a method reads back earlier rows. createIEPSValues
        // must come before createIEPSProducts, which finds its taxes with getBySiglaTasa. The
        // remaining calls do not read each other's rows, so reordering them would change only the
        // order in which rows are inserted.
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
        // createGiros adds its own Impuesto, CampoExtraComprobante, Etiqueta, Firma, Leyenda and
        // Descuento rows on top of the generic ones saved just before. After a first install those
        // tables hold both sets side by side.
        createGiros();
        createLeyendasFiscales();
        fillMonedas();
        fillCampoCatalogo();
        // Called again at the end so that a fresh install also gets the 5 percent IVA traslado.
        // None of the IVA rows saved by createIVAValues has tasa 5, so the lookup inside
        // updateIVA5 has nothing of that rate to find.
        updateIVA5();
    }

    /**
     * Appends three tipo 4 entries, claves 040, 041 and 042. They extend the tipo 4 sequence that
     * the base fill starts at 001 and fillCatalogoNominaUpdate continues to 039. This method has
     * no guard of its own: insertDBDefaultValues calls it only after the lookup for 040 returns
     * null. Calling it directly hands the same three rows to save again.
     */
    private void fillUpdateCatalogoNomina(){
        CatalogoNomina catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("040");
        catalogoNomina.setDescripcion("Ingreso pagado por Entidades federativas, municipios, o demarcaciones territoriales del Distrito Federal, organismos autónomos y entidades paraestatales y paramunicipales con ingresos propios.");
        // Unused text columns are set to empty strings rather than left null, the convention every
        // CatalogoNomina row in this class follows.
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        // tipo 4 places these entries with the tipo 4 claves 001 to 039. Because the same clave
        // text recurs under other tipos, clave and tipo together identify a row.
        catalogoNomina.setTipo(4);

        this.catalogoNominaService.save(catalogoNomina);

        // A new object is built for each row, so no value set for 040 carries over into 041, and
        // save never receives the same instance twice.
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

    /**
     * Top-up for the 5 percent IVA traslado that is safe to repeat. It queries by tipo, sigla and
     * tasa and writes a new row only when the query returns null. insertDBDefaultValues calls it
     * on both paths, so it is the one tax row that can be added to a database whose Impuesto table
     * is already populated.
     */
    private void updateIVA5(){
        // The rate passed here is 5D; the stored tasa below is built from the text 5.0000, which
        // parses to exactly 5.0, so the stored value equals the one queried on later runs.
        Impuesto impuesto = impuestoService.getByTipoSiglasTasa("Traslado", "IVA", 5D);
        if(impuesto==null){
            impuesto = new Impuesto();//IVA
            // Apart from its tasa, this row carries the same category, sigla, nombre, tipo and
            // default flag as the 16 percent IVA row written by createIVAValues.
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
    /**
     * Writes eight IVA rows in two groups. The first four are traslado rows at 16, 11, no rate and
     * 0. The last four are retención rows under sigla Ret IVA at 10.6666, 7.3333, 16 and 11. Every
     * row is Federal, and the last default-flag setter on each sets true. The method is reached
     * only on a first install, so it does not check for existing rows.
     */
    private void createIVAValues() {
        Impuesto impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setImpuestoPorDefecto(true);
        impuesto.setSiglaImpuesto("IVA");
        impuesto.setNombreImpuesto("Impuesto al valor agregado");
        // tasa is a Double, so the double literal 16D is autoboxed.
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
        // The exento row is distinguished from the tasa 0 row by a null tasa and its own nombre,
        // because both share sigla IVA and tipo Traslado. Any code that reads tasa from Impuesto
        // rows has to handle null for this row.
        impuesto.setNombreImpuesto("Impuesto al valor agregado exento");
        impuesto.setTasa(null);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        impuesto = new Impuesto();//IVA
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IVA");
        impuesto.setNombreImpuesto("Impuesto al valor agregado tasa 0");
        // Zero rate is stored as 0.0, not null. This row and the exento row above therefore differ
        // only in tasa and nombre.
        impuesto.setTasa(0D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        //Retenciones de Iva
        impuesto = new Impuesto();//IVA
        // Retención rows use sigla Ret IVA instead of IVA and tipo Retención instead of Traslado.
        // They differ from the traslado rows in both fields even where the rate is the same, as
        // with 16 and 11.
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("Ret IVA");
        impuesto.setNombreImpuesto("Retención del IVA");
        // Rates are stored exactly as written, with four decimals. Nothing in this class rounds
        // them.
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

    /**
     * Writes five IEPS traslado rows at 160, 30, 25, 10 and 53. createIEPSProducts later retrieves
     * four of these by exact sigla and tasa. Changing a rate here without changing the matching
     * literal there leaves that product with whatever the lookup returns.
     */
    private void createIEPSValues() {
        Impuesto impuesto = new Impuesto();

        //Impuestos IEPS 160
        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        // 160D is the rate that getBySiglaTasa("IEPS", 160.0) fetches back for the two tabaco
        // products.
        impuesto.setTasa(160D);
        impuesto.setTipoImpuesto("Traslado");
        impuesto.setImpuestoPorDefecto(true);
        impuestoService.save(impuesto);

        //Impuestos IEPS 30
        impuesto = new Impuesto();
        impuesto.setCategoriaImpuesto("Federal");
        impuesto.setSiglaImpuesto("IEPS");
        impuesto.setNombreImpuesto("Impuesto especial sobre producción y servicios");
        // The 30 row ends up shared by one tabaco product and one alcohol product.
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

	
	private void createISSHValues(){
				
		Impuesto impuesto = new Impuesto();
		impuesto.setCategoriaImpuesto("Local");
		impuesto.setSiglaImpuesto("ISSH");
		impuesto.setNombreImpuesto("Impuesto sobre servicios hoteleros");
		impuesto.setTasa(0.0);
		impuesto.setTipoImpuesto("Traslado");
		impuesto.setImpuestoPorDefecto(true);
		impuestoService.save(impuesto);
				
	}
	
	/**
	 * A single ISR retención at 10, Federal, with tasa given as the literal 10.0.
	 */
	private void createISRValues() {
		
		Impuesto impuesto = new Impuesto();
		impuesto.setCategoriaImpuesto("Federal");
		impuesto.setSiglaImpuesto("ISR");
		impuesto.setNombreImpuesto("Impuesto sobre la renta");
		impuesto.setTasa(10.0);
		impuesto.setTipoImpuesto("Retención");
		impuesto.setImpuestoPorDefecto(true);
		impuestoService.save(impuesto);
		
	}

	/**
	 * A single Federal retención under sigla ISF at 4. Rate 4 also appears on local retención rows
	 * made in createGiros, but those carry different siglas and category Local.
	 */
	private void createISF(){
		
		Impuesto impuesto = new Impuesto();
		impuesto.setCategoriaImpuesto("Federal");
		impuesto.setSiglaImpuesto("ISF");
		impuesto.setNombreImpuesto("Retención sobre flete");
		impuesto.setTasa(4.0);
		impuesto.setTipoImpuesto("Retención");
		impuesto.setImpuestoPorDefecto(true);
		impuestoService.save(impuesto);
	}

	
	/**
	 * Links six IEPS products to the rates that createIEPSValues saved, so it must run after that
	 * method within the same pass. Each rate is fetched with getBySiglaTasa. The result is not
	 * checked, so a null fetch leaves the product with a null Impuesto, which is still passed to
	 * save.
	 */
	private void createIEPSProducts(){
		
		// tabaco
		ProductosIEPS productoIEPS = new ProductosIEPS();
		// The 160 row fetched here is reused for the next product too, so one query serves both
		// tabaco sencillo and tabaco puro.
		Impuesto impuesto = impuestoService.getBySiglaTasa("IEPS", 160.0); 
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Tabaco sencillo");
		productoIEPS.setTipoProducto("Tabaco");
		// Besides the tax, a product carries only nombre and tipoProducto. tipoProducto groups the
		// six rows as Tabaco or Alcohol.
		productoIEPSService.save(productoIEPS);		
		
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Tabaco Puro");
		productoIEPS.setTipoProducto("Tabaco");
		productoIEPSService.save(productoIEPS);	
		
		productoIEPS = new ProductosIEPS();
		// impuesto is reassigned to the 30 row and kept for the following alcohol product, which
		// therefore shares the rate of tabaco hecho a mano.
		impuesto = impuestoService.getBySiglaTasa("IEPS", 30.0);
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Tabaco hecho a mano");
		productoIEPS.setTipoProducto("Tabaco");
		productoIEPSService.save(productoIEPS);		
		
		// No new lookup here: this product takes the 30 row still held in impuesto from the
		// previous step.
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Entre 14 y 20 grados");
		productoIEPS.setTipoProducto("Alcohol");
		productoIEPSService.save(productoIEPS);	
				
		productoIEPS = new ProductosIEPS();
		// The 25 and 53 rows are fetched inline, one query per product, and are not kept in a
		// variable.
		productoIEPS.setImpuesto(impuestoService.getBySiglaTasa("IEPS", 25.0));
		productoIEPS.setNombre("Hasta 14 grados");
		productoIEPS.setTipoProducto("Alcohol");
		productoIEPSService.save(productoIEPS);
		
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuestoService.getBySiglaTasa("IEPS", 53.0));
		productoIEPS.setNombre("Superior a 20 grados");
		productoIEPS.setTipoProducto("Alcohol");
		productoIEPSService.save(productoIEPS);
		
	}
	
	/**
	 * Works in two passes. First it rewrites every method returned by getMetodosNuevos, replacing
	 * each equals sign in the description with a colon, and saves each one back. Then it appends
	 * one new MetodoPago per entry of MetodoPago.METODO_PAGO. Each new row's cuentaActiva is
	 * decided by the entry's two-character prefix, and its fechaModificacion is set to the current
	 * time.
	 */
	private void createPaymentMethod(){
		
		List<MetodoPago> metodoList = metodoPagoService.getMetodosNuevos();
		
		// A null list skips the rewrite pass but not the append loop below. An empty list simply
		// iterates zero times.
		if (metodoList != null) {
			// The raw Iterator is cast element by element, so every element is assumed to be a
			// MetodoPago. getDescripcion must be non-null, because replaceAll is called on its
			// result directly.
			for (Iterator iterator = metodoList.iterator(); iterator.hasNext();) {
				MetodoPago metodoPago = (MetodoPago) iterator.next();
				
				// replaceAll takes a regular expression, but = has no special meaning in one, so
				// every occurrence is replaced literally. For example, A=B=C becomes A:B:C.
				String nuevadscr = metodoPago.getDescripcion().replaceAll("=", ":");
				metodoPago.setDescripcion(nuevadscr);
				// The entity returned by getMetodosNuevos is passed back to save with its new
				// description. No new MetodoPago is built during this pass.
				metodoPagoService.save(metodoPago);
				
			}
		}
		
		MetodoPago metodoPago = new MetodoPago();
		
		// Each entry of METODO_PAGO must be at least two characters long, because substring(0, 2)
		// throws StringIndexOutOfBoundsException on anything shorter.
		for(int i = 0; i<MetodoPago.METODO_PAGO.length; i++){
			metodoPago = new MetodoPago();
			metodoPago.setDescripcion(MetodoPago.METODO_PAGO[i]);
			// cuentaActiva is true only when the first two characters are exactly 02, 03, 04, 07,
			// 28 or 99. An entry beginning 03 gets true. An entry beginning 01, or 3 followed by a
			// space, gets false, because the comparison is an exact match on the two-character
			// prefix.
			if(MetodoPago.METODO_PAGO[i].substring(0, 2).equals("04") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("02") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("03") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("07") ||
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("28") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("99")  ){
				metodoPago.setCuentaActiva(true);
			}else{
				metodoPago.setCuentaActiva(false);			
			}
			// Each row calls Calendar.getInstance separately, so each timestamp is taken at the
			// moment that row is built, and timestamps may differ slightly across the loop.
			metodoPago.setFechaModificacion(Calendar.getInstance());
			metodoPagoService.save(metodoPago);
		}
		
	}

	/**
	 * Two payment forms that differ only in descripcion. No other field is set, so the rest keep
	 * the entity's defaults.
	 */
	private void fillFormaPagoCatalogue() {
		FormaPago formaPago = new FormaPago();
		formaPago.setDescripcion("pago en una sola exhibición");
		formaPagoService.save(formaPago);
		
		formaPago = new FormaPago();
		formaPago.setDescripcion("Parcialidades x de y");
		formaPagoService.save(formaPago);
	}

	/**
	 * Sixteen Regimen rows, all with personaFiscal Personas morales and distinguished only by
	 * descripcion. Reached only on a first install, with no duplicate check.
	 */
	private void fillRegimenEntity() {
		
		Regimen regimen = new Regimen();
		regimen.setDescripcion("Sueldos y Salarios");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		
		regimen = new Regimen();
		regimen.setDescripcion("Actividad Empresarial y Profesional");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		
		regimen = new Regimen();
		regimen.setDescripcion("Régimen Intermediario");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Pequeño Contribuyente");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Arrendamiento");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Enajenación de Bienes");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Adquisición de Bienes");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Intereses");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Obtención de Premios");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Dividendos");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Demás ingresos P.F");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("General de Ley P. M");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Consolidación Fiscal");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Régimen Simplificado");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("P.M. Fin No lucrativo");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		
	}
	
	/**
	 * Six generic extra fields, Campo Adicional 1 to 6, whose identificador and nombreCampo are
	 * identical. Unlike the fields made in createGiros, these get no status and no
	 * fechaModificacion.
	 */
	private void fillCampoExtraComprobante() {
		
		CampoExtraComprobante campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 1");
		campoExtraComprobante.setNombreCampo("Campo Adicional 1");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 2");
		campoExtraComprobante.setNombreCampo("Campo Adicional 2");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 3");
		campoExtraComprobante.setNombreCampo("Campo Adicional 3");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 4");
		campoExtraComprobante.setNombreCampo("Campo Adicional 4");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 5");
		campoExtraComprobante.setNombreCampo("Campo Adicional 5");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 6");
		campoExtraComprobante.setNombreCampo("Campo Adicional 6");
		this.campoExtraComprobanteService.save(campoExtraComprobante);

		
	}

	/**
	 * One leyenda identified as Leyenda 1, with an empty titulo and an empty default value; no
	 * status or date is set.
	 */
	private void fillLeyenda() {
		
		Leyenda leyenda = new Leyenda();
		leyenda.setIdentificador("Leyenda 1");
		leyenda.setTitulo("");
		leyenda.setValorPredeterminado("");
		this.leyendaService.save(leyenda);
		
	}

	/**
	 * Two etiquetas, Etiqueta 1 and Etiqueta 2, each with empty text.
	 */
	private void fillEtiqueta() {
		
		Etiqueta etiqueta = new Etiqueta();
		etiqueta.setIdentificador("Etiqueta 1");
		etiqueta.setEtiqueta("");
		this.etiquetaService.save(etiqueta);
		
		etiqueta = new Etiqueta();
		etiqueta.setIdentificador("Etiqueta 2");
		etiqueta.setEtiqueta("");
		this.etiquetaService.save(etiqueta);
		
	}

	/**
	 * Two firmas, Firma 1 and Firma 2, with titulo, area, nombre and puesto all set to empty
	 * strings.
	 */
	private void fillFirma() {
		
		Firma firma = new Firma();
		firma.setIdentificador("Firma 1");
		firma.setTitulo("");
		firma.setArea("");
		firma.setNombre("");
		firma.setPuesto("");
		this.firmaService.save(firma);
		
		firma = new Firma();
		firma.setIdentificador("Firma 2");
		firma.setTitulo("");
		firma.setArea("");
		firma.setNombre("");
		firma.setPuesto("");
		this.firmaService.save(firma);
		
	}


	/**
	 * Seeds the default giros together with their extra fields, taxes,
	 * discounts, labels, signatures and legends.
	 */
	private void createGiros(){
		
		// The four fields made before any giro are shared between giros. OBS is linked to giro13,
		// giro17 and giro20. REMI_NO goes to giro16 and giro20, the NET_PAGAR field labelled FOLIO
		// to giro13 and giro14, and RFC to giro14 and giro20. They are saved up front so each
		// later link row points at a field that has already been saved.
		CampoExtraComprobante campoExtraComprobante513 = new CampoExtraComprobante();
		// Every entity created in this method takes fechaModificacion from its own
		// Calendar.getInstance call, and most also get status DBConstants.STATUS_ACTIVE. The
		// generic rows written by the earlier fill methods get neither.
		campoExtraComprobante513.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante513.setIdentificador("OBS");
		campoExtraComprobante513.setNombreCampo("OBSERVACIONES:");
		campoExtraComprobante513.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante513);

		CampoExtraComprobante campoExtraComprobante216 = new CampoExtraComprobante();
		campoExtraComprobante216.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante216.setIdentificador("REMI_NO");
		campoExtraComprobante216.setNombreCampo("REMISIÓN No.");
		campoExtraComprobante216.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante216);

		CampoExtraComprobante campoExtraComprobante1216 = new CampoExtraComprobante();
		campoExtraComprobante1216.setFechaModificacion(Calendar.getInstance());
		// Here identificador NET_PAGAR is labelled FOLIO, while giro14's own field further down
		// reuses NET_PAGAR with the label NETO A PAGAR. The identificador therefore does not
		// single out one row among those seeded.
		campoExtraComprobante1216.setIdentificador("NET_PAGAR");
		campoExtraComprobante1216.setNombreCampo("FOLIO");
		campoExtraComprobante1216.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1216);
		
		CampoExtraComprobante campoExtraComprobante320 = new CampoExtraComprobante();
		campoExtraComprobante320.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante320.setIdentificador("RFC");
		campoExtraComprobante320.setNombreCampo("R.F.C.");
		campoExtraComprobante320.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante320);
		
		// impuesto11, the 5 al millar local retención, is shared by giro1, giro5 and giro6. new
		// Double(5) stores 5.0.
		Impuesto impuesto11 = new Impuesto();
		impuesto11.setCategoriaImpuesto("Local");
		impuesto11.setFechaModificacion(Calendar.getInstance());
		impuesto11.setNombreImpuesto("5% AL MILLAR");
		impuesto11.setSiglaImpuesto("5MILLAR");
		impuesto11.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto11.setTasa(new Double(5));
		impuesto11.setTipoImpuesto("Retención");
		impuesto11.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto11);
		
		// desc17, AMORTIZACIÓN with monto 0, is shared by giro7, giro8 and giro6. It is saved
		// here, before any of those giros exists.
		Descuento desc17 = new Descuento();
		desc17.setDescripcion("AMORTIZACIÓN");
		desc17.setFechaModificacion(Calendar.getInstance());
		desc17.setMonto(new Double(0));
		desc17.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc17);
		
		// Every giro below follows the same pattern. Save the Giro; then, for each attached item,
		// save the item if it is new and save a link row naming both. The Giro and the item must
		// both be saved before their link is.
		Giro giro1 = new Giro();
		giro1.setDescripcion("ACTIVIDADES INMOBILIARIAS EMPRESARIALES Y DE ALQUILER");
		giro1.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro1);
		
		// giroCE11 is constructed before its field but filled only after the field is saved.
		// Construction order does not matter; save order does.
		GiroCampoExtraComprobante giroCE11 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante11 = new CampoExtraComprobante();
		campoExtraComprobante11.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante11.setIdentificador("CONT_TEL");
		campoExtraComprobante11.setNombreCampo("CONTACTO TEL:");
		campoExtraComprobante11.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante11);
		giroCE11.setCampoExtraComprobante(campoExtraComprobante11);
		giroCE11.setGiro(giro1);
		giroCE11.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE11);
		
		GiroImpuesto giroImp11 = new GiroImpuesto();
		giroImp11.setFechaModificacion(Calendar.getInstance());
		giroImp11.setGiro(giro1);
		giroImp11.setImpuesto(impuesto11);
		this.giroImpuestoService.save(giroImp11);
		
		// giro5 gets no extra fields, only a second link to the shared impuesto11.
		Giro giro5 = new Giro();
		giro5.setDescripcion("CONSULTORIA");
		giro5.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro5);
				
		GiroImpuesto giroImp15 = new GiroImpuesto();
		giroImp15.setFechaModificacion(Calendar.getInstance());
		giroImp15.setGiro(giro5);
		// Second link to impuesto11, after giro1's.
		giroImp15.setImpuesto(impuesto11);
		this.giroImpuestoService.save(giroImp15);
		
		// giro2 receives fourteen extra fields, each newly created and linked only to it.
		Giro giro2 = new Giro();
		giro2.setDescripcion("AGENCIA AUTOMOTRIZ");
		giro2.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro2);
		
		GiroCampoExtraComprobante giroCE12 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante12 = new CampoExtraComprobante();
		campoExtraComprobante12.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante12.setIdentificador("NO_INV");
		campoExtraComprobante12.setNombreCampo("No. DE INVENTARIO");
		campoExtraComprobante12.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante12);
		giroCE12.setCampoExtraComprobante(campoExtraComprobante12);
		giroCE12.setGiro(giro2);
		giroCE12.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE12);
		
		GiroCampoExtraComprobante giroCE22 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante22 = new CampoExtraComprobante();
		campoExtraComprobante22.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante22.setIdentificador("NO_SER_VIN");
		campoExtraComprobante22.setNombreCampo("No. DE SERIE ó VIN");
		campoExtraComprobante22.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante22);
		giroCE22.setCampoExtraComprobante(campoExtraComprobante22);
		giroCE22.setGiro(giro2);
		giroCE22.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE22);
		
		GiroCampoExtraComprobante giroCE32 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante32 = new CampoExtraComprobante();
		campoExtraComprobante32.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante32.setIdentificador("NO_MOT");
		campoExtraComprobante32.setNombreCampo("No. DE MOTOR");
		campoExtraComprobante32.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante32);
		giroCE32.setCampoExtraComprobante(campoExtraComprobante32);
		giroCE32.setGiro(giro2);
		giroCE32.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE32);
		
		GiroCampoExtraComprobante giroCE42 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante42 = new CampoExtraComprobante();
		campoExtraComprobante42.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante42.setIdentificador("NO_CIL");
		campoExtraComprobante42.setNombreCampo("No. DE CILINDROS");
		campoExtraComprobante42.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante42);
		giroCE42.setCampoExtraComprobante(campoExtraComprobante42);
		giroCE42.setGiro(giro2);
		giroCE42.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE42);
		
		GiroCampoExtraComprobante giroCE52 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante52 = new CampoExtraComprobante();
		campoExtraComprobante52.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante52.setIdentificador("MARC");
		campoExtraComprobante52.setNombreCampo("MARCA");
		campoExtraComprobante52.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante52);
		giroCE52.setCampoExtraComprobante(campoExtraComprobante52);
		giroCE52.setGiro(giro2);
		giroCE52.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE52);
		
		GiroCampoExtraComprobante giroCE62 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante62 = new CampoExtraComprobante();
		campoExtraComprobante62.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante62.setIdentificador("REG_FED_VEH");
		campoExtraComprobante62.setNombreCampo("REGISTRO FEDERAL VEHICULAR");
		campoExtraComprobante62.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante62);
		giroCE62.setCampoExtraComprobante(campoExtraComprobante62);
		giroCE62.setGiro(giro2);
		giroCE62.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE62);
		
		GiroCampoExtraComprobante giroCE72 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante72 = new CampoExtraComprobante();
		campoExtraComprobante72.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante72.setIdentificador("COL");
		campoExtraComprobante72.setNombreCampo("COLOR");
		campoExtraComprobante72.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante72);
		giroCE72.setCampoExtraComprobante(campoExtraComprobante72);
		giroCE72.setGiro(giro2);
		giroCE72.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE72);
		
		GiroCampoExtraComprobante giroCE82 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante82 = new CampoExtraComprobante();
		campoExtraComprobante82.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante82.setIdentificador("AÑO");
		campoExtraComprobante82.setNombreCampo("AÑO");
		campoExtraComprobante82.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante82);
		giroCE82.setCampoExtraComprobante(campoExtraComprobante82);
		giroCE82.setGiro(giro2);
		giroCE82.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE82);
		
		GiroCampoExtraComprobante giroCE92 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante92 = new CampoExtraComprobante();
		campoExtraComprobante92.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante92.setIdentificador("NUE_SEMI");
		campoExtraComprobante92.setNombreCampo("SEMI-NUEVO");
		campoExtraComprobante92.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante92);
		giroCE92.setCampoExtraComprobante(campoExtraComprobante92);
		giroCE92.setGiro(giro2);
		giroCE92.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE92);
		
		GiroCampoExtraComprobante giroCE102 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante102 = new CampoExtraComprobante();
		campoExtraComprobante102.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante102.setIdentificador("COMBUS");
		campoExtraComprobante102.setNombreCampo("COMBUSTIBLE");
		campoExtraComprobante102.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante102);
		giroCE102.setCampoExtraComprobante(campoExtraComprobante102);
		giroCE102.setGiro(giro2);
		giroCE102.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE102);
		
		GiroCampoExtraComprobante giroCE112 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante112 = new CampoExtraComprobante();
		campoExtraComprobante112.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante112.setIdentificador("CLV_VEHI");
		campoExtraComprobante112.setNombreCampo("CLAVE VEHÍCULAR");
		campoExtraComprobante112.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante112);
		giroCE112.setCampoExtraComprobante(campoExtraComprobante112);
		giroCE112.setGiro(giro2);
		giroCE112.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE112);
		
		GiroCampoExtraComprobante giroCE113 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante113 = new CampoExtraComprobante();
		campoExtraComprobante113.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante113.setIdentificador("NUEVO");
		campoExtraComprobante113.setNombreCampo("NUEVO");
		campoExtraComprobante113.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante113);
		giroCE113.setCampoExtraComprobante(campoExtraComprobante113);
		giroCE113.setGiro(giro2);
		giroCE113.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE113);
		
		GiroCampoExtraComprobante giroCE114 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante114 = new CampoExtraComprobante();
		campoExtraComprobante114.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante114.setIdentificador("LINEA");
		campoExtraComprobante114.setNombreCampo("LÍNEA");
		campoExtraComprobante114.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante114);
		giroCE114.setCampoExtraComprobante(campoExtraComprobante114);
		giroCE114.setGiro(giro2);
		giroCE114.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE114);
		
		GiroCampoExtraComprobante giroCE115 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante115 = new CampoExtraComprobante();
		campoExtraComprobante115.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante115.setIdentificador("NOMB_VEND");
		campoExtraComprobante115.setNombreCampo("NOMBRE DEL VENDEDOR");
		campoExtraComprobante115.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante115);
		giroCE115.setCampoExtraComprobante(campoExtraComprobante115);
		giroCE115.setGiro(giro2);
		giroCE115.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE115);
		
		// giro3 gets two local rows at tasa 0: ANTICIPO as a retención and PAGOS REALIZADOS as a
		// traslado. Each Impuesto is created and saved just before its link.
		Giro giro3 = new Giro();
		giro3.setDescripcion("AGENCIA ADUANAL");
		giro3.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro3);
		
		GiroImpuesto giroImp13 = new GiroImpuesto();
		Impuesto impuesto13 = new Impuesto();
		impuesto13.setCategoriaImpuesto("Local");
		impuesto13.setFechaModificacion(Calendar.getInstance());
		impuesto13.setNombreImpuesto("ANTICIPO");
		impuesto13.setSiglaImpuesto("ANTI");
		impuesto13.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto13.setTasa(new Double(0));
		impuesto13.setTipoImpuesto("Retención");
		impuesto13.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto13);
		giroImp13.setFechaModificacion(Calendar.getInstance());
		giroImp13.setGiro(giro3);
		giroImp13.setImpuesto(impuesto13);
		this.giroImpuestoService.save(giroImp13);
		
		GiroImpuesto giroImp23 = new GiroImpuesto();
		Impuesto impuesto23 = new Impuesto();
		impuesto23.setCategoriaImpuesto("Local");
		impuesto23.setFechaModificacion(Calendar.getInstance());
		impuesto23.setNombreImpuesto("PAGOS REALIZADOS");
		impuesto23.setSiglaImpuesto("PAG_REA");
		impuesto23.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto23.setTasa(new Double(0));
		impuesto23.setTipoImpuesto("Traslado");
		impuesto23.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto23);
		giroImp23.setFechaModificacion(Calendar.getInstance());
		giroImp23.setGiro(giro3);
		giroImp23.setImpuesto(impuesto23);
		this.giroImpuestoService.save(giroImp23);
		
		// giro4 receives ten new extra fields. NO_PROY is created again later for giro16 as a
		// separate row whose label, No. PROYECTO, has no colon.
		Giro giro4 = new Giro();
		giro4.setDescripcion("AUTOMATIZACIÓN Y ROBOTICA");
		giro4.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro4);
		
		GiroCampoExtraComprobante giroCE14 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante14 = new CampoExtraComprobante();
		campoExtraComprobante14.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante14.setIdentificador("TOT_ORD");
		campoExtraComprobante14.setNombreCampo("TOTAL ORDEN DE C.:");
		campoExtraComprobante14.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante14);
		giroCE14.setCampoExtraComprobante(campoExtraComprobante14);
		giroCE14.setGiro(giro4);
		giroCE14.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE14);
		
		GiroCampoExtraComprobante giroCE24 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante24 = new CampoExtraComprobante();
		campoExtraComprobante24.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante24.setIdentificador("SOLI");
		campoExtraComprobante24.setNombreCampo("SOLICITÓ:");
		campoExtraComprobante24.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante24);
		giroCE24.setCampoExtraComprobante(campoExtraComprobante24);
		giroCE24.setGiro(giro4);
		giroCE24.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE24);

		GiroCampoExtraComprobante giroCE34 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante34 = new CampoExtraComprobante();
		campoExtraComprobante34.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante34.setIdentificador("COMPR");
		campoExtraComprobante34.setNombreCampo("COMPRADOR:");
		campoExtraComprobante34.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante34);
		giroCE34.setCampoExtraComprobante(campoExtraComprobante34);
		giroCE34.setGiro(giro4);
		giroCE34.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE34);

		GiroCampoExtraComprobante giroCE44 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante44 = new CampoExtraComprobante();
		campoExtraComprobante44.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante44.setIdentificador("ORD_COMPR");
		campoExtraComprobante44.setNombreCampo("ORDEN DE COMPRA:");
		campoExtraComprobante44.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante44);
		giroCE44.setCampoExtraComprobante(campoExtraComprobante44);
		giroCE44.setGiro(giro4);
		giroCE44.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE44);
		
		GiroCampoExtraComprobante giroCE54 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante54 = new CampoExtraComprobante();
		campoExtraComprobante54.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante54.setIdentificador("FEC_PEDI");
		campoExtraComprobante54.setNombreCampo("FECHA DE PEDIDO:");
		campoExtraComprobante54.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante54);
		giroCE54.setCampoExtraComprobante(campoExtraComprobante54);
		giroCE54.setGiro(giro4);
		giroCE54.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE54);
		
		GiroCampoExtraComprobante giroCE64 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante64 = new CampoExtraComprobante();
		campoExtraComprobante64.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante64.setIdentificador("NO_REF");
		campoExtraComprobante64.setNombreCampo("No. REFERENCIA:");
		campoExtraComprobante64.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante64);
		giroCE64.setCampoExtraComprobante(campoExtraComprobante64);
		giroCE64.setGiro(giro4);
		giroCE64.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE64);
		
		GiroCampoExtraComprobante giroCE74 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante74 = new CampoExtraComprobante();
		campoExtraComprobante74.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante74.setIdentificador("NO_PROVE");
		campoExtraComprobante74.setNombreCampo("No PROVEEDOR:");
		campoExtraComprobante74.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante74);
		giroCE74.setCampoExtraComprobante(campoExtraComprobante74);
		giroCE74.setGiro(giro4);
		giroCE74.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE74);
		
		GiroCampoExtraComprobante giroCE84 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante84 = new CampoExtraComprobante();
		campoExtraComprobante84.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante84.setIdentificador("NO_PROY");
		campoExtraComprobante84.setNombreCampo("No. PROYECTO:");
		campoExtraComprobante84.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante84);
		giroCE84.setCampoExtraComprobante(campoExtraComprobante84);
		giroCE84.setGiro(giro4);
		giroCE84.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE84);
		
		GiroCampoExtraComprobante giroCE94 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante94 = new CampoExtraComprobante();
		campoExtraComprobante94.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante94.setIdentificador("SAL_FACT");
		campoExtraComprobante94.setNombreCampo("SALDO FACTURADO:");
		campoExtraComprobante94.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante94);
		giroCE94.setCampoExtraComprobante(campoExtraComprobante94);
		giroCE94.setGiro(giro4);
		giroCE94.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE94);
		
		GiroCampoExtraComprobante giroCE104 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante104 = new CampoExtraComprobante();
		campoExtraComprobante104.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante104.setIdentificador("PEND_FACT");
		campoExtraComprobante104.setNombreCampo("PENDIENTE POR FACTURAR:");
		campoExtraComprobante104.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante104);
		giroCE104.setCampoExtraComprobante(campoExtraComprobante104);
		giroCE104.setGiro(giro4);
		giroCE104.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE104);
		
		// giro15 gets a single new descuento, ESTIMACIÓN, at monto 0. GiroDescuento rows in this
		// method carry only descuento and giro; no fechaModificacion is set on them.
		Giro giro15 = new Giro();
		giro15.setDescripcion("COMERCIO DE EQUIPO DE COMPUTO Y SOFTWARE");
		giro15.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro15);
		
		GiroDescuento giroDesc115 = new GiroDescuento();
		Descuento desc115 = new Descuento();
		desc115.setDescripcion("ESTIMACIÓN");
		desc115.setFechaModificacion(Calendar.getInstance());
		desc115.setMonto(new Double(0));
		desc115.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc115);
		giroDesc115.setDescuento(desc115);
		giroDesc115.setGiro(giro15);
		this.giroDescuentoService.save(giroDesc115);

		// giro7 gets a new F_GARAN retención at tasa 0 plus the shared desc17. impuesto17 is kept
		// for giro8.
		Giro giro7 = new Giro();
		giro7.setDescripcion("COMERCIO DE EQUIPO Y MATERIAL ELECTRICO");
		giro7.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro7);
		
		GiroImpuesto giroImp17 = new GiroImpuesto();
		Impuesto impuesto17 = new Impuesto();
		impuesto17.setCategoriaImpuesto("Local");
		impuesto17.setFechaModificacion(Calendar.getInstance());
		impuesto17.setNombreImpuesto("F. GARANTÍA");
		impuesto17.setSiglaImpuesto("F_GARAN");
		impuesto17.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto17.setTasa(new Double(0));
		impuesto17.setTipoImpuesto("Retención");
		impuesto17.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto17);
		giroImp17.setFechaModificacion(Calendar.getInstance());
		giroImp17.setGiro(giro7);
		giroImp17.setImpuesto(impuesto17);
		this.giroImpuestoService.save(giroImp17);
		
		GiroDescuento giroDesc17 = new GiroDescuento();
		// First link to desc17, the discount saved before any giro.
		giroDesc17.setDescuento(desc17);
		giroDesc17.setGiro(giro7);
		this.giroDescuentoService.save(giroDesc17);
		
		// giro8 adds no new entities. It links the impuesto17 and desc17 already saved for earlier
		// giros.
		Giro giro8 = new Giro();
		giro8.setDescripcion("COMERCIO DE PARTES Y REFACCIONES PARA AUTOMÓVILES");
		giro8.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro8);
		
		GiroImpuesto giroImp18 = new GiroImpuesto();
		giroImp18.setFechaModificacion(Calendar.getInstance());
		giroImp18.setGiro(giro8);
		// Second link to impuesto17, after giro7's.
		giroImp18.setImpuesto(impuesto17);
		this.giroImpuestoService.save(giroImp18);
		
		GiroDescuento giroDesc18 = new GiroDescuento();
		// Second link to desc17.
		giroDesc18.setDescuento(desc17);
		giroDesc18.setGiro(giro8);
		this.giroDescuentoService.save(giroDesc18);
		
		// giro9 gets three new etiquetas. OBS here is an Etiqueta identificador, a different
		// entity type from the OBS CampoExtraComprobante saved at the top of the method.
		Giro giro9 = new Giro();
		giro9.setDescripcion("COMERCIO DE REFACCIONES INDUSTRIALES Y MARINAS A BARCOS / PLATAFORMAS");
		giro9.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro9);
		
		GiroEtiqueta giroEti19 = new GiroEtiqueta();
		Etiqueta etiqueta19 = new Etiqueta();
		etiqueta19.setEtiqueta("CONDICIONES");
		etiqueta19.setFechaModificacion(Calendar.getInstance());
		etiqueta19.setIdentificador("CONDI");
		etiqueta19.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta19);
		giroEti19.setEtiqueta(etiqueta19);
		giroEti19.setFechaModificacion(Calendar.getInstance());
		giroEti19.setGiro(giro9);
		this.giroEtiquetaService.save(giroEti19);

		GiroEtiqueta giroEti29 = new GiroEtiqueta();
		Etiqueta etiqueta29 = new Etiqueta();
		etiqueta29.setEtiqueta("PEDIDO POR");
		etiqueta29.setFechaModificacion(Calendar.getInstance());
		etiqueta29.setIdentificador("PED_POR");
		etiqueta29.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta29);
		giroEti29.setEtiqueta(etiqueta29);
		giroEti29.setFechaModificacion(Calendar.getInstance());
		giroEti29.setGiro(giro9);
		this.giroEtiquetaService.save(giroEti29);
		
		GiroEtiqueta giroEti39 = new GiroEtiqueta();
		Etiqueta etiqueta39 = new Etiqueta();
		etiqueta39.setEtiqueta("OBSERVACIONES");
		etiqueta39.setFechaModificacion(Calendar.getInstance());
		etiqueta39.setIdentificador("OBS");
		etiqueta39.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta39);
		giroEti39.setEtiqueta(etiqueta39);
		giroEti39.setFechaModificacion(Calendar.getInstance());
		giroEti39.setGiro(giro9);
		this.giroEtiquetaService.save(giroEti39);
				
		// giro10 gets a 10 percent fondo de garantía retención and its own descuento, both new.
		Giro giro10 = new Giro();
		giro10.setDescripcion("FABRICACIÓN DE ESTRUCTURAS METÁLICAS");
		giro10.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro10);
		
		GiroImpuesto giroImp110 = new GiroImpuesto();
		Impuesto impuesto110 = new Impuesto();
		impuesto110.setCategoriaImpuesto("Local");
		impuesto110.setFechaModificacion(Calendar.getInstance());
		impuesto110.setNombreImpuesto("FONDO DE GARANTÍA 10%");
		impuesto110.setSiglaImpuesto("F_GARAN_10");
		impuesto110.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto110.setTasa(new Double(10));
		impuesto110.setTipoImpuesto("Retención");
		impuesto110.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto110);
		giroImp110.setFechaModificacion(Calendar.getInstance());
		giroImp110.setGiro(giro10);
		giroImp110.setImpuesto(impuesto110);
		this.giroImpuestoService.save(giroImp110);
		
		GiroDescuento giroDesc110 = new GiroDescuento();
		Descuento desc110 = new Descuento();
		desc110.setDescripcion("MENOS AMORTIZACIÓN DE ANTICIPO");
		desc110.setFechaModificacion(Calendar.getInstance());
		desc110.setMonto(new Double(0));
		desc110.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc110);
		giroDesc110.setDescuento(desc110);
		giroDesc110.setGiro(giro10);
		this.giroDescuentoService.save(giroDesc110);
		
		// giro13 mixes three new fields with two shared ones: the NET_PAGAR field labelled FOLIO
		// and OBS.
		Giro giro13 = new Giro();
		giro13.setDescripcion("SERVICIOS SOCIALES, RECREATIVOS Y DE SALUD");
		giro13.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro13);

		GiroCampoExtraComprobante giroCE1131 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1131 = new CampoExtraComprobante();
		campoExtraComprobante1131.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1131.setIdentificador("NC");
		campoExtraComprobante1131.setNombreCampo("N. C:");
		campoExtraComprobante1131.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1131);
		giroCE1131.setCampoExtraComprobante(campoExtraComprobante1131);
		giroCE1131.setGiro(giro13);
		giroCE1131.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1131);
		
		
		GiroCampoExtraComprobante giroCE213 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante213 = new CampoExtraComprobante();
		campoExtraComprobante213.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante213.setIdentificador("RECIBO");
		campoExtraComprobante213.setNombreCampo("RECIBO:");
		campoExtraComprobante213.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante213);
		giroCE213.setCampoExtraComprobante(campoExtraComprobante213);
		giroCE213.setGiro(giro13);
		giroCE213.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE213);
		
		GiroCampoExtraComprobante giroCE313 = new GiroCampoExtraComprobante();
		// No new field is created here. The link reuses campoExtraComprobante1216 from the top of
		// the method, which is why the shared fields had to be saved first.
		giroCE313.setCampoExtraComprobante(campoExtraComprobante1216);
		giroCE313.setGiro(giro13);
		giroCE313.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE313);
		
		GiroCampoExtraComprobante giroCE413 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante413 = new CampoExtraComprobante();
		campoExtraComprobante413.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante413.setIdentificador("MAG");
		campoExtraComprobante413.setNombreCampo("MAG:");
		campoExtraComprobante413.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante413);
		giroCE413.setCampoExtraComprobante(campoExtraComprobante413);
		giroCE413.setGiro(giro13);
		giroCE413.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE413);
		
		GiroCampoExtraComprobante giroCE513 = new GiroCampoExtraComprobante();
		// Links the shared OBS field to giro13, its first of three giros.
		giroCE513.setCampoExtraComprobante(campoExtraComprobante513);
		giroCE513.setGiro(giro13);
		giroCE513.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE513);
		
		// giro14 has the longest list, seventeen fields. Fifteen are new and two are shared: the
		// NET_PAGAR field labelled FOLIO and RFC.
		Giro giro14 = new Giro();
		giro14.setDescripcion("NOTARIA");
		giro14.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro14);
		
		GiroCampoExtraComprobante giroCE1141 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1141 = new CampoExtraComprobante();
		campoExtraComprobante1141.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1141.setIdentificador("ESCRIT_NO");
		campoExtraComprobante1141.setNombreCampo("ESCRITURA NO");
		campoExtraComprobante1141.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1141);
		giroCE1141.setCampoExtraComprobante(campoExtraComprobante1141);
		giroCE1141.setGiro(giro14);
		giroCE1141.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1141);
		
		GiroCampoExtraComprobante giroCE214 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante214 = new CampoExtraComprobante();
		campoExtraComprobante214.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante214.setIdentificador("NUM_EXPED");
		campoExtraComprobante214.setNombreCampo("NÚMERO DE EXPEDIENTE");
		campoExtraComprobante214.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante214);
		giroCE214.setCampoExtraComprobante(campoExtraComprobante214);
		giroCE214.setGiro(giro14);
		giroCE214.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE214);
		
		GiroCampoExtraComprobante giroCE314 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante314 = new CampoExtraComprobante();
		campoExtraComprobante314.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante314.setIdentificador("IMP_IMPU_DER_EROG");
		campoExtraComprobante314.setNombreCampo("POR EL IMPORTE DE IMPUESTOS, DERECHOS Y EROGACIONES POR:");
		campoExtraComprobante314.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante314);
		giroCE314.setCampoExtraComprobante(campoExtraComprobante314);
		giroCE314.setGiro(giro14);
		giroCE314.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE314);
		
		GiroCampoExtraComprobante giroCE414 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante414 = new CampoExtraComprobante();
		campoExtraComprobante414.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante414.setIdentificador("ANTICIPO");
		campoExtraComprobante414.setNombreCampo("ANTICIPO:");
		campoExtraComprobante414.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante414);
		giroCE414.setCampoExtraComprobante(campoExtraComprobante414);
		giroCE414.setGiro(giro14);
		giroCE414.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE414);
		
		GiroCampoExtraComprobante giroCE514 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante514 = new CampoExtraComprobante();
		campoExtraComprobante514.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante514.setIdentificador("IMP_TOTAL_OPE");
		campoExtraComprobante514.setNombreCampo("IMPORTE TOTAL DE LA OPERACIÓN:");
		campoExtraComprobante514.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante514);
		giroCE514.setCampoExtraComprobante(campoExtraComprobante514);
		giroCE514.setGiro(giro14);
		giroCE514.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE514);
		
		GiroCampoExtraComprobante giroCE614 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante614 = new CampoExtraComprobante();
		campoExtraComprobante614.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante614.setIdentificador("R_PROVI");
		campoExtraComprobante614.setNombreCampo("R. PROVISIONAL");
		campoExtraComprobante614.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante614);
		giroCE614.setCampoExtraComprobante(campoExtraComprobante614);
		giroCE614.setGiro(giro14);
		giroCE614.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE614);
		
		GiroCampoExtraComprobante giroCE714 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante714 = new CampoExtraComprobante();
		campoExtraComprobante714.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante714.setIdentificador("IMP_DER_EROG");
		campoExtraComprobante714.setNombreCampo("IMPUESTOS, DERECHOS Y EROGACIONES:");
		campoExtraComprobante714.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante714);
		giroCE714.setCampoExtraComprobante(campoExtraComprobante714);
		giroCE714.setGiro(giro14);
		giroCE714.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE714);
		
		GiroCampoExtraComprobante giroCE814 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante814 = new CampoExtraComprobante();
		campoExtraComprobante814.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante814.setIdentificador("OPERACION");
		campoExtraComprobante814.setNombreCampo("OPERACIÓN:");
		campoExtraComprobante814.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante814);
		giroCE814.setCampoExtraComprobante(campoExtraComprobante814);
		giroCE814.setGiro(giro14);
		giroCE814.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE814);
		
		GiroCampoExtraComprobante giroCE914 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante914 = new CampoExtraComprobante();
		campoExtraComprobante914.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante914.setIdentificador("EXPEDIENTE");
		campoExtraComprobante914.setNombreCampo("EXPEDIENTE:");
		campoExtraComprobante914.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante914);
		giroCE914.setCampoExtraComprobante(campoExtraComprobante914);
		giroCE914.setGiro(giro14);
		giroCE914.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE914);
		
		GiroCampoExtraComprobante giroCE1014 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1014 = new CampoExtraComprobante();
		campoExtraComprobante1014.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1014.setIdentificador("ABOGADO");
		campoExtraComprobante1014.setNombreCampo("ABOGADO");
		campoExtraComprobante1014.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1014);
		giroCE1014.setCampoExtraComprobante(campoExtraComprobante1014);
		giroCE1014.setGiro(giro14);
		giroCE1014.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1014);
		
		GiroCampoExtraComprobante giroCE1114 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1114 = new CampoExtraComprobante();
		campoExtraComprobante1114.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1114.setIdentificador("SUM_HONO_GAS");
		campoExtraComprobante1114.setNombreCampo("SUMA DE HONORARIOS Y GASTOS");
		campoExtraComprobante1114.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1114);
		giroCE1114.setCampoExtraComprobante(campoExtraComprobante1114);
		giroCE1114.setGiro(giro14);
		giroCE1114.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1114);
		
		GiroCampoExtraComprobante giroCE1214 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1214 = new CampoExtraComprobante();
		campoExtraComprobante1214.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1214.setIdentificador("NET_PAGAR");
		campoExtraComprobante1214.setNombreCampo("NETO A PAGAR");
		campoExtraComprobante1214.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1214);
		giroCE1214.setCampoExtraComprobante(campoExtraComprobante1214);
		giroCE1214.setGiro(giro14);
		giroCE1214.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1214);
		
		GiroCampoExtraComprobante giroCE1215 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1215 = new CampoExtraComprobante();
		campoExtraComprobante1215.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1215.setIdentificador("DAT_CLI");
		campoExtraComprobante1215.setNombreCampo("DATOS DEL CLIENTE");
		campoExtraComprobante1215.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1215);
		giroCE1215.setCampoExtraComprobante(campoExtraComprobante1215);
		giroCE1215.setGiro(giro14);
		giroCE1215.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1215);
		
		GiroCampoExtraComprobante giroCE1216 = new GiroCampoExtraComprobante();
		// Second link to campoExtraComprobante1216, this time for giro14.
		giroCE1216.setCampoExtraComprobante(campoExtraComprobante1216);
		giroCE1216.setGiro(giro14);
		giroCE1216.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1216);
		
		GiroCampoExtraComprobante giroCE1217 = new GiroCampoExtraComprobante();
		// Reuses the RFC field saved at the top; giro20 links it again later.
		giroCE1217.setCampoExtraComprobante(campoExtraComprobante320);
		giroCE1217.setGiro(giro14);
		giroCE1217.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1217);
				
		GiroCampoExtraComprobante giroCE1218 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1218 = new CampoExtraComprobante();
		campoExtraComprobante1218.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1218.setIdentificador("FECHA");
		campoExtraComprobante1218.setNombreCampo("FECHA");
		campoExtraComprobante1218.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1218);
		giroCE1218.setCampoExtraComprobante(campoExtraComprobante1218);
		giroCE1218.setGiro(giro14);
		giroCE1218.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1218);
		
		GiroCampoExtraComprobante giroCE1219 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1219 = new CampoExtraComprobante();
		campoExtraComprobante1219.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1219.setIdentificador("CANT_DE");
		campoExtraComprobante1219.setNombreCampo("LA CANTIDAD DE:");
		campoExtraComprobante1219.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1219);
		giroCE1219.setCampoExtraComprobante(campoExtraComprobante1219);
		giroCE1219.setGiro(giro14);
		giroCE1219.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1219);
		
		// giro151 gets a single new field, ENTR.
		Giro giro151 = new Giro();
		giro151.setDescripcion("FLORERÍA");
		giro151.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro151);
		
		GiroCampoExtraComprobante giroCE1151 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1151 = new CampoExtraComprobante();
		campoExtraComprobante1151.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1151.setIdentificador("ENTR");
		campoExtraComprobante1151.setNombreCampo("ENTREGAR A");
		campoExtraComprobante1151.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1151);
		giroCE1151.setCampoExtraComprobante(campoExtraComprobante1151);
		giroCE1151.setGiro(giro151);
		giroCE1151.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1151);
		
		// giro16 gets three fields: two new ones, COTI_NO and NO_PROY, and the shared REMI_NO.
		Giro giro16 = new Giro();
		giro16.setDescripcion("MAQUINADOS INDUSTRIALES");
		giro16.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro16);
		
		GiroCampoExtraComprobante giroCE116 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante116 = new CampoExtraComprobante();
		campoExtraComprobante116.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante116.setIdentificador("COTI_NO");
		campoExtraComprobante116.setNombreCampo("COTIZACIÓN No.");
		campoExtraComprobante116.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante116);
		giroCE116.setCampoExtraComprobante(campoExtraComprobante116);
		giroCE116.setGiro(giro16);
		giroCE116.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE116);
		
		GiroCampoExtraComprobante giroCE216 = new GiroCampoExtraComprobante();
		// First link to the shared REMI_NO field.
		giroCE216.setCampoExtraComprobante(campoExtraComprobante216);
		giroCE216.setGiro(giro16);
		giroCE216.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE216);
		
		GiroCampoExtraComprobante giroCE316 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante316 = new CampoExtraComprobante();
		campoExtraComprobante316.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante316.setIdentificador("NO_PROY");
		campoExtraComprobante316.setNombreCampo("No. PROYECTO");
		campoExtraComprobante316.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante316);
		giroCE316.setCampoExtraComprobante(campoExtraComprobante316);
		giroCE316.setGiro(giro16);
		giroCE316.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE316);
		
		// giro17 gets one new field and the shared OBS field.
		Giro giro17 = new Giro();
		giro17.setDescripcion("SERVICIOS Y REPRESENTACIONES DIGITALES");
		giro17.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro17);
		
		GiroCampoExtraComprobante giroCE117 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante117 = new CampoExtraComprobante();
		campoExtraComprobante117.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante117.setIdentificador("CONS_A");
		campoExtraComprobante117.setNombreCampo("CONSIGNADO A");
		campoExtraComprobante117.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante117);
		giroCE117.setCampoExtraComprobante(campoExtraComprobante117);
		giroCE117.setGiro(giro17);
		giroCE117.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE117);
		
		GiroCampoExtraComprobante giroCE217 = new GiroCampoExtraComprobante();
		// Second link to the shared OBS field.
		giroCE217.setCampoExtraComprobante(campoExtraComprobante513);
		giroCE217.setGiro(giro17);
		giroCE217.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE217);
		
		// giro18 gets two new fields and one new etiqueta.
		Giro giro18 = new Giro();
		giro18.setDescripcion("COMERCIO DE PINTURAS");
		giro18.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro18);
		
		GiroCampoExtraComprobante giroCE118 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante118 = new CampoExtraComprobante();
		campoExtraComprobante118.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante118.setIdentificador("ID_VENT");
		campoExtraComprobante118.setNombreCampo("ID. DE VENTA");
		campoExtraComprobante118.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante118);
		giroCE118.setCampoExtraComprobante(campoExtraComprobante118);
		giroCE118.setGiro(giro18);
		giroCE118.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE118);
		
		GiroCampoExtraComprobante giroCE218 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante218 = new CampoExtraComprobante();
		campoExtraComprobante218.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante218.setIdentificador("NO_TICK");
		campoExtraComprobante218.setNombreCampo("NO. DE TICKET");
		campoExtraComprobante218.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante218);
		giroCE218.setCampoExtraComprobante(campoExtraComprobante218);
		giroCE218.setGiro(giro18);
		giroCE218.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE218);
		
		GiroEtiqueta giroEti118 = new GiroEtiqueta();
		Etiqueta etiqueta118 = new Etiqueta();
		etiqueta118.setIdentificador("CRED_15");
		etiqueta118.setFechaModificacion(Calendar.getInstance());
		etiqueta118.setEtiqueta("CRÉDITO A 15 DÍAS");
		etiqueta118.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta118);
		giroEti118.setEtiqueta(etiqueta118);
		giroEti118.setFechaModificacion(Calendar.getInstance());
		giroEti118.setGiro(giro18);
		this.giroEtiquetaService.save(giroEti118);
		
		// giro19 gets one field and five new descuentos, DESC. 1 to DESC. 4 and DESC. FINAL, all
		// at monto 0 and linked in that order.
		Giro giro19 = new Giro();
		giro19.setDescripcion("FABRICACIÓN DE EQUIPOS TÉCNICOS E INDUSTRIALES");
		giro19.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro19);
		
		GiroCampoExtraComprobante giroCE119 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante119 = new CampoExtraComprobante();
		campoExtraComprobante119.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante119.setIdentificador("VEND");
		campoExtraComprobante119.setNombreCampo("VEND.");
		campoExtraComprobante119.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante119);
		giroCE119.setCampoExtraComprobante(campoExtraComprobante119);
		giroCE119.setGiro(giro19);
		giroCE119.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE119);
		
		GiroDescuento giroDesc119 = new GiroDescuento();
		Descuento desc119 = new Descuento();
		desc119.setDescripcion("DESC. 1");
		desc119.setFechaModificacion(Calendar.getInstance());
		desc119.setMonto(new Double(0));
		desc119.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc119);
		giroDesc119.setDescuento(desc119);
		giroDesc119.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc119);
		
		GiroDescuento giroDesc219 = new GiroDescuento();
		Descuento desc219 = new Descuento();
		desc219.setDescripcion("DESC. 2");
		desc219.setFechaModificacion(Calendar.getInstance());
		desc219.setMonto(new Double(0));
		desc219.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc219);
		giroDesc219.setDescuento(desc219);
		giroDesc219.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc219);
		
		GiroDescuento giroDesc319 = new GiroDescuento();
		Descuento desc319 = new Descuento();
		desc319.setDescripcion("DESC. 3");
		desc319.setFechaModificacion(Calendar.getInstance());
		desc319.setMonto(new Double(0));
		desc319.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc319);
		giroDesc319.setDescuento(desc319);
		giroDesc319.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc319);
		
		GiroDescuento giroDesc419 = new GiroDescuento();
		Descuento desc419 = new Descuento();
		desc419.setDescripcion("DESC. 4");
		desc419.setFechaModificacion(Calendar.getInstance());
		desc419.setMonto(new Double(0));
		desc419.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc419);
		giroDesc419.setDescuento(desc419);
		giroDesc419.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc419);
		
		GiroDescuento giroDesc519 = new GiroDescuento();
		Descuento desc519 = new Descuento();
		desc519.setDescripcion("DESC. FINAL");
		desc519.setFechaModificacion(Calendar.getInstance());
		desc519.setMonto(new Double(0));
		desc519.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc519);
		giroDesc519.setDescuento(desc519);
		giroDesc519.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc519);
			
		// giro21 gets four etiquetas and five local traslado rows at tasa 0.
		Giro giro21 = new Giro();
		giro21.setDescripcion("SERVICIOS DE CONTABILIDAD Y AUDITORIA");
		giro21.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro21);
		
		GiroEtiqueta giroEti121 = new GiroEtiqueta();
		Etiqueta etiqueta121 = new Etiqueta();
		etiqueta121.setIdentificador("GAS_CUENT_TER");
		etiqueta121.setFechaModificacion(Calendar.getInstance());
		etiqueta121.setEtiqueta("GASTO CUENTA DE TERCEROS");
		etiqueta121.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta121);
		giroEti121.setEtiqueta(etiqueta121);
		giroEti121.setFechaModificacion(Calendar.getInstance());
		giroEti121.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti121);
		
		GiroEtiqueta giroEti221 = new GiroEtiqueta();
		Etiqueta etiqueta221 = new Etiqueta();
		etiqueta221.setIdentificador("DESCR");
		etiqueta221.setFechaModificacion(Calendar.getInstance());
		etiqueta221.setEtiqueta("DESCRIPCIÓN:");
		etiqueta221.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta221);
		giroEti221.setEtiqueta(etiqueta221);
		giroEti221.setFechaModificacion(Calendar.getInstance());
		giroEti221.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti221);
		
		GiroEtiqueta giroEti321 = new GiroEtiqueta();
		Etiqueta etiqueta321 = new Etiqueta();
		etiqueta321.setIdentificador("IMPOR");
		etiqueta321.setFechaModificacion(Calendar.getInstance());
		etiqueta321.setEtiqueta("IMPORTE:");
		etiqueta321.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta321);
		giroEti321.setEtiqueta(etiqueta321);
		giroEti321.setFechaModificacion(Calendar.getInstance());
		giroEti321.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti321);
		
		GiroEtiqueta giroEti421 = new GiroEtiqueta();
		Etiqueta etiqueta421 = new Etiqueta();
		etiqueta421.setIdentificador("HONOR");
		etiqueta421.setFechaModificacion(Calendar.getInstance());
		etiqueta421.setEtiqueta("HONORARIOS");
		etiqueta421.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta421);
		giroEti421.setEtiqueta(etiqueta421);
		giroEti421.setFechaModificacion(Calendar.getInstance());
		giroEti421.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti421);
		
		GiroImpuesto giroImp121 = new GiroImpuesto();
		Impuesto impuesto121 = new Impuesto();
		impuesto121.setCategoriaImpuesto("Local");
		impuesto121.setFechaModificacion(Calendar.getInstance());
		impuesto121.setNombreImpuesto("DERECHOS DE REGISTRO");
		impuesto121.setSiglaImpuesto("DER_REG");
		impuesto121.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto121.setTasa(new Double(0));
		impuesto121.setTipoImpuesto("Traslado");
		impuesto121.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto121);
		giroImp121.setFechaModificacion(Calendar.getInstance());
		giroImp121.setGiro(giro21);
		giroImp121.setImpuesto(impuesto121);
		this.giroImpuestoService.save(giroImp121);
		
		GiroImpuesto giroImp221 = new GiroImpuesto();
		Impuesto impuesto221 = new Impuesto();
		impuesto221.setCategoriaImpuesto("Local");
		impuesto221.setFechaModificacion(Calendar.getInstance());
		impuesto221.setNombreImpuesto("PERMISOS SRR");
		impuesto221.setSiglaImpuesto("PER_SRR");
		impuesto221.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto221.setTasa(new Double(0));
		impuesto221.setTipoImpuesto("Traslado");
		impuesto221.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto221);
		giroImp221.setFechaModificacion(Calendar.getInstance());
		giroImp221.setGiro(giro21);
		giroImp221.setImpuesto(impuesto221);
		this.giroImpuestoService.save(giroImp221);
		
		GiroImpuesto giroImp321 = new GiroImpuesto();
		Impuesto impuesto321 = new Impuesto();
		impuesto321.setCategoriaImpuesto("Local");
		impuesto321.setFechaModificacion(Calendar.getInstance());
		impuesto321.setNombreImpuesto("TRASLADO 1");
		impuesto321.setSiglaImpuesto("TRAS_1");
		impuesto321.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto321.setTasa(new Double(0));
		impuesto321.setTipoImpuesto("Traslado");
		impuesto321.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto321);
		giroImp321.setFechaModificacion(Calendar.getInstance());
		giroImp321.setGiro(giro21);
		giroImp321.setImpuesto(impuesto321);
		this.giroImpuestoService.save(giroImp321);
		
		GiroImpuesto giroImp421 = new GiroImpuesto();
		Impuesto impuesto421 = new Impuesto();
		impuesto421.setCategoriaImpuesto("Local");
		impuesto421.setFechaModificacion(Calendar.getInstance());
		impuesto421.setNombreImpuesto("TRASLADO 2");
		impuesto421.setSiglaImpuesto("TRAS_2");
		impuesto421.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto421.setTasa(new Double(0));
		impuesto421.setTipoImpuesto("Traslado");
		impuesto421.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto421);
		giroImp421.setFechaModificacion(Calendar.getInstance());
		giroImp421.setGiro(giro21);
		giroImp421.setImpuesto(impuesto421);
		this.giroImpuestoService.save(giroImp421);
		
		GiroImpuesto giroImp521 = new GiroImpuesto();
		Impuesto impuesto521 = new Impuesto();
		impuesto521.setCategoriaImpuesto("Local");
		impuesto521.setFechaModificacion(Calendar.getInstance());
		impuesto521.setNombreImpuesto("TRASLADO 3");
		impuesto521.setSiglaImpuesto("TRAS_3");
		impuesto521.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto521.setTasa(new Double(0));
		impuesto521.setTipoImpuesto("Traslado");
		impuesto521.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto521);
		giroImp521.setFechaModificacion(Calendar.getInstance());
		giroImp521.setGiro(giro21);
		giroImp521.setImpuesto(impuesto521);
		this.giroImpuestoService.save(giroImp521);
		
		// giro11 gets two etiquetas and two local retenciones, at 4 and 25.
		Giro giro11 = new Giro();
		giro11.setDescripcion("SERVICIO DE SEGURIDAD Y VIGILANCIA");
		giro11.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro11);
		
		GiroEtiqueta giroEti111 = new GiroEtiqueta();
		Etiqueta etiqueta111 = new Etiqueta();
		etiqueta111.setIdentificador("DEDUC");
		etiqueta111.setFechaModificacion(Calendar.getInstance());
		etiqueta111.setEtiqueta("DEDUCCIONES");
		etiqueta111.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta111);
		giroEti111.setEtiqueta(etiqueta111);
		giroEti111.setFechaModificacion(Calendar.getInstance());
		giroEti111.setGiro(giro11);
		this.giroEtiquetaService.save(giroEti111);
		
		GiroEtiqueta giroEti211 = new GiroEtiqueta();
		Etiqueta etiqueta211 = new Etiqueta();
		etiqueta211.setIdentificador("TOT_DEDUC");
		etiqueta211.setFechaModificacion(Calendar.getInstance());
		etiqueta211.setEtiqueta("TOTAL DE DEDUCCIONES");
		etiqueta211.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta211);
		giroEti211.setEtiqueta(etiqueta211);
		giroEti211.setFechaModificacion(Calendar.getInstance());
		giroEti211.setGiro(giro11);
		this.giroEtiquetaService.save(giroEti211);
		
		GiroImpuesto giroImp111 = new GiroImpuesto();
		Impuesto impuesto111 = new Impuesto();
		impuesto111.setCategoriaImpuesto("Local");
		impuesto111.setFechaModificacion(Calendar.getInstance());
		impuesto111.setNombreImpuesto("4 AL MILLAR SUPERVISIÓN Y VIGILANCIA");
		impuesto111.setSiglaImpuesto("4_MILLAR");
		impuesto111.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto111.setTasa(new Double(4));
		impuesto111.setTipoImpuesto("Retención");
		impuesto111.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto111);
		giroImp111.setFechaModificacion(Calendar.getInstance());
		giroImp111.setGiro(giro11);
		giroImp111.setImpuesto(impuesto111);
		this.giroImpuestoService.save(giroImp111);
		
		GiroImpuesto giroImp211 = new GiroImpuesto();
		Impuesto impuesto211 = new Impuesto();
		impuesto211.setCategoriaImpuesto("Local");
		impuesto211.setFechaModificacion(Calendar.getInstance());
		impuesto211.setNombreImpuesto("25% IMPUESTO FOMENTO A LA EDUCACIÓN PÚBLICA DEL ESTADO");
		impuesto211.setSiglaImpuesto("25_FOM_EDU_EST");
		impuesto211.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto211.setTasa(new Double(25));
		impuesto211.setTipoImpuesto("Retención");
		impuesto211.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto211);
		giroImp211.setFechaModificacion(Calendar.getInstance());
		giroImp211.setGiro(giro11);
		giroImp211.setImpuesto(impuesto211);
		this.giroImpuestoService.save(giroImp211);
		
		// giro20 gets one retención at 4 and one firma. It also gets fifteen fields: twelve new,
		// plus the shared RFC, OBS and REMI_NO.
		Giro giro20 = new Giro();
		giro20.setDescripcion("TRANSPORTE, ALMACENAMIENTO Y COMUNICACIONES");
		giro20.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro20);
		
		GiroImpuesto giroImp120 = new GiroImpuesto();
		Impuesto impuesto120 = new Impuesto();
		impuesto120.setCategoriaImpuesto("Local");
		impuesto120.setFechaModificacion(Calendar.getInstance());
		impuesto120.setNombreImpuesto("RETENCIÓN");
		impuesto120.setSiglaImpuesto("RET");
		impuesto120.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto120.setTasa(new Double(4));
		impuesto120.setTipoImpuesto("Retención");
		impuesto120.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto120);
		giroImp120.setFechaModificacion(Calendar.getInstance());
		giroImp120.setGiro(giro20);
		giroImp120.setImpuesto(impuesto120);
		this.giroImpuestoService.save(giroImp120);
		
		GiroFirma giroFirma120 = new GiroFirma();
		Firma firma120 = new Firma();
		// Firma text fields without content are set to empty strings; only identificador and
		// puesto carry text.
		firma120.setArea("");
		firma120.setFechaModificacion(Calendar.getInstance());
		firma120.setIdentificador("FIR_DEST");
		firma120.setNombre("");
		firma120.setPuesto("FIRMA DEL DESTINATARIO");
		firma120.setStatus(DBConstants.STATUS_ACTIVE);
		firma120.setTitulo("");
		this.firmaService.save(firma120);
		giroFirma120.setFechaModificacion(Calendar.getInstance());
		giroFirma120.setFirma(firma120);
		giroFirma120.setGiro(giro20);
		this.giroFirmaService.save(giroFirma120);
		
		GiroCampoExtraComprobante giroCE120 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante120 = new CampoExtraComprobante();
		campoExtraComprobante120.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante120.setIdentificador("ORIGEN");
		campoExtraComprobante120.setNombreCampo("ORIGEN");
		campoExtraComprobante120.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante120);
		giroCE120.setCampoExtraComprobante(campoExtraComprobante120);
		giroCE120.setGiro(giro20);
		giroCE120.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE120);
		
		GiroCampoExtraComprobante giroCE220 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante220 = new CampoExtraComprobante();
		campoExtraComprobante220.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante220.setIdentificador("REMT");
		campoExtraComprobante220.setNombreCampo("REMITENTE");
		campoExtraComprobante220.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante220);
		giroCE220.setCampoExtraComprobante(campoExtraComprobante220);
		giroCE220.setGiro(giro20);
		giroCE220.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE220);
		
		GiroCampoExtraComprobante giroCE320 = new GiroCampoExtraComprobante();
		// Second link to the shared RFC field.
		giroCE320.setCampoExtraComprobante(campoExtraComprobante320);
		giroCE320.setGiro(giro20);
		giroCE320.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE320);
		
		GiroCampoExtraComprobante giroCE420 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante420 = new CampoExtraComprobante();
		campoExtraComprobante420.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante420.setIdentificador("DOM");
		campoExtraComprobante420.setNombreCampo("DOMICILIO");
		campoExtraComprobante420.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante420);
		giroCE420.setCampoExtraComprobante(campoExtraComprobante420);
		giroCE420.setGiro(giro20);
		giroCE420.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE420);
		
		GiroCampoExtraComprobante giroCEDom = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobanteDom = new CampoExtraComprobante();
		campoExtraComprobanteDom.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobanteDom.setIdentificador("DOM_DEST");
		campoExtraComprobanteDom.setNombreCampo("DOMICILIO DESTINO");
		campoExtraComprobanteDom.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobanteDom);
		giroCEDom.setCampoExtraComprobante(campoExtraComprobanteDom);
		giroCEDom.setGiro(giro20);
		giroCEDom.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCEDom);

		// Here the field is saved before the link object is constructed, the reverse of its
		// neighbours' construction order. Only save order affects the result, and it is the same
		// as theirs.
		CampoExtraComprobante campoExtraComprobanteRFCOrig = new CampoExtraComprobante();
		campoExtraComprobanteRFCOrig.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobanteRFCOrig.setIdentificador("RFCORG");
		campoExtraComprobanteRFCOrig.setNombreCampo("R.F.C. ORIG");
		campoExtraComprobanteRFCOrig.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobanteRFCOrig);
		GiroCampoExtraComprobante giroRFCORIG = new GiroCampoExtraComprobante();
		giroRFCORIG.setCampoExtraComprobante(campoExtraComprobanteRFCOrig);
		giroRFCORIG.setGiro(giro20);
		giroRFCORIG.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroRFCORIG);
		
		GiroCampoExtraComprobante giroCE520 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante520 = new CampoExtraComprobante();
		campoExtraComprobante520.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante520.setIdentificador("RECOG");
		campoExtraComprobante520.setNombreCampo("SE RECOGERÁ");
		campoExtraComprobante520.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante520);
		giroCE520.setCampoExtraComprobante(campoExtraComprobante520);
		giroCE520.setGiro(giro20);
		giroCE520.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE520);
		
		GiroCampoExtraComprobante giroCE620 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante620 = new CampoExtraComprobante();
		campoExtraComprobante620.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante620.setIdentificador("DESTINO");
		campoExtraComprobante620.setNombreCampo("DESTINO");
		campoExtraComprobante620.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante620);
		giroCE620.setCampoExtraComprobante(campoExtraComprobante620);
		giroCE620.setGiro(giro20);
		giroCE620.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE620);
		
		GiroCampoExtraComprobante giroCE720 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante720 = new CampoExtraComprobante();
		campoExtraComprobante720.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante720.setIdentificador("DESTINA");
		campoExtraComprobante720.setNombreCampo("DESTINATARIO");
		campoExtraComprobante720.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante720);
		giroCE720.setCampoExtraComprobante(campoExtraComprobante720);
		giroCE720.setGiro(giro20);
		giroCE720.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE720);
		
		GiroCampoExtraComprobante giroCE820 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante820 = new CampoExtraComprobante();
		campoExtraComprobante820.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante820.setIdentificador("ENTRE_EN");
		campoExtraComprobante820.setNombreCampo("SE ENTREGARÁ EN");
		campoExtraComprobante820.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante820);
		giroCE820.setCampoExtraComprobante(campoExtraComprobante820);
		giroCE820.setGiro(giro20);
		giroCE820.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE820);
		
		GiroCampoExtraComprobante giroCE920 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante920 = new CampoExtraComprobante();
		campoExtraComprobante920.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante920.setIdentificador("UNI");
		campoExtraComprobante920.setNombreCampo("UNIDAD");
		campoExtraComprobante920.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante920);
		giroCE920.setCampoExtraComprobante(campoExtraComprobante920);
		giroCE920.setGiro(giro20);
		giroCE920.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE920);
		
		GiroCampoExtraComprobante giroCE1020 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1020 = new CampoExtraComprobante();
		campoExtraComprobante1020.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1020.setIdentificador("OPER");
		campoExtraComprobante1020.setNombreCampo("OPERADOR");
		campoExtraComprobante1020.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1020);
		giroCE1020.setCampoExtraComprobante(campoExtraComprobante1020);
		giroCE1020.setGiro(giro20);
		giroCE1020.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1020);
		
		GiroCampoExtraComprobante giroCE1120 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1120 = new CampoExtraComprobante();
		campoExtraComprobante1120.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1120.setIdentificador("CAJA");
		campoExtraComprobante1120.setNombreCampo("CAJA");
		campoExtraComprobante1120.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1120);
		giroCE1120.setCampoExtraComprobante(campoExtraComprobante1120);
		giroCE1120.setGiro(giro20);
		giroCE1120.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1120);
		
		GiroCampoExtraComprobante giroCE1220 = new GiroCampoExtraComprobante();
		// Third and last link to the shared OBS field.
		giroCE1220.setCampoExtraComprobante(campoExtraComprobante513);
		giroCE1220.setGiro(giro20);
		giroCE1220.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1220);
		
		GiroCampoExtraComprobante giroCE1320 = new GiroCampoExtraComprobante();
		// Second link to the shared REMI_NO field.
		giroCE1320.setCampoExtraComprobante(campoExtraComprobante216);
		giroCE1320.setGiro(giro20);
		giroCE1320.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1320);
		
		
		// giro6 gets the widest mix. It receives two leyendas and two firmas, plus two descuentos:
		// the shared desc17 and a new one. It also receives six new impuestos and the shared
		// impuesto11.
		Giro giro6 = new Giro();
		giro6.setDescripcion("CONSTRUCTORAS");
		giro6.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro6);
		
		GiroLeyenda giroLeyenda16 = new GiroLeyenda();
		Leyenda leyenda16 = new Leyenda();
		leyenda16.setFechaModificacion(Calendar.getInstance());
		leyenda16.setIdentificador("PER_EJE");
		leyenda16.setStatus(DBConstants.STATUS_ACTIVE);
		leyenda16.setTitulo("PERIODO DE EJECUCIÓN");
		// For both leyendas attached here, titulo and valorPredeterminado hold the same text.
		leyenda16.setValorPredeterminado("PERIODO DE EJECUCIÓN");
		this.leyendaService.save(leyenda16);
		giroLeyenda16.setFechaModificacion(Calendar.getInstance());
		giroLeyenda16.setGiro(giro6);
		giroLeyenda16.setLeyenda(leyenda16);
		this.giroLeyendaService.save(giroLeyenda16);
		
		GiroLeyenda giroLeyenda26 = new GiroLeyenda();
		Leyenda leyenda26 = new Leyenda();
		leyenda26.setFechaModificacion(Calendar.getInstance());
		leyenda26.setIdentificador("AVA_FIS");
		leyenda26.setStatus(DBConstants.STATUS_ACTIVE);
		leyenda26.setTitulo("AVANCE FÍSICO 43.11%");
		leyenda26.setValorPredeterminado("AVANCE FÍSICO 43.11%");
		this.leyendaService.save(leyenda26);
		giroLeyenda26.setFechaModificacion(Calendar.getInstance());
		giroLeyenda26.setGiro(giro6);
		giroLeyenda26.setLeyenda(leyenda26);
		this.giroLeyendaService.save(giroLeyenda26);
		
		GiroFirma giroFirma16 = new GiroFirma();
		Firma firma16 = new Firma();
		firma16.setArea("");
		firma16.setFechaModificacion(Calendar.getInstance());
		firma16.setIdentificador("ADM_UNI");
		firma16.setNombre("");
		firma16.setPuesto("ADMINISTRADOR ÚNICO");
		firma16.setStatus(DBConstants.STATUS_ACTIVE);
		firma16.setTitulo("");
		this.firmaService.save(firma16);
		giroFirma16.setFechaModificacion(Calendar.getInstance());
		giroFirma16.setFirma(firma16);
		giroFirma16.setGiro(giro6);
		this.giroFirmaService.save(giroFirma16);

		GiroFirma giroFirma26 = new GiroFirma();
		Firma firma26 = new Firma();
		firma26.setArea("");
		firma26.setFechaModificacion(Calendar.getInstance());
		firma26.setIdentificador("SEC_AGUA_SANEA");
		firma26.setNombre("");
		firma26.setPuesto("SUBSECRETARIO EJECUTIVO DE AGUA Y SANEAMIENTO");
		firma26.setStatus(DBConstants.STATUS_ACTIVE);
		firma26.setTitulo("");
		this.firmaService.save(firma26);
		giroFirma26.setFechaModificacion(Calendar.getInstance());
		giroFirma26.setFirma(firma26);
		giroFirma26.setGiro(giro6);
		this.giroFirmaService.save(giroFirma26);
		
		GiroDescuento giroDesc16 = new GiroDescuento();
		// Third link to desc17.
		giroDesc16.setDescuento(desc17);
		giroDesc16.setGiro(giro6);
		this.giroDescuentoService.save(giroDesc16);
		
		GiroDescuento giroDesc26 = new GiroDescuento();
		Descuento desc26 = new Descuento();
		desc26.setDescripcion("MENOS AMORTIZACIÓN");
		desc26.setFechaModificacion(Calendar.getInstance());
		desc26.setMonto(new Double(0));
		desc26.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc26);
		giroDesc26.setDescuento(desc26);
		giroDesc26.setGiro(giro6);
		this.giroDescuentoService.save(giroDesc26);
		
		GiroImpuesto giroImp16 = new GiroImpuesto();
		Impuesto impuesto16 = new Impuesto();
		impuesto16.setCategoriaImpuesto("Local");
		impuesto16.setFechaModificacion(Calendar.getInstance());
		impuesto16.setNombreImpuesto("CONTRALORÍA 0.5%");
		impuesto16.setSiglaImpuesto("CONTR");
		impuesto16.setStatus(DBConstants.STATUS_ACTIVE);
		// Three of giro6's new rates are 0.5; they are distinguished only by sigla and nombre.
		impuesto16.setTasa(new Double(0.5));
		impuesto16.setTipoImpuesto("Retención");
		impuesto16.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto16);
		giroImp16.setFechaModificacion(Calendar.getInstance());
		giroImp16.setGiro(giro6);
		giroImp16.setImpuesto(impuesto16);
		this.giroImpuestoService.save(giroImp16);
		
		GiroImpuesto giroImp26 = new GiroImpuesto();
		Impuesto impuesto26 = new Impuesto();
		impuesto26.setCategoriaImpuesto("Local");
		impuesto26.setFechaModificacion(Calendar.getInstance());
		impuesto26.setNombreImpuesto("ESTADO 1%");
		impuesto26.setSiglaImpuesto("EDO");
		impuesto26.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto26.setTasa(new Double(1));
		impuesto26.setTipoImpuesto("Retención");
		impuesto26.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto26);
		giroImp26.setFechaModificacion(Calendar.getInstance());
		giroImp26.setGiro(giro6);
		giroImp26.setImpuesto(impuesto26);
		this.giroImpuestoService.save(giroImp26);
		
		GiroImpuesto giroImp36 = new GiroImpuesto();
		Impuesto impuesto36 = new Impuesto();
		impuesto36.setCategoriaImpuesto("Local");
		impuesto36.setFechaModificacion(Calendar.getInstance());
		impuesto36.setNombreImpuesto("IMPO. SOBRE NÓMINA 2%");
		impuesto36.setSiglaImpuesto("IMP_SOB_NOM");
		impuesto36.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto36.setTasa(new Double(2));
		impuesto36.setTipoImpuesto("Retención");
		impuesto36.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto36);
		giroImp36.setFechaModificacion(Calendar.getInstance());
		giroImp36.setGiro(giro6);
		giroImp36.setImpuesto(impuesto36);
		this.giroImpuestoService.save(giroImp36);
		
		GiroImpuesto giroImp46 = new GiroImpuesto();
		Impuesto impuesto46 = new Impuesto();
		impuesto46.setCategoriaImpuesto("Local");
		impuesto46.setFechaModificacion(Calendar.getInstance());
		impuesto46.setNombreImpuesto("DONATIVO AL CCCCH 0.5%");
		impuesto46.setSiglaImpuesto("CCCCH");
		impuesto46.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto46.setTasa(new Double(0.5));
		impuesto46.setTipoImpuesto("Retención");
		impuesto46.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto46);
		giroImp46.setFechaModificacion(Calendar.getInstance());
		giroImp46.setGiro(giro6);
		giroImp46.setImpuesto(impuesto46);
		this.giroImpuestoService.save(giroImp46);
		
		GiroImpuesto giroImp56 = new GiroImpuesto();
		Impuesto impuesto56 = new Impuesto();
		impuesto56.setCategoriaImpuesto("Local");
		impuesto56.setFechaModificacion(Calendar.getInstance());
		impuesto56.setNombreImpuesto("DEDUCCIONES 0.5% INSPECCIÓN Y VIGILANCIA");
		impuesto56.setSiglaImpuesto("DED_INS_VIG");
		impuesto56.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto56.setTasa(new Double(0.5));
		impuesto56.setTipoImpuesto("Retención");
		impuesto56.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto56);
		giroImp56.setFechaModificacion(Calendar.getInstance());
		giroImp56.setGiro(giro6);
		giroImp56.setImpuesto(impuesto56);
		this.giroImpuestoService.save(giroImp56);
		
		GiroImpuesto giroImp66 = new GiroImpuesto();
		Impuesto impuesto66 = new Impuesto();
		// The only Federal row created in this method, and giro6's only traslado; the other new
		// rows here are Local retenciones.
		impuesto66.setCategoriaImpuesto("Federal");
		impuesto66.setFechaModificacion(Calendar.getInstance());
		impuesto66.setNombreImpuesto("ISR TRASLADO 5%");
		impuesto66.setSiglaImpuesto("ISR_TRAS");
		impuesto66.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto66.setTasa(new Double(5));
		impuesto66.setTipoImpuesto("Traslado");
		impuesto66.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto66);
		giroImp66.setFechaModificacion(Calendar.getInstance());
		giroImp66.setGiro(giro6);
		giroImp66.setImpuesto(impuesto66);
		this.giroImpuestoService.save(giroImp66);
		
		// Third link to impuesto11, after giro1 and giro5.
		GiroImpuesto giroImp76 = new GiroImpuesto();
		giroImp76.setFechaModificacion(Calendar.getInstance());
		giroImp76.setGiro(giro6);
		giroImp76.setImpuesto(impuesto11);
		this.giroImpuestoService.save(giroImp76);
		
		// giro12, GENERAL, is the only Giro this method marks isDefault, and it gets no links.
		// giro22 and giro23 after it get no links either.
		Giro giro12 = new Giro();
		giro12.setDescripcion("GENERAL");
		giro12.setFechaModificacion(Calendar.getInstance());
		giro12.setIsDefault(true);
		this.giroService.save(giro12);
		
		Giro giro22 = new Giro();
		giro22.setDescripcion("RENTA, VENTA, SERVICIO Y MANTENIMIENTO DE EQUIPOS DE COCINA INDUSTRIAL");
		giro22.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro22);
		
		Giro giro23 = new Giro();
		giro23.setDescripcion("ELABORACIÓN DE PRENDAS EN TEJIDO DE PUNTO");
		giro23.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro23);

	}

	/**
	 * Writes three fiscal legends, identified as donat, factCredito and pagare. Each default text
	 * is stored whole in valorPredeterminado, and valorPersonalizado is set to an empty string.
	 * Bracketed markers such as [razon social emisor] are stored as literal text; nothing in this
	 * class replaces them.
	 */
	private void createLeyendasFiscales() {
		LeyendaFiscal leyendaFiscal = new LeyendaFiscal();
		leyendaFiscal.setIdentificador("donat");
		leyendaFiscal.setTitulo("Donataria");
		leyendaFiscal
				.setValorPredeterminado("Este comprobante ampara un donativo, el cual será destinado por la donataria"
						+ " a los fines propios de su objeto social. En el caso de que los bienes donados hayan sido deducidos"
						+ " previamente para los efectos del impuesto sobre la renta, este donativo no es deducible. La reproducción"
						+ " no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales.");
		leyendaFiscal.setValorPersonalizado("");
		getLeyendaFiscalService.save(leyendaFiscal);
		// Each continuation piece of this concatenated text begins with a space, so words from
		// adjacent pieces do not run together.
		String leyendaFacturaACredito = "Esta factura deberá ser pagada en una sola exhibición y será válida si"
				+ " muestra la cantidad impresa por máquina registradora o sello y firma del cajero o bien, comprobante de pago,"
				+ " o de depósito o transferencia SPEI bancaria con cuenta destino asignada por [razon social emisor] para este"
				+ " proposito. El pago de esta factura no libera al cliente de adeudos anteriores o de consumos no incluidos en"
				+ " la misma. Los títulos de crédito dados en pago por el suscriptor, en los casos autorizados, serán recibidos"
				+ " bajo la condición salvo buen cobro. Con base en el Artículo de la Ley General de Títulos de Operaciones de"
				+ " Crédito, [razon social emisor] cobra el 20% de indemnización por concepto de Cheques Devueltos.";
		leyendaFiscal = new LeyendaFiscal();
		leyendaFiscal.setIdentificador("factCredito");
		leyendaFiscal.setTitulo("Factura a Crédito");
		leyendaFiscal.setValorPredeterminado(leyendaFacturaACredito);
		leyendaFiscal.setValorPersonalizado("");
		getLeyendaFiscalService.save(leyendaFiscal);
		// Besides the issuer name, this text also carries the [ciudad emisor] and [porcentaje
		// pagare] markers.
		String leyendaFacturaPagare = "Debo(emos) y pagare(mos) incondicionalemente, a la vista y a la orden de [razon"
				+ " social emisor] la cantidad anotada en esta factura, en la ciudad de [ciudad emisor], si no fuere pagado"
				+ " satisfactoriamente este pagaré me(nos) obligo(amos) a pagar durante todo el tiempo que permaneciera total o"
				+ " parcialmente insoluto, intereses moratorios a razón del [porcentaje pagare]% mensual sin que por esto"
				+ " considere prorrogado el plazo fijado para cumplir esta obligación. LA FIRMA DE ESTE COMPROBANTE DARA COMO"
				+ " ACEPTADO ESTE PAGARE.";
		leyendaFiscal = new LeyendaFiscal();
		leyendaFiscal.setIdentificador("pagare");
		leyendaFiscal.setTitulo("Pagaré");
		leyendaFiscal.setValorPredeterminado(leyendaFacturaPagare);
		leyendaFiscal.setValorPersonalizado("");
		getLeyendaFiscalService.save(leyendaFiscal);
	}

	/**
	 * Twenty-two units, each with a nombreUnidadMedida and an abreviatura. Cabeza, Par, Juego,
	 * Decenas, Cientos, Docenas, Caja, Botella and No aplica use the full name as their
	 * abbreviation.
	 */
	private void fillUnidadMedida() {
		UnidadMedida unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Kilo");
		unidadMedida.setAbreviatura("Kg");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Gramo");
		unidadMedida.setAbreviatura("Gr");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Metro Lineal");
		unidadMedida.setAbreviatura("m");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Metro cuadrado");
		unidadMedida.setAbreviatura("m2");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Metro cubico");
		unidadMedida.setAbreviatura("m3");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Pieza");
		unidadMedida.setAbreviatura("pza");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Cabeza");
		unidadMedida.setAbreviatura("Cabeza");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Litro");
		unidadMedida.setAbreviatura("L");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Par");
		unidadMedida.setAbreviatura("Par");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Kilowatt");
		unidadMedida.setAbreviatura("KW");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Millar");
		unidadMedida.setAbreviatura("mi");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Juego");
		unidadMedida.setAbreviatura("Juego");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Kilowatt/Hora");
		unidadMedida.setAbreviatura("KWh");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Tonelada");
		unidadMedida.setAbreviatura("t");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Barril");
		unidadMedida.setAbreviatura("bbl");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Gramo Neto");
		unidadMedida.setAbreviatura("g");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Decenas");
		unidadMedida.setAbreviatura("Decenas");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Cientos");
		unidadMedida.setAbreviatura("Cientos");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Docenas");
		unidadMedida.setAbreviatura("Docenas");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Caja");
		unidadMedida.setAbreviatura("Caja");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("Botella");
		unidadMedida.setAbreviatura("Botella");
		getUnidadMedidaService.save(unidadMedida);
		unidadMedida = new UnidadMedida();
		unidadMedida.setNombreUnidadMedida("No aplica");
		unidadMedida.setAbreviatura("No aplica");
		getUnidadMedidaService.save(unidadMedida);
	}

	/**
	 * Three currencies, MXN, USD and EUR. negocio and tipoCambio are explicitly null, so these
	 * rows are tied to no business and carry no exchange rate.
	 */
	private void fillMonedas() {
		EstructuraMoneda estructuraMoneda = new EstructuraMoneda();
		estructuraMoneda.setNegocio(null);
		estructuraMoneda.setNombreMoneda("Moneda Nacional (Peso Mexicano)");
		estructuraMoneda.setClaveInternacional("MXN");
		estructuraMoneda.setTipoMonedaSingular("Peso");
		estructuraMoneda.setTipoMonedaPlural("Pesos");
		estructuraMoneda.setTipoCambio(null);
		getEstructuraMonedaService.save(estructuraMoneda);
		estructuraMoneda = new EstructuraMoneda();
		estructuraMoneda.setNegocio(null);
		estructuraMoneda.setNombreMoneda("Dolar Estadounidense");
		estructuraMoneda.setClaveInternacional("USD");
		estructuraMoneda.setTipoMonedaSingular("Dolar");
		estructuraMoneda.setTipoMonedaPlural("Dolares");
		estructuraMoneda.setTipoCambio(null);
		getEstructuraMonedaService.save(estructuraMoneda);
		estructuraMoneda = new EstructuraMoneda();
		estructuraMoneda.setNegocio(null);
		estructuraMoneda.setNombreMoneda("Euro");
		estructuraMoneda.setClaveInternacional("EUR");
		estructuraMoneda.setTipoMonedaSingular("Euro");
		estructuraMoneda.setTipoMonedaPlural("Euros");
		estructuraMoneda.setTipoCambio(null);
		getEstructuraMonedaService.save(estructuraMoneda);
	}

	/**
	 * Nine default columns, all with status active and a null negocio. tipo is Información
	 * adicional except for DESC, which is Descuento por concepto. The identificadores mix
	 * camel-case names such as valorUnitario with upper-case codes such as INF_ADUANA.
	 */
	private void fillColumna() {
		Columna column = new Columna();
		column.setColumna("Cantidad");
		column.setIdentificador("cantidad");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Unidad de medida");
		column.setIdentificador("unidad");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Descripción");
		column.setIdentificador("descripcion");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Precio unitario");
		column.setIdentificador("valorUnitario");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Importe");
		column.setIdentificador("importe");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Número identificación");
		column.setIdentificador("NUM_IDE");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Descuento");
		column.setIdentificador("DESC");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Descuento por concepto");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Información adicional");
		column.setIdentificador("INF_ADIC");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);

		column = new Columna();
		column.setColumna("Información aduanera");
		column.setIdentificador("INF_ADUANA");
		column.setNegocio(null);
		column.setStatus(DBConstants.STATUS_ACTIVE);
		column.setTipo("Información adicional");
		columnService.save(column);
	}
	/**
	 * Catalogue of the fields that a Mapeos row maps an external column onto, grouped by the
	 * ConexionQuery section they belong to (the same data a BridgeTxt file carries per row).
	 */
	private void fillCampoCatalogo() {
		// Each inner array is one section. Index 0 holds the ConexionQuery section constant, and
		// indexes 1 onwards hold its field names. Arrays differ in length, from 2 for cuenta
		// predial to 14 for receptor.
		String[][] campos = {
				{ConexionQuery.SECCION_VENTA, "idVenta", "fecha", "subTotal", "descuento", "motivoDescuento", "total", "moneda", "tipoCambio"},
				{ConexionQuery.SECCION_FACTURACION, "serie", "folio", "tipoDeComprobante", "formaDePago", "metodoDePago", "numCtaPago", "condicionesDePago"},
				{ConexionQuery.SECCION_RECEPTOR, "rfc", "nombre", "calle", "noExterior", "noInterior", "colonia", "localidad", "referencia", "municipio", "estado", "pais", "codigoPostal", "email"},
				{ConexionQuery.SECCION_DETALLE_VENTA, "cantidad", "unidad", "noIdentificacion", "descripcion", "valorUnitario", "importe", "numeroPedimento", "fechaPedimento", "aduana"},
				{ConexionQuery.SECCION_CUENTA_PREDIAL, "numero"},
				{ConexionQuery.SECCION_PARCIALIDAD, "folioFiscalOrig", "serieFolioFiscalOrig", "fechaFolioFiscalOrig", "montoFolioFiscalOrig", "numeroParcialidad", "totalParcialidades"},
				{ConexionQuery.SECCION_INFO_ADICIONAL, "campoAdicional1", "campoAdicional2", "campoAdicional3", "campoAdicional4", "campoAdicional5", "campoAdicional6"}};
		// Flattens the table into one CampoCatalogo per field; starting the inner index at 1 keeps
		// the section constant out of valor. The table yields 8 + 7 + 13 + 9 + 1 + 6 + 6 = 50
		// rows.
		for (String[] seccion : campos) {
			for (int i = 1; i < seccion.length; i++) {
				CampoCatalogo campoCatalogo = new CampoCatalogo();
				campoCatalogo.setSeccion(seccion[0]);
				campoCatalogo.setValor(seccion[i]);
				campoCatalogoService.save(campoCatalogo);
			}
		}
	}

	private void fillCatalogoNomina()
	{
		List<CatalogoNomina> listaCatalogoNomina = this.catalogoNominaService.getAll();
		// Guards against a non-empty table. A null list is treated like an empty one, which the
		// caller in insertDBDefaultValues does not allow for, since it calls size directly.
		if(listaCatalogoNomina == null || listaCatalogoNomina.isEmpty()){
			// Tipo 1, claves 1 to 4, with descripcion only.
			CatalogoNomina catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("1");
			catalogoNomina.setDescripcion("Asimilados a Salarios");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(1);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("2");
			catalogoNomina.setDescripcion("Sueldos y Salarios");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(1);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("3");
			catalogoNomina.setDescripcion("Jubilados");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(1);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("4");
			catalogoNomina.setDescripcion("Pensionados");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(1);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			// Tipo 2 rows invert the usual layout: descripcion is empty, and the name goes into
			// nombreCorto and nombreRazonSocial.
			catalogoNomina.setClave("002");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANAMEX");
			catalogoNomina.setNombreRazonSocial("Banco Nacional de M\u00E9xico, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Banamex");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("006");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANCOMEXT");
			catalogoNomina.setNombreRazonSocial("Banco Nacional de Comercio Exterior, Sociedad Nacional de Cr\u00E9dito, Instituci\u00F3n de Banca de Desarrollo");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("009");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANOBRAS");
			catalogoNomina.setNombreRazonSocial("Banco Nacional de Obras y Servicios P\u00FAblicos, Sociedad Nacional de Cr\u00E9dito, Instituci\u00F3n de Banca de Desarrollo");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("012");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BBVA BANCOMER");
			catalogoNomina.setNombreRazonSocial("BBVA Bancomer, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero BBVA Bancomer");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("014");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SANTANDER");
			catalogoNomina.setNombreRazonSocial("Banco Santander (M\u00E9xico), S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Santander");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("019");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANJERCITO");
			catalogoNomina.setNombreRazonSocial("Banco Nacional del Ej\u00E9rcito, Fuerza A\u00E9rea y Armada, Sociedad Nacional de Cr\u00E9dito, Instituci\u00F3n de Banca de Desarrollo");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("021");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("HSBC");
			catalogoNomina.setNombreRazonSocial("HSBC M\u00E9xico, S.A., instituci\u00F3n De Banca M\u00FAltiple, Grupo Financiero HSBC");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("030");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BAJIO");
			catalogoNomina.setNombreRazonSocial("Banco del Baj\u00EDo, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("032");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("IXE");
			catalogoNomina.setNombreRazonSocial("IXE Banco, S.A., Instituci\u00F3n de Banca M\u00FAltiple, IXE Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("036");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("INBURSA");
			catalogoNomina.setNombreRazonSocial("Banco Inbursa, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Inbursa");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("037");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("INTERACCIONES");
			catalogoNomina.setNombreRazonSocial("Banco Interacciones, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("042");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("MIFEL");
			catalogoNomina.setNombreRazonSocial("Banca Mifel, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Mifel");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("044");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SCOTIABANK");
			catalogoNomina.setNombreRazonSocial("Scotiabank Inverlat, S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("058");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANREGIO");
			catalogoNomina.setNombreRazonSocial("Banco Regional de Monterrey, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Banregio Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("059");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("INVEX");
			catalogoNomina.setNombreRazonSocial("Banco Invex, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Invex Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("060");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANSI");
			catalogoNomina.setNombreRazonSocial("BBVA Bancomer, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero BBVA Bancomer");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("062");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("AFIRME");
			catalogoNomina.setNombreRazonSocial("Banca Afirme, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("072");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANORTE");
			catalogoNomina.setNombreRazonSocial("Banco Mercantil del Norte, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Banorte");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("102");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("THE ROYAL BANK");
			catalogoNomina.setNombreRazonSocial("The Royal Bank of Scotland M\u00E9xico, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("103");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("AMERICAN EXPRESS");
			catalogoNomina.setNombreRazonSocial("American Express Bank (M\u00E9xico), S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("106");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BAMSA");
			catalogoNomina.setNombreRazonSocial("Bank of America M\u00E9xico, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Bank of America");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("108");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("TOKYO");
			catalogoNomina.setNombreRazonSocial("Bank of Tokyo-Mitsubishi UFJ (M\u00E9xico), S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("110");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("JP MORGAN");
			catalogoNomina.setNombreRazonSocial("Banco J.P. Morgan, S.A., Instituci\u00F3n de Banca M\u00FAltiple, J.P. Morgan Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("112");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BMONEX");
			catalogoNomina.setNombreRazonSocial("Banco Monex, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("113");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("VE POR MAS");
			catalogoNomina.setNombreRazonSocial("Banco Ve Por Mas, S.A. Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("116");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ING");
			catalogoNomina.setNombreRazonSocial("ING Bank (M\u00E9xico), S.A., Instituci\u00F3n de Banca M\u00FAltiple, ING Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("124");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("DEUTSCHE");
			catalogoNomina.setNombreRazonSocial("Deutsche Bank M\u00E9xico, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("126");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CREDIT SUISSE");
			catalogoNomina.setNombreRazonSocial("Banco Credit Suisse (M\u00E9xico), S.A. Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Credit Suisse (M\u00E9xico)");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("127");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("AZTECA");
			catalogoNomina.setNombreRazonSocial("Banco Azteca, S.A. Instituci\u00F3n de Banca M\u00FAltiple.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("128");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("AUTOFIN");
			catalogoNomina.setNombreRazonSocial("Banco Autofin M\u00E9xico, S.A. Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("129");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BARCLAYS");
			catalogoNomina.setNombreRazonSocial("Barclays Bank M\u00E9xico, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Barclays M\u00E9xico");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("130");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("COMPARTAMOS");
			catalogoNomina.setNombreRazonSocial("Banco Compartamos, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("131");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANCO FAMSA");
			catalogoNomina.setNombreRazonSocial("Banco Ahorro Famsa, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("132");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BMULTIVA");
			catalogoNomina.setNombreRazonSocial("Banco Multiva, S.A., Instituci\u00F3n de Banca M\u00FAltiple, Multivalores Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("133");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ACTINVER");
			catalogoNomina.setNombreRazonSocial("Banco Actinver, S.A. Instituci\u00F3n de Banca M\u00FAltiple, Grupo Financiero Actinver");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("134");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("WAL-MART");
			catalogoNomina.setNombreRazonSocial("Banco Wal-Mart de M\u00E9xico Adelante, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("135");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("NAFIN");
			catalogoNomina.setNombreRazonSocial("Nacional Financiera, Sociedad Nacional de Cr\u00E9dito, Instituci\u00F3n de Banca de Desarrollo");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("136");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("INTERBANCO");
			catalogoNomina.setNombreRazonSocial("Inter Banco, S.A. Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("137");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANCOPPEL");
			catalogoNomina.setNombreRazonSocial("BanCoppel, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("138");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ABC CAPITAL");
			catalogoNomina.setNombreRazonSocial("ABC Capital, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("139");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("UBS BANK");
			catalogoNomina.setNombreRazonSocial("UBS Bank M\u00E9xico, S.A., Instituci\u00F3n de Banca M\u00FAltiple, UBS Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("140");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CONSUBANCO");
			catalogoNomina.setNombreRazonSocial("Consubanco, S.A. Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("141");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("VOLKSWAGEN");
			catalogoNomina.setNombreRazonSocial("Volkswagen Bank, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("143");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CIBANCO");
			catalogoNomina.setNombreRazonSocial("CIBanco, S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("145");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BBASE");
			catalogoNomina.setNombreRazonSocial("Banco Base, S.A., Instituci\u00F3n de Banca M\u00FAltiple");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("166");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BANSEFI");
			catalogoNomina.setNombreRazonSocial("Banco del Ahorro Nacional y Servicios Financieros, Sociedad Nacional de Cr\u00E9dito, Instituci\u00F3n de Banca de Desarrollo");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("168");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("HIPOTECARIA FEDERAL");
			catalogoNomina.setNombreRazonSocial("Sociedad Hipotecaria Federal, Sociedad Nacional de Cr\u00E9dito, Instituci\u00F3n de Banca de Desarrollo");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("600");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("MONEXCB");
			catalogoNomina.setNombreRazonSocial("Monex Casa de Bolsa, S.A. de C.V. Monex Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("601");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("GBM");
			catalogoNomina.setNombreRazonSocial("GBM Grupo Burs\u00E1til Mexicano, S.A. de C.V. Casa de Bolsa");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("602");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("MASARI");
			catalogoNomina.setNombreRazonSocial("Masari Casa de Bolsa, S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("605");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("VALUE");
			catalogoNomina.setNombreRazonSocial("Value, S.A. de C.V. Casa de Bolsa");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("606");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ESTRUCTURADORES");
			catalogoNomina.setNombreRazonSocial("Estructuradores del Mercado de Valores Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("607");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("TIBER");
			catalogoNomina.setNombreRazonSocial("Casa de Cambio Tiber, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("608");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("VECTOR");
			catalogoNomina.setNombreRazonSocial("Vector Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("610");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("B&B");
			catalogoNomina.setNombreRazonSocial("B y B, Casa de Cambio, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("614");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ACCIVAL");
			catalogoNomina.setNombreRazonSocial("Acciones y Valores Banamex, S.A. de C.V., Casa de Bolsa");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("615");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("MERRILL LYNCH");
			catalogoNomina.setNombreRazonSocial("Merrill Lynch M\u00E9xico, S.A. de C.V. Casa de Bolsa");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("616");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("FINAMEX");
			catalogoNomina.setNombreRazonSocial("Casa de Bolsa Finamex, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("617");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("VALMEX");
			catalogoNomina.setNombreRazonSocial("Valores Mexicanos Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("618");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("UNICA");
			catalogoNomina.setNombreRazonSocial("Unica Casa de Cambio, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("619");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("MAPFRE");
			catalogoNomina.setNombreRazonSocial("MAPFRE Tepeyac, S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("620");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("PROFUTURO");
			catalogoNomina.setNombreRazonSocial("Profuturo G.N.P., S.A. de C.V., Afore");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("621");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CB ACTINVER");
			catalogoNomina.setNombreRazonSocial("Actinver Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("622");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("OACTIN");
			catalogoNomina.setNombreRazonSocial("OPERADORA ACTINVER, S.A. DE C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("623");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SKANDIA");
			catalogoNomina.setNombreRazonSocial("Skandia Vida, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("626");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CBDEUTSCHE");
			catalogoNomina.setNombreRazonSocial("Deutsche Securities, S.A. de C.V. CASA DE BOLSA");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("627");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ZURICH");
			catalogoNomina.setNombreRazonSocial("Zurich Compa\u00C3\u00B1\u00EDa de Seguros, S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("628");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ZURICHVI");
			catalogoNomina.setNombreRazonSocial("Zurich Vida, Compa\u00C3\u00B1\u00EDa de Seguros, S.A.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("629");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SU CASITA");
			catalogoNomina.setNombreRazonSocial("Hipotecaria Su Casita, S.A. de C.V. SOFOM ENR");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("630");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CB INTERCAM");
			catalogoNomina.setNombreRazonSocial("Intercam Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("631");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CI BOLSA");
			catalogoNomina.setNombreRazonSocial("CI Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("632");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("BULLTICK CB");
			catalogoNomina.setNombreRazonSocial("Bulltick Casa de Bolsa, S.A., de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("633");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("STERLING");
			catalogoNomina.setNombreRazonSocial("Sterling Casa de Cambio, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("634");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("FINCOMUN");
			catalogoNomina.setNombreRazonSocial("Fincom\u00FAn, Servicios Financieros Comunitarios, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("636");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("HDI SEGUROS");
			catalogoNomina.setNombreRazonSocial("HDI Seguros, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("637");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ORDER");
			catalogoNomina.setNombreRazonSocial("Order Express Casa de Cambio, S.A. de C.V");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("638");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("AKALA");
			catalogoNomina.setNombreRazonSocial("Akala, S.A. de C.V., Sociedad Financiera Popular");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("640");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CB JPMORGAN");
			catalogoNomina.setNombreRazonSocial("J.P. Morgan Casa de Bolsa, S.A. de C.V. J.P. Morgan Grupo Financiero");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("642");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("REFORMA");
			catalogoNomina.setNombreRazonSocial("Operadora de Recursos Reforma, S.A. de C.V., S.F.P.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("646");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("STP");
			catalogoNomina.setNombreRazonSocial("Sistema de Transferencias y Pagos STP, S.A. de C.V.SOFOM ENR");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("647");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("TELECOMM");
			catalogoNomina.setNombreRazonSocial("Telecomunicaciones de M\u00E9xico");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("648");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("EVERCORE");
			catalogoNomina.setNombreRazonSocial("Evercore Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("649");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SKANDIA");
			catalogoNomina.setNombreRazonSocial("Skandia Operadora de Fondos, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("651");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SEGMTY");
			catalogoNomina.setNombreRazonSocial("Order Express Casa de Cambio, S.A. de C.V");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("652");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("ASEA");
			catalogoNomina.setNombreRazonSocial("Soluci\u00F3n Asea, S.A. de C.V., Sociedad Financiera Popular");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("653");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("KUSPIT");
			catalogoNomina.setNombreRazonSocial("Kuspit Casa de Bolsa, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("655");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("SOFIEXPRESS");
			catalogoNomina.setNombreRazonSocial("J.P. SOFIEXPRESS, S.A. de C.V., S.F.P.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("656");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("UNAGRA");
			catalogoNomina.setNombreRazonSocial("UNAGRA, S.A. de C.V., S.F.P.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("659");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("OPCIONES EMPRESARIALES DEL NOROESTE");
			catalogoNomina.setNombreRazonSocial("OPCIONES EMPRESARIALES DEL NORESTE, S.A. DE C.V., S.F.P.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("901");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("CLS");
			catalogoNomina.setNombreRazonSocial("Cls Bank International");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("902");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("INDEVAL");
			catalogoNomina.setNombreRazonSocial("SD. Indeval, S.A. de C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("670");
			catalogoNomina.setDescripcion("");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("LIBERTAD");
			catalogoNomina.setNombreRazonSocial("Libertad Servicios Financieros, S.A. De C.V.");
			catalogoNomina.setTipo(2);
			this.catalogoNominaService.save(catalogoNomina);
			// Tipo 3 claves 1 to 5 reuse the clave text of tipo 1. Clave 5 therefore exists here
			// under tipo 3 before fillCatalogoNominaUpdate adds a tipo 1 clave 5.
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("1");
			catalogoNomina.setDescripcion("Clase I");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(3);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("2");
			catalogoNomina.setDescripcion("Clase II");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(3);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("3");
			catalogoNomina.setDescripcion("Clase III");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(3);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("4");
			catalogoNomina.setDescripcion("Clase IV");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(3);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("5");
			catalogoNomina.setDescripcion("Clase V");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(3);
			this.catalogoNominaService.save(catalogoNomina);
			// Tipo 4 starts at 001 here. fillCatalogoNominaUpdate continues it with 029 to 039,
			// and fillUpdateCatalogoNomina with 040 to 042.
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("001");
			catalogoNomina.setDescripcion("Sueldos, Salarios Rayas y Jornales");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("002");
			catalogoNomina.setDescripcion("Gratificaci\u00F3n Anual (Aguinaldo)");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("003");
			catalogoNomina.setDescripcion("Participaci\u00F3n de los Trabajadores en las Utilidades PTU");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("004");
			catalogoNomina.setDescripcion("Reembolso de Gastos M\u00E9dicos Dentales y Hospitalarios");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("005");
			catalogoNomina.setDescripcion("Fondo de Ahorro");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("006");
			catalogoNomina.setDescripcion("Caja de ahorro");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("009");
			catalogoNomina.setDescripcion("Contribuciones a Cargo del Trabajador Pagadas por el Patr\u00F3n");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("010");
			catalogoNomina.setDescripcion("Premios por puntualidad");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("011");
			catalogoNomina.setDescripcion("Prima de Seguro de vida");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("012");
			catalogoNomina.setDescripcion("Seguro de Gastos Medicos Mayores");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("013");
			catalogoNomina.setDescripcion("Cuotas Sindicales Pagadas por el Patr\u00F3n");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("014");
			catalogoNomina.setDescripcion("Subsidios por incapacidad");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("015");
			catalogoNomina.setDescripcion("Becas para trabajadores y/o hijos");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("016");
			catalogoNomina.setDescripcion("Otros");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("017");
			catalogoNomina.setDescripcion("Subsidios para el empleo");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("018");
			catalogoNomina.setDescripcion("Fomento al primer empleo");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("019");
			catalogoNomina.setDescripcion("Horas extra");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("020");
			catalogoNomina.setDescripcion("Prima dominical");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("021");
			catalogoNomina.setDescripcion("Prima vacacional");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("022");
			catalogoNomina.setDescripcion("Prima por antiguedad");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("023");
			catalogoNomina.setDescripcion("Pagos por separaci\u00F3n");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("024");
			catalogoNomina.setDescripcion("Seguro de retiro");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("025");
			catalogoNomina.setDescripcion("Indeminizaciones");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("026");
			catalogoNomina.setDescripcion("Reembolso por funeral");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("027");
			catalogoNomina.setDescripcion("Cuotas de seguridad social pagadas por el patr\u00F3n");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("028");
			catalogoNomina.setDescripcion("Comisiones");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(4);
			this.catalogoNominaService.save(catalogoNomina);
			// Tipo 5, claves 001 to 021, restarting the numbering used by tipo 4.
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("001");
			catalogoNomina.setDescripcion("Seguridad Social");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("002");
			catalogoNomina.setDescripcion("ISR");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("003");
			catalogoNomina.setDescripcion("Aportaciones a retiro, cesant\u00EDa en edad avanzada y vejez");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("004");
			catalogoNomina.setDescripcion("Otros");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("005");
			catalogoNomina.setDescripcion("Aportaciones a Fondo de vivienda");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("006");
			catalogoNomina.setDescripcion("Descuento por incapacidad");
			// The only payroll row in this class with a non-empty comentario.
			catalogoNomina.setComentario("Sumatoria de los valores de los atributos Descuento del nodo Incapacidad");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("007");
			catalogoNomina.setDescripcion("Pensi\u00F3n alimenticia");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("008");
			catalogoNomina.setDescripcion("Renta");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("009");
			catalogoNomina.setDescripcion("Pr\u00E9stamos provenientes del Fondo Nacional de la Vivienda para los Trabajadores");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("010");
			catalogoNomina.setDescripcion("Pago por cr\u00E9dito de vivienda");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("011");
			catalogoNomina.setDescripcion("Pago de bonos INFONACOT");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("012");
			catalogoNomina.setDescripcion("Anticipo de salarios");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("013");
			catalogoNomina.setDescripcion("Pagos hechos con exceso al trabajador");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("014");
			catalogoNomina.setDescripcion("Errores");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("015");
			catalogoNomina.setDescripcion("P\u00E9rdidas");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("016");
			catalogoNomina.setDescripcion("Aver\u00EDas");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("017");
			catalogoNomina.setDescripcion("Adquisici\u00F3n de art\u00EDculos producidos por la empresa o establecimiento");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("018");
			catalogoNomina.setDescripcion("Cuotas para la constituci\u00F3n y fomento de sociedades cooperativas y de cajas de ahorro");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("019");
			catalogoNomina.setDescripcion("Cuotas sindicales");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("020");
			catalogoNomina.setDescripcion("Ausencia (Ausentismo)");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("021");
			catalogoNomina.setDescripcion("Cuotas obrero patronales");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(5);
			this.catalogoNominaService.save(catalogoNomina);
			// Tipo 6, claves 1 to 3, is the last group inside the guarded block.
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("1");
			catalogoNomina.setDescripcion("Riesgo de trabajo");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(6);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("2");
			catalogoNomina.setDescripcion("Enfermedad en general");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(6);
			this.catalogoNominaService.save(catalogoNomina);
			catalogoNomina = new CatalogoNomina();
			catalogoNomina.setClave("3");
			catalogoNomina.setDescripcion("Maternidad");
			catalogoNomina.setComentario("");
			catalogoNomina.setNombreCorto("");
			catalogoNomina.setNombreRazonSocial("");
			catalogoNomina.setTipo(6);
			this.catalogoNominaService.save(catalogoNomina);
		}
	}

    /**
     * Adds further payroll entries: tipo 1 claves 5 to 10 and tipo 4 claves 029 to 039. It has no
     * guard of its own; insertDBDefaultValues calls it only when the lookup for clave 5 returns
     * null.
     */
    private void fillCatalogoNominaUpdate() {

        // === Tipo 001: Asimilados a salarios ===
        CatalogoNomina catalogoNomina = new CatalogoNomina();
        // Clave 5 is the value whose lookup in insertDBDefaultValues decides whether this method
        // runs at all.
        catalogoNomina.setClave("5");
        catalogoNomina.setDescripcion("Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("6");
        catalogoNomina.setDescripcion("Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("7");
        catalogoNomina.setDescripcion("Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("8");
        catalogoNomina.setDescripcion("Asimilados a salarios, Actividad empresarial (comisionistas)");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("9");
        catalogoNomina.setDescripcion("Asimilados a salarios, Honorarios asimilados a salarios");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("10");
        catalogoNomina.setDescripcion("Asimilados a salarios, Ingresos acciones o títulos valor");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        // === Tipo 004 ===
        catalogoNomina = new CatalogoNomina();
        // Tipo 4 resumes at 029, directly after the base fill's last clave, 028.
        catalogoNomina.setClave("029");
        catalogoNomina.setDescripcion("Vales de despensa");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("030");
        catalogoNomina.setDescripcion("Vales de restaurante");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("031");
        catalogoNomina.setDescripcion("Vales de gasolina");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("032");
        catalogoNomina.setDescripcion("Vales de ropa");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("033");
        catalogoNomina.setDescripcion("Ayuda para renta");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("034");
        catalogoNomina.setDescripcion("Ayuda para artículos escolares");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("035");
        catalogoNomina.setDescripcion("Ayuda para anteojos");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("036");
        catalogoNomina.setDescripcion("Ayuda para transporte");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("037");
        catalogoNomina.setDescripcion("Ayuda para gastos de funeral");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("038");
        catalogoNomina.setDescripcion("Otros ingresos por salarios");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        // 039 is the last clave added here. Claves 040 to 042 come from fillUpdateCatalogoNomina,
        // under its own marker.
        catalogoNomina.setClave("039");
        catalogoNomina.setDescripcion("Jubilaciones, pensiones o haberes de retiro");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);
    }

	/**
	 * Writes the withholding catalogue in six tipo groups: 1 for claves 01 to 25, 2 for 01 to 06,
	 * 3 for 1 to 9, 4 for country letter codes, 5 for 01 to 32, and 6 for 01 to 03. Clave 01
	 * occurs under tipos 1, 2, 5 and 6, so clave alone is not a key.
	 */
	private void fillCatalogoRetenciones() {
		List<CatalogoRetenciones> listaCatalogoRetenciones = catalogoRetencionesService.getAll();
		// Same guard shape as fillCatalogoNomina: a null or empty list means write everything, and
		// anything else means write nothing. A partly filled table is therefore never completed
		// here.
		if ( listaCatalogoRetenciones == null || listaCatalogoRetenciones.isEmpty() ) {
			CatalogoRetenciones catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("Servicios profesionales");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("Regalías por derechos de autor");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("Autotransporte terrestre de carga");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("04");
			catalogoRetenciones.setDescripcion("Servicios prestados por comisionistas");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("05");
			catalogoRetenciones.setDescripcion("Arrendamiento");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("06");
			catalogoRetenciones.setDescripcion("Enajenación de acciones");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("07");
			catalogoRetenciones.setDescripcion("Enajenación de bienes objeto de la LIEPS, a través de mediadores, agentes, representantes, corredores, consignatarios o distribuidores");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("08");
			catalogoRetenciones.setDescripcion("Enajenación de bienes inmuebles consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("09");
			catalogoRetenciones.setDescripcion("Enajenación de otros bienes, no consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("10");
			catalogoRetenciones.setDescripcion("Adquisición de desperdicios industriales");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("11");
			catalogoRetenciones.setDescripcion("Adquisición de bienes consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("12");
			catalogoRetenciones.setDescripcion("Adquisición de otros bienes, no consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("13");
			catalogoRetenciones.setDescripcion("Otros retiros de AFORE");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("14");
			catalogoRetenciones.setDescripcion("Dividendos o utilidades distribuidas");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("15");
			catalogoRetenciones.setDescripcion("Remanente distribuible");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("16");
			catalogoRetenciones.setDescripcion("Intereses");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("17");
			catalogoRetenciones.setDescripcion("Arrendamiento en fideicomiso");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("18");
			catalogoRetenciones.setDescripcion("Pagos realizados a favor de residentes en el extranjero");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("19");
			catalogoRetenciones.setDescripcion("Enajenación de acciones u operaciones en bolsa de valores");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("20");
			catalogoRetenciones.setDescripcion("Obtención de premios");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("21");
			catalogoRetenciones.setDescripcion("Fideicomisos que no realizan actividades empresariales");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("22");
			catalogoRetenciones.setDescripcion("Planes personales de retiro");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("23");
			catalogoRetenciones.setDescripcion("Intereses reales deducibles por créditos hipotecarios");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("24");
			catalogoRetenciones.setDescripcion("Operaciones Financieras Derivadas de Capital");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("25");
			catalogoRetenciones.setDescripcion("Otro tipo de retenciones");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			// Tipo 2 restarts the clave numbering at 01.
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("Proviene de CUFIN");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("No proviene de CUFIN");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("Reembolso o reducción de capital");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("04");
			catalogoRetenciones.setDescripcion("Liquidación de la persona moral");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("05");
			catalogoRetenciones.setDescripcion("CUFINRE");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("06");
			catalogoRetenciones.setDescripcion("Proviene de CUFIN al 31 de diciembre 2013");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			// Tipo 3 claves are single digits, without the leading zero used by tipos 1 and 2.
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("1");
			catalogoRetenciones.setDescripcion("Artistas, deportistas y espectáculos públicos");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("2");
			catalogoRetenciones.setDescripcion("Otras personas físicas");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("3");
			catalogoRetenciones.setDescripcion("Persona moral");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("4");
			catalogoRetenciones.setDescripcion("Fideicomiso");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("5");
			catalogoRetenciones.setDescripcion("Asociación en participación");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("6");
			catalogoRetenciones.setDescripcion("Organizaciones Internacionales o de gobierno");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("7");
			catalogoRetenciones.setDescripcion("Organizaciones exentas");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("8");
			catalogoRetenciones.setDescripcion("Agentes pagadores");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("9");
			catalogoRetenciones.setDescripcion("Otros");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			// Tipo 4 uses letter codes instead of numbers. Most are two letters, but one entry
			// further down has three, so code reading these claves cannot assume a fixed length.
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AF");
			catalogoRetenciones.setDescripcion("AFGANISTAN (EMIRATO ISLAMICO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AL");
			catalogoRetenciones.setDescripcion("ALBANIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DE");
			catalogoRetenciones.setDescripcion("ALEMANIA (REPUBLICA FEDERAL DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AD");
			catalogoRetenciones.setDescripcion("ANDORRA (PRINCIPADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AO");
			catalogoRetenciones.setDescripcion("ANGOLA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AI");
			catalogoRetenciones.setDescripcion("ANGUILA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AQ");
			catalogoRetenciones.setDescripcion("ANTARTIDA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AG");
			catalogoRetenciones.setDescripcion("ANTIGUA Y BARBUDA (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AN");
			catalogoRetenciones.setDescripcion("ANTILLAS NEERLANDESAS (TERRITORIO HOLANDES DE ULTRAMAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SA");
			catalogoRetenciones.setDescripcion("ARABIA SAUDITA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DZ");
			catalogoRetenciones.setDescripcion("ARGELIA (REPUBLICA DEMOCRATICA Y POPULAR DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AR");
			catalogoRetenciones.setDescripcion("ARGENTINA (REPUBLICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AM");
			catalogoRetenciones.setDescripcion("ARMENIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AW");
			catalogoRetenciones.setDescripcion("ARUBA (TERRITORIO HOLANDES DE ULTRAMAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AU");
			catalogoRetenciones.setDescripcion("AUSTRALIA (COMUNIDAD DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AT");
			catalogoRetenciones.setDescripcion("AUSTRIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AZ");
			catalogoRetenciones.setDescripcion("AZERBAIJAN (REPUBLICA AZERBAIJANI)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BS");
			catalogoRetenciones.setDescripcion("BAHAMAS (COMUNIDAD DE LAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BH");
			catalogoRetenciones.setDescripcion("BAHREIN (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BD");
			catalogoRetenciones.setDescripcion("BANGLADESH (REPUBLICA POPULAR DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BB");
			catalogoRetenciones.setDescripcion("BARBADOS (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BE");
			catalogoRetenciones.setDescripcion("BELGICA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BZ");
			catalogoRetenciones.setDescripcion("BELICE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BJ");
			catalogoRetenciones.setDescripcion("BENIN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BM");
			catalogoRetenciones.setDescripcion("BERMUDAS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BY");
			catalogoRetenciones.setDescripcion("BIELORRUSIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BO");
			catalogoRetenciones.setDescripcion("BOLIVIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BA");
			catalogoRetenciones.setDescripcion("BOSNIA Y HERZEGOVINA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BW");
			catalogoRetenciones.setDescripcion("BOTSWANA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BR");
			catalogoRetenciones.setDescripcion("BRASIL (REPUBLICA FEDERATIVA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BN");
			catalogoRetenciones.setDescripcion("BRUNEI (ESTADO DE) (RESIDENCIA DE PAZ)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BG");
			catalogoRetenciones.setDescripcion("BULGARIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BF");
			catalogoRetenciones.setDescripcion("BURKINA FASO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BI");
			catalogoRetenciones.setDescripcion("BURUNDI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BT");
			catalogoRetenciones.setDescripcion("BUTAN (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CV");
			catalogoRetenciones.setDescripcion("CABO VERDE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TD");
			catalogoRetenciones.setDescripcion("CHAD (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KY");
			catalogoRetenciones.setDescripcion("CAIMAN (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KH");
			catalogoRetenciones.setDescripcion("CAMBOYA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CM");
			catalogoRetenciones.setDescripcion("CAMERUN (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CA");
			catalogoRetenciones.setDescripcion("CANADA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CL");
			catalogoRetenciones.setDescripcion("CHILE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CN");
			catalogoRetenciones.setDescripcion("CHINA (REPUBLICA POPULAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CY");
			catalogoRetenciones.setDescripcion("CHIPRE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VA");
			catalogoRetenciones.setDescripcion("CIUDAD DEL VATICANO (ESTADO DE LA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CC");
			catalogoRetenciones.setDescripcion("COCOS (KEELING, ISLAS AUSTRALIANAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CO");
			catalogoRetenciones.setDescripcion("COLOMBIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KM");
			catalogoRetenciones.setDescripcion("COMORAS (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CG");
			catalogoRetenciones.setDescripcion("CONGO (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CK");
			catalogoRetenciones.setDescripcion("COOK (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KP");
			catalogoRetenciones.setDescripcion("COREA (REPUBLICA POPULAR DEMOCRATICA DE) (COREA DEL NORTE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KR");
			catalogoRetenciones.setDescripcion("COREA (REPUBLICA DE) (COREA DEL SUR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CI");
			catalogoRetenciones.setDescripcion("COSTA DE MARFIL (REPUBLICA DE LA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CR");
			catalogoRetenciones.setDescripcion("COSTA RICA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HR");
			catalogoRetenciones.setDescripcion("CROACIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CU");
			catalogoRetenciones.setDescripcion("CUBA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DK");
			catalogoRetenciones.setDescripcion("DINAMARCA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DJ");
			catalogoRetenciones.setDescripcion("DJIBOUTI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DM");
			catalogoRetenciones.setDescripcion("DOMINICA (COMUNIDAD DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EC");
			catalogoRetenciones.setDescripcion("ECUADOR (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EG");
			catalogoRetenciones.setDescripcion("EGIPTO (REPUBLICA ARABE DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SV");
			catalogoRetenciones.setDescripcion("EL SALVADOR (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AE");
			catalogoRetenciones.setDescripcion("EMIRATOS ARABES UNIDOS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ER");
			catalogoRetenciones.setDescripcion("ERITREA (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SI");
			catalogoRetenciones.setDescripcion("ESLOVENIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ES");
			catalogoRetenciones.setDescripcion("ESPA\u00c3\u2018A (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FM");
			catalogoRetenciones.setDescripcion("ESTADO FEDERADO DE MICRONESIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("US");
			catalogoRetenciones.setDescripcion("ESTADOS UNIDOS DE AMERICA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EE");
			catalogoRetenciones.setDescripcion("ESTONIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ET");
			catalogoRetenciones.setDescripcion("ETIOPIA (REPUBLICA DEMOCRATICA FEDERAL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FJ");
			catalogoRetenciones.setDescripcion("FIDJI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PH");
			catalogoRetenciones.setDescripcion("FILIPINAS (REPUBLICA DE LAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FI");
			catalogoRetenciones.setDescripcion("FINLANDIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FR");
			catalogoRetenciones.setDescripcion("FRANCIA (REPUBLICA FRANCESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FR");
			catalogoRetenciones.setDescripcion("FRANCIA (REPUBLICA FRANCESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GA");
			catalogoRetenciones.setDescripcion("GABONESA (REPUBLICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GM");
			catalogoRetenciones.setDescripcion("GAMBIA (REPUBLICA DE LA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GE");
			catalogoRetenciones.setDescripcion("GEORGIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GH");
			catalogoRetenciones.setDescripcion("GHANA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GI");
			catalogoRetenciones.setDescripcion("GIBRALTAR (R.U.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GD");
			catalogoRetenciones.setDescripcion("GRANADA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GR");
			catalogoRetenciones.setDescripcion("GRECIA (REPUBLICA HELENICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GL");
			catalogoRetenciones.setDescripcion("GROENLANDIA (DINAMARCA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GP");
			catalogoRetenciones.setDescripcion("GUADALUPE (DEPARTAMENTO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GU");
			catalogoRetenciones.setDescripcion("GUAM (E.U.A.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GT");
			catalogoRetenciones.setDescripcion("GUATEMALA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GG");
			catalogoRetenciones.setDescripcion("GUERNSEY");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GW");
			catalogoRetenciones.setDescripcion("GUINEA-BISSAU (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GQ");
			catalogoRetenciones.setDescripcion("GUINEA ECUATORIAL (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GN");
			catalogoRetenciones.setDescripcion("GUINEA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GF");
			catalogoRetenciones.setDescripcion("GUYANA FRANCESA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GY");
			catalogoRetenciones.setDescripcion("GUYANA (REPUBLICA COOPERATIVA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HT");
			catalogoRetenciones.setDescripcion("HAITI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HN");
			catalogoRetenciones.setDescripcion("HONDURAS (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HK");
			catalogoRetenciones.setDescripcion("HONG KONG (REGION ADMINISTRATIVA ESPECIAL DE LA REPUBLICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HU");
			catalogoRetenciones.setDescripcion("HUNGRIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IN");
			catalogoRetenciones.setDescripcion("INDIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ID");
			catalogoRetenciones.setDescripcion("INDONESIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IQ");
			catalogoRetenciones.setDescripcion("IRAK (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IR");
			catalogoRetenciones.setDescripcion("IRAN (REPUBLICA ISLAMICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IE");
			catalogoRetenciones.setDescripcion("IRLANDA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IS");
			catalogoRetenciones.setDescripcion("ISLANDIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BV");
			catalogoRetenciones.setDescripcion("ISLA BOUVET");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IM");
			catalogoRetenciones.setDescripcion("ISLA DE MAN");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AX");
			catalogoRetenciones.setDescripcion("ISLAS ALAND");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FO");
			catalogoRetenciones.setDescripcion("ISLAS FEROE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GS");
			catalogoRetenciones.setDescripcion("ISLAS GEORGIA Y SANDWICH DEL SUR");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HM");
			catalogoRetenciones.setDescripcion("ISLAS HEARD Y MCDONALD");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FK");
			catalogoRetenciones.setDescripcion("ISLAS MALVINAS (R.U.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MP");
			catalogoRetenciones.setDescripcion("ISLAS MARIANAS SEPTENTRIONALES");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MH");
			catalogoRetenciones.setDescripcion("ISLAS MARSHALL");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UM");
			catalogoRetenciones.setDescripcion("ISLAS MENORES DE ULTRAMAR DE ESTADOS UNIDOS DE AMERICA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SB");
			catalogoRetenciones.setDescripcion("ISLAS SALOMON (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SJ");
			catalogoRetenciones.setDescripcion("ISLAS SVALBARD Y JAN MAYEN (NORUEGA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TK");
			catalogoRetenciones.setDescripcion("ISLAS TOKELAU");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("WF");
			catalogoRetenciones.setDescripcion("ISLAS WALLIS Y FUTUNA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IL");
			catalogoRetenciones.setDescripcion("ISRAEL (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IT");
			catalogoRetenciones.setDescripcion("ITALIA (REPUBLICA ITALIANA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JM");
			catalogoRetenciones.setDescripcion("JAMAICA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JP");
			catalogoRetenciones.setDescripcion("JAPON");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JE");
			catalogoRetenciones.setDescripcion("JERSEY");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JO");
			catalogoRetenciones.setDescripcion("JORDANIA (REINO HACHEMITA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KZ");
			catalogoRetenciones.setDescripcion("KAZAKHSTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KE");
			catalogoRetenciones.setDescripcion("KENYA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KI");
			catalogoRetenciones.setDescripcion("KIRIBATI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KW");
			catalogoRetenciones.setDescripcion("KUWAIT (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KG");
			catalogoRetenciones.setDescripcion("KYRGYZSTAN (REPUBLICA KIRGYZIA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LS");
			catalogoRetenciones.setDescripcion("LESOTHO (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LV");
			catalogoRetenciones.setDescripcion("LETONIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LB");
			catalogoRetenciones.setDescripcion("LIBANO (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LR");
			catalogoRetenciones.setDescripcion("LIBERIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LY");
			catalogoRetenciones.setDescripcion("LIBIA (JAMAHIRIYA LIBIA ARABE POPULAR SOCIALISTA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LI");
			catalogoRetenciones.setDescripcion("LIECHTENSTEIN (PRINCIPADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LT");
			catalogoRetenciones.setDescripcion("LITUANIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LU");
			catalogoRetenciones.setDescripcion("LUXEMBURGO (GRAN DUCADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MO");
			catalogoRetenciones.setDescripcion("MACAO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MK");
			catalogoRetenciones.setDescripcion("MACEDONIA (ANTIGUA REPUBLICA YUGOSLAVA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MG");
			catalogoRetenciones.setDescripcion("MADAGASCAR (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MY");
			catalogoRetenciones.setDescripcion("MALASIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MW");
			catalogoRetenciones.setDescripcion("MALAWI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MV");
			catalogoRetenciones.setDescripcion("MALDIVAS (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ML");
			catalogoRetenciones.setDescripcion("MALI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MT");
			catalogoRetenciones.setDescripcion("MALTA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MA");
			catalogoRetenciones.setDescripcion("MARRUECOS (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MQ");
			catalogoRetenciones.setDescripcion("MARTINICA (DEPARTAMENTO DE) (FRANCIA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MU");
			catalogoRetenciones.setDescripcion("MAURICIO (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MR");
			catalogoRetenciones.setDescripcion("MAURITANIA (REPUBLICA ISLAMICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("YT");
			catalogoRetenciones.setDescripcion("MAYOTTE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MX");
			catalogoRetenciones.setDescripcion("MEXICO (ESTADOS UNIDOS MEXICANOS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MD");
			catalogoRetenciones.setDescripcion("MOLDAVIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MC");
			catalogoRetenciones.setDescripcion("MONACO (PRINCIPADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MN");
			catalogoRetenciones.setDescripcion("MONGOLIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MS");
			catalogoRetenciones.setDescripcion("MONSERRAT (ISLA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ME");
			catalogoRetenciones.setDescripcion("MONTENEGRO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MZ");
			catalogoRetenciones.setDescripcion("MOZAMBIQUE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MM");
			catalogoRetenciones.setDescripcion("MYANMAR (UNION DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NA");
			catalogoRetenciones.setDescripcion("NAMIBIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NR");
			catalogoRetenciones.setDescripcion("NAURU");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CX");
			catalogoRetenciones.setDescripcion("NAVIDAD (CHRISTMAS) (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NP");
			catalogoRetenciones.setDescripcion("NEPAL (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NI");
			catalogoRetenciones.setDescripcion("NICARAGUA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NE");
			catalogoRetenciones.setDescripcion("NIGER (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NG");
			catalogoRetenciones.setDescripcion("NIGERIA (REPUBLICA FEDERAL DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NU");
			catalogoRetenciones.setDescripcion("NIVE (ISLA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NF");
			catalogoRetenciones.setDescripcion("NORFOLK (ISLA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NO");
			catalogoRetenciones.setDescripcion("NORUEGA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NC");
			catalogoRetenciones.setDescripcion("NUEVA CALEDONIA (TERRITORIO FRANCES DE ULTRAMAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NZ");
			catalogoRetenciones.setDescripcion("NUEVA ZELANDIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("OM");
			catalogoRetenciones.setDescripcion("OMAN (SULTANATO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			// A three-letter clave, the one exception to the two-letter pattern in this group.
			catalogoRetenciones.setClave("PIK");
			catalogoRetenciones.setDescripcion("PACIFICO, ISLAS DEL (ADMON. E.U.A.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NL");
			catalogoRetenciones.setDescripcion("PAISES BAJOS (REINO DE LOS) (HOLANDA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PK");
			catalogoRetenciones.setDescripcion("PAKISTAN (REPUBLICA ISLAMICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PW");
			catalogoRetenciones.setDescripcion("PALAU (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PS");
			catalogoRetenciones.setDescripcion("PALESTINA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PA");
			catalogoRetenciones.setDescripcion("PANAMA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PG");
			catalogoRetenciones.setDescripcion("PAPUA NUEVA GUINEA (ESTADO INDEPENDIENTE DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PY");
			catalogoRetenciones.setDescripcion("PARAGUAY (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PE");
			catalogoRetenciones.setDescripcion("PERU (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PN");
			catalogoRetenciones.setDescripcion("PITCAIRNS (ISLAS DEPENDENCIA BRITANICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PF");
			catalogoRetenciones.setDescripcion("POLINESIA FRANCESA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PL");
			catalogoRetenciones.setDescripcion("POLONIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PT");
			catalogoRetenciones.setDescripcion("PORTUGAL (REPUBLICA PORTUGUESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PR");
			catalogoRetenciones.setDescripcion("PUERTO RICO (ESTADO LIBRE ASOCIADO DE LA COMUNIDAD DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("QA");
			catalogoRetenciones.setDescripcion("QATAR (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GB");
			catalogoRetenciones.setDescripcion("REINO UNIDO DE LA GRAN BRETA\u00c3\u2018A E IRLANDA DEL NORTE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CZ");
			catalogoRetenciones.setDescripcion("REPUBLICA CHECA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CF");
			catalogoRetenciones.setDescripcion("REPUBLICA CENTROAFRICANA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CF");
			catalogoRetenciones.setDescripcion("REPUBLICA DEMOCRATICA POPULAR LAOS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RS");
			catalogoRetenciones.setDescripcion("REPUBLICA DE SERBIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DO");
			catalogoRetenciones.setDescripcion("REPUBLICA DOMINICANA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SK");
			catalogoRetenciones.setDescripcion("REPUBLICA ESLOVACA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CD");
			catalogoRetenciones.setDescripcion("REPUBLICA POPULAR DEL CONGO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RW");
			catalogoRetenciones.setDescripcion("REPUBLICA RUANDESA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RE");
			catalogoRetenciones.setDescripcion("REUNION (DEPARTAMENTO DE LA) (FRANCIA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RO");
			catalogoRetenciones.setDescripcion("RUMANIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RU");
			catalogoRetenciones.setDescripcion("RUSIA (FEDERACION RUSA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EH");
			catalogoRetenciones.setDescripcion("SAHARA OCCIDENTAL (REPUBLICA ARABE SAHARAVI DEMOCRATICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("WS");
			catalogoRetenciones.setDescripcion("SAMOA (ESTADO INDEPENDIENTE DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AS");
			catalogoRetenciones.setDescripcion("SAMOA AMERICANA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BL");
			catalogoRetenciones.setDescripcion("SAN BARTOLOME");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KN");
			catalogoRetenciones.setDescripcion("SAN CRISTOBAL Y NIEVES (FEDERACION DE) (SAN KITTS-NEVIS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SM");
			catalogoRetenciones.setDescripcion("SAN MARINO (SERENISIMA REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MF");
			catalogoRetenciones.setDescripcion("SAN MARTIN");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PM");
			catalogoRetenciones.setDescripcion("SAN PEDRO Y MIQUELON");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VC");
			catalogoRetenciones.setDescripcion("SAN VICENTE Y LAS GRANADINAS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SH");
			catalogoRetenciones.setDescripcion("SANTA ELENA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LC");
			catalogoRetenciones.setDescripcion("SANTA LUCIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ST");
			catalogoRetenciones.setDescripcion("SANTO TOME Y PRINCIPE (REPUBLICA DEMOCRATICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SN");
			catalogoRetenciones.setDescripcion("SENEGAL (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SC");
			catalogoRetenciones.setDescripcion("SEYCHELLES (REPUBLICA DE LAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SL");
			catalogoRetenciones.setDescripcion("SIERRA LEONA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SG");
			catalogoRetenciones.setDescripcion("SINGAPUR (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SY");
			catalogoRetenciones.setDescripcion("SIRIA (REPUBLICA ARABE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SO");
			catalogoRetenciones.setDescripcion("SOMALIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LK");
			catalogoRetenciones.setDescripcion("SRI LANKA (REPUBLICA DEMOCRATICA SOCIALISTA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ZA");
			catalogoRetenciones.setDescripcion("SUDAFRICA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SD");
			catalogoRetenciones.setDescripcion("SUDAN (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SE");
			catalogoRetenciones.setDescripcion("SUECIA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CH");
			catalogoRetenciones.setDescripcion("SUIZA (CONFEDERACION)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SR");
			catalogoRetenciones.setDescripcion("SURINAME (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SZ");
			catalogoRetenciones.setDescripcion("SWAZILANDIA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TJ");
			catalogoRetenciones.setDescripcion("TADJIKISTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TH");
			catalogoRetenciones.setDescripcion("TAILANDIA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TW");
			catalogoRetenciones.setDescripcion("TAIWAN (REPUBLICA DE CHINA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TZ");
			catalogoRetenciones.setDescripcion("TANZANIA (REPUBLICA UNIDA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IO");
			catalogoRetenciones.setDescripcion("TERRITORIOS BRITANICOS DEL OCEANO INDICO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TF");
			catalogoRetenciones.setDescripcion("TERRITORIOS FRANCESES, AUSTRALES Y ANTARTICOS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TL");
			catalogoRetenciones.setDescripcion("TIMOR ORIENTAL");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TG");
			catalogoRetenciones.setDescripcion("TOGO (REPUBLICA TOGOLESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TO");
			catalogoRetenciones.setDescripcion("TONGA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TT");
			catalogoRetenciones.setDescripcion("TRINIDAD Y TOBAGO (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TN");
			catalogoRetenciones.setDescripcion("TUNEZ (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TC");
			catalogoRetenciones.setDescripcion("TURCAS Y CAICOS (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TM");
			catalogoRetenciones.setDescripcion("TURKMENISTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TR");
			catalogoRetenciones.setDescripcion("TURQUIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TV");
			catalogoRetenciones.setDescripcion("TUVALU (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UA");
			catalogoRetenciones.setDescripcion("UCRANIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UG");
			catalogoRetenciones.setDescripcion("UGANDA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UY");
			catalogoRetenciones.setDescripcion("URUGUAY (REPUBLICA ORIENTAL DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UZ");
			catalogoRetenciones.setDescripcion("UZBEJISTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VU");
			catalogoRetenciones.setDescripcion("VANUATU");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VE");
			catalogoRetenciones.setDescripcion("VENEZUELA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VN");
			catalogoRetenciones.setDescripcion("VIETNAM (REPUBLICA SOCIALISTA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VG");
			catalogoRetenciones.setDescripcion("VIRGENES. ISLAS (BRITANICAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VI");
			catalogoRetenciones.setDescripcion("VIRGENES. ISLAS (NORTEAMERICANAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("YE");
			catalogoRetenciones.setDescripcion("YEMEN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ZM");
			catalogoRetenciones.setDescripcion("ZAMBIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ZW");
			catalogoRetenciones.setDescripcion("ZIMBABWE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			// Tipo 5 numbers its entries from 01 to 32 in the order listed.
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("AGUASCALIENTES");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);

			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("BAJA CALIFORNIA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("BAJA CALIFORNIA SUR");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("04");
			catalogoRetenciones.setDescripcion("CAMPECHE");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("05");
			catalogoRetenciones.setDescripcion("COAHUILA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("06");
			catalogoRetenciones.setDescripcion("COLIMA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("07");
			catalogoRetenciones.setDescripcion("CHIAPAS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("08");
			catalogoRetenciones.setDescripcion("CHIHUAHUA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("09");
			catalogoRetenciones.setDescripcion("DISTRITO FEDERAL");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("10");
			catalogoRetenciones.setDescripcion("DURANGO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("11");
			catalogoRetenciones.setDescripcion("GUANAJUATO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("12");
			catalogoRetenciones.setDescripcion("GUERRERO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("13");
			catalogoRetenciones.setDescripcion("HIDALGO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("14");
			catalogoRetenciones.setDescripcion("JALISCO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("15");
			catalogoRetenciones.setDescripcion("MEXICO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("16");
			catalogoRetenciones.setDescripcion("MICHOACAN");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("17");
			catalogoRetenciones.setDescripcion("MORELOS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("18");
			catalogoRetenciones.setDescripcion("NAYARIT");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("19");
			catalogoRetenciones.setDescripcion("NUEVO LEON");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("20");
			catalogoRetenciones.setDescripcion("OAXACA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("21");
			catalogoRetenciones.setDescripcion("PUEBLA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("22");
			catalogoRetenciones.setDescripcion("QUERETARO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("23");
			catalogoRetenciones.setDescripcion("QUINTANA ROO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("24");
			catalogoRetenciones.setDescripcion("SAN LUIS POTOSI");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("25");
			catalogoRetenciones.setDescripcion("SINALOA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("26");
			catalogoRetenciones.setDescripcion("SONORA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("27");
			catalogoRetenciones.setDescripcion("TABASCO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("28");
			catalogoRetenciones.setDescripcion("TAMAULIPAS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("29");
			catalogoRetenciones.setDescripcion("TLAXCALA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("30");
			catalogoRetenciones.setDescripcion("VERACRUZ");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("31");
			catalogoRetenciones.setDescripcion("YUCATAN");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("32");
			catalogoRetenciones.setDescripcion("ZACATECAS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			//Impuestos
			catalogoRetenciones = new CatalogoRetenciones();
			// Tipo 6 holds claves 01 to 03, one per tax sigla, and closes the guarded block.
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("ISR");
			catalogoRetenciones.setTipo(6);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("IVA");
			catalogoRetenciones.setTipo(6);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("IEPS");
			catalogoRetenciones.setTipo(6);
			catalogoRetencionesService.save(catalogoRetenciones);
		}
	}

	/**
	 * Saves a single UsoDll row of tipo mail with a fixed clave. insertDBDefaultValues runs this
	 * first and only when the UsoDll table is empty, so the row is written at most once while the
	 * table stays non-empty.
	 */
	private void fillUsoDll()
	{
		UsoDll usoDll = new UsoDll();
		usoDll.setTipo("mail");
		usoDll.setClave("YOUR_MAIL_LICENSE_KEY");
		usoDllService.save(usoDll);
	}
}
