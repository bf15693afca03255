package com.bratanix.desktop.plugins.wizard;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

/**
 * Esta clase sera el panevl final del wizard de reFacturarWizard, se encargara de mostrar los datos ya formateados para que el usuario pueda validarlos y después los devolverá.
 *
 */
@SuppressWarnings("serial")
public class PreviewStepReFacturar extends AWizardComponent {


	/**
	 * Anchura del componente..
	 */
	private static final int W = 580;
	/**
	 * Altura del componente.
	 */
	private static final int H = 360;

	/**
	 * Anchura de las columnas.
	 */
	private static final int CELL_WIDTH = 200;

	/**
	 * Relative path, so it resolves against the process working directory. All branches share it,
	 * and performFinish deletes only the entries whose name contains this branch.
	 */
	public static final String TEMP_DIR = "temp/";

	/**
	 * Sucursal en curso.
	 */
	private WSBranches.Branch branch;

	/**
	 * Uno de los datos que se han de devolver. Se inicializa al finalizar el wizard.
	 */
	private Boolean[] rowsToReturn;

	// ================= COMPONENTES GRAFICOS (inicio) ===================
	/**
	 * Panel contenedor de la clase.
	 */
	private JPanel contentPane;

	/**
	 * Tabla que muestra la preview de la información que se obtuvo del archivo procesado.
	 */
	private JTable previewTable;
	/**
	 * CheckBox que se encarga de seleccionar todos los checkBox al mismo tiempo.
	 */
	private JCheckBox selectAllCheck;

	/**
	 * False only while SelectAllActionListener rewrites the flag column. While it is false,
	 * MyTableModelListener skips recomputing the select-all box.
	 */
	private boolean naturalTableListenerEnable = true;

//  ================= COMPONENTES GRAFICOS (fin) ===================

	private BIButton previoButton;


	/**
	 * Constructor.
	 */
	public PreviewStepReFacturar( BIButton previoButton ) {
		this.previoButton=previoButton;
		contentPane = new JPanel();
		contentPane.setLayout( new MigLayout( "insets 0" ) );
		contentPane.setBackground( SchoolManagementConstants.WIZARD_COLOR );
		// The branch is read once, when the step is built, and is used later to pick which temp
		// files to delete. A branch change after construction is not seen here.
		branch = SchoolManagementApplication.getStaticApplicationProxy().getSession().getBranch();
		initUI();
	}

	private void initUI() {

		//=============== ZONA TITULO ====================
		JPanel titleHolder = new JPanel();
		titleHolder.setLayout( new MigLayout( "fillx, insets 15 15 5 5" ) );
		titleHolder.setBackground( SchoolManagementConstants.WIZARD_COLOR );

		JLabel titleLabel = new JLabel();
		titleLabel.setText( "Previsualización de la importación" );
		titleLabel.setForeground( SchoolManagementConstants.TITLE_COLOR );
		titleLabel.setFont( SchoolManagementConstants.TITLE_FONT );
		titleHolder.add( titleLabel );
		//=============== ZONA TITULO ====================

		//=============== CHECKBOX SELECCIONAR TODOS ====================

		JPanel selectAllCheckHolder=new JPanel();
		selectAllCheckHolder.setLayout( new MigLayout( "fillx, insets 0 15 0 0" ) );
		selectAllCheckHolder.setBackground( SchoolManagementConstants.WIZARD_COLOR );

		selectAllCheck=new JCheckBox();
		selectAllCheck.setText( "Seleccionar todos" );
		selectAllCheck.setBackground( SchoolManagementConstants.WIZARD_COLOR );
		selectAllCheck.addActionListener( new SelectAllActionListener() );
		selectAllCheckHolder.add( selectAllCheck );

		//=============== ZONA TABLA (inicio) ===============

		JPanel previewHolder = new JPanel();
		previewHolder.setLayout( new MigLayout( "insets 0 15 0 0" ) );
		previewHolder.setBackground( SchoolManagementConstants.WIZARD_COLOR );

		previewTable = new JTable();
		previewTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		previewTable.getTableHeader().setReorderingAllowed( false );
		previewHolder.add( previewTable.getTableHeader() );

		JScrollPane tableHolder = new JScrollPane( previewTable );

		tableHolder.setVerticalScrollBar( new BIScrollBar( BIScrollBar.VERTICAL ) );
		tableHolder.setHorizontalScrollBar( new BIScrollBar( BIScrollBar.HORIZONTAL ) );

		// The holder has a left inset of 15, so a 565 wide scroll pane fills the 580 wide slot
		// exactly: 565 + 15 = 580.
		previewHolder.add( tableHolder, "width 565:565:565" );
		//=============== ZONA TABLA (fin) ===============

		//=============== ZONA BOTONES ACEPTAR / CANCELAR (inicio) ===============

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new MigLayout( "fillx, insets 0" ) );
		buttonPanel.setBackground( SchoolManagementConstants.WIZARD_COLOR );

