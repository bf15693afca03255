package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.desktop.plugins.businessmanager.navcomponent.BusinessChooser;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * Class that manages the business form acording to the UX.
 */
public class BusinessEditionForm {

    /** Orange font color for subtitles. */
    public static final Color ORANGE_SUBTITLE_FOREGROUND = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;

    /** Information width. */
    public static final int INFO_WIDTH = 490;

    /** Indentation for titles without small icon.*/
    public static final int WITHOUT_ICON_OFFSET = 25;

    /** The width for the text field. */
    public static final int tfw = 250;

    /** The combo or button height.*/
    public static final int ch = 15;

    /** The width for that combo box who contents days, months or years. */
    public static final int cbw = 140;

    /** String that prepresents the name of the pencil icon file name. */
    private static final String PENCIL_ICON = BundleLanguage.getBundleMessage("pencil.icon.file.name");

    /** The "business form" main title. */
    private static final String STRING_TITLE_FORM = BundleLanguage.getBundleMessage("business.form.configure.your.business.account.label");

    /** Sub title string. */
    private static final String STRING_SUB_TITLE_FORM = BundleLanguage.getBundleMessage("user.form.better.control.label");

    /** String that represents the name of business delete icon file name. */
    private static final String DELETE_ICON_FILE_NAME = BundleLanguage.getBundleMessage("delete.icon.file.name");

    /** String used form the delete dialog. */
    private static final String ASK_FOR_BUSINESS_DELETING = BundleLanguage.getBundleMessage("ask.for.business.deleting.message");

    /** String that reprsents the message of details window of business delete icon. */
    private static final String BM_DELETE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMDeleteMessage");

    /** Set that controls text components to be validated */
    protected Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();

    /** The app component. */
    private IApplicationComponent appComponent;

    /** The business chooser. */
    private BusinessChooser businessChooser;

    /** The content pane for the business form. */
    private JPanel contentPane;

    /** The panel that contains the main title and the delete icon. */
    private JPanel titlePanel;

    /** The panel that contains the info shown bellow the main tile. */
    private JPanel infoPanel;

    /** The alias panel. */
    private AliasPanel aliasPanel;

    /** The certficate CSD panel. */
    private CSDPanel csdPanel;

    /** The business panel. */
    private BusinessPanel businessPanel;

    /** The business picture panel. */
    private BusinessPicturePanel businessPicturePanel;

    /** The business schema panel. */
    private BusinessSchemaPanel businessSchemaPanel;

    /** The business giro panel. */
    private BusinessGiroPanel businessGiroPanel;

    /** The business regimen panel. */
    private BusinessRegimenPanel businessRegimenPanel;

    /** The series panel. */
    private SeriesPanel seriesPanel;

    /** Information panel for the branch store. */
    private StorePanel storePanel;

    /** Information panel for the users. */
    private UsersPanel usersPanel;


    /** Init flag for use in initForm method. */
    private boolean initFlag = false;


    /**
     * Instantiates a new business edition form.
     *
     * @param appComponent the app component
     * @param businessChooser the business chooser
     */
    public BusinessEditionForm(IApplicationComponent appComponent, BusinessChooser businessChooser) {
        // Nothing is built here; initForm must be called before getContentPane returns a panel or
        // any other method touches the sections.
        this.appComponent = appComponent;
        this.businessChooser = businessChooser;
    }

    /**
     * Inits the form.
     */
    public void initForm () {
        init();
        initUI();
        // The flag is set only after init and initUI both finish, so a failure in either leaves
        // isFormValid unset.
        setInitFlag(true);
    }

    /**
     * Initializes variables.
     */
    private void init() {
        contentPane =  new JPanel(new MigLayout("fillx, insets 20 13 0 12"));
        contentPane.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
        titlePanel = new JPanel(new MigLayout("fillx, insets 0"));
        titlePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
        infoPanel = new JPanel(new MigLayout("insets 0"));
        infoPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
        aliasPanel = new AliasPanel(appComponent);
        businessPanel = new BusinessPanel(appComponent);
        // The CSD panel gets this form so it can call certifiedChange and lock the RFC field in
        // the business panel.
        csdPanel = new CSDPanel(appComponent, this);
        businessPicturePanel  = new BusinessPicturePanel(appComponent);
        businessSchemaPanel = new BusinessSchemaPanel(appComponent);
        businessGiroPanel = new BusinessGiroPanel(appComponent);
        businessRegimenPanel = new BusinessRegimenPanel(appComponent);
        seriesPanel = new SeriesPanel(appComponent);
        // The business panel has to be built first because the store panel receives its address
        // component.
        storePanel = new StorePanel(appComponent, businessPanel.getBusinessAddress());
        usersPanel = new UsersPanel(appComponent);
    }

    /**
     * Initializes the user interface for the form.
     */
    private void initUI() {
        //Title section
        createTitlePanel();
        // The title row gets no separator, unlike every section added after it.
        addToContentPane(titlePanel, false);

        //Info section
        createInfoPanel();
        addToContentPane(infoPanel, true);

        //Sections
        addToContentPane(aliasPanel, true);
        addToContentPane(csdPanel, true);
        addToContentPane(businessPanel, true);
        addToContentPane(businessPicturePanel, true);
        addToContentPane(businessSchemaPanel, true);
        addToContentPane(businessGiroPanel, true);
        addToContentPane(businessRegimenPanel, true);
        addToContentPane(seriesPanel, true);
        addToContentPane(storePanel, true);
        addToContentPane(usersPanel, true);
    }

