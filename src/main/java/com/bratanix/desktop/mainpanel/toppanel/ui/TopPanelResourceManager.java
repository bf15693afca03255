/*
 * Sets the resource path to "toppanel" after construction; TopPanel loads its logo through this
 * bean.
 */
package com.bratanix.desktop.mainpanel.toppanel.ui;

import com.bratanix.desktop.utils.ResourceManager;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Repository;

@Repository
public class TopPanelResourceManager extends ResourceManager {

	@PostConstruct
	private void init() {
		this.setResourcePath("toppanel");
	}
}
