package com.bratanix.text.textfield;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.text.textfield.autocomplete.display.BIFilteredList;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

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
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * 
 * TextField component for generic business purposes
 * <p>
 * <ul>
 * <li>Input validations.</li>
 * <li>Required fields.</li>
 * <li>Regular expression validation.</li>
 * </ul>
 * 
 */
public class BITextFieldBackground extends JFormattedTextField implements BIUIInterface, ValidateComponent {

	/**
	 * Serial ID.
	 */
	private static final long serialVersionUID = -6884766644236540470L;

	/**
	 * Border width property for the text field and text area.
	 */
	protected float borderWidth = 2f;

	/**
	 * Text description to be displayed inside the field.
	 */
	private String fieldDescription = "Enter text";
	
	private boolean activateAutoComplete = false;
	
	private ImageIcon informationIcon;

	/**
	 * Enables auto error validation when true enabled otherwise disabled activate
	 * auto validation for component.
	 */
	private boolean activateErrorsValidation;
	
	private BIToolTipRound tip;

	/**
	 * Set if the text field is required in the form.
	 */
	private boolean requiredField;

	/**
	 * Use this property to control error display when using a component.
	 */
	private boolean showRequiredError = false;

	/**
	 * Set to activate error display when any text field input does not match the
	 * format and pattern necessities.
	 */
	private boolean triggerError;

	/**
	 * Error message to display in a Tooltip when is provided by a Regex.
	 */
	private String tooltipErrorMessage = "";
	
	private BIFilteredList filteredList;

	/**
	 * List of regular expressions to validate a text field.
	 */
	private List<BIRegex> regexList = new ArrayList<BIRegex>();

	/**
	 * Variable collection of information items to be displayed to the user.
	 */
	private String informationForUser = "";
	
	private Color requiredColor;
	
	/**
	 * Variable color to display when field is required and not filled.
	 */
	public Color getRequiredColor() {
		return requiredColor;
	}
	
	/**
	 * Set the color to display when field is required and not filled.
	 */
	public void setRequiredColor(Color requiredColor) {
		this.requiredColor = requiredColor;
	}

	/**
	 * Constructor. Creates a new instance of TextFieldBackground
	 */
	public BITextFieldBackground() {
		// Order matters: initComponents creates the tooltip and filtered list that the listeners
		// dereference, so the listeners must be added after it.
		initComponents();
		initListeners();
		initProperties();
	}

