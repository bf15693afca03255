/*
 * Shows a business's invoice series and folios inside a collapsible pane, using a CardLayout that
 * switches between a series table and a message asking for a schema to be selected. The panel
 * registers with the session for series, schema and RFC events: series events reload the table,
 * while schema and RFC events re-run the view choice, which rebuilds one card from scratch. The
 * add button runs a wizard, adds the new series to its branch and saves it, then notifies the
 * session. The table's popup item starts an editing flow chosen by the business's SAT schema
 * string, which saves the series, fires a change and offers to restart the application.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.businessmager.wizard.series.SeriesInputWizard;
import com.bratanix.desktop.plugins.businessmager.wizard.series.panic.PanicSeriesInputWizard;
import com.bratanix.desktop.plugins.businessmager.wizard.series.panic.PanicSeriesInputWizard32;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.SeriesMalformedUtils;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.session.RFCListener;
import com.bratanix.desktop.sdk.session.SchemaListener;
import com.bratanix.desktop.sdk.session.SerieListener;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SeriesPanel extends JPanel implements SerieListener, SchemaListener, RFCListener {

	private static final long serialVersionUID = 8445985533390852270L;
	
	protected Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * Fixed width shared by the pane, the card holder and the table; inner widths derive from it,
	 * e.g. 490 - 10 = 480 for the add-button row.
	 */
	private static final int INFO_WIDTH = 490;
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;
	/**
	 * Base row height: used directly for the label row and divided by 3 (integer division, 15 / 3
	 * = 5) for the spacer under it.
	 */
	public static final int ch = 15;
	
	/**
	 * Card names for overAllSeriesHolder; changeSeriesView shows one of them by these exact keys.
	 */
	public static final String SERIES_VIEW = "seriesView";
	public static final String WITHOUT_SERIES_VIEW = "withoutSeriesView";
	
	/*** Language constants ************************************/

	private static final String SELECT_SCHEMA_MESSAGE = BundleLanguage.getBundleMessage("store.schema.select.string");
	private static final String EDIT_POPUP_LABEL = BundleLanguage.getBundleMessage("store.series.table.popup.edit.label");
	private static final String ADD_SERIES_BUTTON_LABEL = BundleLanguage.getBundleMessage("store.series.add.button.label");

	private static final String SHOULD_RESTART_TO_TAKE_EFFECT = BundleLanguage.getBundleMessage("series.panic.wizard.should.restart");
	
	private static final String ADD_SERIES_LABEL = BundleLanguage.getBundleMessage("store.series.label.title");
	private static final String BM_ADD_SERIE_FOLIO_BTN_TITLE = BundleLanguage.getBundleMessage("BMSSFAddTitle");
	private static final String BM_ADD_SERIE_FOLIO_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSSFAddMessage");
	
	/***********************************************************/
	
	private IApplicationComponent appComponent;
	
	/**
	 * Used only by the schema 2.2 edit flow to cancel or delete comprobantes over a folio range.
	 */
	private SeriesMalformedUtils seriesMalformedUtils;
	
	/**
	 * CardLayout host holding withSeriesPanel and withOutSeriesPanel; only one card is visible at
	 * a time.
	 */
	private JPanel overAllSeriesHolder;
	
	private JPanel withSeriesPanel;
	private JPanel withOutSeriesPanel;
	
	private BIButton addFoliosSeriesButton;
	private StoreFoliosSeriesTable storeSeriesTable;
	private JPanel foliosSeriesFormHolder;

	private JPopupMenu popup;
	/**
	 * The only item in the table popup; its listener is attached once, inside getPopup.
	 */
	private BIMenuItem deletePopupItem = new BIMenuItem(EDIT_POPUP_LABEL, 2);
	
	//Caches!!!
	private Negocio neg;
	/**
	 * Read from the session once in init; changeSeriesView tests these cached references and does
	 * not re-read the session when schema or RFC events arrive.
	 */
	private  Sucursal suc;
	
	
	/**
	 * init must run before initUI: it sets the background that initUI copies into every child
	 * panel, and it fills neg, which changeSeriesView reads while the cards are built.
	 */
	public SeriesPanel(IApplicationComponent appComponent){
		this.appComponent = appComponent;
		this.seriesMalformedUtils = new SeriesMalformedUtils(appComponent);
		init();
		initUI();
	}

	
	private void initUI() {
		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH);
		collapsablePane.getTaskLabel().setText("Series y Folios");
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);
		collapsablePane.setTitlePaneBackground(getBackground());
		add(collapsablePane,"wrap");
		
		JPanel sucursalPanel = new JPanel(new MigLayout("insets 0"));
		sucursalPanel.setBackground(getBackground());
		
		overAllSeriesHolder = new JPanel(new CardLayout());
		overAllSeriesHolder.setBackground(sucursalPanel.getBackground());
		overAllSeriesHolderManageView();

		// MigLayout min:pref:max all set to 490, which pins the card holder to exactly INFO_WIDTH.
		sucursalPanel.add(overAllSeriesHolder,"wrap, width "+INFO_WIDTH+":"+INFO_WIDTH+":"+INFO_WIDTH);
		collapsablePane.addToShowPane(sucursalPanel);
		collapsablePane.hideContentPane();
	}
	
	/**
	 * Registers this panel as a series, schema and RFC listener on the session, so the callbacks
	 * at the end of the class start arriving from here on.
	 */
	private void init() {
		setLayout(new MigLayout("insets 0"));
		this.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		appComponent.getApplicationProxy().getSession().addSerielistener(this);
		appComponent.getApplicationProxy().getSession().addSchemaListener(this);
		appComponent.getApplicationProxy().getSession().addRFCListener(this);
		
		this.neg = appComponent.getApplicationProxy().getSession().getNegocio();
		this.suc = appComponent.getApplicationProxy().getSession().getSucursal();
	}

	private void overAllSeriesHolderManageView() {
		withSeriesPanel = new JPanel(new MigLayout("fillx, insets 0"));
		withSeriesPanel.setBackground(overAllSeriesHolder.getBackground());
		
		withOutSeriesPanel = new JPanel(new MigLayout("fillx, insets 0"));
		withOutSeriesPanel.setBackground(overAllSeriesHolder.getBackground());
		
		overAllSeriesHolder.add(withSeriesPanel,SERIES_VIEW);
		overAllSeriesHolder.add(withOutSeriesPanel,WITHOUT_SERIES_VIEW);
		
	    changeSeriesView();
	}
	
	/**
	 * Shows the table card only when the cached business has a SAT schema and fiscal data with a
	 * non-blank RFC. Example: a business with a schema but an empty RFC string gets the
	 * select-schema message. Either branch rebuilds its card through removeAll, so repeated calls
	 * do not stack components.
	 */
	private void changeSeriesView() {
		CardLayout cardl= (CardLayout)overAllSeriesHolder.getLayout();
		//Caches
		if((neg!=null) && neg.getEsquemaSAT()!=null && neg.getDatosFiscales()!=null && neg.getDatosFiscales().getRfc()!=null && !SAFEUtils.isStringEmpty(neg.getDatosFiscales().getRfc())){
			createWithSeriesPanel(suc,neg);
			cardl.show(overAllSeriesHolder, SERIES_VIEW);
		}else{
			createWithOutSeriesPanel();
			cardl.show(overAllSeriesHolder, WITHOUT_SERIES_VIEW);
		}
	}

	/**
	 * Rebuilds the whole table card: the add-button row, a 5 px spacer, the table built for the
	 * cached business, and an empty form holder. It finishes by loading rows through refreshTable.
	 */
	private void createWithSeriesPanel(Sucursal suc, Negocio neg) {
		withSeriesPanel.removeAll();
		
		addFoliosSeriesButton = new BIButton(ADD_SERIES_BUTTON_LABEL);
		addFoliosSeriesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SeriesInputWizard inputWizard = new SeriesInputWizard(appComponent);
				inputWizard.start();
				// Nothing is saved unless the wizard reports a finished flow and returns a
				// non-null series.
				if(inputWizard.didWizardFinished()){
					//The flow of the Wizard was end fine!!!
					Serie serie = inputWizard.getSerie();
					if(serie!=null){
						//Completing el save of Series
						serie.setStatus(DBConstants.STATUS_ACTIVE);
						Sucursal sucursal = serie.getSucursal();
						Set<Serie> series = sucursal.getSeries();
						// The series is added to its branch's set and the branch is saved, so the
						// series is stored through the branch service rather than the series
						// service.
						series.add(serie);
						//Updating the sucursal and storing the serie
						appComponent.getPersistenceProxy().getSucursalService().save(sucursal);
						
						log.info("SERIES: series saved with name: "+serie.getSerie()+" from: "+
								serie.getNoFolioInicial()+" to: "+serie.getNoFolioFinal()+
								" Assigned to store: "+sucursal.getNombre()+" typeOfStore: "+sucursal.getTipo());
						
						//Lets fire the event in order to refresh others components interested in series
						appComponent.getApplicationProxy().getSession().fireSeriesAdded(serie);
						
						//Even me should refresh its table
						refreshTable();
					}
				}
			}
		});
		addFoliosSeriesButton.setInformation(BM_ADD_SERIE_FOLIO_BTN_TITLE,
				BM_ADD_SERIE_FOLIO_BTN_MESSAGE);
		new BIDetailsWindow(addFoliosSeriesButton);
		
		//Add Series And Folios
		JPanel addFoliosSeriesHolder = new JPanel(new MigLayout("fillx, insets 0"));
		addFoliosSeriesHolder.setBackground(withSeriesPanel.getBackground());
		addFoliosSeriesHolder.add(addFoliosSeriesButton,"EAST, height 20:20:20");
		addFoliosSeriesHolder.add(new JLabel(ADD_SERIES_LABEL+"  "), "EAST, height "+ch+":"+ch+":"+ch);
		withSeriesPanel.add(addFoliosSeriesHolder,"wrap, width "+(INFO_WIDTH-10)+":"+(INFO_WIDTH-10)+":"+(INFO_WIDTH-10));
		withSeriesPanel.add(new JLabel(),"wrap, height "+(ch/3)+":"+(ch/3)+":"+(ch/3));
		
		//Series And Folios Table
		JPanel serieFolioHolder = new JPanel(new MigLayout("insets 0"));
		serieFolioHolder.setBackground(withSeriesPanel.getBackground());
		// The table is rebuilt with a new instance each time this card is recreated, but it reuses
		// the single cached popup.
		storeSeriesTable = new StoreFoliosSeriesTable(neg,INFO_WIDTH);
		storeSeriesTable.setPopup(getPopup());
		serieFolioHolder.add(storeSeriesTable,"wrap");
		withSeriesPanel.add(serieFolioHolder,"wrap");
		withSeriesPanel.add(new JLabel(),"wrap, height 5:5:5");
		
		foliosSeriesFormHolder = new JPanel(new MigLayout("insets 0"));
		foliosSeriesFormHolder.setBackground(withSeriesPanel.getBackground());
		
		withSeriesPanel.add(foliosSeriesFormHolder,"wrap");
		
		refreshTable();
	}
	

	
	private void createWithOutSeriesPanel() {
		withOutSeriesPanel.removeAll();
		JLabel selectSchemaMessage=new JLabel(SELECT_SCHEMA_MESSAGE);
		withOutSeriesPanel.add(selectSchemaMessage,"CENTER");
	}
	
	
	/**
	 * Rows come from the session's series for the selected RFC, not from the cached branch; the
	 * session branch is only checked for null. Before the table card is first built,
	 * storeSeriesTable is null and the call does nothing.
	 */
	public void refreshTable() {
		Sucursal suc = getSucursal();
		if(suc!=null){
			Set<Serie> series = appComponent.getApplicationProxy().getSession().getCurrentSeriesForSelectedRFC();
			List<Serie> list = new ArrayList<Serie>(series);
			if(storeSeriesTable!=null){
				storeSeriesTable.changeTableModel(list);
			}	
		}
	}
	
	/**
	 * Lazily creates the popup once and returns the same instance afterwards, so the listener is
	 * never attached twice even when the table is rebuilt.
	 */
	private JPopupMenu getPopup(){
		if(popup!=null){
			return popup;
		}
		popup = new BIPopUp();
		deletePopupItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Dispatches on exact schema strings; any other schema value makes the menu item
				// do nothing.
				if(neg.getEsquemaSAT().equals("CFD2010 V2.2")){
					performEdit22();
				}
				if(neg.getEsquemaSAT().equals("CFDI2011 V3.2")){
					performEdit32();
				}
			}
		});
		popup.add(deletePopupItem);
		return popup;
	}
	

	private void performEdit22() {
		log.info("Edition for schema 2.2");
		// The two-argument confirm dialog offers yes, no and cancel; OK_OPTION has the same value
		// as YES_OPTION (0), so only yes continues.
		int choice = JOptionPane.showConfirmDialog(null, "¿Cambiar los datos de la serie inválida?");
		if(choice!=JOptionPane.OK_OPTION){
			return;
		}

		Serie serie = storeSeriesTable.getSelectedSeries();
		if(serie==null){
			log.error("Unable to retrieve selected series");
			return;
		}
		
		/*Retriieve inputs*/
		int opt = JOptionPane.showConfirmDialog(null, 
				"¿Los COMPROBANTES emitidos con esta SERIE inválida fueron entregadas al SAT?", 
				"Facturas inválidas",
				JOptionPane.YES_NO_OPTION
				);
		
		// The range runs from the initial folio to the current folio. On yes, comprobantes in that
		// range are cancelled. On no, or if the dialog is closed, they are deleted and the current
		// folio is reset to the initial one.
		if(opt== JOptionPane.YES_OPTION){
			//Cancel the comprobantes issued with this series
			seriesMalformedUtils.cancelAllComprobantes(neg,serie.getSerie(), serie.getNoFolioInicial(), serie.getNoFolioActual());
			//Do the editure with a wizard
			doSeriesNewYearNumInput(serie);
		}else{
			//Just delete them from db
			seriesMalformedUtils.deleteAllComprobantes(neg,serie.getSerie(), serie.getNoFolioInicial(), serie.getNoFolioActual());
			//Update the the current folio.
			serie.setNoFolioActual(serie.getNoFolioInicial());
			//Do the editure with a wizard
			doSeriesNewYearNumInput(serie);
		}
		
	}

	private void doSeriesNewYearNumInput(Serie serie) {
		PanicSeriesInputWizard wizard = null;
		// Restarts the wizard until it reports completion, so the user cannot leave this step
		// without finishing it.
		do{
			wizard = new PanicSeriesInputWizard(appComponent, serie);
			wizard.start();
		}while(wizard.didWizardFinished()==false);

		//Save the new data of the series!!!
		appComponent.getPersistenceProxy().getSerieService().save(serie);
		//fire seriesChange
		appComponent.getApplicationProxy().getSession().fireSeriesChange(serie);
		
		refreshTable();
		
		int op = JOptionPane.showConfirmDialog(
				appComponent.getApplicationProxy().getMainPanel(), 
				SHOULD_RESTART_TO_TAKE_EFFECT, 
				"", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		
		// The dialog offers OK and cancel; OK_OPTION equals YES_OPTION (0), so pressing OK
		// triggers the restart.
		if(op==JOptionPane.YES_OPTION){
			appComponent.getApplicationProxy().restartApp();
		}
	}
	
	/**
	 * Schema 3.2 path: after the same two checks as the 2.2 path, it goes straight to a single
	 * wizard run, with no cancel or delete step.
	 */
	private void performEdit32() {
		log.info("Edition for schema 3.2");
		int choice = JOptionPane.showConfirmDialog(null, "¿Cambiar los datos de la serie inválida?");
		if(choice!=JOptionPane.OK_OPTION){
			return;
		}

		Serie serie = storeSeriesTable.getSelectedSeries();
		if(serie==null){
			log.error("Unable to retrieve selected series");
			return;
		}
		
		//No question simple input the current folio
		doSeriesEdition(serie);
		
	}

	private void doSeriesEdition(Serie serie) {
		PanicSeriesInputWizard32 wizard32 = new PanicSeriesInputWizard32(appComponent, serie);
		wizard32.start();
		
		// Returns without saving if the wizard yields no series or was not finished. Otherwise the
		// series instance passed in is saved, and the same change event, table refresh and restart
		// prompt follow as in the 2.2 flow.
		if(wizard32.getSerie()==null){
			return;
		}
		
		if(!wizard32.didWizardFinished()){
			return;
		}
		
		//Setting the current folio, Save changes!!
		appComponent.getPersistenceProxy().getSerieService().save(serie);
		appComponent.getApplicationProxy().getSession().fireSeriesChange(serie);
		refreshTable();
		
		int op = JOptionPane
				.showConfirmDialog(
						appComponent.getApplicationProxy()
								.getMainPanel(),
						SHOULD_RESTART_TO_TAKE_EFFECT, "",
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE);

		if (op == JOptionPane.YES_OPTION) {
			appComponent.getApplicationProxy().restartApp();
		}
	}
	
	/**
	 * Reads the branch live from the session, unlike the suc field cached at construction.
	 */
	private Sucursal getSucursal() {
		return appComponent.getApplicationProxy().getSession().getSucursal();
	}

	//Implementing Session Listeners
	
	public void seriesHasChange(Serie serie) {
		// Any series change, from this panel or elsewhere, reloads the table from the session.
		refreshTable();
	}

	/**
	 * Re-runs the view choice against the cached business, which rebuilds the visible card.
	 */
	public void schemaHasChange() {
		changeSeriesView();
	}
	
	public void currentRFCHasChanged(String RFC){
		changeSeriesView();
	}

}
