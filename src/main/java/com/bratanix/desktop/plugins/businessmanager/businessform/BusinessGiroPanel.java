/*
 * Shows the current business's giros as one comma-separated line in a read-only, collapsible
 * section and lets the user replace them through a giros wizard. The constructor caches the
 * session business in neg, builds the components, then fills the text area from neg.getGiros().
 * The button calls readGiros, which seeds the wizard with the current giros and default giro and,
 * only on a non-empty result, removes the old links, attaches the new ones, saves the business and
 * redraws the text. Every later method works on the single neg reference taken in init.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

/**
 * Panel that shows and changes the business giros.
 */
public class BusinessGiroPanel extends JPanel {
    /**
     * Default serial version.
     */
    private static final long serialVersionUID = -3759488564325231282L;

    /** Width for the giro panel. */
    private static final int INFO_WIDTH = 490;

    /** Orange font color for subtitles. */
    private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;

    /** Giro list string. */
    private static final String GIRO_TITLE = BundleLanguage.getBundleMessage("business.giro.list.title");

    /** The "giro to choose" string. */
    private static final String GIRO_TO_CHOOSE = BundleLanguage.getBundleMessage("business.giro.to.choose");

    /** String that represents the title of details window of the giro selected button. */
    private static final String BM_GIRO_BTN_TITLE = BundleLanguage.getBundleMessage("BMGPSelectedTitle");

    /** String that represents the message of details window of the giro selected button. */
    private static final String BM_GIRO_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMGPSelectedMessage");

    /** The app component. */
    private IApplicationComponent appComponent;

    /** The business. */
    private Negocio neg;

    /** Giro panel. */
    private JPanel giroPanel;

    /** Text area to show the business giros. */
    private JTextArea giroTextArea;

    /** Button to select business giros. */
    private BIButton giroButton;

    /**
     * Instantiates a new business giro panel.
     *
     * @param appComponent the app component
     */
    public BusinessGiroPanel(IApplicationComponent appComponent) {
        this.appComponent = appComponent;
        init();
        initUI();
        // Must run after initUI, because changeGirosTextArea writes into giroTextArea, which
        // initUI creates.
        retrieveInitialData();
    }

    /**
     * Initialize variables.
     */
    private void init() {
        // The business is read from the session only here; readGiros edits and saves this same
        // object rather than fetching it again.
        neg = appComponent.getApplicationProxy().getSession().getNegocio();
        setLayout(new MigLayout("insets 0"));
        setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
    }

    /**
     * Init user interface.
     */
    private void initUI() {
        BITaskPaneComponent collapsablePane =  new BITaskPaneComponent(INFO_WIDTH);
        collapsablePane.getTaskLabel().setText(GIRO_TITLE);
        collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
        collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);
        collapsablePane.setTitlePaneBackground(getBackground());
        // The pane is added empty; its content is attached with addToShowPane at the end of this
        // method.
        add(collapsablePane, "wrap");

        giroPanel = new JPanel(new MigLayout("insets 0"));
        giroPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);

        giroTextArea = new JTextArea();
        giroTextArea.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
        giroTextArea.setEditable(false);
        giroTextArea.setLineWrap(true);
        JScrollPane textAreaHolder = new JScrollPane(giroTextArea);
        textAreaHolder.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        textAreaHolder.setHorizontalScrollBar(new BIScrollBar(JScrollBar.HORIZONTAL));
        // Empty labels act as fixed 5-pixel vertical spacers between the rows.
        giroPanel.add(new JLabel(), "wrap, height 5:5:5");
        giroPanel.add(textAreaHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", height 70:70:70" );

        giroButton = new BIButton(GIRO_TO_CHOOSE);
        giroButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                readGiros();
            }
        });
        giroButton.setInformation(BM_GIRO_BTN_TITLE, BM_GIRO_BTN_MESSAGE);
        new BIDetailsWindow(giroButton);
        JPanel giroButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
        giroButtonHolder.setBackground(giroPanel.getBackground());
        // The holder spans INFO_WIDTH, so the fixed 110-pixel button sits at its right edge.
        giroButtonHolder.add(giroButton, "width 110:110:110, EAST");
        giroPanel.add(new JLabel(), "wrap, height 5:5:5");
        giroPanel.add(giroButtonHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
        giroPanel.add(new JLabel(), "wrap, height 5:5:5");

        collapsablePane.addToShowPane(giroPanel);
        // The section starts collapsed until the user opens it.
        collapsablePane.hideContentPane();
    }

    /**
     * Method that retrieve the initial data on the form.
     */
    private void retrieveInitialData() {
        changeGirosTextArea();
    }

    /**
     * Method that shows a wizard with the giros to choose and change "neg" object.
     */
    private void readGiros() {
        // The Giro objects go to the wizard as its preselection, while toDelete keeps the current
        // link objects so they can be removed if a new selection is confirmed.
        List<Giro> toInitialice = new ArrayList<Giro>();
        List<NegocioGiro> toDelete = new ArrayList<NegocioGiro>();
        Long defaultGiroId = null;
        for (NegocioGiro currentNegocioGiro : neg.getGiros()) {
            toInitialice.add(currentNegocioGiro.getGiro());
            toDelete.add(currentNegocioGiro);
            // A null isDefault counts as not default; if several links are flagged, the last one
            // iterated sets defaultGiroId.
            if (currentNegocioGiro.getIsDefault() != null && currentNegocioGiro.getIsDefault()) {
                defaultGiroId = currentNegocioGiro.getGiro().getIdGiro();
            }
        }
        WizardManager girosWizard =
                appComponent.getApplicationProxy().createGirosWizard(toInitialice, defaultGiroId);
        girosWizard.start();
        // The wizard's results are read right after start() returns.
        Set<Object> giros = girosWizard.getFinalDataObjects();
        Set<NegocioGiro> newSetNegocioGiro = new HashSet<NegocioGiro>();
        // A null or empty result changes nothing, so the stored giros are kept and nothing is
        // saved.
        if (giros != null && giros.size() != 0) {
            for (Object currentObject : giros) {
                // Each result is cast to NegocioGiro, so the wizard must return only that type,
                // and it is linked back to neg before the save.
                NegocioGiro negGiro = (NegocioGiro) currentObject;
                negGiro.setNegocio(neg);
                newSetNegocioGiro.add(negGiro);
            }
            // The old links are removed first, then the new set replaces them on the business,
            // which is saved and redisplayed.
            appComponent.getPersistenceProxy().getNegocioGiroService().removeFromNegocio(toDelete);
            neg.setGiros(newSetNegocioGiro);
            appComponent.getPersistenceProxy().getImplNegocioService().save(neg);
            changeGirosTextArea();
        }
    }

    /**
     * Method that changes the strings of the giros text area.
     */
    private void changeGirosTextArea() {
        StringBuilder strb = new StringBuilder();
        for (NegocioGiro currentNegocioGiro : neg.getGiros()) {
            // Every description gets a trailing ", "; with giros "Retail" and "Food" the builder
            // holds "Retail, Food, ".
            strb.append(currentNegocioGiro.getGiro().getDescripcion() + ", ");
        }
        String toShow = strb.toString();
        if (!SAFEUtils.isStringEmpty(toShow)) {
            // Dropping the last two characters turns "Retail, Food, " into "Retail, Food". When
            // neg has no giros the builder stays empty, this branch is skipped, and the area keeps
            // whatever text it already had.
            toShow = toShow.substring(0, toShow.length() - 2);
            giroTextArea.setText(toShow);
        }
    }
}
