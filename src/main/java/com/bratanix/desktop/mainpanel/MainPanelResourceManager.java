/*
 * Spring component that MainPanel uses to fetch icons such as its welcome image; its resource path
 * becomes "mainpanel" after construction.
 */
package com.bratanix.desktop.mainpanel;

import com.bratanix.desktop.utils.ResourceManager;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Repository;

/**
 * Component class to load the MainPanel resources.
 */
@Repository
public class MainPanelResourceManager extends ResourceManager {

	/**
	 * Spring calls this once after building the bean, so private access is enough.
	 */
	@PostConstruct
	private void init() {
		setResourcePath("mainpanel");
	}
}
