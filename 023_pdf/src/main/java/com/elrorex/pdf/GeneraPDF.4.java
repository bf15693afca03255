package com.elrorex.pdf;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

	protected Logger log = LogManager.getLogger(getClass().getName());
	private InformacionAdicionalInfWrapper informacionAdicional;

	//Lista de horas extras de la nómina
	private List<HorasExtrasBean> listaHorasExtras;
	//Lista de incapacidades de la nómina
	private List<IncapacidadesBean> listaIncapacidades;
	private String encoding = "Cp1252";
	private int xImpEx;
	private int xImpGr;
	
	private void imprimeConcepto(Memo memo, PdfContentByte canvas, List<String> descripcion) {
		canvas.saveState();
		canvas.beginText();

		int x = memo.getX();
		int y = memo.getY();
		int inc = 0;
		int alinea = Element.ALIGN_LEFT;

		// The color must be six hex digits RRGGBB, e.g. "FF8000" gives r=255, g=128, b=0. A
		// shorter string or non-hex digits throw here, outside the try, so nothing is drawn.
		int r =Integer.valueOf(memo.getColor().substring(0,2),16);
		int g =Integer.valueOf(memo.getColor().substring(2,4),16);
		int b =Integer.valueOf(memo.getColor().substring(4,6),16);
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			// Font lookup order: Tahoma when no font is named, then getFuente, then the name as a
			// file path on disk, then getFontPath, and finally Tahoma again when nothing is found.
			if(!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memo.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			// Fonts are loaded with Cp1252 and not embedded, so only characters in that code page
			// display as intended.
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			canvas.setFontAndSize(bf, memo.getSize());
			for (int i=0;i<descripcion.size(); i++) {
				int centrox = memo.getX();
				float tam = bf.getWidthPoint(descripcion.get(i), memo.getSize());
				if(memo.getAlineacion().equals("C")) {
					// The alignment is computed manually because alinea is always ALIGN_LEFT. For
					// centering, width 100 and text 40 add 30. The compound assignment truncates
					// the float to an int.
					centrox += (memo.getWidth() - tam) / 2;
				}
				if(memo.getAlineacion().equals("R")) {
					centrox += (memo.getWidth() - tam);
				}
				canvas.showTextAligned(alinea, descripcion.get(i), centrox, y + inc, 0);
				// Each following line of the description is placed 8 points lower.
				inc -= 8;
			}
		} catch (DocumentException ex) {
			// Font errors are only logged. Execution still reaches endText/restoreState, so the
			// canvas state stays balanced.
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}

	/**
	 * This method never calls beginText/saveState itself, so the caller must already have opened a
	 * text block on the canvas before calling it.
	 */
	private int imprimeNominaHR(Memo memoNomina, PdfContentByte canvas, int cont, int i, int yInit){
		// Obtenemos los decimales 
		int decimales = informacionAdicional.getDecimales();
		
		// Creamos los formatos
		String formato1 = "###,###,##0.00";
		String formato2 = "###,###,##0.00";
		String formato3 = "###,###,##0.000";
		String formato4 = "###,###,##0.0000";
		String formato5 = "###,###,##0.00000";
		String formato6 = "###,###,##0.000000";
		String formato = "";
		
		// Values 1 and 2 both format with two decimals. Any value outside 1 to 6 leaves the
		// pattern empty.
		if(decimales == 1)
			formato = formato1;
		if(decimales == 2)
			formato = formato2;
		if(decimales == 3)
			formato = formato3;
		if(decimales == 4)
			formato = formato4;
		if(decimales == 5)
			formato = formato5;
		if(decimales == 6)
			formato = formato6;

		DecimalFormat formatoMoneda = new DecimalFormat(formato);	

		HorasExtrasBean horaExtraBean = listaHorasExtras.get(i);

		int x = memoNomina.getX();
		int y = yInit;
		// Each earlier row moves this one 10 points down, e.g. cont=3 draws at yInit-30.
		int inc = cont * 10 * -1;
		int alinea = Element.ALIGN_LEFT;

		int r =Integer.valueOf(memoNomina.getColor().substring(0,2),16);
		int g =Integer.valueOf(memoNomina.getColor().substring(2,4),16);
		int b =Integer.valueOf(memoNomina.getColor().substring(4,6),16);

		try{
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if(!memoNomina.getFuente().isEmpty()) {
				fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memoNomina.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memoNomina.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memoNomina.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			// The text is drawn one point smaller than the memo size, but widths below are still
			// measured at the full size, so the computed alignment is slightly wider than the
			// printed text.
			canvas.setFontAndSize(bf, memoNomina.getSize()-1);
			int centrox = memoNomina.getX();
			if(!horaExtraBean.getTipoHoras().isEmpty()) {
				float tam = bf.getWidthPoint(horaExtraBean.getTipoHoras(), memoNomina.getSize());
				if(memoNomina.getAlineacion().equals("C")) {
					centrox += (memoNomina.getWidth() - tam) / 2;
				}
				if(memoNomina.getAlineacion().equals("R")) {
					centrox += (memoNomina.getWidth() - tam);
				}
				canvas.showTextAligned(alinea, (String) NominaConstantes.TIPOS_HORAS.get(horaExtraBean.getTipoHoras()), centrox, y + inc, 0);
				

				centrox = memoNomina.getX() +30;
				tam = bf.getWidthPoint(horaExtraBean.getDias(), memoNomina.getSize());
				canvas.showTextAligned(alinea, "Días: "+horaExtraBean.getDias(), centrox, y + inc, 0);

				centrox = memoNomina.getX() + (30+34);
				tam = bf.getWidthPoint(horaExtraBean.getHorasExtra(), memoNomina.getSize());
				canvas.showTextAligned(alinea, "Horas extras: "+horaExtraBean.getHorasExtra(), centrox, y + inc, 0);

				centrox = memoNomina.getX() + 75;
				// The amount is right-aligned by hand in an 80-point column that starts at x+75.
				// For example, a 30-point-wide amount starts at x+125 and ends at x+155.
				tam = bf.getWidthPoint( formatoMoneda.format(Double.parseDouble(horaExtraBean.getImportePagado())), memoNomina.getSize());
				centrox += 80 - tam;
				canvas.showTextAligned(alinea, " $ "+formatoMoneda.format(Double.parseDouble(horaExtraBean.getImportePagado())), centrox, y + inc, 0);
			} else {
				canvas.showTextAligned(alinea, "", centrox, y + inc, 0);
			}

			// The returned value is the offset of the next free row, e.g. cont=2 returns -30.
			inc -= 10;


		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}

		return inc;
	}
	
	/**
	 * Returns the negative offset, starting at -10, below the last line written. Only the lines
	 * actually printed move it further down.
	 */
	private int imprimeTotalesPercepcion(Memo memoNomina, PdfContentByte canvas, int count, ArchivoXml factura) {

		canvas.saveState();
		canvas.beginText();
		int x = memoNomina.getX();
		int alinea = Element.ALIGN_LEFT;

		//Solo 2 decimales
		String formato2 = "###,###,##0.00";
		String formato = "";

		formato = formato2;

		DecimalFormat formatoMoneda = new DecimalFormat(formato);	

		// count pushes the whole block down from the memo's top, e.g. getY()=500 and count=40
		// start at 460.
		int y = memoNomina.getY() - count;
		int inc = -10;
		int r =Integer.valueOf(memoNomina.getColor().substring(0,2),16);
		int g =Integer.valueOf(memoNomina.getColor().substring(2,4),16);
		int b =Integer.valueOf(memoNomina.getColor().substring(4,6),16);
		try{
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if(!memoNomina.getFuente().isEmpty()) {
				fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memoNomina.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memoNomina.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memoNomina.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			canvas.setFontAndSize(bf, memoNomina.getSize());

			String total = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalSueldos", "nomina12:");
			String totalSep = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalSeparacionIndemnizacion", "nomina12:");
			String totalJub = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalJubilacionPensionRetiro", "nomina12:");

			String totalGrav = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalGravado", "nomina12:");
			String totalExc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalExento", "nomina12:");

			// Empty attributes stay empty, so their labels below are skipped instead of failing to
			// parse.
			if(!totalSep.isEmpty())
				totalSep = "$ "+formatoMoneda.format(Double.parseDouble(totalSep));

			if(!totalJub.isEmpty())
				totalJub = "$ "+formatoMoneda.format(Double.parseDouble(totalJub));

			if(!total.isEmpty())
				total = "$ "+formatoMoneda.format(Double.parseDouble(total));

			if(!totalGrav.isEmpty())
				totalGrav = "$ "+formatoMoneda.format(Double.parseDouble(totalGrav));

			if(!totalExc.isEmpty())
				totalExc = "$ "+formatoMoneda.format(Double.parseDouble(totalExc));

			// xImpEx and xImpGr must be set before this runs. Gravado is right-aligned with its
			// right edge at xImpGr+25.
			canvas.showTextAligned(alinea, totalExc, xImpEx, y+5, 0);

			canvas.showTextAligned(Element.ALIGN_RIGHT, totalGrav, xImpGr+25, y+5, 0);

			String ingAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|JubilacionPensionRetiro|IngresoAcumulable", "nomina12:");
			String ingNoAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|JubilacionPensionRetiro|IngresoNoAcumulable", "nomina12:");
			// The retirement block is printed only when both income amounts are present and
			// non-empty.
			if (ingAc==null || ingNoAc==null || ingAc.isEmpty() || ingNoAc.isEmpty()) {
				
			} else {
				ingAc = "$ "+formatoMoneda.format(Double.parseDouble(ingAc));
				ingNoAc = "$ "+formatoMoneda.format(Double.parseDouble(ingNoAc));

				// Every printed row moves inc down by 10, so later sections stack below earlier
				// ones.
				canvas.showTextAligned(alinea, "Jubilación ", memoNomina.getX(), y+inc, 0);
				inc -= 10;

				canvas.showTextAligned(alinea, "Ingreso acumulable "+ingAc, memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(alinea, "Ingreso no acumulable "+ingNoAc, memoNomina.getX()+140, y+inc, 0);
				inc -= 10;
			} 

			String totalPagado = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|TotalPagado", "nomina12:");
			String anios = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|NumA\u00c3\u00b1osServicio", "nomina12:");
			String ultimo = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|UltimoSueldoMensOrd", "nomina12:");
			ingAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|IngresoAcumulable", "nomina12:");
			ingNoAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|IngresoNoAcumulable", "nomina12:");
			// The severance block is printed only when total paid, years and last salary are
			// present. The two income values are parsed as well once this condition passes.
			if (totalPagado==null || anios==null || totalPagado.isEmpty() || anios.isEmpty() || ultimo==null) {
			} else {
				totalPagado = "$ "+formatoMoneda.format(Double.parseDouble(totalPagado));
				ultimo = "$ "+formatoMoneda.format(Double.parseDouble(ultimo));
				ingAc = "$ "+formatoMoneda.format(Double.parseDouble(ingAc));
				ingNoAc = "$ "+formatoMoneda.format(Double.parseDouble(ingNoAc));

				canvas.showTextAligned(alinea, "Separación ", memoNomina.getX(), y+inc, 0);
				inc -= 10;

				canvas.showTextAligned(alinea, "Total pagado "+totalPagado, memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(alinea, "Años de servicio: "+anios, memoNomina.getX()+97, y+inc, 0);
				canvas.showTextAligned(alinea, "\tÚlt sueldo mensual: "+ultimo, memoNomina.getX()+165, y+inc, 0);
				inc -= 10;

				canvas.showTextAligned(alinea, "Ingreso acumulable "+ingAc, memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(alinea, "Ingreso no acumulable "+ingNoAc, memoNomina.getX()+140, y+inc, 0);
				inc -= 10;
			} 

			if(!total.isEmpty()) {
				canvas.showTextAligned(alinea, "Total sueldos: ", memoNomina.getX(), y+inc, 0);
				// Totals are right-aligned so their right edges line up at x+88.
				canvas.showTextAligned(Element.ALIGN_RIGHT, total, memoNomina.getX()+88, y+inc, 0);
				inc -= 10;
			}

			if(!totalSep.isEmpty()) {
				canvas.showTextAligned(alinea, "Total separación: ", memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(Element.ALIGN_RIGHT, totalSep, memoNomina.getX()+88, y+inc, 0);
				inc -= 10;
			}
			
			if(!totalJub.isEmpty()) {
				canvas.showTextAligned(alinea, "Total jubilación: ", memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(Element.ALIGN_RIGHT, totalJub, memoNomina.getX()+88, y+inc, 0);
				inc -= 10;
			}

		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}

		canvas.endText();
		canvas.restoreState();
		return inc;
	}

	/**
	 * Draws a single incapacity row, i, at 10 points per row below the memo's top. Nothing is
	 * returned, so the caller must track the row count itself.
	 */
	private void imprimeNominaIncapacidades(PdfContentByte canvas, int cont, int i, Memo memoNominaDeducciones){
		canvas.saveState();
		canvas.beginText();

		// Obtenemos los decimales 
		int decimales = informacionAdicional.getDecimales();
		// Creamos los formatos
		String formato2 = "###,###,##0.00";
		String formato = "";
		formato = formato2;
		DecimalFormat formatoMoneda = new DecimalFormat(formato);

		int alinea = Element.ALIGN_LEFT;
		// Columns shift right by however much the memo is wider than 268 points. A narrower memo
		// gives a negative value and moves them left.
		int tamMemo = memoNominaDeducciones.getWidth() - 268;
		int r =Integer.valueOf(memoNominaDeducciones.getColor().substring(0,2),16);
		int g =Integer.valueOf(memoNominaDeducciones.getColor().substring(2,4),16);
		int b =Integer.valueOf(memoNominaDeducciones.getColor().substring(4,6),16);

		int xd = memoNominaDeducciones.getX();
		int yd = memoNominaDeducciones.getY();
		int incd = cont * 10 * -1;
		try{
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if(!memoNominaDeducciones.getFuente().isEmpty()) {
				fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memoNominaDeducciones.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memoNominaDeducciones.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
			IncapacidadesBean incapacidadBean = listaIncapacidades.get(i);
			int centroxd = memoNominaDeducciones.getX();
			if(!incapacidadBean.getTipoIncapacidad().isEmpty()) {
				String tipoIncapacidad = (String) NominaConstantes.TIPOS_INCAPACIDAD.get(incapacidadBean.getTipoIncapacidad());
				float tam = bf.getWidthPoint(tipoIncapacidad, memoNominaDeducciones.getSize());
				if(memoNominaDeducciones.getAlineacion().equals("C")) {
					centroxd += (memoNominaDeducciones.getWidth() - tam) / 2;
				}
				if(memoNominaDeducciones.getAlineacion().equals("R")) {
					centroxd += (memoNominaDeducciones.getWidth() - tam);
				}
				canvas.showTextAligned(alinea, tipoIncapacidad, centroxd, yd + incd, 0);
				

				centroxd = memoNominaDeducciones.getX() + 92;
				tam = bf.getWidthPoint(incapacidadBean.getDiasIncapacidad(), memoNominaDeducciones.getSize());
				// The days column starts at x+92 plus the extra width, minus 5.
				canvas.showTextAligned(alinea, "Días de Incapacidad: "+incapacidadBean.getDiasIncapacidad(), centroxd + (tamMemo - 5), yd + incd, 0);

					centroxd = memoNominaDeducciones.getX() + (92+63); //155
					tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(incapacidadBean.getDescuento())), memoNominaDeducciones.getSize());
					// The discount is right-aligned in a 75-point column starting at x+155 plus
					// the extra width, e.g. 25 points of text starts 50 points into the column.
					centroxd += 75 - tam;
					canvas.showTextAligned(alinea, "Descuento: $ "+formatoMoneda.format(Double.parseDouble(incapacidadBean.getDescuento())), centroxd + tamMemo, yd + incd, 0);
			} else {
				// An empty type prints nothing, but the row is still counted by the caller's
				// position.
				canvas.showTextAligned(alinea, "", centroxd, yd + incd, 0);
			}
			incd -= 10;
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}
}
