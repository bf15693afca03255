/*
 * Two controls that drive the session by hand. A receipt-type combo announces type changes to the
 * session, and a button advances the series for the selected type, with the combo's selected text
 * as the key for both.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.session.ISession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TestButtons extends JPanel {

	private static final long serialVersionUID = -6293376573185632536L;
	
	private IApplicationProxy proxy;
	/**
	 * Starts empty, so the first combo action, for example "ingreso", always differs from it and
	 * is fired.
	 */
	private String lastSelectedType = "";
	
	private BIComboBoxRect typeOfComprobante;
	private BIButton emulaTimbrado;
	
	public TestButtons(IApplicationProxy proxy){
		this.proxy = proxy;
		init();
	}
	
	private void init(){
		
		typeOfComprobante = new BIComboBoxRect();
		
		typeOfComprobante.addItem("ingreso");
		typeOfComprobante.addItem("egreso");
		typeOfComprobante.addItem("traslado");
		typeOfComprobante.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				String toChange = typeOfComprobante.getSelectedItem().toString();
				
				// Repeated actions for an unchanged type are dropped, so the session hears each
				// change once.
				if (!lastSelectedType.equals(toChange)) {
					
					lastSelectedType = toChange;
					
					proxy.getSession().fireTypeOfReceiptChange(toChange);
				}
				
			}
		});
		
		this.add(typeOfComprobante);
		
		// Emula timbrado
		
		emulaTimbrado = new BIButton("Emula timbrado");
		
		emulaTimbrado.addActionListener(new ActionListener() {			
			
			@Override
			public void actionPerformed(ActionEvent e) {
				final ISession session = proxy.getSession();
				
				final Serie serie = session.getSerie(typeOfComprobante.getSelectedItem().toString()); 
				
				// If there is no series for the type, nothing happens. Otherwise the series is
				// incremented only when the session reports it valid, and a message is shown when
				// it does not.
				if (serie != null) {
					
					if (proxy.getSession().isSeriesValid(serie)) {
						session.incrementaSerie(serie);
					}
					else{
						JOptionPane.showMessageDialog(null, "<html>La serie actual no tiene timbres disponibles<br> o se ha alcanzado el tope de Folios</html>");
					}
				}
				
			}
		});
		
		this.add(emulaTimbrado);
		
		
	}

}
