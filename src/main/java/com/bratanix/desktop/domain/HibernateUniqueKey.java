/*
 * Maps table CFDIAPP.HIBERNATE_UNIQUE_KEY as an entity whose only column, NEXT_HI, is also its
 * identifier, accessed through the annotated getter.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "HIBERNATE_UNIQUE_KEY" , schema = "CFDIAPP")
public class HibernateUniqueKey implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private Integer nextHi;

	public HibernateUniqueKey() {
		
	}

	/**
	 * As the id under IDENTITY generation, NEXT_HI is filled in by the database on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "NEXT_HI")
	public Integer getNextHi() {
		return nextHi;
	}

	public void setNextHi(Integer nextHi) {
		this.nextHi = nextHi;
	}
}
