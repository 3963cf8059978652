package che.adivina;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's database: the words of each level (plantas), the best score of each level (cursos)
 * and the saved game of each level (partida). Callers read the columns by position.
 */
public class UsuariosSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Code, level and entry of each word. An entry is the word followed by the same letters
	 * scrambled: 10 characters at level 1, 12 at level 2 and 14 at level 3.
	 */
	static final String[][] PALABRAS = {
		{"1001", "1", "LIBROBIRLO"},
		{"1002", "1", "MUNDOOMUDN"},
		{"1003", "1", "CAMPOCOAMP"},
		{"1004", "1", "PIANOIPAON"},
		{"1005", "1", "TIGREETRGI"},
		{"1006", "1", "CASASSASCA"},
		{"2001", "2", "CAMINOIACMNO"},
		{"2002", "2", "BRAZOSBORZSA"},
		{"2003", "2", "CUERPOPCUREO"},
		{"2004", "2", "FLORESRESLOF"},
		{"2005", "2", "GUSANOUOGSNA"},
		{"2006", "2", "CABEZAZACEBA"},
		{"3001", "3", "LIMONESNOIMLSE"},
		{"3002", "3", "PINTURAPRANITU"},
		{"3003", "3", "CAMPEONEPCNAMO"},
		{"3004", "3", "ABRIGOSAORIBGS"},
		{"3005", "3", "PALOMASLAMPOSA"},
	};

	static final String[] CURSOS = {"facil", "medio", "dificil"};

	public UsuariosSQLiteHelper(Context contexto) {
		// onCreate runs only when adivina.db does not exist yet, so edits to PALABRAS or CURSOS
		// reach only a fresh database.
		super(contexto, "adivina.db", null, 1);
	}

	/**
	 * plantas: cod, nivel, palabra, num (0 free, 1 used). cursos: _id, curso, nombre, pre (the
	 * best score). partida: _id, curso, palabra (the saved codes), puntos (the saved points).
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE plantas (cod TEXT PRIMARY KEY, nivel INTEGER, palabra TEXT, num INTEGER)");
		db.execSQL("CREATE TABLE cursos (_id INTEGER PRIMARY KEY, curso INTEGER, nombre TEXT, pre INTEGER)");
		db.execSQL("CREATE TABLE partida (_id INTEGER PRIMARY KEY, curso INTEGER, palabra TEXT, puntos INTEGER)");
		for (String[] palabra : PALABRAS) {
			// The row's three strings bind in order to cod, nivel and palabra. The INTEGER
			// affinity of nivel stores "1" as 1, and the nivel=? lookups compare the same way.
			db.execSQL("INSERT INTO plantas (cod, nivel, palabra, num) VALUES (?, ?, ?, 0)", palabra);
		}
		// One cursos row and one partida row per level, numbered 1 to 3. CURSOS[curso - 1] names
		// level curso, so level 1 is "facil".
		for (int curso = 1; curso <= 3; curso++) {
			db.execSQL("INSERT INTO cursos (curso, nombre, pre) VALUES (?, ?, 0)", new Object[]{curso, CURSOS[curso - 1]});
			// A saved game starts with no codes and 0 points.
			db.execSQL("INSERT INTO partida (curso, palabra, puntos) VALUES (?, '', 0)", new Object[]{curso});
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
	}

	/** The free (num=0) words of a level. */
	public Cursor leerPalabraExtra1(int nivel) {
		return getReadableDatabase().rawQuery("SELECT * FROM plantas WHERE nivel=? AND num=0", new String[]{String.valueOf(nivel)});
	}

	/** The best score of each level, level 1 first. */
	public Cursor leerPuntuacion() {
		// Row i holds level i + 1.
		return getReadableDatabase().rawQuery("SELECT * FROM cursos ORDER BY curso", null);
	}

	public Cursor leerRecord(int nivel) {
		return getReadableDatabase().rawQuery("SELECT * FROM cursos WHERE curso=?", new String[]{String.valueOf(nivel)});
	}

	public Cursor leerPartida(int nivel) {
		return getReadableDatabase().rawQuery("SELECT * FROM partida WHERE curso=?", new String[]{String.valueOf(nivel)});
	}
}
