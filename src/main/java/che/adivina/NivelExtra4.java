/*
 * Runs one level of a word puzzle: a 14-character row from the database supplies a seven-letter
 * word (characters 1 to 7) and the letters shown on the tappable tiles t1 to t7 (characters 8 to
 * 14), and the player taps the tiles in the word's order to fill the answer slots t8 to t14.
 * AsignaLetras works out which word position each tile fills (Pos1 to Pos7). LetraPulsada accepts
 * a tap only when that position equals Vez, the next empty slot, and CompruebaJugada then counts
 * misses and completions. Three misses lose the word and show it in red; seven hits add a 15-point
 * bonus and let the player save or move on through Salgo and NuevaPalabra. Scores, the record
 * label, the num flags in plantas and saved games go through UsuariosSQLiteHelper and raw SQL on
 * the plantas, cursos and partida tables, while a SoundPool plays effects for hits, misses, wins
 * and losses.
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

/**
 * Every method works on the fields below rather than on parameters, so the order in which onCreate
 * and the handlers call them matters.
 */
public class NivelExtra4 extends Activity {
	ImageView cor;
	ImageView cor1;
	ImageView cor2;
	ImageView cor3;
	ImageView cor4;
	/**
	 * Result of the current tap, set by LetraPulsada and read by CompruebaJugada.
	 */
	Boolean letraacertada;
	int tecla;
	/**
	 * Misses on the current word; CompruebaJugada ends the word at 3 and NuevaPalabra sets it back
	 * to 0.
	 */
	int fallos;	
	TextView  t1, t2, t3,t4, t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,TExtra,Palabra,Record,TextoSal,Etiqueta;
	/**
	 * For each tile t1 to t7, the word position from 1 to 7 that its letter fills, set by the
	 * ComparoLetras methods.
	 */
	int Pos1, Pos2, Pos3, Pos4, Pos5, Pos6, Pos7;
	/**
	 * Return values of the ComparoLetras methods, passed to TachaLetra so a claimed position is
	 * not matched twice.
	 */
	int L1,L2,L3,L4,L5,L6,L7;
	String quepongo,ptos,record,NuevoRecord;
	/**
	 * Letra1 to Letra7 hold the word in order and are blanked as tiles claim them; Letra8 to
	 * Letra14 are the letters on tiles t1 to t7.
	 */
	String Letra1,Letra2,Letra3,Letra4,Letra5,Letra6,Letra7,Letra8,Letra9,Letra10,Letra11,Letra12,Letra13,Letra14,CodPalabra,LetraFallada = "";
	/**
	 * Concatenated codes of completed words: TempPalabrasGuardadas comes from a saved game, and
	 * TempPalabrasacertadas is what SiGuardo writes.
	 */
	String TempPalabrasGuardadas,PalabraTemporalExtra,TempPalabrasacertadas = "";
	int aciertos = 0,Posicion,Otra,PuntosExtra4,FinJuego=0,TodoCorrecto,critica,LongUltima = 0,PtosRecord,TRecord,SalirOGrabar = 0,Vez,longitudpalabra,botellin;
	Button Grabar,bsi,bno;
	String vez;
	/**
	 * Container that PintaCorazones clears and refills with the heart images.
	 */
	private ViewGroup marco1;
	LinearLayout  Salida;
	UsuariosSQLiteHelper bb,bb1,bbd,bbdd,bbddd;
	SQLiteDatabase db,db1,db2;
	Cursor cursor1, cursor2, cursor3,cursor4;
	SoundPool soundPool;
	/**
	 * nivel and nueva come from the intent; nueva 1 means a saved game is resumed.
	 */
	int idExplosion,nivel,nueva,adios,gon;
	/**
	 * TLet is the maximum heart image size in pixels, from TamanoCorazones.
	 */
	int  colorlinea,notaNivel,aciertoletra,TLet,TLet1,Rep;
	int Tecla;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nivelextra4);
		marco1 = (ViewGroup) findViewById(R.id.marco4);
		bb = new UsuariosSQLiteHelper(this);
	     // bbd, bbdd and bbddd serve MiraPunto, MiraRecord and EsPartidaGuardada respectively.
	     bbd = new UsuariosSQLiteHelper(this);
	     bbdd = new UsuariosSQLiteHelper(this);
	     bbddd = new UsuariosSQLiteHelper(this);
		PuntosExtra4 = 0;
		fallos = 0;
		TodoCorrecto = 0;
		Otra = 0;
		Vez = 1;
		// The heart size must be known before the first PintaCorazones call below.
		TLet = TamanoCorazones();
		
		// Pantalla binds every view, so it must run before any method that touches a TextView, the
		// tiles or the exit panel.
		Pantalla();
		// This first drawing also creates cor, which GeneraPalabra changes when no words are left,
		// so it has to come before GeneraPalabra.
		PintaCorazones();
		// Without extras nivel and nueva stay 0, which takes the fresh-game path; valor3 becomes
		// the starting score, replacing the 0 set above.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			nivel = extras.getInt("valor1");
			nueva = extras.getInt("valor2");
			PuntosExtra4 = extras.getInt("valor3");		
		}
		// Resuming marks the saved words' codes with num 1; a new game instead sets num back to 0
		// on every row.
		if (nueva == 1){
			EsPartidaGuardada();
		}
		else{
		ReiniciaPalabras();
		}
		MiraRecord();
		// One animation object is started on all seven tiles, so they move together.
		Animation animacion3 = AnimationUtils.loadAnimation(this, R.anim.animacion2);
		t1.startAnimation(animacion3);
		t2.startAnimation(animacion3);
		t3.startAnimation(animacion3);
		t4.startAnimation(animacion3);
		t5.startAnimation(animacion3);
		t6.startAnimation(animacion3);
		t7.startAnimation(animacion3);
		
		// bb1 must exist before GeneraPalabra reads its word list.
		bb1 = new UsuariosSQLiteHelper(this);
		GeneraPalabra();
		TExtra.setText("" + PuntosExtra4);

		// Create a new SoundPool
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// Up to five sounds can play at once; each load returns the id later passed to play, whose
		// arguments give full volume on both sides, no loop and normal speed.
		idExplosion = soundPool.load(this, R.raw.goma, 0);
		adios = soundPool.load(this, R.raw.boing, 0);
		gon = soundPool.load(this, R.raw.peo, 0);
	    botellin = soundPool.load(this, R.raw.peo, 0);
	    aciertoletra = soundPool.load(this,  R.raw.botella, 0);
	    critica = soundPool.load(this, R.raw.rifle, 0);
		
		
	}
	
	/**
	 * Frees the loaded sounds when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}
	



	/**
	 * Handles a tap on tile t1 to t7, whose tag string carries its number. The tap is right only
	 * when the tile's position equals Vez; then its letter moves to answer slot Vez (t8 for 1
	 * through t14 for 7), the tile is blanked and disabled, and Vez moves on. Example: with Pos3
	 * == 1 and Vez == 1, tapping t3 writes Letra10 into t8 and sets Vez to 2; tapping t5 while Vez
	 * is 1 and Pos5 is 4 is a miss.
	 */
	public void LetraPulsada(View view) {
		String tag = (String) view.getTag();
		Integer ntag = Integer.parseInt(tag);

		letraacertada = false;
		
		// The answer slots are painted amarillo again on each tap, whatever its result.
		colorlinea = getResources().getColor(R.color.amarillo);
		t11.setTextColor(colorlinea);
		t8.setTextColor(colorlinea);
		t9.setTextColor(colorlinea);
		t10.setTextColor(colorlinea);
		t12.setTextColor(colorlinea);
		t13.setTextColor(colorlinea);
		t14.setTextColor(colorlinea);
		
		
		// Each case repeats the same seven checks for one tile; a tap that matches none leaves
		// letraacertada false.
		switch (ntag) {

		// CASO 1
		case 1:
			// Slot 7 does not advance Vez. CompruebaJugada resets it to 1 once seven letters are
			// correct.
			if (Pos1 == 1 & Vez == 1) {		
				t8.setText(Letra8);				
				letraacertada = true;
				Vez = 2;
				t1.setText("");
				t1.setClickable(false);
				break;		
				
				} else if (Pos1 == 2 & Vez == 2){
					t9.setText(Letra8);					
					letraacertada = true;
					Vez = 3;
					t1.setText("");
					t1.setClickable(false);
					break;
				} else if (Pos1 == 3 & Vez == 3){
					t10.setText(Letra8);				
					letraacertada = true;
					Vez = 4;
					t1.setText("");
					t1.setClickable(false);
					break;
				} else if (Pos1 == 4 & Vez == 4){
					
					t11.setText(Letra8);
					letraacertada = true;
					Vez = 5;
				
					t1.setText("");
					t1.setClickable(false);
					break;
				} else if (Pos1 == 5 & Vez == 5){
					t12.setText(Letra8);
					letraacertada = true;
					Vez = 6;
					t1.setText("");
					t1.setClickable(false);
					break;
				} else if (Pos1 == 6 & Vez == 6){					
					t13.setText(Letra8);
					letraacertada = true;
					Vez = 7;
					t1.setText("");
					t1.setClickable(false);
					break;
				} else if (Pos1 == 7 & Vez == 7){
					t14.setText(Letra8);
					letraacertada = true;										
					t1.setText("");
					t1.setClickable(false);
					break;
				} else {
					letraacertada = false;

					break;
				}
				

				
		// CASO 2
		case 2:
			
			
			if (Pos2 == 1 & Vez == 1) {
				t8.setText(Letra9);				
				letraacertada = true;
				Vez = 2;
				t2.setText("");
				t2.setClickable(false);		
				break;
				
				} else if (Pos2 == 2 & Vez == 2){
					t9.setText(Letra9);
					letraacertada = true;
					Vez = 3;
					t2.setText("");
					t2.setClickable(false);
					break;
				} else if (Pos2 == 3 & Vez == 3){
					t10.setText(Letra9);	
					letraacertada = true;
					Vez = 4;
					t2.setText("");
					t2.setClickable(false);
					break;
				} else if (Pos2 == 4 & Vez == 4){
					t11.setText(Letra9);					
					letraacertada = true;
					Vez = 5;
					t2.setText("");
					t2.setClickable(false);
					break;
				} else if (Pos2 == 5 & Vez == 5){
					t12.setText(Letra9);					
					letraacertada = true;
					Vez = 6;
					t2.setText("");
					t2.setClickable(false);
					break;
				} else if (Pos2 == 6 & Vez == 6){
					t13.setText(Letra9);					
					letraacertada = true;
					Vez = 7;
					t2.setText("");
					t2.setClickable(false);
					break;
				} else if (Pos2 == 7 & Vez == 7){
					t14.setText(Letra9);					
					letraacertada = true;										
					t2.setText("");
					t2.setClickable(false);
					break;
				} else {
					letraacertada = false;
					
					break;
				}

			

		// CASO 3

		case 3:
			
			
			if (Pos3 == 1 & Vez == 1) {
				t8.setText(Letra10);			
				letraacertada = true;
				Vez = 2;
				t3.setText("");
				t3.setClickable(false);
				
				break;

			} else if (Pos3 == 2 & Vez == 2){
				t9.setText(Letra10);
				letraacertada = true;
				Vez = 3;
				t3.setText("");
				t3.setClickable(false);
				
				break;
				
			} else if (Pos3 == 3 & Vez == 3){
				t10.setText(Letra10);
				letraacertada = true;
				Vez = 4;
				t3.setText("");
				t3.setClickable(false);
				
				break;
				
			}else if (Pos3 == 4 & Vez == 4){
					
					t11.setText(Letra10);					
					letraacertada = true;
					Vez = 5;
					t3.setText("");
					t3.setClickable(false);
					break;
					
				}else if (Pos3 == 5 & Vez == 5){
					t12.setText(Letra10);
					letraacertada = true;
					Vez = 6;
					t3.setText("");
					t3.setClickable(false);
					break;
				}else if (Pos3 == 6 & Vez == 6){
					t13.setText(Letra10);					
					letraacertada = true;
					Vez = 7;
					t3.setText("");
					t3.setClickable(false);
					break;
				
			}else if (Pos3 == 7 & Vez == 7){
				t14.setText(Letra10);											
				letraacertada = true;										
				t3.setText("");
				t3.setClickable(false);
				break;
				
			}  else {
				letraacertada = false;
				
				break;
			}
			
			// CASO 4

		case 4:
			
			if (Pos4 == 1 & Vez == 1) {
				t8.setText(Letra11);						
				letraacertada = true;
				Vez = 2;				
				t4.setText("");
				t4.setClickable(false);
				
				break;

			} else if (Pos4 == 2 & Vez == 2){
				t9.setText(Letra11);				
				letraacertada = true;
				Vez = 3;				
				t4.setText("");
				t4.setClickable(false);
				
				break;
				
			} else if (Pos4 == 3 & Vez == 3){
				t10.setText(Letra11);	
				letraacertada = true;
				Vez = 4;				
				t4.setText("");
				t4.setClickable(false);
				
				break;
				
			}else if (Pos4 == 4 & Vez == 4){
					
					t11.setText(Letra11);					
					letraacertada = true;
					Vez = 5;					
					t4.setText("");
					t4.setClickable(false);
					break;
				
				}else if (Pos4 == 5 & Vez == 5){
					t12.setText(Letra11);
					letraacertada = true;
					Vez = 6;					
					t4.setText("");
					t4.setClickable(false);
					break;		
					
				}else if (Pos4 == 6 & Vez == 6){
					t13.setText(Letra11);					
					letraacertada = true;
					Vez = 7;					
					t4.setText("");
					t4.setClickable(false);
					break;
					
				}else if (Pos4 == 7 & Vez == 7){
					t14.setText(Letra11);										
					letraacertada = true;										
					t4.setText("");
					t4.setClickable(false);
					break;
					
				} else {
				letraacertada = false;
				
				break;
			}


		// CASO 5

		case 5:
			
			
			if (Pos5 == 1 & Vez == 1) {
				t8.setText(Letra12);				
				letraacertada = true;
				Vez = 2;
				t5.setText("");
				t5.setClickable(false);
				
				break;

			} else if (Pos5 == 2 & Vez == 2){
				t9.setText(Letra12);				
				letraacertada = true;
				Vez = 3;
				t5.setText("");
				t5.setClickable(false);
				break;
				
			} else if (Pos5 == 3 & Vez == 3){
				t10.setText(Letra12);				
				letraacertada = true;
				Vez = 4;
				t5.setText("");
				t5.setClickable(false);
				break;
				
			}else if (Pos5 == 4 & Vez == 4){
					
					t11.setText(Letra12);
					letraacertada = true;
					Vez = 5;
					t5.setText("");
					t5.setClickable(false);
					break;
				
				}else if (Pos5 == 5 & Vez == 5){
					t12.setText(Letra12);
					letraacertada = true;
					Vez = 6;
					t5.setText("");
					t5.setClickable(false);
					break;
				}else if (Pos5 == 6 & Vez == 6){
					t13.setText(Letra12);			
					letraacertada = true;
					Vez = 7;
					t5.setText("");
					t5.setClickable(false);
					break;
				}else if (Pos5 == 7 & Vez == 7){
					t14.setText(Letra12);										
					letraacertada = true;										
					t5.setText("");
					t5.setClickable(false);
					break;
					
				} else {
				letraacertada = false;
				
				break;
			}
			// CASO 6

		case 6:
			
			if (Pos6 == 1 & Vez == 1) {
				t8.setText(Letra13);				
				letraacertada = true;
				Vez = 2;
				t6.setText("");
				t6.setClickable(false);
				break;

			} else if (Pos6 == 2 & Vez == 2){
				t9.setText(Letra13);				
				letraacertada = true;
				Vez = 3;
				t6.setText("");
				t6.setClickable(false);
				break;
				
			} else if (Pos6 == 3 & Vez == 3){
				t10.setText(Letra13);
				letraacertada = true;
				Vez = 4;
				t6.setText("");
				t6.setClickable(false);
				break;
				
			}else if (Pos6 == 4 & Vez == 4){
					
					t11.setText(Letra13);				
					letraacertada = true;
					Vez = 5;
					t6.setText("");
					t6.setClickable(false);
					break;
				
				}else if (Pos6 == 5 & Vez == 5){
					t12.setText(Letra13);					
					letraacertada = true;
					Vez = 6;
					t6.setText("");
					t6.setClickable(false);
					break;
				
				}else if (Pos6 == 6 & Vez == 6){
					t13.setText(Letra13);					
					letraacertada = true;
					Vez = 7;
					t6.setText("");
					t6.setClickable(false);
					break;
				
				}else if (Pos6 == 7 & Vez == 7){
					t14.setText(Letra13);		
					letraacertada = true;										
					t6.setText("");
					t6.setClickable(false);
					break;
					
				} else {
				letraacertada = false;
				
				break;
			}

		// CASO 7 

		case 7:
			
		
			if (Pos7 == 1 & Vez == 1) {
				t8.setText(Letra14);				
				letraacertada = true;
				Vez = 2;
				t7.setText("");
				t7.setClickable(false);
				break;

			} else if (Pos7 == 2 & Vez == 2){
				t9.setText(Letra14);				
				letraacertada = true;
				Vez = 3;
				t7.setText("");
				t7.setClickable(false);
				break;
			
			} else if (Pos7 == 3 & Vez == 3){
				t10.setText(Letra14);				
				letraacertada = true;
				Vez = 4;
				t7.setText("");
				t7.setClickable(false);
				break;
				
			}else if (Pos7 == 4 & Vez == 4){
					
					t11.setText(Letra14);				
					letraacertada = true;
					Vez = 5;
					t7.setText("");
					t7.setClickable(false);
					break;
			
				}else if (Pos7 == 5 & Vez == 5){
					t12.setText(Letra14);			
					letraacertada = true;
					Vez = 6;
					t7.setText("");
					t7.setClickable(false);
					break;
					
				}else if (Pos7 == 6 & Vez == 6){
					t13.setText(Letra14);					
					letraacertada = true;
					Vez = 7;
					t7.setText("");
					t7.setClickable(false);
					break;
					
				}else if (Pos7 == 7 & Vez == 7){
					t14.setText(Letra14);										
					letraacertada = true;										
					t7.setText("");
					t7.setClickable(false);
					break;
				
				} else {
				letraacertada = false;
				
				break;
			}
			

		}
		
			

		// Every correct letter is worth one point. Completing the word adds 15 more in
		// CompruebaJugada, so a full word with no errors gives 7 + 15 = 22.
		if (letraacertada) {
			// aciertos counts only this word, while PuntosExtra4 is the running score across
			// words.
			aciertos = aciertos + 1;
			PuntosExtra4 = PuntosExtra4 + 1;
	
		soundPool.play(aciertoletra, 1, 1, 1, 0, 1);
		
		}else {
			
			// A miss only plays the botellin sound here; the miss itself is counted in
			// CompruebaJugada.
			soundPool.play(botellin, 1, 1, 1, 0, 1);
		}
		// PtosRecord keeps the value MiraRecord read and is not raised here, so every later point
		// above it calls GuardaPuntos again, which makes its own comparison against the stored
		// score.
		if (PuntosExtra4 > PtosRecord){
			record = String.valueOf(PuntosExtra4);
		    Record.setText("Record: " +record);
		    GuardaPuntos();    
		    }
		ptos = String.valueOf(PuntosExtra4);
		TExtra.setText(ptos);
		
		
		 // Runs after the score update, so a completing tap's 15-point bonus lands on top of its
		 // letter point.
		 CompruebaJugada();
		
	}
	 
	
	 
	/**
	 * Applies the outcome of the tap just handled: a miss costs a heart, seven hits complete the
	 * word and three misses lose it. Both endings lock the tiles, so no further tap arrives until
	 * NuevaPalabra.
	 */
	public void CompruebaJugada() {
		if (letraacertada) {

		} else {

			fallos = fallos + 1;
			
		PintaCorazones();
		}
			// The completed word's code is appended to the list SiGuardo stores; when resuming,
			// the list starts from the saved codes so a save keeps earlier words, for example two
			// saved 4-character codes grow to 12 characters after one more word.
			if ((aciertos == 7)){
				if (nueva == 0)
				{
					TempPalabrasacertadas = TempPalabrasacertadas + CodPalabra;
				} else {
					TempPalabrasacertadas = TempPalabrasGuardadas + CodPalabra;
					TempPalabrasGuardadas = TempPalabrasacertadas;
				}
				
				soundPool.play(idExplosion, 1, 1, 1, 0, 1);
				
				// Resetting Vez here lets the next word start at slot 1, since filling the seventh
				// slot does not advance it.
				Vez =1;
				PuntosExtra4 = PuntosExtra4 + 15;
				ptos = String.valueOf(PuntosExtra4);
				TExtra.setText(ptos);
				
				if (PuntosExtra4 > PtosRecord){
					record = String.valueOf(PuntosExtra4);
				    Record.setText("Record: " +record);
				    GuardaPuntos();  
				}
				// With aciertos at 7 this draws the continue image and shows the save button.
				PintaCorazones();
				BloqueoTeclas();
				
			}
			
			if (fallos == 3) {
				
				soundPool.play(adios, 1, 1, 1, 0, 1);						
				colorlinea = getResources().getColor(R.color.rojo1);
				Palabra.setVisibility(View.VISIBLE);
				Palabra.setTextColor(colorlinea);				
				// Only the first seven characters are the word; the rest are the tile letters.
				PalabraTemporalExtra = PalabraTemporalExtra.substring(0, 7);				
				Palabra.setText(PalabraTemporalExtra);
				PintaCorazones();
				BloqueoTeclas();
				
			}
			
		}
	
	
	
	 
	
	
	
	/**
	 * Binds the views, applies the two asset fonts, and starts with the exit panel, save button
	 * and answer label hidden and all seven tiles tappable.
	 */
	public void Pantalla() {
		Typeface fonte = Typeface.createFromAsset(getAssets(), "stein.ttf");
		Typeface fonte3 = Typeface.createFromAsset(getAssets(), "stam.ttf");
		TExtra = (TextView) findViewById(R.id.textView19);
		TExtra.setTypeface(fonte3);
		Record = (TextView) findViewById(R.id.record);
		Record.setTypeface(fonte3);
		TextoSal = (TextView) findViewById(R.id.Guardar1);
		bsi = (Button) findViewById(R.id.buttonsi);
		bno = (Button) findViewById(R.id.buttonno);
		Salida = (LinearLayout) findViewById(R.id.salida);
		Salida.setVisibility(View.INVISIBLE);
		Grabar = (Button) findViewById(R.id.guardapartida);
		Grabar.setVisibility(View.INVISIBLE);
		Palabra = (TextView) findViewById(R.id.palabra1);
		bsi.setTypeface(fonte3);
		Palabra.setVisibility(View.INVISIBLE);
		bno.setTypeface(fonte3);
		t1 = (TextView) findViewById(R.id.textView1);
		t2 = (TextView) findViewById(R.id.textView2);
		t3 = (TextView) findViewById(R.id.textView3);
		t4 = (TextView) findViewById(R.id.textView4);
		t5 = (TextView) findViewById(R.id.textView5);
		t6 = (TextView) findViewById(R.id.textView6);
		t7 = (TextView) findViewById(R.id.textView7);
		t8 = (TextView) findViewById(R.id.textView8); //palabra
		t9 = (TextView) findViewById(R.id.textView9); //palabra
		t10 = (TextView) findViewById(R.id.textView10); //palabra
		t11 = (TextView) findViewById(R.id.textView11); //palabra
		t12 = (TextView) findViewById(R.id.textView12); //palabra
		t13 = (TextView) findViewById(R.id.textView13); //palabra
		t14 = (TextView) findViewById(R.id.textView14); //palabra
		t1.setTypeface(fonte3);
		t2.setTypeface(fonte3);
		t3.setTypeface(fonte3);
		t4.setTypeface(fonte3);
		t5.setTypeface(fonte3);
		t6.setTypeface(fonte3);
		t7.setTypeface(fonte3);
		t8.setTypeface(fonte3); // palabra
		t9.setTypeface(fonte3); // palabra
		t10.setTypeface(fonte3); // palabra
		t11.setTypeface(fonte3); // palabra
		t12.setTypeface(fonte3); // palabra
		t13.setTypeface(fonte3); // palabra
		t14.setTypeface(fonte3); // palabra
		Palabra.setTypeface(fonte);	
		t1.setClickable(true);
		t2.setClickable(true);
		t3.setClickable(true);
		t4.setClickable(true);
		t5.setClickable(true);
		t6.setClickable(true);
		t7.setClickable(true);
	
	}
	/**
	 * Picks the next word from the rows leerPalabraExtra1 returns for the level, or ends the game
	 * when it returns none.
	 */
	public void GeneraPalabra(){
		Otra = 0;
		int color1= getResources().getColor(R.color.rojo1);
		cursor3 = bb1.leerPalabraExtra1(nivel);
		// This loop only walks the cursor; getCount below gives the row count.
		if (cursor3.moveToFirst()) {
			while (cursor3.moveToNext()) {

			}
		}
		int valor = cursor3.getCount();
		// With no rows every word's num is set back to 0, the end message is shown, cor becomes
		// the home button and the tiles lock; FinJuego then makes the back key leave without the
		// panel.
		if (valor <= 0) {
			ReiniciaPalabras();
			Palabra.setVisibility(View.VISIBLE);
			Palabra.setTextColor(color1);
			Palabra.setText("Fin del Juego");
			FinJuego = 1;
			cor.setImageResource(R.drawable.botonhome);
			
			BloqueoTeclas();
		} else {	
			// Math.random() is below 1, so the index runs from 0 to valor - 1; with 5 rows, 0.99 *
			// 5 = 4.95 gives row 4.
			int Registro = (int) (Math.random() * valor);
			cursor3.moveToPosition(Registro);
			// Column 2 holds the 14-character word-and-tiles string and column 0 its code;
			// MarcaPalabra needs CodPalabra, so both are read before it runs.
			PalabraTemporalExtra = cursor3.getString(2);
			CodPalabra = cursor3.getString(0);
			MarcaPalabra();        
			AsignaLetras();
			
			
		}
		
		cursor3.close();
	}
	
	/**
	 * Starts the next word after a win: clears the counters and answer slots, restores three
	 * hearts and the tiles, then picks a word.
	 */
	public void NuevaPalabra(){
		fallos = 0;
		aciertos = 0;
		// aciertos and fallos are zero here, so the three-heart branch redraws cor before
		// GeneraPalabra may change it.
		PintaCorazones();		
		LongUltima = longitudpalabra;
		// ActivaTeclas enables the tiles only because aciertos was reset above; at 7 it returns
		// without enabling.
		ActivaTeclas();	
		t8.setText("");
		t9.setText("");
		t10.setText("");
		t11.setText("");
		t12.setText("");
		t13.setText("");
		t14.setText("");
		ptos = String.valueOf(PuntosExtra4);
		TExtra.setText(ptos);
		
		GeneraPalabra();
		
		
	}
	
	
	
