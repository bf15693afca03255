/*
 * Serves as the action, item and property listener hub for a receipt template editor's toolbar:
 * opening, creating and saving templates, aligning text, choosing fonts and colours, showing the
 * grid, and loading background, logo and watermark images. Each handler first takes the currently
 * edited component from ComponentFactBinder, changes it, and sets the work area's changes flag.
 * Logo and watermark images are not written when chosen; they wait in the static logoList and are
 * copied into the template folder under "Personalizaciones" on the next save. The overrideFile
 * flag decides whether a save must first ask for a name: it is set by a successful first save or a
 * load, and cleared when the work area is reset.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.listeners;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIDrawingBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.FirmaItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LeyendaItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.SubTotalItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.TextItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.ConceptosCustomCellRender;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.LogoImageBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.Template;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.EditorUtils;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.SaveTemplateForm;
import com.bratanix.desktop.plugins.customising.components.TemplatesCatalogForm;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.plugins.customising.ui.ToolBar;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.bratanix.desktop.plugins.customising.utils.XMLFile;
import com.bratanix.dialog.colorchooser.BIColorChooser;
import com.bratanix.dialog.pop.BIMessageDialog;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * One instance holds all listener objects as public fields. Font, colour, logo list and watermark
 * map are static, so they are shared by every instance and by the static helpers at the end.
 */
public class ToolbarEventsHandler implements BIUIInterface {

    /**
     * Both texts are read from the language bundle once, when the class loads. They serve as the
     * title and body of the warning shown when a typed template name already exists in
     * persistence.
     */
    protected static final String ERROR_GUARDAR = BundleLanguage.getBundleMessage("personalizacion.error.guardar");
    protected static final String PERSONALIZACION_EXISTENTE = BundleLanguage.getBundleMessage("personalizacion.existente");
    /*
     * ToolBar listeners.
     */
    public ActionListener openTemplateHandler;
    public ActionListener newTemplateHandler;
    public ActionListener saveTemplateHandler;
    public ActionListener alignToLeftHandler;
    public ActionListener alignToRigtHandler;
    public ActionListener centerTextHandler;
    public ActionListener loadBGroundImageHandler;
    public ActionListener loadLogoImageHandler;
    public ActionListener gridHandler;
    public ActionListener fontColorHandler;
    public ActionListener waterMarkHandler;
    /**
     * Only the colour dialog built by fontColorHandler uses these two listeners. The OK listener
     * applies the colour; the cancel listener ignores the choice.
     */
    private ActionListener okColorChooser;
    private ActionListener cancelColorChooser;
    public ItemListener fontTypeHandler;
    public ItemListener fontSizeHandler;
    /**
     * One chooser is shared by the background, logo and watermark handlers. Each handler reads
     * getSelectedFile right after showOpenDialog returns, so the calls never overlap.
     */
    private BIFileChooser chooser;
    private BIColorChooser colorChooser;
    /**
     * Every handler sets this again from ComponentFactBinder before using it, so it only holds the
     * last handler's component between events.
     */
    private Component editingComponent;
    public PropertyChangeListener propertyChangeListener;
    public ActionListener previewListener;
    /**
     * selectedFontColor is written by the colour dialog's OK listener and selectedFont by the two
     * font item handlers; propertyChangeListener reads both. Each stays null until its first
     * choice is made.
     */
    private static Color selectedFontColor = null;
    private static Font selectedFont = null;
    /*
     * Variables support the save template listener.
     */
    private boolean overrideFile;
    private BIDialog saveDialog;
    private BIDialog loadDialog;
    private SaveTemplateForm templateForm;
    /**
     * The name the save handler uses for the folder, the options-panel record and the XML output.
     * It comes from the save form or from a loaded template.
     */
    private String templateName;
    /**
     * Holds the result of the last mkdir call in saveTemplateInformation; a false value selects
     * the error message.
     */
    boolean successfullyCreated;
    /**
     * Stores the save dialog's last popup result, as returned by showMessageDialog.
     */
    private int selectedOption;
    /**
     * rootDirectory and directories are used only while the save handler checks whether a folder
     * for the typed name already exists.
     */
    private File[] directories;
    private File rootDirectory;
    private TemplatesCatalogForm templateLoader;
    /**
     * The template name last chosen in the load dialog; loadPersonalizacion reads it for both the
     * persistence search and the file paths.
     */
    private String templateToLoad;
    /**
     * A static queue of images waiting to be copied into the template folder. initImage adds to
     * it, removeLogoItem removes a single entry, and saveImages and initWorkArea empty it.
     */
    private static ArrayList<LogoImageBean> logoList = new ArrayList<LogoImageBean>();
    /**
     * Maps each temporary watermark JPEG name in the working directory to the absolute path of its
     * source image. The map is created lazily in watermark, so it is null until the first
     * watermark, and every reader checks for null.
     */
    private static HashMap<String, String> waterMarkImageHM;

    /**
     * The order matters: initProperties sizes the two dialogs that initObjects creates, so it must
     * run after it. initListeners only captures fields that it reads later, when events arrive.
     */
    public ToolbarEventsHandler() {
        initObjects();
        initListeners();
        initProperties();
    }

