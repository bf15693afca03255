/*
 * Keeps the component chosen for customisation in one static field shared by every instance, so
 * setComponentToCustom and getCustomComponent work without an instance. The two interface methods,
 * rollBackChanges and applyProperties, have empty bodies and change nothing.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.utilities;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;

import java.awt.Component;
import java.util.List;

public class ComponentFactBinder implements ComponentFactBinderInterface {

  private List<Resizable> componentList;

  // The component currently selected for customisation.
  private static Component customComponent;


  @Override
  public void rollBackChanges() {
  }


  @Override
  public void applyProperties() {
  }

  public static Component getCustomComponent() {
    return customComponent;
  }

  /**
   * Replaces the shared selection for all callers; passing null clears it, and getCustomComponent
   * then returns null.
   */
  public static void setComponentToCustom(Component component) {
    ComponentFactBinder.customComponent = component;
  }
}
