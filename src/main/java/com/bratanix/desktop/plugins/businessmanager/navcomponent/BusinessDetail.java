/*
 * Shows the session Negocio's fiscal details as four stacked rows: RFC, razon, certificate number
 * and certificate expiration date. Each row is 170 pixels wide, with a 10-pixel spacer above and
 * below the block. init builds and styles the labels, and initInfo then fills them once from the
 * session. A later change of the session Negocio appears only if a caller uses the public setters.
 * Each setter colors its value ERROR_RED when the text equals the DOESNT_APPLY bundle text and
 * dark gray otherwise, so the placeholder text and the error color always change together.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BusinessDetail extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Text for any missing value. It is also the sentinel the setters compare against, so a real
     * value that happened to match this text would also be shown in red.
     */
    private final String DOESNT_APPLY = BundleLanguage.getBundleMessage("doesntapply.label");
    
    private String CERT_LABEL_PREFIX = BundleLanguage.getBundleMessage("cert.prefix");
    private String EXPIRATION_LABEL_PREFIX = BundleLanguage.getBundleMessage("expiration.prefix");
    /**
     * The font family comes from the resource bundle, so every label here uses a family chosen by
     * localization rather than the look and feel.
     */
    private String FONT_FAMILY = BundleLanguage.getBundleMessage("businessmanager.font.family");
 
    
    /**
     * Every label uses this size; only the RFC is bold, and the rest are plain.
     */
    private int BASE_FONT_SIZE = 11;
    
    private final Color ERROR_RED = SAFEConstants.ERROR_RED;
    
    private JLabel rfcLabel;
    private JLabel nameLabel;
    private JLabel certLabel, certValue;
    private JLabel expirationLabel, expirationValue;
    
    private IApplicationComponent applicationComponent;

    public BusinessDetail(IApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        init();
        initInfo();
    }

    private void init() {
        this.setLayout(new MigLayout("fillx, inset 0"));
        
        rfcLabel = new JLabel();
        rfcLabel.setFont(new Font(FONT_FAMILY, Font.BOLD, BASE_FONT_SIZE));
        rfcLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        
        JPanel rfcHolderPanel = new JPanel(new MigLayout("inset 0"));
        rfcHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
        // The width is fixed at 170 pixels (min, preferred and max), so a longer RFC is truncated
        // by the JLabel instead of widening the panel; the name row below behaves the same way.
        rfcHolderPanel.add(rfcLabel, "WEST, width 170:170:170");
        
        nameLabel = new JLabel();
        nameLabel.setFont(new Font(FONT_FAMILY, Font.PLAIN, BASE_FONT_SIZE));
        nameLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        
        JPanel nameHolderPanel = new JPanel(new MigLayout("inset 0"));
        nameHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
        nameHolderPanel.add(nameLabel, "WEST, width 170:170:170");
        
        certLabel = new JLabel(CERT_LABEL_PREFIX);
        certLabel.setFont(new Font(FONT_FAMILY, Font.PLAIN, BASE_FONT_SIZE));
        certLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR); 

        certValue = new JLabel();
        certValue.setFont(new Font(FONT_FAMILY, Font.PLAIN, BASE_FONT_SIZE));
        certValue.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR); 
        
        JPanel certHolderPanel = new JPanel(new MigLayout("inset 0"));
        certHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
        certHolderPanel.add(certLabel, "WEST");
        // An empty JLabel acts as a fixed 5-pixel gap between the prefix and its value.
        certHolderPanel.add(new JLabel(), "WEST, width 5:5:5");
        certHolderPanel.add(certValue, "WEST");
        
        expirationLabel = new JLabel(EXPIRATION_LABEL_PREFIX);
        expirationLabel.setFont(new Font(FONT_FAMILY, Font.PLAIN, BASE_FONT_SIZE));
        expirationLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        
        expirationValue = new JLabel();
        expirationValue.setFont(new Font(FONT_FAMILY, Font.PLAIN, BASE_FONT_SIZE));
        expirationValue.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR); 
        
        JPanel expirationPanel = new JPanel(new MigLayout("inset 0"));
        expirationPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
        expirationPanel.add(expirationLabel, "WEST");
        expirationPanel.add(new JLabel(), "WEST, width 5:5:5");
        expirationPanel.add(expirationValue, "WEST");
        
        
        
        // MigLayout stacks north-docked components in the order they are added, so this order is
        // the top-to-bottom order of the rows. The rows sit between two 10-pixel spacers.
        this.add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
        this.add(rfcHolderPanel, "NORTH, wrap, width 170:170:170");
        this.add(nameHolderPanel, "NORTH, wrap, width 170:170:170");
        this.add(certHolderPanel, "NORTH, wrap, width 170:170:170");
        this.add(expirationPanel, "NORTH, wrap, width 170:170:170");
        this.add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
    }
    
    private void initInfo() {
        Negocio negocio = applicationComponent.getApplicationProxy().getSession().getNegocio();
        // When DatosFiscales is null, all four rows show DOESNT_APPLY. This includes the
        // certificate number and expiration, even though those are read from the Negocio itself
        // and not from DatosFiscales.
        if(negocio.getDatosFiscales() != null){
            // Each field falls back to DOESNT_APPLY on its own, so a present RFC with a null razon
            // shows the RFC in gray and the name in red.
            setRFCLabelText((negocio.getDatosFiscales().getRfc() != null) ? negocio.getDatosFiscales().getRfc() : DOESNT_APPLY);
            setNameLabelText((negocio.getDatosFiscales().getRazon() != null) ? negocio.getDatosFiscales().getRazon() : DOESNT_APPLY);
            setCertLabelText((negocio.getNumCertificado() != null) ? negocio.getNumCertificado() : DOESNT_APPLY);
            if(negocio.getCertificadoExpiracion() != null){
                Calendar cal = negocio.getCertificadoExpiracion();
                // The date is built as day/month/year without zero padding: a DAY_OF_MONTH of 5
                // and a MONTH of 2 give "5/3/" followed by the year.
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH) + 1;//January is 0
                int year = cal.get(Calendar.YEAR);
                setExpirationLabelText(day + "/" + month + "/" + year);
            }else{
                setExpirationLabelText(DOESNT_APPLY);
            }
        }
        else{
            setRFCLabelText(DOESNT_APPLY);
            setNameLabelText(DOESNT_APPLY);
            setCertLabelText(DOESNT_APPLY);
            setExpirationLabelText(DOESNT_APPLY);
        }
    }

    public void setRFCLabelText(String rfcLabelText) {
        // Calling equals on the constant means a null argument does not throw here; it takes the
        // gray branch and the label is set to null text.
        if(this.DOESNT_APPLY.equals(rfcLabelText)){
            rfcLabel.setForeground(this.ERROR_RED);
        }
        else{
            rfcLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        }
        this.rfcLabel.setText(rfcLabelText);
    }

    public void setNameLabelText(String nameLabelText) {
        if(this.DOESNT_APPLY.equals(nameLabelText)){
            nameLabel.setForeground(this.ERROR_RED);
        }
        else{
            nameLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        }
        this.nameLabel.setText(nameLabelText);
    }

    public void setCertLabelText(String certLabelText) {
        // The color goes on certValue, not on the certLabel prefix, so only the value turns red;
        // setExpirationLabelText does the same with expirationValue.
        if(this.DOESNT_APPLY.equals(certLabelText)){
            certValue.setForeground(this.ERROR_RED);
        }
        else{
            certValue.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        }
        this.certValue.setText(certLabelText);
    }

    public void setExpirationLabelText(String expirationLabelText) {
        if(this.DOESNT_APPLY.equals(expirationLabelText)){
            expirationValue.setForeground(this.ERROR_RED);
        }
        else{
            expirationValue.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
        }
        this.expirationValue.setText(expirationLabelText);
    }
    
    

}
