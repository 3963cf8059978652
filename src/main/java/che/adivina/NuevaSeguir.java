package che.adivina;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to start a new game or to continue the saved one, then opens the level's game:
 * NivelExtra2 for level 1, NivelExtra3 for level 2 and NivelExtra4 for level 3.
 */
public class NuevaSeguir extends Activity {

	int nivel;
	Intent gameIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nuevaseguir);
		nivel = getIntent().getIntExtra("valor1", 1);
		// A missing "valor1" counts as level 1, and any level other than 1 or 2 opens NivelExtra4.
		if (nivel == 1) {
			gameIntent = new Intent(this, NivelExtra2.class);
		} else if (nivel == 2) {
			gameIntent = new Intent(this, NivelExtra3.class);
		} else {
			gameIntent = new Intent(this, NivelExtra4.class);
		}
		// The game gets the level too, and SeguirPartida uses the same level to pick its partida
		// row.
		gameIntent.putExtra("valor1", nivel);
	}

	/**
	 * Handlers receive the clicked view. "valor2" is 0 for a new game and 1 to continue; "valor3"
	 * holds the points the game starts from. This screen closes, so leaving the game goes back to
	 * the menu.
	 */
	public void NuevaPartida (View view) {
		gameIntent.putExtra("valor2", 0);
		gameIntent.putExtra("valor3", 0);
		startActivity(gameIntent);
		finish();
	}

	public void SeguirPartida (View view) {
		UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
		// Each of levels 1 to 3 has one partida row, made with the database, so the first row is
		// that level's save.
		Cursor cursor = usdbh.leerPartida(nivel);
		cursor.moveToFirst();
		// Column 3 holds the saved points.
		gameIntent.putExtra("valor2", 1);
		gameIntent.putExtra("valor3", cursor.getInt(3));
		cursor.close();
		usdbh.close();
		startActivity(gameIntent);
		finish();
	}
}
