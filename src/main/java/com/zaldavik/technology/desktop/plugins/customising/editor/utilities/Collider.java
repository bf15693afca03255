package com.zaldavik.technology.desktop.plugins.customising.editor.utilities;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static registry of the editable components on the plane; all state is shared across the
 * application, so every editor instance sees the same lists.
 */
public class Collider {

  /** List to store all components added to the plane. */
  private static List<Resizable> componentList = new ArrayList<>();


  /** List to store all pairs of components that collide each other. */
  private static List<Resizable> collidedComponents = new ArrayList<>();

  /** List to store the components that collides the selected components. */
  private static List<Resizable> componentsCollidedByOneComponent = new ArrayList<>();

  /**
   * No duplicate check. Adding the same component twice keeps two entries, and removeFromCollider
   * drops only the first.
   */
  public static void addToCollider(Resizable component) {
    componentList.add(component);
  }

  /**
   * Removes the given component from the list and also updates the set of collided components
   * recalculating the new collisions between the existing components.
   *
   * @param component Resizable The component to remove
   */
  public static void removeFromCollider(Resizable component) {
    // Removal is by equals; borders are refreshed afterwards so the remaining components reflect
    // their stored collided flags.
    componentList.remove(component);
    // When a component is removed, it is needed to recalculate the new intersections between the
    // existing components.
    computeCollisionsInThePlane();
  }

  /**
   * Calculates if the one component intersects with any of the remaining edited components.
   *
   * @param component The current component edited wich should be compared with remaining
   *     components, in order to find any collision.
   */
  public static void calculateCollision(Resizable component) {
    // A null or unregistered component is ignored, and no border or flag changes.
    if (component != null && componentList.contains(component)) {

      Resizable r;
      Rectangle recInt;
      // The bounds are read once, before the loop.
      Rectangle rectC = component.getBounds();
      // Rebuilt on every call, so it holds only the components overlapping the latest component
      // checked.
      componentsCollidedByOneComponent.clear();

      // Compares the edited component against every other registered one; the component itself is
      // skipped by identity, not equality.
      for (Iterator<Resizable> iterator = componentList.iterator(); iterator.hasNext(); ) {
        r = iterator.next();
        if (r != component) {
          recInt = rectC.intersection(r.getBounds());

          // Overlaps narrower or shorter than 5 pixels are ignored, so components touching at
          // their edges are not marked. An empty intersection has negative or zero size and fails
          // this test.
          if ((recInt != null) && (recInt.width >= 5) && (recInt.height >= 5)) {

            // Generates a different border whenever a collision is detected.
            r.setBorder(new ResizableBorder(SAFEConstants.CUSTOMIZING_COLLIDER_COLOR));
            component.setBorder(new ResizableBorder(SAFEConstants.CUSTOMIZING_COLLIDER_COLOR));

            // Only the edited component's flag is set here, never cleared; it stays collided once
            // any overlap was found during this pass.
            component.setCollided(true);
            // The other component is flagged too, so both keep the collision border when the plane
            // is repainted.
            r.setCollided(true);

            componentsCollidedByOneComponent.add(r);

          } else {

            /**
             * Restores the default resizable border when the intersection between related
             * components is dissolved.
             */
            if (componentsCollidedByOneComponent.isEmpty()) {
              // Reached only while no overlap has been found earlier in this pass, so a collision
              // border already set on the edited component is kept.
              component.setBorder(new ResizableBorder(6));
            }
            // The other component's flag follows this one comparison only. An overlap it has with
            // a third component does not keep it flagged.
            r.setBorder(new ResizableBorder(6));
            r.setCollided(false);
          }
        }
      }
    }
  }

  /**
   * Only repaints borders from each component's current collided flag; it does not measure any
   * intersections.
   */
  public static void computeCollisionsInThePlane() {
    if (!componentList.isEmpty()) {
      for (Resizable resizableElement : componentList) {
        if (resizableElement.isCollided()) {
          resizableElement.setBorder(new ResizableBorder(SAFEConstants.CUSTOMIZING_COLLIDER_COLOR));

        } else {
          // The same default border that calculateCollision restores.
          resizableElement.setBorder(new ResizableBorder(6));
        }
      }
    }
  }


  /**
   * Returns the list of components added to the plane
   *
   * @return a java.util.List with all added components to the plane drawing area.
   */
  public static List<Resizable> getComponentsList() {
    // Returns the live list, so callers' changes alter the registry directly.
    return componentList;
  }

  /**
   * Checks if a component with the given name is already added to the list.
   *
   * @param keyComponent String The name of the component to look for.
   * @return boolean True if the given component is already added Or false otherwise.
   */
  public static boolean theComponentIsAdded(String keyComponent) {
    // A null name returns false.
    if (keyComponent != null) {

      Resizable item;
      BIInvoiceComponentInterface element;

      for (Iterator<Resizable> iterator = componentList.iterator(); iterator.hasNext(); ) {
        item = iterator.next();

        // Assumes every registered Resizable wraps a BIInvoiceComponentInterface; any other
        // component type throws ClassCastException.
        element = (item.getComponent());
        if (element != null && keyComponent != null) {
          // Names are compared exactly and case-sensitively.
          if (element.getComponentName() != null && element.getComponentName().equals(keyComponent))
            return true;
        }
      }
    }
    return false;
  }

  public static void addAsCollidedComponent(Resizable collidedItem) {
    // No duplicate check, and nothing in this class removes entries.
    collidedComponents.add(collidedItem);
  }

  public static List<Resizable> getCollidedComponents() {
    // Returns the live list.
    return collidedComponents;
  }


  /**
   * Returns the component with the given ID as its identifier.
   *
   * @param keyComponent IDcomponent, the ID of the Resizable identifier as a String literal.
   * @return Resizable component that conforms part of the list, returns null otherwise.
   */
  public static Resizable getComponentByKey(String keyComponent) {
    // A null key returns null.
    if (keyComponent != null) {

      Resizable item;
      BIInvoiceComponentInterface element;
      for (Iterator<Resizable> iterator = componentList.iterator(); iterator.hasNext(); ) {
        item = iterator.next();
        element = (item.getComponent());
        // Returns the first match by name, so duplicate names hide later components.
        if (element != null && keyComponent.equals(element.getComponentName()))
          // The desired element was found out.
          return item;
      }
    }
    return null;
  }

  /**
   * Live list. Its contents are replaced by the next calculateCollision call on a registered
   * component.
   */
  public static List<Resizable> getComponentsCollidedByOneComponent() {
    return componentsCollidedByOneComponent;
  }

  public static void setComponentsCollidedByOneComponent(
      List<Resizable> componentsCollidedByOneComponent) {
    // Replaces the list reference; later collision checks clear and fill the caller's list.
    Collider.componentsCollidedByOneComponent = componentsCollidedByOneComponent;
  }

  /**
   * Clears only the registered components; the collided lists keep their entries.
   */
  public static void clearComponentList() {
    // Borders and collided flags of the removed components are left as they are.
    componentList.clear();
  }
}
