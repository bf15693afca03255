/*
 * Shows a fixed-width search field next to a search button. Clicking the button stores the field's
 * text as lastSearch and passes it to the form's performSearch, with a wait cursor set while the
 * search runs. The constructor must run init before initUI, because initUI sizes both widgets from
 * the button's image, and must run initListeners last. setText changes only the field; it does not
 * start a search and does not touch lastSearch.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.searchbutton.SearchButton;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Panel of the search box of the Product service panel
 * 
 */
@SuppressWarnings("serial")
public class SearchPanel extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	
	/** The log writer */
	protected Logger log = LogManager.getLogger(getClass().getName());
	
	// Static fixed dimensions used in the panel:

	/** Search input fixed width */
	private static final int SIFW = 180;

	/** **************************** Object attributes ****************************** */

	/** TextField for filtering the data on Products service Panel */
	private BITextFieldBackground searchInput;
	
	/** SearchButton that is pressed to filter the data */
	private SearchButton searchButton;
	
	/** The last search specified. */
	private String lastSearch;
	
	/**
	 * Receives the search text and the cursor changes; it is used without a null check, so it must
	 * be given at construction.
	 */
	private MainProductForm mainForm;
	

	/** **************************** Constructor ****************************** */

	
	/**
	 * Constructor for initializing the search panel
	 */
	public SearchPanel(MainProductForm mainForm) {
		this.mainForm = mainForm;
		// Starts empty, so getLastSearch returns "" until the first click.
		lastSearch = "";
		init();
		initUI();
		initListeners();
	}
	
	public String getLastSearch() {
		return lastSearch;
	}


	public void setLastSearch(String lastSearch) {
		this.lastSearch = lastSearch;
	}

	private void init() {
		searchInput = new BITextFieldBackground();
		searchInput.setFieldDescription(ProductServiceConstants.SEARCH_DESCRIPTION_TEXT);
		searchButton = new SearchButton();
	}
	
	private void initUI() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		// Both widgets take the button image's height, so the field and the button line up on one
		// row.
		int height = searchButton.getImageHeight();
		int width = searchButton.getImageWidth();
		searchButton.setToolTipText(BundleLanguage.getBundleMessage("PSSearchMessage"));
		
		add(searchInput,
				"height " + height + ":" + height + ":" + height + ", "
						+ "width " + SIFW + ":" + SIFW + ":" + SIFW);
		add(searchButton, "height " + height + ":" + height + ":" + height
				+ ", " + "width " + width + ":" + width + ":" + width);
	}
	
	private void initListeners() {
		searchButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				mainForm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Recorded before the search runs, so lastSearch holds the typed text even if
				// performSearch throws.
				lastSearch =  searchInput.getText();
				mainForm.performSearch(searchInput.getText());
				// performSearch runs on the listener's thread, so the default cursor comes back
				// only after the search returns.
				mainForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	public void setText(String searchText) {
		searchInput.setText(searchText);
	}
	
	

}
