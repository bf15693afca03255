package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.plugins.configwizard.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Font;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * Base for the configuration wizard pages. Subclasses must assign contentPane and titlePanel
 * before calling createTitlePanel or addToContentPane, since both methods add to those panels
 * directly.
 */
public abstract class BaseConfigurationWizardComponent extends AWizardComponent {

	/* Common constants */
	protected static final int INFO_WIDTH = 490;
	/**
	 * Shared subtitle and tip-text styling, so every wizard page renders headings and hints the
	 * same way.
	 */
	protected static final Color ORANGE_SUBTITLE_FOREGROUND = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
	protected static final Font TIP_TEXT_FONT = new Font("Tahoma", Font.PLAIN, 9);
	protected static final Color TIP_TEXT_FOREGROUND_COLOR = BIGUIConstants.LITTLE_DESCRIPTION_FOREGROUND;
	
	/* Labels */
	private static final String ICON_NAME = BundleLanguage.getBundleMessage("wizard.flag.icon");
	/**
	 * Total horizontal space kept for the flag icon plus its gap. createTitlePanel subtracts the
	 * icon width from it, so the title starts at the same x position whatever the icon width is.
	 */
	public static final int WITHOUT_ICON_OFFSET = 25;
	private static final String TITLE_LABEL = BundleLanguage.getBundleMessage("system.welcome.message");
	public static final String STEPS_LABEL = BundleLanguage.getBundleMessage("step.structure");
	
	/* Colors */
	private static final Color GENERIC_TEXT_FOREGROUND_COLOR = SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR;
	
	/* Validators */
	protected Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
	
	/* Common components */
	protected JPanel contentPane;
	protected JPanel titlePanel;
	
	/**
	 * Adds the icon and the title to the wizard manager title panel.
	 */
	protected void createTitlePanel() {
		JLabel iconLabel = new JLabel();
		ImageIcon flagIcon = ResourceManager.getIcon(ICON_NAME);
		iconLabel.setIcon(flagIcon);
		iconLabel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		JPanel iconHolder = new JPanel(new MigLayout("insets 0"));
		iconHolder.add(iconLabel, "WEST");
		iconHolder.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		titlePanel.add(iconHolder, "TOP, WEST");
		
		// Calculate empty space width calling the width of the flagIcon
		int space = WITHOUT_ICON_OFFSET - flagIcon.getIconWidth();
		// Fixing min, preferred and max to the same value stops MigLayout from stretching the gap.
		// With a 16 px icon the gap is 25 - 16 = 9 px. An icon wider than 25 px gives a negative
		// width.
		titlePanel.add(BIGUIConstants.createEmptySpace(titlePanel), "TOP, WEST, width " + space + ":" + space + ":" + space);
		
		JLabel titleLabel = new JLabel();
		titleLabel.setText(TITLE_LABEL);
		titleLabel.setFont(SAFEConstants.TITLE_FONT);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		titlePanel.add(titleLabel, "TOP, WEST");
		
		// Create the step title label and locate it at the extreme east of the panel (right of the panel).
		prepareStepsLabel(BundleLanguage.getLocation(), STEPS_LABEL);
		stepsLabel.setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		titlePanel.add(stepsLabel, "TOP, EAST");
	}
	
	/**
	 * Adds the component to its content pane.
	 * @param component Component to add.
	 * @param hasSeparator If it must have a separator under the component
	 */
	protected void addToContentPane(JComponent component, boolean hasSeparator){
		// Add the component and define its preferred size
		contentPane.add(component, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
		// Add an empty panel for visual spacing
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 10:10:10, wrap");
		
		// Separator and spacer are added only on request, so the last panel on a page can end
		// without a trailing line.
		if(hasSeparator){
			// Add the separator to the main panel. Define the size it should keep
			JSeparator sp = BIGUIConstants.createSeparator(Color.WHITE);
			// The separator uses the same fixed INFO_WIDTH as the components, so separators line
			// up with them.
			contentPane.add(sp, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
			// Add an empty panel for visual spacing
			contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 10:10:10, wrap");	
		}
	}
	
}
