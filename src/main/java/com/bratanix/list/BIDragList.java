/*
 * Shows two side-by-side scrollable lists, the left filled with field names and the right with
 * sample values, both set up as drag sources that share one BIListTransferHandler. The constructor
 * runs a fixed sequence. initObjects creates every model, list and panel, and initProperties
 * configures the lists, wraps them in scroll panes, sets the layout and fills the models.
 * initListeners and initRenders follow, and createUI finally places the two panels. Later steps
 * use fields created in initObjects, and createUI needs the BorderLayout set in initProperties.
 * getInformation and setInformation keep a text string for BIUIInterface.
 */
package com.bratanix.list;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIDragDropBean;
import com.bratanix.utils.draggable.BIListTransferHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class BIDragList extends JPanel implements BIUIInterface{
  private static final long serialVersionUID = 4760473743898970087L;

  /**
   * One instance serves both lists, so whatever state it keeps is shared between drags from either
   * side.
   */
  private BIListTransferHandler transferHandler;
  private DefaultListModel pluginListModel;
  private DefaultListModel excelListModel;
  private JList pluginRequiredFieldList;
  private JList excelFieldList;
  private JPanel panel1;
  private JPanel panel2;
  private BIDragDropBean dragDropBean;
  private String informationForUser;
  
  public BIDragList(){
    initObjects();
    
    initProperties();
    
    initListeners();
    
    initRenders();
    
    createUI();
  }
  
  /**
   * Creates the transfer handler, list models, lists and panels.
   * */
  private void initObjects(){
    transferHandler = new BIListTransferHandler();
     
    pluginListModel = new DefaultListModel();
    excelListModel = new DefaultListModel();
    
    pluginRequiredFieldList = new JList<>(pluginListModel);
    pluginRequiredFieldList.setName("Lista1");
    
    dragDropBean = new BIDragDropBean();
    
    excelFieldList = new JList<>(excelListModel);
    excelFieldList.setName("Lista2");
    
    panel1 = new JPanel();
    panel2 = new JPanel();
  }
  
  private void createUI(){
    // LINE_START and LINE_END are BorderLayout constraints, which is why initProperties must
    // replace the JPanel's default FlowLayout before this runs.
    add(panel1, BorderLayout.LINE_START);
    add(panel2, BorderLayout.LINE_END);
    
    setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
  }
  
  @Override
  public void initListeners(){
    
  }
  
  private void initRenders(){        
    excelFieldList.setCellRenderer(new DefaultListCellRenderer(){
      private static final long serialVersionUID = 5488221192872470866L;

      @Override
      public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus) {
        // A new label is built on each call. It is not opaque, so the list background shows behind
        // the white bold text.
        JLabel label = new JLabel(value.toString());
        label.setFont(new Font("Tahoma",Font.BOLD,14));
        label.setForeground(SAFEConstants.WHITE_COLOR);
   
        if(cellHasFocus || isSelected)
        {                
          // Selected or focused rows get a green line outline; other rows have no border at all.
          label.setBorder(BorderFactory.createLineBorder(SAFEConstants.GREEN_COLOR));
        }            
                    
        return label;
      }          
    });
    
    pluginRequiredFieldList.setCellRenderer(new DefaultListCellRenderer(){
      private static final long serialVersionUID = 5488221192872470866L;

      @Override
      public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){
        JLabel label = new JLabel(value.toString());
        label.setFont(new Font("Tahoma",Font.BOLD,14));
        label.setForeground(SAFEConstants.WHITE_COLOR);
        
        if(cellHasFocus || isSelected)
        {               
          label.setBorder(BorderFactory.createLineBorder(SAFEConstants.GREEN_COLOR));
        }            
                    
        return label;
      }          
    });
  }
  
  @Override 
  public void initProperties(){
    // SINGLE_INTERVAL_SELECTION allows one contiguous run of rows, such as rows 1 to 3, but not
    // rows 0 and 2 together.
    pluginRequiredFieldList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    pluginRequiredFieldList.setTransferHandler(transferHandler);
    pluginRequiredFieldList.setDragEnabled(true);//apply transfer handler to both list ie; drag source 
    pluginRequiredFieldList.setCursor(new Cursor(Cursor.HAND_CURSOR));
    
    // Each list sits in a scroll pane with a 200x100 preferred size and a custom vertical scroll
    // bar; the second list below repeats the same set-up.
    JScrollPane list1View = new JScrollPane(pluginRequiredFieldList);
    list1View.setPreferredSize(new Dimension(200, 100));
    list1View.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
    
    panel1.setLayout(new BorderLayout());
    panel1.add(list1View, BorderLayout.CENTER);
    panel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
                       
    excelFieldList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    excelFieldList.setTransferHandler(transferHandler);
    excelFieldList.setDragEnabled(true);//apply transfer handler to both list ie; drag source 
    excelFieldList.setCursor(new Cursor(Cursor.HAND_CURSOR));
    
    JScrollPane list2View = new JScrollPane(excelFieldList);
    list2View.setPreferredSize(new Dimension(200, 100));
    list2View.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
    
    panel2.setLayout(new BorderLayout());
    panel2.add(list2View, BorderLayout.CENTER);
    panel2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    setLayout(new BorderLayout());
    
    // Each model gets four entries, with the field names on the left in the same order as the
    // sample values on the right.
    fillListsModel();
  }
  
  private void fillListsModel(){
    pluginListModel.addElement("Nombre");
    pluginListModel.addElement("Apellido Paterno");
    pluginListModel.addElement("Apellido Materno");
    pluginListModel.addElement("RFC");
        
    excelListModel.addElement("Andrés");
    excelListModel.addElement("Ortega");
    excelListModel.addElement("Vidal");
    excelListModel.addElement("ORVA900101");
  }
    
  private static void createAndShowGUI(){
    //Create and set up the window.
    JFrame frame = new JFrame("Transfer List");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
 
    //Create and set up the content pane.
    BIDragList demo = new BIDragList();
    frame.setContentPane(demo);
 
    //Display the window.
    frame.pack();
    frame.setVisible(true);    
    // setLocationRelativeTo(null) centres the packed window on screen.
    frame.setLocationRelativeTo(null);
  }
    
  public static void main(String[] args) {
    // invokeLater builds and shows the window on the Swing event dispatch thread.
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        createAndShowGUI();
      }
    });
  }

  @Override
  public String getInformation() {
    // Null until setInformation has been called at least once.
    return informationForUser;
  }

  @Override
  public void setInformation(String title,String content) {
    // Appends title, a bar and content to whatever was stored, treating null as empty. For
    // example, ("A","b") then ("C","d") gives "A|b" and then "A|bC|d".
    this.informationForUser=(informationForUser==null?"":informationForUser)+title+"|"+content;
  }
}
