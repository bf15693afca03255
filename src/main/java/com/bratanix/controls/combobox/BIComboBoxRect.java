/*
 * A non-editable combo box with a flat custom look, its own arrow button and a BIScrollBar in its
 * list. As a validated field, checkComponent fails a selection that matches an error string and
 * marks it with a colored line border, and isValidateComponent runs the registered strings. In
 * auto-adjust mode the popup width comes from the longest string item added, tracked by addItem
 * and getmaxLenght. That popup opens above the box when it would run past the bottom of the
 * screen.
 */
package com.bratanix.controls.combobox;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class BIComboBoxRect extends JComboBox implements BIUIInterface, ValidateComponent {

    private static final long serialVersionUID = 8843976186025303862L;
    private boolean enableErrorsValidation;
    private final Color WARNING_COLOR = SAFEConstants.RED_COLOR;
    private String firstValue = null;
    private List<String> errorStringList = new ArrayList<>();
    private String informationForUser = "";
    /**
     * Length in characters of the longest string item, which getmaxLenght uses to estimate the
     * popup width.
     */
    private int lenghtObject;
    private boolean isAutoAdjustment;
    /**
     * Border color for a failed check; initProperties resets it to the warning color.
     */
    private Color optionalColor;

    // Selection colors of the drop-down list
    static {
        try {
            // These go into the shared UIManager defaults when the class loads, so they apply to
            // every combo box whose UI is created afterwards, not only to this class.
            UIManager.getDefaults().put("ComboBox.selectionForeground", new ColorUIResource(SAFEConstants.WHITE_COLOR));
            UIManager.getDefaults().put("ComboBox.selectionBackground",
                                        new ColorUIResource(BIGUIConstants.MENU_ITEM_PRESSED_BACKGROUND));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Color getOptionalColor() {
        return optionalColor;
    }

    public void setOptionalColor(Color optionalColor) {
        this.optionalColor = optionalColor;
    }

    public BIComboBoxRect() {
        this(false);
    }

    public BIComboBoxRect(boolean autoAdjustment) {

        // Must be set before initProperties, because createPopup in the UI installed there reads
        // it.
        isAutoAdjustment = autoAdjustment;
        initProperties();
        initListeners();
    }


    @Override
    public void initListeners() {
    }


    @Override
    public void initProperties() {
        optionalColor = WARNING_COLOR;
        lenghtObject = -1;
        setOpaque(true);
        setBorder(new EmptyBorder(0, 0, 0, 0));
        setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
        setBackground(BIGUIConstants.COMBO_BACKGROUND_COLOR);
        setEditable(false);

        setUI(new BasicComboBoxUI() {


            @Override
            protected JButton createArrowButton() {
                ButtonArrow arrow = new ButtonArrow();
                arrow.setIcon(BIGUIConstants.COMBO_ARROW_ICON);
                return arrow;
            }

            @Override
            protected ComboPopup createPopup() {
                if (isAutoAdjustment) {
                    return new ComboPopupUI(comboBox);
                } else {
                    return super.createPopup();
                }
            }

        });

        // For BasicComboBoxUI the first accessible child is the popup, and its first component is
        // the list's scroll pane, whose vertical bar is replaced by a BIScrollBar.
        Object popup = getUI().getAccessibleChild(this, 0);
        Component c = ((Container)popup).getComponent(0);
        
        if (c instanceof JScrollPane) {
            JScrollPane scrollpane = (JScrollPane)c;
            scrollpane.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        }
        
        // A new combo box that has not been laid out has zero width, so this starts the longest
        // length at 0.
        lenghtObject = getWidth();

    }

    public boolean checkComponent(String textToCompare) {

        // With validation on, the check fails when the selected item's text equals textToCompare
        // ignoring case, or when nothing is selected and textToCompare is empty. For example, with
        // error string "select" and "Select" chosen, the border turns optionalColor and false is
        // returned.
        if (isEnableErrorsValidation()) {
            // preguntar si se seleecciono algo o si son iguales falla la validacion
            if ((getSelectedItem() != null &&
                 getSelectedItem().toString().equalsIgnoreCase(textToCompare)) ||
                (getSelectedItem() == null &&
                 "".equalsIgnoreCase(textToCompare))) {
                setBorder(BorderFactory.createLineBorder(optionalColor));
                validate();
                repaint();
                return false;

            } else {
                setBorder(new EmptyBorder(0, 0, 0, 0));                
                validate();
                repaint();
            }
        } else {
            // With validation off the check always passes and any earlier warning border is
            // cleared.
            setBorder(new EmptyBorder(0, 0, 0, 0));
            validate();
            repaint();
        }
        return true;



    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        Paint oldPaint = g2.getPaint();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_OFF);
        // The clip reaches 10 pixels below the box, but only the box's own area is filled; both
        // gradient ends use the same color, which gives a flat fill.
        Rectangle2D.Float r2d = new Rectangle2D.Float(0, 0, getWidth(), getHeight() + 10);
        g2.clip(r2d);
        g2.setPaint(new GradientPaint(0, 0, BIGUIConstants.COMBO_BACKGROUND_COLOR, 0, getHeight(), BIGUIConstants.COMBO_BACKGROUND_COLOR));

        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setColor(getForeground());
        g2.setPaint(oldPaint);
        super.paintComponent(g);

    }

    //GETERS Y SETTERS

    /**
     * Get the value of enableErrorsValidation.
     * @return value of enableErrorsValidation.
     */
    private boolean isEnableErrorsValidation() {
        return enableErrorsValidation;
    }

    /**
     * Set the value of enableErrorsValidation.
     * @param v  Value to assign to enableErrorsValidation.
     */
    public void setEnableErrorsValidation(boolean v) {
        this.enableErrorsValidation = v;
    }

    //CLASES Y METODOS INTERNOS

    private class ButtonArrow extends JButton {


        private static final long serialVersionUID = 3681275942296466495L;

        public ButtonArrow() {
            setContentAreaFilled(false);
            setFocusPainted(false);
            setBorderPainted(false);
            setIcon(BIGUIConstants.COMBO_ARROW_ICON);
        }
    }

    @Override
    public boolean isValidateComponent() {

        // With no error strings nothing is checked, so the border stays as it is and the box
        // counts as valid.
        if (errorStringList.size() == 0) {
            return true;
        }
        // Stops at the first failing string; each check that passes clears the border and
        // repaints.
        for (String tempErrorString : errorStringList) {
            if (!checkComponent(tempErrorString)) {
                return false;
            }
        }
        return true;
    }


    public void addErrorString(String error) {
        errorStringList.add(error);
    }

    public List<String> getErrorStringList() {
        return errorStringList;
    }


    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    @Override
    public String getInformation() {
        return informationForUser;
    }

    @Override
    public void setInformation(String title, String content) {
        informationForUser = informationForUser + title + "|" + content;
    }

    @Override
    public void addItem(Object anObject) {

        if (anObject instanceof String) {
            int lenghtStr = ((String)anObject).length();
            // Only String items count, and the longest length seen is never reduced, since
            // removing items does not update it.
            if (lenghtStr > lenghtObject && lenghtStr > 0) {
                lenghtObject = lenghtStr;
            }

        }

        super.addItem(anObject);
    }

    public int getmaxLenght() {

        // Estimates text width as half the font size per character, so 20 characters at size 12
        // give 120 pixels; the result is never smaller than the inner width of the box.
        int lenghtFont = (int)(lenghtObject * getFont().getSize() * 0.5);
        return lenghtFont < 0 || lenghtFont < getWidthCombobox() ? getWidthCombobox() : lenghtFont;
    }

    public int getWidthCombobox() {
        Insets insets = getInsets();
        // Inner width between the left and right insets; the line border set by a failed check
        // adds one pixel of inset on each side.
        return getSize().width - (insets.right + insets.left);
    }

    static class ComboPopupUI extends BasicComboPopup {


        public ComboPopupUI(JComboBox combo) {
            super(combo);
        }

        @Override
        protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {

            Toolkit toolkit = Toolkit.getDefaultToolkit();
            GraphicsConfiguration gc = comboBox.getGraphicsConfiguration();
            Point p = new Point();

            // Converting the screen origin into combo coordinates makes screenBounds relative to
            // the combo box, the same space that px and py use.
            SwingUtilities.convertPointFromScreen(p, comboBox);
            Rectangle screenBounds;

            if (gc != null) {
                // Take into account screen insets, decrease viewport
                Insets screenInsets = toolkit.getScreenInsets(gc);
                screenBounds = gc.getBounds();
                screenBounds.width -= (screenInsets.left + screenInsets.right);
                screenBounds.height -= (screenInsets.top + screenInsets.bottom);
                screenBounds.x += (p.x + screenInsets.left);
                screenBounds.y += (p.y + screenInsets.top);
            } else {
                screenBounds = new Rectangle(p, toolkit.getScreenSize());
            }

            // The cast needs the owning combo box to be a BIComboBoxRect, which holds when the
            // popup comes from this class's createPopup.
            int lenght = ((BIComboBoxRect)comboBox).getmaxLenght();

            Rectangle rect = new Rectangle(px, py, lenght, ph);
            // When py + ph passes the bottom of the usable screen and ph is smaller than the
            // screen height, the popup goes directly above the box: with ph 200 that sets y to
            // -200.
            if (py + ph > screenBounds.y + screenBounds.height && ph < screenBounds.height) {
                rect.y = -rect.height;
            }

            return rect;
        }
    }
}
