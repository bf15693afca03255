/*
 * Gathers, for the footer area, the components whose Y position lies in a given range and builds
 * one ComponentMetadata for each. Each entry holds the component's name, '#'-prefixed text colour,
 * size, font, location and alignment. It also holds the column map for a ConceptosItem or the
 * image name for a LogoItem. The range and component list come from the constructor or a later
 * grabMyComponents call, and both resulting lists are read through the getters.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.interfaces.TemplateElementstInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * FooterTemplateBean
 * class that represents the footer of the template, here will be saved with a list a reference for each of the components of this one
 * {@link FooterTemplateBean#FooterTemplateBean()}
 *
 */
public class FooterTemplateBean implements TemplateElementstInterface {

	private List<Resizable> componentsAtFooter;
	
	/**
	 * One entry per component captured in the latest grabMyComponents call, in the order of the
	 * component list.
	 */
	List<ComponentMetadata> componentInformation;
	
	
	
	
	public FooterTemplateBean() {
		super();
		initObjects();
	}
	
	/**
	 * With null components no capture runs and both lists stay empty.
	 */
	public FooterTemplateBean(int startingPoint, int endingPoint, List<Resizable> components) {
		super();
		initObjects();
		if(components != null){
			grabMyComponents(startingPoint, endingPoint, components);
		}
	}
	
	@Override
	public void grabMyComponents(int startingPoint, int endingPoint, List<Resizable> components) {
		// Clears only the metadata; componentsAtFooter keeps components from earlier calls.
		componentInformation.clear();
		
		ConceptosItem conceptos 	= null;
		LogoItem 	  logo			= null;
		
		// The conceptos and logo holders are reset per component, as in the body bean.
		for(Resizable r : components){	
			// Inclusive on both ends, so with a range of 500 to 700 a component at Y 500 or Y 700
			// is taken.
			if(r.getLocationInThePlane().getY() >= startingPoint && r.getLocationInThePlane().getY() <= endingPoint){
				componentsAtFooter.add(r);
				conceptos = null;
				logo = null;
				if(r.getComponent() instanceof ConceptosItem) {
					conceptos = (ConceptosItem) r.getComponent();
				}
				
				if(r.getComponent() instanceof LogoItem) {
					logo = (LogoItem) r.getComponent();
				}
				
				// Builds "#" plus two lowercase hex digits per channel; red 0, green 64, blue 255
				// gives "#0040ff".
				String hex = String.format("#%02x%02x%02x", 
						r.getComponent().getForegroundText().getRed(),
						r.getComponent().getForegroundText().getGreen(),
						r.getComponent().getForegroundText().getBlue());
				
				componentInformation.add(new ComponentMetadata(
						r.getComponent().getComponentName(), 
						hex, 
						(int)r.getComponent().getHeightComponent(), 
						(int)r.getWidthComponent(), 
						r.getComponent().getTextFont().getFontName(), 
						r.getLocationInThePlane(), 
						r.getComponent().getTextFont().getSize(), 
						r.getComponent().getTextAlign(),
						conceptos != null ? conceptos.getColumnsPosition() : null,
						logo != null ? logo.getImageName() : null)
				);
			}
			
			
		}
	}

	@Override
	public void initObjects() {
		componentsAtFooter = new ArrayList<Resizable>();
		componentInformation = new ArrayList<>();
	}

	@Override
	public List<Resizable> getComponentsOfThisArea() {
		return componentsAtFooter;
	}

	/**
	 * Prints nine labelled properties of the element to standard output, one per line.
	 */
	@Override
	public void showElementDetails(Resizable element) {
		System.out.println("Component Category " + element.getComponentCategory());
		System.out.println("Component Name " + element.getComponentName());
		System.out.println("Minimun Size To Resize " + element.getMinimumSizeToResize());
		System.out.println("Width Component: " + element.getWidthComponent());
		System.out.println("Text Alignment: " + element.getTextAlign());
		System.out.println("Location in the Plane: " + element.getLocationInThePlane());
		System.out.println("Foreground Color: " + element.getForegroundText());
		System.out.println("Height Component: " + element.getHeightComponent());
		System.out.println("Text Font: " + element.getTextFont());
	}

	@Override
	public List<ComponentMetadata> getComponentsInformation() {
		return componentInformation;
	}
	

}
