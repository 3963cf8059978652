/*
 * Steps through the word-check screen and checks its countdown, the position hint and the code
 * label of each entry shown.
 */
package che.adivina;

import static che.adivina.Jugar.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NuevaTest {

	@Test
	public void checksEachLongEntryOnceThenEnds() {
		Nueva nueva = Robolectric.buildActivity(Nueva.class).setup().get();
		Set<String> vistas = new HashSet<>();
		// The counter counts down from 5 to 1, and each entry may appear only once.
		for (int quedan = 5; quedan >= 1; quedan--) {
			assertEquals(String.valueOf(quedan), texto(nueva, R.id.textView1));
			String entrada = texto(nueva, R.id.textView3);
			assertTrue(vistas.add(entrada));
			StringBuilder pista = new StringBuilder();
			// For each of positions 7 to 13 the hint holds the 1-based place where that letter
			// first occurs in the entry; for LIMONESNOIMLSE that gives 5-4-2-3-1-7-6.
			for (int i = 7; i < 14; i++) {
				pista.append(i > 7 ? "-" : "").append(entrada.indexOf(entrada.charAt(i)) + 1);
			}
			assertEquals(pista.toString(), texto(nueva, R.id.textView2));
			// When the shown entry is a shipped one, the label must read Correcta: followed by its
			// code.
			for (String[] fila : UsuariosSQLiteHelper.PALABRAS) {
				if (fila[2].equals(entrada)) {
					assertEquals("Correcta:" + fila[0], texto(nueva, R.id.palabra));
				}
			}
			nueva.findViewById(R.id.button1).performClick();
		}
		// After the fifth press the counter reads 0 and the label reads Fin del Juego.
		assertEquals("0", texto(nueva, R.id.textView1));
		assertEquals("Fin del Juego", texto(nueva, R.id.palabra));
	}
}
