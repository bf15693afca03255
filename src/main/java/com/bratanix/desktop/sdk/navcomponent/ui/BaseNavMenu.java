/*
 * Renders a clickable menu row as a white Swing panel, laid out by MigLayout, holding a spacer, an
 * icon label and a text label. The fields create the panel eagerly, but it stays empty until init
 * runs once to lay out the children and attach the click listener. A click marks the row selected
 * and calls the parent's selectMe, so setMyParent must be called first or clicks do nothing.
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

public abstract class BaseNavMenu implements INavMenu {
	
	private static final Color BACKGROUND_TO_USE = Color.WHITE;
	
	private JPanel contentPane = new JPanel();
	private JLabel iconLabel = new JLabel();
	private JLabel textLabel = new JLabel();
	private boolean isSelected = false;

	/**
	 * Taken from the panel's default font when the object is created, so selection sizing always
	 * steps from this base and never compounds.
	 */
	private int baseSize = contentPane.getFont().getSize(); 
	
	private INavComponent myParent;
	
	/** Default constructor  */
	public BaseNavMenu () {}
	
	@Override
	public void init() {
		contentPane.setLayout(new MigLayout("fillx, inset 0"));
		contentPane.setBackground(BACKGROUND_TO_USE);
		
		//Left panel
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new MigLayout("fillx, inset 0"));
		leftPanel.setBackground(BACKGROUND_TO_USE);
		
		iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		leftPanel.add(iconLabel, "center, height 20:20:20");
		
		//Center panel
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new MigLayout("fillx, inset 0"));
		centerPanel.setBackground(BACKGROUND_TO_USE);
			
		textLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		centerPanel.add(textLabel, "west, height 20:20:20");
		
		//Empty
		JPanel emptyPanel = new JPanel();
		emptyPanel.setBackground(BACKGROUND_TO_USE);
		
		//Separate panels
		contentPane.add(emptyPanel, "top, west, width 10:10:10, height 20:20:20");
		// A fixed 10px spacer comes before this 30px icon column, and the text column added next
		// takes the remaining width through grow.
		contentPane.add(leftPanel, "top, west, width 30:30:30, height 20:20:20");
		contentPane.add(centerPanel, "top, west, grow, width ::, height 20:20:20");
		
		addFirstMouseListener();
	}
	
	/**
	 * Each call registers one more listener, so init should run only once.
	 */
	public void addFirstMouseListener() {
		contentPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Without a parent the click is ignored and the selected state stays unchanged.
				if (getMyParent() != null) {
					setSelected(true);
					getMyParent().selectMe(BaseNavMenu.this);
				}
			}
		});
	}

	public void setIcon(ImageIcon icon) {
		iconLabel.setIcon(icon);
		resetComp();
	}	

	public ImageIcon getIcon() {
		return (ImageIcon)iconLabel.getIcon();
	}
	
	public void setText(String text) {
		textLabel.setText(text);
		resetComp();
	}

	public String getText() {
		return textLabel.getText();
	}

	public void resetComp() {
		contentPane.validate();
		contentPane.repaint();
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		
		int style;
		int size;
		
		//Font
		style = isSelected ? Font.BOLD : Font.BOLD;
		// Selected text is one point larger: a base of 12 gives 13, and deselecting returns it to
		// 12. The style is bold in both states.
		size = isSelected ? baseSize + 1 : baseSize;
		
		Font tempFont = textLabel.getFont(); 
		//Create a font for the label
		Font newFont = new Font(tempFont.getFontName(), style, size);
		textLabel.setFont(newFont);

		//Reset the component 
		resetComp();
	}

	public boolean isSelected() {
		return isSelected;
		
	}

	/**
	 * Adds a listener next to the selection listener from init and does not replace it.
	 */
	public void setOnClickAction(MouseListener mouseListener) {
		contentPane.addMouseListener(mouseListener);
	}

	public JPanel getContentPane() {
		return contentPane;
	}

	@Override
	public void setMyParent(INavComponent navComponent) {
		this.myParent = navComponent;
	}

	@Override
	public INavComponent getMyParent() {
		return myParent;
	}

}
