/*
 * Collects the editor components whose vertical position falls inside a given range and records a
 * metadata snapshot for each one, while also adding collided components to Collider's list. The
 * range constructor runs initObjects and then grabMyComponents. Afterwards getComponentsOfThisArea
 * returns the live components and getComponentsInformation returns the matching ComponentMetadata
 * list, in the same order.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.interfaces.TemplateElementstInterface;

import java.util.ArrayList;
import java.util.List;

public class HeaderTemplateBean implements TemplateElementstInterface {

    /**
     * Both lists are filled in step by grabMyComponents; they line up one-to-one only after a
     * single grab following initObjects.
     */
    List<Resizable> componentsAtHeader;
    List<ComponentMetadata> componentInformation;
    
    /**
     * Application ready for new instance
     */
    public HeaderTemplateBean() {
        initObjects();
    }
    /**
     * The application already has a template, the component information is loaded
     * @param startingPoint
     * @param endingPoint
     * @param components 
     */
    public HeaderTemplateBean(int startingPoint, int endingPoint, List<Resizable> components) {
        // initObjects must run first, because grabMyComponents adds to these lists; a null
        // component list leaves both empty.
        initObjects();
        if (components != null) {
            grabMyComponents(startingPoint, endingPoint, components);
        }
    }

    /**
     * Collect of components that are within the area, which is comprised of initial and final range
     * @param startingPoint
     * @param endingPoint
     * @param components 
     */
    @Override
    public void grabMyComponents(int startingPoint, int endingPoint, List<Resizable> components) {
        // Resets the collided list and the metadata, but componentsAtHeader keeps earlier entries,
        // so call initObjects first to start from an empty section.
        Collider.getCollidedComponents().clear();
        componentInformation.clear();
        
        ConceptosItem conceptos = null;
        LogoItem logo = null;
        
        for (Resizable resizable : components) {
            // Collision is computed for every component, not only those inside the range, so the
            // collided list can include components from other sections.
            Collider.calculateCollision(resizable);
            // Both bounds are inclusive: with a range of 0 to 150, a component at y 150 is taken
            // and one at y 151 is not.
            if (resizable.getLocationInThePlane().getY() >= startingPoint && resizable.getLocationInThePlane().getY() <= endingPoint) {
                componentsAtHeader.add(resizable);
                
                // Only a ConceptosItem or LogoItem carries its column positions or image name into
                // its own metadata.
                conceptos = null;
                logo = null;
                if(resizable.getComponent() instanceof ConceptosItem){
                    conceptos =  (ConceptosItem) resizable.getComponent();
                }
                if(resizable.getComponent() instanceof LogoItem){
                    logo = (LogoItem) resizable.getComponent();
                }
                // Formats the text colour as two lowercase hex digits per channel; red 255, green
                // 128 and blue 0 give "#ff8000".
                String hex = String.format("#%02x%02x%02x",
                        resizable.getComponent().getForegroundText().getRed(), resizable.getComponent().getForegroundText().getGreen(), resizable.getComponent().getForegroundText().getBlue());
                componentInformation.add(new ComponentMetadata(resizable.getComponent().getComponentName(),
                        hex, (int) resizable.getComponent().getHeightComponent(),
                        (int) resizable.getWidthComponent(),
                        resizable.getComponent().getTextFont().getFontName(),
                        resizable.getLocationInThePlane(),
                        resizable.getComponent().getTextFont().getSize(),
                        resizable.getComponent().getTextAlign(),
                        conceptos!= null ? conceptos.getColumnsPosition() : null,
                        logo!= null ? logo.getImageName() :null //si el componente es logo el nombre de la imagen
                ));
            }
            // Relies on calculateCollision having run for this component earlier in the same
            // iteration.
            if (resizable.isCollided()) {
                Collider.addAsCollidedComponent(resizable);
            }
        }
    }

    @Override
    public void initObjects() {
        componentsAtHeader = new ArrayList<>();
        componentInformation = new ArrayList<>();
    }

    /**
     * Returns a list of all elements within this section
     * @return 
     */
    @Override
    public List<Resizable> getComponentsOfThisArea() {
        return componentsAtHeader;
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
