/*
 * Lets the user pair each required field in the left list with a file header in the right list by
 * dragging between them; both lists share one transfer handler that reports drops back here. Pairs
 * live in a one-to-one map from required-field index to header index, and each pair gets a fresh
 * color written into both renderers' color maps. Selecting an item highlights its partner. The
 * straight-mapping checkbox pairs items by position, reset and Back empty everything, and Next
 * hands the map to the ExcelWizard, which reorders the file rows for the preview step.
 */
package com.bratanix.desktop.excel.dataretrieve.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.springframework.context.MessageSource;

public class MappingStep extends AWizardComponent implements BIListTransferHandlerListener {

    /**
     * Fixed width and height of the step; the MigLayout constraints below repeat each value as
     * min:pref:max so the size does not change.
     */
    private static final int W = 580;
    private static final int H = 360;

    private MessageSource messageSource;

    private String[] requiredFields;
    private JPanel contentPane;
    private JCheckBox straightMappingCheck;
    private JList requiredFieldsList;
    private JList readedFieldsList;

    private BIDragDropRender requiredFieldsRender;
    private BIDragDropRender readedFieldsRender;
    
    /**
     * Key is an index in the required-fields list, value an index in the read-headers list;
     * withoutDuplicationInsert keeps every key and every value unique.
     */
    private Map<Integer, Integer> columnMapting = new HashMap<Integer, Integer>();
    /**
     * Pair colors keyed by required-field index for the left renderer; readedListColorMap holds
     * the same colors keyed by header index for the right one.
     */
    private Map<Integer,Color> headerListColorMap = new HashMap<Integer, Color>();
    private Map<Integer,Color> readedListColorMap = new HashMap<Integer, Color>();
    
    /**
     * Every color handed out since the last clear, including those of pairs later replaced, so no
     * color is shown for two pairs.
     */
    private List<Color> usedColors = new ArrayList<Color>();
    private BIListTransferHandler transferHandler;


    public MappingStep(MessageSource messageSource, String[] requiredFields){
        this.messageSource = messageSource;

        this.requiredFields = requiredFields;
        this.contentPane = new JPanel();

        this.contentPane.setLayout(new MigLayout("insets 0"));
        this.contentPane.setBackground(ExcelWizard.WIZARD_COLOR);

        // Both lists get this one handler, so a drag from either list ends in tranferPerformed.
        transferHandler = new BIListTransferHandler();
        transferHandler.addListTransferHandlerListener(this);

        initUI();
    }
    
