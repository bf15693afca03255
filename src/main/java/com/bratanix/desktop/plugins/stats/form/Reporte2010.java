/*
 * A Swing panel where the user picks a month and a year and writes a pipe-delimited text file of
 * that month's receipts for the current business into a chosen directory. The constructor takes
 * the business from the application session, then init builds the controls and wires the button,
 * and initUI lays them out. The button handler asks for a directory, loads the month's receipts,
 * and converts each receipt into a 12-column string row. It then writes the rows to the file and
 * shows a success, no-data or failure dialog. The wait cursor is restored on every path out of the
 * handler, including failures.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalFileChooserUI;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class Reporte2010 extends BIWhitePanel 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Used only to record the message of an exception thrown while the file is being written.
	 */
	protected Logger log = LogManager.getLogger( getClass( ).getName( ) );	
	
	private static final String SEARCH_ICON_STRING = BundleLanguage.getBundleMessage( "stats.criterios.icon" ); 

	private final static ImageIcon ICON_SEARCH_CRITERIOS = ResourceManager.getIcon( SEARCH_ICON_STRING );
	
	private static final String SAVE_TITLE_DIRECTORY = BundleLanguage.getBundleMessage( "stats.report.save.directory.title" );
	
	private static final String VALID_DATE_TITLE = BundleLanguage.getBundleMessage( "stats.search.title.alert.warning" );
	
	private static final String MSG_OK_REPORT_SAT_2010 = BundleLanguage.getBundleMessage( "stats.report.sat.msg.ok" );
	
	private static final String NO_RECEIPT_REPORT_SAT = BundleLanguage.getBundleMessage( "stats.report.sat.msg.no.data" );
	
	private static final String MSG_KO_REPORT_SAT_2010 = BundleLanguage.getBundleMessage( "stats.report.sat.msg.ko" );
	
	private static final String TITLE_REPORT_SAT_2010 = BundleLanguage.getBundleMessage( "stats.report.sat.title" );
	
	private static final String LABEL_BUTTON_REPORT_SAT = BundleLanguage.getBundleMessage( "stats.report.sat.label.button" );
	
	private static final String LABLE_SELECT_DATE = BundleLanguage.getBundleMessage( "stats.report.sat.label.select" );
	
	private static final String LABEL_MONTH = BundleLanguage.getBundleMessage( "stats.report.sat.label.month" );
	
	private static final String LABEL_YEAR = BundleLanguage.getBundleMessage( "stats.report.sat.label.year" );
	
	/**
	 * Created once in init and reused on every click, so the directory-only mode and the disabled
	 * name field are applied again before each dialog.
	 */
	private BIFileChooser directorySave;
	
	/**
	 * Stays null when no application proxy exists at construction; the handler reads its tax data
	 * and passes it to both queries.
	 */
	private Negocio negocio;


	private JLabel labelFecha;
	private JLabel labelMes;
	private JLabel labelAnio;
	private BIButton reporte2010;
	private JLabel iconLabel;
	private JLabel title;


	private JYearChooser anio;
	private JMonthChooser mes;

	private BIWhitePanel northPanel;
	private BIWhitePanel panelAddButton;

	/**
	 * init must run before initUI because initUI only adds components that init creates.
	 */
	public Reporte2010( )
	{
		if( null != StatsApplication.getStaticApplicationProxy( ) )
		{
			negocio = StatsApplication.getStaticApplicationProxy( ).getSession( ).getNegocio( );
		}
		init( );
		initUI( );
	}
	
	public void init( )
	{		
		northPanel = new BIWhitePanel( new MigLayout( "fillx, inset 0" ) ); 
		panelAddButton = new BIWhitePanel( new MigLayout( "insets 0 0 0 0" ) );
		
		title = new JLabel( TITLE_REPORT_SAT_2010 );
		title.setFont( SAFEConstants.GENERIC_SUB_TITLES_FONT);
		title.setForeground( SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR );
		
		reporte2010 = new BIButton( LABEL_BUTTON_REPORT_SAT );
		reporte2010.setInformation( BundleLanguage.getBundleMessage( "STGenerateTitle" ),
				BundleLanguage.getBundleMessage( "STGenerateMessage" ) );
		new BIDetailsWindow( reporte2010 );
		
		labelFecha = new JLabel( LABLE_SELECT_DATE );
		labelMes = new JLabel( LABEL_MONTH );
		labelAnio = new JLabel( LABEL_YEAR );
		
		iconLabel = new JLabel( ICON_SEARCH_CRITERIOS );

		
		anio = new JYearChooser( );
		mes = new JMonthChooser( );
		
		
		
		directorySave = new BIFileChooser( );
		directorySave.setDialogTitle( SAVE_TITLE_DIRECTORY );
		
		//********************************************************************************************
		//	Events for the Buttons
		//********************************************************************************************

		// Events for the button that generates the report.
		reporte2010.addActionListener( new ActionListener( )
		{
			// Any exception in the dialog setup or the row building reaches the outer catch and
			// shows the failure message; exceptions raised while writing the file are logged by
			// the inner catch first.
			public void actionPerformed( ActionEvent e )
			{
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));				
				try
				{
					directorySave.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
					// The cast succeeds only when the chooser uses the Metal UI; otherwise the
					// ClassCastException goes to the outer catch and no file is written.
					MetalFileChooserUI ui = ( MetalFileChooserUI ) directorySave.getUI( );
					 // The private name field is reached by reflection so the user can only pick a
					 // directory and cannot type a file name.
					 Field field = MetalFileChooserUI.class.getDeclaredField( "fileNameTextField" );
					 field.setAccessible( true );
					  
					 // the chooser's file name text field
					 JTextField tf = ( JTextField ) field.get( ui );
					 tf.setEditable( false );
					 tf.setEnabled( false );
					int retValue = directorySave.showSaveDialog( getRootPane( ).getContentPane( ) );
					if ( retValue == JFileChooser.APPROVE_OPTION )
					{
						int anioSelected = anio.getYear( );
						// JMonthChooser months are zero-based like Calendar, so the value goes
						// straight into Calendar.set below and has 1 added for the file name.
						int mesSelected = mes.getMonth( );
							String path = directorySave.getSelectedFile().getAbsolutePath();
							// The name is "1", the business RFC, the two-digit month and the
							// four-digit year; for example RFC ABC010101XYZ with March 2010 (month
							// index 2) gives 1ABC010101XYZ032010.txt.
							String nameReport2010 = 
									"1" + negocio.getDatosFiscales().getRfc() + 
									(( mesSelected + 1 ) < 10 ? "0" + String.valueOf( mesSelected + 1 ) : String.valueOf( mesSelected + 1  )) + 
									String.valueOf( anioSelected ) + ".txt";
							
							String DATE_FORMAT_PEDIMENTO = "dd/MM/yyyy";
							SimpleDateFormat sdfPedimento = new SimpleDateFormat( DATE_FORMAT_PEDIMENTO );

							String DATE_FORMAT_COMPROBANTE = "dd/MM/yyyy HH:mm:ss";
							SimpleDateFormat sdfComprobante = new SimpleDateFormat( DATE_FORMAT_COMPROBANTE );
							
							DecimalFormat myFormatterDecimal = new DecimalFormat( "##0.00" );
							
							
							// clear() resets every field, including milliseconds, so the range
							// starts exactly at midnight on the first day.
							Calendar fechaInicio = Calendar.getInstance( );
							fechaInicio.clear( );
							fechaInicio.set( anioSelected, mesSelected, 1 );
							fechaInicio.set( Calendar.HOUR, 0 );
							fechaInicio.set( Calendar.MINUTE, 0 );
							fechaInicio.set( Calendar.SECOND, 0 );
							
							// getActualMaximum gives the real last day of the chosen month, so
							// February 2012 ends on day 29.
							int maxDia = fechaInicio.getActualMaximum( Calendar.DAY_OF_MONTH );

							Calendar fechaFin = Calendar.getInstance( );
							fechaFin.clear( );
							fechaFin.set( anioSelected, mesSelected, maxDia );
							fechaFin.set( Calendar.HOUR, 23 );
							fechaFin.set( Calendar.MINUTE, 59 );
							fechaFin.set( Calendar.SECOND, 59 );

							List<Comprobante> compList = StatsApplication.getStaticPersistenceProxy().getComprobanteService().getReport2010( negocio, fechaInicio, fechaFin );
							// Row columns: 0 client RFC, 1 series, 2 folio, 3 approval year plus
							// number, 4 date, 5 total, 6 IVA, 7 status, 8 type letter, 9 customs
							// document numbers, 10 their dates, 11 customs office names.
							String report2010[][] = new String[compList.size()][12];
							int i= 0;
							String tipoComprobante = "";
							for( Comprobante comp : compList )
							{
								tipoComprobante="";
								report2010[i][0] = comp.getCliente( ).getDatosFiscales( ).getRfc( );
								// A null series becomes "", and the series lookup below uses that
								// same value.
								report2010[i][1] = (comp.getSerie( )!= null ? comp.getSerie( ) : "");
								report2010[i][2] = comp.getFolio();
								
								// Fetches the approved folio ranges for this business and series
								// so the approval data can come from the range that holds the
								// folio.
								List<Serie> serie = StatsApplication.getStaticPersistenceProxy( ).getSerieService( ).getAprobacionByNegocioYSerie( negocio, (comp.getSerie( )!= null ? comp.getSerie( ) : "" ));
								String noAprobacion = comp.getNoAprobacion();
								// The receipt's own approval values are the fallback when no range
								// matches or the lookup returns null.
								String yearAprobacion = String.valueOf( comp.getAnhoAprobacion() );
								
								if( null != serie )
								{
									for( Serie s: serie )
									{
										// Folios and range limits are parsed as integers, so a
										// non-numeric folio throws NumberFormatException and
										// aborts the report. When several ranges contain the
										// folio, the last one in the list wins.
										if( Integer.parseInt( s.getNoFolioInicial( ) ) <= Integer.parseInt( comp.getFolio( ) ) && Integer.parseInt( comp.getFolio( ) ) <= Integer.parseInt( s.getNoFolioFinal( ) ) )
										{
											noAprobacion = s.getNumAprobacion();
											yearAprobacion = s.getYearAprobacion();
										}
									}
								}
								report2010[i][3] = yearAprobacion + noAprobacion;
																
								// The stamping date is preferred; the creation date is used only
								// when the receipt was never stamped.
								if( null != comp.getFechaTimbrado( ) )
								{
									report2010[i][4] = sdfComprobante.format( comp.getFechaTimbrado( ).getTime( ) );
								}
								else
								{
									report2010[i][4] = sdfComprobante.format( comp.getFechaCreacion( ).getTime( ) );
								}
								
								
								// The amount is converted with the exchange rate and then
								// truncated, not rounded, to two decimals. For example, 100.456 ×
								// 1 becomes 100.45.
								Double valueT = ( comp.getTotal() * comp.getTipoDeCambio( ) );
								BigDecimal total = new BigDecimal( valueT.toString( ) );
								total = total.setScale(2, BigDecimal.ROUND_DOWN);
								report2010[i][5] = total.toString();
								
								
								BigDecimal iva = new BigDecimal( 0 );
								Set<DesgloseImpuesto> impuestos = comp.getDesgloseImpuestos();

								BigDecimal imp = new BigDecimal( 0 );

								// Each IVA entry is converted and truncated before it is added.
								// For example, 16.009 and 1.605 give 16.00 + 1.60 = 17.60.
								for( DesgloseImpuesto impuesto: impuestos )
								{ 
									if( impuesto.getNombre( ).equalsIgnoreCase("IVA")  ) 
									{                            
										double inm = impuesto.getImporte() * comp.getTipoDeCambio();

										imp = new BigDecimal( String.valueOf( inm ) );
										iva = iva.add( imp.setScale( 2, BigDecimal.ROUND_DOWN ) );

									}
								}
								// Keeps two decimals on the output even when no IVA entry exists,
								// so the empty sum prints as 0.00.
								iva = iva.setScale( 2, BigDecimal.ROUND_DOWN );
								report2010[i][6] = iva.toString();
								
								report2010[i][7] = comp.getEstatus( ).toString();

								// Any other type string leaves the letter column empty.
								if ( comp.getTipoComprobante( ).equals( "ingreso" ) ) 
								{
									tipoComprobante = "I";
								} 
								else if ( comp.getTipoComprobante( ).equals( "egreso" ) ) 
								{
									tipoComprobante = "E";
								}
								else if ( comp.getTipoComprobante( ).equals( "traslado" ) ) 
								{
									tipoComprobante = "T";
								}
								report2010[i][8] = tipoComprobante;
								// Customs columns default to empty strings so receipts without
								// concepts or customs documents still write every field.
								report2010[i][9] = "";
								report2010[i][10] = "";
								report2010[i][11] = "";
								Set<ComprobanteConcepto> comprobanteConceptoList = comp.getComprobanteConceptos();
								if ( comprobanteConceptoList != null && comprobanteConceptoList.size() > 0 ) 
								{
									String pedimento = "";
									String fechaPedimento = "";
									String aduana = "";

									//Para no repetir pedimentos, fechas de autorización de aduanas y nombre de aduana
									Map<String, PedimentoAduanal> pedimentosComprobante = new HashMap<String, PedimentoAduanal>();

									// Collects every customs document of every concept, keyed by
									// document number, so one document used by several concepts is
									// listed once. A HashMap does not define the order in which
									// the documents are later joined.
									for (ComprobanteConcepto compConcepto : comprobanteConceptoList) 
									{
										if ( compConcepto.getPedimentoAduanales() != null ) 
										{
											Set<PedimentoAduanal> pedimentoAduanaList = compConcepto.getPedimentoAduanales();

											for (PedimentoAduanal pedAduanal : pedimentoAduanaList) 
											{
												pedimentosComprobante.put(pedAduanal.getNumeroPedimento(), pedAduanal);
											}
										}
									}

									Iterator it = pedimentosComprobante.entrySet().iterator();

									String nPedimentos = "";
									String nFechaAutorizacionAduana = "";
									String nAduanas = "";
									
									String DATE_FORMAT = "dd/MM/yyyy";
									SimpleDateFormat sdf = new SimpleDateFormat( DATE_FORMAT );

									while (it.hasNext()) 
									{
										Map.Entry<String, PedimentoAduanal> es = (Map.Entry) it.next();
										PedimentoAduanal ped = es.getValue();
										
										// The 300-character check measures the names already
										// joined, including their ", " separators, plus the next
										// name. A name that would exceed the limit is skipped, and
										// all three columns skip it together, but a later shorter
										// name can still be added.
										String aduanaLength = nAduanas + ped.getNombreAduana();
										
										if( aduanaLength.length() <= 300 )
										{
											nPedimentos += ped.getNumeroPedimento() + ", ";
											nFechaAutorizacionAduana += sdf.format( ped.getFechaAutorizacionAduana().getTime() ) + ", ";
											nAduanas += ped.getNombreAduana() + ", ";
										}										
									}

									// Drops the trailing ", " left by the last append; when
									// nothing was appended, the empty default stays.
									report2010[i][9] = nPedimentos.length() > 0 ? nPedimentos.substring(0, nPedimentos.length() - 2) : report2010[i][9];
									report2010[i][10] = nFechaAutorizacionAduana.length() > 0 ? nFechaAutorizacionAduana.substring(0, nFechaAutorizacionAduana.length() - 2) : report2010[i][10];
									report2010[i][11] = nAduanas.length() > 0 ? nAduanas.substring(0, nAduanas.length() - 2) : report2010[i][11];
								}
								i++;
							}
							try
							{
								// The array is never null here, so the no-data message appears
								// exactly when the query returned no receipts.
								if( null != report2010 && report2010.length > 0 )
								{
									// The file goes inside the chosen directory, and a file with
									// the same name there is replaced.
									FileWriter fstream = new FileWriter( path+ "//" + nameReport2010 );
									BufferedWriter out = new BufferedWriter( fstream );
								    PrintWriter outputStream = new PrintWriter( out, false );
									for( i= 0; i < report2010.length; i++ )
									{
										// A row with status "0" is first written with 1 in the
										// status column. It is then written again below with its
										// real status, so it appears twice in the file.
										if( report2010[i][7].equals( "0" ) )
										{
											String comprobante = "|" +
													report2010[i][0] + "|" +
													report2010[i][1] + "|" +
													report2010[i][2] + "|" +
													report2010[i][3] + "|" +
													report2010[i][4] + "|" +
													report2010[i][5] + "|" +
													report2010[i][6] + "|" +
													1	+ "|" +
													report2010[i][8] + "|" +
													report2010[i][9] + "|" +
													report2010[i][10]+ "|" +
													report2010[i][11]+ "|";

										     outputStream.println( comprobante );

										}
										// Every row is written once with its stored status, after
										// the extra line for status "0" when that line applies.
										String comprobante = "|" +
												report2010[i][0] + "|" +
												report2010[i][1] + "|" +
												report2010[i][2] + "|" +
												report2010[i][3] + "|" +
												report2010[i][4] + "|" +
												report2010[i][5] + "|" +
												report2010[i][6] + "|" +
												report2010[i][7]	+ "|" +
												report2010[i][8] + "|" +
												report2010[i][9] + "|" +
												report2010[i][10]+ "|" +
												report2010[i][11]+ "|";

												// Only the last row is printed without a line
												// separator, so the file ends without a trailing
												// newline.
												if (( i + 1 ) < report2010.length ) 
												{
													outputStream.println( comprobante );
												}
												else
												{
													outputStream.print( comprobante );
												}
																				
									}
									// Closing the PrintWriter flushes the buffer and closes the
									// underlying writers; the success dialog appears only after
									// that.
									outputStream.close( );

									JOptionPane.showMessageDialog(getRootPane( ).getContentPane( ), MSG_OK_REPORT_SAT_2010,
											VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE );
								}
								else
								{
									JOptionPane.showMessageDialog( getRootPane( ).getContentPane( ), NO_RECEIPT_REPORT_SAT, 
									VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE );
								}
							}
							catch( Exception eio )
							{
								log.error( eio.getMessage( ) );
								JOptionPane.showMessageDialog( getRootPane( ).getContentPane( ), MSG_KO_REPORT_SAT_2010,
										VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE );
							}						
					}
				    
				}
				catch( Exception er )
				{
					// The cursor is reset here and again after the catch; both calls set the same
					// default cursor.
					JOptionPane.showMessageDialog( getRootPane( ).getContentPane( ), MSG_KO_REPORT_SAT_2010,
							VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE );
					StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		} );
	}


	public void initUI( )
	{			
		setLayout( new MigLayout( "fillx, inset 0" ) );

		northPanel.add( iconLabel, "top, west" );
		// The spacer makes the icon and the gap together 25 pixels wide, so the title starts at
		// the same place for any icon. For example, a 16-pixel icon gets a 9-pixel gap.
		int width = 25 - ICON_SEARCH_CRITERIOS.getIconWidth( );
		northPanel.add( StatsConstants.createEmptySpace( this ), "top, west, width " + width + ":" + width + ":" + width );
		northPanel.add( title, "top, west" );

		// Each component gets equal minimum, preferred and maximum sizes, so the row keeps fixed
		// widths when the panel is resized.
		panelAddButton.add( labelFecha, "height 17 : 17 : 17, width 95 : 95 : 95" );
		
		panelAddButton.add( labelMes, "height 17 : 17 : 17, width 25 : 25 : 25" );
		panelAddButton.add( mes, "height 17 : 17 : 17, width 100 : 100 : 100" );
		
		panelAddButton.add( labelAnio, "height 17 : 17 : 17, width 27 : 27 : 27" );
		panelAddButton.add( anio, "height 17 : 17 : 17, width 90 : 90 : 90" );
		
		panelAddButton.add( StatsConstants.createEmptySpace( this ), "width 40 : 40 : 40" );
		panelAddButton.add( reporte2010, "height 17 : 17 : 17, width 90 : 90 : 90" );
		
		add( northPanel );
		// The spacer's wrap constraint ends the first row, so the control row is placed on a new
		// line below the title.
		add( StatsConstants.createEmptySpace( this ), "height 30:30:30, wrap" );
		add( panelAddButton, "width 480:480:480" );
		
	}
}
