/*
 * A Swing panel that lets the user pick an existing fiscal legend record or add a new one, edit
 * its article, disposition and text, and store it through the persistence service. The constructor
 * runs defaultLeyenda, init and initUI in that order. defaultLeyenda makes sure a FRACCION/"IVA"
 * record exists. init builds the controls and fills the combo from the records for the session's
 * Negocio. initUI lays them out and wires the combo so a selection copies a record into the
 * fields, and save writes the fields back.
 */
package com.alvetro.desktop.plugins.receipt.leyfiscal;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class LeyendaFiscalPanel extends BIWhitePanel {

	/**
	 * Index 0 always holds the AGREGAR entry, followed by one entry per leyendaList element in
	 * list order, so combo index i > 0 maps to leyendaList.get(i - 1).
	 */
	private BIComboBoxRect artFracComoboBox;
	private BITextFieldBackground artField;
	private BITextFieldBackground disposicionField;
	private BITRoundTextArea textArea;

	private static final String AGREGAR = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
	private static final String ARTICULO = BundleLanguage.getBundleMessage(ReceiptConstants.ARTICULO);
	private static final String FRACCION = BundleLanguage.getBundleMessage(ReceiptConstants.FRACCION);
	private static final String DISPOSICION = BundleLanguage.getBundleMessage("Receipt.detallista.disposicion");
	private static final String TEXTO = BundleLanguage.getBundleMessage("etiqueta.texto.leyenda");
	private static final String	LEYFISCAL	= BundleLanguage.getBundleMessage("leyenda.fiscal");
	private static final String LEYFISCAL_TEXTO=BundleLanguage.getBundleMessage(ReceiptConstants.LEYENDA_TEXTO_IVA);

	/**
	 * Loaded once in init; it stays null if the service returns null, and then the combo offers
	 * only the add entry.
	 */
	private List<LeyendaFiscal> leyendaList;

	/**
	 * After a successful save this holds the record that was written; save overwrites any value
	 * given through setLeyenda.
	 */
	private LeyendaFiscal leyenda;

	public LeyendaFiscal getLeyenda() {
		return leyenda;
	}

	public void setLeyenda(LeyendaFiscal leyenda) {
		this.leyenda = leyenda;
	}

	public LeyendaFiscalPanel() {
		defaultLeyenda();
		init();
		initUI();
	}

	/**
	 * Looks up records by FRACCION and "IVA", and when none come back it saves a new one with
	 * identificador FRACCION + "IVA" and the bundle's IVA text as default value.
	 */
	private void defaultLeyenda(){
		List<LeyendaFiscal> leyendas = ReceiptApplication
				.getStaticPersistenceProxy()
				.getLeyendaFiscalService()
				.getByArticuloFraccionTitulo(FRACCION, "IVA");
		// A null result and an empty list are both treated as no record found.
		if(leyendas==null || (leyendas!=null && leyendas.size()<=0)){
			LeyendaFiscal leyFiscal= new LeyendaFiscal();
			leyFiscal.setArticulo(FRACCION);
			leyFiscal.setIdentificador(FRACCION+"IVA");
			leyFiscal.setTitulo("IVA");
			leyFiscal.setValorPredeterminado(LEYFISCAL_TEXTO);
			ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().save(leyFiscal);
		}
	}
	/**
	 * Must run after init, because it adds and wires the components that init creates.
	 */
	private void initUI() {
		BIWhitePanel fieldsPanel = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		
		JLabel subtituloOrdenCompra = new JLabel(LEYFISCAL);
		subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
		subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25,wrap");
		
		fieldsPanel.add(artFracComoboBox, "width 125:125:125,wrap");
		// The empty inner panels act only as fixed-size spacers between the fields.
		fieldsPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 16:16:16,wrap");
		fieldsPanel.add(artField, "width 125:125:125");
		fieldsPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 20:20:20");
		fieldsPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 12:12:12,wrap");
		fieldsPanel.add(disposicionField, "width 125:125:125,wrap");
		
		add(fieldsPanel, "wrap");
		add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 12:12:12,wrap");
		add(textArea, "width 265:265:265,height 96:96:96");

		// Each selection clears the fields first, so choosing the add entry at index 0 leaves them
		// blank. For example, selecting index 2 loads leyendaList.get(1).
		artFracComoboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int index = artFracComoboBox.getSelectedIndex();
				cleanFields();
				// Guards against index -1 (no selection), a null list and an index past the end of
				// the list.
				if (leyendaList != null && (index > 0 && index <= leyendaList.size())) {
					LeyendaFiscal leyenda = leyendaList.get(index - 1);
					artField.setText(leyenda.getArticulo());
					disposicionField.setText(leyenda.getTitulo());
					textArea.setText(leyenda.getValorPredeterminado());
				}
			}
		});

	}
	
	private void cleanFields() {
		this.artField.setText("");
		this.disposicionField.setText("");
		this.textArea.setText("");
	}

	/**
	 * Must run before initUI; it sets the panel layout and creates the components that initUI
	 * places.
	 */
	private void init() {
		setLayout(new MigLayout("insets 5 5 0 0"));
		artFracComoboBox = new BIComboBoxRect();
		artField = new BITextFieldBackground();
		disposicionField = new BITextFieldBackground();
		textArea = new BITRoundTextArea(TEXTO);

		artField.setFieldDescription(ARTICULO);
		artFracComoboBox.addItem(AGREGAR);
		disposicionField.setFieldDescription(DISPOSICION);
		textArea.setLineWrap(true);

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

		leyendaList = ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService()
				.getAllArticuloFraccion(negocio);

		if (leyendaList != null) {
			for (int i = 0; i < leyendaList.size(); i++) {
				// The combo label is the article when it is non-blank, otherwise the default text.
				// For example, an article of "  " shows valorPredeterminado instead.
				String text = leyendaList.get(i).getArticulo() != null
						&& !leyendaList.get(i).getArticulo().trim().isEmpty() ? leyendaList.get(i).getArticulo()
								: leyendaList.get(i).getValorPredeterminado();
				artFracComoboBox.addItem(text);
			}
		}
	}

	/**
	 * Returns false and flags the text area when its text is blank. Otherwise it returns true,
	 * even when nothing is selected (index -1), in which case nothing is stored and leyenda stays
	 * null.
	 */
	public boolean save() {
		if (textArea.getText().trim().isEmpty()) {
			textArea.setError(true);
			return false;
		}
		int index = artFracComoboBox.getSelectedIndex();
		leyenda = null;
		// Index 0 creates a new record, while index > 0 edits the list's own object, so later
		// combo selections show the edited values.
		if (index == 0) {
			leyenda = new LeyendaFiscal();
		} else if (index > 0) {
			leyenda = leyendaList.get(index - 1);
		}
		if (leyenda != null) {
			// Fall back to a timestamp when article and disposition are both blank
			String id = artField.getText() + disposicionField.getText();
			// The id is the trimmed concatenation of both fields. For example, "Art 5" and "" give
			// "Art 5".
			id = !id.trim().isEmpty() ? id.trim() : Calendar.getInstance().getTime() + "";
			leyenda.setArticulo(artField.getText());
			leyenda.setIdentificador(id);
			// The title is stored in upper case, so "iva" is saved as "IVA".
			leyenda.setTitulo(disposicionField.getText().toUpperCase());
			leyenda.setValorPredeterminado(textArea.getText());
			ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService().save(leyenda);
		}
		return true;
	}
}
