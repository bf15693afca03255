/*
 * Computes an employee's seniority for the payroll screen. A single shared panel, built lazily by
 * getAntiguedadCalculadoraForm, holds a titled task pane with one button. Pressing it reads the
 * start-date text and the selected final payment date from the NominaForm instance, passes both to
 * calculaAntiguedad and writes the returned week count into the antigüedad field. If the dates
 * fail strict parsing, a warning dialog appears and that field keeps its old text.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

/**
 * Side panel of the nómina screen that fills the employee's antigüedad from the start of the
 * labour relation (yyyy-MM-dd) to the final payment date, as whole weeks ("P52W").
 */
public class AntiguedadCalculadoraForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * These labels and messages are read from the language bundle once, when the class loads, and
	 * reused by every use of the panel.
	 */
	private static final String NOMINA_ANTIGUEDAD_CALCULADORA = BundleLanguage.getBundleMessage("nomina.antiguedad.calculadora");
	private static final String NOMINA_ANTIGUEDAD_CALCULAR = BundleLanguage.getBundleMessage("nomina.antiguedad.calcular");
	private static final String REGEX_ERROR_DATE = BundleLanguage.getBundleMessage("regex.error.date");
	private static final String NOMINA_JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

	/**
	 * The one shared instance, null until the first call to getAntiguedadCalculadoraForm creates
	 * it.
	 */
	private static AntiguedadCalculadoraForm antiguedadCalculadoraForm = null;

	private BITaskPaneComponent calculadoraPanel;
	private BIButton calcularButton;

	public static AntiguedadCalculadoraForm getAntiguedadCalculadoraForm() {
		if (antiguedadCalculadoraForm == null) {
			antiguedadCalculadoraForm = new AntiguedadCalculadoraForm();
		}
		return antiguedadCalculadoraForm;
	}

	/**
	 * Private, so the panel can only be reached through getAntiguedadCalculadoraForm and the
	 * shared instance.
	 */
	private AntiguedadCalculadoraForm() {
		calculadoraPanel = new BITaskPaneComponent(198);
		calcularButton = new BIButton(NOMINA_ANTIGUEDAD_CALCULAR);
		calculadoraPanel.setBackground(Color.WHITE);
		calculadoraPanel.setTitlePaneBackground(Color.WHITE);
		calculadoraPanel.getTaskLabel().setForeground(Color.BLACK);
		calculadoraPanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		calculadoraPanel.getTaskLabel().setText(NOMINA_ANTIGUEDAD_CALCULADORA);
		// MigLayout insets run top, left, bottom, right; the left inset of 110 pushes the button,
		// fixed at 75 by 17, toward the right of the pane.
		BIWhitePanel lineaButton = new BIWhitePanel(new MigLayout("insets 10 110 0 0"));
		lineaButton.add(calcularButton, "width 75:75:75, height 17:17:17");
		calculadoraPanel.addToShowPane(lineaButton);
		add(calculadoraPanel, "east");
		// The nómina fields are read when the button is pressed, not when the panel is built, so
		// the dates current at click time are used.
		calcularButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				NominaForm nomina = NominaForm.getNominaInstance();
				try {
					nomina.getAntiguedad().setText(calculaAntiguedad(nomina.getFechaInicioRelLaboral().getText().trim(),
							nomina.getFechaFinalPago().getSelectedDate()));
				} catch (ParseException ex) {
					// On a ParseException the antigüedad field is not written; only the warning
					// dialog is shown.
					JOptionPane.showMessageDialog(null, REGEX_ERROR_DATE, NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
				}
			}
		});
	}

	/**
	 * Whole weeks from fechaInicio (yyyy-MM-dd) to fechaFinal, as "P{n}W"; a start after the end
	 * gives P0W.
	 */
	public static String calculaAntiguedad(String fechaInicio, Date fechaFinal) throws ParseException {
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
		// Strict parsing makes a date such as 2023-02-30 throw ParseException instead of rolling
		// over into March.
		formato.setLenient(false);
		Date inicio = formato.parse(fechaInicio);
		// Formatting and reparsing with the same pattern drops the time of day, so both dates
		// become local midnights and only whole calendar days are counted.
		Date fin = formato.parse(formato.format(fechaFinal));
		// Adding 12 hours before truncating to days absorbs the 23- or 25-hour days around
		// daylight-saving changes. For example, 2023-01-01 to 2023-12-31 is 364 days plus half a
		// day, which truncates to 364.
		long dias = TimeUnit.MILLISECONDS.toDays(fin.getTime() - inicio.getTime() + TimeUnit.HOURS.toMillis(12));
		// Integer division drops partial weeks: 364 days gives P52W and 13 days gives P1W. A start
		// after the end gives negative days, and max clamps the result to P0W.
		return "P" + Math.max(0, dias / 7) + "W";
	}
}
