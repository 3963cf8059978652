/*
 * Checks the shipped word table as the helper seeds it: per-level counts, code length, entry
 * length, and that each entry's second half is a true reordering of its first.
 */
package che.adivina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsuariosSQLiteHelperTest {

	/** The games can only finish a word whose tiles hold the same letters. */
	@Test
	public void everyShippedWordCanBeFinishedAtItsLevel() {
		UsuariosSQLiteHelper bd = new UsuariosSQLiteHelper(RuntimeEnvironment.getApplication());
		for (int nivel = 1; nivel <= 3; nivel++) {
			// n is the word length at the level: 5, 6 or 7.
			int n = nivel + 4;
			Cursor palabras = bd.leerPalabraExtra1(nivel);
			// Levels 1 and 2 ship six free words each, level 3 five.
			assertEquals(nivel == 3 ? 5 : 6, palabras.getCount());
			while (palabras.moveToNext()) {
				assertEquals(4, palabras.getString(0).length());
				assertEquals(nivel, palabras.getInt(1));
				String entrada = palabras.getString(2);
				assertEquals(2 * n, entrada.length());
				String palabra = entrada.substring(0, n);
				String fichas = entrada.substring(n);
				// The tiles must not already spell the word in order.
				assertNotEquals(palabra, fichas);
				char[] a = palabra.toCharArray();
				char[] b = fichas.toCharArray();
				// Sorting both halves compares their letters with counts, so LIBRO and BIRLO both
				// become BILOR.
				Arrays.sort(a);
				Arrays.sort(b);
				assertEquals(new String(a), new String(b));
			}
		}
	}
}