/**
 * Back and menu keys are consumed (true is returned) and either leave at once or open the exit
 * panel; other keys get the default handling.
 */
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {

		
	boolean valor = true;

	if ((keyCode == KeyEvent.KEYCODE_BACK)
			|| (keyCode == KeyEvent.KEYCODE_MENU)) {
		BloqueoTeclas();
		

		// The activity leaves without asking when the game is over, the word is lost or the score
		// is 0; GuardaPuntos runs first and writes only if the score beats the stored one.
		if ((FinJuego == 1) | (fallos == 3) |  (PuntosExtra4 == 0)) {
			
			GuardaPuntos();
			finish();	

		
		} else {	
			// If the panel was last opened for saving, its text switches back to the exit question
			// and SalirOGrabar to 0, so SiGuardo takes its finish path.
			if (SalirOGrabar == 1){				
				SalirOGrabar = 0;
				quepongo = getResources().getString(R.string.salida);
				TextoSal.setText(quepongo);
			}
		Salida.setVisibility(View.VISIBLE);	
		BloqueoTeclas();		
	}
	} else {
		valor = super.onKeyUp(keyCode, event);
	}
	return valor;

}

/**
 * Rebuilds the heart row from scratch: 3 - fallos hearts while the word is open, a home button
 * after three misses, and a continue image after a win.
 */
