<?xml version="1.0" encoding="UTF-8"?>
<!-- Cadena original del CFDI 3.2 (Anexo 20 del SAT) y de los complementos que emite el programa:
     campos en el orden de la especificación, cada uno como |valor con los espacios normalizados,
     los opcionales ausentes omitidos; la cadena empieza y termina con ||. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:cfdi="http://www.sat.gob.mx/cfd/3"
		xmlns:nomina12="http://www.sat.gob.mx/nomina12"
		xmlns:implocal="http://www.sat.gob.mx/implocal"
		xmlns:iedu="http://www.sat.gob.mx/iedu"
		xmlns:donat="http://www.sat.gob.mx/donat"
		xmlns:detallista="http://www.sat.gob.mx/detallista"
		xmlns:ine="http://www.sat.gob.mx/ine"
		xmlns:divisas="http://www.sat.gob.mx/divisas"
		xmlns:ecc="http://www.sat.gob.mx/ecc"
		xmlns:ecb="http://www.sat.gob.mx/ecb"
		xmlns:leyendasFisc="http://www.sat.gob.mx/leyendasFiscales"
		xmlns:pfic="http://www.sat.gob.mx/pfic"
		xmlns:tpe="http://www.sat.gob.mx/TuristaPasajeroExtranjero"
		xmlns:aerolineas="http://www.sat.gob.mx/aerolineas"
		xmlns:notariospublicos="http://www.sat.gob.mx/notariospublicos"
		xmlns:vehiculousado="http://www.sat.gob.mx/vehiculousado"
		xmlns:servicioparcial="http://www.sat.gob.mx/servicioparcialconstruccion"
		xmlns:spei="http://www.sat.gob.mx/spei"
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

	<!-- La cadena abre con || (el | inicial más el del primer campo) y cierra con || -->
	<xsl:template match="/">|<xsl:apply-templates select="cfdi:Comprobante"/>||</xsl:template>

	<xsl:template match="cfdi:Comprobante">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version fecha tipoDeComprobante formaDePago ?condicionesDePago subTotal ?descuento ?TipoCambio ?Moneda total metodoDePago LugarExpedicion ?NumCtaPago ?FolioFiscalOrig ?SerieFolioFiscalOrig ?FechaFolioFiscalOrig ?MontoFolioFiscalOrig'"/></xsl:call-template>
		<xsl:apply-templates select="cfdi:Emisor"/>
		<xsl:apply-templates select="cfdi:Receptor"/>
		<xsl:apply-templates select="cfdi:Conceptos/cfdi:Concepto"/>
		<xsl:apply-templates select="cfdi:Impuestos"/>
		<xsl:apply-templates select="cfdi:Complemento/*"/>
	</xsl:template>
	<xsl:template match="cfdi:Emisor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'rfc ?nombre'"/></xsl:call-template>
		<xsl:apply-templates select="cfdi:DomicilioFiscal"/>
		<xsl:apply-templates select="cfdi:ExpedidoEn"/>
		<xsl:for-each select="cfdi:RegimenFiscal">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'Regimen'"/></xsl:call-template>
		</xsl:for-each>
	</xsl:template>
	<xsl:template match="cfdi:Receptor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'rfc ?nombre'"/></xsl:call-template>
		<xsl:apply-templates select="cfdi:Domicilio"/>
	</xsl:template>
	<xsl:template match="cfdi:DomicilioFiscal">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'calle ?noExterior ?noInterior ?colonia ?localidad ?referencia municipio estado pais codigoPostal'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfdi:ExpedidoEn|cfdi:Domicilio">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?calle ?noExterior ?noInterior ?colonia ?localidad ?referencia ?municipio ?estado pais ?codigoPostal'"/></xsl:call-template>
	</xsl:template>
	<!-- La información aduanera del concepto incluye la de sus partes -->
	<xsl:template match="cfdi:Concepto">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'cantidad unidad ?noIdentificacion descripcion valorUnitario importe'"/></xsl:call-template>
		<xsl:apply-templates select=".//cfdi:InformacionAduanera"/>
		<xsl:apply-templates select="cfdi:CuentaPredial"/>
		<xsl:apply-templates select="cfdi:ComplementoConcepto/*"/>
	</xsl:template>
	<xsl:template match="cfdi:InformacionAduanera|ventavehiculos:InformacionAduanera|vehiculousado:InformacionAduanera">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'numero fecha ?aduana'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfdi:CuentaPredial">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'numero'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfdi:Impuestos">
		<xsl:apply-templates select="cfdi:Retenciones/cfdi:Retencion"/>
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?totalImpuestosRetenidos'"/></xsl:call-template>
		<xsl:apply-templates select="cfdi:Traslados/cfdi:Traslado"/>
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?totalImpuestosTrasladados'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfdi:Retencion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'impuesto importe'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="cfdi:Traslado">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'impuesto tasa importe'"/></xsl:call-template>
	</xsl:template>

	<!-- Nómina 1.2 -->
	<xsl:template match="nomina12:Nomina">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version TipoNomina FechaPago FechaInicialPago FechaFinalPago NumDiasPagados ?TotalPercepciones ?TotalDeducciones ?TotalOtrosPagos'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:Emisor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?Curp ?RegistroPatronal ?RfcPatronOrigen'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:EntidadSNCF">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'OrigenRecurso ?MontoRecursoPropio'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:Receptor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Curp ?NumSeguridadSocial ?FechaInicioRelLaboral ?Antigüedad TipoContrato ?Sindicalizado ?TipoJornada TipoRegimen NumEmpleado ?Departamento ?Puesto ?RiesgoPuesto PeriodicidadPago ?Banco ?CuentaBancaria ?SalarioBaseCotApor ?SalarioDiarioIntegrado ClaveEntFed'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:SubContratacion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'RfcLabora PorcentajeTiempo'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:Percepciones">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?TotalSueldos ?TotalSeparacionIndemnizacion ?TotalJubilacionPensionRetiro TotalGravado TotalExento'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:Percepcion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'TipoPercepcion Clave Concepto ImporteGravado ImporteExento'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:AccionesOTitulos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'ValorMercado PrecioAlOtorgarse'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:HorasExtra">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Dias TipoHoras HorasExtra ImportePagado'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:JubilacionPensionRetiro">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?TotalUnaExhibicion ?TotalParcialidad ?MontoDiario IngresoAcumulable IngresoNoAcumulable'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:SeparacionIndemnizacion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'TotalPagado NumAñosServicio UltimoSueldoMensOrd IngresoAcumulable IngresoNoAcumulable'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:Deducciones">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?TotalOtrasDeducciones ?TotalImpuestosRetenidos'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:Deduccion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'TipoDeduccion Clave Concepto Importe'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:OtroPago">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'TipoOtroPago Clave Concepto Importe'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="nomina12:SubsidioAlEmpleo">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'SubsidioCausado'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:CompensacionSaldosAFavor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'SaldoAFavor Año RemanenteSalFav'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="nomina12:Incapacidad">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'DiasIncapacidad TipoIncapacidad ?ImporteMonetario'"/></xsl:call-template>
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

	<!-- Instituciones educativas privadas (iedu, complemento de concepto) -->
	<xsl:template match="iedu:instEducativas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version nombreAlumno CURP nivelEducativo autRVOE ?rfcPago'"/></xsl:call-template>
	</xsl:template>

	<!-- Donatarias (donat 1.0 y 1.1) -->
	<xsl:template match="donat:Donatarias">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version noAutorizacion fechaAutorizacion leyenda'"/></xsl:call-template>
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

	<!-- INE -->
	<xsl:template match="ine:INE">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version TipoProceso ?TipoComite ?IdContabilidad'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="ine:Entidad">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'ClaveEntidad ?Ambito'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="ine:Contabilidad">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'IdContabilidad'"/></xsl:call-template>
	</xsl:template>

	<!-- Compra venta de divisas -->
	<xsl:template match="divisas:Divisas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version tipoOperacion'"/></xsl:call-template>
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

	<!-- Estado de cuenta bancario (ecb): sólo los movimientos fiscales -->
	<xsl:template match="ecb:EstadoDeCuentaBancario">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version numeroCuenta nombreCliente'"/></xsl:call-template>
		<xsl:for-each select="ecb:Movimientos/ecb:MovimientoECBFiscal">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'fecha RFCenajenante Importe'"/></xsl:call-template>
		</xsl:for-each>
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

	<!-- Aerolíneas -->
	<xsl:template match="aerolineas:Aerolineas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version TUA'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="aerolineas:OtrosCargos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'TotalCargos'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="aerolineas:Cargo">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'CodigoCargo Importe'"/></xsl:call-template>
	</xsl:template>

	<!-- Notarios públicos -->
	<xsl:template match="notariospublicos:NotariosPublicos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="notariospublicos:DescInmueble">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'TipoInmueble Calle ?NoExterior ?NoInterior ?Colonia ?Localidad ?Referencia Municipio Estado Pais CodigoPostal'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosOperacion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'NumInstrumentoNotarial FechaInstNotarial MontoOperacion Subtotal IVA'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosNotario">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'CURP NumNotaria EntidadFederativa ?Adscripcion'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosEnajenante|notariospublicos:DatosAdquiriente">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'CoproSocConyugalE'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosUnEnajenante">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Nombre ApellidoPaterno ?ApellidoMaterno RFC CURP'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosEnajenanteCopSC">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Nombre ApellidoPaterno ?ApellidoMaterno RFC CURP Porcentaje'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosUnAdquiriente">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Nombre ?ApellidoPaterno ?ApellidoMaterno RFC ?CURP'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="notariospublicos:DatosAdquirienteCopSC">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Nombre ?ApellidoPaterno ?ApellidoMaterno RFC ?CURP Porcentaje'"/></xsl:call-template>
	</xsl:template>

	<!-- Vehículo usado -->
	<xsl:template match="vehiculousado:VehiculoUsado">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version montoAdquisicion montoEnajenacion claveVehicular marca tipo modelo ?numeroMotor ?numeroSerie ?NIV valor'"/></xsl:call-template>
		<xsl:apply-templates select="vehiculousado:InformacionAduanera"/>
	</xsl:template>

	<!-- Servicios parciales de construcción -->
	<xsl:template match="servicioparcial:parcialesconstruccion">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version NumPerLicoAut'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="servicioparcial:Inmueble">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Calle ?NoExterior ?NoInterior ?Colonia ?Localidad ?Referencia Municipio Estado CodigoPostal'"/></xsl:call-template>
	</xsl:template>

	<!-- SPEI de terceros -->
	<xsl:template match="spei:SPEI_Tercero">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'FechaOperacion Hora ClaveSPEI sello numeroCertificado'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="spei:Ordenante">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'BancoEmisor Nombre TipoCuenta Cuenta RFC'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="spei:Beneficiario">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'BancoReceptor Nombre TipoCuenta Cuenta RFC Concepto ?IVA MontoPago'"/></xsl:call-template>
	</xsl:template>

	<!-- Venta de vehículos (complemento de concepto): Niv sólo en la versión 1.1; la información
	     aduanera propia y la de sus partes -->
	<xsl:template match="ventavehiculos:VentaVehiculos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'version ClaveVehicular ?Niv'"/></xsl:call-template>
		<xsl:apply-templates select=".//ventavehiculos:InformacionAduanera"/>
	</xsl:template>
</xsl:stylesheet>
