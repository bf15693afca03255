package com.bratanix.desktop.mainpanel.toppanel.search.components;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * This class extends from {@link JPanel}.<br><br>
 * <b>This class is in charge of creating and displays BICategory</b>. 
 * @see JPanel
 */
public class BICategories extends JPanel{

	private static final long serialVersionUID = 7233561224638807224L;
	
	private IApplicationComponent plugin;
	
	public BICategories(IApplicationComponent plugin, int widthParent){
		this.plugin = plugin;
		initAbstractProperties();
		buildCategoryTitle(widthParent);
	}
	
	/** Changes Panel's Layout*/
	private void initAbstractProperties(){
		setLayout(new MigLayout("insets 0"));
	}
	
	/**
	 * Method that builds the category's title
	 * @param widthParent category's parent width
	 */
	public void buildCategoryTitle(int widthParent){
		// MigLayout size triple min:preferred:max, all equal, e.g. 300 gives "300:300:300" so the
		// title bar keeps exactly the parent's width.
		String width = widthParent+":"+widthParent+":"+widthParent;
		JLabel titleCategory = new JLabel(this.plugin.getReadableName());
		titleCategory.setForeground(SAFEConstants.WHITE_COLOR);
		titleCategory.setFont(new Font("tahoma", Font.BOLD, 12));
		titleCategory.setOpaque(true);
		titleCategory.setBackground(SAFEConstants.TITLE_CATERORY_COLOR);
		// The title is fixed at 20 pixels high and wraps, so every element added later starts on
		// its own row below it.
		add(titleCategory, "height 20:20:20, width "+width+", wrap");
	}
	
	
	/**
	 * Adds an element into the category
	 * @param bean element to add
	 */
	public void addElementToCategorie(BICategoriesBean bean){
		// Each element wraps onto its own row, giving one line per result under the title.
		add(new BIFilterItem(bean.getTitle(), bean.getDescription(), bean.getIdElement(), bean.getPlugin()), "wrap");
	}
	
	public IApplicationComponent getPlugin() {
		return plugin;
	}
}
