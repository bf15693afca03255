package com.zaldavik.technology.desktop.plugins.customising.editor.utilities;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

public class TemplateBuilder {

  /**
   * List of components that represents the metadata informaiton used to build the
   * invoice template with current aspect.
   */
  List<BIInvoiceComponentInterface> invoiceItems;

  /**
   * Instantiates a new template builder.
   *
   * @param invoiceItems The item list used as metadata to reconstruct the invoice template.
   */
  public TemplateBuilder(List<BIInvoiceComponentInterface> invoiceItems) {
    super();
    // Components are added to the board at construction time, so building a TemplateBuilder has
    // visible side effects.
    this.buildTemplateFromMetadata(invoiceItems);
  }

  private void buildTemplateFromMetadata(List<BIInvoiceComponentInterface> invoiceItems) {
    this.invoiceItems = invoiceItems;

    for (Iterator<BIInvoiceComponentInterface> iterator = invoiceItems.iterator(); iterator
        .hasNext();) {
      BIInvoiceComponentInterface invoice = iterator.next();

      // Each item's component must be an AWT Component and is added with its stored plane location
      // as the constraint.
      Component item = (Component) invoice.getComponent();
      BIWorkArea.getDrawingArea();
      BIDrawingArea.board.add(item, invoice.getLocationInThePlane());
    }
  }
}
