/*
 * Builds a one-step wizard screen that loads pipe-delimited .scfdi receipt files into a checkbox
 * table and turns the ticked ones into one monthly text report. The browser button appends the
 * chosen files to the parallel data and files arrays, which the inner table model reads directly.
 * The finish button then calls generateReport and closes the wizard through its owner.
 * generateReport asks for an output directory and parses every line of each ticked file. It then
 * either writes the report or, if any line repeats an earlier receipt or comes from another
 * issuer, offers to write a log of those lines instead.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.beans.Reporte2010Bean;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.metal.MetalFileChooserUI;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReporteGlobalStep extends AWizardComponent {

	protected Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * Fixed size in pixels of the step's outer panel, applied as min:pref:max in initUI.
	 */
	private static final int W = 580;
	private static final int H = 360;

	private static final String LABEL_BUTTON_REPORT_SAT = BundleLanguage.getBundleMessage("stats.report.sat.label.button");

	private static final String REPORTE_SAT_GLOBAL = BundleLanguage.getBundleMessage("stats.report.global.wizard.title");

	private static final String VALID_DATE_TITLE = BundleLanguage.getBundleMessage("stats.search.title.alert.warning");
	private static final String MSG_QUESTIONS_NO_SELECT_FILES = BundleLanguage.getBundleMessage("stats.report.global.wizard.msg.select.files");

	private static final String SAVE_TITLE_DIRECTORY = BundleLanguage.getBundleMessage("stats.report.save.directory.title");
	private static final String MSG_OK_REPORT_SAT_2010 = BundleLanguage.getBundleMessage("stats.report.sat.msg.ok");
	private static final String NO_RECEIPT_REPORT_SAT = BundleLanguage.getBundleMessage("stats.report.sat.msg.no.data");
	private static final String MSG_KO_REPORT_SAT_2010 = BundleLanguage.getBundleMessage("stats.report.sat.msg.ko");
	private static final String LABEL_SELECT_FILES_GLOBAL = BundleLanguage.getBundleMessage("stats.report.global.wizard.select.files");
	private static final String LABEL_BUTTON_BROWSER_SAT = BundleLanguage.getBundleMessage("stats.report.global.wizard.browser");
	private static final String LABEL_MONTH = BundleLanguage.getBundleMessage("stats.report.sat.label.month");
	private static final String LABEL_YEAR = BundleLanguage.getBundleMessage("stats.report.sat.label.year");
	private static final String MSG_QUESTIONS_DUPLICATE = BundleLanguage.getBundleMessage("stats.report.global.wizard.msg.duplicate");

	private ReporteGlobalWizard reporteGlobalWizard;
	private Negocio negocio;
	// LAYOUT COMPONENTS
	private JPanel contentPane;
	private JPanel panelChooseFiles;
	private JPanel panelReportes;
	private BIButton finishButton;
	private BIButton browser;
	private JPanel overAllHolder;
	/**
	 * files[i] is the file shown in data[i]; both arrays grow together in the browser listener,
	 * and generateReport relies on that shared index. Null until the first selection.
	 */
	private File[] files = null;
	private File[] filesTmp = null;
	private BIFileChooser directoryRead;
	private BIFileChooser directorySave;

	private JLabel labelDirectory;
	private JLabel labelMes;
	private JLabel labelAnio;
	private JYearChooser anio;
	private JMonthChooser mes;
	private JTable result;
	private JScrollPane scrollTable;
	/**
	 * Holds the receipt keys seen by generateReport for the lifetime of this step; add returning
	 * false marks a repeated receipt.
	 */
	private HashSet<String> setDuplicate = new HashSet<String>();

	/**
	 * Column headers; the table model reads this array and data directly.
	 */
	public static String[] columns = new String[] { "Seleccionar", "Reporte" };
	/**
	 * Starts as one placeholder row of empty strings, and code tests data[0][1] for blank text to
	 * tell whether any file has been loaded. Once files are added, each row is {Boolean ticked,
	 * File}.
	 */
	public Object[][] data = { { "", "" } };

	/**
	 * negocio stays null when no application proxy is available; generateReport then fails on the
	 * RFC lookup and shows the error message through its outer catch.
	 */
	public ReporteGlobalStep(ReporteGlobalWizard reporteGlobalWizard) {
		if (null != StatsApplication.getStaticApplicationProxy()) {
			this.negocio = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
		}
		this.reporteGlobalWizard = reporteGlobalWizard;
		initUI();
		// initUI must run first, because the listeners attach to buttons that it creates.
		initActions();
	}

	/**
	 * Initializes all the ui elements
	 */
	public void initUI() {
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));

		contentPane.setBackground(ReporteSucursalWizard.WIZARD_COLOR);

		panelChooseFiles = new JPanel();
		panelChooseFiles.setLayout(new MigLayout("insets 0 0 0 0"));
		panelChooseFiles.setBackground(ReporteSucursalWizard.WIZARD_COLOR);

		panelReportes = new JPanel();
		panelReportes.setLayout(new MigLayout("insets 0 0 0 0"));
		panelReportes.setBackground(ReporteSucursalWizard.WIZARD_COLOR);

		directorySave = new BIFileChooser();
		directorySave.setDialogTitle(SAVE_TITLE_DIRECTORY);

		JPanel titleHolder = new JPanel(new MigLayout("fill"));
		titleHolder.setBackground(ReporteSucursalWizard.WIZARD_COLOR);

		JLabel titleLabel = new JLabel();
		titleLabel.setText(REPORTE_SAT_GLOBAL);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		titleLabel.setFont(SAFEConstants.TITLE_FONT);

		titleHolder.add(titleLabel);

		// FILE FILTER
		FileFilter ftSCFDI = new FileNameExtensionFilter("archivo scfdi", "scfdi");

		directoryRead = new BIFileChooser();
		// Multi-select chooser limited to .scfdi files, with the all-files filter removed.
		directoryRead.setMultiSelectionEnabled(true);
		directoryRead.setAcceptAllFileFilterUsed(false);
		directoryRead.addChoosableFileFilter(ftSCFDI);

		labelDirectory = new JLabel(LABEL_SELECT_FILES_GLOBAL);

		browser = new BIButton(LABEL_BUTTON_BROWSER_SAT);

		labelMes = new JLabel("  " + LABEL_MONTH);
		labelAnio = new JLabel(LABEL_YEAR);

		anio = new JYearChooser();
		mes = new JMonthChooser();

		// MigLayout size constraints here are min:pref:max, so a repeated value pins the size.
		panelChooseFiles.add(labelDirectory, "height 17 : 17 : 17, width 210 : 210 : 210");
		panelChooseFiles.add(browser, "height 17 : 17 : 17");

		panelChooseFiles.add(labelMes, "height 17 : 17 : 17, width 35 : 35 : 35");
		panelChooseFiles.add(mes, "height 17 : 17 : 17, width 10 : 100 : 100");
		panelChooseFiles.add(labelAnio, "height 17 : 17 : 17, width 27 : 27 : 27");
		panelChooseFiles.add(anio, "height 17 : 17 : 17, width 90 : 90 : 90");

		// The table reads data live through the model; column 0 shows as a checkbox once data
		// holds Booleans, since getColumnClass looks at row 0.
		result = new JTable(new ReportTableModel());
		result.getColumnModel().getColumn(0).setPreferredWidth(65);
		// Auto-resize is off so the preferred widths hold: 65 plus 485 gives 550, the width given
		// to the scroll area.
		result.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		result.getColumnModel().getColumn(1).setPreferredWidth(485);

		// scrollpane for the report list
		scrollTable = new JScrollPane(result);
		scrollTable.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		scrollTable.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

		panelReportes.add(scrollTable, "height 255:255:255, width 550:550:550");

		finishButton = new BIButton(LABEL_BUTTON_REPORT_SAT);

		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
		buttonHolder.add(finishButton, "EAST, width 70:70:70");

		// SET OVERALL CONTAINER
		overAllHolder = new JPanel(new MigLayout("fill, insets 5 15 5 5"));
		overAllHolder.setBackground(ReporteSucursalWizard.WIZARD_COLOR);

		overAllHolder.add(titleHolder, "north");

		overAllHolder.add(panelChooseFiles, "wrap, center, grow");

		overAllHolder.add(panelReportes, "center, grow");

		overAllHolder.add(buttonHolder, "south");

		// With W 580 and H 360 this yields "width 580:580:580, height 360:360:360".
		contentPane.add(overAllHolder, "width " + W + ":" + W + ":" + W + ", " + "height " + H + ":" + H + ":" + H);

	}

	/**
	 * Initializes action (listeners) to ui elements
	 */
	public void initActions() {
		browser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				int retValue = directoryRead.showOpenDialog(getContentPane());
				// Only an approved, non-empty selection is added to the list.
				if (retValue == JFileChooser.APPROVE_OPTION && directoryRead.getSelectedFiles().length > 0) {
					filesTmp = directoryRead.getSelectedFiles();
					Object dataSec[][] = null;
					File fileSec[] = null;
					if (filesTmp.length > 0) {
						// New rows are ticked by default, each paired with its File at the same
						// index.
						dataSec = new Object[filesTmp.length][2];
						fileSec = new File[filesTmp.length];
						int i = 0;
						for (File f : filesTmp) {

							dataSec[i][0] = true;
							dataSec[i][1] = f.getAbsoluteFile();
							fileSec[i] = f;
							i++;

						}

					}
					// A blank placeholder means nothing was loaded yet, so the new rows replace it
					// instead of being appended after it. For example, 2 loaded rows plus 3 chosen
					// files give arrays of 5, with the old rows first.
					if (data[0][1].toString().trim().length() > 0) {
						// The selection is not empty here, so dataSec is always set.
						Object dataF[][] = new Object[data.length + dataSec.length][2];
						File f[] = new File[data.length + dataSec.length];
						int j = 0;
						// j is declared outside the loop so the second loop continues filling from
						// data.length.
						for (j = 0; j < data.length; j++) {
							dataF[j] = data[j];
							f[j] = files[j];

						}

						for (int k = 0; k < dataSec.length; k++) {
							dataF[j] = dataSec[k];
							f[j] = fileSec[k];

							j++;
						}
						files = f;
						data = dataF;
					} else {
						data = dataSec;
						files = fileSec;
					}

					// The model reads data directly, so redrawing the table is enough to show the
					// new rows.
					result.repaint();
					result.revalidate();
				}
			}

		}

		);

		finishButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean existFiles = false;
				// With only the placeholder row present, the click does nothing.
				if (data[0][1].toString().trim().length() > 0) {
					for (Object[] row : data) {
						if (((Boolean) row[0]).booleanValue()) {
							existFiles = true;
							break;
						}
					}
					if (existFiles) {
						// The wizard closes after generateReport whatever its outcome, including a
						// cancelled directory dialog or an error message.
						generateReport();
						performFinish();
					} else {
						// When files are listed but none is ticked, a yes answer closes the wizard
						// without writing anything, and no keeps it open.
						int opc = JOptionPane.showOptionDialog(null, MSG_QUESTIONS_NO_SELECT_FILES, VALID_DATE_TITLE,
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
						if (opc == JOptionPane.YES_OPTION) {
							performFinish();
						}
					}

				}
			}

		}

		);
	}

	/**
	 * Writes the report for the ticked rows. Every failure, including a missing business, a
	 * non-Metal chooser UI, a missing reflected field or an I/O error, is logged and shown as the
	 * error message; nothing is thrown to the caller.
	 */
	public void generateReport() {
		try {
			boolean isValid = true;

			// The trimmed business RFC that every line's issuer field must match.
			String rfcEmisor = negocio.getDatosFiscales().getRfc().trim();
			directorySave.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			// The cast assumes the Metal look and feel; any other UI delegate throws
			// ClassCastException, which the outer catch logs and reports as an error.
			MetalFileChooserUI ui = (MetalFileChooserUI) directorySave.getUI();

			// Reads the Metal UI's private file-name field by reflection and disables it, so the
			// save dialog yields only the chosen directory.
			Field field = MetalFileChooserUI.class.getDeclaredField("fileNameTextField");
			field.setAccessible(true);
			JTextField tf = (JTextField) field.get(ui);
			tf.setEditable(false);
			tf.setEnabled(false);

			int retValue = directorySave.showSaveDialog(getContentPane());

			// Cancelling the directory dialog ends the method without any message.
			if (retValue == JFileChooser.APPROVE_OPTION) {

				int anioSelected = anio.getYear();
				// getMonth is zero-based, hence the +1 below.
				int mesSelected = mes.getMonth();

				String path = directorySave.getSelectedFile().getAbsolutePath();

				// The name is "1", the untrimmed business RFC, a two-digit month, the year, then
				// .txt. For example, getMonth() 8 gives "09" and 9 gives "10", placed just before
				// the year digits.
				String nameReport2010 = "1" + negocio.getDatosFiscales().getRfc() + ((mesSelected + 1 < 10) ? ("0" + String.valueOf(mesSelected + 1)) : String.valueOf(mesSelected + 1)) + String.valueOf(anioSelected) + ".txt";

				try {

					List<Reporte2010Bean> rowReporte = new ArrayList<Reporte2010Bean>();
					List<Reporte2010Bean> rowDuplicado = new ArrayList<Reporte2010Bean>();

					// Only loaded files whose "Seleccionar" box is ticked are read.
					for (int fi = 0; fi < files.length; fi++) {
						File f = files[fi];
						if (!((Boolean) data[fi][0]).booleanValue()) {
							continue;
						}
						String cadValid = "";
						String rfcSucursal = "";
						String fecha = "";
						String nameFile = f.getName();
						FileReader fis = new FileReader(f);
						BufferedReader br = new BufferedReader(fis);

						String sCurrentLine;

						while ((sCurrentLine = br.readLine()) != null) {
							cadValid = "";
							fecha = "";
							// split drops trailing empty fields but keeps a leading one, so
							// "|A|B|" yields {"", "A", "B"}. row[0] is therefore empty, and each
							// later field is guarded by a length check that falls back to an empty
							// string.
							String[] row = sCurrentLine.split("\\|");
							Reporte2010Bean reporte2010Bean = new Reporte2010Bean();

							rfcSucursal = (row.length >= 2) ? row[1].trim() : "";
							fecha = (row.length >= 7) ? row[6].trim() : "";

							// The key joins trimmed fields 2 to 6 and field 9. The issuer and the
							// amounts are not part of it, so two lines that differ only in amount
							// count as the same receipt.
							cadValid += (row.length >= 3) ? row[2].trim() : "";

							cadValid += (row.length >= 4) ? row[3].trim() : "";

							cadValid += (row.length >= 5) ? row[4].trim() : "";

							cadValid += (row.length >= 6) ? row[5].trim() : "";

							cadValid += fecha;

							cadValid += (row.length >= 10) ? row[9].trim() : "";

							reporte2010Bean.setNameFile(nameFile);

							reporte2010Bean.setRfcEmisor((row.length >= 2) ? row[1].trim() : "");

							// Unlike the issuer and the key, these values keep their surrounding
							// spaces and are written out as read.
							reporte2010Bean.setRfc((row.length >= 3) ? row[2] : "");

							reporte2010Bean.setSerie((row.length >= 4) ? row[3] : "");

							reporte2010Bean.setFolio((row.length >= 5) ? row[4] : "");

							reporte2010Bean.setNoAprobacion((row.length >= 6) ? row[5] : "");

							reporte2010Bean.setFechaExpedicion(fecha);

							reporte2010Bean.setMontoOperacion((row.length >= 8) ? row[7] : "");

							reporte2010Bean.setMontoImpuesto((row.length >= 9) ? row[8] : "");

							reporte2010Bean.setEstadoComprobante((row.length >= 10) ? row[9] : "");

							reporte2010Bean.setEfectoComprobante((row.length >= 11) ? row[10] : "");

							reporte2010Bean.setPedimento((row.length >= 12) ? row[11] : "");

							reporte2010Bean.setFechaPedimento((row.length >= 13) ? row[12] : "");

							reporte2010Bean.setAduana((row.length >= 14) ? row[13] : "");

							// Every parsed line goes into the report list, including the ones
							// flagged below.
							rowReporte.add(reporte2010Bean);

							// add runs first, so the key is recorded even when the issuer differs.
							// A line is flagged when its key was already seen or its issuer RFC
							// differs from the business RFC, and a single flag stops the report
							// from being written.
							if (setDuplicate.add(cadValid) && rfcEmisor.equals(rfcSucursal)) {
								// new receipt issued by this business: nothing to log
							} else {
								rowDuplicado.add(reporte2010Bean);
								isValid = false;

							}

						}
						fis.close();
						br.close();

					}
					// Any flagged line suppresses the report. The user may instead save a log of
					// the flagged lines to a second chosen directory; declining or cancelling
					// writes nothing.
					if (!isValid) {
						int opc = JOptionPane.showOptionDialog(null, MSG_QUESTIONS_DUPLICATE, VALID_DATE_TITLE,
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
						if (opc == JOptionPane.YES_OPTION) {

							directorySave.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
							retValue = directorySave.showSaveDialog(getContentPane());
							if (retValue == JFileChooser.APPROVE_OPTION) {
								path = directorySave.getSelectedFile().getAbsolutePath();

								// The log is always named BitacoraReporteSAT.log and is created
								// anew on each write, replacing any earlier one in that directory.
								FileWriter fstream = new FileWriter(path + "/" + "BitacoraReporteSAT" + ".log");
								BufferedWriter out = new BufferedWriter(fstream);
								PrintWriter outputStream = new PrintWriter(out);

								for (Reporte2010Bean row : rowDuplicado) {

									// Log lines keep the issuer RFC and end with two spaces and
									// the source file name, so each flagged line can be traced to
									// its file.
									String comprobante = "|" + row.getRfcEmisor() + "|" + row.getRfc() + "|" + row.getSerie() + "|" + row.getFolio() + "|" + row.getNoAprobacion() + "|" + row.getFechaExpedicion() + "|" + row.getMontoOperacion() + "|" + row.getMontoImpuesto() + "|" + row.getEstadoComprobante() + "|" + row.getEfectoComprobante() + "|" + row.getPedimento() + "|" + row.getFechaPedimento() + "|" + row.getAduana() + "|" + "  " + row.getNameFile();
									outputStream.println(comprobante);
								}

								outputStream.close();
							}
						}

					} else {
						// When no line was read from any ticked file, only the no-data message is
						// shown.
						if (rowReporte != null && rowReporte.size() > 0) {

							FileWriter fstream = new FileWriter(path + "/" + nameReport2010);
							BufferedWriter out = new BufferedWriter(fstream);
							PrintWriter outputStream = new PrintWriter(out);

							for (Reporte2010Bean row : rowReporte) {

								// Report lines start at the receipt RFC and leave out the issuer
								// RFC and the source file, with a pipe at each end.
								String comprobante = "|" + row.getRfc() + "|" + row.getSerie() + "|" + row.getFolio() + "|" + row.getNoAprobacion() + "|" + row.getFechaExpedicion() + "|" + row.getMontoOperacion() + "|" + row.getMontoImpuesto() + "|" + row.getEstadoComprobante() + "|" + row.getEfectoComprobante() + "|" + row.getPedimento() + "|" + row.getFechaPedimento() + "|" + row.getAduana() + "|";
								outputStream.println(comprobante);
							}

							outputStream.close();
							JOptionPane.showMessageDialog(getContentPane(), MSG_OK_REPORT_SAT_2010, VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);

						} else {
							JOptionPane.showMessageDialog(getContentPane(), NO_RECEIPT_REPORT_SAT, VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
						}
					}
				} catch (Exception eio) {
					log.error(eio.getMessage());
					JOptionPane.showMessageDialog(getContentPane(), MSG_KO_REPORT_SAT_2010, VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
				}

			}

		} catch (Exception er) {
			log.error(er.getMessage());
			JOptionPane.showMessageDialog(getContentPane(), MSG_KO_REPORT_SAT_2010, VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Closing goes through the owning wizard, which hides its window.
	 */
	private void performFinish() {
		reporteGlobalWizard.finishWizard();
	}

	/**
	 * The wizard-step hooks carry no logic here; the finish button drives this step instead.
	 */
	public boolean isFormValid() {
		return false;
	}

	public void sendInfoToManager() {
	}

	/**
	 * The panel built in initUI, also used as the parent of the file choosers and message dialogs,
	 * while the two yes/no prompts pass null.
	 */
	public JComponent getContentPane() {
		return contentPane;
	}

	/**
	 * Table model that reads columns and data live, so reassigning data in the listener changes
	 * what the table shows.
	 */
	private class ReportTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public int getColumnCount() {
			return columns.length;
		}

		@Override
		public String getColumnName(int column) {
			return columns[column];
		}

		public int getRowCount() {
			return data.length;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return data[rowIndex][columnIndex];
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			// Edits to the placeholder row are ignored, since its report column is blank.
			if (getValueAt(row, 1).toString().trim().length() > 0) {

				data[row][col] = (Boolean) value;

			}

		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public Class getColumnClass(int c) {
			// Row 0 decides each column's class: String for the placeholder, then Boolean and File
			// once files load, which makes column 0 a checkbox.
			return getValueAt(0, c).getClass();
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the checkbox column can be edited.
			if (col < 1) {
				return true;
			} else {
				return false;
			}
		}
	}

}
