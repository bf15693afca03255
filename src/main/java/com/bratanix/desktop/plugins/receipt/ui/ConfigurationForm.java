/*
 * Builds the receipt configuration screen as one column of task-pane sections under a title:
 * outgoing mail, currencies, fiscal legends, and decimals with format, plus a default-values form
 * and a personalization section that both start hidden. Each section reads the current Negocio
 * from the application session when one is available, loads its records through the persistence
 * proxy's services while it is being built, and writes changes back with save when the user
 * confirms. The mail and decimal sections share one ConfiguracionCorreo record per Negocio. Each
 * of their save actions re-reads that record with getByNegocio, creates it when absent, changes
 * only its own fields and saves it. The currency and legend sections keep a map from table row to
 * entity, kept alongside the table data, so popup actions can find the record behind the selected
 * row.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.plugins.receipt.utils.ResourceManager;
import com.bratanix.desktop.plugins.receipt.utils.TableCustomPanel;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * 
 * Clase que mostrara el formulario de configuraquion
 *
 */
public class ConfigurationForm extends BIWhitePanel {
	
	private static final long serialVersionUID = 1L;
	
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/**
	 * Template for the test message body; the test action puts the mail content text in place of
	 * its "REPLACE" tokens before sending.
	 */
	private static final String	BODY_MAIL 				= BundleLanguage.getBundleMessage("send.mail.body");
	
	private static final String CONFIG_RECEIPT 			= BundleLanguage.getBundleMessage("receiptform.submenu.config.receipt");
	private static final String NAVIGATION_SUBMENU_ICON = BundleLanguage.getBundleMessage("invoice.icon.submenu.config.receipt");
	/**
	 * Resolved once, when the class loads, from the icon name that the bundle returns for the
	 * submenu key.
	 */
	private static final ImageIcon PLUGIN_ICON 			= ResourceManager.getIcon(NAVIGATION_SUBMENU_ICON);
	/**
	 * Built by createTitlePanel, which the constructor runs before init so that this panel exists
	 * when init places it as the first row.
	 */
	private BIWhitePanel panelTitle;
	private BIWhitePanel panelContentTitle;
	private JLabel title;
	private BIWhitePanel panelMail;
	private BIWhitePanel panelCurrency;
	private BIWhitePanel panelLeyenda;
	private BIWhitePanel panelDecimal;
	private BIWhitePanel panelFormat;
	
	/**
	 * Added to the layout but hidden, so it shows only if a holder of the getter makes it visible.
	 */
	private DefaultValuesForm defaultValuesPanel;
	private BIWhitePanel contentPane;
	
	/**
	 * Holds the personalization section; hidden like the default-values form and exposed through
	 * its own getter and setter.
	 */
	private BIWhitePanel panelPersonalizacion;
	
	/**
	 * Order matters: init adds panelTitle to the layout, so createTitlePanel must run first, or
	 * the first row would be built from a null panel.
	 */
	public ConfigurationForm (){
		createTitlePanel();
		init();
	}
	
	/**
	 * Metodo para inicializar los componentes visuales
	 */
	private void init(){
		
		// Zero insets here; each section's wrapper panel below supplies its own padding of 10 top,
		// 30 left and 5 bottom.
		contentPane = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		
		// Each section is wrapped in its own panel so that it gets the shared left indent, and
		// each gets a task-pane width of 455.
		panelMail = new BIWhitePanel(new MigLayout("insets 10 30 5 0"));
		panelMail.add(new MailPanel(455));
		
		panelCurrency = new BIWhitePanel(new MigLayout("insets 10 30 5 0"));
		panelCurrency.add(new CurrencyPanel(455));
		
		panelLeyenda = new BIWhitePanel(new MigLayout("insets 10 30 5 0"));
		panelLeyenda.add(new LeyendaPanel(455));
		
		panelDecimal = new BIWhitePanel(new MigLayout("insets 10 30 5 0"));
		panelDecimal.add(new DecimalPanel(455));
		
		panelFormat =  new BIWhitePanel(new MigLayout("insets 10 30 5 0"));
		 
		// Built hidden; its own constructor runs now, so any loading it does happens when this
		// screen is created, not when it is first shown.
		defaultValuesPanel = new DefaultValuesForm();
		defaultValuesPanel.setVisible(false);
		
		panelPersonalizacion = new BIWhitePanel(new MigLayout("insets 10 30 5 0"));
		panelPersonalizacion.add(new PersonalizacionPanel(455));
		panelPersonalizacion.setVisible(false);
		
		// Every row is fixed at exactly 507 pixels (min:pref:max), and "wrap" starts a new row
		// after each one, so the order of these adds is the order from top to bottom on screen.
		contentPane.add(panelTitle,"wrap, width 507:507:507");
		contentPane.add(panelMail,"wrap, width 507:507:507");
		contentPane.add(panelCurrency,"wrap, width 507:507:507");
		contentPane.add(panelLeyenda,"wrap, width 507:507:507");
		contentPane.add(panelDecimal,"wrap, width 507:507:507");
		contentPane.add(defaultValuesPanel,"wrap, width 507:507:507");
		contentPane.add(panelPersonalizacion,"wrap, width 507:507:507");
		
		add(contentPane);
		
	}
	
	/**
	 * Creacion del panel de titulo
	 */
	public void createTitlePanel(){
		panelTitle = new BIWhitePanel(new MigLayout("insets 20 20 5 0"));
		initTitle();
	}
	
	/**
	 * Agregado de Titulo a Panel
	 */
	private void initTitle(){
		// The inner panel's bottom inset of 10 keeps a gap between the title label and the first
		// section below it.
		panelContentTitle = new BIWhitePanel(new MigLayout("insets 0 0 10 0"));
		title = new JLabel(CONFIG_RECEIPT);
		title.setIcon(PLUGIN_ICON);
		title.setFont(ReceiptConstants.TITLE_FONT);
		title.setForeground(ReceiptConstants.TITLE_FOREGROUND_COLOR);
		panelContentTitle.add(title,"wrap");
		panelTitle.add(panelContentTitle,"wrap");
	}
	
	/**
	 * Clase para mostrar formulario de informacion respecto la 
	 * configuracion de correo y su relacio en base de datos
	 * 
	 */
	class MailPanel extends BITaskPaneComponent{

		/**
		 * The mail section edits the Negocio's outgoing mail settings. A combo of presets fills in
		 * the host and port, the save button stores the record, and the test button sends one
		 * message using the values typed on screen without storing them.
		 */
		private static final long serialVersionUID = 1L;
		
		protected Logger log = LogManager.getLogger(this.getClass().getName());
		
		private BIWhitePanel contentPane;
		
		/**
		 * These are all bundle texts. Each preset label (SERVIDOR_*) is paired with a host
		 * (SERVIDOR_SMTP_*) and a port (SERVIDOR_PORT_*) through the combo listener and
		 * getCurrencysNegocio.
		 */
		private final String TITLE_PANEL_MAIL 	= BundleLanguage.getBundleMessage("receipt.config.panel.mail");
		private final String LABEL_MAIL_SMTP 	= BundleLanguage.getBundleMessage("receipt.config.panel.mail.smtp");
		private final String LABEL_MAIL_PORT	= BundleLanguage.getBundleMessage("receipt.config.panel.mail.port");
		private final String LABEL_MAIL_USER	= BundleLanguage.getBundleMessage("receipt.config.panel.mail.user");
		private final String LABEL_MAIL_PWD		= BundleLanguage.getBundleMessage("receipt.config.panel.mail.pwd");
		private final String LABLE_ACTIVE_SSL	= BundleLanguage.getBundleMessage("receipt.config.panel.mail.ssl");
		private final String LABEL_MAIL_FROM	= BundleLanguage.getBundleMessage("receipt.config.panel.mail.from");
		private final String SERVIDOR_YAHOO 	= BundleLanguage.getBundleMessage("correo.servidor.yahoo");		
		private final String SERVIDOR_HOTMAIL 	= BundleLanguage.getBundleMessage("correo.servidor.hotmail");		
		private final String SERVIDOR_GMAIL 	= BundleLanguage.getBundleMessage("correo.servidor.gmail");	
		private final String TEST_VALID_TITLE 	= BundleLanguage.getBundleMessage("correo.servidor.test.title");
		private final String SEND_TEST_MAIL_OK_MSG 			= BundleLanguage.getBundleMessage("correo.servidor.test.ok");
		private final String SEND_TEST_MAIL_KO_MSG 			= BundleLanguage.getBundleMessage("correo.servidor.test.ko");
		
