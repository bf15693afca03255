/*
 * Builds three read-only lookup tables once, when the class loads: an ordered list of state names,
 * and two maps from each state name to its cities and to its municipalities. The static block
 * calls estado once for each state. That helper appends the name to the private list and stores
 * both arrays, as fixed read-only lists, under the same key. Only after every call are the working
 * collections wrapped and published through the public fields, and the order of the calls becomes
 * the order of ESTADOS_LIST.
 */
package com.bratanix.form.address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mexican states for LocationManager, each with its main cities (the capital first) and its main
 * municipalities (the capital's first). The city and municipality maps are keyed by the state
 * name exactly as it stands in ESTADOS_LIST. The lists are not complete: they hold the capital and
 * the largest places of each state.
 */
public final class DirecctionConstants {

	/**
	 * Iteration follows the order of the calls in the static block, which is not alphabetical:
	 * Colima comes before Ciudad de México, and Jalisco before Estado de México.
	 */
	public static final List<String> ESTADOS_LIST;

	/**
	 * A lookup must use a name exactly as written in ESTADOS_LIST. Any other spelling, such as
	 * "Michoacan" without the accent, finds no key and returns null.
	 */
	public static final Map<String, List<String>> CIUDADES_LIST;

	/**
	 * This map has the same keys as CIUDADES_LIST, but the lists differ. For Quintana Roo, for
	 * example, Cancún appears only among the cities and Benito Juárez only among the
	 * municipalities, so one map cannot stand in for the other.
	 */
	public static final Map<String, List<String>> MUNICIPIOS_LIST;

	/**
	 * Only estado fills these collections, during class initialisation. The public fields wrap
	 * them as views rather than copies.
	 */
	private static final List<String> estados = new ArrayList<String>();
	/**
	 * Because this is a HashMap, key order is not the state order; walk ESTADOS_LIST to visit the
	 * states in order.
	 */
	private static final Map<String, List<String>> ciudades = new HashMap<String, List<String>>();
	private static final Map<String, List<String>> municipios = new HashMap<String, List<String>>();

	static {
		// Each call passes the cities first and the municipalities second. Both are String[], so
		// swapping them would file them under the wrong map without any error.
		estado("Aguascalientes",
				new String[] { "Aguascalientes", "Jesús María", "Calvillo", "Rincón de Romos", "Pabellón de Arteaga" },
				new String[] { "Aguascalientes", "Jesús María", "Calvillo", "Rincón de Romos", "Pabellón de Arteaga",
						"San Francisco de los Romo" });
		estado("Baja California",
				new String[] { "Mexicali", "Tijuana", "Ensenada", "Tecate", "Rosarito" },
				new String[] { "Mexicali", "Tijuana", "Ensenada", "Tecate", "Playas de Rosarito" });
		estado("Baja California Sur",
				new String[] { "La Paz", "San José del Cabo", "Cabo San Lucas", "Ciudad Constitución", "Loreto",
						"Santa Rosalía" },
				new String[] { "La Paz", "Los Cabos", "Comondú", "Loreto", "Mulegé" });
		estado("Campeche",
				new String[] { "San Francisco de Campeche", "Ciudad del Carmen", "Champotón", "Escárcega", "Calkiní" },
				new String[] { "Campeche", "Carmen", "Champotón", "Escárcega", "Calkiní" });
		estado("Chiapas",
				new String[] { "Tuxtla Gutiérrez", "Tapachula", "San Cristóbal de las Casas", "Comitán de Domínguez",
						"Palenque" },
				new String[] { "Tuxtla Gutiérrez", "Tapachula", "San Cristóbal de las Casas", "Comitán de Domínguez",
						"Palenque" });
		estado("Chihuahua",
				new String[] { "Chihuahua", "Ciudad Juárez", "Cuauhtémoc", "Delicias", "Hidalgo del Parral" },
				new String[] { "Chihuahua", "Juárez", "Cuauhtémoc", "Delicias", "Hidalgo del Parral" });
		estado("Coahuila",
				new String[] { "Saltillo", "Torreón", "Monclova", "Piedras Negras", "Ciudad Acuña" },
				new String[] { "Saltillo", "Torreón", "Monclova", "Piedras Negras", "Acuña" });
		estado("Colima",
				new String[] { "Colima", "Manzanillo", "Tecomán", "Villa de Álvarez" },
				new String[] { "Colima", "Manzanillo", "Tecomán", "Villa de Álvarez" });
		// This state has one city entry but sixteen municipality entries, so a city list may hold
		// a single element.
		estado("Ciudad de México",
				new String[] { "Ciudad de México" },
				new String[] { "Álvaro Obregón", "Azcapotzalco", "Benito Juárez", "Coyoacán", "Cuajimalpa de Morelos",
						"Cuauhtémoc", "Gustavo A. Madero", "Iztacalco", "Iztapalapa", "La Magdalena Contreras",
						"Miguel Hidalgo", "Milpa Alta", "Tláhuac", "Tlalpan", "Venustiano Carranza", "Xochimilco" });
		// The two lists need not match in length or position. Here there are four cities and five
		// municipalities, and the first city is "Victoria de Durango" while the first municipality
		// is "Durango", so entry i of one list need not name the same place as entry i of the
		// other.
		estado("Durango",
				new String[] { "Victoria de Durango", "Gómez Palacio", "Lerdo", "Santiago Papasquiaro" },
				new String[] { "Durango", "Gómez Palacio", "Lerdo", "Santiago Papasquiaro", "Pueblo Nuevo" });
		estado("Guanajuato",
				new String[] { "Guanajuato", "León", "Irapuato", "Celaya", "Salamanca", "San Miguel de Allende" },
				new String[] { "Guanajuato", "León", "Irapuato", "Celaya", "Salamanca", "San Miguel de Allende" });
		estado("Guerrero",
				new String[] { "Chilpancingo de los Bravo", "Acapulco de Juárez", "Iguala de la Independencia",
						"Zihuatanejo", "Taxco de Alarcón" },
				new String[] { "Chilpancingo de los Bravo", "Acapulco de Juárez", "Iguala de la Independencia",
						"Zihuatanejo de Azueta", "Taxco de Alarcón" });
		estado("Hidalgo",
				new String[] { "Pachuca de Soto", "Tulancingo", "Tula de Allende", "Tizayuca", "Huejutla de Reyes" },
				new String[] { "Pachuca de Soto", "Mineral de la Reforma", "Tulancingo de Bravo", "Tula de Allende",
						"Tizayuca", "Huejutla de Reyes" });
		estado("Jalisco",
				new String[] { "Guadalajara", "Zapopan", "Tlaquepaque", "Tonalá", "Puerto Vallarta", "Lagos de Moreno" },
				new String[] { "Guadalajara", "Zapopan", "San Pedro Tlaquepaque", "Tonalá", "Tlajomulco de Zúñiga",
						"Puerto Vallarta", "Lagos de Moreno" });
		estado("Estado de México",
				new String[] { "Toluca de Lerdo", "Ecatepec de Morelos", "Naucalpan de Juárez", "Nezahualcóyotl",
						"Tlalnepantla de Baz", "Texcoco" },
				new String[] { "Toluca", "Ecatepec de Morelos", "Naucalpan de Juárez", "Nezahualcóyotl",
						"Tlalnepantla de Baz", "Texcoco", "Metepec" });
		estado("Michoacán",
				new String[] { "Morelia", "Uruapan", "Zamora de Hidalgo", "Lázaro Cárdenas", "Pátzcuaro" },
				new String[] { "Morelia", "Uruapan", "Zamora", "Lázaro Cárdenas", "Pátzcuaro" });
		estado("Morelos",
				new String[] { "Cuernavaca", "Jiutepec", "Cuautla", "Temixco", "Yautepec" },
				new String[] { "Cuernavaca", "Jiutepec", "Cuautla", "Temixco", "Yautepec" });
		estado("Nayarit",
				new String[] { "Tepic", "Bucerías", "Santiago Ixcuintla", "Compostela", "Xalisco" },
				new String[] { "Tepic", "Bahía de Banderas", "Santiago Ixcuintla", "Compostela", "Xalisco" });
		estado("Nuevo León",
				new String[] { "Monterrey", "Guadalupe", "San Nicolás de los Garza", "Apodaca", "San Pedro Garza García",
						"Santa Catarina" },
				new String[] { "Monterrey", "Guadalupe", "San Nicolás de los Garza", "Apodaca", "San Pedro Garza García",
						"Santa Catarina", "General Escobedo" });
		estado("Oaxaca",
				new String[] { "Oaxaca de Juárez", "Salina Cruz", "Juchitán de Zaragoza", "San Juan Bautista Tuxtepec",
						"Santa Cruz Huatulco" },
				new String[] { "Oaxaca de Juárez", "Salina Cruz", "Juchitán de Zaragoza", "San Juan Bautista Tuxtepec",
						"Santa María Huatulco" });
		estado("Puebla",
				new String[] { "Heroica Puebla de Zaragoza", "Tehuacán", "San Martín Texmelucan", "Atlixco", "Cholula" },
				new String[] { "Puebla", "Tehuacán", "San Martín Texmelucan", "Atlixco", "San Pedro Cholula",
						"San Andrés Cholula" });
		estado("Querétaro",
				new String[] { "Santiago de Querétaro", "San Juan del Río", "El Pueblito", "Tequisquiapan" },
				new String[] { "Querétaro", "San Juan del Río", "Corregidora", "El Marqués", "Tequisquiapan" });
		estado("Quintana Roo",
				new String[] { "Chetumal", "Cancún", "Playa del Carmen", "Cozumel", "Tulum" },
				new String[] { "Othón P. Blanco", "Benito Juárez", "Solidaridad", "Cozumel", "Tulum" });
		estado("San Luis Potosí",
				new String[] { "San Luis Potosí", "Soledad de Graciano Sánchez", "Ciudad Valles", "Matehuala",
						"Rioverde" },
				new String[] { "San Luis Potosí", "Soledad de Graciano Sánchez", "Ciudad Valles", "Matehuala",
						"Rioverde" });
		estado("Sinaloa",
				new String[] { "Culiacán Rosales", "Mazatlán", "Los Mochis", "Guasave", "Guamúchil" },
				new String[] { "Culiacán", "Mazatlán", "Ahome", "Guasave", "Salvador Alvarado" });
		estado("Sonora",
				new String[] { "Hermosillo", "Ciudad Obregón", "Nogales", "San Luis Río Colorado", "Navojoa",
						"Guaymas" },
				new String[] { "Hermosillo", "Cajeme", "Nogales", "San Luis Río Colorado", "Navojoa", "Guaymas" });
		estado("Tabasco",
				new String[] { "Villahermosa", "Cárdenas", "Comalcalco", "Paraíso", "Macuspana" },
				new String[] { "Centro", "Cárdenas", "Comalcalco", "Paraíso", "Macuspana" });
		estado("Tamaulipas",
				new String[] { "Ciudad Victoria", "Reynosa", "Matamoros", "Nuevo Laredo", "Tampico", "Ciudad Madero" },
				new String[] { "Victoria", "Reynosa", "Matamoros", "Nuevo Laredo", "Tampico", "Ciudad Madero",
						"Altamira" });
		estado("Tlaxcala",
				new String[] { "Tlaxcala de Xicohténcatl", "Apizaco", "Huamantla", "Calpulalpan", "Chiautempan" },
				new String[] { "Tlaxcala", "Apizaco", "Huamantla", "Calpulalpan", "Chiautempan" });
		estado("Veracruz",
				new String[] { "Xalapa-Enríquez", "Veracruz", "Coatzacoalcos", "Córdoba", "Poza Rica de Hidalgo",
						"Orizaba", "Boca del Río" },
				new String[] { "Xalapa", "Veracruz", "Coatzacoalcos", "Córdoba", "Poza Rica de Hidalgo", "Orizaba",
						"Boca del Río" });
		estado("Yucatán",
				new String[] { "Mérida", "Valladolid", "Tizimín", "Progreso", "Kanasín" },
				new String[] { "Mérida", "Valladolid", "Tizimín", "Progreso", "Kanasín" });
		// Guadalupe is also listed under Nuevo León, so a city or municipality name alone does not
		// identify its state; pair it with the state key.
		estado("Zacatecas",
				new String[] { "Zacatecas", "Fresnillo", "Guadalupe", "Jerez de García Salinas", "Río Grande" },
				new String[] { "Zacatecas", "Fresnillo", "Guadalupe", "Jerez", "Río Grande" });

		// The wrapping comes after all estado calls. Nothing in the class adds entries past this
		// point, so the views stay as built.
		ESTADOS_LIST = Collections.unmodifiableList(estados);
		CIUDADES_LIST = Collections.unmodifiableMap(ciudades);
		MUNICIPIOS_LIST = Collections.unmodifiableMap(municipios);
	}

	/**
	 * The private constructor means the class only offers its static tables.
	 */
	private DirecctionConstants() {
	}

	/**
	 * The same name serves as the list entry and as both map keys. A second call with the same
	 * name would add it to the list twice, while each map would keep only the second arrays.
	 */
	private static void estado(String nombre, String[] ciudadesEstado, String[] municipiosEstado) {
		estados.add(nombre);
		// Arrays.asList wraps each array without copying it, and the unmodifiable wrapper blocks
		// set and add. Each array is created inline at its call, so nothing else holds a reference
		// to it.
		ciudades.put(nombre, Collections.unmodifiableList(Arrays.asList(ciudadesEstado)));
		municipios.put(nombre, Collections.unmodifiableList(Arrays.asList(municipiosEstado)));
	}
}
