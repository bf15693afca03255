/*
 * Smaller proxy for atypical components: a session, a finish notification, and Giro and Regimen
 * wizard factories with the same signatures as on IApplicationProxy.
 */
package com.bratanix.desktop.sdk.application;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.wizard.WizardManager;

import java.util.List;

public interface IAtypicalApplicationProxy {
	public void finishNotification();
	public ISession getSession();
	public WizardManager createGirosWizard(List<Giro> usedGirosForThisBusiness, Long idBusiness);
	public WizardManager createRegimenWizard(List<Regimen> usedRegmensForThisBusiness);
}