		/**
		 * Matched exactly, with equals, against the stored host when loading, so a host that
		 * differs only by case or spacing leaves the combo on its blank entry.
		 */
		private final String SERVIDOR_SMTP_YAHOO 	= BundleLanguage.getBundleMessage("correo.servidor.smtp.yahoo");		
		private final String SERVIDOR_SMTP_HOTMAIL 	= BundleLanguage.getBundleMessage("correo.servidor.smtp.hotmail");		
		private final String SERVIDOR_SMTP_GMAIL	= BundleLanguage.getBundleMessage("correo.servidor.smtp.gmail");	
		
		/**
		 * Kept as strings and written directly into the port field, which the save action later
		 * parses as an integer.
		 */
		private final String SERVIDOR_PORT_YAHOO 	= BundleLanguage.getBundleMessage("correo.servidor.port.yahoo");		
		private final String SERVIDOR_PORT_HOTMAIL 	= BundleLanguage.getBundleMessage("correo.servidor.port.hotmail");		
		private final String SERVIDOR_PORT_GMAIL	= BundleLanguage.getBundleMessage("correo.servidor.port.gmail");	
		
		/**
		 * Put into the body area only when the Negocio has no stored mail record.
		 */
		private final String SERVIDOR_TEXTO_MAIL_DEFAULT = BundleLanguage.getBundleMessage("mail.send.texto.default");	
		
		private final String BUTTON_LABEL_MAIL 	= BundleLanguage.getBundleMessage("receipt.config.panel.mail.button");
		
		private BITextFieldBackground smtp;
		private BITextFieldBackground port;
		private BITextFieldBackground user;
		private BITextFieldBackground mail;
		private BIPasswordField pwd;
		private BIComboBoxRect seleccionServidorCombo;
		
		private BITRoundTextArea textoMail;
		
		private JScrollPane donatLeyendaScroll;
		private BICheckBox sslActive;
		/**
		 * Stays null when there is no application proxy, and is then passed as null to every
		 * service call in this section.
		 */
		private Negocio negocio;
		/**
		 * Holds the record loaded at startup. The save action replaces it with a fresh
		 * getByNegocio result before writing.
		 */
		private ConfiguracionCorreo configuracionCorreoGlobal = null;
		private BIButton addButton;
		private BIButton testButton;
		private BIWhitePanel buttonPanel;
		
		/**
		 * Widgets must exist before they are laid out and filled, so the order is: init creates
		 * them, initUI places them, and getCurrencysNegocio loads the stored values into them.
		 */
		public MailPanel(int width){
			super(width);
			if(null != ReceiptApplication.getStaticApplicationProxy()){
				negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			}
			initDecimales();
			init();
			initUI();
			getCurrencysNegocio();
		}
		
		private void initDecimales() {
			
		}
		
		/**
		 * Metodo para obtener la configuracion de correo 
		 * que corresponda a este negocio
		 */
		public void getCurrencysNegocio(){
			
			List<ConfiguracionCorreo> cfgMail = 
					ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
			
			// When the list is null or empty, only the default body text is set and every other
			// field stays blank.
			if(cfgMail != null && cfgMail.size() > 0){
				//Verificamos si el servidor pertenece a alguno de la lista
				String smtpTMP = cfgMail.get(0).getServidorDeCorreo() != null ? cfgMail.get(0).getServidorDeCorreo() : "";
				
				// The combo is selected before the fields are filled below. Whatever the combo
				// listener writes into the host, port and SSL fields is then overwritten by the
				// stored values.
				if(smtpTMP.equals(SERVIDOR_SMTP_YAHOO)){
					seleccionServidorCombo.setSelectedItem(SERVIDOR_YAHOO);
				}
				if(smtpTMP.equals(SERVIDOR_SMTP_HOTMAIL)){
					seleccionServidorCombo.setSelectedItem(SERVIDOR_HOTMAIL);
				}
				if(smtpTMP.equals(SERVIDOR_SMTP_GMAIL)){
					seleccionServidorCombo.setSelectedItem(SERVIDOR_GMAIL);
				}
				configuracionCorreoGlobal = cfgMail.get(0);
				
				smtp.setText(configuracionCorreoGlobal.getServidorDeCorreo() != null ? configuracionCorreoGlobal.getServidorDeCorreo() : "" );
				port.setText(String.valueOf(configuracionCorreoGlobal.getPuerto()) );
				user.setText(configuracionCorreoGlobal.getUsuario() != null ? configuracionCorreoGlobal.getUsuario() : ""  );
				mail.setText(configuracionCorreoGlobal.getCuentaDeCorreoSalida() != null ? configuracionCorreoGlobal.getCuentaDeCorreoSalida() : ""  );
				pwd.setText(configuracionCorreoGlobal.getPassword() != null ? configuracionCorreoGlobal.getPassword() : "" );
				textoMail.setText(configuracionCorreoGlobal.getContenido() != null ? configuracionCorreoGlobal.getContenido() : "" );
				sslActive.setSelected(configuracionCorreoGlobal.getSslActive() );
			}else{
				textoMail.setText(SERVIDOR_TEXTO_MAIL_DEFAULT);
			}		
			
		}
		
