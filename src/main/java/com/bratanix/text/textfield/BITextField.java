package com.bratanix.text.textfield;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.text.textfield.autocomplete.display.BIFilteredList;
import com.bratanix.text.textfield.regex.BIFormatter;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * Flat text field with a gradient background; it validates against regexes on every key release
 * and uses a red line border for required-field errors.
 */
public class BITextField extends JFormattedTextField implements BIUIInterface, ValidateComponent {

	private static final long serialVersionUID = 8455131389878315028L;
	
	/**
	 * True runs the gradient top to bottom; false runs it left to right. Both ends use the same
	 * colour, so the fill looks solid.
	 */
	private boolean vertical = true;
	private boolean activateAutoComplete = false;
	private ImageIcon informationIcon;
	private boolean validationError;
	private boolean requiredField;
	private boolean triggerError;
	private BIFormatter regexCollector;
	private BIToolTipRound tip;
	private boolean showRequiredError = false;
	private String tooltipErrorMessage = "";
	private BIFilteredList filteredList;
	
	/* regex logic structures */
	private List<BIRegex> regexList = new ArrayList<BIRegex>();
	private String informationForUser = "";
	public static final String EMPTY_SPACE_REGEX = "^\\s*$";
	
	public BITextField() {
		// Tip, formatter and filtered list are created before the listeners and properties; the
		// key listener uses filteredList directly.
		this.initComponents();
		this.initListeners();
		this.initProperties();
	}
	
