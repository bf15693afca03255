package com.bratanix.dialog.pop;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.dialog.pop.utils.BIMessageInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import net.miginfocom.swing.MigLayout;

/**
 * Class to show information (HTML) to user.
 *
 */
public class BIMessageDialog extends JDialog  {

    /** Serial Version UID */
    private static final long serialVersionUID = -2281652154916121542L;
    
    /** Message info to be show to user */
    private BIMessageInfo info;    
    /** level icon */
    private ImageIcon iconDialog = new ImageIcon(BIMessageDialog.class.getResource("/Icons/info.png"));
    /** Accept button */
    private BIButton accept;
    /** Show details button */
    private JButton showDetails;
    /** Information to be shown */
    private JTextPane informationArea;
    /** Icon label */ 
    private JLabel iconLabel;
    /** Message area */
    private JTextPane messageArea;
    /** general scroll */
    private JScrollPane scroller;
    /** collection of links */
    private Vector<String> vectorLinks;
    /** preferred Dimension of the dialog */
    private Dimension preferedDimension = new Dimension(320, 160);
    /** general pane */
    private JPanel globalPane;
    /** details pane */
    private JPanel detailsPane;  
    /** parent Component where the dialog will be shown */
    private JComponent parentComponent;
    
    /**
     * The text is stored as Unicode escapes so the accented letters do not depend on the source
     * file's encoding.
     */
    private final String INFORMATION = "Informaci\u00f3n";
    /**
     * Used as section headings in the HTML built by initProperties.
     */
    private final String MORE_INFORMATION = "M\u00e1s Informaci\u00f3n";
	
	/**
	 * Creates a new dialog with a basic header, message, information, level and links
	 * 
	 * @param title String identifying the header of the dialog
	 * @param content String with the message to show
	 * @param information String with the details shown on demand
	 * @param type Level identifying the level of the information dialog
	 * @param links links listed below the details
	 */
	public BIMessageDialog(JComponent parent, String title, String content, String information, Level type, Vector<String> links) {
	    // Both constructors use the same order: the fields must exist before the listeners are
	    // attached, and the properties must be set before createUI assembles the layout.
	    info = new BIMessageInfo(title, content, information, type, links);
	    initObjects(parent);
	    initListeners();
	    initProperties();
	    createUI();
	}
	
	/**
	 * Creates a new dialog with a basic header, message, information and level
	 * 
	 * @param title String identifying the header of the dialog
	 * @param content String with the message to show 
	 * @param information String with the details shown on demand
	 * @param type Level identifying the level of the information dialog 
	 */
	public BIMessageDialog(JComponent parent, String title, String content, String information, Level type) {
	    info = new BIMessageInfo(title, content, information, type);
	    initObjects(parent);
	    initListeners();
	    initProperties();
	    createUI();
	}
	
	  /**
	   * Creates every component before the listeners and properties use them. Every field used
	   * later is assigned here.
	   */
	  private void initObjects(JComponent parent){
		 parentComponent = parent;
		 accept = new BIButton("Aceptar");
		 // The down arrow marks the collapsed state. The toggle swaps it for the up arrow when the
		 // details open.
		 showDetails = new JButton(new ImageIcon(BIMessageDialog.class.getResource("/Icons/downRow.png")));
		 globalPane = new JPanel(new MigLayout("insets 0 0 0 0"));
		 // Each text pane gets its own StyleContext. Sharing one would mean that changing the
		 // default style for one pane also changes it for the other.
		 StyleContext context = new StyleContext();
		 StyledDocument document = new DefaultStyledDocument(context);
		 Style style = context.getStyle(StyleContext.DEFAULT_STYLE);
	        StyleConstants.setAlignment(style,JLabel.CENTER);
	        StyleConstants.setFontSize(style, 10);
	        StyleConstants.setSpaceAbove(style, 0);
	        StyleConstants.setSpaceBelow(style, 0);		 
		 messageArea = new JTextPane(document);
		 context = new StyleContext();
		 document = new DefaultStyledDocument(context);
		 style = context.getStyle(StyleContext.DEFAULT_STYLE);
	        StyleConstants.setAlignment(style,JLabel.CENTER);
	        StyleConstants.setFontSize(style, 10);
	        StyleConstants.setSpaceAbove(style, 0);
	        StyleConstants.setSpaceBelow(style, 0);			 
		 informationArea = new JTextPane(document);
		 detailsPane = new JPanel(new MigLayout("insets 0 0 0 0")); 
		 iconLabel = new JLabel();
		 scroller = new JScrollPane(informationArea);
	}
	
