/*
 * JTextArea that paints its own background, description and border, with one error flag that sets
 * both border colour and validity. With validation on, each key release and each
 * isValidateComponent call run the text through the added BIRegex patterns and set the flag; with
 * it off, a key release only clears a flag set from outside. setError keeps flag, border colour,
 * tooltip text and tip visibility in step.
 */
package com.bratanix.text.textarea;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * Text area counterpart of BITRoundTextField: rounded border, grey background description while
 * empty, regex checks on every key release, and a red border while in error.
 */
public class BITRoundTextArea extends JTextArea implements BIUIInterface, ValidateComponent {

	private static final long serialVersionUID = -5023768651830572213L;

	/**
	 * Arc width and height of the border, as in BITRoundTextField.
	 */
	private static final int ANGLE = 7;

	/**
	 * Drawn only while the document is empty; null or empty draws nothing.
	 */
	private String backGroundDescription;
	private Color borderColor = BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
	private boolean activateErrorsValidation;
	private boolean error;
	private List<BIRegex> regexList = new ArrayList<BIRegex>();
	private BIToolTipRound tip;
	private String informationForUser = "";

	public BITRoundTextArea(String bGroundDescription) {
		this.backGroundDescription = bGroundDescription;
		initProperties();
		initListeners();
	}

	@Override
	public void initListeners() {
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (activateErrorsValidation) {
					// Whitespace-only text passes, so emptying the area removes the red border.
					setError(!regexListPass());
				} else if (error) {
					// Typing clears an error set from outside, as the round field clears its
					// required border.
					setError(false);
				}
			}
		});
	}

	@Override
	public void initProperties() {
		tip = new BIToolTipRound();
		setOpaque(false);
		setBorder(new EmptyBorder(4, 6, 4, 6));
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		setForeground(BIGUIConstants.TEXT_FIELD_FOREGROUND_COLOR);
		setBackground(SAFEConstants.WHITE_COLOR);
		setWrapStyleWord(true);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Works on a copy so the antialiasing hint and colour do not carry into
		// super.paintComponent.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		// The area is not opaque, so this fill is its only background; the minus one keeps the arc
		// inside the bounds.
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ANGLE, ANGLE);
		if (getDocument().getLength() == 0 && backGroundDescription != null && !backGroundDescription.isEmpty()) {
			Insets insets = getInsets();
			FontMetrics fm = g2.getFontMetrics(getFont());
			g2.setFont(getFont());
			g2.setColor(BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR);
			// The baseline is the top inset plus the ascent, where the first text line would sit:
			// a top inset of 4 and ascent 12 give y 16.
			g2.drawString(backGroundDescription, insets.left, insets.top + fm.getAscent());
		}
		g2.dispose();
		// Called last so typed text and caret paint over the background and description.
		super.paintComponent(g);
	}

	@Override
	protected void paintBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(1.2f));
		g2.setColor(borderColor);
		// Offset by one pixel so the 1.2-pixel stroke is not clipped at the edges.
		g2.drawRoundRect(1, 1, getWidth() - 2, getHeight() - 2, ANGLE, ANGLE);
		g2.dispose();
	}

	@Override
	public JToolTip createToolTip() {
		tip.setComponent(this);
		return tip;
	}

	/**
	 * Whitespace-only text passes; otherwise the text must match every regex. The first one that
	 * fails gives the tooltip its message.
	 */
	private boolean regexListPass() {
		String text = getText();
		if (text == null || text.matches(BITextField.EMPTY_SPACE_REGEX)) {
			return true;
		}
		for (BIRegex regex : regexList) {
			// String.matches needs the whole text to match, so a pattern for one digit rejects
			// "12".
			if (!text.matches(regex.getRegex())) {
				setToolTipText(regex.getErrorMessage());
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isValidateComponent() {
		if (activateErrorsValidation) {
			setError(!regexListPass());
		}
		// Returns the flag as it stands, so with validation off an error set through setError
		// still fails.
		return !error;
	}

	/**
	 * Shows or clears the red error border.
	 */
	public void setError(boolean error) {
		this.error = error;
		borderColor = error ? SAFEConstants.RED_COLOR : BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
		tip.setVisible(error);
		// Only clearing removes the tooltip text; setting an error keeps whatever message
		// regexListPass last set.
		if (!error) {
			setToolTipText(null);
		}
		repaint();
	}

	public void setActivatedErrorsValidation(boolean activateErrorsValidation) {
		this.activateErrorsValidation = activateErrorsValidation;
	}

	public void addBIRegex(BIRegex regex) {
		regexList.add(regex);
	}

	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		// Calls are joined with no separator: ("A","x") then ("B","y") give "A|xB|y".
		informationForUser = informationForUser + title + "|" + content;
	}
}
