/*
 * Shows three scores on one screen. It opens the helper's score cursor, styles six text views with
 * a font loaded from the assets, and fills each score view from column 3 of a row. The first row
 * feeds the easy score, the second the medium score and the last the hard score, so the row order
 * the cursor returns decides which score lands where.
 */
package che.adivina;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Marcador extends Activity {

	Typeface fonte;
	TextView easyLabel, easyScore, mediumLabel, mediumScore, hardLabel, hardScore;
	UsuariosSQLiteHelper usersDbHelper;
	int valor;
	Cursor cursor2;
    String puntos;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marcador);										
		
		Typeface fonte = Typeface.createFromAsset(getAssets(), "comicshade.ttf");
		easyLabel = (TextView)findViewById(R.id.textView1);
		easyScore= (TextView)findViewById(R.id.textView2);
		mediumLabel = (TextView)findViewById(R.id.textView3);
		mediumScore= (TextView)findViewById(R.id.textView4);	
		hardLabel = (TextView)findViewById(R.id.textView5);
		hardScore= (TextView)findViewById(R.id.textView6);		
		easyLabel.setTypeface(fonte);
		easyScore.setTypeface(fonte);
		mediumLabel.setTypeface(fonte);
		mediumScore.setTypeface(fonte);
		hardLabel.setTypeface(fonte);
		hardScore.setTypeface(fonte);

		usersDbHelper = new UsuariosSQLiteHelper(this); 	
    	cursor2 = usersDbHelper.leerPuntuacion();
		  
		  if( cursor2.moveToFirst() ){
			  while( cursor2.moveToNext() );
		  }
		  easyLabel.setText(R.string.facil);
  		  mediumLabel.setText(R.string.medio);
  		  hardLabel.setText(R.string.dificil);
  		  valor = cursor2.getCount();
	      cursor2.moveToFirst();
	      // Column 3 of each row holds the score; getInt reads it as an int and String.valueOf
	      // turns it into text, so 12 becomes "12".
	      valor=cursor2.getInt(3);
		  puntos=String.valueOf(valor);
	      easyScore.setText(puntos);	 
	      cursor2.moveToNext();	
	      valor=cursor2.getInt(3);	
	      puntos=String.valueOf(valor);
	  	  mediumScore.setText(puntos);
	  	  // This uses moveToLast rather than a third moveToNext. With exactly three rows both
	  	  // reach the same row; with only two rows the hard score repeats the medium one.
	  	  cursor2.moveToLast();
	  	  valor=cursor2.getInt(3);
	  	  puntos=String.valueOf(valor);
	  	  hardScore.setText(puntos);
	  	  // The cursor and the helper are closed only after the last column read, since every read
	  	  // needs the cursor open.
	  	  cursor2.close();
	  	  usersDbHelper.close();
	}
	
}
