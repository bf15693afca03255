/*
 * Spring service bean whose save hands a ProductosIEPS entity to the injected ProductoIEPSDAO
 * inside a Spring-managed transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ProductoIEPSDAO;
import com.bratanix.desktop.domain.ProductosIEPS;
import com.bratanix.desktop.sdk.services.ProductoIEPSService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductoIEPSServiceImpl implements ProductoIEPSService {
	
	@Autowired
	ProductoIEPSDAO productoIEPSDAO;

	@Transactional
	public List<ProductosIEPS> getAll() {
		
		return null;
	}
	@Override
	@Transactional
	public void save(ProductosIEPS productoIEPS) {
		
		this.productoIEPSDAO.save(productoIEPS);
	}

}