		/**
		 * Metodo para inicializar todos los objetos que tiene que ver con este formulario
		 */
		public void init(){
			
			// Top and bottom insets of 15 pad the section's content inside the task pane.
			contentPane = new BIWhitePanel(new MigLayout("insets 15 0 15 0"));
			seleccionServidorCombo = new BIComboBoxRect();
			// The blank first entry is the starting selection. Choosing it later clears every
			// field through the listener below.
			seleccionServidorCombo.addItem("");
			seleccionServidorCombo.addItem(SERVIDOR_YAHOO);
			seleccionServidorCombo.addItem(SERVIDOR_HOTMAIL);
			seleccionServidorCombo.addItem(SERVIDOR_GMAIL);
			
			// isValidateComponent is called only on the host, port and user fields before saving.
			// Choosing a preset rewrites the host and port fields.
			smtp = new BITextFieldBackground();
			smtp.setFieldDescription(LABEL_MAIL_SMTP);
			smtp.setRequiredField(true);
			smtp.setActivateErrorsValidation(true);
			
			port = new BITextFieldBackground();
			port.setFieldDescription(LABEL_MAIL_PORT);
			port.setRequiredField(true);
			port.setActivateErrorsValidation(true);
			
			user = new BITextFieldBackground();
			user.setFieldDescription(LABEL_MAIL_USER);
			user.setRequiredField(true);
			user.setActivateErrorsValidation(true);
			
			mail = new BITextFieldBackground();
			mail.setFieldDescription(LABEL_MAIL_FROM);
			mail.setRequiredField(true);
			mail.setActivateErrorsValidation(true);
		
			// The password field is not marked as required, so an empty password can be saved.
			pwd = new BIPasswordField();
			pwd.setFieldDescription(LABEL_MAIL_PWD);
			
			sslActive = new BICheckBox(LABLE_ACTIVE_SSL);
			
			textoMail = new BITRoundTextArea("Contenido Mail");
			textoMail.setLineWrap(true);
			textoMail.setDocument(new JTextFieldMaxProp(255));
			donatLeyendaScroll = new JScrollPane(textoMail);
			donatLeyendaScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
			// initUI fixes the height at 51 with a min:pref:max constraint, and MigLayout uses
			// that constraint instead of this preferred height of 74.
			donatLeyendaScroll.setPreferredSize(new Dimension(455,74));		
			
			addButton = new BIButton(BUTTON_LABEL_MAIL);
			testButton = new BIButton("Test");
			addButton.setInformation(BundleLanguage.getBundleMessage("RPActEmailTitle"), BundleLanguage.getBundleMessage("RPActEmailMessage"));
			new BIDetailsWindow(addButton);
			
			buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
			// With MigLayout docking, the first component docked east takes the right edge. This
			// gives, from right to left: the save button, a 10-pixel spacer, then Test.
			buttonPanel.add(addButton, 	"east, height 17 : 17 : 17");
			buttonPanel.add(ReceiptConstants.createEmptySpace(new BIWhitePanel()), "east, width 10 : 10 : 10");
			buttonPanel.add(testButton, "east, height 17 : 17 : 17");
			
			port.addKeyListener(new KeyListener(){

				@Override
				public void keyTyped(KeyEvent e) {
					char c = e.getKeyChar();
			         // VK_BACK_SPACE (8) and VK_DELETE (127) equal the character codes of those
			         // keys, so comparing them against the typed char works.
			         if (!((c >= '0') && (c <= '9')
					||(c == KeyEvent.VK_BACK_SPACE)
					||(c == KeyEvent.VK_DELETE))) {
			        	 
				        	getToolkit().beep();
			            e.consume();
				        }
				}
				@Override
				public void keyReleased(KeyEvent e) {}
				@Override
				public void keyPressed(KeyEvent e) {}
			});
			
			addButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// Only the host, port and user fields are validated here. If any of them
					// fails, nothing is read or saved.
					if(smtp.isValidateComponent() && port.isValidateComponent() &&  user.isValidateComponent() ){
						// The record is re-read instead of reusing the one loaded at startup, so
						// fields written by the decimal section, which keeps its own copy, are
						// kept. When no record exists, a new one is tied to the Negocio.
						configuracionCorreoGlobal = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getByNegocio(negocio);
						if (configuracionCorreoGlobal == null ){
							configuracionCorreoGlobal = new ConfiguracionCorreo();
							configuracionCorreoGlobal.setNegocio(negocio);
						}
						configuracionCorreoGlobal.setCuentaDeCorreoSalida(mail.getText());
						// The password field returns a char array, which is turned into a String
						// for the entity.
						configuracionCorreoGlobal.setPassword(new String (pwd.getPassword()));
						// The port filter admits only digits, so the text reaching parseInt here
						// is made of digits.
						configuracionCorreoGlobal.setPuerto(Integer.parseInt(port.getText()));
						configuracionCorreoGlobal.setServidorDeCorreo(smtp.getText());
						configuracionCorreoGlobal.setUsuario(user.getText());
						configuracionCorreoGlobal.setContenido(textoMail.getText());
						configuracionCorreoGlobal.setSslActive(sslActive.isSelected());
						ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().save(configuracionCorreoGlobal);
					}
				}
			});	
			
			testButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
					ConfiguracionCorreo test = new ConfiguracionCorreo();
					test.setCuentaDeCorreoSalida(mail.getText());
					test.setPassword(new String (pwd.getPassword()));
					test.setPuerto(Integer.parseInt(port.getText()));
					test.setServidorDeCorreo(smtp.getText());
					test.setUsuario(user.getText());
					test.setContenido(textoMail.getText());
					test.setSslActive(sslActive.isSelected());
					// This local String hides the textoMail text-area field for the rest of the
					// block, so later uses of textoMail here mean the built message body.
					String textoMail = BODY_MAIL;
					// Every "REPLACE" token is substituted literally with the content.
					textoMail = textoMail.replace("REPLACE", test.getContenido());
					ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().setMailSender(test);
					String error = ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().sendEmail(user.getText(), "Test", textoMail, true);
					if (error.isEmpty()) {
						JOptionPane.showMessageDialog(getRootPane().getContentPane(), SEND_TEST_MAIL_OK_MSG,TEST_VALID_TITLE,JOptionPane.INFORMATION_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(getRootPane().getContentPane(), "Error enviando el mail, revise el archivo log." ,TEST_VALID_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}
					} catch (Exception er) {
						JOptionPane.showMessageDialog(getRootPane().getContentPane(), SEND_TEST_MAIL_KO_MSG,TEST_VALID_TITLE,JOptionPane.ERROR_MESSAGE);
					}
				}
			});	
			
			seleccionServidorCombo.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// The selection is trimmed before it is compared. The branches are independent
					// ifs, and at most one of them matches a given preset label.
					String seleccion = (String) seleccionServidorCombo.getSelectedItem();
					seleccion = seleccion.trim();
					
					if(seleccion.equals(SERVIDOR_YAHOO)){
						smtp.setText(SERVIDOR_SMTP_YAHOO);
						port.setText(SERVIDOR_PORT_YAHOO);
					}
					if(seleccion.equals(SERVIDOR_HOTMAIL)){
						smtp.setText(SERVIDOR_SMTP_HOTMAIL);
						port.setText(SERVIDOR_PORT_HOTMAIL);
					}
					// Only the SERVIDOR_GMAIL preset also turns SSL on. The other presets leave
					// the SSL checkbox as it was.
					if(seleccion.equals(SERVIDOR_GMAIL)){
						smtp.setText(SERVIDOR_SMTP_GMAIL);
						port.setText(SERVIDOR_PORT_GMAIL);
						sslActive.setSelected(true);
					}
					// The blank entry resets the whole form, including the password, the body and
					// SSL, without touching the stored record.
					if(seleccion.isEmpty()){
						smtp.setText("");
						port.setText("");
						mail.setText("");
						pwd.setText("");
						textoMail.setText("");
						user.setText("");
						sslActive.setSelected(false);
					}
				}
			});
		
		}
		
		/**
		 * Agregado de componentes al layout
		 */
		public void initUI(){
			this.setBackground(Color.WHITE);
			// Every row is 17 pixels high. The password, sender and SSL rows may stretch to 1350
			// pixels while the others are capped at their preferred widths.
			contentPane.add(seleccionServidorCombo, 	"wrap, height 17 : 17 : 17, width 160 : 160 : 160");
			contentPane.add(smtp, 	"wrap, height 17 : 17 : 17, width 350 : 350 : 350");
			contentPane.add(port, 	"wrap, height 17 : 17 : 17, width 120 : 120 : 120");
			contentPane.add(user,  		"wrap, height 17 : 17 : 17, width 350 : 350 : 350");
			contentPane.add(pwd,   	"wrap, height 17 : 17 : 17, width 350 : 350 : 1350");
			contentPane.add(mail,   	"wrap, height 17 : 17 : 17, width 350 : 350 : 1350");
			contentPane.add(sslActive,  "wrap, height 17 : 17 : 17, width 350 : 350 : 1350");					
			contentPane.add(donatLeyendaScroll,  "wrap, height 51 : 51 : 51, width 450 : 450 : 450");
			contentPane.add(buttonPanel,  			"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			
			getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			setTitlePaneBackground(Color.WHITE);
			getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			getTaskLabel().setText(TITLE_PANEL_MAIL);
			
			// addToShowPane places the built content inside the task pane's collapsible area,
			// below the styled title label.
			this.addToShowPane(contentPane);
		}
		
	}
	
	/**
	 * Clase para mostrar formulario de informacion respecto a la moneda
	 * 
	 */
	class CurrencyPanel extends BITaskPaneComponent{

		/**
		 * The currency section lists the Negocio's active EstructuraMoneda records in a table. An
		 * inline form handles both adding and editing, and deleting marks a record's status as
		 * deleted instead of removing it.
		 */
		private static final long serialVersionUID = 1L;
		
		protected Logger log = LogManager.getLogger(this.getClass().getName());
		
		private final String TITLE_PANEL_MAIL 	= BundleLanguage.getBundleMessage("receipt.config.panel.currency");
		
		private final String CLV 			= BundleLanguage.getBundleMessage("receipt.table.clv.currency");
		private final String MONEDA			= BundleLanguage.getBundleMessage("receipt.table.currency.currency");
		private final String TIPO_CAMBIO	= BundleLanguage.getBundleMessage("receipt.table.typychange.currency");
		private final String BUTTON_LABEL_ADD 	= BundleLanguage.getBundleMessage("receipt.button.add.label");
		private final String BUTTON_LABEL_ACEPT 	= BundleLanguage.getBundleMessage("receipt.button.acept.label");
		private final String BUTTON_LABEL_CANCEL 	= BundleLanguage.getBundleMessage("receipt.button.cancel.label");
		private BIButton addButton;
		private BIButton aceptarButton,cancelButton;
		private BITextFieldBackground claveCurrency,nameCurrency,changeCurrency;
		private BITextFieldBackground tipoMonedaSingularField,tipoMonedaPluralField;
		private Negocio negocio;
		private BIWhitePanel panelContent,panelEdit,panelAddButton;
		/**
		 * Maps table row number to entity. getCurrency fills keys 0 to n-1 to match the data rows,
		 * and it is also handed to the table panel.
		 */
		private Map<Integer,EstructuraMoneda> monedaIndex = new HashMap<Integer, EstructuraMoneda>();

		private TableCustomPanel table;
		private String []columns = {CLV, MONEDA,TIPO_CAMBIO};
		/**
		 * A single blank row used until getCurrency replaces it. emptyRowData replaces it only
		 * when the service returns null.
		 */
		private Object[][] data = {{"", "",""}};
		private Object[][] emptyRowData = {{"", "",""}};
		/**
		 * Null means the form adds a new currency. Non-null is the entity being edited. Both
		 * accept and cancel-after-edit reset it to null.
		 */
		private EstructuraMoneda estructuraMonedaGlobal = null;
		
		/**
		 * getCurrency must run first because init builds the table from data and monedaIndex.
		 */
		public CurrencyPanel(int width){
			super(width);
			getCurrency();
			init();
			initUI();
		}
		
		/**
		 * Each row gets 5 slots, but only the code, name and rate are filled, matching the 3
		 * columns. Example: two active currencies give a 2x5 array and map keys 0 and 1. An empty
		 * but non-null list gives zero rows, not the blank row.
		 */
		public void getCurrency(){
			if(null != ReceiptApplication.getStaticApplicationProxy()){
				negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			}
			
			List<EstructuraMoneda> estructuraMonedaList = 
					ReceiptApplication.getStaticPersistenceProxy().getEstructuraMonedaService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
			
			if(null != estructuraMonedaList){
				data = new Object[estructuraMonedaList.size()][5];
				int i=0;
				for(EstructuraMoneda estructuraMoneda: estructuraMonedaList){
					monedaIndex.put(i, estructuraMoneda);
					data[i][0] = estructuraMoneda.getClaveInternacional();
					data[i][1] = estructuraMoneda.getNombreMoneda();
					data[i][2] = estructuraMoneda.getTipoCambio();
					++i;
				}
			
			}else{
				data = emptyRowData;
			}
			

		}
		
		/**
		 * Reloads from the service and then hands the new array to the table. Both accept and
		 * delete call this so that the table reflects what was saved.
		 */
		public void repaintTable(){
			getCurrency();
			table.repaintTable(data);
		}
		
		public void init(){
			table = new TableCustomPanel(columns, data,monedaIndex,null,true);
			panelContent = new BIWhitePanel(new MigLayout("insets 15 0 15 0"));
			panelEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
			panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
			addButton = new BIButton(BUTTON_LABEL_ADD);
			addButton.setInformation(BundleLanguage.getBundleMessage("RPMoneyTitle"), BundleLanguage.getBundleMessage("RPMoneyMessage"));
			new BIDetailsWindow(addButton);
			aceptarButton = new BIButton(BUTTON_LABEL_ACEPT);
			aceptarButton.setInformation(BundleLanguage.getBundleMessage("RPSaveMonTitle"), BundleLanguage.getBundleMessage("RPSaveMonMessage"));
			new BIDetailsWindow(aceptarButton);
			cancelButton = new BIButton(BUTTON_LABEL_CANCEL);
			cancelButton.setInformation(BundleLanguage.getBundleMessage("RPCancelTitle"), BundleLanguage.getBundleMessage("RPCancelMessage"));
			new BIDetailsWindow(cancelButton);
			claveCurrency = new BITextFieldBackground();
			claveCurrency.setFieldDescription("clave");
			claveCurrency.setRequiredField(true);
			claveCurrency.setActivateErrorsValidation(true);
			// Once the field holds three characters, every further typed character is consumed,
			// which caps typed input at three characters.
			claveCurrency.addKeyListener(new KeyAdapter() {
		         public void keyTyped(KeyEvent e) {
		            String text = claveCurrency.getText();
		            int length = text.length();
		            if(length == 3){
		            	e.consume();
		            }
		         }
		    });
			nameCurrency = new BITextFieldBackground();
			nameCurrency.setFieldDescription("nombre");
			nameCurrency.setRequiredField(true);
			nameCurrency.setActivateErrorsValidation(true);
			changeCurrency = new BITextFieldBackground();
			changeCurrency.setFieldDescription("cambio");
			changeCurrency.setRequiredField(true);
			changeCurrency.setActivateErrorsValidation(true);
			tipoMonedaSingularField = new BITextFieldBackground();
			tipoMonedaSingularField.setFieldDescription("Tipo Moneda (ej. peso)");
			tipoMonedaSingularField.setRequiredField(true);
			tipoMonedaSingularField.setActivateErrorsValidation(true);
			tipoMonedaPluralField = new BITextFieldBackground();
			tipoMonedaPluralField.setFieldDescription("Tipo Moneda (ej. pesos)");
			tipoMonedaPluralField.setRequiredField(true);
			tipoMonedaPluralField.setActivateErrorsValidation(true);
			
			changeCurrency.addKeyListener(new KeyListener(){
				@Override
				public void keyTyped(KeyEvent e) {
					// && binds tighter than ||, so this accepts '.', any digit, backspace or
					// delete. Everything else beeps and is consumed.
					char c = e.getKeyChar();
			         if (!((c == '.') || (c >= '0') && (c <= '9')
					||(c == KeyEvent.VK_BACK_SPACE)
					||(c == KeyEvent.VK_DELETE))) {
			        	 
				        	getToolkit().beep();
			            e.consume();
				        }else if(changeCurrency.getText().contains(".") && c == '.'){
				        	getToolkit().beep();
				            e.consume();
				        }
				}
				@Override
				public void keyReleased(KeyEvent e) {}
				@Override
				public void keyPressed(KeyEvent e) {}
			});
			
			//funcion para agregar una nueva moneda
			addButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the form as it stands. If estructuraMonedaGlobal is still null,
					// accepting it creates a new currency.
					showEditCurrency(true);
				}
			});
			//funcion para cancelar formulario
			cancelButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					showEditCurrency(false);
					// The fields are cleared only after an edit is cancelled. Text typed for a new
					// currency stays in the fields after cancelling.
					if(estructuraMonedaGlobal != null){
						estructuraMonedaGlobal = null;
						clearItems();
					}
				}
			});
			//funcion para validar formulario y guardar los cambios
			aceptarButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// All five fields must pass validation, or nothing happens and the form stays
					// open.
					if(claveCurrency.isValidateComponent() && nameCurrency.isValidateComponent() && changeCurrency.isValidateComponent()
							&& tipoMonedaPluralField.isValidateComponent() && tipoMonedaSingularField.isValidateComponent()){
						// In the edit branch, the existing entity keeps its status and Negocio and
						// only its five form values change. In the new branch, the Negocio and
						// active status are also set.
						if(estructuraMonedaGlobal != null){
							estructuraMonedaGlobal.setClaveInternacional(claveCurrency.getText());
							estructuraMonedaGlobal.setNombreMoneda(nameCurrency.getText());
							estructuraMonedaGlobal.setTipoCambio(Double.parseDouble(changeCurrency.getText()));
							estructuraMonedaGlobal.setTipoMonedaSingular(tipoMonedaSingularField.getText());
							estructuraMonedaGlobal.setTipoMonedaPlural(tipoMonedaPluralField.getText());
							ReceiptApplication.getStaticPersistenceProxy().getEstructuraMonedaService().save(estructuraMonedaGlobal);
						}else{
							estructuraMonedaGlobal = new EstructuraMoneda();
							estructuraMonedaGlobal.setClaveInternacional(claveCurrency.getText());
							estructuraMonedaGlobal.setNombreMoneda(nameCurrency.getText());
							estructuraMonedaGlobal.setTipoCambio(Double.parseDouble(changeCurrency.getText()));
							estructuraMonedaGlobal.setNegocio(negocio);
							estructuraMonedaGlobal.setStatus(DBConstants.STATUS_ACTIVE);
							estructuraMonedaGlobal.setTipoMonedaSingular(tipoMonedaSingularField.getText());
							estructuraMonedaGlobal.setTipoMonedaPlural(tipoMonedaPluralField.getText());
							ReceiptApplication.getStaticPersistenceProxy().getEstructuraMonedaService().save(estructuraMonedaGlobal);
						}
						
						// Reset so that the next opening of the form adds a new currency. Then the
						// form is hidden, cleared and the table reloaded.
						estructuraMonedaGlobal = null;
						showEditCurrency(false);
						// clearItems empties only the code, name and rate, so the singular and
						// plural names stay as typed for the next use of the form.
						clearItems();
						repaintTable();
					}
				}
			});
			//funcion para eliminar una moneda
			table.getDeletePopupItem().addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The selected row number is used directly as the key into monedaIndex, which
					// relies on rows matching the order in which getCurrency filled them.
					int row = table.getTable().getSelectedRow();
					EstructuraMoneda estructuraMoneda = monedaIndex.get(row);
					// This is a soft delete: after saving the deleted status, the reload asks only
					// for active records, so the row drops out of the table.
					estructuraMoneda.setStatus(DBConstants.STATUS_DELETED);
					ReceiptApplication.getStaticPersistenceProxy().getEstructuraMonedaService().save(estructuraMoneda);
					repaintTable();
					// The status bar gets the new row count from the data that repaintTable has
					// just reloaded.
					table.setBarStatus(data.length);
					
				}
			});
			//funcion para editar una moneda
			table.getEditPopupItem().addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Editing points estructuraMonedaGlobal at the selected entity, so the next
					// accept updates that entity instead of creating a new one.
					int row = table.getTable().getSelectedRow();
					// The key, name, rate, singular and plural names are copied into the form.
					estructuraMonedaGlobal = monedaIndex.get(row);
					claveCurrency.setText(estructuraMonedaGlobal.getClaveInternacional());
					nameCurrency.setText(estructuraMonedaGlobal.getNombreMoneda());
					changeCurrency.setText(estructuraMonedaGlobal.getTipoCambio().toString());
					tipoMonedaSingularField.setText(estructuraMonedaGlobal.getTipoMonedaSingular());
					tipoMonedaPluralField.setText(estructuraMonedaGlobal.getTipoMonedaPlural());
					showEditCurrency(true);
				}
			});
		}
		
		public void initUI(){
			this.setBackground(Color.WHITE);
			panelAddButton.add(addButton, 	"east, height 17 : 17 : 17");
			panelContent.add(panelAddButton, 			"wrap, width 450:450:450");
			// panelEdit sits between the add button and the table and stays empty until
			// showEditCurrency(true) fills it.
			panelContent.add(panelEdit, 				"wrap, width 450:450:450");
			panelContent.add(table);
			// The status bar starts with the row count loaded by the constructor.
			table.setBarStatus(data.length);
			getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			setTitlePaneBackground(Color.WHITE);
			getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			getTaskLabel().setText(TITLE_PANEL_MAIL);
			
			this.addToShowPane(panelContent);
		}
		//mostrar u ocultar los campos de edicion de moneda
		public void showEditCurrency(boolean flag){
			panelEdit.removeAll();
			if(flag){
				// First row: code (45 px), name (190 px), rate (70 px), then the accept and cancel
				// buttons. Second row: the singular and plural names at 150 px each.
				BIWhitePanel monedaPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
				monedaPanel.add(claveCurrency, 	"height 17 : 17 : 17, width 45 : 45 : 45");
				monedaPanel.add(nameCurrency, 	"height 17 : 17 : 17, width 190 : 190 : 190");
				monedaPanel.add(changeCurrency, "height 17 : 17 : 17, width 70 : 70 : 70");
				monedaPanel.add(aceptarButton, 	"gapleft 5, height 17 : 17 : 17");
				monedaPanel.add(cancelButton, 	"gapleft 5, height 17 : 17 : 17");
				BIWhitePanel tipoMonedaPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
				tipoMonedaPanel.add(tipoMonedaSingularField, "width 150:150:150");
				tipoMonedaPanel.add(tipoMonedaPluralField, 	 "width 150:150:150");
				panelEdit.add(monedaPanel, "wrap");
				panelEdit.add(tipoMonedaPanel,"wrap");
			}
			panelEdit.revalidate();
			panelEdit.repaint();
		}
		//reiniciar campos
		public void clearItems(){
			claveCurrency.setText("");
			nameCurrency.setText("");
			changeCurrency.setText("");
		}
		
	}
	
	/**
	 * Clase para mostrar formulario de informacion respecto a las leyendas
	 * 
	 */
	class LeyendaPanel extends BITaskPaneComponent{
		
		/**
		 * The legend section lists fiscal legends: defaults (loaded with null status and null
		 * Negocio) merged with this Negocio's active customized copies. Editing a default saves a
		 * customized copy with the same identificador instead of changing the default.
		 */
		private static final long serialVersionUID = 1L;
		
		protected Logger log = LogManager.getLogger(this.getClass().getName());
		
		private final String TITLE_PANEL_MAIL 		= BundleLanguage.getBundleMessage("receipt.config.panel.leyenda");
		
		private final String BUTTON_LABEL_ADD 		= BundleLanguage.getBundleMessage("receipt.button.add.label");
		private final String BUTTON_LABEL_ACEPT 	= BundleLanguage.getBundleMessage("receipt.button.acept.label");
		private final String BUTTON_LABEL_CANCEL 	= BundleLanguage.getBundleMessage("receipt.button.cancel.label");
		
		private final String MSG_LEYENDA_ATRIBUTO 					= BundleLanguage.getBundleMessage("receipt.leyenda.atributo.messaje");
		private final String ATRIBUTO_FECHA_PAGO_FACTURA 			= BundleLanguage.getBundleMessage("receipt.leyenda.atributo.fecha.pago.factura");
		private final String ATRIBUTO_RAZON_SOCIAL_EMISOR 			= BundleLanguage.getBundleMessage("receipt.leyenda.atributo.razon.social.emisor");
		private final String ATRIBUTO_CIUDAD_EMISOR 				= BundleLanguage.getBundleMessage("receipt.leyenda.atributo.ciudad.emisor");
		private final String ATRIBUTO_PORCENTAJE_PAGARE 			= BundleLanguage.getBundleMessage("receipt.leyenda.atributo.porcentaje.pagare");
		private final String MSG_LEYENDA_EXAMPLE 					= BundleLanguage.getBundleMessage("receipt-leyenda.atributo.example");
		private final String TITLE_COLUMN_TABLE_LEYENDA 			= BundleLanguage.getBundleMessage("receipt-leyenda.title.table.leyenda");
		private final String TITLE_COLUMN_LEYENDA 					= BundleLanguage.getBundleMessage("receipt-leyenda.table.leyenda");
		
		private BIButton aceptarButton,cancelButton;
		private JScrollPane leyendaScroll;
		private BITextFieldBackground titulo;
		private BITRoundTextArea leyenda;
		private Negocio negocio;
		private BIWhitePanel panelContent,panelEdit,panelAddButton,panelAddButtonBottom,panelAtributosLeyenda;
		/**
		 * Maps table row number to the legend behind it, which may be a default or a customized
		 * copy.
		 */
		private Map<Integer, LeyendaFiscal> leyendaIndex = new HashMap<Integer, LeyendaFiscal>();
		private JLabel msgLeyendaatributo,atributoFechaPagoFactura,atributoRazonSocialEmisor,atributoCiudadEmisor,atributoPorcentajePagare,atributoLeyendaEjemplo;
		
		private TableCustomPanel table;
		/**
		 * Two columns: the legend title, then the legend text shown.
		 */
		private String []columns = {TITLE_COLUMN_LEYENDA, TITLE_COLUMN_TABLE_LEYENDA};
		private Object[][] data = {{"", ""}};
		private Object[][] emptyRowData = {{"", ""}};
		/**
		 * The legend being edited. Whether its Negocio is null decides if accepting creates a
		 * customized copy or updates this entity.
		 */
		private LeyendaFiscal leyendaFiscalGlobal = null;
		
		public LeyendaPanel(int width){
			super(width);
			getLeyenda();
			init();
			initUI();
		}
		
		/**
		 * Customized legends take rows 0 to k-1. After them come the defaults whose identificador
		 * matches no customized one. Example: defaults A, B, C plus a customized copy of B give
		 * the rows B', A, C. The text column shows valorPersonalizado when it is non-blank, and
		 * valorPredeterminado otherwise.
		 */
		public void getLeyenda(){
			if(null != ReceiptApplication.getStaticApplicationProxy()){
				negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			}
			
			List<LeyendaFiscal> leyendaFiscalListPersonalizados = 
					ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
			List<LeyendaFiscal> leyendaFiscalListDefault = 
					ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().getByStatusAndNegocio(null, null);

			// When the default list is null, the table shows one blank row even if customized
			// legends exist.
			if(null != leyendaFiscalListDefault){
				int i = 0;
				if(null != leyendaFiscalListPersonalizados && leyendaFiscalListPersonalizados.size() > 0){
					i=0;
					for(LeyendaFiscal leyendaFiscal: leyendaFiscalListPersonalizados){
						leyendaIndex.put(i, leyendaFiscal);
						++i;
					}
					
					// Reset for each default. It becomes true if any customized legend shares its
					// identificador, and a default marked true is left out.
					boolean tieneCopiaPersonalizada = false;
					for(LeyendaFiscal leyendaFiscal:leyendaFiscalListDefault){
						tieneCopiaPersonalizada = false;
						for(LeyendaFiscal leyendaFiscalPersonalizado:leyendaFiscalListPersonalizados){
							if(leyendaFiscal.getIdentificador().equals(leyendaFiscalPersonalizado.getIdentificador())){
								tieneCopiaPersonalizada = true;
							}
						}
						if(!tieneCopiaPersonalizada){
							leyendaIndex.put(i,leyendaFiscal);
							++i;
						}
					}	
					// Each row gets 5 slots, but only the title and text are filled, matching the
					// 2 columns.
					data = new Object[leyendaIndex.size()][5];
					for(int j = 0; j < leyendaIndex.size(); ++j){
						LeyendaFiscal leyendaFiscal = leyendaIndex.get(j);
						data[j][0] = leyendaFiscal.getTitulo();
						if(leyendaFiscal.getValorPersonalizado() != null && leyendaFiscal.getValorPersonalizado().trim().length() > 0){
							data[j][1] = leyendaFiscal.getValorPersonalizado();
						}else{
							data[j][1] = leyendaFiscal.getValorPredeterminado();
						}
						
					}
				}else{
					// With no customized legends, the defaults fill the table in the order the
					// service returns them.
					data = new Object[leyendaFiscalListDefault.size()][5];
					i=0;
					for(LeyendaFiscal leyendaFiscal: leyendaFiscalListDefault){
						leyendaIndex.put(i,leyendaFiscal);
						data[i][0] = leyendaFiscal.getTitulo();
						if(leyendaFiscal.getValorPersonalizado() != null && leyendaFiscal.getValorPersonalizado().trim().length() > 0){
							data[i][1] = leyendaFiscal.getValorPersonalizado();
						}else{
							data[i][1] = leyendaFiscal.getValorPredeterminado();
						}
						++i;
					}
				}

			}else{
				data = emptyRowData;
			}

		}
		
		public void repaintTable(){
			getLeyenda();
			table.repaintTable(data);
		}
		
		public void init(){
			// Both columns use CustomRenderer so long text wraps inside a cell. With auto-resize
			// off, the fixed widths of 100 and 580 and the row height of 110 stay as set.
			table = new TableCustomPanel(columns, data,leyendaIndex,null,false);	
			table.getTable().getColumnModel().getColumn(0).setCellRenderer(new CustomRenderer());
			table.getTable().getColumnModel().getColumn(0).setPreferredWidth(100);
			table.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.getTable().getColumnModel().getColumn(1).setCellRenderer(new CustomRenderer());
			table.getTable().getColumnModel().getColumn(1).setPreferredWidth(580);
			table.getTable().setRowHeight(110);
			panelContent = new BIWhitePanel(new MigLayout("insets 15 0 15 0"));
			panelEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
			panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
			panelAddButtonBottom = new BIWhitePanel(new MigLayout("fillx, insets 0"));
			panelAtributosLeyenda = new BIWhitePanel(new MigLayout("insets  5 0 5 0"));
			aceptarButton = new BIButton(BUTTON_LABEL_ACEPT);
			aceptarButton.setInformation(BundleLanguage.getBundleMessage("RPSaveLeyTitle"), BundleLanguage.getBundleMessage("RPSaveLeyMessage"));
			new BIDetailsWindow(aceptarButton);
			cancelButton = new BIButton(BUTTON_LABEL_CANCEL);
			cancelButton.setInformation(BundleLanguage.getBundleMessage("RPCancelTitle"), BundleLanguage.getBundleMessage("RPCancelMessage"));
			new BIDetailsWindow(cancelButton);
			leyenda = new BITRoundTextArea(TITLE_COLUMN_TABLE_LEYENDA);
			leyenda.setLineWrap(true);
			titulo = new BITextFieldBackground();
			titulo.setFieldDescription(TITLE_COLUMN_LEYENDA);
			// The title cannot be typed. It is filled only from the selected row when editing.
			titulo.setEditable(false);
			leyendaScroll = new JScrollPane(leyenda);
			leyendaScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
			leyendaScroll.setPreferredSize(new Dimension(450,80));	
			
			msgLeyendaatributo = new JLabel(MSG_LEYENDA_ATRIBUTO);
			atributoFechaPagoFactura = new JLabel(ATRIBUTO_FECHA_PAGO_FACTURA);
			atributoRazonSocialEmisor = new JLabel(ATRIBUTO_RAZON_SOCIAL_EMISOR);
			atributoCiudadEmisor = new JLabel(ATRIBUTO_CIUDAD_EMISOR);
			atributoPorcentajePagare = new JLabel(ATRIBUTO_PORCENTAJE_PAGARE);
			atributoLeyendaEjemplo = new JLabel(MSG_LEYENDA_EXAMPLE);
			
			// Hint labels listing the attributes a legend may use, shown under the editor whenever
			// it is open.
			panelAtributosLeyenda.add(msgLeyendaatributo			, "wrap");
			panelAtributosLeyenda.add(atributoFechaPagoFactura		, "wrap");
			panelAtributosLeyenda.add(atributoRazonSocialEmisor		, "wrap");
			panelAtributosLeyenda.add(atributoCiudadEmisor	 		, "wrap");
			panelAtributosLeyenda.add(atributoPorcentajePagare 		, "wrap");
			panelAtributosLeyenda.add(atributoLeyendaEjemplo 		, "wrap");
			
			//funcion para cancelar formulario
			cancelButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The fields are cleared only when a legend was being edited.
					showEditLeyenda(false);
					if(leyendaFiscalGlobal != null){
						leyendaFiscalGlobal = null;
						clearItems();
					}
				}
			});
			//Funcion para validar formulario y guardar los cambios
			aceptarButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Three cases. An edited default (no Negocio) is copied into a new active
					// LeyendaFiscal with the same identificador, the same title, the current time
					// and the typed text, and the default itself is left unchanged. An edited
					// customized legend only gets its valorPersonalizado updated. With no legend
					// selected, a new one is built from the title field and has no identificador.
					if(null != leyendaFiscalGlobal){
						if(null == leyendaFiscalGlobal.getNegocio()){
							LeyendaFiscal leyendaFiscal = new LeyendaFiscal();
							leyendaFiscal.setIdentificador(leyendaFiscalGlobal.getIdentificador());
							leyendaFiscal.setFechaModificacion(Calendar.getInstance());
							leyendaFiscal.setNegocio(negocio);
							leyendaFiscal.setStatus(DBConstants.STATUS_ACTIVE);
							leyendaFiscal.setValorPersonalizado(leyenda.getText());
							leyendaFiscal.setTitulo(leyendaFiscalGlobal.getTitulo());
							ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().save(leyendaFiscal);
						}else{
							leyendaFiscalGlobal.setValorPersonalizado(leyenda.getText());
							ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().save(leyendaFiscalGlobal);
						}
						
					}else{
						leyendaFiscalGlobal = new LeyendaFiscal();
						leyendaFiscalGlobal.setFechaModificacion(Calendar.getInstance());
						leyendaFiscalGlobal.setNegocio(negocio);
						leyendaFiscalGlobal.setStatus(DBConstants.STATUS_ACTIVE);
						leyendaFiscalGlobal.setValorPersonalizado(leyenda.getText());
						leyendaFiscalGlobal.setTitulo(titulo.getText());
						ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().save(leyendaFiscalGlobal);
					}
					
					// After saving, the editor is hidden and the table reloaded, so a new
					// customized copy replaces its default on screen. Only then are the fields
					// cleared and the selection dropped.
					showEditLeyenda(false);
					repaintTable();
					clearItems();
					leyendaFiscalGlobal = null;
				}
			});

			//funcion para editar la leyenda marcada en la tabla
			table.getEditPopupItem().addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int row = table.getTable().getSelectedRow();
					leyendaFiscalGlobal = leyendaIndex.get(row);
					// The editor starts from the customized text when it is non-blank, and from
					// the default text otherwise, the same rule the table uses.
					if(leyendaFiscalGlobal.getValorPersonalizado() != null && leyendaFiscalGlobal.getValorPersonalizado().trim().length() > 0){
						leyenda.setText(leyendaFiscalGlobal.getValorPersonalizado());
						titulo.setText(leyendaFiscalGlobal.getTitulo());
					}else{
						leyenda.setText(leyendaFiscalGlobal.getValorPredeterminado());
						titulo.setText(leyendaFiscalGlobal.getTitulo());
					}
										
					showEditLeyenda(true);
				}
			});
			
		}
		
		public void initUI(){
			this.setBackground(Color.WHITE);
			panelContent.add(panelAddButton, 	"wrap, width 450:450:450");
			panelContent.add(panelEdit, 		"wrap, width 450:450:450");
			panelContent.add(table);
			table.setBarStatus(data.length);
			getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			setTitlePaneBackground(Color.WHITE);
			getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			getTaskLabel().setText(TITLE_PANEL_MAIL);
			this.addToShowPane(panelContent);
		}
		//funcion para mostrar/ocultar formulario de edicion de leyendas
		public void showEditLeyenda(boolean flag){
			// The two buttons are added again on every opening. Because Swing moves a component
			// that is added again, each appears once, in the same east-docked order.
			panelEdit.removeAll();
			if(flag){
				panelAddButtonBottom.add(cancelButton, 	"east, gapleft 5, height 17 : 17 : 17");
				panelAddButtonBottom.add(aceptarButton, "east, height 17 : 17 : 17");
				panelEdit.add(titulo, "wrap, height 17 : 17 : 17,  width 150:150:150");
				panelEdit.add(leyendaScroll, 			"wrap, height 74 : 74 : 74, width 450 : 450 : 450");
				panelEdit.add(panelAddButtonBottom, 	"wrap, width 450 : 450 : 450");
				panelEdit.add(panelAtributosLeyenda);
			}
			panelEdit.revalidate();
			panelEdit.repaint();
		}
		//funcion para reiniciar los campos del formulario
		public void clearItems(){
			// Both editor fields are emptied so that the next edit starts from the selected row's
			// values.
			leyenda.setText("");
			titulo.setText("");
		}
		
	}
	
	/**
	 * Clase para mostrar formulario de informacion para escoger el numero de decimales
	 * y el formato del CBB
	 */
	class DecimalPanel extends BITaskPaneComponent{

		/**
		 * The decimal and format section keeps two settings on the shared ConfiguracionCorreo
		 * record: the number of decimals from 1 to 6, and a format flag stored as "X" or an empty
		 * string. Each has its own save button.
		 */
		private static final long serialVersionUID = 1L;
		
		protected Logger log = LogManager.getLogger(this.getClass().getName());
		
		private BIWhitePanel contentPane;
		
		private final String TITLE_PANEL_DECIMAL = BundleLanguage.getBundleMessage("receipt.config.panel.decimal");
		private final String LABEL_DECIMAL		 = BundleLanguage.getBundleMessage("receipt.config.panel.decimal.label");
		private final String BUTTON_LABEL_DECIMAL = BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button");
		
		private JLabel label;
		private JLabel labelCBB;
		private BIComboBoxRect decimal;
		private BIComboBoxRect formatCbbCombo; // combo box default or full
		
		
		private Negocio negocio;
		/**
		 * This copy is separate from the mail section's field. Each save re-reads the record, so
		 * neither section writes over the other's fields with stale data.
		 */
		private ConfiguracionCorreo configuracionCorreoGlobal = null;
		private BIButton addButton;
		private BIButton cbbButton;
		private BIWhitePanel decimalPanel;
		private BIWhitePanel cbbPanel;
		private BIWhitePanel buttonPanel,cbbButtonPanel;
		
		/**
		 * The combos must be built (init) before the stored values select entries in them, so the
		 * two loads run last.
		 */
		public DecimalPanel(int width){
			super(width);
			if(null != ReceiptApplication.getStaticApplicationProxy()){
				negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			}
			init();
			initUI();
			getDecimalNegocio();
			getDefaultCBB();
		}
		/**
		 * Metodo para obtenr la configuracion de decimales
		 * del negocio
		 */
		public void getDecimalNegocio(){
			
			List<ConfiguracionCorreo> cfgMail = 
					ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
			
			if(cfgMail != null && cfgMail.size() > 0){
				//Seleccionar los decimales
				configuracionCorreoGlobal = cfgMail.get(0);
				decimal.setSelectedIndex(configuracionCorreoGlobal.getNumDecimales()-1);		
			}		
			
		}
		
		/**
		 * A non-empty completeCBB selects the second entry and null or an empty string selects
		 * "Default". This mirrors the cbbButton action, which writes "X" or "".
		 */
		public void getDefaultCBB(){
			List<ConfiguracionCorreo> cfgMail = 
					ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
			
			if(cfgMail != null && cfgMail.size() > 0){
				//Seleccionar el formato
				configuracionCorreoGlobal = cfgMail.get(0);
				String cbbComplete = configuracionCorreoGlobal.getCompleteCBB();
				if (cbbComplete != null &&  cbbComplete.length()>0) {
					formatCbbCombo.setSelectedIndex(1);
				} else {
					formatCbbCombo.setSelectedIndex(0);
				}

			}		
		}
		/**
		 * Inicializacion de objetos visuales de la interfaz
		 */
		public void init(){
			
			contentPane = new BIWhitePanel(new MigLayout("insets 15 0 15 0"));
			//Combobox para seleccionar los decimales
			decimal = new BIComboBoxRect();
			decimal.addItem("1");
			decimal.addItem("2");
			decimal.addItem("3");
			decimal.addItem("4");
			decimal.addItem("5");
			decimal.addItem("6");
			// Index 5 is "6", the entry shown when no record exists.
			decimal.setSelectedIndex(5);
			//Combobox para seleccionar el formato del CBB
			formatCbbCombo = new BIComboBoxRect();
			formatCbbCombo.addItem("Default");
			formatCbbCombo.addItem("Completar formato de decimales");
			formatCbbCombo.setSelectedIndex(0);
			
			label 		= new JLabel(LABEL_DECIMAL);
			labelCBB 	= new JLabel("Formatos CBB");
			labelCBB.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			labelCBB.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			
			addButton = new BIButton(BUTTON_LABEL_DECIMAL);
			// It uses the same label as the decimals button but saves only the format flag.
			cbbButton = new BIButton(BUTTON_LABEL_DECIMAL);
			addButton.setInformation(BundleLanguage.getBundleMessage("RPActDecimalTitle"), BundleLanguage.getBundleMessage("RPActDecimalMessage"));
			new BIDetailsWindow(addButton);
			buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
			decimalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			cbbButtonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
			cbbPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			buttonPanel.add(addButton, 	"east, height 17 : 17 : 17");
			cbbButtonPanel.add(cbbButton,  "east, height 17 : 17 : 17");
			
			decimalPanel.add(label, 	"height 17 : 17 : 17, width 110 : 110 : 110 ");
			decimalPanel.add(decimal, 	"height 17 : 17 : 17, width 40 : 40 : 40");
			
			cbbPanel.add(labelCBB, 		"height 17 : 17 : 17, width 110 : 110 : 110 ");
			cbbPanel.add(formatCbbCombo,"height 17 : 17 : 17, width 170 :170 :170");
			
			addButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					if(decimal.isValidateComponent()){
						configuracionCorreoGlobal = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getByNegocio(negocio);
						if (configuracionCorreoGlobal == null ){
							configuracionCorreoGlobal = new ConfiguracionCorreo();
							configuracionCorreoGlobal.setNegocio(negocio);
						}
						// The selected entry text is parsed back to a number. Example: choosing
						// "3" stores 3.
						String numDecimal = (String) DecimalPanel.this.decimal.getSelectedItem();
						configuracionCorreoGlobal.setNumDecimales(Integer.parseInt(numDecimal));
						ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().save(configuracionCorreoGlobal);
						// Applied to the running application right after saving, so the new
						// decimal count takes effect without reloading the record.
						ReceiptApplication.getInstance().setDecimalFormat(Integer.parseInt(numDecimal));
					}
					
					
				}
			});
			
			cbbButton.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					if(formatCbbCombo.isValidateComponent()){
						configuracionCorreoGlobal = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getByNegocio(negocio);
						if (configuracionCorreoGlobal == null ){
							configuracionCorreoGlobal = new ConfiguracionCorreo();
							configuracionCorreoGlobal.setNegocio(negocio);
						}
						
						// Any entry past the first counts as the completed format. Only two
						// entries exist, so index 1 stores "X" and index 0 stores "".
						int index = formatCbbCombo.getSelectedIndex();
						boolean isSelected = false;
						if (index > 0) {
							isSelected = true;
						} 
						
						
						if (isSelected) {
							configuracionCorreoGlobal.setCompleteCBB("X");
						} else {
							configuracionCorreoGlobal.setCompleteCBB("");
						}
						ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().save(configuracionCorreoGlobal);
					}
				}
			});
		
		}
		/**
		 * Funcion para mostrar objetos en la interfaz
		 */
		public void initUI(){
			this.setBackground(Color.WHITE);
			// Rows from top to bottom: the decimals picker, its button, the format picker, and its
			// button.
			contentPane.add(decimalPanel,   	"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			contentPane.add(buttonPanel,  		"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			contentPane.add(cbbPanel, 			"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			contentPane.add(cbbButtonPanel,  	"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			
			getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			setTitlePaneBackground(Color.WHITE);
			getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			getTaskLabel().setText(TITLE_PANEL_DECIMAL);
			this.addToShowPane(contentPane);
		}
		
		/**
		 * An alternative layout that places the format picker above the decimals button. Only
		 * initUI is called from this class's constructor.
		 */
		public void initCBBformatUI(){
			this.setBackground(Color.WHITE);
			contentPane.add(cbbPanel, 			"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			contentPane.add(buttonPanel,  		"wrap, height 17 : 17 : 17, width 450 : 450 : 450");
			getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			setTitlePaneBackground(Color.WHITE);
			getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			getTaskLabel().setText(TITLE_PANEL_DECIMAL);
			this.addToShowPane(contentPane);
		}
		
	}
	/**
	 * Clase para renderizar las celdas de las tablas en la interfaz
	 */
	class CustomRenderer implements TableCellRenderer {
        /**
         * One text area inside one scroll pane serves every cell. Swing paints renderer components
         * one cell at a time, so reusing them for each row works.
         */
        JScrollPane scrollPane;
        BITRoundTextArea textArea = new BITRoundTextArea("");
        public CustomRenderer()
        {
                textArea.setLineWrap(true);
                scrollPane = new JScrollPane(textArea);
                scrollPane.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        }
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The cell value is cast to String, so every value placed in a column using this
            // renderer must be a String or null.
            textArea.setText((String)value);
            return scrollPane;
        }
	}
	
	/**
	 * The personalization section stacks one checkbox panel per receipt kind under a header row
	 * and adds them to the task pane. The map it exposes through getHMPersonalizaciones starts
	 * empty, and nothing in this class adds entries to it.
	 */
	public class PersonalizacionPanel extends BITaskPaneComponent{
		
		private static final long serialVersionUID = 1L;
		
		private BIWhitePanel contentPane;
		
		private final String TITLE_PANEL_PERSONALIZACION = BundleLanguage.getBundleMessage("receipt.config.panel.personalizacion");
		
		private BIWhitePanel personalizacionPane;
		/**
		 * The application instance, handed to each checkbox panel it builds.
		 */
		private final IApplicationComponent appComponent = ReceiptApplication.getInstance();
		
		private HashMap<String, ComprobantePersonalizacion> comprobantePersHM;
		
		//chkBoxes
		private PersonalizacionChkBoxPanel facPanel;
		private PersonalizacionChkBoxPanel recPanel;
		private PersonalizacionChkBoxPanel recDonPanel;
		private PersonalizacionChkBoxPanel notaCPanel;
		private PersonalizacionChkBoxPanel cartaPortePanel;
		
		public HashMap<String, ComprobantePersonalizacion> getHMPersonalizaciones(){
			return comprobantePersHM;
		}
		
		public PersonalizacionPanel(int width){
			super(width);
			init();
			initUI();
		}
		
		private void init(){
			this.setBackground(Color.WHITE);
			comprobantePersHM = new HashMap<String, ComprobantePersonalizacion>();
			
			contentPane = new BIWhitePanel(new MigLayout("insets 0 0 10 0"));
			// setLayout replaces the layout given to the constructor, so this panel uses insets of
			// 15 0 15 0.
			contentPane.setLayout(new MigLayout("insets 15 0 15 0"));
			personalizacionPane = new BIWhitePanel(new MigLayout("insets 0 0 10 0"));
		}
		
		private void initUI(){
			getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			setTitlePaneBackground(Color.WHITE);
			getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
			getTaskLabel().setText(TITLE_PANEL_PERSONALIZACION);
			initPersonalizacionPanel();
		}
		/**
		 * Panel con las opciones de personalizacion por tipo de comprobante
		 */
		private void initPersonalizacionPanel(){
			BIWhitePanel contentMainPane = new BIWhitePanel(new MigLayout("insets 20 13 0 0"));
			// This local contentPane hides the field of the same name for the rest of the method.
			BIWhitePanel contentPane = new BIWhitePanel(new MigLayout("insets 0 0 0 5"));
			contentPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 140:140:140, height 25:25:25," +
					"wrap");
			contentPane.add(new JLabel(BundleLanguage.getBundleMessage("configuracion.giroLeyenda")));
			contentPane.add(new JLabel("Personalizacion"));
			personalizacionPane.add(new BIWhitePanel(), "width 140:140:140, height 25:25:25,wrap");
			contentMainPane.add(contentPane,"wrap");
			contentMainPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 30:30:30 ,height 25:25:25, wrap");
			
			facPanel = new PersonalizacionChkBoxPanel("factura",appComponent);
			
			recPanel = new PersonalizacionChkBoxPanel("recibo",appComponent);
			
			recDonPanel = new PersonalizacionChkBoxPanel("recibo donataria",appComponent);
			
			notaCPanel = new PersonalizacionChkBoxPanel("nota de credito",appComponent);
			
			cartaPortePanel = new PersonalizacionChkBoxPanel("carta porte",appComponent);
			
			// A 10-pixel-high spacer docked north before the receipt-kind panels.
			personalizacionPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "NORTH, center, width 510:510:510,height 10:10:10");
			
			// Each panel is docked north in turn, so later ones stack below earlier ones in the
			// order they are added here.
			personalizacionPane.add(facPanel,"NORTH, center, width 510:510:510");
			personalizacionPane.add(recPanel,"NORTH, center, width 510:510:510");
			personalizacionPane.add(notaCPanel,"NORTH, center, width 510:510:510");
			personalizacionPane.add(cartaPortePanel,"NORTH, center, width 570:510:510");
			
			// personalizacionComeBack is called only after all four panels have been added to the
			// pane.
			facPanel.personalizacionComeBack();
			recPanel.personalizacionComeBack();
			cartaPortePanel.personalizacionComeBack();
			notaCPanel.personalizacionComeBack();
			
			this.addToShowPane(personalizacionPane);
		}
		
	}

	public DefaultValuesForm getDefaultValuesPanel() {
		return defaultValuesPanel;
	}

	/**
	 * Only the field is replaced. The form placed in the layout by init stays where it is.
	 */
	public void setDefaultValuesPanel(DefaultValuesForm defaultValuesPanel) {
		this.defaultValuesPanel = defaultValuesPanel;
	}

	public BIWhitePanel getPanelPersonalizacion() {
		return panelPersonalizacion;
	}

	/**
	 * Only the field is replaced. The panel already in the layout is unaffected.
	 */
	public void setPanelPersonalizacion(BIWhitePanel panelPersonalizacion) {
		this.panelPersonalizacion = panelPersonalizacion;
	}
	
	
}
