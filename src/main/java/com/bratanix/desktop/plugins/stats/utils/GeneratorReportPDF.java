/*
 * Background task that exports the result table to a PDF file with JasperReports and reports
 * progress on the status bar. Report rows come from the JTable, while the totals passed as
 * parameters are summed from the datos array using column positions of that array. The report
 * design is compiled on each run from a path under the working directory, and its static column
 * headers are relabeled from the table's headers. The filled report is then written to path, and
 * after success or either caught exception a message is chosen and the status bar is stopped.
 */
package com.bratanix.desktop.plugins.stats.utils;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.form.ResultPanel;
import com.bratanix.desktop.plugins.stats.form.SearchPanel;
import com.bratanix.desktop.sdk.utils.StatusBarService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.base.JRBaseStaticText;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * GenerateReportPDF genera el reporte de datos JTable resultPanel en pdf
 */

public class GeneratorReportPDF extends SwingWorker<Void, Void> {

	//Log
    protected Logger log = LogManager.getLogger(getClass().getName());

    Object[][] datos = null;

    String serie = null;
    String folio = null;
    String rfc = null;
    Negocio negocio = null;
    Date inicioDate = null;
    Date finDate = null;
    String path = null;

    StatusBarService statusBarService;

    String msg = "";

    int impTras;
    int impRet;
    int subtot;
    int desc;
    int tot;


    /**
     * Nombre de imagen del logotipo para el Header
     */
    private static final String REPORT_IMAGE_HEADER_LIN =  BundleLanguage.getBundleMessage("stats.report.image.header.lin");

    /**
     * URL de imagen de foot
     */
    private static final String REPORT_IMAGE_FOOTER1_LIN =  BundleLanguage.getBundleMessage("stats.report.image.footer1.lin");

    /**
     * URL de imagen de foot2
     */
    private static final String REPORT_IMAGE_FOOTER2_LIN =   BundleLanguage.getBundleMessage("stats.report.image.footer2.lin");

    /**
     * URL de reporte de consultaEFDI.jasper
     */
    private static final String URL_REPORT_EFDI =  BundleLanguage.getBundleMessage("stats.report.efdi");

    /**
     * Mensaje cuando se generó un documento PDF
     */
    private static final String MSG_CONFIRM_REPORT_PDF_OK =  BundleLanguage.getBundleMessage("stats.msg.confirm.report.pdf.ok");

    /**
     * Mensaje cuando se no genero un documento PDF
     */
    private static final String MSG_CONFIRM_REPORT_PDF_KO =  BundleLanguage.getBundleMessage("stats.msg.confirm.report.pdf.ko");

    private static final String SAVE_ERROR_MSG =  BundleLanguage.getBundleMessage("stats.report.save.error.msg");

    /**
     * tabla de resultado
     */
    private JTable result;
    private ResultPanel resultPanel;

    public GeneratorReportPDF(Object[][] datos, String serie, String folio, String rfc, Negocio negocio, Date inicioDate,
            Date finDate, String path, ResultPanel result, int impTras, int impRet, int subtot, int desc, int tot) {
        this.statusBarService = StatsApplication.getStaticApplicationProxy().getStatusBarService();
        this.datos = datos;
        this.serie = serie;
        this.folio = folio;
        this.rfc = rfc;
        this.negocio = negocio;
        this.inicioDate = inicioDate;
        this.finDate = finDate;
        this.path = path;
        this.result = result.getResult();
        this.resultPanel = result;
        this.impTras = impTras;
        this.impRet = impRet;

        this.subtot = subtot;
        this.desc = desc;
        this.tot = tot;

    }

