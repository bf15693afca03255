/*
 * Rebuilds the PDF for one stored receipt identified by idComp and then offers to copy it to a
 * file the user picks. regeneratePDF() reads column 12 of the result panel's first row to pick a
 * Comprobante or a Retenciones lookup, and the matching regenerar overload checks the record,
 * session branch, schema version and XML path. It may ask about a template, fills an extra-data
 * wrapper from the session business and the record, calls GeneraPDF to write the PDF beside the
 * XML, saves the new paths on the record and opens a save dialog. Problems are reported through
 * the log and JOptionPane dialogs and are not thrown to the caller.
 */
package com.bratanix.desktop.plugins.stats.utils;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DesgloseComprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.form.ResultPanel;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import dravetix.Generales;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptRegeneration
{
  protected Logger log = LogManager.getLogger(getClass().getName());

  private static final String EXTENSION = ".pdf";
  /**
   * Messages are read from the bundle once, when the class is initialised, so they use the
   * language active at that moment.
   */
  private static final String MSG_EXITO_REGENERATION_PDF = BundleLanguage
      .getBundleMessage("stats.regeneration.pdf.exito");
  private static final String MSG_NO_SCHEMA_SAT_REGENRATION_PDF = BundleLanguage
      .getBundleMessage("stats.regeneration.pdf.no.schema");
  private static final String MSG_ERROR_XML_REGENRATION_PDF = BundleLanguage
      .getBundleMessage("stats.regeneration.pdf.error.file.xml");
  private static final String MSG_ERROR_SAVE_REGENRATION_PDF = BundleLanguage
      .getBundleMessage("stats.regeneration.pdf.error.save.file");
  private static final String MSG_FAIL_REGENRATION_PDF = BundleLanguage
      .getBundleMessage("stats.regeneration.pdf.fail");

  private static final String VALID_DATE_TITLE = BundleLanguage.getBundleMessage("stats.search.title.alert.warning");
  private static final String USE_CUSTOM_TEMPLATE_QUESTION = BundleLanguage
      .getBundleMessage("stats.use.custom.template.question");
  private static final String USE_DEFAULT_TEMPLATE_QUESTION = BundleLanguage
      .getBundleMessage("stats.use.default.template.question");

  /**
   * The two payment-type labels that mark a result row as a withholding record; regeneratePDF()
   * compares column 12 of the first row against them.
   */
  private static String NACIONAL = BundleLanguage.getBundleMessage("stats.payment.nacional");
  private static String EXTRANJERO = BundleLanguage.getBundleMessage("stats.payment.extranjero");

  private Long idComp;
  /**
   * Business taken from the session at construction; it drives XML retrieval and the mail
   * configuration lookup, while the RFC and phones are read from the session again during
   * regeneration.
   */
  private Negocio neg;
  private BIFileChooser fileChooser;
  /**
   * Supplies both the row data for the record-type test and the header table for the query run
   * after saving.
   */
  private ResultPanel resulPanel;

  /**
   * This constructor leaves idComp unset, so regeneratePDF() shows the error dialog and returns
   * until setIDComp() supplies an id.
   */
  public ReceiptRegeneration(ResultPanel resultPanel)
  {
    this(null, resultPanel);
  }

  public ReceiptRegeneration(Long idComp, ResultPanel resultPanel)
  {
    this.resulPanel = resultPanel;
    this.idComp = idComp;
    // The session business is captured here, so a business change after construction is not seen
    // through this field.
    neg = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
    fileChooser = new BIFileChooser();
    // The filter label is built from EXTENSION, giving "archivo (.pdf)", and the filter accepts
    // files ending in pdf.
    FileFilter ftXLS = new FileNameExtensionFilter("archivo (" + EXTENSION.toLowerCase() + ")", new String[] { "pdf" });
    fileChooser.addChoosableFileFilter(ftXLS);
  }

  /**
   * Entry point for the UI; every failure path ends in a dialog and a return, never an exception
   * to the caller.
   */
  public void regeneratePDF()
  {
    if (idComp == null)
    {
      log.error("Exit regeneration: No id Selected setted");
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Only row 0 is inspected, whatever row idComp came from, so the panel needs at least one row;
    // a value equal to either payment label loads a Retenciones record, anything else loads a
    // Comprobante.
    if ((!resulPanel.getData()[0][12].toString().equals(NACIONAL))
        && (!resulPanel.getData()[0][12].toString().equals(EXTRANJERO)))
    {
      Comprobante comp = StatsApplication.getStaticPersistenceProxy().getComprobanteService().getById(idComp);
      regenerar(comp);
    }
    else
    {
      Retenciones comp = StatsApplication.getStaticPersistenceProxy().getRetencionesService().getById(idComp);
      regenerar(comp);
    }
  }

  /**
   * Runs the whole regeneration for a normal receipt; steps are ordered so that each check that
   * can abort runs before any file is written or record saved.
   */
  private void regenerar(Comprobante comp)
  {
    if (comp == null)
    {
      log.error("Exit regeneration: No Comprobante with id: " + idComp);
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The branch is required because its toString() is passed to generaPdf as the branch text on
    // the PDF.
    WSBranches.Branch branch = StatsApplication.getStaticApplicationProxy().getSession().getBranch();
    if (branch == null)
    {
      log.error("Exit regeneration: No branch");
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    String esquemaSAT = "";
    // Versions 3.2 and 3.0 map to the CFDI label and 2.2 and 2.0 to the CFD label; any other
    // version, for example 3.3, leaves the label empty and stops at the next check.
    if ((comp.getVersion().doubleValue() == 3.2D) || (comp.getVersion().doubleValue() == 3.0D))
      esquemaSAT = "CFDI2011 V3.2";
    else if ((comp.getVersion().doubleValue() == 2.2D) || (comp.getVersion().doubleValue() == 2.0D)) {
      esquemaSAT = "CFD2010 V2.2";
    }

    if (SAFEUtils.isStringEmpty(esquemaSAT))
    {
      log.error("Exit regeneration: Error retrieving schema");
      JOptionPane.showMessageDialog(null, MSG_NO_SCHEMA_SAT_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    log.info("Retrieving xml file path, or creating one");
    // The returned value is either a path to the XML file, the string "0" for a canceled receipt,
    // or null when no XML is available.
    String filePath = ReceiptRegenerationUtil.retrieveXMLFile(comp, neg);
    log.info("Done retrieving xml file path");

    // This builds the string "0", which the util returns instead of a path to signal a canceled
    // receipt.
    String canceledReceipt = String.valueOf(Short.valueOf((short)0));
    if (canceledReceipt.equals(filePath))
    {
      log.error("Exit regeneration: Receipt with Status CANCELED");
      JOptionPane.showMessageDialog(null, "El comprobante no puede ser regenerado porque su estatus es CANCELADO",
          "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (filePath == null)
    {
      log.error("Exit regeneration: No xml file");
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      String xmlPath = filePath;
      // The PDF path is derived from the XML path by replacing every ".xml" with ".pdf" and every
      // "xmlexped" with "pdfexped", for example "/data/xmlexped/A1.xml" becomes
      // "/data/pdfexped/A1.pdf"; if neither substring occurs the two paths are equal.
      String pdfPath = xmlPath.replace(".xml", ".pdf");
      pdfPath = pdfPath.replace("xmlexped", "pdfexped");
      File pdfFile = new File(pdfPath);
      int option;
      String customReceiptToUse = "";
      boolean newPersonalizacion = false;
      // A custom template is offered only with a valid licence and a version other than 2.0 or
      // 3.0, which after the schema check means 2.2 or 3.2.
      if ((ReceiptRegenerationUtil.checkValidLicence()) && 
          (comp.getVersion().doubleValue() != 2.0D) && (comp.getVersion().doubleValue() != 3.0D)) {
        Personalizacion personalizacion = comp.getPersonalizacion();

        option = JOptionPane.showConfirmDialog(null, USE_CUSTOM_TEMPLATE_QUESTION, VALID_DATE_TITLE, JOptionPane.YES_NO_OPTION);

        if (option == JOptionPane.YES_OPTION) {
          CustomReceiptDialogChooser chooser = new CustomReceiptDialogChooser(comp.getCategoriaComprobante(), esquemaSAT, comp.getVersion());

          int secondOption = chooser.showChooser();

          // Only a chooser result of 0 applies a template; any other result keeps the record's
          // current template and falls through to the default-template question.
          if (secondOption == 0) {
            personalizacion = chooser.getSelectedCustomReceipt();
            if (personalizacion != null) {
              customReceiptToUse = personalizacion.getNombre();
              // Setting this flag skips the default-template question below, so the chosen
              // template name is kept.
              newPersonalizacion = true;
              // A template without an id is used by name for this PDF only; one with an id is
              // attached to the record and is saved with it later.
              if (personalizacion.getIdPersonalizacion() != null)
              {
                comp.setPersonalizacion(personalizacion);
              }
            } else {
              // After this error the flow continues without a custom template rather than
              // returning.
              log.error("Error trying to retrieve template for custom receipt");
              JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
            }
          }
        }

      }

      // Reached when no new template was chosen but the record has one; OK clears the template
      // name so the default layout is used, and any other answer ends regeneration before a PDF is
      // written.
      if ((!newPersonalizacion) && (null != comp.getPersonalizacion())) {
        option = JOptionPane.showConfirmDialog(null, USE_DEFAULT_TEMPLATE_QUESTION, VALID_DATE_TITLE, JOptionPane.OK_CANCEL_OPTION);

        if (option == JOptionPane.OK_OPTION)
        {
          customReceiptToUse = "";
        }
        else
        {
          return;
        }
      }

      String cadenaOriginal = "";

      // Versions below 3.0 need the original chain computed from the XML by XSLT, using
      // ostringV2.xsl for 2.0 and ostringV22.xslt for 2.2; for 3.x the empty string is passed to
      // generaPdf unchanged.
      if (comp.getVersion().doubleValue() < 3.0D)
      {
        cadenaOriginal = null;
        String schemaToUse = "";

        if (comp.getVersion().doubleValue() == 2.0D)
          schemaToUse = "resources/ostringV2.xsl";
        else {
          schemaToUse = "resources/ostringV22.xslt";
        }

        cadenaOriginal = Generales.cadenaOriginal(xmlPath, schemaToUse);

        // A null or empty chain stops regeneration, since a 2.x PDF cannot be built without it.
        if ((cadenaOriginal == null) || ("".equals(cadenaOriginal))) {
          log.error("Exit regeneration: Error creating 'Cadena Original'");
          JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }

      }

      InformacionAdicionalInfWrapper informacionAdicional = ReceiptRegenerationUtil.createNewWrapper(comp, xmlPath);

      // For the two payroll categories, matched exactly and case-sensitively, a wrapper whose
      // perceptions, deductions, other items and disabilities lists are all empty stops
      // regeneration with the XML error.
      if (((comp.getCategoriaComprobante().equals("recibo de nómina")) || (comp.getCategoriaComprobante().equals("nómina"))) && 
        (informacionAdicional.getListaPercepciones().size() < 1) && (informacionAdicional.getListaDeducciones().size() < 1) && 
        (informacionAdicional.getListaOtros().size() < 1) && (informacionAdicional.getListaIncapacidades().size() < 1))
      {
        JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }

      informacionAdicional.setRfcEmisor(
        StatsApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc());
      // Phones are joined with ", " in the set's iteration order, for example numbers 555-1 and
      // 555-2 give "555-1, 555-2"; an empty set yields "" and no contact leaves the phone unset.
      if ((StatsApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto() != null) && 
        (StatsApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos() != null))
      {
        String telefonos = "";
        Set<Telefono> telefono = StatsApplication.getStaticApplicationProxy().getSession().getNegocio()
          .getContacto().getTelefonos();
        Iterator iter = telefono.iterator();
        while (iter.hasNext())
        {
          Telefono tel = (Telefono)iter.next();
          if (!telefonos.isEmpty())
          {
            telefonos = telefonos + ", " + tel.getNumero();
          }
          else
          {
            telefonos = tel.getNumero();
          }
        }
        informacionAdicional.setTelefonoEmisor(telefonos.toString());
      }

      // Each breakdown row of the receipt becomes an ElementoDesglose carrying its name and value.
      List<DesgloseComprobante> desgloseComprobante = StatsApplication.getStaticPersistenceProxy()
        .getDesgloseComprobanteService().getByComprobante(comp);
      List<ElementoDesglose> desglose = new ArrayList<>();
      for (DesgloseComprobante desgComprobante : desgloseComprobante)
      {
        ElementoDesglose elementoDesglose = new ElementoDesglose();
        elementoDesglose.setElemento(desgComprobante.getNombre());
        elementoDesglose.setValor(desgComprobante.getValor());
        desglose.add(elementoDesglose);
      }
      // An empty breakdown is passed to the wrapper as null rather than as an empty list.
      if ((desgloseComprobante == null) || (desgloseComprobante.size() == 0)) {
        desglose = null;
      }
      informacionAdicional.setDesglose(desglose);

      log.info("Creating new PDF file");
      try
      {
        ConfiguracionCorreo conf = StatsApplication.getStaticPersistenceProxy()
          .getConfiguracionCorreoService().getByNegocio(neg);

        // The default-format flag is true when the mail configuration has a non-empty CBB value
        // and false when it is empty; it is left as the wrapper set it when the configuration or
        // its CBB value is null.
        if ((conf != null) && (conf.getCompleteCBB() != null)) {
          informacionAdicional.setDefaultFormat(conf.getCompleteCBB().length() > 0);
        }
        GeneraPDF gpdf = new GeneraPDF();
        // Writes the PDF to pdfPath, overwriting any file already there.
        gpdf.generaPdf(xmlPath, pdfPath, branch.toString(), comp
          .getCategoriaComprobante().toUpperCase(), informacionAdicional, customReceiptToUse, cadenaOriginal);
        log.info("Done Creating new PDF file");
      }
      catch (Exception e) {
        System.out.println(e);
        log.error(e.getMessage());
        // Rethrown so that the outer catch shows the failure dialog and no path is saved for a PDF
        // that was not built.
        throw e;
      }
      pdfFile = new File(pdfPath);
      // The XML path is stored only if the record has none, while the PDF path is always
      // overwritten with the new one.
      if (comp.getPathXML() == null) {
        comp.setPathXML(xmlPath);
      }
      comp.setPathPDF(pdfPath);
      // Saving persists the new paths and any template attached when the user picked one with an
      // id.
      StatsApplication.getStaticPersistenceProxy().getComprobanteService().save(comp);
      HashMap<String, Object> criterios = new HashMap<>();
      criterios.put("folio", "S");
      StatsApplication.getStaticPersistenceProxy().getComprobanteService()
        .getComprobantesByNegocio(null, criterios, resulPanel.getHeaderTable(), 1, 10);

      // Only the file name is suggested, so the dialog opens in the chooser's current directory
      // with that name filled in.
      fileChooser.setSelectedFile(new File(pdfFile.getName()));
      option = fileChooser.showDialog(null, "Guardar");
      // Any result other than approve skips the copy without a message.
      if (option == JFileChooser.APPROVE_OPTION)
      {
        File destFile = fileChooser.getSelectedFile();
        try
        {
          // The regenerated PDF stays at pdfPath; this only copies it to the chosen destination.
          FileUtils.copyFile(pdfFile, destFile);
          JOptionPane.showMessageDialog(null, MSG_EXITO_REGENERATION_PDF);
        }
        catch (IOException e)
        {
          // A copy failure shows the save-error message and ends normally; the regenerated PDF and
          // saved record remain in place.
          log.info("Error whiel copying file");
          JOptionPane.showMessageDialog(null, MSG_ERROR_SAVE_REGENRATION_PDF);
          e.printStackTrace();
        }
      }
    } catch (Exception t) { log.error(t.getMessage());
      JOptionPane.showMessageDialog(null, MSG_FAIL_REGENRATION_PDF); }
  }

  /**
   * Same flow as the Comprobante overload, but with no template chooser, no payroll check and no
   * breakdown, and the record is saved through the Retenciones service.
   */
  private void regenerar(Retenciones comp)
  {
    if (comp == null)
    {
      log.error("Exit regeneration: No Comprobante with id: " + idComp);
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    WSBranches.Branch branch = StatsApplication.getStaticApplicationProxy().getSession().getBranch();
    if (branch == null)
    {
      log.error("Exit regeneration: No branch");
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    String esquemaSAT = "";
    if ((comp.getVersion().doubleValue() == 3.2D) || (comp.getVersion().doubleValue() == 3.0D))
      esquemaSAT = "CFDI2011 V3.2";
    else if ((comp.getVersion().doubleValue() == 2.2D) || (comp.getVersion().doubleValue() == 2.0D)) {
      esquemaSAT = "CFD2010 V2.2";
    }

    if (SAFEUtils.isStringEmpty(esquemaSAT))
    {
      log.error("Exit regeneration: Error retrieving schema");
      JOptionPane.showMessageDialog(null, MSG_NO_SCHEMA_SAT_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    log.info("Retrieving xml file path, or creating one");
    String filePath = ReceiptRegenerationUtil.retrieveXMLFile(comp, neg);
    log.info("Done retrieving xml file path");

    String canceledReceipt = String.valueOf(Short.valueOf((short)0));
    if (canceledReceipt.equals(filePath))
    {
      log.error("Exit regeneration: Receipt with Status CANCELED");
      JOptionPane.showMessageDialog(null, "El comprobante no puede ser regenerado porque su estatus es CANCELADO",
          "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (filePath == null)
    {
      log.error("Exit regeneration: No xml file");
      JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      String xmlPath = filePath;
      String pdfPath = xmlPath.replace(".xml", ".pdf");
      pdfPath = pdfPath.replace("xmlexped", "pdfexped");
      File pdfFile = new File(pdfPath);
      int option;
      String customReceiptToUse = "";
      boolean newPersonalizacion = false;
      if ((ReceiptRegenerationUtil.checkValidLicence()) && 
          (comp.getVersion().doubleValue() != 2.0D) && (comp.getVersion().doubleValue() != 3.0D)) {
        comp.getPersonalizacion();
      }

      // newPersonalizacion is never set to true in this overload, so the default-template question
      // appears whenever the record has a template.
      if ((!newPersonalizacion) && (null != comp.getPersonalizacion())) {
        option = JOptionPane.showConfirmDialog(null, USE_DEFAULT_TEMPLATE_QUESTION, VALID_DATE_TITLE, JOptionPane.OK_CANCEL_OPTION);

        if (option == JOptionPane.OK_OPTION)
        {
          customReceiptToUse = "";
        }
        else
        {
          return;
        }
      }

      String cadenaOriginal = "";

      // As for receipts, only versions below 3.0 get an original chain, chosen between the 2.0 and
      // 2.2 stylesheets.
      if (comp.getVersion().doubleValue() < 3.0D)
      {
        cadenaOriginal = null;
        String schemaToUse = "";

        if (comp.getVersion().doubleValue() == 2.0D)
          schemaToUse = "resources/ostringV2.xsl";
        else {
          schemaToUse = "resources/ostringV22.xslt";
        }

        cadenaOriginal = Generales.cadenaOriginal(xmlPath, schemaToUse);

        if ((cadenaOriginal == null) || ("".equals(cadenaOriginal))) {
          log.error("Exit regeneration: Error creating 'Cadena Original'");
          JOptionPane.showMessageDialog(null, MSG_ERROR_XML_REGENRATION_PDF, "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }

      }

      InformacionAdicionalInfWrapper informacionAdicional = ReceiptRegenerationUtil.createNewWrapper(comp, xmlPath);

      informacionAdicional.setRfcEmisor(
        StatsApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc());
      if ((StatsApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto() != null) && 
        (StatsApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos() != null))
      {
        String telefonos = "";
        Set<Telefono> telefono = StatsApplication.getStaticApplicationProxy().getSession().getNegocio()
          .getContacto().getTelefonos();
        Iterator iter = telefono.iterator();
        while (iter.hasNext())
        {
          Telefono tel = (Telefono)iter.next();
          if (!telefonos.isEmpty())
          {
            telefonos = telefonos + ", " + tel.getNumero();
          }
          else
          {
            telefonos = tel.getNumero();
          }
        }
        informacionAdicional.setTelefonoEmisor(telefonos.toString());
      }

      log.info("Creating new PDF file");
      try
      {
        ConfiguracionCorreo conf = StatsApplication.getStaticPersistenceProxy()
          .getConfiguracionCorreoService().getByNegocio(neg);

        if ((conf != null) && (conf.getCompleteCBB() != null)) {
          informacionAdicional.setDefaultFormat(conf.getCompleteCBB().length() > 0);
        }
        GeneraPDF gpdf = new GeneraPDF();
        // The category is upper-cased before it is passed as the document title text, matching the
        // receipt path.
        gpdf.generaPdf(xmlPath, pdfPath, branch.toString(), comp
          .getCategoriaComprobante().toUpperCase(), informacionAdicional, customReceiptToUse, cadenaOriginal);
        log.info("Done Creating new PDF file");
      }
      catch (Exception e) {
        System.out.println(e);
        log.error(e.getMessage());
        throw e;
      }
      pdfFile = new File(pdfPath);
      if (comp.getPathXML() == null) {
        comp.setPathXML(xmlPath);
      }
      comp.setPathPDF(pdfPath);
      // Persists the updated XML and PDF paths on the withholding record.
      StatsApplication.getStaticPersistenceProxy().getRetencionesService().save(comp);
      HashMap<String, Object> criterios = new HashMap<>();
      criterios.put("folio", "S");
      StatsApplication.getStaticPersistenceProxy().getRetencionesService()
        .getRetencionesByNegocio(null, criterios, resulPanel.getHeaderTable(), 1, 10);

      fileChooser.setSelectedFile(new File(pdfFile.getName()));
      option = fileChooser.showDialog(null, "Guardar");
      // Any result other than approve skips the copy without a message.
      if (option == JFileChooser.APPROVE_OPTION)
      {
        File destFile = fileChooser.getSelectedFile();
        try
        {
          FileUtils.copyFile(pdfFile, destFile);
          JOptionPane.showMessageDialog(null, MSG_EXITO_REGENERATION_PDF);
        }
        catch (IOException e)
        {
          log.info("Error whiel copying file");
          JOptionPane.showMessageDialog(null, MSG_ERROR_SAVE_REGENRATION_PDF);
          e.printStackTrace();
        }
      }
    } catch (Exception t) { log.error(t.getMessage());
      JOptionPane.showMessageDialog(null, MSG_FAIL_REGENRATION_PDF); }
  }

  /**
   * Returns true only when writing and flushing succeed and closing does not fail; open and write
   * errors are printed and give false.
   */
  private boolean writeFile(File file, Byte[] data)
  {
    boolean result = false;
    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream(file);
      fos.write(convert(data));
      fos.flush();
      result = true;
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        // The stream is null when the file could not be opened
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        log.fatal("Unable to close file output stream");
        // Returning from finally overrides result, so a close failure gives false even after a
        // successful write.
        return false;
      }
    }
    return result;
  }

  /**
   * Each element is unboxed in order into a new array of the same length, so a null element throws
   * NullPointerException.
   */
  private byte[] convert(Byte[] toConvert)
  {
    byte[] toReturn = new byte[toConvert.length];
    int i = 0;
    for (Byte currentByte : toConvert)
    {
      toReturn[(i++)] = currentByte.byteValue();
    }
    return toReturn;
  }

  public Long getIDComp()
  {
    return idComp;
  }

  /**
   * Needed after the one-argument constructor, and can retarget an existing instance to another
   * record before the next regeneratePDF() call.
   */
  public void setIDComp(Long idComp)
  {
    this.idComp = idComp;
  }
}
