/*
 * Static helpers shared by the detallista forms: they build fixed-size titled and spacer panels,
 * set up combo boxes, text fields and calendars, and convert between form values and "-/-"
 * separated strings. The forms call fillCombobox and initField while building their controls, use
 * the token version of initField and the separator when writing getCode strings, and getElementos
 * splits such a string back into a list. doValidation and cleanRequired both walk a list of
 * required components, one to check them and the other to reset their error look.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class DetallistaUtils {

    /**
     * Matches one or more letters (including accented Spanish vowels and ñ), digits, ¿, ?, slash,
     * underscore or dot; spaces are not in the set. initField attaches it for regex code 1.
     */
    public static final String UNIT_MEASURE_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿?\\/_.]+";

    public static BIWhitePanel getComponentWithTitle(JComponent component, String title) {
        return getComponentWithTitle(component, title, null, null);
    }

    /**
     * The wrap puts the title on its own row above the component; both are fixed at 155 px wide,
     * the label 12 px high and the component 20 px. A null color or fontColor keeps the default
     * background or label color.
     */
    public static BIWhitePanel getComponentWithTitle(JComponent component, String title, Color color, Color fontColor) {
        BIWhitePanel componentPanel = new BIWhitePanel(new MigLayout("insets 3 3 3 3"));
        JLabel titleLabel = new JLabel(title);
        if (color != null) {
            componentPanel.setBackground(color);
        }
        if (fontColor != null) {
            titleLabel.setForeground(fontColor);
        }

        componentPanel.add(titleLabel, "width 155:155:155, height 12:12:12, wrap");
        componentPanel.add(component, "width 155:155:155, height 20:20:20");
        return componentPanel;
    }

    public static BIReportCalendar initReportCalendar() {
        BIReportCalendar inicioDate = new BIReportCalendar();
        inicioDate.setBackgGroundTextField(SAFEConstants.GRAY_COLOR);
        return inicioDate;
    }

    /**
     * Returns a 150 by 10 px spacer; the color goes on the inner panel, so only that block is
     * tinted.
     */
    public static BIWhitePanel getEmptySpaceRow(Color background) {
        BIWhitePanel innerPanel = new BIWhitePanel();
        BIWhitePanel componentPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        if (background != null) {
            innerPanel.setBackground(background);
        }
        componentPanel.add(innerPanel, "width 150:150:150, height 10:10:10");
        return componentPanel;
    }

    public static void fillCombobox(JComboBox combobox, String[] list) {
        if (combobox != null && list != null) {
            for (int i = 0; i < list.length; i++) {
                combobox.addItem(list[i]);
            }
            // Index -1 leaves nothing selected, which the forms' getCode writes as an empty value.
            // A null combo box or list changes nothing.
            combobox.setSelectedIndex(-1);
        }
    }

    /**
     * The shorter overloads pass regex -1, which matches no case in the switch and adds no
     * pattern, and optional false.
     */
    public static void initField(int maxLeght, boolean required, BITextFieldBackground field, String description) {
        initField(maxLeght, required, field, description, -1);
    }

    public static void initField(int maxLeght, boolean required, BITextFieldBackground field, String description, int regex) {
        initField(maxLeght, required, field, description, regex, false);
    }

    public static void initField(int maxLeght, boolean required, BITextFieldBackground field, String description, int regex, boolean optional) {
        if (field != null) {
            field.setRequiredField(required);
            field.setFieldDescription(description);
            // Replacing the document discards any text the field held, so this setup belongs
            // before the user types.
            field.setDocument(new JTextFieldMaxProp(maxLeght));
            if (optional) {
                field.setRequiredColor(Color.BLUE);
            }
            // Code 0 adds a decimal pattern (digits, or digits, a dot and digits, as in 12 or
            // 12.50) and code 1 the unit-measure pattern; any other code leaves error validation
            // untouched.
            switch (regex) {
                case 0:
                    field.addBIRegex(new BIRegex(ReceiptForm.DECIMAL_REGEX_ERROR, "([0-9]+\\.[0-9]+)|([0-9]+)"));
                    field.setActivateErrorsValidation(true);
                    break;
                case 1:
                    field.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), DetallistaUtils.UNIT_MEASURE_REGEX));
                    field.setActivateErrorsValidation(true);
                    break;
            }

        }
    }

    // Devuelve la parte del token anterior al primer "=", sin espacios
    public static String initField(String token) {
        // Null comes back as null and a token without "=" comes back whole; for example "ABC =
        // Some text" gives "ABC".
        if (token != null) {
            int index = token.indexOf("=");
            if (index >= 0) {
                return token.substring(0, index).trim();
            }
        }
        return token;
    }

    public static String getStringDate(BIReportCalendar fechaEntregaField) {
        // Returns an empty string when there is no calendar or no chosen date, otherwise the date
        // as zero-padded year-month-day.
        if (fechaEntregaField != null && fechaEntregaField.getDateChooser().getDate() != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            StringBuilder stringDate = new StringBuilder(format.format(fechaEntregaField.getDateChooser().getDate()));
            return stringDate.toString();
        }
        return "";
    }

    /**
     * Obtener del string los elementos separados por "-/-" en forma de una lista
     */
    public static List<String> getElementos(String valor) {
        List<String> elementos = new ArrayList<>();
        // A limit of -1 keeps trailing empty strings, so the separator after the last value yields
        // one extra empty element: "A-/-B-/-" gives ["A", "B", ""]. valor must not be null, as
        // split is called on it directly.
        String[] lineaArr = valor.split("-/-", -1);
        if (lineaArr != null) {
            for (int i = 0; i < lineaArr.length; i++) {
                elementos.add(lineaArr[i]);
            }
        }
        return elementos;
    }

    public static boolean isValidString(String text) {
        return text != null && !text.isEmpty();
    }

    public static String stringToLenght(String token, int size) {
        // Shorter tokens get zeros on the left up to size and longer ones keep their first size
        // characters: ("42", 5) gives "00042" and ("123456", 4) gives "1234". Null or empty input
        // gives "".
        if (token != null && token.length() > 0) {
            if (token.length() < size) {
                for (; token.length() < size;) {
                    token = "0" + token;
                }
            } else {
                token = token.substring(0, size);
            }
            return token;
        } else {
            return "";
        }
    }

    public static String decimalFormat(String number, int decimal) {
        if (number != null && !(number == null || number.trim().isEmpty())) {
            // The pattern is "0." plus one zero per decimal, so 2 gives "0.00" and "3.14159"
            // becomes "3.14" (DecimalFormat rounds half-even and uses the default locale's
            // symbols). A decimal of zero or less returns number as is; text Double cannot parse
            // throws NumberFormatException.
            if (decimal > 0) {
                String formatSTR = "0.";
                for (int i = 0; i < decimal; i++) {
                    formatSTR += "0";
                }

                DecimalFormat format = new DecimalFormat(formatSTR);
                return format.format(new Double(number));
            } else {
                return number;
            }
        } else {
            return "";
        }
    }

    public static boolean doValidation(List<ValidateComponent> validComponents) {
        boolean status = true;
        if (validComponents != null) {
            // The loop does not stop at the first failure, so isValidateComponent runs on every
            // component; a null or empty list counts as valid.
            for (int i = 0; i < validComponents.size(); i++) {
                ValidateComponent validador = validComponents.get(i);
                if (!validador.isValidateComponent()) {
                    status = false;
                }
            }
        }
        return status;
    }

    public static void cleanRequired(List<ValidateComponent> validComponents) {
        if (validComponents != null) {
            for (int i = 0; i < validComponents.size(); i++) {
                ValidateComponent validador = validComponents.get(i);
                // Each component is reset by its concrete type: text fields drop the forced
                // border, combo boxes get an empty border and are revalidated and repainted,
                // occurrence tables are marked valid; other types are left alone.
                if (validador instanceof BITextFieldBackground) {
                    ((BITextFieldBackground) validador).forceBorder(false);
                }

                if (validador instanceof BIComboBoxRect) {
                    ((BIComboBoxRect) validador).setBorder(new EmptyBorder(0, 0, 0, 0));
                    ((BIComboBoxRect) validador).validate();
                    ((BIComboBoxRect) validador).repaint();
                }

                if (validador instanceof TablaOcurrenciaPanel) {
                    ((TablaOcurrenciaPanel) validador).setAsValid(true);
                }
            }
        }
    }
}