    @Override
    protected Void doInBackground() throws Exception {

    	this.statusBarService.startStatusUndetermined("Creando Reporte PDF", true);

    	try {

    			OSUtils osUtils = new OSUtils();
    			osUtils.init();

    			String DATE_FORMAT = "dd/MM/yyyy";
    			SimpleDateFormat sdf = new SimpleDateFormat( DATE_FORMAT );
    			String criterios = "";

    			Double subtotal = new Double(0);
    			Double descuento = new Double(0);
    			Double total = new Double(0);
    			Double totalImpTrasladado= new Double(0);
    			Double totalImpRetenido = new Double(0);
    			DataReportDataSourceFactory source = new DataReportDataSourceFactory();
    			// Each table row becomes one report row; the datos array below feeds the totals.
    			JRDataSource dataSource = source.createDatasource(result);
    			String reportPath = "";

    			try{
    				//Se establecen todos los parámetros para el reporte
    				Map<String,Object> parameters = new HashMap<String, Object>();

    				// Image and report locations are resolved against the working directory, so
    				// they depend on where the application was started.
    				String url = System.getProperty("user.dir");

    				parameters.put("headerReport", url+REPORT_IMAGE_HEADER_LIN);
    				parameters.put("footer1", url+REPORT_IMAGE_FOOTER1_LIN);
    				parameters.put("footer2", url+REPORT_IMAGE_FOOTER2_LIN);
    				reportPath = url+URL_REPORT_EFDI;

    				parameters.put("RazonSocial2", negocio.getDatosFiscales().getRfc());
    				parameters.put("RazonSocial1", negocio.getDatosFiscales().getRazon());

    				parameters.put("StartDate", sdf.format(inicioDate));
    				parameters.put("EndDate",sdf.format(finDate));

    				// Each later check overwrites the earlier one, so only one label is kept, in
    				// priority RFC, then Serie, then Folio; with none given it stays empty.
    				if(null != folio && folio.trim().length() > 0) criterios = "Folio. ";
    				if(null != serie && serie.trim().length() > 0) criterios = "Serie. ";
    				if(null != rfc && rfc.trim().length() > 0) criterios = "RFC. ";
    				parameters.put("criterios", criterios);

    				for (Object[] obj : datos)
    				{
    					// Rows whose payment type is not LABEL_NO_APLICA always count; rows with
    					// LABEL_NO_APLICA count only when isNoParcialidad accepts their
    					// installment number.
    					if(!obj[resultPanel.getTpago_col()].equals(SearchPanel.LABEL_NO_APLICA) || (obj[resultPanel.getTpago_col()].equals(SearchPanel.LABEL_NO_APLICA) && isNoParcialidad(obj[resultPanel.getNpar_col()])))
    					{
    						// Column 7 holds the status and column 6 the voucher type: valid
    						// income and transfer vouchers add to the sums, valid expense vouchers
    						// subtract, and any other row changes nothing.
    						if(obj[7].toString().equals("Vigente") && (obj[6].toString().equals("ingreso") || obj[6].toString().equals("traslado")))
    						{
    							// substring(1) drops the first character of each amount before
    							// parsing, and a null cell counts as 0; a text that still is not a
    							// number throws and is handled by the inner catch.
    							descuento = descuento+ (obj[15]!= null? Double.valueOf(obj[15].toString().substring(1)):new Double(0));
    							subtotal = subtotal + (obj[14]!= null? Double.valueOf(obj[14].toString().substring(1)):new Double(0));
    							total = total + (obj[16]!= null? Double.valueOf(obj[16].toString().substring(1)):new Double(0));
    							totalImpRetenido = totalImpRetenido + (obj[13]!= null? Double.valueOf(obj[13].toString().substring(1)):new Double(0));
    							totalImpTrasladado = totalImpTrasladado + (obj[12]!= null? Double.valueOf(obj[12].toString().substring(1)):new Double(0));
    						}
    						if(obj[7].toString().equals("Vigente") && obj[6].toString().equals("egreso"))
    						{
    							descuento = descuento-(obj[15]!= null? Double.valueOf(obj[15].toString().substring(1)):new Double(0));
		                		subtotal = subtotal-(obj[14]!= null? Double.valueOf(obj[14].toString().substring(1)):new Double(0));
		                		total = total-(obj[16]!= null? Double.valueOf(obj[16].toString().substring(1)):new Double(0));
		                		totalImpRetenido = totalImpRetenido - (obj[13]!= null? Double.valueOf(obj[13].toString().substring(1)):new Double(0));
		                		totalImpTrasladado = totalImpTrasladado - (obj[12]!= null? Double.valueOf(obj[12].toString().substring(1)):new Double(0));

    						}
    					}
    				}
    				// The total sent to the report is derived from the other sums, not from column
    				// 16: e.g. subtotal 100, retained 10, transferred 16, discount 5 gives 100 -
    				// 10 + 16 - 5 = 101.
    				total = subtotal-totalImpRetenido+totalImpTrasladado-descuento;
    				parameters.put("Subtotal", subtotal);
    				parameters.put("impuestoRetenido", totalImpRetenido);
    				parameters.put("impuestoTrasladado", totalImpTrasladado);
    				parameters.put("totalDescuento", descuento);
    				parameters.put("totalGenerado", total);
    				// The scheme is read from the session's business, not from the negocio passed
    				// in; both CFD2010 schemes label the column as CFD, every other one as CFDI.
    				if("CFD2010 V2.0".equals(StatsApplication.getStaticApplicationProxy()
    						.getSession().getNegocio().getEsquemaSAT()) || "CFD2010 V2.2".equals(StatsApplication
    								.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT())){
    					parameters.put("tipoCFD", "Tipo CFD");
    				}else{
    					parameters.put("tipoCFD", "Tipo CFDI");
    				}

    				// compileReport compiles the design file on every run, before the headers are
    				// changed in memory.
    				JasperReport report = JasperCompileManager.compileReport(reportPath);

    				// Los encabezados del reporte toman el texto de las columnas de la tabla; se salta la columna 15
    				int index = 0;
    				// index follows the table column; at child 15 it jumps one ahead, so children
    				// 0 to 14 use columns 0 to 14, child 15 uses column 16 and child 16 column 17.
    				// It also advances for children that are not static text.
    				for(int i = 0;i<report.getColumnHeader().getChildren().size();i++)
    				{
    					if(report.getColumnHeader().getChildren().get(i) instanceof JRBaseStaticText)
    					{
    						if(i == 15) index++;
    						((JRBaseStaticText)report.getColumnHeader().getChildren().get(i)).setText(result.getColumnModel().getColumn(index).getHeaderValue().toString());
    					} index++;
    				}

    				JasperPrint print = JasperFillManager.fillReport(report, parameters, dataSource);

    				// Writes the PDF to the path chosen by the caller; the success message is set
    				// only if filling and export both finish.
    				JasperExportManager.exportReportToPdfFile(print, path);

    				msg=MSG_CONFIRM_REPORT_PDF_OK;

    			}catch (Exception ex) {
    				// Failures while summing, compiling, filling or exporting, including a bad
    				// isNoParcialidad parse, end here with the save error message.
    				log.error(ex.getMessage());
    				msg=SAVE_ERROR_MSG;
    				ex.printStackTrace();
    			}
    	}
    	catch(Exception er)
    	{
    		// Reached for failures before the inner try, such as OSUtils initialization or
    		// building the data source.
    		msg=MSG_CONFIRM_REPORT_PDF_KO;
    	}

    	// Runs after success or either caught exception, so the status bar indicator is stopped
    	// with the chosen message.
    	this.statusBarService.stopStatusUndetermined(msg, true);

    	return null;
	}

    // Indica si el numero de parcialidad es 0 o no aplica
    private boolean isNoParcialidad(Object noParc)
    {
    	// A null value is not zero. A one-character value must be a digit, and only "0" returns
    	// true; any other text returns true only if it equals LABEL_NO_APLICA. A single non-digit
    	// character makes parseInt throw NumberFormatException.
    	if(noParc!=null)
    	{
    		String noParcstr = noParc.toString();

    		if(noParcstr.length() == 1)
    		{
    			int npparInt = Integer.parseInt(noParcstr);
    			return npparInt==0?true:false;
    		}
    		else if(noParcstr.equals(SearchPanel.LABEL_NO_APLICA))
    			return true;
    	}

    	return false;
    }

}
