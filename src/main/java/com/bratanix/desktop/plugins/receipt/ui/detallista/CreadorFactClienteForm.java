/*
 * Builds the input panel for the invoice-creator section: a GLN field, an alternate id field, a
 * type combo box, and name, street, city and postal-code fields. The constructor creates every
 * component in initObjects and then places them in initLayout, which reads the same fields.
 * initObjects also stores an OpNode under the CREATOR key in opReqMap, with the alternate id field
 * as the optional component and the type combo as the required one. hasOpRequired(String) looks up
 * that node and returns its hasOpReq result. The public accessors expose each component to outside
 * code.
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

import net.miginfocom.swing.MigLayout;

public class CreadorFactClienteForm extends BIWhitePanel implements DetallistaInterface
{

	public CreadorFactClienteForm()
	{
		// Creating the components first matters because initLayout passes these fields to
		// getComponentWithTitle; calling it earlier would hand it null references.
		initObjects();
		initLayout();
	}

	private void initLayout()
	{
		// MigLayout insets run top, left, bottom, right, so only the left edge gets 5 pixels.
		// Components flow left to right and "wrap" ends a row, giving pairs: GLN with alternate
		// id, type with name, street with city. Empty rows separate the pairs, and the postal code
		// sits alone on the last row.
		setLayout(new MigLayout("insets 0 5 0 0"));
		add(DetallistaUtils.getComponentWithTitle(glnField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(idAltField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		// The combo is the only component given a bundle title here; the text fields get an empty
		// title and take their legend from initField instead.
		add(DetallistaUtils.getComponentWithTitle(tipooBox, BundleLanguage.getBundleMessage("impuesto.tipo.leyenda"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(nombreField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		add(DetallistaUtils.getComponentWithTitle(calleField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(ciudad, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		add(DetallistaUtils.getComponentWithTitle(cpField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));

	}

	private void initObjects()
	{
		opReqMap = new HashMap<String, OpNode>();
		// Only idAltField goes into the optional list and only tipooBox into the required list;
		// the other fields belong to neither, so they play no part in hasOpRequired.
		List<ValidateComponent> opListComponents = new ArrayList<ValidateComponent>();
		List<ValidateComponent> reqListComponents = new ArrayList<ValidateComponent>();
		glnField = new BITextFieldBackground();
		DetallistaUtils.initField(13, false, glnField, BundleLanguage.getBundleMessage("Receipt.detallista.gln"));
		idAltField = new BITextFieldBackground();
		opListComponents.add(idAltField);
		DetallistaUtils.initField(35, false, idAltField, BundleLanguage.getBundleMessage("Receipt.detallista.IdAlternativa"));
		tipooBox = new BIComboBoxRect(true);
		tipooBox.addErrorString("");
		tipooBox.setEnableErrorsValidation(true);
		tipooBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
		reqListComponents.add(tipooBox);
		// The options come from INVOICE_CREATOR, so the combo offers exactly the VA and IA
		// entries.
		DetallistaUtils.fillCombobox(tipooBox, DetallistaConstants.INVOICE_CREATOR);
		nombreField = new BITextFieldBackground();
		DetallistaUtils.initField(35, false, nombreField, BundleLanguage.getBundleMessage("firma.nombre.leyenda"));
		calleField = new BITextFieldBackground();
		DetallistaUtils.initField(35, false, calleField, BundleLanguage.getBundleMessage("factura.calle.leyenda"));
		ciudad = new BITextFieldBackground();
		DetallistaUtils.initField(35, false, ciudad, BundleLanguage.getBundleMessage("Receipt.detallista.ciudad"));
		cpField = new BITextFieldBackground();
		DetallistaUtils.initField(9, false, cpField, BundleLanguage.getBundleMessage("factura.codigo.postal.leyenda"));
		// CREATOR is the only key opReqMap receives, so hasOpRequired(String) can return true only
		// for that key.
		OpNode opNode = new OpNode();
		opNode.setOpOpList(opListComponents);
		opNode.setOpReqList(reqListComponents);
		opReqMap.put(DetallistaConstants.CREATOR, opNode);
		
	}

	public BITextFieldBackground getGlnField()
	{
		return glnField;
	}

	/**
	 * This setter and the others swap only the field reference; the panel built in initLayout and
	 * the OpNode lists keep the instance created in initObjects.
	 */
	public void setGlnField(BITextFieldBackground glnField)
	{
		this.glnField = glnField;
	}

	public BITextFieldBackground getIdAltField()
	{
		return idAltField;
	}

	public void setIdAltField(BITextFieldBackground idAltField)
	{
		this.idAltField = idAltField;
	}

	public BITextFieldBackground getNombreField()
	{
		return nombreField;
	}

	public void setNombreField(BITextFieldBackground nombreField)
	{
		this.nombreField = nombreField;
	}

	public BITextFieldBackground getCalleField()
	{
		return calleField;
	}

	public void setCalleField(BITextFieldBackground calleField)
	{
		this.calleField = calleField;
	}

	public BITextFieldBackground getCiudad()
	{
		return ciudad;
	}

	public void setCiudad(BITextFieldBackground ciudad)
	{
		this.ciudad = ciudad;
	}

	public BITextFieldBackground getCpField()
	{
		return cpField;
	}

	public void setCpField(BITextFieldBackground cpField)
	{
		this.cpField = cpField;
	}

	public BIComboBoxRect getTipooBox()
	{
		return tipooBox;
	}

	public void setTipooBox(BIComboBoxRect tipooBox)
	{
		this.tipooBox = tipooBox;
	}

	@Override
	public boolean hasRequiredValues()
	{
		return false;
	}

	@Override
	public void cleanRequired()
	{

	}

	@Override
	public boolean hasOpRequired()
	{
		return false;
	}

	
	/**
	 * A null key or one with no node returns false; otherwise the node's own hasOpReq result is
	 * returned. For example, "CREATOR" reaches the node built in initObjects, while "PALLET"
	 * returns false.
	 */
	@Override
	public boolean hasOpRequired(String keyLabel)
	{
		if (keyLabel != null)
		{
			OpNode opNode = opReqMap.get(keyLabel);
			if (opNode != null)
			{
				return opNode.hasOpReq();
			}
		}
		return false;
	}

	private BITextFieldBackground glnField;
	private BITextFieldBackground idAltField;
	private BITextFieldBackground nombreField;
	private BITextFieldBackground calleField;
	private BITextFieldBackground ciudad;
	private BITextFieldBackground cpField;
	private BIComboBoxRect tipooBox;
	/**
	 * Maps a section key to the OpNode that groups that section's optional and required
	 * components; it is filled once, in initObjects.
	 */
	private HashMap<String, OpNode> opReqMap;
}