	/**
	 * Each call adds another pair of listeners. The constructors call it once.
	 */
	public void initListeners(){
		
		accept.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
			// The accept button disposes the dialog, and the forced DISPOSE_ON_CLOSE also disposes
			// it, so both ways of closing end the same way.
			dispose();
		    }
		});

	    showDetails
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The scroller is the only thing ever added to detailsPane, so the component
					// count works as the expanded or collapsed flag.
					if(detailsPane.getComponentCount() > 0) {
						showDetails.setIcon(new ImageIcon(getClass().
								getResource("/Icons/downRow.png")));
						detailsPane.remove(scroller);
						// Collapsing goes back to the fixed 320 by 160 size; expanding keeps the
						// width and makes the height 273.
						setSize(preferedDimension);
						
					} else {
						showDetails.setIcon(new ImageIcon(getClass().
								getResource("/Icons/upArrow.png")));
						// The width is read from the current size, so expanding keeps whatever
						// width the dialog has.
						setSize(new Dimension(
								(int)getSize().getWidth(), 
								273));
						// The dialog grows before the scroller is added, and the revalidate below
						// lays out the new content.
						detailsPane.add(scroller);
						
					}
					// After the scroller is added or removed, revalidate lays the panel out again
					// and repaint redraws it.
					detailsPane.repaint();
					detailsPane.revalidate();
				}
			});		
	}

	
	@Override
	public void setDefaultCloseOperation(int operation) {
	    // The argument is ignored: this dialog is always disposed on close, because accept also
	    // calls dispose.
	    super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	
	@Override
	public void setBackground(Color c) {
	    // JDialog's constructor calls setBackground before messageArea exists, so it is skipped
	    // then.
	    if (messageArea != null) {
	        messageArea.setBackground(c);
	    }
	    super.setBackground(c);
	}
	
	@Override
	public void setResizable(boolean resizable) {
	   // The argument is ignored, so the dialog can never be made resizable.
	   super.setResizable(false);
	}
	
	/**
	 * Only delegates to JDialog. initProperties calls it with parentComponent after the size is
	 * set.
	 */
	@Override
	public void setLocationRelativeTo(Component c) {
	    super.setLocationRelativeTo(c);
	}

	private void initProperties(){
		// The size must be set before setLocationRelativeTo, which centres the window using its
		// current size. Positioning first would place a zero-size window's corner at the centre
		// point.
		setSize(preferedDimension);
		setDefaultCloseOperation(BIMessageDialog.DISPOSE_ON_CLOSE);
		// parentComponent is set in initObjects, which must run first; if it is null the dialog is
		// centred on the screen.
		setLocationRelativeTo(parentComponent);
		// The message pane is held at 220 by 80 pixels beside the icon.
		Dimension messageAreaDimension = new Dimension(220,80);
		// Disabling the pane makes it read-only, and the disabled text color keeps the message
		// black instead of grey.
		messageArea.setEnabled(false);
		messageArea.setDisabledTextColor(SAFEConstants.BLACK_COLOR);
		messageArea.setFont(new Font("tahoma", Font.PLAIN,11));
		messageArea.setPreferredSize(messageAreaDimension);
		messageArea.setMinimumSize(messageAreaDimension);
		messageArea.setText(info.getMessage());
		informationArea.setPreferredSize(new Dimension(285,123));
		informationArea.setEditable(false);
		informationArea.setDisabledTextColor(SAFEConstants.BLACK_COLOR);
		// The link strings and the recommendation are written into the HTML unescaped, so any
		// markup they contain is rendered.
		informationArea.setContentType("text/html");
		// A null link set is treated like an empty one, and in that case the "more information"
		// section is left out.
		vectorLinks = info.getLinksSet() != null ? info
			.getLinksSet() : new Vector<String>();
		StringBuilder linkBuilder = new StringBuilder();
		linkBuilder
			.append("<html><b>"+INFORMATION+"</b><br> <hr>");
		// A null recommendation is printed as the text "null" by the string concatenation.
		linkBuilder.append("<p><font size='2' face='tahoma'><em>"
			+ info.getRecommendation() + "</em></font></p><br>");
		if (!vectorLinks.isEmpty()) {
		    linkBuilder.append("<b>"+MORE_INFORMATION+"</b><hr>");
		    linkBuilder.append("<font size='2' face='tahoma'>");
		    for (String link : vectorLinks) {
			// Each link becomes one "- " line. For example, two links a and b give "- a<br>-
			// b<br>".
			linkBuilder.append("- " +link);
			linkBuilder.append("<br>");
		    }
		    linkBuilder.append("</font>");
		}
		linkBuilder.append("</html>");
		informationArea.setText(linkBuilder.toString());
		showDetails.setContentAreaFilled(false);
		showDetails.setBorderPainted(false);
		showDetails.setFocusPainted(false);
		showDetails.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Empty border of 4 pixels at the top and left and 10 at the bottom and right.
		scroller.setBorder(BorderFactory.createEmptyBorder(4, 4, 10, 10));
		// A BIScrollBar replaces the default vertical bar. With the policy below, it appears only
		// when needed.
		scroller.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);	
		
	}
	
	private void createUI(){
		
	    	// If the level is none of these three, the default info icon set at the field is kept.
	    	// The checks use ==, so only these exact Level constants match.
	    	if (info.getMessageLevel() == Level.INFO) {
			// The Level comes from the BIMessageInfo built in the constructor, so it is known
			// before createUI runs.
			iconDialog = new ImageIcon(getClass().getResource(
				"/Icons/info.png"));
		}
	    	if (info.getMessageLevel() == Level.WARNING) {
			iconDialog = new ImageIcon(getClass().getResource(
				"/Icons/warning.png"));
		}	    	
	    	if (info.getMessageLevel() == Level.SEVERE) {
			iconDialog = new ImageIcon(getClass().getResource(
				"/Icons/issueIcon.png"));
		}
	    	// This local panel holds the icon and the message. It is separate from the detailsPane
	    	// field, which holds only the collapsible scroller.
	    	JPanel deatailsPane = new JPanel(new MigLayout("insets 5 10 0 0"));
	    	iconLabel.setIcon(iconDialog);
	    	deatailsPane.add(iconLabel, "top");
	    	deatailsPane.add(messageArea,"top");
	    	// The negative and large insets place the accept button at the right of the row that
	    	// holds the details toggle.
	    	JPanel cPanel = new JPanel(new MigLayout("insets 0 -10 5 0"));
	    	// Both the toggle and the accept button are fixed at 53 by 18 pixels.
	    	cPanel.add(showDetails,"height 18:18 :18, width 53:53:53");
	    	JPanel controlPane = new JPanel(new MigLayout("insets 5 195 5 0"));
	    	controlPane.add(accept,"height 18:18 :18, width 53:53:53");
	    	cPanel.add(controlPane);
	    	JPanel infoPanel = new JPanel(new MigLayout("insets -3 10 0 0"));
	    	// detailsPane starts empty, so the dialog opens collapsed until the toggle adds the
	    	// scroller.
	    	infoPanel.add(detailsPane,"wrap, span");
	    	globalPane.add(deatailsPane,"wrap, top");
	    	globalPane.add(cPanel,"span, wrap");
	    	globalPane.add(infoPanel,"wrap");
	    	add(globalPane);
	    	// The window icon follows the level icon chosen above.
	    	setIconImage(iconDialog.getImage());
	    	// The title comes from the BIMessageInfo built in the constructor.
	    	setTitle(info.getTitle());
	}

}
