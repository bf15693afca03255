/*
 * Builds a column of permission check boxes, one for each key in the image map that is not among
 * the application's default permissions, under a title label. Callers preset the ticks with
 * setInitialCheck and read them back with getSelectedPermissions, which always adds the default
 * permissions to whatever is ticked.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform.usersfrombusiness;

import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class PermissionsPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds only the boxes for non-default keys, so default permissions never appear as boxes;
	 * both setInitialCheck and getSelectedPermissions iterate this set.
	 */
	private Set<BICheckBox> checkBoxes = new HashSet<BICheckBox>();
	private IApplicationComponent appComponent ;
	private List<Integer> defaultPermissions ;
	private Map<Integer,ImageIcon> pluginsImage ;
	private Map<Integer,String> pluginsNames ;

	public PermissionsPanel(IApplicationComponent appComponent){
		this.appComponent = appComponent ;
		// All three lookups must be stored before initUI runs, because it reads them to decide
		// which boxes to create and how to label them.
		this.defaultPermissions = this.appComponent.getApplicationProxy().getDefaultPermissions() ;
		this.pluginsImage = this.appComponent.getApplicationProxy().getPermissionsImages() ;
		this.pluginsNames = this.appComponent.getApplicationProxy().getPluginsReadableNames();
		init();
		initUI();
	}
	
	private void init(){
		this.setLayout(new MigLayout("insets 0")); 
		this.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}
	
	private void initUI(){
		JPanel PTitulo  = new JPanel(new MigLayout("insets 0 0 0 0")) ;
		PTitulo.add(BIGUIConstants.createEmptySpace(this), "top, width 65:65:65,height 20:20:20");
		PTitulo.add(new JLabel(BundleLanguage.getBundleMessage("BMAccessMessage")), "center, width 50:50:50");
		add(PTitulo,"top, wrap");
		// The keys of the image map, not of the names map, decide which boxes exist; a key that is
		// also a default permission gets no box.
		for(Integer key  : this.pluginsImage.keySet()){
			if(!this.defaultPermissions.contains(key) ){
				addPermissionCheckbox(key);
			}
		}
	}
	
	private void addPermissionCheckbox(Integer key){
		// The permission key becomes the box's id, which is how later reads map a tick back to its
		// permission.
		BICheckBox tempCheckBox = new BICheckBox(this.pluginsNames.get(key), this.pluginsImage.get(key), key);
		tempCheckBox.setBackground(getBackground());
		this.checkBoxes.add(tempCheckBox);
		add(tempCheckBox, "wrap, width 250:250:250");
	}
	
	/**
	 * Every box is set explicitly, so a box whose key is absent from the given set is cleared;
	 * keys in the set that have no box are ignored.
	 */
	public void setInitialCheck(Set<Integer> permisos){
		for(BICheckBox currentCheckBox : this.checkBoxes){
			if(permisos.contains(currentCheckBox.getIdComponent())){
				currentCheckBox.setSelected(true);
			} else {
				currentCheckBox.setSelected(false);
			}
		}
	}
	
	public Set<Integer> getSelectedPermissions() {
		// For example, defaults [1, 2] with only the box for key 5 ticked returns {1, 2, 5}; being
		// a set, the result also drops repeated defaults.
		Set<Integer> toReturn = new HashSet<Integer>();
		for(Integer permission : this.defaultPermissions){
			toReturn.add(permission) ;
		}
		for(BICheckBox currentCheckBox : this.checkBoxes){
			if(currentCheckBox.isSelected()){
				toReturn.add(currentCheckBox.getIdComponent()) ;
			}
		}
		return toReturn;
	}

}