public void PintaCorazones(){

marco1.removeAllViews();

// Example: fallos 1 and aciertos 4 draws two hearts; fallos 1 and aciertos 7 skips to the win
// branch.
if (((fallos == 0) & (aciertos < 7))) {			

	cor = new ImageView(this);
	cor.setAdjustViewBounds(true);
	cor.setMaxHeight(TLet);
	cor.setMaxWidth(TLet);
	cor.setImageResource(R.drawable.corazon1);
	// Each image gets 5 pixels of right padding so the hearts sit apart.
	cor.setPadding(0, 0, 5, 0); 
	cor1 = new ImageView(this);
	cor1.setAdjustViewBounds(true);
	cor1.setMaxHeight(TLet);
	cor1.setMaxWidth(TLet);
	cor1.setImageResource(R.drawable.corazon1);
	cor1.setPadding(0, 0, 5, 0); 	
	cor2 = new ImageView(this);
	cor2.setAdjustViewBounds(true);
	cor2.setMaxHeight(TLet);
	cor2.setMaxWidth(TLet);
	cor2.setImageResource(R.drawable.corazon1);
	cor2.setPadding(0, 0, 5, 0); 



	marco1.addView(cor);
	marco1.addView(cor1);
	marco1.addView(cor2);



} else if (((fallos == 1) & (aciertos < 7))) {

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



} else if (((fallos == 2) & (aciertos < 7))) {

	cor = new ImageView(this);
	cor.setAdjustViewBounds(true);
	cor.setMaxHeight(TLet);
	cor.setMaxWidth(TLet);
	cor.setImageResource(R.drawable.corazon1);
	cor.setPadding(0, 0, 5, 0); 


	marco1.addView(cor);


	

} else if (fallos == 3) {
	TodoCorrecto = 1;
	cor = new ImageView(this);
	cor.setAdjustViewBounds(true);
	cor.setMaxHeight(TLet);
	cor.setMaxWidth(TLet);
	cor.setImageResource(R.drawable.botonhome);
	cor.setPadding(0, 0, 5, 0); 

	marco1.addView(cor);

	

}else if(aciertos == 7){
	
	
	TodoCorrecto = 1;
	Otra = 1;
	cor = new ImageView(this);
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
 * Maps the screen width in Ppal.Pwidth to a heart size; for example a width of 540 falls in the
 * 481 to 600 band and gives 75. A width of 320 or less matches no band, so the previous TLet1 is
 * returned, 0 on first use.
 */
public int TamanoCorazones(){
	
	if ((Ppal.Pwidth > 320) & (Ppal.Pwidth <= 480)){
    	  TLet1 = 70;
    	  
      }else if ((Ppal.Pwidth > 480) & (Ppal.Pwidth <= 600)) {
    	  TLet1 = 75;
      } else if ((Ppal.Pwidth > 600) & (Ppal.Pwidth <= 720)) {
    	  TLet1= 80;
      }else if ((Ppal.Pwidth > 720) & (Ppal.Pwidth <= 800)){
    	  TLet1 = 85;    	
      } else if ((Ppal.Pwidth > 800) & (Ppal.Pwidth <= 1024)){
    	  TLet1 = 95;    	  
      } else if (Ppal.Pwidth > 1024){
    	  TLet1 = 110;    	  
      }
	
	return TLet1;
	
	
}

/**
 * After a won word this loads the next one; in any other state it closes the activity.
 */
public void Salgo(View view) {
	
	if ((TodoCorrecto == 1) & (Otra == 1)) {
		Otra = 0;
		Grabar.setVisibility(View.INVISIBLE);
		NuevaPalabra();

	} else {
		
		finish();
	}
}




/**
 * Splits the 14-character string into the word letters Letra1 to Letra7 and the tile letters
 * Letra8 to Letra14, shows the tile letters, then finds each tile's word position; a shorter
 * string makes substring throw.
 */
public void AsignaLetras() {
	Letra1 = "";
	Letra2 = "";
	Letra3 = "";
	Letra4 = "";
	Letra5 = "";
	Letra6 = "";
	Letra7 = "";
	Letra8 = "";
	Letra9 = "";
	Letra10 = "";
	Letra11 = "";
	Letra12 = "";
	Letra13 = "";
	Letra14 = "";
	
	
	Letra1 = PalabraTemporalExtra.substring(0, 1);
	Letra2 = PalabraTemporalExtra.substring(1,2);
	Letra3 = PalabraTemporalExtra.substring(2,3);
	Letra4 = PalabraTemporalExtra.substring(3,4);
	Letra5 = PalabraTemporalExtra.substring(4,5);
	Letra6 = PalabraTemporalExtra.substring(5,6);
	Letra7 = PalabraTemporalExtra.substring(6,7);	
	Letra8 = PalabraTemporalExtra.substring(7,8);
	Letra9 = PalabraTemporalExtra.substring(8,9);
	Letra10 = PalabraTemporalExtra.substring(9,10);
	Letra11 = PalabraTemporalExtra.substring(10,11);
	Letra12 = PalabraTemporalExtra.substring(11,12);
	Letra13 = PalabraTemporalExtra.substring(12,13);
	Letra14 = PalabraTemporalExtra.substring(13,14);

	// Tile n shows character 7 + n of the string.
	t1.setText(Letra8);
	t2.setText(Letra9);
	t3.setText(Letra10);
	t4.setText(Letra11);
	t5.setText(Letra12);
	t6.setText(Letra13);
	t7.setText(Letra14);	
	
	
	// Each tile gets the first position (1-7) in the word whose letter equals its own. Each
	// position taken is blanked, so when a letter appears more than once its tiles get its
	// positions in turn. If nothing matches, the previous value of PosN is kept.
	L1 = ComparoLetras8();
	// Example: if Letra1 and Letra4 are the same letter and t1 and t3 both show it, t1 takes
	// position 1, Letra1 is blanked here, and t3 then finds position 4. The last tile's match is
	// not blanked, as no tile is matched after it.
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
	TachaLetra(L6);
	L7 = ComparoLetras14();
	
	
	

}

/**
 * Blanks the word letter at a position that a tile has taken.
 */
public void TachaLetra(int pos) {

	// Positions outside 1 to 7 change nothing.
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
	} else if (pos == 7) {
		Letra7 = "";
	}
}

/**
 * Returns the first position from 1 to 7 at which the letter on tile t1 appears in the word and
 * that no earlier tile has taken.
 */
public int ComparoLetras8() {

	// A blanked position holds "", which never equals a one-character tile letter, so it is
	// skipped and a later position is taken.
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
	} else if (Letra8.equals(Letra7)) {

		Pos1 = 7;

	}

	return Pos1;

}



