package com.zaldavik.technology.desktop.plugins.customising.editor.interfaces;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.Template;

import java.util.List;
import java.util.Stack;

public interface BIDrawingBoardInterface {
    
    //Keys para los eventos de las teclas
    public static final String UNDO_ACTION_NAME = "undoAction";
    public static final String REDO_ACTION_NAME = "redoAction";
    public static final String REDO_KEYSTROKE = "F1";
    public static final String UNDO_KEYSTROKE = "F2";
    
    /**
     * A single static stack shared by every drawing board and every implementer. It is not per
     * instance and not synchronized.
     */
    public static Stack<Resizable> stateStack = new Stack<Resizable>();
    
    public abstract void redoState();
    public abstract void undoState();
    
    /**
     * Limpia todos los componentes del panel.
     */
    public abstract void clearDrawingArea();
    
    /**
     * Carga los componentes guardados en la plantilla.
     * @param template
     */
    public abstract void loadComponentsToEditor(Template template);
    public abstract List<Resizable> getComponentsOfThisEditor();
   
    /**
     * Da la función de crear zonas imantadas entre componentes.
     */
    public void setStrictComponents();
    /**
     * This returns void despite its getter name, so callers get no value back.
     */
    public void getStrictComponents();
     
    /**
     *Comprueba que los componentes no sobresalgan del area imprimible del documento.
     */
    public void outOfBoundsController();
    
    public boolean isEnableRulersMotion();
    /**
     * This takes no argument, so it cannot express a flag value.
     */
    public void setEnableRulersMotion();
    
    public void displayGrid(boolean display);
    public boolean isDisplayedGrid();
    public Template generateTemplate();
    
}
