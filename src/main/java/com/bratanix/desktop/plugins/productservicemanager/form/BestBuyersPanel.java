/*
 * Shows a titled, numbered list of six client rows built from Object[] entries, each row giving a
 * name joined from the first three fields plus a sales count and a formatted amount. The
 * constructors store the list and build the star and title labels, initUI stacks the title row, a
 * gap and a holder panel, and changeValue rebuilds the holder's rows from clientInfo.
 * updateConceptos replaces the list and rebuilds, whereas setClientInfo only stores it, so the
 * shown rows stay as they were until the next rebuild.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BestBuyersPanel extends BIWhitePanel {

    // ************************************************************************
    // Logging
    // ************************************************************************
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    // ************************************************************************
    // Constants
    // ************************************************************************
    private static final int MAX_NUMBER_OF_PRODUCTS = 6;

    // ************************************************************************
    // ImageIcon
    // ************************************************************************
    private ImageIcon starIcon = new ImageIcon(BestBuyersPanel.class.getResource("/images/estrella.png"));

    // ************************************************************************
    // UI
    // ************************************************************************
    private JLabel starLabel;
    private JLabel titleLabel;
    private JPanel conceptHolder;

    // ************************************************************************
    // Data
    // ************************************************************************
    private ArrayList<Object[]> clientInfo;

    /**
     * @return the clientInfo
     */
    public ArrayList<Object[]> getClientInfo() {
        return clientInfo;
    }

    /**
     * @param clientInfo
     *            the clientInfo to set
     */
    public void setClientInfo(ArrayList<Object[]> clientInfo) {
        this.clientInfo = clientInfo;
    }

    public BestBuyersPanel() {
        super();
        init(new ArrayList<Object[]>());
    }

    public BestBuyersPanel(ArrayList<Object[]> clients) {
        super();
        init(clients);
    }

    private void init(ArrayList<Object[]> clients) {
        clientInfo = clients;
        starLabel = new JLabel(starIcon);
        titleLabel = new JLabel(BundleLanguage.getBundleMessage("Title.BestBuyer"));
        titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
        titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        initUI();
    }

    private void initUI() {
        setLayout(new MigLayout("insets 0"));
        JPanel titlePanel = new JPanel(new MigLayout("insets 0"));
        titlePanel.setBackground(this.getBackground());
        titlePanel.add(starLabel, "top, west");
        // The gap makes the title start 25 pixels from the left whatever the icon width, e.g. a
        // 16-pixel star gets a 9-pixel gap.
        int emptyWidth = 25 - starIcon.getIconWidth();
        titlePanel.add(BIGUIConstants.createEmptySpace(this), "top, west, width " + emptyWidth + ":" + emptyWidth + ":"
                + emptyWidth);
        titlePanel.add(titleLabel, "top, west, wrap");
        this.add(titlePanel, "NORTH");
        this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
        conceptHolder = new JPanel(new MigLayout("insets 0"));
        conceptHolder.setBackground(this.getBackground());
        this.add(conceptHolder, "NORTH");
        changeValue();
    }

    private void changeValue() {
        // Remove previous Labels
        conceptHolder.removeAll();

        // Adding new Labels
        for (int i = 0; i < MAX_NUMBER_OF_PRODUCTS; i++) {
            // Row numbers run 1 to 6 regardless of how many clients there are.
            JLabel number = new JLabel(String.valueOf(i + 1) + ".");
            number.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
            // Client description
            JLabel description = new JLabel();
            //
            // Log of sell
            //
            JLabel descriptionSell = new JLabel();
            // Set UI
            Color backColor;
            // A row is filled only for a non-null entry inside the list; fields are read by index,
            // with 0 to 2 joined into the name, 3 shown as a count in parentheses and 4 as the
            // amount, which must be a Double when present.
            if (clientInfo != null && i < clientInfo.size() && clientInfo.get(i) != null) {
                Object[] client = clientInfo.get(i);
                // Sales count and amount
                String invText = "";
                invText = client[3] != null ? " (" + client[3].toString() + ")" : invText;
                invText += client[4] != null ? millionFormat((Double) client[4]) : "";
                // etiqueta de informacion.
                String infoText = BundleLanguage.getBundleMessage("Label.Noproduct");

                // A null first field leaves the no-product message, which the next line blanks so
                // it never prefixes the name; the same check runs again after the second field is
                // appended.
                infoText = client[0] != null ? client[0].toString() : infoText;
                infoText = infoText.equals(BundleLanguage.getBundleMessage("Label.Noproduct")) ? "" : infoText;
                infoText += client[1] != null ? client[1].toString() : "";
                infoText = infoText.equals(BundleLanguage.getBundleMessage("Label.Noproduct")) ? "" : infoText;
                infoText += client[2] != null ? client[2].toString() : "";
                description.setText(infoText);
                descriptionSell.setText(invText);
                backColor = ProductServiceConstants.BLUE_COLOR;
            } else {
                // Empty rows show the no-product message in SAFEConstants.BUTTON_BACKGROUND
                // instead of BLUE_COLOR, and their sales label stays empty.
                description.setText(BundleLanguage.getBundleMessage("Label.Noproduct"));
                backColor = SAFEConstants.BUTTON_BACKGROUND;
            }
            description.setForeground(backColor);

            // Create panel that will be added
            JPanel tempPanel = new JPanel(new MigLayout("insets 0"));
            tempPanel.setBackground(this.getBackground());
            // Add to panel
            tempPanel.add(number, "top, west");
            tempPanel.add(BIGUIConstants.createEmptySpace(this), "top, west, width 5:5:5");

            tempPanel.add(description, "top, west");
            tempPanel.add(descriptionSell, "top");
            // Add information to Content holder
            conceptHolder.add(tempPanel, "NORTH");
            // Add Spaces between products
            conceptHolder.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 5:5:5");
        }
        // The removeAll and the new adds take effect only once validate lays the holder out again;
        // repaint then redraws it.
        validate();
        repaint();
    }

    /**
     * Change info clients
     * 
     * @param Clients
     */
    public void updateConceptos(ArrayList<Object[]> Clients) {
        clientInfo = Clients;
        changeValue();
    }

    /**
     * Formats with a literal "$ " prefix, thousands grouping and up to six decimals, then
     * importFormat pads the decimals to at least two; a null number gives an empty string.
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

    private String importFormat(String formatDecimal) {
        if (formatDecimal != null) {
            int index = formatDecimal.indexOf(".");
            // Only strings with no dot or fewer than two digits after it are changed. E.g. "$
            // 1,234.5" has its dot at 7 and length 9, and 10 > 9, so it becomes "$ 1,234.50"; "$
            // 1,200" has no dot, so index becomes the length and it becomes "$ 1,200.00"; "$ 3.25"
            // is returned as is.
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

}
