package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.session.RFCListener;
import com.bratanix.desktop.sdk.session.SeriesAddedRemovedListener;
import com.bratanix.desktop.sdk.session.TypeOfReceiptListener;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Side navigator showing one detail panel per receipt type present among the selected RFC's
 * series, with arrows to cycle between the types that exist.
 */
public class SeriesDisplayPane extends JPanel implements SeriesAddedRemovedListener, TypeOfReceiptListener, RFCListener {

	private static final long serialVersionUID = 5834402244916187486L;
	
	// The background color of the component
	public static final Color COMPONENT_BKGC = SAFEConstants.WHITE_COLOR;
	
	/**
	 * Read from the language bundle on every construction, so the font follows the active locale.
	 */
	private final String FONT_FAMILY = BundleLanguage.getBundleMessage("businessmanager.font.family");
	private final int BASE_FONT_SIZE = 11;
	
	// This switches between the 2 headers you can have for this component.
	private static final String HEADER_SWITCHER = "switcher";
	private static final String HEADER_NO_SERIES = "noSeries";
	
	// These titles are used as default titles when displaying the receipt type switcher (circular JLabel)
	private static final String INGRESO_TITLE = "Ingreso";
	private static final String EGRESO_TITLE = "Egreso";
	private static final String TRASLADO_TITLE = "Traslado";
	
	// Wrapper of tipodecomprobante and title.
	private static final Map<Integer,String> panelTitles = new HashMap<Integer,String>();
	static{
		// Keys match INGRESO_POS, EGRESO_POS and TRASLADO_POS; these maps and the switch in
		// createSeriesDetailPanels must stay in step with those constants.
		panelTitles.put(0, INGRESO_TITLE);
		panelTitles.put(1, EGRESO_TITLE);
		panelTitles.put(2, TRASLADO_TITLE);
	}
	
	// Position constants
	public static final int INGRESO_POS = 0;
	public static final int EGRESO_POS = 1;
	public static final int TRASLADO_POS = 2;
	
	// Arrow icons
	public ImageIcon leftArrow;
	public ImageIcon rightArrow;
	
	// Application Component, usually the parent component sets it.
	private IApplicationComponent appComponent;
	private IApplicationProxy appProxy;
	
	// Header
	private JPanel headerPanel;
	// This is shown when theres no series available for the current RFC, 0 Series for the current RFC.
	private JPanel noSeriesPanel;
	// This is shown when theres at least 1 Series for the current RFC.
	private JPanel tipoComprobanteSwitcher;
	
	// Arrow to go left and right
	private JLabel leftArrowLabel;
	private JLabel rightArrowLabel;
	
	// Title of the actual view, you can change views by clicking the righ and left arrow.
	private JLabel titleHolder;
	
	// The detail panel of current view of series
	private JPanel detailHolder;
	
	/**
	 * Holds only the types that have at least one series; keys are a subset of 0..2, so a missing
	 * key means no series of that type.
	 */
	private Map<Integer,SeriesDetailPanel> panelTypeMap = new HashMap<Integer,SeriesDetailPanel>();
	/**
	 * Always a key of panelTypeMap while series exist; the navigation methods look it up by value,
	 * not by index.
	 */
	private int currentPosition = 0;
	
	private Map<Integer,List<Serie>> mapOfSeriesList = new HashMap<Integer,List<Serie>>();
	private List<Serie> allSeries = new ArrayList<Serie>();
	

	
	/**
	 * Order matters: init builds the panels that initUI fills and adds, and initActions needs the
	 * arrow labels from initUI.
	 */
	public SeriesDisplayPane(IApplicationComponent appComponent){
		this.appComponent = appComponent;
		appProxy = this.appComponent.getApplicationProxy();
		init();
		initUI();
		initListeners();
		initActions();
	}
	
