/*
 * Picks the components named "Percepciones" or "Deducciones" out of the editor's component list by
 * name rather than by position, and keeps both the components and a ComponentMetadata snapshot of
 * each. The range constructor runs initObjects and then grabMyComponents. Template reaches the
 * results through getComponentsOfThisArea and getComponentsInformation.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.interfaces.TemplateElementstInterface;

import java.util.ArrayList;
import java.util.List;

public class NominaTemplateBean implements TemplateElementstInterface {

    /**
     * Only grabMyComponents fills this list. Unlike the metadata list, it is not cleared there, so
     * entries from earlier calls remain until initObjects runs.
     */
    private List<Resizable> componentsAtNomina;
    List<ComponentMetadata> componentInformation;
    
    /**
     * Application ready for new instance
     */
    public NominaTemplateBean() {
        initObjects();
    }
    /**
     * The application already has a template, the component information is loaded
     * @param startingPoint
     * @param endingPoint
     * @param components 
     */
    public NominaTemplateBean(int startingPoint, int endingPoint, List<Resizable> components) {
        // initObjects runs first so grabMyComponents has lists to add to; a null list leaves the
        // section empty.
        initObjects();
        if (components != null) {
            grabMyComponents(startingPoint, endingPoint, components);
        }
    }

    /**
     * Collect the "Percepciones" and "Deducciones" components
     * @param startingPoint
     * @param endingPoint
     * @param components 
     */
    @Override
    public void grabMyComponents(int startingPoint, int endingPoint, List<Resizable> components) {
        // startingPoint and endingPoint are not consulted. Selection is by exact, case-sensitive
        // name, so a matching component is taken wherever it sits. Collider is not touched here
        // either.
        componentInformation.clear();
        
        // Neither variable is assigned inside the loop, so every metadata entry here carries null
        // column positions and a null image name.
        ConceptosItem conceptos = null;
        LogoItem logo = null;
        
        for (Resizable resizable : components) {
            if(resizable.getComponentName().equals("Percepciones") || resizable.getComponentName().equals("Deducciones")){
                componentsAtNomina.add(resizable);
                // Formats the colour as "#rrggbb" in lowercase hex; 0, 0 and 255 give "#0000ff".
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
                        logo!= null ? logo.getImageName() :null
                ));    
            }
        }
    }

    @Override
    public void initObjects() {
        componentsAtNomina = new ArrayList<>();
        componentInformation = new ArrayList<>();
    }

    /**
     * Returns a list of all elements within this section
     * @return 
     */
    @Override
    public List<Resizable> getComponentsOfThisArea() {
        return componentsAtNomina;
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