/**
 * Same search for the letter on tile t2; the result lands in Pos2, which case 2 of LetraPulsada
 * checks.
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
	} else if (Letra9.equals(Letra7)) {

		Pos2 = 7;

	}

	return Pos2;

}
/**
 * Same search for tile t3, with the result in Pos3 for case 3.
 */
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
	} else if (Letra10.equals(Letra7)) {

		Pos3 = 7;

	}

	return Pos3;

}

/**
 * Same search for tile t4, with the result in Pos4 for case 4.
 */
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
	} else if (Letra11.equals(Letra7)) {

		Pos4 = 7;

	}

	return Pos4;

}
/**
 * Same search for tile t5, with the result in Pos5 for case 5.
 */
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
	} else if (Letra12.equals(Letra7)) {

		Pos5 = 7;

	}

	return Pos5;

}
/**
 * Same search for tile t6, with the result in Pos6 for case 6.
 */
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
	} else if (Letra13.equals(Letra7)) {

		Pos6 = 7;

	}

	return Pos6;

}
/**
 * Same search for tile t7, with the result in Pos7 for case 7; it runs last, so it sees every
 * position the other six tiles took.
 */
public int ComparoLetras14() {

	if (Letra14.equals(Letra1)) {
		Pos7 = 1;

	} else if (Letra14.equals(Letra2)) {
		Pos7 = 2;

	} else if (Letra14.equals(Letra3)) {
		Pos7 = 3;

	} else if (Letra14.equals(Letra4)) {

		Pos7= 4;

	} else if (Letra14.equals(Letra5)) {

		Pos7 = 5;
	} else if (Letra14.equals(Letra6)) {

		Pos7 = 6;
	} else if (Letra14.equals(Letra7)) {

		Pos7 = 7;

	}

	return Pos7;

}

