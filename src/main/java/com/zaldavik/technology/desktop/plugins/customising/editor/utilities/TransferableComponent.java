/*
 * Wraps either an AWT component or an invoice item so it can be dragged and dropped. Each
 * constructor sets only one of the two fields and leaves the other null. getTransferData picks a
 * field by flavor and by whether the item was set.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.utilities;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;

import java.awt.Component;

/**
 * Transferable wrapper used to drag and drop editor components.
 */
public class TransferableComponent implements java.awt.datatransfer.Transferable {

  private static final long serialVersionUID = 7366872914590528010L;

  public static java.awt.datatransfer.DataFlavor componentFlavor =
      new java.awt.datatransfer.DataFlavor(java.awt.Component.class, "");

  public static java.awt.datatransfer.DataFlavor customFlavor =
      new java.awt.datatransfer.DataFlavor(BIInvoiceComponentInterface.class, "");

  /**
   * Under the Transferable contract, flavors are listed from most to least preferred, so the
   * invoice item flavor comes first.
   */
  public static java.awt.datatransfer.DataFlavor[] supportedFlavors = {customFlavor, componentFlavor,
      java.awt.datatransfer.DataFlavor.stringFlavor};

  private Component component;

  private BIInvoiceComponentInterface item;

  /**
   * Instantiates a new transferable component.
   *
   * @param component the component
   */
  public TransferableComponent(Component component) {
    this.component = component;
  }

  /**
   * Instantiates a new transferable component.
   *
   * @param item the item
   */
  public TransferableComponent(BIInvoiceComponentInterface item) {
    this.item = item;
  }

  /**
   * Returns the shared static array itself, so a caller that changes it changes the flavors for
   * every instance.
   */
  public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
    return supportedFlavors;
  }

  public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor flavor) {
    if ((flavor.equals(componentFlavor)) || (flavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor))
        || (flavor.equals(customFlavor))) {
      return true;
    }
    return false;
  }

  public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) {
    try {
      // An item-built instance returns the item for customFlavor. A component-built instance falls
      // through to the next branch and returns its component instead. For stringFlavor on an
      // item-built instance, the component is null, so the exception thrown is caught below and
      // null is returned.
      if (flavor.equals(customFlavor) && item != null) {
        return item;
      } else if ((flavor.equals(componentFlavor)) || flavor.equals(customFlavor)) {
        return component;
      } else if (flavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor)) {
        return component.toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached for any flavor other than the three and after a caught exception.
    return null;
  }
}
