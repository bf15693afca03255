/*
 * Keeps in memory the licence records of the session's business, decoded into
 * ElectricChargeStructure values, and registers new records. readCharges loads the records through
 * ElectricChargeService, decodes each field with WindowBoundsCorrection, and fills two sets: one
 * with every result and one with those whose watts value is still later than the current time in
 * milliseconds. The lookup methods only scan these sets, so readCharges or readAllElectricCharges
 * must have run first. Each registerLicence overload builds an ElectricCharge either from an XML
 * file checked by readLicFile or from a ready structure. It encodes the fields, saves the record,
 * reloads both sets and then resets the plugins.
 */
package com.bratanix.desktop.electric.charge;

import com.bratanix.desktop.application.PluginManager;
import com.bratanix.desktop.application.WindowBoundsCorrection;
import com.bratanix.desktop.domain.ElectricCharge;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.sdk.services.ElectricChargeService;
import com.bratanix.desktop.session.Session;
import com.bratanix.desktop.utils.LocationLanguage;

import dravetix.Chilkat;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Servicio fachada sobre ElectricChargeService: lee del repositorio los datos
 * de licencias que coincidan con el negocio y registra licencias nuevas
 * 
 */
@Repository
public class ElectricChargeManager
{

    // obtenemos las licencias registradas
    @Autowired
    ElectricChargeService electricChargeService;

    // Recuperamos el negocio de la session
    @Autowired
    Session session;

    // para obtener la fragmentacion/embedding de los datos
    @Autowired
    WindowBoundsCorrection electricFragmentation;

    /**
     * Its resetPlugins is called at the end of each successful registration, after the sets have
     * been reloaded.
     */
    @Autowired
    PluginManager pluginManager;

    /**
     * Turns the MESSAGE_* keys chosen by readLicFile into text for the locale given by
     * LocationLanguage.
     */
    @Resource(name = "messageSource")
    private MessageSource messageSource;

    // electric charges that have not expired yet
    private Set<ElectricChargeStructure> electricCharges
            = new HashSet<ElectricChargeStructure>();

    /**
     * Every result of readElectricData for the business, expired or not, as of the last
     * readCharges; hasDemoCharge scans this set.
     */
    private Set<ElectricChargeStructure> allElectricCharges
            = new HashSet<ElectricChargeStructure>();
    
    /**
     * Message keys, not texts; readLicFile stores at most one of them, resolved through
     * messageSource, in a rejected LicDataStructure.
     */
    public static final String MESSAGE_ERROR_RFC = "ElectricChargeManage.ErrorMsg";
    public static final String MESSAGE_CORRUPT = "ElectricChargeManage.InvalidMsg";
    public static final String MESSAGE_FORMAT = "ElectricChargeManage.FormatMsg";
    public static final String MESSAGE_DATE = "ElectricChargeManage.FutureDate";
    /**
     * Pattern used to parse both the fecha and fecha_fin attributes of a licence file.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * A fecha_fin equal to this text means no end date, and readLicFile parses FULL_DATE in its
     * place.
     */
    public static final String FULL_TIME = "FULL";
    public static final String FULL_DATE = "01/01/2100";
    

    /**
     * Reads the electric charges of the current business.
     */
    public void readCharges()
    {
        // Both sets are emptied first, so records no longer returned by the service, or now
        // expired, do not survive from an earlier read.
        allElectricCharges.clear();
        electricCharges.clear();
        List<ElectricCharge> charges = electricChargeService.getChargesFromBusiness(session.getNegocio());
        // One timestamp for the whole pass: a record goes into electricCharges only if its decoded
        // watts is strictly greater, so a watts exactly equal to now counts as expired.
        Long currentWatts = Calendar.getInstance().getTimeInMillis();
        for (ElectricCharge charge : charges)
        {
            ElectricChargeStructure data = readElectricData(charge);
            allElectricCharges.add(data);
            // readElectricData returns null when any field fails to decode, and such a result is
            // kept out of the unexpired set.
            if (data != null && data.getWatts() > currentWatts)
            {
                electricCharges.add(data);
            }
        }
    }

