/*
 * Checks, for each level, that a continued game adds every newly won code to the saved ones and
 * saves the right point total.
 */
package che.adivina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartidaGuardadaTest {

	/**
	 * A continued game that wins two words keeps the loaded codes and both new ones, and closing
	 * the exit or save panel leaves a won word's tiles locked.
	 */
	static void ganaDosYGuarda(Class<? extends Activity> clase, int nivel, int porPalabra) {
		// The row is seeded with the level's first code and 5 points, matching the extras the game
		// is opened with next.
		Jugar.sql("UPDATE partida SET palabra=?, puntos=? WHERE curso=?", nivel + "001", 5, nivel);
		Activity juego = Jugar.abre(clase, nivel, 1, 5);
		String primera = Jugar.gana(juego, nivel + 4)[0];
		Jugar.atras(juego);
		// Back then no closes the exit panel, and the won word's tiles must stay locked
		// afterwards.
		juego.findViewById(R.id.buttonno).performClick();
		assertFalse(juego.findViewById(R.id.textView1).isClickable());
		juego.findViewById(R.id.marco4).performClick();
		String segunda = Jugar.gana(juego, nivel + 4)[0];
		juego.findViewById(R.id.guardapartida).performClick();
		juego.findViewById(R.id.buttonsi).performClick();
		assertFalse(juego.findViewById(R.id.textView1).isClickable());
		Cursor partida = Jugar.registro("partida", nivel);
		// The saved codes are the loaded one followed by the two new ones, for example 1001 plus
		// two level-1 codes.
		assertEquals(nivel + "001" + primera + segunda, partida.getString(2));
		// At level 1 this gives 5 + 2 × 10 = 25; at level 3, 5 + 2 × 22 = 49.
		assertEquals(5 + 2 * porPalabra, partida.getInt(3));
	}

	@Test
	public void aContinuedGameSavesEveryWonCodeAtEachLevel() {
		ganaDosYGuarda(NivelExtra2.class, 1, 10);
		ganaDosYGuarda(NivelExtra3.class, 2, 16);
		ganaDosYGuarda(NivelExtra4.class, 3, 22);
	}
}
