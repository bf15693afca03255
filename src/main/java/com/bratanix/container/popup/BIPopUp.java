package com.bratanix.container.popup;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.config.BIPopUpOptionsBean;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

/**
 * Clase donde se creara un popup para mostrar iformacion avanzada al usuario 
 */
public class BIPopUp extends JPopupMenu implements BIUIInterface
{
	private static final long serialVersionUID = -8021304906202868700L;
	private List<BIPopUpOptionsBean> options;
	private String informationForUser = "";
	
	
	public BIPopUp()
	{
		// With this constructor and the component one, options stays null until
		// initProperties(List) or setOptions sets it.
		initProperties();
		initListeners();
	}

	public BIPopUp(JComponent component)
	{
		// The component is added before the border is set, so it becomes the popup's first entry.
		super.add(component);
		initProperties();
		initListeners();
	}
	
	
	/**
	 * Unlike the other constructors, this one does not call initListeners.
	 */
	public BIPopUp(List<BIPopUpOptionsBean> options){
		initProperties(options);
	}
	
	
	/**
	 * Metodo para inicializar los metodos de escucha
	 */
	@Override
	public void initListeners()
	{	
		
	}

	
	/**
	 * Metodo para inicializar las propiedades base del componente
	 */
	@Override
	public void initProperties()
	{
		// One empty pixel at the top and right edges. The options constructor uses a black line
		// border instead.
		this.setBorder(new EmptyBorder(1, 0, 0, 1));
		
	}

	/**
	 * Metodo que prepara las propiedades generales definidas por el usuario que lo consume
	 * @param component
	 */
	public void initProperties(JComponent component)
	{
		this.setBorder(new EmptyBorder(1, 0, 0, 1));
		this.add(component);
		
	}

	/**
	 * Metodo que prepara las propiedades generales definidas por el usuario que lo consume
	 * @param options
	 */
	public void initProperties(List<BIPopUpOptionsBean> options){
		// Only options with key 1 or 2 become entries; other keys are skipped. When an option has
		// no component, a BIMenuItem is created and stored back into the option, so a later build
		// reuses that same item.
		this.setBorder(BorderFactory.createLineBorder(SAFEConstants.BLACK_COLOR));
		
		// A null options list throws NullPointerException here, and options is then left unset.
		for(BIPopUpOptionsBean opc:  options){
			if(opc.getKey() == BIGUIConstants.DELETE_POPUP_ITEM){
				if(opc.getComponent() != null){
					this.add(opc.getComponent());
				}else{
					BIMenuItem item = new BIMenuItem(opc.getMessage(), opc.getKey());
					opc.setComponent(item);	
					this.add(item);
				}
					
			}
			if(opc.getKey() == BIGUIConstants.EDIT_POPUP_ITEM){
				if(opc.getComponent() != null){
					this.add(opc.getComponent());
				}else{
					BIMenuItem item = new BIMenuItem(opc.getMessage(), opc.getKey());
					opc.setComponent(item);	
					this.add(item);
				}
			}
		}
		// The same list is kept, not a copy, so getOptions returns the options with the components
		// filled in above.
		this.setOptions(options);
}

	/**
	 * @return the options
	 */
	public List<BIPopUpOptionsBean> getOptions() {
		return options;
	}

	
	/**
	 * @param options the options to set
	 */
	public void setOptions(final List<BIPopUpOptionsBean> options) {
		this.options = options;
	}
	
	public String getInformation()
	{
		// This is an empty string until setInformation is first called, and it is never null.
		return informationForUser;
	}
	
	public void setInformation(String title, String information)
	{
		// Appends rather than replaces, and each pair is written as "title|information". For
		// example, calls with ("A","x") and then ("B","y") give "A|xB|y", which BIDetailsWindow
		// splits at the first "|" into header "A" and body "xB|y".
		informationForUser += title+"|"+information;
	}
	
	
	
}
