/*
 * Shows one product's details as read-only styled text in two side-by-side panes. The left pane
 * holds the description, identification number, barcode and unit, and the right pane holds the
 * sale and purchase prices as currency. The constructor first builds the panes and their named
 * styles, then fills them when a product was given and lays both out at half the component width.
 * The populate methods look styles up by name, so the styles must exist before they run.
 * setProduct empties both documents and refills them for a new non-null product.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;

import java.text.DecimalFormat;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DetailsPanel extends BIWhitePanel {

	private static final long serialVersionUID = 1L;

	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private JTextPane leftInfoPanel, rightInfoPanel;
	/**
	 * Total width handed to the layout; each pane gets half of it.
	 */
	private int componentWidth;
	private Concepto concepto;
	private StyledDocument leftDoc, rightDoc;

	public DetailsPanel(int componentWidth, Concepto concepto, MigLayout migLa) {
		super(migLa);
		this.componentWidth = componentWidth;
		this.concepto = concepto;
		this.init();
		this.initUI();
	}

	private void initUI() {

		// With a null product the panes are added empty; both populate methods read the product
		// without a null check, so they only run here when one is set.
		if (this.concepto != null) {
			this.populateLeftPanel();
			this.populateRightPanel();
		}
		// Minimum, preferred and maximum widths are all the same, so each pane is fixed: a width
		// of 480 gives two panes of 240.
		int infoPanelsWidth = this.componentWidth / 2;

		this.add(this.leftInfoPanel,
				"top,  width " + infoPanelsWidth + ":" + infoPanelsWidth + ":" + infoPanelsWidth);
		this.add(this.rightInfoPanel,
				"top, width " + infoPanelsWidth + ":" + infoPanelsWidth + ":" + infoPanelsWidth);
	}

	private void initStyles() {
		this.leftInfoPanel = new JTextPane();
		this.leftInfoPanel.setEditable(false);
		this.rightInfoPanel = new JTextPane();
		this.rightInfoPanel.setEditable(false);
		this.leftDoc = this.leftInfoPanel.getStyledDocument();
		this.rightDoc = this.rightInfoPanel.getStyledDocument();

		// The font family is set on the default style itself, and every named style below inherits
		// from it through "regular".
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		Style regular = this.leftDoc.addStyle("regular", def);
		StyleConstants.setFontFamily(def, "Tahoma");
		Style main = this.leftDoc.addStyle("main", regular);
		StyleConstants.setForeground(main, ProductServiceConstants.BLUE_COLOR);
		StyleConstants.setBold(main, true);
		Style bold = this.leftDoc.addStyle("bold", regular);
		StyleConstants.setBold(bold, true);
		// The right document gets its own "regular" and "bold" styles; its "bold" takes the left
		// "bold" style as parent and so inherits bold from it.
		this.rightDoc.addStyle("regular", def);
		this.rightDoc.addStyle("bold", bold);
	}

	private void init() {
		this.initStyles();
	}

	public void setProduct(Concepto product) {
		if (product != null) {
			this.concepto = product;
			// Setting empty text clears the old document content, so the populate methods append
			// from position zero again.
			this.leftInfoPanel.removeAll();
			this.leftInfoPanel.setText("");
			this.rightInfoPanel.removeAll();
			this.rightInfoPanel.setText("");
			this.populateLeftPanel();
			this.populateRightPanel();
			this.repaint();
		}
	}

	private void populateLeftPanel() {
		try {
			// Each field is written only when ProductUtils.validString accepts it: the label in
			// the regular style, then the value in bold on its own line, indented by the space
			// after the label's line break.
			if (ProductUtils.validString(this.concepto.getDescripcion())) {
				String desc = this.concepto.getDescripcion() + "\n";
				this.leftDoc.insertString(this.leftDoc.getLength(), desc, this.leftDoc.getStyle("main"));
			}
			if (ProductUtils.validString(this.concepto.getNumIdentificacion())) {
				this.leftDoc.insertString(this.leftDoc.getLength(),
						BundleLanguage.getBundleMessage("field.identificacion") + ":\n ",
						this.leftDoc.getStyle("regular"));
				this.leftDoc.insertString(this.leftDoc.getLength(), this.concepto.getNumIdentificacion() + "\n",
						this.leftDoc.getStyle("bold"));
			}

			if (ProductUtils.validString(this.concepto.getCodigobarras())) {
				this.leftDoc.insertString(this.leftDoc.getLength(),
						BundleLanguage.getBundleMessage("field.codigoBarras") + ":\n ",
						this.leftDoc.getStyle("regular"));
				this.leftDoc.insertString(this.leftDoc.getLength(), this.concepto.getCodigobarras() + "\n",
						this.leftDoc.getStyle("bold"));
			}

			if (ProductUtils.validString(this.concepto.getUnidad())) {
				this.leftDoc.insertString(this.leftDoc.getLength(),
						BundleLanguage.getBundleMessage("field.unidad") + ":\n ", this.leftDoc.getStyle("regular"));
				this.leftDoc.insertString(this.leftDoc.getLength(), this.concepto.getUnidad() + "\n",
						this.leftDoc.getStyle("bold"));
			}
		} catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}
	}

	private void populateRightPanel() {
		try {
			// The right pane opens with an empty line, so the first price label starts one line
			// below the top of the pane.
			this.rightDoc.insertString(this.rightDoc.getLength(), "\n", this.rightDoc.getStyle("main"));
			// The price is checked for null first because validString is applied to its string
			// form.
			if (this.concepto.getPrecioVenta() != null
					&& ProductUtils.validString(this.concepto.getPrecioVenta().toString())) {
				this.rightDoc.insertString(this.rightDoc.getLength(),
						BundleLanguage.getBundleMessage("field.sale.price") + ":\n ",
						this.rightDoc.getStyle("regular"));
				this.rightDoc.insertString(this.rightDoc.getLength(),
						this.millionFormat(this.concepto.getPrecioVenta()) + "\n", this.rightDoc.getStyle("bold"));
			}
			if (this.concepto.getPrecioCompra() != null
					&& ProductUtils.validString(this.concepto.getPrecioCompra().toString())) {
				this.rightDoc.insertString(this.rightDoc.getLength(),
						BundleLanguage.getBundleMessage("field.purchase.price") + ":\n ",
						this.rightDoc.getStyle("regular"));
				this.rightDoc.insertString(this.rightDoc.getLength(),
						this.millionFormat(this.concepto.getPrecioCompra()) + "\n", this.rightDoc.getStyle("bold"));
			}
		} catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}

	}

	/**
	 * The pattern groups thousands with commas and keeps up to six decimals without trailing
	 * zeros; importFormat then pads to at least two. For example, 1234.5 becomes "$ 1,234.5", then
	 * "$ 1,234.50". A null number gives an empty string.
	 */
	private String millionFormat(Number number) {
		String pv = "";
		DecimalFormat format = null;
		if (number != null) {
			format = new DecimalFormat("$ ###,###,###.######");
			pv = format.format(number);
			pv = this.importFormat(pv);
		}
		return pv;
	}

	// pads the decimal part to at least two digits
	private String importFormat(String formatDecimal) {
		int index = 0;
		if (formatDecimal != null) {
			index = formatDecimal.indexOf(".");
			// Output is returned unchanged when a '.' is followed by two or more characters. For
			// example, "$ 1,234.56" is returned as is, "$ 1,234.5" becomes "$ 1,234.50", and "$
			// 1,234" has no '.', so the whole text is kept and ".00" is appended.
			if (index >= 0 && index + 3 <= formatDecimal.length()) {
				return formatDecimal;
			} else {
				String decimal = "";
				if (index > 0) {
					decimal = formatDecimal.substring(index + 1);
				}
				if (decimal.length() < 2) {
					while (decimal.length() < 2) {
						decimal = decimal + "0";
					}
				}
				if (index < 0) {
					index = formatDecimal.length();
				}

				decimal = "." + decimal;

				return formatDecimal.substring(0, index) + decimal;
			}
		}
		return formatDecimal;
	}

}
