/*
 * Checks that the new-or-continue screen starts the right game for each level, with extras that
 * either start clean or carry the saved points, and that a continued game never draws the saved
 * word.
 */
package che.adivina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NuevaSeguirTest {

	static final Class<?>[] JUEGOS = {NivelExtra2.class, NivelExtra3.class, NivelExtra4.class};

	/**
	 * Opens the question screen for a level, taps one button and returns the intent it started,
	 * after checking the screen closed itself.
	 */
	static Intent elige(int nivel, int boton) {
		NuevaSeguir pregunta = Robolectric.buildActivity(NuevaSeguir.class,
				new Intent().putExtra("valor1", nivel)).setup().get();
		pregunta.findViewById(boton).performClick();
		assertTrue(pregunta.isFinishing());
		return shadowOf(pregunta).getNextStartedActivity();
	}

	@Test
	public void aNewGameStartsTheLevelsGameFromNothing() {
		for (int nivel = 1; nivel <= 3; nivel++) {
			Intent juego = elige(nivel, R.id.button1);
			// JUEGOS is indexed by level minus one: NivelExtra2 for level 1 up to NivelExtra4 for
			// level 3.
			assertEquals(JUEGOS[nivel - 1].getName(), juego.getComponent().getClassName());
			assertEquals(nivel, juego.getIntExtra("valor1", 0));
			assertEquals(0, juego.getIntExtra("valor2", -1));
			assertEquals(0, juego.getIntExtra("valor3", -1));
		}
	}

	/** The saved word is never drawn again, and play goes on from the saved points. */
	@SuppressWarnings("unchecked")
	@Test
	public void aContinuedGameSkipsTheSavedWordAndKeepsItsPoints() {
		for (int nivel = 1; nivel <= 3; nivel++) {
			// The saved code is the level's first shipped code, for example 1001 at level 1 and
			// 3001 at level 3.
			String guardada = nivel + "001";
			Jugar.sql("UPDATE partida SET palabra=?, puntos=? WHERE curso=?", guardada, 9, nivel);
			Intent intent = elige(nivel, R.id.button2);
			assertEquals(1, intent.getIntExtra("valor2", -1));
			assertEquals(9, intent.getIntExtra("valor3", -1));
			Activity juego = Robolectric.buildActivity((Class<Activity>) JUEGOS[nivel - 1], intent).setup().get();
			// The continued game shows the saved 9 points before any tap.
			assertEquals("9", Jugar.texto(juego, R.id.textView19));
			// nivel + 4 is the number of letters per word: 5, 6 and 7 for levels 1 to 3.
			Set<String> jugadas = new HashSet<>(Jugar.ganaHastaElFin(juego, nivel + 4));
			assertFalse(jugadas.contains(guardada));
			// Level 3 ships five entries and the others six, so removing the saved word leaves 4
			// or 5 to win.
			assertEquals(nivel == 3 ? 4 : 5, jugadas.size());
		}
	}
}
