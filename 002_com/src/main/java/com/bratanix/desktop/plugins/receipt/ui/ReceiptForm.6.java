package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import java.awt.Dimension;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener
{
	private static final String				FACTURA_DESCUENTO_LEYENDA			= BundleLanguage.getBundleMessage("factura.descuento.leyenda");
	private static final String				CAMPOS_ADICIONALES_LEYENDA			= BundleLanguage.getBundleMessage("campos.adicionales.leyenda");
	private static final String				ETIQUTAS_LEYENDA					= BundleLanguage.getBundleMessage("etiquetas.leyenda");
	private static final String				LEYENDAS_LEYENDA					= BundleLanguage.getBundleMessage("leyenda.leyenda");
	private static final String				FIRMA_LEYENDA						= BundleLanguage.getBundleMessage("firma.leyenda");
	private static final String				DESCUENTOS_PERSONALIZADOS_LEYENDA	= BundleLanguage.getBundleMessage("descuentos.personalizados.leyenda");

	/**
	 * Adds the discount rows when enabled; when disabled, clears the fields and empties the detail
	 * panel. Each true call appends a subtitle and a field row without removing earlier ones, so
	 * callers toggle between true and false.
	 */
	public void setDescuentoGlobal(boolean isEnabled)
	{
		if (isEnabled)
		{
			// In MigLayout a "min:pref:max" triple with equal values pins the size, so these
			// widths and heights do not stretch with the window.
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloOrdenCompra = new JLabel(FACTURA_DESCUENTO_LEYENDA);
			subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");

			BIWhitePanel descuentoFieldPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			descuentoFieldPanel.add(getDescuentoGlobalField(), "width 100:100:100, height 25:25:25");
			descuentoFieldPanel.add(getMotivoDescuentoField(), "width 250:250:250, height 25:25:25");

			getCamposDetalleFacturaPanel().add(subtituloPanel, "wrap");
			getCamposDetalleFacturaPanel().add(descuentoFieldPanel, "wrap");
			getCamposDetalleFacturaPanel().repaint();
		}
		else
		{
			// The same field instances are reused on the next enable, so their text is cleared
			// here to keep old values from coming back.
			getDescuentoGlobalField().setText("");
			getMotivoDescuentoField().setText("");
			getCamposDetalleFacturaPanel().removeAll();
		}
	}

	/**
	 * Swing's Container.add detaches a component from its current parent first, so calling this
	 * again moves the shared IVA label and field instead of duplicating them.
	 */
	public void setImpuesto(String leyendaIva)
	{
		// The IVA legend is set before the field is laid out, so it is in place on the first
		// paint.
		getIvaLocalField().setBackGroundDesc(leyendaIva);
		getLineaImpuestosFederalesConceptosPanel().add(getIvaLocalLabel(), "width 50:50:50");
		getLineaImpuestosFederalesConceptosPanel().add(getIvaLocalField(), "height 25:25:25, width 50:50:50");
		getLineaImpuestosFederalesConceptosPanel().repaint();
	}

	/**
	 * Rebuilds the panel from scratch on every call, so the list is the only source of its rows.
	 * An empty list leaves the panel blank with no subtitle; a null list throws on size().
	 */
	public void setCamposAdicionales(List<CampoAdicionalBean> listaCamposAdicionales)
	{
		getCamposAdicionalesPanel().removeAll();

		if (listaCamposAdicionales.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloOrdenCompra = new JLabel(CAMPOS_ADICIONALES_LEYENDA);
			subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");

			getCamposAdicionalesPanel().add(subtituloPanel, "wrap");
			// One row per bean: the title field, a 2-pixel spacer and the value field, kept in
			// list order.
			for (int i = 0; i < listaCamposAdicionales.size(); i++)
			{
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getTituloField(), "width 220:220:220, height 20:20:20");
				campoAdicionalPanel.add(new BIWhitePanel(), "width 2:2:2");
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getValorField(), "width 220:220:220, height 20:20:20");

				getCamposAdicionalesPanel().add(campoAdicionalPanel, "wrap");
			}
		}

		getCamposAdicionalesPanel().repaint();
	}

	/**
	 * Unchecks the divisas box in the shared ComplementoForm, hides the panel, then resets the
	 * currency combo to its first entry. The combo must hold at least one item or
	 * setSelectedIndex(0) throws.
	 */
	public void clearDivisas()
	{
		ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().setSelected(false);
		showDivisasPanel(false);
		getTipoDivisas().setSelectedIndex(0);
	}

	/**
	 * The clear methods remove every child and repaint so the emptied area is redrawn at once.
	 */
	public void clearColumnas()
	{
		getColumnasPanel().removeAll();
		getColumnasPanel().repaint();
	}

	public void clearCamposAdicionales()
	{
		getCamposAdicionalesPanel().removeAll();
		getCamposAdicionalesPanel().repaint();
	}

	public void clearEtiquetas()
	{
		getEtiquetasPanel().removeAll();
		getEtiquetasPanel().repaint();
	}

	public void clearLeyendas()
	{
		getLeyendasPanel().removeAll();
		getLeyendasPanel().repaint();
	}

	public void clearFirmas()
	{
		getFirmasPanel().removeAll();
		getFirmasPanel().repaint();
	}

	public void clearDescuentos()
	{
		getDescuentoPanel().removeAll();
		getDescuentoPanel().repaint();
	}

	/**
	 * Same rebuild pattern as setCamposAdicionales: nothing is shown for an empty list, and the
	 * subtitle appears only above at least one row.
	 */
	public void setEtiquetas(List<EtiquetaBean> listaEtiquetas)
	{
		getEtiquetasPanel().removeAll();

		if (listaEtiquetas.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloEtiquetas = new JLabel(ETIQUTAS_LEYENDA);
			subtituloEtiquetas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloEtiquetas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloEtiquetas, "width 170:170:170, height 25:25:25");

			getEtiquetasPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaEtiquetas.size(); i++)
			{
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaEtiquetas.get(i).getEtiquetaField(), "width 450:450:450, height 20:20:20");

				getEtiquetasPanel().add(campoAdicionalPanel, "wrap");
			}
		}

		getEtiquetasPanel().repaint();
	}

	/**
	 * Leyenda rows are 65 pixels high, against 20 for other rows, to fit several lines of text.
	 */
	public void setLeyendas(List<LeyendaBean> listaLeyendas)
	{
		getLeyendasPanel().removeAll();

		if (listaLeyendas.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloLeyendas = new JLabel(LEYENDAS_LEYENDA);
			subtituloLeyendas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloLeyendas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloLeyendas, "width 170:170:170, height 25:25:25");

			getLeyendasPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaLeyendas.size(); i++)
			{
				BIWhitePanel leyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				leyendaPanel.add(listaLeyendas.get(i).getLeyendaField(), "width 450:450:450, height 65:65:65");

				getLeyendasPanel().add(leyendaPanel, "wrap");
			}
		}

		getLeyendasPanel().repaint();
	}

	/**
	 * Each signature becomes a vertical block: id, title, a 50-pixel blank area for signing, a
	 * line, then name, position and area.
	 */
	public void setFirmas(List<FirmaBean> listaFirmas)
	{
		getFirmasPanel().removeAll();

		if (listaFirmas.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloFirmas = new JLabel(FIRMA_LEYENDA);
			subtituloFirmas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloFirmas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloFirmas, "width 170:170:170, height 25:25:25");

			getFirmasPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaFirmas.size(); i++)
			{
				// Top inset of 15 pixels spaces one signature block from the next.
				BIWhitePanel espacioPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));

				BIWhitePanel tituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				tituloPanel.add(new JLabel(listaFirmas.get(i).getFirma().getIdFirma()), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaTituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaTituloPanel.add(listaFirmas.get(i).getTituloFirmaField(), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaEspacioPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaEspacioPanel.add(new BIWhitePanel(), "height 50:50:50");

				BIWhitePanel firmaNombrePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaNombrePanel.add(listaFirmas.get(i).getNombreFirmaField(), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaPuestoPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaPuestoPanel.add(listaFirmas.get(i).getPuestoFirmaField(), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaAreaPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaAreaPanel.add(listaFirmas.get(i).getAreaFirmaField(), "width 170:170:170, height 20:20:20");

				// The spacer goes only between blocks, so the first one sits right under the
				// subtitle.
				if (i != 0)
				{
					getFirmasPanel().add(espacioPanel, "wrap");
				}

				getFirmasPanel().add(tituloPanel, "wrap");
				getFirmasPanel().add(firmaTituloPanel, "wrap");
				getFirmasPanel().add(firmaEspacioPanel, "wrap");

				JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
				// The separator gets a preferred size of 190 by 2 so the signing line has a fixed
				// length.
				separator.setPreferredSize(new Dimension(190, 2));
				getFirmasPanel().add(separator, "wrap");

				getFirmasPanel().add(firmaNombrePanel, "wrap");
				getFirmasPanel().add(firmaPuestoPanel, "wrap");
				getFirmasPanel().add(firmaAreaPanel, "wrap");
			}
		}

		getFirmasPanel().repaint();
	}

	/**
	 * Discount rows and their subtitle share a left inset of 10 so they stay aligned; each row
	 * shows the reason field next to the amount field.
	 */
	public void setDescuentos(List<DescuentoBean> listaDescuentos)
	{
		getDescuentoPanel().removeAll();

		if (listaDescuentos.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
			JLabel subtituloDescuentos = new JLabel(DESCUENTOS_PERSONALIZADOS_LEYENDA);
			subtituloDescuentos.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloDescuentos.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloDescuentos, "width 200:200:200, height 25:25:25");

			getDescuentoPanel().add(subtituloPanel, "wrap");

			for (int i = 0; i < listaDescuentos.size(); i++)
			{
				BIWhitePanel descPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				descPanel.add(listaDescuentos.get(i).getMotivoDescuentoField(), "width 225:225:225, height 20:20:20");
				descPanel.add(listaDescuentos.get(i).getDescuentoField(), "width 225:225:225, height 20:20:20");

				getDescuentoPanel().add(descPanel, "wrap");
			}
		}

		getDescuentoPanel().repaint();
	}

	/**
	 * Every value of getVersion() reaches the default branch, which returns without building
	 * anything.
	 */
	private void createVersionGUI()
	{
		switch (getVersion())
		{
		default:
			return;
		}
	}

	/**
	 * Every value of getNivelPermiso() reaches the default branch, which returns without building
	 * anything.
	 */
	private void createPersonalizacionGUI()
	{
		switch (getNivelPermiso())
		{
		default:
			return;
		}
	}

}
