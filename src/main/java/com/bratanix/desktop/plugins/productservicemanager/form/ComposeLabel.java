package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * This class holds two labels for summary panel, it shows the number of sales and the amount in dollars.
 * 
 */
public class ComposeLabel extends BIWhitePanel {

    /**
     * private static final long serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    // ************************************************************************
    // UI
    // ************************************************************************
    /**
     * Count of sales
     */
    private JLabel count;
    
    /**
     * Amount
     */
    private JLabel amount;
    
    /**
     * Default constructor.
     */
    public ComposeLabel(){
        super();
        // init variables
        init();
        // init UI
        initUI();
    }

    /**
     * Init logic data
     */
    private void init() {
        count = new JLabel();
        count.setForeground(ProductServiceConstants.BLUE_COLOR);
        amount = new JLabel();
    }

    /**
     * Init UI components
     */
    private void initUI() {
        setLayout(new MigLayout("fillx, insets 0"));
        // Count
        add(count, "top, center");
        // Amount
        add(amount, "top, center");
    }
    
    /**
     * Set count information
     * 
     * @param count
     */
    public void setCount(long count) {
        // A zero count shows an empty label instead of "(0)"; other counts get thousands
        // separators, e.g. 12345 becomes "(12,345)".
        if(count != 0){
            NumberFormat formatter = new DecimalFormat("###,###,###,###,###,###");
            this.count.setText("(" + formatter.format(count) + ")");
        }else{
            this.count.setText("");
        }
    }
    
    /**
     * Set amount information
     * 
     * @param amount
     */
    public void setAmount(double amount){
        // A zero amount shows "N/A" instead of "$ 0.00".
        if(amount == 0){
            this.amount.setText("N/A");
            return;
        }
        this.amount.setText(millionFormat(amount));
    }

    /**
     * Format amount
     * 
     * @param number
     * @return
     */
    private String millionFormat(Number number) {
        String pv = "";
        if (number != null) {
            // Up to six fraction digits survive; importFormat then only pads, it never rounds, so
            // 2.5 shows "$ 2.50" and 2.123 stays "$ 2.123".
            DecimalFormat format = new DecimalFormat("$ ###,###,###.######");
            pv = format.format(number);
            // Importar
            pv = importFormat(pv);
        }
        return pv;
    }

    /**
     * Import format 2 two digit right to dot
     * 
     * @param formatDecimal
     * @return
     */
    private String importFormat(String formatDecimal) {
        if (formatDecimal != null) {
            int index = formatDecimal.indexOf(".");
            // Pads only when there is no dot or fewer than two digits after it; index + 3 is the
            // length needed to hold two fraction digits.
            if (index < 0 || (index + 3) > formatDecimal.length()) {
                String decimal = "";
                if (index > 0) {
                    decimal = formatDecimal.substring(index + 1);
                }
                if (decimal.length() < 2) {
                    while (decimal.length() < 2) {
                        decimal += "0";
                    }
                }
                // No dot found
                if (index < 0) {
                    // With no dot, ".00" is appended to the whole string.
                    index = formatDecimal.length();
                }
                decimal = "." + decimal;
                return formatDecimal.substring(0, index) + decimal;
            }
        }
        return formatDecimal;
    }
}
