/*
 * Builds a collapsible, initially hidden panel listing the users linked to the session's business,
 * with an add button and a popup for deleting and editing. retrieveInformation loads the table
 * from the persistence service for the session Negocio, and it runs again after each delete. The
 * add button and the edit item both open the same UsersBusinessForm by inserting its holder below
 * the table and disabling the table. hideForm removes the holder and re-enables the table.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.businessform.usersfrombusiness.UsersBusinessForm;
import com.bratanix.desktop.plugins.businessmanager.businessform.userstable.BusinessUsersTable;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.miginfocom.swing.MigLayout;

public class UsersPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// Widths

	private static final int INFO_WIDTH = 490;
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;

	public static final int tfw = 250;
	public static final int cbw = 140;
	public static final int ch = 15;

	// Strings
	private static final String STRING_MNGMT_USERS = BundleLanguage.getBundleMessage("branch.info.manage.your.users");
	private static final String ADD_NEW_USER_TO_BUSINESS = BundleLanguage.getBundleMessage("add.new.user.to.business.message");

	private static final String POPUP_DELETE_LABEL = BundleLanguage.getBundleMessage("popup.delete.label");
	private static final String POPUP_EDIT_LABEL = BundleLanguage.getBundleMessage("popup.edit.label");

	/**
	 * Held as fields and added to the popup built by getPopup, which initUI calls once when wiring
	 * the table.
	 */
	private BIMenuItem deletePopupItem = new BIMenuItem(POPUP_DELETE_LABEL, 1);
	private BIMenuItem editPopupItem = new BIMenuItem(POPUP_EDIT_LABEL, 2);
	
	private static final String BM_ADD_USER_BTN_TITLE = BundleLanguage.getBundleMessage("BMUSERAddTitle");
	private static final String BM_ADD_USER_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMUSERAddMessage");

	// Components

	private IApplicationComponent appComponent;
	/**
	 * The session user is read once in the constructor and handed to the table, so a later change
	 * of session user is not reflected here.
	 */
	private Usuario user;
	
	private JPanel contentPane;
	private BIButton addUserButton;
	private BusinessUsersTable usersTable;
	private JPanel usersFormHolder;
	private UsersBusinessForm usersBusinessForm;

	/**
	 * The user must be read before initUI because the table is built with it. retrieveInformation
	 * needs usersTable to exist, so it runs last.
	 */
	public UsersPanel(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		this.user = appComponent.getApplicationProxy().getSession().getUsuario();
		init();
		initUI();
		retrieveInformation();

	}

	private void init() {
		setLayout(new MigLayout("insets 0"));
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}

	private void initUI() {

		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH);

		collapsablePane.getTaskLabel().setText(STRING_MNGMT_USERS);
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);

		collapsablePane.setTitlePaneBackground(this.getBackground());
		
		this.add(collapsablePane, "wrap");

		// EMPIEZA CONTENIDO

		this.contentPane = new JPanel(new MigLayout("insets 0"));
		this.contentPane.setBackground(this.getBackground());
		
		final JPanel addUserButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		addUserButtonHolder.setBackground(this.contentPane.getBackground());

		this.addUserButton = new BIButton(ADD_NEW_USER_TO_BUSINESS);
		addUserButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				showForm();
			}
		});
		this.addUserButton.setInformation(BM_ADD_USER_BTN_TITLE, BM_ADD_USER_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow relatedClients = new BIDetailsWindow(addUserButton);
		
		// The east constraint inside a fillx holder pushes the button to the right edge of the
		// INFO_WIDTH-wide row.
		addUserButtonHolder.add(this.addUserButton, "top, east, height 20:20:20");
		
		this.contentPane.add(BIGUIConstants.createEmptySpace(this.contentPane), "wrap, height 20:20:20");
		this.contentPane.add(addUserButtonHolder, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + 	INFO_WIDTH );

		this.usersTable =  new BusinessUsersTable(appComponent, user, INFO_WIDTH);
		this.usersTable.setPopup(this.getPopup());

		this.contentPane.add(BIGUIConstants.createEmptySpace(this.contentPane), "wrap, height 10:10:10");
		this.contentPane.add(usersTable, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
		
		// The form holder is built here but not added to contentPane; showForm adds it and
		// hideForm removes it.
		this.usersFormHolder = new JPanel (new MigLayout("insets 0"));
		
		this.usersBusinessForm = new UsersBusinessForm(this, appComponent);
		this.usersFormHolder.add(this.usersBusinessForm, "width "+INFO_WIDTH+":"+INFO_WIDTH+":"+INFO_WIDTH);
		
		this.contentPane.add(BIGUIConstants.createEmptySpace(this.contentPane), "wrap, height 10:10:10");
		
		collapsablePane.addToShowPane(this.contentPane);
		// The pane starts collapsed, with its content already built.
		collapsablePane.hideContentPane();

	}
	
	
	/**
	 * Disables the table while the form is open, then revalidates the panel after adding,
	 * and calling it twice adds the same holder again.
	 */
	private void showForm(){
		
		this.usersTable.setEnabled(false);
		// Se muestra la forma.
		this.contentPane.add(this.usersFormHolder, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
		// The revalidate call makes MigLayout lay out the newly added holder, and repaint redraws
		// it. Without them the form would not appear until some other layout pass.
		this.contentPane.revalidate();
		this.contentPane.repaint();
		
	}
	
	/**
	 * Reverses showForm. Container.remove ignores a holder that is not currently added, so this is
	 * also harmless when the form is closed, as in performDelete.
	 */
	public void hideForm(){
		
		this.usersTable.setEnabled(true);
		this.contentPane.remove(this.usersFormHolder);
		this.contentPane.revalidate();
		this.contentPane.repaint();
	}

	/**
	 * Replaces the table's rows with the user links the persistence service returns for the
	 * session's current business.
	 */
	public void retrieveInformation() {

		final Negocio neg = this.appComponent.getApplicationProxy().getSession().getNegocio();

		List<UsuarioNegocio> usuariosNegocio = this.appComponent.getPersistenceProxy().getImplUsuarioNegocioService().getUsuariosFromNegocio(neg);
		this.usersTable.changeTableModel(usuariosNegocio);
	}
	
	/**
	 * Loads the chosen link into the shared form before showing it, so the form opens filled
	 * rather than blank.
	 */
	private void editUsuarioNegocio(UsuarioNegocio usuarioNegocio){
		
		this.usersBusinessForm.initialInfo(usuarioNegocio);
		this.showForm();
	}
	
	/**
	 * Builds a popup holding the delete and edit items, each wired to act on the table's current
	 * selection.
	 */
	public JPopupMenu getPopup(){
		
		final JPopupMenu popup = new BIPopUp();
		
		this.deletePopupItem.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				performDelete();
			}
		});
		
		popup.add(this.deletePopupItem);
		
		this.editPopupItem.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				performEdit();
			}
		});
		
		popup.add(this.editPopupItem);
		
		return popup;
		
	}
	
	/**
	 * Deletes the link selected in the table and closes any open form. It then reloads from the
	 * service so the table drops the deleted row.
	 */
	private void performDelete(){
		
		final UsuarioNegocio usuarioNegocio = this.usersTable.getSelectedUsuarioNegocio();
		
		this.appComponent.getPersistenceProxy().getImplUsuarioNegocioService().delete(usuarioNegocio);
		
		this.hideForm();
		
		this.retrieveInformation();
	}
	
	/**
	 * Opens the shared form filled with the link currently selected in the table.
	 */
	private void performEdit(){	
		
		this.editUsuarioNegocio(this.usersTable.getSelectedUsuarioNegocio());
	}
}
