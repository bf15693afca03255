/*
 * Shows tabular data as a JTable inside a custom-scrollbar pane, with a status bar underneath that
 * shows the row count and a message. The constructor runs initProperties and then initListeners;
 * both rely on the model, table and scroll pane that the field initializers have already built.
 * The scroll pane's height is recomputed on every paint from the table's row height and the number
 * of results to show. Right-pressing the selected row opens the options popup, and each model
 * change asks the panel to scroll toward the last changed row. Text passed to setInformation
 * builds up in one string that getInformation returns.
 */
package com.bratanix.table;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.table.utils.BICustomTableHeader;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import net.miginfocom.swing.MigLayout;

/**
 * The Class BITable.
 * 
 */
public class BITable extends BIGenericPanel implements BIUIInterface {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -8367488218577610995L;
    
    /** The show results. */
    private int showResults;
    
    /** The status message. */
    private String statusMessage;
    
    /** The row height. */
    private int rowHeight;
    
    /** The Constant STATUS_BAR_HEIGHT. */
    private final int STATUS_BAR_HEIGHT = 17;
    
    /** The Constant DEFAULT_RESULTS_TO_SHOW. */
    private final int DEFAULT_RESULTS_TO_SHOW = 10;
    
    /** The options. */
    private BIPopUp options;
    
    /** The column names. */
    private final String[] columnNames = { "Column A", "Column B", "Column C" };
    
    /** The data. */
    private final Object[][] data = { { "", "", "" }, { "", "", "" }, { "", "", "" }, { "", "", "" }, { "", " ", "" } };
    
    /** The model. */
    private DefaultTableModel model = new DefaultTableModel(data, columnNames) {
        
        /** The Constant serialVersionUID. */
        private static final long serialVersionUID = 1188876913581917543L;
        
        @Override
        public boolean isCellEditable(int row, int column) {
            // Column indices from the table are never -1, so no cell can be edited.
            return column == -1;
        }
        
        @Override
        public Class<?> getColumnClass(int column) {
            // The column class comes from row 0; with no rows or a null value there, Object is used.
            Object value = getRowCount() > 0 ? getValueAt(0, column) : null;
            // With the default placeholder data, row 0 holds "" in every column, so each column
            // reports String.
            return value != null ? value.getClass() : Object.class;
        }
    };
    
    /** The table. */
    private final JTable table = new JTable(model) {
        
        /** The Constant serialVersionUID. */
        private static final long serialVersionUID = 3154911271640150097L;
        
        @Override
        public Component prepareEditor(TableCellEditor editor, int row, int column) {
            Component c = super.prepareEditor(editor, row, column);
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                // A non-opaque editor lets the table's background show through while a cell is
                // being edited.
                jc.setOpaque(false);
            }
            return c;
        }
        