/**
 * Disables tiles t1 to t7 so taps are ignored while a word is over or the exit panel is open.
 */
public void BloqueoTeclas() {          
	t1.setClickable(false);
	t2.setClickable(false);
	t3.setClickable(false);
	t4.setClickable(false);
	t5.setClickable(false);
	t6.setClickable(false);
	t7.setClickable(false);
	
}      





/**
 * Sets num to 0 on every plantas row, undoing the marks that MarcaPalabra and EsPartidaGuardada
 * set.
 */
public void ReiniciaPalabras() {
	
	UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
	 db = usdbh.getWritableDatabase();
	
	
	
	if (db != null) {
		db.execSQL("UPDATE plantas SET num=0 ");

	}
	
	db.close();
}




/**
 * Stores PuntosExtra4 as the level's pre value in cursos only when it exceeds what MiraPunto
 * reads; for example a stored 30 and a score of 31 writes 31, while a score of 30 writes nothing.
 */
public void GuardaPuntos() {
	UsuariosSQLiteHelper usdbh1 = new UsuariosSQLiteHelper(this);
	db1 = usdbh1.getWritableDatabase();
	
	if ((PuntosExtra4 > MiraPunto()) & (db1 != null)) {
				
		db1.execSQL("UPDATE cursos SET pre=" + PuntosExtra4 + " WHERE curso=" + nivel + " ");

	
	}
	db1.close();
	
}

