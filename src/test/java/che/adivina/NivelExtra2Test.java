/*
 * Drives the level-1 game through taps and back presses and checks the score, the lives in the
 * frame, the record in the cursos table and the save and exit panel. Each test opens a fresh game
 * with no saved state and zero points, and reads which word is in play from the shown tiles
 * through Jugar.fila.
 */
package che.adivina;

import static che.adivina.Jugar.abre;
import static che.adivina.Jugar.marco;
import static che.adivina.Jugar.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NivelExtra2Test {

	/**
	 * Level 1 starts with two heart icons in the frame, one per allowed miss.
	 */
	static final int[] DOS_VIDAS = {R.drawable.corazon1, R.drawable.corazon1};

	@Test
	public void aWonWordScoresAndGoesOnAndTwoMissesShowTheWord() {
		NivelExtra2 juego = abre(NivelExtra2.class, 1, 0, 0);
		assertArrayEquals(DOS_VIDAS, marco(juego));
		String palabra = Jugar.fila(juego, 5)[2].substring(0, 5);
		Jugar.acierta(juego, palabra);
		assertEquals(palabra.substring(0, 1), texto(juego, R.id.textView8));
		// The counter reads 1 after the first right letter and 10 once all five are placed, and
		// that 10 is what the record label and the cursos row then hold.
		assertEquals("1", texto(juego, R.id.textView19));
		for (int i = 1; i < 5; i++) {
			Jugar.acierta(juego, palabra);
		}
		assertEquals(palabra, texto(juego, R.id.textView8) + texto(juego, R.id.textView9)
				+ texto(juego, R.id.textView10) + texto(juego, R.id.textView11) + texto(juego, R.id.textView12));
		assertEquals("10", texto(juego, R.id.textView19));
		assertEquals("Record: 10", texto(juego, R.id.record));
		// Column 3 of a cursos row is pre, the best score of that level.
		assertEquals(10, Jugar.registro("cursos", 1).getInt(3));
		assertArrayEquals(new int[]{R.drawable.sigue}, marco(juego));
		assertEquals(View.VISIBLE, juego.findViewById(R.id.guardapartida).getVisibility());

		// Tapping the frame while it shows the sigue icon draws the next word, empties the slots
		// and restores both hearts.
		juego.findViewById(R.id.marco4).performClick();
		assertArrayEquals(DOS_VIDAS, marco(juego));
		assertEquals("", texto(juego, R.id.textView8));
		String otra = Jugar.fila(juego, 5)[2].substring(0, 5);
		// The word just won is not drawn again in the same game.
		assertNotEquals(palabra, otra);
		Jugar.falla(juego, otra);
		assertArrayEquals(new int[]{R.drawable.corazon1}, marco(juego));
		Jugar.falla(juego, otra);
		// The second miss replaces the last heart with the home icon, reveals the word and locks
		// the tiles.
		assertArrayEquals(new int[]{R.drawable.botonhome}, marco(juego));
		assertEquals(View.VISIBLE, juego.findViewById(R.id.palabra1).getVisibility());
		assertEquals(otra, texto(juego, R.id.palabra1));
		assertFalse(juego.findViewById(R.id.textView1).isClickable());
		juego.findViewById(R.id.marco4).performClick();
		// With the home icon shown, a tap on the frame closes the game.
		assertTrue(juego.isFinishing());
	}

	@Test
	public void aRightLetterTappedOutOfOrderIsAMiss() {
		NivelExtra2 juego = abre(NivelExtra2.class, 1, 0, 0);
		String palabra = Jugar.fila(juego, 5)[2].substring(0, 5);
		Jugar.acierta(juego, palabra);
		// The third letter's tile, while the second slot is the next one.
		Jugar.toca(Jugar.ficha(juego, palabra, palabra.substring(2, 3), true));
		assertEquals("", texto(juego, R.id.textView9));
		assertEquals("1", texto(juego, R.id.textView19));
		assertArrayEquals(new int[]{R.drawable.corazon1}, marco(juego));
	}

	@Test
	public void everyWordIsDrawnOnceThenTheGameEndsAndTheWordsAreFreedAgain() {
		NivelExtra2 juego = abre(NivelExtra2.class, 1, 0, 0);
		List<String> jugadas = Jugar.ganaHastaElFin(juego, 5);
		// Level 1 ships six entries, codes 1001 to 1006, so a full run wins six words, each one
		// once.
		assertEquals(6, jugadas.size());
		assertEquals(6, new HashSet<>(jugadas).size());
		// 6 words times 10 points gives the stored best of 60.
		assertEquals(60, Jugar.registro("cursos", 1).getInt(3));
		Cursor libres = new UsuariosSQLiteHelper(juego).leerPalabraExtra1(1);
		// After the game ends, all six level-1 words have num=0 again and can be drawn in a later
		// game.
		assertEquals(6, libres.getCount());
		Jugar.atras(juego);
		assertTrue(juego.isFinishing());
	}

	@Test
	public void aScoreBelowTheBestLeavesTheBestStored() {
		// The best is raised to 50 before the game opens, so one won word worth 10 must leave both
		// the label and the row at 50.
		Jugar.sql("UPDATE cursos SET pre=? WHERE curso=?", 50, 1);
		NivelExtra2 juego = abre(NivelExtra2.class, 1, 0, 0);
		assertEquals("Record: 50", texto(juego, R.id.record));
		Jugar.gana(juego, 5);
		assertEquals("Record: 50", texto(juego, R.id.record));
		assertEquals(50, Jugar.registro("cursos", 1).getInt(3));
	}

	@Test
	public void theSaveButtonSavesTheWonWordsAndBackAsksToLeave() {
		NivelExtra2 juego = abre(NivelExtra2.class, 1, 0, 0);
		String codigo = Jugar.gana(juego, 5)[0];
		View panel = juego.findViewById(R.id.salida);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		juego.findViewById(R.id.guardapartida).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("¿Guardar la partida?", texto(juego, R.id.Guardar1));
		juego.findViewById(R.id.buttonsi).performClick();
		Cursor partida = Jugar.registro("partida", 1);
		// partida column 2 holds the codes of the won words and column 3 the points, here one code
		// and 10.
		assertEquals(codigo, partida.getString(2));
		assertEquals(10, partida.getInt(3));
		assertEquals(View.INVISIBLE, panel.getVisibility());

		// Once points exist, back opens the panel with the exit question instead of closing; no
		// keeps the game open and yes closes it.
		Jugar.atras(juego);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("¿Salir del juego?", texto(juego, R.id.Guardar1));
		juego.findViewById(R.id.buttonno).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertFalse(juego.isFinishing());
		Jugar.atras(juego);
		juego.findViewById(R.id.buttonsi).performClick();
		assertTrue(juego.isFinishing());
	}

	@Test
	public void backWithNoPointsLeavesAtOnce() {
		// With zero points, back closes the game without showing the panel.
		NivelExtra2 juego = abre(NivelExtra2.class, 1, 0, 0);
		Jugar.atras(juego);
		assertTrue(juego.isFinishing());
	}
}
