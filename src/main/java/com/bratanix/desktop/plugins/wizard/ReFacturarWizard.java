package com.bratanix.desktop.plugins.wizard;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Drives the three steps in order. The read content gets a column mapping, either from the mapping
 * step or a direct one. The reordered rows feed the preview, and the user's selection comes back
 * as finalData.
 */
public class ReFacturarWizard extends AWizardManager {

    /**
     * Manejador de vista para la elección de archivo / hoja de excel / CSV.
     */
    public static final int BROWSE_STEP = 0;

    /**
     * Manejador de vista para la asignación de las columnas y sus equivalentes.
     */
    public static final int MAPPING_STEP = 1;

    /**
     * Manejador de vista para la previsualización de los datos que se cargaran.
     */
    public static final int PREVIEW_STEP = 2;

    /**
     * Anchura del componente.
     */
    public static final int WIZARD_WIDTH = 600;

    /**
     * Altura del componente.
     */
    public static final int WIZARD_HEIGHT = 400;

    /**
     * Color del fondo.
     */
    public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;

    /**
     * Color de los títulos (letras).
     */
    public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;

    /**
     * Tipo de letra de los títulos.
     */
    public static final Font TITLE_FONT = SAFEConstants.GENERIC_SUB_TITLES_FONT;

    /**
     * Tipiografía del texto.
     */
    public static final Font TITLE = SAFEConstants.GENERIC_TEXT_FONT;

    /**
     * Built in the constructor, shown by start and only hidden by finishWizard, so the same window
     * can be shown again.
     */
    private WizardWindow wizardWindow;

    /**
     * Campos de información requeridos.
     */
    private String[] requiredFields;

    /**
     * Datos leídos de la hoja de excel.
     */
    private String[][] readedContent;

    /**
     * Datos ordenados de acuerdo al mapeo.
     */
    private String[][] sortedData;

    /**
     * Datos finales seleccionados por el usuario.
     */
    private String[][] finalData;

    /**
     * Relación de las columnas (índice requerido -> índice leído)
     */
    private Map<Integer, Integer> columnsIndexMap = new HashMap<Integer, Integer>();

    /**
     * Primer paso asistente de carga delegado del padre, se encarga de recuperar el hoja de cálculo de excel.
     */
    private BrowseStepReFacturar browseStepPreNomina;

    /**
     * Segundo paso asistente delegado del padre, se encarga de relacionar las columnas leídas del archivo y las requeridas para esta.
     */
    private MappingPreNominaStep mappingPreNominaStep;

    /**
     * Tercer y último paso del asistente delegado del padre, se encarga de mostrar una previsualización de los datos y
     * selección de aquellos que se desean incluir en el envio.
     */
    private PreviewStepReFacturar previewStepPreNomina;

    /**
     * Flag que nos indica si se creo la hoja o simplemente se envio en tiempo de ejecución y solo se debe realizar el mapeo directo.
     */
    private boolean fileCreatedByUs = false;

    /**
     * Only stored and returned in this class.
     */
    private String pathSave;

    /**
     * Constructor principal del wizard de carga de Excel.
     *
     * @param title
     *            título de la ventana.
     * @param requiredFields
     *            arreglo de Strings que contienen los campos requeridos.
     */
    public ReFacturarWizard(String title, String[] requiredFields, BIButton previoButton) {
        // Must be set before createSteps, since the browse and mapping steps receive this array.
        this.requiredFields = requiredFields;
        wizardWindow = new WizardWindow( WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR );
        createSteps( previoButton );
        wizardWindow.setTitle( title );
    }

    /**
     * Agrega a la lista del wizard los tres paneles con toda su configuración.
     */
    private void createSteps(BIButton previoButton) {
        List<WizardComponent> steps = new ArrayList<WizardComponent>( 3 );

        browseStepPreNomina = new BrowseStepReFacturar( requiredFields );
        mappingPreNominaStep = new MappingPreNominaStep( requiredFields );
        previewStepPreNomina = new PreviewStepReFacturar(previoButton);

        // The add order defines the step indices. It must stay BROWSE_STEP, MAPPING_STEP,
        // PREVIEW_STEP, or goToStep and showCurrentPosition open the wrong panel.
        steps.add( browseStepPreNomina );
        steps.add( mappingPreNominaStep );
        steps.add( previewStepPreNomina );

        super.init( steps );
    }

    public void showCurrentPosition() {
        // Shows the content pane of the step at the current position; the steps are in the order
        // BROWSE_STEP, MAPPING_STEP, PREVIEW_STEP as added in createSteps.
        wizardWindow.setView( ( getSteps().get( getCurrentPosition() ) ).getContentPane() );
    }

    @Override
    public void finishWizard() {
        wizardWindow.setVisible( false );
    }

