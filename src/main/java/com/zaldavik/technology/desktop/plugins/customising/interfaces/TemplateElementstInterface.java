package com.zaldavik.technology.desktop.plugins.customising.interfaces;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ComponentMetadata;

import java.util.List;

/**
 * Contract for one area of the receipt template, which creates its components, hands them back and
 * describes them.
 */
public interface TemplateElementstInterface {

	/**
	 * method to retrieve the components after editing the receipt
	 * 
	 * @param row
	 * @param column
	 * @param components
	 */
	public void grabMyComponents(int row, int column, List<Resizable> components);

	/**
	 * method where the instances are created
	 * 
	 */
	public void initObjects();

	/**
	 * method to get the components in an area
	 * 
	 * @return
	 */
	public List<Resizable> getComponentsOfThisArea();

	/**
	 * method to show the details of the element when clicked
	 * 
	 * @param toShow
	 */
	public void showElementDetails(Resizable toShow);

	/**
	 * method to get information on each of the components
	 * 
	 * @return
	 */
	public List<ComponentMetadata> getComponentsInformation();
}
