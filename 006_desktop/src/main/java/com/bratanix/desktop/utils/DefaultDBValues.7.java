package com.bratanix.desktop.utils;
import com.bratanix.desktop.domain.CatalogoRetenciones;
import com.bratanix.desktop.domain.UsoDll;
import com.bratanix.desktop.sdk.services.CatalogoRetencionesService;
import com.bratanix.desktop.sdk.services.UsoDllService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultDBValues implements IDefaultDBValues {
	
	@Autowired
	private CatalogoRetencionesService catalogoRetencionesService;

	private void fillCatalogoRetenciones() {
		List<CatalogoRetenciones> listaCatalogoRetenciones = catalogoRetencionesService.getAll();
		if ( listaCatalogoRetenciones == null || listaCatalogoRetenciones.isEmpty() ) {
			CatalogoRetenciones catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("Servicios profesionales");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("Regalías por derechos de autor");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("Autotransporte terrestre de carga");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("04");
			catalogoRetenciones.setDescripcion("Servicios prestados por comisionistas");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("05");
			catalogoRetenciones.setDescripcion("Arrendamiento");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("06");
			catalogoRetenciones.setDescripcion("Enajenación de acciones");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("07");
			catalogoRetenciones.setDescripcion("Enajenación de bienes objeto de la LIEPS, a través de mediadores, agentes, representantes, corredores, consignatarios o distribuidores");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("08");
			catalogoRetenciones.setDescripcion("Enajenación de bienes inmuebles consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("09");
			catalogoRetenciones.setDescripcion("Enajenación de otros bienes, no consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("10");
			catalogoRetenciones.setDescripcion("Adquisición de desperdicios industriales");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("11");
			catalogoRetenciones.setDescripcion("Adquisición de bienes consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("12");
			catalogoRetenciones.setDescripcion("Adquisición de otros bienes, no consignada en escritura pública");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("13");
			catalogoRetenciones.setDescripcion("Otros retiros de AFORE");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("14");
			catalogoRetenciones.setDescripcion("Dividendos o utilidades distribuidas");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("15");
			catalogoRetenciones.setDescripcion("Remanente distribuible");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("16");
			catalogoRetenciones.setDescripcion("Intereses");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("17");
			catalogoRetenciones.setDescripcion("Arrendamiento en fideicomiso");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("18");
			catalogoRetenciones.setDescripcion("Pagos realizados a favor de residentes en el extranjero");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("19");
			catalogoRetenciones.setDescripcion("Enajenación de acciones u operaciones en bolsa de valores");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("20");
			catalogoRetenciones.setDescripcion("Obtención de premios");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("21");
			catalogoRetenciones.setDescripcion("Fideicomisos que no realizan actividades empresariales");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("22");
			catalogoRetenciones.setDescripcion("Planes personales de retiro");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("23");
			catalogoRetenciones.setDescripcion("Intereses reales deducibles por créditos hipotecarios");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("24");
			catalogoRetenciones.setDescripcion("Operaciones Financieras Derivadas de Capital");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("25");
			catalogoRetenciones.setDescripcion("Otro tipo de retenciones");
			catalogoRetenciones.setTipo(1);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("Proviene de CUFIN");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("No proviene de CUFIN");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("Reembolso o reducción de capital");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("04");
			catalogoRetenciones.setDescripcion("Liquidación de la persona moral");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("05");
			catalogoRetenciones.setDescripcion("CUFINRE");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("06");
			catalogoRetenciones.setDescripcion("Proviene de CUFIN al 31 de diciembre 2013");
			catalogoRetenciones.setTipo(2);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("1");
			catalogoRetenciones.setDescripcion("Artistas, deportistas y espectáculos públicos");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("2");
			catalogoRetenciones.setDescripcion("Otras personas físicas");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("3");
			catalogoRetenciones.setDescripcion("Persona moral");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("4");
			catalogoRetenciones.setDescripcion("Fideicomiso");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("5");
			catalogoRetenciones.setDescripcion("Asociación en participación");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("6");
			catalogoRetenciones.setDescripcion("Organizaciones Internacionales o de gobierno");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("7");
			catalogoRetenciones.setDescripcion("Organizaciones exentas");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("8");
			catalogoRetenciones.setDescripcion("Agentes pagadores");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("9");
			catalogoRetenciones.setDescripcion("Otros");
			catalogoRetenciones.setTipo(3);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AF");
			catalogoRetenciones.setDescripcion("AFGANISTAN (EMIRATO ISLAMICO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AL");
			catalogoRetenciones.setDescripcion("ALBANIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DE");
			catalogoRetenciones.setDescripcion("ALEMANIA (REPUBLICA FEDERAL DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AD");
			catalogoRetenciones.setDescripcion("ANDORRA (PRINCIPADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AO");
			catalogoRetenciones.setDescripcion("ANGOLA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AI");
			catalogoRetenciones.setDescripcion("ANGUILA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AQ");
			catalogoRetenciones.setDescripcion("ANTARTIDA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AG");
			catalogoRetenciones.setDescripcion("ANTIGUA Y BARBUDA (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AN");
			catalogoRetenciones.setDescripcion("ANTILLAS NEERLANDESAS (TERRITORIO HOLANDES DE ULTRAMAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SA");
			catalogoRetenciones.setDescripcion("ARABIA SAUDITA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DZ");
			catalogoRetenciones.setDescripcion("ARGELIA (REPUBLICA DEMOCRATICA Y POPULAR DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AR");
			catalogoRetenciones.setDescripcion("ARGENTINA (REPUBLICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AM");
			catalogoRetenciones.setDescripcion("ARMENIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AW");
			catalogoRetenciones.setDescripcion("ARUBA (TERRITORIO HOLANDES DE ULTRAMAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AU");
			catalogoRetenciones.setDescripcion("AUSTRALIA (COMUNIDAD DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AT");
			catalogoRetenciones.setDescripcion("AUSTRIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AZ");
			catalogoRetenciones.setDescripcion("AZERBAIJAN (REPUBLICA AZERBAIJANI)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BS");
			catalogoRetenciones.setDescripcion("BAHAMAS (COMUNIDAD DE LAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BH");
			catalogoRetenciones.setDescripcion("BAHREIN (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BD");
			catalogoRetenciones.setDescripcion("BANGLADESH (REPUBLICA POPULAR DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BB");
			catalogoRetenciones.setDescripcion("BARBADOS (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BE");
			catalogoRetenciones.setDescripcion("BELGICA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BZ");
			catalogoRetenciones.setDescripcion("BELICE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BJ");
			catalogoRetenciones.setDescripcion("BENIN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BM");
			catalogoRetenciones.setDescripcion("BERMUDAS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BY");
			catalogoRetenciones.setDescripcion("BIELORRUSIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BO");
			catalogoRetenciones.setDescripcion("BOLIVIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BA");
			catalogoRetenciones.setDescripcion("BOSNIA Y HERZEGOVINA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BW");
			catalogoRetenciones.setDescripcion("BOTSWANA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BR");
			catalogoRetenciones.setDescripcion("BRASIL (REPUBLICA FEDERATIVA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BN");
			catalogoRetenciones.setDescripcion("BRUNEI (ESTADO DE) (RESIDENCIA DE PAZ)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BG");
			catalogoRetenciones.setDescripcion("BULGARIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BF");
			catalogoRetenciones.setDescripcion("BURKINA FASO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BI");
			catalogoRetenciones.setDescripcion("BURUNDI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BT");
			catalogoRetenciones.setDescripcion("BUTAN (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CV");
			catalogoRetenciones.setDescripcion("CABO VERDE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TD");
			catalogoRetenciones.setDescripcion("CHAD (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KY");
			catalogoRetenciones.setDescripcion("CAIMAN (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KH");
			catalogoRetenciones.setDescripcion("CAMBOYA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CM");
			catalogoRetenciones.setDescripcion("CAMERUN (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CA");
			catalogoRetenciones.setDescripcion("CANADA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CL");
			catalogoRetenciones.setDescripcion("CHILE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CN");
			catalogoRetenciones.setDescripcion("CHINA (REPUBLICA POPULAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CY");
			catalogoRetenciones.setDescripcion("CHIPRE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VA");
			catalogoRetenciones.setDescripcion("CIUDAD DEL VATICANO (ESTADO DE LA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CC");
			catalogoRetenciones.setDescripcion("COCOS (KEELING, ISLAS AUSTRALIANAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CO");
			catalogoRetenciones.setDescripcion("COLOMBIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KM");
			catalogoRetenciones.setDescripcion("COMORAS (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CG");
			catalogoRetenciones.setDescripcion("CONGO (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CK");
			catalogoRetenciones.setDescripcion("COOK (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KP");
			catalogoRetenciones.setDescripcion("COREA (REPUBLICA POPULAR DEMOCRATICA DE) (COREA DEL NORTE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KR");
			catalogoRetenciones.setDescripcion("COREA (REPUBLICA DE) (COREA DEL SUR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CI");
			catalogoRetenciones.setDescripcion("COSTA DE MARFIL (REPUBLICA DE LA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CR");
			catalogoRetenciones.setDescripcion("COSTA RICA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HR");
			catalogoRetenciones.setDescripcion("CROACIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CU");
			catalogoRetenciones.setDescripcion("CUBA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DK");
			catalogoRetenciones.setDescripcion("DINAMARCA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DJ");
			catalogoRetenciones.setDescripcion("DJIBOUTI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DM");
			catalogoRetenciones.setDescripcion("DOMINICA (COMUNIDAD DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EC");
			catalogoRetenciones.setDescripcion("ECUADOR (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EG");
			catalogoRetenciones.setDescripcion("EGIPTO (REPUBLICA ARABE DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SV");
			catalogoRetenciones.setDescripcion("EL SALVADOR (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AE");
			catalogoRetenciones.setDescripcion("EMIRATOS ARABES UNIDOS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ER");
			catalogoRetenciones.setDescripcion("ERITREA (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SI");
			catalogoRetenciones.setDescripcion("ESLOVENIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ES");
			catalogoRetenciones.setDescripcion("ESPA\u00c3\u2018A (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FM");
			catalogoRetenciones.setDescripcion("ESTADO FEDERADO DE MICRONESIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("US");
			catalogoRetenciones.setDescripcion("ESTADOS UNIDOS DE AMERICA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EE");
			catalogoRetenciones.setDescripcion("ESTONIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ET");
			catalogoRetenciones.setDescripcion("ETIOPIA (REPUBLICA DEMOCRATICA FEDERAL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FJ");
			catalogoRetenciones.setDescripcion("FIDJI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PH");
			catalogoRetenciones.setDescripcion("FILIPINAS (REPUBLICA DE LAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FI");
			catalogoRetenciones.setDescripcion("FINLANDIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FR");
			catalogoRetenciones.setDescripcion("FRANCIA (REPUBLICA FRANCESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FR");
			catalogoRetenciones.setDescripcion("FRANCIA (REPUBLICA FRANCESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GA");
			catalogoRetenciones.setDescripcion("GABONESA (REPUBLICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GM");
			catalogoRetenciones.setDescripcion("GAMBIA (REPUBLICA DE LA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GE");
			catalogoRetenciones.setDescripcion("GEORGIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GH");
			catalogoRetenciones.setDescripcion("GHANA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GI");
			catalogoRetenciones.setDescripcion("GIBRALTAR (R.U.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GD");
			catalogoRetenciones.setDescripcion("GRANADA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GR");
			catalogoRetenciones.setDescripcion("GRECIA (REPUBLICA HELENICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GL");
			catalogoRetenciones.setDescripcion("GROENLANDIA (DINAMARCA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GP");
			catalogoRetenciones.setDescripcion("GUADALUPE (DEPARTAMENTO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GU");
			catalogoRetenciones.setDescripcion("GUAM (E.U.A.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GT");
			catalogoRetenciones.setDescripcion("GUATEMALA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GG");
			catalogoRetenciones.setDescripcion("GUERNSEY");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GW");
			catalogoRetenciones.setDescripcion("GUINEA-BISSAU (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GQ");
			catalogoRetenciones.setDescripcion("GUINEA ECUATORIAL (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GN");
			catalogoRetenciones.setDescripcion("GUINEA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GF");
			catalogoRetenciones.setDescripcion("GUYANA FRANCESA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GY");
			catalogoRetenciones.setDescripcion("GUYANA (REPUBLICA COOPERATIVA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HT");
			catalogoRetenciones.setDescripcion("HAITI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HN");
			catalogoRetenciones.setDescripcion("HONDURAS (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HK");
			catalogoRetenciones.setDescripcion("HONG KONG (REGION ADMINISTRATIVA ESPECIAL DE LA REPUBLICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HU");
			catalogoRetenciones.setDescripcion("HUNGRIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IN");
			catalogoRetenciones.setDescripcion("INDIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ID");
			catalogoRetenciones.setDescripcion("INDONESIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IQ");
			catalogoRetenciones.setDescripcion("IRAK (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IR");
			catalogoRetenciones.setDescripcion("IRAN (REPUBLICA ISLAMICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IE");
			catalogoRetenciones.setDescripcion("IRLANDA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IS");
			catalogoRetenciones.setDescripcion("ISLANDIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BV");
			catalogoRetenciones.setDescripcion("ISLA BOUVET");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IM");
			catalogoRetenciones.setDescripcion("ISLA DE MAN");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AX");
			catalogoRetenciones.setDescripcion("ISLAS ALAND");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FO");
			catalogoRetenciones.setDescripcion("ISLAS FEROE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GS");
			catalogoRetenciones.setDescripcion("ISLAS GEORGIA Y SANDWICH DEL SUR");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("HM");
			catalogoRetenciones.setDescripcion("ISLAS HEARD Y MCDONALD");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("FK");
			catalogoRetenciones.setDescripcion("ISLAS MALVINAS (R.U.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MP");
			catalogoRetenciones.setDescripcion("ISLAS MARIANAS SEPTENTRIONALES");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MH");
			catalogoRetenciones.setDescripcion("ISLAS MARSHALL");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UM");
			catalogoRetenciones.setDescripcion("ISLAS MENORES DE ULTRAMAR DE ESTADOS UNIDOS DE AMERICA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SB");
			catalogoRetenciones.setDescripcion("ISLAS SALOMON (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SJ");
			catalogoRetenciones.setDescripcion("ISLAS SVALBARD Y JAN MAYEN (NORUEGA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TK");
			catalogoRetenciones.setDescripcion("ISLAS TOKELAU");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("WF");
			catalogoRetenciones.setDescripcion("ISLAS WALLIS Y FUTUNA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IL");
			catalogoRetenciones.setDescripcion("ISRAEL (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IT");
			catalogoRetenciones.setDescripcion("ITALIA (REPUBLICA ITALIANA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JM");
			catalogoRetenciones.setDescripcion("JAMAICA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JP");
			catalogoRetenciones.setDescripcion("JAPON");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JE");
			catalogoRetenciones.setDescripcion("JERSEY");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("JO");
			catalogoRetenciones.setDescripcion("JORDANIA (REINO HACHEMITA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KZ");
			catalogoRetenciones.setDescripcion("KAZAKHSTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KE");
			catalogoRetenciones.setDescripcion("KENYA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KI");
			catalogoRetenciones.setDescripcion("KIRIBATI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KW");
			catalogoRetenciones.setDescripcion("KUWAIT (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KG");
			catalogoRetenciones.setDescripcion("KYRGYZSTAN (REPUBLICA KIRGYZIA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LS");
			catalogoRetenciones.setDescripcion("LESOTHO (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LV");
			catalogoRetenciones.setDescripcion("LETONIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LB");
			catalogoRetenciones.setDescripcion("LIBANO (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LR");
			catalogoRetenciones.setDescripcion("LIBERIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LY");
			catalogoRetenciones.setDescripcion("LIBIA (JAMAHIRIYA LIBIA ARABE POPULAR SOCIALISTA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LI");
			catalogoRetenciones.setDescripcion("LIECHTENSTEIN (PRINCIPADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LT");
			catalogoRetenciones.setDescripcion("LITUANIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LU");
			catalogoRetenciones.setDescripcion("LUXEMBURGO (GRAN DUCADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MO");
			catalogoRetenciones.setDescripcion("MACAO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MK");
			catalogoRetenciones.setDescripcion("MACEDONIA (ANTIGUA REPUBLICA YUGOSLAVA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MG");
			catalogoRetenciones.setDescripcion("MADAGASCAR (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MY");
			catalogoRetenciones.setDescripcion("MALASIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MW");
			catalogoRetenciones.setDescripcion("MALAWI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MV");
			catalogoRetenciones.setDescripcion("MALDIVAS (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ML");
			catalogoRetenciones.setDescripcion("MALI (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MT");
			catalogoRetenciones.setDescripcion("MALTA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MA");
			catalogoRetenciones.setDescripcion("MARRUECOS (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MQ");
			catalogoRetenciones.setDescripcion("MARTINICA (DEPARTAMENTO DE) (FRANCIA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MU");
			catalogoRetenciones.setDescripcion("MAURICIO (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MR");
			catalogoRetenciones.setDescripcion("MAURITANIA (REPUBLICA ISLAMICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("YT");
			catalogoRetenciones.setDescripcion("MAYOTTE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MX");
			catalogoRetenciones.setDescripcion("MEXICO (ESTADOS UNIDOS MEXICANOS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MD");
			catalogoRetenciones.setDescripcion("MOLDAVIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MC");
			catalogoRetenciones.setDescripcion("MONACO (PRINCIPADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MN");
			catalogoRetenciones.setDescripcion("MONGOLIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MS");
			catalogoRetenciones.setDescripcion("MONSERRAT (ISLA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ME");
			catalogoRetenciones.setDescripcion("MONTENEGRO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MZ");
			catalogoRetenciones.setDescripcion("MOZAMBIQUE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MM");
			catalogoRetenciones.setDescripcion("MYANMAR (UNION DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NA");
			catalogoRetenciones.setDescripcion("NAMIBIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NR");
			catalogoRetenciones.setDescripcion("NAURU");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CX");
			catalogoRetenciones.setDescripcion("NAVIDAD (CHRISTMAS) (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NP");
			catalogoRetenciones.setDescripcion("NEPAL (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NI");
			catalogoRetenciones.setDescripcion("NICARAGUA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NE");
			catalogoRetenciones.setDescripcion("NIGER (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NG");
			catalogoRetenciones.setDescripcion("NIGERIA (REPUBLICA FEDERAL DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NU");
			catalogoRetenciones.setDescripcion("NIVE (ISLA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NF");
			catalogoRetenciones.setDescripcion("NORFOLK (ISLA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NO");
			catalogoRetenciones.setDescripcion("NORUEGA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NC");
			catalogoRetenciones.setDescripcion("NUEVA CALEDONIA (TERRITORIO FRANCES DE ULTRAMAR)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NZ");
			catalogoRetenciones.setDescripcion("NUEVA ZELANDIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("OM");
			catalogoRetenciones.setDescripcion("OMAN (SULTANATO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PIK");
			catalogoRetenciones.setDescripcion("PACIFICO, ISLAS DEL (ADMON. E.U.A.)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("NL");
			catalogoRetenciones.setDescripcion("PAISES BAJOS (REINO DE LOS) (HOLANDA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PK");
			catalogoRetenciones.setDescripcion("PAKISTAN (REPUBLICA ISLAMICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PW");
			catalogoRetenciones.setDescripcion("PALAU (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PS");
			catalogoRetenciones.setDescripcion("PALESTINA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PA");
			catalogoRetenciones.setDescripcion("PANAMA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PG");
			catalogoRetenciones.setDescripcion("PAPUA NUEVA GUINEA (ESTADO INDEPENDIENTE DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PY");
			catalogoRetenciones.setDescripcion("PARAGUAY (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PE");
			catalogoRetenciones.setDescripcion("PERU (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PN");
			catalogoRetenciones.setDescripcion("PITCAIRNS (ISLAS DEPENDENCIA BRITANICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PF");
			catalogoRetenciones.setDescripcion("POLINESIA FRANCESA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PL");
			catalogoRetenciones.setDescripcion("POLONIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PT");
			catalogoRetenciones.setDescripcion("PORTUGAL (REPUBLICA PORTUGUESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PR");
			catalogoRetenciones.setDescripcion("PUERTO RICO (ESTADO LIBRE ASOCIADO DE LA COMUNIDAD DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("QA");
			catalogoRetenciones.setDescripcion("QATAR (ESTADO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("GB");
			catalogoRetenciones.setDescripcion("REINO UNIDO DE LA GRAN BRETA\u00c3\u2018A E IRLANDA DEL NORTE");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CZ");
			catalogoRetenciones.setDescripcion("REPUBLICA CHECA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CF");
			catalogoRetenciones.setDescripcion("REPUBLICA CENTROAFRICANA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CF");
			catalogoRetenciones.setDescripcion("REPUBLICA DEMOCRATICA POPULAR LAOS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RS");
			catalogoRetenciones.setDescripcion("REPUBLICA DE SERBIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("DO");
			catalogoRetenciones.setDescripcion("REPUBLICA DOMINICANA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SK");
			catalogoRetenciones.setDescripcion("REPUBLICA ESLOVACA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CD");
			catalogoRetenciones.setDescripcion("REPUBLICA POPULAR DEL CONGO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RW");
			catalogoRetenciones.setDescripcion("REPUBLICA RUANDESA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RE");
			catalogoRetenciones.setDescripcion("REUNION (DEPARTAMENTO DE LA) (FRANCIA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RO");
			catalogoRetenciones.setDescripcion("RUMANIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("RU");
			catalogoRetenciones.setDescripcion("RUSIA (FEDERACION RUSA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("EH");
			catalogoRetenciones.setDescripcion("SAHARA OCCIDENTAL (REPUBLICA ARABE SAHARAVI DEMOCRATICA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("WS");
			catalogoRetenciones.setDescripcion("SAMOA (ESTADO INDEPENDIENTE DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("AS");
			catalogoRetenciones.setDescripcion("SAMOA AMERICANA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("BL");
			catalogoRetenciones.setDescripcion("SAN BARTOLOME");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("KN");
			catalogoRetenciones.setDescripcion("SAN CRISTOBAL Y NIEVES (FEDERACION DE) (SAN KITTS-NEVIS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SM");
			catalogoRetenciones.setDescripcion("SAN MARINO (SERENISIMA REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("MF");
			catalogoRetenciones.setDescripcion("SAN MARTIN");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("PM");
			catalogoRetenciones.setDescripcion("SAN PEDRO Y MIQUELON");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VC");
			catalogoRetenciones.setDescripcion("SAN VICENTE Y LAS GRANADINAS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SH");
			catalogoRetenciones.setDescripcion("SANTA ELENA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LC");
			catalogoRetenciones.setDescripcion("SANTA LUCIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ST");
			catalogoRetenciones.setDescripcion("SANTO TOME Y PRINCIPE (REPUBLICA DEMOCRATICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SN");
			catalogoRetenciones.setDescripcion("SENEGAL (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SC");
			catalogoRetenciones.setDescripcion("SEYCHELLES (REPUBLICA DE LAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SL");
			catalogoRetenciones.setDescripcion("SIERRA LEONA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SG");
			catalogoRetenciones.setDescripcion("SINGAPUR (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SY");
			catalogoRetenciones.setDescripcion("SIRIA (REPUBLICA ARABE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SO");
			catalogoRetenciones.setDescripcion("SOMALIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("LK");
			catalogoRetenciones.setDescripcion("SRI LANKA (REPUBLICA DEMOCRATICA SOCIALISTA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ZA");
			catalogoRetenciones.setDescripcion("SUDAFRICA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SD");
			catalogoRetenciones.setDescripcion("SUDAN (REPUBLICA DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SE");
			catalogoRetenciones.setDescripcion("SUECIA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("CH");
			catalogoRetenciones.setDescripcion("SUIZA (CONFEDERACION)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SR");
			catalogoRetenciones.setDescripcion("SURINAME (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("SZ");
			catalogoRetenciones.setDescripcion("SWAZILANDIA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TJ");
			catalogoRetenciones.setDescripcion("TADJIKISTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TH");
			catalogoRetenciones.setDescripcion("TAILANDIA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TW");
			catalogoRetenciones.setDescripcion("TAIWAN (REPUBLICA DE CHINA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TZ");
			catalogoRetenciones.setDescripcion("TANZANIA (REPUBLICA UNIDA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("IO");
			catalogoRetenciones.setDescripcion("TERRITORIOS BRITANICOS DEL OCEANO INDICO");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TF");
			catalogoRetenciones.setDescripcion("TERRITORIOS FRANCESES, AUSTRALES Y ANTARTICOS");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TL");
			catalogoRetenciones.setDescripcion("TIMOR ORIENTAL");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TG");
			catalogoRetenciones.setDescripcion("TOGO (REPUBLICA TOGOLESA)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TO");
			catalogoRetenciones.setDescripcion("TONGA (REINO DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TT");
			catalogoRetenciones.setDescripcion("TRINIDAD Y TOBAGO (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TN");
			catalogoRetenciones.setDescripcion("TUNEZ (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TC");
			catalogoRetenciones.setDescripcion("TURCAS Y CAICOS (ISLAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TM");
			catalogoRetenciones.setDescripcion("TURKMENISTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TR");
			catalogoRetenciones.setDescripcion("TURQUIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("TV");
			catalogoRetenciones.setDescripcion("TUVALU (COMUNIDAD BRITANICA DE NACIONES)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UA");
			catalogoRetenciones.setDescripcion("UCRANIA");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UG");
			catalogoRetenciones.setDescripcion("UGANDA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UY");
			catalogoRetenciones.setDescripcion("URUGUAY (REPUBLICA ORIENTAL DEL)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("UZ");
			catalogoRetenciones.setDescripcion("UZBEJISTAN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VU");
			catalogoRetenciones.setDescripcion("VANUATU");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VE");
			catalogoRetenciones.setDescripcion("VENEZUELA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VN");
			catalogoRetenciones.setDescripcion("VIETNAM (REPUBLICA SOCIALISTA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VG");
			catalogoRetenciones.setDescripcion("VIRGENES. ISLAS (BRITANICAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("VI");
			catalogoRetenciones.setDescripcion("VIRGENES. ISLAS (NORTEAMERICANAS)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("YE");
			catalogoRetenciones.setDescripcion("YEMEN (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ZM");
			catalogoRetenciones.setDescripcion("ZAMBIA (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("ZW");
			catalogoRetenciones.setDescripcion("ZIMBABWE (REPUBLICA DE)");
			catalogoRetenciones.setTipo(4);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("AGUASCALIENTES");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);

			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("BAJA CALIFORNIA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("BAJA CALIFORNIA SUR");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("04");
			catalogoRetenciones.setDescripcion("CAMPECHE");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("05");
			catalogoRetenciones.setDescripcion("COAHUILA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("06");
			catalogoRetenciones.setDescripcion("COLIMA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("07");
			catalogoRetenciones.setDescripcion("CHIAPAS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("08");
			catalogoRetenciones.setDescripcion("CHIHUAHUA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("09");
			catalogoRetenciones.setDescripcion("DISTRITO FEDERAL");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("10");
			catalogoRetenciones.setDescripcion("DURANGO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("11");
			catalogoRetenciones.setDescripcion("GUANAJUATO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("12");
			catalogoRetenciones.setDescripcion("GUERRERO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("13");
			catalogoRetenciones.setDescripcion("HIDALGO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("14");
			catalogoRetenciones.setDescripcion("JALISCO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("15");
			catalogoRetenciones.setDescripcion("MEXICO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("16");
			catalogoRetenciones.setDescripcion("MICHOACAN");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("17");
			catalogoRetenciones.setDescripcion("MORELOS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("18");
			catalogoRetenciones.setDescripcion("NAYARIT");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("19");
			catalogoRetenciones.setDescripcion("NUEVO LEON");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("20");
			catalogoRetenciones.setDescripcion("OAXACA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("21");
			catalogoRetenciones.setDescripcion("PUEBLA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("22");
			catalogoRetenciones.setDescripcion("QUERETARO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("23");
			catalogoRetenciones.setDescripcion("QUINTANA ROO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("24");
			catalogoRetenciones.setDescripcion("SAN LUIS POTOSI");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("25");
			catalogoRetenciones.setDescripcion("SINALOA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("26");
			catalogoRetenciones.setDescripcion("SONORA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("27");
			catalogoRetenciones.setDescripcion("TABASCO");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("28");
			catalogoRetenciones.setDescripcion("TAMAULIPAS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("29");
			catalogoRetenciones.setDescripcion("TLAXCALA");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("30");
			catalogoRetenciones.setDescripcion("VERACRUZ");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("31");
			catalogoRetenciones.setDescripcion("YUCATAN");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("31");
			catalogoRetenciones.setDescripcion("ZACATECAS");
			catalogoRetenciones.setTipo(5);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			//Impuestos
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("01");
			catalogoRetenciones.setDescripcion("ISR");
			catalogoRetenciones.setTipo(6);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("02");
			catalogoRetenciones.setDescripcion("IVA");
			catalogoRetenciones.setTipo(6);
			catalogoRetencionesService.save(catalogoRetenciones);
			
			catalogoRetenciones = new CatalogoRetenciones();
			catalogoRetenciones.setClave("03");
			catalogoRetenciones.setDescripcion("IEPS");
			catalogoRetenciones.setTipo(6);
			catalogoRetencionesService.save(catalogoRetenciones);
		}
	}

	@Autowired
	private UsoDllService usoDllService;

	private void fillUsoDll()
	{
		UsoDll usoDll = new UsoDll();
		usoDll.setTipo("mail");
		usoDll.setClave("YOUR_MAIL_LICENSE_KEY");
		usoDllService.save(usoDll);
	}
}
