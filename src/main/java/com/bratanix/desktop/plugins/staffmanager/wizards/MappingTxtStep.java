/*
 * Wizard step where the user pairs each required field with one column read from the file by
 * dragging items between two lists. Each pair gets its own random color in both lists, and
 * selecting an item highlights its partner. Drops arrive through the shared transfer handler as
 * tranferPerformed calls, which funnel into setColorToIndex; that method keeps columnMapping, the
 * two color maps and the renderers in step. Moving on requires every required field to be paired,
 * after which the mapping is handed to the wizard. setReadedHeaders must be called with the file's
 * headers before pairing makes sense, and it drops any earlier pairs.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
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

public class MappingTxtStep extends AWizardComponent implements BIListTransferHandlerListener {

    /**
     * Fixed width and height of the content pane in pixels; the inner rows are sized to the same
     * 580 width.
     */
    private final static int W = 580;
    private final static int H = 360;

    /**
     * Labels for the left list; their positions are the keys of columnMapping, so the number of
     * pairs needed to continue equals this array's length.
     */
    private String[] requiredFields;

    private JPanel contentPane;
    private JCheckBox straightMappingCheck;
    private JList requiredFieldsList;
    private JList readedFieldsList;

    private BIDragDropRender requiredFieldsRender;
    private BIDragDropRender readedFieldsRender;

    /**
     * Pairs keyed by required-field index and valued by read-column index;
     * withoutDuplicationInsert keeps both keys and values unique, so each field and each column is
     * in at most one pair.
     */
    private Map<Integer, Integer> columnMapping = new HashMap<Integer, Integer>();
    /**
     * Color per required-field index for the left renderer, replaced by a filtered copy on each
     * new pair.
     */
    private Map<Integer, Color> headerListColorMap = new HashMap<Integer, Color>();
    /**
     * Color per read-column index for the right renderer; the partner of an entry in
     * headerListColorMap holds the same color.
     */
    private Map<Integer, Color> readedListColorMap = new HashMap<Integer, Color>();
    /**
     * Colors handed out since the last clear, checked so a new pair does not reuse one.
     */
    private List<Color> usedColors = new ArrayList<Color>();

    /**
     * One handler is shared by both lists so drops between them reach this step through a single
     * listener.
     */
    private BIListTransferHandler transferHandler;

    public MappingTxtStep(String[] requiredFields) {
        this.requiredFields = requiredFields;
        this.contentPane = new JPanel();
        contentPane.setLayout(new MigLayout("insets 0"));
        contentPane.setBackground(TxtWizard.WIZARD_COLOR);
        transferHandler = new BIListTransferHandler();
        // Registered before initUI so both lists built there report their drops here.
        transferHandler.addListTransferHandlerListener(MappingTxtStep.this);
        initUI();
    }

    private void initUI() {
        //LEGEND
        JPanel titleHolder = new JPanel();
        titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
        titleHolder.setBackground(TxtWizard.WIZARD_COLOR);
        JLabel titleLabel = new JLabel();
        titleLabel.setText("Asignación de campos");
        titleLabel.setForeground(TxtWizard.TITLE_COLOR);
        titleLabel.setFont(TxtWizard.TITLE_FONT);
        titleHolder.add(titleLabel);
        //STRAIGHT MAPPING
        JPanel straightMappingCheckHolder = new JPanel();
        straightMappingCheckHolder.setLayout(new MigLayout("fillx, insets 0"));
        straightMappingCheckHolder.setBackground(TxtWizard.WIZARD_COLOR);
        straightMappingCheck = new JCheckBox();
        straightMappingCheck.setBackground(TxtWizard.WIZARD_COLOR);
        straightMappingCheck.setText("relación directa");
        straightMappingCheck.setSelected(false);
        straightMappingCheck.addActionListener(new StraightMappingActionListener());
        straightMappingCheck.setEnabled(false);
        BIButton clearButton = new BIButton("Limpiar relación");
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 clearAllMapping();
            }
        });
        straightMappingCheckHolder.add(straightMappingCheck, "EAST");
        straightMappingCheckHolder.add(BIGUIConstants.createEmptySpace(straightMappingCheckHolder), "width 10:10:10, WEST");
        straightMappingCheckHolder.add(clearButton, "WEST");
        //FIELDS HOLDER
        JPanel mappingHolder = new JPanel();
        mappingHolder.setLayout(new MigLayout("fillx, insets 0"));
        mappingHolder.setBackground(TxtWizard.WIZARD_COLOR);
        //required fields
        JPanel requiredFieldsHolder = new JPanel();
        requiredFieldsHolder.setLayout(new MigLayout("insets 0 15 0 0"));
        requiredFieldsHolder.setBackground(TxtWizard.WIZARD_COLOR);
        JLabel requiredFieldsTitle = new JLabel();
        requiredFieldsTitle.setText("Campos requeridos");
        requiredFieldsTitle.setForeground(TxtWizard.TITLE_COLOR);
        
        // The list shows the required fields in array order, so a row index is also the field's
        // index in requiredFields.
        requiredFieldsList = new JList(requiredFields);
        requiredFieldsList.setTransferHandler(transferHandler);
        requiredFieldsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        requiredFieldsList.setDragEnabled(true);
        requiredFieldsList.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Selection changes drive the partner highlight in doListRelatedHighlight; the same
        // listener type serves both lists and tells them apart by the event source.
        requiredFieldsList.addListSelectionListener(new RelatedListSelectionListener());
        requiredFieldsRender = new BIDragDropRender();
        requiredFieldsList.setCellRenderer(requiredFieldsRender);
        JScrollPane requiredFieldsScroll = new JScrollPane(requiredFieldsList);
        requiredFieldsScroll.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
        requiredFieldsScroll.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

        requiredFieldsHolder.add(requiredFieldsTitle, "wrap");
        requiredFieldsHolder.add(requiredFieldsScroll, "wrap, width 265:265:265, height 220:220:220");
        //readed fields
        JPanel foundedFieldsHolder = new JPanel();
        foundedFieldsHolder.setLayout(new MigLayout("insets 0 15 0 0"));
        foundedFieldsHolder.setBackground(TxtWizard.WIZARD_COLOR);
        JLabel foundedFieldsTitle = new JLabel();
        foundedFieldsTitle.setText("Campos encontrados");
        foundedFieldsTitle.setForeground(TxtWizard.TITLE_COLOR);

        // Starts empty; setReadedHeaders fills it.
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
        //BUTTON CONTAINER
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
        buttonPanel.setBackground(TxtWizard.WIZARD_COLOR);
        BIButton buttonN = new BIButton("siguiente");
        buttonN.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                performGoToNextStep();
            }
        });
        BIButton buttonB = new BIButton("regresar");
        buttonB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                wizardManager.goToPreviousStep();
            }
        });
        buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
        buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
        buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");

        JPanel overAllContainer = new JPanel();
        overAllContainer.setLayout(new MigLayout("fill, insets 0"));
        overAllContainer.setBackground(TxtWizard.WIZARD_COLOR);

        overAllContainer.add(titleHolder, "north");
        overAllContainer.add(straightMappingCheckHolder, "wrap, width 580:580:580");
        overAllContainer.add(mappingHolder, "center, width 580:580:580, height 240:240:240");
        overAllContainer.add(buttonPanel, "south");
        contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);

    }

    /**
     * Blocks leaving the step until every required field has a pair. Because read columns are
     * unique in the mapping, a file with fewer columns than required fields can never pass this
     * check.
     */
    private void performGoToNextStep() {
        if (columnMapping.size() != requiredFields.length) {
            JOptionPane.showMessageDialog(null, "Se deben relacionar todas los campos requeridos");
            return;
        }
        // The map reaches the wizard only once it is complete; the dialog case returns before
        // this.
        setColumnsIndexMap(columnMapping);
        wizardManager.goToNextStep();
    }

    /**
     * Hands the mapping to the wizard this step belongs to; MappingStep and MappingPreNominaStep
     * join it to their own wizards.
     */
    protected void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
        ((TxtWizard) wizardManager).setColumnsIndexMap(columnsIndexMap);
    }

    @Override
    public boolean isFormValid() {
        return false;
    }

    @Override
    public JComponent getContentPane() {
        return contentPane;
    }

    @Override
    public void sendInfoToManager() {
    }

    /**
     * Loads the file's column headers into the right list and starts over with no pairs. When the
     * header count equals the required count, field i is paired with column i for every i and the
     * step advances at once; for example, three fields and three headers give {0→0, 1→1, 2→2}.
     */
    public void setReadedHeaders(String[] headers) {
        readedFieldsList.setListData(headers);
        // A mapping made for the previous file's columns does not hold for the new ones.
        clearAllMapping();
        if (headers.length == requiredFields.length) {
            for (int i = 0; i < requiredFields.length; i++) {
                setColorToIndex(i, i);
            }
            performGoToNextStep();
        }
    }

    /**
     * Turns a drop into a pair whichever way it went. A drag from the left list has the required
     * index as source and the read index as target; a drag from the right list swaps them, so
     * setColorToIndex always receives the required index first. A negative index on either side
     * makes no pair.
     */
    @Override
    public void tranferPerformed(BIDragDropBean dropBean) {
        if (dropBean.getSourceIndex() < 0 || dropBean.getTargetIndex() < 0) {
            return;
        }
        if (dropBean.getSource().equals(requiredFieldsList)) {
            setColorToIndex(dropBean.getSourceIndex(), dropBean.getTargetIndex());
        }
        if (dropBean.getSource().equals(readedFieldsList)) {
            setColorToIndex(dropBean.getTargetIndex(), dropBean.getSourceIndex());
        }
    }

    /**
     * Records one pair and repaints both lists. Old pairs that share the field or the column are
     * dropped first. The color maps are then filtered down to indexes still in columnMapping, so a
     * removed pair loses its color. Example: with {0→2, 1→3}, pairing field 0 with column 3 drops
     * both old pairs and leaves {0→3}. Only index 0 on the left and index 3 on the right stay
     * colored.
     */
    private void setColorToIndex(int requiredListIndex, int readedListIndex) {
        Color colorToUse = null;
        // Draws until the color is not in usedColors; each channel comes from only 25 steps, so
        // the number of distinct colors is bounded.
        do {
            colorToUse = generateRandomColor(SAFEConstants.WHITE_COLOR);
        } while (usedColors.contains(colorToUse));
        usedColors.add(colorToUse);

        // Must run before the color maps are filtered, since the filter reads columnMapping and
        // would otherwise drop the new pair's colors.
        withoutDuplicationInsert(requiredListIndex, readedListIndex);

        //set colors to required list
        headerListColorMap.put(requiredListIndex, colorToUse);
        // Reassigns the field because the filter returns a new map rather than editing this one.
        headerListColorMap = purificateColorMap(headerListColorMap, columnMapping.keySet());
        requiredFieldsRender.setColorMap(headerListColorMap);

        //set colors to readed list
        readedListColorMap.put(readedListIndex, colorToUse);
        readedListColorMap = purificateColorMap(readedListColorMap, columnMapping.values());
        readedFieldsRender.setColorMap(readedListColorMap);

        //mapping
        columnMapping.put(requiredListIndex, readedListIndex);

        //extras
        requiredFieldsList.clearSelection();
        readedFieldsList.clearSelection();
        contentPane.validate();
        contentPane.repaint();
    }

    /**
     * Rebuilds columnMapping without any entry whose key equals key or whose value equals value,
     * then adds key→value. The new pair thus replaces both the field's old column and the column's
     * old field.
     */
    private void withoutDuplicationInsert(int key, int value) {
        //avoiding duplicities
        Map<Integer, Integer> temporalMapping = new HashMap<Integer, Integer>();
        for (Integer currentKey : columnMapping.keySet()) {
            if (currentKey != key && columnMapping.get(currentKey) != value) {
                temporalMapping.put(currentKey, columnMapping.get(currentKey));
            }
        }
        columnMapping.clear();
        columnMapping.putAll(temporalMapping);
        columnMapping.put(key, value);
    }

    /**
     * Returns a new map holding only the entries of map whose key is in validKeys; map itself is
     * left unchanged.
     */
    private Map<Integer, Color> purificateColorMap(Map<Integer, Color> map, Collection<Integer> validKeys) {
        Map<Integer, Color> purificatedMap = new HashMap<Integer, Color>();
        for (Integer mapKey : map.keySet()) {
            if (validKeys.contains(mapKey)) {
                purificatedMap.put(mapKey, map.get(mapKey));
            }
        }
        return purificatedMap;
    }

    /**
     * Each channel is a random multiple of 10 from 0 to 240. When mix is given, each channel is
     * then averaged with mix's channel using integer division, pulling colors toward mix; for
     * example, a drawn 90 with a mix channel of 255 gives 172.
     */
    private Color generateRandomColor(Color mix) {
        Random random = new Random();
        int red = random.nextInt(25) * 10;
        int green = random.nextInt(25) * 10;
        int blue = random.nextInt(25) * 10;
        if (mix != null) {
            red = (red + mix.getRed()) / 2;
            green = (green + mix.getGreen()) / 2;
            blue = (blue + mix.getBlue()) / 2;
        }
        return new Color(red, green, blue);
    }

    /**
     * Clears both highlights, then highlights the selected item and its partner if it has one. For
     * the right list the partner is found by scanning for the key whose value is index; values are
     * unique, so the first match is the only one. With no selection, getSelectedIndex gives -1,
     * which is never in the mapping, so both highlights stay cleared.
     */
    private void doListRelatedHighlight(JList list) {
        int index = list.getSelectedIndex();
        requiredFieldsRender.setIndexToHighlight(-1);
        readedFieldsRender.setIndexToHighlight(-1);
        int otherIndex;
        if (list.equals(requiredFieldsList) && columnMapping.containsKey(index)) {
            otherIndex = columnMapping.get(index);
            requiredFieldsRender.setIndexToHighlight(index);
            readedFieldsRender.setIndexToHighlight(otherIndex);
        }
        if (list.equals(readedFieldsList) && columnMapping.containsValue(index)) {
            otherIndex = -1;
            for (Integer key : columnMapping.keySet()) {
                if (columnMapping.get(key).equals(index)) {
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

    class RelatedListSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            JList list = (JList) e.getSource();
            doListRelatedHighlight(list);
        }
    }

    class StraightMappingActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // When checked, clears and then pairs field i with column i for every required field;
            // when unchecked, only clears.
            if (straightMappingCheck.isSelected()) {
                clearAllMapping();
                for (int i = 0; i < requiredFields.length; i++) {
                    setColorToIndex(i, i);
                }
            } else {
                clearAllMapping();
            }
        }
    }
    
    /**
     * Empties the mapping and hands the empty map to the wizard. It then clears both color maps,
     * both highlights and the used colors, so the next pair starts fresh.
     */
    private void clearAllMapping(){
        columnMapping.clear();
        setColumnsIndexMap(columnMapping);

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