/**
 * Returns column 3 of the leerPuntuacion row for the level, where level n uses row n - 1 for
 * levels 1 to 3.
 */
public int MiraPunto() {

	cursor1 = bbd.leerPuntuacion();
	// The loop only walks the cursor; the row is chosen afterward by position.
	if (cursor1.moveToFirst()) {
		do {

		} while (cursor1.moveToNext());
	}	 
	if (nivel == 1) {
		cursor1.moveToFirst();
	} else if (nivel == 2) {

		cursor1.moveToPosition(1);

	} else if (nivel == 3) {

		cursor1.moveToPosition(2);

	}

	notaNivel = cursor1.getInt(3);
	cursor1.close();

	return notaNivel;

}

 /**
  * Loads the level's record into PtosRecord and the label; if several rows come back the last one
  * wins, and with none PtosRecord keeps its current value, 0 at start.
  */
 public void MiraRecord(){
	 cursor3 = bbdd.leerRecord(nivel);
		if (cursor3.moveToFirst()) {
			do {
				
				PtosRecord = cursor3.getInt(3);	
				
			} while (cursor3.moveToNext());
		}	 
		cursor3.close();
	 	record = String.valueOf(PtosRecord);
	 	Record.setText("Record: " +record);
	 
 }
 

 
/**
 * Restores a saved game's list of word codes and marks each listed code with num 1 in plantas;
 * other rows keep their current num, as nothing is reset here.
 */
