/*
 * Shows a combo of the business's invoice series and saves the chosen one as the business's
 * RetencionesConf. fillData loads the combo and the parallel list listaSerie from the series and
 * retention-config services. The combo's listener maps the selected index back into listaSerie,
 * splits that entry and saves it. The constructor attaches the listener before fillData runs,
 * which is why fillData raises fillCombo first.
 */
package com.bratanix.desktop.plugins.paymentInformation.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RetencionesConf;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication;
import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * combo para obtener los registros de las series.
 */
public class ConfiguracionSerie extends BIWhitePanel {
	private static final long serialVersionUID = 1L;
	private final IApplicationComponent app;
	private BIWhitePanel contentPane;
	private BIComboBoxRect serieCombo;
	private JLabel title;
	/**
	 * While true, the listener skips its save logic; fillData sets it, and the listener clears it
	 * at the end of each action event, so filling the combo does not write a config.
	 */
	private boolean fillCombo = false;
	/**
	 * Parallel to the combo items, each entry is "serie,tipoComprobante,folioInicial,folioFinal".
	 * With a saved config, combo index i matches entry i; without one, combo item 0 is an empty
	 * placeholder, so combo index i matches entry i-1.
	 */
	private List<String> listaSerie;
	private RequirementForm requirementForm;

	public ConfiguracionSerie(IApplicationComponent appComponent) {
		this.app = appComponent;
		init();
		initUI();
		initAction();
		fillData();
	}

	private void init() {

		contentPane = new BIWhitePanel();
		title = new JLabel(BundleLanguage.getBundleMessage("payment.configuration.title"));
		serieCombo = new BIComboBoxRect();

	}

	private void initUI() {

		setLayout(new MigLayout("insets 10 15 0 5"));

		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);

		title.setFont(new Font("Tahoma", Font.BOLD, 12));
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		contentPane.add(title, "width 50:200:200, wrap");
		contentPane.add(serieCombo, "width 50:200:150");
		add(contentPane);

	}

	private void initAction() {

		serieCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!fillCombo) {
					Negocio negocio = app.getApplicationProxy().getSession().getNegocio();
					String serieAutilizar = serieCombo.getSelectedItem().toString();
					boolean refreshPanel = false;
					// -2 marks an empty or missing series list, which blocks both save branches
					// below.
					int index = -2;
					String[] serie = null;
					if (listaSerie != null && listaSerie.size() > 0) {
						index = serieCombo.getSelectedIndex();
					}

					RetencionesConf retencionesConf = app.getPersistenceProxy().getRetencionesConfService()
							.getByIdentificador(negocio);

					// No saved config yet, so the placeholder holds combo slot 0: selecting combo
					// index 1 reads listaSerie entry 0, and its split gives serie, type, initial
					// folio and final folio at positions 0 to 3.
					if (retencionesConf == null && !serieAutilizar.isEmpty() && index != -2) {
						retencionesConf = new RetencionesConf();
						retencionesConf.setIdentificador(serieAutilizar);
						retencionesConf.setNegocio(negocio);
						retencionesConf.setValor(serieAutilizar);
						serie = listaSerie.get(index - 1).split(",");
						retencionesConf.setSerie(serie[0]);
						retencionesConf.setTipoComprobante(serie[1]);
						retencionesConf.setNoFolioInicial(serie[2]);
						retencionesConf.setNoFolioFinal(serie[3]);
						refreshPanel = true;
					} else if (!serieAutilizar.isEmpty() && index != -2) {
						retencionesConf.setIdentificador(serieAutilizar);
						retencionesConf.setValor(serieAutilizar);
						// An empty first item means the placeholder is present and the list is one
						// slot behind the combo; otherwise the two indexes coincide.
						String posicionCombo = (String) serieCombo.getItemAt(0);
						if (posicionCombo.isEmpty()) {
							serie = listaSerie.get(index - 1).split(",");
						} else {
							serie = listaSerie.get(index).split(",");
						}
						retencionesConf.setSerie(serie[0]);
						retencionesConf.setTipoComprobante(serie[1]);
						retencionesConf.setNoFolioInicial(serie[2]);
						retencionesConf.setNoFolioFinal(serie[3]);
					}
					// Picking the empty placeholder with no saved config leaves this null, so
					// nothing is saved.
					if (retencionesConf != null) {
						app.getPersistenceProxy().getRetencionesConfService().save(retencionesConf);
					}
					// Only a first-time save rebuilds the requirements view; the new
					// RequirementForm re-runs the application's requirement checks.
					if (refreshPanel) {
						requirementForm = new RequirementForm(PaymentInformationApplication.getInstance());
						requirementForm.requirementsPanel = new JPanel();
						requirementForm.refreshPanel();
					}

				}

				fillCombo = false;

			}
		});

	}

	public void fillData() {
		fillCombo = true;
		Negocio negocio = app.getApplicationProxy().getSession().getNegocio();
		((DefaultComboBoxModel<String>) serieCombo.getModel()).removeAllElements();

		List<Serie> series = new ArrayList<>();
		listaSerie = new ArrayList<>();
		series = app.getPersistenceProxy().getSerieService().getBySerie(negocio);

		RetencionesConf retencionesConf = app.getPersistenceProxy().getRetencionesConfService()
				.getByIdentificador(negocio);

		// The saved series is added first, so addItem makes it the selected item; the loop skips
		// the series whose display text equals the saved identifier, so it is not listed twice.
		if (retencionesConf != null) {
			serieCombo.addItem(retencionesConf.getIdentificador());
			listaSerie.add(retencionesConf.getSerie() + "," + retencionesConf.getTipoComprobante() + ","
					+ retencionesConf.getNoFolioInicial() + "," + retencionesConf.getNoFolioFinal());

			for (Serie serie : series) {
				// Display text is the receipt type, two spaces, then the Serie's string form; this
				// same text is later saved as identifier and valor.
				String s = serie.getTipoDeComprobante() + "  " + serie;
				if (!s.equals(retencionesConf.getIdentificador())) {
					serieCombo.addItem(serie.getTipoDeComprobante() + "  " + serie);
					listaSerie.add(serie.getSerie() + "," + serie.getTipoDeComprobante() + ","
							+ serie.getNoFolioInicial() + "," + serie.getNoFolioFinal());
				}

			}
		} else {
			serieCombo.addItem("");

			for (Serie serie : series) {
				serieCombo.addItem(serie.getTipoDeComprobante() + "  " + serie);
				listaSerie.add(serie.getSerie() + "," + serie.getTipoDeComprobante() + "," + serie.getNoFolioInicial()
						+ "," + serie.getNoFolioFinal());
			}
		}
	}

	public BIComboBoxRect getSerieCombo() {
		return serieCombo;
	}

	public void setSerieCombo(BIComboBoxRect serieCombo) {
		this.serieCombo = serieCombo;
	}

}
