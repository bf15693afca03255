package com.bratanix.desktop.giros.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.excel.dataretrieve.wizard.ExcelWizard;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.springframework.context.MessageSource;

/**
 * Class to handle the select of the default Giro of CFD/CFDi
 * 
 */
public class SelectDefaultGiroStep extends AWizardComponent
{
	private static final int W		= 580;
	private static final int H		= 360;

	/** Messages used in this step */	
	private String ask_which_giro 	= "";
	private String finish_label 	= "";
	private String back_label 		= "";
	
	/** The content pane of this step */
	private JPanel contentPane;
	/** A holder of the components in the contentPane */
	private JPanel overAllHolder;
	/** needed for handling actions of buttons */
	private BIButton backButton;
	private BIButton finishButton;
	/** Componentes to be used to layout the table that holds the giros to be selected */
	private JTable girosTable;
	private JScrollPane giroTableHolder;
	private JPanel overAllTableHolder;
	/** Ref to the messageSource */
	private MessageSource messageSource;
	/** Reference to the {@link GirosWizard} who holds this step */
	private GirosWizard girosWizard;
	/** Radio buttons that handles the default selected giro */
	private ButtonGroup seletionGroup;
	/** Holds the giros to be selected by user */
	private List<Giro> girosToUse;
	
	/**
	 * Order matters: the labels need the messages loaded first, and initActions attaches listeners
	 * to buttons that initUI creates.
	 */
	public SelectDefaultGiroStep(MessageSource messageSource, GirosWizard girosWizard) 
	{
		this.messageSource	= messageSource;
		this.girosWizard	= girosWizard;
		initMessages();
		initUI();
		initActions();
	}
	
	/**
	 * Method that initializes the messages used in this step 
	 */
	private void initMessages()
	{
		ask_which_giro	= messageSource.getMessage("giro.wizard.ask.which", null,
						  LocationLanguage.getLocation());
		finish_label	= messageSource.getMessage("giro.wizard.finish.label", null, 
						  LocationLanguage.getLocation());
		back_label		= messageSource.getMessage("giro.wizard.back.label", null, 
						  LocationLanguage.getLocation());
	}
	
	/**
	 * Method to init the UI on this step 
	 */
	private void initUI() 
	{
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(GirosWizard.WIZARD_COLOR);
		
		/** Holds the step title **/
		JPanel titleHolder = new JPanel(new MigLayout("fill"));
		titleHolder.setBackground(GirosWizard.WIZARD_COLOR);
		JLabel titleLabel = new JLabel();
		titleLabel.setText(ask_which_giro);
		titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
		titleLabel.setFont(ExcelWizard.TITLE_FONT);
		titleHolder.add(titleLabel);
		
		/** Holds the overall table and the table scroll pane **/
		overAllTableHolder = new JPanel(new MigLayout("fill, insets 0"));
		overAllTableHolder.setBackground(GirosWizard.WIZARD_COLOR);
		girosTable = new JTable()
		{
			private static final long serialVersionUID = -4690254917273656051L;

			@Override
			public void tableChanged(TableModelEvent arg0) 
			{
				super.tableChanged(arg0);
				// Repaint so the radio buttons show their current state
				repaint();
			}
		};
		
		giroTableHolder = new JScrollPane(girosTable);
		giroTableHolder.setVerticalScrollBar(new BIScrollBar(1));
		giroTableHolder.setHorizontalScrollBar(new BIScrollBar(0));
		
		// The header is added by hand next to the scroll pane, because a JTable inside a
		// JScrollPane normally shows its header through the viewport.
		overAllTableHolder.add(girosTable.getTableHeader(), "NORTH");
		overAllTableHolder.add(giroTableHolder, "NORTH");
		
		/** The button to finish the wizard **/
		finishButton = new BIButton(finish_label);
		finishButton.setInformation(messageSource.getMessage("CFDGirosFinishTitle", null, 
									LocationLanguage.getLocation()), 
									messageSource.getMessage("CFDGirosFinishMessage", null, 
									LocationLanguage.getLocation()));
		new BIDetailsWindow(finishButton);
		
		
		/** The button to return to the previous step **/
		backButton = new BIButton(back_label);
		backButton.setInformation(messageSource.getMessage("CFDGirosReturnTitle", null, 
								  LocationLanguage.getLocation()), 
								  messageSource.getMessage("CFDGirosReturnMessage", null, 
								  LocationLanguage.getLocation()));
		new BIDetailsWindow(backButton);
		
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(GirosWizard.WIZARD_COLOR);
		buttonHolder.add(finishButton, "EAST, width 70:70:70");
		buttonHolder.add(new JLabel(), "EAST, width 10:10:10");
		buttonHolder.add(backButton, "EAST, width 70:70:70");
		
		/** Add all of the components to the parent component **/
		overAllHolder = new JPanel(new MigLayout("fill, insets 5 15 5 5"));
		overAllHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		overAllHolder.add(titleHolder, "north");
		overAllHolder.add(overAllTableHolder, "center, grow");
		overAllHolder.add(buttonHolder, "south");
		
		// Minimum, preferred and maximum are all set to W and H, so the step keeps 580x360
		// whatever size the window is.
		contentPane.add(overAllHolder, "width " + W + ":" + W + ":" + W + 
									   ", height " + H + ":" + H + ":" + H);
	}
	
