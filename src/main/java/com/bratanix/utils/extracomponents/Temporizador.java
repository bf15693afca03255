package com.bratanix.utils.extracomponents;

/**Recibe los eventos de un Timer.**/
public interface Temporizador {
	/**
	 * Se envia cuando el timer fue iniciado.
	 * @param e
	 */
	public void timerArrancado(Timer e);
	/**
	 * Se envia cuando el timer fue parado
	 * @param e
	 */
	public void timerParado(Timer e);
	/**
	 * Se envia cuando el timer ya no tiene mas pulsos 
	 * @param e
	 */
	public void timerMuerto(Timer e);
	/**
	 * Es enviado cuando ya se cumplio otro intervalo
	 * @param e
	 */
	public void timerIntervalo(Timer e);
}
