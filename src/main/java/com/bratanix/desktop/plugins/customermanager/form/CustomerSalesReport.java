/*
 * Shows a sales report for one client: a title, a download button, time-filter buttons with a date
 * calendar, and a chart area that switches between an empty placeholder and a chart. Pressing a
 * filter button computes a date range ending at the calendar's selected date, asks CreatorChart
 * for that client's chart over the range, and shows it in the graph card. The last chart and the
 * label of the button that produced it are kept, so the download button can save that same chart
 * through the ComprobanteService. The constructor must run init() before initUI(), since the
 * layout places components that init() creates.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.ComprobanteService;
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
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class CustomerSalesReport extends JPanel implements ButtonFilterListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Per-instance logger named after the runtime class, so subclasses log under their own name.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());

	
	private static final String SALES_REPORT_TITLE=BundleLanguage.getBundleMessage("customer.sales.report.title");
	private static final String REPORT_ICON_KEY=BundleLanguage.getBundleMessage("customer.sales.report.icon");
	
	private static final String GRAPH_TITLE=BundleLanguage.getBundleMessage("customer.sales.report.graph.title");
	private static final String GRAPH_ICON_KEY=BundleLanguage.getBundleMessage("customer.sales.report.graph.icon");
	
	private String downloadPanelLabel=BundleLanguage.getBundleMessage("download.panel.label");
	
	/**
	 * Card names registered with graphSpaceSwitcher; switchView must be passed one of these.
	 */
	public static final String EMPTY_GRAPH_SPACE="empty";
	public static final String GRAPH_SPACE="graph";

	private ImageIcon salesIcon= ResourceManager.getIcon(REPORT_ICON_KEY);
	private JLabel titleIconLabel;
	private JLabel titleLabel;
	
	private ImageIcon graphIcon= ResourceManager.getIcon(GRAPH_ICON_KEY);
	private JLabel graphIconLabel;
	private JLabel graphTitleLabel;
	
	private DownloadPanel downloadPanel;
	private BIReportCalendar reportCalendar;
	private ButtonFilterManager buttonFilterManager;
	
	private JPanel graphSpaceSwitcher;
	
	private JPanel emptySpace;
	private JPanel graph;
	
	private Cliente cliente;
	
	/**
	 * Built once in the constructor from the persistence proxy's comprobante and
	 * comprobante-concept services, and reused for every chart.
	 */
	private CreatorChart creatorChart;
	
	private JFreeChart chart;
	private ComprobanteService service;
	
	/**
	 * Label of the filter button behind the current chart; null until the first selection, which
	 * keeps the download action idle.
	 */
	private String lastButtonPressed;
	
	/**
	 * Fixed width applied as min:pref:max to each docked section, the placeholder and the chart
	 * panel.
	 */
	private int componentWidth;

	public CustomerSalesReport(int componentWidth,Cliente cliente) {
		super();
		this.cliente=cliente;
		this.componentWidth=componentWidth;
		creatorChart=new CreatorChart(CustomerManagerApplication.getStaticPersistenceProxy().getComprobanteService(), 
				CustomerManagerApplication.getStaticPersistenceProxy().getComprobanteConceptoService());
		
		init();
		initUI();
	}

	private void init(){
		setLayout(new MigLayout("insets 0"));
		setBackground(CustomerManagerConstants.APP_BACKGROUND);
		titleIconLabel= new JLabel(salesIcon);
		titleLabel=new JLabel(SALES_REPORT_TITLE);
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		graphIconLabel = new JLabel(graphIcon);
		graphTitleLabel=new JLabel(GRAPH_TITLE);
		Font subtitleFont=SAFEConstants.GENERIC_SUB_TITLES_FONT;
		// The graph subtitle uses the shared subtitle font family, plain style, 2 points smaller;
		// a 14 pt subtitle font gives 12 pt here.
		subtitleFont=new Font(subtitleFont.getFamily(),Font.PLAIN,subtitleFont.getSize()-2);
		graphTitleLabel.setFont(subtitleFont);
		graphTitleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		
		// Button 1 of the download panel is relabelled, given its details window and wired to
		// PDFButtonAction, so it becomes the chart-saving button.
		downloadPanel = new DownloadPanel(CustomerManagerConstants.APP_BACKGROUND, true, false, false);
		downloadPanel.getButton(1).setText(downloadPanelLabel);
		BIButton downloadButton=downloadPanel.getButton(1);
		downloadButton.setInformation(BundleLanguage.getBundleMessage("CTEINFDownloadTitle"), BundleLanguage.getBundleMessage("CTEINFDownloadMessage"));
		new BIDetailsWindow(downloadButton);
		downloadPanel.setTitleLabel("");
		downloadPanel.getButton(1).addActionListener(new PDFButtonAction());
		
		// Creates one filter button per configured label and registers this panel, so each press
		// reaches filterButtonSelected.
		buttonFilterManager=new ButtonFilterManager(CustomerManagerConstants.buttonLabels.toArray(new String[0]));
		buttonFilterManager.setBackground(getBackground());
		buttonFilterManager.addButtonFilterListener(this);
		
		reportCalendar=new BIReportCalendar();
		reportCalendar.setBackground(getBackground());
		
		// CardLayout shows one child at a time, letting the chart area flip between the
		// placeholder and the chart without rebuilding the surrounding layout.
		graphSpaceSwitcher= new JPanel();
		graphSpaceSwitcher.setBackground(getBackground());
		graphSpaceSwitcher.setLayout(new CardLayout());
		
		emptySpace= new JPanel(new MigLayout("insets 0"));
		emptySpace.setBackground(getBackground());
		addToEmptyView();
		
		graph=new JPanel(new MigLayout("insets 0"));
		graph.setBackground(getBackground());
		
		graphSpaceSwitcher.add(emptySpace,EMPTY_GRAPH_SPACE);
		graphSpaceSwitcher.add(graph,GRAPH_SPACE);
		
		// Starts on the placeholder until a filter button produces a chart.
		switchView(EMPTY_GRAPH_SPACE);
	}
	
	
	
	private void initUI(){
		
		JPanel titleHolder=new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(getBackground());
		titleHolder.add(titleIconLabel,"top, west");
		// Sizes the gap so the title text starts 25 px from the left edge; the graph title below
		// repeats this with its own icon width.
		int space=25-salesIcon.getIconWidth();
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder),"top, west, width "+space+":"+space+":"+space);
		titleHolder.add(titleLabel,"top, west");
		
		JPanel graphTitleHolder=new JPanel(new MigLayout("insets 0"));
		graphTitleHolder.setBackground(getBackground());
		graphTitleHolder.add(graphIconLabel,"top, west");
		space=25-graphIcon.getIconWidth();
		graphTitleHolder.add(BIGUIConstants.createEmptySpace(graphTitleHolder),"top, west, width "+space+":"+space+":"+space);
		graphTitleHolder.add(graphTitleLabel,"top, west");
		// "btt" makes this wrapper lay its content out bottom to top.
		JPanel graphTitleWrapper=new JPanel(new MigLayout("insets 0, btt"));
		graphTitleWrapper.setBackground(getBackground());
		graphTitleWrapper.add(graphTitleHolder);
		
		JPanel titleDownloadPanel=new JPanel(new MigLayout("fillx, insets 0"));
		titleDownloadPanel.setBackground(getBackground());
		titleDownloadPanel.add(graphTitleWrapper,"top, west");
		titleDownloadPanel.add(downloadPanel,"top, east");
		
		JPanel filterPanel= new JPanel(new MigLayout("fillx, insets 0"));
		filterPanel.setBackground(getBackground());
		JPanel filterButtonWrapper= new JPanel(new MigLayout("insets 0"));
		filterButtonWrapper.setBackground(getBackground());
		filterButtonWrapper.add(buttonFilterManager,"NORTH");
		JPanel reportCalendarWrapper= new JPanel(new MigLayout("insets 0"));
		reportCalendarWrapper.setBackground(getBackground());
		reportCalendarWrapper.add(reportCalendar,"NORTH");
		filterPanel.add(filterButtonWrapper,"center, west");
		filterPanel.add(reportCalendarWrapper,"center, east");
		
		// Sections are docked "NORTH" in add order, stacking title, download row, filters and
		// chart area from the top.
		add(titleHolder,"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth);
		add(BIGUIConstants.createEmptySpace(this),"NORTH, width 10:10:10");
		add(titleDownloadPanel,"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth);
		add(BIGUIConstants.createEmptySpace(this),"NORTH, width 10:10:10");
		add(filterPanel,"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth);
		add(BIGUIConstants.createEmptySpace(this),"NORTH, width 10:10:10");
		add(graphSpaceSwitcher,"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth);
	}
	
	
	/**
	 * CardLayout.show does nothing for a name with no registered card, so any value other than the
	 * two constants leaves the current view in place.
	 */
	public void switchView(String view){
		CardLayout cl = (CardLayout)(graphSpaceSwitcher.getLayout());
	    cl.show(graphSpaceSwitcher,view);
	}
	
	/**
	 * Fills the placeholder card with a single 30 px tall spacer at the component width;
	 * removeAll() first keeps repeated calls from stacking spacers.
	 */
	public void addToEmptyView(){
		emptySpace.removeAll();
		emptySpace.add(BIGUIConstants.createEmptySpace(emptySpace),"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth+", height 30:30:30");
		emptySpace.validate();
		emptySpace.repaint();
	}
	
	/**
	 * Replaces whatever chart was shown; validate() and repaint() are needed because the children
	 * change after the panel may already be visible.
	 */
	public void addToGraph(JPanel component){
		graph.removeAll();
		graph.add(component,"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth+"");
		graph.validate();
		graph.repaint();
	}
	
	@Override
	public void filterButtonSelected(FilterButton filterButton) {
		log.info("Button pressed: "+filterButton.getText());
		
		String key=filterButton.getText();
		
		Calendar finalDate=Calendar.getInstance();
		finalDate.setTime(reportCalendar.getSelectedDate());
		
		// The key gives the Calendar field to step back and how many of it; for example an amount
		// of 3 moves initDate three units of that field before finalDate.
		int type=CustomerManagerConstants.DateType(key);
		int toSubstract=CustomerManagerConstants.deleteMap.get(key);

		Calendar initDate=DateUtils.substractDate(finalDate, type, toSubstract);
	

		log.info("finalDate: "+finalDate.getTime());
		log.info("initDate: "+initDate.getTime());
		
		// Builds the chart for this client's id over initDate to finalDate, using the filter value
		// and axis label mapped to the pressed button.
		chart=creatorChart.createChartClient(cliente.getIdCliente(), initDate, finalDate, CustomerManagerConstants.filterMap.get(filterButton.getText()), "", 
								CustomerManagerConstants.filterGraphLabels.get(filterButton.getText()),
								CustomerManagerConstants.SALES_AXIS_LABEL);
		ChartPanel chartPanel=new ChartPanel(chart);
		// Fixes the chart at the component width and 300 px tall before it is placed in the graph
		// card.
		chartPanel.setPreferredSize(new Dimension(componentWidth,300));
		addToGraph(chartPanel);
		switchView(GRAPH_SPACE);
		// Recorded only after the chart is built and shown, so the download action always pairs
		// the stored chart with the button that produced it.
		lastButtonPressed=filterButton.getText();
	}
	
	/**
	 * Deferred with invokeLater so the programmatic press runs on the event dispatch thread after
	 * current event handling, asking the filter manager to select the button labelled "1s" as if
	 * it were pressed.
	 */
	public void selectDefaultView(){
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run() {
            	buttonFilterManager.fireButtonSelectedProgramatic("1s");
            }
        });
	}
	
    
    /**
     * Saves the chart currently shown through the ComprobanteService, titled with the client's RFC
     * and razon social.
     */
    class PDFButtonAction implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// Nothing is saved until a filter press has produced a chart and recorded its button.
			if(chart!=null &&lastButtonPressed!=null){
				service=CustomerManagerApplication.getStaticPersistenceProxy().getComprobanteService();
				// The last argument is the pressed label's index in the filter manager plus one,
				// so the label at index 0 is sent as 1.
				service.saveChartClient(chart, "Reporte Ventas al Cliente: "+cliente.getDatosFiscales().getRfc()+" "+
								cliente.getDatosFiscales().getRazon(), 0L, 
								buttonFilterManager.getLabelIndex(lastButtonPressed)+1);
			}
		}
    	
    }
}
