/*
 * Edits the parts of one Concepto, holding every change in memory as ConceptoParte entries keyed
 * by part description until save writes them out. listToData fills both the table and that map
 * from a stored list. dbProceso builds a new part from the input fields. editDB and deleteFromdb
 * change or remove map entries. save persists each entry's part concept and then the entry itself.
 * Because the key is the description, two parts with the same description collapse into one entry.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.ParteForm;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public class PartForm extends ParteForm {

	private static final long serialVersionUID = 1L;

	/**
	 * Pending state, keyed by description; whatever it holds is what save writes.
	 */
	private Map<String,ConceptoParte> partesHM = new HashMap<String,ConceptoParte>();
	/**
	 * The parent concept. New parts are linked to it, and save does nothing while it is null.
	 */
	private Concepto concepto;
	private ParteForm parteform;

	public Concepto getConcepto() {
		return concepto;
	}

	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}

	/**
	 * Each call creates new add and clear buttons and attaches a BIDetailsWindow to each one.
	 */
	public void initLabels() {
		setNewInvoice(BundleLanguage.getBundleMessage("Label.NewInvoice"));
		setConcept(BundleLanguage.getBundleMessage(" Label.Concept"));
		setAddPart(BundleLanguage.getBundleMessage("Title.AddPart"));
		setQuantity(BundleLanguage.getBundleMessage("Lable.Qty"));
		setUom(BundleLanguage.getBundleMessage("field.unidad"));
		setIdNumber(BundleLanguage.getBundleMessage("field.identificacion"));
		setDesc(BundleLanguage.getBundleMessage("field.description"));
		setPrice(BundleLanguage.getBundleMessage("field.sale.price"));
		setAmount(BundleLanguage.getBundleMessage("Label.Amount"));
		setAddPlus(BundleLanguage.getBundleMessage("ProductServiceForm.add"));
		setAgregarConceptoButton(new BIButton(getAddPlus()));
		getAgregarConceptoButton().setInformation(BundleLanguage.getBundleMessage("PSPROAddTitle"), 
				BundleLanguage.getBundleMessage("PSPROAddMessage")); 
		new BIDetailsWindow (getAgregarConceptoButton());
		
		setPart(BundleLanguage.getBundleMessage("Label.Part"));
		setEdit(BundleLanguage.getBundleMessage("Editar"));
		setDelete(BundleLanguage.getBundleMessage("Eliminar"));
		setDecimal(BundleLanguage.getBundleMessage("Tooltip.decimal"));
		setCancelar(BundleLanguage.getBundleMessage("ProductServiceForm.clear"));
		setCancelarConceptoButton(new BIButton(getCancelar()));
		getCancelarConceptoButton().setInformation(BundleLanguage.getBundleMessage("PSPROClearTitle"), 
				BundleLanguage.getBundleMessage("PSPROClearMessage")); 
		new BIDetailsWindow (getCancelarConceptoButton());
		setEditPart(BundleLanguage.getBundleMessage("Label.Edit.Partes"));
		setDeleteMeesage(BundleLanguage.getBundleMessage("Message.deleteReg"));
	}
	
	/**
	 * A standalone entry point that opens a BIPartDialog as a popup.
	 */
	public static void main(String[] args) {
		JFrame window = new JFrame();
		Dimension dim = new Dimension(520,430);
		window.setSize(dim);
		window.setMinimumSize(dim);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		BIPartDialog dialog = new BIPartDialog("Aceptar","Cancelar",null);
		((BIDialog) dialog).showPopUp();
	}

	/**
	 * A null list leaves both the table and the map untouched; any other list replaces the map
	 * completely.
	 */
	public void listToData(List<ConceptoParte> partes) {
		
		if (partes != null) {
			partesHM = new HashMap<String,ConceptoParte>();

			// Columns: 0 quantity, 1 description, 2 price, 3 unit, 4 identification number, 5
			// amount.
			String[][] data  = new String[partes.size()][6];
			for(int i = 0; i < partes.size(); i++){
				 // A null element or a null part leaves the row's cells null. The map still
				 // receives an entry, under the null key.
				 Concepto concept = (partes.get(i)!=null) ? partes.get(i).getParte() :null; 
				if (concept  != null) {
					data[i][0] = (partes.get(i).getCantidad() != null) ? partes.get(i).getCantidad().toString() : ""; 
					data[i][1] = (concept.getDescripcion() != null) ? concept.getDescripcion() : "" ;
					data[i][2] = (concept.getPrecioVenta() != null) ? concept.getPrecioVenta().toString() : "";
					if (concept.getPrecioVenta() != null && partes.get(i).getCantidad() != null  ) {
						// Example: a price of 12.5 and a quantity of 4 give 50.0, which
						// importFormat turns into display text.
						double imp = concept.getPrecioVenta() * partes.get(i).getCantidad();
						data[i][5] = importFormat(imp);
					} else {
						data[i][5] = "";
					}
					data[i][3] = (concept.getUnidad() != null) ? concept.getUnidad() :"";
					data[i][4] = (concept.getNumIdentificacion() != null) ? concept.getNumIdentificacion() : "";
				}
				// If two rows share a description, the later one overwrites the earlier one in the
				// map, although both still appear in the table.
				partesHM.put(data[i][1], ((partes.get(i)!=null)? partes.get(i) :null ));
			}
			setData(data);
			getModelDesgTable().setDataVector(getData(), getModelDesgTable().getNombreColumna());
			
			// The column model is applied again after the table's data vector has been replaced.
			setColumnModel();
			getDesgloseTable().getTable().repaint();
			
		}
	}

	/**
	 * Only builds the part and adds it to the map; nothing is written to storage until save.
	 */
	protected void dbProceso() {
	
		Negocio nego = ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio();
		Concepto concept;
		concept = new Concepto();
		concept.setDescripcion(getDescripcionConceptoParte().getText());
		concept.setNumIdentificacion(getNoIdentificacionConceptoParte().getText());
		concept.setUnidad(getUnidadConceptoParte().getText());
		concept.setNegocio(ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio());

		// A blank price leaves precioVenta null, while non-numeric text makes new Double throw
		// NumberFormatException.
		if (getPrecioUnitarioConceptoParte() != null && getPrecioUnitarioConceptoParte().getText().trim().length() > 0) {
			concept.setPrecioVenta(new Double(getPrecioUnitarioConceptoParte().getText()));
		}
		concept.setNegocio(nego);

		ConceptoParte parte = new ConceptoParte();
		parte.setConcepto(getConcepto());

		parte.setParte(concept);
		// Quantity has no blank check, so empty or non-numeric text throws here, before the map
		// changes.
		parte.setCantidad(new Double(getCantidadConceptoParte().getText()));
		if (partesHM == null) {
			partesHM = new HashMap<String,ConceptoParte>();
		}
		// An existing entry with the same description is replaced by the new part.
		partesHM.put(getDescripcionConceptoParte().getText(), parte);
	}

	public void save() {
		if (partesHM != null && concepto != null) {
			// Entries marked deleted are saved with that status rather than skipped.
			Iterator iter = partesHM.entrySet().iterator();
	        while(iter.hasNext()){
	            Map.Entry mEntry = (Map.Entry) iter.next();
	            ConceptoParte cp = (ConceptoParte)mEntry.getValue();
	            // A part with no status yet is saved as active.
	            if (cp.getStatus() == null ) cp.setStatus(DBConstants.STATUS_ACTIVE);
	            // The part's own concept is saved before the ConceptoParte that links it.
	            ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().save(cp.getParte());
	            ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoParteService().save(cp);
	        }
		}
	}

	protected void deleteFromdb(String descrip) {
		if (partesHM != null) {
			ConceptoParte parte =partesHM.get(descrip); 
			if (parte != null  ) {
				// An active part is kept and marked deleted, so that save can store the deletion.
				// A part with any other status, including none, is simply dropped from the map.
				if (parte.getStatus() != null && parte.getStatus().equals(DBConstants.STATUS_ACTIVE)) {
					parte.setStatus(DBConstants.STATUS_DELETED);
					Concepto concept = parte.getParte();
					// The part's concept is also marked deleted, but only when its description,
					// price or unit is missing.
					if (concept.getDescripcion() == null ||concept.getPrecioVenta() == null
						|| concept.getUnidad() == null) {
						concept.setStatus(DBConstants.STATUS_DELETED);
					} 
					partesHM.put(descrip, parte);
				} else {
					partesHM.remove(descrip);
				}
			}
		}	
	}

	/**
	 * data uses the table's column order: 0 quantity, 1 description, 2 price, 3 unit, 4
	 * identification number.
	 */
	protected void editDB(String[] data, String origDesc) {
			
		if (data != null  && partesHM != null) {
			ConceptoParte cp = partesHM.get(origDesc);
			if (cp != null) {
				Concepto concept = cp.getParte();
				// An unparsable quantity throws before anything changes. An unparsable price
				// throws after the quantity, description and identification number are already
				// set.
				cp.setCantidad(new Double(data[0]));
				if (concept != null) {
					concept.setDescripcion(data[1]);
					concept.setNumIdentificacion(data[4]);
					concept.setPrecioVenta(new Double(data[2]));
					concept.setUnidad(data[3]);
				}
				// The entry is moved from its original description to the new one, so after a
				// rename the part is reachable only by the new key.
				partesHM.remove(origDesc);
				partesHM.put(data[1], cp);
			}
		}
	}
}
