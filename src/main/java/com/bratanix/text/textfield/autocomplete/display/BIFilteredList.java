/*
 * Shows a pop-up list of suggestions for a text component, filtered by the component's current
 * text when F1 is pressed. Data goes into a FilterModel, and each fill builds a fresh one.
 * showSuggestedList matches the text against the model, sizes the popup and places it below the
 * text component, then moves focus into the list. Enter or a left double-click copies the selected
 * value into the text component and hides the popup. The static block writes UIManager list
 * defaults, so the colours and font reach lists created after this class loads, not only this one.
 */
package com.bratanix.text.textfield.autocomplete.display;

import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.JTextComponent;

/**
 * This extension of JList allows for the filtering of elements of the attached
 * FilterModel.
 * 
 */
public class BIFilteredList extends JList {

	private static final long serialVersionUID = -2860175933018344580L;

	/**
	 * Source of the filter term and target of the chosen value; FilterModel.refilter reads it, so
	 * it must be set before any refilter.
	 */
	private JTextComponent textComponent;
	private BIPopUp filterPopUp;
	private JScrollPane scroller;
	/**
	 * Set only by setDataCollection; the constructors pass their collection straight to fillModel
	 * without storing it here.
	 */
	private ArrayList<Object> dataCollection;

	static {

		// setting look and feel

		try {
			UIManager.put("List.selectionBackground", BIGUIConstants.MENU_ITEM_PRESSED_BACKGROUND);

			UIManager.put("List.selectionForeground", SAFEConstants.WHITE_COLOR);

			UIManager.put("List.font", new FontUIResource("tahoma", Font.BOLD, 10));

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * No FilterModel is installed here, so the list keeps JList's empty default model and F1 shows
	 * nothing until fillList is called.
	 */
	public BIFilteredList(JTextComponent textComponent) {

		initObjects(textComponent, null);
		initProperties();
		initListeners();
	}

	public BIFilteredList(JTextComponent textComponent, ArrayList<Object> dataCollection) {

		initObjects(textComponent, dataCollection);
		initProperties();
		initListeners();
	}

	/**
	 * The scroll pane and popup are built after the model, so the popup wraps this list whatever
	 * model it holds.
	 */
	private void initObjects(JTextComponent textComponent, ArrayList<Object> dataCollection) {

		setTextComponent(textComponent);
		fillModel(dataCollection);
		initAbstractObjects();
	}

	private void fillModel(ArrayList<Object> dataCollection) {

		// A null collection leaves the current model in place.
		if (null != dataCollection) {

			// A new model replaces the old one on each call, and its filterItems start empty, so
			// the list shows nothing until refilter runs; e.g. after fillList(["Apple", "Banana"])
			// getSize() is 0.
			FilterModel model = new FilterModel();

			for (Object object : dataCollection) {

				model.addElement(object);
			}

			this.setModel(model);

		}
	}

	/**
	 * Empties only the items of the current model; the displayed matches stay until the next
	 * refilter.
	 */
	public void clearList() {

		if (this.getModel() instanceof FilterModel) {

			((FilterModel) this.getModel()).clearModel();
		}
	}

	public void fillList(ArrayList<Object> dataCollection) {

		fillModel(dataCollection);
	}

	private void initAbstractObjects() {

		scroller = new JScrollPane(this);
		scroller.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		scroller.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

		this.setFilterPopUp(new BIPopUp(scroller));
	}

	private void initProperties() {

		this.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}

	private void initListeners() {

		this.addKeyListener(new KeyAdapter() {

			// Enter with no selection does nothing and leaves the popup open.
			public void keyReleased(KeyEvent e) {

				if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {

					if (getSelectedValue() != null) {

						getTextComponent().setText(getSelectedValue().toString());

						getFilterPopUp().setVisible(false);
					}
				}
			}
		});

		this.addMouseListener(new MouseAdapter() {

			public void mouseReleased(MouseEvent e) {

				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {

					if (getSelectedValue() != null) {

						getTextComponent().setText(getSelectedValue().toString());

						getFilterPopUp().setVisible(false);
					}
				}
			}
		});
	}

	/**
	 * On F1 the popup takes the text component's preferred width and a fixed height of 93, at y
	 * equal to its preferred height plus 1; for a 200x20 field that is 200x93 at (0, 21). It is
	 * shown only if at least one item matches.
	 */
	public void showSuggestedList(KeyEvent e) {

		if ((e.getKeyCode() == KeyEvent.VK_F1)) {

			if (this.getModel() instanceof FilterModel) {

				((FilterModel) this.getModel()).refilter();
			}

			if (this.getModel().getSize() > 0) {

				this.getFilterPopUp()
						.setPreferredSize(new Dimension((int) getTextComponent().getPreferredSize().getWidth(), 93));

				this.getFilterPopUp().show(getTextComponent(), 0,
						((int) getTextComponent().getPreferredSize().getHeight()) + 1);
				// Focus moves into the list so that the Enter and mouse listeners above receive
				// the next input.
				requestFocus();
			}
		}

		if (getFilterPopUp().isDisplayable()) {

			if (e.getKeyCode() == KeyEvent.VK_DOWN) {

				this.requestFocus();
			}
		}
	}

	/**
	 * Reloads the list from dataCollection before filtering, so each F1 matches against fresh
	 * data.
	 */
	public void showSuggestedList(KeyEvent e, ArrayList<Object> dataCollection) {

		if ((e.getKeyCode() == KeyEvent.VK_F1)) {

			this.clearList();
			this.fillList(dataCollection);
			((FilterModel) this.getModel()).refilter();

			if (this.getModel().getSize() > 0) {

				this.getFilterPopUp()
						.setPreferredSize(new Dimension((int) getTextComponent().getPreferredSize().getWidth(), 93));

				this.getFilterPopUp().show(getTextComponent(), 0,
						((int) getTextComponent().getPreferredSize().getHeight()) + 1);
				requestFocus();
			}
		}

		if (getFilterPopUp().isDisplayable()) {

			if (e.getKeyCode() == KeyEvent.VK_DOWN) {

				// On Down the popup is shown again at the same spot below the text component.
				this.getFilterPopUp()
						.show(getTextComponent(), 0,
								((int) this.getTextComponent().getPreferredSize().getHeight()) + 1);

				requestFocus();
			}
		}
	}

	/**
	 * This inner class represents our filter model. Upon invoking refilter(), it
	 * fills filterItems with those entries of items whose text contains the text
	 * of the attached text component, ignoring case.
	 * 
	 */
	class FilterModel extends AbstractListModel {

		private static final long serialVersionUID = -3137174948151663512L;
		/**
		 * items holds every entry; the list shows only filterItems, which refilter rebuilds from
		 * items.
		 */
		ArrayList<Object> items = new ArrayList<Object>();
		ArrayList<Object> filterItems = new ArrayList<Object>();

		public FilterModel() {

		}

		public Object getElementAt(int index) {

			// An index past the matches returns null instead of throwing.
			if (index < filterItems.size()) {

				return filterItems.get(index);

			} else {

				return null;
			}

		}

		public int getSize() {

			return filterItems.size();
		}

		public void addElement(Object o) {

			items.add(o);
		}

		private void refilter() {

			filterItems.clear();
			// A null or empty term leaves filterItems empty, so nothing is shown; for the term
			// "an", "BANANA".indexOf("AN") is 1, so "Banana" matches.
			final String term = getTextComponent().getText();

			if (term != null && !term.isEmpty()) {

				for (int i = 0; i < items.size(); i++) {

					if (items.get(i).toString().toUpperCase().indexOf(term.toUpperCase(), 0) != -1) {

						filterItems.add(items.get(i));
					}

					this.fireContentsChanged(this, 0, getSize());
				}
			}
		}

		public void clearModel() {

			this.items.clear();
		}
	}

	private JTextComponent getTextComponent() {
		return textComponent;
	}

	private void setTextComponent(JTextComponent textComponent) {
		this.textComponent = textComponent;
	}

	public BIPopUp getFilterPopUp() {
		return filterPopUp;
	}

	private void setFilterPopUp(BIPopUp filterPopUp) {
		this.filterPopUp = filterPopUp;
	}

	public ArrayList<Object> getDataCollection() {
		return dataCollection;
	}

	/**
	 * The old model's items are cleared first; a null collection then leaves that emptied model in
	 * place.
	 */
	public void setDataCollection(ArrayList<Object> dataCollection) {

		this.clearList();

		this.dataCollection = dataCollection;

		this.fillList(dataCollection);
	}
}
