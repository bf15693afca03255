/*
 * Lets the user pick a pipe-delimited .txt file, checks that its name prefix matches the session's
 * branch, reads it as UTF-8 and turns each line into one row of fields before handing the rows to
 * the wizard. The Next button drives the whole path: performGoToNextStep calls readDataFromFile,
 * which filters the name through validaArchivo, and processLines then builds one row per line
 * through returnFields. Bracketed sections are pulled out as lists so pipes inside them do not
 * split columns, and the lists are later put back into fixed columns. Any failure shows a dialog
 * and leaves the wizard on this step, while success stores the rows in the TxtWizard and advances.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

/**
 * BrowseTxtStep
 * paso del wizard que busca un archivo y valida que la información contenida en el archivo
 * sea correcta, de ser incorrecta entonces arroja un error.
 */
public class BrowseTxtStep extends AWizardComponent
{
    /**
     * Fixed width and height, in pixels, of the step's content; initUI uses each one as minimum,
     * preferred and maximum size.
     */
    private static final int W = 580;
    private static final int H = 360;

    /**
     * These texts are loaded from the bundle once, when the class is initialised, so they keep the
     * language active at that moment.
     */
    private static final String SELECT_FILE_TXT = BundleLanguage.getBundleMessage("staff.select.file");
    private static final String ARCHIVO_TXT = BundleLanguage.getBundleMessage("staff.archivo.txt");
    private static final String BUSCAR = BundleLanguage.getBundleMessage("staff.buscar");
    private static final String SIGUIENTE = BundleLanguage.getBundleMessage("staff.siguiente");
    private static final String ARCHIVO_NO_ENCONTRADO = BundleLanguage.getBundleMessage("staff.error.archivo.no.encontrado");
    private static final String ARCHIVO_INVALIDO = BundleLanguage.getBundleMessage("staff.error.archivo.invalido");
    private static final String LECTURA_INVALIDA = BundleLanguage.getBundleMessage("staff.error.lectura.invalida");
    private static final String NOMBRE_ARCHIVO_INVALIDO = BundleLanguage.getBundleMessage("staff.error.nombre.archivo.invalido");
    private static final String ERROR_FALTAN_CAMPOS_DE_LLENAR =  BundleLanguage.getBundleMessage("staff.error.faltan.campos.de.llenar");
    
    /**
     * Error texts for each list column; returnFields appends the 1-based line number to each of
     * them.
     */
    private static final String ERROR_LISTA_PERCEPCIONES = BundleLanguage.getBundleMessage("staff.error.lista.percepciones");
    private static final String ERROR_LISTA_DEDUCCIONES = BundleLanguage.getBundleMessage("staff.error.lista.deducciones");
    private static final String ERROR_LISTA_INCAPACIDADES = BundleLanguage.getBundleMessage("staff.error.lista.incapacidades");
    private static final String ERROR_LISTA_HORAS_EXTRA = BundleLanguage.getBundleMessage("staff.error.lista.horas.extra");
    private static final String ERROR_LLENADO_LINEA = BundleLanguage.getBundleMessage("staff.error.llenado.linea");
    

    private JPanel contentPane;
    private BITextFieldBackground fileField;
    private BIButton browseButton;
    private BIFileChooser fileChooser;
    /**
     * Branch taken from the session when the step is built; readDataFromFile only reads a file
     * whose name prefix equals this branch's string form.
     */
    private WSBranches.Branch branch;

    protected Logger log = LogManager.getLogger(this.getClass().getName());

    /**
     * Only the length of this array is used here, as the exact number of fields every processed
     * line must end with.
     */
    private String[] requiredFields;

    /**
     * constructor.
     */
    public BrowseTxtStep(String[] requiredFields)
    {
        this.requiredFields = requiredFields;

        contentPane = new JPanel();
        contentPane.setLayout(new MigLayout("insets 0"));
        contentPane.setBackground(TxtWizard.WIZARD_COLOR);
        // The branch is read once here, so the step keeps the branch that was active when it was
        // created.
        branch = StaffManagerApplication//
                        .getInstance()//
                        .getApplicationProxy()//
                        .getSession()//
                        .getBranch();
        // The chooser filters by extension only; the name prefix is checked later, in
        // readDataFromFile.
        FileFilter filter = new ExtensionFileFilter("supported files (txt)",  new String[] { "txt", "TXT" });
        fileChooser = new BIFileChooser();
        fileChooser.setFileFilter(filter);
        initUI();
    }