	// Init Components
	private void init(){
		// We need to fill X because the components added inside of here will change size depending on the parent.
		setLayout(new MigLayout("fillx, inset 0"));
		setBackground(COMPONENT_BKGC);
		// Space between top of the component and other component.
		add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
		// Load icons
		leftArrow = ResourceManager.getIcon("left_arrow.png");
		rightArrow =  ResourceManager.getIcon("right_arrow.png");
		// Create the header of the current panel, this part will always be present and visible.
		headerPanel = new JPanel( new CardLayout() );
		headerPanel.setBackground(COMPONENT_BKGC);
		// Create the header when there are no series available.
		noSeriesPanel = new JPanel(new MigLayout("fillx, insets 0"));
		noSeriesPanel.setBackground(COMPONENT_BKGC);
		// Create the header for type switching arrows
		tipoComprobanteSwitcher = new JPanel(new MigLayout("fillx, insets 0"));
		tipoComprobanteSwitcher.setBackground(COMPONENT_BKGC);
		// Create the panel that will hold the view that is currently being displayed.
		detailHolder = new JPanel(new MigLayout("fillx, insets 0"));
		detailHolder.setBackground(COMPONENT_BKGC);
	}
	

	// Init the UI and insert and add the elements in their correct places.
	private void initUI(){
		// Add components to the headerPanel when theres 0 series.
		JLabel noSeriesLabel = new JLabel("No hay Series");
		noSeriesLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
		noSeriesLabel.setFont(new Font(FONT_FAMILY, Font.BOLD, BASE_FONT_SIZE));
		noSeriesPanel.add(noSeriesLabel,"Center, width 170:170:170");
		
		// arrows and center title in headerPanel when theres 1 or more series and the view can be swtiched.
		leftArrowLabel = new JLabel(leftArrow);
		leftArrowLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		rightArrowLabel = new JLabel(rightArrow);
		rightArrowLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		titleHolder = new JLabel();
		titleHolder.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
		titleHolder.setFont(new Font(FONT_FAMILY, Font.BOLD, BASE_FONT_SIZE));
		tipoComprobanteSwitcher.add(leftArrowLabel,"LEFT");
		tipoComprobanteSwitcher.add(titleHolder,"CENTER");
		tipoComprobanteSwitcher.add(rightArrowLabel, "RIGHT");
		
		// add beginning headerPanels and swithcing headerPanels to headerPanel
		headerPanel.add(noSeriesPanel,HEADER_NO_SERIES);
		headerPanel.add(tipoComprobanteSwitcher,HEADER_SWITCHER);
		
		// adding headerPanel to the component
		add(headerPanel, "NORTH, width 170:170:170");
		
		// Minimum space between sucursales panel and the rest of the components.
		add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
		
		// Adding detailHolder panel to the component.
		add(detailHolder, "NORTH, width 170:170:170");
	
		// Check for series and create the series detail panels. 
		createSeriesDetailPanels();

		
		// Show the initial view.
		showDefaultView();
	}
	
	// Create SeriesDetailPanels and fill them up with their corresponding Serie objects.
	private void createSeriesDetailPanels(){
		 
		// Create clean map of series lists
		mapOfSeriesList.clear();
		
		// Destroy current SeriesDetailPanels, this method is important because it will remove any listener associated to the objects you are destroying.
		for(Integer key: panelTypeMap.keySet()){
			// Old panels are released before the map is cleared; skipping this leaves their
			// listeners attached to the session after they are dropped.
			panelTypeMap.get(key).doBeforeDelete();
		}
		
		// Create clean map of SeriesDetailPanels
		panelTypeMap.clear();
		
		// Get current series in session
		allSeries = new ArrayList<Serie>(appProxy.getSession().getCurrentSeriesForSelectedRFC());
		
		// Fill up the series lists according to their "tipoDeComprobante"
		for(Serie currentSerie: allSeries){
			// Type matching is case-sensitive; a series whose type is not one of these three exact
			// lowercase strings is ignored and gets no panel.
			if(currentSerie.getTipoDeComprobante().equals("ingreso")){
				if(mapOfSeriesList.containsKey(INGRESO_POS)){
					mapOfSeriesList.get(INGRESO_POS).add(currentSerie);
				}else{
					List<Serie> tempSerie = new ArrayList<Serie>();
					tempSerie.add(currentSerie);
					mapOfSeriesList.put(INGRESO_POS, tempSerie);
				}
			}else if(currentSerie.getTipoDeComprobante().equals("egreso")){
				if(mapOfSeriesList.containsKey(EGRESO_POS)){
					mapOfSeriesList.get(EGRESO_POS).add(currentSerie);
				}else{
					List<Serie> tempSerie = new ArrayList<Serie>();
					tempSerie.add(currentSerie);
					mapOfSeriesList.put(EGRESO_POS, tempSerie);
				}
			}else if(currentSerie.getTipoDeComprobante().equals("traslado")){
				if(mapOfSeriesList.containsKey(TRASLADO_POS)){
					mapOfSeriesList.get(TRASLADO_POS).add(currentSerie);
				}else{
					List<Serie> tempSerie = new ArrayList<Serie>();
					tempSerie.add(currentSerie);
					mapOfSeriesList.put(TRASLADO_POS, tempSerie);
				}
			}
		}
		
		// Once the series list has been carefully filled up, lets create those components to display them!
		for(Integer key: mapOfSeriesList.keySet()){
			// The switch turns the position key back into the type string that SeriesDetailPanel
			// receives; a key outside 0..2 would pass an empty string.
			String typeOfComprobante = "";
			switch(key){
				case 0:
					typeOfComprobante = "ingreso";
					break;
				case 1:
					typeOfComprobante = "egreso";
					break;
				case 2:
					typeOfComprobante = "traslado";
					break;
			}
			SeriesDetailPanel tempDetailPanel = new SeriesDetailPanel(appProxy,typeOfComprobante,panelTitles.get(key),mapOfSeriesList.get(key));
			// Add this recently created panel to its correct position in this component.
			panelTypeMap.put(key, tempDetailPanel);
		}
		
		
	}

	
	
