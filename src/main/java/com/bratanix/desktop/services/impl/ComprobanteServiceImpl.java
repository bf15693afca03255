/*
 * Service layer for comprobante records that mostly hands calls to an injected ComprobanteDAO and
 * adds logic in a few places. getTotalPorClienteFecha groups one client's totals over a date range
 * by hour, by dated weekday, by seven-day week or by month. For hours and weekdays it sums each
 * loaded record, times its exchange rate, in memory. For weeks and months it asks the DAO for one
 * sum per period, using setTime to pin each period to the start and end of its days.
 * saveChartClient puts a chart into a Jasper report and shows it in a new window, taking paths and
 * text from messageSource for the current location.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComprobanteDAO;
import com.bratanix.desktop.dao.UtilDAO;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.utils.LocationLanguage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

/**
 * Spring registers this as a bean and fills the fields below by injection, so an instance made
 * with new has null DAOs and a null message source.
 */
@Service
public class ComprobanteServiceImpl implements ComprobanteService {

	/**
	 * Named after the runtime class, so a subclass logs under its own name; it records the
	 * messages of exceptions caught in saveChartClient.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	@Autowired
	private ComprobanteDAO comprobanteDAO;

@Autowired
UtilDAO utilDAO;

	/**
	 * Resolves the header, footer and report paths, the icon resource and the window title in
	 * saveChartClient, each looked up for LocationLanguage.getLocation().
	 */
	@Resource(name = "messageSource")
	private MessageSource messageSource;
	
