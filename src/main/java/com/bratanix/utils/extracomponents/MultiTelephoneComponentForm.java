/*
 * Lets the user enter any number of phone entries, each a TelephoneComponentForm beside a delete
 * link, in a column above an add link. Clicking the add link, or calling addNewPhoneForm, records
 * the entry in phones and maps its delete link to a row panel in deleteLabels. The new row is then
 * laid out and listeners are notified; clicking a delete link reverses those steps. Entries can be
 * preset with type, number and extension and locked, in which case no delete link is shown.
 * getPhones returns only entries that hold a number.
 */
package com.bratanix.utils.extracomponents;

import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public class MultiTelephoneComponentForm extends JPanel implements BIUIInterface {

    private static final long serialVersionUID = 1L;

    private String ADD_MORE_LABEL_TEXT = "";
    private String REMOVE_PHONE_LABEL_TEXT = "";

    private List<TelephoneComponentForm> phones = new ArrayList<TelephoneComponentForm>();
    /**
     * A HashSet, so duplicate registrations are notified once, in no defined order.
     */
    private Set<MultiTelephoneComponentListener> listeners = new HashSet<MultiTelephoneComponentListener>();
    private Map<JXHyperlink, PhoneCancelWrapper> deleteLabels = new HashMap<JXHyperlink, PhoneCancelWrapper>();

    private JPanel phonesHolder;
    private JXHyperlink addMoreLabel;

    private String informationForUser = "";

    private ImageIcon imagePhone;
    private ImageIcon deleteIcon;
    private String messagePhone;
    private String messagedelPhone;

    public void addTelephoneListener(MultiTelephoneComponentListener comp) {
        listeners.add(comp);
    }


    /**
     * Text and tooltips are stored before init, which reads them to build the add link.
     */
    public MultiTelephoneComponentForm(Color background,String leyenda,String Mensajeregistro,String Mensajeborrado) {
        this.setBackground(background);
        ADD_MORE_LABEL_TEXT=leyenda;
        messagePhone=Mensajeregistro;
        messagedelPhone=Mensajeborrado;

        init();
        initUI();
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

        Font modifyFont = new Font(this.getFont().getFamily(), Font.PLAIN, this.getFont().getSize()-1);
        addMoreLabel.setFont(modifyFont);
        addMoreLabel.setToolTipText(messagePhone);


        initListeners();
    }

    private void initUI() {
        setLayout(new MigLayout("insets 0"));

        JPanel labelHolder = new JPanel(new MigLayout("fillx, insets 0"));
        labelHolder.setBackground(this.getBackground());
        imagePhone = new ImageIcon(getClass().getResource("/Icons/telephone.png"));
        JLabel iconLabel=new JLabel();
        iconLabel.setIcon(imagePhone);
        labelHolder.add(iconLabel, "center");
        labelHolder.add(addMoreLabel);

        this.add(phonesHolder, "NORTH");
        this.add(this.createEmptySpace(this), "NORTH, height 10:10:10");
        this.add(labelHolder);
    }

    @Override
    public void initListeners() {
        // Reacts to mouse clicks rather than action events, so activating the link from the
        // keyboard does not add a row.
        addMoreLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                addNewPhoneForm();
            }
        });
    }

    /**
     * An entry is skipped when its number is null, empty, or reported empty by
     * isTelephoneNumberEmpty.
     */
    public List<TelephoneComponentForm> getPhones() {
        List<TelephoneComponentForm> ret = new ArrayList<TelephoneComponentForm>();

        for (TelephoneComponentForm tempPhone : phones) {
            if(tempPhone.getNumeroTelefonico()==null||"".equals(tempPhone.getNumeroTelefonico())||tempPhone.isTelephoneNumberEmpty()) {
                continue;
            }
            ret.add(tempPhone);
        }

        return ret;
    }

    public TelephoneComponentForm addNewPhoneForm() {
        TelephoneComponentForm tempPhoneForm = new TelephoneComponentForm();
        this.addNewPhoneVisually(tempPhoneForm,true);
        return tempPhoneForm;
    }

    /**
     * Shortcut that leaves the new entry editable and removable.
     */
    public TelephoneComponentForm addNewPhoneForm(int type, String number,String ext) {
        return this.addNewPhoneForm(type, number,ext, true);
    }

    public TelephoneComponentForm addNewPhoneForm(int type, String number,String ext, boolean enabled) {
        TelephoneComponentForm tempPhoneForm = new TelephoneComponentForm();
        // If selecting the type index throws, the error is ignored and the type keeps its prior
        // selection; number and extension are still filled.
        try{
        tempPhoneForm.getPhoneType().setSelectedIndex(type);
        }
        catch  (Exception ex)
        {}
        // With enabled false, type, number and extension are all disabled and addNewPhoneVisually
        // omits the delete link.
        tempPhoneForm.getPhoneType().setEnabled(enabled);
        tempPhoneForm.getTelephoneNumber().setText(number);
        tempPhoneForm.getTelephoneNumber().setEnabled(enabled);
        tempPhoneForm.getExt().setText(ext);
        tempPhoneForm.getExt().setEnabled(enabled);
        this.addNewPhoneVisually(tempPhoneForm, enabled);
        return tempPhoneForm;
    }

    /**
     * It records the entry, builds the delete link, lays out the row, maps link to row and
     * refreshes the layout. Listeners are notified last, so they see the updated phones list.
     */
    private void addNewPhoneVisually(TelephoneComponentForm phone, boolean enabled) {
        phones.add(phone);

        final JXHyperlink deleteLabel = new JXHyperlink() {

            @Override
            public BIToolTipRound createToolTip() {
                return new BIToolTipRound();
            }
        };
        deleteLabel.setText(REMOVE_PHONE_LABEL_TEXT);
        deleteIcon = new ImageIcon(getClass().getResource("/Icons/delete.png"));
        deleteLabel.setIcon(deleteIcon);
        // Twelve points smaller than the panel's current font.
        Font modifyFont = new Font(this.getFont().getFamily(), Font.PLAIN, this.getFont().getSize()-12);
        deleteLabel.setFont(modifyFont);
        deleteLabel.setToolTipText(messagedelPhone);

        deleteLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                removePhoneVisually(deleteLabel);
            }
        });

        PhoneCancelWrapper phoneCancelWrapper = new PhoneCancelWrapper(deleteLabel, phone);
        phoneCancelWrapper.setLayout(new MigLayout("insets 0"));
        phoneCancelWrapper.setBackground(this.getBackground());
        phoneCancelWrapper.add(phone, "top, west");
        phoneCancelWrapper.add(this.createEmptySpace(phoneCancelWrapper), "top, west");
        // Locked rows get no delete link, yet that link is still mapped in deleteLabels, so such a
        // row cannot be removed from the screen.
        if(enabled)
            phoneCancelWrapper.add(deleteLabel, "top, west");

        deleteLabels.put(deleteLabel, phoneCancelWrapper);

        phonesHolder.add(phoneCancelWrapper, "wrap");
        validate();
        repaint();

        this.fireNumberAdded();
    }

    /**
     * Drops the entry from phones and the map, removes its row, refreshes the layout, then
     * notifies listeners.
     */
    private void removePhoneVisually(JXHyperlink deleteLabel) {
        PhoneCancelWrapper tempWrapper = deleteLabels.get(deleteLabel);
        phones.remove(tempWrapper.phone);
        deleteLabels.remove(deleteLabel);
        phonesHolder.remove(tempWrapper);

        validate();
        repaint();

        this.fireNumberRemoved();
    }

    public JPanel createEmptySpace(JComponent comp) {

        JPanel ret = new JPanel();
        ret.setBackground(comp.getBackground());

        return ret;
    }

    private void fireNumberAdded() {

        for (MultiTelephoneComponentListener currentListener : listeners) {
            currentListener.respondToAdd();
        }
    }

    private void fireNumberRemoved() {

        for (MultiTelephoneComponentListener currentListener : listeners) {
            currentListener.respondToRemove();
        }
    }

    public class PhoneCancelWrapper extends JPanel {

		private static final long serialVersionUID = 1L;
		JXHyperlink label;
        TelephoneComponentForm phone;

        PhoneCancelWrapper(JXHyperlink label, TelephoneComponentForm phone) {
            this.label = label;
            this.phone = phone;
        }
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
        // Entries are concatenated with no separator between them: ("A","b") then ("C","d") gives
        // "A|bC|d".
        this.informationForUser = this.informationForUser + title + "|" + content;

    }
}