    /**
     * Reloads from the service before returning, and returns the field itself, which the next
     * readCharges clears and refills in place.
     */
    public Set<ElectricChargeStructure> readAllElectricCharges()
    {
        readCharges();
        return allElectricCharges;
    }

    /**
     * Looks in all records, expired ones included, for one with this amps value and type 1;
     * records made by the file-based registerLicence are stored with type 0 and never match here.
     */
    public boolean hasDemoCharge(long amps)
    {
        for (ElectricChargeStructure currentECS : allElectricCharges)
        {
            if (currentECS.getAmps() == amps && currentECS.getType() == 1)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as the one-argument form, but the record's volts must also equal the given
     * value.
     */
    public boolean hasDemoCharge(long amps, long volts)
    {
        for (ElectricChargeStructure currentECS : allElectricCharges)
        {
            if (currentECS.getAmps() == amps && currentECS.getType() == 1
                    && currentECS.getVolts() == volts)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Each stored field is turned back with deprocessCharge and then read as a number, with volts
     * read as an int. Any exception on any field is printed and null is returned, so one bad field
     * drops the whole record.
     */
    private ElectricChargeStructure readElectricData(ElectricCharge charge)
    {
        ElectricChargeStructure toReturn = null;
        try
        {
            long amps = electricFragmentation.readChargeToLong(electricFragmentation.deprocessCharge(charge.getAmps()));
            long ms = electricFragmentation.readChargeToLong(electricFragmentation.deprocessCharge(charge.getMs()));
            long watts = electricFragmentation.readChargeToLong(electricFragmentation.deprocessCharge(charge.getWatts()));
            int volts = electricFragmentation.readStringToLowCharge(electricFragmentation.deprocessCharge(charge.getVolts()));
            long dc = electricFragmentation.readChargeToLong(electricFragmentation.deprocessCharge(charge.getDC()));
            int type = charge.getType();
            toReturn = new ElectricChargeStructure(amps, ms, watts, volts, dc, type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Scans only the unexpired set but checks the watts value against the clock again, since time
     * has passed since the last readCharges. Returns the volts of the first match found, or -1
     * when none matches; HashSet order is not fixed, so with several matches any one of them may
     * be returned.
     */
    public int findElectricCharge(long amps)
    {
        for (ElectricChargeStructure electricCharge : electricCharges)
        {
            if (electricCharge.getAmps() == amps && electricCharge.getWatts() > Calendar.getInstance().getTimeInMillis())
            {
                return electricCharge.getVolts();
            }
        }
        return -1;
    }

    /**
     * @return the electric charges that have not expired
     */
    public Set<ElectricChargeStructure> getElectricCharges()
    {
        return electricCharges;
    }

    /**
     * Returns the empty string on success, the localised rejection message from readLicFile when
     * the file is refused, and "Error" when readLicFile gives null. The business RFC comes from
     * the session, and the branch name falls back to "" when the session has no branch.
     */
    public String registerLicence(File xmlLicence, long pluginID)
    {
        String RFC = this.session.getNegocio().getDatosFiscales().getRfc();
        String sucName = this.session.getSucursal() != null ? this.session.getSucursal().getNombre() : "";
        LicDataStructure struc = readLicFile(xmlLicence, RFC, sucName, pluginID);
        if(struc != null)
        {
            if(struc.isValid())
            {
                // The plugin ID is stored as amps, the validity end in milliseconds from
                // readLicFile as watts, and the categoria level as volts, which is passed as the
                // second argument of processCharge.
                ElectricCharge ec = new ElectricCharge();
                ec.setAmps(electricFragmentation.processCharge(pluginID, null));
                ec.setMs(electricFragmentation.processCharge(xmlLicence.lastModified(), null));
                ec.setWatts(electricFragmentation.processCharge(struc.getDate(), null));
                ec.setVolts(electricFragmentation.processCharge(null, struc.getLevel()));
                ec.setDC(electricFragmentation.processCharge(Calendar.getInstance().getTimeInMillis(), null));
                ec.setNegocio(this.session.getNegocio());
                // Type 0 marks a record registered from a licence file, as opposed to the type 1
                // records that hasDemoCharge looks for.
                ec.setType(0);
                this.electricChargeService.save(ec);
   
                // The total from getAllCharges is handed to updateTipoDeReloj. The sets are then
                // reloaded before resetPlugins, so they already hold the new record when the reset
                // runs.
                int newNumber = this.electricChargeService.getAllCharges();
                electricFragmentation.updateTipoDeReloj(newNumber);
                this.readCharges();
                pluginManager.resetPlugins();
                return "";
            }
            else
            {
                return struc.getMessage();
            }
        }
        else
        {
            return "Error";
        }   
    }
    
    /**
     * Stores the given structure's values as they are, type included, with no date or signature
     * check; a null argument gives "Error" and saves nothing.
     */
    public String registerLicence(ElectricChargeStructure electricChargeStructure)
    {
        if(electricChargeStructure != null)
        {
            ElectricCharge ec = new ElectricCharge();
            ec.setAmps(electricFragmentation.processCharge(electricChargeStructure.getAmps(), null));
            ec.setMs(electricFragmentation.processCharge(electricChargeStructure.getMs(), null));
            ec.setWatts(electricFragmentation.processCharge(electricChargeStructure.getWatts(), null));
            ec.setVolts(electricFragmentation.processCharge(null, electricChargeStructure.getVolts()));
            ec.setDC(electricFragmentation.processCharge(electricChargeStructure.getDc(), null));
            ec.setNegocio(this.session.getNegocio());
            ec.setType(electricChargeStructure.getType());
            this.electricChargeService.save(ec);

            int newNumber = this.electricChargeService.getAllCharges();
            electricFragmentation.updateTipoDeReloj(newNumber);
            this.readCharges();
            pluginManager.resetPlugins();
            return "";
        }
        else
        {
            return "Error";
        }
        
    }

    // reads the license file and verifies its signature
    public LicDataStructure readLicFile(File xmlLicence, String rfcNeg, String SucName, Long pluginID)
    {
        // The expected file has a "dates" element with rfc, fecha, fecha_fin and categoria
        // attributes, and the signature as that element's first child text.
        String nodoRaiz = "dates";
        String rfc = "rfc";
        String fecha = "fecha";//fecha_inicio
        String fecha_fin = "fecha_fin";
        String categoria = "categoria";

        // Stays empty unless a check fails. Only the success path returns early, and every other
        // path ends at the rejected result built from this key.
        String errorMsg = "";

        Document doc = null;

        // An RFC that is null or shorter than 12 characters after trimming sets no key and goes
        // straight to the rejected result.
        if (rfcNeg == null || rfcNeg.trim().length() < 12)
        {
            // rfc invalido
        }
        else if (xmlLicence == null || pluginID == null)
        {
            errorMsg = MESSAGE_FORMAT;
        }
        else
        {
            try
            {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // the licence file must not pull in external entities
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();

                doc = db.parse(xmlLicence);

                if (doc == null)
                {
                    errorMsg = MESSAGE_FORMAT;
                }
                else
                {
                    NodeList nodeLst = doc.getElementsByTagName(nodoRaiz);
                    // Only the first "dates" element in the document is read.
                    if (nodeLst == null || nodeLst.getLength() <= 0)
                    {
                        errorMsg = MESSAGE_FORMAT;
                    }
                    else
                    {
                        Node node = nodeLst.item(0);
                        Attr attributoRFC = ((Element) node).getAttributeNode(rfc);
                        Attr attributofecha_fin = ((Element) node).getAttributeNode(fecha_fin);
                        Attr attributoFecha = ((Element) node).getAttributeNode(fecha);
                        Attr attributoCateg = ((Element) node).getAttributeNode(categoria);
                        // categoria is not part of this presence check; it is only read when the
                        // signed string is built and when the level is parsed.
                        if (attributoRFC != null && attributofecha_fin != null && attributoFecha != null)
                        {

                            // The file's RFC must equal the business RFC exactly, with no trimming
                            // and no case folding.
                            if (attributoRFC.getValue() == null || !rfcNeg.equals(attributoRFC.getValue()))
                            {
                                // rfc no coincide
                                errorMsg = MESSAGE_ERROR_RFC;
                            }
                            else
                            {
                                String cadEncrip = ((Element) node).getFirstChild().getNodeValue();
                                // The signed text joins the element name, the four attributes and
                                // the plugin ID with "|". For example, rfc R, fecha A, fecha_fin
                                // B, categoria 2 and plugin 7 give "dates|R|A|B|2|7", so a file
                                // signed for one plugin ID fails for any other.
                                String sinEncrip = nodoRaiz
                                        + "|"
                                        + attributoRFC.getValue() + "|"
                                        + attributoFecha.getValue() + "|"
                                        + attributofecha_fin.getValue() + "|"
                                        + attributoCateg.getValue() + "|"
                                        + pluginID.toString();

                                // A false result from verificarLicencias rejects the file with
                                // MESSAGE_CORRUPT before any date is looked at.
                                boolean answer = Chilkat.verificarLicencias(cadEncrip, sinEncrip);

                                if (!answer)
                                {
                                    errorMsg = MESSAGE_CORRUPT;
                                }
                                else
                                {
                                    // la fecha inicial no debe estar en el futuro; la final se extiende hasta el final del dia
                                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                                    String endDateStr = attributofecha_fin.getValue();
                                    try
                                    {
                                        Date iniDate = sdf.parse(attributoFecha.getValue());
                                        Date currentDate = Calendar.getInstance().getTime();

                                        // The start date parses to midnight of that day and must
                                        // be strictly earlier than now, so the licence is accepted
                                        // from the first millisecond after that midnight.
                                        if (currentDate.after(iniDate))
                                        {
                                            Calendar cal = new GregorianCalendar();
                                            Date endDate;

                                            if (!endDateStr.equals(FULL_TIME))
                                            {
                                                endDate = sdf.parse(endDateStr);
                                            }
                                            else
                                            {
                                                endDate = sdf.parse(FULL_DATE);
                                            }
                                                
                                            // The end date also parses to midnight, and adding 23
                                            // hours, 59 minutes and 59 seconds moves it to the
                                            // last second of that day, so the whole end day is
                                            // covered.
                                            cal.setTime(endDate);
                                            cal.add(Calendar.HOUR, 23);
                                            cal.add(Calendar.MINUTE, 59);
                                            cal.add(Calendar.SECOND, 59);
                                            endDate = cal.getTime();
                                            long longD = endDate.getTime();
                                                
                                            try
                                            {
                                                // categoria must parse as an integer; its value
                                                // becomes the level that registerLicence stores as
                                                // volts.
                                                Integer level = new Integer(attributoCateg.getValue());
                                                return new LicDataStructure(longD, level.intValue(), true);
                                            }
                                            catch (NumberFormatException e)
                                            {
                                                // categoria invalida
                                                errorMsg = ElectricChargeManager.MESSAGE_FORMAT;
                                            }
                                        }
                                        else
                                        {
                                            errorMsg = ElectricChargeManager.MESSAGE_DATE;
                                        }
                                    }
                                    catch (ParseException e)
                                    {
                                        // A date that fails to parse inside otherwise signed data
                                        // is reported as MESSAGE_CORRUPT, not as a format error.
                                        errorMsg = ElectricChargeManager.MESSAGE_CORRUPT;
                                        Logger.getLogger(ElectricChargeManager.class.getName()).log(Level.SEVERE, null, e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (SAXException ex)
            {
                // XML parse, read and parser-setup failures are all reported as MESSAGE_FORMAT.
                errorMsg = ElectricChargeManager.MESSAGE_FORMAT;
                Logger.getLogger(ElectricChargeManager.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
            catch (IOException ex)
            {
                errorMsg = ElectricChargeManager.MESSAGE_FORMAT;
                Logger.getLogger(ElectricChargeManager.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
            catch (ParserConfigurationException ex)
            {
                errorMsg = ElectricChargeManager.MESSAGE_FORMAT;
                Logger.getLogger(ElectricChargeManager.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The rejected result has date 0, level -1 and valid false, and carries the message for
        // errorMsg in the current locale.
        LicDataStructure data = new LicDataStructure(0l, -1, false);
        data.setMessage(this.messageSource.getMessage(errorMsg, null, LocationLanguage.getLocation()));
        return data;
    }
}
