/*
 * Defines the session contract for the desktop client. It holds the current user and business, the
 * selected branch and series, and per-series pending counts. Alongside these state accessors, it
 * pairs add, remove and fire methods for six listener types: session, series, receipt type,
 * schema, RFC and series added/removed. An implementation therefore keeps the listener lists, and
 * callers trigger notifications through the fire methods.
 */
package com.bratanix.desktop.sdk.session;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import java.util.List;
import java.util.Set;

public interface ISession {
	

	/**
	 * Sets the user and the business in one call, while setCurrentNegocio changes only the
	 * business.
	 */
	public void setSession(Usuario usuario, Negocio negocio);
	
	public Usuario getUsuario();
	
	public void setCurrentNegocio(Negocio negocio);
	
	public Negocio getNegocio();
	
	public List<UsuarioNegocio> getOtherRelatedNegocios();
	
	public void clearSession(Object source);
	
	public void addSessionListener(SessionListener listener);
	
	public void removeSessionListener(SessionListener listener);
	
	public void fireSessionStarted();
	
	public void fireSessionFinished();
	
	/**
	 * The branch is the web-service type WSBranches.Branch, whereas getSucursal and getMatriz
	 * return domain Sucursal objects.
	 */
	public void setBranch(WSBranches.Branch branch);
	
	public WSBranches.Branch getBranch();

	public Sucursal getSucursal();

	public Sucursal getMatriz();

	public Serie getSerie(String idSerie);

	public void findSelectedSerie();

	/**
	 * Default series are keyed by a receipt-type string.
	 */
	public void setDefaultSeriesPerType(String typeOfReceipt,
			Serie defaultSeries);

	public String getRFC();

	public void addSerielistener(SerieListener changeAmounListener);

	public void removeSerieListener(SerieListener serielistener);

	public void fireSeriesChange(Serie serie);

	public boolean isSeriesValid(Serie serie);

	public void incrementaSerie(Serie serie);

	public void addTypeOfReceiptListener(
			TypeOfReceiptListener typeOfReceiptListener);

	public void removeTypeOfReceiptListener(
			TypeOfReceiptListener typeOfReceiptListener);

	public void fireTypeOfReceiptChange(String typeOfReceipt);

	public void addSchemaListener(SchemaListener schemaListener);

	public void removeSchemaListener(SchemaListener schemaListener);

	public void fireSchemaChange();

	public void addRFCListener(RFCListener rFCListener);

	public void removeRFCListener(RFCListener rFCListener);

	public void fireRFCChange(String currentRFC);
	
	/**
	 * Added and removed events share one listener type with two callbacks, fired separately by
	 * fireSeriesAdded and fireSeriesRemoved.
	 */
	public void addSeriesAddedRemovedListener(SeriesAddedRemovedListener listener);
	
	public void removeSeriesAddedRemovedListener(SeriesAddedRemovedListener listener);

	public void fireSeriesAdded(Serie serie);

	public void fireSeriesRemoved(Serie serie);

	public Set<Serie> getCurrentSeriesForSelectedRFC();
	
	public void setComprobantesPendientesPorSerie(Serie serie, Integer pendientes);
	
	public Integer getPendientePorSerie(Serie serie);

}
