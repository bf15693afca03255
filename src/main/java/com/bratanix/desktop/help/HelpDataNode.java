/*
 * Wraps Ayuda entries as Swing tree nodes and builds the whole subtree eagerly. The constructor
 * stores the entry, attaches the node to the given parent and calls createChildren. createChildren
 * fetches the entries whose parent is this node's Ayuda and constructs a child for each, recursing
 * until an entry has none. Each node sits both in the Swing child list, through parent.add, and in
 * its own children list.
 */
package com.bratanix.desktop.help;

import com.bratanix.desktop.domain.Ayuda;
import com.bratanix.desktop.sdk.services.AyudaService;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/*
 * HelpDataNode.java
 *
 * Tree node for a help entry; its children are loaded from the AyudaService.
 * 
 */

public class HelpDataNode extends DefaultMutableTreeNode {

private AyudaService ayudaService;
private String name, capital;

private List<HelpDataNode> children;
private boolean selected;

/**
 * The entry this node shows. createChildren uses it as the parent key when fetching children; it
 * is null for the root.
 */
private Ayuda parentAyuda;

private String idApp;

public boolean isSelected() {
	return selected;
}

public void setSelected(boolean selected) {
	this.selected = selected;
}

	public HelpDataNode(String name, String capital, HelpDataNode parent, Ayuda parentAyuda, AyudaService ayudaService, String idApp) {

	this.name = name;
this.capital = capital;

if(children == null)
	children= new ArrayList<HelpDataNode>();

selected = false;

this.parentAyuda = parentAyuda;
this.ayudaService = ayudaService;
this.idApp = idApp;



// The node is added to the parent's tree child list here. The caller's
// createChildren adds it to the children list afterwards.
if(parent != null)
	parent.add(this);
createChildren();
}

	public HelpDataNode(String name, String capital, HelpDataNode parent, Ayuda parentAyuda, AyudaService ayudaService) {

	this(name, capital, parent, parentAyuda, ayudaService,null);
	}

	public String getName() {
		return name;
	}

	public String getCapital() {
		return capital;
	}

	public List<HelpDataNode> getChildren() {
		return children;
	}

	/**
	 * Only a node built with a non-empty idApp filters by app. The children it creates use the
	 * five-argument constructor with a null idApp, so from the second level down entries are
	 * fetched by parent alone.
	 */
	private void createChildren() {

	List<Ayuda> ayudas = ayudaService.getByParent(parentAyuda);
	
	
	if(idApp != null && !idApp.isEmpty())
		ayudas = ayudaService.getByParentApp(parentAyuda,idApp);
	else 
		ayudas = ayudaService.getByParent(parentAyuda);
	
	
	for(int i = 0;i<ayudas.size();i++){
	
	children.add(new HelpDataNode(ayudas.get(i).getDescripcion(), ayudas.get(i).getDescripcionLarga(), this,ayudas.get(i),ayudaService));
	}
	}

	public String toString() {

	return name;
	}

public String toHTML()
{	
	String color = "";
	if(selected)
		color = "style=\"color: rgb(106,35,224)\"";
	
return "<HTML><a href=\"\" "+color+">"+name+"</a> </HTML>";
}

/**
 * Falls back to the site's base page when there is no entry or the entry has no URL, as for the
 * root.
 */
public String getURL(){
	if(parentAyuda != null && parentAyuda.getURL() != null)
		return parentAyuda.getURL();
	
	return "http://www.invoice-app.example/web/";
}

public int getChildrenSize(){
	return children!=null?children.size():0;
}

public Ayuda getParentAyuda(){
	return parentAyuda;
}
}