	// Add all listeners
	private void initActions(){
		leftArrowLabel.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e){
				navigateToLeft();
			}
		});
		
		rightArrowLabel.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e){
				navigateToRight();
			}
		});
	}
	
	// Listen to changes done by the main IApplicationSession object.
	private void initListeners(){
		// Only series and receipt-type listeners are registered here; currentRFCHasChanged is
		// called only if this pane is registered as an RFC listener elsewhere.
		appProxy.getSession().addSeriesAddedRemovedListener(this);
		appProxy.getSession().addTypeOfReceiptListener(this);
	}
	
	// Navigate towards the right side and show the detailPanel present on that position
	private void navigateToRight(){
		
		// Position to show
		int toNavigate = currentPosition;
		// There is only 1 position, theres no need to navigate.
		if(panelTypeMap.keySet().size() == 1){
			return;
		}
		// List of positions present in the panelTypeMap
		List<Integer> sortListOfPositions = new ArrayList<Integer>(panelTypeMap.keySet());
		Collections.sort(sortListOfPositions);
		int indexToMove = 0;
		// Get the current position index
		for(int i = 0; i < sortListOfPositions.size(); i++){
			if(sortListOfPositions.get(i) == currentPosition){
				indexToMove = i;
				break;
			}
		}
		// Move a position into the right
		if(indexToMove + 1 > sortListOfPositions.size() - 1){
			indexToMove = 0;
		}else{
			indexToMove = indexToMove + 1;
		}
		// Set the position to navigate
		toNavigate = sortListOfPositions.get(indexToMove);
		// Change the current position
		currentPosition = toNavigate;
		// Show the position
		showPosition(toNavigate);
	}
	
	
	// Navigate towards the left side and show the detailPanel present on that position
	private void navigateToLeft(){
		// Position to show
		int toNavigate = currentPosition;
		// There is only 1 position, theres no need to navigate.
		if(panelTypeMap.keySet().size() == 1){
			return;
		}
		// List of positions present in the panelTypeMap
		List<Integer> sortListOfPositions = new ArrayList<Integer>(panelTypeMap.keySet());
		Collections.sort(sortListOfPositions);
		int indexToMove = 0;
		// Get the current position index
		for(int i = 0; i < sortListOfPositions.size(); i++){
			if(sortListOfPositions.get(i) == currentPosition){
				indexToMove = i;
				break;
			}
		}
		// Move a position into the left
		if((indexToMove - 1) < 0){
			indexToMove = sortListOfPositions.size() - 1;
		}else{
			indexToMove = indexToMove - 1;
		}
		// Set the position to navigate
		toNavigate = sortListOfPositions.get(indexToMove);
		// Change the current position
		currentPosition = toNavigate;
		// Show the position
		showPosition(toNavigate);
	}
	
	
	// Navigate to a specific type of view
	private void navigateToSpecificView(String typeToShow){
		// Position to show
		int toNavigate = currentPosition;
		if(typeToShow.equals("ingreso")){
			toNavigate = INGRESO_POS;
		}
		if(typeToShow.equals("egreso")){
			toNavigate = EGRESO_POS;
		}
		if(typeToShow.equals("traslado")){
			toNavigate = TRASLADO_POS;
		}
		// An unknown type string leaves toNavigate at the current position, so nothing changes; a
		// type with no series is also ignored.
		if(panelTypeMap.get(toNavigate) != null && currentPosition!= toNavigate){
			// Change the current position
			currentPosition = toNavigate;
			// Show the position
			showPosition(toNavigate);
		}
	}
	
	// Show default view
	private void showDefaultView(){
		// Get current positions, this is important because if we assume that 0 will contain a panel and that will lead to us crashing the application.
		List<Integer> listOfKeys = new ArrayList<Integer> (panelTypeMap.keySet());
		// If theres any position in  panelTypeMap
		if(listOfKeys.size() > 0){
			changeHeader(HEADER_SWITCHER);
			// Get the 1st position.
			int posToShow = listOfKeys.get(0);
			// Change values for actual and next navigation.
			currentPosition = posToShow;
			// Show the 1st position.
			showPosition(posToShow);
			// Number of views to switch.
			if(panelTypeMap.size() > 1){
				leftArrowLabel.setVisible(true);
				rightArrowLabel.setVisible(true);
			}else{
				leftArrowLabel.setVisible(false);
				rightArrowLabel.setVisible(false);
			}
		}else{
			// With no series the old detail panel must be removed explicitly; otherwise the last
			// type shown would stay on screen under the "no series" header.
			changeHeader(HEADER_NO_SERIES);
			detailHolder.removeAll();
			detailHolder.validate();
			detailHolder.repaint();
		}
	}
	
	
	// Show a specific position and valid coherent.
	private void showPosition(int position){
		// Clears before adding so exactly one detail panel and its trailing spacer are shown; the
		// caller must pass a key present in panelTypeMap or toShow is null.
		detailHolder.removeAll();
		SeriesDetailPanel toShow = panelTypeMap.get(position);
		detailHolder.add(toShow, "NORTH, width 170:170:170");
		detailHolder.add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
		titleHolder.setText(toShow.getTitle());
		detailHolder.validate();
		detailHolder.repaint();
	}
	
	
	
	// Method to change a view in the header of this panel.
	private void changeHeader(String toShow){
		CardLayout cl = (CardLayout)(headerPanel.getLayout());
		cl.show(headerPanel, toShow);
	}
	
	// If a Serie has been added, create the necessary components so that the user can see the change.
	@Override
	public void seriesAdded(Serie serie) {
		// Rebuilds everything only when the series is new to the cached list, so a duplicate
		// notification does not reset the current view.
		if(!allSeries.contains(serie)){
			createSeriesDetailPanels();
			showDefaultView();
		}
	}
	
	// If a Serie has been removed, create the necessary components so that the user can see the change.
	@Override
	public void seriesRemoved(Serie serie) { 
		// Removing a series this pane never listed triggers no rebuild.
		if(allSeries.contains(serie)){
			createSeriesDetailPanels();
			showDefaultView();
		}
	}

	
	// A listener that the sessionApplication will call when its type of receipt gets desired to be changed.
	@Override
	public void typeOfReceiptChange(String typeOfReceipt) {
		navigateToSpecificView(typeOfReceipt);
	}


	// If the current RFC has changed, with this listener we get updated and create the necessary components to show the appropiate info.
	@Override
	public void currentRFCHasChanged(String RFC) {
		// createSeriesDetailPanels reloads allSeries itself, so this fetch is overwritten at once.
		allSeries = new ArrayList<Serie>(appProxy.getSession().getCurrentSeriesForSelectedRFC());
		createSeriesDetailPanels();
		showDefaultView();
	}

	
	
}
