package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * @description The Class CustomerDetail has the container componets needed to create the new customer detail UI
 */
public class CustomerDetail extends JPanel{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The log. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());  
	
	private int componentWidth;
	
	/** The fields. */
	private String[] fields;
	
	/** The data. */
	private String[] data;
	
	private int mainFieldIndex = 0;
	
	private CustomerDetailTopPanel detailTopPanel;
	private CustomerDetailInformationPanel informationPanel;
	private CustomerDetailPurchase customerDetailPurchase;
	private CustomerSalesReport customerSalesReport;
	
	/** The current customer cliente */
	private Cliente currentCliente;

	/**
	 * Instantiates a new side panel for customer detail.
	 *
	 * @param componentWidth the width of the component
	 * @param cliente the current customer cliente
	 */
	public CustomerDetail(int componentWidth, Cliente cliente){
		init(componentWidth, cliente);
	}
	
	/**
	 * Builds the layout from the child panels created in the constructor; call it before showing
	 * the panel, since the constructor does not lay anything out.
	 */
	public void createComponent(){
		initUI();
	}

	/**
	 * Inits the class.
	 *
	 * @param componentWidth the width of the component
	 * @param cliente the current customer cliente
	 */
	private void init(int componentWidth, Cliente cliente){
		this.currentCliente = cliente;
		this.componentWidth = componentWidth;
		detailTopPanel = new CustomerDetailTopPanel();
		informationPanel = new CustomerDetailInformationPanel(componentWidth, currentCliente);
		customerDetailPurchase = new CustomerDetailPurchase(componentWidth, currentCliente);
		customerSalesReport = new CustomerSalesReport(componentWidth, currentCliente);
	}
	
	/**
	 * Inits the UI.
	 */
	private void initUI(){
		// Clears the previous children first, so calling this again after init swaps in the new
		// panels instead of stacking them under the old ones.
		removeAll();
		setLayout(new MigLayout("insets 0"));
		setBackground(CustomerManagerConstants.APP_BACKGROUND);
		// MigLayout min:pref:max all set to componentWidth pins every section to exactly that
		// width, whatever its preferred size.
		add(detailTopPanel, "NORTH, width " + componentWidth + ":" + componentWidth + ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		add(informationPanel, "NORTH, width " + componentWidth + ":" + componentWidth + ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		add(customerDetailPurchase, "NORTH, width " + componentWidth + ":" + componentWidth + ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		add(customerSalesReport, "NORTH, width " + componentWidth + ":" + componentWidth + ":" + componentWidth);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		validate();
		repaint();
	}
	
	/**
	 * Rebuilds every child panel for the new cliente, so state held by the old panels is dropped;
	 * cliente may be null, which leaves the sections empty.
	 */
	public void changeDataOfTheComponent(Cliente cliente){
		init(componentWidth, cliente);
		initUI();
		// Select the default View
		if(cliente != null){
			// Only with a cliente, because selecting a view queries sales for the customer held by
			// each panel.
			customerDetailPurchase.selectDefaultView();
			customerSalesReport.selectDefaultView();
		}
	}

	/**
	 * @description Main field index getter
	 * 
	 * @return the mainFieldIndex
	 */
	public int getMainFieldIndex() {
		return mainFieldIndex;
	}

	/**
	 * @description Main field index setter
	 * 
	 * @param mainFieldIndex the mainFieldIndex to set
	 */
	public void setMainFieldIndex(int mainFieldIndex) {
		this.mainFieldIndex = mainFieldIndex;
	}

	public String[] getData() {
		return data;
	}

	public String[] getFields() {
		return fields;
	}
}
