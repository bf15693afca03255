/*
 * Drives a five-step wizard for entering a Serie for the session's business, and owns the window,
 * the step objects and the Serie they fill in. The constructor reads the session, the business and
 * the licence service from the application component, then builds the steps in a fixed order and
 * hands them to the base manager, whose current position picks the pane shown. start chooses the
 * first step from the business's SAT schema and the licences it finds, then shows the window. The
 * steps read and replace the shared Serie through getSerie and setSerie, and the validation step
 * ends the run through finishWizard, after which didWizardFinished and isLicenceFull report the
 * outcome.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.LicenciaSerieService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class SeriesInputWizard extends AWizardManager{
    
    public static final int WIZARD_WIDTH = 600;
    public static final int WIZARD_HEIGHT = 400;
    public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
    public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
    public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;
    public static final int TFW = 250;
    public static final int BW = 70;
    public static final int TFH = 20;
    /**
     * Step indexes: each must equal the position at which createSteps adds the matching step,
     * because goToStep and showCurrentPosition index the steps list with these values.
     */
    public static final int TEST_STEP = 0;
    public static final int SERIES_NUMBER_STEP = 1;
    public static final int XML_FILE_STEP = 2;
    public static final int YEAR_NUM_STEP = 3;
    public static final int VALIDATE_YEAR_NUM_STEP = 4;
    
    public static final String TITLE = "Ingreso de Series";
    
    private WizardWindow wizardWindow;
    private InputDataStep inputDataStep;
    private InputSeriesAndNumberStep inputSeriesAndNumberStep;
    private InputXMLFileStep inputXMLFileStep;
    private InputYearNumApprobationStep inputYearNumApprobationStep;
    private ValidateYearNumApprobationStep validateYearNumApprobationStep;

    private IApplicationComponent appComponent;
    private ISession session;
    private LicenciaSerieService licenciaSerieService;
    
    private Negocio negocio;
    /**
     * Shared object that the steps fill in; it is created here so that start can attach a licence
     * to it before any step runs.
     */
    private Serie serie = new Serie();
    /**
     * Stays false unless finishWizard runs.
     */
    private boolean wizarFinished = false;
    /**
     * Set only when a full licence is attached in start; a time licence leaves it false.
     */
    private boolean licenceIsFull = false;

    public SeriesInputWizard(IApplicationComponent appComponent) {
        // Static setter, so the validations helper holds the component of the most recently
        // constructed wizard.
        SerieValidations.setIApplicationComponent(appComponent);
        this.appComponent = appComponent;
        session = appComponent.getApplicationProxy().getSession();
        licenciaSerieService = appComponent.getPersistenceProxy().getLicenciaSerieService();
        negocio = session.getNegocio();
        serie.setIsDefault(false);
        wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);   
        wizardWindow.setTitle(TITLE);
        createSteps();
    }
    
    private void createSteps(){    
        List<WizardComponent> steps = new ArrayList<WizardComponent>(5);
        inputDataStep = new InputDataStep(this);
        inputSeriesAndNumberStep = new InputSeriesAndNumberStep(this);
        inputXMLFileStep = new InputXMLFileStep(this);
        inputYearNumApprobationStep = new InputYearNumApprobationStep(this);
        validateYearNumApprobationStep = new ValidateYearNumApprobationStep(this);
        // The order of these adds fixes each step's index: data 0, series and number 1, XML file
        // 2, year and number 3, validation 4.
        steps.add(inputDataStep);
        steps.add(inputSeriesAndNumberStep);
        steps.add(inputXMLFileStep);
        steps.add(inputYearNumApprobationStep);
        steps.add(validateYearNumApprobationStep);
        super.init(steps);
    }

    @Override
    public void showCurrentPosition() {
        // Swaps the window content to the pane of the step at the base manager's current index.
        wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
    }
    
    public void start(){
        // If the schema matches neither known string, this -1 is passed to goToStep unchanged.
        int stepToGo = -1;
        String schema = session.getNegocio().getEsquemaSAT();
        if (schema.equals("CFD2010 V2.2")){
            boolean licenceFound = false;
            //First we search for full licences
            List<LicenciaSerie> licenciasSeriesFull = licenciaSerieService.getLicenciasPorNegocioYTipo(negocio, session.getRFC(), "full");
            // A full licence takes priority over time licences, and only the first one returned is
            // used.
            if (licenciasSeriesFull.size() > 0){
                stepToGo = SERIES_NUMBER_STEP;
                serie.setLicenciaSerie(licenciasSeriesFull.get(0));
                licenceIsFull = true;
                licenceFound = true;
            }
            else{
                //If not, get licences "por tiempo"
                List<LicenciaSerie> licenciasSeries = licenciaSerieService.getLicenciasPorNegocioYTipo(negocio, session.getRFC(), "tiempo");
                LicenciaSerie moreFarLicence = null;
                // Starting the bar at the current time means only licences that expire later can
                // be picked, and each pick raises the bar. Example: now 1000 and expiry dates 900,
                // 1500, 1200 give 1500, because 900 is past and 1200 is not above 1500. On equal
                // dates the earlier licence is kept, since the test is strict.
                long farDate = Calendar.getInstance().getTimeInMillis();
                for (LicenciaSerie currentLicenciaSerie:licenciasSeries){
                    Calendar date = currentLicenciaSerie.getFechaVencimiento();
                    long licenceDate = date.getTimeInMillis();
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime < licenceDate){
                        //This licence is in fact valid for a date after the current time, so this is a potential candidate
                        if (licenceDate > farDate){
                            //This licence is more far than the previous one found, so let's assign it
                            moreFarLicence = currentLicenciaSerie;
                            farDate = licenceDate;
                        }    
                    }
                }
                if (moreFarLicence != null){
                    //We found a licence of "tiempo", that is not too old, so let's assign that
                    serie.setLicenciaSerie(moreFarLicence);
                    stepToGo = SERIES_NUMBER_STEP;
                    licenceFound = true;
                }
            }
            //Finally, if we didn't find a full or tiempo licence, ask for the XML file
            if (!licenceFound){
                // Neither a full licence nor an unexpired time licence was found, so the wizard
                // opens at the XML file step.
                stepToGo = XML_FILE_STEP;
            }
        }
        // This schema skips the licence lookup entirely and opens at the series and number step.
        if (schema.equals("CFDI2011 V3.2")){
            stepToGo = SERIES_NUMBER_STEP;
        }
        goToStep(stepToGo);
        wizardWindow.setVisible(true);        
    }

    @Override
    public void finishWizard() {
        wizarFinished = true;
        wizardWindow.setVisible(false);
    }

    @Override
    public String[][] getFinalData() {
        return null;
    }

    @Override
    public Set<Object> getFinalDataObjects() {
        return null;
    }
    
    public void setSerie(Serie serie){
        this.serie = serie;
    }
    
    public Serie getSerie(){
        return serie;
    }
    
    public IApplicationComponent getAppComponent() {
        return appComponent;
    }
    
    /**
     * Forwards to the year and number step, so other steps can toggle its comprobante-type
     * control.
     */
    public void shouldShowTipoInYearNumApprob(boolean shouldShow){
        inputYearNumApprobationStep.shouldShowTipoComprobante(shouldShow);
    }

    public boolean didWizardFinished(){
        return wizarFinished;
    }
    
    public boolean isLicenceFull(){
        return licenceIsFull;
    }
    
}
