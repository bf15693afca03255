/*
 * Builds a task pane with two rows, each a label and a button: the first button creates and starts
 * a new ReporteSucursalWizard, and the second a new ReporteGlobalWizard. The constructor must call
 * init before initUI, because initUI lays out and wires the components that init creates. The pane
 * ends up with its content hidden.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReporteSATSucursal extends BITaskPaneComponent {

	private static final long serialVersionUID = 1L;

	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/**
	 * These texts are read from the bundle once, when the class loads, so every instance shares
	 * them.
	 */
	private static final String TITLE_REPORTE_SAT_SUCURSALES = BundleLanguage.getBundleMessage("stats.report.sat.sucursal.title");
	private static final String LABEL_BUTTON_REPORTE_SUCURSAL = BundleLanguage.getBundleMessage("stats.report.sat.sucursal.button.sucursal.title");
	private static final String LABEL_BUTTON_REPORTE_GLOBAL = BundleLanguage.getBundleMessage("stats.report.sat.sucursal.button.global.title");
	private static final String LABEL_REPORTE_SUCURSAL = BundleLanguage.getBundleMessage("stats.report.sat.sucursal.label");
	private static final String LABEL_REPORTE_GLOBAL = BundleLanguage.getBundleMessage("stats.report.sat.global.label");
	
	private BIWhitePanel panelContent;
	private BIWhitePanel panel;
	private JLabel labelReporteSucursal;
	private BIButton reporteSucursal;
	private JLabel labelReporteGlobal;
	private BIButton reporteGlobal;
	
	/**
     * Constructs a new SAT report task pane for branch and global reports
     */
    public ReporteSATSucursal(int width) {
        super(width);
        // init has to run first, since initUI adds and wires the panels, labels and buttons that
        // init creates.
        init();
        initUI();
    }
	
	/**
     * This method initializes the objects used in the class
     */
    public void init(){
    	panelContent = new BIWhitePanel(new MigLayout("insets 15 160 0 0"));
    	panel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
    	labelReporteSucursal = new JLabel(LABEL_REPORTE_SUCURSAL);
    	reporteSucursal = new BIButton(LABEL_BUTTON_REPORTE_SUCURSAL);
    	labelReporteGlobal = new JLabel(LABEL_REPORTE_GLOBAL);
    	reporteGlobal = new BIButton(LABEL_BUTTON_REPORTE_GLOBAL);
    }
    
    public void initUI(){
    	this.setBackground(StatsConstants.APP_BACKGROUND);
    	
    	panel.add(labelReporteSucursal);
    	// "wrap" ends the first row, so the global label and button fall on a second row; equal
    	// min, preferred and max values fix each button at 150 by 17 pixels.
    	panel.add(reporteSucursal, "wrap, height 17 : 17 : 17, width 150:150:150");
    	panel.add(labelReporteGlobal);
    	panel.add(reporteGlobal, "height 17 : 17 : 17, width 150:150:150");
    	
    	panelContent.add(panel, "width 330:430:330");
    	
    	this.getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
    	this.setTitlePaneBackground(StatsConstants.APP_BACKGROUND);
    	this.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
    	this.getTaskLabel().setText(TITLE_REPORTE_SAT_SUCURSALES);
    	this.addToShowPane(panelContent);
    	
    	// Sucursal REPORT
    	reporteSucursal.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new wizard is built on every click, so each report starts from fresh state.
				ReporteSucursalWizard wizardSucuarsal = new ReporteSucursalWizard();
				wizardSucuarsal.start();
			}
		});
    	
    	// COMBINED REPORT
    	reporteGlobal.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				ReporteGlobalWizard wizardGlobal = new ReporteGlobalWizard();
				wizardGlobal.start();
			}
		});
            
    	// This is called last, after the content is added and the listeners are wired, so the pane
    	// starts with its content hidden.
    	this.hideContentPane();
    }
}
