/*
 * Shows a centred, bold 18-point message and swallows mouse and key input while it is visible;
 * block replaces the text and shows the panel, and unblock hides it again. It never adds itself to
 * a window, so it covers only what a caller places it over.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.stereotype.Repository;

@Repository
public class BlockGlassPane extends JPanel {

	private static final long serialVersionUID = 7301494833406724909L;
	
	private JLabel messageLabel;
	
	public BlockGlassPane() {
		Color background = SAFEConstants.GLASS_PANE_BACK_GROUND;
		setBackground(background);
		setLayout(new MigLayout("fill, insets 0"));
		
		this.messageLabel = new JLabel("porfavor espere...");
		// Keeps the label's current font family and changes only the style and size.
		Font newFont = new Font(this.messageLabel.getFont().getFamily(), Font.BOLD, 18);
		this.messageLabel.setFont(newFont);
		
		add(this.messageLabel, "CENTER");
		
		// empty listeners consume input so the covered UI cannot be used
		addMouseListener(new MouseAdapter() {});
		
		addMouseMotionListener(new MouseMotionAdapter() {});
		
		addKeyListener(new KeyAdapter() {});
		
	}
	
	/**
	 * The text can change from one call to the next; calling block again while already visible
	 * just updates the message.
	 */
	public void block(String message) {
		this.messageLabel.setText(message);
		this.setVisible(true);
	}
	
	public void unblock() {
		this.setVisible(false);
	}

}
