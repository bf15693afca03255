/*
 * Gives callers a narrower view of the host: the session, new giros and regimen wizards, and a
 * finish hook. finishNotification first loads the plugins through the application manager, and
 * only then has the plugin manager bring them into the app.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.giros.wizard.GirosWizard;
import com.bratanix.desktop.regimen.wizard.RegimenWizard;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationProxy;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.wizard.WizardManager;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

@Repository
public class AtypicalApplicationProxy implements IAtypicalApplicationProxy {

	@Resource(name = "messageSource")
	private MessageSource messageSource;
	
	@Autowired
	private ISession session;
	
	@Autowired
	private PluginManager pluginManager;
	
	@Autowired
	private ApplicationManager applicationManager;

	@Autowired
	private GiroService giroService;
	
	@Autowired
	private RegimenService regimenService;
	
	public void finishNotification() {
		applicationManager.loadPlugins();
		this.pluginManager.bringPluginsToApp();
		
	}

	public ISession getSession() {
		return this.session;
	}
	
	/**
	 * Builds a new wizard on each call with the shared message source and giro service; the
	 * default giro id is passed through as given, null included.
	 */
	public WizardManager createGirosWizard(List<Giro> giros, Long defaulGiroId) {
		return new GirosWizard(this.messageSource, giros, this.giroService, defaulGiroId);
	}
	
	/**
	 * Builds a new wizard on each call, like the giros wizard, with the regimen service.
	 */
	public WizardManager createRegimenWizard(List<Regimen> regimen) {
		return new RegimenWizard(this.messageSource, regimen, this.regimenService);
	}
	
}
