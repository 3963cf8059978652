/*
 * Checks that the score screen lists each level's name beside that level's stored best, read from
 * the cursos table's pre column.
 */
package che.adivina;

import static che.adivina.Jugar.texto;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarcadorTest {

	@Test
	public void showsTheBestOfEachLevel() {
		// The three bests are written out of level order and with distinct values, so a screen
		// that showed rows in update order, or swapped two levels, would fail one of the pairs
		// below.
		Jugar.sql("UPDATE cursos SET pre=? WHERE curso=?", 11, 3);
		Jugar.sql("UPDATE cursos SET pre=? WHERE curso=?", 3, 1);
		Jugar.sql("UPDATE cursos SET pre=? WHERE curso=?", 7, 2);
		Marcador marcador = Robolectric.buildActivity(Marcador.class).setup().get();
		assertEquals("Fácil", texto(marcador, R.id.textView1));
		assertEquals("3", texto(marcador, R.id.textView2));
		assertEquals("Medio", texto(marcador, R.id.textView3));
		assertEquals("7", texto(marcador, R.id.textView4));
		assertEquals("Difícil", texto(marcador, R.id.textView5));
		assertEquals("11", texto(marcador, R.id.textView6));
	}
}
