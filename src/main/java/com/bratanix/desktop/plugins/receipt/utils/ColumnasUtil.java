/*
 * Turns a personalization's column set into a list ordered by each column's position, and builds
 * empty value lists for the extra columns. getColumnas places every column into a slot array
 * indexed by position and then compacts out the gaps. inicializaListaColumnas takes that list and
 * keeps only identifiers outside five fixed ones.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColumnasUtil
{
  public static List<PersonalizacionColumna> getColumnas(Personalizacion personalizacion)
  {
    List<PersonalizacionColumna> listaPersonalizacionColumna = new ArrayList<PersonalizacionColumna>();
    // A null personalization returns an empty list.
    if (personalizacion != null)
    {
      // Starts at zero, so the slot list always has at least one entry, even with no columns;
      // compaction then yields an empty list.
      int maxCol = 0;
      int i;
      for (Iterator<?> iterator = personalizacion.getColumnas().iterator(); iterator.hasNext();)
      {
        PersonalizacionColumna columnaPersonalizacion = (PersonalizacionColumna)iterator.next();
        listaPersonalizacionColumna.add(columnaPersonalizacion);
        maxCol = Math.max(maxCol, columnaPersonalizacion.getPosicion().intValue());
      }
      List<PersonalizacionColumna> ordenada = new ArrayList<PersonalizacionColumna>();
      for (i = 0; i <= maxCol; i++) {
        ordenada.add(null);
      }
      for (PersonalizacionColumna per : listaPersonalizacionColumna) {
        // A position must lie between 0 and maxCol, or set throws; a negative position fails. When
        // two columns share a position, the later one overwrites the earlier, which is dropped.
        ordenada.set(per.getPosicion().intValue(), per);
      }
      listaPersonalizacionColumna.clear();
      // Example: positions 3, 0, 5 give slots [c0, null, null, c3, null, c5], and the result is
      // [c0, c3, c5].
      for (i = 0; i < ordenada.size(); i++)
      {
        PersonalizacionColumna perCol = ordenada.get(i);
        if (perCol != null) {
          listaPersonalizacionColumna.add(perCol);
        }
      }
    }
    return listaPersonalizacionColumna;
  }
  
  public static Map<String, List<String>> inicializaListaColumnas(List<PersonalizacionColumna> listaColumnas)
  {
    Map<String, List<String>> valoresPorColumna = new HashMap<String, List<String>>();
    for (PersonalizacionColumna columna : listaColumnas)
    {
      String idColumna = columna.getColumna().getIdentificador();
      // The five fixed identifiers get no entry; each other identifier maps to a fresh empty list,
      // and a repeated identifier is replaced by another empty list.
      if ((!idColumna.equals("cantidad")) && (!idColumna.equals("descripcion")) && (!idColumna.equals("importe")) && (!idColumna.equals("valorUnitario")) && (!idColumna.equals("unidad"))) {
        valoresPorColumna.put(columna.getColumna().getIdentificador(), new ArrayList<String>());
      }
    }
    return valoresPorColumna;
  }
}
