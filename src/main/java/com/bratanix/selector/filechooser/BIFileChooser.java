/*
 * Builds a file chooser whose child components are restyled after construction and whose details
 * table can be re-sorted by clicking its header. The JFileChooser constructor installs the nested
 * UI through the overridden setUI, and that UI creates the DirectoryModel; this class's
 * constructor then walks the panels to restyle fields, labels, buttons, combo boxes and scroll
 * panes, and may attach a text or image previewer. A header click calls DirectoryModel.sort, which
 * flips the direction and revalidates the file cache so the model reorders the files. The table
 * and COLUMNS are static and shared by every instance.
 */
package com.bratanix.selector.filechooser;

import com.bratanix.controls.combobox.utils.BIComboBoxUI;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.selector.filechooser.utils.BIImageFilter;
import com.bratanix.selector.filechooser.utils.BIImagePreview;
import com.bratanix.selector.filechooser.utils.BIPreviewerPane;
import com.bratanix.selector.filechooser.utils.BITextFilter;
import com.bratanix.selector.filechooser.utils.BITextPreviewer;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.metal.MetalFileChooserUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BIFileChooser extends JFileChooser 
{
	private static final long serialVersionUID = 2300037869855916459L;

	/**
	 * Runs once when the class loads, before any chooser UI is built, so the Metal UI picks up
	 * these icons; FileView.fileIcon is put twice and the later value, FILE_ICON, is the one kept.
	 */
	static 
	{
		//Sets some icons outside the MetalLookAndFeel
		UIManager.put("FileView.directoryIcon",      BIGUIConstants.DIRECTORY_ICON);
		UIManager.put("FileChooser.homeFolderIcon",  BIGUIConstants.HOME_ICON);
		UIManager.put("FileView.computerIcon",       BIGUIConstants.COMPUTER_ICON);
		UIManager.put("FileView.floppyDriveIcon",    BIGUIConstants.FLOPPY_DRIVE_ICON);
		UIManager.put("FileView.hardDriveIcon",      BIGUIConstants.HARD_DRIVE_ICON);
		UIManager.put("FileView.fileIcon",           BIGUIConstants.ALERT_ICON);
		UIManager.put("FileChooser.upFolderIcon",    BIGUIConstants.UP_FOLDER_ICON);
		UIManager.put("FileChooser.newFolderIcon",   BIGUIConstants.NEW_FOLDER_ICON);
		UIManager.put("FileView.fileIcon",           BIGUIConstants.FILE_ICON);
		UIManager.put("FileChooser.listViewIcon",    BIGUIConstants.LIST_VIEW_ICON);
		UIManager.put("FileChooser.detailsViewIcon", BIGUIConstants.DETAILS_VIEW_ICON);
	}

	/**
	 * Descends only through JPanels: for each panel it first recurses into its children, then
	 * styles the panel's direct children by type, so each panel's children are visited once.
	 */
	public void customizeFileChooser(Component comp[]) 
	{
		for(int x=0;x < comp.length;x++) 
		{
			if(comp[x] instanceof JPanel) 
			{
				customizeFileChooser(((JPanel)comp[x]).getComponents());
				
				Component c[] = ((JPanel)comp[x]).getComponents();
			
				for(int i=0;i < c.length;i++) 
				{
					if(c[i] instanceof JTextField) 
					{
						JTextField field = (JTextField)c[i];
					
						customField(field);
					}
				
					// Each toggle button is stored in visit order and clicked once as it is found.
					if(c[i] instanceof JToggleButton)
					{
						detailsBtn.add((JToggleButton)c[i]);
					
						((JToggleButton)c[i]).doClick();
					}
				
					if(c[i] instanceof JLabel) 
					{	
						JLabel lbl = (JLabel)c[i];
					
						customLabel(lbl);
					}
				
					if(c[i] instanceof JButton)
					{
						JButton button = (JButton)c[i];
						customButton(button);
					}
				
					if(c[i] instanceof JComboBox) 
					{
						JComboBox b = (JComboBox)c[i];
					
						customComboBox(b);
					}
				
					if(c[i] instanceof JScrollPane)
					{
							JScrollPane scroller = (JScrollPane)c[i];
							
							// A JScrollPane's vertical bar reports VERTICAL and its horizontal bar
							// HORIZONTAL, so both bars are replaced with BIScrollBar instances.
							if(scroller.getVerticalScrollBar().getOrientation() == JScrollBar.VERTICAL)
							{
								scroller.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
							}
							
							if(scroller.getHorizontalScrollBar().getOrientation() == JScrollBar.HORIZONTAL)
							{
								scroller.setHorizontalScrollBar(new BIScrollBar(JScrollBar.HORIZONTAL));
							}
					}
				}
			}
		}
	}

	private void customLabel(JLabel label)
	{
		label.setOpaque(false);
		label.setFont(new Font("tahoma", Font.BOLD, 11));
	}
	
	private void customComboBox(JComboBox box)
	{
		box.setUI(new BIComboBoxUI());
		box.setBorder(BorderFactory.createLineBorder(SAFEConstants.BLACK_COLOR));

		// Accessible child 0 of a combo box is taken as its popup; the cast requires it to be a
		// Container, and only a JScrollPane as its first component gets the new vertical bar.
		Object popup = getUI().getAccessibleChild(box, 0);

		Component component = ((Container)popup).getComponent(0);
		
		if(component instanceof JScrollPane)
		{
			JScrollPane scrollpane = (JScrollPane)component;
			scrollpane.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		}
		
		box.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		// Keeps whatever width the box has now, which is 0 if it has never been sized, and fixes
		// the preferred height at 18.
		box.setPreferredSize(new Dimension(box.getWidth(),18));
	}
	
	/**
	 * Besides styling the button, this sets opacity, font and foreground on the chooser itself,
	 * repeating that for every button found.
	 */
	private void customButton(JButton button)
	{
		this.setOpaque(true);
		this.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		this.setForeground(BIGUIConstants.BUTTON_FOREGROUND_COLOR);
		
		
		button.setFocusPainted(false);	
		button.setBorderPainted(false);
				
		button.setFont(new Font("tahoma", Font.BOLD, 11));
	}
	
	private void customField(JTextField field)
	{
		field.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		// The right inset equals the chooser's height at the moment of the call, which is made
		// from the constructor.
		field.setBorder(new EmptyBorder(0,0,0,getHeight()));
		field.setForeground(BIGUIConstants.TEXT_FIELD_FOREGROUND_COLOR);
	}
	
	
	
	/**
	 * Indices of the details-view columns; header clicks and the sort code compare against these.
	 */
	private static final int COLUMN_FILENAME = 0;
	private static final int COLUMN_FILESIZE = 1;
	private static final int COLUMN_FILETYPE = 2;
	private static final int COLUMN_FILEDATE = 3;
	private static final int COLUMN_FILEATTR = 4;
	private static final int COLUMN_COLCOUNT = 5;
	/**
	 * Filled once from UIManager using the locale of the first chooser built, then reused by all
	 * instances.
	 */
	private static String [] COLUMNS = null;
	
	private Vector<JToggleButton> detailsBtn = new Vector<JToggleButton>();
  
	private UI ui;
	
	/**
	 * Holds the table from the most recently created details view, shared by all instances and
	 * read by the header click handler.
	 */
	static JTable table;
	
	/**
	 * Previewer codes for the constructor; any other value, such as the 0 passed by the
	 * no-argument constructor, adds no previewer or filter.
	 */
	public static final int TEXT_FILTER  = 1;
	public static final int IMAGE_FILTER = 2;

	public BIFileChooser(int previewer)
	{		
		initProperties();
		initListeners(previewer);
	}
	
	public BIFileChooser()
	{
		initProperties();
		initListeners(0);
	}

	private void initProperties()
	{
		// At this point the JFileChooser constructor has already installed the UI, so
		// getComponents returns the built panels.
		if(COLUMNS == null)
		{
			Locale l = getLocale();
			COLUMNS = new String [] {UIManager.getString("FileChooser.fileNameHeaderText",l),
									 UIManager.getString("FileChooser.fileSizeHeaderText",l),
									 UIManager.getString("FileChooser.fileTypeHeaderText",l),
									 UIManager.getString("FileChooser.fileDateHeaderText",l),
									 UIManager.getString("FileChooser.fileAttrHeaderText",l)};
		}
	
		customizeFileChooser(getComponents());
		setOpaque(true);
	}
	
	private void initListeners(int previewer)
	{
		if(previewer == TEXT_FILTER)
		{
			final BITextPreviewer prev = new BITextPreviewer();
			final BIPreviewerPane previewPanel = new BIPreviewerPane(prev);

			setAccessory(previewPanel);
			setFileFilter(new BITextFilter());
			
			this.addPropertyChangeListener(new PropertyChangeListener() 
												{
													public void propertyChange(PropertyChangeEvent e) 
													{
														// Only selection changes are handled, and a null new
														// value (no file selected) leaves the previewer
														// unchanged.
														if(e.getPropertyName().equals("SelectedFileChangedProperty"))
														{
															File f = (File)e.getNewValue();
															
															if(f != null)
															{
																prev.configure(f);
															}
														}
													}
												});
		}
		if(previewer == IMAGE_FILTER)
		{
			final BIImagePreview imagePreview = new BIImagePreview();
			
			setAccessory(imagePreview);
			// The image preview itself listens for property changes, so no wrapper listener is
			// needed.
			addPropertyChangeListener(imagePreview);
			setFileFilter(new BIImageFilter());
		}
	}
	
	/**
	 * Ignores the argument and always installs a fresh UI bound to this chooser; JFileChooser's
	 * constructor and later updateUI calls both end up here.
	 */
	public final void setUI(ComponentUI comp)
	{
		super.setUI(ui=new UI(this));
	}
	
	private static final class UI extends MetalFileChooserUI 
	{
		private DirectoryModel model;

		public UI(JFileChooser e) 
		{
			super(e);
		}
		       
		/**
		 * Replaces the basic directory model so that file ordering goes through DirectoryModel.
		 */
		protected final void createModel() 
		{
        	model = new DirectoryModel(getFileChooser());
		}
        
		public final BasicDirectoryModel getModel() 
		{
        	return model;
		}
       
		protected final JPanel createDetailsView(JFileChooser chooser) 
		{
        	final JPanel p = super.createDetailsView(chooser);
        
        	// Stores the first JTable found in the details panel in the shared static field.
        	table = findJTable(p.getComponents());
        
        	if(table != null)
        	{
        		table.setShowVerticalLines(true);
        		table.getTableHeader().setReorderingAllowed(false);
        		table.getTableHeader().setFont(new Font("tahoma",Font.BOLD,12));
        	
        		table.getTableHeader().addMouseListener(new MouseAdapter() 
        														{
				            										public void mouseClicked(MouseEvent e) 
				            										{  
        																		// Only the first click of a sequence sorts; a double
        																		// click would otherwise toggle the direction twice.
        																		if(e.getClickCount() > 1)
				            													{
																					return;
																				}
				            										
				            										e.consume();
				            										
				            										int col = table.getTableHeader().columnAtPoint(e.getPoint());
				            										
				            										// Only the name, size and date columns sort; clicks
				            										// on the type or attribute column do nothing.
				            										if(col == COLUMN_FILENAME || col == COLUMN_FILESIZE
				            												|| col == COLUMN_FILEDATE)
				            										{
				            											model.sort(col,table);
				            										}
        														}
				            									});
			}
			return p;
		}
		
		/**
		 * Depth-first search that returns the first JTable found; the font is set only when the
		 * table sits inside a nested container, not when it is in the top-level array.
		 */
		private static final JTable findJTable(Component[] comp)
		{
			for(int i = 0; i < comp.length; i++) 
			{
	            if(comp[i] instanceof JTable)
	            {
	            	return (JTable)comp[i];
	            }
	     
	            if(comp[i] instanceof Container) 
	            {
	                JTable tbl= findJTable(((Container)comp[i]).getComponents());
	                
	                if(tbl != null)
	                {
	                	tbl.setFont(new Font("tahoma",Font.PLAIN,12));
	                	return tbl;
	                }
	            }
			}
			
			return null;
		}
	}
	
	private static final class DirectoryModel extends BasicDirectoryModel 
	{
		
		private static final long serialVersionUID = -2408489596529818781L;
		
		private int col = COLUMN_FILENAME;
        
		/**
		 * Starts false; the first header click flips it to true.
		 */
		private boolean ascending;

		DirectoryModel(JFileChooser chooser) 
		{
        	super(chooser);
		}
		/**
		 * Base result is true when a comes after b (larger size, newer date, or later name
		 * ignoring case), and it is negated while ascending; sizes 10 and 20 under the size column
		 * give false, then true once ascending.
		 */
		protected final boolean lt(File a, File b)
		{
			boolean less = false;
			
			switch(col) 
			{
        		case COLUMN_FILESIZE: 
        			less = a.length() > b.length();
        			break;
        		case COLUMN_FILEDATE: 
        			less = a.lastModified() > b.lastModified();
            		break;        
        		default:
        			less = a.getName().compareToIgnoreCase(b.getName()) > 0;
        	}
        
			if(ascending)
			{
				return (less=!less);
			}
		
			return less;
		}
		
		/**
		 * Any click flips the direction, even when switching to another column, then reloads the
		 * file list so the model reorders it.
		 */
		protected final void sort(final int c,final JTable tbl) 
		{
        	col = c;  
        	ascending = !ascending;
          
        	JTableHeader    th  = tbl.getTableHeader();
        	TableColumnModel tcm = th.getColumnModel();
        	
        	// Resets the headers of columns 0 to 3 to the localized text; the table must have at
        	// least four columns, and the attribute column at index 4 is left untouched.
        	for(int i = 0; i< COLUMN_COLCOUNT-1; i++) 
        	{
        		TableColumn tc = tcm.getColumn(i);
        		tc.setHeaderValue(COLUMNS[i]);
        	}

			TableColumn tc = tcm.getColumn(col);
			tc.setHeaderValue(COLUMNS[col] );
				
			th.repaint();
      
			validateFileCache();
		}
		
		/**
		 * Orders the loaded files by the column chosen last; for any other column the list keeps
		 * its order, and before any click this is name order from A to Z.
		 */
		protected final void sort(Vector data) 
		{			
			switch(col) 
			{
	        	case COLUMN_FILENAME: 
	        		Collections.sort(data,
	        				  new Comparator()
	        				  		{
										public int compare(Object o1, Object o2) 
										{
									        File a = (File)o1;
									        File b = (File)o2;
									        
									        // With ascending true the name order is reversed, so
									        // "b" sorts before "a".
									        if(ascending)
									        {
									        	return -1 * a.getName().compareToIgnoreCase(b.getName());
									        }
									        	
									        else
									        {
									        	return a.getName().compareToIgnoreCase(b.getName());
									        }
										}
									});
	            	break;
	        	case COLUMN_FILESIZE: 
	        		Collections.sort(data,
	        				  new Comparator()
	        				  			{
													public int compare(Object o1, Object o2) 
													{
											        	File a = (File)o1;
											        	File b = (File)o2;
														
														// Larger files come first while ascending is false;
														// the sign flip puts smaller files first when it is
														// true, so sizes 5 and 9 order as 9, 5 and then 5,
														// 9.
														int ret = 1;
														
														if(a.length() > b.length())
														{
															ret = -1;
														}	
											            else 
											            if(a.length()==b.length())
											            {
											            	ret=0;
											            }
											
														if(ascending)
														{
															ret *= -1;
														}
														
														return ret;
													}
					    		});
	        		break;
	        	case COLUMN_FILEDATE: 
	        		Collections.sort(data,
	        				  new Comparator()
	        						  {
										public int compare(Object o1, Object o2) 
										{   	
								        	File a = (File)o1;
								        	File b = (File)o2;
								        
								        	int ret = 1;
								        
								        	// Same scheme as size: newer files come first until
								        	// ascending becomes true.
								        	if(a.lastModified() > b.lastModified())
								        	{
								        		ret = -1;
								        	}
								        	else
								        	if(a.lastModified()==b.lastModified())
								        	{
								        		ret = 0;
								        	}
								        
								        	if(ascending) 
								        	{
								        		ret *= -1;
								        	}
								        		return ret;
								      }
								    });		            		
	        		break;
			}
		}
	}
}