    private void initObjects() {
        this.chooser = new BIFileChooser(2);
        this.colorChooser = new BIColorChooser();
        templateForm = new SaveTemplateForm();
        templateLoader = new TemplatesCatalogForm();
        /*
         * Construct the save and load dialogs.
         */
        saveDialog = new BIDialog(templateForm, BundleLanguage
                .getBundleMessage("catalogos.manager.button.aceptar"),
                BundleLanguage
                        .getBundleMessage("catalogos.manager.button.cancelar"),
                true);
        // Both dialogs are modal and wrap a form; the handlers treat a showPopUp result of 1 as
        // acceptance. The load dialog takes its accept label from a different bundle key than the
        // save dialog.
        loadDialog = new BIDialog(templateLoader,
                BundleLanguage
                        .getBundleMessage("customising.editor.licensecontrol.keyButton"),
                BundleLanguage
                        .getBundleMessage("catalogos.manager.button.cancelar"),
                true);
    }

    @Override
    public String getInformation() {
        // Returns null; this handler supplies no information text, and setInformation below is
        // likewise empty.
        return null;
    }

    /**
     * Builds every listener once. The public ones are left in fields so the toolbar can attach
     * them, and all of them reach the edited component through ComponentFactBinder at event time.
     */
    public void initListeners() {
        /*
         * Initialize the color chooser listeners.
         */
        this.okColorChooser = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The colour is stored in the static field even when no component is selected, so
                // the next "foreground" property event still has a value. With a component,
                // setForeground applies it at once and the work is marked as changed.
                editingComponent = ComponentFactBinder.getCustomComponent();
                selectedFontColor = colorChooser.getColor();
                if (editingComponent != null) {
                    editingComponent.setForeground(selectedFontColor);
                    BIWorkArea.setChangesMade(true);
                }
            }
        };
        // Cancelling leaves both selectedFontColor and the component as they were.
        this.cancelColorChooser = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
        /*
         * Handles once event has begun, the changes affect and are made to the
         * chosen component.
         */
        this.propertyChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The property name selects the branch. Only "foreground" and "font" change
                // anything, and both apply the static selection, not evt.getNewValue(). That
                // selection must therefore already be set by the colour or font handlers before
                // the event arrives.
                String property = evt.getPropertyName();
                editingComponent = ComponentFactBinder.getCustomComponent();
                if (editingComponent != null) {
                    // Concept, signature and legend items take the colour with setForeground. A
                    // subtotal item is coloured through its table's column renderers instead,
                    // because the table draws its cells with those renderers.
                    if (property.equals("foreground")) {
                        if (editingComponent instanceof ConceptosItem) {
                            ConceptosItem conceptosItem = (ConceptosItem) editingComponent;
                            conceptosItem.setForeground(selectedFontColor);
                        }
                        if (editingComponent instanceof SubTotalItem) {
                            SubTotalItem conceptosItem = (SubTotalItem) editingComponent;
                            ConceptosCustomCellRender cell = null;
                            // Every column renderer of the subtotal table must be a
                            // ConceptosCustomCellRender, or the cast throws ClassCastException.
                            // After the loop, only the last renderer visited is repainted.
                            for (int i = 0; i < conceptosItem.getTable()
                                    .getColumnCount(); i++) {
                                cell = (ConceptosCustomCellRender) conceptosItem
                                        .getTable().getColumnModel()
                                        .getColumn(i).getCellRenderer();
                                cell.setFontColor(selectedFontColor);
                            }

                            cell.repaint();
                        }
                        if (editingComponent instanceof FirmaItem) {
                            FirmaItem firma = (FirmaItem) editingComponent;
                            firma.setForeground(selectedFontColor);
                        }
                        if (editingComponent instanceof LeyendaItem) {
                            LeyendaItem leyenda = (LeyendaItem) editingComponent;
                            leyenda.setForeground(selectedFontColor);
                        }
                        BIWorkArea.setChangesMade(true);
                    }

                    // Like the foreground branch, this branch applies selectedFont according to
                    // the concrete type; TextItem is handled here but not in the colour branch.
                    if (property.equals("font")) {
                        if (editingComponent instanceof ConceptosItem) {
                            ConceptosItem conceptosItem = (ConceptosItem) editingComponent;
                            conceptosItem.setFont(selectedFont);
                        }
                        if (editingComponent instanceof SubTotalItem) {
                            SubTotalItem conceptosItem = (SubTotalItem) editingComponent;
                            ConceptosCustomCellRender cell = null;
                            for (int i = 0; i < conceptosItem.getTable()
                                    .getColumnCount(); i++) {
                                cell = (ConceptosCustomCellRender) conceptosItem
                                        .getTable().getColumnModel()
                                        .getColumn(i).getCellRenderer();
                                // Worked case: if selectedFont is Arial and a column renderer
                                // holds a bold 9-point font, that renderer becomes Arial, bold, 9.
                                String fontFamily = selectedFont.getFontName();
                                // Each renderer takes the family of the toolbar choice and keeps
                                // its own style and size.
                                Font cellFont = cell.getFont();
                                cell.setFont(new Font(fontFamily, cellFont
                                        .getStyle(), cellFont.getSize()));
                            }

                            cell.repaint();
                        }
                        if (editingComponent instanceof TextItem) {
                            TextItem textItem = (TextItem) editingComponent;
                            textItem.setFont(selectedFont);
                        }
                        if (editingComponent instanceof FirmaItem) {
                            FirmaItem firma = (FirmaItem) editingComponent;
                            String fontName = selectedFont.getFontName();
                            // The signature gets a new Font built from the name, style and size of
                            // selectedFont rather than the shared instance itself.
                            Font customFont = new Font(fontName,
                                    selectedFont.getStyle(),
                                    selectedFont.getSize());
                            firma.setFont(customFont);
                        }
                        if (editingComponent instanceof LeyendaItem) {
                            LeyendaItem item = (LeyendaItem) editingComponent;
                            item.setFont(selectedFont);
                        }
                        BIWorkArea.setChangesMade(true);
                    }

                    if (property.equals("horizontalAlignment")) {
                    }
                    // Runs for every event that has a component, including property names this
                    // listener does not handle. The parent Resizable is then refreshed from the
                    // component's current state.
                    updateComponentProperties(editingComponent);
                }
            }
        };

        openTemplateHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Unsaved changes need an OK/Cancel confirmation before the editor switches
                // templates; with no changes, the else branch opens the load dialog directly.
                if (BIWorkArea.isChangesMade()) {
                    int opc = JOptionPane
                            .showConfirmDialog(
                                    null,
                                    BundleLanguage
                                            .getBundleMessage("customising.editor.template.warning.newtemplatewarning"),
                                    "", JOptionPane.OK_CANCEL_OPTION);
                    // OK_OPTION and YES_OPTION share the value 0, so pressing OK passes this test.
                    if (opc == JOptionPane.YES_OPTION) {
                        // Temporary watermark files of the work being discarded are deleted before
                        // the load dialog opens.
                        deleteWaterMarkImage();
                        // The list model is rebuilt each time, so templates saved since the last
                        // open are shown.
                        templateLoader.getAvailableTemplates().setModel(
                                templateLoader.loadAvailableTemplates());
                        opc = loadDialog.showPopUp();
                        if (opc == 1) {
                            if (templateLoader.getAvailableTemplates()
                                    .getSelectedIndex() != 0) {
                                CustomisingReceiptApplication
                                        .getStaticApplicationProxy()
                                        .getStatusBarService()
                                        .startStatusUndetermined(
                                                BundleLanguage
                                                        .getBundleMessage("customising.editor.template.loader.statusbarmessage"),
                                                false);
                                // The item's text is the template name. loadPersonalizacion uses
                                // it both for the persistence search and for the folder and file
                                // paths.
                                templateToLoad = templateLoader
                                        .getAvailableTemplates()
                                        .getSelectedItem().toString();
                                BIWorkArea.setChangesMade(false);
                                ToolbarEditor.initDefaultButtonStates(false);
                                CustomisingReceiptApplication
                                        .getStaticApplicationProxy()
                                        .getStatusBarService()
                                        .stopStatusUndetermined("", false);
                                // This runs after the flags are reset and the status bar is
                                // stopped; loadPersonalizacion clears the work area again itself
                                // before filling it.
                                loadPersonalizacion();
                            } else {
                                JOptionPane
                                        .showMessageDialog(
                                                null,
                                                BundleLanguage
                                                        .getBundleMessage("customising.editor.template.warning.selectacustomization"),
                                                "", JOptionPane.WARNING_MESSAGE);
                                // Clicking the source button again runs this handler again, so the
                                // user is sent back to the load dialog after the warning.
                                if (e.getSource() instanceof JButton) {
                                    JButton buton = (JButton) e.getSource();
                                    buton.doClick();
                                }
                            }
                        }
                    }
                } else {
                    // Same flow as the branch above, without the confirmation and without deleting
                    // watermark files. This branch also checks that the selected item is non-null
                    // before using it.
                    templateLoader.getAvailableTemplates().setModel(
                            templateLoader.loadAvailableTemplates());
                    int opc = loadDialog.showPopUp();
                    if (opc == 1) {
                        if (templateLoader.getAvailableTemplates()
                                .getSelectedIndex() != 0) {
                            CustomisingReceiptApplication
                                    .getStaticApplicationProxy()
                                    .getStatusBarService()
                                    .startStatusUndetermined(
                                            BundleLanguage
                                                    .getBundleMessage("customising.editor.template.loader.statusbarmessage"),
                                            false);
                            if (templateLoader.getAvailableTemplates()
                                    .getSelectedItem() != null) {
                                templateToLoad = templateLoader
                                        .getAvailableTemplates()
                                        .getSelectedItem().toString();
                                BIWorkArea.setChangesMade(false);
                                ToolbarEditor.initDefaultButtonStates(false);
                                CustomisingReceiptApplication
                                        .getStaticApplicationProxy()
                                        .getStatusBarService()
                                        .stopStatusUndetermined("", false);
                                loadPersonalizacion();
                            }
                        } else {
                            JOptionPane
                                    .showMessageDialog(
                                            null,
                                            BundleLanguage
                                                    .getBundleMessage("customising.editor.template.warning.selectacustomization"),
                                            "", JOptionPane.WARNING_MESSAGE);
                            if (e.getSource() instanceof JButton) {
                                JButton buton = (JButton) e.getSource();
                                buton.doClick();
                            }
                        }
                    }
                }
            }
        };
        newTemplateHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The same confirmation rule as opening: unsaved work is discarded only after OK,
                // and Cancel keeps it.
                if (BIWorkArea.isChangesMade()) {
                    int opc = JOptionPane
                            .showConfirmDialog(
                                    null,
                                    BundleLanguage
                                            .getBundleMessage("customising.editor.template.warning.newtemplatewarning"),
                                    "", JOptionPane.OK_CANCEL_OPTION);
                    if (opc == JOptionPane.YES_OPTION) {
                        deleteWaterMarkImage();
                        CustomisingReceiptApplication
                                .getStaticApplicationProxy()
                                .getStatusBarService()
                                .showMessageInStatusBar(
                                        BundleLanguage
                                                .getBundleMessage("customising.editor.template.statusbarmessage.firststep"),
                                        false);
                        // Passing true also starts a new record in the options panel, through
                        // initWorkArea.
                        clerWorkArea(true);

                    }
                } else {
                    CustomisingReceiptApplication.getStaticApplicationProxy()
                            .getStatusBarService()
                            .showMessageInStatusBar(
                                    BundleLanguage
                                            .getBundleMessage("customising.editor.template.statusbarmessage.firststep"),
                                    false);
                    clerWorkArea(true);
                }
            }
        };
        saveTemplateHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                boolean exist = false;
                // The template is built from the board before anything is asked, so its collided
                // elements can be checked first.
                Template template = BIWorkArea.getDrawingArea().board
                        .generateTemplate();
                List<Resizable> coll = template.getCollidedElements();
                // Nothing is saved, and no dialog appears, unless the options panel's saveAll
                // returns true.
                boolean save = CustomisingReceiptApplication.opPanel
                        .saveAll();
                if (save) {
                    if (coll != null && coll.size() > 0) {
                        // With collisions present, Collider.calculateCollision runs on the first
                        // collided element. Then one message line per element is built and the
                        // user must confirm saving anyway.
                        Collider.calculateCollision(coll.get(0));
                        String message = "";
                        // The counter is 1-based: with two collided elements A and B, getMessage
                        // is called with A and 1, then with B and 2, each time adding to the
                        // message built so far.
                        int i = 1;
                        for (Resizable resizable : coll) {
                            message = ToolBar.getMessage(message,
                                    resizable.getNameDscr(), i);
                            i++;
                        }
                        String msg = BundleLanguage
                                .getBundleMessage("customising.editor.toolbar.save.collisions")
                                + ":\n"
                                + message
                                + ".\n "
                                + BundleLanguage
                                .getBundleMessage("customising.editor.toolbar.save.savewithwarnings");
                        int opc = JOptionPane.showConfirmDialog(null, msg, "",
                                JOptionPane.OK_CANCEL_OPTION);
                        // Cancel ends the save here, so the options panel has already saved
                        // through saveAll but no template file is written.
                        if (opc != JOptionPane.YES_OPTION) {
                            return;
                        }
                    }
                    // we ask for a name before save de first time to save
                    if (!overrideFile) {
                        // Any popup result other than 1 ends the save before a name is read.
                        if (showMessageDialog() != 1) {
                            return;
                        }
                        templateName = templateForm.getTemplateName();
                        List<Personalizacion> per = CustomisingReceiptApplication
                                .getStaticPersistenceProxy()
                                .getPersonalizacionService()
                                .searchPersonalizacionByName(templateName);
                        // A name that persistence already holds gets the warning only.
                        // overrideFile stays false, so the method returns further down without
                        // saving.
                        if (per != null
                                && (per == null || per.size() > 0)) {
                            BIMessageDialog msg = new BIMessageDialog(null,
                                    ERROR_GUARDAR, PERSONALIZACION_EXISTENTE, "",
                                    Level.WARNING, null);

                            msg.setVisible(true);
                        } else if (templateName.isEmpty()) {
                            JOptionPane
                                    .showMessageDialog(
                                            null,
                                            BundleLanguage
                                                    .getBundleMessage("customising.editor.template.newtemplate"),
                                            "", JOptionPane.WARNING_MESSAGE);
                            if (e.getSource() instanceof JButton) {
                                JButton button = (JButton) e.getSource();
                                button.doClick();
                            }
                            return;
                        } else {
                            // The folder path is relative to the working directory. Existing
                            // sub-folders are scanned for one whose name equals the typed name,
                            // which means the template would be replaced.
                            rootDirectory = new File("Personalizaciones");
                            if (rootDirectory.exists()) {
                                directories = rootDirectory.listFiles();
                                for (int i = 0; i < directories.length; ++i) {
                                    if (directories[i].isDirectory()
                                            && directories[i].getName()
                                            .equals(templateName)) {
                                        exist = true;
                                        break;
                                    }
                                }
                                if (exist) {
                                    int opc = JOptionPane
                                            .showConfirmDialog(
                                                    null,
                                                    BundleLanguage
                                                            .getBundleMessage("customising.editor.template.overwritetemplate"),
                                                    "",
                                                    JOptionPane.YES_NO_OPTION);
                                    // Only YES saves and marks the name as known. NO leaves
                                    // overrideFile false, so the return below stops the save.
                                    if (opc == JOptionPane.YES_OPTION) {
                                        saveTemplateInformation();
                                        overrideFile = true;
                                    }
                                } else {
                                    saveTemplateInformation();
                                    overrideFile = true;
                                }
                            } else {
                                saveTemplateInformation();
                                overrideFile = true;
                            }
                        }
                    } else {
                        // After the first save or a load, later saves reuse templateName without
                        // asking.
                        saveTemplateInformation();
                    }
                    // The form field is cleared on every path that reaches this point, whether or
                    // not anything was saved.
                    templateForm.clearField();
                    // A rejected name or a declined overwrite leaves overrideFile false: nothing
                    // is saved.
                    if (!overrideFile) {
                        return;
                    }

                    // Save the options panel data under the template name.
                    CustomisingReceiptApplication.opPanel
                            .save(templateName);

                    // The category is read from the options panel's toolbar at save time and
                    // passed on with the template and name.
                    String Categoria = CustomisingReceiptApplication.opPanel
                            .getToolBar().getCategoria();
                    // The XMLFile instance is not kept; all of its work happens in its
                    // constructor.
                    new XMLFile(template, templateName, Categoria);

                }
            }
        };
        // TextItem is aligned through setHorizontalAlignment, LeyendaItem through setTextAlign.
        // Other component types are left unchanged, but the work is still marked as changed; the
        // right and centre handlers follow the same pattern.
        alignToLeftHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                editingComponent = ComponentFactBinder.getCustomComponent();
                if (editingComponent != null) {
                    if (editingComponent instanceof TextItem) {
                        TextItem item = (TextItem) editingComponent;
                        item.setHorizontalAlignment(JTextField.LEFT);
                    }
                    if (editingComponent instanceof LeyendaItem) {
                        LeyendaItem item = (LeyendaItem) editingComponent;
                        item.setTextAlign(JTextField.LEFT);
                    }
                    BIWorkArea.setChangesMade(true);
                }
            }
        };
        // Same as the left handler, with JTextField.RIGHT.
        alignToRigtHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                editingComponent = ComponentFactBinder.getCustomComponent();
                if (editingComponent != null) {
                    if (editingComponent instanceof TextItem) {
                        TextItem item = (TextItem) editingComponent;
                        item.setHorizontalAlignment(JTextField.RIGHT);
                    }
                    if (editingComponent instanceof LeyendaItem) {
                        LeyendaItem item = (LeyendaItem) editingComponent;
                        item.setTextAlign(JTextField.RIGHT);
                    }
                    BIWorkArea.setChangesMade(true);
                }
            }
        };
        // Same as the left handler, with JTextField.CENTER.
        centerTextHandler = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editingComponent = ComponentFactBinder.getCustomComponent();
                if (editingComponent != null) {
                    if (editingComponent instanceof TextItem) {
                        TextItem item = (TextItem) editingComponent;
                        item.setHorizontalAlignment(JTextField.CENTER);
                    }
                    if (editingComponent instanceof LeyendaItem) {
                        LeyendaItem item = (LeyendaItem) editingComponent;
                        item.setTextAlign(JTextField.CENTER);
                    }
                    BIWorkArea.setChangesMade(true);
                }
            }
        };
        loadBGroundImageHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Cancelling the chooser does nothing.
                int opc = chooser.showOpenDialog(null);
                /*
                 * Load the image into the comp.
                 */
                if (opc == JFileChooser.APPROVE_OPTION) {
                    // The image must pass EditorUtils.checkImageSize. If it does not, the source
                    // button is clicked again, which reopens the chooser.
                    if (EditorUtils.checkImageSize(chooser.getSelectedFile())) {
                        // The board gets the path of the chosen file as it is.
                        BIWorkArea.getDrawingArea().board
                                .setBackGroundImage(chooser.getSelectedFile()
                                        .getPath());
                        BIWorkArea.setChangesMade(true);
                    } else {
                        if (e.getSource() instanceof JButton) {
                            ((JButton) e.getSource()).doClick();
                        }
                    }
                }
            }
        };
        loadLogoImageHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                int opc = chooser.showOpenDialog(null);
                /*
                 * Load the image into the comp.
                 */
                if (opc == JFileChooser.APPROVE_OPTION) {
                    if (EditorUtils.checkImageSize(chooser.getSelectedFile())) {
                        File logoFile = chooser.getSelectedFile();
                        String logoImagePath = logoFile.getPath();
                        String nameLogo = logoFile.getName();
                        // Strips only the last extension: "logo.final.png" becomes "logo.final". A
                        // name such as ".png" has its dot at index 0 and is kept whole.
                        int last = nameLogo.lastIndexOf('.');
                        if (last > 0) {
                            nameLogo = nameLogo.substring(0, last);
                        }
                        // The logo is queued at 100 by 100 with no position; it is copied into the
                        // template folder only when the template is next saved.
                        initImage(nameLogo, logoImagePath, 100, 100, null);
                        if (e.getSource() instanceof JButton) {
                            // A fresh LogoItem loads the toolbar's properties only when the event
                            // came from a JButton.
                            ToolbarEditor.loadProperties2Toolbar(new LogoItem());
                        }
                        BIWorkArea.setChangesMade(true);
                    } else {
                        if (e.getSource() instanceof JButton) {
                            ((JButton) e.getSource()).doClick();
                        }
                    }
                }
            }
        };
        waterMarkHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike the background and logo handlers, this one does not check the image size.
                int opc = chooser.showOpenDialog(null);
                /*
                 * Load the image into the comp.
                 */
                if (opc == JFileChooser.APPROVE_OPTION) {
                    File logoFile = chooser.getSelectedFile();
                    // watermark returns the temporary file name, for example "-123456.jpg".
                    // Stripping the extension gives "-123456", and that name plus ".jpg" is the
                    // queued path, relative to the working directory.
                    String nameLogo = watermark(logoFile);
                    int last = nameLogo.lastIndexOf('.');
                    nameLogo = nameLogo.substring(0, last);
                    initImage(nameLogo, nameLogo + ".jpg", 100, 100, null);
                }
            }
        };
        gridHandler = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only a toggle button as source has an effect; its selected state switches the
                // grid on or off.
                if (e.getSource() instanceof JToggleButton) {
                    JToggleButton toggle = (JToggleButton) e.getSource();
                    BIWorkArea.getDrawingArea().board.displayGrid(toggle
                            .isSelected());
                    BIWorkArea.setChangesMade(true);
                }
            }
        };
        fontColorHandler = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // The dialog is modal, so setVisible blocks until it closes. okColorChooser
                // applies the colour; the changes flag is then set whichever button closed the
                // dialog.
                JDialog dialog = BIColorChooser.createDialog(null, "Color",
                        true, colorChooser, okColorChooser, cancelColorChooser);
                dialog.setVisible(true);
                BIWorkArea.setChangesMade(true);
            }
        };
        fontTypeHandler = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                /*
                 * Get the editing comp. and sets the selected font.
                 */
                editingComponent = ComponentFactBinder.getCustomComponent();
                if (editingComponent != null) {
                    ItemSelectable itemSelect = e.getItemSelectable();
                    Object[] obArray = itemSelect.getSelectedObjects();
                    Font font = editingComponent.getFont();
                    selectedFont = new Font(obArray[0].toString(),
                            font.getStyle(), Integer
                            .parseInt(ToolbarEditor.fontSize
                                    .getSelectedItem().toString()));
                    editingComponent.setFont(selectedFont);
                    BIWorkArea.setChangesMade(true);
                }

            }
        };
        fontSizeHandler = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                editingComponent = ComponentFactBinder.getCustomComponent();
                if (editingComponent != null) {
                    ItemSelectable itemSelect = e.getItemSelectable();
                    Object[] obArray = itemSelect.getSelectedObjects();
                    // The style is reset to PLAIN. Worked case: a bold 10-point component set to
                    // "14" gets a plain 14-point font with its current font name. The selected
                    // item must parse as an integer.
                    selectedFont = new Font(editingComponent.getFont()
                            .getFontName(), Font.PLAIN, Integer
                            .parseInt(obArray[0].toString()));
                    if (editingComponent instanceof ConceptosItem) {
                        ConceptosItem conceptosItem = (ConceptosItem) editingComponent;
                        conceptosItem.setFont(selectedFont);
                    }
                    if (editingComponent instanceof SubTotalItem) {
                        SubTotalItem conceptosItem = (SubTotalItem) editingComponent;
                        conceptosItem.setFont(selectedFont);
                    }
                    if (editingComponent instanceof FirmaItem) {
                        FirmaItem firma = (FirmaItem) editingComponent;
                        String fontName = selectedFont.getFontName();
                        Font customFont = new Font(fontName, selectedFont.getStyle(), selectedFont.getSize());
                        firma.setFont(customFont);
                    }
                    if (editingComponent instanceof LeyendaItem) {
                        LeyendaItem leyenda = (LeyendaItem) editingComponent;
                        // For a legend, the family comes from the font-type combo's current
                        // selection, not from the component.
                        Font customFont = new Font(ToolbarEditor.fontType.getSelectedItem().toString(), selectedFont.getStyle(), selectedFont.getSize());
                        leyenda.setFont(customFont);
                    }
                    // Every selected component then receives selectedFont itself, including types
                    // that none of the branches above name.
                    editingComponent.setFont(selectedFont);
                    BIWorkArea.setChangesMade(true);
                }
            }
        };

    }

    @Override
    public void initProperties() {
        // The two dialogs created in initObjects get a fixed 300 by 100 size.
        saveDialog.setSize(new Dimension(300, 100));
        loadDialog.setSize(new Dimension(300, 100));

    }

    @Override
    public void setInformation(String title, String content) {

    }

    /**
     * Notify interesting components about the change and makes persistent into
     * the component!
     *
     * @param component
     */
    private void updateComponentProperties(Component component) {
        // Only a component whose direct parent is a Resizable is passed on; that parent copies the
        // component's current properties into itself.
        if (component.getParent() != null
                && component.getParent() instanceof Resizable) {
            Resizable item = (Resizable) component.getParent();
            item.fillComponentProperties(component);
        }
    }

    /**
     * Does nothing when templateName is null. Otherwise it makes sure
     * "Personalizaciones/<templateName>" exists, writes the new-template background and queued
     * images into it, and clears the changes flag. A failed mkdir shows an error message and
     * writes nothing.
     */
    private void saveTemplateInformation() {
        if (templateName != null) {
            File directory = new File("Personalizaciones");
            // If the root folder is missing, it is created first, then the template sub-folder.
            // Each failure has its own message.
            if (!directory.exists()) {
                successfullyCreated = directory.mkdir();
                if (successfullyCreated) {
                    File subDir = new File("Personalizaciones".concat("/")
                            .concat(templateName));
                    if (!subDir.exists()) {
                        successfullyCreated = subDir.mkdir();
                        if (successfullyCreated) {
                            // The board's template image is written only once per new template,
                            // under templateName in EditorUtils.AS_PNG_FORMAT. The flag is then
                            // cleared so later saves skip it.
                            if (BIDrawingBoard.newTemplate) {
                                EditorUtils
                                        .saveImage(
                                                templateName,
                                                BIDrawingBoard.templateLocation,
                                                "Personalizaciones".concat("/")
                                                        .concat(templateName),
                                                EditorUtils.AS_PNG_FORMAT);
                                BIDrawingBoard.newTemplate = false;
                            }
                            // Queued images are copied before the changes flag is cleared, so the
                            // folder must already exist at this point.
                            saveImages();
                            BIWorkArea.setChangesMade(false);
                        } else {
                            JOptionPane
                                    .showMessageDialog(
                                            null,
                                            BundleLanguage
                                                    .getBundleMessage("customising.editor.template.error.creationrootdirectory"),
                                            "", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(null,
                            BundleLanguage.getBundleMessage("toolbar.createrootdirectory"), "",
                            JOptionPane.ERROR_MESSAGE);
                }
            } else {
                // The root exists: an existing sub-folder is reused as it is, and a missing one is
                // created.
                File subDir = new File("Personalizaciones".concat("/").concat(
                        templateName));
                if (subDir.exists()) {
                    if (BIDrawingBoard.newTemplate) {
                        EditorUtils.saveImage(templateName,
                                BIDrawingBoard.templateLocation, "Personalizaciones".concat("/").concat(
                                templateName), EditorUtils.AS_PNG_FORMAT);
                        BIDrawingBoard.newTemplate = false;
                    }
                    saveImages();
                    BIWorkArea.setChangesMade(false);
                } else {
                    // The same writing steps as above, once the sub-folder has been created.
                    successfullyCreated = subDir.mkdir();
                    if (successfullyCreated) {
                        if (BIDrawingBoard.newTemplate) {
                            EditorUtils.saveImage(templateName,
                                    BIDrawingBoard.templateLocation, "Personalizaciones".concat("/").concat(
                                    templateName), EditorUtils.AS_PNG_FORMAT);
                            BIDrawingBoard.newTemplate = false;
                        }
                        saveImages();
                        BIWorkArea.setChangesMade(false);
                    } else {
                        JOptionPane
                                .showMessageDialog(
                                        null,
                                        BundleLanguage
                                                .getBundleMessage("customising.editor.template.error.creationrootdirectory"),
                                        "", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    private int showMessageDialog() {
        // Keeps the popup result in selectedOption and returns it.
        return selectedOption = saveDialog.showPopUp();
    }

    /**
     * Applies centre paragraph alignment over msg.length() characters and then sets msg as
     * read-only text. msg must not be null, since its length is read first.
     */
    public static JTextPane getTexPanel(String msg) {
        JTextPane textP = new JTextPane();
        SimpleAttributeSet sa = new SimpleAttributeSet();
        StyleConstants.setAlignment(sa, StyleConstants.ALIGN_CENTER);
        textP.getStyledDocument().setParagraphAttributes(0, msg.length(), sa,
                false);
        textP.setEditable(false);
        textP.setText(msg);
        return textP;
    }

     /**
      * Clears the work area and resets the editor state.
      * @param newPers True to also start a new customisation in the options panel
      */
    public void initWorkArea(boolean newPers) {
        // The board, the collision list, the changes flag, the button states and the new-template
        // flag are reset in that order. Only newPers starts a fresh options-panel record.
        BIWorkArea.getDrawingArea().board.clearDrawingArea();
        Collider.clearComponentList();
        BIWorkArea.setChangesMade(false);
        ToolbarEditor.initDefaultButtonStates(false);
        BIDrawingBoard.newTemplate = false;
        if (newPers) {
            CustomisingReceiptApplication.getOpPanel().initNew();
        }

        // Delete all the load images
        logoList.clear();

        // Queued images were discarded just above without being saved, and the cleared
        // overrideFile makes the next save ask for a name; the grid is turned off last.
        overrideFile = false;
        BIWorkArea.getDrawingArea().board.displayGrid(false);

    }

    private void clerWorkArea(boolean newPers) {
        // Delegates directly to initWorkArea with the same flag.
        initWorkArea(newPers);
    }

    /**
     * Clears the work area without a new options-panel record, then loads the template named by
     * templateToLoad. Its stored record, background and images all come from
     * "Personalizaciones/<templateToLoad>".
     */
    private void loadPersonalizacion() {
        clerWorkArea(false);
        Personalizacion pers = null;
        List<Personalizacion> perList = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService().searchPersonalizacionByName(templateToLoad);
        // Only the first record found is used. If nothing is found, templateName keeps its earlier
        // value.
        if (perList != null && perList.size() > 0) {
            pers = perList.get(0);
            CustomisingReceiptApplication.getOpPanel().loadPersonalizacion(pers);
            templateName = templateToLoad;
        }
        // It is set even when no record was found, so the next save skips the name dialog.
        overrideFile = true;
        // The background is expected as "<name>.png" inside the template's own folder and is
        // loaded only if that file exists.
        String directory = "Personalizaciones/" + templateToLoad + "/" + templateToLoad + ".png";
        File file = new File(directory);
        if (file.exists()) {
            BIWorkArea.getDrawingArea().board.setBackGroundImage(directory);
        }
        // Display images
        HashMap<String, FormatXMLComponent> images = OptionsPanel.formatComponents.getImagFormat();

        if (images != null) {

            Set<String> keyImages = images.keySet();
            // The image map comes from the options panel's shared formatComponents, which were
            // filled by the loadPersonalizacion call above.
            Iterator iterator = keyImages.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Only keys with a dot after the first character, such as "logo.png", are treated
                // as image files.
                if (key != null && key.indexOf(".") > 0) {
                    FormatXMLComponent formatComp = images.get(key);
                    int width = -1;
                    int height = -1;
                    Point point = null;
                    String noExt = key;

                    if (formatComp != null) {
                        width = formatComp.getRealWidtht();
                        height = formatComp.getRealHeight();
                        // Stored Y values count from the bottom of the sheet, so they are flipped.
                        // If the sheet were 792 high and realY were 100, the point's Y would be
                        // 692. The cast truncates the height, so Math.floor has no further effect.
                        int entero = (int) Math.floor((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight());
                        point = new Point(formatComp.getRealX(), entero - formatComp.getRealY());
                        int last = key.lastIndexOf('.');
                        // Worked case: the key "logo.png" becomes the name "logo". With no format
                        // entry, the width and height stay at -1, the point stays null and the key
                        // keeps its extension.
                        if (last > 0) {
                            noExt = key.substring(0, last);
                        }

                    }

                    // Images are queued again from the template folder itself, so the next save
                    // copies them back into the same folder.
                    initImage(noExt, "Personalizaciones/" + templateToLoad + "/" + key, width, height, point);
                }
            }

        }
    }

    /**
     * Reads the image, draws it onto itself and then fills an area the size of the icon at 0.8
     * alpha with the graphics' current paint. The result goes to a new JPEG in the working
     * directory. The file must be a readable image, since loadImage returns null otherwise.
     */
    private String watermark(File watermark) {
        BufferedImage image = loadImage(watermark);
        ImageIcon icon = new ImageIcon(watermark.getAbsolutePath());

        Graphics2D g2d = image.createGraphics();
        // The fill area uses the dimensions from ImageIcon, which loads the same file by its
        // absolute path.
        Rectangle2D r = new Rectangle2D.Double(0, 0, icon.getIconWidth(), icon.getIconHeight());

        g2d.drawImage(image, 0, 0, null);
        g2d.setComposite(AlphaComposite
                .getInstance(AlphaComposite.SRC_OVER, 0.8f));

        g2d.fill(r);
        try {
            Random rdm = new Random();
            if (waterMarkImageHM == null) {
                waterMarkImageHM = new HashMap<String, String>();
            }
            // The name comes from Random.nextInt, so it may be negative, for example "-42.jpg".
            // The map keeps it so deleteWaterMarkImage can remove the file later.
            String rmName = rdm.nextInt() + ".jpg";
            ImageIO.write(image, "jpg", new File(rmName));
            waterMarkImageHM.put(rmName, watermark.getAbsolutePath());
            return rmName;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException while writing is printed, and an empty name is returned.
        return "";
    }

    /**
     * Any exception from ImageIO.read is printed and null is returned; ImageIO.read also returns
     * null for formats it cannot decode.
     */
    public static BufferedImage loadImage(File watermark) {
        BufferedImage bimg = null;
        try {

            bimg = ImageIO.read(watermark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bimg;
    }

    /**
     * Only records the image. The point may be null and the width and height -1 when nothing is
     * known yet; nothing touches the file system until saveImages.
     */
    private void initImage(String nameLogo, String logoImagePath, int width, int height, Point pointDefault) {
        LogoImageBean logoBean = new LogoImageBean(nameLogo, logoImagePath, pointDefault, width, height);
        logoList.add(logoBean);
    }

    /**
     * Save all the loaded images.
     */
    private void saveImages() {
        // Copies each queued image into the current template folder in PNG format. It then clears
        // the queue and deletes the temporary watermark files; the files are deleted only after
        // the copy, since watermark entries point to them.
        if (logoList != null && logoList.size() > 0) {

            for (int i = 0; i < logoList.size(); i++) {
                LogoImageBean logoBean = logoList.get(i);
                EditorUtils.saveImage(logoBean.getnamelogo(),
                        logoBean.getLogoImagePath(),
                        "Personalizaciones".concat("/").concat(
                        templateName), EditorUtils.AS_PNG_FORMAT);
            }
            logoList.clear();
            deleteWaterMarkImage();
        }
    }

    /**
     * Delete an image from the file system
     *
     * @param key
     */
    private static void deleteFile(String key) {

        // File.delete returns false for a missing or locked file; that result is ignored.
        File file = new File(key);
        file.delete();
    }

    /**
     * Removes a logoImageBean from the list.
     *
     * @param key
     */
    public static void removeLogoItem(String key) {
        // Searches for the first entry whose logo component is named key and removes only that
        // entry. A null key leaves the list unchanged.
        if (key != null && logoList != null) {
            boolean iconoRemove = false;
            int i;
            for (i = 0; !iconoRemove && i < logoList.size(); i++) {
                LogoImageBean logoBean = logoList.get(i);
                if (key.equals(logoBean.getLogo().getComponentName())) {
                    iconoRemove = true;
                }
            }
            if (iconoRemove) {
                // The loop's i++ still runs after the match and before the condition ends the
                // loop. Worked case: a match at index 2 leaves i at 3, so --i removes index 2.
                logoList.remove(--i);
            }
        }
    }

    /**
     * Returns the shared static list itself, so changes made by a caller also change the save
     * queue.
     */
    public ArrayList<LogoImageBean> getLogoList() {
        return logoList;
    }

    /**
     * Delete an water MArk image from the Map
     *
     * @param name
     */
    public static void deleteWaterMArkImage(String name) {
        // Expects the name without its extension, as the watermark handler stores it. It removes
        // "<name>.jpg" from the map and from the working directory, and does nothing if no
        // watermark was ever made.
        if (waterMarkImageHM != null) {
            waterMarkImageHM.remove(name + ".jpg");
            deleteFile(name + ".jpg");
        }
    }

    /**
     * Remove all the waterMarked images from the Map.
     */
    private void deleteWaterMarkImage() {
        // Deletes every temporary watermark file named in the map and then empties the map. It
        // runs before opening or starting a template, and after saveImages.
        if (waterMarkImageHM != null && !waterMarkImageHM.isEmpty()) {

            Set<String> keySet = waterMarkImageHM.keySet();
            Iterator iterator = keySet.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                deleteFile(key);

            }
            waterMarkImageHM.clear();

        }

    }

}
