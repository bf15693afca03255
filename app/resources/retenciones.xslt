<?xml version="1.0" encoding="UTF-8"?>
<!-- Cadena original del comprobante de retenciones e información de pagos 1.0 (SAT) y de sus
     complementos: campos en el orden de la especificación, cada uno como |valor con los espacios
     normalizados, los opcionales ausentes omitidos; la cadena empieza y termina con ||. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:retenciones="http://www.sat.gob.mx/esquemas/retencionpago/1"
		xmlns:arrendamientoenfideicomiso="http://www.sat.gob.mx/esquemas/retencionpago/1/arrendamientoenfideicomiso"
		xmlns:dividendos="http://www.sat.gob.mx/esquemas/retencionpago/1/dividendos"
		xmlns:enajenaciondeacciones="http://www.sat.gob.mx/esquemas/retencionpago/1/enajenaciondeacciones"
		xmlns:fideicomisonoempresarial="http://www.sat.gob.mx/esquemas/retencionpago/1/fideicomisonoempresarial"
		xmlns:intereses="http://www.sat.gob.mx/esquemas/retencionpago/1/intereses"
		xmlns:intereseshipotecarios="http://www.sat.gob.mx/esquemas/retencionpago/1/intereseshipotecarios"
		xmlns:operacionesconderivados="http://www.sat.gob.mx/esquemas/retencionpago/1/operacionesconderivados"
		xmlns:pagosaextranjeros="http://www.sat.gob.mx/esquemas/retencionpago/1/pagosaextranjeros"
		xmlns:planesderetiro="http://www.sat.gob.mx/esquemas/retencionpago/1/planesderetiro"
		xmlns:premios="http://www.sat.gob.mx/esquemas/retencionpago/1/premios"
		xmlns:sectorfinanciero="http://www.sat.gob.mx/esquemas/retencionpago/1/sectorfinanciero">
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

	<!-- El texto del documento no entra en la cadena; los nodos que sólo agrupan a otros pasan a
	     sus hijos por la regla integrada. -->
	<xsl:template match="text()"/>

	<!-- La cadena abre con || (el | inicial más el del primer campo) y cierra con || -->
	<xsl:template match="/">|<xsl:apply-templates select="retenciones:Retenciones"/>||</xsl:template>

	<xsl:template match="retenciones:Retenciones">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version NumCert ?FolioInt FechaExp CveRetenc ?DescRetenc'"/></xsl:call-template>
		<xsl:apply-templates select="retenciones:Emisor"/>
		<xsl:apply-templates select="retenciones:Receptor"/>
		<xsl:apply-templates select="retenciones:Periodo"/>
		<xsl:apply-templates select="retenciones:Totales"/>
		<xsl:apply-templates select="retenciones:Complemento/*"/>
	</xsl:template>
	<xsl:template match="retenciones:Emisor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'RFCEmisor ?NomDenRazSocE ?CURPE'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="retenciones:Receptor">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Nacionalidad'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="retenciones:Nacional">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'RFCRecep ?NomDenRazSocR ?CURPR'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="retenciones:Extranjero">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?NumRegIdTrib NomDenRazSocR'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="retenciones:Periodo">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'MesIni MesFin Ejerc'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="retenciones:Totales">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'montoTotOperacion montoTotGrav montoTotExent montoTotRet'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="retenciones:ImpRetenidos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?BaseRet ?Impuesto montoRet TipoPagoRet'"/></xsl:call-template>
	</xsl:template>

	<!-- Complementos de retenciones -->
	<xsl:template match="arrendamientoenfideicomiso:Arrendamientoenfideicomiso">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version PagProvEfecPorFiduc RendimFideicom DeduccCorresp ?MontTotRet ?MontResFiscDistFibras ?MontOtrosConceptDistr ?DescrMontOtrosConceptDistr'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="dividendos:Dividendos">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="dividendos:DividOUtil">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'CveTipDivOUtil MontISRAcredRetMexico MontISRAcredRetExtranjero ?MontRetExtDivExt TipoSocDistrDiv ?MontISRAcredNal ?MontDivAcumNal ?MontDivAcumExt'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="dividendos:Remanente">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'?ProporcionRem'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="enajenaciondeacciones:EnajenaciondeAcciones">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version ContratoIntermediacion Ganancia Perdida'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="fideicomisonoempresarial:Fideicomisonoempresarial">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="fideicomisonoempresarial:IngresosOEntradas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'MontTotEntradasPeriodo PartPropAcumDelFideicom PropDelMontTot'"/></xsl:call-template>
		<xsl:for-each select="fideicomisonoempresarial:IntegracIngresos[1]">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'Concepto'"/></xsl:call-template>
		</xsl:for-each>
	</xsl:template>
	<xsl:template match="fideicomisonoempresarial:DeduccOSalidas">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'MontTotEgresPeriodo PartPropDelFideicom PropDelMontTot'"/></xsl:call-template>
		<xsl:for-each select="fideicomisonoempresarial:IntegracEgresos[1]">
			<xsl:call-template name="a"><xsl:with-param name="l" select="'ConceptoS'"/></xsl:call-template>
		</xsl:for-each>
	</xsl:template>
	<xsl:template match="fideicomisonoempresarial:RetEfectFideicomiso">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'MontRetRelPagFideic DescRetRelPagFideic'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="intereses:Intereses">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version SistFinanciero RetiroAORESRetInt OperFinancDerivad MontIntNominal MontIntReal Perdida'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="intereseshipotecarios:Intereseshipotecarios">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version CreditoDeInstFinanc SaldoInsoluto ?PropDeducDelCredit ?MontTotIntNominalesDev ?MontTotIntNominalesDevYPag ?MontTotIntRealPagDeduc ?NumContrato'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="operacionesconderivados:Operacionesconderivados">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version MontGanAcum MontPerdDed'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="pagosaextranjeros:Pagosaextranjeros">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version EsBenefEfectDelCobro'"/></xsl:call-template>
		<xsl:apply-templates select="*"/>
	</xsl:template>
	<xsl:template match="pagosaextranjeros:NoBeneficiario">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'PaisDeResidParaEfecFisc ConceptoPago DescripcionConcepto'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="pagosaextranjeros:Beneficiario">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'RFC CURP NomDenRazSocB ConceptoPago DescripcionConcepto'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="planesderetiro:Planesderetiro">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version SistemaFinanc ?MontTotAportAnioInmAnterior MontIntRealesDevengAniooInmAnt HuboRetirosAnioInmAntPer ?MontTotRetiradoAnioInmAntPer ?MontTotExentRetiradoAnioInmAnt ?MontTotExedenteAnioInmAnt HuboRetirosAnioInmAnt ?MontTotRetiradoAnioInmAnt'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="premios:Premios">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version EntidadFederativa MontTotPago MontTotPagoGrav MontTotPagoExent'"/></xsl:call-template>
	</xsl:template>
	<xsl:template match="sectorfinanciero:SectorFinanciero">
		<xsl:call-template name="a"><xsl:with-param name="l" select="'Version IdFideicom ?NomFideicom DescripFideicom'"/></xsl:call-template>
	</xsl:template>
</xsl:stylesheet>
