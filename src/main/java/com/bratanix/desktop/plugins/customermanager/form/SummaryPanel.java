/*
 * Shows four summary columns (total, notes, receipts and average) side by side at equal widths,
 * each a title label over a ComposeLabel value. init builds the title labels. initUI wraps each
 * title with its value label and stores the value label in a map keyed by the title's text.
 * setValue later updates a column through that same text.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class SummaryPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	public static final String TOTAL = BundleLanguage.getBundleMessage("summary.panel.total.label");
	public static final String NOTES = BundleLanguage.getBundleMessage("summary.panel.notes.label");
	public static final String RECEIPTS = BundleLanguage.getBundleMessage("summary.panel.receipts.label");
	public static final String AVERAGE = BundleLanguage.getBundleMessage("summary.panel.average.label");
	
	/**
	 * This order sets the left-to-right column order, and titleLabels is sized to match it.
	 */
	private String [] titleStrings = {TOTAL, NOTES, RECEIPTS, AVERAGE};
	private JLabel [] titleLabels = new JLabel [titleStrings.length];
	/**
	 * Keyed by the localized title text, so setValue callers must pass one of the public constants
	 * above.
	 */
	private Map<String,ComposeLabel> valuesLabels = new HashMap<String, ComposeLabel>();
	private int componentWidth;
	
	public SummaryPanel(int componentWidth){
		
		this.componentWidth = componentWidth;
		this.init();
		this.initUI();
	}
	
	private void init(){
		
		Font fontForLabels = new Font(this.getFont().getFamily(), Font.PLAIN, 11);
		int index = 0;
		JLabel tempLabel;
		for(String tempTitle : this.titleStrings){
	
			tempLabel = new JLabel(tempTitle);
			tempLabel.setFont(fontForLabels);
			tempLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			
			// The notes column uses the plain text colour instead of the subtitle colour, both for
			// its title here and for its value in initUI.
			if(tempTitle.equals(NOTES)){
				
				tempLabel.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
			}
			
			this.titleLabels[index++] = tempLabel; 
		}
	}
	
	private void initUI(){
		
		this.setLayout(new MigLayout("insets 0"));
		this.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		
		ComposeLabel composeLabel;
		JPanel tempPanel;
		// Integer division: a 490-pixel panel gives 122-pixel columns, and the 2-pixel remainder
		// is dropped.
		int tempWidth = this.componentWidth / this.titleStrings.length;
		
		for(JLabel tempTitle : this.titleLabels){
			
			tempPanel = new JPanel(new MigLayout("fillx, insets 0"));
			tempPanel.setBackground(this.getBackground());
			tempPanel.add(tempTitle, "center, wrap");
			
			composeLabel = new ComposeLabel();
			if(tempTitle.getText().equals(NOTES)){
				
				composeLabel.setComposeLabelColor(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
			}
			
			this.valuesLabels.put(tempTitle.getText(), composeLabel);
			tempPanel.add(composeLabel, "center, wrap");
			this.add(tempPanel, "top, west, width "+tempWidth+":"+tempWidth+":"+tempWidth);
		}
	}
	
	public void setValue(String key, long count, double amount){
		
		// A key that is not one of the four titles is ignored silently.
		if(this.valuesLabels.get(key) == null)
			return;
		
		// The notes column always shows an amount of 0.0 and never a count, whatever count and
		// amount are passed.
		if(key.equals(NOTES)){
			this.valuesLabels.get(key).setAmount(0.0);
			return;
		}
		
		// A zero count clears the count display instead of showing 0.
		if(count != 0){
			
			this.valuesLabels.get(key).setCount(count);
			
		}else{
			this.valuesLabels.get(key).clearCount();
		}
		
		this.valuesLabels.get(key).setAmount(amount);
	}
}
