package com.bratanix.desktop.giros.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.excel.dataretrieve.wizard.ExcelWizard;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.springframework.context.MessageSource;

/**
 * Class to handle the select of the Giros assign in the whole system
 * 
 */
public class SelectGirosStep extends AWizardComponent
{
	private static final int W		= 580;
	private static final int H		= 360;

	/** Messages used in this step */	
	private String select_giros_for_business = "";
	private String next_label 				 = "";
	private String one_giro_at_least		 = "";
	
	/** The content pane of this step */
	private JPanel contentPane;
	/** A holder of the components in the contentPane */
	private JPanel overAllHolder;
	/** needed for handling actions of buttons */
	private BIButton nextButton;
	/** Componentes to be used to layout the table that holds the giros to be selected */
	private JTable girosTable;
	private JScrollPane giroTableHolder;
	private JPanel overAllTableHolder;
	/** Holds all the {@link Giro} available in the system, in table order */
	private List<Giro> giros = new ArrayList<Giro>();
	/** Ref to the messageSource */
	private MessageSource messageSource;
	/** Reference to the {@link GirosWizard} who holds this step */
	private GirosWizard girosWizard;
	
	public SelectGirosStep(MessageSource messageSource, GirosWizard girosWizard) 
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
		select_giros_for_business	= messageSource.getMessage("giro.wizard.select.giros", null,
									  LocationLanguage.getLocation());
		next_label					= messageSource.getMessage("giro.wizard.next.label", null, 
									  LocationLanguage.getLocation());
		one_giro_at_least			= messageSource.getMessage("giro.wizard.one.giro.at.least", null, 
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
		titleLabel.setText(select_giros_for_business);
		titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
		titleLabel.setFont(ExcelWizard.TITLE_FONT);
		titleHolder.add(titleLabel);
		
		/** Holds the overall table and the table scroll pane **/
		overAllTableHolder = new JPanel(new MigLayout("fill, insets 0"));
		overAllTableHolder.setBackground(GirosWizard.WIZARD_COLOR);
		girosTable = new JTable();
		
		// readGirosDisponibles fills the giros field here, so the table is built only once and the
		// list from getGiroService is not read again for this step.
		girosTable.setModel(new DefaultTableModel(readGirosDisponibles(), GirosWizard.HEADERS) 
		{
			private static final long serialVersionUID = 1L;
			
			@Override
		  	public boolean isCellEditable(int row, int column) 
		  	{
		  		if(column == 0)
		  			return true;
		  		
		  	 	return false;
		  	}
			
			 @Override
			 public Class<?> getColumnClass(int c) 
			 {
				 // The class of the row 0 value picks the renderer and editor; Boolean gives a
				 // check box. With an empty list there is no row 0 and getValueAt throws, so at
				 // least one giro is needed.
				 if(getValueAt(0, c) == null)
					 return String.class;
				 
				 return getValueAt(0, c).getClass();
			 }
		});
		
		girosTable.getColumnModel().getColumn(0).setPreferredWidth(70);
		girosTable.getColumnModel().getColumn(0).setMaxWidth(70);
		
		giroTableHolder = new JScrollPane(girosTable);
		giroTableHolder.setVerticalScrollBar(new BIScrollBar(1));
		giroTableHolder.setHorizontalScrollBar(new BIScrollBar(0));
		
		overAllTableHolder.add(girosTable.getTableHeader(), "NORTH");
		overAllTableHolder.add(giroTableHolder, "NORTH");
		
		/** The button to go to the next step **/
		nextButton = new BIButton(next_label);
		nextButton.setInformation(messageSource.getMessage("CFDGirosTitle", null, LocationLanguage.getLocation()), 
								  messageSource.getMessage("CFDGirosMessage", null, LocationLanguage.getLocation()));
		new BIDetailsWindow(nextButton);
		
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(GirosWizard.WIZARD_COLOR);
		buttonHolder.add(nextButton, "EAST, width 70:70:70");
		
		/** Add all of the components to the parent component **/
		overAllHolder = new JPanel(new MigLayout("fill, insets 5 15 5 5"));
		overAllHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		overAllHolder.add(titleHolder, "north");
		overAllHolder.add(overAllTableHolder, "center, grow");
		overAllHolder.add(buttonHolder, "south");
		
		contentPane.add(overAllHolder, "width " + W + ":" + W + ":" + W + 
									   ", height " + H + ":" + H + ":" + H);
	}
	
	@Override
	public boolean isFormValid() 
	{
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
	}

	/**
	 * Method to init any actions that need to be performed in this wizard step 
	 */
	private void initActions()
	{
		nextButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				performGoToNextStep();
			}
		});
	}
	
	/**
	 * Method to read the {@link Giro} disponibles in the whole system
	 */
	private Object[][] readGirosDisponibles()
	{
		// giros is cleared before it is refilled, so index i in giros keeps matching model row i,
		// which performGoToNextStep relies on.
		List<Giro> girosTemp = girosWizard.getGiroService().getAll();
		giros.clear();
		
		Object[][] toReturn = new Object[girosTemp.size()][2];
		int index = 0;
		for(Giro currentGiro : girosTemp)
		{
			giros.add(currentGiro);
			Long currentGiroId = currentGiro.getIdGiro();
			boolean checked = false;
			// A giro starts checked when its id matches one already chosen, compared as long
			// values. Example: chosen ids {3, 7} check only the rows whose giro ids are 3 and 7.
			for(Giro tempGiro : girosWizard.getAlreadySelectedGiros())
			{
				if(tempGiro.getIdGiro().longValue() == currentGiroId.longValue())
				{
					checked = true;
					break;
				}
			}
			
			toReturn[index][0] = new Boolean(checked);
			toReturn[index++][1] = currentGiro.getDescripcion();
		}
		
		return toReturn;
	}
	
	/**
	 * Method to perform the go to next step operation
	 */
	private void performGoToNextStep()
	{
		List<Giro> girosToUse = new ArrayList<Giro>();
		
		for(int i = 0; i < giros.size(); i++)
		{
			// The cast relies on column 0 holding Boolean values, set up in readGirosDisponibles
			// and kept by the Boolean column class check box editor.
			Boolean selected = (Boolean)girosTable.getModel().getValueAt(i, 0);
			if(selected)
				girosToUse.add(giros.get(i));
		}
		
		// With no giro checked, the user is told and stays on this step; the wizard's list of
		// giros is left unchanged.
		if(girosToUse.size() == 0)
		{
			JOptionPane.showMessageDialog(null, one_giro_at_least);
			return;
		}
		
		// Now is safe to send the info to the giros wizard manager
		girosWizard.setListOfGiros(girosToUse);
		
		// we are ready to go to the next step
		girosWizard.goToNextStep();
	}
}
