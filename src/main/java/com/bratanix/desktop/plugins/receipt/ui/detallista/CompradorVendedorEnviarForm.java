/*
 * Builds a form with three sections of text fields and one combo box, grouped under buyer, seller
 * and ship-to headings, and answers the DetallistaInterface checks for them. initObjects creates
 * and configures every control and sorts them into check groups, and initLayout then places those
 * same instances, so the constructor must keep that order. The two buyer fields make up the list
 * that hasRequiredValues and cleanRequired act on. The three seller controls are held in an OpNode
 * stored under the key "SELLER" and are checked only through hasOpRequired(String). The five
 * ship-to fields belong to neither group.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class CompradorVendedorEnviarForm extends BIWhitePanel implements DetallistaInterface {

    /**
     * Size passed to DetallistaUtils.initField for each of the three GLN fields, one per section.
     */
    public static final int GLN = 13;

    private BITextFieldBackground glnCField;
    private BITextFieldBackground textoField;

    private BITextFieldBackground glnVendField;
    private BITextFieldBackground idVendField;
    private BITextFieldBackground glnEnvField;
    private BITextFieldBackground nombreEnvField;
    private BITextFieldBackground calleEnvField;
    private BITextFieldBackground ciudadEnvField;
    private BITextFieldBackground cpField;

    private BIComboBoxRect tipoVendBox;

    /**
     * Controls checked by hasRequiredValues and reset by cleanRequired; initObjects fills it with
     * the two buyer fields only.
     */
    private List<ValidateComponent> componentsReqList;
    /**
     * Check groups looked up by key in hasOpRequired(String); initSeller puts the only entry,
     * under "SELLER".
     */
    private HashMap<String, OpNode> opReqMap;

    /**
     * Constructor class
     */
    public CompradorVendedorEnviarForm() {
        // Controls must exist before initLayout hands them to
        // DetallistaUtils.getComponentWithTitle, so initObjects has to run first.
        initObjects();
        initLayout();
    }

    /**
     * Init layout of panel
     */
    private void initLayout() {

        JLabel compradorLabel = new JLabel(BundleLanguage.getBundleMessage("Receipt.detallista.comprador"));
        compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);

        // In MigLayout "wrap" ends a row, so the panel becomes heading rows, field rows and spacer
        // rows; the postal code field after the final wrap sits alone on the last row.
        setLayout(new MigLayout("insets 0 5 0 0"));

        add(compradorLabel, "wrap");
        add(DetallistaUtils.getComponentWithTitle(glnCField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(textoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");

        add(DetallistaUtils.getEmptySpaceRow(null), "wrap");

        // The heading variable is reused, but each assignment creates a new JLabel, so earlier
        // headings stay on the panel.
        compradorLabel = new JLabel(BundleLanguage.getBundleMessage("Receipt.detallista.vendedor"));
        compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
        add(compradorLabel, "wrap");
        add(DetallistaUtils.getComponentWithTitle(glnVendField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(idVendField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        // Only the seller type combo gets a bundled caption here; the other fields pass an empty
        // title and receive their bundled text through initField instead.
        add(DetallistaUtils.getComponentWithTitle(tipoVendBox, BundleLanguage.getBundleMessage("impuesto.tipo.leyenda"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");

        add(DetallistaUtils.getEmptySpaceRow(null), "wrap");

        compradorLabel = new JLabel(BundleLanguage.getBundleMessage("Receipt.detallista.enviara"));
        compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
        add(compradorLabel, "wrap");
        add(DetallistaUtils.getComponentWithTitle(glnEnvField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(nombreEnvField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(calleEnvField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(ciudadEnvField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        add(DetallistaUtils.getComponentWithTitle(cpField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));

    }

    /**
     * Init components
     */
    private void initObjects() {
        componentsReqList = new ArrayList<>();
        opReqMap = new HashMap<>();

        glnCField = new BITextFieldBackground();
        componentsReqList.add(glnCField);
        // The boolean second argument is true for the buyer and seller fields and false for all
        // five ship-to fields.
        DetallistaUtils.initField(GLN, true, glnCField, BundleLanguage.getBundleMessage("Receipt.detallista.gln"));

        textoField = new BITextFieldBackground();
        componentsReqList.add(textoField);
        DetallistaUtils.initField(35, true, textoField, BundleLanguage.getBundleMessage("etiqueta.texto.leyenda"));

        // Seller controls are built in their own step because they go into an OpNode rather than
        // into componentsReqList.
        initSeller();

        glnEnvField = new BITextFieldBackground();
        // Ship-to fields join no check group, so neither validation method looks at them.
        DetallistaUtils.initField(GLN, false, glnEnvField, BundleLanguage.getBundleMessage("Receipt.detallista.gln"));

        nombreEnvField = new BITextFieldBackground();
        DetallistaUtils.initField(35, false, nombreEnvField, BundleLanguage.getBundleMessage("firma.nombre.leyenda"));

        calleEnvField = new BITextFieldBackground();
        DetallistaUtils.initField(35, false, calleEnvField, BundleLanguage.getBundleMessage("factura.calle.leyenda"));

        ciudadEnvField = new BITextFieldBackground();
        DetallistaUtils.initField(35, false, ciudadEnvField, BundleLanguage.getBundleMessage("Receipt.detallista.ciudad"));

        cpField = new BITextFieldBackground();
        DetallistaUtils.initField(9, false, cpField, BundleLanguage.getBundleMessage("factura.codigo.postal.leyenda"));
    }

    private void initSeller() {
        // Vendedor
        List<ValidateComponent> reqListAtLeast = new ArrayList<>();
        List<ValidateComponent> reqListComponents = new ArrayList<>();

        glnVendField = new BITextFieldBackground();
        reqListComponents.add(glnVendField);
        // The seller fields use the six-argument initField overload with -1 and true, unlike every
        // other field in this form.
        DetallistaUtils.initField(GLN, true, glnVendField, BundleLanguage.getBundleMessage("Receipt.detallista.gln"), -1, true);

        idVendField = new BITextFieldBackground();
        reqListComponents.add(idVendField);
        DetallistaUtils.initField(35, true, idVendField, BundleLanguage.getBundleMessage("Receipt.detallista.IdAlternativa"), -1, true);

        tipoVendBox = new BIComboBoxRect(true);
        tipoVendBox.addErrorString("");
        tipoVendBox.setEnableErrorsValidation(true);
        tipoVendBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(tipoVendBox);

        // Items come from DetallistaConstants.TYPE_SELLER and are added after the error-validation
        // settings are in place.
        DetallistaUtils.fillCombobox(tipoVendBox, DetallistaConstants.TYPE_SELLER);

        // reqListComponents is required to check OP required
        OpNode opNode = new OpNode();
        opNode.setOpReqList(reqListComponents);
        // The key must match what callers pass to hasOpRequired(String); any other key finds no
        // node and yields false.
        opReqMap.put("SELLER", opNode);
    }

    public BITextFieldBackground getGlnCField() {
        return glnCField;
    }

    /**
     * Setters only swap the field reference; componentsReqList, the SELLER OpNode and the laid-out
     * panel keep the instances made in initObjects.
     */
    public void setGlnCField(BITextFieldBackground glnCField) {
        this.glnCField = glnCField;
    }

    public BITextFieldBackground getTextoField() {
        return textoField;
    }

    public void setTextoField(BITextFieldBackground textoField) {
        this.textoField = textoField;
    }

    public BITextFieldBackground getGlnVendField() {
        return glnVendField;
    }

    public void setGlnVendField(BITextFieldBackground glnVendField) {
        this.glnVendField = glnVendField;
    }

    public BITextFieldBackground getIdVendField() {
        return idVendField;
    }

    public void setIdVendField(BITextFieldBackground idVendField) {
        this.idVendField = idVendField;
    }

    public BITextFieldBackground getGlnEnvField() {
        return glnEnvField;
    }

    public void setGlnEnvField(BITextFieldBackground glnEnvField) {
        this.glnEnvField = glnEnvField;
    }

    public BITextFieldBackground getNombreEnvField() {
        return nombreEnvField;
    }

    public void setNombreEnvField(BITextFieldBackground nombreEnvField) {
        this.nombreEnvField = nombreEnvField;
    }

    public BITextFieldBackground getCalleEnvField() {
        return calleEnvField;
    }

    public void setCalleEnvField(BITextFieldBackground calleEnvField) {
        this.calleEnvField = calleEnvField;
    }

    public BITextFieldBackground getCiudadEnvField() {
        return ciudadEnvField;
    }

    public void setCiudadEnvField(BITextFieldBackground ciudadEnvField) {
        this.ciudadEnvField = ciudadEnvField;
    }

    public BITextFieldBackground getCpField() {
        return cpField;
    }

    public void setCpField(BITextFieldBackground cpField) {
        this.cpField = cpField;
    }

    public BIComboBoxRect getTipoVendBox() {
        return tipoVendBox;
    }

    public void setTipoVendBox(BIComboBoxRect tipoVendBox) {
        this.tipoVendBox = tipoVendBox;
    }

    @Override
    public boolean hasRequiredValues() {
        // Only glnCField and textoField are validated, so seller and ship-to values do not affect
        // the result.
        return DetallistaUtils.doValidation(componentsReqList);
    }

    @Override
    public void cleanRequired() {
        DetallistaUtils.cleanRequired(componentsReqList);
    }

    @Override
    public boolean hasOpRequired() {
        // The no-argument form always reports false; this panel's optional group is reached only
        // by key.
        return false;
    }

    @Override
    public boolean hasOpRequired(String keyLabel) {
        // A null key, or one without an OpNode, gives false; for "SELLER" the answer comes from
        // the node holding glnVendField, idVendField and tipoVendBox.
        if (keyLabel != null) {
            OpNode opNode = opReqMap.get(keyLabel);
            if (opNode != null) {
                return opNode.hasOpReq();
            }

        }
        return false;
    }

}
