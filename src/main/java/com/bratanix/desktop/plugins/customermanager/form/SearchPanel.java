/*
 * Builds the search bar of CustomerForm: a text field with a description hint and a search button
 * side by side, both sized to the height of the button's image. Pressing the button passes the
 * field's current text to the form's performSearch, and the getter exposes the field itself to
 * other code.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.searchbutton.SearchButton;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Defines the component added to {@link CustomerForm}; includes a
 * {@link BITextFieldBackground} and a {@link SearchButton} for searching
 * clients.
 */
public class SearchPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private static final Color BACKGROUND = CustomerManagerConstants.APP_BACKGROUND;

	private static final String SEARCH_DESCRIPTION_TEXT = BundleLanguage.getBundleMessage("search.panel.searchbox.description");

	/**
	 * Width in pixels of the search field, used as minimum, preferred and maximum.
	 */
	private static final int SIFW = 180;

	private BITextFieldBackground searchInput;

	private SearchButton searchButton;

	private CustomerForm customerForm;

	/**
	 * Constructor.
	 */
	public SearchPanel(CustomerForm customerForm) {
		this.customerForm = customerForm;
		init();
		initUI();
		// initListeners needs the button created in init, so it runs last.
		initListeners();
	}

	private void init() {
		searchInput = new BITextFieldBackground();
		searchInput.setFieldDescription(SEARCH_DESCRIPTION_TEXT);
		searchButton = new SearchButton();
		searchButton.setToolTipText(BundleLanguage.getBundleMessage("CTESearchMessage"));
	}

	private void initUI() {
		this.setLayout(new MigLayout("fillx, insets 0"));
		this.setBackground(BACKGROUND);

		// Search input
		int height = searchButton.getImageHeight();

		this.add(searchInput, "height " + height + ":" + height + ":" + height + ", " + "width " + SIFW + ":" + SIFW + ":" + SIFW);
		this.add(searchButton, "height " + height + ":" + height + ":" + height);
	}

	private void initListeners() {
		// The field's text is read at click time, so the search uses whatever the field holds at
		// that moment.
		searchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// We update the table and data information when the search
				// button is pressed.
				customerForm.performSearch(searchInput.getText());
			}
		});
	}

	// Getters
	public BITextFieldBackground getSearchInput() {
		// Returns the field itself, so callers can read or change the query text directly.
		return searchInput;
	}
}
