/*
 * Drives the two-step setup wizard and, on finish, turns the collected data into domain objects
 * and persists them. showCurrentPosition swaps the current step's pane into the host's working
 * area. finishWizard validates every step in list order and stops at the first invalid one. It
 * then reads user data from profileWrapper and business, certificate and address data from
 * csdInfo. From these it builds a Usuario with Persona, Contacto and phones, plus a Negocio with
 * fiscal data and two branches, saves them and opens a session. Both wrappers are set only through
 * their setters, so they must be filled before finishing.
 */
package com.bratanix.desktop.plugins.configwizard;

import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.configwizard.wrappers.CSDWrapper;
import com.bratanix.desktop.plugins.configwizard.wrappers.ProfileWrapper;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.form.address.AddressForm;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.Cursor;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WizardStructure extends AWizardManager {

    /**
     * Host component whose proxies give access to the UI panels, the persistence services and the
     * session.
     */
    private IAtypicalApplicationComponent application;

    /**
     * Business-side data read by finishWizard: name, fiscal data, optional certificate, activity
     * and regime sets, and the fiscal and store address forms.
     */
    private CSDWrapper csdInfo;
    /**
     * User-side data read by finishWizard: credentials, names and phone forms.
     */
    private ProfileWrapper profileWrapper;

    public WizardStructure(IAtypicalApplicationComponent application, List<WizardComponent> steps) {
        this.application = application;
        // init is inherited from AWizardManager and receives the step list in the order the
        // application built it.
        init(steps);
    }

    public void showCurrentPosition() {
        // Clears the working area first so only the current step's pane is visible;
        // getCurrentPosition indexes into getSteps, so it must lie within the list's bounds.
        application.getApplicationProxy().removeAllFromWorkingAreaPanel();
        application.getApplicationProxy().addToWorkingAreaPanel(getSteps().get(getCurrentPosition()).getContentPane());
    }

    @Override
    public void finishWizard() {
        // The wait cursor stays up for the whole save; the early return below and the normal end
        // both reset it to the default cursor.
        application.getApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));

        /**
         * Check the forms validation, if there is one error the form go to the
         * specific form with error and try to send the info to the memory
         * structures to process later
         */
        for (WizardComponent currentStep : getSteps()) {
            // On an invalid step the wizard jumps to that step's index and returns without saving.
            // Steps before it have already called sendInfoToManager, so a later finish sends their
            // info again. indexOf returns the first match, so a component listed twice would jump
            // to its first position.
            if (!currentStep.isFormValid()) {
                goToStep(getSteps().indexOf(currentStep));
                application.getApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            } else {
                //Send the filled form to the wizard memory structure
                currentStep.sendInfoToManager();
            }
        }

        //User creation
        Usuario usuario = new Usuario();
        usuario.setEmail(getProfileWrapper().getEmail());
        usuario.setPassword(getProfileWrapper().getPassword());

        Persona persona = new Persona();
        persona.setNombre(getProfileWrapper().getNombre());
        persona.setApellidoPaterno(getProfileWrapper().getFirstName());
        persona.setApellidoMaterno(getProfileWrapper().getLastName());

        //Contact
        Contacto contacto = new Contacto();

        //Telephones
        Set<Telefono> telefonos = new HashSet<>();
        // Each phone form becomes one Telefono. The type is stored as the combo's selected index,
        // e.g. index 2 for the third entry, and each Telefono points back to the shared contacto.
        // An empty list yields an empty set.
        List<TelephoneComponentForm> telephoneForms = getProfileWrapper().getPhones();
        for (TelephoneComponentForm currentTelephoneForm : telephoneForms) {
            Telefono tempTelefono = new Telefono();
            tempTelefono.setTipoTelefono(currentTelephoneForm.getPhoneType().getSelectedIndex());
            tempTelefono.setNumero(currentTelephoneForm.getNumeroTelefonico());
            tempTelefono.setExtencion(currentTelephoneForm.getExtension());
            tempTelefono.setContacto(contacto);
            telefonos.add(tempTelefono);
        }
        contacto.setTelefonos(telefonos);
        persona.setContacto(contacto);

        usuario.setPersona(persona);

        Negocio negocio = new Negocio();
        negocio.setNombre(getCsdInfo().getBusinessName());
        negocio.setEsquemaSAT(getCsdInfo().getEsquema());
        // The sets come straight from csdInfo and are updated in place. Each activity and regime
        // object ends up referencing this negocio before the set is attached to it.
        Set<NegocioGiro> negGiros = getCsdInfo().getGiros();
        for (NegocioGiro currentNegocioGiro : negGiros) {
            currentNegocioGiro.setNegocio(negocio);
        }
        negocio.setGiros(negGiros);

        Set<RegimenNegocio> regimenesNegocio = getCsdInfo().getRegimenes();
        for (RegimenNegocio currentRegimenNegocio : regimenesNegocio) {
            currentRegimenNegocio.setNegocio(negocio);
        }

        negocio.setRegimenesNegocio(regimenesNegocio);

        // Certificate number, expiration, key, password and PFX are filled only when a certificate
        // was provided; otherwise the Negocio keeps them unset.
        if (getCsdInfo().getCertificate() != null) {
            negocio.setNegCer(SAFEUtils.byteToByteTransform(getCsdInfo().getCertificate()));
            negocio.setNumCertificado(getCsdInfo().getCerNumber());
            negocio.setCertificadoExpiracion(getCsdInfo().getCerExpirationDate());
            negocio.setNegKey(SAFEUtils.byteToByteTransform(getCsdInfo().getKey()));
            negocio.setNegPassword(getCsdInfo().getPassword());
            negocio.setPFX(getCsdInfo().getPfx());
        }

        DatosFiscales datosFiscales = new DatosFiscales();
        datosFiscales.setRfc(getCsdInfo().getRfc());
        datosFiscales.setRazon(getCsdInfo().getRazonSocial());

        //Add the Fiscal address
        AddressForm wrapperDirFiscal = getCsdInfo().getBusinessAddress();

        Direccion direccionNeg = new Direccion();

        // Each field is read from the address form by its key, so these keys must exist in the
        // form.
        direccionNeg.setCalle(wrapperDirFiscal.getValue("calle"));
        direccionNeg.setColonia(wrapperDirFiscal.getValue("colonia"));
        direccionNeg.setCodigoPostal(wrapperDirFiscal.getValue("codigoPostal"));
        direccionNeg.setNoExterior(wrapperDirFiscal.getValue("noExterior"));
        direccionNeg.setNoInterior(wrapperDirFiscal.getValue("noInteriro"));
        direccionNeg.setReferencia(wrapperDirFiscal.getValue("referencia"));
        // A combo value equal to its placeholder label means nothing was chosen. For example, pais
        // "País" becomes null, while "México" is kept. getValue must not return null here, because
        // equals is called on its result.
        direccionNeg
                .setPais(wrapperDirFiscal.getValue("pais").equals("País") ? null : wrapperDirFiscal.getValue("pais"));
        direccionNeg.setCiudad(
                wrapperDirFiscal.getValue("ciudad").equals("Ciudad") ? null : wrapperDirFiscal.getValue("ciudad"));
        direccionNeg.setEstado(
                wrapperDirFiscal.getValue("estado").equals("Estado") ? null : wrapperDirFiscal.getValue("estado"));
        direccionNeg.setMunicipio(wrapperDirFiscal.getValue("municipio").equals("Municipio") ? null
                : wrapperDirFiscal.getValue("municipio"));
        // Localidad differs from the other placeholders: an unselected value becomes an empty
        // string rather than null.
        direccionNeg.setLocalidad(wrapperDirFiscal.getValue("localidad").equals("Localidad") ? ""
                : wrapperDirFiscal.getValue("localidad"));

        datosFiscales.setDireccion(direccionNeg);

        negocio.setDatosFiscales(datosFiscales);

        //Sucursales
        Set<Sucursal> sucursales = new HashSet<>();

        // The head office (tipo 1) reuses the same Direccion instance as the fiscal data and gets
        // no name. The store branch below (tipo 2) gets its own name and address.
        Sucursal matriz = new Sucursal();
        matriz.setDireccion(direccionNeg);
        matriz.setTipo(1);
        matriz.setNegocio(negocio);

        sucursales.add(matriz);

        AddressForm wrapperDirSucursal = getCsdInfo().getStoreAddress();
        Sucursal sucursal = new Sucursal();
        sucursal.setNombre(getCsdInfo().getStoreName());
        sucursal.setNegocio(negocio);
        sucursal.setTipo(2);
        Direccion direccionSucursal = new Direccion();
        direccionSucursal.setCalle(wrapperDirSucursal.getValue("calle"));
        direccionSucursal.setColonia(wrapperDirSucursal.getValue("colonia"));
        direccionSucursal.setCodigoPostal(wrapperDirSucursal.getValue("codigoPostal"));
        direccionSucursal.setNoExterior(wrapperDirSucursal.getValue("noExterior"));
        direccionSucursal.setNoInterior(wrapperDirSucursal.getValue("noInteriro"));
        direccionSucursal.setReferencia(wrapperDirSucursal.getValue("referencia"));
        // Same placeholder rule as the fiscal address, including the empty string for localidad.
        direccionSucursal
                .setPais(wrapperDirSucursal.getValue("pais").equals("País") ? null : wrapperDirSucursal.getValue("pais"));
        direccionSucursal.setCiudad(
                wrapperDirSucursal.getValue("ciudad").equals("Ciudad") ? null : wrapperDirSucursal.getValue("ciudad"));
        direccionSucursal.setEstado(
                wrapperDirSucursal.getValue("estado").equals("Estado") ? null : wrapperDirSucursal.getValue("estado"));
        direccionSucursal.setMunicipio(wrapperDirSucursal.getValue("municipio").equals("Municipio") ? null
                : wrapperDirSucursal.getValue("municipio"));
        direccionSucursal.setLocalidad(wrapperDirSucursal.getValue("localidad").equals("Localidad") ? ""
                : wrapperDirSucursal.getValue("localidad"));

        sucursal.setDireccion(direccionSucursal);

        sucursales.add(sucursal);

        negocio.setSucursales(sucursales);

        // Order matters: the user and the business are saved before the UsuarioNegocio that
        // references both of them.
        application.getPersistenceProxy().getImplUsuarioService().save(usuario);

        application.getPersistenceProxy().getImplNegocioService().save(negocio);

        UsuarioNegocio usuarioNegocio = new UsuarioNegocio();
        usuarioNegocio.setNegocio(negocio);
        usuarioNegocio.setUsuario(usuario);
        // The link carries a single permission level, 0, passed as a one-element set.
        Set<Integer> permisos = new HashSet<>();
        permisos.add(0);
        usuarioNegocio.agregarNivelPermisoDividido(permisos);

        application.getPersistenceProxy().getImplUsuarioNegocioService().save(usuarioNegocio);

        // Once everything is saved, the new user and business become the active session, and the
        // host is told that the wizard has finished.
        application.getAtypicalApplicationProxy().getSession().setSession(usuario, negocio);
        application.getApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        application.getAtypicalApplicationProxy().finishNotification();
    }

    public String[][] getFinalData() {
        return null;
    }

    @Override
    public Set<Object> getFinalDataObjects() {
        return null;
    }

    public CSDWrapper getCsdInfo() {
        return csdInfo;
    }

    public void setCsdInfo(CSDWrapper csdInfo) {
        this.csdInfo = csdInfo;
    }

    public ProfileWrapper getProfileWrapper() {
        return profileWrapper;
    }

    public void setProfileWrapper(ProfileWrapper profileWrapper) {
        this.profileWrapper = profileWrapper;
    }

}