		BIButton buttonN = new BIButton( "finalizar" );
		buttonN.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				performFinish( true );
			}
		} );

		BIButton buttonB = new BIButton( "regresar" );

		// This only limits row highlighting. The checkbox flags in column 0 are independent of
		// selection, so any number of rows can still be checked.
		previewTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		buttonB.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				// When the sheet was generated internally the mapping is direct, so going back
				// skips the mapping step and returns to the browse step.
				if ( ( (ReFacturarWizard) wizardManager ).wasFileCreatedByUs() ) {
					wizardManager.goToStep( ReFacturarWizard.BROWSE_STEP );
				} else {
					wizardManager.goToPreviousStepVP();
				}
			}
		} );

		// Each "east" dock is placed left of the previous one. That puts finalizar at the right
		// edge, then a 5 px gap, regresar, a 10 px gap and, if given, the previo button furthest
		// left.
		buttonPanel.add( buttonN, "east, width 70:70:70, height 20:20:20" );
		buttonPanel.add( BIGUIConstants.createEmptySpace( contentPane ), "east, width 5:5:5");
		buttonPanel.add( buttonB, "east, width 70:70:70, height 20:20:20" );
		buttonPanel.add( BIGUIConstants.createEmptySpace( contentPane ), "east, width 10:10:10");
		/** Agregar el botón previo solo si existe */
		if(previoButton!=null){
			buttonPanel.add( previoButton, "east, width 90:90:90, height 20:20:20" );
		}


		//=============== ZONA BOTONES ACEPTAR / CANCELAR (fin) ===============

		//=============== PANEL DE CONTENCION GENERAL ==================
		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout( new MigLayout( "fill, insets 0" ) );
		overAllContainer.setBackground( SchoolManagementConstants.WIZARD_COLOR );

		overAllContainer.add( titleHolder, "north" );
		overAllContainer.add( selectAllCheckHolder, "wrap,width 580:580:580" );
		overAllContainer.add( previewHolder, "center, height 240:240:240, width 580:580:580" );
		overAllContainer.add( buttonPanel, "south" );
		// Fixes the step at 580 x 360 inside the 600 x 400 wizard window.
		contentPane.add( overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H );
		//=============== PANEL DE CONTENCION GENERAL (fin) ==================
	}

	/**
	 * No interesa realizar validaciones en esta vista por que es una previsualización.
	 */
	public boolean isFormValid() {
		return false;
	}

	/**
	 * Nothing is pushed on step change; the selection reaches the manager only through
	 * performFinish.
	 */
	public void sendInfoToManager() {
	}

	/**
	 * Collects the checked rows of the sorted data into finalData. With close true it also hides
	 * the wizard.
	 */
	public void performFinish( boolean close ) {
		// Column 0 holds the per-row Boolean flag set up by modifyTableData; its row order matches
		// getSortedData, so index i here selects readedData[i] below.
		rowsToReturn = new Boolean[previewTable.getModel().getRowCount()];
		for ( int i = 0 ; i < rowsToReturn.length ; i++ ) {
			Boolean value = (Boolean) previewTable.getModel().getValueAt( i, 0 );
			rowsToReturn[i] = value;
		}

		List<String[]> finalDataList = new ArrayList<String[]>();
		String[][] readedData = ( (ReFacturarWizard) wizardManager ).getSortedData();
		for ( int i = 0 ; i < readedData.length ; i++ ) {
			// Unboxing assumes every flag is non-null and that the table has at least as many rows
			// as the sorted data; both hold only while the model comes from modifyTableData on
			// that same array.
			if ( rowsToReturn[i] ) {
				finalDataList.add( readedData[i] );
			}
		}
		// With nothing selected the method returns before touching temp files or final data, so
		// the wizard stays open and any earlier finalData is kept.
		if ( finalDataList.isEmpty() ) {
			JOptionPane.showMessageDialog( null, "No se ha seleccionado ningun registro" );
			return;
		}

		// The copy keeps the sortedData order, so selected rows come out in the order they were
		// read.
		String[][] finalData = new String[finalDataList.size()][];
		for ( int i = 0 ; i < finalDataList.size() ; i++ ) {
			finalData[i] = finalDataList.get( i );
		}

		/** Limpiar temporales de esta sucursal */
		File fichero=new File( TEMP_DIR );
		// Only files whose upper-cased name contains the branch's text form are deleted, so temp
		// files of other branches in the shared directory survive. This relies on
		// branch.toString() being upper case to ever match.
		if (fichero.isDirectory()){
			String[] archivos = fichero.list();
				// list() can return null on an I/O error even for a directory; the loop does not
				// guard against that.
				for (int i=0;i<archivos.length;i++){
					/** Para evitar problemas con usuarios y archivos de otras sucursales */
					if(archivos[i].toString().toUpperCase().contains( branch.toString() )){
						File file=new File( TEMP_DIR+archivos[i] );
						file.delete();
					}
				}
		}

		( (ReFacturarWizard) wizardManager ).setFinalData( finalData );

		// With close false the final data is stored but the window stays visible.
		if ( close ) {
			wizardManager.finishWizard();
		}
	}

	/**
	 * Rebuilds the preview for one data set and resets every row and the select-all box to
	 * unchecked. headers may be at most data[0].length long, or filling newHeaders overflows.
	 * Shorter headers leave trailing column titles null.
	 */
	public void modifyTableData( String[] headers, String[][] data ) {

		// Width comes from data[0], so an empty data array throws here; every row is assumed to be
		// at least as wide as the first. Example: 3 required fields give 4 model columns, the flag
		// plus the 3 values.
		Object[][] dataWithFlag =new Object[data.length][data[0].length + 1];


		String[] newHeaders = new String[data[0].length + 1];
		newHeaders[0] = "";

		for ( int i = 0 ; i < headers.length ; i++ ) {
			newHeaders[i + 1] = headers[i];
		}

		for ( int i = 0 ; i < data.length ; i++ ) {

			// Every row starts unselected; the select-all box is reset to match at the end of this
			// method.
			Boolean flag = new Boolean( false );

			dataWithFlag[i][0] = flag;

			for ( int j = 0 ; j < data[0].length ; j++ ) {
				dataWithFlag[i][j + 1] = data[i][j];
			}
		}


		// JTable rebuilds its column model from the new model, so the widths below must be set
		// after this call; earlier widths are lost.
		previewTable.setModel(new DefaultTableModel( dataWithFlag, newHeaders ) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable( int row, int column ) {
				// Only the flag column is editable, so users can pick rows but never alter the
				// imported values.
				if ( column == 0 ) {
					return true;
				}
				return false;
			}

			@Override
			public Class<?> getColumnClass( int c ) {
				// The column class is taken from row 0, so column 0 reports Boolean and JTable
				// draws it as a checkbox; the others fall back to String when the first value is
				// null.
				if ( getValueAt( 0, c ) == null ) {
					return String.class;
				} else {
					return getValueAt( 0, c ).getClass();
				}
			}
		} );

		// The model is replaced on every call, so the listener is attached to the fresh model each
		// time; listeners on older models go away with them.
		previewTable.getModel().addTableModelListener( new MyTableModelListener() );

		// Set preferred width for each table's column.
		TableColumn currentColumn = previewTable.getColumnModel().getColumn( 0 );
		// The flag column gets a third of the data width: 200 / 3 = 66 pixels.
		currentColumn.setPreferredWidth( CELL_WIDTH / 3 );
		for ( int i = 1 ; i < previewTable.getColumnModel().getColumnCount() ; i++ ) {
			currentColumn = previewTable.getColumnModel().getColumn( i );
			currentColumn.setPreferredWidth( CELL_WIDTH );
		}

		// A programmatic setSelected fires no ActionEvent, so SelectAllActionListener does not run
		// and the freshly loaded flags stay false.
		selectAllCheck.setSelected( Boolean.FALSE );
	}

	/**
	 * Método que devuelve el panel contenedor.
	 */
	public JComponent getContentPane() {
		return contentPane;
	}

	/**
	 * Clase que define el comportamiento del checkBox que se encarga de seleccionar todos cuando
	 * es seleccionado y de deseleccionar todos en caso contrario.
	 *
	 */

	class SelectAllActionListener implements ActionListener {
		/**
		 * Runs only when the user clicks the box, not when MyTableModelListener updates it.
		 */
		@Override
		public void actionPerformed( ActionEvent e ) {
			// Listener updates are muted while every row is rewritten, otherwise each setValueAt
			// would re-evaluate the whole table and could clear the box mid-loop.
			naturalTableListenerEnable = false;
			if ( selectAllCheck.isSelected() ) {
				setBooleanValueForAllRows( true );
			} else {
				setBooleanValueForAllRows( false );
			}
			// Nothing is recomputed on re-enabling, because every flag now equals the box state
			// already.
			naturalTableListenerEnable = true;
		}
	}

	/**
	 * Keeps the select-all box in step with the flags after every model change, including each
	 * single checkbox edit.
	 */
	class MyTableModelListener implements TableModelListener {
		@Override
		public void tableChanged( TableModelEvent e ) {
			// The box is checked only when every flag is true; an empty table leaves it checked.
			if ( naturalTableListenerEnable ) {
				boolean selectAllValue = true;
				for ( int i = 0 ; i < previewTable.getModel().getRowCount() ; i++ ) {
					Boolean value = (Boolean) previewTable.getModel().getValueAt( i, 0 );
					// Compares the unboxed value, so a null flag would throw here.
					if ( value == false ) {
						selectAllValue = false;
					}
				}
				/** cambiar el valor del checkbos para que se acomode a la situacion de los demas selectores */
				selectAllCheck.setSelected( selectAllValue );
			}
		}
	}

	/**
	 * Método encargado de cambical el estatus de los checkbox en el DataTabel, para que estos se seleccionen todos o te deseleccionen todos.
	 *
	 * @param booleanValue
	 *            flag que determina si se desean seleccionar todos, o desleccionarlos todos.
	 */

	private void setBooleanValueForAllRows( boolean booleanValue ) {
		// DefaultTableModel fires a change event for every row written, which is why the caller
		// mutes MyTableModelListener first.
		for ( int i = 0 ; i < previewTable.getModel().getRowCount() ; i++ ) {
			previewTable.getModel().setValueAt( booleanValue, i, 0 );
		}
	}

}
