/*
 * Panel with a zero-inset MigLayout that keeps a list of ValidateComponent items; add() asks each
 * item to validate and reports whether all of them passed.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class OcurrenciaPanel extends BIWhitePanel {
	/**
	 * Starts empty in init; callers fill it through the getter or replace it through the setter.
	 */
	private List<ValidateComponent> componentsReqList;

	public OcurrenciaPanel() {
		init();
	}

	private void init() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		setComponentsReqList(new ArrayList<>());
	}


	/**
	 * An empty list gives true; a list set to null makes this throw.
	 */
	public boolean add() {
		boolean state = true;
		for (int i = 0; i < getComponentsReqList().size(); i++) {
			ValidateComponent validador = getComponentsReqList().get(i);
			// Se validan todos los componentes; basta uno invalido para devolver false
			if (!validador.isValidateComponent()) {
				state = false;
			}
		}
		return state;
	}

	public void setComponentsReqList(List<ValidateComponent> componentsReqList) {
		this.componentsReqList = componentsReqList;
	}

	public List<ValidateComponent> getComponentsReqList() {
		return componentsReqList;
	}

	public String getCode() {
		return "";
	}

	public void cleanFields() {
	}

	public void guardar(DefaultTableModel tablaModel) {
	}
}
