/*
 * Combines time-range filter buttons, a sales summary and a best-buyers list for one concept. A
 * button press turns its label into a date range ending now, reloads the best clients into
 * BestBuyersPanel and reloads the summary; updateClients first sets the concept from a
 * ProductInfo, then does the same with the stored key and also writes each summary list into that
 * ProductInfo. Summary figures come from per-category sales queries, where the "factura", "carta
 * porte", "recibo" and "recibo donataria" results are summed into one receipts row before
 * SummaryPanel is set.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.ui.ProductInfo;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.timefilter.buttons.ButtonFilterListener;
import com.bratanix.timefilter.buttons.ButtonFilterManager;
import com.bratanix.timefilter.buttons.FilterButton;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BestClientsMainPanel extends BIWhitePanel implements ButtonFilterListener {

    // ************************************************************************
    // Logging
    // ************************************************************************
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    // ************************************************************************
    // UI
    // ************************************************************************
    /**
     * Panel best buyers
     */
    private BestBuyersPanel bestBuyer;

    /**
     * Panel summary
     */
    private SummaryPanel summaryPanel;

    /**
     * Button manager
     */
    private ButtonFilterManager manager;

    // ************************************************************************
    // Data
    // ************************************************************************
    private String key = "1s";

    /**
     * Stays null until updateClients gets a ProductInfo; until then button presses query best
     * clients with a null concept and skip the summary.
     */
    private Concepto concept;

    public BestClientsMainPanel() {
        super();
        init();
        initUI();
    }

    /**
     * Init UI Component
     */
    private void initUI() {
        setLayout(new MigLayout("fillx, insets 0"));
        // Summary Panel
        summaryPanel = new SummaryPanel(480);
        // initialize Button manager
        manager = new ButtonFilterManager(ProductServiceConstants.buttonLabels.toArray(new String[0]));
        manager.setBackground(this.getBackground());
        // Add manager as listener
        manager.addButtonFilterListener(this);
        // Add component
        add(manager, "NORTH");
        add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
        // Components dock at the top in the order added: filter buttons, a 10-pixel gap, the
        // summary, then the best-buyers list.
        add(summaryPanel, "NORTH");
        // Init Data
        bestBuyer = new BestBuyersPanel();
        add(bestBuyer, "NORTH");
    }

    /**
     * Init data
     */
    private void init() {

    }

    /**
     * @return the bestBuyer
     */
    public BestBuyersPanel getBestBuyer() {
        return bestBuyer;
    }

    /**
     * @param bestBuyer
     *            the bestBuyer to set
     */
    public void setBestBuyer(BestBuyersPanel bestBuyer) {
        this.bestBuyer = bestBuyer;
    }

    /**
     * @return the manager
     */
    public ButtonFilterManager getManager() {
        return manager;
    }

    /**
     * @param manager
     *            the manager to set
     */
    public void setManager(ButtonFilterManager manager) {
        this.manager = manager;
    }

    /**
     * At select button
     */
    @Override
    public void filterButtonSelected(FilterButton filterButton) {
        log.info("Button pressed: " + filterButton.getText());
        // Get filter button text
        String key = filterButton.getText();
        // The pressed label becomes the stored key, so a later updateClients reuses the same range
        // and summary keys.
        this.key = key;
        // I have the parameters
        Calendar finalDate = Calendar.getInstance();
        int type = ProductServiceConstants.DateType(key);
        // The key must be present in deleteMap, because get returns an Integer that is unboxed
        // here and a missing key throws NullPointerException. The start date is computed back from
        // now using the key's date type and amount.
        int toSubstract = ProductServiceConstants.deleteMap.get(key);
        Calendar initDate = DateUtils.substractDate(finalDate, type, toSubstract);
        log.info("finalDate: " + finalDate.getTime());
        log.info("initDate: " + initDate.getTime());
        // Search and set data
        bestBuyer.updateConceptos(searchClients(initDate, finalDate));
        // No ProductInfo is passed, so only this panel's summary is updated.
        searchConceptSummary(initDate, finalDate, null);
    }

    /**
     * Current key selection
     * 
     * @return
     */
    public String getSelection() {
        return key;
    }

    /**
     * Set table Values
     */
    public ArrayList<Object[]> updateClients(ProductInfo prodInfo) {
        if (prodInfo != null) {
            // The concept is assigned before the searches below, which read it from the field.
            concept = (prodInfo.getConcept());
            // I have the parameters
            Calendar finalDate = Calendar.getInstance();
            // key is "1s" until a button has been pressed, so a product loaded before any press
            // uses that range.
            int type = ProductServiceConstants.DateType(key);
            int toSubstract = ProductServiceConstants.deleteMap.get(key);
            // Firing Button summary
            manager.fireButtonSelectedProgramatic(key);
            Calendar initDate = DateUtils.substractDate(finalDate, type, toSubstract);
            log.info("finalDate: " + finalDate.getTime());
            log.info("initDate: " + initDate.getTime());
            // Search best buyers
            ArrayList<Object[]> list = searchClients(initDate, finalDate);
            bestBuyer.updateConceptos(list);
            // Summary for concept product
            searchConceptSummary(initDate, finalDate, prodInfo);
            return list;
        }
        // A null ProductInfo changes nothing and returns a new empty list.
        return new ArrayList<Object[]>();
    }

    /**
     * Search best clientes database
     * 
     * @param ini
     *            start date
     * @param end
     *            end date
     * @return best clients of the concept in the period
     */
    private ArrayList<Object[]> searchClients(Calendar ini, Calendar end) {
        // The service result is cast to ArrayList, so it must be one; the current concept,
        // possibly null, is passed as is.
        return (ArrayList<Object[]>) ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
                .getBestClientsInTime(this.concept, ini, end);
    }

    /**
     * All summary about concept sales in time
     * 
     * @param ini
     * @param end
     * @param prodInfo
     */
    private void searchConceptSummary(Calendar ini, Calendar end, ProductInfo prodInfo) {
        // Without a concept no query runs and the summary panel keeps its previous values.
        if (concept != null) {
            // Each query returns rows holding a Long count at index 0 and a Double amount at index
            // 1; only the first row is read later.
            List<Object[]> summaryList = ProductServiceManagerApplication.getStaticPersistenceProxy()
                    .getConceptoService().getTotalSalesInTimeByCategory("nota de credito", concept, ini, end);
            if (prodInfo != null) {
                // The summary key joins the time key with a SummaryPanel section name, so it
                // carries both the range and the section.
                prodInfo.setSummary(summaryList, key + SummaryPanel.NOTES);
            }
            // ingresos facturados
            List<Object[]> factura = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
                    .getTotalSalesInTimeByCategory("factura", concept, ini, end);
            List<Object[]> cartaPorte = ProductServiceManagerApplication.getStaticPersistenceProxy()
                    .getConceptoService().getTotalSalesInTimeByCategory("carta porte", concept, ini, end);
            List<Object[]> recibo = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
                    .getTotalSalesInTimeByCategory("recibo", concept, ini, end);
            List<Object[]> reciboDonataria = ProductServiceManagerApplication.getStaticPersistenceProxy()
                    .getConceptoService().getTotalSalesInTimeByCategory("recibo donataria", concept, ini, end);

            // Adicionando ingresos de otras facturas
            factura = addingIngresos(factura, cartaPorte);
            // These calls merge in place into the first factura row, so afterwards factura holds
            // the combined count and amount, or the first non-empty list when factura itself had
            // no rows.
            factura = addingIngresos(factura, recibo);
            factura = addingIngresos(factura, reciboDonataria);
            if (prodInfo != null) {
                prodInfo.setSummary(factura, key + SummaryPanel.RECEIPTS);
            }
            List<Object[]> totales = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
                    .getTotalSalesInTime(concept, ini, end);
            if (prodInfo != null) {
                prodInfo.setSummary(totales, key + SummaryPanel.TOTAL);
            }
            // The panel is updated even when prodInfo is null, with the same combined receipts.
            setSummary(summaryList, factura, totales);
        }
    }

    /**
     * Set summary
     * 
     * @param notes
     * @param factura
     * @param totales
     */
    public void setSummary(List<Object[]> notes, List<Object[]> factura, List<Object[]> totales) {
        // A section is taken from the first row only when the list is non-empty and its amount is
        // non-null; otherwise it shows a count of 0 and an amount of 0.0.
        if (notes != null && notes.size() > 0 && notes.get(0)[1] != null) {
            summaryPanel.setValue(SummaryPanel.NOTES, (Long) notes.get(0)[0], (Double) notes.get(0)[1]);
        } else {
            summaryPanel.setValue(SummaryPanel.NOTES, 0L, 0.0);
        }
        if (factura != null && factura.size() > 0 && factura.get(0)[1] != null) {
            summaryPanel.setValue(SummaryPanel.RECEIPTS, (Long) factura.get(0)[0], (Double) factura.get(0)[1]);
        } else {
            summaryPanel.setValue(SummaryPanel.RECEIPTS, 0L, 0.0);
        }
        if (totales != null && totales.size() > 0 && totales.get(0)[1] != null) {
            summaryPanel.setValue(SummaryPanel.TOTAL, (Long) totales.get(0)[0], (Double) totales.get(0)[1]);
            double total = ((Double) totales.get(0)[1]);
            long cantidad = (Long) totales.get(0)[0];
            // Average is the total amount over the count, e.g. 1500.0 over 3 gives 500.0. The
            // average label shows zero when there are no totals.
            summaryPanel.setValue(SummaryPanel.AVERAGE, (Long) totales.get(0)[0], total / cantidad);
        } else {
            summaryPanel.setValue(SummaryPanel.TOTAL, 0L, 0.0);
            summaryPanel.setValue(SummaryPanel.AVERAGE, 0L, 0.0);
        }
    }

    /**
     * Adding the information of collection two to collection one
     * 
     * @param origin
     * @param toAdd
     * @return
     */
    private List<Object[]> addingIngresos(List<Object[]> origin, List<Object[]> toAdd) {
        // The first rows are merged when both lists have rows. E.g. origin [3, 300.0] and toAdd
        // [2, 50.0] leave origin's row as [5, 350.0]; with a null origin amount, toAdd's count and
        // amount are copied; with a null toAdd amount, origin is untouched. The row is changed in
        // place, so the service's list is modified.
        if (origin != null && origin.size() > 0 && toAdd != null && toAdd.size() > 0) {
            if (origin.get(0)[1] != null && toAdd.get(0)[1] != null) {
                origin.get(0)[1] = (Double) origin.get(0)[1] + (Double) toAdd.get(0)[1];
                origin.get(0)[0] = (Long) origin.get(0)[0] + (Long) toAdd.get(0)[0];
            } else if (toAdd.get(0)[1] != null) {
                origin.get(0)[1] = toAdd.get(0)[1];
                origin.get(0)[0] = toAdd.get(0)[0];
            }

        } else if (origin != null && toAdd.size() > 0) {
            origin = toAdd;
        }
        return origin;
    }
}
