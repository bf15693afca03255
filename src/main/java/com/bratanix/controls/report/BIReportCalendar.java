package com.bratanix.controls.report;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

/**
 * <pre>
 * <b>Description:</b> Esta es una calendario muy customizado para los reportes.
 * </pre>
 */
public class BIReportCalendar extends JPanel implements BIUIInterface, ValidateComponent {

	private static final long serialVersionUID = -8113013946231665001L;
	/**
	 * Used both to print and to parse DATE_FORMAT when dates are cut to the day.
	 */
	private SimpleDateFormat format;
	/**
	 * Este es el componente de calendario combinado con los textFields asociados.
	 */
	private JDateChooser dateChooser;

	private JTextField field;
	private boolean activateTimeConstraint;
	/**
	 * Esta es la fecha actual que se muestra en el calendario
	 */
	private Date currentDate, targetDate;
	/**
	 * Este es el formato usado para comparar las fechas del calendario
	 */
	private final String DATE_FORMAT = "dd/MM/yyyy";

	/**
	 * Instance to indicate whether the field is required. This is checked through
	 * the isValidateComponent method.
	 */
	private boolean requiredField;
	/**
	 * This attribute indicates the color that surrounds the required fields to
	 * mark in a visual way the incomplete fields.
	 */
	private Color color = Color.RED;

	private String informationForUser = "";

	/**
	 * Creates a new instance with the calendar configured correctly.
	 */
	public BIReportCalendar() {
		super();
		// Objects must exist before properties are set, because initProperties reads dateChooser
		// and assigns field.
		initObjects();
		initProperties();
		// Listeners go after initProperties, which is where field is assigned.
		initListeners();
		createGUI();
	}

	/**
	 * Inits the listeners for this component element.
	 * 
	 * @see com.bratanix.uiinterface.BIUIInterface#initListeners()
	 */
	@Override
	public void initListeners() {
		// Focus gained turns focusability off and focus lost turns it back on, both only while the
		// constraint is active.
		field.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				if (isActivateTimeCostraint()) {
					// With the constraint on, reading the date also snaps a past date forward to
					// today.
					getSelectedDate();
					field.setFocusable(false);
				}

			}

