package com.bratanix.desktop.utils;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.sdk.services.ColumnaService;
import com.bratanix.desktop.sdk.services.EstructuraMonedaService;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultDBValues implements IDefaultDBValues {

	@Autowired
	private LeyendaFiscalService getLeyendaFiscalService;
	@Autowired
	private EstructuraMonedaService getEstructuraMonedaService;
	@Autowired
	private UnidadMedidaService getUnidadMedidaService;
	@Autowired
	private ColumnaService columnService;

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
}
