package com.bratanix.controls.combobox;

import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Rounded sibling of BIComboBoxRect: the same flat background and arrow icon inside a rounded
 * border, which turns red when a required combo is left without a value.
 */
public class BIComboBoxRound extends JComboBox implements BIUIInterface, ValidateComponent {

	private static final long serialVersionUID = -7412962519864077530L;

	/**
	 * Arc width and height of the border, as in BITRoundTextField.
	 */
	private static final int ANGLE = 7;

	/**
	 * Switched between this default and red by setShowRequiredError; paintBorder reads it on every
	 * paint.
	 */
	private Color borderColor = BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
	private boolean requiredField;
	private boolean showRequiredError;
	private boolean activateAutoComplete;
	private List<?> autoCompleteData;
	private String informationForUser = "";

	public BIComboBoxRound() {
		initProperties();
		initListeners();
	}

	@Override
	public void initListeners() {
		// Choosing a value clears the red border of a required combo.
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (isShowRequiredError() && !isEmptySelection()) {
					setShowRequiredError(false);
				}
			}
		});
	}

	@Override
	public void initProperties() {
		// Left non-opaque so the corners outside the rounded fill show the parent instead of a
		// square background.
		setOpaque(false);
		setBorder(new EmptyBorder(2, 4, 2, 2));
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		setBackground(BIGUIConstants.COMBO_BACKGROUND_COLOR);
		setEditable(false);
		setUI(new BasicComboBoxUI() {
			@Override
			protected JButton createArrowButton() {
				JButton arrow = new JButton(BIGUIConstants.COMBO_ARROW_ICON);
				arrow.setContentAreaFilled(false);
				arrow.setFocusPainted(false);
				arrow.setBorderPainted(false);
				return arrow;
			}
		});
		// Same popup scroll bar as BIComboBoxRect: the popup's first child is the list's scroll
		// pane.
		Component c = ((Container) getUI().getAccessibleChild(this, 0)).getComponent(0);
		if (c instanceof JScrollPane) {
			((JScrollPane) c).setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		// A copy of the graphics keeps the antialiasing hint out of the superclass painting, which
		// gets the original g.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		// One pixel less in each direction keeps the right and bottom edges of the shape inside
		// the component.
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ANGLE, ANGLE);
		g2.dispose();
		super.paintComponent(g);
	}

	@Override
	protected void paintBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(1.2f));
		g2.setColor(borderColor);
		// Starting at 1 and shrinking by 2 keeps the 1.2 pixel stroke from being cut off at the
		// edges.
		g2.drawRoundRect(1, 1, getWidth() - 2, getHeight() - 2, ANGLE, ANGLE);
		g2.dispose();
	}

	/**
	 * Nothing selected, or a selection whose text is blank, counts as no value; the background
	 * render shows its description for those.
	 */
	private boolean isEmptySelection() {
		Object selected = getSelectedItem();
		// Emptiness is decided by toString, so an item whose text is only spaces counts as no
		// value.
		return selected == null || selected.toString().trim().isEmpty();
	}

	@Override
	public boolean isValidateComponent() {
		// Validation also sets or clears the red border, so calling it changes what the user sees.
		if (isRequiredField() && isEmptySelection()) {
			setShowRequiredError(true);
			return false;
		}
		setShowRequiredError(false);
		return true;
	}

	/**
	 * Turns on the suggestion list of an editable combo whose editor is a BIComboBoxEditor: as in
	 * the kit's text fields, F1 opens the entries that contain the typed text. The entries come
	 * from the given list, or from the combo's own items while that list is empty.
	 */
	public void autoComplete(boolean activate, List<?> data) {
		this.activateAutoComplete = activate;
		this.autoCompleteData = data;
		if (getEditor() instanceof BIComboBoxEditor) {
			// Gives the editor an empty suggestion list, refilled on each F1 below; the editor
			// field's own suggestion listener stays off.
			((BIComboBoxEditor) getEditor()).setActivateAutoComplete(false, new ArrayList<Object>());
		}
		// Each call adds another listener. All of them read the current flag, so a later call with
		// false silences every earlier one.
		getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (activateAutoComplete && getEditor() instanceof BIComboBoxEditor) {
					((BIComboBoxEditor) getEditor()).showSuggestList(e, getAutoCompleteData());
				}
			}
		});
	}

	/**
	 * A new list is built on every key release, so items added to the combo show up in the next
	 * suggestion list.
	 */
	private ArrayList<Object> getAutoCompleteData() {
		ArrayList<Object> data = new ArrayList<Object>();
		if (autoCompleteData != null && !autoCompleteData.isEmpty()) {
			data.addAll(autoCompleteData);
		} else {
			for (int i = 0; i < getItemCount(); i++) {
				data.add(getItemAt(i));
			}
		}
		return data;
	}

	public boolean isRequiredField() {
		return requiredField;
	}

	public void setRequiredField(boolean requiredField) {
		this.requiredField = requiredField;
	}

	public boolean isShowRequiredError() {
		return showRequiredError;
	}

	public void setShowRequiredError(boolean showRequiredError) {
		this.showRequiredError = showRequiredError;
		borderColor = showRequiredError ? SAFEConstants.RED_COLOR : BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR;
		repaint();
	}

	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		// Pairs are appended with no separator between them, e.g. "a|1" then "b|2" gives "a|1b|2".
		informationForUser = informationForUser + title + "|" + content;
	}
}
