package com.bratanix.desktop.utils;

import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.sdk.services.CatalogoNominaService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultDBValues implements IDefaultDBValues {

    @Autowired
    private CatalogoNominaService catalogoNominaService;

    private void fillCatalogoNominaUpdate() {

        // === Tipo 001: Asimilados a salarios ===
        CatalogoNomina catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("5");
        catalogoNomina.setDescripcion("Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("6");
        catalogoNomina.setDescripcion("Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("7");
        catalogoNomina.setDescripcion("Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("8");
        catalogoNomina.setDescripcion("Asimilados a salarios, Actividad empresarial (comisionistas)");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("9");
        catalogoNomina.setDescripcion("Asimilados a salarios, Honorarios asimilados a salarios");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("10");
        catalogoNomina.setDescripcion("Asimilados a salarios, Ingresos acciones o títulos valor");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(1);
        catalogoNominaService.save(catalogoNomina);

        // === Tipo 004 ===
        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("029");
        catalogoNomina.setDescripcion("Vales de despensa");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("030");
        catalogoNomina.setDescripcion("Vales de restaurante");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("031");
        catalogoNomina.setDescripcion("Vales de gasolina");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("032");
        catalogoNomina.setDescripcion("Vales de ropa");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("033");
        catalogoNomina.setDescripcion("Ayuda para renta");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("034");
        catalogoNomina.setDescripcion("Ayuda para artículos escolares");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("035");
        catalogoNomina.setDescripcion("Ayuda para anteojos");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("036");
        catalogoNomina.setDescripcion("Ayuda para transporte");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("037");
        catalogoNomina.setDescripcion("Ayuda para gastos de funeral");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("038");
        catalogoNomina.setDescripcion("Otros ingresos por salarios");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);

        catalogoNomina = new CatalogoNomina();
        catalogoNomina.setClave("039");
        catalogoNomina.setDescripcion("Jubilaciones, pensiones o haberes de retiro");
        catalogoNomina.setComentario("");
        catalogoNomina.setNombreCorto("");
        catalogoNomina.setNombreRazonSocial("");
        catalogoNomina.setTipo(4);
        catalogoNominaService.save(catalogoNomina);
    }

}