	/**
	 * Method to modify the {@code JTable} we are using to display the 
	 * {@link Giro} to choose the default one from
	 * 
	 * @param data	The rows of the table: a radio button and the giro description
	 */
	private void modifyTable(Object[][] data)
	{
		// A new model is built on each call, so rows from an earlier list are dropped.
		DefaultTableModel dtm = new DefaultTableModel(data, GirosWizard.HEADERS) 
		{
			private static final long serialVersionUID = 1L;
			
			@Override
		  	public boolean isCellEditable(int row, int column) 
		  	{
		  		// Only the radio button column takes clicks; the description stays read-only.
		  		if(column == 0)
		  			return true;
		  		
		  	 	return false;
		  	}
		};
		
		// setModel rebuilds the table columns from the new model, so the renderer, editor and
		// widths below must be set again after every call.
		girosTable.setModel(dtm);
		
		// The column is looked up by header text, so HEADERS[0] must be unique among the headers.
		girosTable.getColumn(GirosWizard.HEADERS[0]).setCellRenderer(new RadioButtonRenderer());
		girosTable.getColumn(GirosWizard.HEADERS[0]).setCellEditor(new RadioButtonEditor(new JCheckBox()));

		// The radio button column is capped at 70 px, which leaves the description column the rest
		// of the fixed 580 px width.
		girosTable.getColumnModel().getColumn(0).setPreferredWidth(70);
		girosTable.getColumnModel().getColumn(0).setMaxWidth(70);
	}
		
	@Override
	public boolean isFormValid() 
	{
		// Always false; the Finish and Back buttons drive the navigation instead.
		return false;
	}

	@Override
	public JComponent getContentPane() 
	{
		return contentPane;
	}

	@Override
	public void sendInfoToManager() 
	{
		/**
		 * Nothing to be done here
		 */
	}

