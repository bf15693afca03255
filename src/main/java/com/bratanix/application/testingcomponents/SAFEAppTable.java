/*
 * Fills a BITable from a list of CustomerData rows through a BIUserTableModel that uses the three
 * headers. It also installs a BIIconCellRenderer, built from three AllowedAccessBean entries, for
 * cells of type CustomerData. Each customer carries a comma-separated string such as "3,2,1" whose
 * values match the ids 1 to 3 given to the access entries. The table is placed in a BIGenericPanel
 * inside a centred 500 by 300 frame.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.table.BITable;
import com.bratanix.table.model.BIUserTableModel;
import com.bratanix.table.utils.BIIconCellRenderer;
import com.bratanix.utils.config.AllowedAccessBean;
import com.bratanix.utils.config.CustomerData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.table.DefaultTableModel;

public class SAFEAppTable extends JFrame
{
    private static final long serialVersionUID = 8263690032891407757L;

    BIGenericPanel panel = new BIGenericPanel() ;
    JScrollBar scroll = new JScrollBar();
    Object[][] rowData = {{"A","B", "1,2,3"}, {"A","B", "4,5,6"}, {"A","B", "7,8,9"}} ;
    /**
     * These three headers are passed to the BIUserTableModel in the constructor.
     */
    String[] headers = {"Mail","Nombre de Usuario", "Permisos"} ;
    DefaultTableModel model = new DefaultTableModel(rowData, headers);
    List<AllowedAccessBean> access = new ArrayList<AllowedAccessBean>() ;
    List<CustomerData> dataUser = new ArrayList<CustomerData>() ;
    public SAFEAppTable()
    {
        // The ids 1, 2 and 3 here are the numbers that appear in each customer's permission
        // string.
        access.add(new AllowedAccessBean(1,"Acceso Total")) ;
        access.add(new AllowedAccessBean(2,"Factura")) ;
        access.add(new AllowedAccessBean(3,"Reportes")) ;

        dataUser.add(new CustomerData(123L,"demo.user@one.example","demouser","3,2,1")) ;
        dataUser.add(new CustomerData(456L,"demo.user@two.example","demouser","2,1")) ;
        dataUser.add(new CustomerData(789L,"demo.user@three.example","demouser","1")) ;

        // The same three customers are added three more times, giving twelve rows in all, with
        // repeated ids.
        dataUser.add(new CustomerData(123L,"demo.user@one.example","demouser","3,2,1")) ;
        dataUser.add(new CustomerData(456L,"demo.user@two.example","demouser","2,1")) ;
        dataUser.add(new CustomerData(789L,"demo.user@three.example","demouser","1")) ;
        dataUser.add(new CustomerData(123L,"demo.user@one.example","demouser","3,2,1")) ;
        dataUser.add(new CustomerData(456L,"demo.user@two.example","demouser","2,1")) ;
        dataUser.add(new CustomerData(789L,"demo.user@three.example","demouser","1")) ;
        dataUser.add(new CustomerData(123L,"demo.user@one.example","demouser","3,2,1")) ;
        dataUser.add(new CustomerData(456L,"demo.user@two.example","demouser","2,1")) ;
        dataUser.add(new CustomerData(789L,"demo.user@three.example","demouser","1")) ;

        BITable table = new BITable() ;
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        table.getTable().setModel(new BIUserTableModel(dataUser, headers));
        // The renderer is registered for CustomerData.class, so JTable uses it only for columns
        // whose model reports CustomerData as the column class.
        table.getTable().setDefaultRenderer(CustomerData.class, new BIIconCellRenderer(access)); // Important class type
        table.setSize(200,300);
        BIGenericPanel panel = new BIGenericPanel() ;
        panel.setSize(300,300);
        panel.add(table);
        // Reads the model back from the table and casts it. The cast holds because the model set
        // above is a BIUserTableModel.
        BIUserTableModel model = (BIUserTableModel) table.getTable().getModel() ;
        model.getDataCollection() ;

        add(panel);
        setSize(500, 300);
        setLocationRelativeTo(null);
        setVisible(true);

    }

    public static void main(final String[] args) {
        new SAFEAppTable();
    }
}