    /**
     * Method that creates the title panel.
     */
    private void createTitlePanel() {
        //Title holder dialog
        JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
        titleHolder.setBackground(titlePanel.getBackground());

        //Icon
        JLabel iconLabel = new JLabel();
        ImageIcon flagIcon = ResourceManager.getIcon(PENCIL_ICON);
        iconLabel.setIcon(flagIcon);
        iconLabel.setBackground(titlePanel.getBackground());
        JPanel iconHolder = new JPanel(new MigLayout("insets 0"));
        iconHolder.setBackground(titlePanel.getBackground());
        iconHolder.add(iconLabel, "WEST");
        titleHolder.add(iconHolder, "TOP, WEST");
        // This pads the title so it starts WITHOUT_ICON_OFFSET pixels in, whatever the icon size.
        // For example, a 16 pixel wide pencil icon gives 25 - 16 = 9 pixels of spacer. An icon
        // wider than 25 would make this negative.
        int space = WITHOUT_ICON_OFFSET - flagIcon.getIconWidth();
        titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder), "TOP, WEST, width " + space + ":" + space + ":" + space);

        //Tittle
        JLabel titleLabel = new JLabel();
        titleLabel.setText(STRING_TITLE_FORM);
        titleLabel.setFont(SAFEConstants.TITLE_FONT);
        titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
        titleHolder.add(titleLabel, "TOP, WEST");
        titlePanel.add(titleHolder, "TOP, WEST");

        //Delete business
        ImageIcon deleteImageIcon = ResourceManager.getIcon(DELETE_ICON_FILE_NAME);
        JLabel deleteBusinessIcon = new JLabel(deleteImageIcon) {
            /**
             * Default serial version ID.
             */
            private static final long serialVersionUID = -4620289744145285926L;

            @Override
            public BIToolTipRound createToolTip() {
                return new BIToolTipRound();
            }
        };
        deleteBusinessIcon.setToolTipText(BM_DELETE_BTN_MESSAGE);
        deleteBusinessIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                performBusinessDelete();
            }
        });
        deleteBusinessIcon.setCursor(new Cursor(Cursor.HAND_CURSOR));
        titlePanel.add(deleteBusinessIcon, "TOP, EAST");
    }

    /**
     * Method that creates the info panel.
     */
    private void createInfoPanel() {
        //Edit business and store data
        JLabel editBusinessNStoreData = new JLabel();
        editBusinessNStoreData.setText(STRING_SUB_TITLE_FORM);
        infoPanel.add(editBusinessNStoreData, "wrap");
    }

    /**
     * Asks for confirmation and deletes the business.
     */
    private void performBusinessDelete() {
        // The default confirm dialog offers yes, no and cancel. OK_OPTION has the same value as
        // YES_OPTION, so only the yes answer deletes the business.
        int option = JOptionPane.showConfirmDialog(contentPane, ASK_FOR_BUSINESS_DELETING);
        if (option == JOptionPane.OK_OPTION) {
            businessChooser.performBusinessDeleting();
        }
    }

    /**
     * Adds each panel to the main content pane.
     *
     * @param component The component to add to content pane.
     * @param separator true if a separator will be added, false otherwise.
     */
    private void addToContentPane(JComponent component, boolean separator) {
        // Each component is fixed to INFO_WIDTH with equal min, preferred and max, followed by a
        // 10 pixel gap. Sections also get a white separator and another 10 pixel gap.
        contentPane.add(component, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
        contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 10:10:10, wrap");
        if (separator) {
            JSeparator sp = BIGUIConstants.createSeparator(Color.WHITE);
            contentPane.add(sp, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
            addVerticalSpaceToContentPane();
        }
    }

    /**
     * Adds the vertical space to content pane.
     */
    private void addVerticalSpaceToContentPane() {
        contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "wrap, height 10:10:10");
    }

    /**
     * Gets the content pane.
     *
     * @return the content pane
     */
    public JComponent getContentPane() {
        return contentPane;
    }

    /**
     * Locks the RFC field to the given value, or unlocks it when the value is null.
     *
     * @param rfc the RFC from the certificate, or null
     */
    public void certifiedChange(String rfc) {
       // A certificate's RFC overwrites whatever was typed and makes the field read only. Passing
       // null only unlocks it and keeps the current text.
       if(rfc != null) {    
    	   businessPanel.getRfcField().setText(rfc);
           businessPanel.getRfcField().setEditable(false);
       } else {
    	   businessPanel.getRfcField().setEditable(true);   
       }

    }


    /**
     * Access method for businessRFCField.
     *
     * @return the businessRFCField
     */
    public BITRoundTextField getBusinessRFCField() {
    	return businessPanel.getRfcField();	
    }


    /**
     * Action to change the pane selected to a new one.
     *
     * @param pane The pane number to show.
     */
    public void openView(int pane) {
        // Only pane 4 has a special action: it expands the picture section. Every other value just
        // falls through to the table refresh.
        switch (pane) {
        case 4:
            businessPicturePanel.getCollapsablePane().showContentPane();
            break;
        default:
            break;
        }
        
        // The store table is refreshed on every call, whatever pane number is passed.
        storePanel.refreshTable();
    }


    /**
     * Empty main method.
     *
     * @param strings arguments
     */
    public static void main(String... strings) {
    }

    /**
     * Change the init flag.
     *
     * @param initFlag new value. <code>True</code> if the initUI has been executed successfully, <code>False</code> otherwise
     */
    public void setInitFlag(boolean initFlag) {
        this.initFlag = initFlag;
    }

    /**
     * Verify if the init flag is set to true.
     *
     * @return <code>True</code> if the initUI has been executed successfully, <code>False</code> otherwise
     */
    public boolean isInitFlag() {
        return initFlag;
    }

}