public void EsPartidaGuardada(){
		
					
		cursor4 = bbddd.leerPartida(nivel);
		if (cursor4.moveToFirst()) {
			do {
				
				TempPalabrasGuardadas = cursor4.getString(2);				
				
			} while (cursor4.moveToNext());
		}
		cursor4.close();
               
		// Saved words are stored as consecutive 4-character codes
		int CuantasPalabras = (TempPalabrasGuardadas.length())/4;
		
		// Example: 12 characters give 3 codes; the loop marks the first two and the update after
		// it marks the third, and any characters past the last full group of 4 are ignored.
		if (CuantasPalabras >= 1){
			int dondeempieza = 0;
			int hastadondellega = 4;
			String PalabraMarcada = TempPalabrasGuardadas.substring(dondeempieza,hastadondellega);		
			
			UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
			db = usdbh.getWritableDatabase();
			int i = 1;
			while (i < CuantasPalabras) {						
				if (db != null) {
					db.execSQL("UPDATE plantas SET num=1 WHERE cod='"+  PalabraMarcada + "' ");

				}	
				// Both bounds move by 4, so each pass reads the next code.
				dondeempieza = dondeempieza + 4;
				hastadondellega = hastadondellega +4;
				PalabraMarcada = TempPalabrasGuardadas.substring(dondeempieza,hastadondellega);
				
				
				i++;
			}
			// The last code read is marked after the loop, so a single code still gets marked.
			if (db != null) {
				db.execSQL("UPDATE plantas SET num=1 WHERE cod=?", new Object[]{PalabraMarcada});
			}
			db.close();
		}	
	}
