/*
 * Lets the user pair each required field with a column header read from a file by dragging items
 * between two lists, then hands the pairs to the wizard. Both lists share one transfer handler
 * whose drops come back through tranferPerformed. Each pairing goes through setColorToIndex, which
 * updates columnMapping (required index to read index) and gives both items of a pair the same
 * random color through the two renderers' color maps. Selecting an item highlights its partner.
 * The step advances only when every required field is paired, and setReadedHeaders pairs by
 * position and advances on its own when the counts match.
 */
package com.bratanix.desktop.plugins.wizard;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.list.BIDragDropRender;
import com.bratanix.utils.config.BIDragDropBean;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.draggable.BIListTransferHandler;
import com.bratanix.utils.draggable.BIListTransferHandlerListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

public class MappingPreNominaStep extends AWizardComponent implements BIListTransferHandlerListener{
	/**
	 * Fixed width and height of the wizard panel; each is used as min, preferred and max in the
	 * MigLayout constraint, so the panel keeps one size.
	 */
	private static final int W = 580;
	private static final int H = 360;
	
	/**
	 * Labels shown in the left list; their count is the number of pairs needed before
	 * performGoToNextStep lets the wizard advance.
	 */
	private String[] requiredFields;
		
	private JPanel contentPane;
	private JCheckBox straightMappingCheck;
	
	private JList requiredFieldsList;
	private JList readedFieldsList;
		
	private BIDragDropRender requiredFieldsRender;
	private BIDragDropRender readedFieldsRender;
	
	/**
	 * Pairs from a required-list index (key) to a read-list index (value);
	 * withoutDuplicationInsert keeps at most one pair per required index and drops any earlier
	 * pair that used the same read index.
	 */
	private Map<Integer, Integer> columnMapping = new HashMap<Integer, Integer>();
	/**
	 * Color per required-list index, trimmed to keys still present in columnMapping and handed to
	 * requiredFieldsRender.
	 */
	private Map<Integer, Color> headerListColorMap = new HashMap<Integer, Color>();
	/**
	 * Color per read-list index, trimmed to values still present in columnMapping and handed to
	 * readedFieldsRender.
	 */
	private Map<Integer, Color> readedListColorMap = new HashMap<Integer, Color>();
	
	/**
	 * Every color handed out since the last clearAllMapping, so a new pair never reuses one; only
	 * clearAllMapping removes entries.
	 */
	private List<Color> usedColors = new ArrayList<Color>();
	
	/**
	 * Installed on both lists, so a drag can start in either one and the drop is reported back to
	 * this step.
	 */
	private BIListTransferHandler transferHandler;
	
		
	/**
	 * Constructor, initialize the enviroment
	 * */
	
	public MappingPreNominaStep(String[] requiredFields){
		this.requiredFields=requiredFields;
		this.contentPane = new JPanel(); 
		this.contentPane.setLayout(new MigLayout("insets 0"));
		this.contentPane.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		// Created and registered before initUI, because initUI installs it on both lists.
		this.transferHandler = new BIListTransferHandler();
		this.transferHandler.addListTransferHandlerListener(this);
		this.initUI();
	}