    @Override
    public void start() {
        super.start();
        wizardWindow.setVisible( true );
    }

    /**
     * Se configuran los datos leídos por medio de la lectura de un archivo CSV o xlsx.
     *
     * @param readedContent
     *            arreglo de tipo string que contiene los datos leídos de un archivo CSV o xlsx.
     */
    public void setReadedContent(String[][] readedContent) {
        this.readedContent = readedContent;
        // Row 0 of the read content is taken as the header row and handed to the mapping step; an
        // empty array throws here.
        mappingPreNominaStep.setReadedHeaders( readedContent[0] );
    }

    /**
     * Obtiene los datos leídos por medio de la lectura de un archivo CSV o xlsx.
     *
     * @return arreglo de tipo string que contiene los datos leídos de un archivo CSV o xlsx.
     */
    public String[][] getReadedContent() {
        return readedContent;
    }

    /**
     * Establece el índice de correspondencia de los datos
     * que se leen en el Excel con los campos requeridos.
     *
     * @param columnsIndexMap
     *            índice de relación entre los datos leídos y los necesarios.
     */
    public void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
        // The map is kept by reference, not copied. Later clear or directMapping calls therefore
        // also empty or refill the caller's map.
        this.columnsIndexMap = columnsIndexMap;
        // Any new mapping immediately rebuilds the sorted data and refreshes the preview table, so
        // readedContent must be set first.
        dataSorting();
    }

    /**
     * Obtiene el índice de correspondencia de los datos
     * que se leen en el Excel con los campos requeridos.
     *
     * @return índice de relación entre los datos leídos y los necesarios.
     */
    public Map<Integer, Integer> getColumnsIndexMap() {
        return columnsIndexMap;
    }

    /**
     * Obtiene un arreglo de cadenas que contiene los campos requeridos por la entidad solicitada.
     *
     * @return cadenas con las leyendas de los campos.
     */
    public String[] getRequiredFields() {
        return requiredFields;
    }

    /**
     * With true, readedContent must already be set, because dataSorting reads it straight away.
     */
    public void setFileWasCreatedByUs(boolean fileCreatedByUs) {
        this.fileCreatedByUs = fileCreatedByUs;
        // For an internally created sheet, required column i is read from column i and the preview
        // is rebuilt at once; otherwise the old mapping is dropped and must come from the mapping
        // step.
        if ( fileCreatedByUs ) {
            directMapping();
            dataSorting();
        } else {
            columnsIndexMap.clear();
        }
    }

    public boolean wasFileCreatedByUs() {
        return fileCreatedByUs;
    }

    /**
     * One entry per required field, each pointing to the same index. Example: 3 required fields
     * give {0->0, 1->1, 2->2}.
     */
    private void directMapping() {
        columnsIndexMap.clear();
        for ( int i = 0 ; i < requiredFields.length ; i++ ) {
            columnsIndexMap.put( i, i );
        }
    }

    private void dataSorting() {
        // Every read row is copied, including row 0, which setReadedContent treats as headers.
        // Unmapped required columns become empty strings. Example: map {0->2}, 2 required fields,
        // row {"a","b","c"} gives {"c",""}.
        int rows = readedContent.length;
        int columns = requiredFields.length;
        // A new array is built on every call, and the preview rebuilt from it loses any rows the
        // user had checked.
        sortedData = new String[rows][columns];

        for ( int r = 0 ; r < rows ; r++ ) {
            for ( int c = 0 ; c < columns ; c++ ) {
                if ( columnsIndexMap.get( c ) != null ) {
                    // A mapped index beyond a row's length throws ArrayIndexOutOfBoundsException.
                    sortedData[r][c] = readedContent[r][columnsIndexMap.get( c )];
                } else {
                    sortedData[r][c] = "";
                }
            }
        }
        previewStepPreNomina.modifyTableData( requiredFields, sortedData );
    }

    public String[][] getSortedData() {
        // Returns the stored array itself. The preview's performFinish indexes it with the same
        // row numbers as its table.
        return sortedData;
    }

    @Override
    public void setFinalData(String[][] finalData) {
        this.finalData = finalData;
    }

    @Override
    public String[][] getFinalData() {
        return finalData;
    }

    public Set<Object> getFinalDataObjects() {
        return null;
    }

    /**
     * @return the pathSave
     */
    public String getPathSave() {
        return pathSave;
    }

    /**
     * @param pathSave
     *            the pathSave to set
     */
    public void setPathSave(String pathSave) {
        this.pathSave = pathSave;
    }

    @Override
    public void performFinish(boolean close) {
        // Finishing is delegated to the preview step, which owns the row selection and stores the
        // result back through setFinalData.
        previewStepPreNomina.performFinish( close );
    }
}
