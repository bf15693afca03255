/*
 * Shows a small modal, undecorated busy dialog with a spinning label and a message, painted on a
 * rounded background, and closes it on request. The two-argument constructor or start builds the
 * components and sets the dialog's properties. It then shows the dialog from a separate thread,
 * because a modal setVisible blocks its caller. stop interrupts that thread and disposes the
 * dialog.
 */
package com.bratanix.desktop.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.BIStatusDialogService;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Window;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXBusyLabel;
import org.springframework.stereotype.Repository;

@Repository
public class BIStatusDialog extends JDialog implements BIUIInterface, BIStatusDialogService {


	private static final long serialVersionUID = 4390839160804656173L;

	private JXBusyLabel busyLabel;
	private final Color BACKGROUND_COLOR = SAFEConstants.POP_UP_BACKGROUND;
	private Runnable run;
	private Thread thread;
	
	/**
	 * Leaves the dialog empty; start must be called before it is shown or stopped.
	 */
	public BIStatusDialog(){
		
	}
	
	public BIStatusDialog(Window owner, String message) {
		// The owner must be a Frame, a Dialog or null; any other Window subtype fails the cast.
		super((owner instanceof Frame) ? (Frame) owner : (Dialog) owner);
		initObjects(message);
		initProperties();
		buildUI();
	}
	
	public void start(Window owner, String message){
		initObjects(message);
		initProperties();
		buildUI();
	}

	
	/**
	 * Relies on thread having been set by buildUI. If the thread has already finished, nothing is
	 * done and the field keeps its value.
	 */
	public void stop(){
		if(thread.isAlive()){
			try{
				thread.interrupt();
				dispose();
			}catch(Exception e){
				e.printStackTrace();
			}
			thread = null;
		}
	}
	
	private void initObjects(String messageToShow) {
		busyLabel = new JXBusyLabel();
		busyLabel.setText(messageToShow);
	}

	private void buildUI() {
		JPanel contents = (JPanel) getContentPane();
		
		JLabel statusLabel = new JLabel("5tring");
		statusLabel.setFont(new Font("tahoma", Font.PLAIN, 12));
		statusLabel.setForeground(Color.WHITE);
		
		contents.add(statusLabel);
		contents.add(busyLabel);
		contents.setBackground(BACKGROUND_COLOR);
		contents.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
	
		// the dialog is modal, so it is shown from its own thread
		run = new Runnable(){
			@Override
			public void run() {
				setVisible(true);
				// stop interrupts this thread, which ends setVisible; if stop ran before the dialog
				// was shown, its dispose had nothing to close, so it is hidden here. Hiding, unlike a
				// second dispose, drops none of the events that stop's own dispose waits for.
				setVisible(false);
			}
		
		};
		thread = new Thread(run);
		thread.start();
	}

	@Override
	public String getInformation() {
		return null;
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initProperties() {
		// The size is set before setLocationRelativeTo(null) so the 250 by 100 dialog is centred
		// on the screen. Undecorated must be set while the dialog is not yet displayable, which
		// holds because buildUI shows it afterwards.
		setSize(new Dimension(250, 100));
		setUndecorated(true);
		setLocationRelativeTo(null);
		setModal(true);
		
		busyLabel.setSize(200, 80);
		busyLabel.setForeground(Color.WHITE);
		busyLabel.setFont(new Font("tahoma", Font.PLAIN, 10));
		busyLabel.setBusy(true);
		
	}

	@Override
	public void setInformation(String mssg, String title) {
		
	}
	
	/**
	 * Fills the rounded shape in the background colour, with antialiasing, on a copy of the
	 * graphics, then lets the superclass paint the children on top.
	 */
	public void paint(Graphics g) {
        g.setColor(BACKGROUND_COLOR);
        Graphics2D g2 = (Graphics2D) g.create(); 
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        g2.fill(getShape());         
        g2.setRenderingHint( RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED );
        g2.dispose();
        super.paint(g);
	}
	
    public Shape getShape()
    {
        // For a 250 by 100 dialog this is a rectangle at (1, 5), 245 wide and 90 high, with corner
        // arcs of 100 / 11 = 9 after integer division.
        Shape r = new RoundRectangle2D.Float( 1, 5, getWidth() - 5, getHeight() - 10, getHeight() / 11, getHeight() / 11);
        return new Area(r);
    }

}
