/*
 * Lists, under a text field, the entries of a string vector that start with the typed text
 * (ignoring case), and lets the user pick one with the keyboard. Each createSuggestionList call
 * rebuilds the shared list model, wraps the list in a new scroll pane and shows the popup, or
 * hides it when the input is empty or nothing matches. A key listener on the list copies the
 * chosen value into the field on Enter.
 */
package com.bratanix.text.textfield.autocomplete;

import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 *
 * Generic component fit for dynamic suggestion based on user text input over
 * Text Field component.
 * 
 * This pop-up should work according to the implementation of the developer and
 * the data model structure.
 * 
 */
public class CompletionPopUp extends JPopupMenu implements BIUIInterface {

	/**
	 * serial version ID.
	 */
	private static final long serialVersionUID = -3624025785849389958L;
	
	/**
	 * Suggestions container.
	 */
	private JList list;
	/**
	 * Reused across calls and cleared before each refill, so it holds only the current matches.
	 */
	private DefaultListModel listModel;
	private JScrollPane scrollableList;
	
	/**
	 * Data source for the suggestions.
	 */
	private Vector<String> dataModel;
	private BITextFieldBackground textField;
	private String informationForUser = "";

	/**
	 * The components must exist before initListeners runs, because the listener is attached to the
	 * list created in initComponents.
	 */
	public CompletionPopUp(BITextFieldBackground parent, Vector<String> suggestionsModel) {
		initComponents(parent, suggestionsModel);
		initProperties();
		initListeners();
	}

	@Override
	public void initListeners() {
		getList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_UP) {

					// Pressing Up on the first row leaves the list: the popup closes and focus
					// goes back to the field, so typing continues there.
					if (getList().getSelectedIndex() == 0) {
						getTextField().requestFocus();
						setVisible(false);
						getTextField().requestFocus();
					}

				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Copies the selected entry's text into the field, then closes the popup and
					// returns focus to the field.
					getTextField().setText(getList().getSelectedValue().toString());
					setVisible(false);
					getTextField().requestFocus();

				}
			}
		});
	}

	@Override
	public void initProperties() {
		setBorder(null);
	}

	@SuppressWarnings("unchecked")
	private void initComponents(BITextFieldBackground parent, Vector<String> suggestionsModel) {
		setList(new JList());
		setListModel(new DefaultListModel());
		setScrollableList(new JScrollPane(getList()));
		// A null model becomes an empty vector, so size() below needs no null check and no
		// suggestions ever show.
		setDataModel(suggestionsModel != null ? suggestionsModel : new Vector<String>());
		setTextField(parent);
	}

	/**
	 * Shows the entries of the dataModel that start with the typed text,
	 * ignoring case.
	 * 
	 * @param varFieldItem typed text
	 */
	
	@SuppressWarnings("unchecked")
	public void createSuggestionList(String varFieldItem) {
		

		// Null or empty input hides the popup rather than listing every entry.
		if (varFieldItem == null || varFieldItem.isEmpty()) {
			setVisible(false);
			return;
		}

		Vector<String> tempModel = new Vector<>();
		int size = getDataModel().size();

		for (int i = 0; i < size; i++) {

			// For example, typed "ba" matches "Bank" and "BASE" but not "Abacus".
			if (getDataModel().elementAt(i).toLowerCase().startsWith(varFieldItem.toLowerCase())) {
				tempModel.add(getDataModel().elementAt(i));
			}
		}

		if (!getListModel().isEmpty()) {
			getListModel().clear();
		}

		for (int i = 0; i < tempModel.size(); i++) {
			getListModel().addElement(tempModel.elementAt(i));

		}

		setBorder(null);
		// Drops the previous scroll pane, so repeated calls do not stack old lists inside the
		// popup.
		removeElements();
		repaint();
		revalidate();
		setBorder(null);

		if (getListModel().getSize() > 0) {
			// The width follows the field's current width, and the height is fixed at 100 pixels.
			setPreferredSize(new Dimension(getTextField().getWidth(), 100));
			getList().setModel(getListModel());
			setScrollableList(new JScrollPane(getList()));
			getScrollableList().setBorder(null);
			add(getScrollableList());
			// A freshly created scroll pane has x 0, so the popup opens at the field's left edge,
			// 15 pixels down.
			show(getTextField(), getScrollableList().getX(), 15);
		} else {
			setVisible(false);
		}
	}

	/**
	 * Custom information method.
	 */
	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		informationForUser += title + "|" + content;
	}

	/**
	 * Clean suggestions display.
	 */
	private void removeElements() {
		this.removeAll();
		getScrollableList().removeAll();
	}

	/**
	 * UI JavaBean components methods get and set.
	 */
	public JList getList() {
		return list;
	}

	public void setList(JList list) {
		this.list = list;
	}

	public DefaultListModel getListModel() {
		return listModel;
	}

	public void setListModel(DefaultListModel listModel) {
		this.listModel = listModel;
	}

	public JScrollPane getScrollableList() {
		return scrollableList;
	}

	public void setScrollableList(JScrollPane scrollableList) {
		this.scrollableList = scrollableList;
	}

	public Vector<String> getDataModel() {
		return dataModel;
	}

	public void setDataModel(Vector<String> dataModel) {
		this.dataModel = dataModel;
	}

	public BITextFieldBackground getTextField() {
		return textField;
	}

	private void setTextField(BITextFieldBackground textField) {
		this.textField = textField;
	}

}
