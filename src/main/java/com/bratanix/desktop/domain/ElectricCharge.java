package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Clase que almacena las informacion correspondiente a las cargas de trabajo de
 * las maquinas del negocio en el que se utiliza, asi como tambien la informacion
 * correspondiente a la licencia que utiliza dicho negocio.
 *  
 */


@Entity
@Table(name = "ELECTRICCHARGE", schema = "CFDIAPP")
public class ElectricCharge implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * Values stored in type; 1 marks a demo licence and 0 a full one, and a new entity starts as 0
	 * because int defaults to zero.
	 */
	public static final int DEMO_VERSION = 1; 
	public static final int LICENCE_VERSION = 0; 
	
	private Long idElectricCharge;
    /**
     * Boxed Byte arrays map to the LOB columns below; each column is declared with a 1M size, so
     * larger arrays will not fit.
     */
    private Byte[] amps;
    private Byte[] ms;
    private Byte[] watts;
    private Byte[] volts;
    private Byte[] dc;

    private Negocio negocio;
    private int type;

    /**
     * 
     * @return el id de ELECTRICCHARGE
     */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDELECTRICCHARGE", nullable = false)
	public Long getidElectricCharge() {
		return idElectricCharge;
	}
	

	/**
	 * 
	 * @param idElectricCharge
	 */
	public void setIdElectricCharge(Long idElectricCharge) {
		this.idElectricCharge = idElectricCharge;
	}
	

	/**
	 * 
	 * @return Amperaje, AMPS
	 */
	@Lob
	@Column(name = "AMPS", columnDefinition = "blob(1M)")
	public Byte[] getAmps() {
		return amps;
	}


	/**
	 * 
	 * @param amps
	 */
	public void setAmps(Byte[] amps) {
		this.amps = amps;
	}


	/**
	 * 
	 * @return el ciclo, MS
	 */
	@Lob
	@Column(name = "MS", columnDefinition = "blob(1M)")
	public Byte[] getMs() {
		return ms;
	}


	/**
	 * 
	 * @param ms
	 */
	public void setMs(Byte[] ms) {
		this.ms = ms;
	}


	/**
	 * 
	 * @return el consumo, WATTS
	 */
	@Lob
	@Column(name = "WATTS", columnDefinition = "blob(1M)")
	public Byte[] getWatts() {
		return watts;
	}


	/**
	 * 
	 * @param watts
	 */
	public void setWatts(Byte[] watts) {
		this.watts = watts;
	}


	/**
	 * 
	 * @return el voltaje, VOLTS
	 */
	@Lob
	@Column(name = "VOLTS", columnDefinition = "blob(1M)")
	public Byte[] getVolts() {
		return volts;
	}
	

	
	/**
	 * 
	 * @param volts
	 */
	public void setVolts(Byte[] volts) {
		this.volts = volts;
	}
	

	/**
	 * 
	 * @return la corrida, DC
	 */
	@Lob
	@Column(name = "DC", columnDefinition = "blob(1M)")
	public Byte[] getDC() {
		return dc;
	}
	

	/**
	 * 
	 * @param dc
	 */
	public void setDC(Byte[] dc) {
		this.dc = dc;
	}

	/**
	 * 
	 * @return  EL negocio, NEGOCIO
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	/**
	 * 
	 * @param negocio
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * 
	 * @return el tipo de licencia, TYPE
	 */
	@Column(name = "TYPE")
	public int getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}


}
