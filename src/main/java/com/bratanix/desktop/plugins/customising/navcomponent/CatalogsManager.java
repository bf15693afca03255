/*
 * Builds a fixed-width settings page that stacks six catalog editor panels (discounts, taxes,
 * additional fields, labels, legends, signatures) under a title, with a separator between sections
 * and an update button at the end. The constructor runs init once. init first creates every
 * catalog panel with the same width, then adds them row by row to contentPane, a single MigLayout
 * column, and finally places contentPane in this panel. The button's only action is to construct a
 * new UpdateDB on each click.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.CamposAdicionalesPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.DescuentosPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.EtiquetasPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.FirmasPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.ImpuestosPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.LeyendasPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.TitlePanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.customising.constants.CatalogsManagerConstants;
import com.bratanix.desktop.plugins.customising.updates.UpdateDB;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CatalogsManager extends BIWhitePanel{

	private static final long serialVersionUID = -7198469812140864989L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());	
	/**
	 * Shared width: it is passed to every catalog panel and used as min:pref:max for each
	 * separator, so sections and separators line up; the 520 px outer width set at the end must
	 * stay larger than this plus contentPane's left and right insets.
	 */
	private final static int tableWidth          = 490;
	/**
	 * Read from the language bundle once, when the class loads, so later language changes do not
	 * relabel the button.
	 */
	private final static String ACTUALIZAR   = BundleLanguage.getBundleMessage("personalizacion.catalogo.actualizar");
	
	
	
	private BIWhitePanel contentPane;
	private BIWhitePanel descuentosPanel;
	private BIWhitePanel impuestosPanel;
	private BIWhitePanel camposAdicionalesPanel;
	private BIWhitePanel etiquetasPanel;
	private BIWhitePanel leyendasPanel;
	private BIWhitePanel firmasPanel;
	/**
	 * Wrapper row that holds only the update button, with the same 15 px top inset as the catalog
	 * sections.
	 */
	private BIWhitePanel orderColumnPanel;
	
	private TitlePanel title;
	private DescuentosPanel descuentos;
	private ImpuestosPanel impuestos;
	private CamposAdicionalesPanel camposAdicionales;
	private EtiquetasPanel etiquetas;
	private LeyendasPanel leyendas;
	private FirmasPanel firmas;
	
	public CatalogsManager(){
		init();
	}
	
	private void init(){
		
		title = new TitlePanel();
		
		descuentos = new DescuentosPanel(tableWidth);
		impuestos = new ImpuestosPanel(tableWidth);	
		camposAdicionales = new CamposAdicionalesPanel(tableWidth);
		etiquetas = new EtiquetasPanel(tableWidth);
		leyendas = new LeyendasPanel(tableWidth);
		firmas = new FirmasPanel(tableWidth);
		
		firmasPanel = new BIWhitePanel();
		
		// fillx lets contentPane take the full width of this panel; zero insets keep all spacing
		// inside contentPane's own insets (20 top, 15 left, 5 right).
		this.setLayout(new MigLayout("fillx, insets 0"));
		contentPane = new BIWhitePanel(new MigLayout("fillx, insets 20 15 0 5"));
		contentPane.add(title, "wrap, height :30:");
		// Repeating the width as min:pref:max pins each separator at exactly tableWidth, so fillx
		// cannot stretch it.
		contentPane.add(CatalogsManagerConstants.createSeparator(), "wrap, width " + tableWidth + ":" + tableWidth + ":" + tableWidth);
		
		
		// Each section gets its own wrapper whose 15 px top inset spaces it from the separator
		// above; "wrap" starts a new row for the next component.
		descuentosPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		descuentosPanel.add(descuentos);
		contentPane.add(descuentosPanel, "wrap");
		contentPane.add(CatalogsManagerConstants.createSeparator(), "wrap, width " + tableWidth + ":" + tableWidth + ":" + tableWidth);
		
		impuestosPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		impuestosPanel.add(impuestos);
		contentPane.add(impuestosPanel, "wrap");
		contentPane.add(CatalogsManagerConstants.createSeparator(), "wrap, width " + tableWidth + ":" + tableWidth + ":" + tableWidth);
		
		camposAdicionalesPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		camposAdicionalesPanel.add(camposAdicionales);
		contentPane.add(camposAdicionalesPanel, "wrap");
		contentPane.add(CatalogsManagerConstants.createSeparator(), "wrap, width " + tableWidth + ":" + tableWidth + ":" + tableWidth);
		
		etiquetasPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		etiquetasPanel.add(etiquetas);
		contentPane.add(etiquetasPanel, "wrap");
		contentPane.add(CatalogsManagerConstants.createSeparator(), "wrap, width " + tableWidth + ":" + tableWidth + ":" + tableWidth);
		
		
		leyendasPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		leyendasPanel.add(leyendas);
		contentPane.add(leyendasPanel, "wrap");
		
		contentPane.add(CatalogsManagerConstants.createSeparator(), "wrap, width " + tableWidth + ":" + tableWidth + ":" + tableWidth);
		
		firmasPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		firmasPanel.add(firmas);
		contentPane.add(firmasPanel, "wrap");
		
		orderColumnPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
		
		
        orderColumnPanel.add(getButton());
        contentPane.add(orderColumnPanel, "wrap");
        
		
		// Pins contentPane at 520 px for minimum, preferred and maximum size and centres it, so
		// the page keeps its width when the window is resized.
		this.add(contentPane, "NORTH, center, width 520:520:520");
	}
	
	private BIButton getButton(){
		BIButton button = new BIButton(ACTUALIZAR);
		button.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				
				// The new UpdateDB is neither kept nor checked. This runs on the Swing event
				// thread, so the UI waits until its constructor returns.
				new UpdateDB();
				
				
			}
		});
		
		return button;
	}
	
	
}