	/**
	 * Method to init any actions that need to be performed in this wizard step 
	 */
	public void initActions()
	{
		backButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				girosWizard.goToPreviousStep();
			}
		});
		
		finishButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				performFinish();
			}
		});
	}
	
	/**
	 * Method to perform the actions when finish button is clicked
	 */
	private void performFinish()
	{
		// Row i of the model matches girosToUse index i because both come from the same list in
		// setGirosList. The ButtonGroup lets at most one button be selected, so one default is set
		// at most. If none is selected, the earlier default stays.
		for(int i = 0; i < girosToUse.size(); i++)
		{
			// The cast holds because column 0 always holds the row's JRadioButton: setGirosList
			// puts it there and the editor hands the same object back. setGirosList must have run
			// before Finish, since girosToUse is read here.
			JRadioButton radioButton = (JRadioButton)girosTable.getModel().getValueAt(i, 0);
			if(radioButton.isSelected())
				girosWizard.setDefatulGiro(girosToUse.get(i));
		}
		
		// The wizard finishes even when no radio button is selected.
		girosWizard.finishWizard();
	}
	
	/**
	 * Method that fills the table with the list of {@link Giro} to choose from,
	 * using a {@code ButtonGroup} so only one default {@link Giro} can be selected
	 */
	public void setGirosList(List<Giro> giros)
	{
		// Rows are built in the list's order, which performFinish relies on to match row i with
		// girosToUse index i.
		girosToUse = giros;
		Object[][] data = new Object[giros.size()][2];
		// A new group on each call keeps the buttons of an earlier list out of the selection.
		seletionGroup = new ButtonGroup();
		int index = 0;
		for(Giro currentGiro : giros)
		{
			JRadioButton tempRadioButton = new JRadioButton();
			seletionGroup.add(tempRadioButton);
			data[index][0] = tempRadioButton;
			// index is raised after the row is filled, so index == 1 below means the first giro.
			data[index++][1] = currentGiro.getDescripcion();
			
			/** Mark the first Giro when no default was selected before **/
			if(index == 1 && girosWizard.getDefaultGiroId() == null)
			{
				tempRadioButton.setSelected(true);
				continue;
			}
			
			/** Mark the default Giro selected before **/
			if(girosWizard.getDefaultGiroId() != null &&
			   girosWizard.getDefaultGiroId().longValue() == currentGiro.getIdGiro().longValue())
				tempRadioButton.setSelected(true);
		}
		
		/** Mark the first Giro when the default is not among the giros to use **/
		if(seletionGroup.getSelection() == null && !giros.isEmpty())
			((JRadioButton)data[0][0]).setSelected(true);
		
		modifyTable(data);
	}
	
	/**
	 * Cell values are live JRadioButtons, so rendering places the button itself in a panel instead
	 * of drawing text; it only gets the selection colour when its row is selected.
	 */
	class RadioButtonRenderer implements TableCellRenderer 
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) 
		{
			// A null cell gets no renderer component; this only happens if the model holds rows
			// without a button.
			if(value == null)
				return null;
			
			// value must be a Component; column 0 holds only JRadioButtons.
			Component comp = (Component)value;
			JPanel tempPanel = new JPanel(new BorderLayout());
			tempPanel.add(comp, BorderLayout.CENTER);
			tempPanel.setBackground(girosTable.getBackground());
			comp.setBackground(girosTable.getBackground());
			if(isSelected)
			{
				tempPanel.setBackground(girosTable.getSelectionBackground());
				comp.setBackground(girosTable.getSelectionBackground());
			}
			return tempPanel;
		}
	}
	
	/**
	 * Editing a cell shows the row's own JRadioButton, so a click changes that button directly and
	 * its ButtonGroup clears the others; the model only receives the same object back.
	 */
	class RadioButtonEditor extends DefaultCellEditor implements ItemListener 
	{
		/** Needed for serialization */
		private static final long serialVersionUID = 5451220303510757885L;
				
		private JRadioButton button;
	    
	    public RadioButtonEditor(JCheckBox checkBox) 
	    {
			// The check box is passed only because DefaultCellEditor requires a component; the
			// component shown while editing is the row's radio button. With the JCheckBox
			// constructor a single click starts editing.
			super(checkBox);
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
	    {
			if(value == null)
				return null;
			
			// Remembers the button being edited, which getCellEditorValue returns and detaches the
			// listener from.
			button = (JRadioButton)value;
			button.addItemListener(this);
			JPanel tempPanel = new JPanel(new BorderLayout());
			tempPanel.add(button, BorderLayout.CENTER);
			tempPanel.setBackground(girosTable.getBackground());
			button.setBackground(girosTable.getBackground());
			if(isSelected)
			{
				tempPanel.setBackground(girosTable.getSelectionBackground());
				button.setBackground(girosTable.getSelectionBackground());
			}
			return tempPanel;
	    }
	  
	    @Override
	    public Object getCellEditorValue() 
	    {
	    	// The listener is added again each time editing starts, so removing it here keeps one
	    	// listener per button; otherwise later state changes would stop editing of cells other
	    	// than the one being edited.
	    	button.removeItemListener(this);
	    	return button;
	    }
	  
	    @Override
	    public void itemStateChanged(ItemEvent e) 
	    {
	    	// A click ends editing at once, so the table writes the button back and repaints, and
	    	// the other rows show the deselected state without a second click.
	    	super.fireEditingStopped();
	    }
	}
}