	/**
	 * Returns null for any tipo other than 1 to 4, and an empty map when nothing falls in the
	 * range. Tipo 1 and 2 load the records once and sum them here; tipo 3 and 4 walk the range and
	 * run one DAO sum query per period, so their cost grows with the number of weeks or months.
	 */
	@Transactional	
	public HashMap<String, Double> getTotalPorClienteFecha(Long idCliente,
			Calendar fechaInicio, Calendar fechaFin, int tipo) {

		HashMap<String, Double> comprobanteMap = null;
		List<Comprobante> comprobateList = null;

		String key = null;

		SimpleDateFormat sfd = new SimpleDateFormat("dd-MM-yyyy");

		if (tipo == 1) {
			// Add by hour of day
			comprobanteMap = new HashMap<String, Double>();
			comprobateList = comprobanteDAO.getTotalPorClienteFecha(idCliente, fechaInicio,
					fechaFin);
			if (null != comprobateList) {
				for (Comprobante comprobante : comprobateList) {
					// A record is placed by its stamping time when it has one, otherwise by its
					// creation time.
					Calendar time = null !=  comprobante.getFechaTimbrado() ?  comprobante.getFechaTimbrado() : comprobante.getFechaCreacion();
					
					// The key is the 24-hour hour without padding: a record at 14:30 goes under
					// "14" and one at 09:05 under "9".
					key = String.valueOf(time.get(Calendar.HOUR_OF_DAY));
					// The amount is converted with the record's exchange rate, or taken as is when
					// the rate is null, so a total of 100 at rate 18.5 adds 1850.
					double totalSuma = comprobante.getTotal()
							* (null != comprobante.getTipoDeCambio() ? comprobante.getTipoDeCambio()
									.doubleValue() : 1D);
					// Accumulates per key: the stored sum is read, the new amount is added, and
					// the entry is replaced.
					if (null != comprobanteMap.get(key)) {
						totalSuma = comprobanteMap.get(key);
						totalSuma += comprobante.getTotal()
								* (null != comprobante.getTipoDeCambio() ? comprobante
										.getTipoDeCambio().doubleValue() : 1D);
						comprobanteMap.remove(key);
					}
					comprobanteMap.put(key, totalSuma);
				}
			}
		} else if (tipo == 2) {
			// Add by Week Days
			comprobanteMap = new HashMap<String, Double>();
			comprobateList = comprobanteDAO.getTotalPorClienteFecha(idCliente, fechaInicio,
					fechaFin);
			if (null != comprobateList) {
				for (Comprobante comprobante : comprobateList) {
					Calendar time = null !=  comprobante.getFechaTimbrado() ?  comprobante.getFechaTimbrado() : comprobante.getFechaCreacion();
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
					int dayOfWeek = time.get(Calendar.DAY_OF_WEEK);

					// The dd-MM-yyyy date follows the Spanish day name in the key, so each
					// calendar day is its own entry and two Mondays from different weeks are not
					// merged.
					if (dayOfWeek == 1)
						key = "Domingo " + sfd.format(time.getTime());
					else if (dayOfWeek == 2)
						key = "Lunes " + sfd.format(time.getTime());
					else if (dayOfWeek == 3)
						key = "Martes " + sfd.format(time.getTime());
					else if (dayOfWeek == 4)
						key = "Miercoles " + sfd.format(time.getTime());
					else if (dayOfWeek == 5)
						key = "Jueves " + sfd.format(time.getTime());
					else if (dayOfWeek == 6)
						key = "Viernes " + sfd.format(time.getTime());
					else if (dayOfWeek == 7)
						key = "Sabado " + sfd.format(time.getTime());

					double totalSuma = comprobante.getTotal()
							* (null != comprobante.getTipoDeCambio() ? comprobante.getTipoDeCambio()
									.doubleValue() : 1D);
					if (null != comprobanteMap.get(key)) {
						totalSuma = comprobanteMap.get(key);
						totalSuma += comprobante.getTotal()
								* (null != comprobante.getTipoDeCambio() ? comprobante
										.getTipoDeCambio().doubleValue() : 1D);
						comprobanteMap.remove(key);
					}
					comprobanteMap.put(key, totalSuma);
				}
			}
		} else if (tipo == 3) {
			// Add by Week
			comprobanteMap = new HashMap<String, Double>();

			// Both cursors start from copies of fechaInicio's time, so the caller's fechaInicio is
			// not moved by the loop.
			Calendar endWeek = Calendar.getInstance();
			endWeek.setTime(fechaInicio.getTime());

			Calendar startWeek = Calendar.getInstance();
			startWeek.setTime(fechaInicio.getTime());

			double totalSuma = 0d;
			int weekNumber = 1;
			// A week is built while fechaFin is later than endWeek, so a fechaFin at or before
			// fechaInicio gives an empty map. The last week may reach past fechaFin: starting on
			// day 1 and ending on day 20 gives Semana 1 for days 1 to 7, Semana 2 for 8 to 14 and
			// Semana 3 for 15 to 21.
			while (fechaFin.compareTo(endWeek) > 0) {
				// Add 6 days to endWeek
				endWeek.add(Calendar.DATE, 6);
				// startWeek arrives here at 23:59:59, copied from the previous endWeek, and is
				// moved back to 00:00:00, while endWeek is pushed to the end of its day.
				setTime(startWeek, 0, 0, 0);
				setTime(endWeek, 23, 59, 59);

				key = "Semana " + String.valueOf(weekNumber);
				// Unlike tipo 1 and 2, the sum for each period comes from a DAO query, not from
				// records summed here.
				totalSuma = comprobanteDAO.getSumTotalPorClienteFecha(idCliente, startWeek, endWeek);
				comprobanteMap.put(key, totalSuma);

				// reset startWeek
				endWeek.add(Calendar.DATE, 1);
				startWeek.setTime(endWeek.getTime());
				weekNumber++;
			}

		} else if (tipo == 4) {
			// Add by Month
			comprobanteMap = new HashMap<String, Double>();
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fechaInicio.getTime());

			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fechaInicio.getTime());

