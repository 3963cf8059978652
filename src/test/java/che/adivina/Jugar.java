package che.adivina;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game screens as a user does: taps on tiles, the frame and the buttons, and back. */
final class Jugar {

	/**
	 * These are the tile views and slot views in screen order. A word of n letters uses the first
	 * n of each, n being 5, 6 or 7 for levels 1 to 3.
	 */
	static final int[] FICHAS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
			R.id.textView5, R.id.textView6, R.id.textView7};
	static final int[] HUECOS = {R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11,
			R.id.textView12, R.id.textView13, R.id.textView14};

	/**
	 * nueva is 0 for a new game and 1 to continue, and puntos is the starting score, as
	 * NuevaSeguir sends them.
	 */
	static <T extends Activity> T abre(Class<T> juego, int nivel, int nueva, int puntos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), juego)
				.putExtra("valor1", nivel).putExtra("valor2", nueva).putExtra("valor3", puntos);
		return Robolectric.buildActivity(juego, intent).setup().get();
	}

	/** A tile can only be tapped while it is clickable, as on a screen. */
	static void toca(View view) {
		if (view.isClickable()) {
			view.performClick();
		}
	}

	static String texto(Activity juego, int id) {
		return ((TextView) juego.findViewById(id)).getText().toString();
	}

	/** The shipped row {code, level, entry} whose scrambled half the n tiles show. */
	static String[] fila(Activity juego, int n) {
		StringBuilder fichas = new StringBuilder();
		for (int i = 0; i < n; i++) {
			fichas.append(texto(juego, FICHAS[i]));
		}
		// Call this before any tap. ficha skips tiles with no letter, so played tiles may be
		// empty, and then no half matches.
		for (String[] fila : UsuariosSQLiteHelper.PALABRAS) {
			// The tiles show the entry's second half: "LIBROBIRLO" has 10 characters, so its tiles
			// read "BIRLO".
			if (fila[2].substring(fila[2].length() / 2).equals(fichas.toString())) {
				return fila;
			}
		}
		throw new AssertionError("no entry shows " + fichas);
	}

	/** Taps the tile of the letter that goes in the next empty slot. */
	static void acierta(Activity juego, String palabra) {
		// Slots fill left to right, so the letter needed is the word's letter at the count of
		// filled slots.
		int hueco = huecosLlenos(juego, palabra.length());
		toca(ficha(juego, palabra, palabra.substring(hueco, hueco + 1), true));
	}

	/** Taps a tile whose letter does not go in the next empty slot. */
	static void falla(Activity juego, String palabra) {
		int hueco = huecosLlenos(juego, palabra.length());
		toca(ficha(juego, palabra, palabra.substring(hueco, hueco + 1), false));
	}

	/** Fills every slot of the word shown, and returns its row. */
	static String[] gana(Activity juego, int n) {
		String[] fila = fila(juego, n);
		// This is one tap per letter. toca skips a locked tile, so a word that cannot be finished
		// is caught below.
		for (int i = 0; i < n; i++) {
			acierta(juego, fila[2].substring(0, n));
		}
		if (huecosLlenos(juego, n) < n) {
			throw new AssertionError(fila[2] + " cannot be finished");
		}
		return fila;
	}

	/** Wins every word and goes on from each, until the level runs out; returns the codes won. */
	static List<String> ganaHastaElFin(Activity juego, int n) {
		List<String> jugadas = new ArrayList<>();
		// "Fin del Juego" in palabra1 marks that the level has no free word left.
		while (!"Fin del Juego".equals(texto(juego, R.id.palabra1))) {
			jugadas.add(gana(juego, n)[0]);
			// Tapping the frame after a win draws the next word.
			juego.findViewById(R.id.marco4).performClick();
		}
		for (int i = 0; i < n; i++) {
			if (juego.findViewById(FICHAS[i]).isClickable()) {
				throw new AssertionError("tile " + (i + 1) + " still live at Fin del Juego");
			}
		}
		return jugadas;
	}

	static void atras(Activity juego) {
		juego.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The drawables shown in the frame, from left to right. */
	static int[] marco(Activity juego) {
		ViewGroup marco = juego.findViewById(R.id.marco4);
		int[] iconos = new int[marco.getChildCount()];
		for (int i = 0; i < iconos.length; i++) {
			// This is the resource id each icon was made from, so results compare with R.drawable
			// ids.
			iconos[i] = shadowOf(((ImageView) marco.getChildAt(i)).getDrawable()).getCreatedFromResId();
		}
		return iconos;
	}

	static void sql(String sql, Object... valores) {
		SQLiteDatabase db = new UsuariosSQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL(sql, valores);
		db.close();
	}

	/** The partida or cursos row of a level. */
	static Cursor registro(String tabla, int nivel) {
		Cursor cursor = new UsuariosSQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT * FROM " + tabla + " WHERE curso=?", new String[]{String.valueOf(nivel)});
		cursor.moveToFirst();
		return cursor;
	}

	private static int huecosLlenos(Activity juego, int n) {
		int llenos = 0;
		// Counts only the filled slots before the first empty one.
		while (llenos < n && texto(juego, HUECOS[llenos]).length() > 0) {
			llenos++;
		}
		return llenos;
	}

	/** The first tile whose letter is (or, with igual false, is not) the given one. */
	static View ficha(Activity juego, String palabra, String letra, boolean igual) {
		for (int i = 0; i < palabra.length(); i++) {
			String enFicha = texto(juego, FICHAS[i]);
			// With igual false any other letter qualifies. A repeated letter elsewhere in the word
			// still counts as equal.
			if (enFicha.length() > 0 && enFicha.equals(letra) == igual) {
				return juego.findViewById(FICHAS[i]);
			}
		}
		throw new AssertionError("no tile for " + letra);
	}
}
