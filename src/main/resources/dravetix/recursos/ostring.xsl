<?xml version="1.0" encoding="UTF-8"?>
<!-- Hoja interna de Generales.cadenaOriginal(String): la del CFD 2.2, la versión que dravetix toma
     por omisión (igual a resources/ostringV22.xslt).
     Cadena original del CFD 2.2 (Anexo 20 del SAT) y de los complementos que emite el programa:
     campos en el orden de la especificación, cada uno como |valor con los espacios normalizados,
     los opcionales ausentes omitidos; la cadena empieza y termina con ||. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:cfd="http://www.sat.gob.mx/cfd/2"
		xmlns:ecc="http://www.sat.gob.mx/ecc"
		xmlns:donat="http://www.sat.gob.mx/donat"
		xmlns:divisas="http://www.sat.gob.mx/divisas"
		xmlns:ecb="http://www.sat.gob.mx/ecb"
		xmlns:detallista="http://www.sat.gob.mx/detallista"
		xmlns:implocal="http://www.sat.gob.mx/implocal"
		xmlns:psgcfdsp="http://www.sat.gob.mx/psgcfdsp"
		xmlns:leyendasFisc="http://www.sat.gob.mx/leyendasFiscales"
		xmlns:pfic="http://www.sat.gob.mx/pfic"
		xmlns:tpe="http://www.sat.gob.mx/TuristaPasajeroExtranjero"
		xmlns:iedu="http://www.sat.gob.mx/iedu"
		xmlns:ventavehiculos="http://www.sat.gob.mx/ventavehiculos">
	<xsl:output method="text" version="1.0" encoding="UTF-8" indent="no"/>

	<!-- Escribe |valor por cada atributo de $n nombrado en $l (separados por un espacio), en ese
	     orden y con los espacios normalizados. Un nombre con ? delante es opcional: si el atributo
	     no existe, se omite; uno requerido que falta deja | vacío. -->
	<xsl:template name="a">
		<xsl:param name="l"/>
		<xsl:param name="n" select="."/>
		<xsl:if test="$l">
			<xsl:variable name="t" select="substring-before(concat($l, ' '), ' ')"/>
			<xsl:variable name="v" select="$n/@*[local-name() = translate($t, '?', '')]"/>
			<xsl:if test="$v or not(starts-with($t, '?'))">|<xsl:value-of select="normalize-space($v)"/></xsl:if>
			<xsl:call-template name="a">
				<xsl:with-param name="l" select="substring-after($l, ' ')"/>
				<xsl:with-param name="n" select="$n"/>
			</xsl:call-template>
		</xsl:if>
	</xsl:template>

	<!-- Escribe |texto de cada elemento de $v (valores que van como texto y no como atributo). -->
	<xsl:template name="e">
		<xsl:param name="v"/>
		<xsl:for-each select="$v">|<xsl:value-of select="normalize-space()"/></xsl:for-each>
	</xsl:template>

	<!-- El texto del documento no entra en la cadena; los nodos que sólo agrupan a otros pasan a
	     sus hijos por la regla integrada. -->
	<xsl:template match="text()"/>

	<!-- Domicilio del receptor y lugar de expedición -->
	<xsl:variable name="domicilio" select="'?calle ?noExterior ?noInterior ?colonia ?localidad ?referencia ?municipio ?estado pais ?codigoPostal'"/>

	<!-- La cadena abre con || (el | inicial más el del primer campo) y cierra con || -->
	<xsl:template match="/">|<xsl:apply-templates select="cfd:Comprobante"/>||</xsl:template>

	<xsl:template match="cfd:Comprobante">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version ?serie folio fecha noAprobacion anoAprobacion tipoDeComprobante formaDePago ?condicionesDePago subTotal ?descuento total metodoDePago LugarExpedicion ?NumCtaPago ?TipoCambio ?Moneda ?FolioFiscalOrig ?SerieFolioFiscalOrig ?FechaFolioFiscalOrig ?MontoFolioFiscalOrig'"/></xsl:call-template>
		<xsl:apply-templates select="cfd:Emisor"/>
		<xsl:apply-templates select="cfd:Receptor"/>
		<xsl:apply-templates select="cfd:Conceptos/cfd:Concepto"/>
		<xsl:apply-templates select="cfd:Impuestos"/>
		<xsl:apply-templates select="cfd:Complemento/*"/>
	</xsl:template>
	<xsl:template match="cfd:Emisor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'rfc ?nombre'"/></xsl:call-template>
		<xsl:apply-templates select="cfd:DomicilioFiscal"/>
		<xsl:for-each select="cfd:ExpedidoEn">
			<xsl:call-template name="a"><xsl:with-param name="l" select="$domicilio"/></xsl:call-template>
		</xsl:for-each>
		<xsl:for-each select="cfd:RegimenFiscal">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'Regimen'"/></xsl:call-template>
		</xsl:for-each>
	</xsl:template>
	<!-- El domicilio del receptor siempre entra: si falta, deja vacío el país -->
	<xsl:template match="cfd:Receptor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'rfc ?nombre'"/></xsl:call-template>
		<xsl:call-template name="a">
			<xsl:with-param name="l" select="$domicilio"/>
			<xsl:with-param name="n" select="cfd:Domicilio"/>
		</xsl:call-template>
	</xsl:template>
	<xsl:template match="cfd:DomicilioFiscal">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'calle ?noExterior ?noInterior ?colonia ?localidad ?referencia municipio estado pais codigoPostal'"/></xsl:call-template>
	</xsl:template>
	<!-- La información aduanera del concepto incluye la de sus partes -->
	<xsl:template match="cfd:Concepto">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'cantidad unidad ?noIdentificacion descripcion valorUnitario importe'"/></xsl:call-template>
		<xsl:apply-templates select=".//cfd:InformacionAduanera"/>
		<xsl:apply-templates select="cfd:CuentaPredial"/>
		<xsl:apply-templates select="cfd:ComplementoConcepto/*"/>
	</xsl:template>
	<xsl:template match="cfd:InformacionAduanera|ventavehiculos:InformacionAduanera">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'numero fecha ?aduana'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfd:CuentaPredial">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'numero'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfd:Impuestos">
		<xsl:apply-templates select="cfd:Retenciones/cfd:Retencion"/>
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?totalImpuestosRetenidos'"/></xsl:call-template>
		<xsl:apply-templates select="cfd:Traslados/cfd:Traslado"/>
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?totalImpuestosTrasladados'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfd:Retencion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'impuesto importe'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfd:Traslado">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'impuesto tasa importe'"/></xsl:call-template>
	</xsl:template>

	<!-- Estado de cuenta de combustibles (ecc) -->
	<xsl:template match="ecc:EstadoDeCuentaCombustible">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'tipoOperacion numeroDeCuenta ?subTotal total'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="ecc:ConceptoEstadoDeCuentaCombustible">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'identificador fecha rfc claveEstacion cantidad nombreCombustible folioOperacion valorUnitario importe'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="ecc:Traslado">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'impuesto tasa importe'"/></xsl:call-template>
	</xsl:template>

	<!-- Donatarias (donat 1.0 y 1.1) -->
	<xsl:template match="donat:Donatarias">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version noAutorizacion fechaAutorizacion leyenda'"/></xsl:call-template>
	</xsl:template>

	<!-- Compra venta de divisas -->
	<xsl:template match="divisas:Divisas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version tipoOperacion'"/></xsl:call-template>
	</xsl:template>

	<!-- Estado de cuenta bancario (ecb): sólo los movimientos fiscales -->
	<xsl:template match="ecb:EstadoDeCuentaBancario">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version numeroCuenta nombreCliente'"/></xsl:call-template>
		<xsl:for-each select="ecb:Movimientos/ecb:MovimientoECBFiscal">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'fecha RFCenajenante Importe'"/></xsl:call-template>
		</xsl:for-each>
	</xsl:template>

	<!-- Sector detallista: valores tomados del texto de los elementos -->
	<xsl:template match="detallista:detallista">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'documentStructureVersion'"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:orderIdentification/detallista:referenceIdentification"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:orderIdentification/detallista:ReferenceDate"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:buyer/detallista:gln"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:seller/detallista:gln"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:seller/detallista:alternatePartyIdentification"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:totalAmount/detallista:Amount"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:TotalAllowanceCharge/detallista:specialServicesType"/></xsl:call-template>
		<xsl:call-template name="e"><xsl:with-param name="v" select="detallista:TotalAllowanceCharge/detallista:Amount"/></xsl:call-template>
	</xsl:template>

	<!-- Impuestos locales: primero todas las retenciones, luego todos los traslados -->
	<xsl:template match="implocal:ImpuestosLocales">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version TotaldeRetenciones TotaldeTraslados'"/></xsl:call-template>
		<xsl:for-each select="implocal:RetencionesLocales">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'ImpLocRetenido TasadeRetencion Importe'"/></xsl:call-template>
		</xsl:for-each>
		<xsl:for-each select="implocal:TrasladosLocales">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'ImpLocTrasladado TasadeTraslado Importe'"/></xsl:call-template>
		</xsl:for-each>
	</xsl:template>

	<!-- Prestadores de servicios de CFD -->
	<xsl:template match="psgcfdsp:PrestadoresDeServiciosDeCFDSP">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version nombre rfc noCertificado fechaPublicacion noAutorizacion'"/></xsl:call-template>
	</xsl:template>

	<!-- Leyendas fiscales -->
	<xsl:template match="leyendasFisc:LeyendasFiscales">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="leyendasFisc:Leyenda">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?disposicionFiscal ?norma textoLeyenda'"/></xsl:call-template>
	</xsl:template>

	<!-- Persona física integrante de coordinado -->
	<xsl:template match="pfic:PFintegranteCoordinado">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version ClaveVehicular Placa ?RFCPF'"/></xsl:call-template>
	</xsl:template>

	<!-- Turista pasajero extranjero -->
	<xsl:template match="tpe:TuristaPasajeroExtranjero">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version fechadeTransito tipoTransito'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="tpe:datosTransito">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Via TipoId NumeroId Nacionalidad EmpresaTransporte ?IdTransporte'"/></xsl:call-template>
	</xsl:template>

	<!-- Instituciones educativas privadas (iedu, complemento de concepto) -->
	<xsl:template match="iedu:instEducativas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version nombreAlumno CURP nivelEducativo autRVOE ?rfcPago'"/></xsl:call-template>
	</xsl:template>

	<!-- Venta de vehículos (complemento de concepto): Niv sólo en la versión 1.1; la información
	     aduanera propia y la de sus partes -->
	<xsl:template match="ventavehiculos:VentaVehiculos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version ClaveVehicular ?Niv'"/></xsl:call-template>
		<xsl:apply-templates select=".//ventavehiculos:InformacionAduanera"/>
	</xsl:template>
</xsl:stylesheet>
