/*
 * Builds each demo frame or form on the event thread, feeds it text and synthetic key or mouse
 * events the way a user would, and then checks the components' state. Every change to a component
 * goes through invokeAndWait, so the next assertion runs only after the event it caused has been
 * handled. find walks the component tree for the first component of a given class, and items lists
 * a combo box's entries as strings for comparison. Only the text-field test opens a frame, and it
 * disposes that frame in a finally block.
 */
package com.bratanix.application.testingcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.container.panel.ParteForm;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.form.address.AddressForm;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The kit's demos and forms driven as a user would, on the event thread. Needs a display (run
 * under xvfb-run).
 */
public class ControlsDemoTest {

	/**
	 * SAFEAppTextField: typing part of an RFC in the round field and pressing F1 lists the matching
	 * suggestions; Enter on one puts it in the field.
	 */
	@Test
	public void textFieldDemoSuggestsMatchingEntries() throws Exception {
		// An anonymous Runnable can only read final locals, so the frame built inside it comes out
		// through this reference.
		final AtomicReference<SAFEAppTextField> frame = new AtomicReference<SAFEAppTextField>();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				frame.set(new SAFEAppTextField());
			}
		});
		try {
			// Takes the first round text field in depth-first order; the other lookups only prove
			// the demo built those controls.
			final BITRoundTextField field = find(frame.get(), BITRoundTextField.class);
			assertNotNull(find(frame.get(), BITRoundTextArea.class));
			assertNotNull(find(frame.get(), BIPasswordField.class));
			assertNotNull(find(frame.get(), BIButton.class));
			assertTrue(frame.get().isShowing());

			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					field.setText("ffi");
					// The text is set first, and then only a key release for F1, with no
					// character, is dispatched; the assertions below expect that to open the
					// filter pop-up.
					field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
							KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
				}
			});
			final JList list = field.getFilteredList();
			assertTrue(field.getFilteredList().getFilterPopUp().isVisible());
			// Lower-case input matches upper-case entries, and exactly two of them are listed, in
			// this order.
			assertEquals(2, list.getModel().getSize());
			assertEquals("FFI020812PV7", list.getModel().getElementAt(0));
			assertEquals("FFI040625U85", list.getModel().getElementAt(1));

			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					list.setSelectedIndex(1);
					list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
							KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
				}
			});
			// Enter on the list copies the entry at index 1 into the field and hides the pop-up.
			assertEquals("FFI040625U85", field.getText());
			assertFalse(field.getFilteredList().getFilterPopUp().isVisible());
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					frame.get().dispose();
				}
			});
		}
	}

	/**
	 * AddressForm: choosing México lists the states, and choosing a state lists its cities and
	 * municipalities.
	 */
	@Test
	public void addressFormListsCitiesOfChosenState() throws Exception {
		final AtomicReference<AddressForm> form = new AtomicReference<AddressForm>();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				form.set(new AddressForm(Color.WHITE));
				// The country is set in the same task that builds the form, so the state combo is
				// filled before the next task picks a state.
				form.get().setValue(AddressForm.PAIS, "M\u00e9xico");
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				form.get().setValue(AddressForm.ESTADO, "Jalisco");
			}
		});
		// This empty task lets any events queued by the two changes above run before the combos
		// are read.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
		assertEquals("Jalisco", form.get().getValue(AddressForm.ESTADO));
		assertEquals(33, items(form.get(), AddressForm.ESTADO).size());
		List<String> ciudades = items(form.get(), AddressForm.CIUDAD);
		// The form's CIUDAD_STRING item comes first, ahead of the city names.
		assertEquals(AddressForm.CIUDAD_STRING, ciudades.get(0));
		assertTrue(ciudades.contains("Guadalajara"));
		assertTrue(items(form.get(), AddressForm.MUNICIPIO).contains("Zapopan"));
	}

	/**
	 * ParteForm: a quantity, description and unit price, then a click on its add button, make a
	 * row with the amount.
	 */
	@Test
	public void parteFormAddsAPartWithItsAmount() throws Exception {
		final AtomicReference<ParteForm> form = new AtomicReference<ParteForm>();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				form.set(new ParteForm());
				form.get().getCantidadConceptoParte().setText("3");
				form.get().getDescripcionConceptoParte().setText("Tornillo");
				form.get().getPrecioUnitarioConceptoParte().setText("2.5");
				BIButton agregar = form.get().getAgregarConceptoButton();
				// A single MOUSE_CLICKED event at (5, 5) with a click count of 1 stands in for the
				// user's click, and it is sent in the same task that filled the fields.
				agregar.dispatchEvent(new MouseEvent(agregar, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						5, 5, 1, false));
			}
		});
		assertEquals(1, form.get().getModelDesgTable().getRowCount());
		assertEquals("Tornillo", form.get().getModelDesgTable().getValueAt(0, 1));
		// Quantity 3 times unit price 2.5 gives 7.5, which column 5 shows as text with two
		// decimals.
		assertEquals("7.50", form.get().getModelDesgTable().getValueAt(0, 5));
	}

	private static List<String> items(AddressForm form, String key) {
		// getComponent(key) must return a BIComboBoxRect for the given key, or this cast throws.
		BIComboBoxRect combo = (BIComboBoxRect) form.getComponent(key);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			items.add(combo.getItemAt(i).toString());
		}
		return items;
	}

	/**
	 * Searches depth-first, checking a child before its own children, and returns the first match
	 * in that order, or null when nothing matches.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
