package com.bratanix.utils.extracomponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Timer that gives a fixed number of pulses and sends its events to Temporizador listeners,
 * passing itself: started, each interval, stopped, and dead once it has no pulses left. The
 * pulses run on the Swing event thread.
 */
public class Timer {

	private final javax.swing.Timer pulse;
	private final List<Temporizador> temporizadores = new ArrayList<Temporizador>();
	private int pulsosRestantes;

	/**
	 * intervalo is the delay in milliseconds handed to the Swing timer.
	 */
	public Timer(int intervalo, int pulsos) {
		this.pulsosRestantes = pulsos;
		this.pulse = new javax.swing.Timer(intervalo, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				pulsosRestantes--;
				for (Temporizador t : temporizadores) {
					t.timerIntervalo(Timer.this);
				}
				// Using <= 0 also stops a timer built with zero or negative pulses; it still fires
				// one interval and then dies.
				if (pulsosRestantes <= 0) {
					pulse.stop();
					for (Temporizador t : temporizadores) {
						t.timerMuerto(Timer.this);
					}
				}
			}
		});
	}

	public void addTemporizador(Temporizador temporizador) {
		temporizadores.add(temporizador);
	}

	public void arrancar() {
		pulse.start();
		for (Temporizador t : temporizadores) {
			t.timerArrancado(this);
		}
	}

	/**
	 * The remaining count is not reset, so a later arrancar continues from where the pulses
	 * stopped.
	 */
	public void parar() {
		pulse.stop();
		for (Temporizador t : temporizadores) {
			t.timerParado(this);
		}
	}
}