	public void initListeners() { 
		this.addKeyListener(new KeyAdapter() { 
			public void keyReleased(KeyEvent e) {
				if (isActivatedValidationsErrors()) {
					// Validation runs on each key release, so the icon state follows typing
					// instead of waiting for isValidateComponent.
					if(!regexListPass()) {
						setTriggerError(true);
					} else {
						setTriggerError(false);
					}
				}
				if(isActivateAutoComplete()) {
					filteredList.showSuggestedList(e);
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
				if (isRequiredField() && BITextField.isStringEmpty(getText()) ) {
					setShowRequiredError(true);
				} else {
					setShowRequiredError(false);
				}
			}
		});
	}

	private void initComponents() {
		this.setTip(new BIToolTipRound());
		this.setRegexCollector(new BIFormatter());
		this.setFilteredList(new BIFilteredList(this));
	}

	public void initProperties() {
		this.initAbstractProperties();
	}
	
	private void initAbstractProperties() {
		this.setOpaque(false);
		this.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
		this.setInformationIcon(BIGUIConstants.ALERT_ICON);
		this.setForeground(BIGUIConstants.TEXT_FIELD_FOREGROUND_COLOR);
		this.setBackground(BIGUIConstants.TEXT_FIELD_BACKGROUND_COLOR);
		// Replaces the formatter already made in initComponents.
		this.setRegexCollector(new BIFormatter());
	}
	
	@Override
	public JToolTip createToolTip() {
		this.getTip().setComponent(this);
		return this.getTip();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		float x1 = 0, x2= 0, y1 = 0, y2= getHeight();
		if (!vertical) {
			x1 = 0;
			y1 = 0;
			x2 = getWidth();
			y2 = 0;
		}
		Graphics2D g2 = (Graphics2D) g;
		Paint oldPaint = g2.getPaint();

		Rectangle2D rect = new Rectangle2D.Double(0, 0, this.getWidth(),
				this.getHeight());
		// The clip is the full bounds, so the fill is a plain rectangle.
		g2.clip(rect);
		g2.setPaint(new GradientPaint(x1, y1, BIGUIConstants.TEXT_FIELD_BACKGROUND_COLOR,
				x2, y2, BIGUIConstants.TEXT_FIELD_BACKGROUND_COLOR));
		g2.fill(rect);
		
		// Unlike the rounded field, the icon logic is skipped entirely while validation is off.
		if(this.isActivatedValidationsErrors() && this.getInformationIcon() != null)
		{
			if(this.isTriggerError())
			{
				this.getTip().setVisible(true); // Setting the enable or disable status of the request of tooltip
				this.setToolTipText(this.getTooltipErrorMessage());
				if( this.getText().isEmpty() ) {
					// Nothing happens
				} else {
					// Enter some text and the icon appears
					g2.drawImage(this.getInformationIcon().getImage(), this.getWidth() - this.getHeight(), 1, this.getHeight()-2, this.getHeight()-2, null);
					// move the Text to left cuz the alert icon
					this.setBorder(new EmptyBorder(0, 0, 2, this.getHeight())); // for the information icon
				}
								
			}else
			{
				// Calling repaint from paint schedules another paint every time this branch runs,
				// so the field keeps repainting while there is no error.
				this.repaint();
				this.getTip().setVisible(false);
				this.setToolTipText("");
			}
		}
		
		g2.setPaint(oldPaint);
		super.paintComponent(g);
	}
	
	/**
	 * Method to validate the different regexs with its messages
	 * 
	 * @return true or false for the previous validation
	 */
	private boolean checkRegularExpressions(){
		if (isActivatedValidationsErrors()) {
			if (!regexListPass()) {
				setTriggerError(true);
				this.repaint();
				return false;
			} else {
				setTriggerError(false);
				this.repaint();
				return true;
			}
				
		} else {
			return true;
		}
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
		if (!BITextField.isStringEmpty(toCompare)) {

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
	
	public String getInformation() {
		return this.informationForUser;
	}
	
	public void setInformation(String title, String content) {
		this.informationForUser = this.informationForUser + title + "|" + content;
	}
	
	private void setShowRequiredError(boolean showRequiredError) {
		this.showRequiredError = showRequiredError;
		if (showRequiredError) {
			// This class shows the required error by swapping the whole border, which also removes
			// the icon inset set in paintComponent.
			this.setBorder(BorderFactory
					.createLineBorder(SAFEConstants.RED_COLOR));
		} else {
			this.setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		this.validate();
		this.repaint();
	}
	
	public boolean getRequiredErrorStatus() {
		return showRequiredError;
	}

	public boolean isActivateAutoComplete() {
		return activateAutoComplete;
	}

	public void setActivateAutoComplete(boolean activateAutoComplete, ArrayList<Object> dataCollection) {
		this.activateAutoComplete = activateAutoComplete;
		this.getFilteredList().fillList(dataCollection);
	}

	private ImageIcon getInformationIcon() {
		return informationIcon;
	}

	private void setInformationIcon(ImageIcon informationIcon) {
		this.informationIcon = informationIcon;
	}
	
	private boolean isActivatedValidationsErrors() {
		return validationError;
	}
	
	public void setActivateValidationErrors(boolean validationError) {
		this.validationError = validationError;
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
	
	public BIFormatter getRegexCollector() {
		return regexCollector;
	}
	
	public void setRegexCollector(BIFormatter regex) {
		this.regexCollector = regex;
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

	public boolean isTriggerError() {
		return triggerError;
	}

	public void setTriggerError(boolean triggerError) {
		this.triggerError = triggerError;
	}
	
	/**
	 * This method validates all the kind of "empty" string will return true if is empty
	 * 
	 * @param str
	 * @return
	 */
	private static boolean isStringEmpty(String str) {
		if ( str == null || str.matches(BITextField.EMPTY_SPACE_REGEX) ) {
			return true;
		} else {
			return false;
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
		if ( !this.checkRegularExpressions() ) {
			return false;
		}
		if (this.isRequiredField() && BITextField.isStringEmpty(this.getText())) {
			this.setShowRequiredError(true);
			return false;
		}
		return true;
	}

	/**
	 * @param regexList the regexList to set
	 */
	public void setBIRegexList(List<BIRegex> regexList) {
		this.regexList = regexList;
	}

	/**
	 * @param regex the regex to add
	 */
	public void addBIRegex(BIRegex regex) {
		// Appends, unlike BITRoundTextField.addBIRegex, which clears first; all added regexes must
		// match.
		this.regexList.add(regex);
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
