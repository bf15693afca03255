/*
 * Shows a modal, fixed-size window that lists records as text: each map value is printed, followed
 * by each cell of its String[] key in brackets. Both constructors build the same widgets. The
 * second one also takes a map of unsaved records, which are listed after the first map. Both end
 * in createDialog, which lays out the message label, a scrolling read-only text area and a close
 * button that disposes the dialog. The caller still has to make the dialog visible.
 */
package com.bratanix.container.dialog;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * This class creates a popup window that shows a list of
 * errors when capturing the data
 * 
 */
public class BITextFieldDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	private static final int WIDTH = 400;
	private static final int HEIGHT = 250;

	/**
	 * String[] keys hash and compare by identity, so two rows with equal contents are separate
	 * entries. The String value is the message printed before each row.
	 */
	private Map<String[], String> data;
	/**
	 * This map stays null when the first constructor is used, and createDialog checks for that
	 * before listing it.
	 */
	private Map<String[], String> unsavedRecords;
	
	private JPanel contentPane;
	private JLabel messageLabel;
	private JTextArea textArea;
	private JScrollPane scrollPane;
	private BIButton close;
	
	public BITextFieldDialog(String title, String message, Map<String[], String> data, String closeCaption) {
		this.setTitle(title);
		this.setModal(true);
		this.setLocationRelativeTo(null);
		Dimension dim = new Dimension(WIDTH, HEIGHT);
		this.setPreferredSize(dim);
		this.setSize(dim);		
		
		this.data = data;
		
		contentPane = new JPanel(new MigLayout("insets 10 10 10 10"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);
		
		messageLabel = new JLabel(message);
		
		textArea = new JTextArea();
		textArea.setEditable(false);

		scrollPane = new JScrollPane(textArea);
		// The library's own scroll bars replace the default ones in both directions.
		scrollPane.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		scrollPane.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));

		close = new BIButton(closeCaption);

		createDialog();
	}
	
	public BITextFieldDialog(String title, String message, Map<String[], String> validationData, 
			Map<String[], String> unsavedRecordsData, String closeCaption) {
		this.setTitle(title);
		this.setModal(true);
		this.setLocationRelativeTo(null);
		Dimension dim = new Dimension(WIDTH, HEIGHT);
		this.setPreferredSize(dim);
		this.setSize(dim);		
		
		this.data = validationData;
		this.unsavedRecords = unsavedRecordsData;
		
		contentPane = new JPanel(new MigLayout("insets 10 10 10 10"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);
		
		messageLabel = new JLabel(message);
		
		textArea = new JTextArea();
		textArea.setEditable(false);

		scrollPane = new JScrollPane(textArea);
		scrollPane.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		scrollPane.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));

		close = new BIButton(closeCaption);

		createDialog();
	}
	
	private void createDialog() {
		// The same width is applied to the scroll pane and to the button row so that the two line
		// up, giving "width 364:364:364".
		int widthToUse = 364;
		contentPane.add(messageLabel, "wrap");
		contentPane.add(scrollPane, "wrap, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", "
				+ "height " + 120 + ":" + 120 + ":" + 120);

		// Each entry prints its value, then ": [", then each cell in brackets, then "]" and a
		// blank line. For example, the key {"a","b"} with the value "Bad" prints "Bad: [[a][b]]".
		// Rows follow the map's own iteration order, and a null data map throws here.
		for (String [] row : data.keySet()) {
			textArea.append(data.get(row) + ": [");
			for (int i = 0; i < row.length; ++i) {
				textArea.append("[" + row[i] + "]");
			}
			textArea.append("]\n\n");
		}

		// The second list is added only when that map was supplied and has entries.
		if(unsavedRecords!=null && !unsavedRecords.isEmpty()){
			for (String [] row : unsavedRecords.keySet()) {
				textArea.append(unsavedRecords.get(row) + ": [");
				for (int i = 0; i < row.length; ++i) {
					textArea.append("[" + row[i] + "]");
				}
				textArea.append("]\n\n");
			}
		}
		
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(contentPane.getBackground());
		// Closing only disposes the dialog; no result is passed back to the caller.
		close.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonHolder.add(close, "EAST");
		contentPane.add(buttonHolder, "width " + widthToUse + ":" + widthToUse + ":" + widthToUse);
		
		this.add(contentPane);
	}
}
