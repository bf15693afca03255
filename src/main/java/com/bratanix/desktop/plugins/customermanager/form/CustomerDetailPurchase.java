/*
 * Shows one customer's purchases over a time window picked with filter buttons: a title, a
 * ButtonFilterManager, a SummaryPanel and a MostSelledProductsPanel, stacked top to bottom.
 * Picking a button, by the user or through selectDefaultView, calls filterButtonSelected. It turns
 * the button text into a start date counted back from now and refreshes both panels from the
 * persistence proxy's services. The customer is fixed at construction. initUI must run before any
 * filter event, because it creates the manager and panels that the handlers write to.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.timefilter.buttons.ButtonFilterListener;
import com.bratanix.timefilter.buttons.ButtonFilterManager;
import com.bratanix.timefilter.buttons.FilterButton;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomerDetailPurchase extends JPanel
		implements ButtonFilterListener{
	
	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	private static final String TITLE = BundleLanguage.getBundleMessage("customer.detail.purchase.title");
	/**
	 * Width in pixels of the empty space to the left of the title; it is given as min:pref:max so
	 * the indent neither grows nor shrinks.
	 */
	private static int offWidth = 25;
	
	private Cliente cliente;
	private JLabel titleLabel;
	private ButtonFilterManager manager;
	
	private SummaryPanel summaryPanel;
	private MostSelledProductsPanel mostSelledProductsPanel;
	private int componentWidth;
	
	/**
	 * Set by the field initializer, so it is ready before the constructor body calls init and
	 * initUI.
	 */
	private IPersistenceProxy pp = CustomerManagerApplication.getStaticPersistenceProxy();
	
	public CustomerDetailPurchase(int componentWidth, Cliente cliente){
		this.cliente = cliente;
		this.componentWidth = componentWidth;
		init();
		initUI();
	}
	
	private void init(){
		
	}
	
	private void initUI(){
		//First the all features of the general view
		setLayout(new MigLayout("fillx, insets 0"));
		setBackground(CustomerManagerConstants.APP_BACKGROUND);
		titleLabel = new JLabel(TITLE);
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(getBackground());
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder), "top, west, width " + offWidth + ":" + offWidth + ":" + offWidth);
		titleHolder.add(titleLabel, "top, west");
		add(titleHolder, "NORTH");
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		// Add the manager components
		manager = new ButtonFilterManager(CustomerManagerConstants.buttonLabels.toArray(new String[0]));
		manager.setBackground(getBackground());
		// Registering this panel makes each button selection call filterButtonSelected.
		manager.addButtonFilterListener(this);
		add(manager, "NORTH");
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		summaryPanel = new SummaryPanel(componentWidth);
		add(summaryPanel, "NORTH");
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 12:12:12");
		mostSelledProductsPanel = new MostSelledProductsPanel();
		add(mostSelledProductsPanel, "NORTH");
	}
	
	/**
	 * Each service map carries a count as key and an amount as value. Each loop keeps the last
	 * entry, so {3=150.0} gives count 3 and amount 150.0. An empty map leaves 0 and 0.0. The total
	 * and average rows are passed a count of 0L.
	 */
	private void changeSummarPanel(Calendar initDate, Calendar finalDate){
		// Get the total sales
		Map<Long, Double> totalSales = pp.getClienteService().getTotalSalesInTime(cliente, initDate, finalDate);
		Long totalCount = 0L;
		Double totalAmount = 0.0;
		for(Long key:totalSales.keySet()){
			totalCount = key;
			totalAmount = totalSales.get(key);
		}
		summaryPanel.setValue(SummaryPanel.TOTAL, 0L, totalAmount);
		// Get the Notes sales
		Map<Long, Double> notesSales = pp.getClienteService().getTotalSalesInTimeByCategory(cliente, "nota", initDate, finalDate);
		Long notesCount = 0L;
		Double notesAmount = 0.0;
		for(Long key:notesSales.keySet()){
			notesCount = key;
			notesAmount = notesSales.get(key);
		}
		summaryPanel.setValue(SummaryPanel.NOTES, notesCount, notesAmount);
		// Get the Receipts Sales
		Map<Long, Double> receiptsSales = pp.getClienteService().getTotalSalesInTimeByCategory(cliente, "factura", initDate, finalDate);
		Long receiptsCount = 0L;
		Double receiptsAmount = 0.0;
		for(Long key:receiptsSales.keySet()){
			receiptsCount = key;
			receiptsAmount = receiptsSales.get(key);
		}
		summaryPanel.setValue(SummaryPanel.RECEIPTS, receiptsCount, receiptsAmount);
		// Calculate the average of the sales
		Double totalAverage = 0.0;
		// The guard skips division when there were no sales, leaving the average at 0.0; with 3
		// sales totalling 150.0 it is 50.0.
		if(totalCount != 0)
			totalAverage = totalAmount / totalCount;
		summaryPanel.setValue(SummaryPanel.AVERAGE, 0L, totalAverage);
	}
	
	/**
	 * The id list keeps the service's order; each id is looked up through a separate getById call.
	 * The array has the same length and order, so an empty list gives an empty array.
	 */
	private void changeMostSelledProductsPanel(Calendar initDate, Calendar finalDate){
		// Get the most selled products
		List<Long> conceptosIds = pp.getClienteService().getMostPurchasedItemsInTime(cliente, initDate, finalDate);
		Concepto[] conceptos = new Concepto[conceptosIds.size()];
		int index = 0;
		// Get the conceptos data
		for(Long conceptoId:conceptosIds){
			conceptos[index++] = pp.getConceptoService().getById(conceptoId);
		}
		// Update the conceptos
		mostSelledProductsPanel.updateConceptos(conceptos);
	}
	
	/**
	 * invokeLater runs the selection later on the event dispatch thread, after the current event
	 * finishes. "1s" must be one of the manager's button labels.
	 */
	public void selectDefaultView(){
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				manager.fireButtonSelectedProgramatic("1s");				
			}
		});
	}
	
	@Override
	public void filterButtonSelected(FilterButton filterButton) {
		log.info("Button pressed: " + filterButton.getText());
		String key = filterButton.getText();
		// Init the finalDate as today day
        Calendar finalDate = Calendar.getInstance();
        // Init the initDate
        int type, toSubstract;
        // DateType gives the calendar unit for the button key and deleteMap gives how many units
        // to go back from finalDate.
        type = CustomerManagerConstants.DateType(key);
        toSubstract = CustomerManagerConstants.deleteMap.get(key).intValue();
        // Adapt the initDate
        Calendar initDate = DateUtils.substractDate(finalDate, type, toSubstract);
		log.info("finalDate: " +finalDate.getTime());
        log.info("initDate: " +initDate.getTime());
		// Update the panels
        changeSummarPanel(initDate, finalDate);
        changeMostSelledProductsPanel(initDate, finalDate);
	}
}
