/*
 * Shows the current user's Negocio in a BusinessDisplay and acts as the hub that edits, switches
 * and deletes that Negocio. On construction it takes the session's Usuario and Negocio, the
 * UsuarioNegocioService and an ImportXML panel. It then builds the display and wires the mouse
 * handlers, enabling the edit label and the logo action only for crown-level permission. The edit
 * form is initialized lazily on first use and shown in the working area, with ImportXML in the
 * configuration panel. The upper button opens a new BusinessListPopup. setCurrentNegocio and
 * performBusinessDeleting change the session's business through the application proxy.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.businessform.BusinessEditionForm;
import com.bratanix.desktop.plugins.businessmanager.businessform.TestButtons;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.ui.ImportXML;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BusinessChooser extends JPanel {

	private static final long serialVersionUID = 1L;
	protected Logger log=LogManager.getLogger(this.getClass().getName());

	private BusinessNavigationPanel businessNavPanel;
	private BusinessEditionForm businessEditionForm;
	private BusinessDisplay businessDisplay;
	private BusinessListPopup popup;
	private UsuarioNegocioService usuarioNegocioService;
	private Usuario usuario;
	private Negocio negocio;
	private ImportXML importXml;
    /**
     * Set only in initUI and read once in initListeners, so changing it afterwards does not add or
     * remove the logo handler.
     */
    private boolean enable_logo_action = false;

	public BusinessChooser(BusinessNavigationPanel businessNavPanel) {
		this.businessNavPanel = businessNavPanel;
		// The edition form is created before init runs, but it is not initialized here; initForm
		// is deferred to the first click that needs it.
		businessEditionForm = new BusinessEditionForm(businessNavPanel
				.getApplicationComponent(),
				this);
		// The order matters: initUI needs usuario, negocio and the service from init, and
		// initListeners needs the businessDisplay and enable_logo_action set by initUI.
		init();
		initUI();
		initListeners();
	}

	private void init() {
		usuario = businessNavPanel.getApplicationComponent()
				.getApplicationProxy().getSession().getUsuario();
		negocio = businessNavPanel.getApplicationComponent()
				.getApplicationProxy().getSession().getNegocio();
		usuarioNegocioService = businessNavPanel.getApplicationComponent().getPersistenceProxy().getImplUsuarioNegocioService();
		importXml = new ImportXML(businessNavPanel.getApplicationComponent().getApplicationProxy());
	}

	private void initUI() {
		this.setBackground(BusinessManagerConstants.WHITE_COLOR);
		UsuarioNegocio usuarioNegocio = usuarioNegocioService.getUsuarioNegocio(usuario, negocio);
		businessDisplay = new BusinessDisplay(usuarioNegocio);
		businessDisplay.showUpperButton(true);
		// The permission levels arrive as a set, and edit rights depend only on whether
		// CROWN_LEVEL is among them.
		Set<Integer> permisos = usuarioNegocio.obtenerNivelPermisoDividido();
		if(permisos.contains(BusinessManagerConstants.CROWN_LEVEL)){
			businessDisplay.showEditLabel(true);
			this.enable_logo_action = true;
		}
		this.add(businessDisplay);
	}

	private void initListeners() {
		// This handler is always attached; users without crown level never trigger it only because
		// showEditLabel(true) is skipped for them.
		businessDisplay.getEditLabel().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// This isInitFlag guard, shared with the logo handler, makes initForm run at most
				// once per form, whichever handler fires first.
				if(!businessEditionForm.isInitFlag()){
					businessEditionForm.initForm();
				}
				// The serial version string is set only on the edit-label path; the logo path
				// opens the form without it.
				BusinessChooser.this.businessNavPanel.getApplicationComponent().getApplicationProxy().setApplicationSerialVersion("3533022605172240732");
								
				// The argument picks the view the edition form opens on: 0 from the edit label and
				// 4 from the logo. What each index shows is decided by
				// BusinessEditionForm.openView.
				showEditForm(0);
			}
		});
		
        businessDisplay.getUpperButton().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                showBusinessMenu(e);
            }
        });
        // Only crown-level users get a clickable logo; for the rest the cursor is reset to the
        // default so the logo does not look clickable.
        if(enable_logo_action){
	        businessDisplay.getLogoHolder().addMouseListener(new MouseAdapter() {
	            @Override
	            public void mouseClicked(MouseEvent e) {
					if(!businessEditionForm.isInitFlag()){
						businessEditionForm.initForm();
					}
	                showEditForm(4);
	            }
	        });
        }else{
        	businessDisplay.getLogoHolder().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
	}

	private void showEditForm(int defaultOpenView) {
		// Does nothing when the nav component has no manager. Otherwise it first selects its own
		// nav component, then clears both panels before adding, so the edit form and the ImportXML
		// panel replace earlier content.
		if (businessNavPanel.getNavComponent().getNavComponentManager() != null) {
			businessNavPanel.getNavComponent().getNavComponentManager()
					.selectMe(businessNavPanel.getNavComponent());
			businessNavPanel.getApplicationComponent().getApplicationProxy().removeAllFromWorkingAreaPanel();
		    businessNavPanel.getApplicationComponent().getApplicationProxy().removeAllFromConfigurationPanel();
			businessNavPanel.getApplicationComponent().getApplicationProxy().addToWorkingAreaPanel(businessEditionForm.getContentPane());
			// openView is called after the content pane is added to the working area.
			businessEditionForm.openView(defaultOpenView);
			
			// The same ImportXML instance from init is reused on every call, while a new
			// TestButtons panel is created each time, and only for developer projects.
			businessNavPanel.getApplicationComponent()
                     .getApplicationProxy().addToConfigurationPanel(
                             importXml);
			 if (businessNavPanel.getApplicationComponent()
                     .getApplicationProxy().isDeveloperProject()) {
                 businessNavPanel.getApplicationComponent().getApplicationProxy().addToConfigurationPanel(new TestButtons(businessNavPanel.getApplicationComponent().getApplicationProxy()));
             }
		}
	}
	
	private void showBusinessMenu(MouseEvent e) {
        // A new popup is built on every click, and the field keeps only the latest one.
        popup = new BusinessListPopup(this);
        // The popup is placed at x equal to the clicked component's width and y equal to 0, so it
        // opens flush against the component's right edge and aligned with its top; a 24-pixel-wide
        // button gives (24, 0).
        int x = e.getComponent().getWidth();
        popup.show(e.getComponent(), x, 0);
    }
	
	public Usuario getCurrentUsuario() {
	    return usuario;
	}
	
	public Negocio getCurrentNegocio() {
	    return negocio;
	}
	
	public void setCurrentNegocio(Negocio negocio) {
	    // Changes the business without a message by passing null.
	    setCurrentNegocio(negocio, null);
	}

	public void setCurrentNegocio(Negocio negocio, String messageToSend) {
	    // The field is updated before the proxy is notified, so anything calling getCurrentNegocio
	    // during the notification sees the new Negocio. The argument must be non-null, because its
	    // name is logged.
	    this.negocio = negocio;
	    log.info("Bussiness starting to change to: " + negocio.getNombre());
	    businessNavPanel.getApplicationComponent().getApplicationProxy().bussinessHasChange(negocio, messageToSend);
	    log.info("Bussiness has change " + negocio.getNombre());
	}
	
	public IApplicationComponent getApplicationComponent() {
        return businessNavPanel.getApplicationComponent();
    }

    public void performBusinessDeleting() {
        // The Negocio to delete comes from the session, not from the negocio field. The local
        // variable negocio below shadows that field.
        Negocio neg = businessNavPanel.getApplicationComponent().getApplicationProxy().getSession().getNegocio();
        List<UsuarioNegocio> otrosNegocios = businessNavPanel.getApplicationComponent().getApplicationProxy().getSession().getOtherRelatedNegocios();
        Negocio negocio = null;
        // The replacement is the first of the other related Negocios. With an empty list, negocio
        // stays null and the branch below only shows a dialog and deletes nothing.
        if(otrosNegocios.size() > 0){
            negocio = otrosNegocios.get(0).getNegocio();
        }
        
        JPanel pan = businessNavPanel.getApplicationComponent().getApplicationProxy().getWorkingAreaPanel();
        if(negocio == null){
            JOptionPane.showMessageDialog(pan, "No se puede borrar el negocio porque es único");
        }else{
            // The deletion happens before the switch. The message embeds the deleted Negocio's
            // name and leaves a {0} placeholder unfilled when it is passed to the proxy.
            businessNavPanel.getApplicationComponent().getPersistenceProxy().getImplNegocioService().delete(neg);            
            setCurrentNegocio(negocio, "<html>El negocio:" + neg.getNombre() + " ha sido eliminado" + 
                    "<br>Automáticamente se "
                    + " está realizando el cambio a: {0}<html>");
        }
    }


}