	@Override
	public void initListeners() {
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				
				if(isActivateAutoComplete()) {
					getFilteredList().showSuggestedList(e);
				}
				
				if (isActivatedErrorsValidation()) {
					
					// The trigger flag is recomputed on every key release; it only changes what is
					// drawn at the next repaint, which paintComponent reads.
					if (!regexListPass()) {
						setTriggerError(true);
					} else {
						setTriggerError(false);
					}
				}
			}
		});
		
		addFocusListener(new FocusAdapter() {
			
			@Override
			public void focusGained(FocusEvent e) {
				
				// Entering a required field always clears its red border, so the border reappears
				// only when focus leaves an empty field.
				if(isRequiredField()) {
					setShowRequiredError(false);
				}
			}
			
			@Override
			public void focusLost(FocusEvent e) {
				
				// Whitespace-only text counts as empty here, so "   " still shows the required
				// error.
				if(isRequiredField() && isStringEmpty(getText())) {
					setShowRequiredError(true);
				} else {
					setShowRequiredError(false);
				}
			};
		});
	}

	@Override
	public void initProperties() {
		initAbstractProperties();
	}

	/**
	 * Initialize components of the text field.
	 */
	private void initComponents() {
		// The required color is set before anything can call setShowRequiredError, which builds a
		// line border from it.
		requiredColor = SAFEConstants.RED_COLOR;
		setTip(new BIToolTipRound());
		setFilteredList(new BIFilteredList(this));
		initAbstractProperties();
	}

	/**
	 * Initialize common visual properties of the text field.
	 */
	private void initAbstractProperties() {
		setOpaque(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setBackground(BIGUIConstants.TEXT_FIELD_BACKGROUNDTEXT_BACKGROUND_COLOR);
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		setInformationIcon(BIGUIConstants.ALERT_ICON);
	}

	/**
	 * Return a customized floating tooltip.
	 */
	@Override
	public JToolTip createToolTip() {
		getTip().setComponent(this);
		return getTip();
	}

	@Override
	protected void paintComponent(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		Paint oldPaint = g2.getPaint();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle2D.Float r2d = new Rectangle2D.Float(0, 0, getWidth(), getHeight());

		// Clipping to the component bounds keeps the background fill and placeholder inside the
		// field.
		g2.clip(r2d);

		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(getForeground());

		// The placeholder description is drawn only while the field holds no characters; a single
		// space hides it.
		if (getText().length() < 1) {

			Insets insets = getInsets();

			FontMetrics fm = getFontMetrics(getFont());
			int y;
			int x;

			if (getText() == null) {
				setText("");
			} else {


				// An empty or null description falls back to a single space because a TextLayout
				// cannot be built from an empty string.
				TextLayout layout = new TextLayout(getFieldDescription() != null && !getFieldDescription().isEmpty()
						? getFieldDescription() : " ", getFont(), g2.getFontRenderContext());
				Rectangle2D bounds = layout.getBounds();
				// Centered x, e.g. width 200, insets 0, text width 60 gives (200-60)/2 = 70; any
				// non-centered alignment draws from the left inset instead.
				x = (int) (getWidth() - insets.left - insets.right - bounds.getWidth()) / 2;

				if (getHorizontalAlignment() != CENTER) {
					x = 0 + insets.left;
				}

				// Vertical centering uses the max ascent and descent, then moves to the baseline;
				// e.g. height 30, ascent+descent 16 gives 7, plus ascent.
				y = (getHeight() - insets.top - insets.bottom - fm.getMaxAscent() - fm.getMaxDescent()) / 2;
				y += fm.getAscent() - 1;
				g2.setColor(BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR);

				// The fixed +6/+2 offset is applied after centering, so even centered text sits
				// slightly right and down.
				layout.draw(g2, x + 6, y + 2);
			}
		}

		if (isActivatedErrorsValidation() && getInformationIcon() != null) {

			if (isTriggerError()) {
				getTip().setVisible(true);
				setToolTipText(getTooltipErrorMessage());
				
				// The icon is a square of side height-2 at the right end; the right border inset
				// equal to the height keeps the text from running under it.
				if(!getText().isEmpty()) {
					g2.drawImage(getInformationIcon().getImage(), this.getWidth() - this.getHeight(), 1, this.getHeight() - 2,
							this.getHeight() - 2, null);
					// This border is not reset when the error clears; only setShowRequiredError or
					// forceBorder replace it.
					setBorder(new EmptyBorder(0, 0, 0, this.getHeight()));
				}
				
			} else {
				getTip().setVisible(false);
				setToolTipText("");
			}
		}

		// The paint is restored before the superclass draws the text, so the placeholder color
		// does not carry over to it.
		g2.setPaint(oldPaint);
		super.paintComponent(g);
	}

	/**
	 * Return information collected for user guidance.
	 */
	@Override
	public String getInformation() {
		return informationForUser;
	}

	/**
	 * Sets information for the user guidance.
	 * 
	 * @param title
	 * @param content
	 */
	@Override
	public void setInformation(String title, String content) {
		// Entries accumulate as "title|content" with no separator between them; calling this twice
		// gives "t1|c1t2|c2".
		this.informationForUser += title + "|" + content;
	}

	/**
	 * Retrieves the field description.
	 */
	public String getFieldDescription() {
		return fieldDescription;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}

	/**
	 * Whether autocomplete is active.
	 */
	public boolean isActivateAutoComplete() {
		return activateAutoComplete;
	}
	
	/**
	 * Activate autocomplete and set values data structure.
	 */
	public void setActivateAutoComplete(boolean activateAutoComplete,ArrayList<Object> dataCollection) {
		this.activateAutoComplete = activateAutoComplete;
		// fillList is called even when autocomplete is switched off, so the data collection is
		// still passed on.
		getFilteredList().fillList(dataCollection);
	}
	
	/**
	 * Alert icon file.
	 */
	protected ImageIcon getInformationIcon() {
		return informationIcon;
	}

	public void setInformationIcon(ImageIcon informationIcon) {
		this.informationIcon = informationIcon;
	}

	/**
	 * Activation before any validation.
	 */
	protected boolean isActivatedErrorsValidation() {
		return activateErrorsValidation;
	}

	public void setActivateErrorsValidation(boolean validationError) {
		this.activateErrorsValidation = validationError;
	}

	/**
	 * Reusable tooltip UI.
	 */
	protected BIToolTipRound getTip() {
		return tip;
	}

	private void setTip(BIToolTipRound tip) {
		this.tip = tip;
	}

	/**
	 * Validation required field.
	 */
	public boolean isRequiredField() {
		return requiredField;
	}

	public void setRequiredField(boolean requiredField) {
		this.requiredField = requiredField;
	}

	public void clearField() {
		setText("");
	}

	/**
	 * Show or hide the required field error border.
	 */
	public void setShowRequiredError(boolean showRequiredError) {
		this.showRequiredError = showRequiredError;
		if (showRequiredError) {
			setBorder(BorderFactory.createLineBorder(requiredColor));
		} else {
			setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		validate();
		repaint();
	}

	public boolean isShowRequiredError() {
		return showRequiredError;
	}

	/**
	 * Specific string validation returning true if is empty.
	 * 
	 * @param str
	 */
	private static boolean isStringEmpty(String str) {
		// Null, "" and whitespace-only strings all count as empty.
		if (str != null && !str.matches("^\\s*$")) {
			return false;
		}
		return true;
	}

	public boolean isTriggerError() {
		return triggerError;
	}

	public void setTriggerError(boolean triggerError) {
		this.triggerError = triggerError;
	}

	/**
	 * Validates a regular expression against field value.
	 */
	private boolean regexListPass() {
		String toCompare = getText();

		// Empty text passes every regex, so empty-but-required is left to isValidateComponent.
		if (!isStringEmpty(toCompare)) {

			if (regexList.size() == 0) {
				return true;
			}

			// Regexes are checked in list order; the first failure sets the tooltip message and
			// stops, so later errors are never shown.
			for (BIRegex currentRegex : regexList) {

				// String.matches needs the whole text to match, not just a part of it.
				if (!toCompare.matches(currentRegex.getRegex())) {
					setTooltipErrorMessage(currentRegex.getErrorMessage());
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Validation performed when is triggered externally for the component.
	 */
	protected boolean checkRegularExpressions() {

		if (isActivatedErrorsValidation()) {

			if (!regexListPass()) {
				setTriggerError(true);
				repaint();
				return false;
			} else {
				setTriggerError(false);
				repaint();
				return true;
			}
		}
		return true;
	}

	/**
	 * Single and unique validation for component a can be invoke externally.
	 */
	@Override
	public boolean isValidateComponent() {

		// A regex failure returns before the required check, so the required border is left as it
		// was.
		if (!checkRegularExpressions()) {
			return false;
		}

		if (isRequiredField()) {
			if(isStringEmpty(getText())) {
				setShowRequiredError(true);
				return false;
			}
		}
		setShowRequiredError(false);
		return true;
	}

	/**
	 * Replaces the list of regular expressions.
	 * 
	 * @param regexList
	 */
	public void setBIRegexList(List<BIRegex> regexList) {
		// The given list is stored as is; addBIRegex later adds to that same caller list, which
		// must accept add.
		this.regexList = regexList;

	}

	/**
	 * Add a regular expression to base list.
	 * 
	 * @param regex
	 */
	public void addBIRegex(BIRegex regex) {
		this.regexList.add(regex);
	}

	/**
	 * Validation message for error validation.
	 */
	public String getTooltipErrorMessage() {
		return tooltipErrorMessage;
	}

	public void setTooltipErrorMessage(String tooltipErrorMessage) {
		this.tooltipErrorMessage = tooltipErrorMessage;
	}

	public BIFilteredList getFilteredList() {
		return filteredList;
	}

	private void setFilteredList(BIFilteredList filteredList) {
		this.filteredList = filteredList;
	}
	
	/**
	 * Border shortcut to remove or setting forced error indicator..
	 * 
	 * @param forceErrorBorder
	 */
	public void forceBorder(boolean forceErrorBorder) {
		if (forceErrorBorder) {
			setBorder(BorderFactory.createLineBorder(requiredColor));
		} else {
			setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		validate();
		repaint();
	}

}
