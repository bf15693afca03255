package com.bratanix.filter;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.CardLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Popup with two cards in a CardLayout: "busyCard" shows a busy indicator and its text,
 * "resultsCard" shows a scrollable results panel. It opens on the busy card.
 */
public class BIPopUpFilter extends JPopupMenu {

	/** Serial version UID */
	private static final long serialVersionUID = -6716323185548826834L;

	/* The panel that contains all different cards */
	private JPanel container;

	/* The panel that contains the result */
	private JPanel resultsPanel;

	/* Label to use as a busy indicator */
	private JXBusyLabel searchIndicator;

	/* Holds the status of the search indicator */
	private JPanel statusPanel;

	/* Holds description of the busy label */
	private JLabel busyInfo;

	/* The default layout manager for pop up search panel */
	private CardLayout cardManager;

	/* Holds the scroll */
	private JScrollPane scroller;

	public BIPopUpFilter() {
		// The components must exist before initProperties places them, so this order is required.
		setUpPopUp();
		initProperties();
	}

	/**
	 * Set up the abstract pop up suggestion box
	 */
	private void setUpPopUp() {
		setResultsPanel(new JPanel(new MigLayout("insets 0 0 0 0")));
		setBusyLabel(new JXBusyLabel());
		setBusyPanel(new JPanel(new MigLayout("insets 0 0 0 0")));
		setBusyLabelInfo(new JLabel());
		setContainer(new JPanel());
		setScroller(new JScrollPane(getResultsPanel()));
	}

	/**
	 * Initializes all related properties of this pop up
	 */
	private void initProperties() {
		initAbstractProperties();
		// The busy label and its text are placed absolutely; these fixed y values 110 and 140 are
		// replaced by updateBusyLabelBounds.
		getBusyPanel().add(getBusyLabel(), "wrap, pos visual.x2-pref-65 110");
		getBusyPanel().add(getBusyLabelInfo(), "pos visual.x2-pref-20 140");
		// Card names passed to changeCard must match the names used here: "busyCard" and
		// "resultsCard".
		getPanelContainer().add(getBusyPanel(), "busyCard");
		getScroller().setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// 1 selects the vertical orientation
		getScroller().setVerticalScrollBar(new BIScrollBar(1));
		getScroller().setBorder(new EmptyBorder(1, 1, 1, 1));
		getPanelContainer().add(getScroller(), "resultsCard");
		// A null results panel only flips the card, so the popup starts on the busy view.
		changeCard("busyCard", null);
		add(getPanelContainer());
	}

	/**
	 * Recenters the busy indicator vertically for a given height. For width 300 the icon goes at y
	 * 150.0 and the text at 180.0; the values are written into the MigLayout constraint as
	 * decimals.
	 */
	public void updateBusyLabelBounds(double width) {
		String busyIconPosition;
		String busyLabelPosition;
		busyIconPosition = String.valueOf(width / 2);
		busyLabelPosition = String.valueOf((width / 2) + 30);
		// The panel is emptied first so the two components are not added twice with conflicting
		// constraints.
		getBusyPanel().removeAll();
		getBusyPanel().add(getBusyLabel(),
				"wrap, pos visual.x2-pref-65 " + busyIconPosition);
		getBusyPanel().add(getBusyLabelInfo(),
				"pos visual.x2-pref-20 " + busyLabelPosition);
	}

	/**
	 * Initializes all related attributes
	 */
	private void initAbstractProperties() {
		// changeCard casts this layout to CardLayout, so the container must keep it.
		getPanelContainer().setLayout(new CardLayout());
		getBusyLabelInfo().setFont(new Font("tahoma", Font.PLAIN, 7));
		getBusyPanel().setBackground(SAFEConstants.WHITE_COLOR);
		getResultsPanel().setBackground(SAFEConstants.WHITE_COLOR);
		setBorder(new EmptyBorder(1, 1, 1, 1));
	}

	/**
	 * Notifies to the user that the set of Words are empty
	 */
	public void searchFinishedNoResults() {
		getBusyLabel().setBusy(false);
		// The indicator is hidden and only the text label stays visible with the no-results
		// message.
		getBusyLabel().setVisible(false);
		getBusyLabel().setText("Finalizado");
		getBusyLabelInfo().setText(
				"B\u00fasqueda finalizada, no hay resultados que mostrar");
	}

	/**
	 * Notifies to the user that the set of words is currently busy and some
	 * results are being returned
	 */
	public void startingSearch() {
		getBusyLabel().setBusy(true);
		getBusyLabel().setVisible(true);
		getBusyLabel().setText("Buscando");
		getBusyLabelInfo()
				.setText("Por favor espere mientras se resuelve s\u00fa b\u00fasqueda");
	}

	/**
	 * Change current result view to other feature
	 * 
	 * @param cardToShow
	 * @param resultsPanel
	 *            if is null then just shows the other panel
	 */
	public void changeCard(String cardToShow, JPanel resultsPanel) {
		// When a new panel is given it replaces all earlier results and is sized to the popup's
		// preferred size; a null panel leaves the results as they are.
		if (resultsPanel != null) {
			getResultsPanel().removeAll();
			resultsPanel.setPreferredSize(getPreferredSize());
			getResultsPanel().add(resultsPanel);
		}
		cardManager = (CardLayout) getPanelContainer().getLayout();
		cardManager.show(getPanelContainer(), cardToShow);
	}

	/**
	 * @return the searchIndicator
	 */
	private JXBusyLabel getBusyLabel() {
		return searchIndicator;
	}

	/**
	 * @param busyLabel
	 *            the search indicator to set
	 */
	private void setBusyLabel(JXBusyLabel busyLabel) {
		this.searchIndicator = busyLabel;
	}

	/**
	 * @return the statusPanel
	 */
	private JPanel getBusyPanel() {
		return statusPanel;
	}

	/**
	 * @param busyPanel
	 *            the status panel to set
	 */
	private void setBusyPanel(JPanel busyPanel) {
		this.statusPanel = busyPanel;
	}

	/**
	 * @return the busyInfo
	 */
	private JLabel getBusyLabelInfo() {
		return busyInfo;
	}

	/**
	 * @param busyLabelInfo
	 *            the busy label info to set
	 */
	private void setBusyLabelInfo(JLabel busyLabelInfo) {
		this.busyInfo = busyLabelInfo;
	}

	/**
	 * @return the resultsPanel
	 */
	private JPanel getResultsPanel() {
		return resultsPanel;
	}

	/**
	 * @param resultsPanel
	 *            the resultsPanel to set
	 */
	private void setResultsPanel(JPanel resultsPanel) {
		this.resultsPanel = resultsPanel;
	}

	/**
	 * @return the container
	 */
	private JPanel getPanelContainer() {
		return container;
	}

	/**
	 * @param container
	 *            the container to set
	 */
	private void setContainer(JPanel container) {
		this.container = container;
	}

	/**
	 * @return the scroller
	 */
	private JScrollPane getScroller() {
		return scroller;
	}

	/**
	 * @param scroller
	 *            the scroller to set
	 */
	private void setScroller(JScrollPane scroller) {
		this.scroller = scroller;
	}

}
