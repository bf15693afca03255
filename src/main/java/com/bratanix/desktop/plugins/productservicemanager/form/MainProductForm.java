/*
 * Swing panel that lists the products of the session's business in a table and shows, below it,
 * one switchable area for the selected product's details, best clients and sales report, or for
 * the add/edit form. Concept lists come from ConceptoService and pass through
 * mapConceptosToMatrix, which fills the parallel `data` matrix and the row-to-ProductInfo map
 * `prodIndex` before a new DefaultTableModel is built. Table selection events drive newSelection,
 * and the `status` field lets changeSwitchablePanelView skip rebuilding a view that is already
 * shown. Database listener callbacks keep rows in sync with saves made elsewhere, and the static
 * `saved` flag makes the next save callback after a local delete be ignored. The constructor
 * builds the widgets, but initListeners and initTableFirstTime must be called afterwards to
 * receive callbacks and load rows.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.ui.ProductInfo;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.database.listener.manager.IConceptoDatabaseListener;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Panel that is also its own table selection listener and concept/unit database listener. Rows in
 * the table model, rows in `data` and keys in `prodIndex` are kept aligned by index, so any method
 * that adds or removes a row must update all three.
 */
public class MainProductForm extends BIWhitePanel implements ListSelectionListener,
        IConceptoDatabaseListener, IUnidadMedidaDatabaseListener {

    protected Logger log = LogManager.getLogger(this.getClass().getName());
    public static final int TABLE_WIDTH = 480;
    /**
     * View names passed to changeSwitchablePanelView and stored in `status`. ADD shows the product
     * form, DETAILS shows the selection's panels, EMPTY is the initial state, and SEARCH clears
     * the area without changing `status`.
     */
    public static final String ADD_ACTION = "addition";
    public static final String DETAILS_ACTION = "details";
    public static final String EMPTY_ACTION = "empty";
    public static final String SEARCH_ACTION = "search";

    /**
     * Holds one of the four action constants. It starts as EMPTY in init and is compared against
     * the requested view so that a repeated request does not rebuild the area.
     */
    private String status;
    private TitlePanel tPanel;
    private BIWhitePanel containerPanel;
    private DownloadPanel downPanel;
    private ProductsTable productTable;
    private BIWhitePanel detailNewProdPanel;
    private MainDetailsPanel detailsPanel;
    private Concepto conceptoSelect;
    private OptionsPanel optionPanel;
    /**
     * Created lazily, by performEdit or by changeSwitchablePanelView, the first time the form is
     * needed. After that the same instance is reused for both adding and editing.
     */
    private ProductServiceForm productAdd;
    private BestClientsMainPanel bestPanel;
    private ProductSalesReport reportSales;
    private SearchPanel searchPanel;
    private JLabel subtitle;
    private BIWhitePanel subtitlePanel;

    public boolean isInitFirstTime() {
        return initFirstTime;
    }

    public void setInitFirstTime(boolean initFirstTime) {
        this.initFirstTime = initFirstTime;
    }

    /**
     * Set to true only by initTableFirstTime, and reset to false by the constructor.
     */
    public boolean initFirstTime = false;


    /**
     * Column titles. Their order fixes the cell layout that mapConceptosToMatrix, fillData and
     * updateAt write: 0 id, 1 description, 2 sale price, 3 unit, 4 barcode, 5 purchase price.
     */
    private static final String HEADERS[] = {BundleLanguage.getBundleMessage("field.identificacion"), "Descripción", "Precio de Venta",
            "Unidad", "Código de Barras","Precio de compra"};

    /**
     * Row-major copy of the table contents. It is null until the first mapConceptosToMatrix call,
     * so the table built in init starts with no rows.
     */
    private String data[][];

    /**
     * Maps a table row index to the ProductInfo shown there. Keys must stay contiguous from 0,
     * because updateProductClient uses the map size to find the last key.
     */
    private Map<Integer, ProductInfo> prodIndex = new HashMap<Integer, ProductInfo>();

    /**
     * The order of these calls matters: init creates productTable, which initObjects then passes
     * to DownloadPanel, and createGUI lays out the panels that both of them created.
     */
    public MainProductForm() {

        super(new MigLayout("fillx, insets 0"));
        initFirstTime = false;
        init();
        initObjects();
        initPropertiesForm();
        createGUI();

    }

    /**
     * Método para agregar las escuchas les correspondientes servicios de SAFE
     * 
     */
    public void initListeners(IApplicationComponent applicationComponent) {
        // The constructor does not register the form, so without this call no database callback
        // reaches it.
        applicationComponent.getApplicationProxy().getDatabaseListenersManager()
                .addConceptoDatabaseListener(this);
        applicationComponent.getApplicationProxy().getDatabaseListenersManager()
                .addUnidadDatabaseListener(this);
    }

    /**
     * Stacks the title, a row holding the search field, a spacer and the download panel, the
     * table, and finally the switchable detail area, which at first holds only the subtitle. Width
     * and height constraints use the min:pref:max form with equal values, so each size is fixed.
     */
    private void createGUI() {
        BIWhitePanel prodTPanel = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
        BIWhitePanel searchDownPanel = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
        detailNewProdPanel = new BIWhitePanel();
        prodTPanel.add(productTable, "wrap");
        subtitlePanel = new BIWhitePanel();
        getContainerPanel().add(gettPanel(), "width 380:380:380,height 70:70:70,  wrap");
        searchDownPanel.add(getSearchPanel(), "width 210:210:210,height 30:30:30       ");
        searchDownPanel.add(BIGUIConstants.createEmptySpace(getSearchPanel()),
                "width 205:205:205,height 30:30:30       ");
        searchDownPanel.add(getDownPanel(), "width  60: 60: 60,height 55:55:55,  wrap");
        getContainerPanel().add(searchDownPanel, "height 55:55:55, wrap");
        getContainerPanel().add(prodTPanel, "height 300:300:300, wrap");
        subtitle = new JLabel(BundleLanguage.getBundleMessage("product.title"));
        subtitle.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
        subtitle.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getsubtitlePanel().add(subtitle, "center,  top");
        getDetailNewProdPanel().add(subtitlePanel, "");
        // detailNewProdPanel is the switchable area. newSelection, changeSwitchablePanelView and
        // cleanAfterAction empty it and refill it later.
        getContainerPanel().add(detailNewProdPanel, "center,  top, width 520:520:520,wrap");

        add(getContainerPanel(), "NORTH, center, width 520:520:520");
    }

    public BIWhitePanel getDetailNewProdPanel() {
        return detailNewProdPanel;
    }

    public void setDetailNewProdPanel(BIWhitePanel detailNewProdPanel) {
        this.detailNewProdPanel = detailNewProdPanel;
    }

    public BIWhitePanel getsubtitlePanel() {
        return subtitlePanel;
    }

    public void setsubtitlePanel(BIWhitePanel subtitlePanel) {
        this.subtitlePanel = subtitlePanel;
    }

    private void initPropertiesForm() {
        gettPanel().setVisible(true);
    }

    private void initObjects() {
        setContainerPanel(new BIWhitePanel(new MigLayout("fillx, insets 20 13 0 12")));
        settPanel(new TitlePanel(new MigLayout("insets 0 0 0 0")));
        setDownPanel(new DownloadPanel(new MigLayout("insets 0 0 0 0"), productTable));
        setDetailsPanel(detailsPanel);
        setSearchPanel(new SearchPanel(this));
    }

    private void init() {
        status = EMPTY_ACTION;
        // `data` is still null here, so the table starts with no rows. Registering on the
        // selection model is what routes row clicks to valueChanged and then to newSelection.
        productTable = new ProductsTable(HEADERS, data, TABLE_WIDTH);

        productTable.getTable().getSelectionModel().addListSelectionListener(this);
        productTable.setMainForm(this);
        detailsPanel = new MainDetailsPanel(new MigLayout("inset 0 0 0 0"), conceptoSelect);
        optionPanel = new OptionsPanel(this);
        bestPanel = new BestClientsMainPanel();
        reportSales = new ProductSalesReport(490, conceptoSelect);

    }

    /**
     * Loads every concept of the business and marks DETAILS as the current view when at least one
     * row came back. No row is selected, so the detail panels stay empty until the user clicks a
     * row. The wait cursor covers the database query.
     */
    public void initTableFirstTime() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        searchForInfo();
        setReportSales(reportSales);
        int rows = productTable.getTable().getRowCount();
        if (rows > 0) {
            status = DETAILS_ACTION;
        }
        initFirstTime = true;
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // --------------------------------------getters & setters---------------------------------------
    public void settPanel(TitlePanel tPanel) {
        this.tPanel = tPanel;
    }

    public TitlePanel gettPanel() {
        return tPanel;
    }

    /**
     * Standalone window for viewing the layout. The form is not registered for callbacks and loads
     * no rows, so the table is empty.
     */
    public static void main(String[] args) {

        JFrame window = new JFrame();

        Dimension dim = new Dimension(516, 800);
        window.setSize(dim);
        window.setMinimumSize(dim);

        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        MainProductForm form = new MainProductForm();

        window.getContentPane().add(form);

        window.setVisible(true);

    }

    /**
     * @param containerPanel the containerPanel to set
     */
    public void setContainerPanel(BIWhitePanel containerPanel) {
        this.containerPanel = containerPanel;
    }

    /**
     * @return the containerPanel
     */
    public BIWhitePanel getContainerPanel() {
        return containerPanel;
    }

    public void setDownPanel(DownloadPanel downPanel) {
        this.downPanel = downPanel;
    }

    public DownloadPanel getDownPanel() {
        return downPanel;
    }

    // ------------------------------------------Actions---------------------------------------------
    public void performDelete() {

        // A selected row of -1, or a row with no mapped concept, leaves the form without asking
        // anything. After confirmation the concept is removed from the database and the row from
        // `data`, `prodIndex` and the model. Then row 0 is selected, or the detail area is cleared
        // when no rows remain.
        int rowToDelete = productTable.getTable().getSelectedRow();
        Concepto conceptToDelete = null;

        if (prodIndex.get(rowToDelete) == null) {
            return;
        }

        if (prodIndex.get(rowToDelete).getConcept() == null) {
            return;
        }

        conceptToDelete = prodIndex.get(rowToDelete).getConcept();
        int choose =
                JOptionPane.showConfirmDialog(productTable,
                        BundleLanguage.getBundleMessage("Message.deleteReg"));
        if (choose == JOptionPane.YES_OPTION) {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Makes the next conceptoSavedOrUpdated call be ignored, and that call clears the flag
            // again.
            ProductServiceManagerApplication.saved = true;
            log.info("Deleting Producto: " + conceptToDelete.getIdConcepto());
            ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
                    .delete(conceptToDelete);
            updateProductClient(rowToDelete);
            // Example with 4 rows and rowToDelete 1: `kept` has 3 rows, row 0 is copied first,
            // then old rows 2 and 3 move to 1 and 2.
            String[][] kept = new String[data.length - 1][];
            System.arraycopy(data, 0, kept, 0, rowToDelete);
            System.arraycopy(data, rowToDelete + 1, kept, rowToDelete, data.length - rowToDelete - 1);
            data = kept;
            productTable.getModel().removeRow(rowToDelete);
            productTable.getTable().revalidate();
            if (productTable.getTable().getRowCount() > 0) {
                productTable.getTable().setRowSelectionInterval(0, 0);
                newSelection();
            } else {
                detailsPanel.removeDetailPanel();
                getContainerPanel().validate();
                validate();
                repaint();
            }

            // The status line shows the remaining row count.
            productTable.setStatusString(String.valueOf(productTable.getModel().getRowCount()));
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        }
    }

    public void performEdit() {

        // Uses the same guards as performDelete. It loads the concept into the lazily created form
        // before switching, so even when the form is already showing, it shows the new concept.
        int rowToEdit = productTable.getTable().getSelectedRow();
        Concepto concepto = null;

        if (prodIndex.get(rowToEdit) == null) {
            return;
        }

        if (prodIndex.get(rowToEdit).getConcept() == null) {
            return;
        }

        concepto = prodIndex.get(rowToEdit).getConcept();

        log.info("Editing Concepto: " + concepto.getDescripcion());
        if (productAdd == null) {
            productAdd = new ProductServiceForm(this);
        }

        productAdd.componentToEdit(concepto);
        changeSwitchablePanelView(ADD_ACTION);

    }

    /**
     * When the form does not exist yet, changeSwitchablePanelView creates it, and componentToAdd
     * and setNewProductTitle are not called on that fresh instance.
     */
    public void performAdd() {
        if (productAdd != null) {
            productAdd.componentToAdd();
            productAdd.setNewProductTitle();
        }
        changeSwitchablePanelView(ADD_ACTION);
    }

    // --------------------------------Methods---------------------------------------
    public void searchForInfo() {
        // Without a business in the session the table is left unchanged.
        Negocio neg =
                ProductServiceManagerApplication.getStaticApplicationProxy().getSession()
                        .getNegocio();
        if (neg == null) {
            return;
        }

        ConceptoService cs =
                ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService();
        List<Concepto> conceptos = cs.getAllfromNegocio(neg);
        setConceptTable(conceptos);

    }

    public void searchForInfoLastSearch() {
        Negocio neg =
                ProductServiceManagerApplication.getStaticApplicationProxy().getSession()
                        .getNegocio();
        // Repeats the term last typed in the search panel, falling back to the full list when that
        // term is null or empty.
        String lastSearch = searchPanel.getLastSearch();
        if (neg == null) {
            return;
        }

        ConceptoService cs =
                ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService();
        List<Concepto> conceptos;
        if (lastSearch != null && lastSearch.length() > 0) {
            conceptos = cs.searchConceptByAllFields(neg, lastSearch);
        } else {
            conceptos = cs.getAllfromNegocio(neg);
        }
        setConceptTable(conceptos);
        // The condition is true for a null list or an empty list. In those cases the detail area
        // is reset to the bare subtitle.
        if (conceptos == null || conceptos != null && conceptos.size() == 0) {
            changeSwitchablePanelView(SEARCH_ACTION);
        }

    }

    /**
     * Replaces the whole model rather than editing rows, so any earlier selection no longer
     * applies.
     */
    public void setConceptTable(List<Concepto> conceptos) {

        mapConceptosToMatrix(conceptos);
        productTable.setModel(new DefaultTableModel(data, HEADERS));
    }

    /**
     * Rebuilds `data` and `prodIndex` together, with list position i becoming row i. Null text
     * fields become "", and prices go through millionFormat. The returned array is also the one
     * stored in `data`.
     */
    private String[][] mapConceptosToMatrix(List<Concepto> conceptos) {

        prodIndex.clear();

        data = new String[conceptos.size()][HEADERS.length];

        int index = 0;
        for (Concepto concepto : conceptos) {
            data[index][0] =
                    concepto.getNumIdentificacion() != null ? concepto.getNumIdentificacion() : "";
            data[index][1] = concepto.getDescripcion() != null ? concepto.getDescripcion() : "";
            String pv ="";
            String pc ="";
            if(concepto.getPrecioVenta() !=null){
                pv = millionFormat(concepto.getPrecioVenta());
            }
            if(concepto.getPrecioCompra() !=null){
                pc = millionFormat(concepto.getPrecioCompra());
            }
            data[index][2] = pv;
            data[index][3] = concepto.getUnidad() != null ? concepto.getUnidad() : "";
            data[index][4] = concepto.getCodigobarras() != null ? concepto.getCodigobarras() : "";
            data[index][5] = pc;
            prodIndex.put(index, new ProductInfo(concepto));

            index++;
        }

        return data;

    }
    /**
     * Shifts every entry after `index` down by one key and then drops the last key. Example with
     * keys 0..3 and index 1: 2→1 and 3→2 are copied, then key 3 is removed, leaving keys 0..2.
     * When index is the last key, nothing is copied and only that key is removed.
     */
    private void updateProductClient(int index) {

        for (int i = index + 1; i < prodIndex.size(); i++) {
            prodIndex.put(i - 1, prodIndex.get(i));
        }

        prodIndex.remove(prodIndex.size() - 1);

    }

    /**
     * Overwrites one row of `data` and its `prodIndex` entry with the same formatting as
     * mapConceptosToMatrix. An index outside `data` does nothing. The table model is not touched;
     * updateAt or addRow must push the row.
     */
    private void fillData(int index, Concepto concept) {

        if (data != null && concept != null && index >= 0 && index < data.length) {
            data[index][0] =
                    concept.getNumIdentificacion() != null ? concept.getNumIdentificacion() : "";
            data[index][1] = concept.getDescripcion() != null ? concept.getDescripcion() : "";
            String pv ="";
            String pc ="";
            if(concept.getPrecioVenta() !=null){
                pv = millionFormat(concept.getPrecioVenta());
            }
            if(concept.getPrecioCompra() !=null){
                pc = millionFormat(concept.getPrecioCompra());
            }
            data[index][2] = pv;
            data[index][3] = concept.getUnidad() != null ? concept.getUnidad() : "";
            data[index][4] = concept.getCodigobarras() != null ? concept.getCodigobarras() : "";
            data[index][5] = pc;

            prodIndex.put(new Integer(index), new ProductInfo(concept));

        }

    }

    /**
     * Returns a copy of `data` with one extra row whose cells are all null, or null when `data` is
     * null. Example: 3 rows give a 4-row array, and addNewConcept then fills row 3.
     */
    private String[][] fillData() {

        if (data != null) {

            String dataNew[][] = new String[data.length + 1][HEADERS.length];

            for (int i = 0; i < data.length; i++) {
                dataNew[i][0] = data[i][0];
                dataNew[i][1] = data[i][1];
                dataNew[i][2] = data[i][2];
                dataNew[i][3] = data[i][3];
                dataNew[i][4] = data[i][4];
                dataNew[i][5] = data[i][5];
            }
            return dataNew;

        }

        return (String[][]) null;

    }

    // --------------------------------Listener---------------------------------------
    @Override
    public void valueChanged(ListSelectionEvent e) {

        // Events still adjusting, as during a mouse drag, are skipped, so each completed selection
        // rebuilds the panels once.
        if (e.getSource() == productTable.getTable().getSelectionModel()
                && productTable.getTable().getRowSelectionAllowed()) {
            if (!e.getValueIsAdjusting()) {

                newSelection();
            }
        }
    }

    /**
     * An empty table is rebuilt from a one-element list, which also resets `data` and `prodIndex`.
     * Otherwise `data` grows by one row, the new row is filled, and the same row is appended to
     * the model, so all three stay the same length.
     */
    public void addNewConcept(Concepto concept) {
        if (concept != null) {

            int rows = productTable.getTable().getRowCount();
            if (rows == 0) {
                List<Concepto> conceptos = new Vector<Concepto>();
                conceptos.add(concept);
                mapConceptosToMatrix(conceptos);
                productTable.setModel(new DefaultTableModel(data, HEADERS));
            } else {
                data = fillData();
                fillData(data.length - 1, concept);
                ((DefaultTableModel) productTable.getTable().getModel())
                        .addRow(data[data.length - 1]);
                productTable.getTable().repaint();

            }
            productTable.setStatusString(String.valueOf(productTable.getModel().getRowCount()));
        }
    }

    /**
     * Returns null for any row that has no mapping, such as -1 when nothing is selected.
     */
    public Concepto getConceptoAt(int selected) {
        Object product = prodIndex.get(new Integer(selected));
        if (product != null && product instanceof ProductInfo) {
            return ((ProductInfo) product).getConcept();
        }

        return null;
    }

    /**
     * Rebuilds the area for the selected row. The old best-clients panel is removed and replaced
     * by a new one before being added back, and the sales report is re-added after it. `status` is
     * set to DETAILS before changeSwitchablePanelView, so cleanAfterAction is skipped and does not
     * strip the panels just added. That call still hides the report and the best-clients panel, so
     * both are shown again afterwards.
     */
    private void newSelection() {

        int selected = productTable.getTable().getSelectedRow();

        Object product = prodIndex.get(new Integer(selected));
        detailsPanel.removeDetailPanel();
        getDetailNewProdPanel().removeAll();
        getDetailsPanel().addDetailPanel();
        getDetailNewProdPanel().add(getDetailsPanel(), "top,width 480:480:480, wrap");
        getContainerPanel().remove(getBestPanel());
        bestPanel.removeAll();
        bestPanel = new BestClientsMainPanel();
        bestPanel.updateClients((ProductInfo) product);
        setBestPanel(bestPanel);
        getContainerPanel().add(getBestPanel(), "wrap, width 480:480:480, height 200:200:200, wrap");
        getContainerPanel().add(getReportSales(), "width 480:480:480, height 580:580:580, wrap");
        getBestClients(selected, product);
        status = DETAILS_ACTION;
        changeSwitchablePanelView(DETAILS_ACTION);

        getReportSales().setVisible(true);
        getBestPanel().setVisible(true);
        getContainerPanel().repaint();

    }

    @SuppressWarnings("unchecked")
    private void getBestClients(int selected, Object product) {
        // Client lists are cached in ProductInfo under the best-clients panel's selection key. On
        // the first request the list is computed, stored, and the ProductInfo is put back under
        // its row. Later requests reuse the list and the summaries stored under key plus the
        // SummaryPanel suffixes. Both paths then refresh the sales report and the best-buyer list.
        if (product instanceof ProductInfo) {
            ProductInfo productInfo = (ProductInfo) product;
            detailsPanel.getDetails().setProduct(productInfo.getConcept());
            ArrayList<Object[]> listClients;
            if (productInfo.getClients(bestPanel.getSelection()) == null) {
                listClients = bestPanel.updateClients(productInfo);
                productInfo.setClients(listClients, bestPanel.getSelection());

                prodIndex.put(new Integer(selected), productInfo);

            } else {
                String key = bestPanel.getSelection();
                listClients = productInfo.getClients(key);
                bestPanel.setSummary(productInfo.getSummary(key + SummaryPanel.NOTES),
                        productInfo.getSummary(key + SummaryPanel.RECEIPTS),
                        productInfo.getSummary(key + SummaryPanel.TOTAL));
                bestPanel.getBestBuyer().updateConceptos(listClients);

            }
            reportSales.updateConceptos(productInfo.getConcept());
            bestPanel.getBestBuyer().updateConceptos(listClients);
        }

    }

    public void setDetailsPanel(MainDetailsPanel detailsPanel) {
        this.detailsPanel = detailsPanel;
    }

    public MainDetailsPanel getDetailsPanel() {
        return detailsPanel;
    }

    /**
     * ADD swaps in the form unless ADD is already current. DETAILS resets the area unless DETAILS
     * is already current. SEARCH always resets the area and leaves `status` alone. A null view or
     * any other value only hides the panels and repaints. Every call ends by hiding the report and
     * the best-clients panel, so callers that want them visible must show them again.
     */
    public void changeSwitchablePanelView(String view) {
        if (view != null && ADD_ACTION.equals(view) && !status.equals(ADD_ACTION)) {

            getDetailNewProdPanel().removeAll();
            if (productAdd == null) {
                productAdd = new ProductServiceForm(this);
            }
            getDetailNewProdPanel().add(productAdd, "width 530:530:530, height 580:580:580, wrap");
            status = ADD_ACTION;
        } else if (view != null && DETAILS_ACTION.equals(view) && !status.equals(DETAILS_ACTION)) {
            cleanAfterAction();
            status = DETAILS_ACTION;
        } else if (view != null && SEARCH_ACTION.equals(view)) {
            cleanAfterAction();
        }
        getReportSales().setVisible(false);
        getBestPanel().setVisible(false);
        getDetailNewProdPanel().validate();
        getDetailNewProdPanel().repaint();
    }

    /**
     * Leaves only the subtitle in the detail area and removes the report and best-clients panels.
     * Re-adding detailNewProdPanel, which already has this container as its parent, moves it to
     * the end of the container.
     */
    private void cleanAfterAction() {
        subtitlePanel.removeAll();
        getDetailNewProdPanel().removeAll();
        getsubtitlePanel().add(subtitle, "center, width 300:300:300, wrap");
        getDetailNewProdPanel().add(subtitlePanel, "width 300:300:300, wrap");

        getContainerPanel().remove(getReportSales());
        getContainerPanel().remove(getBestPanel());
        getContainerPanel().add(detailNewProdPanel, "top,width 480:480:480, wrap");
        getContainerPanel().validate();
    }

    public void setOptionPanel(OptionsPanel optionPanel) {
        this.optionPanel = optionPanel;
    }

    public OptionsPanel getOptionPanel() {
        return optionPanel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Applies the saved concept to the selected row, and does nothing when no row is selected
     * (-1).
     */
    public void refreshData(Concepto concepto) {
        int row = productTable.getTable().getSelectedRow();
        editConcept(row, concepto);

    }

    private void editConcept(int row, Concepto concepto) {

        // Updates `data` and `prodIndex`, reselects the row, copies the six cells into the model
        // and returns to the details view, in that order.
        if (row >= 0) {

            fillData(row, concepto);
            productTable.getTable().setRowSelectionInterval(row, row);
            updateAt(row);
            changeSwitchablePanelView(DETAILS_ACTION);
            productTable.getTable().repaint();
        }

    }

    private void updateAt(int row) {
        // The bounds are checked against `data` only, on the assumption that the model has the
        // same row count.
        if (row >= 0 && row < data.length) {

            ((DefaultTableModel) productTable.getTable().getModel()).setValueAt(data[row][0], row,
                    0);
            ((DefaultTableModel) productTable.getTable().getModel()).setValueAt(data[row][1], row,
                    1);
            ((DefaultTableModel) productTable.getTable().getModel()).setValueAt(data[row][2], row,
                    2);
            ((DefaultTableModel) productTable.getTable().getModel()).setValueAt(data[row][3], row,
                    3);
            ((DefaultTableModel) productTable.getTable().getModel()).setValueAt(data[row][4], row,
                    4);
            ((DefaultTableModel) productTable.getTable().getModel()).setValueAt(data[row][5], row,
                    5);
        }

    }

    public void setBestPanel(BestClientsMainPanel bestPanel) {
        this.bestPanel = bestPanel;
    }

    public BestClientsMainPanel getBestPanel() {
        return bestPanel;
    }

    public void setReportSales(ProductSalesReport reportSales) {
        this.reportSales = reportSales;
    }

    public ProductSalesReport getReportSales() {
        return reportSales;
    }

    public void performSearch(String search) {

        // A non-blank term shows only the matches and resets the detail area. A null term, or one
        // that SAFEUtils.isStringEmpty reports as empty, reloads the full list without changing
        // the view.
        if (search != null && !SAFEUtils.isStringEmpty(search)) {
            Negocio neg =
                    ProductServiceManagerApplication.getStaticApplicationProxy().getSession()
                            .getNegocio();
            if (neg == null) {
                return;
            }
            List<Concepto> con =
                    ProductServiceManagerApplication.getStaticPersistenceProxy()
                            .getConceptoService().searchConceptByAllFields(neg, search);
            setConceptTable(con);
            changeSwitchablePanelView(SEARCH_ACTION);

        } else {
            searchForInfo();
        }
    }

    public void setSearchPanel(SearchPanel searchPanel) {
        this.searchPanel = searchPanel;
    }

    public SearchPanel getSearchPanel() {
        return searchPanel;
    }


    /**
     * Scans every mapped row. Each match replaces the current selection, so when several rows
     * share the id only the last one visited stays selected.
     */
    public void selectContactosById(long id) {
        for (Integer idkey : prodIndex.keySet()) {
            ProductInfo conceptInfo = prodIndex.get(idkey);
            if (conceptInfo.getConcept() != null
                    && conceptInfo.getConcept().getIdConcepto().longValue() == id) {
                productTable.getTable().setRowSelectionInterval(idkey, idkey);
            }
        }
    }

    /**
     * Detaches the table from this form.
     */
    protected void cancelConcept() {
        productTable.setMainForm(null);
    }

    public ProductsTable getProductTable() {
        return productTable;
    }

    /**
     * Returns the row whose concept has the same id, or -1 when the argument is null or no row
     * matches.
     */
    public int readProducts(Concepto concepto) {
        if (concepto != null) {
            for (Integer idkey : prodIndex.keySet()) {
                ProductInfo conceptInfo = prodIndex.get(idkey);
                if (conceptInfo.getConcept() != null
                        && conceptInfo.getConcept().getIdConcepto().equals(concepto.getIdConcepto())) {
                    return idkey;
                }
            }
        }
        return -1;

    }
    @Override
    public void conceptoDeleted(Concepto concepto) {

    }

    @Override
    public void conceptoSavedOrUpdated(Concepto concepto) {
        // While `saved` is set, the call only clears it. Otherwise only concepts with a
        // description, a unit and a sale price are applied. A concept already in the table updates
        // its row in place, and an unknown one reloads the whole table and resets the detail area.
        if (!ProductServiceManagerApplication.saved) {
            if (concepto != null && validValue(concepto.getDescripcion())
                    && validValue(concepto.getUnidad()) && concepto.getPrecioVenta() != null) {
                int index = readProducts(concepto);
                if (index >= 0) {
                    editConcept(index, concepto);
                }else{
                    performSearch("");
                    cleanAfterAction();
                    getReportSales().setVisible(false);
                    getBestPanel().setVisible(false);
                    getDetailNewProdPanel().validate();
                    getDetailNewProdPanel().repaint();
                }
                
                // The row count is refreshed on both paths, since a reload can change it.
                productTable.setStatusString(String.valueOf(productTable.getModel().getRowCount()));
            }
        } else {
            ProductServiceManagerApplication.saved = false;
        }
    }

    /**
     * True only for a non-null string with at least one character.
     */
    private boolean validValue(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Pads to at least two decimals. "$ 1,500" has no dot, so it becomes "$ 1,500.00". In "$ 12.5"
     * the dot is at 4 and 4+3 exceeds the length of 6, so it becomes "$ 12.50". In "$ 3.25" the
     * dot is at 3 and 3+3 equals the length, so it is returned unchanged, as are longer fractions.
     * A null input returns null.
     */
    private String importFormat(String formatDecimal) {

        if (formatDecimal != null) {
            int index = formatDecimal.indexOf(".");
            if (index < 0 || index + 3 > formatDecimal.length()) {
                String decimal = "";
                if (index > 0) {
                    decimal = formatDecimal.substring(index + 1);
                }
                if (decimal.length() < 2) {
                    while (decimal.length() < 2) {
                        decimal += "0";
                    }
                }
                if (index < 0) {
                    index = formatDecimal.length();
                }

                decimal = "." + decimal;
                return formatDecimal.substring(0, index) + decimal;
            }
        }
        return formatDecimal;
    }
    /**
     * The pattern groups thousands and keeps up to six fraction digits but forces none, so
     * importFormat supplies the two-decimal minimum. For example, 1500 formats as "$ 1,500" and
     * then becomes "$ 1,500.00".
     */
    private String millionFormat(Number number) {

        String pv = "";
        if (number != null) {
            DecimalFormat format = new DecimalFormat("$ ###,###,###.######");
            pv = format.format(number);
            pv = importFormat(pv);
        }
        return pv;
    }

    @Override
    public void delete(UnidadMedida unidad) {

    }

    @Override
    public void unidadSaveOrUpdate(UnidadMedida unidad) {
        // Passes a newly saved unit to the product form, but only once that form has been created.
        if (productAdd != null) {
            productAdd.addUnidadMedida(unidad);
        }
    }
}
