/*
 * Singleton Spring bean holding the logged-in user, the selected negocio with its matriz and
 * sucursal, the current RFC and a web-service branch, plus listener sets for session, series,
 * schema, RFC and receipt-type events. setSession stores the user, then setCurrentNegocio clears
 * the per-negocio listeners, records the selection, takes the negocio's RFC and splits its
 * sucursales, and only then are session listeners told the session started. Default series and
 * pending counts live in SeriesUtils, and findSelectedSerie is rerun after every RFC, negocio or
 * series add/remove so getSerie reflects the current RFC. usuario must be set before
 * setCurrentNegocio because the last-selection record is looked up by user.
 */
package com.bratanix.desktop.session;

import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.session.RFCListener;
import com.bratanix.desktop.sdk.session.SchemaListener;
import com.bratanix.desktop.sdk.session.SerieListener;
import com.bratanix.desktop.sdk.session.SeriesAddedRemovedListener;
import com.bratanix.desktop.sdk.session.SessionListener;
import com.bratanix.desktop.sdk.session.TypeOfReceiptListener;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class Session implements ISession {

	protected Logger log = LogManager.getLogger(getClass().getName());

	private Usuario usuario;
	private Negocio negocio;
	private Sucursal sucursal;
	private Sucursal matriz;
	/**
	 * Set from the negocio's fiscal data or by fireRFCChange; while null or empty,
	 * getCurrentSeriesForSelectedRFC returns an empty set and no defaults exist.
	 */
	private String rfc;

	private WSBranches.Branch branch;

	@Autowired
	UsuarioNegocioService usuarioNegocioService;

	@Autowired
	WSWrapper wsWrapper;

	@Autowired
	SeriesUtils seriesUtils;

	/**
	 * Session listeners survive negocio changes, unlike the other five sets, which
	 * setCurrentNegocio empties. Being HashSets, they ignore duplicate registrations and notify in
	 * no fixed order.
	 */
	private Set<SessionListener> sessionListenerList = new HashSet<SessionListener>();
	private Set<SerieListener> seriesListenerList = new HashSet<SerieListener>();
	private Set<SeriesAddedRemovedListener> seriesAddedRemovedListenerList = new HashSet<SeriesAddedRemovedListener>();
	private Set<SchemaListener> schemaListenerList = new HashSet<SchemaListener>();
	private Set<RFCListener> rfcListenerList = new HashSet<RFCListener>();
	private Set<TypeOfReceiptListener> typeOfReceiptListenerList = new HashSet<TypeOfReceiptListener>();

	@Override
	public void setSession(Usuario usuario, Negocio negocio) {
		log.info("user set to: " + usuario.getEmail());
		// Assigned before setCurrentNegocio, which needs the user to find the UsuarioNegocio
		// record.
		this.usuario = usuario;
		this.setCurrentNegocio(negocio);
		fireSessionStarted();
	}

	@Override
	public Usuario getUsuario() {
		return usuario;
	}

	@Override
	public synchronized void setCurrentNegocio(Negocio negocio) {
		// Components registered for the previous negocio stop receiving events and must register
		// again. Because the RFC listeners are cleared here, the fireRFCChange call below notifies
		// nobody and only updates rfc and the defaults.
		seriesListenerList.clear();
		seriesAddedRemovedListenerList.clear();
		schemaListenerList.clear();
		rfcListenerList.clear();
		typeOfReceiptListenerList.clear();

		// record when this negocio was last selected
		UsuarioNegocio usuarioNegocio = usuarioNegocioService.getUsuarioNegocio(usuario, negocio);
		usuarioNegocio.setFechaUltimaSeleccion(Calendar.getInstance());
		usuarioNegocioService.save(usuarioNegocio);

		log.info("current negocio set to: " + negocio.getNombre());

		this.negocio = negocio;

		// rfc is replaced only when the new negocio has a non-empty RFC; otherwise the value from
		// the previous negocio is kept.
		if (negocio.getDatosFiscales() != null) {
			if (negocio.getDatosFiscales().getRfc() != null) {
				if (SAFEUtils.isStringEmpty(negocio.getDatosFiscales().getRfc()) == false) {
					rfc = negocio.getDatosFiscales().getRfc();
					this.fireRFCChange(rfc);
				}
			}
		}

		// Fields are cleared first, so a negocio without a matriz or sucursal leaves them null.
		// With several non-matriz branches, the last one iterated wins.
		matriz = null;
		sucursal = null;
		Set<Sucursal> sucursales = negocio.getSucursales();
		for (Sucursal currentSucursal : sucursales) {
			// tipo 1 identifies the matriz
			if (currentSucursal.getTipo().equals(1)) {
				matriz = currentSucursal;
			} else {
				sucursal = currentSucursal;
			}
		}

		// Recomputed again because the fireRFCChange above ran before matriz and sucursal were
		// replaced, so it used the previous branches.
		findSelectedSerie();
	}

	public void findSelectedSerie() {
		seriesUtils.findSelectedSerie(this.getCurrentSeriesForSelectedRFC());
	}

	/**
	 * The map entry is set first; then every series of this type for the current RFC is flagged
	 * true only if equal to series, saved and announced. With three series of the type that gives
	 * three saves and three change events, and a series outside the RFC set ends up in the map
	 * with no series flagged.
	 */
	public void setDefaultSeriesPerType(String type, Serie series) {
		seriesUtils.getComprobanteSerieDefault().put(type, series);

		for (Serie currentSerie : getCurrentSeriesForSelectedRFC()) {
			if (currentSerie.getTipoDeComprobante().equals(type)) {
				if (currentSerie.equals(series) == false) {
					currentSerie.setIsDefault(false);
				} else {
					currentSerie.setIsDefault(true);
				}
				seriesUtils.saveSerie(currentSerie);
				fireSeriesChange(currentSerie);
			}
		}
	}

	/**
	 * Returns the series of the matriz and the sucursal that match the current RFC, of any Serie type
	 */
	public Set<Serie> getCurrentSeriesForSelectedRFC() {
		// A new set is built on each call; series found in both branches appear once, deduplicated
		// by Serie equality.
		Set<Serie> toReturn = new HashSet<Serie>();

		if (rfc == null || SAFEUtils.isStringEmpty(rfc)) {
			return toReturn;
		}

		if (sucursal != null) {
			for (Serie currentSerie : sucursal.getSeries()) {
				if (currentSerie.getRFC().equals(rfc)) {
					toReturn.add(currentSerie);
				}
			}
		}

		if (matriz != null) {
			for (Serie currentSerie : matriz.getSeries()) {
				if (currentSerie.getRFC().equals(rfc)) {
					toReturn.add(currentSerie);
				}
			}
		}

		return toReturn;
	}

	@Override
	public Negocio getNegocio() {
		return negocio;
	}

	public Sucursal getSucursal() {
		return sucursal;
	}

	public Sucursal getMatriz() {
		return matriz;
	}

	@Override
	public void clearSession(Object whosAsking) {

		// Only the ApplicationManager clears user, negocio and series state; other callers just
		// trigger sessionFinished. sucursal, matriz, rfc and branch are kept either way.
		if (whosAsking != null && whosAsking instanceof ApplicationManager) {
			usuario = null;
			negocio = null;
			seriesUtils.clearAll();
		}

		fireSessionFinished();
	}

	@Override
	public void addSessionListener(SessionListener sessionListener) {
		// The check is on the list, which is created with the object; unlike the schema and RFC
		// methods, a null listener argument is not filtered out.
		if (sessionListenerList == null) {
			return;
		}

		sessionListenerList.add(sessionListener);
	}

	public void removeSessionListener(SessionListener sessionListener) {
		if (sessionListenerList == null) {
			return;
		}

		sessionListenerList.remove(sessionListener);
	}

	public void addSchemaListener(SchemaListener schemaListener) {
		if (schemaListener == null) {
			return;
		}

		schemaListenerList.add(schemaListener);
	}

	public void removeSchemaListener(SchemaListener schemaListener) {
		if (schemaListener == null) {
			return;
		}

		schemaListenerList.remove(schemaListener);
	}

	/**
	 * Listeners are called in HashSet order and directly on the live set.
	 */
	public void fireSessionStarted() {
		for (SessionListener listener : sessionListenerList) {
			listener.sessionStarted();
		}
	}

	public void fireSessionFinished() {
		for (SessionListener listener : sessionListenerList) {
			listener.sessionFinished();
		}
	}

	public List<UsuarioNegocio> getOtherRelatedNegocios() {
		// The service is queried even when no negocio is selected, in which case an empty list is
		// returned; otherwise joins are filtered by negocio id, so a different instance of the
		// current negocio is still excluded.
		List<UsuarioNegocio> usuarioNegocios = usuarioNegocioService.getNegociosFromUsuario(usuario.getEmail());

		// remove current selected negocio
		List<UsuarioNegocio> otherUsuarioNegocios = new ArrayList<UsuarioNegocio>();

		if (negocio == null) {
			return otherUsuarioNegocios;
		}

		for (UsuarioNegocio currentJoin : usuarioNegocios) {
			if (currentJoin.getNegocio().getIdNegocio().equals(negocio.getIdNegocio()) == false) {
				otherUsuarioNegocios.add(currentJoin);
			}
		}

		return otherUsuarioNegocios;
	}

	@Override
	public void setBranch(WSBranches.Branch branch) {
		this.branch = branch;
	}

	@Override
	public WSBranches.Branch getBranch() {
		return branch;
	}

	public Serie getSerie(String tipoComprobante) {
		// Returns null for a type that has no default, for example when the RFC has no series of
		// that type.
		return seriesUtils.getComprobanteSerieDefault().get(tipoComprobante);
	}

	public void addSerielistener(SerieListener serieListener) {
		seriesListenerList.add(serieListener);
	}

	public void removeSerieListener(SerieListener serieListener) {
		seriesListenerList.remove(serieListener);
	}

	public void fireSeriesChange(Serie serie) {
		for (SerieListener currentSerieListener : seriesListenerList) {
			currentSerieListener.seriesHasChange(serie);
		}
	}

	public void addSeriesAddedRemovedListener(SeriesAddedRemovedListener seriesAddedRemovedListener) {
		seriesAddedRemovedListenerList.add(seriesAddedRemovedListener);
	}

	public void removeSeriesAddedRemovedListener(SeriesAddedRemovedListener seriesAddedRemovedListener) {
		seriesAddedRemovedListenerList.remove(seriesAddedRemovedListener);
	}

	public void fireSeriesAdded(Serie serie) {
		// Defaults are recomputed before listeners run, so a listener calling getSerie already
		// sees the new series.
		findSelectedSerie();

		for (SeriesAddedRemovedListener currentSerieListener : seriesAddedRemovedListenerList) {
			currentSerieListener.seriesAdded(serie);
		}
	}

	public void fireSeriesRemoved(Serie serie) {
		// As with additions, defaults are recomputed first, so a removed default is replaced
		// before listeners are told.
		findSelectedSerie();
		for (SeriesAddedRemovedListener currentSerieListener : seriesAddedRemovedListenerList) {
			currentSerieListener.seriesRemoved(serie);
		}
	}

	public boolean isSeriesValid(Serie serie) {
		return seriesUtils.isSeriesValid(negocio, rfc, serie);
	}

	public void incrementaSerie(Serie serie) {
		// A null serie is ignored; otherwise the folio is advanced through SerieService before
		// listeners are notified.
		if (serie == null) {
			return;
		}

		seriesUtils.incrementFolio(serie);
		fireSeriesChange(serie);
	}

	public void addTypeOfReceiptListener(TypeOfReceiptListener typeOfReceiptListener) {
		typeOfReceiptListenerList.add(typeOfReceiptListener);
	}

	public void removeTypeOfReceiptListener(TypeOfReceiptListener typeOfReceiptListener) {
		typeOfReceiptListenerList.remove(typeOfReceiptListener);
	}

	/**
	 * Only notifies; the receipt type is not stored in the session.
	 */
	public void fireTypeOfReceiptChange(String typeOfReceipt) {
		for (TypeOfReceiptListener currrentTypeOfReceiptListener : typeOfReceiptListenerList) {
			currrentTypeOfReceiptListener.typeOfReceiptChange(typeOfReceipt);
		}
	}

	public void fireSchemaChange() {
		for (SchemaListener currentSchemaListener : schemaListenerList) {
			currentSchemaListener.schemaHasChange();
		}
	}

	public void addRFCListener(RFCListener rfcListener) {
		if (rfcListener == null) {
			return;
		}

		rfcListenerList.add(rfcListener);
	}

	public void removeRFCListener(RFCListener rfcListener) {
		if (rfcListener == null) {
			return;
		}

		rfcListenerList.remove(rfcListener);
	}

	public void fireRFCChange(String RFC) {
		// rfc is stored before listeners run so they can read it back through getRFC; the defaults
		// are recomputed last, and an empty RFC leaves the default map empty.
		rfc = RFC;
		for (RFCListener currentRFCListener : rfcListenerList) {
			currentRFCListener.currentRFCHasChanged(RFC);
		}

		findSelectedSerie();
	}

	public String getRFC() {
		return rfc;
	}

	public void setComprobantesPendientesPorSerie(Serie serie, Integer numPendientes) {
		seriesUtils.setComprobantesPendientesPorSerie(serie, numPendientes);
	}

	/**
	 * Null when no count was recorded for this serie.
	 */
	public Integer getPendientePorSerie(Serie serie) {
		return seriesUtils.getPendientePorSerie(serie);
	}
}
