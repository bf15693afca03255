/*
 * A wizard step that shows rows in a preview table with a leading checkbox column. The user ticks
 * rows one at a time or all at once, and Finish hands the ticked rows to the ExportWizard and ends
 * the wizard. The constructor runs initUI before modifyTableData, because modifyTableData fills
 * previewTable and resets selectAllCheck, and initUI creates both. The select-all checkbox and the
 * table model listener keep each other in step through the shared naturalTableListenerEnable flag,
 * so that bulk changes are not recounted row by row.
 */
package com.bratanix.desktop.excel.dataexport.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

import org.springframework.context.MessageSource;

public class DataSelectorStep extends AWizardComponent
{

    private static final int W = 580;
    private static final int H = 360;
    /**
     * Preferred pixel width of each data column; the checkbox column is set to 66 instead.
     */
    private static final int CELL_WIDTH = 200;

    private String[] headers;
    /**
     * Table rows are built from this array in the same order, so model row i is data row i, and
     * performFinish relies on that.
     */
    private String[][] data;
    /**
     * Filled by performFinish with the checkbox value of each model row.
     */
    private Boolean[] rowsToReturn;

    private JPanel contentPane;
    private JTable previewTable;
    private JCheckBox selectAllCheck;

    /**
     * Set to false by SelectAllActionListener while it changes every row, so that
     * MyTableModelListener skips its recount for each cell event.
     */
    private boolean naturalTableListenerEnable = true;
    
    private MessageSource messageSource;

    public DataSelectorStep(MessageSource messageSource, String[] headers, String[][] data)
    {
        super();
        this.messageSource = messageSource;
        this.headers = headers;
        this.data = data;

        this.contentPane = new JPanel();
        this.contentPane.setLayout(new MigLayout("insets 0"));
        this.contentPane.setBackground(ExportWizard.WIZARD_COLOR);

        this.initUI();
        modifyTableData(this.headers, this.data);
    }

