/*
 * Builds a search form for invoice-like records (comprobantes), runs the query, and turns the
 * returned rows into the table data that ResultPanel displays. The constructor runs init() to
 * create the widgets, which loads the payment-method list from the persistence proxy. It then runs
 * initUI() to place them with MigLayout and to wire the search and clear buttons. A search goes
 * through doSearch, which checks the date range and builds a criteria map. That map is stored in
 * lastSearch and passed to doQuery, and createDataTable converts each result row using column
 * offsets read from ResultPanel getters. The Negocio taken from the session at construction scopes
 * both the RFC autocomplete lookup and the main query.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
import com.bratanix.desktop.plugins.stats.utils.StatsUtils;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SearchPanel extends BIWhitePanel {

    private static final long serialVersionUID = 1L;
    /**
     * An instance field named after the runtime class, so a subclass logs under its own class
     * name.
     */
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    private static final Color BACKGROUND = StatsConstants.APP_BACKGROUND;
    private static final String LABEL_SEARCH_FOLIO = BundleLanguage.getBundleMessage("stats.criterios.folio");
    private static final String LABEL_SEARCH_SERIE = BundleLanguage.getBundleMessage("stats.criterios.serie");
    private static final String LABEL_SEARCH_RFC = BundleLanguage.getBundleMessage("stats.criterios.rfc");
    private static final String LABEL_SEARCH_TITLE = BundleLanguage.getBundleMessage("stats.criterios.title");
    private static final String LABEL_SEARCH_FECHA_INICIO = BundleLanguage.getBundleMessage("stats.criterios.fecha.inicio");
    private static final String LABEL_SEARCH_FECHA_FIN = BundleLanguage.getBundleMessage("stats.criterios.fecha.terminacion");
    private static final String LABEL_SEARCH_BUTTON = BundleLanguage.getBundleMessage("stats.button.search");
    private static final String LABEL_CLEAR_BUTTON = BundleLanguage.getBundleMessage("stats.button.clear");
    private static final String SEARCH_ICON_STRING = BundleLanguage.getBundleMessage("stats.criterios.icon");
    /**
     * Loaded once, when the class initialises, from the icon name stored in the message bundle;
     * initUI also uses its width to align the title.
     */
    private static final ImageIcon ICON_SEARCH_CRITERIOS = ResourceManager.getIcon(SEARCH_ICON_STRING);
    private static final Color GRAY_COLOR = StatsConstants.GRAY_COLOR;
    private static final String VALID_DATE_MSG = BundleLanguage.getBundleMessage("stats.search.date.msg");
    private static final String VALID_DATE_TITLE =
            BundleLanguage.getBundleMessage("stats.search.title.alert.warning");
    private static final String LABEL_METHOD_PAY = BundleLanguage.getBundleMessage("stats.criterios.metod.pago");
    private static final String LABEL_PARCIALIDAD = BundleLanguage.getBundleMessage("stats.criterios.parcialidad");
    private static final String LABEL_CREDITO = BundleLanguage.getBundleMessage("stats.criterios.credito");
    /**
     * Public because other code can compare against these texts. createDataTable writes this one
     * into the IVA columns of payroll rows and into payment columns that have no data.
     */
    public static final String LABEL_NO_APLICA = BundleLanguage.getBundleMessage("stats.no.aplica");
    private static final String LABEL_POR_PAGAR = BundleLanguage.getBundleMessage("stats.por.pagar");
    private static final String LABEL_PAGADO = BundleLanguage.getBundleMessage("stats.pagado");
    private static final String LABEL_VENCIMIENTO_PAGO =
            BundleLanguage.getBundleMessage("stats.vencido.pago");
    /**
     * Written into both IVA columns when a record's tax breakdown list is empty.
     */
    public static final String LABEL_EXCENTO = BundleLanguage.getBundleMessage("stats.exento");
    /**
     * These labels are used as the texts of the income and expense check boxes.
     */
    public static final String INGRESO = BundleLanguage.getBundleMessage("stats.criterios.ingresos");
    public static final String EGRESO = BundleLanguage.getBundleMessage("stats.criterios.egresos");
    private BITextFieldBackground folioTextField;
    private BITextFieldBackground serieTextField;
    private BITextFieldBackground rfcTextField;
    private BIReportCalendar inicioDate;
    private BIReportCalendar finDate;
    private BIButton searchButton;
    private BIButton clearButton;
    private JLabel iconLabel;
    private JLabel title;
    private JLabel fechaIncio;
    private JLabel fechaFin;
    private JLabel sucursal;
    private ResultPanel resultPanel;
    // paneles
    private BIWhitePanel northPanel;
    private BIWhitePanel centerPanel;
    private BIWhitePanel westPanel;
    private BIWhitePanel nullPanel;
    private BIWhitePanel eastPanel;
    /**
     * Stays null if no application proxy exists at construction; it is then passed as null to the
     * RFC lookup and to doQuery.
     */
    private Negocio negocio;
    private  BIComboBoxRect methodPay;
    private BICheckBox parcialidad;
    private BICheckBox credito;
    /**
     * Holds the criteria map built by the last doSearch that got past the date and proxy checks,
     * and stays null until then. The getter returns this same map object.
     */
    private HashMap<String, Object> lastSearch;
    private BICheckBox egreso;
    private BICheckBox ingreso;

    /**
     * Every setter in this class replaces only the field. A component already added by initUI
     * stays in the layout, while later calls such as clearItems and doSearch act on the new
     * object.
     */
    public BIReportCalendar getInicioDate() {
        return inicioDate;
    }


    public void setInicioDate(BIReportCalendar inicioDate) {
        this.inicioDate = inicioDate;
    }


    public BIReportCalendar getFinDate() {
        return finDate;
    }


    public void setFinDate(BIReportCalendar finDate) {
        this.finDate = finDate;
    }


    public BIButton getSearchButton() {
        return searchButton;
    }


    public void setSearchButton(BIButton searchButton) {
        this.searchButton = searchButton;
    }


    public BITextFieldBackground getFolioTextField() {
        return folioTextField;
    }


    public void setFolioTextField(BITextFieldBackground folioTextField) {
        this.folioTextField = folioTextField;
    }


    public BITextFieldBackground getSerieTextField() {
        return serieTextField;
    }


    public void setSerieTextField(BITextFieldBackground serieTextField) {
        this.serieTextField = serieTextField;
    }


    public BITextFieldBackground getRfcTextField() {
        return rfcTextField;
    }


    public void setRfcTextField(BITextFieldBackground rfcTextField) {
        this.rfcTextField = rfcTextField;
    }


    public BIButton getClearButton() {
        return clearButton;
    }


    public void setClearButton(BIButton clearButton) {
        this.clearButton = clearButton;
    }


    public JLabel getFechaIncio() {
        return fechaIncio;
    }


    public void setFechaIncio(JLabel fechaIncio) {
        this.fechaIncio = fechaIncio;
    }


    public JLabel getFechaFin() {
        return fechaFin;
    }


    public void setFechaFin(JLabel fechaFin) {
        this.fechaFin = fechaFin;
    }


    public BIWhitePanel getNorthPanel() {
        return northPanel;
    }


    public void setNorthPanel(BIWhitePanel northPanel) {
        this.northPanel = northPanel;
    }


    public BIWhitePanel getCenterPanel() {
        return centerPanel;
    }


    public void setCenterPanel(BIWhitePanel centerPanel) {
        this.centerPanel = centerPanel;
    }


    public BIWhitePanel getWestPanel() {
        return westPanel;
    }


    public void setWestPanel(BIWhitePanel westPanel) {
        this.westPanel = westPanel;
    }


    public BIWhitePanel getEastPanel() {
        return eastPanel;
    }


    public void setEastPanel(BIWhitePanel eastPanel) {
        this.eastPanel = eastPanel;
    }

    /**
     * init() must run before initUI(), because initUI adds and wires the fields that init creates;
     * with the order swapped it would add null components and fail on the first listener.
     */
    public SearchPanel(ResultPanel resultPanel) {
        if (null != StatsApplication.getStaticApplicationProxy()) {
            this.negocio = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
        }
        this.resultPanel = resultPanel;
        init();
        initUI();
    }

    /**
     * Resets every filter: empty text fields, both calendars set to now, the payment combo on its
     * prompt entry, and the partial and credit boxes cleared. Both direction boxes end up
     * selected, which doSearch treats as no direction filter, so after this call checkDefaultItems
     * returns true on the same day.
     */
    public void clearItems() {
        this.folioTextField.setText("");
        this.serieTextField.setText("");
        this.rfcTextField.setText("");
        this.inicioDate.getDateChooser().setDate(new Date());
        this.finDate.getDateChooser().setDate(new Date());
        // Index 0 is the LABEL_METHOD_PAY prompt that getMethodPay always adds first, and doSearch
        // ignores it because it only sends metodoPago when the index is above 0.
        this.methodPay.setSelectedIndex(0);
        this.parcialidad.setSelected(false);
        this.credito.setSelected(false);
        this.egreso.setSelected(true);
        this.ingreso.setSelected(true);
    }

    /**
     * Creates and styles the widgets without placing them. Because the combo model comes from
     * getMethodPay, the static persistence proxy must already be non-null when the panel is
     * constructed.
     */
    protected void init() {
        this.methodPay = new BIComboBoxRect();
        this.methodPay.setModel(new DefaultComboBoxModel<String>(this.getMethodPay()));
        this.methodPay.setFirstValue(LABEL_METHOD_PAY);
        this.parcialidad = new BICheckBox(LABEL_PARCIALIDAD);
        this.parcialidad.setBackground(BACKGROUND);
        this.credito = new BICheckBox(LABEL_CREDITO);
        this.credito.setBackground(BACKGROUND);
        this.egreso = new BICheckBox(EGRESO);
        this.egreso.setBackground(BACKGROUND);
        this.ingreso = new BICheckBox(INGRESO);
        this.ingreso.setBackground(BACKGROUND);
        // Both direction boxes start selected, so a first search covers income and expense records
        // alike.
        this.egreso.setSelected(true);
        this.ingreso.setSelected(true);
        // campos de texto con autocompletar
        this.rfcTextField = new BITextFieldBackground();
        this.rfcTextField.setFieldDescription(LABEL_SEARCH_RFC);
        // Autocomplete starts with an empty suggestion list, and the key listener below supplies
        // matches on demand.
        this.rfcTextField.setActivateAutoComplete(true, new ArrayList<>());
        this.rfcTextField.setPreferredSize(new Dimension(150, 17));
        // On every key release the field shows the alert icon. Only F1, Down or Up start a
        // database lookup; any other key hides the popup, so plain typing never queries.
        this.rfcTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                rfcTextField.setInformationIcon(BIGUIConstants.ALERT_ICON);
                rfcTextField.repaint();
                rfcTextField.revalidate();
                if (e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN
                        || e.getKeyCode() == KeyEvent.VK_UP) {
                    // The lookup text is trimmed, passed through StatsUtils.getUTF8String and
                    // upper-cased before the LIKE search. Typing " abc" and pressing Down
                    // therefore searches for "ABC" among clients of the current negocio.
                    String rfc = StatsUtils.getUTF8String(rfcTextField.getText().trim());
                    ArrayList<Object> listaRfc =
                            StatsApplication.getStaticPersistenceProxy().getClienteService()
                            .getClientesByRFCLike(rfc.toUpperCase(), negocio);
                    rfcTextField.getFilteredList().showSuggestedList(e, listaRfc);
                } else {
                    rfcTextField.getFilteredList().getFilterPopUp().setVisible(false);
                }
            }
        });
        this.folioTextField = new BITextFieldBackground();
        this.folioTextField.setFieldDescription(LABEL_SEARCH_FOLIO);
        this.serieTextField = new BITextFieldBackground();
        this.serieTextField.setFieldDescription(LABEL_SEARCH_SERIE);
        this.inicioDate = new BIReportCalendar();
        this.inicioDate.setBackgGroundTextField(GRAY_COLOR);
        this.finDate = new BIReportCalendar();
        this.finDate.setBackgGroundTextField(GRAY_COLOR);
        this.searchButton = new BIButton(LABEL_SEARCH_BUTTON);
        // The title and message come from the bundle keys STSearchTitle and STSearchMessage. The
        // BIDetailsWindow built on the next line receives the button and is not stored in a field.
        this.searchButton.setInformation(BundleLanguage.getBundleMessage("STSearchTitle"),
                BundleLanguage.getBundleMessage("STSearchMessage"));
        new BIDetailsWindow(this.searchButton);
        this.clearButton = new BIButton(LABEL_CLEAR_BUTTON);
        this.iconLabel = new JLabel(ICON_SEARCH_CRITERIOS);
        this.title = new JLabel(LABEL_SEARCH_TITLE);
        this.title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
        this.title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        this.fechaIncio = new JLabel(LABEL_SEARCH_FECHA_INICIO);
        this.fechaIncio.setFont(SAFEConstants.GENERIC_TEXT_FONT);
        this.fechaFin = new JLabel(LABEL_SEARCH_FECHA_FIN);
        this.fechaFin.setFont(SAFEConstants.GENERIC_TEXT_FONT);
        this.sucursal = new JLabel("");
        this.sucursal.setFont(SAFEConstants.GENERIC_TEXT_FONT);
        // PANELES
        this.northPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
        // The column constraint defines three columns, the middle one sized 5; because centerPanel
        // adds westPanel, nullPanel and eastPanel in that order, nullPanel falls into that narrow
        // middle column.
        this.centerPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0", "[][5][]"));
        this.westPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
        this.eastPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
        this.nullPanel = new BIWhitePanel();
    }

    /**
     * Places the widgets created by init in three areas and attaches the button listeners. A
     * min:pref:max string such as "17 : 17 : 17" pins a component to exactly that size.
     */
    protected void initUI() {
        this.setLayout(new MigLayout("fillx, inset 0"));
        // panel norte
        this.northPanel.add(this.iconLabel, "top, west");
        // The spacer width is 25 minus the icon width, so the title always starts 25 pixels from
        // the left edge. For example, a 16-pixel icon gets a 9-pixel spacer.
        int width = ICON_SEARCH_CRITERIOS.getIconWidth();
        width = (25 - width);
        this.northPanel.add(StatsConstants.createEmptySpace(this), "top, west, width " + width + ":" + width + ":"
                + width);
        this.northPanel.add(this.title, "top, west");
        // panel oeste
        this.westPanel.add(this.rfcTextField, "cell 0 0 2 1, height 17 : 17 : 17,"
                + " width 150 : 150 : 150");
        this.westPanel.add(this.serieTextField, "cell 0 1 2 1, height 17 : 17 : 17,"
                + " width 225 : 225 : 225");
        this.westPanel.add(this.methodPay, "cell 0 2 2 1, height 17 : 17 : 17,"
                + " width 225 : 225 : 225");
        this.westPanel.add(this.parcialidad, "cell 0 3 2 1,"
                + "height 20 : 20 : 20, width 180 : 180 : 180");
        this.westPanel.add(ingreso, "cell 0 4 2 1, width 180 : 180 : 180");
        this.westPanel.add(StatsConstants.createEmptySpace(this),
                "cell 0 5, width 160 : 160 : 160");
        // panel este
        this.eastPanel.add(this.folioTextField,
                "cell 0 0 3 1, height 17 : 17 : 17, width 176 : 176 : 176");
        // boton buscar
        this.eastPanel.add(this.searchButton, "cell 3 0, height 17 : 17 : 17");
        // fecha de inicio
        this.eastPanel.add(this.fechaIncio, "cell 0 1 2 1, height 17 : 17 : 17,"
                + " width 133 : 133 : 133");
        // picker calendario
        this.eastPanel.add(this.inicioDate, "cell 2 1 2 1, height 17 : 17 : 17");
        // fecha de fin
        this.eastPanel.add(this.fechaFin, "cell 0 2 2 1, height 17 : 17 : 17");
        // picker calendario
        this.eastPanel.add(this.finDate, "cell 2 2 2 1, height 17 : 17 : 17");
        // Rows 0 to 2 of the east panel hold folio with the search button in column 3, then the
        // start-date and end-date label and picker pairs. Rows 3 and 4 hold credit and expense,
        // level with the partial and income boxes in the west panel, and row 5 holds the clear
        // button under the pickers.
        this.eastPanel.add(this.credito, "cell 0 3 3 1, height 20 : 20 : 20,"
                + "width 180 : 180 : 180");
        this.eastPanel.add(this.egreso, "cell 0 4 3 1, width 180 : 180 : 180");
        // boton limpiar
        this.eastPanel.add(this.clearButton, "cell 2 5 2 1, height"
                + " 17 : 17 : 17, width 102 : 102 : 102");
        // Runs the search on the event thread with a wait cursor on the main panel. Any exception
        // from doSearch is caught here, which makes the button visible and restores the cursor;
        // the default cursor is set again after the try on both paths.
        this.searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike the constructor, this listener does not check the application proxy for
                // null, so the proxy must exist whenever the button is pressed.
                StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {
                    doSearch();
                } catch (Exception er) {
                    searchButton.setVisible(true);
                    StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        });
        // Clearing resets the form fields and also empties the ResultPanel table; lastSearch is
        // not touched.
        this.clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearItems();
                resultPanel.clearTable();
            }
        });
        // organizar en el orden establecido los paneles
        this.centerPanel.add(this.westPanel);
        this.centerPanel.add(this.nullPanel);
        this.centerPanel.add(this.eastPanel);
        // final add paneles
        this.add(this.northPanel);
        // The 30-pixel spacer shares the first row with northPanel, and its wrap pushes
        // centerPanel onto the next row.
        this.add(StatsConstants.createEmptySpace(this), "height 30:30:30, wrap");
        this.add(this.centerPanel);
    }

    /**
     * @return the parcialidad
     */
    public BICheckBox getParcialidad() {
        return parcialidad;
    }

    /**
     * @param parcialidad the parcialidad to set
     */
    public void setParcialidad(BICheckBox parcialidad) {
        this.parcialidad = parcialidad;
    }

    /**
     * @param methodPay the methodPay to set
     */
    public void setMethodPay(BIComboBoxRect methodPay) {
        this.methodPay = methodPay;
    }

    /**
     * Returns true only when the form matches what clearItems leaves. That means no RFC, folio or
     * serie text, partial and credit unchecked, income and expense both checked, and both dates on
     * today's calendar day. The payment-method combo is not examined, so a chosen method still
     * counts as default.
     */
    public boolean checkDefaultItems() {
        Calendar today = Calendar.getInstance();
        // Comparing yyyyMMdd strings ignores the time of day, so a date picked at 09:00 and
        // today's instant at 17:30 format to the same string and match.
        final String DATE_FORMAT = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        if (this.rfcTextField.getText().trim().length() > 0) {
            return false;
        }
        if (this.folioTextField.getText().trim().length() > 0) {
            return false;
        }
        if (this.serieTextField.getText().trim().length() > 0) {
            return false;
        }
        if (this.parcialidad.isSelected()) {
            return false;
        }
        if (this.credito.isSelected()) {
            return false;
        }
        if (!this.ingreso.isSelected()) {
            return false;
        }
        if (!this.egreso.isSelected()) {
            return false;
        }
        if (!sdf.format(this.inicioDate.getSelectedDate()).equals(sdf.format(today.getTime()))) {
            return false;
        }
        if (!sdf.format(this.finDate.getSelectedDate()).equals(sdf.format(today.getTime()))) {
            return false;
        }
        return true;
    }

    /**
     * Collects the form into a criteria map, stores it in lastSearch, queries through doQuery, and
     * hands the rows to createDataTable.
     */
    public void doSearch() {
        Date fechaInicio = this.inicioDate.getSelectedDate();
        Date fechaFin = this.finDate.getSelectedDate();
        // The query only runs when the start date is not after the end date; equal dates pass. If
        // either date is null the check is skipped, and that date is left out of the criteria.
        if (((null != fechaInicio && fechaFin != null && fechaInicio.after(fechaFin)))) {
            JOptionPane.showMessageDialog(getRootPane().getContentPane(),
                    VALID_DATE_MSG, VALID_DATE_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Without a persistence proxy the search ends here silently, leaving the table and
        // lastSearch unchanged.
        if (null == StatsApplication.getStaticPersistenceProxy()) {
            return;
        }
        // A key is added only for a non-blank input. RFC and serie are upper-cased while folio
        // keeps its case, and trimming is used only for the blank test. For example, " abc " is
        // stored as " ABC ".
        HashMap<String, Object> criterios = new HashMap<String, Object>();
        if (null != this.rfcTextField.getText() && this.rfcTextField.getText().trim().length() > 0) {
            criterios.put("rfc", this.rfcTextField.getText().toUpperCase());
        }
        if (null != this.folioTextField.getText() && this.folioTextField.getText().trim().length() > 0) {
            criterios.put("folio", this.folioTextField.getText());
        }
        if (null != this.serieTextField.getText() && this.serieTextField.getText().trim().length() > 0) {
            criterios.put("serie", this.serieTextField.getText().toUpperCase());
        }
        if (null != fechaInicio) {
            criterios.put("fechaInicio", fechaInicio);
        }
        if (null != fechaFin) {
            criterios.put("fechaFin", fechaFin);
        }
        // Index 0 is the prompt entry, so only a real payment-method description becomes a
        // criterion.
        if (this.methodPay.getSelectedIndex() > 0) {
            criterios.put("metodoPago", (String) this.methodPay.getSelectedItem());
        }
        if (parcialidad.isSelected()) {
            criterios.put("onlyParcial", true);
        }
        if (credito.isSelected()) {
            criterios.put("onlyCredit", true);
        }
        // A direction flag is sent only when exactly one box is checked. Both checked or both
        // unchecked add neither key, so in both of those cases the query gets no direction
        // restriction.
        if (ingreso.isSelected() && !egreso.isSelected()) {
            criterios.put("onlyIngresos", true);
        }
        if (egreso.isSelected() && !ingreso.isSelected()) {
            criterios.put("onlyEgresos", true);
        }
        // lastSearch is assigned before the query runs, so it reflects these criteria even if
        // doQuery or createDataTable throws.
        this.lastSearch = criterios;
        List comprobantesList = doQuery(criterios);
        createDataTable(comprobantesList);
        comprobantesList = null;
    }

    /**
     * Protected so a subclass can change how rows are fetched. The current negocio, the criteria
     * map, the result panel's header table and the literal arguments 1 and 10 go unchanged to
     * getComprobanteClienteByNegocio.
     */
    protected List doQuery(HashMap<String, Object> criterios) {
        return StatsApplication.getStaticPersistenceProxy().getComprobanteService().
                getComprobanteClienteByNegocio(this.negocio, criterios,
                        this.resultPanel.getHeaderTable(), 1, 10);
    }

    /**
     * Converts each query row into a display row whose layout is given by ResultPanel column
     * getters, then updates the status bar count and repaints the table. Many display columns read
     * the source row at their own index minus one; others read dedicated query-column indexes.
     */
    public void createDataTable(List comprobantesList) {
        final String DATE_FORMAT = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        DecimalFormat df = new DecimalFormat("$##0.00");
        DecimalFormat pf = new DecimalFormat("#0.00%");
        // The empty template from ResultPanel is shown unchanged when the list is null or empty.
        // Otherwise its first row's length sets the column count of the new array, so the template
        // must have at least one row.
        Object[][] data = this.resultPanel.getDataTableEmpty();
        if (null != comprobantesList && comprobantesList.size() > 0) {
            data = new Object[comprobantesList.size()][data[0].length];
            Iterator itera = comprobantesList.iterator();
            Object d[];
            int i = 0;
            while (itera.hasNext()) {
                // Each list element must be an Object array, or this cast throws. With the
                // minus-one mapping, a display column at index 3 reads the source row's index 2.
                d = (Object[]) itera.next();
                // Every row starts with a Boolean false in the status column.
                data[i][this.resultPanel.getStatus_col()] = new Boolean(false);
                data[i][this.resultPanel.getSerie_col()] = (null != (d[this.resultPanel.getSerie_col() - 1]) ? d[this.resultPanel.getSerie_col() - 1].toString() : "");
                data[i][this.resultPanel.getFolio_col()] = null != (d[this.resultPanel.getFolio_col() - 1]) ? d[this.resultPanel.getFolio_col() - 1].toString() : "";
                // If the primary date slot is null, the date is taken from index 19 of the source
                // row; both values are cast to Date and formatted as dd/MM/yyyy.
                data[i][this.resultPanel.getFecha_col()] = (null != d[this.resultPanel.getFecha_col() - 1]) ? sdf.format((Date) d[this.resultPanel.getFecha_col() - 1]) : null != d[19] ? sdf.format((Date) d[19]) : "";
                data[i][this.resultPanel.getRecep_col()] = (null != d[this.resultPanel.getRecep_col() - 1]) ? d[this.resultPanel.getRecep_col() - 1].toString() : "";
                data[i][this.resultPanel.getUuid_col()] = (null != d[this.resultPanel.getUuid_col() - 1]) ? d[this.resultPanel.getUuid_col() - 1].toString() : "";
                data[i][this.resultPanel.getTipocfdi_col()] = (null != (d[this.resultPanel.getTipocfdi_col() - 1]) ? d[this.resultPanel.getTipocfdi_col() - 1].toString() : "");
                data[i][this.resultPanel.getEstado_col()] = (null != (d[this.resultPanel.getEstado_col() - 1]) ? d[this.resultPanel.getEstado_col() - 1].toString() : "");
                data[i][this.resultPanel.getMoneda_col()] = null != (d[this.resultPanel.getMoneda_col() - 1]) ? d[this.resultPanel.getMoneda_col() - 1].toString() : "";
                // The exchange rate is formatted with the same currency pattern as amounts, for
                // example 19.5 becomes "$19.50".
                data[i][this.resultPanel.getTcambio_col()] = null != (d[this.resultPanel.getTcambio_col() - 1]) ? df.format(d[this.resultPanel.getTcambio_col() - 1]) : "";
                // The tax breakdown is loaded only when the category text is non-empty. The
                // category value must be non-null here because toString is called on it, and the
                // comprobante id is parsed as a Long to fetch its DesgloseImpuesto list.
                if (!d[this.resultPanel.getCategoriaComprobante()].toString().isEmpty()) {
                    List<DesgloseImpuesto> impuestos
                            = StatsApplication.getStaticPersistenceProxy().getDesgloseImpuestoService()
                            .getByComprobante(new Long(d[this.resultPanel.getIdComprobanteQuery_col()].toString()));
                    // ivaPorc stays null only if the loop never runs, that is when the breakdown
                    // list is empty; that null later selects the exempt label.
                    Double iva = 0.0;
                    Double ivaPorc = null;
                    Double impRetenido = 0.0;
                    Double impTrasladado = 0.0;
                    String ivaRates = "";
                    // Both tax columns default to $0.00 and are overwritten with the real totals
                    // once the loop finishes.
                    data[i][this.resultPanel.getImptras_col()] = df.format(0);
                    data[i][this.resultPanel.getImpret_col()] = df.format(0);

                    for (DesgloseImpuesto impuesto : impuestos) {
                        // Reset for each tax, so a tax that is not IVA at 16, 11 or 5 contributes
                        // 0.00% to the rate list.
                        ivaPorc = 0.0;
                        // An IVA rate of 16, 11 or 5 sets the rate and the converted amount. iva
                        // is replaced rather than added to, so the last matching IVA entry wins.
                        // For example, tasa 16 and importe 160 with an exchange rate of 20 give
                        // ivaPorc 0.16 and iva 3200.
                        if (impuesto.getNombre().equalsIgnoreCase("IVA") && null != impuesto.getTasa()
                                && (impuesto.getTasa() == 16 || impuesto.getTasa() == 11
                                || impuesto.getTasa() == 5)) {
                            ivaPorc = impuesto.getTasa() / 100;
                            iva = impuesto.getImporte()
                                    * (null == d[this.resultPanel.getTcambio_col() - 1] ? 1.0
                                    : Double.parseDouble(d[this.resultPanel.getTcambio_col() - 1].toString()));
                        }
                        // Retained and transferred totals add each importe multiplied by the
                        // exchange rate, or 1.0 when none is present; a null importe adds 0. Two
                        // transfers of 100 and 60 at rate 1 therefore give 160.
                        if (impuesto.getImpuesto().getTipoImpuesto().equals("Retención")) {
                            impRetenido += ((impuesto.getImporte() != null ? impuesto.getImporte()
                                    * (null == d[this.resultPanel.getTcambio_col() - 1] ? 1.0
                                    : Double.parseDouble(d[this.resultPanel.getTcambio_col() - 1].toString()))
                                    : 0.0)) + 0.0;
                        } else if (impuesto.getImpuesto().getTipoImpuesto().equals("Traslado")) {
                            impTrasladado += ((impuesto.getImporte() != null
                                            ? impuesto.getImporte()
                                            * (null == d[this.resultPanel.getTcambio_col() - 1] ? 1.0
                                            : Double.parseDouble(d[this.resultPanel.getTcambio_col() - 1].toString()))
                                            : 0.0)) + 0.0;
                        }

                        // Builds a list of distinct rates separated by two spaces, using a
                        // substring test to skip repeats. IVA 16 followed by one other tax yields
                        // "16.00%  0.00%".
                        if (ivaRates.isEmpty()) {
                            ivaRates = pf.format(ivaPorc);
                        } else if (!ivaRates.contains(pf.format(ivaPorc).toString())) {
                            ivaRates += "  " + pf.format(ivaPorc);
                        }
                    }
                    // setScale with ROUND_DOWN truncates rather than rounds, so 12.349 is shown as
                    // $12.34.
                    data[i][this.resultPanel.getImpret_col()] = df.format(new BigDecimal(impRetenido.toString()).setScale(2, BigDecimal.ROUND_DOWN));
                    data[i][this.resultPanel.getImptras_col()] = df.format(new BigDecimal(impTrasladado.toString()).setScale(2, BigDecimal.ROUND_DOWN));
                    // Rows in either payroll category show the not-applicable label in both IVA
                    // columns, whatever taxes were found.
                    if (d[this.resultPanel.getCategoriaComprobante()].equals("nómina") || d[this.resultPanel.getCategoriaComprobante()].equals("recibo de nómina")) {
                        data[i][this.resultPanel.getIva_col()] = LABEL_NO_APLICA;
                        data[i][this.resultPanel.getTiva_col()] = LABEL_NO_APLICA;
                    } else {
                        // A null rate means no tax entries at all, and the record is labelled
                        // exempt; otherwise the collected rates and the truncated IVA amount are
                        // shown.
                        if (ivaPorc == null) {
                            data[i][this.resultPanel.getIva_col()] = LABEL_EXCENTO;
                            data[i][this.resultPanel.getTiva_col()] = LABEL_EXCENTO;
                        } else {
                            data[i][this.resultPanel.getIva_col()] = ivaRates;
                            data[i][this.resultPanel.getTiva_col()] = df.format(new BigDecimal(iva.toString()).setScale(2, BigDecimal.ROUND_DOWN));
                        }
                    }
                }
                // Subtotal, discount and total are each multiplied by the exchange rate, or 1.0
                // when none is present, and then truncated to two decimals; a null source value
                // shows $0.00. For example, 100.5 at rate 19.999 gives 2009.8995, shown as
                // $2009.89.
                data[i][this.resultPanel.getSub_col()] = ((null != (d[this.resultPanel.getSubQuery_col()]))) ? df.format(new BigDecimal(
                        String.valueOf((Double.parseDouble(d[this.resultPanel.getSubQuery_col()].toString())
                        * (null == d[this.resultPanel.getTcambio_col() - 1] ? 1.0 : Double.parseDouble(d[this.resultPanel.getTcambio_col() - 1].toString()))))).setScale(2, BigDecimal.ROUND_DOWN))
                        : df.format(0);
                data[i][this.resultPanel.getDesc_col()] = (null != (d[this.resultPanel.getDescuentoQuery_col()]) ? df.format(new BigDecimal(
                        String.valueOf((Double.parseDouble(d[this.resultPanel.getDescuentoQuery_col()].toString())
                        * (null == d[this.resultPanel.getTcambio_col() - 1] ? 1.0 : Double.parseDouble(d[this.resultPanel.getTcambio_col() - 1].toString()))))).setScale(2, BigDecimal.ROUND_DOWN))
                        : df.format(0));
                data[i][this.resultPanel.getTotal_col()] = (null != (d[this.resultPanel.getTotalQuery_col()]) ? df.format(new BigDecimal(
                        String.valueOf((Double.parseDouble(d[this.resultPanel.getTotalQuery_col()].toString())
                        * (null == d[this.resultPanel.getTcambio_col() - 1] ? 1.0 : Double.parseDouble(d[this.resultPanel.getTcambio_col() - 1].toString()))))).setScale(2, BigDecimal.ROUND_DOWN)) : df.format(0));
                // Shows the payment-method text, or the formatted zero amount "$0.00" when the
                // source value is null.
                data[i][this.resultPanel.getMpago_col()] = null != d[this.resultPanel.getMetodoQuery_col()] ? d[this.resultPanel.getMetodoQuery_col()].toString() : df.format(0);
                // Three cases. When a total number of partial payments is present, the row shows
                // the paid amount and a count such as "2/3", or "0/3" when the paid count is null.
                // When only the paid count is present, it shows that integer with the amount
                // marked not applicable. Otherwise both columns are not applicable.
                if (null != (d[this.resultPanel.getParcialidadesQuery_col()])
                        && !(d[this.resultPanel.getParcialidadesQuery_col()].toString()
                        .isEmpty())) {
                    data[i][this.resultPanel.getTpago_col()] = null != (d[this.resultPanel.getMontoPQuery_col()])
                            ? df.format(Double.parseDouble(d[this.resultPanel.getMontoPQuery_col()].toString()))
                            : df.format(0.0);
                    data[i][this.resultPanel.getNpar_col()] = ((null != d[this.resultPanel.getNumPQuery_col()]
                            ? (Integer.parseInt(d[this.resultPanel.getNumPQuery_col()].toString()))
                            : "0") + "/" + (Integer.parseInt(d[this.resultPanel.getParcialidadesQuery_col()]
                            .toString())));
                } else if (null != d[this.resultPanel.getNumPQuery_col()]
                        && !d[this.resultPanel.getNumPQuery_col()].toString().isEmpty()) {
                    data[i][this.resultPanel.getTpago_col()] = LABEL_NO_APLICA;
                    data[i][this.resultPanel.getNpar_col()] = (Integer.parseInt(d[this.resultPanel.getNumPQuery_col()]
                            .toString()));
                } else {
                    data[i][this.resultPanel.getTpago_col()] = LABEL_NO_APLICA;
                    data[i][this.resultPanel.getNpar_col()] = LABEL_NO_APLICA;
                }
                // When a credit due date exists, a liquidado value whose text ends in "1" marks
                // the row paid. Failing that, a due date still in the future marks it pending, and
                // a past one marks it overdue. The due date is also written, as dd/MM/yyyy, into
                // column 21.
                if (null != (d[this.resultPanel.getFechaPPQuery_col()])
                        && !(d[this.resultPanel.getFechaPPQuery_col()].toString().isEmpty())) {
                    Calendar fechaCredito = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    fechaCredito.setTime((Date) d[this.resultPanel.getFechaPPQuery_col()]);
                    if (null != d[this.resultPanel.getLiquidadoQuery_col()]
                            && !(d[this.resultPanel.getLiquidadoQuery_col()].toString().isEmpty())
                            && d[this.resultPanel.getLiquidadoQuery_col()].toString().endsWith("1")) {
                        data[i][this.resultPanel.getPagocred_col()] = LABEL_PAGADO;
                    } else if (today.before(fechaCredito)) {
                        data[i][this.resultPanel.getPagocred_col()] = LABEL_POR_PAGAR;
                    } else {
                        data[i][this.resultPanel.getPagocred_col()] = LABEL_VENCIMIENTO_PAGO;
                    }
                    data[i][21] = sdf.format(((Date) d[this.resultPanel.getFechaPPQuery_col()]));
                } else if (data[i][this.resultPanel.getPagocred_col()] == null) {
                    data[i][this.resultPanel.getPagocred_col()] = LABEL_NO_APLICA;
                    if (data[i].length > this.resultPanel.getFpago_col()) {
                        data[i][this.resultPanel.getFpago_col()] = LABEL_NO_APLICA;
                    }
                }
                // The razón column receives the comprobante id text, and the loop below overwrites
                // it too if it falls at or after the RFC column.
                data[i][this.resultPanel.getRazon_col()] = d[this.resultPanel.getIdComprobanteQuery_col()].toString();
                // From the RFC column to the end of the row, values are copied raw from the source
                // row at index j minus 3, with blanks for nulls. For example, display column 10
                // takes source index 7. This overwrites anything set earlier in that range.
                for (int j = this.resultPanel.getRfc_col(); j < data[i].length; j++) {
                    data[i][j] = null != (d[j - 3]) ? d[j - 3] : "";
                }
                // setExtraData returns the array to keep using, so the result is assigned back to
                // data before the next row.
                data = resultPanel.setExtraData(data, d, i);
                i++;
            }
        }
        // The status bar shows the number of fetched rows, or 0 when the list is null.
        this.resultPanel.setBarStatus((null == comprobantesList ? 0 : comprobantesList.size()));
        this.resultPanel.repaintTable(data);
        comprobantesList = null;
    }

    /**
     * Builds the combo entries: the prompt label first, then each payment-method description in
     * the order the service returns them. A null list leaves only the prompt, so index 0 is always
     * the prompt.
     */
    public Vector<String> getMethodPay() {
        Vector<String> methodPay = new Vector<String>();
        List<MetodoPago> pay =
                StatsApplication.getStaticPersistenceProxy()
                        .getMetodoPagoService().getAll();
        methodPay.add(LABEL_METHOD_PAY);
        if (null != pay) {
            for (MetodoPago pago : pay) {
                methodPay.add(pago.getDescripcion());
            }
        }
        return methodPay;
    }
        /**
         * @return the lastSearch
         */
        public HashMap<String, Object> getLastSearch() {
            // Returns the stored criteria map itself, so changes made by a caller affect
            // lastSearch.
            return lastSearch;
        }

        /**
         * @param lastSearch the lastSearch to set
         */
        public void setLastSearch(HashMap<String, Object> lastSearch) {
            this.lastSearch = lastSearch;
        }

        /**
         * @return the methodPay
         */
        public BIComboBoxRect getMethodPayCombo() {
            // Returns the combo widget, while getMethodPay returns the list of labels used to fill
            // it.
            return methodPay;
        }

        /**
         * @return the resultPanel
         */
        public ResultPanel getResultPanel() {
            return resultPanel;
        }

        /**
         * @return the egreso
         */
        public BICheckBox getEgreso() {
            return egreso;
        }

        /**
         * @param egreso the egreso to set
         */
        public void setEgreso(BICheckBox egreso) {
            this.egreso = egreso;
        }

        /**
         * @return the ingreso
         */
        public BICheckBox getIngreso() {
            return ingreso;
        }

        /**
         * @param ingreso the ingreso to set
         */
        public void setIngreso(BICheckBox ingreso) {
            this.ingreso = ingreso;
        }

}
