package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.utils.config.BIGUIConstants;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Iterator;

/**
 * Static handlers for receipt form events; they read and write the shared ReceiptForm and
 * ReceiptApplicationInit singletons instead of holding state of their own.
 */
public class ReceiptActions {

    /*
     * Fills the receipt form fields when a client or employee is chosen
     * from the filtered name list with the Enter key.
     */
    public static void handleFilteredNameClientListKeyEvent(KeyEvent e, ClienteService clienteService) {
        // The receiver email list is emptied on every key event, including keys other than Enter.
        // A new selection therefore never keeps addresses from the client chosen before it.
        ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        //Marca el campo con el icono de alerta
        receiptForm.getRazonSocialField().setInformationIcon(BIGUIConstants.ALERT_ICON);
        receiptForm.getRazonSocialField().repaint();
        receiptForm.getRazonSocialField().revalidate();
        // Key code 10 is the value of KeyEvent.VK_ENTER. Nothing is filled unless Enter was
        // pressed and the filtered list has a selected entry.
        if (e.getKeyCode() == 10 && receiptForm.getRazonSocialField().getFilteredList().getSelectedValue() != null) {
            // The lookup uses the text in the field as it is before any setText below replaces it
            // with the stored razon social.
            String texto = receiptForm.getRazonSocialField().getText();
            /*
             * Si ponen el enter en la lista, y ya previamente se selecciono un
             * cliente, agregar sus datos a los labels del formulario.
             */
            if (e.getKeyCode() == 10) {
                Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                //Si el titulo(usuario generico del modulo) NO es nomina extraer datos del cliente
                if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")) {
                    Cliente cliente = clienteService.getClienteByNameNegocio(
                            texto, negocio);
                    //RFC al labal correspondiente y quitar icono de validacion
                    receiptForm.getRfcField().setInformationIcon(null);
                    //Validar Datos fiscales
                    receiptForm.getRazonSocialField().requestFocus();
                    // Focus passes through the razon social field and ends on the RFC field, and
                    // this happens before the fields are filled.
                    receiptForm.getRfcField().requestFocus();

                    // Each field below is written only when its stored value is not null. A null
                    // value leaves whatever text the field already held, so data from an earlier
                    // selection can remain in that field.
                    receiptForm.getRfcField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRfc().trim()));
                    if (cliente.getDatosFiscales().getRazon() != null) {
                        receiptForm.getRazonSocialField()
                                .setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
                    }
                    //Datos de domicilio fiscal en labels
                    if (cliente.getDatosFiscales().getDireccion().getCalle() != null) {
                        receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getColonia() != null) {
                        receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getCodigoPostal() != null) {
                        receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getNoExterior() != null) {
                        receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getNoInterior() != null) {
                        receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getReferencia() != null) {
                        receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getLocalidad() != null) {
                        receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getMunicipio() != null) {
                        receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getEstado() != null) {
                        receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getPais() != null) {
                        receiptForm.getPaisClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getPais().trim()));
                    }
                    ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
                    // This second lookup uses the RFC text written to the field above, after it
                    // was trimmed and converted. It must stay after that setText, or it searches
                    // with the old contents of the field.
                    Cliente clientes = clienteServ.getClienteByRfcNegocio(
                            receiptForm.getRfcField().getText(), negocio);
                    if (clientes.getPersona().getContacto().getEmails() != null
                            && clientes.getPersona().getContacto().getEmails().size() > 0) {
                        // Every address is added to the receiver list in the order the collection
                        // iterates. Only the first one is also shown in the email field.
                        Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator();
                        while (it.hasNext()) {
                            Email mail = (Email) it.next();
                            ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
                        }
                        // A fresh iterator is used here, so the field shows the first address even
                        // though the loop above has used up its own iterator.
                        Email mail = (Email) clientes.getPersona().getContacto().getEmails().iterator().next();
                        if (mail.getEmail() != null) {
                            receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
                        }
                    }
                //Perfil del Usuario generico es de Modulo de Nomina, entonces extraer los datos del empleado
                } else {
                    EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
                    Empleado empleado = empleadoService.getEmpleadoByNombreNegocio(texto, negocio);
                    receiptForm.getRfcField().setInformationIcon(null);
                    //Validar Datos fiscales
                    receiptForm.getRazonSocialField().requestFocus();
                    receiptForm.getRfcField().requestFocus();
                    // When no employee matches the name, only the icon and focus changes above
                    // take effect and every field keeps its previous text.
                    if (empleado != null) {
                        receiptForm.getRfcField().setText(empleado.getDatosFiscales().getRfc());
                        receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
                        if (empleado.getDatosFiscales().getDireccion().getCalle() != null) {
                            receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getNoExterior() != null) {
                            receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getNoInterior() != null) {
                            receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getColonia() != null) {
                            receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getCodigoPostal() != null) {
                            receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getReferencia() != null) {
                            receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getLocalidad() != null) {
                            receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getMunicipio() != null) {
                            receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getEstado() != null) {
                            receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
                        }
                        // Each link in the persona, contacto and emails chain is checked, and the
                        // list must not be empty before the first address is read.
                        if (empleado.getPersona() != null && empleado.getPersona().getContacto() != null  && empleado.getPersona().getContacto().getEmails() != null && empleado.getPersona().getContacto().getEmails().size() > 0) {
                            Email mail = (Email) empleado.getPersona().getContacto().getEmails().iterator().next();
                            if (mail.getEmail() != null) {
                                receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
                            }
                        }
                        /* Extraer la descripcion del catalogo relacionado con el 
                    numero seleccionado anteriormente*/
                        if (empleado.getBanco() != null) {
                            // The bank code is left-padded with zeros to three digits before the
                            // catalog lookup. For example, 7 becomes "007", 42 becomes "042", and
                            // 123 stays "123".
                            String cvBanco = String.valueOf(empleado.getBanco());
                            if (empleado.getBanco() < 10)
                                cvBanco = "00" + cvBanco;
                            else if (empleado.getBanco() < 100)
                                cvBanco = "0" + cvBanco;
                            CatalogoNomina catalogoNomina = getBancoCatalogo(cvBanco);
                            // The combo box selects the catalog entry by its short name, so the
                            // padded key must match the catalog's key exactly.
                            receiptForm.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
                        }
                        if (empleado.getClabe() != null) {
                            receiptForm.getClabeField().setText(empleado.getClabe());
                        }
                        if (empleado.getCurp() != null) {
                            receiptForm.getCurpField().setText(empleado.getCurp());
                        }
                        if (empleado.getDepartamento() != null) {
                            receiptForm.getDepartamentoField().setText(empleado.getDepartamento());
                        }
                        if (empleado.getFechaInicioRelacionLaboral() != null) {
                            // The date is written with a four-digit year and a two-digit month and
                            // day, joined by hyphens. Single-digit months and days are padded with
                            // a leading zero.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            receiptForm.getFechaInicioRelLaboralField().setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
                        }
                        if (empleado.getNumEmpleado() != null) {
                            receiptForm.getNumEmpleadoField().setText(empleado.getNumEmpleado());
                        }
                        if (empleado.getNumSeguroSocial() != null) {
                            receiptForm.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
                        }
                        if (empleado.getPeriodicidadPago() != null) {
                            receiptForm.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
                        }
                        if (empleado.getPuesto() != null) {
                            receiptForm.getPuestoField().setText(empleado.getPuesto());
                        }
                        if (empleado.getRegistroPatronal() != null) {
                            // The employer registration number goes to the separate
                            // RegistroPatronalForm singleton, not to ReceiptForm.
                            RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(
                                    empleado.getRegistroPatronal());
                        }
                        if (empleado.getRiesgoPuesto() != null) {
                            // The risk code is passed as its plain string value, without the zero
                            // padding used for the bank code.
                            CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
                            receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
                        }
                        if (empleado.getSalarioBaseCotApor() != null) {
                            receiptForm.getSalarioBaseCotAporField().setText(
                                    empleado.getSalarioBaseCotApor());
                        }
                        if (empleado.getSalarioDiarioIntegrado() != null) {
                            receiptForm.getSalarioDiarioIntegradoField().setText(
                                    empleado.getSalarioDiarioIntegrado());
                        }
                        if (empleado.getTipoContrato() != null) {
                            receiptForm.getTipoContratoField().setText(empleado.getTipoContrato());
                        }
                        if (empleado.getTipoJornada() != null) {
                            receiptForm.getTipoJornadaField().setText(empleado.getTipoJornada());
                        }
                        if (empleado.getTipoRegimen() != null) {
                            // The regime code is also looked up by its unpadded string value, and
                            // the catalog description is what gets selected.
                            CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
                            receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
                        }
                    }
                }
            }
        }
    }

}
