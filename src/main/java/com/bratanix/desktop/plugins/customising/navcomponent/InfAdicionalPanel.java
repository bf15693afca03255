/*
 * Builds and drives the additional-information section of receipt customisation: collapsible lists
 * of labels (Etiqueta), legends (Leyenda) and signatures (Firma), plus a column panel. Each list
 * starts with a BIAddPanel whose combo is filled from active records of the session's Negocio.
 * Picking an entry adds a BIRichPalette_ to the list and registers it in FormatComponents; the
 * first entry instead opens a dialog that creates or updates a record. Three maps tie identifiers
 * to the Personalizacion link rows: setPersonalizacion fills them, initUI reads them, and save and
 * delete keep them in step with the database. Type codes 1, 2 and 3 mean Etiqueta, Leyenda and
 * Firma throughout.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;
import com.bratanix.desktop.domain.PersonalizacionFirma;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.ui.BIAddPanel;
import com.bratanix.desktop.plugins.customising.ui.BINewPanel;
import com.bratanix.desktop.plugins.customising.ui.ToolBar;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

/**
 * Also serves as the mouse listener handed to each palette; only clicks are handled.
 */
public class InfAdicionalPanel extends BIWhitePanel implements MouseListener {

    /**
     * Outer column that holds the title bar, the four collapsible sections and the spacers between
     * them; initUI fills it and adds it to this panel.
     */
    private BIWhitePanel mainTitle;

    private JLabel mainTitleLabel;

    /**
     * Shared registry of palettes by key. initGeneralComponent checks it to refuse duplicates, and
     * getPanelByType builds each section from the saved formats it returns.
     */
    private FormatComponents formatComponents;

    /**
     * Add panels head each section. Their combos list etiqExtList, firmaList and leyendaList
     * behind one leading entry that opens the create dialog.
     */
    private BIAddPanel etiqAddPanel;

    private BIAddPanel firmAddPanel;

    private BIAddPanel leyAddPanel;

    /**
     * Section containers. The add panel is added first and the palettes follow it; savePanel,
     * warnings and the getters tell palettes apart from the add panel by type.
     */
    private BIWhitePanel leyendaPanel;

    private BIWhitePanel etiqPanel;

    private BIWhitePanel firmasPanel;

    /**
     * Recreated by each init. save passes column storage to it, and loadByGiro reinitialises it.
     */
    private ColumnPanel columnPanel;

    /**
     * Records behind each combo, offset by one: list element i is combo entry i + 1. The refresh
     * methods reload these lists and the reload methods append to them.
     */
    private List<Etiqueta> etiqExtList;

    private List<Firma> firmaList;

    private List<Leyenda> leyendaList;

    /**
     * Set by setPersonalizacion. init passes it to the new ColumnPanel, so it must be set before
     * initData for the columns to see it.
     */
    private Personalizacion personalizacion;

    /**
     * Link rows of the current personalisation, keyed by identifier (firmHM is keyed by palette
     * key when saveFirma writes it). They stay null until setPersonalizacion or loadByGiro runs.
     * getPanelByType uses them to give loaded palettes their records, and the save and delete
     * methods keep them in line with the database.
     */
    private HashMap<String, PersonalizacionEtiqueta> etiqHM;

    private HashMap<String, PersonalizacionLeyenda> leyHM;

    private HashMap<String, PersonalizacionFirma> firmHM;

    /**
     * Information passed to the accept button of the dialog built by initDialog. It is kept in
     * fields so the anonymous dialog's initProperties can read it.
     */
    private String InfTitle;

    private String InfMessage;

    /**
     * Last dialog opened from an add panel; it is also the parent of the duplicate alert in
     * initGeneralComponent.
     */
    private BIDialog dialog;

    /**
     * Builds the whole tree at once. personalizacion and the maps are still null here, so the
     * sections show only palettes for the formats held in formatComponents, each labelled and
     * valued by its own key and holding no record.
     */
    public InfAdicionalPanel(FormatComponents formatComponents) {
        super();
        this.formatComponents = formatComponents;
        init();
        initUI();
    }

    /**
     * Rebuilds every child from scratch so the sections reflect the current maps and
     * personalisation. init also refills the combos from the database, and validate lays out the
     * new children.
     */
    public void initData() {
        removeAll();
        init();
        initUI();
        validate();
    }

    /**
     * Must run after init, which creates the panels, the label and the add panels used here.
     * Sections are stacked in the order Etiquetas, Leyendas, Firmas, Columnas, each 230 pixels
     * wide with 7-pixel spacers between them, and getPanelByType places the saved palettes in each
     * one.
     */
    private void initUI() {
        mainTitleLabel.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
        BIGenericPanel bgp = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
        bgp.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
        bgp.add(mainTitleLabel);
        mainTitle.add(bgp, "width 230:230:230 , height 24:24:24,wrap");
        mainTitle.add(DivisionPanel.getCollapsePanel("Etiquetas", getPanelByType(etiqPanel, formatComponents
                .getEtiquetasFormat(), 1, etiqAddPanel, Etiqueta.class)), "width 230:230:230  , wrap ");
        mainTitle.add(BIGUIConstants.createEmptySpace(this), "width 230:230:230 ,height 7:7:7 , wrap ");
        mainTitle.add(DivisionPanel.getCollapsePanel("Leyendas", getPanelByType(leyendaPanel, formatComponents
                .getLeyendasFormat(), 2, leyAddPanel, Leyenda.class)), "width 230:230:230  ,wrap");
        mainTitle.add(BIGUIConstants.createEmptySpace(this), "width 230:230:230 ,height 7:7:7 , wrap ");
        mainTitle.add(DivisionPanel.getCollapsePanel("Firmas", getPanelByType(firmasPanel, formatComponents
                .getFirmasFormat(), 3, firmAddPanel, Firma.class)), "width 230:230:230  ,wrap");
        mainTitle.add(BIGUIConstants.createEmptySpace(this), "width 230:230:230 ,height 7:7:7 , wrap ");
        mainTitle.add(DivisionPanel.getCollapsePanel("Columnas", columnPanel), "width 230:230:230  ,wrap");
        mainTitle.add(BIGUIConstants.createEmptySpace(this), "width 230:230:230 ,height 7:7:7 , wrap ");
        add(mainTitle);
    }

