/*
 * Wizard step where the user picks an Excel workbook; its first sheet becomes a rectangular String
 * matrix for the next step. The Next button runs performGoToNextStep, which calls
 * readDataFromFile, checks the result with ListVerifier.verifyLists and, only on success, stores
 * the matrix on the ExcelWizard manager and advances. readDataFromFile reads the file selected in
 * the shared chooser. It accepts the file only when the code that validaArchivo derives from its
 * name matches the session branch, and it checks each row's column count against requiredFields.
 * Each failure that performGoToNextStep handles shows a dialog and returns without advancing.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class BrowseStep extends AWizardComponent {

	/**
	 * initUI passes the width and height as min:pref:max, for example "width 580:580:580", so the
	 * panel keeps this fixed size.
	 */
	private static final int WIDTH = 580;
	private static final int HEIGHT = 360;
	private final static String SELECT_FILE = BundleLanguage
			.getBundleMessage("staff.select.file");
	private final static String ARCHIVO_IMPORTAR = BundleLanguage
			.getBundleMessage("staff.archivo.importar");
	private final static String BUSCAR = BundleLanguage
			.getBundleMessage("staff.buscar");
	private final static String SIGUIENTE = BundleLanguage
			.getBundleMessage("staff.siguiente");
	
	private final static String ARCHIVO_NO_ENCONTRADO = BundleLanguage
			.getBundleMessage("staff.error.archivo.no.encontrado");
	private final static String ARCHIVO_INVALIDO = BundleLanguage
			.getBundleMessage("staff.error.archivo.invalido");
	private final static String LECTURA_INVALIDA = BundleLanguage
			.getBundleMessage("staff.error.lectura.invalida");
	private final static String NOMBRE_ARCHIVO_INVALIDO = BundleLanguage
			.getBundleMessage("staff.error.nombre.archivo.invalido");
	private final static String ARCHIVO_NO_SE_LEE = BundleLanguage
			.getBundleMessage("staff.error.archivo.no.se.lee");

	private final static String ERROR_LLENADO_LISTAS = BundleLanguage.getBundleMessage("staff.error.llenado.listas");
	private final static String ERROR_LLENADO_LINEA = BundleLanguage.getBundleMessage("staff.error.llenado.linea");
	
	private JPanel contentPane;
	private BITextFieldBackground fileField;

	private BIButton browseButton;
	private BIFileChooser fileChooser;
	
	/**
	 * Branch of the current session, read once in the constructor; readDataFromFile compares its
	 * toString() with the code that validaArchivo derives from the file name.
	 */
	private WSBranches.Branch branch;

	/**
	 * Logger
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());
	/**
	 * Only its length is used, as the column count that a padded row may not exceed.
	 */
	private String[] requiredFields;

	public BrowseStep(String[] requiredFields) {
		this.requiredFields = requiredFields;
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(ExcelWizard.WIZARD_COLOR);
		fileChooser = new BIFileChooser();
		branch = StaffManagerApplication.getInstance().getApplicationProxy().getSession().getBranch();
		FileFilter filter= new ExtensionFileFilter("supported files (xls, xlsx)", new String[] {
				"xls", "XLS", "xlsx", "XLSX" });
	  	 fileChooser=new BIFileChooser();
		fileChooser.setFileFilter(filter);
		initUI();
	}

	private void initUI() {
		JPanel titleHolder = new JPanel();
		titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5")); // layout
																			// for
																			// custom
																			// insets
		titleHolder.setBackground(ExcelWizard.WIZARD_COLOR);

		JLabel titleLabel = new JLabel();
		titleLabel.setText(SELECT_FILE);
		titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
		titleLabel.setFont(ExcelWizard.TITLE_FONT);
		titleHolder.add(titleLabel);

		JPanel browseHolder = new JPanel();
		browseHolder.setLayout(new MigLayout("fillx, insets 0"));
		browseHolder.setBackground(ExcelWizard.WIZARD_COLOR);

		fileField = new BITextFieldBackground();
		fileField.setFieldDescription(ARCHIVO_IMPORTAR);

		browseButton = new BIButton(BUSCAR);
		browseButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showChooserDialog();
			}
		});

		browseHolder.add(fileField,
				"center, width 200:200:200, height 20:20:20");
		browseHolder.add(browseButton,
				"center, wrap, height 20:20:20");

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(ExcelWizard.WIZARD_COLOR);

		BIButton button = new BIButton(SIGUIENTE);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performGoToNextStep();
			}
		});

		buttonPanel.add(button, "east, width 70:70:70, height 20:20:20");


		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(ExcelWizard.WIZARD_COLOR);
		overAllContainer.add(titleHolder, "north");
		overAllContainer.add(browseHolder, "center");
		overAllContainer.add(buttonPanel, "south");
		contentPane.add(overAllContainer, "width " + WIDTH + ":" + WIDTH + ":"
				+ WIDTH + ", height " + HEIGHT + ":" + HEIGHT + ":" + HEIGHT);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean isFormValid() {
		return false;
	}

	/**
	 * @{inheritDoc}
	 */
	public JComponent getContentPane() {
		return contentPane;
	}

	/**
	 * @{inheritDoc}
	 */
    @Override
	public void sendInfoToManager() {
		
	}

	private void performGoToNextStep() {
		
		String data[][] = null;
		

		try {
			// readDataFromFile returns null when nothing is selected, when the path is empty, when
			// the name does not match the branch, when the workbook cannot be read or when the
			// sheet has no rows; each of these cases ends at the invalid-name dialog below.
			data = readDataFromFile();
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(contentPane, ARCHIVO_NO_ENCONTRADO);
			e.printStackTrace();
			return;

		} catch (InvalidFormatException e) {
			JOptionPane.showMessageDialog(contentPane, ARCHIVO_INVALIDO + " " + e.getMessage());
 			e.printStackTrace();
			return;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(contentPane, LECTURA_INVALIDA);
 			e.printStackTrace();
			return;

		}
		if (data == null) {
			JOptionPane.showMessageDialog(contentPane,
					NOMBRE_ARCHIVO_INVALIDO);
			return;
		}

		try 
		{
			// A failed content check is reported like a format error, and the step does not
			// advance.
			ListVerifier.verifyLists(data);
		}
		catch (InvalidFormatException e) 
		{
			JOptionPane.showMessageDialog(contentPane, ARCHIVO_INVALIDO+" "+e.getMessage());
			e.printStackTrace();
			return;
		}
		
		((ExcelWizard) wizardManager).setReadedContent(data);
		wizardManager.goToNextStep();
	}

	private String[][] readDataFromFile() throws InvalidFormatException, IOException {
		String path=null;
		String name=null;
		// The file comes from the chooser's selection, not from the text in fileField, which only
		// displays it.
		if(fileChooser.getSelectedFile()!= null )
		{
			path=fileChooser.getSelectedFile().getAbsolutePath();
			name=fileChooser.getSelectedFile().getName();
		}
		else
		{
			 log.error("fileChooser==null");
			return null;		 
		}
		if (SAFEUtils.isStringEmpty(path)) 
		{
			 
			return null;
		}
		
		// The stream is opened before the try, so a missing file throws FileNotFoundException
		// straight to the caller. Once it is open, the finally below closes it on every exit,
		// including thrown format errors and early returns.
		InputStream inputStream =new  FileInputStream(path);
		try {
		 log.error(path);
		// The upper-cased name must yield the branch text. For example, "fdi_data.xlsx" becomes
		// "FDI_DATA.XLSX" and validaArchivo returns "FDI", so the file is read only if
		// branch.toString() is "FDI". Otherwise the method falls through to return null.
		if( validaArchivo(name.toUpperCase()).equals(branch.toString()) )
		{
			log.error("nombre de archivo correcto");
			List<ArrayList<String>> data = new ArrayList<ArrayList<String>>();

			Workbook wb = null;
			try {
				wb = WorkbookFactory.create(inputStream);
			} catch (Exception ex) {
				 log.error(ex);
				JOptionPane.showMessageDialog(contentPane,ARCHIVO_NO_SE_LEE , "ERROR", JOptionPane.ERROR_MESSAGE);
				log.error(ARCHIVO_NO_SE_LEE);
				return null;
			}
			// Only the first sheet is read, and every row the sheet iterator returns, the first
			// one included, becomes a data row.
			Sheet sheet = wb.getSheetAt(0);
			int index = 1;
			for (Row row : sheet) {
				ArrayList<String> rowData = new ArrayList<String>();

				// Every cell index up to getLastCellNum() is visited, so gaps inside a row become
				// empty strings and the column positions are kept.
				for (short i = 0, n = row
						.getLastCellNum(); i < n; i++) {
					Cell cell = row.getCell(i);

					String value = "";
					if (cell != null) {
						// Check the cell type and format accordingly
						switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {
						case Cell.CELL_TYPE_NUMERIC:
							if (DateUtil.isCellDateFormatted(cell)) {
								value = cell.getDateCellValue().toString();
							} else {
								// Whole numbers drop the decimal part: 42.0 gives "42", while 42.5
								// gives "42.5".
								double decimal = cell.getNumericCellValue();
								long iPart = (long) decimal;
								double fPart = decimal - iPart;
								if ((fPart > 0) || (fPart < 0)) {
									value = String.valueOf(decimal);
								} else {
									value = String.valueOf(iPart);
								}

							}

							break;
						case Cell.CELL_TYPE_STRING:
							value = cell.getRichStringCellValue().getString();
							break;
						case Cell.CELL_TYPE_BOOLEAN:
							value = String.valueOf(cell.getBooleanCellValue());
							break;
						case Cell.CELL_TYPE_FORMULA:
							// Formula cells are switched on their cached result type, so this case is not reached.
							value = cell.getCellFormula();
							break;
						default:
						}
					}

					rowData.add(value);
				}

				//llenado minimo .... No especificado
			
				if(rowData.size() <=  47) //Validar
				{
					// A row with 47 or fewer cells rejects the whole file and names the row. This
					// includes a row with no cells, whose getLastCellNum() is -1.
					throw new InvalidFormatException(ERROR_LLENADO_LISTAS+" "+index);
				}
				else if(rowData.size() != requiredFields.length ) //llena el resto de datos
				{
					// A shorter row is padded to 53 entries, so a row of 50 cells gets three empty
					// strings, while rows of 53 or more get none. A row whose length already
					// equals requiredFields.length is left unchanged.
					for(int i=rowData.size(); i<=52;i++)
					{
						String value="";
						rowData.add(value);
					}
				}
				
				// This check runs after padding, so a row longer than requiredFields.length, or
				// padded past it, rejects the file.
				if(rowData.size() > requiredFields.length ) //error en las columnas
				{
					throw new InvalidFormatException(ERROR_LLENADO_LINEA+" "+index);
				}

				index++;
				data.add(rowData);
			}
			// An empty sheet leaves data empty, and the method returns null.
			if(data.size() > 0)
			{
				// The first row sets the matrix width: shorter rows are filled with empty strings,
				// and the extra cells of longer rows are dropped.
				int numberOfFields = data.get(0).size();
				int numberOfRows = data.size();
				String ret[][] = new String[numberOfRows][numberOfFields];
				for (int i = 0; i < numberOfRows; i++) {
					for (int j = 0; j < numberOfFields; j++) {
						ret[i][j] = "";
						if (!(data.get(i) == null || j >= data.get(i).size()
								|| data.get(i).get(j) == null)) {
							ret[i][j] = data.get(i).get(j);
						}
					}
				}

				return ret;
			}
		}
		
		} finally {
			inputStream.close();
		}
		return null;
	}
	private Object validaArchivo(String name)
	{
		// Derives the code compared with the branch. Names starting with "FDI", "FYA" or "FI" map
		// to that prefix, so "FIX.XLS" gives "FI". Any other name is returned whole, so it matches
		// only if the branch text equals the full upper-cased file name.
		log.error("comprobando el nombre del archivo \n "+name);
		
		if(name.charAt(0)=='F' && name.charAt(1)=='D' && name.charAt(2)=='I' )
		{
			log.error("FDI");
			return "FDI";
		}
		if(name.charAt(0)=='F' && name.charAt(1)=='Y' && name.charAt(2)=='A' )
		{
			log.error("FYA");
			return "FYA";
		}
		if(name.charAt(0)=='F' && name.charAt(1)=='I' )
		{
			log.error("FI");
			return "FI";
		}
	
		log.error("path incorrecto");
		
		return name; 
	}
	private void showChooserDialog() {

		// Only an approved selection updates fileField; a cancelled dialog leaves the previous
		// text in place.
		int choose = fileChooser.showOpenDialog(contentPane);
		if (choose == JFileChooser.APPROVE_OPTION) {
			
			fileField.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}

	}

}
