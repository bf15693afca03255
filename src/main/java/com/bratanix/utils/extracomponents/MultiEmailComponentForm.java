/*
 * Lets the user enter any number of email addresses as a column of text fields, each paired with a
 * delete link. The add link, or a call to addNewEmailForm, creates a field and attaches the email
 * regex to it. It records the field in emails and maps its delete link to a row panel in
 * deleteLabels. The delete link uses that map to take the field out of both collections and the
 * layout. Registered listeners are told after each add and removal; getEmails returns only
 * non-blank fields, while isFormValid checks every field.
 */
package com.bratanix.utils.extracomponents;

import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public class MultiEmailComponentForm extends JPanel implements BIUIInterface, ValidateComponent {

    private static final long serialVersionUID = 1L;

    private static final String EMAIL_DESCRIPTION = "email@company.com";
    public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+"
            + "(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$";

    private String ADD_MORE_LABEL_TEXT = "";
    private String REMOVE_MAIL_LABEL_TEXT = "";

    /**
     * Holds every field added, blank or not, in insertion order; delete links remove their field
     * from here.
     */
    private List<BITextFieldBackground> emails = new ArrayList<BITextFieldBackground>();
    /**
     * A HashSet, so one listener registered twice is notified once, and notification order is not
     * defined.
     */
    private Set<MultiEmailComponentListener> listeners = new HashSet<MultiEmailComponentListener>();
    /**
     * Keys are delete links; each value is the row panel holding that link's field, letting a
     * click find what to remove.
     */
    private Map<JXHyperlink, EmailCancelWrapper> deleteLabels = new HashMap<JXHyperlink, EmailCancelWrapper>();
    /**
     * Message handed to each BIRegex at the moment a field is added; changing it later leaves
     * fields already added on the old text.
     */
    private String errorForInvalidEmails = new String("");

    private JPanel phonesHolder;
    private JXHyperlink addMoreLabel;

    private int emailW = 50;
    private String informationForUser = "";

    private ImageIcon imageEmail;
    private ImageIcon deleteIcon;
    private String messageEmail;
    private String messagedelEmail;

    public void addEmailListener(MultiEmailComponentListener comp) {
        listeners.add(comp);
    }


    /**
     * The strings are stored before init runs because init reads the link text and tooltip from
     * these fields; emailW becomes the fixed width of each email field.
     */
    public MultiEmailComponentForm(Color background, int emailW, String leyenda, String Mensajeregistro, String Mensajeborrado) {
        this.setBackground(background);
        this.emailW = emailW;
        this.ADD_MORE_LABEL_TEXT = leyenda;
        this.messageEmail = Mensajeregistro;
        this.messagedelEmail = Mensajeborrado;

        this.init();
        this.initUI();
    }

    private void init() {
        phonesHolder = new JPanel();
        phonesHolder.setBackground(this.getBackground());
        phonesHolder.setLayout(new MigLayout("insets 0"));

        addMoreLabel = new JXHyperlink() {

            @Override
            public BIToolTipRound createToolTip() {
                return new BIToolTipRound();
            }
        };
        addMoreLabel.setText(ADD_MORE_LABEL_TEXT);

        // One point smaller than the panel's current font.
        Font modifyFont = new Font(this.getFont().getFamily(), Font.PLAIN, this.getFont().getSize()-1);
        addMoreLabel.setFont(modifyFont);
        addMoreLabel.setToolTipText(messageEmail);


        initListeners();
    }

    private void initUI() {
        setLayout(new MigLayout("insets 0"));

        JPanel labelHolder = new JPanel(new MigLayout("fillx, insets 0"));
        labelHolder.setBackground(this.getBackground());
        imageEmail = new ImageIcon(getClass().getResource("/Icons/email.png"));
        JLabel iconLabel=new JLabel();
        iconLabel.setIcon(imageEmail);
        labelHolder.add(iconLabel, "center");
        labelHolder.add(addMoreLabel);

        // Rows sit above a fixed 10-pixel spacer, with the icon and add link below it.
        this.add(phonesHolder, "NORTH");
        this.add(this.createEmptySpace(this), "NORTH, height 10:10:10");
        this.add(labelHolder);
    }

    @Override
    public void initListeners() {
        addMoreLabel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                addNewEmailForm();
            }
        });
    }

    /**
     * Skips null entries and fields whose text is null or only whitespace, so a freshly added,
     * untouched field is not returned.
     */
    public List<BITextFieldBackground> getEmails() {
        List<BITextFieldBackground> ret = new ArrayList<BITextFieldBackground>();

        for (BITextFieldBackground tempEmail : emails) {
            if(tempEmail==null || isStringEmpty(tempEmail.getText())) {
                continue;
            }
            ret.add(tempEmail);
        }

        return ret;
    }

    public BITextFieldBackground addNewEmailForm() {
        BITextFieldBackground tempEmailForm = new BITextFieldBackground();
        tempEmailForm.setFieldDescription("email@company.com");
        this.addNewEmailVisually(tempEmailForm);
        return tempEmailForm;
    }

    /**
     * Unlike the no-argument form, this fills the field with the given text; validation is
     * switched on here and again in addNewEmailVisually.
     */
    public BITextFieldBackground addNewEmailForm(String email) {
        BITextFieldBackground tempEmailForm = new BITextFieldBackground();
        tempEmailForm.setActivateErrorsValidation(true);
        tempEmailForm.setFieldDescription("email@company.com");
        tempEmailForm.setText(email);
        this.addNewEmailVisually(tempEmailForm);
        return tempEmailForm;
    }

    /**
     * It records the field, attaches validation, builds the delete link, lays out the row, maps
     * link to row and refreshes the layout. Listeners are notified last, so they already see the
     * updated emails list.
     */
    private void addNewEmailVisually(BITextFieldBackground email) {
        emails.add(email);

        email.addBIRegex(new BIRegex(errorForInvalidEmails, EMAIL_PATTERN));
        email.setActivateErrorsValidation(true);

        final JXHyperlink deleteLabel = new JXHyperlink() {

            @Override
            public BIToolTipRound createToolTip() {
                return new BIToolTipRound();
            }
        };

        // A new icon instance is loaded for each row; the field keeps only the latest one.
        deleteIcon = new ImageIcon(getClass().getResource("/Icons/delete.png"));
        deleteLabel.setIcon(deleteIcon);
        deleteLabel.setText(REMOVE_MAIL_LABEL_TEXT);

        Font modifyFont = new Font(this.getFont().getFamily(), Font.PLAIN, this.getFont().getSize() - 3);
        deleteLabel.setFont(modifyFont);
        deleteLabel.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent e) {
                removeEmailVisually(deleteLabel);
            }
        });
        deleteLabel.setToolTipText(messagedelEmail);



        EmailCancelWrapper emailCancelWrapper = new EmailCancelWrapper(deleteLabel, email);
        emailCancelWrapper.setLayout(new MigLayout("insets 0"));
        emailCancelWrapper.setBackground(this.getBackground());
        // Minimum, preferred and maximum width all equal emailW; for example, 50 gives "width
        // 50:50:50".
        emailCancelWrapper.add(email, "top, west, width " + this.emailW + ":" + this.emailW + ":" + this.emailW);
        emailCancelWrapper.add(this.createEmptySpace(emailCancelWrapper), "top, west");
        emailCancelWrapper.add(deleteLabel, "top, west");

        deleteLabels.put(deleteLabel, emailCancelWrapper);

        phonesHolder.add(emailCancelWrapper, "wrap");
        validate();
        repaint();

        this.fireEmailAdded();
    }

    private void removeEmailVisually(JXHyperlink deleteLabel) {
        // The link has a mapping while its row is shown, since link and row are created together
        // and removed together.
        EmailCancelWrapper tempWrapper = deleteLabels.get(deleteLabel);
        emails.remove(tempWrapper.email);
        deleteLabels.remove(deleteLabel);
        phonesHolder.remove(tempWrapper);

        validate();
        repaint();

        this.fireEmailRemoved();
    }

    public JPanel createEmptySpace(JComponent comp) {

        JPanel ret = new JPanel();
        ret.setBackground(comp.getBackground());

        return ret;
    }

    private void fireEmailAdded() {

        for (MultiEmailComponentListener currentListener : listeners) {
            currentListener.respondToAddEmail();
        }
    }

    private void fireEmailRemoved() {

        for (MultiEmailComponentListener currentListener : listeners) {
            currentListener.respondToRemoveEmail();
        }
    }

    public class EmailCancelWrapper extends JPanel {
		private static final long serialVersionUID = 1L;
		JXHyperlink label;
        BITextFieldBackground email;

        EmailCancelWrapper(JXHyperlink label, BITextFieldBackground email) {
            this.label = label;
            this.email = email;
        }
    }

    /**
     * True for null, "" or whitespace-only text such as "  \t".
     */
    private static boolean isStringEmpty(String str) {
        if(str == null || str.matches("^\\s*$")) return true;
        else return false;
    }

    public String getErrorForInvalidEmails() {
        return errorForInvalidEmails;
    }

    public void setErrorForInvalidEmails(String errorForInvalidEmails) {
        this.errorForInvalidEmails = errorForInvalidEmails;
    }


    @Override
    public void initProperties() {

    }


    @Override
    public String getInformation() {

        return this.informationForUser;
    }


    @Override
    public void setInformation(String title, String content) {
        // Appends with no separator between entries: after ("A","b") then ("C","d") the text is
        // "A|bC|d".
        this.informationForUser = this.informationForUser + title + "|" + content;

    }


	@Override
	public boolean isValidateComponent() {
		return this.isFormValid();
	}

    /**
     * Checks every field, including blank ones, without stopping at the first failure; an empty
     * list counts as valid.
     */
    public boolean isFormValid (){
        boolean isFormValid = true;
        for (Iterator iterator = emails.iterator(); iterator.hasNext();) {
            ValidateComponent testComponent = (BITextFieldBackground) iterator.next();
            if(testComponent.isValidateComponent() == false){
                isFormValid = false;
            }
        }
        return isFormValid;

    }
}