    /**
     * Creates fresh section panels and add panels, dropping the old ones. In each add panel,
     * addAction sends combo index 0 to the matching create dialog and any other index to the add
     * method that maps it back into its record list, while fillList reloads the combo. fillList is
     * called once for each here, so building the panel queries the database for all three lists.
     */
    private void init() {
        firmasPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        leyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        etiqPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        // ColumnPanel receives whatever personalizacion holds now, which is null on the first
        // build.
        columnPanel = new ColumnPanel(personalizacion, formatComponents);
        mainTitleLabel = new JLabel("4. Información Adicional");
        DivisionPanel.setTitleFont(mainTitleLabel);
        mainTitle = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        etiqAddPanel = new BIAddPanel(BundleLanguage.getBundleMessage("CRCATEtiTitle"), BundleLanguage
                .getBundleMessage("CRCAEtiMessage")) {
            protected void addAction() {
                if (getDataCB().getSelectedIndex() != 0) {
                    addEtiqueta();
                } else {
                    showNewDialog();
                }
            }

            public void fillList() {
                refreshEtiqueta();
            }
        };
        etiqAddPanel.fillList();
        leyAddPanel = new BIAddPanel(BundleLanguage.getBundleMessage("CRCATLeyTitle"), BundleLanguage
                .getBundleMessage("CRCALeyMessage")) {
            protected void addAction() {
                if (getDataCB().getSelectedIndex() != 0) {
                    addLeyenda();
                } else {
                    showLeyendaNewDialog();
                }
            }

            public void fillList() {
                refresDataLey();
            }
        };
        leyAddPanel.fillList();
        firmAddPanel = new BIAddPanel(BundleLanguage.getBundleMessage("CRCATFirTitle"), BundleLanguage
                .getBundleMessage("CRCAFirMessage")) {
            public void fillList() {
                refreshDataFirm();
            }

            protected void addAction() {
                if (getDataCB().getSelectedIndex() != 0) {
                    addFirmas();
                } else {
                    showFirmasNewDialog();
                }
            }

        };
        firmAddPanel.fillList();

    }

    public ColumnPanel getColumnPanel() {
        return columnPanel;
    }

    /**
     * Reloads the active signatures of the session's Negocio and rebuilds the combo. Each entry is
     * labelled with the title, else the post, else the identifier; for example a signature with an
     * empty title and post "Director" appears as "Director". A null result leaves both the combo
     * and firmaList as they were.
     */
    public void refreshDataFirm() {
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        firmaList = CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService()
                .getByStatusDefaultAndNegocio(DBConstants.STATUS_ACTIVE, neg);
        if (firmaList != null) {
            firmAddPanel.initData();
            for (Firma firma : firmaList) {
                String name = firma.getTitulo();
                name = (name != null && name.length() > 0) ? name : firma.getPuesto();
                name = (name != null && name.length() > 0) ? name : firma.getIdentificador();
                firmAddPanel.getDataCB().addItem(name);
            }
        }
    }

    /**
     * Same reload for legends, each labelled with its title, else its identifier. A null result
     * leaves the previous list and combo untouched.
     */
    public void refresDataLey() {
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        leyendaList = CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
                .getByStatusDefaultAndNegocio(DBConstants.STATUS_ACTIVE, neg);
        if (leyendaList != null) {
            leyAddPanel.initData();
            for (Leyenda ley : leyendaList) {
                String name = ley.getTitulo();
                name = (name != null && name.length() > 0) ? name : ley.getIdentificador();
                leyAddPanel.getDataCB().addItem(name);
            }
        }
    }

    /**
     * Same reload for labels, each labelled with its label text, else its identifier.
     */
    public void refreshEtiqueta() {
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        etiqExtList = CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
                .getByStatusDefaultAndNegocio(DBConstants.STATUS_ACTIVE, neg);
        if (etiqExtList != null) {
            etiqAddPanel.initData();
            for (Etiqueta etiqueta : etiqExtList) {
                String name = etiqueta.getEtiqueta();
                name = (name != null && name.length() > 0) ? name : etiqueta.getIdentificador();
                etiqAddPanel.getDataCB().addItem(name);
            }
        }
    }

    /**
     * Opens the create dialog in signature mode; type 3 sends the accept click to
     * afterFirmaAcceptClick.
     */
    protected void showFirmasNewDialog() {
        BINewPanel newPanel = new BINewPanel(3);
        dialog = initDialog(newPanel, BundleLanguage.getBundleMessage("CRCATSaveFirTitle"), BundleLanguage
                .getBundleMessage("CRCATSaveFirMessage"), 3);
        dialog.showPopUp();
    }

    /**
     * Combo entry i maps to firmaList element i - 1 because entry 0 opens the dialog; choosing
     * entry 3 adds firmaList.get(2). Only the upper bound is checked, since addAction calls this
     * only for non-zero indexes.
     */
    protected void addFirmas() {
        int index = firmAddPanel.getDataCB().getSelectedIndex();
        if (firmaList != null && (index - 1) < firmaList.size()) {
            Firma campo = firmaList.get(index - 1);
            addFirmasToPanel(campo);
        }
    }

    /**
     * Adds a palette keyed by identifier and labelled by title that starts switched off; validate
     * lays out the new child.
     */
    private void addLeyendaToPanel(Leyenda campo) {
        initGeneralComponent(campo.getIdentificador(), campo.getTitulo(), false, campo, 2, leyendaPanel);
        leyendaPanel.validate();
    }

    /**
     * Legend mode; type 2 sends the accept click to afterLeyendaAcceptClick.
     */
    protected void showLeyendaNewDialog() {
        BINewPanel newPanel = new BINewPanel(2);
        dialog = initDialog(newPanel, BundleLanguage.getBundleMessage("CRCATSaveLeyTitle"), BundleLanguage
                .getBundleMessage("CRCATSaveLeyMessage"), 2);
        dialog.showPopUp();
    }

    /**
     * Same index mapping as addFirmas: combo entry i is leyendaList element i - 1.
     */
    protected void addLeyenda() {
        int index = leyAddPanel.getDataCB().getSelectedIndex();
        if (leyendaList != null && (index - 1) < leyendaList.size()) {
            Leyenda campo = leyendaList.get(index - 1);
            addLeyendaToPanel(campo);
        }
    }