/**
 * A won word's tiles stay locked; NuevaPalabra sets aciertos to 0 before it calls this.
 */
public void ActivaTeclas(){
	if (aciertos == 7) {
		return;
	}
	t1.setClickable(true);
	t2.setClickable(true);
	t3.setClickable(true);
	t4.setClickable(true);
	t5.setClickable(true);
	t6.setClickable(true);
	t7.setClickable(true);
	
}



/**
 * Opens the exit panel in save mode: SalirOGrabar 1 makes SiGuardo write the game instead of
 * leaving.
 */
public void GraboySigo(View view){
	
	if (SalirOGrabar == 2){
		finish();
	}else{
	
	SalirOGrabar = 1;
		Salida.setVisibility(View.VISIBLE);        	
		
		quepongo = getResources().getString(R.string.guardar);
		     
	TextoSal.setText(quepongo);
	}
}


/**
 * Yes button of the exit panel: in save mode it writes the completed-word codes and score into
 * partida for the level, then closes the panel and returns to exit mode; in exit mode it closes
 * the activity.
 */
public void SiGuardo(View view){
	
	if (SalirOGrabar == 1){
		

	// Nothing is written when no letter of the current word was hit, but the panel still closes.
	if (aciertos != 0){
		
		soundPool.play(critica, 1, 1, 1, 0, 1);
		UsuariosSQLiteHelper usdbh2 = new UsuariosSQLiteHelper(this);
		db2 = usdbh2.getWritableDatabase();
		
		if (db2 != null) {	
			
			db2.execSQL("UPDATE partida SET palabra='" + TempPalabrasacertadas +"' WHERE curso=" + nivel + " ");	
			db2.execSQL("UPDATE partida SET puntos=" + PuntosExtra4 +" WHERE curso=" + nivel + " ");		
			
			
		}	
		db2.close();
		Grabar.setVisibility(View.INVISIBLE);
	}
	quepongo = getResources().getString(R.string.salida);
	TextoSal.setText(quepongo);
	Salida.setVisibility(View.INVISIBLE);
	SalirOGrabar = 0;
	// After a win aciertos is 7, so the tiles stay locked and the player continues through Salgo.
	ActivaTeclas();
	
}else{
	finish();
}	
}

/**
 * Hides the panel without saving, and unlocks the tiles while the word is not yet won.
 */
public void NoGuardo(View view){
	Salida.setVisibility(View.INVISIBLE);	
	// Grabar returns only when PintaCorazones draws the next win.
	Grabar.setVisibility(View.INVISIBLE);
	ActivaTeclas();
} 


/**
 * Sets num to 1 in plantas for the word just chosen, keyed by CodPalabra.
 */
public void MarcaPalabra() {
	
	UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(this);
	 db = usdbh.getWritableDatabase();
	
	
	
	if (db != null) {
		db.execSQL("UPDATE plantas SET num=1 WHERE cod='"+  CodPalabra + "' ");

	}
	
	db.close();
}



		

}
