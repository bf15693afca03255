/*
 * Builds a small panel that offers up to three download buttons (PDF, Excel, Txt) under a caption
 * label. The constructor stores the visibility flags and background. init then creates all three
 * buttons and registers them under the public key constants, and initUI styles and lays out only
 * the buttons whose flag is true. Callers fetch a button through getButton to attach behaviour,
 * and setTitleLabel can retitle the caption.
 */
package com.bratanix.form.downloadpanel;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class DownloadPanel extends JPanel {

  private static final long serialVersionUID = 1L;
  private static final String DOWNLOAD_LABEL = "Descargar";

  public static final int PDF_BUTTON = 1;
  public static final int EXCEL_BUTTON = 2;
  public static final int TXT_BUTTON = 3;

  /**
   * Keyed by PDF_BUTTON, EXCEL_BUTTON and TXT_BUTTON. It holds all three buttons whatever the show
   * flags are, so getButton returns a button even if it was never laid out.
   */
  private final Map<Integer, BIButton> button = new HashMap<Integer, BIButton>();

  private JLabel downloadLabel;

  private BIButton pdfButton;
  private BIButton excelButton;
  private BIButton txtButton;

  private boolean showpdf;
  private boolean showexcel;
  private boolean showtxt;

  private Color background;

  public DownloadPanel(Color background, boolean showpdf, boolean showexcel, boolean showtxt) {
    downloadLabel = new JLabel(DOWNLOAD_LABEL);
    this.background = background;

    this.showpdf = showpdf;
    this.showexcel = showexcel;
    this.showtxt = showtxt;

    init();
    initUI();
  }

  private void init() {
    pdfButton = new BIButton("PDF");
    excelButton = new BIButton("Excel");
    txtButton = new BIButton("Txt");

    button.put(PDF_BUTTON, pdfButton);
    button.put(EXCEL_BUTTON, excelButton);
    button.put(TXT_BUTTON, txtButton);
  }

  private void initUI() {
    setLayout(new MigLayout("fillx, insets 0"));

    setBackground(this.background);

    // The caption and the 5-pixel spacer are added only when at least one button is visible; with
    // all flags false the panel holds just the empty button row.
    if (showpdf || showexcel || showtxt) {
      add(downloadLabel, "NORTH, wrap");

      add(BIGUIConstants.createEmptySpace(this), "NORTH, height 5:5:5, wrap");
    }

    JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
    // The button row is always added with a fixed 20-pixel height, even if no button ends up
    // inside it.
    add(buttonHolder, "NORTH, height 20:20:20");

    if (showpdf) {
      pdfButton.setBackground(SAFEConstants.PDF_BUTTON_BACKGROUND_COLOR);
      pdfButton.setTopLineColor(SAFEConstants.PDF_BUTTON_TOP_LINE_COLOR);

      buttonHolder.add(pdfButton, "width 60:60:60");
    }

    if (showexcel) {
      excelButton.setBackground(SAFEConstants.EXCEL_BUTTON_BACKGROUND);
      excelButton.setTopLineColor(SAFEConstants.EXCEL_BUTTON_TOP_LINE);

      buttonHolder.add(excelButton, "width 60:60:60");
    }

    if (showtxt) {
      txtButton.setBackground(SAFEConstants.TXT_BUTTON_BACKGROUND);
      txtButton.setTopLineColor(SAFEConstants.TXT_BUTTON_TOP_LINE);

      buttonHolder.add(txtButton, "width 60:60:60");
    }

  }

  /**
   * Returns null for any key other than 1, 2 or 3.
   */
  public BIButton getButton(Integer key) {
    if (button.containsKey(key)) {
      return button.get(key);
    }

    return null;
  }

  public void setTitleLabel(String title) {
    downloadLabel.setText(title);
  }

}
