/*
 * Builds a panel that charts the sales of one Concepto over a time window. The constructor creates
 * a CreatorChart from the persistence proxy's services. It then runs init, which builds the
 * widgets and a card-layout switcher that starts on the empty card, and initUI, which stacks the
 * title, the download row, the filter row and the switcher from top to bottom. A chart is built
 * only in changeValue, which runs when a filter button is pressed (it sets key) or when
 * updateConceptos is called. downloadChart saves whichever chart was built last.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.utils.CreatorChart;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.form.downloadpanel.DownloadPanel;
import com.bratanix.timefilter.buttons.ButtonFilterListener;
import com.bratanix.timefilter.buttons.ButtonFilterManager;
import com.bratanix.timefilter.buttons.FilterButton;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * Panel that shows the sales chart of a product
 * 
 */
@SuppressWarnings("serial")
public class ProductSalesReport extends BIWhitePanel implements
		ButtonFilterListener {

	/**
	 * Logger named after the runtime class, so a subclass logs under its own name; changeValue
	 * writes the computed window dates here.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * Key for showing the empty space
	 */
	public static final String EMPTY_GRAPH_SPACE = "empty";
	/**
	 * Key for showing the graph space
	 */
	public static final String GRAPH_SPACE = "graph";

	/**
	 * Title icon
	 */
	private ImageIcon salesIcon = new ImageIcon(getClass().getResource(
			"/images/reportes-icon.png"));
	/**
	 * Label where the title icon is shown
	 */
	private JLabel titleIconLabel;
	/**
	 * Title label
	 */
	private JLabel titleLabel;

	/**
	 * Graph title icon
	 */
	private ImageIcon graphIcon = new ImageIcon(getClass().getResource(
			"/images/graficas-icon.png"));
	/**
	 * Label where the graph title icon is shown
	 */
	private JLabel graphIconLabel;
	/**
	 * Label for the title of the graph
	 */
	private JLabel graphTitleLabel;

	/**
	 * Download panel which downloads the graph in PDF
	 */
	private DownloadPanel downloadPanel;

	/**
	 * Calendar where the user selects the final date for filter the returned
	 * data
	 */
	private BIReportCalendar reportCalendar;

	/**
	 * Contains the autonomous buttons which filter the data
	 */
	private ButtonFilterManager buttonFilterManager;
	
	/**
	 * Card layout where the graph and the empty space are switched
	 */
	private JPanel graphSpaceSwitcher;
	
	/**
	 * Card shown before any chart exists; addToEmptyView fills it with a fixed 30-pixel-high blank
	 * area.
	 */
	private JPanel emptySpace;
	
	/**
	 * Card that holds the current ChartPanel; addToGraph replaces its content each time a chart is
	 * built.
	 */
	private JPanel graph;
	
	/**
	 * Product whose sales are charted; its id is passed to CreatorChart and its description goes
	 * into the saved chart's title.
	 */
	private Concepto concept;	
	
	/**
	 * Builds the JFreeChart from the two services obtained in the constructor.
	 */
	private CreatorChart creatorChart;

	/**
	 * Number of pixels where this components should make adjustements
	 */
	private int componentWidth;

	/**
	 * Text of the selected filter button. It is used as the lookup key into the
	 * ProductServiceConstants maps and into buttonFilterManager.getLabelIndex, so each button
	 * label must be present in those maps.
	 */
	private String key;

	/**
	 * Last chart built by changeValue; it stays null until the first build, and downloadChart does
	 * nothing while it is null.
	 */
	private JFreeChart chart;
	
	/**
	 * Fetched again on each download rather than in the constructor.
	 */
	private ComprobanteConceptoService service;

	/**
	 * Constructor of the class
	 * 
	 * @param componentWidth Number of pixels where this components should make adjustements
	 * @param concepto the Concepto whose sales are shown
	 */
	public ProductSalesReport(
			final int componentWidth,
			final Concepto concepto) {
		// Both fields are assigned before init and initUI run, because those methods read
		// componentWidth when they build the layout constraints.
		this.concept = concepto;
		this.componentWidth = componentWidth;
		this.creatorChart = new CreatorChart(ProductServiceManagerApplication.getStaticPersistenceProxy().getComprobanteService(), ProductServiceManagerApplication.getStaticPersistenceProxy().getComprobanteConceptoService());		
		init();
		initUI();
	}

	/**
	 * Method that initializes graphic elements
	 */
	private void init() {
		setLayout(new MigLayout("insets 0"));

		// Starting filter key, used when a chart is built before any filter button has been
		// pressed, for example through updateConceptos.
		key = "1s";
		
		titleIconLabel = new JLabel(salesIcon);

		titleLabel = new JLabel(BundleLanguage.getBundleMessage("Title.sales"));
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		graphIconLabel = new JLabel(graphIcon);

		graphTitleLabel = new JLabel(BundleLanguage.getBundleMessage("Title.graphic"));
		Font subTitleFont = SAFEConstants.GENERIC_SUB_TITLES_FONT;
		// Same family as the subtitle font but plain and two points smaller, so a 14-point
		// subtitle font gives a 12-point graph title.
		subTitleFont = new Font(subTitleFont.getFamily(), Font.PLAIN,
				subTitleFont.getSize() - 2);
		graphTitleLabel.setFont(subTitleFont);
		graphTitleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		downloadPanel = new DownloadPanel(
				ProductServiceConstants.APP_BACKGROUND, true, false, false);
		downloadPanel.setTitleLabel(BundleLanguage.getBundleMessage("Title.download"));
		BIButton downloadButton = downloadPanel
				.getButton(1);
		downloadButton.setInformation(BundleLanguage.getBundleMessage("PSINFPDFTitle"), BundleLanguage.getBundleMessage("PSINFPDFMessage"));
		// Generating the window after creating the information for the button:
		new BIDetailsWindow(downloadButton);
		// The click listener only triggers the save; downloadChart decides whether there is
		// anything to save.
		if (downloadButton != null) {
			downloadButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(final ActionEvent e) {
					downloadChart();
				}
			});
		}

		// The manager is built from the same labels that later come back as key values in
		// filterButtonSelected.
		buttonFilterManager = new ButtonFilterManager(
				ProductServiceConstants.buttonLabels
						.toArray(new String[0]));
		buttonFilterManager.setBackground(getBackground());
		buttonFilterManager.addButtonFilterListener(this);

		reportCalendar = new BIReportCalendar();
		reportCalendar.setBackground(getBackground());

		graphSpaceSwitcher = new JPanel();
		graphSpaceSwitcher.setBackground(getBackground());
		graphSpaceSwitcher.setLayout(new CardLayout());
		
		emptySpace = new JPanel(new MigLayout("insets 0"));
		emptySpace.setBackground(getBackground());
		addToEmptyView();
		
		graph = new JPanel(new MigLayout("insets 0"));
		graph.setBackground(getBackground());
		
		// The names given here are the names switchView passes to CardLayout.show; CardLayout does
		// nothing for a name that was never added.
		graphSpaceSwitcher.add(emptySpace, ProductSalesReport.EMPTY_GRAPH_SPACE);
		graphSpaceSwitcher.add(graph, ProductSalesReport.GRAPH_SPACE);
		
		// Starts on the empty card, because no chart exists until changeValue runs.
		switchView(ProductSalesReport.EMPTY_GRAPH_SPACE);
		
	}

	/**
	 * Save the chart as PDF
	 */
	protected void downloadChart() {
		// Returns silently when nothing has been charted yet.
		if (chart == null || key == null) {
			return;
		} else {
			service = ProductServiceManagerApplication.getStaticPersistenceProxy().getComprobanteConceptoService();
			// The last argument is the index of the current filter label plus one; the 0L argument
			// is a fixed value.
			service.saveChartConcept(chart, "Reporte Ventas del Producto: "+this.concept.getDescripcion() , 0L ,this.buttonFilterManager.getLabelIndex(key)+1);
		}
		
	}

	/**
	 * Shows one of the two cards, EMPTY_GRAPH_SPACE or GRAPH_SPACE, inside graphSpaceSwitcher.
	 */
	public void switchView(final String view) {
		CardLayout cardLayout = (CardLayout) graphSpaceSwitcher.getLayout();
		cardLayout.show(graphSpaceSwitcher, view);
	}

	/**
	 * Fills the empty view with a blank space
	 */
	public void addToEmptyView() {
		// Clearing first means that repeated calls replace the blank area instead of stacking more
		// of them.
		emptySpace.removeAll();
		emptySpace
				.add(BIGUIConstants.createEmptySpace(emptySpace),
						"NORTH, width " + componentWidth + ":" + componentWidth
								+ ":" + componentWidth + ", height 30:30:30");
		// validate and repaint are needed because the children of a container that may already be
		// on screen were changed.
		emptySpace.validate();
		emptySpace.repaint();
	}

	/**
	 * Method which initializes the user interface
	 */
	private void initUI() {
		JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(getBackground());
		titleHolder.add(titleIconLabel, "top, west");
		// Pads the icon to a 25-pixel slot, so a 20-pixel-wide icon gets a 5-pixel gap and every
		// title starts at the same x position.
		int space = 25 - salesIcon.getIconWidth();
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder), "top, west, width "
				+ space + ":" + space + ":" + space);
		titleHolder.add(titleLabel, "top, west");

		JPanel graphTitleHolder = new JPanel(new MigLayout("insets 0"));
		graphTitleHolder.setBackground(getBackground());
		graphTitleHolder.add(graphIconLabel, "top, west");
		space = 25 - graphIcon.getIconWidth();
		graphTitleHolder.add(BIGUIConstants.createEmptySpace(graphTitleHolder),
				"top, west, width " + space + ":" + space + ":" + space);
		graphTitleHolder.add(graphTitleLabel, "top, west");

		// With "btt" MigLayout lays rows out from bottom to top, so the graph title sits at the
		// bottom of its wrapper.
		JPanel graphTitleWrapper = new JPanel(new MigLayout("insets 0, btt"));
		graphTitleWrapper.setBackground(getBackground());
		graphTitleWrapper.add(graphTitleHolder);

		JPanel titleDownloadPanel = new JPanel(new MigLayout("fillx, insets 0"));
		titleDownloadPanel.setBackground(getBackground());
		titleDownloadPanel.add(graphTitleWrapper, "top, west");
		titleDownloadPanel.add(downloadPanel, "top, east");

		JPanel filterPanel = new JPanel(new MigLayout("fillx, insets 0"));
		filterPanel.setBackground(getBackground());
		JPanel filterButtonWrapper = new JPanel(new MigLayout("insets 0"));
		filterButtonWrapper.setBackground(getBackground());
		filterButtonWrapper.add(buttonFilterManager, "NORTH");
		JPanel reportCalendarWrapper = new JPanel(new MigLayout("insets 0"));
		reportCalendarWrapper.setBackground(getBackground());
		reportCalendarWrapper.add(reportCalendar, "NORTH");
		filterPanel.add(filterButtonWrapper, "center, west");
		filterPanel.add(BIGUIConstants.createEmptySpace(this), "left, width 10:10:100");
		filterPanel.add(reportCalendarWrapper, "left, width 100:100:100");

		// In MigLayout "width a:b:c" means min:preferred:max, so equal values fix each row at
		// exactly componentWidth pixels.
		add(titleHolder, "NORTH, width " + componentWidth + ":" + componentWidth
				+ ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, width 10:10:10");
		add(titleDownloadPanel, "NORTH, width " + componentWidth + ":" + componentWidth
				+ ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, width 10:10:10");
		add(filterPanel, "NORTH, width " + componentWidth + ":" + componentWidth
				+ ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, width 10:10:10");
		add(graphSpaceSwitcher, "NORTH, width " + componentWidth + ":" + componentWidth
				+ ":" + componentWidth);
	}

	/**
	 * Replaces the product and rebuilds the chart at once, using the current filter key and the
	 * calendar's date, so the graph card is shown even if no filter button was pressed.
	 */
	public void updateConceptos(final Concepto concept) {
		this.concept = concept;
		changeValue();
	}


	/**
	 * Builds the chart for the window ending at the calendar's selected date. The start date is
	 * the end date moved back by an amount and a calendar unit that both depend on key.
	 * deleteMap.get is unboxed to int, so a key missing from deleteMap throws a
	 * NullPointerException here.
	 */
	private void changeValue() {
		// Initiating date
		Calendar finalDate = Calendar.getInstance();
		finalDate.setTime(reportCalendar.getSelectedDate());
		int type = ProductServiceConstants.DateType(key);
		int toSubstract = ProductServiceConstants.deleteMap.get(key);
		Calendar initDate = DateUtils.substractDate(finalDate, type, toSubstract);
		
		log.info("finalDate: "+finalDate.getTime());
		log.info("initDate: "+initDate.getTime());

		this.chart = creatorChart.createChartConcept(concept.getIdConcepto(), initDate, finalDate, ProductServiceConstants.filterMap.get(key), "", 
				ProductServiceConstants.filterGraphLabels.get(key), BundleLanguage.getBundleMessage("Label.sales"));
		// The chart is 300 pixels high and componentWidth wide, then the graph card replaces the
		// empty one.
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(componentWidth, 300));
		addToGraph(chartPanel);
		switchView(GRAPH_SPACE);
	}

	@Override
	public void filterButtonSelected(final FilterButton filterButton) {
		log.info("Button pressed: " + filterButton.getText());
		// The button's visible text becomes the lookup key, so renaming a label changes every map
		// lookup in changeValue.
		key = filterButton.getText();
		changeValue();
	}

	/**
	 * Swaps in a new component for the previous chart, at the same fixed width as the other rows.
	 */
	public void addToGraph(final JPanel component) {
		graph.removeAll();
		graph.add(component,
		"NORTH, width " + componentWidth + ":" + componentWidth
				+ ":" + componentWidth);
		graph.validate();
		graph.repaint();
	}	

}
