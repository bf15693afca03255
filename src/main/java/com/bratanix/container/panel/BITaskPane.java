/*
 * A panel that can be collapsed to zero height or expanded to the recorded preferred size of a
 * child. addComponentToTaskPane adds the child and stores its size; collapseContainer and
 * deployContainer both hide or show the panel and pin its minimum and maximum size. A Swing timer
 * keeps the collapsed flag in step with visibility, setting it true whenever the panel is hidden.
 */
package com.bratanix.container.panel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

public class BITaskPane extends JPanel implements ActionListener {


    private static final long serialVersionUID = -2388827428869508496L;
    int width = 0;
    int height = 0;
    private boolean collapsed;
    private int heightComp;
    private int widthComponent;


    public BITaskPane() {
        super();
        initProperties();
        // The timer repeats every 900 ms on the event dispatch thread, so isCollapsed can trail a
        // visibility change by up to 900 ms.
        Timer timer = new Timer(900, this);
        timer.start();
    }

    private void initProperties() {
        this.setLayout(new MigLayout("insets 0 0 0 0"));
        this.setBorder(null);
        this.setCollapsed(false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.setCollapsed(!this.isVisible());
    }

    public void addComponentToTaskPane(JComponent jcomp) {
        this.add(jcomp);

        // Size is read at add time from the preferred size, which is known even before the
        // component has been laid out.
        if (jcomp instanceof JComponent) {
            // Each call overwrites the stored size: adding a 120x40 child and then an 80x30 child
            // makes deployContainer pin 80x30.
            Dimension pref = jcomp.getPreferredSize();
            this.heightComp = pref.height;
            this.widthComponent = pref.width;

        }

    }

    public void collapseContainer() {
        this.setVisible(false);
        // Before any component is added, the stored width and height are both 0.
        this.setMinimumSize(new Dimension(widthComponent, 0));
        this.setMaximumSize(new Dimension(widthComponent, 0));
    }

    public void deployContainer() {
        this.setVisible(true);
        this.setMinimumSize(new Dimension(widthComponent, heightComp));
        this.setMaximumSize(new Dimension(widthComponent, heightComp));
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }


}
