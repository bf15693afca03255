/*
 * Groups the four section beans and answers queries across them. The beans are held in static
 * fields, so every Template instance and the static accessors share one set, and constructing any
 * Template replaces the beans that all other callers see. Collision queries are passed straight to
 * Collider.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;

import java.util.List;

/**
 * Template application 
 * 
 */
public class Template {

    /**
     * Queries read these fields directly, so a Template constructor or the setters must have run
     * before any of them.
     */
    private static HeaderTemplateBean headerBean;
    private static BodyTemplateBean bodyBean;
    private static FooterTemplateBean footerBean;
    private static NominaTemplateBean nominaBean;

    /**
     * New project ready to use
     */
    public Template() {
        headerBean = new HeaderTemplateBean();
        bodyBean = new BodyTemplateBean();
        footerBean = new FooterTemplateBean();
        nominaBean = new NominaTemplateBean();
    }

    /**
     * Request the loading of components on the screen before request the
     * particular command for filtering the selected components
     *
     * @param headerBean
     * @param bodyBean
     * @param footerBean
     * @param nominaBean
     */
    public Template(HeaderTemplateBean headerBean, BodyTemplateBean bodyBean, FooterTemplateBean footerBean, NominaTemplateBean nominaBean) {
        // Assigning the shared static fields means the beans passed here are also what
        // getNominaBean and getComponentsInformation return to every caller.
        Template.headerBean = headerBean;
        Template.bodyBean = bodyBean;
        Template.footerBean = footerBean;
        Template.nominaBean = nominaBean;
    }

    /**
     * Searches the header, then body, footer and nomina beans, and skips the later sections once a
     * match is found. Names must match exactly, so "logo" does not match "Logo".
     */
    public boolean checkElement(String elementName) {
        boolean found = false;
        for (Resizable headerElements : headerBean.getComponentsOfThisArea()) {
            if (headerElements.getComponentName().equals(elementName)) {
                found = true;
            }
        }
        if (!found) {
            for (Resizable bodyElements : bodyBean.getComponentsOfThisArea()) {
                if (bodyElements.getComponentName().equals(elementName)) {
                    found = true;
                }
            }
            if (!found) {
                for (Resizable footerElements : footerBean.getComponentsOfThisArea()) {
                    if (footerElements.getComponentName().equals(elementName)) {
                        found = true;
                    }
                }
            }
            if(!found){
                for(Resizable nominaElements: nominaBean.getComponentsOfThisArea()){
                    if(nominaElements.getComponentName().equals(elementName)){
                        found =true;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Prints every section's components to standard output in the order header, body, footer,
     * nomina.
     */
    public void showTemplateComponents() {
        for (Resizable headerElements : headerBean.getComponentsOfThisArea()) {
            headerBean.showElementDetails(headerElements);
        }
        for (Resizable bodyElements : bodyBean.getComponentsOfThisArea()) {
            bodyBean.showElementDetails(bodyElements);
        }
        for (Resizable footerElements : footerBean.getComponentsOfThisArea()) {
            footerBean.showElementDetails(footerElements);
        }
        for(Resizable nominaElements: nominaBean.getComponentsOfThisArea()){
            nominaBean.showElementDetails(nominaElements);
            
        }
    }

    public HeaderTemplateBean getHeaderBean() {
        return headerBean;
    }

    public void setHeaderBean(HeaderTemplateBean headerBean) {
        Template.headerBean = headerBean;
    }

    public BodyTemplateBean getBodyBean() {
        return bodyBean;
    }

    public void setBodyBean(BodyTemplateBean bodyBean) {
        Template.bodyBean = bodyBean;
    }

    public FooterTemplateBean getFooterBean() {
        return footerBean;
    }

    public void setFooterBean(FooterTemplateBean footerBean) {
        Template.footerBean = footerBean;
    }
    
    public static NominaTemplateBean getNominaBean(){
        return nominaBean;
    }
    
    public static void setNominaBean(NominaTemplateBean nominaBean){
        Template.nominaBean = nominaBean;
    }

    /**
     * Get only collided components that has the current template
     *
     * @return
     */
    public List<Resizable> getCollidedElements() {
        // Returns the list Collider holds, which HeaderTemplateBean.grabMyComponents clears and
        // refills.
        return Collider.getCollidedComponents();
    }

    /**
     * Clear the collided component list
     */
    public static void clearComponentList() {
        Collider.clearComponentList();
    }

    /**
     * Returns the component information of the given section
     *
     * @return
     */
    public static List<ComponentMetadata> getComponentsInformation(Class section) {
        // Compares class objects by identity, so only these four exact classes match; any other
        // class, such as Template.class, gives null.
        if (section == HeaderTemplateBean.class) {
            return headerBean.getComponentsInformation();
        } else if (section == BodyTemplateBean.class) {
            return bodyBean.getComponentsInformation();
        } else if (section == FooterTemplateBean.class) {
            return footerBean.getComponentsInformation();
        }else if (section == NominaTemplateBean.class){
            return nominaBean.getComponentsInformation();
        }
        return null;
    }
}
