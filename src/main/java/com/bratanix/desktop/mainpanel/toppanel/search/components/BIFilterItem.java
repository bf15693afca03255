package com.bratanix.desktop.mainpanel.toppanel.search.components;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * This class extends from {@link JPanel}
 * <br><br><b>This panel creates and displays BI Filter's results' item.</b>
 * @see JPanel
 *
 */
public class BIFilterItem extends JPanel{

	private static final long serialVersionUID = -5074415090597726384L;

	@Autowired
	IApplicationProxy applicationProxy;
	
	/*Title*/
	private JLabel titleLabel;
	/*description*/
	private JLabel descriptionLabel;
	/*value to be used in the setSelectedItem method*/
	private boolean selectedItem;
	/*item's id*/
	private long id;
	/*current plugin*/
	private IApplicationComponent plugin;
	
	/**
	 * 
	 * @param title item's title
	 * @param description item's description
	 * @param id item's id
	 * @param plugin plugin the item belongs to
	 */
	public BIFilterItem(String title, String description, long id, IApplicationComponent plugin){
		initObjects(title, description, id, plugin);
		initProperties();
		initListeners();
	}
	
	/**
	 * Initialize the objects and their properties
	 * @param title item's title
	 * @param description item's description
	 * @param id item's id
	 * @param plugin plugin the item belongs to
	 */
	private void initObjects(String title, String description, long id,  IApplicationComponent plugin){
		setTitleLabel(new JLabel(title));
		setDescriptionLabel(new JLabel(description));
		setId(id);
		setPlugin(plugin);
		buildItem();
	}
	
	/**
	 * Builds the item to be displayed
	 */
	public void buildItem(){
		// Title and description are stacked in an inner panel so the outer item's left inset of 3
		// applies to both.
		JPanel panel = new JPanel(new MigLayout("insets 0 0 0 0 "));
		panel.add(getTitleLabel(), "wrap");
		panel.add(getDescriptionLabel());
		add(panel);
	}
	
	private void initListeners(){
	}
	
	/** Initializes the properties of the item's panel.*/
	private void initProperties(){
		// The layout is set after buildItem has already added the inner panel, because the
		// constructor calls initObjects before initProperties.
		setLayout(new MigLayout("insets 0 3 0 0"));
		// Title is 11 point and description 10 point, plain style, so the title stands out
		// slightly.
		getTitleLabel().setFont(new Font("tahoma", 0, 11));
		getDescriptionLabel().setFont(new Font("tahoma", 0, 10));
		// Hand cursor marks the title as clickable; clicks are handled by the enclosing category's
		// listener.
		getTitleLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * @return the titleLabel
	 */
	public JLabel getTitleLabel() {
		return titleLabel;
	}

	/**
	 * @param titleLabel the titleLabel to set
	 */
	private void setTitleLabel(JLabel titleLabel) {
		this.titleLabel = titleLabel;
	}

	/**
	 * @return the descriptionLabel
	 */
	public JLabel getDescriptionLabel() {
		return descriptionLabel;
	}

	/**
	 * @param descriptionLabel the descriptionLabel to set
	 */
	private void setDescriptionLabel(JLabel descriptionLabel) {
		this.descriptionLabel = descriptionLabel;
	}

	/**
	 * @return the selectedItem
	 */
	public boolean isSelectedItem() {
		return selectedItem;
	}

	/**
	 * @param selectedItem the selectedItem to set
	 */
	public void setSelectedItem(boolean selectedItem) {
		// Only stores the flag; nothing here changes the item's appearance.
		this.selectedItem = selectedItem;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		// Identifier handed back to the owning plugin when the item is clicked.
		return id;
	}

	/**
	 * @param id the id to set
	 */
	private void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the plugin
	 */
	public IApplicationComponent getPlugin() {
		return plugin;
	}

	/**
	 * @param plugin the plugin to set
	 */
	private void setPlugin(IApplicationComponent plugin) {
		this.plugin = plugin;
	}
}