			@Override
			public void focusLost(FocusEvent e) {
				if (isActivateTimeCostraint()) {
					getSelectedDate();
					field.setFocusable(true);
				}

			}

		});
		// The field is not editable, so insertions come only from code setting its text.
		field.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(DocumentEvent e) {
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				if (isActivateTimeCostraint()) {
					// New text pulls focus back so the focus handler can apply the date
					// constraint.
					field.requestFocus();
				}

			}

			@Override
			public void changedUpdate(DocumentEvent e) {

			}
		});
	}

	/**
	 * Arranges the properties for this component element.
	 * 
	 * @see com.bratanix.uiinterface.BIUIInterface#initProperties()
	 */
	@Override
	public void initProperties() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		getDateChooser().getCalendarButton().setContentAreaFilled(false);
		getDateChooser().getCalendarButton().setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 2));
		// The icon must be on the classpath at this path; otherwise getResource returns null and
		// the ImageIcon cannot be built.
		getDateChooser().getCalendarButton().setIcon(new ImageIcon(getClass().getResource("/Icons/calendario.png")));
		// The chooser's text editor is reused directly; the casts assume its UI component is a
		// JTextField.
		field = (JTextField) dateChooser.getDateEditor().getUiComponent();
		field.setBorder(null);
		// Not editable, so a date can only come from the calendar popup or from code.
		field.setEditable(false);
		field.setFont(new Font("tahoma", Font.PLAIN, 11));

		getDateChooser().getJCalendar().getDayChooser().setDayBordersVisible(false);
		getDateChooser().getJCalendar().getDayChooser()
				.setDecorationBackgroundColor(SAFEConstants.CALENDAR_DECORATION_COLOR);
		getDateChooser().getJCalendar().getDayChooser()
				.setWeekdayForeground(SAFEConstants.CALENDAR_WEEKDAY_FOREGROUND);
		getDateChooser().getJCalendar().getDayChooser().setBorder(null);
		getDateChooser().getJCalendar().getDayChooser().setForeground(SAFEConstants.CALENDAR_FOREGROUND);
		getDateChooser().getJCalendar().getDayChooser().setDecorationBordersVisible(false);
		getDateChooser().getJCalendar().getDayChooser().setFont(new Font("tahoma", Font.PLAIN, 10));

	}

	/**
	 * Gets an instance to the date chooser GUI element.
	 * 
	 * @return an instance associated with this control.
	 */
	public JDateChooser getDateChooser() {
		return dateChooser;
	}

	/**
	 * Sets a new date chooser element to use in the calendar control.
	 * 
	 * @param dateChooser creates a new instance of this.
	 */
	private void setDateChooser(JDateChooser dateChooser) {
		this.dateChooser = dateChooser;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The chooser is enabled or disabled along with the panel, so its button and field follow
		// the panel's state.
		dateChooser.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	/**
	 * Inits all the objects that are going to be used during the execution of the
	 * calendar chooser.
	 */
	private void initObjects() {
		// The chooser starts on today's date, so a required calendar passes validation until that
		// date is cleared.
		setDateChooser(new JDateChooser(new Date()));
		format = new SimpleDateFormat(DATE_FORMAT);
		try {
			// Formatting and reparsing with a day pattern drops the time, giving midnight today so
			// only whole days are compared.
			currentDate = format.parse(format.format(new Date()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * arranges the container GUI properly the elements. This method is invoked
	 * during the creation of the object in order to initialize it properly.
	 */
	private void createGUI() {

		// Fixed 17 by 100 pixel minimum, preferred and maximum size.
		add(dateChooser, "height 17:17:17, width 100:100:100");

	}

	/**
	 * Gets the date that is currently selected by the user in the calendar
	 * component.
	 * 
	 * @return a java util date that is specified in the calendar component.
	 */
	public Date getSelectedDate() {
		// Returns null when no date is chosen; with the constraint off, the chooser's date comes
		// back unchanged.
		if (dateChooser.getDate() != null && isActivateTimeCostraint()) {
			Date theDate = dateChooser.getDate();
			// Setting the date again here fires the chooser's own change handling.
			dateChooser.setDate(compareCalendar(theDate));
		}
		return dateChooser.getDate();
	}

	/**
	 * Sets a new date format to be use by this calendar component
	 * 
	 * @param dateformat string pattern where we define the new date format to use
	 */
	public void setDateFormat(String dateformat) {
		// This changes only the displayed pattern; comparisons still use DATE_FORMAT.
		dateChooser.getDateEditor().setDateFormatString(dateformat);
	}

	/**
	 * @return the format
	 */
	public SimpleDateFormat getFormat() {
		return format;
	}

	/**
	 * Defines the new color background for the textField calendar to use in this
	 * instance.
	 * 
	 * @param backGroundColor the java.awt.Color instance object to set.
	 */
	public void setBackgGroundTextField(Color backGroundColor) {
		field.setBackground(backGroundColor);
	}

	/**
	 * Evalua si se debe restringir las fechas al dia actual.
	 * 
	 * @return
	 */
	private boolean isActivateTimeCostraint() {
		return activateTimeConstraint;
	}

	/*
	 * 
	 * Evalua si se se debe restringie las fechas al dia actual.
	 * 
	 * @param acticateTimeCostraint
	 */
	public void setActivateTimeConstraint(boolean acticateTimeCostraint) {
		this.activateTimeConstraint = acticateTimeCostraint;
	}

	/**
	 * Compara la fecha objtetiva antes de enviar la fecha seleccionada.
	 * 
	 * @param fechaObjetivo
	 * @return
	 */
	public Date compareCalendar(Date fechaObjetivo) {
		try {
			// Both dates are cut to the day, so any time on the current day counts as today rather
			// than past.
			targetDate = format.parse(format.format(fechaObjetivo));

			// currentDate is set once in initObjects, so after midnight the construction day still
			// counts as today. A date before that day returns today at midnight; that day or any
			// later day returns itself at midnight.
			if (targetDate.compareTo(currentDate) < 0) {
				return currentDate;

			} else {
				return targetDate;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// When the target date cannot be reduced to a day, today is returned.
			return currentDate;
		}

	}

	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String key, String value) {
		// Entries are appended with no separator between pairs, e.g. "a|1" then "b|2" yields
		// "a|1b|2".
		this.informationForUser += key + "|" + value;
	}

	@Override
	public boolean isValidateComponent() {
		// A component that is not required always reports true, and a required one is true only
		// with a date selected.
		if (isRequiredField() && getDateChooser().getDate() != null) {
			setShowRequiredError(false);
			return true;

		} else if (isRequiredField()) {
			setShowRequiredError(true);

		} else {
			return true;
		}
		// Reached only by a required field with no date selected.
		return false;

	}

	/**
	 * Shows a required error to indicate that there is a field that it is required
	 * but no user information is given.
	 * 
	 * @param activated true to show the error and false to remove the visual error
	 *                  in the UI.
	 */
	public void setShowRequiredError(boolean activated) {
		if (activated) {
			// The error border uses the color at call time; changing the color later does not
			// redraw an existing border.
			setBorder(BorderFactory.createLineBorder(color));
		} else {
			setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		// A line border adds one pixel of inset on every side and the empty border adds none, so
		// the chooser is laid out again.
		validate();
		repaint();
	}

	/**
	 * Gets a flag that indicates whether this is a required field.
	 * 
	 * @return
	 */
	public boolean isRequiredField() {
		return requiredField;
	}

	/**
	 * 
	 * Sets the new required field type to true if it is needed.
	 * 
	 * @param requiredField
	 */
	public void setRequiredField(boolean requiredField) {
		this.requiredField = requiredField;
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param color the color used to define the required fields to set
	 */
	public void setColor(Color color) {
		// The new color is used only the next time setShowRequiredError(true) runs.
		this.color = color;
	}

}