	/**
	 * Construct the main UI.
	 * */
	private void initUI(){		
		JPanel titleHolder = new JPanel();
		titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		JLabel titleLabel = new JLabel();
		titleLabel.setText("Asignación de campos");
		titleLabel.setForeground(SchoolManagementConstants.TITLE_COLOR);
		titleLabel.setFont(SchoolManagementConstants.TITLE_FONT);
		
		titleHolder.add(titleLabel);
		
		JPanel straightMappingCheckHolder = new JPanel();
		straightMappingCheckHolder.setLayout(new MigLayout("fillx, insets 0"));
		straightMappingCheckHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		// Starts unchecked and disabled; when it is checked, StraightMappingActionListener pairs
		// field i with column i.
		this.straightMappingCheck = new JCheckBox();
		this.straightMappingCheck.setBackground(SchoolManagementConstants.WIZARD_COLOR);		
		this.straightMappingCheck.setText("relación directa");
		this.straightMappingCheck.setSelected(false);
		this.straightMappingCheck.addActionListener(new StraightMappingActionListener());
		this.straightMappingCheck.setEnabled(false);	
		
		BIButton clearButton = new BIButton("Limpiar realación");
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {				
				MappingPreNominaStep.this.clearAllMapping();
			}
		});	
		
		straightMappingCheckHolder.add(this.straightMappingCheck, "EAST");
		straightMappingCheckHolder.add(BIGUIConstants.createEmptySpace(straightMappingCheckHolder), "width 10:10:10, WEST");
		straightMappingCheckHolder.add(clearButton, "WEST");
		
		JPanel mappingHolder = new JPanel();
		mappingHolder.setLayout(new MigLayout("fillx, insets 0"));
		mappingHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		JPanel requiredFieldsHolder = new JPanel();
		requiredFieldsHolder.setLayout(new MigLayout("insets 0 15 0 0"));
		requiredFieldsHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		JLabel requiredFieldsTitle = new JLabel();
		requiredFieldsTitle.setText("Campos requridos");
		requiredFieldsTitle.setForeground(SchoolManagementConstants.TITLE_COLOR);
				
		// Built straight from the constructor array, so its indexes match requiredFields and the
		// keys of columnMapping.
		this.requiredFieldsList = new JList(this.requiredFields);
		this.requiredFieldsList.setTransferHandler(this.transferHandler);
		this.requiredFieldsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.requiredFieldsList.setDragEnabled(true);
		this.requiredFieldsList.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.requiredFieldsList.addListSelectionListener(new RelatedListSelectionListener());
		
		this.requiredFieldsRender = new BIDragDropRender();
		this.requiredFieldsList.setCellRenderer(this.requiredFieldsRender);
		
		JScrollPane requiredFieldsScroll = new JScrollPane(this.requiredFieldsList);
		
		requiredFieldsScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		requiredFieldsScroll.setHorizontalScrollBar(new BIScrollBar(JScrollBar.HORIZONTAL));
		
		requiredFieldsHolder.add(requiredFieldsTitle, "wrap");
		requiredFieldsHolder.add(requiredFieldsScroll, "wrap, width 265:265:265, height 220:220:220");

		JPanel foundedFieldsHolder = new JPanel();
		foundedFieldsHolder.setLayout(new MigLayout("insets 0 15 0 0"));
		foundedFieldsHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		JLabel foundedFieldsTitle = new JLabel();
		foundedFieldsTitle.setText("Campos encontrados");
		foundedFieldsTitle.setForeground(SchoolManagementConstants.TITLE_COLOR);
		
		// Starts empty; setReadedHeaders fills it, and its indexes are the values stored in
		// columnMapping.
		this.readedFieldsList = new JList();
		this.readedFieldsList.setTransferHandler(this.transferHandler);
		this.readedFieldsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.readedFieldsList.setDragEnabled(true);
		this.readedFieldsList.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.readedFieldsList.addListSelectionListener(new RelatedListSelectionListener());
		
		this.readedFieldsRender = new BIDragDropRender();
		this.readedFieldsList.setCellRenderer(this.readedFieldsRender);
		
		JScrollPane readedFieldsScroll = new JScrollPane(this.readedFieldsList);
		readedFieldsScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		readedFieldsScroll.setHorizontalScrollBar(new BIScrollBar(JScrollBar.HORIZONTAL));
		
		foundedFieldsHolder.add(foundedFieldsTitle, "wrap");
		foundedFieldsHolder.add(readedFieldsScroll, "wrap, width 265:265:265, height 220:220:220");

		mappingHolder.add(requiredFieldsHolder, "west, width 280:280:280");
		mappingHolder.add(foundedFieldsHolder, "east, width 280:280:280");

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		
		BIButton buttonN = new BIButton("siguiente");
		buttonN.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){		
				MappingPreNominaStep.this.performGoToNextStep();
			}
		});
		 
		BIButton buttonB = new BIButton("regresar");
		buttonB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				MappingPreNominaStep.this.wizardManager.goToPreviousStep();
			}
		});
		
		buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(this.contentPane), "east, width 5:5:5");
		buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");
		
		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(SchoolManagementConstants.WIZARD_COLOR);	
		
		overAllContainer.add(titleHolder, "north");
		overAllContainer.add(straightMappingCheckHolder, "wrap, width 580:580:580");
		overAllContainer.add(mappingHolder, "center, width 580:580:580, height 240:240:240");
		overAllContainer.add(buttonPanel, "south");
		
		// With W and H this reads "width 580:580:580, height 360:360:360".
		this.contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);
	}
	
	/**
	 * Validate if every require field has a readed field related to it.
	 * */
	private void performGoToNextStep(){
		// Keys come from required-list indexes, so a size equal to requiredFields.length means
		// each required field has a pair; with 4 required fields and 3 pairs the message is shown
		// and the wizard stays on this step. The cast that follows needs the inherited
		// wizardManager to be a ReFacturarWizard.
		if(this.columnMapping.size()!=this.requiredFields.length){
			JOptionPane.showMessageDialog(null, "Se deben relacionar todas los campos requeridos");
			return;
		}
		
		((ReFacturarWizard)this.wizardManager).setColumnsIndexMap(this.columnMapping);
		this.wizardManager.goToNextStep();			
	}
	
	
	//**********************************************************************************************************//
	//FORM VALIDATION CODE
	//**********************************************************************************************************//
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isFormValid(){
		// Always false; this step controls progress itself in performGoToNextStep.
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent getContentPane(){
		return this.contentPane;
	}

	/**
	 * Does nothing; the mapping reaches the wizard through setColumnsIndexMap in
	 * performGoToNextStep and clearAllMapping.
	 */
	@Override
	public void sendInfoToManager(){
		
	}
	
	/**
	 * Set the readed columns, update the {@link #readedFieldsList}.
	 * */
	public void setReadedHeaders(String[] headers){
		// clearAllMapping below also passes the emptied map to the wizard through a cast, so
		// wizardManager must already be set when headers arrive.
		this.readedFieldsList.setListData(headers);
		// A mapping made for the previous file's columns does not hold for the new ones.
		this.clearAllMapping();
		
		// Equal counts are taken as a positional match: with 5 required fields and 5 headers,
		// pairs 0 to 0 through 4 to 4 are made, performGoToNextStep passes its size check, and the
		// wizard moves on without user input. With other counts the user pairs by hand.
		if(headers.length==this.requiredFields.length){
			for(int i=0; i<this.requiredFields.length; i++){
				this.setColorToIndex(i, i);
			}
			
			this.performGoToNextStep();
		}
	}
	
	
	//**********************************************************************************************************//
	//INFO/DATA STORING
	//**********************************************************************************************************//
	/**
	 * Do the mapping from one list to the other one and makes color assignament.
	 * */
	@Override
	public void tranferPerformed(BIDragDropBean dropBean){
		
		// A negative index means the drag or the drop was not on an item, so nothing is paired.
		if(dropBean.getSourceIndex()<0 || dropBean.getTargetIndex()<0)return;
		
		// The source list decides which index is which: dragging required item 2 onto read item 5,
		// or read item 5 onto required item 2, both end in setColorToIndex(2, 5).
		if(dropBean.getSource().equals(this.requiredFieldsList)){
			this.setColorToIndex(dropBean.getSourceIndex(), dropBean.getTargetIndex());
		}
		if(dropBean.getSource().equals(this.readedFieldsList)){
			this.setColorToIndex(dropBean.getTargetIndex(), dropBean.getSourceIndex());			
		}
	}
	
	
	/**
	 * Generates a color and set it colors to the indexes indicated in the arguments of the method.
	 * */
	private void setColorToIndex(int requiredListIndex, int readedListIndex){
		// Draws colors until one not yet in usedColors turns up, then reserves it.
		Color colorToUse = null;	
		
		do{
			colorToUse = this.generateRandomColor(SAFEConstants.WHITE_COLOR);
		}while(this.usedColors.contains(colorToUse));
		
		this.usedColors.add(colorToUse);
		
		// Runs before the color maps are trimmed, so the trimming below sees columnMapping with
		// the clashing old pairs already gone.
		this.withoutDuplicationInsert(requiredListIndex, readedListIndex);
		
		this.headerListColorMap.put(requiredListIndex, colorToUse);
		// Keeping only keys still in columnMapping removes the color of any required index whose
		// pair was just replaced; the read side is trimmed the same way below.
		this.headerListColorMap = this.purificateColorMap(this.headerListColorMap, this.columnMapping.keySet());
		this.requiredFieldsRender.setColorMap(this.headerListColorMap);
			
		this.readedListColorMap.put(readedListIndex, colorToUse);
		this.readedListColorMap = this.purificateColorMap(this.readedListColorMap, this.columnMapping.values());
		this.readedFieldsRender.setColorMap(this.readedListColorMap);
		
		this.columnMapping.put(requiredListIndex, readedListIndex);
		
		// Clearing a selection fires the selection listeners, which reset the partner highlight.
		this.requiredFieldsList.clearSelection();
		this.readedFieldsList.clearSelection();
		
		this.contentPane.validate();
		this.contentPane.repaint();
	}
	
	/**
	 * Check if a mapping with the index/value is already present in the map and remove it.
	 * */
	private void withoutDuplicationInsert(int key, int value){
		// Rebuilds the map from the entries whose key differs from key and whose value differs
		// from value, then adds the new pair. For example, pairs 0 to 2 and 1 to 3 plus the new
		// pair 1 to 2 leave only 1 to 2.
		Map<Integer, Integer> temporalMapping = new HashMap<Integer, Integer>();
		
		for(Integer currentKey:this.columnMapping.keySet()){
			if(currentKey!=key && this.columnMapping.get(currentKey)!=value){
				temporalMapping.put(currentKey, this.columnMapping.get(currentKey));
			}
		}
		
		this.columnMapping.clear();
		this.columnMapping.putAll(temporalMapping);
		this.columnMapping.put(key, value);
	}
	
	/**
	 * Compares 2 data collections and maintains all the entries in 'map' which keys belongs to 'validKeys'
	 * 
	 * @param map The map with the entries which will be returned
	 * @param validKeys The keys which attach to entries which will be maintained from the 'map'
	 * @return A map with the entries in 'map' parameter with keys from 'validKeys' parameter
	 * */
	private Map<Integer, Color> purificateColorMap(Map<Integer, Color> map, Collection<Integer> validKeys){
		// Returns a new map and leaves the given one unchanged; validKeys is either the key set or
		// the values of columnMapping, and an empty collection yields an empty map.
		Map<Integer, Color> purificatedMap = new HashMap<Integer, Color>();
		
		Set<Integer> mapKeys = map.keySet();
		
		for(Integer mapKey:mapKeys){
			if(validKeys.contains(mapKey)){
				purificatedMap.put(mapKey, map.get(mapKey));
			}
		}
		
		return purificatedMap;
	}
	
	/**
	 * Generates a random color
	 * */
	private Color generateRandomColor(Color mix) {
		// nextInt(25) gives 0 to 24, so each channel is a multiple of 10 from 0 to 240, which
		// allows 15625 base colors.
		Random random = new Random();
		int red = random.nextInt(25)*10;
		int green = random.nextInt(25)*10;
		int blue = random.nextInt(25)*10;
  
		// Each channel is averaged with the mix color using integer division: a base red of 120
		// with a mix red of 255 gives (120+255)/2 = 187. A null mix leaves the base color.
		if(mix!=null){
			red = (red + mix.getRed())/2;
			green = (green + mix.getGreen())/2;
			blue = (blue + mix.getBlue())/2;
		}
  
		Color color = new Color(red, green, blue);
  
		return color;
	}	
	
	/**
	 * Activate the correct highlighting in the correct JList component.
	 * */
	private void doListRelatedHighlight(JList list){
		// getSelectedIndex returns -1 when nothing is selected; no pair ever uses -1, because
		// tranferPerformed rejects negatives, so both highlights just stay cleared.
		int index = list.getSelectedIndex();
		
		int otherIndex;
		
		// Both highlights are reset first, so selecting an unpaired item shows no highlight and
		// the previous pair's highlight is gone.
		this.requiredFieldsRender.setIndexToHighlight(-1);
		this.readedFieldsRender.setIndexToHighlight(-1);
		
		if(list.equals(this.requiredFieldsList) && this.columnMapping.containsKey(index)){
			otherIndex = this.columnMapping.get(index);
				
			this.requiredFieldsRender.setIndexToHighlight(index);
			this.readedFieldsRender.setIndexToHighlight(otherIndex);
		}
		
		if(list.equals(this.readedFieldsList) && this.columnMapping.containsValue(index)){
			otherIndex = -1;
			
			// Values are not indexed, so the required index is found by scanning for the key whose
			// value equals the selected read index.
			for(Integer key:this.columnMapping.keySet()){
				if(this.columnMapping.get(key).equals(index)){
					otherIndex = key;
					break;
				}
			}
				
			this.requiredFieldsRender.setIndexToHighlight(otherIndex);
			this.readedFieldsRender.setIndexToHighlight(index);
		}
		
		this.contentPane.validate();
		this.contentPane.repaint();
	}
	
	
	//**********************************************************************************************************//
	//LISTENERS CODE
	//**********************************************************************************************************//
	/**
	 * Handle the JList selection events, so correspondant JList is actualize.
	 * */
	class RelatedListSelectionListener implements ListSelectionListener{
		@Override
		public void valueChanged(ListSelectionEvent e){
			// The same listener class is on both lists; the event source tells
			// doListRelatedHighlight which side was clicked.
			JList list = (JList)e.getSource();
			
			MappingPreNominaStep.this.doListRelatedHighlight(list);
		}		
	}
	
	/**
	 * Handles the 'relación directa' check box. Sets by default the mapping columns.
	 * */
	class StraightMappingActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e){
			// Checking the box clears everything and pairs field i with column i for each required
			// field; unchecking only clears.
			if(MappingPreNominaStep.this.straightMappingCheck.isSelected()){
				MappingPreNominaStep.this.clearAllMapping();
				
				for(int i=0; i<MappingPreNominaStep.this.requiredFields.length; i++){
					MappingPreNominaStep.this.setColorToIndex(i, i);
				}
			}else{
				MappingPreNominaStep.this.clearAllMapping();
			}
		}		
	}
	
	
	/**
	 * Clears all the info stored in  the map, lists, etc.
	 * */
	private void clearAllMapping(){
		// Also passes the emptied map to the wizard through the ReFacturarWizard cast.
		this.columnMapping.clear();
		((ReFacturarWizard)this.wizardManager).setColumnsIndexMap(this.columnMapping);
				
		this.headerListColorMap.clear();
		this.requiredFieldsRender.setColorMap(this.headerListColorMap);
		this.requiredFieldsRender.setIndexToHighlight(-1);
		
		this.readedListColorMap.clear();
		this.readedFieldsRender.setColorMap(this.readedListColorMap);
		this.readedFieldsRender.setIndexToHighlight(-1);
		
		// Emptying usedColors lets later pairs use any color again.
		this.usedColors.clear();

		this.contentPane.validate();
		this.contentPane.repaint();
	}	
}
