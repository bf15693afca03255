/*
 * Wraps a combo box editor around a borderless text field that paints a grey description while
 * empty and shows an error icon and tooltip when validation fails. Each public method of the outer
 * class casts the inherited editor to the nested field and passes the call through. Auto-complete,
 * regex checks and the suggestion popup are all handled by the field's own superclass.
 */
package com.bratanix.controls.combobox.editor;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class BIComboBoxEditor extends BasicComboBoxEditor {
	private String backgroundMessage;

	/**
	 * The superclass constructor has already called createEditorComponent, so the editor field
	 * holds a BorderlessEditorTextField when it is cast here.
	 */
	public BIComboBoxEditor(String backgroundMessage) {
		((BorderlessEditorTextField) editor).setFieldDescription(backgroundMessage);
	}

	@Override
	protected JTextField createEditorComponent() {
		JTextField editor = new BorderlessEditorTextField();
		// A null border is not a UIResource, so the field's setBorder override lets it through.
		editor.setBorder(null);
		return editor;
	}

	public void addBIRegex(BIRegex regex) {
		((BorderlessEditorTextField) editor).addBIRegex(regex);
	}

	public void setActivateErrorsValidation(boolean activateErrorsValidation) {
		((BorderlessEditorTextField) editor).setActivateErrorsValidation(activateErrorsValidation);

	}

	public boolean isValid() {
		return ((BorderlessEditorTextField) editor).isValidateComponent();
	}

	public boolean checkRegularExpressions() {
		return ((BorderlessEditorTextField) editor).checkRegularExp();
	}

	public void setActivateAutoComplete(boolean activateAutoComplete, ArrayList<Object> dataCollection) {
		((BorderlessEditorTextField) editor).setActivateAutoComplete(activateAutoComplete, dataCollection);
	}

	public void showSuggestList(KeyEvent e, ArrayList<Object> dataCollection) {
		((BorderlessEditorTextField) editor).getFilteredList().showSuggestedList(e, dataCollection);
	}

	public void setVisibleList(boolean activate) {
		((BorderlessEditorTextField) editor).getFilteredList().getFilterPopUp().setVisible(activate);
	}

	/**
	 * Define las dimensiones preferidas del campo de edición.
	 * 
	 * @param width
	 * @param height
	 */
	public void setPreferedDimension(int width, int height) {
		((BorderlessEditorTextField) editor).setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Actualiza el textFiled de edici√≥n para no exceder el limite de caracteres
	 * admitido.
	 * 
	 * @param size
	 */
	public void setMaxSizeTextFieldEditor(int size) {
		// A size of zero or less keeps the current document. Any other size swaps in a new, empty
		// document, so text already typed is dropped.
		if (size > 0) {
			MaxLengthTextDocument calleMaxLength = new MaxLengthTextDocument();
			calleMaxLength.setMaxChars(size);
			((BorderlessEditorTextField) editor).setDocument(calleMaxLength);

		}
	}

	/**
	 * <pre>
	 * <b>Description:</b>
	 *          Campo de texto sin borde que dibuja la descripcion del campo
	 *          cuando esta vacio.
	 * </pre>
	 */
	static class BorderlessEditorTextField extends BITextFieldBackground {
		private Color backGroundTextColor = BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR;

		public BorderlessEditorTextField() {
			setBackground(SAFEConstants.APP_BACKGROUND);
			listeners();
		}

		private void listeners() {
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					// Only a left-button release hides the suggestion popup.
					if (e.getButton() == MouseEvent.BUTTON1) {
						getFilteredList().getFilterPopUp().setVisible(false);
					}

				}
			});

		}

		public void setText(String t) {
			// Returning early when the text is unchanged avoids replacing the document content and
			// firing its remove and insert events for nothing.
			if (getText().equals(t)) {
				return;
			}
			super.setText(t);
		}

		public void setBorder(Border b) {
			// Borders that are UIResource instances, as installed by look-and-feel defaults, are
			// ignored, so only borders set in code apply.
			if (!(b instanceof UIResource)) {
				super.setBorder(b);
			}
		}

		public boolean checkRegularExp() {
			return super.checkRegularExpressions();
		}

		/**
		 * Left empty so no border is painted at all.
		 */
		protected void paintBorder(Graphics g) {
		}

		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			Paint oldPaint = g2.getPaint();

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// Clip to the area between the top and bottom margins
			Rectangle2D.Float r2d = new Rectangle2D.Float(0F, 2F, this.getWidth(), this.getHeight() - 4);

			// The clip and the fill leave a two-pixel margin at the top and bottom edges
			// unpainted.
			g2.clip(r2d);

			// Fill background
			g2.setColor(getBackground());
			g2.fillRect(0, 2, this.getWidth(), this.getHeight() - 4);
			g2.setColor(getForeground());

			if (getText().length() < 1) {

				// Paint the field description while the field is empty
				Insets ins = getInsets();
				FontMetrics fm = this.getFontMetrics(this.getFont());
				int startX = 0;
				String myDescription;

				if (getText() == null) {
					this.setText("");
				} else {

					TextLayout textLayout = null;
					Rectangle2D r2d2 = null;
					// A single space stands in for a missing description because TextLayout
					// rejects an empty string.
					if (getFieldDescription() != null && !getFieldDescription().isEmpty()) {
						myDescription = getFieldDescription();
					} else {
						myDescription = " ";
					}
					textLayout = new TextLayout(myDescription, this.getFont(), g2.getFontRenderContext());
					r2d2 = textLayout.getBounds();

					// Start text at the left inset unless it is aligned centered
					startX = (int) (this.getWidth() - ins.left - ins.right - r2d2.getWidth());

					// For a 120-pixel-wide field with no insets and a 60-pixel description,
					// centering gives (120 - 60) / 2 = 30, and the text is drawn at x = 36. Any
					// other alignment starts at the left inset plus 6.
					if (this.getHorizontalAlignment() == SwingConstants.CENTER) {
						startX = startX / 2;
					} else {
						startX = 0 + ins.left;
					}

					// Calculate text Y position
					int startY = 0;
					// With height 24, no insets, max ascent 12, max descent 3 and ascent 11: (24 -
					// 15) / 2 = 4, plus 11 gives 15, minus 1 gives 14, and the text is drawn at y
					// = 16.
					startY = (this.getHeight() - ins.top - ins.bottom - fm.getMaxAscent() - fm.getMaxDescent())
							/ 2;
					startY = startY + fm.getAscent();

					// Draw text
					startY = startY - 1; // text baseline correction
					g2.setColor(BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR);
					textLayout.draw(g2, startX + 6, startY + 2);

				}
			}

			// Error display needs both active validation and an icon. Without an icon, no tip or
			// tooltip change happens.
			if (isActivatedErrorsValidation() && getInformationIcon() != null) {
				if (isTriggerError()) {
					getTip().setVisible(true);
					setToolTipText(getTooltipErrorMessage());
					if (!getText().isEmpty()) {
						// The icon is a square of side height - 2 at the right edge. The right
						// empty border of one height then keeps typed text from running under it.
						g2.drawImage(getInformationIcon().getImage(), this.getWidth() - this.getHeight(), 1,
								this.getHeight() - 2, this.getHeight() - 2, null);
						this.setBorder(new EmptyBorder(0, 0, 0, this.getHeight()));

					}

				} else {
					getTip().setVisible(false);
					setToolTipText("");
				}

			}

			// Clean up
			g2.setPaint(oldPaint);
			// The superclass paints last, after the original paint is restored, so the field's own
			// text is drawn over the custom background.
			super.paintComponent(g);
		}

	}

}
