/*
 * Plays one word each at levels 2 and 3 to check their word length, the points a word adds and how
 * many misses end a word.
 */
package che.adivina;

import static che.adivina.Jugar.abre;
import static che.adivina.Jugar.marco;
import static che.adivina.Jugar.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NivelExtra34Test {

	static final int CORAZON = R.drawable.corazon1;

	@Test
	public void levelTwoPlaysSixLettersForTenMore() {
		NivelExtra3 juego = abre(NivelExtra3.class, 2, 0, 0);
		Jugar.gana(juego, 6);
		// One six-letter word at level 2 takes the counter from 0 to 16.
		assertEquals("16", texto(juego, R.id.textView19));
		assertArrayEquals(new int[]{R.drawable.sigue}, marco(juego));
		juego.findViewById(R.id.marco4).performClick();
		String palabra = Jugar.fila(juego, 6)[2].substring(0, 6);
		Jugar.falla(juego, palabra);
		// Level 2 also has two lives: the second miss reveals the word and shows the home icon.
		Jugar.falla(juego, palabra);
		assertEquals(palabra, texto(juego, R.id.palabra1));
		assertArrayEquals(new int[]{R.drawable.botonhome}, marco(juego));
	}

	@Test
	public void levelThreePlaysSevenLettersForFifteenMoreWithThreeLives() {
		NivelExtra4 juego = abre(NivelExtra4.class, 3, 0, 0);
		Jugar.gana(juego, 7);
		// One seven-letter word at level 3 takes the counter from 0 to 22.
		assertEquals("22", texto(juego, R.id.textView19));
		assertArrayEquals(new int[]{R.drawable.sigue}, marco(juego));
		juego.findViewById(R.id.marco4).performClick();
		assertArrayEquals(new int[]{CORAZON, CORAZON, CORAZON}, marco(juego));
		String palabra = Jugar.fila(juego, 7)[2].substring(0, 7);
		Jugar.falla(juego, palabra);
		Jugar.falla(juego, palabra);
		// At level 3 two misses leave one heart and keep the word hidden; only the third reveals
		// it.
		assertArrayEquals(new int[]{CORAZON}, marco(juego));
		assertEquals("", texto(juego, R.id.palabra1));
		Jugar.falla(juego, palabra);
		assertEquals(palabra, texto(juego, R.id.palabra1));
		assertArrayEquals(new int[]{R.drawable.botonhome}, marco(juego));
	}
}
