package com.bratanix.desktop.alert;

import com.bratanix.alert.AlertButton;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.mainpanel.toppanel.ui.TopPanel;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * It contains the button to show the alert messages.
 */
public class AlertsPanel extends JPanel {

    /**
     * This button triggers the alert pop up to be showed up.
     */
    private AlertButton alert = new AlertButton();
    /**
     * This is the facade of the application.
     */
    private IApplicationProxy applicationProxy;

    /**
     * This constructor receives the application proxy.
     * 
     * @param applicationProxy
     *            Facade of the application.
     */
    public AlertsPanel(final IApplicationProxy applicationProxy) {
        this.applicationProxy = applicationProxy;
        init();
    }

    /**
     * It is responsible of creating all the components and adding the behavior associated to each one of them.
     */
    private void init() {
        alert.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                @SuppressWarnings("unchecked")
                List<BICategoriesBean> alertList = applicationProxy.getAlertsMsg();
                // A null or empty list is replaced by a single placeholder message, so the panel
                // always gets at least one entry and never shows only the next button.
                if (alertList == null || (alertList != null && alertList.size() <= 0)) {
                    alertList = new ArrayList<BICategoriesBean>();
                    // The placeholder is the only entry, so the panel opens with finish and no
                    // next button.
                    alertList.add(new BICategoriesBean("", "No hay mensajes en este momento.", null, -1L));
                }
                // A new panel and dialog are built on every click, so the messages shown come from
                // the proxy at that moment.
                final AlerPanelToShow alert = new AlerPanelToShow(alertList);
                final BIDialog alertDialog = new BIDialog(alert, "", "", false);
                // Size 500 x 150 fits the panel's fixed widths of 65 + 400 plus its buttons.
                alertDialog.setSize(500, 150);
                alertDialog.setBackground(Color.WHITE);
                // Only the finish button closes the dialog, so the listener has to be added to the
                // button the panel holds at this point.
                alert.getFinalizar().addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        alertDialog.aceptarAction();

                    }
                });
                // The finish listener is in place before the dialog is shown.
                alertDialog.showPopUp();
            }
        });
        // Zero inset keeps the indent panel and button flush with the edges.
        this.setLayout(new MigLayout("fill, inset 0"));
        JLabel alertLabel = new JLabel("Mensajes urgentes");
        alertLabel.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
        alertLabel.setForeground(Color.RED);
        JPanel jp = new JPanel();
        jp.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
        // The empty fixed 26 pixel panel indents the alert button and fills the gap with the
        // search area background.
        this.add(jp, " width 26:26:26");
        // Wrap ends the first row after the button, so the label goes below it.
        this.add(alert, "wrap");
        // Span lets the label run across both columns of the second row.
        this.add(alertLabel, "span");
        // The panel background matches the indent panel and the search area.
        this.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
    }
}
