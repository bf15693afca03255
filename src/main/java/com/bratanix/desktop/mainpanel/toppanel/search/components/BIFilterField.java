package com.bratanix.desktop.mainpanel.toppanel.search.components;

import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.filter.BIPopUpFilter;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class BIFilterField extends BITextFieldBackground {

	private static final long serialVersionUID = 1L;
	
	private boolean loadPlugins = true;
	
	private BIPopUpFilter popUpFilter;
	private boolean executeMonitor;
	private String currentSearch = "", oldSearch = "";
	private JPanel resultsPanel;
	private HashMap<String, Integer> pluginMap;
	private int resultsToShow = 5;
	
	@Autowired
	private IApplicationProxy applicationProxy;
	
	@Resource(name= "messageSource")
	private MessageSource messageSource;
	
	/**
	 * 
	 * @param backGroundTextField text to show in the field when no text is contained in it
	 */
	public void initObject(String backGroundTextField){
		initObjects(backGroundTextField);
		initProperties(backGroundTextField);
		initListener();
	}
	
	/** Initializes the listeners. */
	private void initListener(){
		this.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
					if(checkKeyReleased(e))
					{
						// The pop-up is shown only when it is not yet displayable, so each key
						// release does not restart the search display.
						if(!getPopUpFilter().isDisplayable())
							displayPopUp();

						// Only one SearchMonitor runs at a time; the flag is cleared by the
						// monitor once results have been requested.
						if(!executeMonitor){
							executeMonitor = true;
							SearchMonitor monitor = new SearchMonitor();
							monitor.start();
						}
					}
					else if(getText().matches("^\\s*$"))
					{

						getPopUpFilter().setVisible(false);
					}

				// Busy label bounds are set once, on the first key release, when the field's
				// preferred width is known.
				if(loadPlugins) loadPlugins();
			}
		});
	}
	
	/**
	 * Check if the key released is a valid one
	 * @param e key event
	 * @return boolean whether the key is valid or not
	 */
	private boolean checkKeyReleased(KeyEvent e){
		// Action keys, modifiers, space, escape and cancel never start a search, and neither does
		// blank text.
		if(!e.isActionKey() && e.getKeyCode() != KeyEvent.VK_ACCEPT && e.getKeyCode() != KeyEvent.VK_ALT && e.getKeyCode() != KeyEvent.VK_SPACE && 
		   e.getKeyCode() != KeyEvent.VK_CANCEL && e.getKeyCode() != KeyEvent.VK_CONTROL && e.getKeyCode() != KeyEvent.VK_ESCAPE && !getText().matches("^\\s*$")){
			
				return true;
			}
			else
			{
				return false;
			}
	}
	
	/** Displays the Pop-Up Filter */
	private void displayPopUp(){
		if(!getText().matches("^\\s*$"))
		{
			if(!getPopUpFilter().isShowing())
			{
				getPopUpFilter().startingSearch();
				// Shown 21 pixels below the field's top-left corner, just under the text field.
				getPopUpFilter().show(this,0,21);
			}
			
			// Focus is taken back so typing continues in the field after the pop-up opens.
			requestFocus();
		}
		else
			getPopUpFilter().setVisible(false);
	}
	
	/**
	 * Changes the displaying card in the pop-up
	 * @param cardToShow string identifying the card that wants to be displayed
	 * @param resultsPanel panel to display in the pop-up
	 */
	public void changeCard(String cardToShow, JPanel resultsPanel){
		getPopUpFilter().changeCard(cardToShow, resultsPanel);
	}
	
	/**
	 * Requests the information to the plugins
	 * @param theInformation information to send to the plugins.
	 */
	private void requestInformationToPlugin(String theInformation){
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getResultsPanel().removeAll();
			}
		});
		
		// Every category title is sized to the field's preferred width so the pop-up columns line
		// up.
		int width = (int)getPreferredSize().getWidth();
		
		/*Request to the plugins the responses from the information searched.*/
		List<BICategoriesBean> pluginResults = applicationProxy.getPluginsSearchResponses(getText());
		List<BICategories> visualCategories = new ArrayList<>();
		
		
		for (BICategoriesBean currentBean : pluginResults) {
			BICategories currentBICategorie = null;
			
			/*checks if a visual category exists or not in the visual categories list.*/
			for (BICategories biCategorie : visualCategories) {
				// Categories are matched by plugin equality; results from the same plugin share
				// one category.
				if(biCategorie.getPlugin().equals(currentBean.getPlugin()))
					currentBICategorie = biCategorie;
			}
			
			/*if no visual categorie exists, it is created here.*/
			if(currentBICategorie == null){
				currentBICategorie = new BICategories(currentBean.getPlugin(), width);
				currentBICategorie.addMouseListener(new CategoryMouseListener(currentBICategorie));
				// A new category gets its first element here, while the per-plugin counter starts
				// at 1 below without adding again.
				currentBICategorie.addElementToCategorie(currentBean);
				visualCategories.add(currentBICategorie);
			}
			
			/*checks if the max number of results per plugin has been reached, if so,
			 * no more elements will be displayed.*/
			if(!pluginMap.containsKey(currentBICategorie.getPlugin().getApplicationName())){
				pluginMap.put(currentBICategorie.getPlugin().getApplicationName(), 1);
			}
			else{
				// The counter starts at 1 and allows adding while it is at most resultsToShow, so
				// with the default of 5 a plugin shows up to 6 elements.
				if(pluginMap.get(currentBICategorie.getPlugin().getApplicationName()) <= getResultsToShow()){
					currentBICategorie.addElementToCategorie(currentBean);
					updatePluginHashMap(currentBICategorie.getPlugin().getApplicationName(), pluginMap.get(currentBICategorie.getPlugin().getApplicationName()));
				}
			}
		}
		
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				/*attach all visual categories to the popup's result panel.*/
				for (BICategories biCategorie : visualCategories) {
					getResultsPanel().add(biCategorie, "wrap");
				}
				
				// With no results the busy card stays and the pop-up is told the search ended empty.
				if (visualCategories.size() > 0) {
					changeCard("resultsCard", getResultsPanel());
				} else {
					changeCard("busyCard", null);
					getPopUpFilter().searchFinishedNoResults();
				}
			}
		});

		/*clear the hashmap.*/
		pluginMap.clear();
	}
	
	/**
	 * updates the hashmap value for the key given.
	 * @param key key of the map who wants to be updated
	 * @param val current value of that key.
	 */
	public void updatePluginHashMap(String key, int val) {
		// Unknown keys are ignored; the stored value becomes val + 1.
		if(!pluginMap.containsKey(key)) return;
		
		for ( Map.Entry<String, Integer> entry : pluginMap.entrySet() ) {
            if(entry.getKey().equals(key)){
            	entry.setValue(val + 1);
            	break;
            }
        }
	}
	
	/**
	 * Initialize objects and their properties
	 * @param text text for the background of the textfield
	 */
	private void initObjects(String text){
		setFieldDescription(messageSource.getMessage("searchfield.backgrounddescription", null, LocationLanguage.getLocation()));
		setPopUpFilter(new BIPopUpFilter());
		setResultsPanel(new JPanel(new MigLayout("insets 0")));
		pluginMap =  new HashMap<>();
	}
	
	/**
	 * Adds busy label as the first shown panel on the pop up
	 */
	private void loadPlugins(){
		getPopUpFilter().updateBusyLabelBounds(getPreferredSize().getWidth());
		loadPlugins = false;
	}
	
	/** Initialized the properties. description from the field*/
	private void initProperties(String description){
	}

	@Override
	public void setColumns(int columns) {
		super.setColumns(columns);
		// Pop-up width follows the column count, e.g. 20 columns gives (20 + 2) * 10 = 220 pixels;
		// its height is fixed at 300.
		getPopUpFilter().setPreferredSize(new Dimension((columns + 2) * 10, 300));
	}

	@Override
	public void setSize(int width, int height) {
		// The size overloads and setPreferredSize all keep the pop-up as wide as the field, always
		// 300 high.
		getPopUpFilter().setPreferredSize(new Dimension(width, 300));
		super.setSize(width, height);
	}
	
	@Override
	public void setSize(Dimension d) {
		super.setSize(d);
		getPopUpFilter().setPreferredSize(new Dimension((int)d.getWidth(), 300));
	}
	
	@Override
	public void setPreferredSize(Dimension preferredSize) {
		super.setPreferredSize(preferredSize);
		getPopUpFilter().setPreferredSize(new Dimension((int)preferredSize.getWidth(), 300));
	}

	private BIPopUpFilter getPopUpFilter() {
		return popUpFilter;
	}

	private void setPopUpFilter(BIPopUpFilter popUpFilter) {
		this.popUpFilter = popUpFilter;
	}

	private String getCurrentSearch() {
		return currentSearch;
	}

	private void setCurrentSearch(String currentSearch) {
		this.currentSearch = currentSearch;
	}

	private String getOldSearch() {
		return oldSearch;
	}

	private void setOldSearch(String oldSearch) {
		this.oldSearch = oldSearch;
	}

	private JPanel getResultsPanel() {
		return resultsPanel;
	}

	private void setResultsPanel(JPanel resultsPanel) {
		this.resultsPanel = resultsPanel;
	}
	
	public int getResultsToShow() {
		return resultsToShow;
	}

	public void setResultsToShow(int resultsToShow) {
		this.resultsToShow = resultsToShow;
	}

	/**
	 * This class extends from {@link Thread}.
	 * <br><br><b>This thread is in charge of checking if the user has finished searching the string and then requesting the results.</b>
	 * @see Thread
	 */
	class SearchMonitor extends Thread{
		@Override
		public void run() {
			// An empty field stops the monitor without a request.
			if(!getText().isEmpty()){
				while(executeMonitor){
					// Old and current text are read back to back; a difference means typing went
					// on, and the check runs again recursively.
					setOldSearch(getText());
					try {
						// The busy card is shown while plugins are queried.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								changeCard("busyCard", null);
							}
						});
						setCurrentSearch(getText());
						if(getOldSearch().equals(getCurrentSearch())){
							requestInformationToPlugin(getCurrentSearch());
							// Clearing the flag ends the loop and lets the next key release start
							// a new monitor.
							executeMonitor = false;
						} else {
							this.run();
						}
					} catch (Exception e) {
						e.printStackTrace();
						executeMonitor = false;
					}
				}
			} else if(isAlive()){
				executeMonitor = false;
			}
		}
	}
	
	private class CategoryMouseListener extends MouseAdapter{
		
		BICategories categories;
		
		public CategoryMouseListener(BICategories categories){
			this.categories = categories;
		}
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// Only clicks landing on a result item act; clicks on the title or empty space are
			// ignored.
			if(categories.getComponentAt(e.getX(), e.getY()) instanceof BIFilterItem){
				BIFilterItem item = (BIFilterItem)categories.getComponentAt(e.getX(), e.getY());
				
				if(popUpFilter.isVisible())
					popUpFilter.setVisible(false);
				
				// The field text is passed before it is cleared, so the plugin receives the search
				// that produced the item.
				applicationProxy.requestAnswerFromPlugin(item.getPlugin(), item.getId(), BIFilterField.this.getText());
				BIFilterField.this.setText("");
			}
		}
	}
}
