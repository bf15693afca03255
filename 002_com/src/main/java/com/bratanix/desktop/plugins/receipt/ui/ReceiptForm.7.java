package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.table.BITable;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.List;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

/**
 * Receipt (invoice) form panel; it registers itself as a unit-of-measure database listener when
 * its listeners are wired.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    /**
     * Messages are read from the bundle once, when the class loads, so a language change at
     * runtime does not reach these constants.
     */
    private static final String JOPTION_MSG_WARNING =
            BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String INVOICE_MEXICO =
            BundleLanguage.getBundleMessage("invoice.mexico");
    private static final String JOPTION_MSG_WARNING_CONFIGURACION_CORREO =
            BundleLanguage.getBundleMessage("joption.msg.warning.configuracion.correo");
    private static final String JOPTION_MSG_WARNING_CORREO_RECEPTOR =
            BundleLanguage.getBundleMessage("joption.msg.warning.correo.receptor");
    private static final String FACTURA_RFC_LEYENDA =
            BundleLanguage.getBundleMessage("factura.rfc.leyenda");
    private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA =
            BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");
    private BITRoundTextField rfcField;
    private BITRoundTextField razonSocialField;
    private BITRoundTextField cantidadConcepto;
    private BITRoundTextField descripcionConcepto;
    private BITRoundTextField precioUnitarioConcepto;
    private BITRoundTextField descuentoConcepto;
    private BITRoundTextField descuentoGlobalField;
    private BITextFieldBackground calleCliente;
    private BITable desgloseTable;
    private BITRoundTextField isshField;
    private BITRoundTextField isfField;
    private BITRoundTextArea donatLeyendaField;
    private String correoDestino;
    private BITRoundTextField deducibleCuentaOrdenField;

    /**
     * Add listeners.
     */
    private void initListeners() {
        // Registers this form with the shared listener manager; each call adds the form again, so
        // listeners should be wired only once per form.
        ReceiptApplication.getStaticApplicationProxy().getDatabaseListenersManager().addUnidadDatabaseListener(this);
        desgloseTable.getTable().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                int row = desgloseTable.getTable().rowAtPoint(e.getPoint());

                if (row > -1 && row == desgloseTable.getTable().getSelectedRow()) {
                }


            }
        });

        descuentoConcepto.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                // Reformatting runs only when the field validates, so Double.valueOf below only
                // sees text the field has accepted; an empty field is left empty rather than set
                // to zero.
                if (descuentoConcepto.isValidateComponent()) {
                    Double cant = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
                    if (descuentoConcepto.getText().length() > 0) {
                        cant = Double.valueOf(descuentoConcepto.getText());
                        descuentoConcepto.setText(decimalFormat.format(cant));
                    }
                }
            }
        });


        descuentoGlobalField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                // Same rule as the line discount: only validated, non-empty text is parsed and
                // rewritten with the application decimal format.
                if (descuentoGlobalField.isValidateComponent()) {
                    Double cant = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
                    if (descuentoGlobalField.getText().length() > 0) {
                        cant = Double.valueOf(descuentoGlobalField.getText());
                        descuentoGlobalField.setText(decimalFormat.format(cant));
                    }
                }
            }
        });


        cantidadConcepto.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                // Both quantity and unit price must validate before the amount is recomputed; if
                // either fails, the amount keeps its previous text.
                if (cantidadConcepto.isValidateComponent() && precioUnitarioConcepto.isValidateComponent()) {
                    Double cant = 0.0, prec = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();

                    // An empty field counts as 0.0, so an empty quantity or price gives an amount
                    // of zero, e.g. quantity empty and price 12.50 gives 0.00.
                    if (!getCantidadConcepto().getText().isEmpty()) {
                        cant = Double.valueOf(getCantidadConcepto().getText());
                        getCantidadConcepto().setText(decimalFormat.format(cant));
                    }
                    if (!getPrecioUnitarioConcepto().getText().isEmpty()) {
                        prec = Double.valueOf(getPrecioUnitarioConcepto().getText());
                        getPrecioUnitarioConcepto().setText(decimalFormat.format(prec));
                    }
                    // Amount is quantity times unit price from the parsed values, e.g. 3 x 12.50 =
                    // 37.50, then formatted with the same decimal format as the inputs.
                    Double res = (cant * prec);
                    getImporteConcepto().setText(decimalFormat.format(res));
                }
            }
        });


        precioUnitarioConcepto.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                // Mirrors the quantity focus handler, so leaving either field reformats both and
                // refreshes the amount; changes to one handler should be made to the other.
                if (cantidadConcepto.isValidateComponent() && precioUnitarioConcepto.isValidateComponent()) {
                    Double cant = 0.0, prec = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();

                    if (getCantidadConcepto().getText().length() > 0) {
                        cant = Double.valueOf(getCantidadConcepto().getText());
                        getCantidadConcepto().setText(decimalFormat.format(cant));
                    }
                    if (getPrecioUnitarioConcepto().getText().length() > 0) {
                        prec = Double.valueOf(getPrecioUnitarioConcepto().getText());
                        getPrecioUnitarioConcepto().setText(decimalFormat.format(prec));
                    }
                    Double res = (cant * prec);
                    getImporteConcepto().setText(decimalFormat.format(res));
                }
            }
        });

        // Each key release re-runs the field validation so its error state follows typing; the
        // returned result is not used here.
        cantidadConcepto.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                cantidadConcepto.isValidateComponent();
            }
        });

        getFechaInformacionAduanera().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getFechaInformacionAduanera().isValidateComponent();
            }
        });

        getCuentaPredialField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getCuentaPredialField().isValidateComponent();
            }
        });

        getDonatNoAutorizacionField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getDonatNoAutorizacionField().isValidateComponent();
            }
        });

        getDonatFechaAutorizacionField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getDonatFechaAutorizacionField().isValidateComponent();
            }
        });



        precioUnitarioConcepto.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                precioUnitarioConcepto.isValidateComponent();
            }
        });



        isshField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                isshField.isValidateComponent();
            }
        });

        isfField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                isfField.isValidateComponent();
            }
        });


        descuentoGlobalField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                descuentoGlobalField.isValidateComponent();
            }
        });


        rfcField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                rfcField.isValidateComponent();
            }
        });

        deducibleCuentaOrdenField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                deducibleCuentaOrdenField.isValidateComponent();
            }
        });



        razonSocialField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                razonSocialField.isValidateComponent();
            }
        });



        calleCliente.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                calleCliente.isValidateComponent();
            }
        });



        descripcionConcepto.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                descripcionConcepto.isValidateComponent();
            }
        });


        // The donation legend is flagged as an error only when focus leaves it empty; gaining
        // focus always clears the flag.
        donatLeyendaField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                if (donatLeyendaField.getText().isEmpty()) {
                    donatLeyendaField.setError(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                donatLeyendaField.setError(false);
            }
        });
        
        getVentaPublicoGeneralRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Action events also fire on deselection paths, so work is done only when this
                // radio ends up selected.
                if (getVentaPublicoGeneralRadio().isSelected()) {
                    // The field setup runs before the totals are recalculated, so the calculation
                    // sees the new required and enabled states.
                    initPublicoEnGeneralRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                    // Only the general-public mode clears the stored client after recalculation;
                    // the other modes keep it.
                    ReceiptActions.cleanClient();
                }

            }
        });
        getDireccionFiscalRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getDireccionFiscalRadio().isSelected()) {
                    initDireccionFiscalRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                }

            }
        });
        getVentaExtranjeroRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getVentaExtranjeroRadio().isSelected()) {
                    initVentaExtranjeroRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                }

            }
        });

        getVentaGlobalRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getVentaGlobalRadio().isSelected()) {
                    initVentaGlobalRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                }

            }
        });

        getCorreoElectronicoCheck().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Sending is allowed only when the recipient address is non-empty and validates;
                // otherwise a warning is shown and the check is cleared.
                boolean enviar = true;
                if (getCorreoElectronicoCheck().isSelected()) {
                    String correo = getCorreoElectronicoField().getText();
                    if (correo.isEmpty()) {
                        enviar = false;
                    }
                    if (!getCorreoElectronicoField().isValidateComponent()) {
                        enviar = false;
                    }
                    if (enviar) {
                        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                        // Only the first mail configuration of the current business is used; an
                        // empty list is treated as no configuration.
                        List<ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);

                        if (cfgMail.size() > 0) {
                            ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
                            String smtp = configuracionCorreoGlobal.getServidorDeCorreo();
                            // The port is read with the same getter as the server, so it always
                            // equals the server value.
                            String port = configuracionCorreoGlobal.getServidorDeCorreo();
                            String usuario = configuracionCorreoGlobal.getUsuario();
                            String pass = configuracionCorreoGlobal.getPassword();
                            String correoSalida = configuracionCorreoGlobal.getCuentaDeCorreoSalida();
                            // The configuration is rejected only when every value is empty; a
                            // partly filled configuration is accepted. A null value here would
                            // throw.
                            if (smtp.isEmpty() && port.isEmpty() && usuario.isEmpty() && pass.isEmpty() && correoSalida.isEmpty()) {
                                JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                        JOPTION_MSG_WARNING,
                                        JOptionPane.WARNING_MESSAGE);
                                getCorreoElectronicoCheck().setSelected(false);
                            } else {
                                // The recipient is stored only after both the address and the mail
                                // configuration have passed.
                                correoDestino = getCorreoElectronicoField().getText();
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                    JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                            getCorreoElectronicoCheck().setSelected(false);
                        }
                    }else{
                        JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CORREO_RECEPTOR,
                                    JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                            getCorreoElectronicoCheck().setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * set requered fields false.
     */
    public void initPublicoEnGeneralRadio() {
        // Client identification is made optional before the fields are reset for this mode.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        // Focus moves through the RFC, the business name and back to the RFC, so the business name
        // field gets a focus change before focus returns to the RFC.
        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        // Passing true here, unlike false in the global-sale mode, sets up the client fields for
        // this mode.
        inicializaCamposCliente(true);

        getRfcField().setEnabled(false);
        getPaisClienteField().setEnabled(false);

        getRfcField().setText("");
        // With the text emptied, the background description shows the generic RFC used for this
        // mode.
        getRfcField().setBackGroundDesc("XAXX010101000");
        getRazonSocialField().setText("");
        getRazonSocialField().setBackGroundDesc("Venta al público en general");
        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");

        getPaisClienteField().setEnabled(false);
        // The country is fixed to the bundle's Mexico text and disabled, so it cannot be changed
        // in this mode.
        getPaisClienteField().setText(INVOICE_MEXICO);
        getCorreoElectronicoField().setText("");

        clearCorreo();
    }

    /**
     * set requered fields false
     */
    public void initDireccionFiscalRadio() {
        // Clears the required flags before resetting; the RFC is re-enabled and made editable at
        // the end, since other modes may have disabled it.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        inicializaCamposCliente(true);

        getRfcField().setBackGroundDesc(FACTURA_RFC_LEYENDA);
        getRazonSocialField().setBackGroundDesc(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA);
        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");
        // Unlike the general-public mode, the country stays enabled but is set to Mexico by
        // default.
        getPaisClienteField().setEnabled(true);
        getPaisClienteField().setText(INVOICE_MEXICO);
        getCorreoElectronicoField().setText("");

        getRfcField().setEnabled(true);
        getRfcField().setEditable(true);
        clearCorreo();
    }

    /**
     * set requered fields false
     */
    public void initVentaExtranjeroRadio() {
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        inicializaCamposCliente(true);
        // The RFC is made read-only and emptied; the generic foreign RFC appears only as the
        // background description.
        getRfcField().setEditable(false);
        getRfcField().setText("");
        getRfcField().setBackGroundDesc("XEXX010101000");
        getRazonSocialField().setBackGroundDesc(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA);
        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");
        getPaisClienteField().setEnabled(true);
        // The country is emptied and left enabled so a foreign country can be entered.
        getPaisClienteField().setText("");
        getCorreoElectronicoField().setText("");
        clearCorreo();
    }

    /**
     * set requered fields false
     */
    public void initVentaGlobalRadio() {
        // Global sale uses the general-public placeholders, but calls
        // inicializaCamposCliente(false) and locks the state field.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        inicializaCamposCliente(false);

        getRfcField().setText("");
        getRfcField().setBackGroundDesc("XAXX010101000");
        getRazonSocialField().setText("");
        getRazonSocialField().setBackGroundDesc("Venta al público en general");
        getEstadoClienteField().setEditable(false);
        getEstadoClienteField().setText("");
        getPaisClienteField().setEnabled(false);
        getPaisClienteField().setText(INVOICE_MEXICO);
        getCorreoElectronicoField().setText("");
        clearCorreo();
    }

    /**
     * Rebuilds the panel's contents each call; removeAll first keeps a repeated call from adding
     * the component twice.
     */
    public void showInformacionAdicionalPanel(boolean muestra) {
        getInformacionAdicionalPanel().removeAll();
        if (muestra) {
            getInformacionAdicionalPanel().add(this.getVariable(), "wrap");
        }
        getInformacionAdicionalPanel().repaint();
    }

    /**
     * Rebuilds the customs row from scratch on each call; the narrow white panels act as 2-pixel
     * spacers between the fixed-width fields.
     */
    public void showInformacionAduaneraPanel(boolean muestra) {
        getInformacionAduaneraPanel().removeAll();
        if (muestra) {
            getInformacionAduaneraPanel().add(getNumeroInformacionAduanera(), "width 120:120:120, height 25:25:25");
            getInformacionAduaneraPanel().add(new BIWhitePanel(), "width 2:2:2");
            getInformacionAduaneraPanel().add(getFechaInformacionAduanera(), "width 90:90:90, height 25:25:25");
            getInformacionAduaneraPanel().add(new BIWhitePanel(), "width 2:2:2");
            getInformacionAduaneraPanel().add(getAduanaInformacionAduanera(), "width 227:227:227, height 25:25:25");
        }
        getInformacionAduaneraPanel().repaint();
    }
    
    /**
     * Two inner rows use zero insets so their fixed-width fields line up inside the 500-pixel
     * school panel.
     */
    public void showComplementoEscuela(boolean muestra){
        getEscuelaPanel().removeAll();
        if(muestra){
            BIWhitePanel firstPanel=new BIWhitePanel(new MigLayout("insets 0 0 0 0")),
                    secondPanel =new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            firstPanel.add(getNombreAlumnoField(), "width 309:309:309, height 25:25:25");
            firstPanel.add(getCURPField(), "width 156:156:156, height 25:25:25");
            secondPanel.add(getNivelEducativoField(), "width 150:150:150, height 25:25:25");
            secondPanel.add(getAutRVOEField(), "width 130:130:130, height 25:25:25");
            secondPanel.add(getRfcAlumnoField(), "width 100:100:100, height 25:25:25");
            getEscuelaPanel().add(firstPanel,"width 500:500:500, height 25:25:25,wrap");
            getEscuelaPanel().add(secondPanel, "width 500:500:500, height 28:28:28");
            
        }
        getEscuelaPanel().repaint();
    }

    /**
     * The panel is cleared first, so passing false leaves it empty.
     */
    public void showCuentaPredialPanel(boolean muestra) {
        getCuentaPredialPanel().removeAll();
        if (muestra) {
            getCuentaPredialPanel().add(getCuentaPredialField(), "width 457:457:457, height 25:25:25");
        }
        getCuentaPredialPanel().repaint();
    }
    /**
     * Show cuentapredial field with parameter value.
     * @param hasDefaultValue
     */
    public void showCuentaPredialDefaultValuePanel(boolean hasDefaultValue){
        // Looks up the business value named "cuentapredial"; only the first entry is used.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("cuentapredial", negocio);
        getCuentaPredialPanel().removeAll();
        if (valoresMetodo != null) {
            if (valoresMetodo.size() > 0) {
                // Only a non-blank stored value counts as a default; a null list, an empty list or
                // a blank value all set the flag to false.
                if (valoresMetodo.get(0).getValor() != null && valoresMetodo.get(0).getValor().trim().length() > 0) {
                    // With a usable stored value but hasDefaultValue false, the panel stays empty
                    // and the flag is not changed.
                    if (hasDefaultValue) {
                        setHasDefaultValue(hasDefaultValue);
                        getCuentaPredialField().setText(valoresMetodo.get(0).getValor());
                        getCuentaPredialPanel().add(getCuentaPredialField(), "width 457:457:457, height 25:25:25");
                    }
                    // Repaint happens only on the non-blank branch; the other branches empty the
                    // panel without repainting it.
                    getCuentaPredialPanel().repaint();
                } else {
                    setHasDefaultValue(false);
                }
            } else {
                setHasDefaultValue(false);
            }
        } else {
            setHasDefaultValue(false);
        }

    }
}//end ReceiptForm