    private void initUI() {
        JPanel titleHolder = new JPanel();
        titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
        titleHolder.setBackground(ExcelWizard.WIZARD_COLOR);
        JLabel titleLabel = new JLabel();
        titleLabel.setText(messageSource.getMessage(ImportConstants.FIELDS_MAPPING_KEY, null, LocationLanguage.getLocation()));
        titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
        titleLabel.setFont(ExcelWizard.TITLE_FONT);
        titleHolder.add(titleLabel);
        
        JPanel straightMappingCheckHolder = new JPanel();
        straightMappingCheckHolder.setLayout(new MigLayout("fillx, insets 0"));
        straightMappingCheckHolder.setBackground(ExcelWizard.WIZARD_COLOR);
        straightMappingCheck = new JCheckBox();
        straightMappingCheck.setBackground(ExcelWizard.WIZARD_COLOR);
        straightMappingCheck.setText(messageSource.getMessage(ImportConstants.USE_STRAIGHT_MAPPING_KEY, null, LocationLanguage.getLocation()));
        straightMappingCheck.setSelected(false);
        straightMappingCheck.addActionListener(new StraightMappingActionListener());
        // Stays disabled until setReadedHeaders sees as many headers as required fields.
        straightMappingCheck.setEnabled(false);
        // new buttons...
        BIButton clearButton = new BIButton(messageSource.getMessage(ImportConstants.RESET_MAPPING_KEY, null, LocationLanguage.getLocation()));
		clearButton.setInformation(messageSource.getMessage("CFDIMPClearTitle", null, LocationLanguage.getLocation()), 
        		messageSource.getMessage("CFDIMPClearMessage", null, LocationLanguage.getLocation()));
		new BIDetailsWindow(clearButton);
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	clearAllMapping();
            }
		});
        straightMappingCheckHolder.add(straightMappingCheck, "EAST");
        straightMappingCheckHolder.add(BIGUIConstants.createEmptySpace(straightMappingCheckHolder), "width 10:10:10, WEST");
        straightMappingCheckHolder.add(clearButton, "WEST");

        
        JPanel mappingHolder = new JPanel();
        mappingHolder.setLayout(new MigLayout("fillx, insets 0"));
        mappingHolder.setBackground(ExcelWizard.WIZARD_COLOR);
        
        JPanel requiredFieldsHolder = new JPanel();
        requiredFieldsHolder.setLayout(new MigLayout("insets 0 15 0 0"));
        requiredFieldsHolder.setBackground(ExcelWizard.WIZARD_COLOR);
        JLabel requiredFieldsTitle = new JLabel();
        requiredFieldsTitle.setText(messageSource.getMessage(ImportConstants.REQUIRED_FIELDS_KEY, null, LocationLanguage.getLocation()));
        requiredFieldsTitle.setForeground(ExcelWizard.TITLE_COLOR);

        // The left list shows the required fields from construction; the right one stays empty
        // until setReadedHeaders fills it.
        requiredFieldsList = new JList(requiredFields);
        requiredFieldsList.setTransferHandler(transferHandler);
        requiredFieldsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        requiredFieldsList.setDragEnabled(true);
        requiredFieldsList.setCursor(new Cursor(Cursor.HAND_CURSOR));
        requiredFieldsList.addListSelectionListener(new RelatedListSelectionListener());
        
        requiredFieldsRender = new BIDragDropRender();
        requiredFieldsList.setCellRenderer(requiredFieldsRender);
        JScrollPane requiredFieldsScroll = new JScrollPane(requiredFieldsList);
        requiredFieldsScroll.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
        requiredFieldsScroll.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));
        
        requiredFieldsHolder.add(requiredFieldsTitle, "wrap");
        requiredFieldsHolder.add(requiredFieldsScroll, "wrap, width 265:265:265, height 220:220:220");

        JPanel foundedFieldsHolder = new JPanel();
        foundedFieldsHolder.setLayout(new MigLayout("insets 0 15 0 0"));
        foundedFieldsHolder.setBackground(ExcelWizard.WIZARD_COLOR);
        JLabel foundedFieldsTitle = new JLabel();
        foundedFieldsTitle.setText(messageSource.getMessage(ImportConstants.FILE_FOUNDED_FIELDS_KEY, null, LocationLanguage.getLocation()));
        foundedFieldsTitle.setForeground(ExcelWizard.TITLE_COLOR);

        readedFieldsList = new JList();
        readedFieldsList.setTransferHandler(transferHandler);
        readedFieldsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        readedFieldsList.setDragEnabled(true);
        readedFieldsList.setCursor(new Cursor(Cursor.HAND_CURSOR));
        readedFieldsList.addListSelectionListener(new RelatedListSelectionListener());

        readedFieldsRender = new BIDragDropRender();
        readedFieldsList.setCellRenderer(readedFieldsRender);
        JScrollPane readedFieldsScroll = new JScrollPane(readedFieldsList);
        readedFieldsScroll.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
        readedFieldsScroll.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

        foundedFieldsHolder.add(foundedFieldsTitle, "wrap");
        foundedFieldsHolder.add(readedFieldsScroll, "wrap, width 265:265:265, height 220:220:220");
        
        mappingHolder.add(requiredFieldsHolder, "west, width 280:280:280");
        mappingHolder.add(foundedFieldsHolder, "east, width 280:280:280");
        
        // button panel..
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
        buttonPanel.setBackground(ExcelWizard.WIZARD_COLOR);
        BIButton buttonN = new BIButton(messageSource.getMessage(ImportConstants.NEXT_BUTTON_LABEL_KEY, null, LocationLanguage.getLocation()));
		buttonN.setInformation(messageSource.getMessage("CFDIMPFollowingTitle", null, LocationLanguage.getLocation()), 
        		messageSource.getMessage("CFDIMPFollowingMessage", null, LocationLanguage.getLocation()));
		new BIDetailsWindow(buttonN);
        buttonN.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performGoToNextStep();
            }
        });
        BIButton buttonB = new BIButton(messageSource.getMessage(ImportConstants.PREVIOUS_BUTTON_KEY, null, LocationLanguage.getLocation()));
		buttonB.setInformation(messageSource.getMessage("CFDIMPReturnTitle", null, LocationLanguage.getLocation()), 
        		messageSource.getMessage("CFDIMPReturnMessage", null, LocationLanguage.getLocation()));
		new BIDetailsWindow(buttonB);
        buttonB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Going back clears the mapping held here, since another file may be chosen.
                straightMappingCheck.setSelected(false);
                clearAllMapping();
                wizardManager.goToPreviousStep();
            }
        });
        // Each component is docked east in turn, so Next sits at the right edge, then the spacer,
        // then Back to its left.
        buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
        buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
        buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");
        
        JPanel overAllContainer = new JPanel();
        overAllContainer.setLayout(new MigLayout("fill, insets 0"));
        overAllContainer.setBackground(ExcelWizard.WIZARD_COLOR);

        overAllContainer.add(titleHolder, "north");
        overAllContainer.add(straightMappingCheckHolder, "wrap, width " + W + ":" + W + ":" + W + "");
        overAllContainer.add(mappingHolder, "center, width " + W + ":" + W + ":" + W + ", height 240:240:240");
        overAllContainer.add(buttonPanel, "south");
        
        contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H + "");
    }

    private void performGoToNextStep() {
    	// Next is refused with a message while no pair exists.
    	if (columnMapting.size() == 0) {
    		JOptionPane.showMessageDialog(null, messageSource.getMessage(ImportConstants.AT_LEAST_ONE_MAP, null, LocationLanguage.getLocation()));
    		return;
    	}
    	((ExcelWizard)wizardManager).setColumnsIndexMap(columnMapting);
		wizardManager.goToNextStep();
	}

	public boolean isFormValid() {
        return false;
    }

    public JComponent getContentPane() {
        return this.contentPane;
    }

    public void sendInfoToManager() {
    }

    public void setReadedHeaders(String[] headers) {
        // Called by the wizard with row 0 of the read content.
        readedFieldsList.setListData(headers);
        
        // The checkbox is enabled only while the header count equals the required field count.
        straightMappingCheck.setEnabled(headers.length == requiredFields.length);
    }
    
    /**
     *  BIListTransferHandlerListener Method.
     */
    public void tranferPerformed(BIDragDropBean dropBean) {
        // A negative index means no item or drop position, and the drop is ignored.
        if (dropBean.getSourceIndex() >= 0 && dropBean.getTargetIndex() >= 0) {
            if (dropBean.getSource().equals(requiredFieldsList)) {
                // Dragged from the left list: the source index is the required field and the
                // target index the header it was dropped on.
                setColorToIndex(dropBean.getSourceIndex(), dropBean.getTargetIndex());
            }
            if (dropBean.getSource().equals(readedFieldsList)) {
                // Dragged from the right list the roles swap, so the target index is the required
                // field.
                setColorToIndex(dropBean.getTargetIndex(), dropBean.getSourceIndex());
            }
        }
    }
    
    private void setColorToIndex(int requiredListIndex, int readedListIndex) {
        Color colorToUse = null;
        // Draws colors until one is unused; each channel has 25 levels that stay distinct after
        // mixing, giving 15625 candidates, so the loop ends while fewer pairs than that have been
        // made since the last clear.
        do{
            colorToUse = generateRandomColor(SAFEConstants.WHITE_COLOR);
        }while (usedColors.contains(colorToUse)); // repeat while is not a new color.
        usedColors.add(colorToUse);
        // Drops any pair that already uses either index before this one is added.
        withoutDuplicationInsert(requiredListIndex, readedListIndex);
        headerListColorMap.put(requiredListIndex, colorToUse);
        // Keeping only required indices still in the map removes the color of a displaced pair.
        // Example: with {0->2} colored A, dropping required 1 on header 2 leaves {1->2}, the left
        // map goes from {0:A, 1:B} to {1:B} and the right map becomes {2:B}.
        headerListColorMap = purificateColorMap(headerListColorMap, columnMapting.keySet()); //just in case
        requiredFieldsRender.setColorMap(headerListColorMap);
        readedListColorMap.put(readedListIndex, colorToUse);
        readedListColorMap = purificateColorMap(readedListColorMap, columnMapting.values()); //just in case
        readedFieldsRender.setColorMap(readedListColorMap);
        
        columnMapting.put(requiredListIndex, readedListIndex);
        
        // When an item was selected, clearing fires the selection listeners, which then see index
        // -1 and reset both highlights.
        requiredFieldsList.clearSelection();
        readedFieldsList.clearSelection();
        
        contentPane.validate();
        contentPane.repaint();
    }
    
    /**
     * Rebuilds the map without any entry whose key equals key or whose value equals value, then
     * adds the new pair, keeping the map one-to-one. Example: {0->1, 2->3} with (2, 1) becomes
     * {2->1}.
     */
    private void withoutDuplicationInsert(int key, int value) {
        Map<Integer, Integer> temporalMapping = new HashMap<Integer, Integer>();
        for (Integer currentKey : columnMapting.keySet()) {
            // Both comparisons are numeric, because key and value are primitive ints and the
            // Integer side is unboxed.
            if (!(currentKey == key || columnMapting.get(currentKey) == value)){
                temporalMapping.put(currentKey, columnMapting.get(currentKey));
            }
        }
        columnMapting.clear();
        columnMapting.putAll(temporalMapping);
        columnMapting.put(key, value);
    }

    /**
     * Returns a new map holding only the entries whose key is in validKeys; the caller replaces
     * its field with it.
     */
    private Map<Integer, Color> purificateColorMap(Map<Integer, Color> map, Collection<Integer> validKeys){
        Map<Integer, Color> purificatedMap = new HashMap<Integer, Color>();
        for (Integer key : map.keySet()){
            if (validKeys.contains(key)){
                purificatedMap.put(key, map.get(key));
            }
        }
        return purificatedMap;
    }
    
    private Color generateRandomColor(Color mix) {
        Random random = new Random();
        // nextInt(25) gives 0 to 24, so each channel is a multiple of 10 from 0 to 240 before
        // mixing.
        int red = random.nextInt(25) * 10;
        int green = random.nextInt(25) * 10;
        int blue = random.nextInt(25) * 10;
        if (mix != null) {
            // Averaging pulls each channel toward the mix color; a red of 100 with a mix red of
            // 255 becomes (100 + 255) / 2 = 177.
            red = (red + mix.getRed()) / 2;
            green = (green + mix.getGreen()) / 2;
            blue = (blue + mix.getBlue()) / 2;
        }

        return new Color(red, green, blue);
    }
    
    
    private void doListRelatedHighlight(JList list) {
        int index = list.getSelectedIndex();
        // Both highlights are reset first, so an item with no pair, or no selection at all (index
        // -1), leaves nothing highlighted.
        requiredFieldsRender.setIndexToHighlight(-1);
        readedFieldsRender.setIndexToHighlight(-1);
        
        //required
        if (list.equals(requiredFieldsList) && columnMapting.containsKey(index)) {
            int otherIndex = columnMapting.get(index);
            requiredFieldsRender.setIndexToHighlight(index);
            readedFieldsRender.setIndexToHighlight(otherIndex);
        }
        //readed
        if (list.equals(readedFieldsList) && columnMapting.containsValue(index)) {
            int otherIndex = -1;
            // Finds the required index paired with the selected header; since values are unique,
            // the first match is the only one.
            for (Integer key : columnMapting.keySet()) {
                if (columnMapting.get(key).equals(index)) {
                    otherIndex = key;
                    break;
                }
            }
            
            requiredFieldsRender.setIndexToHighlight(otherIndex);
            readedFieldsRender.setIndexToHighlight(index);
        }
        
        contentPane.validate();
        contentPane.repaint();
    }

    class RelatedListSelectionListener implements ListSelectionListener{
        /**
         * Runs on each selection change in either list, including those caused by clearSelection.
         */
        public void valueChanged(ListSelectionEvent e) {
            JList list = (JList)e.getSource();
            doListRelatedHighlight(list);
        }
    }
    
    class StraightMappingActionListener implements ActionListener{
        public void actionPerformed(ActionEvent e) {
        	// Pairing i with i stays within both lists because the checkbox is enabled only when
        	// the header count equals the required field count.
        	if (straightMappingCheck.isSelected()) {
        		// Existing pairs are removed first so position pairing starts from empty maps and
        		// a fresh set of colors.
        		clearAllMapping();
        		for (int i = 0; i < requiredFields.length; i++) {
        			setColorToIndex(i, i);
				}
        	}else{
        		clearAllMapping();
        	}
        }
    }

    /**
     * Empties the pairs, both color maps, both highlights and the used colors. The manager is
     * handed the emptied map, so its reordered table is rebuilt with blank cells; that rebuild
     * needs the manager's read content to be set.
     */
    private void clearAllMapping() {
		columnMapting.clear();
		((ExcelWizard)wizardManager).setColumnsIndexMap(columnMapting);
		headerListColorMap.clear();
		requiredFieldsRender.setColorMap(headerListColorMap);
		requiredFieldsRender.setIndexToHighlight(-1);
		readedListColorMap.clear();
		readedFieldsRender.setColorMap(readedListColorMap);
		readedFieldsRender.setIndexToHighlight(-1);
		usedColors.clear();
		contentPane.validate();
		contentPane.repaint();
	}

}
