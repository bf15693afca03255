package com.bratanix.textfield.passwordfield;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * Password field in the look of BITextFieldBackground: flat background and a grey description
 * while empty. With errors enabled it checks on every key release that its password equals the
 * one to compare (a "repeat password" field), and shows the alert icon, the error message as
 * tooltip and a red border when they differ.
 */
public class BIPasswordField extends JPasswordField implements BIUIInterface, ValidateComponent {

	private static final long serialVersionUID = 3195462075834920154L;

	private String fieldDescription = "";
	private boolean enableError;
	private boolean triggerError;
	/**
	 * This starts empty, so an empty field counts as matching until a password to compare is set.
	 */
	private char[] passwordToCompare = new char[0];
	private String errorMessage = "";
	private BIToolTipRound tip;
	private String informationForUser = "";

	public BIPasswordField() {
		initProperties();
		initListeners();
	}

	@Override
	public void initListeners() {
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (enableError) {
					setTriggerError(!matchesPasswordToCompare());
				}
			}
		});
	}

	@Override
	public void initProperties() {
		tip = new BIToolTipRound();
		setOpaque(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		setBackground(BIGUIConstants.TEXT_FIELD_BACKGROUNDTEXT_BACKGROUND_COLOR);
		setForeground(BIGUIConstants.TEXT_FIELD_FOREGROUND_COLOR);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		if (getDocument().getLength() == 0 && fieldDescription != null && !fieldDescription.isEmpty()) {
			Insets insets = getInsets();
			FontMetrics fm = g2.getFontMetrics(getFont());
			// This centres the text vertically. Height 24, font height 14 and ascent 11 give y = 5
			// + 11 = 16.
			int y = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
			g2.setFont(getFont());
			g2.setColor(BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR);
			g2.drawString(fieldDescription, insets.left + 6, y);
		}
		// The icon shows only while there is text, so an emptied field in error keeps the red
		// border but no icon. On a 100 x 24 field it is drawn 22 px square at x = 76.
		if (triggerError && getDocument().getLength() > 0) {
			// Square alert icon at the right end, as in the kit's text fields.
			g2.drawImage(BIGUIConstants.ALERT_ICON.getImage(), getWidth() - getHeight(), 1, getHeight() - 2,
					getHeight() - 2, null);
		}
		g2.dispose();
		super.paintComponent(g);
	}

	@Override
	public JToolTip createToolTip() {
		tip.setComponent(this);
		return tip;
	}

	private boolean matchesPasswordToCompare() {
		// Arrays.equals compares the length and each char, so two empty arrays count as a match.
		return Arrays.equals(getPassword(), passwordToCompare);
	}

	private void setTriggerError(boolean triggerError) {
		this.triggerError = triggerError;
		tip.setVisible(triggerError);
		// The tooltip shows errorMessage as it is at this moment. A later setErrorMessage shows
		// only after the next check.
		setToolTipText(triggerError ? errorMessage : null);
		setBorder(triggerError ? BorderFactory.createLineBorder(SAFEConstants.RED_COLOR)
				: new EmptyBorder(0, 0, 0, 0));
		repaint();
	}

	/**
	 * With errors enabled the field is valid only when it holds the password to compare.
	 */
	@Override
	public boolean isValidateComponent() {
		if (enableError) {
			setTriggerError(!matchesPasswordToCompare());
			return !triggerError;
		}
		// With errors off the field is always valid, whatever it holds.
		return true;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
		repaint();
	}

	public void setEnableError(boolean enableError) {
		this.enableError = enableError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Keeps a copy of the password this field must repeat.
	 */
	public void setPasswordToCompare(char[] passwordToCompare) {
		// A null is treated as an empty password.
		this.passwordToCompare = passwordToCompare != null ? passwordToCompare.clone() : new char[0];
	}

	public void clearField() {
		// setText fires no key event, so the error is cleared here rather than by the key
		// listener.
		setText("");
		if (triggerError) {
			setTriggerError(false);
		}
	}

	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		informationForUser = informationForUser + title + "|" + content;
	}
}
