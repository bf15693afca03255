/*
 * Builds a demo window that places the library's text controls side by side: a plain field, a
 * field with background text, a rounded field, a rounded text area, a password field and a button.
 * One list of sample strings is given to three of the fields through their autocomplete setters.
 * For the background field, autocomplete is switched on first and its list is filled afterwards.
 * The constructor does all of the setup and ends by showing the frame, so main only has to create
 * it.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.controls.button.BIButton;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SAFEAppTextField extends JFrame {
	
	private static final long serialVersionUID = 8773175566896983984L;
	private JPanel panel = new JPanel();
	
	public SAFEAppTextField(){
		panel.setBackground(Color.WHITE);
		BITextField simple = new BITextField();
		
		// These sample entries serve as the autocomplete data for the simple, background and
		// rounded fields below.
		ArrayList<Object> arrayList = new ArrayList<Object>();
		arrayList.add("F&F980218SZ2");
		arrayList.add("ERE06DF02169R7");
		arrayList.add("CAHD660614392");
		arrayList.add("VCS04060764A");
		arrayList.add("PPFC9F80624U14");
		arrayList.add("AUDM610305HW7");
		arrayList.add("GMI0302281R0");
		arrayList.add("DFO910805FP3");
		arrayList.add("AMF9005253R4");
		arrayList.add("HMS971215TH9");
		arrayList.add("DESF930503KP2");
		arrayList.add("FFI020812PV7");
		arrayList.add("FFI040625U85");
		arrayList.add("FFE930524L16");
		arrayList.add("FSPC090310427");
		
		simple.setActivateAutoComplete(true, arrayList);
		
		BITextFieldBackground back = new BITextFieldBackground();
		
		// Autocomplete is activated with a null list here and the entries are supplied afterwards
		// through getFilteredList(). This depends on that list being non-null once activation has
		// run, or the next line throws.
		back.setActivateAutoComplete(true, null);
		back.getFilteredList().fillList(arrayList);
		// The two arguments are a title and its explanatory text, which the control keeps as help
		// information.
		back.setInformation("Acerca de este Control", "Este control sirve para capturar el texto que es introducido por el usuario, " +
				"muestra texto en el fondo del componente como informaci\u00f3n");
		
		BITRoundTextField rounder = new BITRoundTextField("");
		rounder.setPreferredSize(new Dimension(60, 25));
		rounder.setActivateAutoComplete(true, arrayList);
		rounder.setInformation("Componente de texto redondo", "Este control es un componente de texto con puntas redondas, contiene un texto en el fondo que muestra informaci\u00f3n" +
				"Este control sirve para capturar el texto que es introducido por el usuario, " +
				"muestra texto en el fondo del componente como informaci\u00f3n" +
				"Este componente sirve para cifrar texto, " +
				"por lo general este componente se usa para autenticarse en un sistema");
		
		BITRoundTextArea textArea = new BITRoundTextArea("");
		
		BIPasswordField password = new BIPasswordField();
		password.setInformation("Componente de texto secreto", "Este componente sirve para cifrar texto, " +
				"por lo general este componente se usa para autenticarse en un sistema");
		
		
		// The column counts set each field's preferred width. They are applied before the fields
		// are added to the panel.
		password.setColumns(18);
		simple.setColumns(15);
		back.setColumns(8);
		back.setColumns(10);
		rounder.setColumns(20);
		
		
		
		// JPanel's default FlowLayout places components in the order they are added and wraps them
		// within the 300-pixel-wide frame.
		panel.add(simple);
		panel.add(back);
		panel.add(rounder);
		panel.add(textArea);
		panel.add(password);
		
		BIButton button = new BIButton("Click Here");
		// The listener only prints to standard output, which confirms that the button fires action
		// events.
		button.addActionListener(new ActionListener() {
			
			
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("clicked");
			}
		});
		button.setInformation("Bot\u00f3n de Ctrl", "Este bot\u00f3n desencadena acciones ");
		panel.add(button);
		
		// Closing this window ends the whole JVM. The frame is sized before setLocationRelativeTo
		// so that centring uses the final size, and setVisible comes last so the frame appears
		// already filled.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(300, 300);
		add(panel);
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new SAFEAppTextField();
	}

}