    /**
     * This method initializes the form.
     */
    private void initUI()
    {
        // title panel
        JPanel titleHolder = new JPanel();
        titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
        titleHolder.setBackground(TxtWizard.WIZARD_COLOR);

        JLabel titleLabel = new JLabel();
        titleLabel.setText(SELECT_FILE_TXT);
        titleLabel.setForeground(TxtWizard.TITLE_COLOR);
        titleLabel.setFont(TxtWizard.TITLE_FONT);

        titleHolder.add(titleLabel);
        // ------------

        // browse panel
        JPanel browseHolder = new JPanel();
        browseHolder.setLayout(new MigLayout("fillx, insets 0"));
        browseHolder.setBackground(TxtWizard.WIZARD_COLOR);

        fileField = new BITextFieldBackground();
        fileField.setFieldDescription(ARCHIVO_TXT);

        browseButton = new BIButton(BUSCAR);
        // Browsing only updates the chooser selection and the shown path; nothing is read until
        // Next is pressed.
        browseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                showChooserDialog();
            }
        });

        // MigLayout's min:pref:max form fixes the field at 200 px wide and 20 px high.
        browseHolder.add(fileField, "center, width 200:200:200, height 20:20:20");
        browseHolder.add(browseButton, "center, wrap, height 20:20:20");
        // ------------

        // button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
        buttonPanel.setBackground(TxtWizard.WIZARD_COLOR);

        BIButton button = new BIButton(SIGUIENTE);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performGoToNextStep();
            }
        });

        buttonPanel.add(button, "east, width 70:70:70, height 20:20:20");

        // over all container
        JPanel overAllContainer = new JPanel();

        overAllContainer.setLayout(new MigLayout("fill, insets 0"));
        overAllContainer.setBackground(TxtWizard.WIZARD_COLOR);

        overAllContainer.add(titleHolder, "north");
        overAllContainer.add(browseHolder, "center");
        overAllContainer.add(buttonPanel, "south");
        
        // Builds "width 580:580:580, height 360:360:360", which keeps the step at a fixed size.
        contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);
    }

    /**
     * Returns false; the checks run in performGoToNextStep instead of through this hook.
     */
    public boolean isFormValid()
    {
        // Do nothing.
        return false;
    }

    public JComponent getContentPane()
    {
        return contentPane;
    }

    public void sendInfoToManager()
    {
        // Do nothing.
    }

    /**
     * Steps run in a fixed order: read and parse the file, reject a null result, verify the lists,
     * then store the rows and advance. Each failure shows a dialog and returns, so the wizard
     * moves on only with rows that passed both parsing and ListVerifier.
     */
    private void performGoToNextStep()
    {
        String[][] data = null;

        try
        {   
            data = readDataFromFile();
        }
        catch (FileNotFoundException e)
        {
            JOptionPane.showMessageDialog(contentPane, ARCHIVO_NO_ENCONTRADO);
            e.printStackTrace();
            return;
        }
        catch (InvalidFormatException e)
        {
            // Messages from returnFields already name the problem and the line number, so they are
            // appended to the generic text.
            JOptionPane.showMessageDialog(contentPane, ARCHIVO_INVALIDO + " " + e.getMessage());
            e.printStackTrace();
            return;
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(contentPane, LECTURA_INVALIDA);
            e.printStackTrace();
            return;
        }
        
        //nombre de archivo invalido
        if (data == null)
        {
            // A null result covers several cases besides a bad name: no selection, an empty path,
            // a name prefix that differs from the branch, or a file with no lines.
            JOptionPane.showMessageDialog(contentPane, NOMBRE_ARCHIVO_INVALIDO);
            return;
        }

        try
        {
            // Runs after parsing, so it receives rows that already have exactly
            // requiredFields.length fields.
            ListVerifier.verifyLists(data);
        }
        catch (InvalidFormatException e)
        {
            JOptionPane.showMessageDialog(contentPane, ARCHIVO_INVALIDO + " " + e.getMessage());
            e.printStackTrace();
            return;
        }
        
        ((TxtWizard) wizardManager).setReadedContent(data);
        // The rows are stored on the TxtWizard just above, before advancing, so the next step can
        // read them; a manager of another type would make that cast throw ClassCastException.
        wizardManager.goToNextStep();
    }

    /** 
     * Lee el archivo de texto y devuelve la información contenida en un arreglo de arrays.
     * @throws InvalidFormatException
     * @throws IOException
     */
    private String[][] readDataFromFile() throws InvalidFormatException, IOException
    {
        if (fileChooser.getSelectedFile() == null)
        {
            return null;
        }
        // The file comes from the chooser's selection; fileField only displays that path.
        String path = fileChooser.getSelectedFile().getAbsolutePath();
        String fileName = fileChooser.getSelectedFile().getName();

        if (!SAFEUtils.isStringEmpty(path))
        {
            // Example: fdi_01.txt is upper-cased to FDI_01.TXT, validaArchivo yields FDI, and the
            // file is read only when branch.toString() equals FDI.
            if(!validaArchivo(fileName.toUpperCase()).equals(branch.toString()))
            {
                return null;
            }
            else
            {
                log.error("nombre de archivo correcto");
                List<String> readedLines = new ArrayList<String>();
                
                BufferedReader br = null;
                
                try
                {
                    // Decoded as UTF-8 whatever the platform's default charset is.
                    br = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
                    
                    String line = null;
                    
                    while ((line = br.readLine()) != null)
                    {
                        readedLines.add(line);
                    }
                }
                catch (IOException ex)
                {
                    // A read error is printed and reading stops; the lines gathered until then are
                    // still processed below.
                    ex.printStackTrace();
                }
                finally
                {
                    // Closing the outer reader also closes the wrapped streams; an error while
                    // closing is only printed.
                    try
                    {
                        if (br != null)
                        {
                            br.close();
                        }
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
                }

                // An empty file yields null, which the caller reports with the invalid-file-name
                // message.
                if (readedLines.size() == 0)
                {
                    return null;
                }

                return processLines(readedLines);
            }
        }

        return null;
    }
    /**
     * valida el nombre del archivo para evitar leer archivos invalidos y causar una excepción
     * @param path
     */
    private String validaArchivo(String path)
    {
        log.error("comprobando el nombre del archivo \n " + path);
        if(path.charAt(0) == 'F' && ((path.charAt(1) == 'D') && (path.charAt(2) == 'I')))
        {
            return "FDI";
        }
        else if(path.charAt(0) == 'F' && ((path.charAt(1) == 'Y') && (path.charAt(2) == 'A')))
        {
            return "FYA";
        }
        else if(path.charAt(0) == 'F' && ((path.charAt(1) == 'I')))
        {
            return "FI";
        }
        else
        {
            return path;
        }
    }

    /** 
     * Procesa la información del archivo.
     * @param lines linea del archivo.
     * @throws InvalidFormatException
     */
    private String[][] processLines(List<String> lines) throws InvalidFormatException
    {
        // Rows are preallocated at requiredFields.length, but each row is replaced by the array
        // that returnFields returns.
        String[][] toReturn = new String[lines.size()][requiredFields.length];
        int i = 0;

        for (String line : lines)
        {
            // The line number passed on is 1-based, so the first line is reported as 1.
            toReturn[i] = returnFields(line, i + 1);
            i++;
        }

        return toReturn;
    }

    /**
     * prepara las columnas en el formato esperado para ser leidas correctamente.
     * @param line línea del archivo de texto
     * @throws InvalidFormatException
     */
    private String[] returnFields(String line, int index) throws InvalidFormatException
    {
        // Turning [] into [ ] lets the pattern below, which needs at least one character between
        // the brackets, still capture an empty list, so list positions stay aligned with their
        // columns.
        line = line.replace("[]", "[ ]");
       
        // Each bracketed section is captured in order of appearance, and its content may hold
        // pipes; for example a|[x|y]|b captures x|y.
        Pattern pattern = Pattern.compile("\\[([^\\]]+)\\]");
        Matcher matcher = pattern.matcher(line);
        List<String> listas = new ArrayList<String>();
        
        while (matcher.find())
         {
           listas.add(matcher.group(1));
         }

        // Replacing each bracketed section with [A] hides its inner pipes from the split, so
        // a|[x|y]|b becomes a|[A]|b and splits into three fields.
        line = line.replaceAll("\\[([^\\]]+)\\]", "[A]");
        
        // The -1 limit keeps trailing empty strings, so a line that ends in pipes still counts
        // every column.
        String[] fields = line.split("\\|", -1);
        
        // Columns 36, 39, 42 and 43 must hold the four list placeholders; a line with fewer than
        // 44 fields throws InvalidFormatException.
        if (fields.length < 44)
        {
            throw new InvalidFormatException(ERROR_FALTAN_CAMPOS_DE_LLENAR + " " + index);
        }

        // Each list column gets its own message when empty, before the overall count of captured
        // lists is checked.
        if(fields[36].equals(""))
        {
            throw new InvalidFormatException(ERROR_LISTA_PERCEPCIONES + " " + index);
        }
        
        if(fields[39].equals(""))
        {
            throw new InvalidFormatException(ERROR_LISTA_DEDUCCIONES + " " + index);
        }
        
        if(fields[42].equals(""))
        {
            throw new InvalidFormatException(ERROR_LISTA_INCAPACIDADES + " " + index);
        }
        
        if(fields[43].equals(""))
        {
            throw new InvalidFormatException(ERROR_LISTA_HORAS_EXTRA + " " + index);
        }
        
        // Even when all four list columns are non-empty, a line with fewer than four bracketed
        // sections is rejected.
        if (listas.size() < 4)
        {
            throw new InvalidFormatException(ERROR_FALTAN_CAMPOS_DE_LLENAR + " " + index);
        }

        // The first four captured lists are assumed to belong to columns 36, 39, 42 and 43 in that
        // order; at least four captures are guaranteed by the check above.
        fields[36] = listas.get(0);
        fields[39] = listas.get(1);
        fields[42] = listas.get(2);
        fields[43] = listas.get(3);

        // indice is the next unused captured list; lists 0 to 3 have already gone to the four list
        // columns.
        int indice = 4;
        //verifica el tamaño del direccionamiento
        if (fields.length < requiredFields.length && fields.length > 47)
        {   
            
            // A line with 48 or more fields but fewer than required is padded rather than
            // rejected; first, listas gains one empty entry for each missing column.
            for(int i = fields.length; i < requiredFields.length; i++)
            {
                listas.add("");
            }

            // Example: with 53 required fields and a 49-field line, extraFields has 4 slots and
            // expandedFields has 53.
            String[] extraFields = new String[requiredFields.length - fields.length]; //direccionamiento
            String[] expandedFields = new String[requiredFields.length];
            
            //direccionamiento de columnas
            if(fields.length == 49)
            {
                // For a 49-field line, extra slots 0 to 3, which become columns 49 to 52, take
                // captured lists 4 to 7 when those lists exist.
                if(listas.size() >= 5)
                {
                    extraFields[0]=listas.get(4); //normales
                }
                
                if(listas.size() >= 6)
                {
                    extraFields[1]=listas.get(5);
                }
                
                if(listas.size() >= 7)
                {
                    extraFields[2]=listas.get(6);
                }
                
                if(listas.size() >= 8)
                {
                    extraFields[3]=listas.get(7);
                }
            }
            else
            {
                // Other widths fill as many extra slots as both the list count and the length of
                // extraFields allow, up to five; any slot left unfilled stays null.
                if(listas.size() >= 5 && extraFields.length >= 1)
                {
                    extraFields[0]=listas.get(4);
                }

                if(listas.size() >= 6 && extraFields.length >= 2)
                {
                    extraFields[1]=listas.get(5);
                }

                if(listas.size() >= 7 && extraFields.length >= 3)
                {
                    extraFields[2]=listas.get(6);
                }

                if(listas.size() >= 8 && extraFields.length >= 4)
                {
                    extraFields[3]=listas.get(7);
                }

                if(listas.size() >= 9 && extraFields.length >= 5)
                {
                    extraFields[4]=listas.get(8);
                }
            }

            // The parsed fields are copied first and the extra slots appended, giving exactly
            // requiredFields.length columns.
            System.arraycopy(fields, 0, expandedFields, 0, fields.length);
            System.arraycopy(extraFields, 0, expandedFields, fields.length, extraFields.length);
            fields = expandedFields;
        }
        else if (fields.length < requiredFields.length)
        {
            throw new InvalidFormatException(ERROR_FALTAN_CAMPOS_DE_LLENAR + " " + index);
        }
        
        // Longer lines are rejected, so past this point every row has exactly
        // requiredFields.length fields.
        if (fields.length > requiredFields.length)
        {
            throw new InvalidFormatException(ERROR_LLENADO_LINEA + " " + index);
        }
        
        //normales
        if(!fields[49].equals(""))
        {
            // Each non-empty column from 49 to 52 takes the next unused list, starting at list 4,
            // so lists fill these columns left to right and skip empty ones. Example: if only
            // columns 49 and 51 hold text, they get lists 4 and 5.
            fields[49]=listas.get(indice);
            indice++;
        }
        
        if(!fields[50].equals(""))
        {
            fields[50]=listas.get(indice);
            indice++;
        }
        
        if(!fields[51].equals(""))
        {
            fields[51]=listas.get(indice);
            indice++;
        }
        
        if(!fields[52].equals(""))
        {
            fields[52]=listas.get(indice);
        }

        return fields;
    }

    /** 
     * Muestra el abrir archivo.
     */
    private void showChooserDialog()
    {
        int choice = fileChooser.showOpenDialog(contentPane);

        // Only an approved choice updates the displayed path.
        if (choice == JFileChooser.APPROVE_OPTION)
        {
            fileField.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }
}
