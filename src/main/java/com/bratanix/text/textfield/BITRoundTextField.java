package com.bratanix.text.textfield;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.text.textfield.autocomplete.display.BIFilteredList;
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * Rounded text field that paints its own clipped background, a grey placeholder description when
 * empty, an alert icon when a regex check fails, and a red border when a required field is left
 * empty.
 */
public class BITRoundTextField extends JFormattedTextField implements
		BIUIInterface, ValidateComponent {

	private static final long serialVersionUID = 40843142752276470L;
	
	/* UI variables */
	protected float borderWidth = 1.2f;
	protected Color borderColor = BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
	private String backGroundDescription;
	private Color backGroundTextColor = BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR;
	/**
	 * Arc width and height in pixels shared by the background clip, the fill and the border, so
	 * all three corners line up.
	 */
	private Integer angle = 7 ;
	private boolean requiredField;
	private ImageIcon informationIcon;
	private BIToolTipRound tip;
	private boolean showRequiredError = false;
	/**
	 * Public and also reachable through setActivatedErrorsValidation; while false,
	 * checkRegularExpressions always passes and triggerError is never changed by it.
	 */
	public boolean activateErrorsValidation = false;
	private boolean triggerError;
	private String tooltipErrorMessage = "";
	private boolean activateAutoComplete;
	private BIFilteredList filteredList;
	
	/* regex logic structures */
	private List<BIRegex> regexList = new ArrayList<BIRegex>();
	private String informationForUser = "";
	

	public BITRoundTextField() {
		initProperties();
		initListeners();
	}
	
	public BITRoundTextField(String bGroundDescription) {
		initProperties(bGroundDescription);
		initListeners();
	}

	public void initListeners() {
		this.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Any key release puts the normal border colour back, so a red required-field
				// border clears as soon as the user types.
				borderColor = BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
				if (isActivateAutoComplete()) {
					getFilteredList().showSuggestedList(e);
				}
			}
		});
		
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if ( isRequiredField() ) {
					setShowRequiredError(false);
				}
			}
			@Override
			public void focusLost(FocusEvent e) {
				// Whitespace-only text counts as empty here, so a required field holding only
				// spaces still turns red on focus loss.
				if (isRequiredField() && BITRoundTextField.isStringEmpty(getText()) ) {
					setShowRequiredError(true);
				} else {
					setShowRequiredError(false);
				}
			}
		});
	}

	public void initProperties() {
		initAbstractProperties();
		// initAbstractProperties already set a tip; this replaces it with a new one, so the
		// description constructor and this one each end with a single tip.
		setTip(new BIToolTipRound());
	}
	
	public void initProperties(String backGroundText) {
		initAbstractProperties();
		setBackGroundDesc(backGroundText);
	}
	
	private void initAbstractProperties() {
		this.setOpaque(false);
		// The right inset takes getHeight() while the component is still unsized, which is
		// normally 0 at construction; the real icon gap is set later in paintComponent.
		this.setBorder(new EmptyBorder(1, 4, 0, this.getHeight())); // for the information icon
		this.setBackGroundTextColor(this.backGroundTextColor);
		this.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		this.setInformationIcon(BIGUIConstants.ALERT_ICON);
		this.setTip(new BIToolTipRound());
		this.setFilteredList(new BIFilteredList(this));
	}

	/**
	 * Redefinition the painting in the component
	 */
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Paint oldPaint = g2.getPaint();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Clips to the rounded shape and fills the background
		RoundRectangle2D.Float r2d = new RoundRectangle2D.Float(0, 0, this
				.getWidth() + 1, this.getHeight() + 1, angle,
				angle);

		// Clip before filling so the square corners of later painting, including
		// super.paintComponent, stay inside the rounded shape.
		g2.clip(r2d);
		g2.setColor(this.getBackground());
		g2.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), angle, angle);

		Insets insets = this.getInsets();
		FontMetrics fm = getFontMetrics(this.getFont());

		// Draws the text
		g2.setColor(this.getForeground());

		// Here the BACKGROUNG DESCRIPTION of the text will be painted
		if (this.getText().length() < 1) {
			// The outer condition has already called getText().length(), so a null text would
			// throw before reaching this branch.
			if (this.getText() == null) {
				this.setText("");
			} else {
				if( !(this.getBackGroundDesc() == null) && !this.getBackGroundDesc().isEmpty() ) {
					TextLayout layout = new TextLayout((this.getBackGroundDesc() != null) ? this.getBackGroundDesc() : " ", this.getFont(), g2.getFontRenderContext());
					Rectangle2D bounds = layout.getBounds();
					// Centres the placeholder inside the insets; e.g. width 200, insets 4 and 20,
					// text 60 wide gives x = (200-24-60)/2 = 58.
					int x = (int)(this.getWidth() - insets.left - insets.right - bounds.getWidth()) / 2;
					// Any alignment other than CENTER draws the placeholder flush with the left
					// inset.
					if (this.getHorizontalAlignment() != BITRoundTextField.CENTER) {
						x = 0 + insets.left;
					}
					// Vertically centres the font's full max height in the space left by the
					// insets, then moves down to the baseline.
					int y = (this.getHeight() - insets.top - insets.bottom - fm.getMaxAscent() - fm.getMaxDescent()) / 2;
					y += fm.getAscent() - 1;
					g2.setColor(BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR);
					layout.draw(g2, x + 6, y + 2); // The offset of x and y, for the background description is drew on the correct position
				}
			}
		}
		
		if (this.getInformationIcon() != null) {
			if (this.isTriggerError()) {
				this.getTip().setVisible(true); //Setting the enable or disable status of the request of tooltip
				this.setToolTipText(this.getTooltipErrorMessage());
				// The icon is drawn only when there is text, because an empty field never fails
				// regexListPass.
				if( this.getText().isEmpty() ) {
					// Nothing happens
				} else {
					// Enter some text and the icon appears
					g2.drawImage(this.getInformationIcon().getImage(), this.getWidth()
							- this.getHeight() + 2, 2, this.getHeight() - 3,
							this.getHeight() - 3, null);
					// move the Text to left cuz the alert icon
					this.setBorder(new EmptyBorder(1, 4, 0, this.getHeight() - 2)); // for the information icon
				}
			} else {
				this.getTip().setVisible(false);
				this.setToolTipText("");
			}
		}
		
		if (!this.isEnabled()) {
			g2.setColor(this.getDisabledTextColor());
		}
		// Restores the paint before the superclass paints text, so the placeholder colour does not
		// leak into it.
		g2.setPaint(oldPaint);

		super.paintComponent(g);
	}

	/**
	 * Redefinition the painting in the component
	 */
	protected void paintBorder(Graphics g) {

		// The 1-pixel inset and the width and height minus 2 keep the stroked outline inside the
		// component bounds.
		int x = 1;
		int y = 1;
		int w = getWidth() - 2;
		int h = getHeight() - 2;

		// A copy of the Graphics is used so the stroke and colour do not affect later painting; it
		// is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(borderWidth));
		g2.setColor(borderColor);
		g2.drawRoundRect(x, y, w, h, angle, angle);
		g2.dispose();

	} // End of paintBorder

	@Override
	public JToolTip createToolTip() {
		// Returns the single shared round tooltip each time instead of creating a new one per
		// hover.
		this.getTip().setComponent(this);
		return this.getTip();
	}
	
	/**
	 * Check if the current value in the text matches with
	 * a collection of regex structures. If gets success it
	 * returns true otherwise false
	 * 
	 * @return
	 */
	private boolean regexListPass() {

		String toCompare = this.getText();
		if (!BITRoundTextField.isStringEmpty(toCompare)) {

			if ( regexList.size() == 0) {
				return true;
			}
			
			for (BIRegex currentRegex : regexList) {
				if (!toCompare.matches(currentRegex.getRegex())) {
					setTooltipErrorMessage(currentRegex.getErrorMessage());
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Validate the current content of the component, against a list of regex that the component has.
	 * 
	 * @return true or false in case of include at least one error
	 */
	private boolean checkRegularExpressions() {
		if (isActivatedErrorsValidation()) {
			if (!this.regexListPass()) {
				this.setTriggerError(true);
				this.repaint();
				return false;
			} else {
				this.setTriggerError(false);
				this.repaint();
				return true;
			}
		// if is not active just return true
		} else {
			return true;
		}
	}
	
	
	/**
	 * This method makes accessibility of the regex validations and
	 * mandatory field from the hiper class of the component.
	 * 
	 * @return true or false for all the validations
	 */
	@Override
	public boolean isValidateComponent() {
		if (!this.checkRegularExpressions()) {
			return false;
		}
		if (this.isRequiredField() && BITRoundTextField.isStringEmpty(this.getText())) {
			this.setShowRequiredError(true);
			return false;
		}
		return true;
	}
	
	
	public String getInformation() {
		return this.informationForUser;
	}
	
	public void setInformation(String title, String content) {
		// Appends without a separator between calls, e.g. "A|x" then "B|y" gives "A|xB|y".
		this.informationForUser = this.informationForUser + title + "|" + content;
	}

	public Color getBackGroundTextColor() {
		return backGroundTextColor;
	}

	private void setBackGroundTextColor(Color backGroundTextColor) {
		this.backGroundTextColor = backGroundTextColor;
	}
	
	public String getBackGroundDesc() {
		return backGroundDescription;
	}

	public void setBackGroundDesc(String description) {
		this.backGroundDescription = description;
	}
	
	/**
	 * Has no effect.
	 */
	public void disableField(boolean disable) {
		
	}

	public boolean isRequiredField() {
		return requiredField;
	}
	
	public void setRequiredField(boolean requiredField) {
		this.requiredField = requiredField;
	}
	
	public void clearField() {
		this.setText("");
	}
	
	public ImageIcon getInformationIcon() {
		return informationIcon;
	}

	public void setInformationIcon(ImageIcon informationIcon) {
		this.informationIcon = informationIcon;
	}
	
	/**
	 * @return the tip
	 */
	private BIToolTipRound getTip() {
		return tip;
	}

	/**
	 * @param tip the tip to set
	 */
	private void setTip(BIToolTipRound tip) {
		this.tip = tip;
	}
	
	public void setShowRequiredError(boolean showRequiredError) {
		this.showRequiredError = showRequiredError;
		if (showRequiredError) {
			this.borderColor = SAFEConstants.RED_COLOR;
		} else {
			this.borderColor = BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
		}
		// The border colour is read only in paintBorder, so the repaint is what makes the change
		// visible.
		this.validate();
		this.repaint();
	}

	public boolean isShowRequiredError() {
		return showRequiredError;
	}
	
	
	/**
	 * This method validates all the kind of "empty" string will return true if is empty
	 * 
	 * @param str
	 * @return
	 */
	private static boolean isStringEmpty(String str) {
		// The regex is shared with BITextField; it matches the empty string and strings of only
		// whitespace.
		if ( str == null || str.matches(BITextField.EMPTY_SPACE_REGEX) ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @return the activateErrorsValidation
	 */
	private boolean isActivatedErrorsValidation() {
		return activateErrorsValidation;
	}

	/**
	 * @param activateErrorsValidation the activateErrorsValidation to set
	 */
	public void setActivatedErrorsValidation(boolean activateErrorsValidation) {
		this.activateErrorsValidation = activateErrorsValidation;
	}
	
	public boolean isTriggerError() {
		return triggerError;
	}

	public void setTriggerError(boolean triggerError) {
		this.triggerError = triggerError;
	}

	/**
	 * @return the tooltipErrorMessage
	 */
	public String getTooltipErrorMessage() {
		return tooltipErrorMessage;
	}

	/**
	 * Set the error messages regarding to the input correctness o sections
	 * 
	 * @param tooltipErrorMessage the tooltipErrorMessage to set
	 */
	public void setTooltipErrorMessage(String tooltipErrorMessage) {
		this.tooltipErrorMessage = tooltipErrorMessage;
	}

	/**
	 * @param regexList the regexList to set
	 */
	public void setBIRegexList(List<BIRegex> regexList) {
		// Keeps the given list itself, so later changes made by the caller affect validation.
		this.regexList = regexList;
	}

	/**
	 * @param regex the regex to add
	 */
	public void addBIRegex(BIRegex regex) {
		// Replaces the whole list, so after this call only the given regex is checked.
		this.regexList.clear();
		this.regexList.add(regex);
	}

	/**
	 * @return the activateAutoComplete
	 */
	private boolean isActivateAutoComplete() {
		return activateAutoComplete;
	}

	/**
	 * @param activateAutoComplete the activateAutoComplete to set
	 */
	public void setActivateAutoComplete(boolean activateAutoComplete, ArrayList<Object> dataCollection) {
		this.activateAutoComplete = activateAutoComplete;
		// The list is filled even when autocomplete is being turned off.
		this.getFilteredList().fillList(dataCollection);
	}

	/**
	 * @return the filteredList
	 */
	public BIFilteredList getFilteredList() {
		return filteredList;
	}

	/**
	 * @param filteredList the filteredList to set
	 */
	private void setFilteredList(BIFilteredList filteredList) {
		this.filteredList = filteredList;
	}

}
