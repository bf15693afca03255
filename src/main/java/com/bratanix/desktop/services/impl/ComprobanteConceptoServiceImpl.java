/*
 * Spring service for ComprobanteConcepto lines that, besides plain DAO delegation, builds chart
 * data and shows a chart report. getImportePorConceptoFecha turns one concept's amounts over a
 * date range into a label-to-total map. For hours and days it sums the fetched lines in memory;
 * for weeks and months it asks the DAO for sums over computed windows, whose boundaries setTime
 * normalises. saveChartConcept takes the rendered JFreeChart, fills a JasperReports template with
 * it and opens a Swing viewer window. Paths, icon and titles come from the MessageSource for the
 * locale that LocationLanguage supplies.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComprobanteConceptoDAO;
import com.bratanix.desktop.dao.UtilDAO;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.utils.LocationLanguage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRSaveContributor;
import net.sf.jasperreports.view.JRViewer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComprobanteConceptoServiceImpl implements
		ComprobanteConceptoService {

	/**
	 * Logger named after the runtime class; saveChartConcept writes caught exception messages
	 * here.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	@Autowired
	private ComprobanteConceptoDAO comprobanteConceptoDAO;

	@Autowired
	UtilDAO utilDAO;

	/**
	 * Resolves the keys for the report template, the header and footer images, the window icon and
	 * the window title.
	 */
	@Resource(name = "messageSource")
	private MessageSource messageSource;

	/**
	 * Returns null when tipo is not 1 to 4, and an empty map for tipos 1 and 2 when the DAO list
	 * is null. Keys are hours for tipo 1, weekday-plus-date labels for 2, "Semana n" for 3 and
	 * "year / month" for 4. A HashMap keeps no key order.
	 */
	@Transactional
	public HashMap<String, Double> getImportePorConceptoFecha(Long idConcepto,
			Calendar fechaInicio, Calendar fechaFin, int tipo) {

		HashMap<String, Double> comprobanteConceptoMap = null;
		List<ComprobanteConcepto> comprobanteConceptoList = null;
		String key = null;
		// Only tipo 2 uses this formatter, to append the date so that each calendar day gets its
		// own key even when two days share a weekday name.
		SimpleDateFormat sfd = new SimpleDateFormat("dd-MM-yyyy");

		if (tipo == 1) {
			comprobanteConceptoMap = new HashMap<String, Double>();
			comprobanteConceptoList = comprobanteConceptoDAO
					.getImportePorConceptoFecha(idConcepto, fechaInicio,
							fechaFin);
			if (null != comprobanteConceptoList) {
				for (ComprobanteConcepto comprobanteConcepto : comprobanteConceptoList) {
					// getFechaTimbrado is used when it is non-null and getFechaCreacion otherwise.
					// Both are read from the line's Comprobante, which must be non-null.
					Calendar time = null != comprobanteConcepto
							.getComprobante().getFechaTimbrado() ? comprobanteConcepto
							.getComprobante().getFechaTimbrado()
							: comprobanteConcepto.getComprobante()
									.getFechaCreacion();
					// The key is the 0-23 hour alone, so lines from different days that share an
					// hour merge; 09:15 on one day and 09:40 on another both add to "9".
					key = String.valueOf(time.get(Calendar.HOUR_OF_DAY));
					// The amount is importe times the Comprobante's tipoDeCambio, or times 1 when
					// that is null; importe 100 with tipoDeCambio 17.5 contributes 1750.
					double totalSuma = comprobanteConcepto.getImporte()
							* (null != comprobanteConcepto.getComprobante()
									.getTipoDeCambio() ? comprobanteConcepto
									.getComprobante().getTipoDeCambio() : 1);
					// When the key already holds a total, the new amount is added to it; 1750
					// stored under "9" plus a line of 200 with no tipoDeCambio gives 1950.
					if (null != comprobanteConceptoMap.get(key)) {
						totalSuma = comprobanteConceptoMap.get(key);
						totalSuma = totalSuma
								+ comprobanteConcepto.getImporte()
								* (null != comprobanteConcepto.getComprobante()
										.getTipoDeCambio() ? comprobanteConcepto
										.getComprobante().getTipoDeCambio()
										: 1);
						comprobanteConceptoMap.remove(key);
					}
					comprobanteConceptoMap.put(key, totalSuma);
				}
			}
		} else if (tipo == 2) {
			comprobanteConceptoMap = new HashMap<String, Double>();
			comprobanteConceptoList = comprobanteConceptoDAO
					.getImportePorConceptoFecha(idConcepto, fechaInicio,
							fechaFin);
			if (null != comprobanteConceptoList) {
				for (ComprobanteConcepto comprobanteConcepto : comprobanteConceptoList) {
					Calendar time = null != comprobanteConcepto
							.getComprobante().getFechaTimbrado() ? comprobanteConcepto
							.getComprobante().getFechaTimbrado()
							: comprobanteConcepto.getComprobante()
									.getFechaCreacion();

					// DAY_OF_WEEK picks the Spanish day name, which is joined to the dd-MM-yyyy
					// date as in "Lunes dd-MM-yyyy". The summing below works as in tipo 1.
					int dayOfWeek = time.get(Calendar.DAY_OF_WEEK);

					if (dayOfWeek == Calendar.SUNDAY) {
						key = "Domingo " + sfd.format(time.getTime());
					} else if (dayOfWeek == Calendar.MONDAY) {
						key = "Lunes " + sfd.format(time.getTime());
					} else if (dayOfWeek == Calendar.TUESDAY) {
						key = "Martes " + sfd.format(time.getTime());
					} else if (dayOfWeek == Calendar.WEDNESDAY) {
						key = "Miercoles " + sfd.format(time.getTime());
					} else if (dayOfWeek == Calendar.THURSDAY) {
						key = "Jueves " + sfd.format(time.getTime());
					} else if (dayOfWeek == Calendar.FRIDAY) {
						key = "Viernes " + sfd.format(time.getTime());
					} else if (dayOfWeek == Calendar.SATURDAY) {
						key = "Sabado " + sfd.format(time.getTime());
					}
					double totalSuma = comprobanteConcepto.getImporte()
							* (null != comprobanteConcepto.getComprobante()
									.getTipoDeCambio() ? comprobanteConcepto
									.getComprobante().getTipoDeCambio() : 1);
					if (null != comprobanteConceptoMap.get(key)) {
						totalSuma = comprobanteConceptoMap.get(key);
						totalSuma = totalSuma
								+ comprobanteConcepto.getImporte()
								* (null != comprobanteConcepto.getComprobante()
										.getTipoDeCambio() ? comprobanteConcepto
										.getComprobante().getTipoDeCambio()
										: 1);
						comprobanteConceptoMap.remove(key);
					}
					comprobanteConceptoMap.put(key, totalSuma);
				}
			}
		} else if (tipo == 3) {
			comprobanteConceptoMap = new HashMap<String, Double>();

			// Both window Calendars start as copies of fechaInicio's instant, so the caller's
			// Calendars are not modified here.
			Calendar endWeek = Calendar.getInstance();
			endWeek.setTime(fechaInicio.getTime());

			Calendar startWeek = Calendar.getInstance();
			startWeek.setTime(fechaInicio.getTime());

			int weekNumber = 1;
			// Each pass moves the end six days ahead, sets the start to 00:00:00 and the end to
			// 23:59:59, and has the DAO sum that window. The end then steps one more day and
			// becomes the next start. For a range from day 1 to day 10 this yields Semana 1 (days
			// 1-7) and Semana 2 (days 8-14), so the last window can reach past fechaFin. If
			// fechaFin is not after fechaInicio, the map stays empty.
			while (fechaFin.compareTo(endWeek) > 0) {
				endWeek.add(Calendar.DAY_OF_MONTH, 6);

				setTime(startWeek, 00, 00, 00);
				setTime(endWeek, 23, 59, 59);

				key = "Semana " + String.valueOf(weekNumber);
				double totalSuma = comprobanteConceptoDAO
						.getSumImportPorCconceptoFecha(idConcepto, startWeek,
								endWeek);

				comprobanteConceptoMap.put(key, totalSuma);

				endWeek.add(Calendar.DAY_OF_MONTH, 1);
				startWeek.setTime(endWeek.getTime());
				weekNumber++;
			}
		} else if (tipo == 4) {
			comprobanteConceptoMap = new HashMap<String, Double>();
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fechaInicio.getTime());
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fechaInicio.getTime());

			// start and end join the year with the zero-padded, zero-based month so that months
			// compare as integers; year 2023 with MONTH 10 gives 202310, and year 2024 with MONTH
			// 1 gives 202401.
			int start = Integer.parseInt(String.valueOf(fechaInicio
					.get(Calendar.YEAR))
					+ (fechaInicio.get(Calendar.MONTH) < 10 ? "0"
							+ String.valueOf(fechaInicio.get(Calendar.MONTH))
							: String.valueOf(fechaInicio.get(Calendar.MONTH))));
			int end = Integer.parseInt(String.valueOf(fechaFin
					.get(Calendar.YEAR))
					+ (fechaFin.get(Calendar.MONTH) < 10 ? "0"
							+ String.valueOf(fechaFin.get(Calendar.MONTH))
							: String.valueOf(fechaFin.get(Calendar.MONTH))));

			// One DAO sum is taken per calendar month, from fechaInicio's month through fechaFin's
			// month inclusive. With start 202310 and end 202401 this yields four keys, for MONTH
			// 10, 11, 0 and 1. The first window starts on day 1 even when fechaInicio falls
			// mid-month.
			while (start <= end) {
				int dayMonth = startDate
						.getActualMinimum(Calendar.DAY_OF_MONTH);
				// The last day comes from startDate's month. endDate advances in step with
				// startDate, and a day clamped by add(MONTH, 1), such as 31 becoming 28, is reset
				// here.
				int daysMonth = startDate
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				startDate.set(Calendar.DAY_OF_MONTH, dayMonth);
				endDate.set(Calendar.DAY_OF_MONTH, daysMonth);
				setTime(startDate, 00, 00, 00);
				setTime(endDate, 23, 59, 59);
				// The label uses the one-based month passed through SAFEUtils.formatString00,
				// while start and end keep the zero-based month.
				key = String.valueOf(startDate.get(Calendar.YEAR))
						+ " / "
						+ String.valueOf(SAFEUtils
								.formatString00(startDate.get(Calendar.MONTH) + 1));
				double totalSuma = comprobanteConceptoDAO
						.getSumImportPorCconceptoFecha(idConcepto, startDate,
								endDate);
				comprobanteConceptoMap.put(key, totalSuma);
				startDate.add(Calendar.MONTH, 1);
				endDate.add(Calendar.MONTH, 1);
				// Recomputed from the advanced startDate; moving past MONTH 11 rolls the year, so
				// the value exceeds end once the last month is done.
				start = Integer.parseInt(String.valueOf(startDate
						.get(Calendar.YEAR))
						+ (startDate.get(Calendar.MONTH) < 10 ? "0"
								+ String.valueOf(startDate.get(Calendar.MONTH))
								: String.valueOf(startDate.get(Calendar.MONTH))));
			}
		}
		return comprobanteConceptoMap;
	}

	/**
	 * chart must be a JFreeChart. The cast runs before the try, so any other type throws
	 * ClassCastException to the caller. Any Exception inside the try is only logged and printed,
	 * so the caller gets no sign that the window did not open.
	 */
	@Transactional
	public void saveChartConcept(Object chart, String title, Long idConcepto,
			int type) {
		JFreeChart graph = (JFreeChart) chart;

		String header = "";
		String footer1 = "";
		String footer2 = "";
		String reportPath = "";
		JRViewer vw = null;
		// Paths resolved from the MessageSource are appended to the working directory, so the
		// template and images are looked up relative to where the program was started.
		String urlJar = System.getProperty("user.dir");
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			// The chart is rendered as a 500x257 image and passed to the report with idConcepto
			// (under the idCliente name), the title and the type.
			parameters.put("imageReport", graph.createBufferedImage(500, 257));
			parameters.put("idCliente", idConcepto);
			parameters.put("title", title);
			parameters.put("type", type);
			header = messageSource.getMessage("cfdi.report.image.header.lin",
					null, LocationLanguage.getLocation());
			footer1 = messageSource.getMessage("cfdi.report.image.footer1.lin",
					null, LocationLanguage.getLocation());
			footer2 = messageSource.getMessage("cfdi.report.image.footer2.lin",
					null, LocationLanguage.getLocation());
			reportPath = messageSource.getMessage("path.report.cliente.lin",
					null, LocationLanguage.getLocation());

			parameters.put("headerReport", urlJar + header);
			parameters.put("footer1", urlJar + footer1);
			parameters.put("footer2", urlJar + footer2);

			// The template is compiled from source on every call. fillReport receives only the
			// parameter map, with no data source or connection.
			JasperReport report = JasperCompileManager.compileReport(urlJar
					+ reportPath);
			JasperPrint print = JasperFillManager.fillReport(report, parameters);
			vw = new JRViewer(print, LocationLanguage.getLocation());

			// Only save formats whose description contains "pdf" or "xls" are kept, in the
			// viewer's order, in a three-slot array; any slot left unfilled stays null.
			JRSaveContributor[] saveTypeFile = vw.getSaveContributors();
			JRSaveContributor[] saveContribs = new JRSaveContributor[3];
			int i = 0;
			for (JRSaveContributor typeFile : saveTypeFile) {
				String tipo = typeFile.getDescription();
				if (tipo.contains("pdf") || tipo.contains("xls")) {
					saveContribs[i] = typeFile;
					i++;
				}
			}

			vw.setSaveContributors(saveContribs);
			// The icon path is itself a message key, resolved on the class path with getResource
			// rather than from the working directory.
			final URL url = getClass().getResource(
					messageSource.getMessage("img.icon.cfdiapp", null,
							LocationLanguage.getLocation()));
			JFrame j = new JFrame();
			j.getContentPane().add(vw, BorderLayout.CENTER);
			j.setIconImage(new ImageIcon(url).getImage());
			j.setTitle(messageSource.getMessage("msg.title.report", null,
					LocationLanguage.getLocation()));
			j.pack();

			Toolkit toolkit = Toolkit.getDefaultToolkit();

			// Se obtiene el tamaño de la pantalla
			Dimension screenSize = toolkit.getScreenSize();

			// Tambien se puede usar el DPI (pixelesporpulgada)
			int screenResolution = toolkit.getScreenResolution();

			// Con el DPI se calcula el nivel de zoom
			float zoom = screenResolution / 72f;

			// Contruir el tamaño de la ventana en funcion al zoom y a la
			// resolucion de la pantalla
			int height = (int) (550 * zoom);
			// At 96 dpi the zoom is 1.333, which gives a height of 733 and a width of 1000 before
			// each is capped to the screen. The capping keeps the centring offsets below
			// non-negative.
			if (height > screenSize.getHeight()) {
				height = (int) screenSize.getHeight();
			}
			int width = (int) (750 * zoom);
			if (width > screenSize.getWidth()) {
				width = (int) screenSize.getWidth();
			}
			Dimension dimension = new Dimension(width, height);

			// Asignar el tamano y la posicion de la ventana
			j.setSize(dimension);
			j.setLocation((screenSize.width - width) / 2,
					(screenSize.height - height) / 2);
			j.setVisible(true);

		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Sets HOUR and then HOUR_OF_DAY to the same value. Because HOUR_OF_DAY is set last it decides
	 * the hour, so 23 yields 23:59:59 rather than an AM/PM reading. Milliseconds are zeroed, so an
	 * end bound is exactly 23:59:59.000.
	 */
	public void setTime(Calendar date, int hour, int min, int sec) {
		date.set(Calendar.HOUR, hour);
		date.set(Calendar.MINUTE, min);
		date.set(Calendar.SECOND, sec);
		date.set(Calendar.HOUR_OF_DAY, hour);
		date.set(Calendar.MILLISECOND, 0);
	}

	@Transactional
	@Override
	public void save(ComprobanteConcepto comprobanteConcepto) {
		comprobanteConceptoDAO.save(comprobanteConcepto);
	}

	@Transactional
	public List<ComprobanteConcepto> getByComprobante(Comprobante comprobante) {
		return comprobanteConceptoDAO.getByComprobante(comprobante);
	}

	@Transactional
	public ComprobanteConcepto getByConcepto(Comprobante comprobante, Concepto concepto) {
		return comprobanteConceptoDAO.getByConcepto(comprobante, concepto);
	}

	/**
	 * Unlike the other DAO calls in this class, this one has no transaction annotation; it returns
	 * the String the DAO produces for the line.
	 */
	public String getConcepto(ComprobanteConcepto comprobanteConcepto) {
		return comprobanteConceptoDAO.getConcepto(comprobanteConcepto);
	}
}
