/*
 * Drop handler for the editor's drawing board. Dragged items arrive as TransferableComponent data,
 * are checked against components already on the board, and are added at the drop point.
 * Constructing the listener also registers it as the panel's DropTarget. Each item that is added
 * gets the toolbar handler's property change listener, and its name is passed to
 * OptionsPanel.formatComponents.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.listeners;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIDrawingBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.TransferableComponent;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TargetListener extends DropTargetAdapter implements BIUIInterface   {

	private DropTarget dropTarget;
	private BIDrawingBoard panel;
	/**
	 * One handler per listener, shared by every component this listener drops.
	 */
	private ToolbarEventsHandler toolbarHandler;
	
    public TargetListener(JPanel panel) { //constructor
        initObjects(panel);
    }
    
    /**
     * Drops are accepted as copies, not moves. Any exception while reading the transfer data or
     * adding the component is printed, and the drop is rejected.
     */
    @Override
    public void drop( DropTargetDropEvent e )  
    {  
    	try {
            // Get the Transfer as Transferable.
            Transferable tr = e.getTransferable();
            
            // Get the data, setting our custom flavor. This effectively casts our data to its correct class type.
            Component component = (Component)tr.getTransferData(TransferableComponent.customFlavor);
    
            // If the data flavor is supported, accept the drop - it's surely our custom item.
            if (e.isDataFlavorSupported(TransferableComponent.customFlavor)) {
                
                e.acceptDrop( DnDConstants.ACTION_COPY );
                if (component instanceof BIInvoiceComponentInterface) {
                    
                	BIInvoiceComponentInterface item = (BIInvoiceComponentInterface) component;
                
            		// The component that gets added is the result of the item's own getComponent;
            		// for TextItem this is the same instance that was dragged.
            		Component theComponent = (Component) item.getComponent();
            		/*
            		null = esconde la ventana
            		0 = boton SI/OK
            		1 = boton NO/0
            		2 = boton cancel
            		 */
            		if (Collider.theComponentIsAdded(item.getComponentName())) {
            			
            			// A name that Collider reports as already added brings up a warning dialog
            			// with no parent window, showing the localised duplicate-element message.
            			JOptionPane.showMessageDialog(null, BundleLanguage.getBundleMessage("cusotmizing.editor.drop.duplicateelement"), "", JOptionPane.WARNING_MESSAGE);
            			int opc = JOptionPane.CANCEL_OPTION;
            			
            			if (opc == JOptionPane.OK_OPTION) {
            				panel.add(theComponent, e.getLocation());
            				OptionsPanel.formatComponents.setComponentOnOff(item.getComponentName(), false);
            				theComponent.addPropertyChangeListener(toolbarHandler.propertyChangeListener);
            				e.dropComplete(true);
							
						} else {
							e.dropComplete(false);
						}
            		} else {
            			// The drop Point is passed to panel.add as the layout constraint. The
            			// listener is attached after the add, and the name is passed to
            			// setComponentOnOff with true.
            			panel.add(theComponent, e.getLocation());
            			theComponent.addPropertyChangeListener(toolbarHandler.propertyChangeListener);
            			OptionsPanel.formatComponents.setComponentOnOff(item.getComponentName(), true);
            			e.dropComplete(true);
            		}
				}
                
            }
            
             //We couldn't drop - which is not actually an error. 
            else {
                e.rejectDrop(); 
            }
        }
        
        catch( Exception ex ) {
            ex.printStackTrace();
            e.rejectDrop();
        }
    
    }
    
	@Override
	public String getInformation() {
		// Dummy
		return null;
	}

	@Override
	public void initListeners() {
		// Dummy
		
	}

	@Override
	public void initProperties() {
		// Dummy 
		
	}

	@Override
	public void setInformation(String title, String content) {
		// Dummy
		
	}

	private void initObjects(JPanel panel){
		// The JPanel given to the constructor must be a BIDrawingBoard, or this cast throws
		// ClassCastException.
		this.panel = (BIDrawingBoard) panel;
		this.toolbarHandler = new ToolbarEventsHandler();
		// The DropTarget constructor binds this listener to the panel, so this line has to run
		// after panel is assigned.
		dropTarget = new DropTarget(this.panel, this);
	}

}
