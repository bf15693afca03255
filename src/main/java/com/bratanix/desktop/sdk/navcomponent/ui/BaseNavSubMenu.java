/*
 * Renders a sub-menu row on a white MigLayout panel: a 40px spacer, an icon, gray text and a gray
 * count, indented further than BaseNavMenu's 10px spacer. As with the menu row, init must run once
 * to build the layout and attach the click handler, and setMyParent must be set before clicks can
 * select the row. The count lives only as label text and is parsed back on demand.
 */
package com.bratanix.desktop.sdk.navcomponent.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BaseNavSubMenu implements INavSubMenu {

	private static final Color BACKGROUND_TO_USE = Color.WHITE;
	private static final Color LABELS_FORGROUND = Color.GRAY;
	
	private JPanel contentPane = new JPanel();
	private JLabel iconLabel = new JLabel();
	private JLabel textLabel = new JLabel();
	private JLabel howManyLabel = new JLabel();
	
	private boolean isSelected = false;
	
	private INavComponent myParent;
	
	/**
	 * Read from the panel's default font at construction; selection sizing is always relative to
	 * it.
	 */
	private int baseSize = contentPane.getFont().getSize(); 
	
	public BaseNavSubMenu () {}

	public void init () {
		contentPane.setLayout(new MigLayout("fillx, inset 0"));
		contentPane.setBackground(BACKGROUND_TO_USE);
		
		//Right panel
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new MigLayout("fillx, inset 0"));
		rightPanel.setBackground(BACKGROUND_TO_USE);
				
		// Gray is the default color; setDifferentColor later overrides the text and count colors
		// together.
		howManyLabel.setForeground(LABELS_FORGROUND);
		
		howManyLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		rightPanel.add(howManyLabel, "center, height 20:20:20");
		
		//Center panel
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new MigLayout("fillx, inset 0"));
		centerPanel.setBackground(BACKGROUND_TO_USE);
			
		textLabel.setForeground(LABELS_FORGROUND);
		
		textLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		centerPanel.add(textLabel, "west, height 20:20:20");
		
		//Left panel
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new MigLayout("fillx, inset 0"));
		leftPanel.setBackground(BACKGROUND_TO_USE);
		
		iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		leftPanel.add(iconLabel, "center, height 20:20:20");
		
		//Empty
		JPanel emptyPanel = new JPanel();
		emptyPanel.setBackground(BACKGROUND_TO_USE);
		
		//Separate panels
		contentPane.add(emptyPanel, "top, west, width 40:40:40, height 20:20:20");
		contentPane.add(leftPanel, "top, west, width 30:30:30, height 20:20:20");
		contentPane.add(centerPanel, "top, west, grow, width ::, height 20:20:20");
		// The fixed 20px count column is placed after the growing text column.
		contentPane.add(rightPanel, "top, west, width 20:20:20, height 20:20:20");
		
		addFirstMouseListener();
	}
	
	public void addFirstMouseListener() {
		getContentPane().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (getMyParent() != null) {
					// Marks itself selected before notifying the parent, which then deselects the
					// menu and every other sub-menu, so this one stays set.
					setSelected(true);
					getMyParent().selectMe(BaseNavSubMenu.this);
				}
			}
		});
	}
	
	/**
	 * Unlike BaseNavMenu, setIcon and setText do not revalidate the panel; call resetComp if the
	 * row is already on screen.
	 */
	@Override
	public void setIcon(ImageIcon icon) {
		iconLabel.setIcon(icon);
	}

	@Override
	public ImageIcon getIcon() {
		return (ImageIcon)iconLabel.getIcon();
	}

	@Override
	public void setText(String text) {
		textLabel.setText(text);
	}

	@Override
	public String getText() {
		return textLabel.getText();
	}

	@Override
	public void setHowMany(int howMany) {
		// Stored as text, so 7 becomes "7".
		howManyLabel.setText(String.valueOf(howMany));
	}

	@Override
	public int getHowMany() {
		// Falls back to 0 when the label text is not an integer, such as before setHowMany is
		// first called.
		int howManyNumber = 0;
		try {
			howManyNumber = Integer.parseInt(howManyLabel.getText());
		} catch (NumberFormatException nfe) {
			System.err.equals(nfe.getStackTrace());
		}
		return howManyNumber;
	}

	@Override
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;

		int style;
		int size;
		
		//Font
		style = isSelected ? Font.BOLD : Font.BOLD;
		// One point larger when selected, so a base of 12 becomes 13; the style stays bold in both
		// states.
		size = isSelected ? baseSize + 1 : baseSize;
		
		Font tempFont = textLabel.getFont(); 
		//Create a font for the label
		Font newFont = new Font(tempFont.getFontName(), style, size);
		textLabel.setFont(newFont);

		//Reset the component 
		resetComp();
		
	}

	@Override
	public JPanel getContentPane() {
		return contentPane;
	}

	@Override
	public void setOnClickAction(MouseListener mouseListener) {
		// Adds to the selection listener from init rather than replacing it.
		getContentPane().addMouseListener(mouseListener);
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void resetComp() {
		getContentPane().validate();
		getContentPane().repaint();
	}

	@Override
	public INavComponent getMyParent() {
		return myParent;
	}
	
	@Override
	public void setMyParent(INavComponent navComponent) {
		this.myParent = navComponent;
	}

	@Override
	public void setDifferentColor(Color color) {
		howManyLabel.setForeground(color);
		textLabel.setForeground(color);
	}

}
