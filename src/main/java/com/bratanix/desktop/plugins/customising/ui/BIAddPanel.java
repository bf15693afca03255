/*
 * Builds a one-row strip holding a combo box and a "+Agregar" button, with the fixed "Agregar
 * nuevo..." entry added as the combo's first item. A click on the button reads the selected index.
 * With nothing selected it shows a dialog asking the user to pick an object first. At index 0 it
 * does nothing, and at any later index it calls addComponent, which does nothing here and, like
 * fillList and newAction, can be overridden.
 */
package com.bratanix.desktop.plugins.customising.ui;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.customising.navcomponent.DivisionPanel;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

/**
 * Panel dentro de la barra de navegacion para agregar dar de alta un nuevo
 * elemento
 *
 */
public class BIAddPanel extends BIWhitePanel {

    //Campo de siempre presente, con la opcion de agrear un nuevo elemento
    public static final int NEW_FIELD = 0;
    private BIButton addBtn;
    private BIComboBoxRect dataCB;
    private javax.swing.JButton newBtn;
    /**
     * Label of the combo entry that sits at index NEW_FIELD; both initAddPanel and initData add it
     * before any other item.
     */
    private String NEW_FIELD_TEXT = "Agregar nuevo...";
    private String InfTitle;
    private String InfMessage;

    public BIAddPanel(String Title, String Message) {
        // Title and message must be stored before init runs, because init hands them to
        // addBtn.setInformation.
        this.InfTitle = Title;
        this.InfMessage = Message;
        // init must come first: initUI sets the text and listener on addBtn and places dataCB,
        // which would still be null otherwise.
        init();
        initUI();
    }

    private void initUI() {
        this.addBtn.setText("+Agregar");
        add(initAddPanel(), "width 230:230:230 ,wrap");
        this.addBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addAction();

            }
        });
    }

    public void initData() {
        // The cast assumes the combo keeps a DefaultComboBoxModel. Clearing and then re-adding the
        // fixed entry puts it back at index 0, so items added afterwards start at index 1.
        DefaultComboBoxModel theModel = (DefaultComboBoxModel) this.dataCB.getModel();
        theModel.removeAllElements();
        this.dataCB.addItem(NEW_FIELD_TEXT);
    }

    public void fillList() {

    }

    public BIComboBoxRect getDataCB() {
        return this.dataCB;
    }

    protected void newAction() {

    }

    protected void addAction() {
        // getSelectedIndex gives -1 when nothing is selected. For example, -1 opens the dialog, 0
        // (the fixed entry) does nothing, and 2 calls addComponent.
        int index = getDataCB().getSelectedIndex();
        if (index >= 0) {
            // index 0 is the "add new" entry
            if (index != 0) {
                addComponent();
            }
        } else {
            JTextPane textPanel = DivisionPanel.getTextPane("Antes de agregarlo necesita seleccionar un objeto.");
            textPanel.setBackground(DivisionPanel.PANELS_BACKGROUND);
            BIDialog dialog = new BIDialog(textPanel, "Aceptar", "", true) {
                @Override
                public void initProperties() {
                    calculateWidth();
                    // The second row is a blank 135-pixel-wide panel followed by two 58-by-17
                    // buttons; the message spans the whole first row.
                    String anchoPanel = "width 135:135:135";
                    initAbstractProperties();
                    setLayout(new MigLayout("insets 5 5  5 5"));
                    add(getComponent(), "wrap, span");
                    add(new BIWhitePanel(), anchoPanel);
                    add(getAceptar(), "height 17:17:17, width 58:58:58");
                    add(getCancelar(), "height 17:17:17,  width 58:58:58");
                }

            };
            dialog.setSize(400, 120);
            dialog.setBackground(DivisionPanel.PANELS_BACKGROUND);
            dialog.showPopUp();

        }
    }

    protected void addComponent() {
    }

    private void init() {
        setLayout(new MigLayout("insets 0 0 0 0"));
        this.addBtn = new BIButton();
        this.addBtn.setInformation(InfTitle, InfMessage);
        new BIDetailsWindow(this.addBtn);
        this.dataCB = new BIComboBoxRect();
    }

    private BIWhitePanel initAddPanel() {
        dataCB.addItem(NEW_FIELD_TEXT);
        BIWhitePanel panel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        // Widths add up to 5 + 117 + 5 + 88 = 215 pixels, which fits in the 230-pixel width that
        // initUI gives this panel.
        panel.add(BIGUIConstants.createEmptySpace(this), "width 5:5:5");
        panel.add(dataCB, "width 117:117:117");
        panel.add(BIGUIConstants.createEmptySpace(this), "width 5:5:5,height 2:2:2 ");
        panel.add(this.addBtn, "width 88:88:88,wrap");
        return panel;
    }
}
