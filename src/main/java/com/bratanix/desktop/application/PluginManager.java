/*
 * Loads the application's plugins and exposes the ones the current user may use, and shuts them
 * all down together. `bringPluginsToApp` reads the session's user and business and gets that
 * pair's permission numbers. It then walks every plugin from `PluginService` in ascending position
 * order. Each permitted plugin is created, its navigation menu is registered, and it is kept in
 * the visible set. `resetPlugins` and `getVisiblePluginsToCurrentUser` work on that visible set,
 * so they reflect only the most recent call to `bringPluginsToApp`.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.electric.charge.ElectricChargeManager;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.mainpanel.toppanel.ui.DaySearchExitPanel;
import com.bratanix.desktop.pluginmanager.PluginService;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.session.ISession;

import java.awt.Cursor;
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
public class PluginManager{
	
	protected Logger log = LogManager.getLogger(getClass().getName());
	
	@Autowired
	private INavComponentManager navComponentManager;
	@Autowired
	private MainPanel mainPanel;
	@Autowired
	private PluginService pluginService;
	@Autowired
	private UsuarioNegocioService usuarioNegocioService;
	@Autowired
	private ISession session;
	@Autowired
	private ElectricChargeManager electricChargeManager;
	@Autowired
	private DaySearchExitPanel daySearchExitPanel;
	
	/**
	 * Replaced wholesale by `getAllPlugins()` on every load and shutdown; holds every plugin, not
	 * only the permitted ones.
	 */
	private Set<IApplicationComponent> plugins = new HashSet<>();
	/**
	 * Filled only by `bringPluginsToApp`; stays empty until that method has run once.
	 */
	private Set<IApplicationComponent> visiblePluginsToCurrentUser = new HashSet<>(); 
	
	public void bringPluginsToApp(){
		mainPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		electricChargeManager.readCharges();
		log.info("Bringing plugins to the app");
		// Clearing the working area first keeps panels from a previous load off the screen when
		// plugins are brought in again.
		mainPanel.removeAllFromWorkingAreaPanel();
		plugins = pluginService.getAllPlugins();
		
		Usuario user = session.getUsuario();
		Negocio neg = session.getNegocio();
		
		// Cleared before refilling so that loading for a different user or business drops plugins
		// the earlier session could see.
		visiblePluginsToCurrentUser.clear();
		UsuarioNegocio usuarioNegocio = usuarioNegocioService.getUsuarioNegocio(user, neg);
		// Permission 0 acts as a wildcard in the check below, e.g. a set of {2, 5} shows plugins
		// numbered 2 or 5 only, while {0} shows every plugin.
		Set<Integer> permisoDividido = usuarioNegocio.obtenerNivelPermisoDividido();
		for(IApplicationComponent currentPlugin : getPluginsSortedByPosition(plugins))
		{
			if(permisoDividido.contains(currentPlugin.getPermissionNumber()) || permisoDividido.contains(0))
			{
				// The plugin counts as visible even when `createPlugin` returns false, so it will
				// still get `resetPerformed` calls.
				visiblePluginsToCurrentUser.add(currentPlugin);
				long initTime = Calendar.getInstance().getTimeInMillis();
				// A menu entry is added only when creation succeeds and the plugin has a
				// navigation component; plugins without one load silently.
				if(currentPlugin.createPlugin() && currentPlugin.getNavigationComponent() != null)
				{
					navComponentManager.addAppMenu(currentPlugin.getNavigationComponent());
				}
				long finalTime = Calendar.getInstance().getTimeInMillis();
				log.info("Plugin: " + currentPlugin.getReadableName() + "Loading time: " + (finalTime - initTime) );
			}
		}
		daySearchExitPanel.showSearchModule(true);
		mainPanel.showWelcomeScreen();
		mainPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Shutdown is all-or-nothing: the first plugin whose `shouldClose` is not "true" has that
	 * value returned as is, and no plugin is shut down. The check order follows set iteration, not
	 * position.
	 */
	public String shutdownAllPlugins(){
		plugins = pluginService.getAllPlugins();
		for(IApplicationComponent currentPlugin : plugins){
			if(!currentPlugin.shouldClose().equals("true"))
			{
				return currentPlugin.shouldClose();
			}
		}
		// Reached only after every plugin answered "true".
		for(IApplicationComponent currentPlugin : plugins){
			currentPlugin.shutDown();
		}
		log.info("All plugins were shutdown");
		return "true";
	}
	
	/**
	 * Sorts the plugins loaded by the PluginService by their position.
	 * This order decides the order in which the menus are added to the application.
	 */
	private List<IApplicationComponent> getPluginsSortedByPosition(Set<IApplicationComponent> plugins)
	{
		// Copied into a list because the set has no order to sort in place.
		List<IApplicationComponent> sortedListOfPlugins = new ArrayList<IApplicationComponent>();
		for(IApplicationComponent currentPlugin : plugins)
		{
			sortedListOfPlugins.add(currentPlugin);
		}
		
		// Bubble sort on position: after pass j the largest remaining position sits at index
		// size-j, so each pass scans one fewer pair. For example, [3,1,2] becomes [1,2,3] in pass
		// one, and pass two finds no swap and stops. Strict > keeps equal positions in set order.
		boolean swapped = true;
		int j = 0;
		IApplicationComponent tmp;
		while (swapped) {
			swapped = false;
			j++;
			for (int i = 0; i < sortedListOfPlugins.size() - j; i++) {
				if (sortedListOfPlugins.get(i).getPosition() > sortedListOfPlugins.get(i + 1).getPosition()) {
					tmp = sortedListOfPlugins.get(i);
					sortedListOfPlugins.set(i, sortedListOfPlugins.get(i + 1));
					sortedListOfPlugins.set(i + 1, tmp);
					swapped = true;
				}
			}
		}
		
		return sortedListOfPlugins;
	}
	
	/**
	 * Returns the field itself, so a later `bringPluginsToApp` changes what earlier callers hold.
	 */
	public Set<IApplicationComponent> getVisiblePluginsToCurrentUser()
	{
		return visiblePluginsToCurrentUser;
	}
	
	public void resetPlugins()
	{
		// Only plugins that the last load marked visible are reset.
		for(IApplicationComponent app : visiblePluginsToCurrentUser)
		{
			app.resetPerformed();
		}
	}
	
}
