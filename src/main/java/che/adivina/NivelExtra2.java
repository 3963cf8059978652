/*
 * Runs a chain of word rounds for one nivel: a database row supplies ten characters, the first
 * five being the word and the last five the letters dealt onto five tiles, and the player taps
 * tiles to fill five slots in word order. onCreate builds the screen, clears or restores which
 * words are flagged used, reads the record and calls GeneraPalabra, which picks a random row,
 * flags it and lets AsignaLetras map each tile to its slot. LetraPulsada and CompruebaJugada score
 * each tap, two misses losing the word and five hits winning it, while PintaCorazones redraws the
 * life icons from fallos and aciertos. Points and the codes of won words are written back through
 * UsuariosSQLiteHelper connections when a record is passed, on leaving, or when the player
 * confirms a save.
 */
package che.adivina;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NivelExtra2 extends Activity {
	
	/**
	 * t1 to t5 are the tappable tiles showing Letra8 to Letra12; t8 to t12 are the five answer
	 * slots, filled left to right; Palabra shows the answer after a loss or the end message.
	 */
	TextView t1, t2, t3, t4, t5, t8, t9, t10, t11, t12, Palabra, Record, TextoSal, TExtra, Etiqueta;
	Button bsi, bno, Grabar;
	LinearLayout Salida;
	/**
	 * cor and cor1 are recreated by every PintaCorazones call; GeneraPalabra also reuses cor when
	 * no word is left, so PintaCorazones has to run before it.
	 */
	ImageView cor, cor1, cor2, cor3, cor4;
	
	UsuariosSQLiteHelper bb, bb1, bbd, bbdd, bbddd;
	Cursor cursor3, cursor1, cursor2, cursor4;
	SQLiteDatabase db, db1, db2;
	
	/**
	 * Letra1 to Letra5 hold the word's letters and are blanked as tiles claim their slots; Letra8
	 * to Letra12 hold the tile letters. TempPalabrasacertadas collects the codes of won words, and
	 * TempPalabrasGuardadas holds the codes read from a saved game.
	 */
	String record, quepongo, ptos, PalabraTemporalExtra, CodPalabra, Letra1, Letra2, Letra3, Letra4, Letra5, Letra8,
	Letra9, Letra10, Letra11, Letra12, NuevoRecord, LetraFallada = "", vez, TempPalabrasGuardadas, TempPalabrasacertadas = "";
	
	SoundPool soundPool;
	/**
	 * Pos1 to Pos5 give each tile's 1-based slot and Vez the slot to fill next, so a tap hits only
	 * when its Pos equals Vez. fallos and aciertos count misses and hits in the current word;
	 * SalirOGrabar is 0 while the panel asks about leaving and 1 while it asks about saving.
	 */
	int idExplosion, adios, gon, botellin, aciertoletra, critica, Pos1, Pos2, Pos3, Pos4, Pos5, PuntosExtra4, L1, L2, L3, L4, L5, Rep, Posicion, pulsada, fallos, nivel, PtosRecord, TRecord, 
	notaNivel, tecla, Tecla, nueva, TodoCorrecto, Otra, FinJuego = 0, Vez, TLet1, TLet, longitudpalabra, LongUltima = 0, SalirOGrabar = 0, colorlinea, aciertos = 0;
	Boolean letraacertada;
	private ViewGroup marco1; 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nivelextra2); 
        marco1 = (ViewGroup)findViewById(R.id.marco4);     
        
        // bbd, bbdd and bbddd serve MiraPunto, MiraRecord and EsPartidaGuardada; the methods that
        // write open fresh helpers of their own.
        bb = new UsuariosSQLiteHelper (this);
		bbd = new UsuariosSQLiteHelper (this);
		bbdd = new UsuariosSQLiteHelper (this);
		bbddd = new UsuariosSQLiteHelper (this);
		
		PuntosExtra4 = 0;
		fallos=0;
		TodoCorrecto = 0;
		Otra = 0;
		Vez=1;
		
		// TLet must be ready before PintaCorazones, which uses it as the icons' maximum width and
		// height.
		TLet = TamanoCorazones();

		// Pantalla binds every view, so it must precede MiraRecord, PintaCorazones and
		// GeneraPalabra, which all touch those fields.
		Pantalla(); 
		PintaCorazones();
		
		// Without extras, nivel, nueva and PuntosExtra4 stay 0, so the game starts fresh with no
		// points.
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			nivel = extras.getInt("valor1");
			nueva = extras.getInt("valor2");
			PuntosExtra4 = extras.getInt("valor3");
		}
		
		// nueva 1 resumes a saved game by flagging its won words again; any other value clears the
		// used flag on every word in plantas.
		if (nueva==1) {
			EsPartidaGuardada();
		} else {
			ReiniciaPalabras();
		}
		
		MiraRecord();
		
		Animation animacion3 = AnimationUtils.loadAnimation(this, R.anim.animacion2); 
		t1.startAnimation(animacion3);
		t2.startAnimation(animacion3);
		t3.startAnimation(animacion3);
		t4.startAnimation(animacion3);
		t5.startAnimation(animacion3);
		
		// bb1 has to exist before GeneraPalabra, which reads the word list through it.
		bb1 = new UsuariosSQLiteHelper (this);
		GeneraPalabra();
		
		TExtra.setText(""+PuntosExtra4);
		
		// cargo sonidos
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		idExplosion = soundPool.load(this, R.raw.goma, 0);
		adios = soundPool.load(this, R.raw.boing, 0);
		gon = soundPool.load(this, R.raw.peo, 0);
		// botellin is the miss sound, aciertoletra the hit sound, idExplosion the word-won sound,
		// adios the word-lost sound and critica the save sound.
		botellin = soundPool.load(this, R.raw.peo, 0);
		aciertoletra = soundPool.load(this, R.raw.botella, 0);
		critica = soundPool.load(this, R.raw.rifle, 0);        
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Frees the loaded samples; nothing plays after this.
    	soundPool.release();
    }
    
    /**
     * Tile tap handler: the tag gives the tile number, and the tile scores only when its slot is
     * the next to fill. Example with word CASAS and tiles SACSA: AsignaLetras gives slots 3, 2, 1,
     * 5, 4, so the taps must go tile 3, 2, 1, 5, 4; tapping tile 4, also an S, while Vez is 3 is a
     * miss because its slot is 5.
     */
    public void LetraPulsada(View V){
    	
    	String ts = (String) V.getTag();
		// A tag outside 1 to 5 matches no case and counts as a miss.
		Integer nts = Integer.parseInt(ts);
		
				
		letraacertada = false; 
		colorlinea = getResources().getColor(R.color.amarillo);
		t11.setTextColor(colorlinea);
		t8.setTextColor(colorlinea);
		t9.setTextColor(colorlinea);
		t10.setTextColor(colorlinea);
		t12.setTextColor(colorlinea);
		
		switch(nts) {
		
			case 1:
				// A hit writes the tile letter into slot Vez, empties and disables the tile and
				// moves Vez on; every case repeats this pattern.
				if (Pos1 == 1 & Vez ==1 ) {
					t8.setText(Letra8);
					letraacertada = true;
					Vez =2;
					t1.setText("");
					t1.setClickable(false);
	    		} else if  (Pos1 == 2 & Vez ==2 ) {
	    			t9.setText(Letra8);
	    			letraacertada = true;
					Vez = 3;
					t1.setText("");
					t1.setClickable(false);
	    		} else if (Pos1 == 3 & Vez ==3 ) {
	    			t10.setText(Letra8);
	    			letraacertada = true;
					Vez =4;
					t1.setText("");
					t1.setClickable(false);
	    		} else if (Pos1 == 4 & Vez ==4 ) {
	    			t11.setText(Letra8);
	    			letraacertada = true;
					Vez =5;
					t1.setText("");
					t1.setClickable(false);
	    		} else if (Pos1 ==5 & Vez ==5 ){
	    			t12.setText(Letra8);
	    			letraacertada = true;
					t1.setText("");
					t1.setClickable(false);
	    		} else {
	    			letraacertada = false;
	    		}
				break;
				
			case 2:
				if (Pos2 == 1 & Vez ==1 ) {
					t8.setText(Letra9);
					letraacertada = true;
					Vez =2;
					t2.setText("");
					t2.setClickable(false);
	    		} else if  (Pos2 == 2 & Vez ==2 ) {
	    			t9.setText(Letra9);
	    			letraacertada = true;
					Vez = 3;
					t2.setText("");
					t2.setClickable(false);
	    		} else if (Pos2 == 3 & Vez ==3 ) {
	    			t10.setText(Letra9);
	    			letraacertada = true;
					Vez =4;
					t2.setText("");
					t2.setClickable(false);
	    		} else if (Pos2 == 4 & Vez ==4 ) {
	    			t11.setText(Letra9);
	    			letraacertada = true;
					Vez =5;
					t2.setText("");
					t2.setClickable(false);
	    		} else if (Pos2 ==5 & Vez ==5 ){
	    			t12.setText(Letra9);
	    			letraacertada = true;
					t2.setText("");
					t2.setClickable(false);
	    		} else {
	    			letraacertada = false;
	    		}
				break;
				
			case 3:
				if (Pos3 == 1 & Vez ==1 ) {
					t8.setText(Letra10);
					letraacertada = true;
					Vez = 2;
					t3.setText("");
					t3.setClickable(false);
	    		} else if  (Pos3 == 2 & Vez ==2 ) {
	    			t9.setText(Letra10);
	    			letraacertada = true;
					Vez = 3;
					t3.setText("");
					t3.setClickable(false);
	    		} else if (Pos3 == 3 & Vez ==3 ) {
	    			t10.setText(Letra10);
	    			letraacertada = true;
					Vez =4;
					t3.setText("");
					t3.setClickable(false);
	    		} else if (Pos3 == 4 & Vez ==4 ) {
	    			t11.setText(Letra10);
	    			letraacertada = true;
					Vez =5;
					t3.setText("");
					t3.setClickable(false);
	    		} else if (Pos3 ==5 & Vez ==5 ){
	    			t12.setText(Letra10);
	    			letraacertada = true;
					t3.setText("");
					t3.setClickable(false);
	    		} else {
	    			letraacertada = false;
	    		}		
				break;
				
			case 4:
				if (Pos4 == 1 & Vez ==1 ) {
					t8.setText(Letra11);
					letraacertada = true;
					Vez =2;
					t4.setText("");
					t4.setClickable(false);
	    		} else if  (Pos4 == 2 & Vez ==2 ) {
	    			t9.setText(Letra11);
	    			letraacertada = true;
					Vez = 3;
					t4.setText("");
					t4.setClickable(false);
	    		} else if (Pos4 == 3 & Vez ==3 ) {
	    			t10.setText(Letra11);
	    			letraacertada = true;
					Vez =4;
					t4.setText("");
					t4.setClickable(false);
	    		} else if (Pos4 == 4 & Vez ==4 ) {
	    			t11.setText(Letra11);
	    			letraacertada = true;
					Vez =5;
					t4.setText("");
					t4.setClickable(false);
	    		} else if (Pos4 ==5 & Vez ==5 ){
	    			t12.setText(Letra11);
	    			letraacertada = true;
					t4.setText("");
					t4.setClickable(false);
	    		} else {
	    			letraacertada = false;
	    		}			
				break;
				
			case 5:
				if (Pos5 == 1 & Vez ==1 ) {
					t8.setText(Letra12);
					letraacertada = true;
					Vez =2;
					t5.setText("");
					t5.setClickable(false);
	    		} else if  (Pos5 == 2 & Vez ==2 ) {
	    			t9.setText(Letra12);
	    			letraacertada = true;
					Vez = 3;
					t5.setText("");
					t5.setClickable(false);
	    		} else if (Pos5 == 3 & Vez ==3 ) {
	    			t10.setText(Letra12);
	    			letraacertada = true;
					Vez =4;
					t5.setText("");
					t5.setClickable(false);
	    		} else if (Pos5 == 4 & Vez ==4 ) {
	    			t11.setText(Letra12);
	    			letraacertada = true;
					Vez =5;
					t5.setText("");
					t5.setClickable(false);
	    		} else if (Pos5 ==5 & Vez ==5 ){
	    			t12.setText(Letra12);
	    			letraacertada = true;
					t5.setText("");
					t5.setClickable(false);
	    		} else {
	    			letraacertada = false;
	    		}			
				break;
		}
		
		// Each correct letter adds one point here; completing all five letters adds another 5 in
		// CompruebaJugada, so a clean word is worth 10.
		if (letraacertada) {
			aciertos++;
			PuntosExtra4++;
			soundPool.play(aciertoletra, 1, 1, 1, 0, 1);
		} else {
			soundPool.play(botellin, 1, 1, 1, 0, 1);
		}
		
		// PtosRecord keeps the value loaded by MiraRecord, so once it is passed every later point
		// calls GuardaPuntos again, which compares with the stored score itself before writing.
		if (PuntosExtra4>PtosRecord) {
			record = String.valueOf(PuntosExtra4);
			Record.setText("Record: "+record);
			
			GuardaPuntos();
		}
		ptos = String.valueOf(PuntosExtra4);
		TExtra.setText(ptos);
		
		// Must run after letraacertada is set above, because CompruebaJugada counts misses and
		// the completed word from it.
		CompruebaJugada();
    }

    /**
     * Applies the result of the last tap: a miss removes a life icon, the fifth hit wins the word
     * and the second miss loses it; both endings lock the tiles and leave the next step to Salgo.
     */
    public void CompruebaJugada(){
    	
    	if (letraacertada==false) {
    		fallos++;
    		PintaCorazones();
    	}

    	// With nueva==1 this word's code is appended to the loaded saved codes, which then keep
    	// it for the next word; with nueva==0 codes are appended.
    	if(aciertos==5) {
    		if (nueva==0) {
        		TempPalabrasacertadas += CodPalabra;
        	} else {
        		TempPalabrasacertadas = TempPalabrasGuardadas + CodPalabra;
        		TempPalabrasGuardadas = TempPalabrasacertadas;
        	}
    		
    		soundPool.play(idExplosion, 1, 1, 1, 0, 1);
    		// Resetting Vez here lets the next word start filling from slot 1.
    		Vez= 1;
    		
        	PuntosExtra4 =PuntosExtra4+5;
        	ptos = String.valueOf(PuntosExtra4);
        	TExtra.setText(ptos);
        	
        	if (PuntosExtra4>PtosRecord) {
    			record = String.valueOf(PuntosExtra4);
    			Record.setText("Record: "+record);
    			
    			GuardaPuntos();
    		}
           	
        	// Redrawn with aciertos at 5, so PintaCorazones shows R.drawable.sigue, sets Otra and
        	// shows Grabar.
        	PintaCorazones();
        	
        	BloqueoTeclas();
        }
    	
    	// A lost word's code is not added to TempPalabrasacertadas; PalabraTemporalExtra is cut to
    	// its first five characters, the answer, and GeneraPalabra reassigns it for the next word.
    	if (fallos==2) { 
    		soundPool.play(adios, 1, 1, 1, 0, 1);
    		
    		colorlinea = getResources().getColor(R.color.rojo1);
    		Palabra.setVisibility(View.VISIBLE);
    		Palabra.setTextColor(colorlinea);
    		PalabraTemporalExtra = PalabraTemporalExtra.substring(0,5);
    		Palabra.setText(PalabraTemporalExtra);
    		
    		PintaCorazones();
    	
    		BloqueoTeclas();
    	}
    }

    /**
     * Binds every view and applies the two asset fonts; the exit panel, Grabar and Palabra start
     * hidden and the five tiles clickable.
     */
    public void Pantalla() {
    	Typeface fonte = Typeface.createFromAsset(getAssets(), "stein.ttf");
    	Typeface fonte3 = Typeface.createFromAsset(getAssets(), "stam.ttf");
    	
    	TExtra = (TextView) findViewById(R.id.textView19);
    	TExtra.setTypeface(fonte3);
    	
    	Record = (TextView) findViewById(R.id.record);
    	Record.setTypeface(fonte3);
    	
    	TextoSal = (TextView) findViewById(R.id.Guardar1);
    	
    	Salida = (LinearLayout) findViewById(R.id.salida);
    	Salida.setVisibility(View.INVISIBLE);
    	
    	Grabar=(Button) findViewById(R.id.guardapartida);
    	Grabar.setVisibility(View.INVISIBLE);
    	
    	Palabra = (TextView) findViewById(R.id.palabra1);
    	TextoSal.setTypeface(fonte3);
    	Palabra.setVisibility(View.INVISIBLE);
    	
    	bsi = (Button) findViewById(R.id.buttonsi);
    	bno = (Button) findViewById(R.id.buttonno);
    	
    	bsi.setTypeface(fonte3);
    	bno.setTypeface(fonte3);
    	

    	t1 = (TextView) findViewById(R.id.textView1); 
    	t2 = (TextView) findViewById(R.id.textView2); 
    	t3 = (TextView) findViewById(R.id.textView3);
    	t4 = (TextView) findViewById(R.id.textView4);
    	t5 = (TextView) findViewById(R.id.textView5);
    	
    	t8 = (TextView) findViewById(R.id.textView8); 
    	t9 = (TextView) findViewById(R.id.textView9); 
    	t10 = (TextView) findViewById(R.id.textView10);
    	t11 = (TextView) findViewById(R.id.textView11);
    	t12 = (TextView) findViewById(R.id.textView12);
    	
    	t1.setTypeface(fonte3);
    	t2.setTypeface(fonte3);
    	t3.setTypeface(fonte3);
    	t4.setTypeface(fonte3);
    	t5.setTypeface(fonte3);
    	
    	t8.setTypeface(fonte3);
    	t9.setTypeface(fonte3);
    	t10.setTypeface(fonte3);
    	t11.setTypeface(fonte3);
    	t12.setTypeface(fonte3);
    
    	
    	Palabra.setTypeface(fonte); 
    	
    	t1.setClickable(true);
    	t2.setClickable(true);
    	t3.setClickable(true);
    	t4.setClickable(true);
    	t5.setClickable(true);    	
    }

    /**
     * Picks the next word from leerPalabraExtra1(nivel); an empty cursor ends the game, clears
     * every used flag through ReiniciaPalabras and locks the tiles.
     */
    public void GeneraPalabra() {
		Otra = 0;
		int color1 = getResources().getColor(R.color.rojo1);
		
		// The loop only walks the cursor to its end; getCount and moveToPosition below do not
		// depend on where it stops.
		cursor3 = bb1.leerPalabraExtra1(nivel);
		if (cursor3.moveToFirst()) {
			do	{  
			}while(cursor3.moveToNext());
		}
		
		int valor = cursor3.getCount();
		
		if (valor <=0) {
			ReiniciaPalabras();
			Palabra.setVisibility(View.VISIBLE);
			Palabra.setTextColor(color1);
			Palabra.setText("Fin del Juego");
			FinJuego = 1;
			// cor is the icon built last by PintaCorazones, so this relies on PintaCorazones
			// having run earlier.
			cor.setImageResource(R.drawable.botonhome);
			
			BloqueoTeclas();
		} else  {
			// Math.random is below 1, so Registro runs from 0 to valor-1; with 12 rows it is 0 to
			// 11.
			int Registro = (int) (Math.random() * valor);
			cursor3.moveToPosition(Registro);	
			// Column 2 holds the ten-character string that AsignaLetras splits, column 0 the word
			// code; EsPartidaGuardada reads saved codes in chunks of four, so codes are expected
			// to be four characters long.
			PalabraTemporalExtra = cursor3.getString(2);
			CodPalabra = cursor3.getString(0);
			
			// Flags the drawn code with num=1 before the letters are dealt.
			MarcaPalabra();
			
			AsignaLetras();
		}
		cursor3.close();
	}

    /**
     * Starts the next word after a win: the counters are cleared before PintaCorazones and
     * ActivaTeclas so two life icons show and the tiles unlock, then the slots are emptied and
     * GeneraPalabra deals new tiles.
     */
    public void NuevaPalabra(){
    	fallos=0;
    	aciertos = 0;
		PintaCorazones();
		LongUltima = longitudpalabra;
		ActivaTeclas();
		
		t8.setText("");
		t9.setText("");
		t10.setText("");
		t11.setText("");
		t12.setText("");
		
		ptos = String.valueOf(PuntosExtra4);
		TExtra.setText(ptos);
	
		GeneraPalabra();
    }
    
    /**
     * Back and menu both lock the tiles first; when play cannot go on (no words left, word lost,
     * or no points yet) it saves points and closes, otherwise it shows the exit panel, turning a
     * leftover save prompt back into the salida text. Returning true consumes these keys.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean retorno = true;
	 	if (keyCode == KeyEvent.KEYCODE_BACK || keyCode ==KeyEvent.KEYCODE_MENU) {

	 		BloqueoTeclas();
	     	 if (FinJuego == 1 || fallos ==2 || PuntosExtra4 == 0) {
	     		GuardaPuntos();
	     		finish();
	     	 } else {
	     		if (SalirOGrabar == 1) {
	     			SalirOGrabar = 0; 
	     			quepongo = getResources().getString(R.string.salida);
	    			TextoSal.setText(quepongo);
	     		}
	     		Salida.setVisibility(View.VISIBLE);
	     	 }
	     	 
	     } else {
	         // Any other key keeps the default handling.
	         retorno = super.onKeyUp(keyCode, event);
	     }
	 	 
		return retorno;
	}


    public void PintaCorazones() {
    	marco1.removeAllViews(); 
    	
    	if (fallos == 0 & aciertos < 5) { 
    		cor = new ImageView (this);			
    		cor.setAdjustViewBounds(true);
    		cor.setMaxHeight(TLet);
    		cor.setMaxWidth(TLet);
    		cor.setImageResource(R.drawable.corazon1);
    		cor.setPadding(0, 0, 5, 0);
    		
    		cor1 = new ImageView (this);			
    		cor1.setAdjustViewBounds(true);
    		cor1.setMaxHeight(TLet);
    		cor1.setMaxWidth(TLet);
    		cor1.setImageResource(R.drawable.corazon1);
    		cor1.setPadding(0, 0, 5, 0);
    		
    		marco1.addView(cor);
    		marco1.addView(cor1);
    	} else if  (fallos == 1 & aciertos < 5) {
    		cor = new ImageView (this);			
    		cor.setAdjustViewBounds(true);
    		cor.setMaxHeight(TLet);
    		cor.setMaxWidth(TLet);
    		cor.setImageResource(R.drawable.corazon1);
    		cor.setPadding(0, 0, 5, 0);
    		
    		marco1.addView(cor);
    	} else if (fallos== 2) {
    		TodoCorrecto = 1;
    		
    		cor = new ImageView (this);			
    		cor.setAdjustViewBounds(true);
    		cor.setMaxHeight(TLet);
    		cor.setMaxWidth(TLet);
    		cor.setImageResource(R.drawable.botonhome);
    		cor.setPadding(0, 0, 5, 0);
    		
    		marco1.addView(cor);
    		
    	} else if (aciertos == 5) {
    		TodoCorrecto = 1;
    		
    		Otra = 1;
    		cor = new ImageView (this);
    		cor.setAdjustViewBounds(true);
    		cor.setMaxHeight(TLet);
    		cor.setMaxWidth(TLet);
    		cor.setImageResource(R.drawable.sigue);
    		cor.setPadding(0, 0, 5, 0);
    		
    		marco1.addView(cor);
    		
    		Grabar.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * Maps Ppal.Pwidth to an icon size, e.g. 720 gives 80 and 1280 gives 110; a width of 320 or
     * less matches no branch, so TLet1 keeps its previous value, 0 on the first call.
     */
    public int TamanoCorazones() {
    	if (Ppal.Pwidth > 320 & Ppal.Pwidth <= 480) {
        	TLet1 = 70;
        } else if (Ppal.Pwidth > 480 & Ppal.Pwidth <= 600) {
        	TLet1 = 75;
        } else if (Ppal.Pwidth > 600 & Ppal.Pwidth <= 720) {
        	TLet1 = 80;
        } else if (Ppal.Pwidth > 720 & Ppal.Pwidth <= 800) {
        	TLet1 = 85;
        } else if (Ppal.Pwidth > 800 & Ppal.Pwidth <= 1024) {
        	TLet1 = 95;
        } else if (Ppal.Pwidth > 1024) {
        	TLet1 = 110;
        }
    	return TLet1;
    }

    public void Salgo(View V) {
    	if (TodoCorrecto == 1 & Otra ==1) {
    		Otra = 0;
    		Grabar.setVisibility(View.INVISIBLE);
    		NuevaPalabra();
    	} else {
    		finish();
    	}
    }

    /**
     * Needs PalabraTemporalExtra to have at least ten characters, or substring throws. Blanking
     * after each of the first four lookups keeps repeated letters on separate slots; the fifth
     * lookup needs none because no tile follows.
     */
    public void AsignaLetras(){
    	Letra1 = "";
    	Letra2 = "";
    	Letra3 = "";
    	Letra4 = "";
    	Letra5 = "";
    	
    	Letra8 = "";
    	Letra9 = "";
    	Letra10 = "";
    	Letra11 = "";
    	Letra12 = "";
    	
    	Letra1 = PalabraTemporalExtra.substring(0, 1);
    	Letra2 = PalabraTemporalExtra.substring(1, 2);
    	Letra3 = PalabraTemporalExtra.substring(2, 3);
    	Letra4 = PalabraTemporalExtra.substring(3, 4);
    	Letra5 = PalabraTemporalExtra.substring(4, 5);
    	
    	Letra8 = PalabraTemporalExtra.substring(5, 6);
    	Letra9 = PalabraTemporalExtra.substring(6, 7);
    	Letra10 = PalabraTemporalExtra.substring(7, 8);
    	Letra11 = PalabraTemporalExtra.substring(8, 9);
    	Letra12 = PalabraTemporalExtra.substring(9, 10);
    	
    	t1.setText(Letra8);
    	t2.setText(Letra9);
    	t3.setText(Letra10);
    	t4.setText(Letra11);
    	t5.setText(Letra12);
    	
    	// Each LetraN maps its button letter to its 1-based slot in the word, e.g. word "CASAS"
    	// with button letters "S" and "S" gives 3 and then 5, as each slot taken is blanked.
    	L1 = ComparoLetras8();
    	TachaLetra(L1);
    	L2 = ComparoLetras9();
    	TachaLetra(L2);
    	L3 = ComparoLetras10();
    	TachaLetra(L3);
    	L4 = ComparoLetras11();
    	TachaLetra(L4);
    	L5 = ComparoLetras12();
    }
    
    /**
     * Blanks the word letter in a slot that a button has taken, so the next button with the same
     * letter maps to a later slot.
     */
    public void TachaLetra(int pos) {
    	if (pos == 1) {
    		Letra1 = "";
    	} else if (pos == 2) {
    		Letra2 = "";
    	} else if (pos == 3) {
    		Letra3 = "";
    	} else if (pos == 4) {
    		Letra4 = "";
    	} else if (pos == 5) {
    		Letra5 = "";
    	}
    }
    
    /**
     * Returns the first matching slot not yet taken; if nothing matches, Pos1 keeps its value from
     * the previous word.
     */
    public int ComparoLetras8() {

    	if (Letra8.equals(Letra1)) {
    		Pos1 = 1;
    	} else if  (Letra8.equals(Letra2)) {
    		Pos1 = 2;
    	} else if (Letra8.equals(Letra3)) {
    		Pos1 = 3;
    	} else if (Letra8.equals(Letra4)) {
    		Pos1 = 4;
    	} else if (Letra8.equals(Letra5)) {
    		Pos1 = 5;
    	}
    	
    	return Pos1;
    }
    
    /**
     * Same first-free-slot lookup as ComparoLetras8, for tile 2 into Pos2; ComparoLetras10 to 12
     * repeat it for tiles 3 to 5.
     */
    public int ComparoLetras9() {

    	if (Letra9.equals(Letra1)) {
    		Pos2 = 1;
    	} else if  (Letra9.equals(Letra2)) {
    		Pos2 = 2;
    	} else if (Letra9.equals(Letra3)) {
    		Pos2 = 3;
    	} else if (Letra9.equals(Letra4)) {
    		Pos2 = 4;
    	} else if (Letra9.equals(Letra5)) {
    		Pos2 = 5;
    	}
    	
    	return Pos2;
    }
    
    public int ComparoLetras10() {

    	if (Letra10.equals(Letra1)) {
    		Pos3 = 1;
    	} else if  (Letra10.equals(Letra2)) {
    		Pos3 = 2;
    	} else if (Letra10.equals(Letra3)) {
    		Pos3 = 3;
    	} else if (Letra10.equals(Letra4)) {
    		Pos3 = 4;
    	} else if (Letra10.equals(Letra5)) {
    		Pos3 = 5;
    	}
    	
    	return Pos3;
    }
    
    public int ComparoLetras11() {

    	if (Letra11.equals(Letra1)) {
    		Pos4 = 1;
    	} else if  (Letra11.equals(Letra2)) {
    		Pos4 = 2;
    	} else if (Letra11.equals(Letra3)) {
    		Pos4 = 3;
    	} else if (Letra11.equals(Letra4)) {
    		Pos4 = 4;
    	} else if (Letra11.equals(Letra5)) {
    		Pos4 = 5;
    	}
    	
    	return Pos4;
    }
    
    public int ComparoLetras12() {

    	if (Letra12.equals(Letra1)) {
    		Pos5 = 1;
    	} else if  (Letra12.equals(Letra2)) {
    		Pos5 = 2;
    	} else if (Letra12.equals(Letra3)) {
    		Pos5 = 3;
    	} else if (Letra12.equals(Letra4)) {
    		Pos5 = 4;
    	} else if (Letra12.equals(Letra5)) {
    		Pos5 = 5;
    	}
    	
    	return Pos5;
    }

    /**
     * Only the tiles are disabled; the panel buttons and Grabar stay usable, so the player can
     * still leave or save.
     */
    public void BloqueoTeclas() {
    	t1.setClickable(false);
    	t2.setClickable(false);
    	t3.setClickable(false);
    	t4.setClickable(false);
    	t5.setClickable(false);
    }

    /**
     * Clears the num flag on every row of plantas so every word can be drawn again; used for a new
     * game and when the list runs out.
     */
    public void ReiniciaPalabras(){
    	UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
		db = usdbh.getWritableDatabase();
		if(db != null){
			db.execSQL("UPDATE plantas SET num=0 ");
		}
		db.close();
    }

    /**
     * Writes PuntosExtra4 into cursos.pre for this nivel only when it beats the score MiraPunto
     * reads, so a lower score never replaces a higher one; e.g. stored 30 and current 25 writes
     * nothing.
     */
    public void GuardaPuntos() {
    	UsuariosSQLiteHelper usdbh1 = new UsuariosSQLiteHelper(this);
		db1 = usdbh1.getWritableDatabase();
		
		if (PuntosExtra4>MiraPunto()) { 
			if(db1 != null){
				db1.execSQL("UPDATE cursos SET pre="+PuntosExtra4+" WHERE curso="+nivel+" ");
			}
		}
		db1.close();
    }

    /**
     * Reads the stored score from column 3 of the leerPuntuacion rows, taken in order: nivel 1, 2
     * and 3 use rows 0, 1 and 2.
     */
    public int MiraPunto() {
    	cursor1 = bbd.leerPuntuacion();
    	if(cursor1.moveToFirst()) {
    		do {
    		}while(cursor1.moveToNext());
    	}
    	
    	if (nivel ==1) {
			cursor1.moveToFirst();
		} else if (nivel ==2) {
			cursor1.moveToPosition(1);
		} else if  (nivel ==3) {
			cursor1.moveToPosition(2);
		}
    	
    	notaNivel = cursor1.getInt(3);
    	cursor1.close();
    	return notaNivel;
    }

    /**
     * PtosRecord ends as column 3 of the last row from leerRecord(nivel); with no rows it keeps
     * its previous value, 0 at first, and the label shows that.
     */
    public void MiraRecord() {
    	cursor3 = bbdd.leerRecord(nivel);
    	if(cursor3.moveToFirst()) {
    		do {
    		PtosRecord = cursor3.getInt(3);
    		}while(cursor3.moveToNext());
    	}
    	cursor3.close();
    	
    	record = String.valueOf(PtosRecord);
		Record.setText("Record: "+record);
    }
    
    /**
     * Restores the used flags of a saved game: column 2 of the last leerPartida row is read as a
     * run of four-character codes, and each gets num=1 in plantas. A twelve-character string gives
     * three codes at 0-4, 4-8 and 8-12; a tail shorter than four is dropped by the integer
     * division.
     */
    public void EsPartidaGuardada() {
    	int ini = 0;
    	int fin = 4;
    	
		cursor4 = bbddd.leerPartida(nivel);
		
		if(cursor4.moveToFirst()) {
			do {
				// Kept in TempPalabrasGuardadas, which CompruebaJugada extends with each won code
				// when nueva is 1.
				TempPalabrasGuardadas = cursor4.getString(2);
				
			} while(cursor4.moveToNext());
		}
		cursor4.close();
		
		int CuantasPalabras = TempPalabrasGuardadas.length()/4;
		
		if (CuantasPalabras >= 1 ) {
			String PalabraMarcada = TempPalabrasGuardadas.substring(ini,fin);
			UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
			db = usdbh.getWritableDatabase();
			
			for (int i = 1; i <= CuantasPalabras; i++) {
				
				if(db != null){
					db.execSQL("UPDATE plantas SET num=1 WHERE cod='"+PalabraMarcada+"' ");
				}
				ini = ini+4;
				fin = fin+4;
				// The next substring is taken only while codes remain, since ini and fin pass the
				// end after the last one.
				if (i < CuantasPalabras) {
					PalabraMarcada = TempPalabrasGuardadas.substring(ini,fin);
				}
			}
			
			db.close();
		}
    }

    /**
     * A won word's tiles stay locked; NuevaPalabra sets aciertos to 0 before it calls this.
     */
    public void ActivaTeclas(){
    	if (aciertos == 5) {
    		return;
    	}
    	t1.setClickable(true);
    	t2.setClickable(true);
    	t3.setClickable(true);
    	t4.setClickable(true);
    	t5.setClickable(true);
    }

    /**
     * Puts the panel into save mode (SalirOGrabar 1) with the R.string.guardar text, so SiGuardo
     * saves instead of closing.
     */
    public void GraboySigo(View V){
    	if (SalirOGrabar == 2) {
    		finish();
    	} else {
    		SalirOGrabar = 1;
    		Salida.setVisibility(View.VISIBLE); 
    		quepongo = getResources().getString(R.string.guardar);
			TextoSal.setText(quepongo);
    	}
    }
    
    /**
     * Confirm handler of the panel: in save mode it stores the won codes and points in the partida
     * row for nivel and returns the panel to exit mode; in exit mode it closes the activity.
     */
    public void SiGuardo(View V){
    	if (SalirOGrabar == 1) {
    		// Writes only when a letter of the current word was placed; the panel is closed either
    		// way, and the letters are unlocked while the word is not yet won.
    		if (aciertos != 0) {
    			soundPool.play(critica, 1, 1, 1, 0, 1);
    			
    			UsuariosSQLiteHelper usdbh2 = new UsuariosSQLiteHelper(this);
    			db2 = usdbh2.getWritableDatabase();
    			if(db2 != null){
    				// Both values go to the same row, so a later start with nueva 1 restores these
    				// codes through EsPartidaGuardada.
    				db2.execSQL("UPDATE partida SET palabra='"+TempPalabrasacertadas+"' WHERE curso="+nivel+" ");
    				db2.execSQL("UPDATE partida SET puntos="+PuntosExtra4+" WHERE curso="+nivel+" ");
    			}
    			db2.close();
    	
    			Grabar.setVisibility(View.INVISIBLE);    			
    		}
    		quepongo = getResources().getString(R.string.salida);
			TextoSal.setText(quepongo);
    		Salida.setVisibility(View.INVISIBLE);
    		SalirOGrabar =0;
    		ActivaTeclas();
    	} else {
    		finish();
    	}
    }
    
    /**
     * Declines either prompt: hides the panel and Grabar and unlocks the tiles unless the word is
     * won. SalirOGrabar is left as it is; onKeyUp turns a leftover 1 back into the exit text.
     */
    public void NoGuardo(View V) {
    	Salida.setVisibility(View.INVISIBLE);
    	Grabar.setVisibility(View.INVISIBLE);
		ActivaTeclas();
    }
    
    /**
     * Sets num=1 for CodPalabra in plantas as soon as the word is drawn, whether it is then won or
     * lost; only won codes enter the saved list.
     */
    public void MarcaPalabra(){
    	UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
		db = usdbh.getWritableDatabase();
		if(db != null){
			db.execSQL("UPDATE plantas SET num=1 WHERE cod='"+CodPalabra+"' ");
		}
		db.close();
    }
}
