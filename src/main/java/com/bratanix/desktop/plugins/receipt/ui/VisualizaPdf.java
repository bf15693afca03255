/*
 * Shows a PDF file in a window, with a page panel and three buttons below it. The constructor
 * creates the buttons with next and previous disabled, then inicializaPdf reads and parses the
 * whole file, shows the page at index 0, wires the buttons and lays them out. The page index and
 * the page count are shared by all three listeners. The button labelled with the constructor's
 * text advances once and then hands navigation to the other two.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class VisualizaPdf extends JFrame{

	private static final long serialVersionUID = 3276302206812068535L;
	private static final String SIGUIENTE = BundleLanguage.getBundleMessage("visualizador.pdf.siguiente");
	private static final String ANTERIOR = BundleLanguage.getBundleMessage("visualizador.pdf.anterior");
    private JButton bSiguiente;    
    private JButton bAnterior;
    private JButton bVer;
    private JPanel pabajo=new JPanel();
    PagePanel panelPdf;
    PDFFile pdffile;
    String pdfPath;
    int indice = 0;
    int totalPages = 0;
    
    public VisualizaPdf(String pdfPath, String texto){
        bSiguiente=new JButton(SIGUIENTE);
        bAnterior=new JButton(ANTERIOR);
        bVer=new JButton(texto);
        bSiguiente.setEnabled(false);
        bAnterior.setEnabled(false);
        panelPdf=new PagePanel();
        panelPdf.setPreferredSize(new Dimension(619,731));
        this.pdfPath = pdfPath;
        inicializaPdf();        
    }
    
    private void inicializaPdf(){
        try {
            indice = 0;
            File file = new File(pdfPath);
            RandomAccessFile raf = new RandomAccessFile(file,"r");
            // The length is cast to int, so the whole file must fit in one byte array. The array
            // is wrapped without copying for the PDF parser.
            byte[] b = new byte[(int)raf.length()];
            raf.readFully(b);
            ByteBuffer buf = ByteBuffer.wrap(b);
            pdffile = new PDFFile(buf);
            totalPages = pdffile.getNumPages();
            PDFPage page = pdffile.getPage(indice);
            panelPdf.showPage(page);
            raf.close();
            buf.clear();
        } catch (IOException ex) {
            // The error is only logged. If reading fails before the page count is stored,
            // totalPages stays 0 and every button's guard is false, so no page is requested.
            Logger.getLogger(VisualizaPdf.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        bSiguiente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Advances while indice is below totalPages, so the highest index reached is
                // totalPages. With 3 pages, 1 goes to 2, then 3, and further clicks do nothing.
                if(indice<totalPages){
                    indice+=1;
                    PDFPage page = pdffile.getPage(indice);
                    panelPdf.showPage(page);
                }
            }
        });
        
        bAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Goes back only while indice is above 1, so from 3 it goes to 2, then 1, then
                // stops.
                if(indice>1){
                    indice-=1;
                    PDFPage page = pdffile.getPage(indice);
                    panelPdf.showPage(page);
                }
            }
        });
        
        bVer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // One-shot: after one step forward it disables itself and enables the previous and
                // next buttons.
                if(indice<totalPages){
                    indice+=1;
                    PDFPage page = pdffile.getPage(indice);
                    panelPdf.showPage(page);
                    bSiguiente.setEnabled(true);
                    bAnterior.setEnabled(true);
                    bVer.setEnabled(false);
                }
            }
        });
        pabajo.add(bVer);
        pabajo.add(bAnterior);
        pabajo.add(bSiguiente);
        add(panelPdf);
        add(pabajo, BorderLayout.SOUTH);
    }

	public JButton getbSiguiente() {
		return bSiguiente;
	}

	/**
	 * Replaces only the field; the listener and the bottom panel keep the original button.
	 */
	public void setbSiguiente(JButton bSiguiente) {
		this.bSiguiente = bSiguiente;
	}
}
