/*
 * Spring bean that, after injection, points the inherited ResourceManager at the "cfdiapp"
 * resource path.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.utils.ResourceManager;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Repository;

@Repository
public class CfdiappResourceManager extends ResourceManager {

	@PostConstruct
	private void init(){
		this.setResourcePath("cfdiapp");
	}
}