    private void initUI()
    {
        // create title of the window
        JPanel titleHolder = new JPanel();
        titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
        titleHolder.setBackground(ExportWizard.WIZARD_COLOR);
        JLabel titleLabel = new JLabel();
        titleLabel.setText("Previsualización de la exportación");
        titleLabel.setForeground(ExportWizard.TITLE_COLOR);
        titleLabel.setFont(ExportWizard.TITLE_FONT);
        titleHolder.add(titleLabel);

        JPanel selectAllCheckHolder = new JPanel();
        selectAllCheckHolder.setLayout(new MigLayout("fillx, insets 0 15 0 0"));
        selectAllCheckHolder.setBackground(ExportWizard.WIZARD_COLOR);
        this.selectAllCheck = new JCheckBox();
        this.selectAllCheck.setText(this.messageSource.getMessage(ExportConstants.SELECT_ALL_CHOICE_LABEL,null, LocationLanguage.getLocation()));
        this.selectAllCheck.setBackground(ExportWizard.WIZARD_COLOR);
        this.selectAllCheck.addActionListener(new SelectAllActionListener());
        selectAllCheckHolder.add(this.selectAllCheck);

        JPanel previewHolder = new JPanel();
        previewHolder.setLayout(new MigLayout("insets 0 15 0 0"));
        previewHolder.setBackground(ExportWizard.WIZARD_COLOR);
        // Create the table
        this.previewTable = new JTable();
        this.previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.previewTable.getTableHeader().setReorderingAllowed(false);

        previewHolder.add(this.previewTable.getTableHeader());
        JScrollPane tableHolder = new JScrollPane(this.previewTable);
        tableHolder.setVerticalScrollBar(new BIScrollBar(1));
        tableHolder.setHorizontalScrollBar(new BIScrollBar(0));
        // The scroll pane gets a fixed width of 565 pixels inside the 580-pixel step.
        previewHolder.add(tableHolder, "width 565:565:565");

        // Create the finish and previous buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
        buttonPanel.setBackground(ExportWizard.WIZARD_COLOR);
        BIButton buttonN = new BIButton(this.messageSource.getMessage(ExportConstants.FINISH_BUTTON_LABEL, null,LocationLanguage.getLocation()));
        buttonN.setInformation(
                this.messageSource.getMessage("CFDEXPFinishTitle",null, LocationLanguage.getLocation()), 
                this.messageSource.getMessage("CFDEXPFinishMessage",null, LocationLanguage.getLocation())
        );
        new BIDetailsWindow(buttonN);
        buttonN.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                performFinish();
            }
        });

        BIButton buttonB = new BIButton(this.messageSource.getMessage(ExportConstants.PREVIOUS_BUTTON_LABEL, null,LocationLanguage.getLocation()));
        buttonB.setInformation(
                this.messageSource.getMessage("CFDEXPReturnTitle",null, LocationLanguage.getLocation()), 
                this.messageSource.getMessage("CFDEXPReturnMessage",null, LocationLanguage.getLocation()));
        new BIDetailsWindow(buttonB);
        buttonB.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // wizardManager comes from AWizardComponent; Previous leaves the ticked rows in
                // this table's model untouched.
                wizardManager.goToPreviousStep();
            }
        });

        // With MigLayout docking, each later "east" component sits left of the earlier ones, so
        // Finish is rightmost, then the spacer, then Previous.
        buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
        buttonPanel.add(BIGUIConstants.createEmptySpace(this.contentPane), "east, width 5:5:5");
        buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");

        JPanel overAllContainer = new JPanel();
        overAllContainer.setLayout(new MigLayout("fill, insets 0"));
        overAllContainer.setBackground(ExportWizard.WIZARD_COLOR);
        overAllContainer.add(titleHolder, "north");
        overAllContainer.add(selectAllCheckHolder, "wrap,width 580:580:580");
        overAllContainer.add(previewHolder, "center, height 240:240:240, width 580:580:580");
        overAllContainer.add(buttonPanel, "south");
        this.contentPane.add(overAllContainer, "width 580:580:580, height 360:360:360");
    }

    /**
     * There is no input here that could be invalid; leaving with no rows ticked is allowed.
     */
    @Override
    public boolean isFormValid()
    {
        return true;

    }

    @Override
    public JComponent getContentPane()
    {
        return this.contentPane;
    }

    /**
     * Left empty because the result is passed to ExportWizard by performFinish through
     * setFinalData.
     */
    @Override
    public void sendInfoToManager()
    {

    }

    /**
     * Prepends a column with an empty header and a false Boolean in every row. Column counts come
     * from data[0], so at least one row is needed. For example, headers {"A","B"} and row
     * {"x","y"} become header {"","A","B"} and row {false,"x","y"}.
     */
    public void modifyTableData(String[] headers, String[][] data)
    {
        Object[][] dataWithFlag = new Object[data.length][data[0].length + 1];
        String[] newHeaders = new String[data[0].length + 1];
        newHeaders[0] = "";
        for (int i = 0; i < headers.length; i++)
        {
            newHeaders[i + 1] = headers[i];
        }
        for (int i = 0; i < data.length; i++)
        {
            Boolean flag = new Boolean(false);
            dataWithFlag[i][0] = flag;
            for (int j = 0; j < data[0].length; j++)
            {
                dataWithFlag[i][j + 1] = data[i][j];
            }
        }

        previewTable.setModel(new DefaultTableModel(dataWithFlag, newHeaders)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                // Only the checkbox column can be edited; the preview cells are read-only.
                if (column == 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            @Override
            public Class<?> getColumnClass(int c)
            {
                // The column class is taken from row 0, so column 0 reports Boolean and JTable
                // draws and edits it as a checkbox. A null in row 0 falls back to String.
                if (this.getValueAt(0, c) == null)
                {
                    return String.class;
                }
                else
                {
                    return this.getValueAt(0, c).getClass();
                }
            }
        });
        
        // setModel installs a new model, so the listener has to be attached again on each call.
        previewTable.getModel().addTableModelListener(new MyTableModelListener());

        TableColumn currentColumn;
        currentColumn = previewTable.getColumnModel().getColumn(0);
        currentColumn.setPreferredWidth(66);
        for (int i = 1; i < previewTable.getColumnModel().getColumnCount(); i++)
        {
            currentColumn = previewTable.getColumnModel().getColumn(i);
            currentColumn.setPreferredWidth(CELL_WIDTH);
        }
        
        // Every flag starts false, so the select-all checkbox is cleared to match.
        this.selectAllCheck.setSelected(false);
    }

    private void performFinish()
    {
        // Each flag is unboxed below, so every value in column 0 must be a non-null Boolean;
        // modifyTableData and setBooleanValueForAllRows only store Boolean values.
        this.rowsToReturn = new Boolean[this.previewTable.getModel().getRowCount()];
        for (int i = 0; i < rowsToReturn.length; i++)
        {
            Boolean value = (Boolean) previewTable.getModel().getValueAt(i, 0);
            rowsToReturn[i] = value;
        }
        List<String[]> finalDataList = new ArrayList<String[]>();
        for (int i = 0; i < this.data.length; i++)
        {
            if (rowsToReturn[i])
            {
                finalDataList.add(this.data[i]);
            }
        }
        // Ticked rows keep their original order, and each entry is the same array object as in
        // data, not a copy.
        String[][] finalData = new String[finalDataList.size()][];
        for(int i=0; i<finalDataList.size(); i++)
        {
            finalData[i] = finalDataList.get(i);
        }
        
        ((ExportWizard)this.wizardManager).setFinalData(finalData);
        
        // setFinalData is called before finishWizard so that the wizard already holds the
        // selection when it finishes.
        this.wizardManager.finishWizard();
    }

    class SelectAllActionListener implements ActionListener
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Each setValueAt fires a model event. The flag is off during the loop and turned back
            // on afterwards, and the checkbox already shows the target state.
            DataSelectorStep.this.naturalTableListenerEnable = false;
            if (DataSelectorStep.this.selectAllCheck.isSelected())
            {
                setBooleanValueForAllRows(true);
            }
            else
            {
                DataSelectorStep.this.setBooleanValueForAllRows(false);
            }
            DataSelectorStep.this.naturalTableListenerEnable = true;
        }

    }
    
    class MyTableModelListener implements TableModelListener
    {

        @Override
        public void tableChanged(TableModelEvent e)
        {
            // The checkbox ends up ticked only when every row's flag is true. For example, three
            // rows with one unticked give false, and a table with no rows leaves it true.
            if(DataSelectorStep.this.naturalTableListenerEnable)
            {
                boolean selectAllValue = true;
                for(int i=0; i<DataSelectorStep.this.previewTable.getModel().getRowCount(); i++)
                {
                    Boolean value = (Boolean) DataSelectorStep.this.previewTable.getModel().getValueAt(i, 0);
                    if(value == false)
                    {
                        selectAllValue = false;
                    }
                }
                DataSelectorStep.this.selectAllCheck.setSelected(selectAllValue);
            }
        }
        
    }
    
    /**
     * Writes a Boolean into column 0 of every row, one model event per row.
     */
    private void setBooleanValueForAllRows(boolean booleanValue)
    {
        for(int i=0; i<this.previewTable.getModel().getRowCount(); i++)
        {
            Boolean newValue = booleanValue;
            this.previewTable.getModel().setValueAt(newValue, i, 0);
        }
    }

}