			// Months are compared as integers made of the year followed by the zero-based month
			// padded to two digits, which keeps calendar order: from March (MONTH 2) to May (MONTH
			// 4) of one year, the year is followed by 02 and by 04, and three months are summed.
			int start = Integer.parseInt(String.valueOf(fechaInicio.get(Calendar.YEAR))
					+ (fechaInicio.get(Calendar.MONTH) < 10 ? "0"
							+ String.valueOf(fechaInicio.get(Calendar.MONTH)) : String.valueOf(fechaInicio.get(Calendar.MONTH))));
			int end = Integer.parseInt(String.valueOf(fechaFin.get(Calendar.YEAR))
					+ (fechaFin.get(Calendar.MONTH) < 10 ? "0" + String.valueOf(fechaFin.get(Calendar.MONTH)) : String.valueOf(fechaFin.get(Calendar.MONTH))));
			while (start <= end) {
				// Each month is widened to its first and last day, whatever the days of
				// fechaInicio and fechaFin, so partial months at either end are counted in full.
				int dayMonth = startDate.getActualMinimum(Calendar.DAY_OF_MONTH);
				int daysMonth = startDate.getActualMaximum(Calendar.DAY_OF_MONTH);
				startDate.set(Calendar.DAY_OF_MONTH, dayMonth);
				// endDate always holds the same month as startDate, since both start from
				// fechaInicio and advance one month together, and its day is reset each pass to
				// that month's last day.
				endDate.set(Calendar.DAY_OF_MONTH, daysMonth);
				setTime(startDate, 0, 0, 0);
				setTime(endDate, 23, 59, 59);

				// The key is the year, " / " and the one-based month, since Calendar.MONTH counts
				// from 0.
				key = String.valueOf(startDate.get(Calendar.YEAR)) +" / "+ String.valueOf(SAFEUtils.formatString00(startDate.get(Calendar.MONTH) + 1));
				double totalSuma = comprobanteDAO.getSumTotalPorClienteFecha(idCliente, startDate, endDate);
				comprobanteMap.put(key, totalSuma);

				// Set next month
				startDate.add(Calendar.MONTH, 1);
				endDate.add(Calendar.MONTH, 1);
				// start is recomputed from the advanced startDate, so the loop stops once it
				// passes the month of fechaFin.
				start = Integer.parseInt(String.valueOf(startDate.get(Calendar.YEAR))
						+ (startDate.get(Calendar.MONTH) < 10 ? "0"
								+ String.valueOf(startDate.get(Calendar.MONTH)) : String.valueOf(startDate.get(Calendar.MONTH))));
			}
		}

		return comprobanteMap;
	}
	
	/**
	 * The cast happens before the try, so an object that is not a JFreeChart throws
	 * ClassCastException to the caller. Any failure after that is logged and printed, and the
	 * method returns without showing a window.
	 */
	@Transactional
	public void saveChartClient(Object chart,String title,Long idCliente, int type) {
		JFreeChart graph = (JFreeChart)chart;
		
		String header = "";
		String footer1 = "";
		String footer2 = "";
		String reportPath="";
		// The header, footer and report paths from messageSource are appended to the process
		// working directory, so they resolve relative to where the application was started.
		String urlJar = System.getProperty("user.dir");
		
		try {
			Map<String,Object> parameters = new HashMap<String,Object>();
			// The chart is drawn as a 500 by 257 pixel image and handed to the report, together
			// with the client id, title and type.
			parameters.put("imageReport", graph.createBufferedImage(500,257));
			parameters.put("idCliente",idCliente);
			parameters.put("title",title);
			parameters.put("type",type);
			
			header = messageSource.getMessage("cfdi.report.image.header.lin", null,
					LocationLanguage.getLocation());
			footer1 = messageSource.getMessage("cfdi.report.image.footer1.lin", null,
					LocationLanguage.getLocation());
			footer2 = messageSource.getMessage("cfdi.report.image.footer2.lin", null,
					LocationLanguage.getLocation());
			
			reportPath = messageSource.getMessage("path.report.cliente.lin", null, LocationLanguage.getLocation());
			
			parameters.put("headerReport", urlJar + header);
			parameters.put("footer1", urlJar + footer1);
			parameters.put("footer2", urlJar + footer2);
			
			// The report source is compiled on every call and then filled from the parameters
			// alone, with no data source or connection.
			JasperReport report = JasperCompileManager.compileReport(urlJar + reportPath);
			JasperPrint print = JasperFillManager.fillReport(report, parameters);
			JRViewer vw = new JRViewer(print, LocationLanguage.getLocation());
			
			//Solo se dejan las opciones de guardar como pdf y xls
			JRSaveContributor[] saveTypeFile = vw.getSaveContributors();
			// Matches are copied in the order the viewer lists them; slots left unfilled stay
			// null.
			JRSaveContributor[] saveContribs = new JRSaveContributor[3];
			
			int i=0;
			for (JRSaveContributor typeFile : saveTypeFile) {
				String tipo = typeFile.getDescription();
				// The match is case-sensitive on the contributor's description text.
				if (tipo.contains("pdf") || tipo.contains("xls")) {					
					saveContribs[i] = typeFile;
					i++;
				}
			}
			
			vw.setSaveContributors(saveContribs);
				
			// The icon is a classpath resource found relative to this class, while the report
			// files are read from the working directory.
			URL url =this.getClass().getResource(messageSource.getMessage("img.icon.cfdiapp", null,LocationLanguage.getLocation()));
			JFrame j = new JFrame();
			j.getContentPane().add(vw, BorderLayout.CENTER);
			j.setIconImage(new ImageIcon(url).getImage());
			j.setTitle(messageSource.getMessage("msg.title.report", null,LocationLanguage.getLocation()));
			j.pack();
			
			final Toolkit toolkit = Toolkit.getDefaultToolkit();
			final Dimension screenSize = toolkit.getScreenSize();
			
			 // The base size of 750 by 550 is scaled by screen dpi over 72 and capped to the
			 // screen: at 96 dpi the zoom is about 1.33, giving a 1000 by 733 window.
			 int screenResolution = toolkit.getScreenResolution();
	            float zoom = screenResolution / 72f;
	            int height = (int) (550 * zoom);
	            if(height > screenSize.getHeight()){
	                height = (int) screenSize.getHeight();
	            }
	            int width = (int) (750 * zoom);
	            if(width > screenSize.getWidth()){
	                width = (int) screenSize.getWidth();
	            }
	            Dimension dimension = new Dimension(width, height);
	            j.setSize(dimension ); 
	            // Centres the window using the capped size, so the offsets are never negative.
	            j.setLocation((screenSize.width - width) / 2, (screenSize.height - height) / 2);
	            j.setVisible(true);
		
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}
	}


	@Override
	public void save(Comprobante comprobante) {
		comprobanteDAO.save(comprobante);

	}

	public Comprobante getById(Long id) {
		return comprobanteDAO.getById(id);
	}

	@Override
	public Comprobante getByUUID(String UUID) {
		return comprobanteDAO.getByUUID(UUID);
	}

	@Override
	public Comprobante getBySerieFolioAndRFCEmisor(String serie, String folio,
			String rfcEmisor) {
		return comprobanteDAO.getBySerieFolioAndRFCEmisor(serie, folio, rfcEmisor);
	}

	public List<Comprobante> getAll() {
		return comprobanteDAO.getAll();
	}

	@SuppressWarnings("rawtypes")
	@Transactional
	public List getComprobantesByNegocio(Negocio negocio,
			HashMap<String,Object> criterios,List<String> extras,
			int start, int end){
		
		return comprobanteDAO.getComprobanteByNegocio(negocio, criterios, extras,
				start, end);
	}

	/**
	 * Changes only the time of day, in place, and clears milliseconds. HOUR_OF_DAY is set last, so
	 * Calendar takes the 24-hour value from it: setTime(c, 23, 59, 59) leaves c's date at
	 * 23:59:59.000.
	 */
	public void setTime(Calendar date, int hour, int min, int sec) {
		date.set(Calendar.HOUR, hour);
		date.set(Calendar.MINUTE, min);
		date.set(Calendar.SECOND, sec);
		date.set(Calendar.HOUR_OF_DAY, hour);
		date.set(Calendar.MILLISECOND, 0);
	}

	@SuppressWarnings("rawtypes")
	@Transactional
	public List getComprobanteByAllFieldsReport(Negocio negocio, String toSearch,
			List<String> extras) {

		return comprobanteDAO.getComprobanteByAllFieldsReport(negocio, toSearch,
				extras);
	}

	public ArrayList<Object> getByUUIDLike(String uUID, Negocio negocio) {
		return comprobanteDAO.getByUUIDLike(uUID, negocio);
	}

	/**
	 * Bounds are inclusive: with 10 and 20, folios 10, 15 and 20 are kept and 21 is dropped.
	 * Folios are compared as numbers, so "9" falls between "8" and "10" although it sorts after
	 * them as text. Bounds and folios are parsed with Long.valueOf, so a null or non-numeric value
	 * throws NumberFormatException, and a folioInicial above folioFinal gives an empty list.
	 */
	@Transactional
	public List<Comprobante> getComprobantesBySeriesAndNumber(Negocio negocio,
			String serie, String folioInicial, String folioFinal) {

		List<Comprobante> segundaListaFiltradaComprobantes = new ArrayList<Comprobante>();

		long numInicial = Long.valueOf(folioInicial);
		long numFinal = Long.valueOf(folioFinal);

		List<Comprobante> primeraListaFiltradaComprobantes = comprobanteDAO
				.getComprobantesBySerie(negocio, serie);
		for (Comprobante comprobanteActual : primeraListaFiltradaComprobantes) {
			long tempNum = Long.valueOf(comprobanteActual.getFolio());
			if ((tempNum >= numInicial) && (tempNum <= numFinal))
				segundaListaFiltradaComprobantes.add(comprobanteActual);

		}

		return segundaListaFiltradaComprobantes;

	}

	@Transactional
	public void save(List<Comprobante> comprobantes) {
		comprobanteDAO.save(comprobantes);
	}
	
	@Transactional
	public Comprobante getComprobanteBySerieyFolio(Negocio negocio, String serie, String folio) {
		return comprobanteDAO.getComprobanteBySerieyFolio(negocio, serie, folio);
	}

	public List<Comprobante> getReport2010(Negocio negocio, Calendar fechaInicio,
			Calendar fechaFin) {
		return comprobanteDAO.getReport2010(negocio, fechaInicio, fechaFin);
	}

	@Override
	@Transactional
	public Comprobante getBySerieFolio(String serie, String folio, Negocio negocio) {
		return comprobanteDAO.getBySerieFolio(serie, folio, negocio);
	}

	public List<Object[]> findComprobanteByIdExterno(Negocio negocio,
			String idExterno) {
		
		return comprobanteDAO.findComprobanteByIdExterno(negocio, idExterno);
		
	}

	@SuppressWarnings("rawtypes")
	public List getComprobanteClienteByNegocio(Negocio negocio,
			HashMap<String, Object> criterios, List<String> extras, int start,
			int end) {
		return comprobanteDAO.getComprobanteClienteByNegocio(negocio, criterios, extras, start, end);
	}

	public FormaPago getByFormaPago(Comprobante comprobante) {
		return comprobanteDAO.getByFormaPago(comprobante);
	}

	public MetodoPago getMetodoPago(Comprobante comprobante) {
		return comprobanteDAO.getMetodoPago(comprobante);
	}

	public boolean hasComprobantes() {
		return comprobanteDAO.hasComprobantes();
	}

	@SuppressWarnings("rawtypes")
	public List getComprobanteNominaClienteByNegocio(Negocio negocio,
			HashMap<String, Object> criterios, List<String> extras, int start,
			int end, HashMap<String, Object> fieldsHM) {

		return comprobanteDAO.getComprobanteNominaClienteByNegocio(negocio, criterios, extras, start, end, fieldsHM);
	}
	
	@SuppressWarnings("rawtypes")
	public List getComprobanteAlumnoClienteByNegocio(Negocio negocio,
			HashMap<String, Object> criterios, HashMap<String, Object> criteriosAlumno) {
		return comprobanteDAO.getComprobanteAlumnoClienteByNegocio(negocio, criterios, criteriosAlumno);
	}
	
	public boolean getExisteUuid(String uuid) {
		return comprobanteDAO.getExisteUuid(uuid);
	}

	@SuppressWarnings("unchecked")
	public List<BigInteger> getByDate(Date iniDate,Date finDate) {
		return comprobanteDAO.getByDate(iniDate, finDate);
	}
	
	
}