        @Override
        public void paintComponent(Graphics g) {
            // Inside this anonymous JTable, getRowHeight is the table's own, so its current row
            // height is kept, and 20 is used only when that height is not positive.
            table.setRowHeight(getRowHeight() > 0 ? getRowHeight() : 20);
            table.setMaximumSize(new Dimension(table.getWidth(), table.getHeight()));
            table.setMinimumSize(new Dimension(table.getWidth(), table.getHeight()));
            super.paintComponent(g);
        }
        
    };
    
    /** The status panel. */
    private BIGenericPanel statusPanel = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
    
    /** The status label. */
    private JLabel statusLabel = new JLabel("Status");
    
    /** The scroll. */
    private JScrollPane scroll = new JScrollPane(table) {
        /** The Constant serialVersionUID. */
        private static final long serialVersionUID = -8813486371611400722L;
        
        @Override
        public void paintComponent(Graphics g) {
            // Height is the row height times one more than the results to show: with 20-pixel rows
            // and 5 results that is 20 * 6 = 120. getResultsTosShow here is the outer panel's
            // method.
            scroll.setMaximumSize(new Dimension(scroll.getWidth(), table.getRowHeight() * (getResultsTosShow() + 1)));
            scroll.setMinimumSize(new Dimension(scroll.getWidth(), table.getRowHeight() * (getResultsTosShow() + 1)));
            // The label shows the row count, a colon and the status message, for example "5 : "
            // with five rows and an empty message.
            statusLabel
                    .setText(table.getRowCount() > getResultsTosShow() ? table.getRowCount() + " : " + getStatusMessage()
                            : table.getRowCount() + " : " + getStatusMessage());
            repaint();
            revalidate();
            super.paintComponent(g);
        }
    };
    
    /** The render. */
    DefaultTableCellRenderer render = new DefaultTableCellRenderer() {
        
        /** The Constant serialVersionUID. */
        private static final long serialVersionUID = 3608044024277990548L;
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row,
                int column) {
            
            JComponent c = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Pads every rendered cell by 8 pixels on each side.
            c.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            
            return c;
        }
    };
    
    /** The information for user. */
    private String informationForUser;
    
    /**
     * Instantiates a new bI table.
     */
    public BITable() {
        informationForUser = "";
        initProperties();
        initListeners();
    }
    
    /** Create the GUI and show it. */
    public static void createAndShowGUI() {
        // Look and feel
        try {
            // If the system look and feel cannot be set, the stack trace is printed and the frame
            // is still shown with the default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Create and set up the window.
        JFrame frame = new JFrame("TransparentTableHeader");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Create and set up the content pane.
        frame.getContentPane().add(new BITable());
        // Display the window.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
    
    @Override
    public void initProperties() {
        setLayout(new MigLayout("insets 0 0 0 0"));
        setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        
        // The popup has to exist before the table.add(addOptions()) call below, because addOptions
        // only returns this field.
        setOptions(new BIPopUp());
        
        statusLabel.setOpaque(true);
        statusLabel.setBorder(BorderFactory.createLineBorder((SAFEConstants.TABLE_HEADER_BACKGROUND_COLOR), 1));
        statusLabel.setBackground(SAFEConstants.TABLE_HEADER_BACKGROUND_COLOR);
        table.setRowSelectionAllowed(true);
        table.setFillsViewportHeight(true);
        table.getTableHeader().setEnabled(false);
        table.setFocusable(false);
        table.setRowSelectionAllowed(true);
        table.setFillsViewportHeight(true);
        table.setShowGrid(false);
        table.setFocusable(false);
        table.add(addOptions());
        // The value is capped at the current row count, so with the five placeholder rows the 10
        // default becomes 5.
        setResultsTOShow(DEFAULT_RESULTS_TO_SHOW);
        table.setIntercellSpacing(new Dimension(0, 0));
        // Calls the panel's getRowHeight, which is 0 until setRowHeight is called, so tables start
        // with 20-pixel rows.
        table.setRowHeight(getRowHeight() > 0 ? getRowHeight() : 20);
        table.setSelectionForeground(table.getForeground());
        table.setSelectionBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
        table.setDefaultRenderer(Object.class, render);
        table.setOpaque(false);
        table.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        table.getTableHeader().setDefaultRenderer(new BICustomTableHeader());
        table.getTableHeader().setOpaque(false);
        table.getTableHeader().setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        scroll.setOpaque(false);
        scroll.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
        scroll.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        scroll.getViewport().setOpaque(false);
        scroll.getViewport().setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        scroll.getViewport().setBounds(10, 100, 10, 10);
        scroll.setColumnHeader(new JViewport());
        scroll.getColumnHeader().setOpaque(false);
        scroll.getColumnHeader().setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        
        scroll.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
        scroll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        statusLabel.setFont(new Font("tahoma", Font.BOLD, 11));
        statusLabel.setForeground(SAFEConstants.WHITE_COLOR);
        // Sets the message to "" before the first paint, so the status text never shows "null".
        setStatusLabel("");
        // The status bar is made twice the table's preferred width and STATUS_BAR_HEIGHT pixels
        // tall.
        statusLabel.setPreferredSize(new Dimension((int) getTable().getPreferredSize().getWidth() * 2, STATUS_BAR_HEIGHT));
        // "wrap, span" ends the MigLayout row after the scroll pane, so the status label is placed
        // on the line below it.
        add(scroll, "wrap, span");
        statusPanel.add(statusLabel);
        add(statusLabel);
        
    }
    
    @Override
    public void initListeners() {
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The popup opens only on a right press, only while some row is selected, and only
                // when the press lands on the row that getSelectedRow returns.
                if (e.getButton() == MouseEvent.BUTTON3 && table.getSelectedRow() > -1) {
                    
                    int row = table.rowAtPoint(e.getPoint());
                    if (row > -1) {
                        if (row == table.getSelectedRow()) {
                            addOptions().show(table, e.getPoint().x, e.getPoint().y);
                        }
                    }
                    
                }
            }
        });
        getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // Asks for the first cell of the last row named in the event to be brought into
                // view.
                scrollRectToVisible(table.getCellRect(e.getLastRow(), 0, false));
            }
        });
        
    }
    
    /**
     * Gets the results to show.
     * 
     * @return the results to show
     */
    public int getResultsTosShow() {
        return showResults;
        
    }
    
    /**
     * Sets the results to show.
     * 
     * @param showResults
     *            the new results to show
     */
    public void setResultsTOShow(int showResults) {
        if (showResults > 0) {
            // A positive count is capped at the rows present when this is called; rows added later
            // do not raise it.
            this.showResults = showResults > table.getRowCount() ? table.getRowCount() : showResults;
        } else {
            // Zero or a negative count means "show every current row".
            this.showResults = table.getRowCount();
        }
        
    }
    
    /**
     * Gets the status message.
     * 
     * @return the status message
     */
    public String getStatusMessage() {
        return statusMessage;
    }
    
    /**
     * Sets the status label.
     * 
     * @param statusMessage
     *            the new status label
     */
    public void setStatusLabel(String statusMessage) {
        // Only the message is stored; the label text is rebuilt from it when the scroll pane is
        // next painted.
        this.statusMessage = statusMessage;
    }
    
    /**
     * Gets the row height.
     * 
     * @return the row height
     */
    public int getRowHeight() {
        return rowHeight;
    }
    
    /**
     * Sets the row height.
     * 
     * @param rowHeight
     *            the new row height
     */
    public void setRowHeight(int rowHeight) {
        // The raw value is stored even when it is not positive, while the table itself falls back
        // to 20 in that case.
        this.rowHeight = rowHeight;
        table.setRowHeight(rowHeight > 0 ? rowHeight : 20);
    }
    
    /**
     * Gets the model.
     * 
     * @return the model
     */
    public DefaultTableModel getModel() {
        return model;
    }
    
    /**
     * Gets the table.
     * 
     * @return the table
     */
    public JTable getTable() {
        return table;
    }
    
    /**
     * Gets the options.
     * 
     * @return the BI pop up
     */
    public BIPopUp addOptions() {
        // Returns the popup as it is, or null if setOptions was given null.
        return options;
    }
    
    /**
     * Sets the options.
     * 
     * @param options
     *            the new options
     */
    public void setOptions(BIPopUp options) {
        this.options = options;
    }
    
    /**
     * Gets the scroll.
     * 
     * @return the scroll
     */
    public JScrollPane getScroll() {
        return scroll;
    }
    
    /**
     * Sets the scroll.
     * 
     * @param scroll
     *            the new scroll
     */
    public void setScroll(JScrollPane scroll) {
        // Only the field is replaced; the pane that initProperties added to the panel stays in the
        // layout.
        this.scroll = scroll;
    }
    
    @Override
    public String getInformation() {
        return informationForUser;
    }
    
    @Override
    public void setInformation(String title, String content) {
        // Each call is appended with no separator between calls: ("A", "b") and then ("C", "d")
        // give "A|bC|d".
        informationForUser += title + "|" + content;
        
    }
    
}