    /**
     * Keyed by identifier, labelled by title and switched off, like legends.
     */
    private void addFirmasToPanel(Firma campo) {
        initGeneralComponent(campo.getIdentificador(), campo.getTitulo(), false, campo, 3, firmasPanel);
        firmasPanel.validate();
    }

    /**
     * Same index mapping: combo entry i is etiqExtList element i - 1.
     */
    protected void addEtiqueta() {
        int index = etiqAddPanel.getDataCB().getSelectedIndex();
        if (etiqExtList != null && (index - 1) < etiqExtList.size()) {
            Etiqueta campo = etiqExtList.get(index - 1);
            addEtiquetaToPanel(campo);
        }
    }

    /**
     * Builds a save/cancel dialog around newPanel. The type chosen by the caller (1 label, 2
     * legend, 3 signature) selects the handler that runs on accept. The width is fixed at 400 and
     * the height is the form's own height plus 30.
     */
    private BIDialog initDialog(BINewPanel newPanel, String Title, String Message, final int type) {
        InfTitle = Title;
        InfMessage = Message;
        BIDialog formDialog = new BIDialog(newPanel, "Guardar", "Cancelar", true) {

            // Lays the form across the full width. A 135-pixel blank cell then pushes the two 58
            // by 17 buttons to the right. A BIDetailsWindow is built for each button, and the
            // references are not kept.
            public void initProperties() {
                calculateWidth();
                String anchoPanel = "width 135:135:135";
                initAbstractProperties();
                setLayout(new MigLayout("insets 5 5  5 5"));
                add(getComponent(), "wrap, span,grow");
                add(new BIWhitePanel(), anchoPanel);
                getAceptar().setInformation(InfTitle, InfMessage);
                BIDetailsWindow detailA = new BIDetailsWindow(getAceptar());
                add(getAceptar(), "height 17:17:17, width 58:58:58");
                getCancelar().setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"),
                        BundleLanguage.getBundleMessage("CRCATCancelMessage"));
                BIDetailsWindow detailC = new BIDetailsWindow(getCancelar());
                add(getCancelar(), "height 17:17:17,  width 58:58:58");
            }

            public void aceptarAction() {
                // With invalid data or a blank main value nothing happens and the dialog stays
                // open.
                if (newPanel.isValidData() && newPanel.getValue().trim().length() > 0) {
                    // op stays -1 for an unknown type, so the dialog stays open.
                    int op = -1;
                    switch (type) {
                    case 1:
                        op = afterAcceptClick(newPanel, this);
                        break;
                    case 2:
                        op = afterLeyendaAcceptClick(newPanel, this);
                        break;
                    case 3:
                        op = afterFirmaAcceptClick(newPanel, this);
                        break;
                    default:
                        break;
                    }
                    // 1 means the record was saved and the dialog may close
                    if (op == 1) {
                        super.aceptarAction();
                    }
                }
            }
        };
        // Example: a form 200 pixels high gives a dialog of 400 by 230.
        int h = newPanel.getAltura() + 30;
        formDialog.setSize(400, h);
        formDialog.setBackground(DivisionPanel.PANELS_BACKGROUND);
        return formDialog;
    }

    /**
     * Saves a signature from the form and returns 1, or returns 0 when the user declines to
     * overwrite. The form values are read as name at 0, post at 1 and area at 2. The main value is
     * the title used to look up an existing signature of this Negocio.
     */
    protected int afterFirmaAcceptClick(BINewPanel newPanel, BIDialog biDialog) {
        String value = newPanel.getValue();
        List<String> valoresFirm = newPanel.getValues();
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<Firma> firmaLista = CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService()
                .getByTitulo(neg, value);
        Firma firma = null;
        boolean newRecord = true;
        if (firmaLista != null && firmaLista.size() > 0) {
            // show dialog question to update.
            int opc = JOptionPane.showConfirmDialog(newPanel, BundleLanguage
                    .getBundleMessage("customising.message.dsc.firma"), "", JOptionPane.OK_CANCEL_OPTION);
            if (opc != JOptionPane.OK_OPTION) {
                return 0;
            }
            // Only the first match is updated; its title, identifier and status stay as stored.
            firma = firmaLista.get(0);
            firma.setArea(valoresFirm.get(2));
            firma.setPuesto(valoresFirm.get(1));
            firma.setNombre(valoresFirm.get(0));
            newRecord = false;
        } else {
            // Nulls become empty strings, so the new record holds empty strings rather than null
            // in these four fields.
            String area = valoresFirm.get(2) != null ? valoresFirm.get(2) : "";
            String puesto = valoresFirm.get(1) != null ? valoresFirm.get(1) : "";
            String nombre = valoresFirm.get(0) != null ? valoresFirm.get(0) : "";
            String titulo = value != null ? value : "";
            firma = new Firma();
            firma.setArea(area);
            firma.setPuesto(puesto);
            firma.setNombre(nombre);
            firma.setNegocio(neg);
            firma.setTitulo(titulo);
            // The identifier is the first non-blank of title, name, post and area. When reached
            // through aceptarAction the title is already non-blank, so the first branch is taken
            // there; if all four were blank, the identifier would be left unset.
            if (value != null && value.trim().length() > 0) {
                firma.setIdentificador(value);
            } else if (valoresFirm.get(0) != null && valoresFirm.get(0).trim().length() > 0) {
                firma.setIdentificador(valoresFirm.get(0));
            } else if (valoresFirm.get(1) != null && valoresFirm.get(1).trim().length() > 0) {
                firma.setIdentificador(valoresFirm.get(1));
            } else if (valoresFirm.get(2) != null && valoresFirm.get(2).trim().length() > 0) {
                firma.setIdentificador(valoresFirm.get(2));
            }
            firma.setStatus(DBConstants.STATUS_ACTIVE);
        }
        // Saved in both paths. reloadFirmas then adds a combo entry only for a new record, and
        // places the palette in either case.
        CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService().save(firma);
        reloadFirmas(firma, newRecord);
        return 1;
    }

    /**
     * Saves a legend keyed by its title: for a new legend the form value becomes both title and
     * identifier and the text area becomes its default text. An existing legend with that title
     * only has its default text replaced, after confirmation; declining returns 0 and keeps the
     * dialog open.
     */
    protected int afterLeyendaAcceptClick(BINewPanel newPanel, BIDialog biDialog) {
        String value = newPanel.getValue();
        String text = newPanel.getValueTextArea();
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<Leyenda> leyLista = CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
                .getByTitulo(neg, value);
        Leyenda leyenda = null;
        boolean newRecord = true;
        if (leyLista != null && leyLista.size() > 0) {
            // show dialog question to update.
            int opc = JOptionPane.showConfirmDialog(newPanel, BundleLanguage
                    .getBundleMessage("customising.message.siglas.ley"), "", JOptionPane.OK_CANCEL_OPTION);
            if (opc != JOptionPane.OK_OPTION) {
                return 0;
            }
            leyenda = leyLista.get(0);
            leyenda.setValorPredeterminado(text);
            newRecord = false;
        } else {
            leyenda = new Leyenda();
            leyenda.setTitulo(value);
            leyenda.setIdentificador(value);
            leyenda.setTitulo(value);
            leyenda.setNegocio(neg);
            leyenda.setValorPredeterminado(text);
        }
        // Applied to both paths, so an updated legend is also reactivated.
        leyenda.setStatus(DBConstants.STATUS_ACTIVE);
        CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService().save(leyenda);
        reloadLeyenda(leyenda, newRecord);
        return 1;
    }

    /**
     * Saves a label in three steps, with form value 1 as the identifier and the main value as the
     * label text. A label of this Negocio with that identifier gets the new text after
     * confirmation. Failing that, a label with the same description is reused unchanged after
     * confirmation. Failing that, a new active label is created. Declining either prompt returns
     * 0.
     */
    protected int afterAcceptClick(BINewPanel newPanel, BIDialog biDialog) {
        List<String> values = newPanel.getValues();
        String value = newPanel.getValue();
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<Etiqueta> etiqLista = CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
                .getByIdentificador(values.get(1), neg);
        Etiqueta etiqDom = null;
        boolean newRecord = true;
        int opc = 0;
        if (etiqLista != null && etiqLista.size() > 0) {
            // show dialog question to update.
            opc = JOptionPane.showConfirmDialog(newPanel, BundleLanguage
                    .getBundleMessage("customising.message.siglas.etiq"), "", JOptionPane.OK_CANCEL_OPTION);
            if (opc != JOptionPane.OK_OPTION) {
                return 0;
            }
            etiqDom = etiqLista.get(0);
            etiqDom.setEtiqueta(value);
            etiqDom.setIdentificador(values.get(1));
            etiqDom.setNegocio(neg);
            etiqDom.setStatus(DBConstants.STATUS_ACTIVE);
            newRecord = false;
        } else {
            List<Etiqueta> etiqDscList = CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
                    .getByDscr(value, neg);
            if (etiqDscList != null && etiqDscList.size() > 0) {
                // This prompt is parented to this panel rather than to the form.
                opc = JOptionPane.showConfirmDialog(this, BundleLanguage
                        .getBundleMessage("customising.message.dsc.etiq"), "", JOptionPane.OK_CANCEL_OPTION);
                if (opc != JOptionPane.OK_OPTION) {
                    return 0;
                }
                // The reused label keeps its own text and identifier; only the status set below
                // changes.
                etiqDom = etiqDscList.get(0);
                newRecord = false;
            } else {
                etiqDom = new Etiqueta();
                etiqDom.setEtiqueta(value);
                etiqDom.setIdentificador(values.get(1));
                etiqDom.setNegocio(neg);
                etiqDom.setStatus(DBConstants.STATUS_ACTIVE);
            }
        }
        // Reactivates whichever label was chosen before it is saved.
        etiqDom.setStatus(DBConstants.STATUS_ACTIVE);
        CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService().save(etiqDom);
        reloadEtiq(etiqDom, newRecord);
        return 1;
    }

    /**
     * Label mode: the form is built with 4 while the dispatch type is 1, which routes the accept
     * click to afterAcceptClick.
     */
    protected void showNewDialog() {
        BINewPanel newPanel = new BINewPanel(4);
        dialog = initDialog(newPanel, BundleLanguage.getBundleMessage("CRCATSaveEtiTitle"), BundleLanguage
                .getBundleMessage("CRCATSaveEtiMessage"), 1);
        dialog.showPopUp();
    }

    /**
     * For a new record the combo entry and the list element are appended together, so combo index
     * i still maps to element i - 1; an updated record already has its entry. The palette is added
     * in both cases, unless formatComponents already holds its key.
     */
    private void reloadEtiq(Etiqueta etiqDom, boolean newRecord) {
        if (etiqDom != null) {
            if (newRecord) {
                etiqAddPanel.getDataCB().addItem(etiqDom.getEtiqueta());
                if (etiqExtList == null) {
                    etiqExtList = new ArrayList<Etiqueta>();
                }
                etiqExtList.add(etiqDom);
            }
            addEtiquetaToPanel(etiqDom);
        }
    }

    /**
     * Same as reloadEtiq for signatures; the new combo entry shows the title.
     */
    private void reloadFirmas(Firma firma, boolean newRecord) {
        if (firma != null) {
            if (newRecord) {
                firmAddPanel.getDataCB().addItem(firma.getTitulo());
                if (firmaList == null) {
                    firmaList = new ArrayList<Firma>();
                }
                firmaList.add(firma);
            }
            addFirmasToPanel(firma);
        }
    }

    /**
     * Same as reloadEtiq for legends; the new combo entry shows the title.
     */
    private void reloadLeyenda(Leyenda leyenda, boolean newRecord) {
        if (leyenda != null) {
            if (newRecord) {
                leyAddPanel.getDataCB().addItem(leyenda.getTitulo());
                if (leyendaList == null) {
                    leyendaList = new ArrayList<Leyenda>();
                }
                leyendaList.add(leyenda);
            }
            addLeyendaToPanel(leyenda);
        }
    }

    /**
     * Keyed by identifier, labelled by label text and switched off.
     */
    private void addEtiquetaToPanel(Etiqueta etiq) {
        initGeneralComponent(etiq.getIdentificador(), etiq.getEtiqueta(), false, etiq, 1, etiqPanel);
        etiqPanel.validate();
    }

    /**
     * Adds one palette unless formatComponents already has the key, in which case an information
     * alert names the kind of item and nothing else changes. The shown value comes from getValue
     * and falls back to text when empty; for a legend with empty default text and title "Pie", the
     * value shown is "Pie". The on flag goes to the palette, and savePanel later links on palettes
     * and unlinks off ones.
     */
    private void initGeneralComponent(String keyComponent, String text, boolean on, Serializable campo, int type,
                                      BIWhitePanel compPanel) {
        if (formatComponents.getComponentByKey(keyComponent) == null) {
            String value = getValue(campo);
            value = (value != null && value.length() > 0) ? value : text;
            BIRichPalette_ allBIR = new BIRichPalette_(text, keyComponent, value, type, on, this, campo, text);
            // Registering the key before adding the palette sends the next call with this key to
            // the alert branch.
            formatComponents.initComponentFormat(keyComponent, allBIR, type);
            compPanel.add(allBIR, "width 230:230:230 ,wrap");
        } else {
            String campoStr = "";
            // campoStr stays empty for any other type.
            if (campo instanceof Etiqueta) {
                campoStr = "etiqueta";
            } else if (campo instanceof Leyenda) {
                campoStr = "leyenda";
            } else if (campo instanceof Firma) {
                campoStr = "firma";
            }
            JOptionPane.showMessageDialog(dialog, "Esta " + campoStr + " ya está agregada a la personalización.\n",
                    "Alerta", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Returns the text that stands for a record: the label text, the legend default text, or a
     * signature's title, falling back to its name when the title is null or empty. Null and other
     * types give an empty string.
     */
    private String getValue(Serializable campo) {
        if (campo instanceof Etiqueta) {
            return (campo != null && campo != null) ? ((Etiqueta) campo).getEtiqueta() : "";
        } else if (campo instanceof Leyenda) {
            return (campo != null && campo != null) ? ((Leyenda) campo).getValorPredeterminado() : "";
        } else if (campo instanceof Firma) {
            Firma firma = (Firma) campo;
            return (campo != null && campo != null) ? ((firma.getTitulo() != null && firma.getTitulo().length() > 0)
                    ? firma.getTitulo() : firma.getNombre()) : "";
        }
        return "";
    }

    /**
     * Adds the add panel first, then one palette per saved format key, each switched on. The keys
     * come from a HashMap, so the palettes appear in no fixed order. When the section's map links
     * the key to a record, that record becomes the palette's object and supplies its label and
     * value. Otherwise both stay as the key and the object is null, which makes savePanel look up
     * or create a record by that key.
     */
    private BIWhitePanel getPanelByType(BIWhitePanel panel, HashMap<String, FormatXMLComponent> campos, int type,
                                        BIAddPanel addPanel, Class clase) {
        panel.add(addPanel, "width 230:230:230  ,wrap");
        if (campos != null) {
            List<String> keys = new ArrayList<String>(campos.keySet());
            if (keys != null) {
                for (String keyComponent : keys) {
                    FormatXMLComponent xmlComponent = campos.get(keyComponent);
                    String text = keyComponent;
                    String defaultValore = keyComponent;
                    Serializable campo = null;
                    if (clase == Leyenda.class && leyHM != null) {
                        PersonalizacionLeyenda pLey = leyHM.get(keyComponent);
                        if (pLey != null) {
                            Leyenda ley = pLey.getLeyenda();
                            // Legend label: the title, else the default text, else an empty
                            // string.
                            text = (ley.getTitulo() != null && ley.getTitulo().length() > 0) ? ley.getTitulo() : (ley
                                    .getValorPredeterminado() != null ? ley.getValorPredeterminado() : "");
                            defaultValore = getValue(ley);
                            campo = ley;
                        }
                    } else if (clase == Etiqueta.class && etiqHM != null) {
                        PersonalizacionEtiqueta pEtiq = etiqHM.get(keyComponent);
                        if (pEtiq != null) {
                            Etiqueta etiq = pEtiq.getEtiqueta();
                            text = etiq.getEtiqueta();
                            defaultValore = getValue(etiq);
                            campo = etiq;
                        }
                    } else if (firmHM != null) {
                        PersonalizacionFirma pFirma = firmHM.get(keyComponent);
                        if (pFirma != null) {
                            Firma firma = pFirma.getFirma();
                            defaultValore = getValue(firma);
                            campo = firma;
                        }
                    }
                    BIRichPalette_ allBIR = new BIRichPalette_(text, keyComponent, defaultValore, type, true, this,
                            campo, text);
                    panel.add(allBIR, "width 230:230:230 ,wrap");
                    formatComponents.initComponentFormat(keyComponent, allBIR, type);
                }
            }
        }
        return panel;
    }

    /**
     * A click on a palette makes it the selected component in formatComponents, and clicks from
     * other sources are ignored. The remaining listener methods do nothing.
     */
    public void mouseClicked(MouseEvent e) {
        Object obj = e.getSource();
        if (obj != null && obj instanceof BIRichPalette_) {
            formatComponents.setSelectedComponent((BIRichPalette_) obj);
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public String validToSave() {
        return "";
    }

    /**
     * Adds one message part for each section that holds at least one palette
     * DatosFiscalesPanel.isAddedComponent does not report as added. The break stops at the first
     * such palette, so each section is named at most once, in the order etiquetas, leyendas,
     * firmas. An empty result means every palette passed.
     */
    public String warnings() {
        String resp = "";
        Component[] components = etiqPanel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    if (DatosFiscalesPanel.isAddedComponent((BIRichPalette_) component)) {
                        continue;
                    } else {
                        resp = ToolBar.getMessage(resp, "etiquetas");
                        break;
                    }
                }
            }
        }
        components = leyendaPanel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    if (DatosFiscalesPanel.isAddedComponent((BIRichPalette_) component)) {
                        continue;
                    } else {
                        resp = ToolBar.getMessage(resp, "leyendas");
                        break;
                    }
                }
            }
        }
        components = firmasPanel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    if (DatosFiscalesPanel.isAddedComponent((BIRichPalette_) component)) {
                        continue;
                    } else {
                        resp = ToolBar.getMessage(resp, "firmas");
                        break;
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Writes the palettes' links into the personalisation section by section, then saves the
     * columns. Both the database and the three maps change.
     */
    public void save(Personalizacion personalizacion) {
        savePanel(etiqPanel, personalizacion);
        savePanel(firmasPanel, personalizacion);
        savePanel(leyendaPanel, personalizacion);
        columnPanel.saveColumnas(personalizacion);
    }

    /**
     * For each palette that is on, makes sure it has a record and then links it. For each palette
     * that is off and has a record, removes its link. Off palettes without a record are skipped.
     */
    private void savePanel(BIWhitePanel panel, Personalizacion personalizacion) {
        if (panel != null) {
            Component[] components = panel.getComponents();
            if (components != null) {
                for (int i = 0; i < components.length; i++) {
                    Component component = components[i];
                    if (component instanceof BIRichPalette_) {
                        BIRichPalette_ richPanel = (BIRichPalette_) component;
                        Serializable record = richPanel.getDbObject();
                        if (richPanel.isOn()) {
                            // Palettes built from format keys with no link have no record. One is
                            // looked up by an identifier equal to the key, or created with every
                            // text field set to the key.
                            if (record == null) {
                                String key = richPanel.getKey();
                                Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession()
                                        .getNegocio();
                                if (richPanel.getType() == 1) {
                                    Etiqueta etiqueta = CustomisingReceiptApplication.getStaticPersistenceProxy()
                                            .getEtiquetaService().getByIdentificador(key);
                                    if (etiqueta == null) {
                                        etiqueta = new Etiqueta();
                                        etiqueta.setEtiqueta(key);
                                        etiqueta.setIdentificador(key);
                                        etiqueta.setNegocio(neg);
                                        etiqueta.setStatus(DBConstants.STATUS_ACTIVE);
                                        CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
                                                .save(etiqueta);
                                    } else if (etiqueta.getStatus() != null) {
                                        // Reached for an existing label whose status is non-null;
                                        // a label with a null status is linked without being
                                        // saved.
                                        etiqueta.setStatus(DBConstants.STATUS_ACTIVE);
                                        CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
                                                .save(etiqueta);
                                    }
                                    record = etiqueta;
                                } else if (richPanel.getType() == 3) {
                                    // Type 3: a new signature gets area, title and identifier all
                                    // set to the key.
                                    Firma firma = CustomisingReceiptApplication.getStaticPersistenceProxy()
                                            .getFirmaService().getByIdentificador(key);
                                    if (firma == null) {
                                        firma = new Firma();
                                        firma.setArea(key);
                                        firma.setNegocio(neg);
                                        firma.setTitulo(key);
                                        firma.setIdentificador(key);
                                        firma.setStatus(DBConstants.STATUS_ACTIVE);
                                        CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService()
                                                .save(firma);
                                    } else if (firma.getStatus() != null) {
                                        firma.setStatus(DBConstants.STATUS_ACTIVE);
                                        CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService()
                                                .save(firma);
                                    }
                                    record = firma;
                                } else if (richPanel.getType() == 2) {
                                    // Type 2: a new legend uses the key as title, identifier and
                                    // default text.
                                    Leyenda leyenda = CustomisingReceiptApplication.getStaticPersistenceProxy()
                                            .getLeyendaService().getByIdentificado(key);
                                    if (leyenda == null) {
                                        leyenda = new Leyenda();
                                        leyenda.setTitulo(key);
                                        leyenda.setIdentificador(key);
                                        leyenda.setNegocio(neg);
                                        leyenda.setValorPredeterminado(key);
                                        leyenda.setStatus(DBConstants.STATUS_ACTIVE);
                                        CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
                                                .save(leyenda);
                                    } else if (leyenda.getStatus() != null) {
                                        leyenda.setStatus(DBConstants.STATUS_ACTIVE);
                                        CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
                                                .save(leyenda);
                                    }
                                    record = leyenda;
                                }
                            }
                            // saveFirma is keyed by the palette key, while the label and legend
                            // links are keyed by the record's identifier.
                            if (record instanceof Etiqueta) {
                                saveEtiqueta((Etiqueta) record, personalizacion);
                            } else if (record instanceof Leyenda) {
                                saveLeyenda((Leyenda) record, personalizacion);
                            } else if (record instanceof Firma) {
                                saveFirma((Firma) record, personalizacion, richPanel.getKey());
                            }
                        } else {
                            // delete
                            if (record instanceof Etiqueta) {
                                deleteEtiqueta((Etiqueta) record, personalizacion, richPanel.getKey());
                            } else if (record instanceof Leyenda) {
                                deleteLeyenda((Leyenda) record, personalizacion, richPanel.getKey());
                            } else if (record instanceof Firma) {
                                deleteFirma((Firma) record, personalizacion, richPanel.getKey());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the link from the personalisation's set and from the database, then drops the key
     * from the map even when no link existed. Does nothing while the map is null.
     */
    private void deleteFirma(Firma record, Personalizacion personalizacion, String key) {
        if (record != null && firmHM != null) {
            PersonalizacionFirma pFirma = firmHM.get(key);
            if (pFirma != null) {
                personalizacion.getFirmas().remove(pFirma);
                CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionFirmaService().delete(
                        pFirma);
            }
            firmHM.remove(key);
        }
    }

    /**
     * Same removal for legend links.
     */
    private void deleteLeyenda(Leyenda record, Personalizacion personalizacion, String key) {
        if (record != null && leyHM != null) {
            PersonalizacionLeyenda pLey = leyHM.get(key);
            if (pLey != null) {
                personalizacion.getLeyendas().remove(pLey);
                CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionLeyendaService().delete(
                        pLey);
            }
            leyHM.remove(key);
        }
    }

    /**
     * Same removal for label links.
     */
    private void deleteEtiqueta(Etiqueta record, Personalizacion personalizacion, String key) {
        if (record != null && etiqHM != null) {
            PersonalizacionEtiqueta pEtiq = etiqHM.get(key);
            if (pEtiq != null) {
                personalizacion.getEtiquetas().remove(pEtiq);
                CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionEtiquetaService().delete(
                        pEtiq);
            }
            etiqHM.remove(key);
        }
    }

    /**
     * Creates and saves a link only when none is mapped for the label's identifier, then maps it,
     * so saving twice yields one link. The map is created on first use.
     */
    public void saveEtiqueta(Etiqueta etiqueta, Personalizacion personalizacion) {
        if (etiqHM == null || (etiqHM != null && !etiqHM.containsKey(etiqueta.getIdentificador()))) {
            PersonalizacionEtiqueta pEtiq = new PersonalizacionEtiqueta();
            pEtiq.setPersonalizacion(personalizacion);
            pEtiq.setEtiqueta(etiqueta);
            CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionEtiquetaService().save(pEtiq);
            if (etiqHM == null) {
                etiqHM = new HashMap<String, PersonalizacionEtiqueta>();
            }
            etiqHM.put(etiqueta.getIdentificador(), pEtiq);
        }
    }

    /**
     * Same single-link rule for legends, keyed by identifier.
     */
    public void saveLeyenda(Leyenda leyenda, Personalizacion personalizacion) {
        if (leyHM == null || (leyHM != null && !leyHM.containsKey(leyenda.getIdentificador()))) {
            PersonalizacionLeyenda pLey = new PersonalizacionLeyenda();
            pLey.setPersonalizacion(personalizacion);
            pLey.setLeyenda(leyenda);
            CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionLeyendaService().save(pLey);
            if (leyHM == null) {
                leyHM = new HashMap<String, PersonalizacionLeyenda>();
            }
            leyHM.put(leyenda.getIdentificador(), pLey);
        }
    }

    /**
     * Keyed by the palette key rather than the record identifier. fillFields keys the same map by
     * identifier, so the two agree only when the palette key equals the identifier.
     */
    public void saveFirma(Firma firma, Personalizacion personalizacion, String key) {
        if (firmHM == null || (firmHM != null && !firmHM.containsKey(key))) {
            PersonalizacionFirma pFirm = new PersonalizacionFirma();
            pFirm.setFirma(firma);
            pFirm.setPersonalizacion(personalizacion);
            CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionFirmaService().save(pFirm);
            if (firmHM == null) {
                firmHM = new HashMap<String, PersonalizacionFirma>();
            }
            firmHM.put(key, pFirm);
        }
    }

    /**
     * Rebuilds the three maps from the personalisation's link sets, or sets them to null, and in
     * both cases removes all columns from formatComponents. The panels are not rebuilt here;
     * getPanelByType reads the maps only when initData runs.
     */
    public void setPersonalizacion(Personalizacion personalizacion) {
        this.personalizacion = personalizacion;
        if (personalizacion != null) {
            etiqHM = (HashMap<String, PersonalizacionEtiqueta>) initHashMap(Etiqueta.class);
            fillFields(Etiqueta.class);
            leyHM = (HashMap<String, PersonalizacionLeyenda>) initHashMap(Leyenda.class);
            fillFields(Leyenda.class);
            firmHM = (HashMap<String, PersonalizacionFirma>) initHashMap(Firma.class);
            fillFields(Firma.class);
            formatComponents.removeAllColumns();
        } else {
            etiqHM = null;
            leyHM = null;
            firmHM = null;
            formatComponents.removeAllColumns();
        }
    }

    /**
     * Maps each link by its record's identifier, so when two links share an identifier the later
     * one in iteration order wins. The label set may be null, but the signature and legend sets
     * are iterated directly and must not be null. The matching map must already exist, as created
     * by initHashMap.
     */
    private void fillFields(Class clase) {
        if (personalizacion != null) {
            if (clase == Etiqueta.class) {
                Set<PersonalizacionEtiqueta> etiquetas = personalizacion.getEtiquetas();
                if (etiquetas != null) {
                    for (Iterator iterator = etiquetas.iterator(); iterator.hasNext();) {
                        PersonalizacionEtiqueta personalizacionEtiqueta = (PersonalizacionEtiqueta) iterator.next();
                        Etiqueta eti = personalizacionEtiqueta.getEtiqueta();
                        etiqHM.put(eti.getIdentificador(), personalizacionEtiqueta);
                    }
                }
            } else if (clase == Firma.class) {
                Set<PersonalizacionFirma> firmas = personalizacion.getFirmas();
                for (Iterator iterator = firmas.iterator(); iterator.hasNext();) {
                    PersonalizacionFirma personalizacionFirma = (PersonalizacionFirma) iterator.next();
                    Firma firma = personalizacionFirma.getFirma();
                    firmHM.put(firma.getIdentificador(), personalizacionFirma);
                }
            } else if (clase == Leyenda.class) {
                Set<PersonalizacionLeyenda> leyendas = personalizacion.getLeyendas();
                for (Iterator iterator = leyendas.iterator(); iterator.hasNext();) {
                    PersonalizacionLeyenda personalizacionLeyendas = (PersonalizacionLeyenda) iterator.next();
                    Leyenda ley = personalizacionLeyendas.getLeyenda();
                    leyHM.put(ley.getIdentificador(), personalizacionLeyendas);
                }
            }
        }
    }

    /**
     * Returns a new empty map typed for the class; any class other than Etiqueta or Leyenda gets
     * the signature map.
     */
    private HashMap initHashMap(Class clase) {
        HashMap hashMap = null;
        if (hashMap == null) {
            if (clase == Etiqueta.class) {
                hashMap = new HashMap<String, PersonalizacionEtiqueta>();
            } else if (clase == Leyenda.class) {
                hashMap = new HashMap<String, PersonalizacionLeyenda>();
            } else {
                hashMap = new HashMap<String, PersonalizacionFirma>();
            }
        } else {
            hashMap.clear();
        }
        return hashMap;
    }

    public Personalizacion getPersonalizacion() {
        return personalizacion;
    }

    /**
     * Builds the pdf label beans from the palettes that are on, in panel order, using the palette
     * key as id and its default value as text. Off palettes are left out, and a panel with no
     * palettes gives an empty list.
     */
    public List<com.elrorex.pdf.beans.Etiqueta> getEtiquetas() {
        List<com.elrorex.pdf.beans.Etiqueta> etiquetas = new ArrayList<com.elrorex.pdf.beans.Etiqueta>();
        Component[] components = etiqPanel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    if (((BIRichPalette_) component).isOn()) {
                        BIRichPalette_ rich = ((BIRichPalette_) component);
                        com.elrorex.pdf.beans.Etiqueta etiqueta = new com.elrorex.pdf.beans.Etiqueta();
                        etiqueta.setIdEtiqueta(rich.getKey());
                        etiqueta.setTextoEtiqueta(rich.getDeafultValue());
                        etiquetas.add(etiqueta);
                    }
                }
            }
        }
        return etiquetas;
    }

    /**
     * The legend text comes from the record's default text when a Leyenda record is attached, and
     * from the palette's default value otherwise.
     */
    public List<com.elrorex.pdf.beans.Leyenda> getLeyenda() {
        List<com.elrorex.pdf.beans.Leyenda> leyendas = new ArrayList<com.elrorex.pdf.beans.Leyenda>();
        Component[] components = leyendaPanel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    if (((BIRichPalette_) component).isOn()) {
                        BIRichPalette_ rich = ((BIRichPalette_) component);
                        com.elrorex.pdf.beans.Leyenda leyenda = new com.elrorex.pdf.beans.Leyenda();
                        leyenda.setIdLeyenda(rich.getKey());
                        if (rich.getDbObject() instanceof Leyenda) {
                            leyenda.setTextoLeyenda(((Leyenda) rich.getDbObject()).getValorPredeterminado());
                        } else {
                            leyenda.setTextoLeyenda(rich.getDeafultValue());
                        }
                        leyendas.add(leyenda);
                    }
                }
            }
        }
        return leyendas;
    }

    /**
     * With a Firma record attached, area, name, post and title are copied. Without one, every
     * field is set to empty, including the id, which replaces the key set just above.
     */
    public List<com.elrorex.pdf.beans.Firma> getFirmas() {
        List<com.elrorex.pdf.beans.Firma> firmas = new ArrayList<com.elrorex.pdf.beans.Firma>();
        Component[] components = firmasPanel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    if (((BIRichPalette_) component).isOn()) {
                        BIRichPalette_ rich = ((BIRichPalette_) component);
                        com.elrorex.pdf.beans.Firma firma = new com.elrorex.pdf.beans.Firma();
                        firma.setIdFirma(rich.getKey());
                        firma.setIdFirma(rich.getKey());
                        if (rich.getDbObject() instanceof Firma) {
                            Firma firmaDB = (Firma) rich.getDbObject();
                            firma.setArea(firmaDB.getArea());
                            firma.setNombre(firmaDB.getNombre());
                            firma.setPuesto(firmaDB.getPuesto());
                            firma.setTitulo(firmaDB.getTitulo());
                        } else {
                            firma.setIdFirma("");
                            firma.setArea("");
                            firma.setNombre("");
                            firma.setPuesto("");
                            firma.setTitulo("");
                        }
                        firmas.add(firma);
                    }
                }
            }
        }
        return firmas;
    }

    /**
     * Replaces all three sections with the records returned for the given Giro. Old palettes are
     * first removed from the drawing board and the format registry, the maps are reset to empty,
     * the add panels go back in first, and each record becomes a palette that is switched on. A
     * null giro changes nothing. Because the maps start empty, a later save creates a new link for
     * every palette that is on.
     */
    public void loadByGiro(Giro giro) {
        if (giro != null) {
            Component[] components = leyendaPanel.getComponents();
            if (components != null) {
                removeFromPanel(leyendaPanel);
                List<Leyenda> leyendas = CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
                        .getByGiro(giro);
                removeFromPanel(firmasPanel);
                List<Firma> firmas = CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService()
                        .getByGiro(giro);
                removeFromPanel(etiqPanel);
                List<Etiqueta> etiquetas = CustomisingReceiptApplication.getStaticPersistenceProxy()
                        .getEtiquetaService().getByGiro(giro);
                // Reset after the removal and before the palettes are added, so no loaded palette
                // receives an existing link.
                etiqHM = (HashMap<String, PersonalizacionEtiqueta>) initHashMap(Etiqueta.class);
                leyHM = (HashMap<String, PersonalizacionLeyenda>) initHashMap(Leyenda.class);
                firmHM = (HashMap<String, PersonalizacionFirma>) initHashMap(Firma.class);
                leyendaPanel.add(leyAddPanel, "width 230:230:230  ,wrap");
                firmasPanel.add(firmAddPanel, "width 230:230:230  ,wrap");
                etiqPanel.add(etiqAddPanel, "width 230:230:230  ,wrap");
                // A record whose identifier is already registered raises the duplicate alert
                // instead of getting a palette.
                if (leyendas != null) {
                    for (Iterator iterator = leyendas.iterator(); iterator.hasNext();) {
                        Leyenda ley = (Leyenda) iterator.next();
                        initGeneralComponent(ley.getIdentificador(), ley.getTitulo(), true, ley, 2, leyendaPanel);
                    }
                }
                if (etiquetas != null) {
                    for (Iterator iterator = etiquetas.iterator(); iterator.hasNext();) {
                        Etiqueta etiq = (Etiqueta) iterator.next();
                        initGeneralComponent(etiq.getIdentificador(), etiq.getEtiqueta(), true, etiq, 1, etiqPanel);
                    }
                }
                if (firmas != null) {
                    for (Iterator iterator = firmas.iterator(); iterator.hasNext();) {
                        Firma firma = (Firma) iterator.next();
                        initGeneralComponent(firma.getIdentificador(), firma.getTitulo(), true, firma, 3, firmasPanel);
                    }
                }
            }
            // The column panel is reinitialised only for a non-null giro.
            columnPanel.initPanel();
        }
    }

    /**
     * Removes each palette's element from the drawing board and its entry from the registry held
     * by OptionsPanel, then empties the panel. This also removes the add panel, which is why
     * loadByGiro adds the add panels back.
     */
    private void removeFromPanel(BIWhitePanel panel) {
        Component[] components = panel.getComponents();
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                Component component = components[i];
                if (component instanceof BIRichPalette_) {
                    BIRichPalette_ rich = (BIRichPalette_) component;
                    String key = rich.getKey();
                    CustomisingReceiptApplication.getWorkArea();
                    BIWorkArea.getDrawingArea();
                    BIDrawingArea.board.removeInvoiceElement(key);
                    OptionsPanel.formatComponents.removeComponentByKey(key);
                }
            }
            panel.removeAll();
        }
    }
}
