/*
 * Builds the only step of the régimen wizard: a fixed-size panel with a title, a two-column table
 * (check box, description) and a finish button. On construction it loads every régimen from the
 * wizard's RegimenService and pre-checks those whose id matches an already selected one. The
 * regimenes list keeps the same order as the table rows, and performFinish relies on that order to
 * map checked rows back to Regimen objects. Finishing commits any open cell edit, refuses an empty
 * selection, and otherwise passes the checked régimenes to the wizard and hides its window.
 */
package com.bratanix.desktop.regimen.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.giros.wizard.GirosWizard;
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
 * The step of the {@link RegimenWizard}: a table with a check box per régimen of the system.
 */
public class SelectRegimenStep extends AWizardComponent {

	/**
	 * Fixed width and height of the panel; they are used as the minimum, preferred and maximum
	 * size in the MigLayout constraint.
	 */
	private static final int W = 580;
	private static final int H = 360;

	private JPanel contentPane;
	private JTable regimenTable;
	private BIButton finishButton;
	/** Every {@link Regimen} of the system, in table order */
	private List<Regimen> regimenes = new ArrayList<Regimen>();
	private MessageSource messageSource;
	private RegimenWizard regimenWizard;

	public SelectRegimenStep(MessageSource messageSource, RegimenWizard regimenWizard) {
		this.messageSource = messageSource;
		this.regimenWizard = regimenWizard;
		// initUI must run before the listener is attached, because finishButton is only created
		// inside initUI.
		initUI();
		finishButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performFinish();
			}
		});
	}

	private String getMessage(String key) {
		return messageSource.getMessage(key, null, LocationLanguage.getLocation());
	}

	private void initUI() {
		contentPane = new JPanel(new MigLayout("insets 0"));
		contentPane.setBackground(GirosWizard.WIZARD_COLOR);

		JPanel titleHolder = new JPanel(new MigLayout("fill"));
		titleHolder.setBackground(GirosWizard.WIZARD_COLOR);
		JLabel titleLabel = new JLabel(getMessage("regimen.wizard.select.regimen"));
		titleLabel.setForeground(GirosWizard.TITLE_COLOR);
		titleLabel.setFont(GirosWizard.TITLE_FONT);
		titleHolder.add(titleLabel);

		regimenTable = new JTable();
		// Headers come from the static RegimenWizard.HEADERS, which the wizard constructor sets
		// before it builds this step.
		regimenTable.setModel(new DefaultTableModel(readRegimenesDisponibles(), RegimenWizard.HEADERS) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the check box column can be edited, so descriptions stay read-only.
				return column == 0;
			}

			@Override
			public Class<?> getColumnClass(int c) {
				// Declaring Boolean for column 0 makes JTable render and edit that column as a
				// check box.
				return c == 0 ? Boolean.class : String.class;
			}
		});
		regimenTable.getColumnModel().getColumn(0).setPreferredWidth(GirosWizard.FIRST_COLUMN_WIDTH);
		regimenTable.getColumnModel().getColumn(0).setMaxWidth(GirosWizard.FIRST_COLUMN_WIDTH);

		JScrollPane tableHolder = new JScrollPane(regimenTable);
		tableHolder.setVerticalScrollBar(new BIScrollBar(1));
		tableHolder.setHorizontalScrollBar(new BIScrollBar(0));
		JPanel overAllTableHolder = new JPanel(new MigLayout("fill, insets 0"));
		overAllTableHolder.setBackground(GirosWizard.WIZARD_COLOR);
		overAllTableHolder.add(regimenTable.getTableHeader(), "NORTH");
		overAllTableHolder.add(tableHolder, "NORTH");

		finishButton = new BIButton(getMessage("regimen.wizard.finish.label"));
		finishButton.setInformation(getMessage("CFDRegimenTitle"), getMessage("CFDRegimenMessage"));
		new BIDetailsWindow(finishButton);
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(GirosWizard.WIZARD_COLOR);
		buttonHolder.add(finishButton, "EAST, width 70:70:70");

		JPanel overAllHolder = new JPanel(new MigLayout("fill, insets 5 15 5 5"));
		overAllHolder.setBackground(GirosWizard.WIZARD_COLOR);
		overAllHolder.add(titleHolder, "north");
		overAllHolder.add(overAllTableHolder, "center, grow");
		overAllHolder.add(buttonHolder, "south");
		contentPane.add(overAllHolder, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);
	}

	/**
	 * One row per régimen of the system; a row starts checked when its id is among the régimenes
	 * already related.
	 */
	private Object[][] readRegimenesDisponibles() {
		regimenes.clear();
		// Queried again on every call; the list is cleared first, so row i and regimenes.get(i)
		// always refer to the same régimen.
		regimenes.addAll(regimenWizard.getRegimenService().getAll());
		Object[][] toReturn = new Object[regimenes.size()][2];
		for (int i = 0; i < regimenes.size(); i++) {
			Regimen currentRegimen = regimenes.get(i);
			boolean checked = false;
			for (Regimen selected : regimenWizard.getAlreadySelectedRegimenes()) {
				// A selected régimen with a null id never matches. For example, if the already
				// selected ids are {3}, the row of the régimen with id 3 starts checked.
				if (selected.getIdRegimen() != null && selected.getIdRegimen().equals(currentRegimen.getIdRegimen())) {
					checked = true;
					break;
				}
			}
			toReturn[i][0] = Boolean.valueOf(checked);
			toReturn[i][1] = currentRegimen.getDescripcion();
		}
		return toReturn;
	}

	private void performFinish() {
		// A click still inside the cell editor is not yet in the model; stopping the edit commits
		// it, so the last toggle counts.
		if (regimenTable.isEditing()) {
			regimenTable.getCellEditor().stopCellEditing();
		}
		List<Regimen> regimenesToUse = new ArrayList<Regimen>();
		for (int i = 0; i < regimenes.size(); i++) {
			// Each value is a Boolean, either the initial one or one written by the check box
			// editor, so the unboxing cast holds.
			if ((Boolean) regimenTable.getModel().getValueAt(i, 0)) {
				regimenesToUse.add(regimenes.get(i));
			}
		}
		// With nothing checked the user is told and stays on this step.
		if (regimenesToUse.isEmpty()) {
			// A null parent shows the dialog without an owner window.
			JOptionPane.showMessageDialog(null, getMessage("regimen.wizard.one.regimen.at.least"));
			return;
		}
		// The list is handed over before finishWizard hides the window, so getFinalDataObjects
		// sees the checked régimenes.
		regimenWizard.setListOfRegimenes(regimenesToUse);
		regimenWizard.finishWizard();
	}

	@Override
	public boolean isFormValid() {
		// Always reports the step as invalid; finishing goes through the finish button's listener
		// instead.
		return false;
	}

	@Override
	public JComponent getContentPane() {
		return contentPane;
	}

	/**
	 * Left empty because performFinish already passes the selection to the wizard.
	 */
	@Override
	public void sendInfoToManager() {
	}
}
