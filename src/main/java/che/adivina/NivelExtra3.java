/*
 * Runs a letter-ordering word game: each word row gives six answer letters and six button letters,
 * and the player taps the buttons in answer order, one slot at a time. onCreate binds the views,
 * sets the used-word marks in the plantas table (restored from a saved game, or all cleared),
 * reads the record and picks a random word through GeneraPalabra, which AsignaLetras turns into a
 * button-to-slot map. Each tap runs LetraPulsada, then CompruebaJugada, then PintaCorazones, and
 * they share the counters aciertos, fallos, Vez and PuntosExtra4. Six hits win the word and two
 * misses end the game. Salgo, the exit panel and SiGuardo then move on, quit or store progress in
 * SQLite.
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

public class NivelExtra3 extends Activity {

	LinearLayout Salida;
	
	UsuariosSQLiteHelper bb ;
	UsuariosSQLiteHelper bb1 ;
	UsuariosSQLiteHelper bbd;
	UsuariosSQLiteHelper bbdd ;
	UsuariosSQLiteHelper bbddd ;
	
	Cursor cursor1;
	Cursor cursor2 ;
	Cursor cursor3 ;
	Cursor cursor4 ;
	SQLiteDatabase db ;
	SQLiteDatabase db1 ;
	SQLiteDatabase db2 ;
	
	
	/**
	 * Reused as the slot text colour on each tap (yellow) and as the red reveal colour when the
	 * game is lost.
	 */
	int colorlinea ; 
	int botellin, critica; 
	ImageView cor, cor1, cor2, cor3, cor4 ;
	String LetraFallada = "";
	/**
	 * TempPalabrasacertadas gathers the code of each won word and SiGuardo writes it to
	 * partida.palabra. EsPartidaGuardada later reads those codes back in 4-character pieces.
	 */
	String TempPalabrasacertadas = "", ptos ;
	int adios, aciertoletra,gon;
	/**
	 * FinJuego becomes 1 when no word is left, and onKeyUp then quits without showing the exit
	 * panel.
	 */
	int FinJuego = 0 , LongUltima = 0 ;
	/**
	 * SalirOGrabar selects the panel mode: 0 is exit and 1 is save. GraboySigo sets it to 1, and
	 * SiGuardo and onKeyUp reset it. aciertos counts the letters placed in the current word, from
	 * 0 to 6.
	 */
	int Rep, longitudpalabra, SalirOGrabar = 0, aciertos = 0, idExplosion ;
	/**
	 * Vez is the next answer slot (1-6) that a tap must fill; fallos counts misses in the current
	 * word.
	 */
	int tecla, pulsada, TLet, Vez, fallos, PtosRecord;	
	/**
	 * PuntosExtra4 is the running score; it comes in through extra "valor3" and grows by 1 per
	 * letter and 10 per won word.
	 */
	int Tecla, PuntosExtra4,TRecord, TLet1; 
	Boolean letraacertada ;
	SoundPool soundPool ;
	/**
	 * nivel (extra "valor1") picks the rows in every query; nueva (extra "valor2") equal to 1
	 * means a saved game is resumed.
	 */
	int nivel, notaNivel, nueva;
	Button bno, bsi, Grabar ;
	/**
	 * Set to 1 by PintaCorazones when a word ends, whether it was won or lost.
	 */
	int TodoCorrecto  ; 
	/**
	 * Otra is 1 only after a won word; Salgo uses it to tell a win from a loss, and Salgo and
	 * GeneraPalabra clear it.
	 */
	int Otra ;
	
	TextView t1,t2,t3,t4,t5,t6,t8,t9,t10,t11,t12,t13;
	TextView Palabra, Record, TExtra,TextoSal ;
	String quepongo ;
	/**
	 * Needs at least 12 characters: 0-5 are the answer in order and 6-11 are the letters shown on
	 * the buttons.
	 */
	String PalabraTemporalExtra  ;
	String CodPalabra ;
	String TempPalabrasGuardadas ;
	int L1,L2,L3,L4,L5,L6,L7 ;// posición en la palabra de cada letra de botón
	/**
	 * Pos1-Pos6 hold the answer slot that buttons t1-t6 fill, as set by the ComparoLetras methods.
	 */
	int Pos1 ; 
	int Pos2 ; 
	int Pos3 ; 
	int Pos4 ; 
	int Pos5 ; 
	int Pos6 ; 
	int Pos7 ; 
	/**
	 * Letra1-Letra6 are the answer letters; TachaLetra blanks each one once a button has claimed
	 * its slot.
	 */
	String Letra1 ;
	String Letra2 ; 
	String Letra3 ;
	String Letra4 ;
	String Letra5 ;
	String Letra6 ;
	
	String Letra8 ;
	String Letra9 ;
	String Letra10 ;
	String Letra11 ;
	String Letra12 ;
	String Letra13 ;
	
	
	
	private  ViewGroup marco1 ;
	int Posicion ;
	
	String vez, NuevoRecord ;
	String record ;
	
	TextView  Etiqueta ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nivelextra3);
		
		 marco1 = (ViewGroup) findViewById(R.id.marco4);		 
		 bb = new UsuariosSQLiteHelper(this) ;
		 bbd = new UsuariosSQLiteHelper(this) ;
		 bbdd = new UsuariosSQLiteHelper(this) ;
		 bbddd = new UsuariosSQLiteHelper(this) ;
		 PuntosExtra4 =0 ;
		 fallos = 0;
		 TodoCorrecto = 0;
		 Otra = 0;		 
		 // Each word starts with slot 1; CompruebaJugada resets Vez to 1 after a win.
		 Vez = 1 ;
		 // Order matters here: TLet must be set before PintaCorazones sizes the hearts, and
		 // Pantalla must bind every view before anything touches one.
		 TLet = TamanoCorazones();
		 Pantalla();
		 PintaCorazones();		 	
		 
		 // Without extras, nivel, nueva and PuntosExtra4 stay at 0.
		 Bundle extras=getIntent().getExtras();
		 if (extras!=null)
		 {
		 nivel=extras.getInt("valor1");
		 nueva=extras.getInt("valor2");
		 PuntosExtra4=extras.getInt("valor3");		
		}		
		 // Resuming marks every saved word code with num=1; a fresh game sets num=0 on every
		 // plantas row.
		 if (nueva==1) {
			 EsPartidaGuardada();			 	 
		 } else {
			 ReiniciaPalabras();			 
		 }

		 // Loads PtosRecord before any tap compares the score against it.
		 MiraRecord() ;
		 
		 Animation animacion3 = AnimationUtils.loadAnimation( this,R.anim.animacion2);
		 t1.startAnimation(animacion3);
		 t2.startAnimation(animacion3);
		 t3.startAnimation(animacion3);
		 t4.startAnimation(animacion3);
		 t5.startAnimation(animacion3);
		 t6.startAnimation(animacion3);
		 		

		 
			// bb1 must exist before GeneraPalabra, because GeneraPalabra queries through it.
			bb1 = new UsuariosSQLiteHelper(this) ;
			GeneraPalabra(); // Coge palabra de la BD
		 TExtra.setText("" + PuntosExtra4 ) ; 		 
		 //  SONIDOS
		 soundPool=new SoundPool(5,AudioManager.STREAM_MUSIC, 0);
			idExplosion=soundPool.load(this, R.raw.goma, 0);
			adios=soundPool.load(this, R.raw.boing, 0);
			gon=soundPool.load(this, R.raw.peo, 0);
			// botellin and gon load the same sound. botellin plays on a missed letter,
			// aciertoletra on a hit, idExplosion on a won word, adios on a lost game and critica
			// on a save.
			botellin=soundPool.load(this, R.raw.peo, 0);
			aciertoletra=soundPool.load(this, R.raw.botella, 0);
			critica=soundPool.load(this, R.raw.rifle, 0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool created in onCreate.
		soundPool.release();
	}

	/**
	 * Click handler for the six letter buttons; the view tag "1" to "6" picks the button. A tap is
	 * a hit only when that button's slot equals Vez. For example, Pos3 = 2 and Vez = 2 put Letra10
	 * in t9 and move Vez to 3, while the same tap at Vez = 1 is a miss. A hit blanks the button
	 * and makes it unclickable. A non-numeric tag throws in parseInt.
	 */
	public void LetraPulsada (View v) { 
		
		String tag = (String) v.getTag();
		Integer ntag = Integer.parseInt(tag) ;
		letraacertada = false ;	
		// Every tap recolours all six answer slots yellow, including any left red from earlier.
		colorlinea = this.getResources().getColor(R.color.amarillo); // color de la fuente si aciertas

		t11.setTextColor(colorlinea);
		t8.setTextColor(colorlinea);
		t9.setTextColor(colorlinea);
		t10.setTextColor(colorlinea);
		t12.setTextColor(colorlinea);
		t13.setTextColor(colorlinea);
	
		
		// A tag outside 1-6 matches no case, so letraacertada stays false and the tap counts as a
		// miss.
		switch (ntag) {
		case 1:
			if (Pos1  == 1 & Vez == 1) {
				t8.setText(Letra8); letraacertada = true;		
				Vez = 2;	
				t1.setText(""); t1.setClickable(false);
			} else {
				if (Pos1  == 2 & Vez == 2) {
					t9.setText(Letra8); letraacertada = true;
					Vez = 3;
					t1.setText(""); t1.setClickable(false);
				} else {
					if (Pos1  == 3 & Vez == 3) {
						t10.setText(Letra8); letraacertada = true;		
						Vez = 4;
						t1.setText(""); t1.setClickable(false);
					} else {	
						if (Pos1  == 4 & Vez == 4) {
							t11.setText(Letra8); letraacertada = true;
							Vez = 5 ;			
							t1.setText(""); t1.setClickable(false);
						} else {
							if (Pos1  == 5 & Vez == 5) {
								t12.setText(Letra8); letraacertada = true;		
								Vez = 6 ;
								t1.setText(""); t1.setClickable(false);
								
							} else {
								// The sixth slot does not advance Vez; the round ends through
								// aciertos reaching 6 in CompruebaJugada.
								if (Pos1  == 6 & Vez == 6) {
									t13.setText(Letra8); letraacertada = true;		
									t1.setText(""); t1.setClickable(false);
								} else { letraacertada = false;	}	}	}	}	}	}
			break;
		case 2:
			if (Pos2  == 1 & Vez == 1) {
				t8.setText(Letra9); letraacertada = true;		
				Vez = 2;				
				t2.setText(""); t2.setClickable(false);
			} else {
				if (Pos2  == 2 & Vez == 2) {
					t9.setText(Letra9); letraacertada = true;
					Vez = 3;
					t2.setText(""); t2.setClickable(false);
				} else {
					if (Pos2  == 3 & Vez == 3) {
						t10.setText(Letra9); letraacertada = true;		
						Vez = 4 ;
						t2.setText(""); t2.setClickable(false);
					} else {	
						if (Pos2  == 4 & Vez == 4) {
							t11.setText(Letra9); letraacertada = true;			
							Vez = 5 ;
							t2.setText(""); t2.setClickable(false);
						} else {
							if (Pos2  == 5 & Vez == 5) {
								t12.setText(Letra9); letraacertada = true;		
								Vez = 6 ;
								t2.setText(""); t2.setClickable(false);
								
							} else {
								if (Pos2  == 6 & Vez == 6) {
									t13.setText(Letra9); letraacertada = true;		
									t2.setText(""); t2.setClickable(false);
								} else { letraacertada = false;	}	}	}	}	}	}
			break;
		case 3:
			if (Pos3  == 1 & Vez == 1) {
				t8.setText(Letra10); letraacertada = true;		
				Vez = 2;				
				t3.setText(""); t3.setClickable(false);
			} else {
				if (Pos3  == 2 & Vez == 2) {
					t9.setText(Letra10); letraacertada = true;
					Vez = 3;
					t3.setText(""); t3.setClickable(false);
				} else {
					if (Pos3  == 3 & Vez == 3) {
						t10.setText(Letra10); letraacertada = true;		
						Vez = 4 ;
						t3.setText(""); t3.setClickable(false);
					} else {	
						if (Pos3  == 4 & Vez == 4) {
							t11.setText(Letra10); letraacertada = true;
							Vez = 5 ;
							t3.setText(""); t3.setClickable(false);
						} else {
							if (Pos3  == 5 & Vez == 5) {
								t12.setText(Letra10); letraacertada = true;		
								Vez = 6 ;
								t3.setText(""); t3.setClickable(false);
								
							} else {
								if (Pos3  == 6 & Vez == 6) {
									t13.setText(Letra10); letraacertada = true;		
									t3.setText(""); t3.setClickable(false);
								} else { letraacertada = false; }	}	}	}	}	}
			break;
		case 4:
			if (Pos4  == 1 & Vez == 1) {
				t8.setText(Letra11); letraacertada = true;		
				Vez = 2;				
				t4.setText(""); t4.setClickable(false);
			} else {
				if (Pos4  == 2 & Vez == 2) {
					t9.setText(Letra11); letraacertada = true;
					Vez = 3;
					t4.setText(""); t4.setClickable(false);
				} else {
					if (Pos4  == 3 & Vez == 3) {
						t10.setText(Letra11); letraacertada = true;		
						Vez = 4 ;
						t4.setText(""); t4.setClickable(false);
					} else {	
						if (Pos4  == 4 & Vez == 4) {
							t11.setText(Letra11); letraacertada = true;
							Vez = 5 ;
							t4.setText(""); t4.setClickable(false);
						} else {
							if (Pos4  == 5 & Vez == 5) {
								t12.setText(Letra11); letraacertada = true;		
								Vez = 6 ;
								t4.setText(""); t4.setClickable(false);
								
							} else {
								if (Pos4  == 6 & Vez == 6) {
									t13.setText(Letra11); letraacertada = true;		
									t4.setText(""); t4.setClickable(false);
								} else { letraacertada = false;	}	}	}	}	}	}
			break;
		case 5:
			if (Pos5  == 1 & Vez == 1) {
				t8.setText(Letra12); letraacertada = true;		
				Vez = 2;				
				t5.setText(""); t5.setClickable(false);
			} else {
				if (Pos5  == 2 & Vez == 2) {
					t9.setText(Letra12); letraacertada = true;
					Vez = 3;
					t5.setText(""); t5.setClickable(false);
				} else {
					if (Pos5  == 3 & Vez == 3) {
						t10.setText(Letra12); letraacertada = true;		
						Vez = 4 ;
						t5.setText(""); t5.setClickable(false);
					} else {	
						if (Pos5  == 4 & Vez == 4) {
							t11.setText(Letra12); letraacertada = true;
							Vez = 5 ;
							t5.setText(""); t5.setClickable(false);
						} else {
							if (Pos5  == 5 & Vez == 5) {
								t12.setText(Letra12); letraacertada = true;		
								Vez = 6 ;
								t5.setText(""); t5.setClickable(false);
							} else {
								if (Pos5  == 6 & Vez == 6) {
									t13.setText(Letra12); letraacertada = true;		
									t5.setText(""); t5.setClickable(false);
								} else { letraacertada = false;	}	}	}	}	}	}

			break;
		case 6:
			if (Pos6  == 1 & Vez == 1) {
				t8.setText(Letra13); letraacertada = true;		
				Vez = 2;				
				t6.setText(""); t6.setClickable(false);
			} else {
				if (Pos6  == 2 & Vez == 2) {
					t9.setText(Letra13); letraacertada = true;
					Vez = 3;
					t6.setText(""); t6.setClickable(false);
				} else {
					if (Pos6  == 3 & Vez == 3) {
						t10.setText(Letra13); letraacertada = true;		
						Vez = 4 ;
						t6.setText(""); t6.setClickable(false);
					} else {	
						if (Pos6  == 4 & Vez == 4) {
							t11.setText(Letra13); letraacertada = true;
							Vez = 5 ;
							t6.setText(""); t6.setClickable(false);
						} else {
							if (Pos6  == 5 & Vez == 5) {
								t12.setText(Letra13); letraacertada = true;		
								Vez = 6 ;
								t6.setText(""); t6.setClickable(false);
								
							} else {
								if (Pos6  == 6 & Vez == 6) {
									t13.setText(Letra13); letraacertada = true;		
									t6.setText(""); t6.setClickable(false);
								} else { letraacertada = false;	}	}	}	}	}	}
			break;
		}
		

		//	SI ACIERTO SUMO UNO A LOS ACIERTOS DE LETRA	
		if (letraacertada) {
			aciertos++;
			PuntosExtra4++;
			soundPool.play(aciertoletra, 1, 1, 1, 0, 1);
		} else {
			soundPool.play(botellin, 1, 1, 1, 0, 1);
		}

		//  SI HAS HECHO RECORD GUARDALO EN LA BASE DE DATOS   	
		if (PuntosExtra4 > PtosRecord) {
			record = String.valueOf(PuntosExtra4);
			Record.setText("Record: " + record);
			GuardaPuntos();
		}		
		ptos = String.valueOf(PuntosExtra4);	
		TExtra.setText(ptos);
		// Must run after letraacertada is set, because CompruebaJugada counts the miss from it.
		CompruebaJugada();
		
		
	} // FIN LETRA PULSADA

	
	
	/**
	 * Applies the last tap's outcome. A miss raises fallos and redraws the hearts, six hits finish
	 * the word, and a second miss ends the game.
	 */
	public void CompruebaJugada () {

		if (letraacertada == false) {
			fallos ++ ;	
			PintaCorazones();}
		
		
		if (aciertos == 6) { // ni falles, ganas el juego
			
			// In a fresh game the codes simply build up. When resuming, the saved codes form the
			// base and TempPalabrasGuardadas grows too, so the next win adds to the full list.
			if (nueva == 0) {
			TempPalabrasacertadas = TempPalabrasacertadas + CodPalabra ;
			} else {
			TempPalabrasacertadas = TempPalabrasGuardadas + CodPalabra ;
			TempPalabrasGuardadas = TempPalabrasacertadas ;
			}
			soundPool.play(idExplosion, 1, 1, 1, 0, 1);
			Vez = 1;
			// A word placed without misses is worth 6 letter points plus 10, so 16 in total.
			PuntosExtra4+=10;
			ptos = String.valueOf(PuntosExtra4);
			TExtra.setText(ptos);
			
			 if (PuntosExtra4 > PtosRecord) {
				 record = String.valueOf(PuntosExtra4);
				 Record.setText("Record: " + record);
				 GuardaPuntos();
			 }
			PintaCorazones();
			BloqueoTeclas() ;
		} // FIN ACIERTOS = 6
		
		if (fallos == 2) { // pierdes, dos fallos
			soundPool.play(adios, 1, 1, 1, 0, 1);
			colorlinea = this.getResources().getColor(R.color.rojo1);
			Palabra.setVisibility(View.VISIBLE) ;
			Palabra.setTextColor(colorlinea);
			// Keeps only the answer half (characters 0-5) to show the player the word they missed.
			PalabraTemporalExtra = PalabraTemporalExtra.substring(0,6);
			Palabra.setText(PalabraTemporalExtra);
			PintaCorazones();
			BloqueoTeclas() ;
		}
	}
	

	
	/**
	 * Binds every view and applies the asset fonts. The exit panel, save button and answer label
	 * start hidden, and the six letter buttons start clickable.
	 */
	public void Pantalla() {
		final Typeface fonte = Typeface.createFromAsset(getAssets(), "stein.ttf");
		final Typeface fonte3 = Typeface.createFromAsset(getAssets(), "stam.ttf");

			TExtra  = (TextView) findViewById(R.id.textView19);
			TExtra.setTypeface(fonte3);
		
			Record  = (TextView) findViewById(R.id.record);
			Record.setTypeface(fonte3);
			
			TextoSal = (TextView) findViewById(R.id.Guardar1);
			Salida = (LinearLayout) this.findViewById(R.id.salida);
			Salida.setVisibility(View.INVISIBLE);
			Grabar = (Button) findViewById(R.id.guardapartida);
			Grabar.setVisibility(View.INVISIBLE);
	
			Palabra  = (TextView) findViewById(R.id.palabra1);
			
			TextoSal.setTypeface(fonte3);
			Palabra.setVisibility(View.INVISIBLE);
			bsi = (Button) findViewById(R.id.buttonsi) ;
			bno = (Button) findViewById(R.id.buttonno) ;
			bsi.setTypeface(fonte3);
			bno.setTypeface(fonte3);
			t1  = (TextView)findViewById(R.id.textView1);
			t2  = (TextView)findViewById(R.id.textView2);
			t3  = (TextView)findViewById(R.id.textView3);
			t4 = (TextView) findViewById(R.id.textView4);
			t5 = (TextView) findViewById(R.id.textView5);
			t6 = (TextView) findViewById(R.id.textView6);		
			
			
			t8 = (TextView) findViewById(R.id.textView8);
			t9 = (TextView) findViewById(R.id.textView9);
			t10 = (TextView) findViewById(R.id.textView10);
			t11 = (TextView) findViewById(R.id.textView11);
			t12 = (TextView) findViewById(R.id.textView12);
			t13 = (TextView) findViewById(R.id.textView13);

			TextoSal.setTypeface(fonte3);
			t1.setTypeface(fonte3) ;
			t2.setTypeface(fonte3) ;
			t3.setTypeface(fonte3) ;
			t4.setTypeface(fonte3) ;
			t5.setTypeface(fonte3) ;
			t6.setTypeface(fonte3) ;
			t8.setTypeface(fonte3) ;
			t9.setTypeface(fonte3) ;
			t10.setTypeface(fonte3) ;
			t11.setTypeface(fonte3) ;
			t12.setTypeface(fonte3) ;
			t13.setTypeface(fonte3) ;
			
			Palabra.setTypeface(fonte) ;

			t1.setClickable(true);
			t2.setClickable(true);
			t3.setClickable(true);
			t4.setClickable(true);
			t5.setClickable(true);
			t6.setClickable(true);	
	}
	
	
	 /**
	  * Draws a random word from the rows leerPalabraExtra1 returns for this level, or ends the
	  * game when there are none.
	  */
	 public void GeneraPalabra() {
		 Otra = 0 ;
		 int color1;
		 color1   = this.getResources().getColor(R.color.rojo1); // color del texto de fin del juego
		 cursor3 = bb1.leerPalabraExtra1( nivel );
		 
		 // The empty loop only walks the cursor to its end; getCount alone gives the row count.
		 if (cursor3.moveToFirst()) { do {	} while (cursor3.moveToNext()); }
		 int valor =  cursor3.getCount();
		 // With no rows left, every word mark is cleared, "Fin del Juego" is shown, FinJuego is
		 // set, the heart view turns into the home image and the buttons lock.
		 if (valor <= 0) { // si Cursor3 = cero no quedan palabras
			ReiniciaPalabras() ; 
		 	Palabra.setVisibility(View.VISIBLE) ;
		 	Palabra.setTextColor(color1);	
		 	Palabra.setText("Fin del Juego");
		 	FinJuego = 1;
		 	cor.setImageResource(R.drawable.botonhome);		
		 	BloqueoTeclas();
		 } else { // Sigue el juego
		 // Truncation gives an index from 0 to valor-1; for example, valor 5 and a random 0.73
		 // give 3.65, which becomes row 3.
		 int Registro = (int) (Math.random()*valor);
		 cursor3.moveToPosition(Registro);
		 // Column 2 holds the 12-character word and column 0 its code; MarcaPalabra flags the code
		 // before AsignaLetras splits the word.
		 PalabraTemporalExtra = cursor3.getString(2);	
		 CodPalabra = cursor3.getString(0); // guarda el codigo
		 MarcaPalabra() ;
		 AsignaLetras();		 	
		 }
		 cursor3.close();
	 }
	 
	 /**
	  * Clears the misses, hits and the six slots for the next word, draws two hearts and enables
	  * the buttons. aciertos is reset first so that ActivaTeclas does not return early.
	  */
	 public void NuevaPalabra( ) {		
		 fallos = 0;										
		 aciertos = 0 ;
		 PintaCorazones();
		 LongUltima = longitudpalabra ;
		 ActivaTeclas() ;		 

			 t8.setText("");
			 t9.setText("");
			 t10.setText("");
			 t11.setText("");
			 t12.setText("");
			 t13.setText("");	
			 ptos = String.valueOf(PuntosExtra4);
			 TExtra.setText(ptos);
			 GeneraPalabra();
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		boolean resultado = true;	

		// Back and Menu are both taken as an exit request and consumed (true); every other key
		// goes to the superclass.
		if( ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) ) {
			
			// The buttons stay locked while the panel is up; SiGuardo and NoGuardo enable them
			// again through ActivaTeclas.
			BloqueoTeclas() ;
			
			// When the game is over, lost or still at 0 points, there is nothing to offer, so the
			// score is stored and the screen closes at once.
			if (FinJuego == 1 || fallos == 2 || PuntosExtra4 == 0) {
				 GuardaPuntos();
				 this.finish();
			} else {
			
			 // The panel may still be in save mode from GraboySigo, so its text is switched back
			 // to the exit prompt.
			 if (SalirOGrabar == 1) {
				 SalirOGrabar = 0;
				 quepongo = getResources().getString(R.string.salida);
				 TextoSal.setText(quepongo);
			} 
			 
			Salida.setVisibility(View.VISIBLE);
			}
			
		} else {
			resultado = super.onKeyUp(keyCode, event);}	
		return resultado;
	}
	
	
	/**
	 * Rebuilds the life display from scratch: two hearts with no misses, one heart with one miss,
	 * the home image at two misses, or the continue image plus the save button after six hits. A
	 * won word with one miss still reaches the last branch, because the first two branches require
	 * aciertos < 6.
	 */
	public void PintaCorazones() {
		marco1.removeAllViews(); 
		
		if (fallos == 0 & aciertos < 6 ) { // Sin fallos dos corazones
		cor = new ImageView(this);	
		cor.setAdjustViewBounds(true);
		cor.setMaxHeight(TLet);
		cor.setMaxWidth(TLet);
		cor.setImageResource(R.drawable.corazon1); 
		cor.setPadding(0, 0, 5, 0);
		
		cor1 = new ImageView(this);
		cor1.setAdjustViewBounds(true);
		cor1.setMaxHeight(TLet);
		cor1.setMaxWidth(TLet);
		cor1.setImageResource(R.drawable.corazon1);
		cor1.setPadding(0, 0, 5, 0);			
		marco1.addView(cor);		
		marco1.addView(cor1);

		} else {	
			if (fallos == 1 & aciertos < 6 ) {  // un fallo, un corazon
				cor = new ImageView(this);	
				cor.setAdjustViewBounds(true);
				cor.setMaxHeight(TLet);
				cor.setMaxWidth(TLet);
				cor.setImageResource(R.drawable.corazon1); 
				cor.setPadding(0, 0, 5, 0);
				marco1.addView(cor);			
			} else  if (fallos == 2) { // Dos fallos, pinta corazon Home
				TodoCorrecto = 1 ;
				cor = new ImageView(this);	
				cor.setAdjustViewBounds(true);
				cor.setMaxHeight(TLet);
				cor.setMaxWidth(TLet);
				cor.setImageResource(R.drawable.botonhome);
				cor.setPadding(0, 0, 5, 0);
				marco1.addView(cor);		
			}	else  if (aciertos == 6) {
				TodoCorrecto = 1 ;	
				Otra = 1;
				cor = new ImageView(this);	
				cor.setAdjustViewBounds(true);
				cor.setMaxHeight(TLet);
				cor.setMaxWidth(TLet);
				cor.setImageResource(R.drawable.sigue);
				cor.setPadding(0, 0, 5, 0);
				marco1.addView(cor);
				Grabar.setVisibility(View.VISIBLE) ;
				}
			}	
	}
	
	
	/**
	 * Maps Ppal.Pwidth to a heart size in pixels; for example, a width of 720 gives 80 and 1080
	 * gives 110. A width of 320 or less leaves TLet1 at its previous value, which is 0 on the
	 * first call.
	 */
	public int TamanoCorazones() {
		 
		if (Ppal.Pwidth > 320 & Ppal.Pwidth <= 480) {TLet1 =  70;  }
		
		else if (Ppal.Pwidth > 480 & Ppal.Pwidth <= 600) { TLet1 =  75;}
		
		else if (Ppal.Pwidth > 600 & Ppal.Pwidth <= 720) {
			TLet1 =  80; 
		}else if (Ppal.Pwidth > 720 & Ppal.Pwidth <= 800) {
			TLet1 =  85; 
		} else if (Ppal.Pwidth > 800 & Ppal.Pwidth <= 1024) {
			 TLet1 =  95;  
		} else if (Ppal.Pwidth > 1024) {
			TLet1 =  110;
			}
		
		return TLet1; // es el tamaño de los corazones
	}
	
	/**
	 * Handler for the heart-area image: after a won word it hides the save button and loads the
	 * next word, and otherwise it closes the screen.
	 */
	public void Salgo (View v) {
		
		if (TodoCorrecto == 1 & Otra == 1) {
			Otra = 0 ;
			Grabar.setVisibility(View.INVISIBLE) ;
			NuevaPalabra() ;			
		} else {
			this.finish();
			}
		}
	
	public void AsignaLetras() {
		
		 Letra1 = ""; // Usado para comparar con las letras de la palabra
		 Letra2 = "" ; 
		 Letra3 = "" ;
		 Letra4 = "" ;
		 Letra5 = "" ;
		 Letra6 = "" ;
		 		
			 Letra8 = ""; // letras del botón
			 Letra9 = "" ; 
			 Letra10 = "" ;
			 Letra11 = "" ;
			 Letra12 = "" ;
			 Letra13 = "" ;
		 		
		 //  RELLENO CADA VARIABLE CON LA PALABRA A LAS POSIVIONES QUE LE TOCA
		 Letra1 = PalabraTemporalExtra.substring(0, 1);
		 Letra2 = PalabraTemporalExtra.substring(1, 2);
		 Letra3 = PalabraTemporalExtra.substring(2, 3);
		 Letra4 = PalabraTemporalExtra.substring(3, 4);
		 Letra5 = PalabraTemporalExtra.substring(4, 5);
		 Letra6 = PalabraTemporalExtra.substring(5, 6);
		 		 
		 Letra8 = PalabraTemporalExtra.substring(6, 7);
		 Letra9 = PalabraTemporalExtra.substring(7, 8);
		 Letra10 = PalabraTemporalExtra.substring(8, 9);
		 Letra11 = PalabraTemporalExtra.substring(9, 10);
		 Letra12 = PalabraTemporalExtra.substring(10, 11);
		 Letra13 = PalabraTemporalExtra.substring(11, 12);
		 		 
		 t1.setText(Letra8) ;
		 t2.setText(Letra9) ;
		 t3.setText(Letra10) ;
		 t4.setText(Letra11) ;
		 t5.setText(Letra12) ;
		 t6.setText(Letra13) ;
		 		 
		 // Each slot taken is blanked, so a repeated letter maps its buttons to its slots in turn.
		 L1 = ComparoLetras8();
		 TachaLetra(L1);
		 L2 = ComparoLetras9();
		 TachaLetra(L2);
		 L3 = ComparoLetras10();
		 TachaLetra(L3);
		 L4 = ComparoLetras11();
		 TachaLetra(L4);
		 L5 = ComparoLetras12();
		 TachaLetra(L5);
		 L6 = ComparoLetras13();	
	}
	
	 /**
	  * Blanks the answer letter in a slot that a button has taken.
	  */
	 public void TachaLetra(int pos) {
		 // A pos outside 1-6 blanks nothing.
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
			 } else if (pos == 6) {
				 Letra6 = "";
			 }
	}
	
	 /**
	  * Returns the first answer slot (1-6) holding this button letter that no earlier button has
	  * taken.
	  */
	 public int ComparoLetras8() {
	 			
		 // Slots are tried from 1 to 6, so the lowest slot still holding this letter wins; when
		 // none matches, Pos1 keeps its earlier value.
		 if (Letra8.equals(Letra1)) {
			 Pos1 = 1;
			 } else if (Letra8.equals(Letra2)) {
				 Pos1 = 2;
			 } else if (Letra8.equals(Letra3)) {
				 Pos1 = 3;
			 } else if (Letra8.equals(Letra4)) {
				 Pos1 = 4;
			 } else if (Letra8.equals(Letra5)) {
				 Pos1 = 5;
			 } else if (Letra8.equals(Letra6)) {
				 Pos1 = 6;			 	
			 } 
		 
		 return Pos1;
	}
	 
	 /**
	  * Example: if Letra8 and Letra9 are the same letter and it sits in slots 2 and 5,
	  * ComparoLetras8 takes slot 2, which is then blanked, so this method returns 5.
	  */
	 public int ComparoLetras9() {
		 
		 if (Letra9.equals(Letra1)) {
			 Pos2 = 1;
			 } else if (Letra9.equals(Letra2)) {
				 Pos2 = 2;
			 } else if (Letra9.equals(Letra3)) {
				 Pos2 = 3;
			 } else if (Letra9.equals(Letra4)) {
				 Pos2 = 4;
			 } else if (Letra9.equals(Letra5)) {
				 Pos2 = 5;
			 } else if (Letra9.equals(Letra6)) {
				 Pos2 = 6;
			 } 

		return Pos2;
	}
	 
	 public int ComparoLetras10() {
		 
		 if (Letra10.equals(Letra1)) {
			 Pos3 = 1;
			 } else if (Letra10.equals(Letra2)) {
				 Pos3 = 2;
			 } else if (Letra10.equals(Letra3)) {
				 Pos3 = 3;
			 } else if (Letra10.equals(Letra4)) {
				 Pos3 = 4;
			 } else if (Letra10.equals(Letra5)) {
				 Pos3 = 5;
			 } else if (Letra10.equals(Letra6)) {
				 Pos3 = 6;
			 } 
		 return Pos3;

	}
	 
	 public int ComparoLetras11() {
		 
		 if (Letra11.equals(Letra1)) {
			 Pos4 = 1;
			 } else if (Letra11.equals(Letra2)) {
				 Pos4 = 2;
			 } else if (Letra11.equals(Letra3)) {
				 Pos4 = 3;
			 } else if (Letra11.equals(Letra4)) {
				 Pos4 = 4;
			 } else if (Letra11.equals(Letra5)) {
				 Pos4 = 5;
			 } else if (Letra11.equals(Letra6)) {
				 Pos4 = 6;
			 } 
		 return Pos4;
	}
	 
	 public int ComparoLetras12() {
		 
		 if (Letra12.equals(Letra1)) {
			 Pos5 = 1;
			 } else if (Letra12.equals(Letra2)) {
				 Pos5 = 2;
			 } else if (Letra12.equals(Letra3)) {
				 Pos5 = 3;
			 } else if (Letra12.equals(Letra4)) {
				 Pos5 = 4;
			 } else if (Letra12.equals(Letra5)) {
				 Pos5 = 5;
			 } else if (Letra12.equals(Letra6)) {
				 Pos5 = 6;
			 } 
		 return Pos5;
	}
	 
	 public int ComparoLetras13() {
		 
		 if (Letra13.equals(Letra1)) {
			 Pos6 = 1;
			 } else if (Letra13.equals(Letra2)) {
				 Pos6 = 2;
			 } else if (Letra13.equals(Letra3)) {
				 Pos6 = 3;
			 } else if (Letra13.equals(Letra4)) {
				 Pos6 = 4;
			 } else if (Letra13.equals(Letra5)) {
				 Pos6 = 5;
			 } else if (Letra13.equals(Letra6)) {
				 Pos6 = 6;
			 } 

		 return Pos6;
	}
	 
	 /**
	  * Makes the six letter buttons unclickable; a win, a loss, the end of the game and the exit
	  * key all call it.
	  */
	 public void BloqueoTeclas() {
		 t1.setClickable(false);
		 t2.setClickable(false);
		 t3.setClickable(false);
		 t4.setClickable(false);
		 t5.setClickable(false);
		 t6.setClickable(false);
		 
		 } 
	 
	 /**
	  * Sets num=0 on every plantas row, clearing the used-word marks.
	  */
	 public void ReiniciaPalabras() {
		 UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
		 db = usdbh.getWritableDatabase();
		 
		 if(db != null) { // si existe base de datos
		 db.execSQL("UPDATE plantas SET num=0 " );
		 }
		 db.close();	 
	 }
	 
	 /**
	  * Writes the score to cursos.pre for this level only when it is above the value MiraPunto
	  * reads.
	  */
	 public void GuardaPuntos() {
		 
		 UsuariosSQLiteHelper usdbh1 = new UsuariosSQLiteHelper(this);
		 db1 = usdbh1.getWritableDatabase();

		 if (PuntosExtra4 > MiraPunto() && db1 != null ) {
			 db1.execSQL("UPDATE cursos SET pre=" + PuntosExtra4 +   
					 " WHERE curso=" + nivel + " " );
		}
		 db1.close();	
		 }
	 
	 /**
	  * Reads column 3 of the leerPuntuacion row for this level; nivel 1, 2 and 3 use rows 0, 1 and
	  * 2.
	  */
	 public int MiraPunto() {		 
		 cursor1 = bbd.leerPuntuacion();		 
		 if (cursor1.moveToFirst()) {	do {	} while (cursor1.moveToNext()); }
		 if (nivel == 1 ) {
			 cursor1.moveToFirst();			
		 } else if (nivel == 2) {
			 cursor1.moveToPosition(1);;
		 } else if (nivel == 3) {
			 cursor1.moveToPosition(2);;
		 }	
		 		 
		notaNivel =  cursor1.getInt(3);
		cursor1.close();
		return notaNivel;
	 }
	 
	 /**
	  * Leaves PtosRecord at column 3 of the last row leerRecord returns, and shows it; with no
	  * rows it keeps its current value.
	  */
	 public void MiraRecord() {	 
		 cursor3 = bbdd.leerRecord(nivel);
		 if (cursor3.moveToFirst()) { do { PtosRecord =  cursor3.getInt(3); 
		 	
		 	} while (cursor3.moveToNext()); }
		 cursor3.close();
		   	
		record = String.valueOf(PtosRecord);
	
		 Record.setText("Record: " + record);
	 }
	 
	 /**
	  * Rebuilds the used-word marks from the saved code string (column 2 of the last leerPartida
	  * row), setting num=1 for each 4-character code.
	  */
	 public void EsPartidaGuardada () {
		 int ini = 0, fin = 4  ;

		 cursor4 = bbddd.leerPartida(nivel);
		 if (cursor4.moveToFirst()) { do {
		 TempPalabrasGuardadas = cursor4.getString(2);
		 } while (cursor4.moveToNext());
		 }
		 cursor4.close();
		 	 // Any trailing characters that do not fill a whole 4-character code are ignored.
		 	 int CuantasPalabras = TempPalabrasGuardadas.length()  / 4;  // averiguo cuantas palabras hay guardadas
		 	 if (CuantasPalabras >= 1) {
		 			 		
		 	
			 	String PalabraMarcada = TempPalabrasGuardadas.substring(ini, fin); //	 CARGO LA PRIMERA 
			 	 UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
				 db = usdbh.getWritableDatabase();
			 	 // The loop marks every code but the last one. For example, a 12-character string
			 	 // gives 3 codes: the loop marks characters 0-4 and 4-8, and the step after the
			 	 // loop marks 8-12.
			 	 for (int i = 1; i < CuantasPalabras; i++) {  // Le resto 1 por que la cargo antes		 	
		
			 	 if(db != null) { // si existe base de datos
			 		db.execSQL("UPDATE plantas SET num=1 WHERE cod='" + PalabraMarcada + "' " );
			 		}			 	 
			 	 ini = ini + 4 ;
			 	 fin = fin + 4 ;
			 	 PalabraMarcada = TempPalabrasGuardadas.substring(ini, fin);	 
			 	 	 
				}
			 	 // marca la última palabra cargada
			 	 if(db != null) {
			 		db.execSQL("UPDATE plantas SET num=1 WHERE cod='" + PalabraMarcada + "' " );
			 		}
			 	db.close();			 
	 }
	 }
	 
	 /**
	  * A won word's buttons stay locked; NuevaPalabra sets aciertos to 0 before it calls this.
	  */
	 public void ActivaTeclas() {
		 if (aciertos == 6) {
			 return;
		 }
		 t1.setClickable(true);
		 t2.setClickable(true);
		 t3.setClickable(true);
		 t4.setClickable(true);
		 t5.setClickable(true);
		 t6.setClickable(true);
		 }

		 /**
		  * Handler for the save button: it turns the panel into save mode with the save prompt;
		  * SalirOGrabar 2 closes the screen instead.
		  */
		 public void GraboySigo(View v) {
		 if (SalirOGrabar == 2 ) {
		 this.finish();
		 } else {
		 SalirOGrabar = 1;
		 Salida.setVisibility(View.VISIBLE) ;
		 quepongo = getResources().getString(R.string.guardar);
		 TextoSal.setText(quepongo);
		 }

		 }

		 /**
		  * In save mode the word codes and points are stored only if at least one letter was
		  * guessed this round; afterwards the panel reverts to exit mode and the buttons are
		  * enabled again while the word is not yet won.
		  */
		 public void SiGuardo(View v) {

		 // In exit mode the yes button closes the screen.
		 if (SalirOGrabar == 1) {
		 if (aciertos != 0) {

		 soundPool.play(critica, 1, 1, 1, 0, 1);	
		 UsuariosSQLiteHelper usdbh2 = new UsuariosSQLiteHelper(this);
		 db2 = usdbh2.getWritableDatabase();

		 if(db2 != null) { // si existe base de datos	 								
		 // Both updates are keyed on curso=nivel, storing the won-word codes and the current score
		 // for this level.
		 db2.execSQL("UPDATE partida SET palabra='" + TempPalabrasacertadas +  
		 "' WHERE curso=" + nivel + " " );
		 db2.execSQL("UPDATE partida SET puntos=" + PuntosExtra4 +   
		 " WHERE curso=" + nivel + " " );		  
		 }
		 db2.close();
		 Grabar.setVisibility(View.INVISIBLE);
		 }
		 quepongo = getResources().getString(R.string.salida);
		 TextoSal.setText(quepongo);
		 Salida.setVisibility(View.INVISIBLE);
		 SalirOGrabar = 0;
		 ActivaTeclas();


		 } else {
		 this.finish();
		 }

		 }

		 /**
		  * Handler for the no button: it closes the panel and hides the save button, and the
		  * letter buttons come back unless the word is already won.
		  */
		 public void NoGuardo(View v) {
		 Salida.setVisibility(View.INVISIBLE);
		 Grabar.setVisibility(View.INVISIBLE);
		 ActivaTeclas();
		 }
		 
		 /**
		  * Sets num=1 on the plantas row whose cod is the current word's code; ReiniciaPalabras
		  * clears this flag again.
		  */
		 public void MarcaPalabra() {
			
			 UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
			 db = usdbh.getWritableDatabase();
			 
			 if(db != null) { // si existe base de datos
			 db.execSQL("UPDATE plantas SET num=1 WHERE cod='" + CodPalabra + "' " );
			 } 		
	 
			 db.close();
		 }	 
}
