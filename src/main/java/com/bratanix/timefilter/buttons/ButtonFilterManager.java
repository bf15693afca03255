package com.bratanix.timefilter.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Row of period buttons, one per label, of which one at a time is chosen. Choosing one, by click
 * or by fireButtonSelectedProgramatic, marks it and tells every listener.
 */
public class ButtonFilterManager extends JPanel {

	private static final long serialVersionUID = 7730514203567081935L;

	/**
	 * buttons keeps the order of labels, so an index from getLabelIndex also indexes buttons.
	 */
	private final String[] labels;
	private final List<FilterButton> buttons = new ArrayList<FilterButton>();
	private final List<ButtonFilterListener> listeners = new ArrayList<ButtonFilterListener>();

	public ButtonFilterManager(String[] labels) {
		this.labels = labels;
		setLayout(new MigLayout("insets 0, gap 3"));
		for (String label : labels) {
			final FilterButton button = new FilterButton(label);
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					select(button);
				}
			});
			buttons.add(button);
			add(button);
		}
	}

	public void addButtonFilterListener(ButtonFilterListener listener) {
		listeners.add(listener);
	}

	/**
	 * Chooses the button with this label as if it were clicked; an unknown label does nothing.
	 */
	public void fireButtonSelectedProgramatic(String label) {
		int index = getLabelIndex(label);
		if (index >= 0) {
			select(buttons.get(index));
		}
	}

	/**
	 * Position of the label among the buttons, from 0, or -1 when there is none.
	 */
	public int getLabelIndex(String label) {
		for (int i = 0; i < labels.length; i++) {
			// With duplicate labels the first one wins. A null label matches none.
			if (labels[i].equals(label)) {
				return i;
			}
		}
		return -1;
	}

	private void select(FilterButton selected) {
		// Choosing the button that is already chosen still notifies every listener. Listeners run
		// in the order they were added.
		for (FilterButton button : buttons) {
			button.setSelected(button == selected);
		}
		for (ButtonFilterListener listener : listeners) {
			listener.filterButtonSelected(selected);
		}
	}
}
