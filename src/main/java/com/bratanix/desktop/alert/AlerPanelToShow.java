package com.bratanix.desktop.alert;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

/**
 * This is a panel that is shown in order to display some messages.
 */
public class AlerPanelToShow extends BIWhitePanel {
    /**
     * This button is to show following message.
     */
    private BIButton siguiente;
    /**
     * This button is shown if it is the last message.
     */
    private BIButton finalizar;
    /**
     * This button is to back to the previous message.
     */
    private BIButton atras;
    /**
     * This is message's panel.
     */
    private JTextPane textPanel;
    /**
     * This is a list with the messages to display.
     */
    private List<BICategoriesBean> warningMSg;
    /**
     * This is the index of the message being shown.
     */
    private int index = 0;
    /**
     * This panel holds the icon to be displayed.
     */
    private BIWhitePanel iconPanel;

    /**
     * Constructor of the class. It uses a MigLayout, and all controls are built
     * using Java code.
     * 
     * @param alertMsgList
     *            This is the messages to display.
     */
    public AlerPanelToShow(final List<BICategoriesBean> alertMsgList) {
        // Zero insets keep the cells flush with the panel edges.
        this.setLayout(new MigLayout("insets 0 0 0 0"));
        this.warningMSg = alertMsgList;
        init();
    }

    /**
     * This method creates all the UI components.
     */
    private void init() {
        textPanel = new JTextPane();
        JLabel labelIcon = new JLabel();

        @SuppressWarnings("rawtypes")
        ImageIcon image = new ImageIcon(AlerPanelToShow.class
                .getResource("/Icons/warning.png"));
        labelIcon.setIcon(image);
        SimpleAttributeSet attribs = new SimpleAttributeSet();
        StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_CENTER);
        // Passing true replaces the paragraph attributes, so every message is centred.
        textPanel.setParagraphAttributes(attribs, true);
        textPanel.setSize(490, 140);
        // The text pane only displays messages; the user cannot edit them.
        textPanel.setEditable(false);
        // The buttons are built once and reused by every rebuild, so each keeps the single
        // listener added below.
        atras = new BIButton("Atras");
        siguiente = new BIButton("Siguiente");
        iconPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        iconPanel.add(labelIcon);
        siguiente.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                // The index is moved before next() rebuilds the panel, so the new layout and text
                // follow the updated position.
                index++;
                next();
            }
        });

        atras.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                // Back is only on the panel from the second message on, so index stays at 0 or
                // above.
                index--;
                next();
            }
        });
        // Finish gets no listener here; the owner of the panel attaches one through getFinalizar.
        finalizar = new BIButton("Finalizar");
        // Only a non-empty list shows a message; with a null or empty list the panel holds just
        // the next button, and clicking it calls next(), which reads the list and fails.
        if (this.warningMSg != null && this.warningMSg.size() > 0) {
            textPanel.setText(this.warningMSg.get(index).getDescription());

            // Icon and text sit on the first row at 65 and 400 pixels wide; wrap puts the buttons
            // on the row below.
            this.add(iconPanel, "width 65:65:65,height 85:85:85");
            this.add(textPanel,
                    "width 400:400:400,height 85:85:85,wrap");
            // On the first build index is always 0, so the back button is never added here; it
            // only appears after next() runs.
            if (index - 1 >= 0) {
                this.add(atras);
            }
            // With one message, size 1 is not greater than index + 1, so finish takes the place of
            // next from the start.
            if (this.warningMSg.size() > index + 1) {
                this.add(siguiente);
            } else {
                this.add(finalizar);
            }

        } else {
            this.add(siguiente);
        }

    }

    /**
     * This method is executed when the next or back button is clicked. It adds
     * next and back controls and updates the text panel.
     */
    protected void next() {
        // All children are removed first because the set of buttons changes with the index; adding
        // to the old layout would stack duplicates.
        this.removeAll();
        // The same constraints as in init keep the rebuilt layout identical apart from the
        // buttons.
        this.add(iconPanel, "width 65:65:65,height 85:85:85");
        this.add(textPanel, "width 400:400:400,height 85:85:85,wrap");
        textPanel.setText(this.warningMSg.get(index).getDescription());
        // Back appears from the second message on, when index is 1 or more.
        if (index - 1 >= 0) {
            this.add(atras);
        }
        // Exactly one of next or finish is shown: finish only on the last message, where size
        // equals index + 1.
        if (this.warningMSg.size() > index + 1) {
            this.add(siguiente);
        } else {
            this.add(finalizar);
        }
        // The layout is revalidated so the changed children are laid out again, then repainted.
        this.revalidate();
        this.repaint();
    }

    /**
     * This method returns the finish button, which is displayed instead of the
     * next button on the last message.
     * 
     * @return finalizar button.
     */
    public BIButton getFinalizar() {
        // Callers add their listener to this instance.
        return finalizar;
    }

    /**
     * This method replaces the finish button.
     * 
     * @param finalizar
     *            The new finish button.
     */
    public void setFinalizar(final BIButton finalizar) {
        // A replaced button is only used by later next() calls; a finish button already added to
        // the panel stays until then.
        this.finalizar = finalizar;
    }

}
