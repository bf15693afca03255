/*
 * Shows an undecorated, fixed-size window that holds an image centred on the screen, with a small
 * status label that echoes progress lines from the application log. The constructor builds both a
 * plain image label and an animated panel, and adds only one of them to the frame, chosen by the
 * Waves system property. startSplashScreen launches a background thread that tails
 * logs/facturaya.log and pushes the text of each new line to the label. stopSplashScreen clears
 * the shared keepreading flag that ends that thread, hides the window and stops the animation.
 */
package com.bratanix.desktop.splash;

import com.bratanix.container.panel.BIAnimatedPanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SplashScreen extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Written by the UI thread through start and stop, and read by the log-monitor thread as its
	 * loop condition.
	 */
	private boolean keepreading = true;
	private JLabel statusLabel;
	private JLabel imageContainer;
	private BIAnimatedPanel animatedPanel;
	
	public SplashScreen(String imgPath, String dockIcon) {
		// getResource resolves imgPath against this class's location, so a path starting with a
		// slash is looked up from the classpath root.
		URL url = getClass().getResource(imgPath);
		
		
		ImageIcon imageIcon = new ImageIcon(url);
		
		// defines the main icon (for docks or window bars)
		url = getClass().getResource(dockIcon);
		ImageIcon imageDockImage = new ImageIcon(url);
		setIconImage(imageDockImage.getImage());
		
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim = new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight());
		
		// Centres the frame: with a 1920-pixel-wide screen and a 600-pixel image, xPos is 960 -
		// 300 = 660. An image wider than the screen gives a negative value, which the next line
		// clamps to 0.
		int xPos = (screen.width / 2) - (imageIcon.getIconWidth() / 2);
		xPos = (xPos >= 0 ? xPos : 0);
		
		int yPos = (screen.height / 2) - (imageIcon.getIconHeight() / 2);
		yPos = (yPos >= 0 ? yPos : 0);
		
		imageContainer = new JLabel();
		imageContainer.setIcon(imageIcon);
		imageContainer.setBounds(0, 0, imageIcon.getIconWidth(), imageIcon.getIconHeight());
		
		statusLabel = new JLabel();
		statusLabel.setForeground(SAFEConstants.WHITE_COLOR);
		Font font = new Font("Arial", Font.PLAIN, 9);
		statusLabel.setFont(font);
		// The label's preferred size is derived from the frame position, so xPos 660 and yPos 240
		// give 430 by 340.
		statusLabel.setPreferredSize(new Dimension((xPos / 2) + 100, yPos + 100));
		
		// The animated panel is built even when the plain image label is shown, because
		// stopSplashScreen always turns its animation off.
		animatedPanel = new BIAnimatedPanel(imageIcon);
		animatedPanel.add(statusLabel);
		
		String waves = System.getProperty("Waves");
		// Only the exact value yes, as in -DWaves=yes, selects the animated panel; any other
		// value, or an unset property, shows the static image.
		if( (waves != null) && "yes".equals(waves) ) {
			getContentPane().add(animatedPanel);
		} else {
			getContentPane().add(imageContainer);
		}
		
		setLocation(xPos, yPos);
		// Size, minimum, maximum and preferred size are all pinned to the image dimensions so the
		// window matches the picture exactly.
		setSize(dim);
		setMinimumSize(dim);
		setMaximumSize(dim);
		setPreferredSize(dim);
		setResizable(false);
		setUndecorated(true);
		// Close requests are ignored and the listener below undoes minimising, so the splash stays
		// up until stopSplashScreen hides it.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		addWindowListener(new SplashWindowListener(this));
	}
	
	
	
	private void setKeepReading(boolean keepreading) {
		this.keepreading = keepreading;
	}

	private boolean getKeepReading() {
		return keepreading;
	}
	
	private void changeStatusLabel(String text) {
		statusLabel.setText(text);
	}
	
	public void startSplashScreen() {
		// A new monitor thread is created on every call; it returns at once if the log file does
		// not exist yet.
		MonitorLogFile monitorLogFile = new MonitorLogFile();
		monitorLogFile.start();
		setKeepReading(true);
		setVisible(true);
	}
	
	public void stopSplashScreen() {
		setKeepReading(false);
		setVisible(false);
		animatedPanel.setOnAnimation(false);
	}
	
	private class MonitorLogFile extends Thread {
		@Override
		public void run() {
			File logs = new File("logs/facturaya.log");
			if( ! logs.exists() ) {
				return;
			}

			FileReader fr = null;
			BufferedReader br = null;
			String line = "";
			try {
				while(getKeepReading()) {
					// On the first pass the file is opened and read through to its end, so only
					// lines appended after the splash started are shown.
					if(fr == null) {
						fr = new FileReader(logs);
						br = new BufferedReader(fr);
						while(br.readLine() != null);
					}

					if( (fr != null) && (br != null) ) {
						// When no new line is available, readLine returns null and the loop polls
						// again until keepreading turns false.
						if( (line = br.readLine()) != null) {
							String toShow = line;
							if(toShow.indexOf("INFO ") != -1) {
								// Keeps the text between INFO and the first colon after it, so
								// [main] INFO Loading catalogs: 3 items becomes Loading catalogs;
								// a line without INFO is shown whole.
								toShow = toShow.substring(toShow.indexOf("INFO ") + "INFO ".length(), line.length());
								if(toShow.indexOf(":") != -1) {
									toShow = toShow.substring(0, toShow.indexOf(":"));
								}
							}
							changeStatusLabel(toShow);
							refreshSplashScreen();
						}
					}
				}
				// Reached only when the loop ends normally after stopSplashScreen; closing the
				// reader releases the file.
				fr.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * validate lays the frame out again for the new label text and repaint redraws it.
	 */
	private void refreshSplashScreen() {
		validate();
		repaint();
	}
	
	/**
	 * aux class to handle window events
	 */
	class SplashWindowListener extends WindowAdapter {
		private JFrame frame;

		SplashWindowListener(JFrame frame) {
			this.frame = frame;
		}

		/**
		 * Invoked when a window is iconified; restores the frame to its
		 * normal state.
		 */
		public void windowIconified(WindowEvent event) {
			frame.setExtendedState(JFrame.NORMAL);
		}
	}
}
