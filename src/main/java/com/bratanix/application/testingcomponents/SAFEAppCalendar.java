/*
 * Shows a BIReportCalendar with its time constraint switched on and a red background in one inner
 * panel, and a "Get Date" button in another. Both panels sit in the frame's content panel.
 * Pressing the button prints the calendar's selected date to standard output.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.report.BIReportCalendar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SAFEAppCalendar extends JFrame
{
	
	private static final long serialVersionUID = -2313415790089091026L;

	public SAFEAppCalendar()
    {
        super();
        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();
        JPanel p = new JPanel();
        // Declared final so the anonymous listener below can read the selected date from it.
        final BIReportCalendar report = new BIReportCalendar();
        final BIButton button = new BIButton("Get Date") ;
        report.setActivateTimeConstraint(true);
        report.setBackground(Color.red);
        p1.add(report);
        p2.add(button) ;
        p.add(p1);
        p.add(p2);
        add(p);
        setSize(new Dimension(500, 400));

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);

        button.addActionListener(new ActionListener()
        {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.out.println(report.getSelectedDate()) ;
				
			}
        	
        });

    }

    public static void main(final String[] args) {
        new SAFEAppCalendar();

    }
}
