/*
 * Runs a word game that always plays level 3, since onCreate sets level to 3 and nothing in this
 * class changes it. onCreate clears the num mark on every row of plantas, then runs the same cycle
 * the button repeats. GeneraPalabra marks the previous word, reads the level's rows from the
 * helper, shows their count and picks one at random. AsignaLetras splits the chosen word into
 * one-letter strings and finds each letter of the second half in the first half, and
 * VerificaPalabra reports whether all of them were found. The code, word, letters and positions
 * live in fields shared by these methods, so the methods must run in this order.
 */
package che.adivina;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Nueva extends Activity {
	
	String Letra1, Letra2, Letra3, Letra4, Letra5, Letra6, Letra7, Letra8, Letra9, Letra10, Letra11;
	String Letra12, Letra13, Letra14, PalabraTemp, CodPalabra, ptos;
	/**
	 * Pos1 to Pos7 hold the 1-based position in the first half for each letter of the second half,
	 * with 0 for not found; slot1 to slot7 copy them for the hint. Fin is 1 once no rows are left.
	 */
	int slot1, slot2, slot3, slot4, slot5, slot6, slot7, level, Pos1, Pos2, Pos3, Pos4, Pos5, Pos6, Pos7, Fin;
	TextView Palabra, countLabel, wordLabel, hintLabel;
	UsuariosSQLiteHelper usersDbHelper;
	Cursor cursor3;
	SQLiteDatabase writableDb, resetDb;
	Button Otra;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nueva);										
		Palabra = (TextView)findViewById(R.id.palabra);
		countLabel = (TextView)findViewById(R.id.textView1);
		hintLabel= (TextView)findViewById(R.id.textView2);
		wordLabel = (TextView)findViewById(R.id.textView3);
		Otra = (Button)findViewById(R.id.button1);		
		// Fin starts at 0 so the first word is checked; only GeneraPalabra sets it to 1.
		Fin=0;
		usersDbHelper = new UsuariosSQLiteHelper(this); 
		// The level fixes the word length: 10 characters at level 1, 12 at level 2 and 14 at level
		// 3.
		level=3; 
		// The reset runs before the first word, so every row starts with num 0 each time this
		// screen is created.
		ReiniciaPalabras();
			GeneraPalabra();
			AsignaLetras();
			VerificaPalabra();							
		}
		
	

	/**
	 * Picks the next word. The cursor comes from the helper for the current level, and its row
	 * count is shown in countLabel.
	 */
	public void GeneraPalabra() {	
		cursor3=usersDbHelper.leerPalabraExtra1(level);     
		// MarcaPalabra runs before a new code is read, so it marks the word chosen on the previous
		// call. On the first call CodPalabra is still null, so the update binds a null code, and
		// since cod = NULL is never true in SQL, no row changes.
		MarcaPalabra();
		  if( cursor3.moveToFirst() ){
			  while( cursor3.moveToNext() );
		  }
		  int valor = cursor3.getCount();
		  countLabel.setText(String.valueOf(valor));
		  // With no rows left, the game ends. The old word and letters stay in place, and Fin keeps
		  // NuevaPalabra from checking them again over the end text.
		  if (valor <= 0) {
			  Palabra.setVisibility(View.VISIBLE);
			  Palabra.setText("Fin del Juego");
			  Fin=1;
		  } else {
			  // Math.random is in [0, 1), so the cast gives a row from 0 to valor - 1. With 5 rows
			  // and 0.87, the product 4.35 becomes row 4.
			  int Registro = (int) (Math.random()*valor);
			  cursor3.moveToPosition(Registro);				
			  // Column 0 holds the code shown in the result and used by MarcaPalabra; column 2
			  // holds the word that AsignaLetras splits.
			  CodPalabra=cursor3.getString(0);		  
			  PalabraTemp=cursor3.getString(2);
			  wordLabel.setText(PalabraTemp);
	      }
		  // The cursor is closed once the code and word are copied into fields, so the later steps
		  // work only from those fields.
		  cursor3.close();
	}
	
	/**
	 * Click handler for the next word. While no rows come back, Fin stays 1, so later clicks only
	 * query again and redraw the count and the end text.
	 */
	public void NuevaPalabra (View view) {		
		GeneraPalabra();	
		if (Fin == 0) {
			AsignaLetras();
			VerificaPalabra();
		}
	}
	
	/**
	 * Finds where the first letter of the second half sits in the first half, compared by string
	 * equality. The earliest match wins. If nothing matches, Pos1 stays 0.
	 */
	public int ComparoLetras8() {
		if (level==1) {
		   if (Letra6.equals(Letra1)) { Pos1=1; }
		   else if (Letra6.equals(Letra2)) {Pos1=2;}
		   else if (Letra6.equals(Letra3)) {Pos1=3;}
		   else if (Letra6.equals(Letra4)) {Pos1=4;}
		   else if (Letra6.equals(Letra5)) {Pos1=5;}				
		}
		else if (level==2) {
			if (Letra7.equals(Letra1)) { Pos1=1; }
 		    else if (Letra7.equals(Letra2)) {Pos1=2;}
 		    else if (Letra7.equals(Letra3)) {Pos1=3;}
 		    else if (Letra7.equals(Letra4)) {Pos1=4;}
 		    else if (Letra7.equals(Letra5)) {Pos1=5;}
 		    else if (Letra7.equals(Letra6)) {Pos1=6;}
		}
		else if (level==3) {
			// equals is case-sensitive, so "a" in the second half does not match "A" in the first.
			// With first half ABCDEFG and Letra8 "C", Pos1 becomes 3.
			if (Letra8.equals(Letra1)) { Pos1=1; }
	 		    else if (Letra8.equals(Letra2)) {Pos1=2;}
	 		    else if (Letra8.equals(Letra3)) {Pos1=3;}
	 		    else if (Letra8.equals(Letra4)) {Pos1=4;}
	 		    else if (Letra8.equals(Letra5)) {Pos1=5;}
	 		    else if (Letra8.equals(Letra6)) {Pos1=6;}
	 		    else if (Letra8.equals(Letra7)) {Pos1=7;}
		}
		return(Pos1);
	}

	/**
	 * Same earliest-match search as ComparoLetras8 for the second letter of the second half
	 * (Letra7, Letra8 or Letra9 by level); the result goes to Pos2.
	 */
	public int ComparoLetras9() {
		if (level==1) {
			   if (Letra7.equals(Letra1)) { Pos2=1; }
			   else if (Letra7.equals(Letra2)) {Pos2=2;}
			   else if (Letra7.equals(Letra3)) {Pos2=3;}
			   else if (Letra7.equals(Letra4)) {Pos2=4;}
			   else if (Letra7.equals(Letra5)) {Pos2=5;}				
		}
		else if (level==2) {
			 if (Letra8.equals(Letra1)) {Pos2=1; }
			 else if (Letra8.equals(Letra2)) {Pos2=2;}
			 else if (Letra8.equals(Letra3)) {Pos2=3;}
			 else if (Letra8.equals(Letra4)) {Pos2=4;}
			 else if (Letra8.equals(Letra5)) {Pos2=5;}
			 else if (Letra8.equals(Letra6)) {Pos2=6;}
		}
		else if (level==3) {
			if (Letra9.equals(Letra1)) { Pos2=1; }
	 		    else if (Letra9.equals(Letra2)) {Pos2=2;}
	 		    else if (Letra9.equals(Letra3)) {Pos2=3;}
	 		    else if (Letra9.equals(Letra4)) {Pos2=4;}
	 		    else if (Letra9.equals(Letra5)) {Pos2=5;}
	 		    else if (Letra9.equals(Letra6)) {Pos2=6;}
	 		    else if (Letra9.equals(Letra7)) {Pos2=7;}
		}
		return(Pos2);
	}

	/**
	 * Same search for the third letter of the second half (Letra8, Letra9 or Letra10 by level),
	 * with the result in Pos3.
	 */
	public int ComparoLetras10() {
		if (level==1) {
			   if (Letra8.equals(Letra1)) { Pos3=1; }
			   else if (Letra8.equals(Letra2)) {Pos3=2;}
			   else if (Letra8.equals(Letra3)) {Pos3=3;}
			   else if (Letra8.equals(Letra4)) {Pos3=4;}
			   else if (Letra8.equals(Letra5)) {Pos3=5;}				
		}
		else if (level==2) {
			   if (Letra9.equals(Letra1)) { Pos3=1;}
			   else if (Letra9.equals(Letra2)) {Pos3=2;}
			   else if (Letra9.equals(Letra3)) {Pos3=3;}
			   else if (Letra9.equals(Letra4)) {Pos3=4;}
			   else if (Letra9.equals(Letra5)) {Pos3=5;}
			   else if (Letra9.equals(Letra6)) {Pos3=6;}
		}
		else if (level==3) {
			 if (Letra10.equals(Letra1)) { Pos3=1; }
	 		    else if (Letra10.equals(Letra2)) {Pos3=2;}
	 		    else if (Letra10.equals(Letra3)) {Pos3=3;}
	 		    else if (Letra10.equals(Letra4)) {Pos3=4;}
	 		    else if (Letra10.equals(Letra5)) {Pos3=5;}
	 		    else if (Letra10.equals(Letra6)) {Pos3=6;}
	 		    else if (Letra10.equals(Letra7)) {Pos3=7;}
		}
		return(Pos3);
	}

	/**
	 * Same search for the fourth letter (Letra9, Letra10 or Letra11 by level), with the result in
	 * Pos4.
	 */
	public int ComparoLetras11() {
		if (level==1) {
		   if (Letra9.equals(Letra1)) { Pos4=1; }
			   else if (Letra9.equals(Letra2)) {Pos4=2;}
			   else if (Letra9.equals(Letra3)) {Pos4=3;}
			   else if (Letra9.equals(Letra4)) {Pos4=4;}
			   else if (Letra9.equals(Letra5)) {Pos4=5;}				
		}
		else if (level==2) {
			 if (Letra10.equals(Letra1)) { Pos4=1; }
	    		    else if (Letra10.equals(Letra2)) {Pos4=2;}
	    		    else if (Letra10.equals(Letra3)) {Pos4=3;}
	    		    else if (Letra10.equals(Letra4)) {Pos4=4;}
	    		    else if (Letra10.equals(Letra5)) {Pos4=5;}
	    		    else if (Letra10.equals(Letra6)) {Pos4=6;}
		}
		else if (level==3) {
			   if (Letra11.equals(Letra1)) { Pos4=1; }
	 		    else if (Letra11.equals(Letra2)) {Pos4=2;}
	 		    else if (Letra11.equals(Letra3)) {Pos4=3;}
	 		    else if (Letra11.equals(Letra4)) {Pos4=4;}
	 		    else if (Letra11.equals(Letra5)) {Pos4=5;}
	 		    else if (Letra11.equals(Letra6)) {Pos4=6;}
	 		    else if (Letra11.equals(Letra7)) {Pos4=7;}
		}
		return(Pos4);
	}

	/**
	 * Same search for the fifth letter (Letra10, Letra11 or Letra12 by level), with the result in
	 * Pos5; at level 1 this is the last of the ten characters.
	 */
	public int ComparoLetras12() {
		if (level==1) {
			  if (Letra10.equals(Letra1)) { Pos5=1; }
				   else if (Letra10.equals(Letra2)) {Pos5=2;}
				   else if (Letra10.equals(Letra3)) {Pos5=3;}
				   else if (Letra10.equals(Letra4)) {Pos5=4;}
				   else if (Letra10.equals(Letra5)) {Pos5=5;}				
		}
		else if (level==2) {
			 if (Letra11.equals(Letra1)) { Pos5=1; }
	    		    else if (Letra11.equals(Letra2)) {Pos5=2;}
	    		    else if (Letra11.equals(Letra3)) {Pos5=3;}
	    		    else if (Letra11.equals(Letra4)) {Pos5=4;}
	    		    else if (Letra11.equals(Letra5)) {Pos5=5;}
	    		    else if (Letra11.equals(Letra6)) {Pos5=6;}
		}
		else if (level==3) {
			  if (Letra12.equals(Letra1)) { Pos5=1; }
          		    else if (Letra12.equals(Letra2)) {Pos5=2;}
          		    else if (Letra12.equals(Letra3)) {Pos5=3;}
          		    else if (Letra12.equals(Letra4)) {Pos5=4;}
          		    else if (Letra12.equals(Letra5)) {Pos5=5;}
          		    else if (Letra12.equals(Letra6)) {Pos5=6;}
          		    else if (Letra12.equals(Letra7)) {Pos5=7;}
		}
		return(Pos5);
	}

	/**
	 * Sixth letter, searched only at levels 2 and 3 (Letra12 or Letra13). At level 1 no branch
	 * runs and Pos6 is returned as it is.
	 */
	public int ComparoLetras13() {
		if (level==2) {
		  if (Letra12.equals(Letra1)) { Pos6=1; }
			   else if (Letra12.equals(Letra2)) {Pos6=2;}
			   else if (Letra12.equals(Letra3)) {Pos6=3;}
			   else if (Letra12.equals(Letra4)) {Pos6=4;}
			   else if (Letra12.equals(Letra5)) {Pos6=5;}	
			   else if (Letra12.equals(Letra6)) {Pos6=6;}
		}
		else if (level==3) {
			  if (Letra13.equals(Letra1)) { Pos6=1; }
       		    else if (Letra13.equals(Letra2)) {Pos6=2;}
       		    else if (Letra13.equals(Letra3)) {Pos6=3;}
       		    else if (Letra13.equals(Letra4)) {Pos6=4;}
       		    else if (Letra13.equals(Letra5)) {Pos6=5;}	
       		    else if (Letra13.equals(Letra6)) {Pos6=6;}
       		    else if (Letra13.equals(Letra7)) {Pos6=7;}
		}
		return(Pos6);
	}

	/**
	 * Seventh letter, Letra14, compared with Letra1 to Letra7 with no level check; only the
	 * level-3 branch of AsignaLetras calls it.
	 */
	public int ComparoLetras14() {
		if (Letra14.equals(Letra1)) { Pos7=1; }
	    		    else if (Letra14.equals(Letra2)) {Pos7=2;}
	    		    else if (Letra14.equals(Letra3)) {Pos7=3;}
	    		    else if (Letra14.equals(Letra4)) {Pos7=4;}
	    		    else if (Letra14.equals(Letra5)) {Pos7=5;}
	    		    else if (Letra14.equals(Letra6)) {Pos7=6;}
	    		    else if (Letra14.equals(Letra7)) {Pos7=7;} 		    
		return(Pos7);
	}

	/**
	 * Splits PalabraTemp into one-character strings and fills the positions for the current level.
	 * Each branch reads a fixed count of characters, so the word must have at least 10, 12 or 14
	 * characters at levels 1, 2 and 3, or substring throws StringIndexOutOfBoundsException;
	 * characters past that count are ignored.
	 */
	public void AsignaLetras(){ 		
		// Clears every letter and position, so nothing left over from an earlier word can leak
		// into this one.
		Letra1="";Letra2="";Letra3="";Letra4="";Letra5="";Letra6="";Letra7="";Letra8="";
		Letra9="";Letra10="";Letra11="";Letra12="";Letra13="";Letra14="";
		Pos1=0;Pos2=0;Pos3=0;Pos4=0;Pos5=0;Pos6=0;Pos7=0;
		// At level 1, Letra1 to Letra5 form the first half and Letra6 to Letra10 the second.
		if (level==1) {		  		
		  Letra1=PalabraTemp.substring(0,1);       
		  Letra2=PalabraTemp.substring(1,2);  
		  Letra3=PalabraTemp.substring(2,3); 
		  Letra4=PalabraTemp.substring(3,4);  
		  Letra5=PalabraTemp.substring(4,5);  
		  Letra6=PalabraTemp.substring(5,6);  
		  Letra7=PalabraTemp.substring(6,7);  
		  Letra8=PalabraTemp.substring(7,8);  
		  Letra9=PalabraTemp.substring(8,9);  
		  Letra10=PalabraTemp.substring(9,10);  	  
		  slot1=ComparoLetras8();
		  slot2=ComparoLetras9();
		  slot3=ComparoLetras10();
		  slot4=ComparoLetras11();
		  slot5=ComparoLetras12();
		  // The hint lists the positions joined by dashes, with 0 for any letter not found, for
		  // example 3-1-0-2-5.
		  hintLabel.setText(""+slot1 + "-" + slot2 + "-" + slot3+ "-" + slot4 + "-" + slot5);
		}
		else if (level==2) {
			 Letra1=PalabraTemp.substring(0,1);       
			 Letra2=PalabraTemp.substring(1,2);  
			 Letra3=PalabraTemp.substring(2,3); 
			 Letra4=PalabraTemp.substring(3,4);  
			 Letra5=PalabraTemp.substring(4,5);  
			 Letra6=PalabraTemp.substring(5,6);  
			 Letra7=PalabraTemp.substring(6,7);  
			 Letra8=PalabraTemp.substring(7,8);  
			 Letra9=PalabraTemp.substring(8,9);  
			 Letra10=PalabraTemp.substring(9,10);
			 Letra11=PalabraTemp.substring(10,11);
			 Letra12=PalabraTemp.substring(11,12);
			  
			 slot1=ComparoLetras8();
			 slot2=ComparoLetras9();
			 slot3=ComparoLetras10();
			 slot4=ComparoLetras11();
			 slot5=ComparoLetras12();
			 slot6=ComparoLetras13();			 
			 hintLabel.setText(""+slot1 + "-" + slot2 + "-" + slot3+ "-" + slot4 + "-" + slot5 + "-" + slot6);
		}
		else if (level==3) {	
			 Letra1=PalabraTemp.substring(0,1);       
			 Letra2=PalabraTemp.substring(1,2);  
			 Letra3=PalabraTemp.substring(2,3); 
			 Letra4=PalabraTemp.substring(3,4);  
			 Letra5=PalabraTemp.substring(4,5);  
			 Letra6=PalabraTemp.substring(5,6);  
			 Letra7=PalabraTemp.substring(6,7);  
			 Letra8=PalabraTemp.substring(7,8);  
			 Letra9=PalabraTemp.substring(8,9);  
			 Letra10=PalabraTemp.substring(9,10);
			 Letra11=PalabraTemp.substring(10,11);
			 Letra12=PalabraTemp.substring(11,12);
			 Letra13=PalabraTemp.substring(12,13);
			 Letra14=PalabraTemp.substring(13,14);
			 slot1=ComparoLetras8();
			 slot2=ComparoLetras9();
			 slot3=ComparoLetras10();
			 slot4=ComparoLetras11();
			 slot5=ComparoLetras12();
			 slot6=ComparoLetras13();
			 slot7=ComparoLetras14();
			 hintLabel.setText(""+slot1 + "-" + slot2 + "-" + slot3+ "-" + slot4 + "-" + slot5 + "-" + slot6 + "-" + slot7);
		}
	}
	
	/**
	 * A position of 0 means the letter was never found; AsignaLetras sets every position to 0
	 * before each word.
	 */
	public void VerificaPalabra() {
		// Palabra is made visible before its text is set, the same step GeneraPalabra takes for
		// the end text.
		Palabra.setVisibility(View.VISIBLE);		
		if (level==1) { 
			// When every position is nonzero, the code is shown after "Correcta:"; if any letter
			// was not found, only the code is shown.
			if (Pos1 !=0 && Pos2 !=0 && Pos3 !=0 && Pos4 !=0 && Pos5 !=0 ) {
				  Palabra.setText("Correcta:"+CodPalabra);				  				  
			} else {
				Palabra.setText(CodPalabra);
			}
		}
		else if (level==2) { 
			if (Pos1 !=0 && Pos2 !=0 && Pos3 !=0 && Pos4 !=0 && Pos5 !=0 && Pos6 !=0)  {
				 Palabra.setText("Correcta:"+CodPalabra);
			} else {
				Palabra.setText(CodPalabra);
			}
		}
		else if (level==3) { 
        	// The hint 7-6-5-4-3-2-1 passes this test, while a single 0 among the seven positions
        	// shows only the code.
        	if (Pos1 !=0 && Pos2 !=0 && Pos3 !=0 && Pos4 !=0 && Pos5 !=0 && Pos6 !=0 && Pos7 !=0) {
				 Palabra.setText("Correcta:"+CodPalabra);
			} else {
				Palabra.setText(CodPalabra);
			}
		}		
	}	
	
	/**
	 * Sets num to 1 on the row whose cod equals CodPalabra, through a new helper and a writable
	 * database that is closed right after.
	 */
	public void MarcaPalabra() {
		UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(Nueva.this);
		writableDb = usdbh.getWritableDatabase();		
			if(writableDb!=null){
				writableDb.execSQL("UPDATE plantas SET num=1 WHERE cod=? ", new Object[]{CodPalabra});				
			}
		writableDb.close();	
	}
	
	/**
	 * Sets num to 0 on every row of plantas, since the update has no WHERE clause.
	 */
	public void ReiniciaPalabras() {
		UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(Nueva.this);
		resetDb = usdbh.getWritableDatabase();				
		if(resetDb!=null){
			 resetDb.execSQL("UPDATE plantas SET num=0 ");							
		}		
		resetDb.close();	
	}

}
