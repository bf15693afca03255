/*
 * Collects the components whose Y position falls within a given vertical range. For each one it
 * records a ComponentMetadata snapshot with its name, text colour as six hex digits, size, font,
 * location and alignment. Column positions are filled in only for ConceptosItem components and an
 * image name only for LogoItem ones; both are null for the rest. Callers either pass the range and
 * components to the constructor or call grabMyComponents after the no-arg constructor, then read
 * both lists.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.interfaces.TemplateElementstInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * BodyTemplateBean
 * class that represents the body of the template, here will be saved with a list a reference for each of the components of this one
 * {@link BodyTemplateBean#BodyTemplateBean()}
 *
 */
public class BodyTemplateBean implements TemplateElementstInterface{

	/**
	 * Holds the captured components; componentInformation holds one metadata entry per component
	 * captured in the latest call, in the same order.
	 */
	List<Resizable> componentsAtBody;
	List<ComponentMetadata> componentInformation;	
	
	public BodyTemplateBean() {
		super();
		initObjects();
	}
	
	/**
	 * A null component list leaves both lists empty.
	 */
	public BodyTemplateBean(int startingPoint, int endingPoint, List<Resizable> components) {
		super();
		initObjects();
		if(components != null){
			grabMyComponents(startingPoint, endingPoint, components);
		}
	}
	
	@Override
	public void grabMyComponents(int startingPoint, int endingPoint, List<Resizable> components) {
		
		// Only the metadata list is cleared; componentsAtBody keeps what earlier calls added.
		componentInformation.clear();
		
		ConceptosItem conceptos 	= null;
		LogoItem 	  logo			= null;
		
		// The conceptos and logo holders are reset per component, so only the conceptos item
		// carries its columns and only the logo item its image name.
		for(Resizable r : components){	
			// Both ends are inclusive: with a range of 100 to 400, a component at Y 400 is taken
			// and one at Y 401 is not.
			if(r.getLocationInThePlane().getY() >= startingPoint && r.getLocationInThePlane().getY() <= endingPoint){
				componentsAtBody.add(r);
				conceptos = null;
				logo = null;
				if(r.getComponent() instanceof ConceptosItem) {
					conceptos = (ConceptosItem) r.getComponent();
				}
				
				if(r.getComponent() instanceof LogoItem) {
					logo = (LogoItem) r.getComponent();
				}
				
				
				// Each channel becomes two lowercase hex digits with no leading '#', so red 255,
				// green 128, blue 0 gives "ff8000".
				String hex = String.format("%02x%02x%02x", 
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
						logo != null ? logo.getImageName() : null
						)
				);				
			}
			
			
		}
	}

	@Override
	public void initObjects() {
		componentsAtBody = new ArrayList<>();
		componentInformation = new ArrayList<>();
	}

	@Override
	public List<Resizable> getComponentsOfThisArea() {
		// Returns the list itself, so changes the caller makes show up here.
		return componentsAtBody;
	}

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
