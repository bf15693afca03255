/*
 * Opens a PDF file in the system's default viewer and, when opening throws, offers to save a copy
 * instead. Both displayViewer overloads check that the file exists and call Desktop.open, and on
 * an exception they pass the file to savePDF. savePDF shows a dialog with a localized error
 * message and a web link chosen from the session's branch; on acceptance it asks for a target path
 * and copies the file there. The Session is injected by Spring, so savePDF needs this bean to come
 * from the container.
 */
package com.bratanix.desktop.utils;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.constants.DesktopConstants;
import com.bratanix.desktop.sdk.utils.BIPDFViewerService;
import com.bratanix.desktop.session.Session;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXHyperlink;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class BIPDFViewer extends JFrame implements BIPDFViewerService {

	private static final long serialVersionUID = -6274083614466398801L;

	private Desktop desktop = null;
	
	@Autowired
	private Session session;
	
	private final String [] fileExtensions = {"pdf"};

	/**
	 * Constructor object
	 */
	public BIPDFViewer() {
		
	}

	/**
	 * Null, empty or non-existent paths are ignored without any message; without desktop support
	 * the file is neither opened nor offered for saving.
	 */
	public void displayViewer(String pdfLocation) {
		if( (pdfLocation != null) && (!pdfLocation.isEmpty()) ) {
			File pdFile = new File(pdfLocation);
			if( pdFile.exists() ) {
				try {
					if(Desktop.isDesktopSupported()){
						desktop = Desktop.getDesktop();
						desktop.open(pdFile);
						System.out.println("View pdf ok \n");
					}
				} catch (final Exception e) {
					System.out.println("View pdf error=" + e);	
					savePDF(pdFile);
				}
			}
		}
	}

	/**
	 * Same flow as the String overload, starting from a File; a null file is ignored.
	 */
	public void displayViewer(File  pdFile) {
		if( (pdFile != null) && (pdFile.exists()) ) {
			try {
				if(Desktop.isDesktopSupported()){
					desktop = Desktop.getDesktop();
					desktop.open(pdFile);
					System.out.println("View pdf ok \n");
				}
			} catch (final Exception e) {
				System.out.println("View pdf error=" + e);
				savePDF(pdFile);
			}
		}
	}

	private void savePDF(final File pdFile){
		JXHyperlink link = new JXHyperlink();
		try {
			URI uri; 
			// The branch name picks the link: FDI and FYA each have their own, and any other
			// branch gets the FIT link. If the URI cannot be built, the dialog still shows, with a
			// link that has no target.
			if(session.getBranch().name().equals("FDI")){
				uri = new URI(DesktopConstants.FDI_WEB_LINK);
			}else if(session.getBranch().name().equals("FYA")){
				uri = new URI(DesktopConstants.FYA_WEB_LINK);
			}else{
				uri = new URI(DesktopConstants.FIT_WEB_LINK);
			}
			link.setURI(uri);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		JPanel container = new JPanel(new MigLayout("insets 0 0 0 0"));		
		container.add(new JLabel("<html><p align='justified'>"+BundleLanguage.getBundleMessage("pdf.viewer.trigger.error")+"</p></html>"), "wrap");
		container.add(link);
		
		final BIDialog dialog = new BIDialog(container, BundleLanguage.getBundleMessage("cfd.generic.accept"), BundleLanguage.getBundleMessage("cfd.generic.cancel"), true);
		dialog.setSize(new Dimension(270, 140));
		// A result of 1 leads on to the save chooser; any other result closes without saving.
		int choice = dialog.showPopUp();
		if(choice == 1){
			JFileChooser chooser = new JFileChooser();
			
			FileFilter filter = new FileFilter(){
					@Override
					public String getDescription() {
						return "Archivos PDF";
					}
					@Override
					public boolean accept(File f) {
						if (f.isDirectory()) {
							return true;
						}
						// Directories stay visible for navigation; a file passes when its
						// lower-cased name ends with an entry of fileExtensions, so report.PDF is
						// listed.
						for (String extension : fileExtensions) {
							if (f.getName().toLowerCase().endsWith(extension)) {
								return true;
							}		
						}
						return false;
					}
			};
			
			chooser.setFileFilter(filter);
			int option = chooser.showSaveDialog(null);
			if(option == JFileChooser.APPROVE_OPTION){
				 
				 try {
					// A name that already contains .pdf is used as given, and otherwise the suffix
					// is appended, so report becomes report.pdf. This check is case-sensitive.
					if(chooser.getSelectedFile().getName().contains(".pdf")){
						 FileUtils.copyFile(pdFile, chooser.getSelectedFile());
					}else{
						File file = new File(chooser.getSelectedFile().getPath()+".pdf");
						FileUtils.copyFile(pdFile, file);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
	}
}
