package com.bratanix.controls.combobox.utils;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdesktop.swingx.combobox.ListComboBoxModel;

/**
 * <pre>
 * <b>Description:</b> This object is used to support the use of map objects to
 * combobox models for example...
 * 
 * private JComboBox&lt;String&gt; getComboBox_Student() { if (comboBox_Student == null) {
 * data=new HashMap&lt;Integer, String&gt;(); data.put(5, "Name");
 * comboBox_Student = new JComboBox&lt;String&gt;(new
 * MapComboBoxModel&lt;Integer,String&gt;(data)); } return comboBox_Student; }
 * </pre>
 */
public class MapComboBoxModel<K, V> extends ListComboBoxModel<K> {
	/**
	 * This is the caller's map itself, not a copy, so changes to it affect getSize and getValue at
	 * once.
	 */
	protected Map<K, V> map_data;

	public MapComboBoxModel() {
		this(new HashMap<K, V>());
	}

	/**
	 * Constructs a model with the given map of data. The keys of the map are used
	 * to represent the identifiers for each entity.
	 * 
	 * @param dataMap mapping of objects that are to optionally be made known to
	 *                this model
	 */
	public MapComboBoxModel(Map<K, V> dataMap) {
		// The key list is copied at construction; later map changes reach the list only through an
		// "update" action.
		super(buildIndex(dataMap));
		map_data = dataMap;
	}

	/**
	 * Builds a list of id's to represent the objects map.
	 * 
	 * @param dataMap mapping of objects in the model
	 * @return list of identifiers after iterating through the keys
	 */
	private static <E> List<E> buildIndex(Map<E, ?> dataMap) {

		// The list follows the map's iteration order, which for a HashMap is not fixed.
		return new ArrayList<E>(dataMap.keySet());
	}

	public int getSize() {
		// The size comes from the map, not the key list, so both must stay in sync for index
		// access to hold.
		return map_data.size();
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Keeps the existing order of known keys, appends new ones in map order and drops keys
		// gone from the map, e.g. list [1,2], map {2,3} gives [2,3].
		if (evt.getActionCommand().equals("update")) {
			// New keys
			Set<K> keys = new LinkedHashSet<K>(map_data.keySet());

			// Remove keys already in the list
			keys.removeAll(data);

			// Add new keys
			data.addAll(keys);

			// Delete keys no longer in the map
			List<K> dataList = new ArrayList<K>(data);
			// keys now refers to the map's live key set; removeAll below only reads it and leaves
			// the map unchanged.
			keys = map_data.keySet();
			dataList.removeAll(keys);
			data.removeAll(dataList);
			// A map left empty gives the range 0 to -1.
			fireContentsChanged(this, 0, getSize() - 1);
		}
	}

	@SuppressWarnings("unchecked")
	public V getValue(Object obj) {
		// Returns null for a key that is not in the map.
		return map_data.get(obj);
	}

	@SuppressWarnings("unchecked")
	public V getValue(int i) {
		// The element at the index is a key and is looked up in the map.
		return getValue(getElementAt(i));
	}

}
